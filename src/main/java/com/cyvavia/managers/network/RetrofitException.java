/*
 * Wraps a failed Retrofit call and tags it as a network error, an HTTP error response or an
 * unexpected error. It keeps the URL, response and Retrofit instance so callers can read the error
 * body later. Each factory fills only the fields that its kind has and leaves the rest null.
 */
package com.cyvavia.managers.network;

import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

public class RetrofitException extends RuntimeException {
    /**
     * NETWORK comes from an IOException, HTTP from an error response, and UNEXPECTED from any
     * other throwable.
     */
    public enum Kind {
        NETWORK,
        HTTP,
        UNEXPECTED
    }

    private final String url;
    private final Response response;
    private final Kind kind;
    private final Retrofit retrofit;

    public RetrofitException(String detailMessage, String url, Response response, Kind kind, Throwable exception, Retrofit retrofit) {
        super(detailMessage, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    public static RetrofitException httpError(String url, Response response, Retrofit retrofit) {
        // For example, code 404 with the message "Not Found" gives "404 Not Found".
        String message = response.code() + " " + response.message();
        return new RetrofitException(message, url, response, Kind.HTTP, null, retrofit);
    }

    public static RetrofitException networkError(IOException exception) {
        // url, response and retrofit stay null for the NETWORK and UNEXPECTED kinds.
        return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    public static RetrofitException unexpected(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
    }

    public String getUrl() { return url; }

    public Response getResponse() {
        return response;
    }

    public Kind getKind() {
        return kind;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Parses the error body as JSON into type with a default Gson, so JSON keys must equal field
     * names exactly, unlike the snake_case Gson in NetworkManager. Returns null when there is no
     * response or body, or when reading fails. Reading consumes the body stream.
     */
    public <T> T getErrorBodyAs(Class<T> type) {
        if (response == null || response.errorBody() == null) {
            return null;
        }
        String bodyString ;
        try {
            bodyString = response.errorBody().string();
            Gson gson = new Gson();
            return gson.fromJson(bodyString, type);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
