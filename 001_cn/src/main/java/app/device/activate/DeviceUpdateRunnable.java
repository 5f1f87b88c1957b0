/*
 * Runs after DeviceConfigListener gets a success: it reports status value 3 with that listener's
 * device model, then logs the model.
 */
package app.device.activate;

import app.log.Logger2;

public class DeviceUpdateRunnable implements Runnable {
    public final DeviceConfigListener configListener;

    public DeviceUpdateRunnable(DeviceConfigListener configListener) {
        this.configListener = configListener;
    }

    @Override
    public void run() {
        this.configListener.activator.listener.onSuccess(3, this.configListener.model);
        // toString() is called on the model directly, so the model must be non-null here.
        Logger2.logInfo("DeviceActivator", "配置设备成功更新后的 deviceModel=[" + this.configListener.model.toString() + "]");
    }
}
