/*
 * One candidate remote of a matching step. Only rid and orderNo have setters; gid and cmd are only
 * read, and orderNo is only written here.
 */
package com.dorlavex.yaokansdk.model;

/**
 * One candidate remote of a matching step.
 */
public class MatchingData {

    private String rid;
    private int orderNo;
    private int gid;
    private String cmd;

    public String getRid() {
        return rid;
    }

    public int getGid() {
        return gid;
    }

    public String getCmd() {
        return cmd;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }
}
