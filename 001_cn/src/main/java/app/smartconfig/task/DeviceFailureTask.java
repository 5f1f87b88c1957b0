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
        // Only a non-empty all-digit code that fits an int is forwarded as a number; null, empty,
        // mixed or over-long codes, e.g. "9999999999", fall back to ERROR_203.
        if (!TextUtils.isEmpty(code) && TextUtils.isDigitsOnly(code)) {
            int errorCode;
            try {
                errorCode = Integer.parseInt(code);
            } catch (NumberFormatException e) {
                errorCode = DeviceConfigError.ERROR_203.getErrorCode();
            }
            configListener.callback.task.listener.onFailed(errorCode, message);
        } else {
            configListener.callback.task.listener.onFailed(DeviceConfigError.ERROR_203.getErrorCode(), message);
        }
    }
}
