/* Stand-in for the multicast linker of the Hi-Flying SmartLink SDK v7 (com.hiflying), a vendor SDK
 * not on any registry. The modules' over-the-air coding is the vendor's and no module can be
 * reached here, so a start sends nothing and ends, after the timeout period, in onTimeOut: no
 * module found. */
package com.hiflying.smartlink.v7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;

public class MulticastSmartLinker implements ISmartLinker {

    private static final MulticastSmartLinker INSTANCE = new MulticastSmartLinker();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            linking = false;
            if (listener != null) {
                listener.onTimeOut();
            }
        }
    };
    private OnSmartLinkListener listener;
    private int timeoutPeriod = 60000;
    private int mixType;
    private boolean linking;

    public static MulticastSmartLinker getInstance() {
        return INSTANCE;
    }

    public void setMixType(int mixType) {
        this.mixType = mixType;
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOthers(String others) {
    }

    @Override
    public void setTimeoutPeriod(int millis) {
        timeoutPeriod = millis;
    }

    @Override
    public void start(Context context, String password, String... ssid) throws Exception {
        handler.removeCallbacks(timeout);
        linking = true;
        handler.postDelayed(timeout, timeoutPeriod);
    }

    @Override
    public void stop() {
        linking = false;
        handler.removeCallbacks(timeout);
    }

    @Override
    public boolean isSmartLinking() {
        return linking;
    }
}
