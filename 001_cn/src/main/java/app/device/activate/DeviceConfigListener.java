/*
 * Adapts string-coded Listener callbacks to the activator's listener. A failure becomes an integer
 * code plus the original message. A success is handed to a background executor, which reports the
 * stored device model with status value 3.
 */
package app.device.activate;

import android.text.TextUtils;

import com.dradafen.smart.activate.DeviceConfigError;
import com.dradafen.smart.manager.model.DeviceModel;

import app.log.Listener;
import app.log.ThreadExecutor;

public class DeviceConfigListener implements Listener {
    /**
     * DeviceUpdateRunnable reads both fields when a success is reported.
     */
    public final EspTouchDeviceActivator activator;
    public final DeviceModel model;

    /**
     * For example, code "12" is forwarded as 12 and "E1" as ERROR_203; the message is passed on
     * unchanged either way.
     */
    @Override
    public void onFailed(String code, String message) {
        // Numeric codes are passed through, anything else maps to ERROR_203
        if (TextUtils.isDigitsOnly(code)) {
            // An empty or over-long digit string passes isDigitsOnly but cannot be parsed; it maps
            // to ERROR_203.
            int errorCode;
            try {
                errorCode = Integer.parseInt(code);
            } catch (NumberFormatException e) {
                errorCode = DeviceConfigError.ERROR_203.getErrorCode();
            }
            this.activator.listener.onFailed(errorCode, message);
        } else {
            this.activator.listener.onFailed(DeviceConfigError.ERROR_203.getErrorCode(), message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The result argument is ignored, and the report runs off the calling thread on an
        // executor obtained from ThreadExecutor.
        ThreadExecutor.INSTANCE.newExecutor().execute(new DeviceUpdateRunnable(this));
    }

    public DeviceConfigListener(EspTouchDeviceActivator activator, DeviceModel deviceModel) {
        this.activator = activator;
        this.model = deviceModel;
    }
}
