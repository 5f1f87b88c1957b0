package com.dorlavex.yaokansdk.model;

import com.google.gson.Gson;

/**
 * A request to a hub to learn one key of a remote. The hub's own command frame is not known here: the
 * request goes out as the JSON of its fields.
 */
public class BigAppleStudy {

    private final String rid;
    private final String rcType;
    private final String key;

    public BigAppleStudy(String rid, String rcType, String key) {
        this.rid = rid;
        this.rcType = rcType;
        this.key = key;
    }

    public String getStudyCode() {
        return new Gson().toJson(this);
    }
}
