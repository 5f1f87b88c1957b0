/*
 * Adapts a device configuration result to the task's listener. Each callback posts a runnable on a
 * new executor, so the listener runs off the caller's thread.
 */
package app.smartconfig.task;

import com.dradafen.smart.manager.model.DeviceModel;

import app.log.Listener;
import app.log.ThreadExecutor;

public class DeviceConfigListener implements Listener {

    public final DeviceConfigCallback callback;
    public final DeviceModel device;

    public DeviceConfigListener(DeviceConfigCallback deviceConfigCallback, DeviceModel deviceModel) {
        this.callback = deviceConfigCallback;
        this.device = deviceModel;
    }

    @Override
    public void onComplete(Object object) {
        // The received object is ignored; success reports the device model given at construction.
        ThreadExecutor.INSTANCE.newExecutor().execute(new NotifySuccessTask(this));
    }

    @Override
    public void logError(String code, String errorMessage) {
        // The string code is converted to a number later, with ERROR_203 as the fallback.
        ThreadExecutor.INSTANCE.newExecutor().execute(new DeviceFailureTask(this, code, errorMessage));
    }
}
