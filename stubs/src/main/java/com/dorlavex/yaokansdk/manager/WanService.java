package com.dorlavex.yaokansdk.manager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the IR-remote vendor SDK's service that keeps its cloud link alive; the link itself is the
 * WANManager stand-in, which never connects, so the service does nothing.
 */
public class WanService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
