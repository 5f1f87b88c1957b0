package com.branoro.iot.sdk.config.search;

import android.os.Handler;
import android.os.Looper;

import com.branoro.iot.sdk.MideaDataCallback;
import com.branoro.iot.sdk.common.ErrorCodes;
import com.branoro.iot.sdk.entity.MideaErrorMessage;

/**
 * Stand-in for the appliance vendor SDK's search for a second gateway by name through the vendor's gateway
 * service (MQTT), which is not reachable here: the search finds nothing, and after the timeout the callback
 * gets SEARCH_TIMEOUT.
 */
public class DeviceSearchTask implements Runnable {

    public interface DeviceSearchListener {
    }

    private final Handler timer = new Handler(Looper.getMainLooper());
    private int timeout = 60 * 1000;
    private String searchKey;
    private String searchName;
    private MideaDataCallback<Object> callback;

    public DeviceSearchTask setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public DeviceSearchTask setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        return this;
    }

    public DeviceSearchTask setSearchName(String searchName) {
        this.searchName = searchName;
        return this;
    }

    public DeviceSearchTask setListener(DeviceSearchListener listener) {
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public DeviceSearchTask setCallback(MideaDataCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void run() {
        timer.postDelayed(() -> {
            if (callback != null) {
                callback.onError(new MideaErrorMessage(ErrorCodes.ErrorCategory.SEARCH_TIMEOUT,
                        "Gateway " + searchName + " not found"));
            }
        }, timeout);
    }

    public void stop() {
        timer.removeCallbacksAndMessages(null);
    }
}
