package com.syvovio.devicebind;

/**
 * Posted on the bus when a device with this serial number is bound.
 */
public class BindEvent {

    private final String sn;

    public BindEvent(String sn) {
        this.sn = sn;
    }

    public String getSn() {
        return sn;
    }
}
