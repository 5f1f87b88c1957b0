package com.dorlavex.yaokansdk.esptouch;

import android.content.Context;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ESPTouch smart-config library bundled with the IR-remote vendor SDK: a run broadcasts
 * the router's credentials for a device in pairing mode and waits for devices to answer. No device is on
 * this network: a run answers at once with one result that failed (not cancelled, unless interrupted).
 */
public class EsptouchTask {

    private volatile boolean interrupted;

    public EsptouchTask(byte[] ssid, byte[] bssid, byte[] password, Context context) {
    }

    public void setPackageBroadcast(boolean broadcast) {
    }

    public void setEsptouchListener(IEsptouchListener listener) {
    }

    public List<IEsptouchResult> executeForResults(int expectCount) {
        final boolean cancelled = interrupted;
        List<IEsptouchResult> results = new ArrayList<>();
        results.add(new IEsptouchResult() {
            @Override
            public boolean isSuc() {
                return false;
            }

            @Override
            public String getBssid() {
                return null;
            }

            @Override
            public InetAddress getInetAddress() {
                return null;
            }

            @Override
            public boolean isCancelled() {
                return cancelled;
            }
        });
        return results;
    }

    public void interrupt() {
        interrupted = true;
    }
}
