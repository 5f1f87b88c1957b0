/*
 * Runs the phone side of an access-point activation: the constructor reads the activation
 * parameters, builds the list of accepted product codes and prepares a countdown timer.
 * registerWifiReceiver listens for Wi-Fi broadcasts, and checkSsid decides from the connected SSID
 * whether the phone is still on the device AP, back on the target router, or on some other
 * network. Only the router case calls startSendInfoThread, which runs once when currentStep is 1,
 * sets it to 2, starts SendInfoTask and ConfigHandlerThread and drops the receiver. Scanned
 * devices go through isTargetDevice and onDeviceReceived, and stopAll shuts down every thread,
 * timer, callback and receiver.
 */
package app.sdk.core.activate.ap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import com.dradafen.sdk.activate.ActivateParameters;
import com.dradafen.sdk.activate.ap.IApActivateListener;
import com.dradafen.smart.bean.request.DeviceScanInfo;
import com.dradafen.smart.common.WiFiUtil;
import com.dradafen.smart.manager.device.syconfig.model.QRInfo;
import com.dradafen.smart.manager.device.syconfig.model.SetPwdResult;
import com.dradafen.smart.manager.device.syconfig.model.SetRouterInfoResult;

import app.common.data.local.key.KeyProvider;
import app.sdk.SmartSdk;
import app.sdk.core.activate.ConfigHandlerThread;
import app.smartconfig.task.ConfigSuccessTask;
import app.device.activate.EspTouchDeviceActivator;
import app.device.activate.UdpSetPasswordTask;
import app.sdk.core.manager.callback.center.CallbackCenter;
import oOoOoOoOoOoOoO0o.oOoOoOo0oOo0o0oO.oOoOoOoOoOoOoO0o.oOoOoOo0oOo0o0oO.oOoOoOoOoOoOoO0o.oOoOoOoOoOoOoO0o.DeviceCodeParser;
import app.sdk.core.manager.device.product.ProductManager;
import app.log.Logger2;
import app.log.ThreadExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

public class ApConfigTask {

    /**
     * When non-empty, this SSID alone decides supportedProducts, and productList is then ignored.
     */
    public String deviceSsid;
    public String wifiSsid;
    public String wifiPwd;
    public int versionMatched;
    public String productList;
    public String deviceName;
    public String filterFlag = "";


    public Timer timer;
    public CountDownTimer countDownTimer;

    /**
     * Milliseconds; static, so each new task overwrites the value that every instance reads.
     */
    public static int activateTimeOut = 90 * 1000;

    public AtomicBoolean sendingInfo = new AtomicBoolean(false);
    public AtomicBoolean scanning = new AtomicBoolean(false);
    /**
     * Set only by stopAll; startSendInfoThread checks it first, so nothing new starts after a
     * stop.
     */
    public AtomicBoolean stopRequested = new AtomicBoolean(false);
    /**
     * Together with the step check in startSendInfoThread, limits sending to one SendInfoTask per
     * task.
     */
    public AtomicBoolean sendStarted = new AtomicBoolean(false);
    public AtomicBoolean wifiConnected = new AtomicBoolean(false);

    public Handler handler;
    public UdpReceiver udpReceiver;
    /**
     * Starts at 0, so refreshCurrentSsid does nothing until setCurrentStep raises it;
     * startSendInfoThread needs exactly 1 and moves it to 2.
     */
    public int currentStep = 0;
    public Context context;
    public DeviceScanInfo deviceScanInfo;
    public String userToken;
    public IApActivateListener listener;
    public ConfigSuccessTask configSuccessTask;
    public UdpSetPasswordTask udpSetPasswordTask;
    public ConfigHandlerThread configHandlerThread;
    /**
     * An empty list turns off the product-type check in isTargetDevice.
     */
    public List<String> supportedProducts = new ArrayList<>();
    //<editor-fold desc="---------------Callback Object---------------------">
    public CallbackCenter.ResultCallback<DeviceScanInfo> scanInfoCallback;
    public CallbackCenter.ResultCallback<SetRouterInfoResult> routerInfoCallback;
    public CallbackCenter.ResultCallback<SetPwdResult> setPwdCallback;
    //</editor-fold>

    public ApConfigTask(ActivateParameters activateParams, IApActivateListener listener) {
        context = SmartSdk.getApplication();
        deviceSsid = activateParams.getActivateDeviceSsid();
        wifiSsid = activateParams.getActivateWifiSsid();
        wifiPwd = activateParams.getActivateWifiPwd();
        versionMatched = activateParams.getActivateVersionMatched();
        productList = activateParams.getActivateProductList();
        activateParams.getActivateLocalDeviceEnable();
        deviceName = activateParams.getActivateDeviceName();
        activateTimeOut = (int) activateParams.getActivateTimeOut();
        userToken = activateParams.getActivateUserToken();
        this.listener = listener;
        handler = new Handler();
        // Example: productList "a,b" with no deviceSsid gives two entries, each the QR TYPE
        // followed directly by SUBTYPE.
        if (!TextUtils.isEmpty(deviceSsid)) {
            supportedProducts.add(DeviceCodeParser.getDeviceCode(deviceSsid));
        } else if (!TextUtils.isEmpty(productList)) {
            QRInfo res;
            String[] ids = productList.split(",");
            for (String id : ids) {
                res = QRInfo.toQRInfo(id);
                supportedProducts.add(res.getTYPE() + res.getSUBTYPE());
            }
        }
        Logger2.logInfo("SYApConfigTask", "SYApConfigTask  filterFlag=[" + filterFlag + "]");
        // Ticks every 1000 ms up to activateTimeOut; this constructor creates it but does not
        // start it.
        countDownTimer = new ConfigCountDownTimer(this, activateTimeOut, 1000L);
        timer = new Timer();
    }


    /**
     * Sets the stop flag first so a later startSendInfoThread returns at once, then quits both
     * handler threads and clears their queued messages before cancelling timers and callbacks.
     */
    public void stopAll() {
        stopRequested.set(true);
        if (configSuccessTask != null) {
            configSuccessTask.running.set(false);
            configSuccessTask.interrupt();
            configSuccessTask.quit();
            configSuccessTask.workHandler.removeCallbacksAndMessages(null);
        }
        if (configHandlerThread != null) {
            configHandlerThread.running.set(false);
            configHandlerThread.interrupt();
            configHandlerThread.quit();
            configHandlerThread.workHandler.removeCallbacksAndMessages(null);
        }
        if (udpSetPasswordTask != null) {
            udpSetPasswordTask.stop();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        CallbackCenter.getInstance().removeCallback(scanInfoCallback);
        CallbackCenter.getInstance().removeCallback(routerInfoCallback);
        CallbackCenter.getInstance().removeCallback(setPwdCallback);
        if (udpReceiver != null) {
            try {
                // Unregistering a receiver that is not registered throws on Android, so the
                // failure is caught and only printed.
                context.unregisterReceiver(udpReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void checkSsid(String ssid) {
        // strip the surrounding quotes of the reported SSID
        if (!TextUtils.isEmpty(ssid)) {
            // Strips at most one quote from each end, e.g. "\"Home\"" becomes Home, so the value
            // can be compared with wifiSsid.
            char start = ssid.charAt(0);
            char end = ssid.charAt(ssid.length() - 1);
            if (start == '"') {
                ssid = ssid.substring(1);
            }
            if (end == '"') {
                ssid = ssid.substring(0, ssid.length() - 1);
            }
        }
        // Seven underscore-separated alphanumeric groups of lengths 1–6, 2, 4, 2, 4, 6 and 2.
        String apSsidRegex = "^[0-9A-Za-z]{1,6}_[0-9A-Za-z]{2}_[0-9A-Za-z]{4}_[0-9A-Za-z]{2}_[0-9A-Za-z]{4}_[0-9A-Za-z]{6}_[0-9A-Za-z]{2}";
        if (DeviceCodeParser.matches(apSsidRegex, ssid)) {
            Logger2.logInfo("SYApConfigTask", "当前连的还是设备的ap ssid=" + ssid);
        } else if (wifiSsid.equals(ssid)) {
            Logger2.logInfo("SYApConfigTask", "收到wifi连接成功的");
            startSendInfoThread();
        } else {
            Logger2.logError("SYApConfigTask", "当前连接的" + ssid + "，要配置的路由:" + wifiSsid + ",不一致请重连");
            // Any other network is handed to SsidCheckTask on a new executor thread, so the
            // calling broadcast or refresh path does not wait on it.
            ThreadExecutor.INSTANCE.newExecutor().execute(new SsidCheckTask(ApConfigTask.this, ssid));

        }
    }

    public void refreshCurrentSsid() {
        Logger2.logInfo("SYApConfigTask", "进入--刷新当前的ssid---mCurrentStep=[" + currentStep + "]");
        // Only polls after a step has been set, as a fallback when the network-change broadcast
        // never arrives.
        if (currentStep > 0) {
            Logger2.logInfo("SYApConfigTask", "刷新当前的ssid,以防没有收到广播包导致配置失败");
            WiFiUtil wiFiUtil = WiFiUtil.getInstance(context);
            wiFiUtil.wifiInfo = wiFiUtil.wifiManager.getConnectionInfo();
            WifiInfo wifiInfo = wiFiUtil.wifiInfo;
            // "NULL" stands for no connection info and falls into the mismatch branch unless
            // wifiSsid is that same text.
            checkSsid(wifiInfo == null ? "NULL" : wifiInfo.getSSID());
        }
    }

    /**
     * Synchronized because the receiver and refreshCurrentSsid can both reach here through
     * checkSsid, and the step and flag checks must not race.
     */
    public final synchronized void startSendInfoThread() {
        Logger2.logError("SYApConfigTask", "\u8fdb\u5165\u65b9\u6cd5-----------------startSendInfoThread-------------------");
        if (stopRequested.get()) {
            return;
        }
        if (currentStep != 1 || sendStarted.get()) {
            return;//只发送一次配网信息
        }
        Logger2.logError("SYApConfigTask", "-----------------startSendInfoThread \u5f00\u59cb-------------------");
        ThreadExecutor.INSTANCE.newExecutor().execute(new SendInfoTask(ApConfigTask.this));
        // After this, repeated router-SSID reports return early at the step check.
        currentStep = 2;
        sendingInfo.set(true);
        sendStarted.set(true);
        configHandlerThread = new ConfigHandlerThread(
                deviceSsid, handler,
                EspTouchDeviceActivator.MATCH_VERSION_EXCLUDE_T,
                productList);
        configHandlerThread.start();
        // The SSID is no longer needed once sending starts; the field is nulled only on success,
        // so stopAll skips a second unregister.
        if (udpReceiver != null) {
            try {
                context.unregisterReceiver(udpReceiver);
                udpReceiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static DeviceScanInfo getDeviceScanInfo(ApConfigTask task) {
        return task.deviceScanInfo;
    }

    public static int getVersionMatched(ApConfigTask task) {
        return task.versionMatched;
    }

    /**
     * Stores the step and returns the same value.
     */
    public static int setCurrentStep(ApConfigTask task, int step) {
        task.currentStep = step;
        return step;
    }

    public void onDeviceReceived(DeviceScanInfo deviceScanInfo, String str) {
        SmartSdk.getInstance().getMqttInfo();
        Logger2.logDebug("SYApConfigTask", "receiver() called with: deviceScanInfo = [" + deviceScanInfo + "], ip = [" + str + "]  mqttInfo=" + null);
        // Kept in a field so stopAll can stop it; the device id and IP come from the scan, and the
        // shared handler is passed along.
        udpSetPasswordTask = new UdpSetPasswordTask(deviceScanInfo.getDeviceId(), deviceScanInfo.getDeviceIp(), handler, KeyProvider.getProductKey(), null);
        udpSetPasswordTask.start();
    }


    /**
     * Three actions are registered, but UdpReceiver acts only on the network-state change.
     */
    public final void registerWifiReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        udpReceiver = new UdpReceiver();
        context.registerReceiver(udpReceiver, intentFilter);
    }

    public class UdpReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // The largest char value marks "no known action", so neither branch below runs.
            char c = 65535;
            int hashCode = action.hashCode();
            // The hash comparison is only a quick filter; equals still confirms the action, so a
            // hash collision cannot select a branch.
            if (hashCode != -1875733435) {
                if (hashCode == -343630553 && action.equals("android.net.wifi.STATE_CHANGE")) {
                    c = 1;
                }
            } else if (action.equals("android.net.wifi.WIFI_STATE_CHANGED")) {
                c = 0;
            }
            if (c == 0) {
            } else if (c == 1) {
                // Reads the NetworkInfo and WifiInfo extras; the SSID is checked only when the
                // network reports connected.
                NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
                if (networkInfo != null && networkInfo.isConnected()) {
                    WifiInfo wifiInfo = intent.getParcelableExtra("wifiInfo");
                    if (wifiInfo != null) {
                        checkSsid(wifiInfo.getSSID());
                    }
                }
            }
        }
    }

    /**
     * Rejects in order: a product whose name is not in a non-empty supportedProducts, a missing
     * version, then a product ProductManager does not know. For example, a device with a null
     * product skips the first check and passes if its version is set and getProduct(null) returns
     * non-null.
     */
    public boolean isTargetDevice(DeviceScanInfo deviceScanInfo) {
        if (deviceScanInfo.getDeviceProduct() != null && supportedProducts.size() != 0 && !supportedProducts.contains(
                ProductManager.getInstance()
                        .getProductName(deviceScanInfo.getDeviceProduct()))) {
            Logger2.logError("SYApConfigTask", "当前收到的设备不是要配置的设备类型 DeviceProduct=["
                    + ProductManager.getInstance()
                            .getProductName(deviceScanInfo.getDeviceProduct())
                    + "]   filterFlag=[" + filterFlag + "]");
        } else if (deviceScanInfo.getDeviceVersion() == null) {
            Logger2.logError("SYApConfigTask", "当前的deviceScanInfo.getDeviceVersion()==null");
        } else if (ProductManager.getInstance()
                .getProduct(deviceScanInfo.getDeviceProduct()) == null) {
            Logger2.logError("SYApConfigTask", "当前品牌的设备暂不支持 PID=" + deviceScanInfo.getDeviceProduct());
        } else {
            return true;
        }
        return false;
    }
}
