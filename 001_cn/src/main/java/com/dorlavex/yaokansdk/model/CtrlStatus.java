package com.dorlavex.yaokansdk.model;

import java.util.Objects;

/**
 * One remote a hub holds: its id and state. Two entries with the same id are the same remote.
 */
public class CtrlStatus {

    private final String rid;
    private final int status;

    public CtrlStatus(String rid, int status) {
        this.rid = rid;
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CtrlStatus && Objects.equals(rid, ((CtrlStatus) o).rid);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(rid);
    }
}
