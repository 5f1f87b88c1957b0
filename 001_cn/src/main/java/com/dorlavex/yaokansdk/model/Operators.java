/*
 * A TV operator of an area, read-only: its id, name, bid, v and area id, with ints reading zero
 * when unset.
 */
package com.dorlavex.yaokansdk.model;

/**
 * A TV operator of an area.
 */
public class Operators {

    private int id;
    private String name;
    private int bid;
    private int v;
    private int areaId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getBid() {
        return bid;
    }

    public int getV() {
        return v;
    }

    public int getAreaId() {
        return areaId;
    }
}
