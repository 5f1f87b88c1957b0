/*
 * The matched remotes, with a total count held apart from the list's size.
 */
package com.dorlavex.yaokansdk.model;

import java.util.List;

/**
 * The remotes the cloud matched.
 */
public class RcMatchResult {

    private int total;
    private List<RcMatch> result;

    public int getTotal() {
        return total;
    }

    public List<RcMatch> getResult() {
        return result;
    }
}
