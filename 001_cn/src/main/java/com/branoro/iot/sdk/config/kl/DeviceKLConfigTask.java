/*
 * Runs a three-step configuration: join the router, broadcast the router SSID, password and random
 * code, then search the network for the device whose scan result matches the user's input. Each
 * step is a ConfigStep linked into a fixed chain. start posts message 1 with the first step to a
 * private HandlerThread, the handler dispatches on the step name, and proceed either posts the
 * next step or calls notifyComplete after the last one. Progress, errors and the finished device
 * go to the caller's callback through callbackHandler. A retryable error leaves the task waiting,
 * and resume then posts message 2 to re-execute the current step, through its guard if one was
 * installed. The state, currentStep and configParams fields are shared between the caller's thread
 * and the config thread.
 */
package com.branoro.iot.sdk.config.kl;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.branoro.iot.sdk.ConfigStepListener;
import com.branoro.iot.sdk.MideaDataCallback;
import com.branoro.iot.sdk.MideaProgressCallback;
import com.branoro.iot.sdk.common.ErrorCodes;
import com.branoro.iot.sdk.common.utils.ByteUtils;
import com.branoro.iot.sdk.common.utils.FileLogger;
import com.branoro.iot.sdk.common.utils.NetUtils;
import com.branoro.iot.sdk.config.BaseConfigTask;
import com.branoro.iot.sdk.config.ConfigState;
import com.branoro.iot.sdk.config.DeviceConfigParams;
import com.branoro.iot.sdk.config.DeviceConfigStep;
import com.branoro.iot.sdk.config.RandomCodeGenerator;
import com.branoro.iot.sdk.config.search.DeviceSearch;
import com.branoro.iot.sdk.config.search.filter.DeviceScanFilter;
import com.branoro.iot.sdk.entity.MideaConfigStepName;
import com.branoro.iot.sdk.entity.MideaDevice;
import com.branoro.iot.sdk.entity.MideaErrorMessage;
import com.branoro.iot.sdk.local.LocalManager;
import com.branoro.iot.sdk.local.broadcast.BroadcastSender;
import com.branoro.iot.sdk.local.broadcast.DeviceBroadcastManager;
import com.branoro.iot.sdk.local.broadcast.DeviceScanResult;

/**
 * KL设备配置任务
 */

public class DeviceKLConfigTask extends BaseConfigTask {

    /**
     * Bound to the dedicated ConfigThread, so the step handlers and the guard results posted by
     * runAction all execute there, one at a time and in order.
     */
    private Handler handler;
    private BroadcastSender broadcastManager;
    private MideaDevice device;
    private Context appContext;
    private DeviceKLConfigParams configParams;
    /**
     * Written by start on the caller's thread and by the handler thread as each step message
     * arrives, hence volatile.
     */
    private volatile ConfigStep currentStep;

    /**
     * The thread and handler are created once per task and are never restarted. Because cleanup
     * quits the looper, one instance serves a single run, and start enforces this by accepting
     * only the idle state.
     */
    public DeviceKLConfigTask() {
        HandlerThread configThread = new HandlerThread("ConfigThread");
        configThread.start();
        handler = new Handler(configThread.getLooper(), new ConfigMessageHandler());
        broadcastManager = new BroadcastSender();
        state = ConfigState.STATE_IDLE;
    }

    /**
     * Decides whether a scanned device is the one being configured, based on its UDP version.
     * Version 0 compares full SSIDs only. Versions 1 to 3 compare the random code when the user
     * gave no SSID, type plus random code when the SSID ends in xxxx, and the full SSID otherwise.
     * Any other version, or a missing input on either side, yields false.
     */
    private class ScanResultMatcher implements DeviceScanFilter {

        @Override
        public boolean accept(DeviceScanResult scanResult) {
            switch (scanResult.getUdpVersion()) {
                case 0:
                    //一代设备
                    FileLogger.debug("Find first generation device in LAN");

                    if (!TextUtils.isEmpty(configParams.deviceSSID) &&
                            !TextUtils.isEmpty(scanResult.getDeviceSSID())) {

                        FileLogger.info("User device SSID: " + configParams.deviceSSID
                                + " scan device type: " + scanResult.getDeviceSSID());

                        // Case-insensitive, so user input Dev_AB12 matches a scanned dev_ab12.
                        return configParams.deviceSSID.equalsIgnoreCase(scanResult.getDeviceSSID());
                    }

                    break;
                case 1:
                    //二代设备
                    FileLogger.info("Find second generation device in LAN");

                    String userSsidPrefix = configParams.randomCodeStr;
                    String scanSsidPrefix = scanResult.getRandomCode();
                    //设备SSID为空,仅通过随机码比对
                    if (TextUtils.isEmpty(configParams.deviceSSID)) {

                        if (!TextUtils.isEmpty(userSsidPrefix) && !TextUtils.isEmpty(scanSsidPrefix)) {

                            FileLogger.info("User random str: " + userSsidPrefix + " scan random str: " + scanSsidPrefix);

                            // This generation compares only a four-character prefix: a user code
                            // starting A1B2 matches a scanned code starting a1b2, whatever
                            // follows.
                            return userSsidPrefix.substring(0, 4)
                                    .equalsIgnoreCase(scanResult.getRandomCode().substring(0, 4));
                        }

                    } else if (configParams.deviceSSID.toLowerCase().endsWith("xxxx")) {
                        //用户输入的SSID末尾为"xxxx"
                        if (!TextUtils.isEmpty(userSsidPrefix) && !TextUtils.isEmpty(scanSsidPrefix)) {

                            // NetUtils.getDeviceType is applied to both SSIDs; if the user's SSID
                            // yields no type, matching falls back to the random-code prefix alone.
                            String userInType = NetUtils.getDeviceType(configParams.deviceSSID);
                            String scanType = NetUtils.getDeviceType(scanResult.getDeviceSSID());

                            FileLogger.info("User device type: " + userInType + " scan device type: " + scanType);

                            if (TextUtils.isEmpty(userInType)) {
                                //用户输入的末尾为XXXX,但未输入设备类型,仅通过SSID随机数比对
                                return userSsidPrefix.substring(0, 4)
                                        .equalsIgnoreCase(scanResult.getRandomCode().substring(0, 4));
                            }

                            FileLogger.info("User random str: " + userSsidPrefix + " scan random str: " + scanSsidPrefix);

                            boolean typeEquals = userInType.equalsIgnoreCase(scanType);
                            // Both the type and the random-code prefix must agree; a matching type
                            // with a different code is rejected.
                            boolean randomCodeEquals = !TextUtils.isEmpty(userSsidPrefix) && userSsidPrefix.substring(0, 4)
                                    .equalsIgnoreCase(scanSsidPrefix.substring(0, 4));
                            return typeEquals && randomCodeEquals;
                        }
                    } else {
                        //用户输入的有完整的SSID
                        FileLogger.info("User device SSID: " + configParams.deviceSSID
                                + " scan device type: " + scanResult.getDeviceSSID());

                        return configParams.deviceSSID.equalsIgnoreCase(scanResult.getDeviceSSID());
                    }
                    break;
                case 2:
                case 3:
                    //三代设备
                    FileLogger.debug("Find third generation device in LAN");

                    userSsidPrefix = configParams.randomCodeStr;
                    scanSsidPrefix = scanResult.getRandomCode();
                    if (TextUtils.isEmpty(configParams.deviceSSID)) {
                        if (!TextUtils.isEmpty(userSsidPrefix) && !TextUtils.isEmpty(scanSsidPrefix)) {

                            FileLogger.info("User random str: " + userSsidPrefix + " scan random str: " + scanSsidPrefix);
                            //用户的随机码和扫描结果的随机码匹配
                            return userSsidPrefix.equalsIgnoreCase(scanResult.getRandomCode());
                        }
                    } else if (configParams.deviceSSID.toLowerCase().endsWith("xxxx")) {

                        if (!TextUtils.isEmpty(userSsidPrefix) && !TextUtils.isEmpty(scanSsidPrefix)) {
                            String userInType = NetUtils.getDeviceType(configParams.deviceSSID);
                            String scanType = NetUtils.getDeviceType(scanResult.getDeviceSSID());

                            FileLogger.info("User device type: " + userInType + " scan device type: " + scanType);

                            if (TextUtils.isEmpty(userInType)) {
                                //用户输入的末尾为XXXX,但未输入设备类型,仅通过SSID随机数比对
                                return userSsidPrefix.equalsIgnoreCase(scanResult.getRandomCode());
                            }

                            FileLogger.info("User random str: " + userSsidPrefix + " scan random str: " + scanSsidPrefix);

                            boolean typeEquals = userInType.equalsIgnoreCase(scanType);
                            boolean randomCodeEquals = scanResult.getRandomCode().equalsIgnoreCase(userSsidPrefix);
                            return typeEquals && randomCodeEquals;
                        }
                    } else {
                        //用户输入的有完整的SSID
                        FileLogger.info("User device SSID: " + configParams.deviceSSID
                                + " scan device type: " + scanResult.getDeviceSSID());

                        return configParams.deviceSSID.equalsIgnoreCase(scanResult.getDeviceSSID());
                    }

                    break;
                default:
                    // Unknown UDP versions never match.
                    return false;
            }
            return false;
        }
    }

    /**
     * Guard that re-checks a condition when a waiting step is resumed. runAction posts either
     * onSuccess or onError(null) to the config handler, so the listener runs on the config thread
     * after the current message has finished. The listener must be set before runAction is called.
     */
    private abstract class ConditionalAction {

        protected ConfigStepListener listener;

        public void setListener(ConfigStepListener listener) {
            this.listener = listener;
        }

        public abstract boolean checkCondition();

        public final void runAction() {
            if (checkCondition()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess();
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(null);
                    }
                });
            }
        }
    }

    /**
     * Installed after a failed router join, to check on resume whether the phone is on the
     * requested network anyway; both names are compared with quotes stripped and in lower case.
     */
    private class SsidMatchChecker extends ConditionalAction {

        private final String ssid;

        SsidMatchChecker(String ssid) {
            super();
            this.ssid = ssid;
        }

        @Override
        public boolean checkCondition() {
            boolean result = false;
            String targetSsid;
            String currentSsid;
            // With no connection info or an empty SSID, the result stays false.
            WifiInfo currentWifiInfo = wifi.getConnectionInfo();
            if (null != currentWifiInfo && !TextUtils.isEmpty(currentWifiInfo.getSSID())) {
                currentSsid = NetUtils.stripQuotes(currentWifiInfo.getSSID()).toLowerCase();
                targetSsid = NetUtils.stripQuotes(ssid).toLowerCase();
                // A target ending in xxxx is treated as a pattern: the part up to and including
                // the last underscore must prefix the current SSID. For example, router_xxxx
                // becomes router_ and matches router_5g3a. With no underscore, the prefix is empty
                // and any connected SSID passes.
                if (targetSsid.endsWith("xxxx")) {
                    //SSID末尾为xxxx,如 Router_xxxx,比较SSID前缀
                    targetSsid = targetSsid.substring(0, targetSsid.lastIndexOf("_") + 1);
                    result = currentSsid.startsWith(targetSsid);
                } else {
                    //SSID为全称
                    result = currentSsid.equals(targetSsid);
                }
            }

            return result;
        }
    }

    /**
     * One link in the step chain. The inherited step and total are filled in by advance and
     * setTotal. A guard, when set, replaces the step's plain proceed on resume with a condition
     * check.
     */
    private class ConfigStep extends DeviceConfigStep {

        int retryCount;
        ConditionalAction guard;
        ConfigStep nextStep;

        private ConfigStep(MideaConfigStepName stepName, int retryCount) {
            super(0, 0, stepName);
            this.retryCount = retryCount;
        }

        /**
         * Numbers this step and every following one recursively, and returns the last number,
         * which is the step count: advance(0) on the three-step chain sets 1, 2 and 3 and returns
         * 3.
         */
        int advance(int prev) {
            this.step = prev + 1;
            return nextStep == null ? this.step : nextStep.advance(this.step);
        }

        /**
         * Called on resume through message 2. With no guard, the step is treated as done and the
         * chain moves on; with a guard, the guard's outcome decides between proceed and an error.
         */
        void execute() {
            if (guard == null) {
                proceed();
            } else {
                guard.runAction();
            }
        }

        /**
         * Pushes the same total down the whole chain, so every progress update reports the same
         * step count.
         */
        void setTotal(int total) {
            this.total = total;
            if (nextStep != null) {
                nextStep.setTotal(total);
            }
        }

        /**
         * Decrements the count and reports whether a retry was left. With retryCount 0, the first
         * call returns false and the count is clamped back to 0 rather than going negative.
         */
        boolean consumeRetry() {
            this.retryCount--;
            if (retryCount < 0) {
                retryCount = 0;
                return false;
            }
            return true;
        }

        /**
         * Synchronized on the task, so moving to the next step or to completion cannot interleave
         * with start, stop, resume or the notify methods.
         */
        void proceed() {
            synchronized (DeviceKLConfigTask.this) {
                if (nextStep == null) {
                    notifyComplete();
                } else {
                    Message message = DeviceKLConfigTask.this.handler.obtainMessage(1, nextStep);
                    DeviceKLConfigTask.this.handler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Message 1 carries the step to run and makes it current; message 2 re-executes the current
     * step after resume. Any message that arrives while the task is not running is dropped and
     * reported as unhandled.
     */
    private class ConfigMessageHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {

            if (!state.isRunning()) {
                return false;
            }

            switch (msg.what) {
                case 1: {

                    currentStep = (ConfigStep) msg.obj;
                    // Progress is reported before the step's work begins, so the callback sees
                    // each step as it starts.
                    notifyStepUpdate(currentStep);

                    switch (currentStep.getStepName()) {
                        case CONNECT_ROUTER:
                            handleRouterConnect();
                            break;
                        case SEND_MSC_BROADCAST:
                            handleSendBroadcast();
                            break;
                        case FIND_DEVICE_IN_ROUTER:
                            handleFindDevice();
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 2: {
                    if (state.isRunning()) {
                        currentStep.execute();
                    }
                    break;
                }
                default:
                    break;
            }
            return true;
        }

        private void handleRouterConnect() {
            // An empty security string, or any value containing eap, ends the run with a
            // non-retryable error before a connection is attempted.
            if (TextUtils.isEmpty(configParams.routerSecurityParams)
                    || configParams.routerSecurityParams.toLowerCase().contains("eap")) {
                FileLogger.warn("Router security type unsupported: " + configParams.routerSecurityParams);
                MideaErrorMessage error = new MideaErrorMessage(ErrorCodes.ErrorCode.SECURITY_TYPE_UNSUPPORTED,
                        "Router security type unsupported", null);
                notifyError(error, false);
                return;
            }

            // A return of 0 counts as connected; the other codes choose the error reported below.
            int errorCode = wifi.connect(configParams.routerSSID,
                    configParams.routerSecurityParams, configParams.routerPassword, null);
            // The task may have been stopped during the connection attempt, in which case nothing
            // more is reported.
            if (state.isRunning()) {
                if (errorCode == 0) {
                    WifiInfo wifiInfo = wifi.getConnectionInfo();
                    String targetBssid = null;
                    if (null != wifiInfo) {
                        targetBssid = wifiInfo.getBSSID();
                    }

                    if (!TextUtils.isEmpty(targetBssid)) {
                        // The BSSID of the network actually joined replaces the supplied one,
                        // because the broadcast step derives the random code from it.
                        configParams.routerBSSID = targetBssid;
                    }

                    currentStep.proceed();
                } else {
                    // The guard is installed before the error is reported. If the user resumes,
                    // the step succeeds when the phone is by then on the router's SSID; otherwise
                    // the run reports a retryable router-connect error.
                    SsidMatchChecker checker = new SsidMatchChecker(configParams.routerSSID);
                    currentStep.guard = checker;
                    checker.setListener(new ConfigStepListener() {
                        @Override
                        public void onSuccess() {
                            WifiInfo wifiInfo = wifi.getConnectionInfo();
                            String targetBssid = null;
                            if (null != wifiInfo) {
                                targetBssid = wifiInfo.getBSSID();
                            }

                            if (!TextUtils.isEmpty(targetBssid)) {
                                configParams.routerBSSID = targetBssid;
                            }
                            currentStep.proceed();
                        }

                        @Override
                        public void onError(MideaErrorMessage error) {
                            notifyError(new MideaErrorMessage(ErrorCodes.ErrorCode.ROUTER_CONNECT_FAILED,
                                    "Router connect failed", null), true);
                        }
                    });

                    // Code -3 ends the run with a non-retryable password error. Code -2 and any
                    // other failure leave the task waiting, so that resume can re-check the
                    // connection through the guard.
                    if (-3 == errorCode) {
                        // 密码错误
                        MideaErrorMessage error = new MideaErrorMessage(ErrorCodes.ErrorCode.ROUTER_PASSWORD_WRONG,
                                "Router password wrong", null);
                        notifyError(error, false);
                    } else if (-2 == errorCode) {
                        MideaErrorMessage error = new MideaErrorMessage(ErrorCodes.ErrorCode.ROUTER_AUTH_ERROR,
                                "Router password wrong", null);
                        notifyError(error, true);
                    } else {
                        MideaErrorMessage error = new MideaErrorMessage(ErrorCodes.ErrorCode.ROUTER_CONNECT_FAILED,
                                "Router connect failed", null);
                        notifyError(error, true);
                    }
                }
            }
        }

        /**
         * Regenerates the random code from the BSSID learned in the previous step and the
         * password, then starts broadcasting. Any exception ends the run with a non-retryable
         * error.
         */
        private void handleSendBroadcast() {
            try {
                //生成随机值
                configParams.setRandomCodeArray(RandomCodeGenerator.getInstance()
                        .generate(configParams.routerBSSID, configParams.routerPassword));
                // Broadcasting keeps going after proceed; cleanup stops it when the run ends or is
                // stopped.
                broadcastManager.start(configParams.routerSSID, configParams.routerPassword, configParams.randomCodeArray);
                currentStep.proceed();
            } catch (Exception e) {
                e.printStackTrace();
                MideaErrorMessage error = new MideaErrorMessage(ErrorCodes.ErrorCode.SEND_BROADCAST_FAILED, e.getMessage(), e);
                notifyError(error, false);
            }
        }

        /**
         * Searches for up to 90 seconds using the device SN, the random code string and
         * ScanResultMatcher, while listening on the local receive port. Both callbacks stop that
         * listener first, and only then check whether the task is still running.
         */
        private void handleFindDevice() {
            DeviceSearch lanDeviceSearch = new DeviceSearch();
            lanDeviceSearch.setContext(appContext).setDeviceSN(device.getDeviceSN())
                    .setRandomCode(configParams.randomCodeStr).setTimeout(90 * 1000)
                    .setScanFilter(new ScanResultMatcher())
                    .setCallback(new MideaDataCallback<Object>() {
                        @Override
                        public void onComplete(Object data) {

                            //停止监听本地设备信息
                            DeviceBroadcastManager.getInstance().stopListenReceivePort();

                            if (!state.isRunning()) {
                                //配置任务已停止,不需要处理
                                return;
                            }

                            if (data instanceof DeviceScanResult) {
                                FileLogger.info("Find device in router success");
                                //局域网发现设备
                                DeviceScanResult scanResult = (DeviceScanResult) data;
                                // Fills in the device from the scan. Type and subtype are set only
                                // when empty: a scanned type of 0 falls back to the type taken
                                // from the SSID, and any other value becomes its hex string.
                                device.setDeviceID(scanResult.getDeviceID());
                                device.setDeviceSN(scanResult.getDeviceSN());
                                if (TextUtils.isEmpty(device.getDeviceType())) {
                                    if (scanResult.getDeviceType() == 0) {
                                        device.setDeviceType(NetUtils.getDeviceType(device.getDeviceSSID()));
                                    } else {
                                        device.setDeviceType(ByteUtils.toHexString(scanResult.getDeviceType()));
                                    }
                                }

                                if (TextUtils.isEmpty(device.getDeviceSubtype())) {
                                    device.setDeviceSubtype(Short.toString(scanResult.getDeviceSubType()));
                                }

                                device.setDeviceProtocolVersion(scanResult.getProtocolVersion());
                                if (TextUtils.isEmpty(device.getDeviceSSID())) {
                                    device.setDeviceSSID(scanResult.getDeviceSSID());
                                }
                            } else if (data instanceof MideaDevice) {
                                MideaDevice device1 = (MideaDevice) data;
                                device.setDeviceID(device1.getDeviceID());
                                device.setVerificationCode(device1.getVerificationCode());
                            } else {
                                FileLogger.info("Find device in wan success");
                            }

                            // Before the final proceed, LocalManager is asked to connect using the
                            // router credentials.
                            LocalManager.getInstance().connectDevice(configParams.routerSSID, configParams.routerPassword);
                            currentStep.proceed();
                        }

                        @Override
                        public void onError(MideaErrorMessage error) {
                            //停止监听本地设备信息
                            DeviceBroadcastManager.getInstance().stopListenReceivePort();

                            //配置任务已停止,不需要处理
                            if (!state.isRunning()) {
                                return;
                            }

                            // Each step is created with retryCount 0, so the first failure here
                            // ends the run with a non-retryable timeout; with a retry left, the
                            // failure is only logged.
                            if (currentStep.consumeRetry()) {
                                FileLogger.warn("Find device in router failed,retry it!");

                            } else {
                                error = new MideaErrorMessage(ErrorCodes.ErrorCode.FIND_DEVICE_TIMEOUT, "Find device in router timeout!", null);
                                notifyError(error, false);
                            }
                        }
                    });

            //开启监听本地设备信息
            DeviceBroadcastManager.getInstance().startListenReceivePort();
            lanDeviceSearch.run();
        }
    }

    /**
     * Delivered on callbackHandler. The callback is read once here, so the update goes to the
     * callback that was current when it was posted.
     */
    private synchronized void notifyStepUpdate(ConfigStep stepRecord) {
        FileLogger.info("Device kl config step update: " + stepRecord.getStepName());
        final MideaProgressCallback callback = getCallback();
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onProgressUpdate(stepRecord);
                }
            }
        });
    }

    /**
     * With retry, the state moves to waiting and resources are kept so resume can continue.
     * Without it, the state moves to error and cleanup runs. The callback is told in both cases.
     */
    private synchronized void notifyError(final MideaErrorMessage error, boolean retry) {
        FileLogger.info("Device kl config step " + currentStep.getStepName() + "failed: " + error.toString());
        state = retry ? ConfigState.STATE_WAITING : ConfigState.STATE_ERROR;
        final MideaProgressCallback callback = getCallback();
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onError(error);
                }
            }
        });

        if (!retry) {
            cleanup();
        }
    }

    /**
     * Marks the run complete and delivers the configured device through callbackHandler. cleanup
     * stops the broadcast and quits the config thread's looper.
     */
    private synchronized void notifyComplete() {
        FileLogger.info("Device kl config step complete ");
        state = ConfigState.STATE_COMPLETE;
        final MideaProgressCallback callback = getCallback();
        cleanup();
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onComplete(device);
                }
            }
        });
        cleanup();
    }

    @Override
    public synchronized void resume() {
        // Only a task left waiting by a retryable error can resume; message 2 then re-executes
        // currentStep through execute.
        if (ConfigState.STATE_WAITING != state) {
            throw new IllegalStateException("MideaDevice kl config is not waiting,can not resume it!");
        }
        FileLogger.info("Resume KL configuration!");
        state = ConfigState.STATE_RUNNING;
        handler.sendEmptyMessage(2);
    }

    @Override
    public synchronized void start(DeviceConfigParams params,
                                   MideaProgressCallback<MideaDevice, DeviceConfigStep> callback) {
        // A task runs only once; any state other than idle throws.
        if (ConfigState.STATE_IDLE != state) {
            throw new IllegalStateException("Config task has been stopped and destroyed!");
        }

        FileLogger.info("Start KL configuration: " + params.toString());

        appContext = params.getContext().getApplicationContext();
        configParams = (DeviceKLConfigParams) params;

        // With a password, the random code is generated up front from the supplied BSSID. With
        // none, the password becomes an empty string, so later steps never see null. The code is
        // generated again during broadcasting, once the real BSSID is known.
        if (!TextUtils.isEmpty(configParams.routerPassword)) {
            //生成随机值
            configParams.setRandomCodeArray(RandomCodeGenerator.getInstance()
                    .generate(configParams.routerBSSID, configParams.routerPassword));

        } else {
            configParams.routerPassword = "";
        }

        device = new MideaDevice();
        device.setDeviceSSID(configParams.deviceSSID);

        setCallback(callback);
        //标记任务为开始状态,接受消息
        state = ConfigState.STATE_RUNNING;

        //连接路由器
        ConfigStep connectRouter = new ConfigStep(MideaConfigStepName.CONNECT_ROUTER, 0);
        //发送MSC广播
        ConfigStep sendBroadcast = new ConfigStep(MideaConfigStepName.SEND_MSC_BROADCAST, 0);
        //查找设备
        ConfigStep findDevice = new ConfigStep(MideaConfigStepName.FIND_DEVICE_IN_ROUTER, 0);

        // The chain order is fixed: connect, then broadcast, then find.
        connectRouter.nextStep = sendBroadcast;
        sendBroadcast.nextStep = findDevice;

        currentStep = connectRouter;
        // advance(0) numbers the steps 1 to 3 and returns 3, which setTotal then copies to every
        // step.
        currentStep.setTotal(currentStep.advance(0));
        // The state was set to running above, before this post, because the handler drops messages
        // while the task is not running.
        Message msg = handler.obtainMessage(1, currentStep);
        handler.sendMessage(msg);
    }

    @Override
    public synchronized void stop() {
        FileLogger.info("Stop KL configuration!");
        // The stopped state makes the handler and the search callbacks ignore any further work.
        state = ConfigState.STATE_STOPPED;
        cleanup();
    }

    @Override
    protected void cleanup() {
        if (broadcastManager != null) {
            broadcastManager.stop();
        }

        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.getLooper().quit();
        }

        super.cleanup();
    }
}
