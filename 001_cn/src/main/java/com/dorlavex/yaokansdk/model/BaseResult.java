package com.dorlavex.yaokansdk.model;

/**
 * An error reply made on the phone.
 */
public class BaseResult {

    private String message;

    public BaseResult(String message) {
        this.message = message;
    }
}
