package com.dorlavex.yaokansdk.esptouch;

import java.net.InetAddress;

/**
 * Part of the stand-in for the ESPTouch smart-config library bundled with the IR-remote vendor SDK (see
 * EsptouchTask): one run's outcome for one device.
 */
public interface IEsptouchResult {
    boolean isSuc();

    String getBssid();

    InetAddress getInetAddress();

    boolean isCancelled();
}
