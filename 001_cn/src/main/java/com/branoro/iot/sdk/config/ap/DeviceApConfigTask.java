/*
 * Provisions a device onto the user's router through the device's own access point. The work is a
 * chain of steps that run one at a time on a private HandlerThread. start builds eleven linked
 * ApConfigStep objects and queues the first. Each step either calls succeed, which queues the next
 * step, or calls reportError. A retryable error parks the task in a waiting state with a
 * StepCondition attached; resume then re-tests that condition. A final error, stop, or completion
 * of the last step calls release, which quits the looper, so each instance serves one run. Once
 * the device is found on its AP, the UDP version from the scan chooses which nested handler runs
 * the remaining device-side steps. Progress, errors and the result reach the caller's callback
 * through mainHandler.
 */
package com.branoro.iot.sdk.config.ap;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.branoro.iot.sdk.ConfigStepListener;
import com.branoro.iot.sdk.MideaDataCallback;
import com.branoro.iot.sdk.MideaProgressCallback;
import com.branoro.iot.sdk.MideaSDK;
import com.branoro.iot.sdk.common.ErrorCodes;
import com.branoro.iot.sdk.common.ErrorCodes.Category;
import com.branoro.iot.sdk.common.ErrorCodes.Code;
import com.branoro.iot.sdk.common.ErrorCodes.Scope;
import com.branoro.iot.sdk.common.SequenceUtils;
import com.branoro.iot.sdk.common.network.NetworkManager;
import com.branoro.iot.sdk.common.utils.ByteUtils;
import com.branoro.iot.sdk.common.utils.FileLogger;
import com.branoro.iot.sdk.common.utils.NetUtils;
import com.branoro.iot.sdk.common.utils.NetworkInfoUtils;
import com.branoro.iot.sdk.common.utils.SdkUtils;
import com.branoro.iot.sdk.config.BaseConfigTask;
import com.branoro.iot.sdk.config.ConfigState;
import com.branoro.iot.sdk.config.DeviceConfigParams;
import com.branoro.iot.sdk.config.DeviceConfigStep;
import com.branoro.iot.sdk.config.RandomCodeGenerator;
import com.branoro.iot.sdk.config.discovery.DeviceScanner;
import com.branoro.iot.sdk.config.discovery.DeviceSearch;
import com.branoro.iot.sdk.config.discovery.SearchEvents;
import com.branoro.iot.sdk.config.discovery.WifiEnabler;
import com.branoro.iot.sdk.entity.ErrorInfo;
import com.branoro.iot.sdk.entity.ErrorType;
import com.branoro.iot.sdk.entity.MideaConfigStepName;
import com.branoro.iot.sdk.entity.MideaDevice;
import com.branoro.iot.sdk.entity.MideaErrorMessage;
import com.branoro.iot.sdk.local.DeviceChannel;
import com.branoro.iot.sdk.local.LocalManager;
import com.branoro.iot.sdk.local.datagram.A0Datagram;
import com.branoro.iot.sdk.local.datagram.DeviceIdDatagram;
import com.branoro.iot.sdk.local.datagram.RouterWifiDatagram;
import com.branoro.iot.sdk.local.datagram.SwitchStaDatagram;
import com.branoro.iot.sdk.local.datagram.WifiConfigDatagram;
import com.branoro.iot.sdk.local.response.A0Response;
import com.branoro.iot.sdk.local.response.DeviceIdResponse;
import com.branoro.iot.sdk.local.response.SwitchStaResponse;
import com.branoro.iot.sdk.local.response.WifiConfigAckResponse;
import com.branoro.iot.sdk.local.response.WifiConfigResponse;
import com.branoro.iot.sdk.local.broadcast.DeviceBroadcastManager;
import com.branoro.iot.sdk.local.broadcast.DeviceScanResult;
import com.branoro.iot.sdk.local.transport.InstanceRequest;
import com.branoro.iot.sdk.local.transport.Request2;
import com.branoro.iot.sdk.local.transport.Response2;
import com.branoro.iot.sdk.local.transport.ResponseCallback;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class DeviceApConfigTask extends BaseConfigTask {
    private static final String TAG = "DeviceApConfigTask";

    /**
     * Carries the ApConfigStep to run in msg.obj. handleMessage stores that object as currentStep
     * before it dispatches on the step name.
     */
    private static final int MSG_KICKOFF_STEP = 1;
    /**
     * Sent by resume with no object attached. It re-evaluates whatever currentStep holds when the
     * message is processed.
     */
    private static final int MSG_CHECK_STEP = 2;

    /**
     * Taken from start's argument and changed during the run. routerPassword, routerBSSID,
     * deviceSSID and the random code array are rewritten by later steps, so the object describes
     * the live run, not only the caller's input.
     */
    private DeviceApConfigParams configParams;

    /**
     * Result entity created in start. The AP scan, the ID write, the basic info query and the
     * router search fill it in. It is passed to onComplete, and its map feeds every error report.
     */
    private MideaDevice device;
    /**
     * Match from FIND_DEVICE_IN_AP. Its IP and port are the only address used when a device
     * channel connects, so every channel step depends on this step having completed.
     */
    private DeviceScanResult scanResult;
    /**
     * Link to the device over its AP, shared by all device-side steps. handleReconnectRouter
     * closes it before the phone leaves the AP, and release closes it again.
     */
    private DeviceChannel deviceChannel;

    /**
     * Volatile because the config thread writes it while scanner, channel, request and condition
     * callbacks read it. Those callbacks are not confined to the config thread.
     */
    private volatile ApConfigStep currentStep;
    /**
     * Handler of the task's own looper. Step messages and reposted response runnables all execute
     * here, so step logic never runs concurrently with itself.
     */
    private Handler handler;

    private Context appContext;
    /**
     * Kept so that release can cancel a router search that is still running.
     */
    private DeviceSearch deviceFinder;

    public DeviceApConfigTask() {
        // Each task starts its own thread. release quits this looper, which is one reason a
        // finished task cannot be started again.
        HandlerThread handlerThread = new HandlerThread("ConfigThread");
        handlerThread.start();

        // StepHandler decides what each queued message does. Later it forwards device-side steps
        // to a version-specific handler.
        handler = new Handler(handlerThread.getLooper(), new StepHandler());
        // start accepts only STATE_IDLE, so construction is the only place a runnable state is set
        // up.
        state = ConfigState.STATE_IDLE;
    }

    /**
     * 资源引用释放
     */
    @Override
    protected void release() {

        // Pending kickoff and check messages are removed first, so no queued step runs while the
        // thread shuts down. Quitting the looper then stops the config thread, and nothing posted
        // to handler afterwards runs.
        if (handler != null) {
            handler.removeMessages(MSG_KICKOFF_STEP);
            handler.removeMessages(MSG_CHECK_STEP);

            handler.getLooper().quit();
        }

        // Closing the channel and cancelling the search stops network work whose callbacks would
        // otherwise keep arriving after the task has ended.
        if (deviceChannel != null) {
            deviceChannel.close();
        }

        if (deviceFinder != null) {
            deviceFinder.cancel();
        }
        super.release();
    }

    /**
     * 上报配置过程状态信息
     */
    private synchronized void reportStepProgress(final DeviceConfigStep step) {

        // Called from handleMessage on the config thread before each step runs, so the step is
        // reported even if it then fails at once.
        FileLogger.info(TAG, "Device ap config step update: " + step.getStepName());
        // The callback is read once, at report time, and the runnable uses that captured value.
        // Clearing the callback afterwards does not stop an update that is already queued.
        final MideaProgressCallback callback = getCallback();

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onProgressUpdate(step);
                }
            }
        });
    }

    /**
     * 上报错误信息
     *
     * @param error 错误信息
     * @param retry 是否可重试
     */
    private synchronized void reportError(final MideaErrorMessage error, boolean retry) {

        // currentStep names the step that failed, because every caller reports while its own step
        // is still current.
        FileLogger.info(TAG, "Device ap config step "
                + currentStep.getStepName()
                + " failed: "
                + error.toString());

        // A retryable error leaves the task in STATE_WAITING so that resume may continue. Any
        // other error sets STATE_ERROR here and releases the task below.
        state = retry ? ConfigState.STATE_WAITING : ConfigState.STATE_ERROR;
        final MideaProgressCallback callback = getCallback();

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {

                    // The device's map is read when the runnable runs on the main thread, and the
                    // current Wi-Fi info is added under the key wifiinfo.
                    Map<String, Object> params = device.getMap();
                    params.put("wifiinfo", NetworkInfoUtils.getWifiInfo());
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setErrorType(ErrorType.SDK);
                    errorInfo.setMsg(error.getErrorMessage());
                    // At this point error still holds the raw step code. It is wrapped with the
                    // device-config category and the AP scope to form the reported code.
                    errorInfo.setErrorCode(ErrorCodes.toErrorCode(Category.DEVICE_CONFIG, Scope.AP, error.getErrorCode()));

                    // If the device has no serial yet, which is the case for any failure before
                    // the AP scan, this fixed 32-character string is reported in its place.
                    callback.onLastErrorReport(TextUtils.isEmpty(device.getDeviceSN())
                            ? "00000000000000000000000000000001" :
                            device.getDeviceSN(),
                            SdkUtils.getTimestamp(), errorInfo, params);

                    // The wrapped code is written back onto error only after ErrorInfo has been
                    // built. If it were written earlier, the line above would wrap a code that is
                    // already wrapped.
                    error.setErrorCode(ErrorCodes.toErrorCode(Category.DEVICE_CONFIG, Scope.AP, error.getErrorCode()));
                    callback.onError(error);
                }
            }
        });

        // Only final errors free the thread, channel and search. A waiting task keeps them,
        // together with the parked condition, for resume.
        if (!retry) {
            release();
        }
    }

    /**
     * 根据路由器加密方式得到加密类型码：0 无，1 WEP，2 WPA/WPA2，3 EAP
     */
    private static byte securityCode(String securityParams) {
        // Turns the router security string into the one-byte code sent in the Wi-Fi datagram.
        // Traced cases: "WPA2-PSK" contains WPA and no EAP, giving 2; "WPA-EAP" gives 3; "WEP"
        // gives 1; null, empty or "NONE" give 0. The WPA test comes first, so a string naming both
        // WPA and WEP gives 2.
        int code = 0;
        if (!TextUtils.isEmpty(securityParams)) {
            String upper = securityParams.toUpperCase();
            if (!upper.contains("WPA") && !upper.contains("WPA2")) {
                if (upper.contains("WEP")) {
                    code = 1;
                }
            } else {
                code = upper.contains("EAP") ? 3 : 2;
            }
        }
        return (byte) code;
    }

    /**
     * 配网完成
     */
    private synchronized void onConfigComplete() {

        FileLogger.info(TAG, "Device ap config step complete ");

        // Called only from the last step's succeed. The state becomes complete before the callback
        // is posted and before release stops the config thread.
        state = ConfigState.STATE_COMPLETE;
        final MideaProgressCallback callback = getCallback();

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplete(device);
                }
            }
        });

        release();
    }


    /**
     * ap 配网任务启动
     *
     * @param params   配网参数
     * @param callback 配网回调接口
     */
    @Override
    public synchronized void start(DeviceConfigParams params,
                                   MideaProgressCallback<MideaDevice, DeviceConfigStep> callback) {

        // Any run moves the state away from idle and it never returns there, so a second start on
        // the same instance throws, even after stop.
        if (ConfigState.STATE_IDLE != state) {
            throw new IllegalStateException("Config task has been stopped and destroyed!");
        }

        FileLogger.info(TAG, "Start ap configuration: " + params.toString());

        // Only the application context is kept. Scanners, searches and the WifiManager lookup all
        // use it.
        appContext = params.getContext().getApplicationContext();
        // The cast means only DeviceApConfigParams are accepted. Any other DeviceConfigParams
        // fails here with ClassCastException.
        configParams = (DeviceApConfigParams) params;

        //有路由器密码时生成随机码，否则密码置为空字符串
        if (!TextUtils.isEmpty(configParams.routerPassword)) {
            // This code comes from the BSSID supplied by the caller. CONNECT_ROUTER generates it
            // again after reading the BSSID the phone actually joined.
            configParams.setRandomCodeArray(RandomCodeGenerator.getInstance().generate(
                    configParams.routerBSSID, configParams.routerPassword));
        } else {
            // An empty string is stored in place of null or empty, so later code that reads
            // routerPassword never sees null.
            configParams.routerPassword = "";
        }

        //配网临时用的device
        device = new MideaDevice();
        // Until the AP scan runs, the SSID is the only field the device entity has.
        device.setDeviceSSID(configParams.deviceSSID);
        setCallback(callback);

        // Cleared so that neither is left over from earlier use. The AP scan sets scanResult, and
        // CONNECT_DEVICE or waitForDeviceChannel sets the channel.
        scanResult = null;
        deviceChannel = null;
        state = ConfigState.STATE_RUNNING;

        //构建配网步骤
        ApConfigStep beginStep = new ApConfigStep(MideaConfigStepName.ENABLE_WIFI, 0);
        ApConfigStep connectRouter = new ApConfigStep(MideaConfigStepName.CONNECT_ROUTER, 0);
        ApConfigStep connectDeviceAp = new ApConfigStep(MideaConfigStepName.CONNECT_DEVICE_AP, 0);
        ApConfigStep findDeviceInAp = new ApConfigStep(MideaConfigStepName.FIND_DEVICE_IN_AP, 2);
        ApConfigStep connectDevice = new ApConfigStep(MideaConfigStepName.CONNECT_DEVICE, 2);
        ApConfigStep writeDeviceID = new ApConfigStep(MideaConfigStepName.WRITE_DEVICE_ID, 2);
        ApConfigStep deviceInfo = new ApConfigStep(MideaConfigStepName.GET_DEVICE_BASIC_INFO, 2);
        ApConfigStep writeWiFiInfo = new ApConfigStep(MideaConfigStepName.WRITE_WIFI_CONFIGURATION, 2);
        ApConfigStep switchSta = new ApConfigStep(MideaConfigStepName.SWITCH_STA, 2);
        ApConfigStep reconnectRouter = new ApConfigStep(MideaConfigStepName.RECONNECT_ROUTER, 0);
        ApConfigStep findDeviceInRouter = new ApConfigStep(MideaConfigStepName.FIND_DEVICE_IN_ROUTER, 0);

        // These links fix the execution order. succeed queues a step's next, and the step with no
        // next, FIND_DEVICE_IN_ROUTER, triggers onConfigComplete.
        beginStep.next = connectRouter;
        connectRouter.next = connectDeviceAp;
        connectDeviceAp.next = findDeviceInAp;
        findDeviceInAp.next = connectDevice;
        connectDevice.next = writeDeviceID;
        writeDeviceID.next = deviceInfo;
        deviceInfo.next = writeWiFiInfo;
        writeWiFiInfo.next = switchSta;
        switchSta.next = reconnectRouter;
        reconnectRouter.next = findDeviceInRouter;

        currentStep = beginStep;

        //这里设置步骤总数是为了回调UI界面，展示配网总步骤
        currentStep.setTotalSteps(currentStep.assignStepIndex(0));

        // Execution is asynchronous. start returns once the first kickoff message is queued, and
        // all further work happens on the config thread.
        Message message = handler.obtainMessage(MSG_KICKOFF_STEP, currentStep);
        handler.sendMessage(message);
    }


    /**
     * ap 配网停止
     */
    @Override
    public synchronized void stop() {

        FileLogger.info(TAG, "Stop ap configuration!");

        // The state is set before release, so code already running on other threads observes the
        // stopped state at its next isActive check.
        state = ConfigState.STATE_STOPPED;
        release();
    }

    /**
     * ap 配网重试
     */
    @Override
    public synchronized void resume() {

        // Only a task parked by a retryable error can be resumed. Calling resume while running,
        // after a final error or after completion throws.
        if (ConfigState.STATE_WAITING != state) {
            throw new IllegalStateException("MideaDevice ap config is not waiting,can not resume it!");
        }

        FileLogger.info(TAG, "Resume ap configuration!");

        //继续执行当前配网步骤
        state = ConfigState.STATE_RUNNING;
        // MSG_CHECK_STEP runs currentStep.check. With no condition the step simply succeeds.
        // Otherwise the condition decides between moving on and reporting the error again.
        handler.sendEmptyMessage(MSG_CHECK_STEP);
    }

    /*******************************************************/


    private class StepHandler implements Handler.Callback {

        /**
         * FIND_DEVICE_IN_AP sets this field: a ThirdGenStepHandler for UDP versions 2 and 3, a
         * NormalStepHandler for 0 and 1. Every step after that is forwarded here. If one of those
         * steps arrives while the field is null, handleMessage throws IllegalStateException.
         */
        private Handler.Callback fallbackCallback;


        @Override
        public boolean handleMessage(Message msg) {

            // Messages are ignored unless the state is active, so steps queued before a stop or a
            // final error do nothing. Returning true in all cases keeps the Handler from running
            // anything of its own.
            if (state.isActive()) {
                switch (msg.what) {
                    case MSG_KICKOFF_STEP:

                        // 执行步骤
                        currentStep = (ApConfigStep) msg.obj;
                        reportStepProgress(currentStep);

                        switch (currentStep.getStepName()) {

                            case ENABLE_WIFI:
                                handleEnableWifi();
                                break;

                            case CONNECT_ROUTER:
                                //需要校验路由密码时才连接路由器
                                if (MideaSDK.getInstance().isNeedCheckRouterPassword()) {
                                    handleConnectRouter();
                                }else {
                                    // Even a skipped step goes through succeed, so the chain
                                    // advances and the step still counts in progress.
                                    currentStep.succeed();
                                }
                                break;

                            case CONNECT_DEVICE_AP:
                                handleConnectDeviceAp();
                                break;

                            case FIND_DEVICE_IN_AP:
                                handleFindDeviceInAp();
                                break;

                            default:
                                // Steps from CONNECT_DEVICE onward go to the version-specific
                                // handler. Its handleMessage runs directly on this thread and
                                // switches on currentStep rather than on msg.
                                if (fallbackCallback == null) {
                                    throw new IllegalStateException();
                                } else {
                                    return fallbackCallback.handleMessage(msg);
                                }
                        }
                        break;

                    case MSG_CHECK_STEP:
                        // A check message carries no step. It acts on whichever step is current
                        // when the message is processed.
                        if (state.isActive()) {
                            currentStep.check();
                        }
                        break;

                    default:
                        break;
                }
            }
            return true;
        }

        void handleEnableWifi() {

            // Already enabled means the step succeeds without calling WifiEnabler.
            if (wifi.isWifiEnabled()) {
                currentStep.succeed();
            } else {

                // WifiEnabler runs synchronously on the config thread with 5000 as its timeout,
                // and a result of 0 counts as success. The state is checked again afterwards,
                // because stop may have happened during the wait.
                int result = new WifiEnabler(appContext).timeout(5000).enable();
                if (result == 0) {
                    if (state.isActive()) {
                        currentStep.succeed();
                    }
                } else {

                    if (state.isActive()) {
                        FileLogger.info(TAG, "Enable WiFi failed");
                        final MideaErrorMessage error = new MideaErrorMessage(Code.ENABLE_WIFI_TIMEOUT, "Enable wifi timeout");

                        // The parked condition only asks whether Wi-Fi is now enabled. A resume
                        // after the user turns Wi-Fi on therefore advances the chain.
                        StepCondition condition = new StepCondition() {
                            @Override
                            public boolean isSatisfied() {
                                return wifi.isWifiEnabled();
                            }
                        };

                        condition.setCallback(new ConfigStepListener() {
                            @Override
                            public void onSuccess() {

                                if (state.isActive()) {
                                    currentStep.succeed();
                                }
                            }

                            @Override
                            public void onError(MideaErrorMessage message) {
                                if (state.isActive()) {
                                    reportError(new MideaErrorMessage(Code.ENABLE_WIFI_TIMEOUT, "Enable wifi timeout"), true);
                                }
                            }
                        });

                        // The condition is attached before the error is reported, so a resume that
                        // arrives right after the callback finds it in place.
                        currentStep.condition = condition;
                        reportError(error, true);
                    }
                }
            }
        }

        void handleConnectRouter() {

            //目前仅支持选中开放(NONE)或私密(WEP/WPA/WPA2)类型WiFi的配网
            if (TextUtils.isEmpty(configParams.routerSecurityParams)
                    || configParams.routerSecurityParams.toLowerCase().contains("eap")) {
                // An empty security string also ends here, so an open router must be described by
                // a non-empty value without eap. An unsupported security type is a final error.
                FileLogger.warn(TAG, "Router security type unsupported: "
                        + configParams.routerSecurityParams);

                final MideaErrorMessage error = new MideaErrorMessage(Code.ROUTER_SECURITY_UNSUPPORTED,
                        "Router security type unsupported", null);
                reportError(error, false);
            } else {

                if (state.isActive()) {
                    // The connect runs synchronously on the config thread. The code treats 0 as
                    // connected, -3 as a wrong password, -2 as a timeout, and any other value as a
                    // connect failure.
                    int result = wifi.connect(configParams.routerSSID, configParams.routerSecurityParams,
                            configParams.routerPassword, null);

                    // Checked again because the connect can last long enough for stop to
                    // intervene.
                    if (state.isActive()) {
                        if (result == 0) {
                            // If the phone reports a BSSID, it replaces the configured one. The
                            // random code is then regenerated, because it is derived from BSSID
                            // and password.
                            String bssid = null;
                            WifiInfo wifiInfo = wifi.getConnectionInfo();
                            if (wifiInfo != null) {
                                bssid = wifiInfo.getBSSID();
                            }
                            if (!TextUtils.isEmpty(bssid)) {
                                configParams.routerBSSID = bssid;
                            }
                            //wifi连接上，需要更新随机码
                            configParams.setRandomCodeArray(
                                    RandomCodeGenerator.getInstance().generate(
                                            configParams.routerBSSID,
                                            configParams.routerPassword));
                            currentStep.succeed();

                        } else {
                            // Used by the retryable branches. On resume it passes once the phone's
                            // SSID matches the router SSID, then records the BSSID and succeeds.
                            final SsidCondition condition =
                                    new SsidCondition(configParams.routerSSID);
                            condition.setCallback(new ConfigStepListener() {
                                @Override
                                public void onSuccess() {
                                    String bssid = null;
                                    WifiInfo wifiInfo = wifi.getConnectionInfo();
                                    if (wifiInfo != null) {
                                        bssid = wifiInfo.getBSSID();
                                    }
                                    if (!TextUtils.isEmpty(bssid)) {
                                        configParams.routerBSSID = bssid;
                                    }
                                    currentStep.succeed();
                                }

                                @Override
                                public void onError(MideaErrorMessage error) {
                                    reportError(error, true);
                                }
                            });

                            // A wrong router password is final, so the condition built above is
                            // never attached in this branch.
                            if (-3 == result) {
                                final MideaErrorMessage error = new MideaErrorMessage(Code.ROUTER_PASSWORD_WRONG,
                                        "Router password wrong", null);
                                reportError(error, false);

                            } else if (-2 == result) {

                                currentStep.condition = condition;

                                final MideaErrorMessage error = new MideaErrorMessage(Code.ROUTER_CONNECT_TIMEOUT,
                                        "Router connect timeout", null);
                                reportError(error, true);

                            } else {
                                currentStep.condition = condition;

                                final MideaErrorMessage error = new MideaErrorMessage(Code.ROUTER_CONNECT_FAILED,
                                        "Router connect failed", null);
                                reportError(error, true);
                            }
                        }
                    }
                }
            }
        }

        void handleConnectDeviceAp() {

            //设备 SSID 以 xxxx 结尾时不主动连接，等待条件满足后读取实际连接的 SSID
            if (configParams.deviceSSID.endsWith("xxxx")) {
                // No connect is attempted. A retryable error is reported at once so the user can
                // join the device AP by hand. On resume, SsidCondition then matches by prefix, not
                // by the full name.
                FileLogger.info(TAG, "device ap is endwith xxxx");
                final SsidCondition condition = new SsidCondition(configParams.deviceSSID);
                condition.setCallback(new ConfigStepListener() {
                    @Override
                    public void onSuccess() {
                        // The actual SSID is read from WifiManager, and surrounding double quotes
                        // are removed when both are present. It is stored as deviceSSID so the
                        // scan filter and all later AP rejoins use the exact name.
                        WifiManager wifiManager = (WifiManager)
                                appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        String ssid = wifiManager.getConnectionInfo().getSSID();
                        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                            ssid = ssid.substring(1, ssid.length() - 1);
                        }
                        configParams.deviceSSID = ssid;
                        currentStep.succeed();
                    }

                    @Override
                    public void onError(MideaErrorMessage error) {
                        reportError(error, true);
                    }
                });

                currentStep.condition = condition;
                final MideaErrorMessage error = new MideaErrorMessage(Code.DEVICE_AP_CONNECT_FAILED,
                        "MideaDevice ap connect failed", null);
                reportError(error, true);
            } else {
                // The result is mapped as for the router connect. Here, though, every failure, a
                // wrong password included, is retryable and parks a condition that waits for the
                // device SSID.
                int result = wifi.connect(configParams.deviceSSID, configParams.deviceSecurityParams,
                        configParams.devicePassword, null);

                if (state.isActive()) {
                    if (result == 0) {
                        currentStep.succeed();
                    } else {
                        //判断连接状态
                        final SsidCondition condition = new SsidCondition(configParams.deviceSSID);
                        condition.setCallback(new ConfigStepListener() {
                            @Override
                            public void onSuccess() {
                                currentStep.succeed();
                            }

                            @Override
                            public void onError(MideaErrorMessage error) {
                                reportError(error, true);
                            }
                        });

                        if (-3 == result) {
                            currentStep.condition = condition;
                            final MideaErrorMessage error = new MideaErrorMessage(Code.DEVICE_AP_PASSWORD_WRONG,
                                    "MideaDevice ap password wrong", null);
                            reportError(error, true);

                        } else if (-2 == result) {
                            currentStep.condition = condition;

                            final MideaErrorMessage error = new MideaErrorMessage(Code.DEVICE_AP_CONNECT_TIMEOUT,
                                    "MideaDevice ap connect timeout", null);
                            reportError(error, true);

                        } else {
                            currentStep.condition = condition;

                            final MideaErrorMessage error = new MideaErrorMessage(Code.DEVICE_AP_CONNECT_FAILED,
                                    "MideaDevice ap connect failed", null);
                            reportError(error, true);
                        }
                    }
                }
            }
        }

        void handleFindDeviceInAp() {

            // The scanner is given a 30000 timeout, keeps scanning, and passes on only results
            // whose SSID equals deviceSSID, ignoring case.
            final DeviceScanner scanner = new DeviceScanner();
            scanner.setContext(appContext)
                    .setTimeout(30000)
                    .setFilter(new DeviceScanner.DeviceScanFilter() {
                        @Override
                        public boolean matches(DeviceScanResult scanResult) {
                            return configParams.deviceSSID.equalsIgnoreCase(scanResult.getDeviceSSID());
                        }
                    })
                    .setKeepScanning(true);

            // The broadcast receive port is opened before the scan starts. The result and error
            // paths below close it.
            DeviceBroadcastManager.getInstance().startListenReceivePort();

            scanner.setCallback(new MideaDataCallback<DeviceScanResult>() {

                @Override
                public void onComplete(DeviceScanResult data) {

                    onScanResult(data);

                }

                public void onScanResult(final DeviceScanResult result) {

                    if (state.isActive()) {

                        // The result fills the device's UDP version, serial, ID, SSID and subtype.
                        // The type is copied only when it is nonzero; a zero type leaves it for
                        // GET_DEVICE_BASIC_INFO or the router search to fill.
                        DeviceBroadcastManager.getInstance().stopListenReceivePort();
                        scanResult = result;

                        device.setUdpVersion(scanResult.getUdpVersion());
                        device.setDeviceSN(scanResult.getDeviceSN());
                        device.setDeviceID(scanResult.getDeviceID());

                        device.setDeviceSSID(scanResult.getDeviceSSID());
                        if (scanResult.getDeviceType() != 0) {
                            device.setDeviceType(ByteUtils.convert(scanResult.getDeviceType()));
                        }
                        device.setDeviceSubtype(Short.toString(scanResult.getDeviceSubType()));

                        // The UDP version decides the protocol for every remaining device-side
                        // step. Any version outside 0 to 3 is a final error.
                        if (result.getUdpVersion() == 2
                                || result.getUdpVersion() == 3) {

                            FileLogger.info(TAG, "MideaDevice ap configuration type is third and four generation!");

                            // fallbackCallback must be assigned before succeed, because the
                            // message that follows, CONNECT_DEVICE, is dispatched through it.
                            fallbackCallback = new ThirdGenStepHandler();
                            currentStep.succeed();
                        } else if (result.getUdpVersion() == 0
                                || result.getUdpVersion() == 1) {

                            FileLogger.info(TAG, "MideaDevice ap configuration type is normal!");
                            fallbackCallback = new NormalStepHandler();
                            currentStep.succeed();
                        } else {

                            final MideaErrorMessage error = new MideaErrorMessage(Code.PROTOCOL_VERSION_UNSUPPORTED,
                                    "Ap config protocol version not support", null);
                            reportError(error, false);
                        }
                    }

                    //扩展数据存在，当前模块上报了额外错误信息则上报
                    if (result.isEnableExtra() && result.isSupportExtraLastErrorCode() && result.getErrorCode() != 0) {
                        // This module-side report is posted whether or not the task is still
                        // active. It uses the scan's own serial and timestamp, not the device
                        // entity's.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getCallback() != null) {

                                    Map<String, Object> params = device.getMap();
                                    params.put("wifiinfo", NetworkInfoUtils.getWifiInfo());
                                    ErrorInfo errorInfo = new ErrorInfo();
                                    errorInfo.setErrorType(ErrorType.MODULE);
                                    errorInfo.setErrorCode(result.getErrorCode());
                                    errorInfo.setMsg("module report error");

                                    getCallback().onLastErrorReport(result.getDeviceSN(),
                                            result.getTimeStamp(),
                                            errorInfo,
                                            params);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onError(final MideaErrorMessage error) {
                    if (state.isActive()) {

                        DeviceBroadcastManager.getInstance().stopListenReceivePort();
                        // While retries remain, the config thread rejoins the device AP and reruns
                        // the scanner. The step starts with two retries, so up to three scans run
                        // before it parks.
                        if (currentStep.consumeRetry()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    FileLogger.warn(TAG, "Find device in AP timeout,retry it!");

                                    wifi.connect(configParams.deviceSSID, configParams.deviceSecurityParams,
                                            configParams.devicePassword, null);

                                    scanner.run();
                                }
                            });
                        } else {
                            //等待重新连上设备 ap 后再次扫描
                            final SsidCondition condition = new SsidCondition(configParams.deviceSSID);
                            condition.setCallback(new ConfigStepListener() {
                                @Override
                                public void onSuccess() {
                                    scanner.run();
                                }

                                @Override
                                public void onError(MideaErrorMessage error) {
                                    reportError(error, true);
                                }
                            });
                            // After resume, a matching SSID reruns the same scanner with this same
                            // callback. The retry count is now zero, so the next timeout parks the
                            // step again instead of rescanning.
                            currentStep.condition = condition;
                            MideaErrorMessage message = new MideaErrorMessage(Code.FIND_DEVICE_IN_AP_TIMEOUT,
                                    "Find device in AP timeout!", null);
                            reportError(message, true);
                        }
                    }
                }
            });

            scanner.run();
        }

        void handleConnectDevice() {

            // Opens a channel using the device's serial and ID from the AP scan, with heartbeats
            // turned off. The address is the one the scan reported.
            DeviceChannel channel = new DeviceChannel(device.getDeviceSN(), device.getDeviceID());
            channel.setHeartbeatEnabled(false);
            // Stored before connecting, so release can close the channel even if neither listener
            // callback ever arrives.
            deviceChannel = channel;

            channel.addStateListener(new DeviceChannel.StateListener() {
                @Override
                public void onConnected(DeviceChannel channel) {

                    //MideaDevice connected
                    if (state.isActive()) {
                        FileLogger.info(TAG, "Connect device success!");
                        deviceChannel = channel;
                        // The listener removes itself so that later events on this channel do not
                        // run the step logic a second time.
                        deviceChannel.removeStateListener(this);
                        currentStep.succeed();
                    }
                }

                @Override
                public void onError(DeviceChannel channel, int errorCode) {
                    //MideaDevice connect failed
                    if (state.isActive()) {
                        channel.removeStateListener(this);
                        channel.close();

                        // Each failed attempt closes its channel. While retries remain, the code
                        // sleeps 1500 ms, rejoins the device AP and builds a fresh channel by
                        // calling itself.
                        boolean retry = currentStep.consumeRetry();
                        if (retry) {

                            FileLogger.warn(TAG, "Connect device failed,retry it!");

                            try {
                                Thread.sleep(1500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (state.isActive()) {
                                wifi.connect(configParams.deviceSSID, configParams.deviceSecurityParams,
                                        configParams.devicePassword, null);
                                handleConnectDevice();
                            }
                        } else {
                            // With no retries left, the step parks. On resume, a matching device
                            // SSID starts a new connect attempt rather than succeeding directly.
                            final SsidCondition condition = new SsidCondition(configParams.deviceSSID);
                            condition.setCallback(new ConfigStepListener() {
                                @Override
                                public void onSuccess() {
                                    handleConnectDevice();
                                }

                                @Override
                                public void onError(MideaErrorMessage error) {
                                    reportError(error, true);
                                }
                            });

                            currentStep.condition = condition;
                            // A channel error code of -2 is reported as a connect exception and
                            // any other code as a connect failure. Both are retryable.
                            if (-2 == errorCode) {
                                FileLogger.error(TAG, "Connect device exception!");
                                MideaErrorMessage error = new MideaErrorMessage(Code.DEVICE_CONNECT_EXCEPTION,
                                        "MideaDevice connect exception!", null);
                                reportError(error, true);
                            } else {
                                FileLogger.error(TAG, "Connect device failed!");
                                MideaErrorMessage error = new MideaErrorMessage(Code.DEVICE_CONNECT_FAILED,
                                        "MideaDevice connect failed!", null);
                                reportError(error, true);
                            }
                        }
                    }
                }

                @Override
                public void onDisconnected(DeviceChannel channel) {
                    FileLogger.debug(TAG, "disconnected devicechannel=" + channel.getIp());
                }
            });

            channel.connect(scanResult.getDeviceIP(), scanResult.getDevicePort());
        }

        void handleWriteDeviceId() {

            //设备 id 为空或全 0 时需要写入
            if (TextUtils.isEmpty(device.getDeviceID())
                    || "000000000000".equals(device.getDeviceID())
                    || "0".equals(device.getDeviceID())) {

                FileLogger.info(TAG, "Device id is empty,need write");

                // If the channel is down, waitForDeviceChannel blocks the config thread until it
                // connects or fails. On failure, one retry is spent to rejoin the AP and start the
                // step over; with no retries left, the task ends with an IO error.
                if (deviceChannel == null || !deviceChannel.isConnected()) {

                    FileLogger.info(TAG, "Device channel not connected");
                    if (!waitForDeviceChannel()) {

                        if (currentStep.consumeRetry()) {

                            FileLogger.info(TAG, "Write device ID failed ,retry it!");

                            wifi.connect(configParams.deviceSSID, configParams.deviceSecurityParams,
                                    configParams.devicePassword, null);
                            handleWriteDeviceId();
                        } else {

                            FileLogger.info(TAG, "Write device ID failed");
                            final MideaErrorMessage error = new MideaErrorMessage(Code.WRITE_DEVICE_ID_IO_EXCEPTION,
                                    "Write device id IO Exception", null);
                            reportError(error, false);
                        }

                        return;
                    } else {
                        if (!state.isActive()) {
                            FileLogger.info(TAG, "Device state not running.");
                            return;
                        }
                    }
                }
                // The new ID is built from the device's serial and type. The request itself is
                // addressed with the current device ID, which is the empty or zero value that made
                // this write necessary.
                DeviceIdDatagram datagram = new DeviceIdDatagram(device.getDeviceSN(),
                        NetUtils.buildDeviceId(device.getDeviceSN(), device.getDeviceType()));

                Request2 request = new Request2(device.getDeviceID(), (short) 0x43, (short) 0x8043, datagram.toBytes());

                // Encrypted, acknowledged, retried, with a 6000 timeout, and the reply is parsed
                // as DeviceIdResponse.
                request.setConnection(deviceChannel);
                request.setEncrypted(true);
                request.setAckRequired(true);
                request.setRetryEnabled(true);
                request.setTimeout(6000);
                request.setResponseParser(new InstanceRequest(DeviceIdResponse.class));
                request.send(null, new ResponseCallback() {
                    @Override
                    protected void onResponse(Request2 request, final Response2 response) {
                        // Responses arrive outside the config thread, so they are posted back to
                        // handler. The state is checked both before and after that hop, because
                        // stop can happen in between.
                        if (state.isActive()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {

                                    if (state.isActive()) {
                                        // Codes 2 and 3, which the error codes chosen below treat
                                        // as IO error and timeout, rejoin the AP and resend while
                                        // retries remain. Codes 1, 4 and any unlisted value end
                                        // the task at once.
                                        int resultCode = response.getCode();
                                        if (resultCode == 0) {
                                            DeviceIdResponse payload = (DeviceIdResponse) response.getPayload();
                                            String deviceId = payload.getDeviceId();

                                            FileLogger.info(TAG, "Write device id success: " + deviceId);

                                            // An ID of exactly 12 characters is passed through
                                            // ByteUtils.convert before it is stored; other lengths
                                            // are kept as returned. The same value also becomes
                                            // the channel's token.
                                            if (deviceId.length() == 12) {
                                                deviceId = ByteUtils.convert(deviceId);
                                            }
                                            device.setDeviceID(deviceId);
                                            deviceChannel.setToken(deviceId);
                                            currentStep.succeed();
                                        } else if (1 == resultCode) {

                                            final MideaErrorMessage error = new MideaErrorMessage(Code.WRITE_DEVICE_ID_DATAGRAM_ILLEGAL,
                                                    "Write device id datagram illegal", null);
                                            reportError(error, false);

                                        } else if (2 == resultCode) {

                                            if (currentStep.consumeRetry()) {
                                                FileLogger.info(TAG, "Write device id socket failed ,retry it!");
                                                wifi.connect(configParams.deviceSSID, configParams.deviceSecurityParams,
                                                        configParams.devicePassword, null);
                                                handleWriteDeviceId();
                                            } else {
                                                final MideaErrorMessage error = new MideaErrorMessage(Code.WRITE_DEVICE_ID_IO_EXCEPTION,
                                                        "Write device id IO Exception", null);
                                                reportError(error, false);
                                            }

                                        } else if (3 == resultCode) {

                                            if (currentStep.consumeRetry()) {
                                                wifi.connect(configParams.deviceSSID, configParams.deviceSecurityParams,
                                                        configParams.devicePassword, null);
                                                handleWriteDeviceId();
                                                FileLogger.info(TAG, "Write device id failed ,retry it!");
                                            } else {
                                                final MideaErrorMessage error = new MideaErrorMessage(Code.WRITE_DEVICE_ID_TIMEOUT,
                                                        "Write device id timeout", null);
                                                reportError(error, false);
                                            }

                                        } else if (4 == resultCode) {

                                            final MideaErrorMessage error = new MideaErrorMessage(Code.WRITE_DEVICE_ID_RESPONSE_ILLEGAL,
                                                    "Write device id response illegal", null);
                                            reportError(error, false);

                                        } else {

                                            final MideaErrorMessage error = new MideaErrorMessage(Code.WRITE_DEVICE_ID_FAILED,
                                                    "Write device id failed", null);
                                            reportError(error, false);

                                        }
                                    }
                                }
                            });
                        }
                    }
                });
            } else {
                FileLogger.info(TAG, "No need to write device: " + device.getDeviceID());
                //不用获取id，直接进入下一步
                currentStep.succeed();
            }

        }

        void handleGetBasicInfo() {
            if (!state.isActive()) {
                return;
            }

            // Channel recovery follows the ID write: wait for the channel, and on failure rejoin
            // the AP and recurse while retries remain, otherwise end the task with an IO error.
            if (deviceChannel == null || !deviceChannel.isConnected()) {
                if (!waitForDeviceChannel()) {

                    if (!state.isActive()) {
                        return;
                    }

                    if (currentStep.consumeRetry()) {
                        FileLogger.info(TAG, "Query A0 failed ,retry it!");

                        wifi.connect(configParams.deviceSSID, configParams.deviceSecurityParams,
                                configParams.devicePassword, null);
                        handleGetBasicInfo();

                    } else {

                        FileLogger.info(TAG, "Get dev basic info failed as connect device failed........");

                        final MideaErrorMessage error = new MideaErrorMessage(Code.QUERY_A0_IO_EXCEPTION,
                                "Get device A0 IO Exception", null);
                        reportError(error, false);
                    }
                    return;
                } else {
                    if (!state.isActive()) {
                        return;
                    }
                }

            }
            // The query carries the scan's device type, a new sequence number from SequenceUtils,
            // the byte 0xa0 and a 19-byte zero-filled body.
            A0Datagram datagram = new A0Datagram(
                    scanResult.getDeviceType(),
                    SequenceUtils.nextSequence(), (byte) 0xa0, new byte[19]);

            InstanceRequest parser = new InstanceRequest(A0Response.class);
            Request2 request2 = new Request2();

            // Built with setters; the request is encrypted, acknowledged, retried and given a
            // 10000 timeout.
            request2.setDeviceId(device.getDeviceID()).setCommandType((short) 0x20);
            request2.setCommandId((short) 0x8020);
            request2.setTimeout(10000).setRetryEnabled(true).setAckRequired(true);
            request2.setEncrypted(true).setPayload(datagram.toBytes());

            request2.setConnection(deviceChannel);
            request2.setResponseParser(parser);
            request2.send(null, new ResponseCallback() {

                @Override
                protected void onResponse(final Request2 request, final Response2 response) {

                    if (state.isActive()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (state.isActive()) {
                                    int resultCode = response.getCode();
                                    if (resultCode == 0) {
                                        A0Response payload = (A0Response) response.getPayload();
                                        // The reply supplies the type, but a different type
                                        // derived from the device SSID wins. For example, a
                                        // derived "0x12" has its prefix stripped to "12", and if
                                        // the reply says "13", "12" is stored.
                                        String type = ByteUtils.convert(payload.getTypeBytes());
                                        short subType = payload.getSubtype();

                                        // 如果不一致，根据wifi名称识别一次
                                        String devType = NetUtils.getDeviceType(device.getDeviceSSID());
                                        if (!TextUtils.isEmpty(devType)) {
                                            devType = devType.replace("0x", "");
                                            if (!TextUtils.isEmpty(devType) && !devType.equalsIgnoreCase(type)) {
                                                type = devType;
                                            }
                                        }

                                        device.setDeviceType(type);
                                        device.setDeviceSubtype(Short.toString(subType));

                                        FileLogger.info(TAG, String.format("Get device a0 info success, device type: %s subType: %s",
                                                device.getDeviceType(), device.getDeviceSubtype()));
                                        currentStep.succeed();

                                    } else if (1 == resultCode) {

                                        final MideaErrorMessage error = new MideaErrorMessage(Code.QUERY_A0_DATAGRAM_ILLEGAL,
                                                "Query A0 datagram illegal", null);
                                        reportError(error, false);

                                    } else if (2 == resultCode) {

                                        // IO errors rejoin the AP and query again while retries
                                        // remain. Once retries run out the error is final.
                                        if (currentStep.consumeRetry()) {
                                            FileLogger.info(TAG, "Get device a0 info failed ,retry it!");
                                            wifi.connect(configParams.deviceSSID, configParams.deviceSecurityParams,
                                                    configParams.devicePassword, null);
                                            handleGetBasicInfo();
                                        } else {
                                            final MideaErrorMessage error = new MideaErrorMessage(Code.QUERY_A0_IO_EXCEPTION,
                                                    "Query A0 IO Exception", null);
                                            reportError(error, false);
                                        }

                                    } else if (3 == resultCode) {

                                        // A timeout, code 3, is not treated as an error. The
                                        // subtype becomes "0", the type keeps its earlier value
                                        // and the step succeeds.
                                        device.setDeviceSubtype("0");
                                        FileLogger.info(TAG, String.format("Get device a0 info success, device type: %s subType: %s",
                                                device.getDeviceType(), device.getDeviceSubtype()));
                                        currentStep.succeed();

                                    } else if (4 == resultCode) {

                                        FileLogger.info(TAG, "Get device a0 info failed as response result illegal");
                                        final MideaErrorMessage error = new MideaErrorMessage(Code.QUERY_A0_RESPONSE_ILLEGAL,
                                                "Query A0 response illegal", null);
                                        reportError(error, false);

                                    } else {

                                        final MideaErrorMessage error = new MideaErrorMessage(Code.QUERY_A0_FAILED,
                                                "Query A0 failed", null);
                                        reportError(error, false);

                                    }
                                }
                            }
                        });

                    }
                }
            });
        }

        void handleWriteWifiConfig() {
            if (!state.isActive()) {
                return;
            }

            // Channel recovery works as in the other device-side steps: wait, then rejoin and
            // recurse while retries remain, else end with an IO error.
            if (deviceChannel == null || !deviceChannel.isConnected()) {
                if (!waitForDeviceChannel()) {

                    if (!state.isActive()) {
                        return;
                    }

                    if (currentStep.consumeRetry()) {
                        FileLogger.info(TAG, "Write wifi configuration failed ,retry it!");

                        wifi.connect(configParams.deviceSSID, configParams.deviceSecurityParams,
                                configParams.devicePassword, null);

                        handleWriteWifiConfig();
                    } else {
                        final MideaErrorMessage error = new MideaErrorMessage(Code.WRITE_WIFI_IO_EXCEPTION,
                                "Write wifi configuration IO Exception", null);
                        reportError(error, false);
                    }
                    return;
                } else {
                    if (!state.isActive()) {
                        return;
                    }
                }
            }

            // Reduces the router security string to the byte from securityCode. That byte is sent
            // with the router SSID and password.
            byte securityType = securityCode(configParams.routerSecurityParams);

            RouterWifiDatagram datagram = new RouterWifiDatagram(
                    configParams.routerSSID, configParams.routerPassword, securityType);

            // Encrypted, but no ack, retry or timeout is set here, so Request2's own defaults
            // apply. The reply is parsed as WifiConfigResponse.
            Request2 request = new Request2(device.getDeviceID(), (short) 0x68, (short) 0x8068, datagram.toBytes());
            request.setResponseParser(new InstanceRequest(WifiConfigResponse.class));

            request.setConnection(deviceChannel);
            request.setEncrypted(true);
            request.send(null, new ResponseCallback() {
                @Override
                protected void onResponse(Request2 request, final Response2 response) {

                    if (state.isActive()) {

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (state.isActive()) {

                                    int resultCode = response.getCode();
                                    // Transport success is not enough. The payload's own code must
                                    // also be 0, and any other payload code ends the task.
                                    if (resultCode == 0) {
                                        final WifiConfigResponse payload = (WifiConfigResponse) response.getPayload();

                                        if (payload.code == 0) {

                                            FileLogger.info(TAG, "Write wifi configuration success!");
                                            currentStep.succeed();
                                        } else {
                                            final MideaErrorMessage error = new MideaErrorMessage(Code.WRITE_WIFI_FAILED,
                                                    "Write wifi configuration return error", null);
                                            reportError(error, false);
                                        }
                                    } else if (1 == resultCode) {
                                        final MideaErrorMessage error = new MideaErrorMessage(Code.WRITE_WIFI_DATAGRAM_ILLEGAL,
                                                "Write wifi datagram illegal", null);
                                        reportError(error, false);
                                    } else if (2 == resultCode) {

                                        // IO errors and timeouts rejoin the device AP and resend
                                        // while retries remain. After that they are final.
                                        if (currentStep.consumeRetry()) {
                                            FileLogger.info(TAG, "Write wifi configuration failed ,retry it!");

                                            wifi.connect(configParams.deviceSSID, configParams.deviceSecurityParams,
                                                    configParams.devicePassword, null);
                                            handleWriteWifiConfig();
                                        } else {
                                            final MideaErrorMessage error = new MideaErrorMessage(Code.WRITE_WIFI_IO_EXCEPTION,
                                                    "Write wifi configuration IO Exception", null);
                                            reportError(error, false);
                                        }

                                    } else if (3 == resultCode) {

                                        if (currentStep.consumeRetry()) {
                                            FileLogger.info(TAG, "Write wifi configuration failed ,retry it!");
                                            wifi.connect(configParams.deviceSSID, configParams.deviceSecurityParams,
                                                    configParams.devicePassword, null);
                                            handleWriteWifiConfig();
                                        } else {
                                            final MideaErrorMessage error = new MideaErrorMessage(Code.WRITE_WIFI_TIMEOUT,
                                                    "Write wifi configuration timeout", null);
                                            reportError(error, false);
                                        }

                                    } else if (4 == resultCode) {

                                        final MideaErrorMessage error = new MideaErrorMessage(Code.WRITE_WIFI_RESPONSE_ILLEGAL,
                                                "Write wifi configuration response illegal", null);
                                        reportError(error, false);

                                    } else {

                                        final MideaErrorMessage error = new MideaErrorMessage(Code.WRITE_WIFI_FAILED,
                                                "Write wifi configuration failed", null);
                                        reportError(error, false);

                                    }
                                }
                            }
                        });
                    }
                }
            });
        }

        void handleSwitchSta() {
            if (!state.isActive()) {
                return;
            }

            if (deviceChannel == null || !deviceChannel.isConnected()) {
                if (!waitForDeviceChannel()) {

                    if (!state.isActive()) {
                        return;
                    }

                    if (currentStep.consumeRetry()) {
                        FileLogger.info(TAG, "Switch ap to sta failed ,retry it!");
                        wifi.connect(configParams.deviceSSID, configParams.deviceSecurityParams,
                                configParams.devicePassword, null);
                        handleSwitchSta();
                    } else {

                        final MideaErrorMessage error = new MideaErrorMessage(Code.SWITCH_STA_IO_EXCEPTION,
                                "Switch ap to sta IO Exception", null);
                        reportError(error, false);
                    }
                    return;
                } else {
                    if (!state.isActive()) {
                        return;
                    }
                }
            }

            // Sent unencrypted, with a freshly constructed SwitchStaDatagram, under the device ID
            // held at this point.
            SwitchStaDatagram datagram = new SwitchStaDatagram();
            Request2 request = new Request2(device.getDeviceID(), (short) 0x81, (short) 0x8081, datagram.toBytes());
            request.setConnection(deviceChannel);
            request.setResponseParser(new InstanceRequest(SwitchStaResponse.class));
            request.setEncrypted(false);

            request.send(null, new ResponseCallback() {
                @Override
                protected void onResponse(Request2 request, final Response2 response) {
                    if (state.isActive()) {

                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                if (state.isActive()) {
                                    int resultCode = response.getCode();
                                    if (resultCode == 0) {

                                        currentStep.succeed();

                                    } else {

                                        // A failure while the channel is down rejoins the device
                                        // AP and sends again. This path never calls consumeRetry,
                                        // so it repeats for as long as failures arrive with the
                                        // channel down. A failure while the channel is still up is
                                        // final.
                                        if (!deviceChannel.isConnected()) {
                                            FileLogger.info(TAG, "MideaDevice disconnected,but still do next task");

                                            wifi.connect(configParams.deviceSSID, configParams.deviceSecurityParams,
                                                    configParams.devicePassword, null);
                                            handleSwitchSta();
                                        } else {
                                            final MideaErrorMessage error = new MideaErrorMessage(Code.SWITCH_STA_IO_EXCEPTION,
                                                    "Switch ap to sta IO Exception", null);
                                            reportError(error, false);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }

        void handleReconnectRouter() {

            // The device channel is closed before the phone is sent back to the router, so the
            // link does not outlive the switch away from the device AP.
            if (deviceChannel != null) {
                deviceChannel.close();
            }

            // The result is mapped as for the first router connect. Here, however, every failure,
            // a wrong password included, is retryable.
            int result = wifi.connect(configParams.routerSSID, configParams.routerSecurityParams,
                    configParams.routerPassword, null);

            if (state.isActive()) {

                if (result == 0) {
                    if (state.isActive()) {
                        String bssid = null;
                        WifiInfo wifiInfo = wifi.getConnectionInfo();
                        if (wifiInfo != null) {
                            bssid = wifiInfo.getBSSID();
                        }
                        // Only the BSSID is refreshed here. The random code used by the router
                        // search was generated in start or CONNECT_ROUTER.
                        if (!TextUtils.isEmpty(bssid)) {
                            configParams.routerBSSID = bssid;
                        }
                        currentStep.succeed();
                    }
                } else {
                  //这一步已配网了，不在乎用的是什么网络，wifi/gsm都可以，都可以进行下一步
                    if (NetworkManager.getInstance().isConnected()) {
                        // Any working connection that NetworkManager reports, Wi-Fi or mobile, is
                        // enough to move on without parking.
                        FileLogger.info(TAG, "The network is connected (4G/wifi). we do next step");
                        currentStep.succeed();
                        return;
                    }
                    // The condition stores the router SSID but passes whenever NetworkManager
                    // reports a connection. Resume can therefore succeed over mobile data as well.
                    final NetworkCondition condition = new NetworkCondition(configParams.routerSSID); // wifi or gsm
                    condition.setCallback(new ConfigStepListener() {
                        @Override
                        public void onSuccess() {
                            String bssid = null;
                            WifiInfo wifiInfo = wifi.getConnectionInfo();
                            if (wifiInfo != null) {
                                bssid = wifiInfo.getBSSID();
                            }
                            if (!TextUtils.isEmpty(bssid)) {
                                configParams.routerBSSID = bssid;
                            }
                            currentStep.succeed();
                        }

                        @Override
                        public void onError(MideaErrorMessage error) {
                            reportError(error, true);
                        }
                    });

                    if (-3 == result) {
                        currentStep.condition = condition;
                        MideaErrorMessage message = new MideaErrorMessage(Code.RECONNECT_ROUTER_PASSWORD_WRONG,
                                "Reconnect router password wrong", null);
                        reportError(message, true);

                    } else if (-2 == result) {

                        currentStep.condition = condition;
                        MideaErrorMessage message = new MideaErrorMessage(Code.RECONNECT_ROUTER_TIMEOUT,
                                "Reconnect router timeout", null);
                        reportError(message, true);

                    } else {

                        currentStep.condition = condition;
                        MideaErrorMessage message = new MideaErrorMessage(Code.RECONNECT_ROUTER_FAILED,
                                "Reconnect router connect failed", null);
                        reportError(message, true);
                    }
                }
            }
        }

        void handleFindDeviceInRouter() {
            // Stored in deviceFinder so that release can cancel it.
            deviceFinder = new DeviceSearch();

            // The receive port is opened for the search, and both the completion and the error
            // callback close it.
            DeviceBroadcastManager.getInstance().startListenReceivePort();

            // 带随机码搜索
            deviceFinder.setContext(appContext)
                    .setDeviceSN(device.getDeviceSN())
                    .setRandomCode(configParams.randomCodeStr)
                    .setTimeout(MideaSDK.getInstance().getDeviceFindTime())
                    .setFilter(new DeviceScanner.DeviceScanFilter() {
                        @Override
                        public boolean matches(DeviceScanResult scanResult) {
                            // Only results carrying the device's serial match, ignoring case. That
                            // serial comes from the AP scan.
                            return scanResult.getDeviceSN().equalsIgnoreCase(device.getDeviceSN());
                        }
                    })
                    .setListener(new SearchEvents.DeviceSearchListener() {})
                    .setCallback(new MideaDataCallback<Object>() {
                        @Override
                        public void onComplete(final Object data) {

                            // The port is closed on whatever thread delivers the result. The merge
                            // itself runs on the config thread after the usual state checks.
                            DeviceBroadcastManager.getInstance().stopListenReceivePort();

                            if (state.isActive()) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (state.isActive()) {
                                            // A scan result overwrites ID and serial, fills type
                                            // and subtype only if they are still empty, sets the
                                            // protocol version, and replaces an SSID that is empty
                                            // or still ends in xxxx. When the scan's type is 0,
                                            // the type derived from the SSID is used instead.
                                            if (data instanceof DeviceScanResult) {
                                                FileLogger.info(TAG, "Find device in router success");
                                                DeviceScanResult scanResult = (DeviceScanResult) data;
                                                device.setDeviceID(scanResult.getDeviceID());
                                                device.setDeviceSN(scanResult.getDeviceSN());
                                                if (TextUtils.isEmpty(device.getDeviceType())) {
                                                    if (scanResult.getDeviceType() == 0) {
                                                        device.setDeviceType(NetUtils.getDeviceType(device.getDeviceSSID()));
                                                    } else {
                                                        device.setDeviceType(ByteUtils.convert(scanResult.getDeviceType()));
                                                    }
                                                }
                                                if (TextUtils.isEmpty(device.getDeviceSubtype())) {
                                                    device.setDeviceSubtype(Short.toString(scanResult.getDeviceSubType()));
                                                }

                                                device.setDeviceProtocolVersion(scanResult.getProtocolVersion());
                                                if (TextUtils.isEmpty(device.getDeviceSSID()) || device.getDeviceSSID().toLowerCase().endsWith("xxxx")) {
                                                    device.setDeviceSSID(scanResult.getDeviceSSID());
                                                }

                                            } else if (data instanceof MideaDevice) {

                                                if (device == null) {
                                                    device = (MideaDevice) data;

                                                } else {
                                                    // A device entity is merged field by field. The
                                                    // serial is always taken, and every other field only
                                                    // when it is non-empty, so blank values never erase
                                                    // what earlier steps stored.
                                                    device.setDeviceSN(((MideaDevice) data).getDeviceSN());

                                                    String deviceSSID = ((MideaDevice) data).getDeviceSSID();
                                                    if (!TextUtils.isEmpty(deviceSSID)) {
                                                        device.setDeviceSSID(deviceSSID);
                                                    }

                                                    String deviceType = ((MideaDevice) data).getDeviceType();
                                                    if (!TextUtils.isEmpty(deviceType)) {
                                                        device.setDeviceType(deviceType);
                                                    }

                                                    String deviceSub = ((MideaDevice) data).getDeviceSubtype();
                                                    if (!TextUtils.isEmpty(deviceSub)) {
                                                        device.setDeviceSubtype(deviceSub);
                                                    }

                                                    String deviceId = ((MideaDevice) data).getDeviceID();
                                                    if (!TextUtils.isEmpty(deviceId)) {
                                                        device.setDeviceID(deviceId);
                                                    }

                                                    String verificationCode = ((MideaDevice) data).getVerificationCode();
                                                    if (!TextUtils.isEmpty(verificationCode)) {
                                                        device.setVerificationCode(verificationCode);
                                                    }
                                                }

                                            } else {
                                                // Any other payload type is accepted as found and
                                                // only logged.
                                                FileLogger.info(TAG, "Find device in wan success");
                                            }
                                            // LocalManager receives the router credentials before
                                            // succeed. Because this is the last step, succeed
                                            // completes the task.
                                            LocalManager.getInstance().connectDevice(configParams.routerSSID, configParams.routerPassword);
                                            currentStep.succeed();
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(MideaErrorMessage error) {

                            DeviceBroadcastManager.getInstance().stopListenReceivePort();

                            if (state.isActive()) {
                                // This step is built with zero retries, so the first consumeRetry
                                // returns false and a search timeout ends the task.
                                if (currentStep.consumeRetry()) {
                                    FileLogger.warn(TAG, "Find device in router failed,retry it!");

                                } else {
                                    MideaErrorMessage message = new MideaErrorMessage(Code.FIND_DEVICE_TIMEOUT,
                                            "发现设备超时", null);
                                    reportError(message, false);
                                }
                            }
                        }
                    });
            deviceFinder.run();
        }

        boolean waitForDeviceChannel() {
            // Blocks the calling thread, normally the config thread, on a one-count latch until
            // the channel reports connected or error. A disconnect does not release the latch.
            // Both handlers remove the listener before counting down.
            final CountDownLatch latch = new CountDownLatch(1);
            final DeviceChannel.StateListener listener = new DeviceChannel.StateListener() {
                @Override
                public void onConnected(DeviceChannel channel) {
                    channel.removeStateListener(this);
                    latch.countDown();
                }

                @Override
                public void onError(DeviceChannel channel, int errorCode) {
                    channel.removeStateListener(this);
                    latch.countDown();
                }

                @Override
                public void onDisconnected(DeviceChannel channel) {
                    // ignore
                }
            };
            // A channel is created only if none exists, using the device's current serial and ID.
            // It connects to the address from the AP scan.
            if (deviceChannel == null) {
                deviceChannel = new DeviceChannel(device.getDeviceSN(), device.getDeviceID());
            }
            deviceChannel.addStateListener(listener);
            deviceChannel.connect(scanResult.getDeviceIP(), scanResult.getDevicePort());

            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The result comes from the channel's state, not from which callback fired.
            return deviceChannel.isConnected();
        }
    }

    /**
     * 新配网处理
     */
    private class ThirdGenStepHandler extends StepHandler {
        @Override
        public boolean handleMessage(Message msg) {
            // Devices on UDP versions 2 and 3 take a shorter path. WRITE_DEVICE_ID,
            // GET_DEVICE_BASIC_INFO and SWITCH_STA succeed at once, and the Wi-Fi settings go out
            // in WifiConfigDatagram.
            switch (currentStep.getStepName()) {
                case CONNECT_DEVICE:
                    // DeviceBroadcastManager's device scan is stopped before connecting.
                    // FIND_DEVICE_IN_ROUTER starts it again below.
                    DeviceBroadcastManager.getInstance().stopScanDevice();
                    handleConnectDevice();
                    break;

                case WRITE_DEVICE_ID:
                    currentStep.succeed();
                    break;

                case GET_DEVICE_BASIC_INFO:
                    currentStep.succeed();
                    break;

                case WRITE_WIFI_CONFIGURATION:
                    handleWriteWifiConfig();
                    break;

                case SWITCH_STA:
                    currentStep.succeed();
                    break;

                case RECONNECT_ROUTER:
                    handleReconnectRouter();
                    break;

                case FIND_DEVICE_IN_ROUTER:
                case FIND_DEVICE_IN_WAN:
                    // For this protocol the broadcast device scan runs alongside the router
                    // search.
                    DeviceBroadcastManager.getInstance().startScanDevice(appContext);
                    handleFindDeviceInRouter();
                    break;


            }

            return true;
        }

        @Override
        void handleWriteWifiConfig() {

            // Channel recovery follows the base write: wait, then rejoin and recurse while retries
            // remain, else end with an IO error.
            if (deviceChannel == null || !deviceChannel.isConnected()) {
                if (!waitForDeviceChannel()) {
                    if (!state.isActive()) {
                        return;
                    }

                    if (currentStep.consumeRetry()) {

                        FileLogger.info(TAG, "Write wifi configuration failed ,retry it!");
                        wifi.connect(configParams.deviceSSID, configParams.deviceSecurityParams,
                                configParams.devicePassword, null);
                        handleWriteWifiConfig();

                    } else {
                        final MideaErrorMessage error = new MideaErrorMessage(Code.WRITE_WIFI_IO_EXCEPTION,
                                "Write wifi configuration IO Exception", null);
                        reportError(error, false);
                    }

                    return;
                } else {
                    if (!state.isActive()) {
                        return;
                    }
                }
            }

            // The configured frequency is converted to a channel number. The extra-channel flag is
            // set only when the scan result has extras enabled and supports the extra channel.
            int frequency = NetworkInfoUtils.toChannel(configParams.frequency);
            boolean releaseEnabled = scanResult.isEnableExtra() && scanResult.isSupportExtraChannel();
            FileLogger.debug(TAG, "Ap config,Tcp write wifi configuration,The channel:" + frequency + " ,The freq:" + configParams.frequency);

            // Carries router SSID, password and BSSID, plus the random code array converted by
            // ByteUtils.convert. That array is whatever start or CONNECT_ROUTER last generated.
            WifiConfigDatagram datagram = new WifiConfigDatagram(configParams.routerSSID,
                    configParams.routerPassword, configParams.routerBSSID,
                    ByteUtils.convert(configParams.randomCodeArray), frequency, releaseEnabled);

            Request2 request = new Request2(device.getDeviceID(),
                    (short) 0x70, (short) 0x8070, datagram.toBytes());

            // Sent unencrypted, and the reply is parsed as WifiConfigAckResponse.
            request.setConnection(deviceChannel)
                    .setResponseParser(new InstanceRequest(WifiConfigAckResponse.class))
                    .setEncrypted(false);
            request.send(null, new ResponseCallback() {
                @Override
                protected void onResponse(Request2 request, final Response2 response) {
                    if (state.isActive()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                if (state.isActive()) {
                                    int resultCode = response.getCode();
                                    if (resultCode == 0) {

                                        FileLogger.info(TAG, "Write wifi config success");
                                        currentStep.succeed();

                                    } else {
                                        FileLogger.info(TAG, "Write wifi config failed");
                                        // Codes 2 and 3, which the other handlers retry as IO
                                        // error and timeout, count as success here, and the chain
                                        // moves on.
                                        if (2 == resultCode
                                                || 3 == resultCode) {
                                            currentStep.succeed();
                                        } else if (1 == resultCode) {

                                            final MideaErrorMessage error = new MideaErrorMessage(Code.WRITE_WIFI_DATAGRAM_ILLEGAL,
                                                    "Query A0 datagram illegal", null);
                                            reportError(error, false);

                                        } else if (4 == resultCode) {

                                            final MideaErrorMessage error = new MideaErrorMessage(Code.WRITE_WIFI_RESPONSE_ILLEGAL,
                                                    "Write wifi configuration response illegal", null);
                                            reportError(error, false);

                                        } else {

                                            final MideaErrorMessage error = new MideaErrorMessage(Code.WRITE_WIFI_FAILED,
                                                    "Write wifi configuration failed", null);
                                            reportError(error, false);
                                        }
                                    }
                                }

                            }
                        });
                    }
                }
            });

        }

    }

    /**
     * 老的配网处理
     */
    private class NormalStepHandler extends StepHandler {

        @Override
        public boolean handleMessage(Message msg) {

            // Devices on UDP versions 0 and 1 run every device-side step through the base
            // StepHandler methods.
            switch (currentStep.getStepName()) {
                case CONNECT_DEVICE:
                    handleConnectDevice();
                    break;

                case WRITE_DEVICE_ID:
                    handleWriteDeviceId();
                    break;

                case GET_DEVICE_BASIC_INFO:
                    handleGetBasicInfo();
                    break;

                case WRITE_WIFI_CONFIGURATION:
                    handleWriteWifiConfig();
                    break;

                case SWITCH_STA:
                    handleSwitchSta();
                    break;

                case RECONNECT_ROUTER:
                    handleReconnectRouter();
                    break;

                case FIND_DEVICE_IN_ROUTER:
                    handleFindDeviceInRouter();
                    break;
            }

            return true;
        }
    }

    /**
     * A parked step's test for resume. setCallback must be called before check, because check
     * posts a runnable that calls the callback.
     */
    private abstract class StepCondition {
        protected ConfigStepListener callback;

        public void setCallback(ConfigStepListener callback) {
            this.callback = callback;
        }

        public abstract boolean isSatisfied();

        /**
         * isSatisfied runs on the calling thread, the config thread while it handles
         * MSG_CHECK_STEP. The outcome is posted to handler, so the listener runs as a separate
         * message.
         */
        public final void check() {
            if (isSatisfied()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            } else {
                final MideaErrorMessage failure = failure();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(failure);
                    }
                });
            }
        }

        /**
         * The error depends on the step that is current when check runs. Every step not listed
         * here, such as RECONNECT_ROUTER, gets the reconnect-router failure.
         */
        private MideaErrorMessage failure() {
            switch (currentStep.getStepName()) {
                case ENABLE_WIFI:
                    return new MideaErrorMessage(Code.ENABLE_WIFI_TIMEOUT);
                case CONNECT_ROUTER:
                    return new MideaErrorMessage(Code.ROUTER_CONNECT_FAILED);
                case CONNECT_DEVICE_AP:
                    return new MideaErrorMessage(Code.DEVICE_AP_CONNECT_FAILED);
                case FIND_DEVICE_IN_AP:
                    return new MideaErrorMessage(Code.FIND_DEVICE_IN_AP_TIMEOUT);
                case CONNECT_DEVICE:
                    return new MideaErrorMessage(Code.DEVICE_CONNECT_FAILED);
                default:
                    return new MideaErrorMessage(Code.RECONNECT_ROUTER_FAILED);
            }
        }
    }

    private class NetworkCondition extends StepCondition {
        /**
         * Stored but not read by isSatisfied.
         */
        private final String ssid;

        NetworkCondition(String ssid) {
            this.ssid = ssid;
        }

        @Override
        public boolean isSatisfied() {

            //这里无论是连接wifi/ 还是4G都认为网络是连通,不在乎用的是什么网络，都可以进行下一步
            return NetworkManager.getInstance().isConnected();
        }
    }

    private class SsidCondition extends StepCondition {
        private final String ssid;

        SsidCondition(String ssid) {
            this.ssid = ssid;
        }

        @Override
        public boolean isSatisfied() {
            // Stays false when there is no connection info or the SSID is empty.
            boolean isSatisfied = false;
            WifiInfo wifiInfo = wifi.getConnectionInfo();

            if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getSSID())) {
                // Both names pass through NetUtils.stripQuotes and are lower-cased, so the match
                // ignores case.
                String currentSsid = NetUtils.stripQuotes(wifiInfo.getSSID()).toLowerCase();
                String targetSsid = NetUtils.stripQuotes(ssid).toLowerCase();

                // Example: the target "dev_ab_xxxx" keeps everything up to its last underscore,
                // "dev_ab_", so a current "dev_ab_9f3c" passes. A target without an underscore
                // yields an empty prefix, and every current SSID starts with it.
                if (targetSsid.endsWith("xxxx")) {
                    // 模糊匹配：只比较最后一个下划线及之前的前缀
                    isSatisfied = currentSsid.startsWith(targetSsid.substring(0,
                            targetSsid.lastIndexOf("_") + 1));
                } else {
                    isSatisfied = currentSsid.equals(targetSsid);
                }
            }
            return isSatisfied;
        }
    }

    /**
     * 配网步骤定义
     */
    private class ApConfigStep extends DeviceConfigStep {

        ApConfigStep(MideaConfigStepName stepName, int retries) {

            // Step number and total begin at 0; assignStepIndex and setTotalSteps set them after
            // the chain is linked.
            super(0, 0, stepName);
            retryCount = retries;
            mideaDevice = device;
        }

        /**
         * Remaining retries. consumeRetry decrements it and never leaves it below zero.
         */
        int retryCount;
        ApConfigStep next;
        /**
         * Set when the step parks on a retryable error and read by check on resume. Nothing clears
         * it, so a later resume tests the same condition again.
         */
        StepCondition condition;

        /**
         * Recursive numbering: the step it is called on gets start + 1, its next gets the number
         * after that, and so on. The last step's number is returned as the total.
         */
        int assignStepIndex(int start) {
            step = start + 1;
            return next == null ? step : next.assignStepIndex(step);
        }

        /**
         * With no condition parked, resume simply advances past the step.
         */
        void check() {
            if (condition == null) {
                succeed();
            } else {
                condition.check();
            }
        }

        void setTotalSteps(int steps) {
            total = steps;

            if (next != null) {
                next.setTotalSteps(total);
            }
        }

        /**
         * Starting from 2, successive calls return true, true, then false, and the count ends at
         * 0. Starting from 0, the first call already returns false.
         */
        boolean consumeRetry() {
            boolean result = true;
            retryCount--;

            if (retryCount < 0) {
                retryCount = 0;
                result = false;
            }

            return result;
        }

        void succeed() {

            // Locks the task itself, the same lock held by start, stop, resume, reportError and
            // onConfigComplete, so advancing cannot interleave with them.
            synchronized (DeviceApConfigTask.this) {
                FileLogger.info(TAG, "Ap config step " + getStepName()+ " success");

                if (next == null) {
                    onConfigComplete();
                } else {
                    // The next step is queued rather than called, so the current handler call
                    // returns before the next step begins.
                    Message message = handler.obtainMessage(MSG_KICKOFF_STEP, next);
                    handler.sendMessage(message);
                }
            }
        }

        @Override
        public String toString() {
            return "ApConfigStep{" +
                    "step=" + step +
                    ", total=" + total +
                    ", stepName=" + stepName +
                    '}';
        }
    }

}
