/*
 * Runnable that reports the ERROR_200 failure, with its error code and message, to the result
 * callback held in the given SmartConfigTask's callbacks.
 */
package app.smartconfig.task;

import com.dradafen.smart.activate.DeviceConfigError;

public class Error200Notifier implements Runnable {
    
    public final SmartConfigTask callback;
    
    public Error200Notifier(SmartConfigTask task) {
        callback = task;
    }
    
    @Override
    public void run() {
        callback.callbacks.resultCallback.onFailed(DeviceConfigError.ERROR_200.getErrorCode(), DeviceConfigError.ERROR_200.getMsg());
    }
    
}
