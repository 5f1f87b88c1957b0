/*
 * Provisions a device over Bluetooth with the BleLinker helper, passing the family Wi-Fi SSID and
 * password plus a fixed BLE name. initSDK obtains the BleLinker singleton, initialises it and
 * installs a listener. startCfgNet then configures and starts the linker, so initSDK must come
 * first. Results come only through that listener: a linked module is stored and reported as
 * success, while a null module, a timeout or an error each report failure with code -1.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.action;

import android.app.Application;
import android.net.wifi.WifiInfo;
import android.util.Log;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.R;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hddevicesdk.brand.hiflying.blelink.LinkedModule;
import cn.alrebex.it.hddevicesdk.brand.hiflying.blelink.LinkingError;
import cn.alrebex.it.hddevicesdk.brand.hiflying.blelink.LinkingProgress;
import cn.alrebex.it.hddevicesdk.brand.hiflying.blelink.OnLinkListener;
import cn.alrebex.it.hddevicesdk.brand.hiflying.blelink.v1.BleLinker;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

public class SmartBleLinkApConfigAction extends BaseConfigAction {

    /**
     * Fixed name handed to setBleName on every start.
     */
    private static final String bleName = "AZ";
    private static final String TAG = SmartBleLinkApConfigAction.class.getSimpleName();
    /**
     * Assigned in initSDK, or lazily by getSdkInstance; stopCfgNet skips the stop call while it is
     * null.
     */
    public BleLinker mBleLinker;
    private String accessToken;
    /**
     * Holds the last module from onModuleLinked, including null after a failed link, and is read
     * through getLinkedModule.
     */
    private LinkedModule mLinkedModule;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public LinkedModule getLinkedModule() {
        return mLinkedModule;
    }

    @Override
    public void initSDK() {
        mBleLinker = BleLinker.getInstance((Application) AppTrace.getContext());
        mBleLinker.init();
        // onModuleLinked, timeout and error all report an outcome to the caller.
        mBleLinker.setOnLinkListener(new OnLinkListener() {
            // Connectivity and Bluetooth state changes are only logged and do not affect the
            // outcome.
            @Override
            public void onWifiConnectivityChanged(boolean isConnected, String ssid, WifiInfo wifiInfo) {
                Log.d(TAG, String.format("onWifiConnectivityChanged: connected-%s ssid-%s", isConnected, ssid));
            }

            @Override
            public void onBluetoothEnabledChanged(boolean enabled) {
                Log.d(TAG, "onBluetoothEnabledChanged: " + enabled);
            }

            @Override
            public void onFinished() {
                Log.i(TAG, "onFinished");
            }

            @Override
            public void onModuleLinked(LinkedModule module) {
                Log.i(TAG, "onModuleLinked: " + module);
                mLinkedModule = module;
                // A null module counts as a failed link.
                if (mLinkedModule == null) {
                    cfgFail(-1);
                }else{
                    cfgSuccess();
                }
            }

            @Override
            public void onModuleLinkTimeOut() {
                Log.i(TAG, "onModuleLinkTimeOut");
                cfgFail(-1);
            }

            @Override
            public void onError(LinkingError linkingError) {
                Log.i(TAG, "onError: " + linkingError);
                cfgFail(-1);
            }

            @Override
            public void onProgress(LinkingProgress linkingProgress) {
                Log.i(TAG, "onProgress: " + linkingProgress);
            }
        });
    }


    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        BHLog.e(TAG, "startCfgNet SmartBleLinkApConfigAction|startCfgNet !");
        this.iCfgNetCallBack = iCfgNetCallBack;
        WifiExtraParams familyWifiExtraParams = getWifiExtraParams();

        // Returns after logging, leaving the callback without a result.
        if (familyWifiExtraParams == null) {
            BHLog.e(TAG, "startCfgNet familyWifiExtraParams null !");
            return;
        }

        // The credentials and name are set before start() so the linker uses the values from this
        // call.
        mBleLinker.setSsid(familyWifiExtraParams.getFamilySsid());
        mBleLinker.setPassword(familyWifiExtraParams.getFamilySecret());
        mBleLinker.setBleName(bleName);

        // Exceptions from start() are printed and reported as a failure.
        try {
            mBleLinker.start();
        } catch (Exception e) {
            e.printStackTrace();
            cfgFail(-1);
        }
    }

    //终止配网
    @Override
    public void stopCfgNet() {
        // Cancels a pending cfg task before stopping the linker.
        ThreadManager.getInstance().removeUITask(cfg);
        if (mBleLinker != null) {
            mBleLinker.stop();
        }
    }

    /**
     * Returns the existing linker, or fetches the singleton without calling init or attaching the
     * listener as initSDK does.
     */
    private BleLinker getSdkInstance() {
        if (mBleLinker == null) {
            mBleLinker = BleLinker.getInstance((Application) AppTrace.getContext());
        }
        return mBleLinker;
    }

    //重新配置
    @Override
    public void reCfg() {
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Checks for a callback, then posts the outcome to the UI thread: 0 runs cfgSuccess, and any
     * other code goes to onFail.
     */
    private void processResult(int errorCode) {

        if (iCfgNetCallBack == null) {
            BHLog.e(TAG, "processResult iCfgNetCallBack null !");
            return;
        }

        ThreadManager.getInstance().postUITask(() -> {
            if (errorCode == 0) {
                cfgSuccess();
            } else {
                iCfgNetCallBack.onFail(errorCode);
            }
        });

    }

    /**
     * A single instance, so the delayed post and its removal refer to the same task.
     */
    private Runnable runnable = () -> ToastUtil.toastError(R.string.change_family_wifi);

    /**
     * true shows the switch-network toast after 3000 ms; false cancels it if it is still pending.
     */
    private void notifyManualConnectFamilyWifi(boolean isNeedNnotify) {
        if (isNeedNnotify) {
            ThreadManager.getInstance().postDelayedUITask(runnable, 3000);
        } else {
            ThreadManager.getInstance().removeUITask(runnable);
        }
    }
}
