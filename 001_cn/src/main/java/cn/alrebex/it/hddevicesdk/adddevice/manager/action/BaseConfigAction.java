/*
 * Base for the network configuration actions: it holds the caller's callback and the Wi-Fi, scan
 * and guide parameters, and provides the shared completion paths. Subclasses call cfgFail to
 * deliver an error code on the UI thread. They call cfgSuccess once the device has taken the
 * credentials; this starts a check every three seconds, and onSuccess is called only when the
 * phone is connected to the remote cloud and logged in. A stopCfgNet that removes the cfg task
 * ends that polling.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.action;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.R;
import cn.alrebex.it.hddevicesdk.WifiUtil;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.ScanExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

public abstract class BaseConfigAction {

    /**
     * Number of failed cloud checks after which each further failed check also shows a toast
     * naming the family SSID.
     */
    protected static final int MAX_TRY_NUM = 4;

    /**
     * Counts cloud checks that found no connection; reset to 0 by cfgSuccess.
     */
    protected int wifiChangeCnt = 0;

    protected ICfgNetCallBack iCfgNetCallBack;

    /**
     * On success the task notifies the callback and removes any pending copy of itself. Otherwise
     * it increments the counter and reposts itself after 3000 ms, with no upper bound, until it
     * succeeds or is removed. For example, the first check runs 3 s after cfgSuccess, so the
     * fourth check, at about 12 s, is the first one to toast.
     */
    protected Runnable cfg = new Runnable() {
        @Override
        public void run() {
            BHLog.e(getTag(), "current device connect wifi " + WifiUtil.getWifiSSID(AppTrace.getContext())
                + " wifiChangeCnt " +  wifiChangeCnt);
            RemoteProxy remoteProxy = RemoteProxy.getInstance();
            // Success needs both an active cloud connection and a cloud login; either one alone
            // keeps polling.
            if (remoteProxy.isConnected(RemoteProxy.REMOTE_CLOUD) && LoginManager.getInstance().isCloudLogin()) {
                if (iCfgNetCallBack != null) {
                    iCfgNetCallBack.onSuccess();
                }
                ThreadManager.getInstance().removeUITask(cfg);
            } else {
                wifiChangeCnt++;
                if (wifiChangeCnt >= MAX_TRY_NUM) {
                    ToastUtil.toastError(AppTrace.getContext().getString(R.string.connect_wifi_hint)
                        + getWifiExtraParams().getFamilySsid());
                }
                ThreadManager.getInstance().postDelayedUITask(cfg, 3 * 1000);
            }
        }
    };
    private ScanExtraParams scanExtraParams;

    private WifiExtraParams wifiExtraParams;

    private AddDeviceGuideInfo guideExtraParams;

    public WifiExtraParams getWifiExtraParams() {
        return wifiExtraParams;
    }

    public void setWifiExtraParams(WifiExtraParams wifiExtraParams) {
        this.wifiExtraParams = wifiExtraParams;
    }

    public ScanExtraParams getScanExtraParams() {
        return scanExtraParams;
    }

    public void setGuideExtraParams(AddDeviceGuideInfo guideExtraParams) {
        this.guideExtraParams = guideExtraParams;
    }

    public AddDeviceGuideInfo getGuideExtraParams() {
        return guideExtraParams;
    }

    public void setScanExtraParams(ScanExtraParams scanExtraParams) {
        this.scanExtraParams = scanExtraParams;
    }

    /**
     * Resets the failure counter and schedules the first check 3 s later rather than running it
     * immediately.
     */
    protected void cfgSuccess() {
        wifiChangeCnt = 0;
        ThreadManager.getInstance().postDelayedUITask(cfg, 3 * 1000);
    }

    /**
     * The error code is passed through unchanged. The callback field is read only when the posted
     * task runs, so clearing it before then drops the failure.
     */
    protected void cfgFail(final int errorCode) {
        ThreadManager.getInstance().postUITask(new Runnable() {
            @Override
            public void run() {
                if (iCfgNetCallBack != null) {
                    iCfgNetCallBack.onFail(errorCode);
                }
            }
        });
    }

    public abstract void initSDK();

    public abstract void startCfgNet(ICfgNetCallBack iCfgNetCallBack);

    public abstract void stopCfgNet();

    public abstract void reCfg();

    public abstract String getTag();

}
