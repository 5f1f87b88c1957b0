/*
 * Runs one Wi-Fi provisioning session for a device. The constructor copies the activation
 * parameters and builds a product filter list, a countdown timer, a UDP config thread and two UDP
 * observers. startActivate checks the SSID and that the active network is Wi-Fi, then starts the
 * Wi-Fi config task, the UDP thread and both observers. The first scan reply that passes
 * handleScanInfo's filters starts a password-setting task. A successful password result goes
 * through getToken, which builds and submits a DeviceModel. The started, finished and cancelled
 * flags are shared by the timer, the observers and stopActivate, and stopActivate tears down every
 * running part.
 */
package app.device.activate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.dradafen.sdk.activate.ActivateParameters;
import com.dradafen.sdk.activate.IActivateListener;
import com.dradafen.sdk.activate.IDeviceActivator;
import com.dradafen.smart.activate.DeviceConfigError;
import com.dradafen.smart.bean.request.DeviceScanInfo;
import com.dradafen.smart.common.WiFiUtil;
import com.dradafen.smart.manager.cmd.type.WirelessType;
import com.dradafen.smart.manager.device.syconfig.model.QRInfo;
import com.dradafen.smart.manager.device.syconfig.model.SetPwdResult;
import com.dradafen.smart.manager.model.DeviceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.config.core.touch.TouchTask;
import app.config.core.touch.mqtt.MqttConfig;
import app.sdk.SmartSdk;
import app.device.add.DeviceAddHttpManager;
import app.smart.sdk.manager.device.product.ProductManager;
import app.device.scan.ScanWifiDeviceUtil;
import app.smart.sdk.manager.udp.receiver.UdpReceiverManager;
import app.log.Logger2;
import app.log.ThreadExecutor;

public class EspTouchDeviceActivator implements IDeviceActivator{

    /**
     * Set to true only in getToken, so the timer's onFinish does not report a timeout after a
     * device has been configured.
     */
    public AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Lets startActivate run only while it is false; stopActivate sets it back to false.
     */
    public AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Set by stopActivate and getToken. Once it is true, ticks, accepted scan replies and password
     * results no longer notify the listener.
     */
    public AtomicBoolean finished = new AtomicBoolean(false);

    public int activateType;
    public String wifiSsid;
    public String wifiPassword;
    public String deviceSsid;
    /**
     * Compared with the MATCH_VERSION_* constants in handleScanInfo. Only EXCLUDE_T and ONLY_T
     * restrict versions; every other value accepts any version.
     */
    public int versionMatched;
    /**
     * Product type strings that a scan reply's product must map to; when the list is empty,
     * handleScanInfo applies no product filter.
     */
    public List<String> filterTypes = new ArrayList<>();
    public IActivateListener listener;
    public String productList;
    /**
     * Static, so it holds the timeout from the most recently constructed activator. Both the timer
     * length and the Wi-Fi task length are derived from it.
     */
    public static int CONFIG_TIMEOUT_MS = 90000;

    /**
     * The first scan reply accepted by handleScanInfo. Once it is non-null, later replies are
     * ignored, and getToken reads the device data from it.
     */
    public DeviceScanInfo deviceScanInfo;
    /**
     * Created on the first accepted scan reply; getToken reads the device password from its token.
     */
    public UdpSetPasswordTask udpSetPasswordTask;

    public Context appContext;

    public static int MATCH_VERSION_EXCLUDE_T = 1;
    public static int MATCH_VERSION_ONLY_T = 2;
    public static int MATCH_VERSION_OTHER = 3;
    public static int MATCH_VERSION_ANY = 4;
    public Handler mainHandler;
    public WifiConfigTask wifiConfigTask;
    public UdpConfigThread configThread;
    public UdpReceiverManager.Observer<DeviceScanInfo> scanInfoObserver;
    public UdpReceiverManager.Observer<SetPwdResult> setPwdResultObserver;
    public String deviceName;
    public String userToken;
    public CountDownTimer configTimeoutTimer;

    /**
     * Copies the parameters into fields and builds the filter list. It then creates the timer and
     * observers; the timer is not started until startActivate.
     */
    public EspTouchDeviceActivator(ActivateParameters activateParameters, IActivateListener listener) {
        appContext = SmartSdk.getApplication();
        activateType = activateParameters.getActivateType();
        wifiSsid = activateParameters.getActivateWifiSsid();
        wifiPassword = activateParameters.getActivateWifiPwd();
        deviceSsid = activateParameters.getActivateDeviceSsid();
        versionMatched = activateParameters.getActivateVersionMatched();
        productList = activateParameters.getActivateProductList();
        activateParameters.getActivateLocalDeviceEnable();
        // The timeout is narrowed to int; the timer and the 90% Wi-Fi task limit in startActivate
        // both use this value.
        CONFIG_TIMEOUT_MS = (int) activateParameters.getActivateTimeOut();
        deviceName = activateParameters.getActivateDeviceName();
        userToken=activateParameters.getActivateUserToken();


        this.listener = listener;
        // A Handler made with no Looper argument binds to the current thread's Looper, so the
        // constructor must run on a thread that has one.
        mainHandler = new Handler();
        wifiConfigTask = new WifiConfigTask();
        // The UDP thread gets its own Handler on the same thread; stopActivate clears its pending
        // messages through configThread.handler.
        configThread = new UdpConfigThread(deviceSsid, new Handler(), activateType, productList);

        // A device SSID takes priority: when one is set, the filter holds only the id extracted
        // from it, and productList is not used for filtering.
        if (!TextUtils.isEmpty(deviceSsid)) {
            //-----配网设备固定-----
            filterTypes.add(ScanWifiDeviceUtil.extractDeviceId(deviceSsid));
        } else if (!TextUtils.isEmpty(productList)) {
            //-----配网设备Filter-----
            String[] split = productList.split(",");
            // Each comma-separated entry is parsed into a QRInfo. Its TYPE and SUBTYPE are joined
            // as text into one filter key, so two entries give two keys.
            for (int i = 0; i < split.length; i++) {
                QRInfo qrInfo = QRInfo.toQRInfo(split[i]);
                filterTypes.add(qrInfo.getTYPE()+qrInfo.getSUBTYPE());
            }
        }

        List considers = filterTypes;
        // Logs every filter entry, each followed by "_", and only when info logging is enabled.
        if (Logger2.infoEnabled && considers != null) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < considers.size(); i++) {
                stringBuffer.append("元素" + i + " = [" + considers.get(i) + "]");
                stringBuffer.append("_");
            }
            Log.e(Logger2.tagPrefix + "DeviceActivator", stringBuffer.toString());
        }

        // Ticks once per second; onTick reports progress and onFinish reports the timeout.
        configTimeoutTimer = new ConfigTimeoutTimer(CONFIG_TIMEOUT_MS, 1000);

        scanInfoObserver = new ScanInfoObserver();
        setPwdResultObserver = new SetPwdResultObserver();

    }

    /**
     * Ignores both arguments and returns this already-built instance.
     */
    @Override
    public EspTouchDeviceActivator createActivator(ActivateParameters loadArgs, IActivateListener listener) {
        return this;
    }

    @Override
    public void startActivate() {
        // A second call while a session is running does nothing.
        if (!started.get()) {
            try {
                started.set(true);

                // The timer starts before the checks below, so each failure path calls
                // stopActivate, which also cancels the timer.
                configTimeoutTimer.start();

                // An empty target SSID fails at once with ERROR_202.
                if (TextUtils.isEmpty(wifiSsid)) {
                    Logger2.logError("DeviceActivator", "SSID 为空---- 配网会失败-----");
                    listener.onFailed(DeviceConfigError.ERROR_202.getErrorCode(), DeviceConfigError.ERROR_202.getMsg());
                    stopActivate();
                    return;
                }
                Context context = SmartSdk.getApplication();

                //wifi是否连接正常
                boolean isNetConnection = false;
                // Any exception while querying connectivity leaves isNetConnection false, which
                // leads to the ERROR_201 path.
                try {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                    // Only an active network of type WIFI counts. Mobile data or having no active
                    // network fails with ERROR_201.
                    if (netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        isNetConnection = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isNetConnection) {
                    WifiInfo wifiInfo = WiFiUtil.getInstance(appContext).wifiInfo;
                    String bssid = wifiInfo == null ? null : wifiInfo.getBSSID();
                    // The fixed value below is used when the cached WifiInfo is null or its BSSID
                    // is empty.
                    if (TextUtils.isEmpty(bssid)) {
                        Logger2.logError("DeviceActivator", "bssid 为空---- -----赋值一个固定的bssid");
                        // The fixed BSSID is used when the WifiInfo is null or reports an empty
                        // BSSID.
                        bssid = "02:7d:5f:2c:3a:32";
                    }

                    // The Wi-Fi task gets 90% of the timeout, truncated and passed as text. For
                    // example, 90000 gives "81000", so the task ends before the timer's onFinish
                    // fires.
                    String timeoutMillis = ((int) (CONFIG_TIMEOUT_MS * 0.9)) + "";
                    // The argument order is SSID, BSSID, password, timeout; the task's inner
                    // TouchTask is interrupted by stopActivate.
                    wifiConfigTask.execute(new String[] { wifiSsid, bssid, wifiPassword, timeoutMillis });
                    configThread.start();

                    //-----注册UDP信息接收监听者-----
                    UdpReceiverManager.getInstance().addObserver(scanInfoObserver);
                    // Both observers are registered only after the tasks start, and stopActivate
                    // removes them again.
                    UdpReceiverManager.getInstance().addObserver(setPwdResultObserver);
                } else {
                    // stopActivate cancels the timer started above and ends the activation.
                    listener.onFailed(DeviceConfigError.ERROR_201.getErrorCode(), DeviceConfigError.ERROR_201.getMsg());
                    stopActivate();
                }
            } catch (Exception e) {
                // Exceptions here are only logged. The listener is not told, so if the timer was
                // already started, its onFinish reports ERROR_203 later.
                e.printStackTrace();
                Logger2.logError("DeviceActivator", "WARN ESPTouchConfigTask 启动报错");
            }
        }
    }

    @Override
    public void stopActivate() {
        // Can be reached from start failures, the timer's onFinish, a version mismatch and a
        // successful password result. Every part is null-checked before it is stopped.
        started.set(false);
        finished.set(true);

        if (configTimeoutTimer != null) {
            configTimeoutTimer.cancel();
        }

        if (wifiConfigTask != null) {
            // Cancels the Wi-Fi task and also interrupts the TouchTask's inner thread, because the
            // cancel call alone does not do that here.
            wifiConfigTask.cancel(true);
            TouchTask touchTask = wifiConfigTask.touchTask;
            if (touchTask != null) {
                touchTask.innerTask.interrupt();
            }
        }
        if (configThread != null) {
            // Clears the running flag before interrupting and quitting the thread, then drops any
            // messages still queued on its handler.
            configThread.running.set(false);
            configThread.interrupt();
            configThread.quit();
            configThread.handler.removeCallbacksAndMessages(null);
        }

        if (udpSetPasswordTask != null) {
            udpSetPasswordTask.stopTask();
        }

        // Drops anything still posted to mainHandler, which is the handler given to the password
        // task.
        mainHandler.removeCallbacksAndMessages(null);

        // After both observers are removed, no more UDP replies reach this session.
        UdpReceiverManager.getInstance().removeObserver(scanInfoObserver);
        UdpReceiverManager.getInstance().removeObserver(setPwdResultObserver);
    }

    /** 配网超时定时器 */
    class ConfigTimeoutTimer extends CountDownTimer {
        final EspTouchDeviceActivator activator = EspTouchDeviceActivator.this;

        /**
         * With the constructor's 1000 ms interval, onTick runs about once a second until
         * millisInFuture has passed.
         */
        public ConfigTimeoutTimer (long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Progress is posted to the shared executor only while a listener exists and the
            // session is not finished.
            boolean sign = listener != null & !finished.get();
            if (sign) {
                ThreadExecutor.instance.getExecutor().execute(new ConfigProgressRunnable(ConfigTimeoutTimer.this, millisUntilFinished));
            }
        }

        @Override
        public void onFinish() {
            // The timeout reports ERROR_203 only if no device was configured (cancelled false) and
            // the session is still open; stopActivate then tears everything down.
            boolean sign = !cancelled.get() && listener != null && !finished.get();
            if (sign) {
                ThreadExecutor.instance.getExecutor().execute(new ErrorCode203Notifier(ConfigTimeoutTimer.this));
                stopActivate();
            }
        }
    }

    /**
     * Called by ScanInfoObserver for each UDP scan reply. The checks run in order: user id,
     * already accepted, product filter, version present, product known, then version match.
     */
    public final void handleScanInfo(DeviceScanInfo deviceScanInfo, String fromIp) {
        try {
            // Only replies whose trimmed user id is exactly "0" go on; a null user id is dropped.
            boolean sign = deviceScanInfo.getUserId() != null && "0".equals(deviceScanInfo.getUserId().trim());
            if (!sign) {
                return ;
            }
            // The first accepted reply wins; later replies are only logged.
            if (this.deviceScanInfo != null) {
                String tips = "当前正在运行的任务已经收到符合要求的数据，不处理后续的数据 deviceScanInfo=" + deviceScanInfo;
                Logger2.logVerbose("DeviceActivator", tips);
                return ;
            }
            // The product filter is skipped when the reply has no product or the filter list is
            // empty.
            if (deviceScanInfo.getDeviceProduct() != null && filterTypes.size() != 0) {
                boolean isFilterType = filterTypes.contains(ProductManager.getInstance().getProductType(deviceScanInfo.getDeviceProduct()));
                if (!isFilterType) {
                    String productType = ProductManager.getInstance().getProductType(deviceScanInfo.getDeviceProduct());
                    Logger2.logError("DeviceActivator", "当前收到的设备不是要配置的设备类型 DeviceProduct=[" + productType + "]   filterFlag=[" + filterTypes + "]");
                    return ;
                }
            }

            if (deviceScanInfo.getDeviceVersion() == null) {
                Logger2.logError("DeviceActivator", "当前的deviceScanInfo.getDeviceVersion()==null");
                return ;
            }
            // The product must have info in ProductManager, or the reply is dropped.
            if (ProductManager.getInstance().getProductInfo(deviceScanInfo.getDeviceProduct()) == null) {
                Logger2.logError("DeviceActivator", "当前品牌的设备暂不支持 PID=" + deviceScanInfo.getDeviceProduct());
                return ;
            }
            // Example: version "1.2_t" with MATCH_VERSION_EXCLUDE_T gives match false. With
            // MATCH_VERSION_ONLY_T it gives match true, and with any other setting it is accepted
            // as well.
            boolean hasTVersion = deviceScanInfo.getDeviceVersion().contains("_t");
            boolean match = false;
            if (versionMatched == MATCH_VERSION_EXCLUDE_T) {
                match = !hasTVersion;
            } else if (versionMatched == MATCH_VERSION_ONLY_T) {
                match = hasTVersion;
            } else {
                match = true;
            }

            if (match) {
                // Stored before the finished check, so even a reply that arrives after the session
                // ends blocks all later replies.
                this.deviceScanInfo = deviceScanInfo;
                if (listener != null && !finished.get()) {
                    Logger2.logInfo("DeviceActivator", "收到合适的数据包  deviceScanInfo====" + deviceScanInfo);
                    ConfigSuccessRunnable saveTask = new ConfigSuccessRunnable(this);
                    ThreadExecutor.instance.getExecutor().execute(saveTask);

                    // A new password task starts only if there is none or the previous one has
                    // stopped running.
                    if (udpSetPasswordTask == null || !udpSetPasswordTask.running.get()) {
                        Logger2.logInfo("DeviceActivator", "收到合适的数据包 开始设置密码任务  deviceScanInfo====" + deviceScanInfo);
                        // Scanning is stopped before the password is sent to the device.
                        SmartSdk.getInstance().stopScan();

                        Logger2.logDebug("DeviceActivator", "receiver() called with: deviceScanInfo = [" + deviceScanInfo + "], ip = [" + fromIp + "]  mqttInfo=" + null);
                        // The arguments are the device id, the device IP, mainHandler, null and
                        // the current MQTT info.
                        udpSetPasswordTask = new UdpSetPasswordTask(
                                deviceScanInfo.getDeviceId(),
                                deviceScanInfo.getDeviceIp(),
                                mainHandler,
                                null, MqttConfig.getMqttInfo());
                        udpSetPasswordTask.start();
                    } else {
                        String tips = "当前的正在设置的任务运行中---- 忽略本次数据";
                        Logger2.logInfo("DeviceActivator", tips);
                    }
                } else {
                    String tips = "收到的info信息时 条件不满足 isFinish=" + finished.get() + " deviceScanInfo=[" + deviceScanInfo + "]";
                    Logger2.logInfo("DeviceActivator", tips);
                }
            } else {
                // A version mismatch ends the whole session with an error instead of waiting for
                // another reply.
                ThreadExecutor.instance.getExecutor().execute(new ConfigErrorRunnable(this));
                stopActivate();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logError("DeviceActivator", "scanInfoUDPReceiverObserver 发生异常 msg=" + e.getMessage());
        }
    }

    /**
     * Receives scan replies for two command ids at priority 1 and hands each one to
     * handleScanInfo.
     */
    class ScanInfoObserver implements UdpReceiverManager.Observer {

        public ScanInfoObserver() {
        }

        @Override
        public void onReceived(Object o, String ip) {
            // The cast relies on the manager delivering DeviceScanInfo for the command ids listed
            // below.
            DeviceScanInfo deviceScanInfo = (DeviceScanInfo)o;
            handleScanInfo(deviceScanInfo, ip);
        }

        @Override
        public String getName() {
            return "ESPTouchConfigTask#ScanInfoUDPReceiverObserver";
        }

        @Override
        public List<Integer> getCommandIds() {
            List<Integer> commandIds = new ArrayList<>();
            commandIds.add(0x1001);
            commandIds.add(0x1002);
            return commandIds;
        }

        @Override
        public int getPriority() {
            return 1;
        }
    }

    /**
     * Receives password-setting results for command id 0x0002 at priority 2.
     */
    class SetPwdResultObserver implements UdpReceiverManager.Observer {
        final EspTouchDeviceActivator owner = EspTouchDeviceActivator.this;

        public SetPwdResultObserver() {
        }

        @Override
        public void onReceived(Object o, String ip) {
            SetPwdResult setPwdResult = (SetPwdResult)o;
            try {
                boolean sign = setPwdResult != null && listener != null && !finished.get();
                if (sign) {
                    // Error code 0 means success; getToken needs the stored scan reply, so without
                    // one the success is only logged.
                    if (setPwdResult.getErrorCode() == 0) {
                        if (deviceScanInfo != null) {
                            getToken(EspTouchDeviceActivator.this, setPwdResult);
                            // getToken has already set finished and cancelled; stopActivate then
                            // tears down the tasks, the timer and the observers.
                            stopActivate();
                        } else {
                            Logger2.logError("DeviceActivator", "设置密码成功,但是扫描的信息为空了 error");
                        }

                    } else {
                        if (!finished.get()) {
                            // A failed password result only notifies the listener. The session
                            // keeps running until another result or the timeout.
                            ThreadExecutor.instance.getExecutor().execute(new PasswordFailureNotifier(this, setPwdResult));
                        }
                    }
                } else {
                    String tips = "收到的setPwdResult回复时 条件不满足 isFinish=" + finished.get() + " setPwdResult=[" + setPwdResult + "]";
                    Logger2.logInfo("DeviceActivator", tips);
                }


            } catch (Exception e) {
                e.printStackTrace();
                Logger2.logError("DeviceActivator", "setPwdResultUDPReceiverObserver 发生异常 msg=" + e.getMessage());
            }
        }

        @Override
        public String getName() {
            return "ESPTouchConfigTask#SetPwdResultUDPReceiverObserver";
        }

        @Override
        public List<Integer> getCommandIds() {
            List<Integer> commandIds = new ArrayList<>();
            commandIds.add(0x0002);
            return commandIds;
        }

        @Override
        public int getPriority() {
            return 2;
        }
    }

    /** 密码设置成功后生成设备模型并提交 */
    public static void getToken(EspTouchDeviceActivator espTouchSmartConfigActivator, SetPwdResult spr) {
        // Both flags are set first, so the timer's onFinish and any late UDP results stop
        // notifying the listener.
        espTouchSmartConfigActivator.finished.set(true);
        espTouchSmartConfigActivator.cancelled.set(true);

        //保存到设备表对象
        WirelessType wirelessType = ProductManager.getInstance().getWirelessType(espTouchSmartConfigActivator.deviceScanInfo.getDeviceProduct());
        // A product with no known wireless type gets wireless id 0.
        int wirelessId = wirelessType == null ? 0 : wirelessType.getIndex();
        DeviceModel deviceModel = new DeviceModel().toDeviceModel(espTouchSmartConfigActivator.deviceScanInfo, 0, wirelessId);
        // The device password is the token held by the password task that handleScanInfo created.
        deviceModel.setDevicePwd(espTouchSmartConfigActivator.udpSetPasswordTask.getToken());
        deviceModel.setDeviceTokenList(spr.getTokens());
        deviceModel.setDeviceWifiSSID(espTouchSmartConfigActivator.wifiSsid);
        deviceModel.setAttribute(espTouchSmartConfigActivator.deviceScanInfo.getAttribute());
        deviceModel.setDeviceVersion(espTouchSmartConfigActivator.deviceScanInfo.getDeviceVersion());
        deviceModel.setCreateTime(System.currentTimeMillis());
        deviceModel.setUserRole(1); //-----默认主人-----
        // The relation, local status, classification, home id and user id below are fixed values
        // for a locally added device.
        deviceModel.setRelationType(1);
        deviceModel.setLocalStatus(1);
        deviceModel.setLocalDevice(true);
        deviceModel.setClassification(0);
        deviceModel.setHomeId(0);
        deviceModel.setUserId(0);
        deviceModel.setDeviceName(espTouchSmartConfigActivator.deviceName);

        Logger2.logInfo("DeviceActivator", "配置设备成功 deviceModel=[" + deviceModel + "]");

        // Success is reported on the executor while the device is uploaded with the user token at
        // the same time; DeviceConfigListener receives the upload result.
        ThreadExecutor.instance.getExecutor().execute(new DeviceSuccessRunnable(espTouchSmartConfigActivator, deviceModel));
        DeviceAddHttpManager.getInstance().addDevice(deviceModel, espTouchSmartConfigActivator.userToken, new DeviceConfigListener(espTouchSmartConfigActivator, deviceModel));
    }
}
