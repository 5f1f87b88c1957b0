package com.dorlavex.yaokansdk.model;

/**
 * The receive modes (protocol brands) a hub can take.
 */
public class ReceiveModeResult {

    /**
     * One receive mode: its code and the data the hub is set with.
     */
    public static class ResultBean {

        private String code;
        private String data;

        public String getCode() {
            return code;
        }

        public String getData() {
            return data;
        }
    }
}
