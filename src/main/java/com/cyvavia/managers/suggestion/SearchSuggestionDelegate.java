/*
 * Sends a city-suggestion query on the shared OkHttp client and hands the parsed answer to a
 * SuggestionCallback. queryCity builds the URL and enqueues the call. Both OkHttp callbacks end in
 * deliver, which posts to the main looper, so every delivery lands on the main thread.
 */
package com.cyvavia.managers.suggestion;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.suggestion.bean.Result;
import com.cyvavia.network_endpoints.Api;
import com.cyvavia.support.utils.LocaleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Client of the backend's city-suggestion service:
 * GET /api/v2/util/city_suggestions?query=&lt;text&gt;&amp;locale=&lt;en|zh-cn|zh-tw&gt; answers
 * {"hits": [Hit, ...]}, each hit's locale_names in the asked locale first.
 */
public class SearchSuggestionDelegate {

    private static final String PATH_CITY_SUGGESTIONS = Api.URL_VERSION_P2 + "util/city_suggestions";

    /**
     * The callback runs on the main thread, with null when the request or the server failed.
     */
    public static void queryCity(String query, Locale locale, final SuggestionCallback callback) {
        // HttpUrl.get throws IllegalArgumentException for a string that is not a well-formed http
        // or https URL, so PATH_CITY_SUGGESTIONS must resolve to an absolute URL.
        // addQueryParameter percent-encodes the query text.
        HttpUrl url = HttpUrl.get(PATH_CITY_SUGGESTIONS).newBuilder()
                .addQueryParameter("query", query)
                .addQueryParameter("locale", LocaleUtils.localeToLanguage(locale))
                .build();
        // enqueue runs the call asynchronously, so queryCity returns at once, before any answer.
        NetworkManager.INSTANCE.getClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                deliver(callback, null);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The try-with-resources closes the body, which releases the connection whether
                // parsing succeeds or throws.
                try (ResponseBody body = response.body()) {
                    // A non-2xx status gives null without reading the body. A 2xx body that Gson
                    // cannot parse falls to the catch below.
                    deliver(callback, response.isSuccessful() ? new Gson().fromJson(body.string(), Result.class) : null);
                } catch (JsonParseException e) {
                    deliver(callback, null);
                }
            }
        });
    }

    private static void deliver(final SuggestionCallback callback, final Result result) {
        // Both callbacks run on OkHttp's background threads; posting moves the callback onto the
        // main thread.
        new Handler(Looper.getMainLooper()).post(() -> callback.done(result));
    }
}
