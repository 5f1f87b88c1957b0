/*
 * One stored key of a remote, kept as a row through LitePalSupport; DBUtils finds rows by uuid and
 * name, and rewrites rid row by row.
 */
package com.dorlavex.yaokansdk.model;

import com.dorlavex.litepal.crud.LitePalSupport;

/**
 * One key of a remote, stored with the remote's uuid.
 */
public class RcCmd extends LitePalSupport {

    private int id;
    private String name;
    private String value;
    private int stand_key;
    private int order_no;
    private String rid;
    private String uuid;

    /**
     * The row id that DBUtils.updateRcRid passes to update, so each row is rewritten in place.
     */
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getStand_key() {
        return stand_key;
    }

    public int getOrder_no() {
        return order_no;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
