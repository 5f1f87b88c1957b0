package com.dorlavex.yaokansdk.model;

/**
 * A failed request: its url and error.
 */
public class HttpError {

    private String url;
    private String error;

    public HttpError(String url, String error) {
        this.url = url;
        this.error = error;
    }
}
