package com.lorreno.opensdk.media;

/*
 * Stand-in for the camera cloud SDK (com.lorreno.opensdk), which can't be had here: what a LAN
 * search finds of a camera (mStatus -1: not found). No camera device, stream or camera cloud is
 * available; the stand-in answers so.
 */

public class DeviceInitInfo {
    public String mMac;
    public String mIp;
    public int mPort;
    public int mStatus = -1;
}
