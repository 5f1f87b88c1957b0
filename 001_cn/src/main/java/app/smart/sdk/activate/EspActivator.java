/*
 * Adapts an EspTouch task to the IDeviceActivator interface. startActivate marks the task started,
 * starts its timeout timer, and checks that an SSID is set and that Wi-Fi is the active network.
 * If either check fails, it reports an error code through the task's listener and stops the task.
 * If both pass, it fills in a BSSID, launches the Wi-Fi config task with a timeout below the
 * overall limit, starts the config thread and registers two UDP observers. Any exception in these
 * steps is logged, not rethrown. createActivator must be called before the other two methods.
 */
package app.smart.sdk.activate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import com.dradafen.sdk.activate.ActivateParameters;
import com.dradafen.sdk.activate.IActivateListener;
import com.dradafen.sdk.activate.IDeviceActivator;
import com.dradafen.smart.activate.DeviceConfigError;
import com.dradafen.smart.common.WiFiUtil;

import app.sdk.SmartSdk;
import app.device.activate.EspTouchDeviceActivator;
import app.log.Logger2;
import app.smart.sdk.manager.udp.receiver.UdpReceiverManager;

public class EspActivator implements IDeviceActivator {

    public EspTouchDeviceActivator      activator;

    @Override
    public void startActivate() {
        EspTouchDeviceActivator task = activator;
        // A repeated call returns at once. The flag is set before the checks below; a failed
        // check clears it again through stopActivate.
        if (task.started.get()) {
            return;
        }
        try {
            task.started.set(true);
            task.configTimeoutTimer.start();
            // An empty or null SSID fails at once with ERROR_202, before connectivity is checked.
            if (TextUtils.isEmpty(task.wifiSsid)) {
                Logger2.logError("DeviceActivator", "SSID \u4e3a\u7a7a---- \u914d\u7f51\u4f1a\u5931\u8d25-----");
                task.listener.onFailed(DeviceConfigError.ERROR_202.getErrorCode(),
                        DeviceConfigError.ERROR_202.getMsg());
                task.stopActivate();
                return;
            }
            Context context = SmartSdk.getApplication();
            boolean wifiConnected = false;
            try {
                // If reading the network state throws, the error is printed and wifiConnected
                // stays false, so it is handled the same as having no Wi-Fi.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                        .getActiveNetworkInfo();
                // 1 is ConnectivityManager.TYPE_WIFI
                if (activeNetworkInfo != null && activeNetworkInfo.getType() == 1) {
                    wifiConnected = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If Wi-Fi is not the active network, this reports ERROR_201 and stops the task,
            // which also ends the timer started above.
            if (!wifiConnected) {
                task.listener.onFailed(DeviceConfigError.ERROR_201.getErrorCode(),
                        DeviceConfigError.ERROR_201.getMsg());
                task.stopActivate();
                return;
            }
            WifiInfo wifiInfo = WiFiUtil.getInstance(task.appContext).wifiInfo;
            String bssid;
            // A null wifiInfo leaves bssid null, so the fallback below
            // replaces it.
            if (wifiInfo == null) {
                bssid = null;
            } else {
                bssid = wifiInfo.getBSSID();
            }
            // An empty BSSID string from the platform also takes this branch, not only a null one,
            // and is replaced by the fixed literal.
            if (TextUtils.isEmpty(bssid)) {
                Logger2.logError("DeviceActivator",
                        "bssid \u4e3a\u7a7a---- -----\u8d4b\u503c\u4e00\u4e2a\u56fa\u5b9a\u7684bssid");
                bssid = "02:7d:5f:2c:3a:32";
            }
            // The config task gets 90 percent of the overall limit, passed as a string. For
            // example, a CONFIG_TIMEOUT_MS of 100000 gives "90000", and the int cast drops any
            // fraction.
            String timeout = (int) (EspTouchDeviceActivator.CONFIG_TIMEOUT_MS * 0.9) + "";
            // The argument order is SSID, BSSID, password, timeout.
            task.wifiConfigTask.execute(new String[]{task.wifiSsid, bssid, task.wifiPassword, timeout});
            task.configThread.start();
            UdpReceiverManager.getInstance().addObserver(task.scanInfoObserver);
            UdpReceiverManager.getInstance().addObserver(task.setPwdResultObserver);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logError("DeviceActivator", "WARN ESPTouchConfigTask \u542f\u52a8\u62a5\u9519");
        }
    }

    @Override
    public EspTouchDeviceActivator createActivator(ActivateParameters activateParameters, IActivateListener activateListener2) {
        activator = new EspTouchDeviceActivator(activateParameters, activateListener2);
        return activator;
    }

    @Override
    public void stopActivate() {
        activator.stopActivate();
    }
}
