package com.dorlavex.yaokansdk.model;

/**
 * The state of an air-conditioner remote: on or off and its status fields.
 */
public class AirStatus {

    private boolean open;
    private String[] status;
    private String rid;

    public String[] getStatus() {
        return status;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setStatus(String[] status) {
        this.status = status;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public boolean isOpen() {
        return open;
    }
}
