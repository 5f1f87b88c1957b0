/*
 * Provisions a device through MideaSDK in SoftAP mode. initSDK connects the SDK. startCfgNet
 * builds DeviceApConfigParams from the family Wi-Fi settings, pushes the access token into the SDK
 * and starts configuration with an anonymous progress callback. Progress steps schedule or cancel
 * a toast asking the user to switch to the family Wi-Fi. The final result goes through
 * processResult, which cancels that toast and reports on the UI thread, and a configured device is
 * kept for getMideaDevice.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.action;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.R;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.branoro.iot.sdk.MideaProgressCallback;
import com.branoro.iot.sdk.MideaSDK;
import com.branoro.iot.sdk.config.ConfigType;
import com.branoro.iot.sdk.config.DeviceConfigStep;
import com.branoro.iot.sdk.config.ap.DeviceApConfigParams;
import com.branoro.iot.sdk.entity.ErrorInfo;
import com.branoro.iot.sdk.entity.MideaDevice;
import com.branoro.iot.sdk.entity.MideaErrorMessage;

import java.util.Map;

public class MideaApConfigAction extends BaseConfigAction {

    private static final String TAG = MideaApConfigAction.class.getSimpleName();
    /**
     * Set only in onComplete and never cleared in this class, so it may still hold the device from
     * an earlier successful run.
     */
    private MideaDevice mMideaDevice;
    private String accessToken;

    public MideaDevice getMideaDevice() {
        return mMideaDevice;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Must run before startCfgNet; the device search window is 60 * 1000 = 60 000 ms.
     */
    @Override
    public void initSDK() {
        //（必需）使用前必须初始化与美的云平台的连接
        MideaSDK.getInstance().initSDKWithAppID(AppTrace.getContext(), "YOUR_MIDEA_APP_ID", "YOUR_MIDEA_APP_KEY", "https://api-prod.smartmidea.net");
        //（必需）配置设备的查找时间， 60S
        MideaSDK.getInstance().setDeviceFindTime(60 * 1000);
    }

    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        this.iCfgNetCallBack = iCfgNetCallBack;
        WifiExtraParams familyWifiExtraParams = getWifiExtraParams();

        // Returns after logging, so the callback hears neither success nor failure.
        if (familyWifiExtraParams == null) {
            BHLog.e(TAG, "startCfgNet familyWifiExtraParams null !");
            return;
        }

        BHLog.i(TAG, "deviceSSID " + familyWifiExtraParams.getDeviceSsid() + " familySSID " + familyWifiExtraParams.getFamilySsid() + " familyEncryptType " + familyWifiExtraParams.getFamilyEncryptType());
        //（必需）美的SDK配网的配网参数，该例子以SoftAP模式的参数为例
        DeviceApConfigParams apConfigParams =
                new DeviceApConfigParams(AppTrace.getContext(), familyWifiExtraParams.getDeviceSsid(), familyWifiExtraParams.getFamilySsid(), familyWifiExtraParams.getFamilyEncryptType(), familyWifiExtraParams.getFamilySecret());
        //（必需）美的SDK配网模式，该例子以SoftAP模式为例
        ConfigType configType = ConfigType.TYPE_AP;

        // Halts a previous run and cancels the pending toast and cfg task before the new run
        // starts.
        stopCfgNet();
        MideaSDK.getInstance().setAccessToken(accessToken);

        //（必需）调用配网接口进行设备配网，配网流程的状态和设备的信息通过回调接口进行返回
        getSdkInstance().getDeviceManager().startConfigureDevice(apConfigParams, configType, new MideaProgressCallback<MideaDevice, DeviceConfigStep>() {
            @Override
            public void onProgressUpdate(DeviceConfigStep deviceConfigStep) {
                //（必需）接口返回设备配网的当前步骤的信息
                BHLog.i(TAG, "onProgressUpdate deviceConfigStep " + deviceConfigStep.getStepName().name());

                // Switches on the step's enum name. Router steps schedule the toast 3000 ms out,
                // and every other step cancels it. For example, CONNECT_ROUTER at t=0 followed by
                // FIND_DEVICE_IN_ROUTER at t=2000 ms removes the toast before it shows.
                switch (deviceConfigStep.getStepName().name()) {
                    case "CONNECT_ROUTER":
                    case "RECONNECT_ROUTER":
                        notifyManualConnectFamilyWifi(true);
                        break;
                    case "CONNECT_DEVICE_AP":
                    case "FIND_DEVICE_IN_ROUTER":
                        notifyManualConnectFamilyWifi(false);
                        break;
                    default:
                        notifyManualConnectFamilyWifi(false);
                        break;
                }
            }

            @Override
            public void onLastErrorReport(String s, String s1, ErrorInfo errorInfo, Map<String, Object> map) {
                // Only logs; the failure result arrives through onError.
                super.onLastErrorReport(s, s1, errorInfo, map);
                BHLog.e(TAG, "onLastErrorReport");
            }

            @Override
            public void onComplete(MideaDevice mideaDevice) {
                //（必需） 接口返回配网成功的美的设备对象（MideaDevice）
                BHLog.i(TAG, "onComplete mideaDevice " + mideaDevice.toString());
                // Stored before processResult so getMideaDevice returns it once success is
                // reported.
                mMideaDevice = mideaDevice;
                processResult(0);
            }

            @Override
            public void onError(MideaErrorMessage mideaErrorMessage) {
                //（必需） 接口返回配网失败的错误码和错误信息
                BHLog.e(TAG, "onError errorCode " + mideaErrorMessage.getErrorCode() + " errorMsg " + mideaErrorMessage.getErrorMessage());
                // Passes the SDK code through unchanged; processResult treats 0 as success, so
                // only non-zero codes reach onFail.
                processResult(mideaErrorMessage.getErrorCode());
            }
        });
    }

    @Override
    public void stopCfgNet() {
        ThreadManager.getInstance().removeUITask(cfg);
        notifyManualConnectFamilyWifi(false);
        getSdkInstance().getDeviceManager().stopConfigureDevice();
    }

    @Override
    public void reCfg() {
        // Resumes the SDK's current configuration instead of starting a new one.
        getSdkInstance().getDeviceManager().resumeConfigureDevice();
    }

    @Override
    public String getTag() {
        return TAG;
    }


    private MideaSDK getSdkInstance() {
        return MideaSDK.getInstance();
    }

    /**
     * The toast is cancelled even when there is no callback. The outcome is then posted to the UI
     * thread: 0 runs cfgSuccess, and any other code goes to onFail.
     */
    private void processResult(int errorCode) {
        notifyManualConnectFamilyWifi(false);

        if (iCfgNetCallBack == null) {
            BHLog.e(TAG, "processResult iCfgNetCallBack null !");
            return;
        }

        ThreadManager.getInstance().postUITask(new Runnable() {
            @Override
            public void run() {
                if (errorCode == 0) {
                    cfgSuccess();
                } else {
                    iCfgNetCallBack.onFail(errorCode);
                }
            }
        });

    }

    /**
     * A single instance, so the delayed post and its later removal refer to the same task.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ToastUtil.toastError(R.string.change_family_wifi);
        }
    };

    /**
     * true posts the shared toast runnable with a 3000 ms delay; false removes it if it is still
     * pending.
     */
    private void notifyManualConnectFamilyWifi(boolean isNeedNnotify) {
        if (isNeedNnotify) {
            ThreadManager.getInstance().postDelayedUITask(runnable, 3000);
        } else {
            ThreadManager.getInstance().removeUITask(runnable);
        }
    }
}
