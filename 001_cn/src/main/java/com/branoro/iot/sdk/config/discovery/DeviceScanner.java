/*
 * Runs one timed wait for a device on the LAN. run() clears any earlier wait, registers the
 * listener with DeviceBroadcastManager, starts listening on its receive port and posts the timeout
 * on the main looper. The listener and the timeout both end the wait through finish(), and the
 * running flag keeps either one from acting after the other has ended it.
 */
package com.branoro.iot.sdk.config.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.branoro.iot.sdk.MideaDataCallback;
import com.branoro.iot.sdk.common.ErrorCodes.Code;
import com.branoro.iot.sdk.entity.MideaErrorMessage;
import com.branoro.iot.sdk.local.broadcast.DeviceBroadcastManager;
import com.branoro.iot.sdk.local.broadcast.DeviceScanResult;

/**
 * Waits for a device to be heard on the LAN (see DeviceBroadcastManager): each result the filter accepts
 * goes to the callback, and the scan ends with the first one unless it keeps scanning. When no device was
 * accepted within the timeout, the callback gets FIND_DEVICE_TIMEOUT.
 */
public class DeviceScanner implements Runnable {

    public interface DeviceScanFilter {
        boolean matches(DeviceScanResult result);
    }

    private final Handler timer = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * Milliseconds, 30 000 by default; each run posts the timeout anew with the value set at that
     * moment.
     */
    private int timeout = 30 * 1000;
    private boolean keepScanning;
    private DeviceScanFilter filter;
    private MideaDataCallback<DeviceScanResult> callback;
    /**
     * Volatile because the broadcast listener and the main-thread timeout both read these. found
     * stays true once any result is accepted in a run, so a timeout in keep-scanning mode reports
     * no error.
     */
    private volatile boolean found;
    private volatile boolean running;

    private final DeviceBroadcastManager.ScanListener listener = result -> {
        // Results that arrive after finish() are dropped because running is false; a null filter
        // accepts every result.
        if (running && (filter == null || filter.matches(result))) {
            found = true;
            if (!keepScanning) {
                // The wait ends before the callback runs. A callback that calls run() again
                // therefore starts a fresh wait that this finish() cannot cancel.
                finish();
            }
            if (callback != null) {
                callback.onComplete(result);
            }
        }
    };

    private final Runnable onTimeout = () -> {
        if (running) {
            finish();
            if (!found && callback != null) {
                callback.onError(new MideaErrorMessage(Code.FIND_DEVICE_TIMEOUT, "Find device timeout"));
            }
        }
    };

    public DeviceScanner setContext(Context context) {
        this.context = context;
        return this;
    }

    public DeviceScanner setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public DeviceScanner setKeepScanning(boolean keepScanning) {
        this.keepScanning = keepScanning;
        return this;
    }

    public DeviceScanner setFilter(DeviceScanFilter filter) {
        this.filter = filter;
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public DeviceScanner setCallback(MideaDataCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void run() {
        // Clearing first removes a previous run's pending timeout and listener, so calling run()
        // twice never leaves two timeouts or a duplicate listener.
        finish();
        found = false;
        // Set before the listener is added, so a result that arrives right away is not dropped.
        running = true;
        DeviceBroadcastManager.getInstance().addScanListener(listener);
        DeviceBroadcastManager.getInstance().startListenReceivePort();
        timer.postDelayed(onTimeout, timeout);
    }

    public void cancel() {
        finish();
    }

    private void finish() {
        running = false;
        timer.removeCallbacks(onTimeout);
        DeviceBroadcastManager.getInstance().removeScanListener(listener);
    }
}
