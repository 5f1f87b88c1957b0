package com.syvovio.ippmodel;

/**
 * How a device is reached: on the LAN through the device core, or over the WAN.
 */
public final class IppConstractData {

    public static final int IPP_LAN = 0;
    public static final int IPP_WAN = 1;

    private IppConstractData() {
    }
}
