/*
 * One remote the cloud matched: its rc id and order number, with getters only.
 */
package com.dorlavex.yaokansdk.model;

/**
 * One remote the cloud matched.
 */
public class RcMatch {

    private String rc_id;
    private int order_no;

    public String getRc_id() {
        return rc_id;
    }

    public int getOrder_no() {
        return order_no;
    }
}
