package app.smartconfig.task;

import android.text.TextUtils;

import com.dradafen.smart.activate.DeviceConfigError;

public class DeviceFailureTask implements Runnable {

    public final DeviceConfigListener configListener;
    public final String code;
    public final String message;

    public DeviceFailureTask(DeviceConfigListener configListener,
                             String code, String message) {
        this.configListener = configListener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // Only a non-empty all-digit code is forwarded as a number; null, empty or mixed codes
        // fall back to ERROR_203. Digits beyond int range, e.g. "9999999999", make parseInt throw.
        if (!TextUtils.isEmpty(code) && TextUtils.isDigitsOnly(code)) {
            configListener.callback.task.listener.onFailed(Integer.parseInt(code), message);
        } else {
            configListener.callback.task.listener.onFailed(DeviceConfigError.ERROR_203.getErrorCode(), message);
        }
    }
}
