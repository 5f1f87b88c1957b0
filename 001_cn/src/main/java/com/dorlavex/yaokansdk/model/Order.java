package com.dorlavex.yaokansdk.model;

/**
 * A key press for a remote: rid, key and type, with the study id and code library when known.
 */
public class Order {

    private String rid;
    private String key;
    private int type;
    private String studyId;
    private String codelibs;

    public Order(String rid, String key, int type) {
        this.rid = rid;
        this.key = key;
        this.type = type;
    }

    public Order(String rid, String key, int type, String studyId) {
        this.rid = rid;
        this.key = key;
        this.type = type;
        this.studyId = studyId;
    }

    public Order(String rid, String key, int type, String studyId, String codelibs) {
        this.rid = rid;
        this.key = key;
        this.type = type;
        this.studyId = studyId;
        this.codelibs = codelibs;
    }
}
