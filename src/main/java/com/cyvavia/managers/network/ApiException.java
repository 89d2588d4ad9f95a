package com.cyvavia.managers.network;

/**
 * A failure found on the app's side before or instead of a server answer, e.g. no network
 * (code -1). Its message is what the user is shown.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
