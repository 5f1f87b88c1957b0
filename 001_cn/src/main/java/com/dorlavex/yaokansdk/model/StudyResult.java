package com.dorlavex.yaokansdk.model;

/**
 * A learned code the cloud stored, by id.
 */
public class StudyResult {

    private String id;

    public String getId() {
        return id;
    }
}
