/*
 * Runs network setup for a YYK device through the shared YYKSmartRemoteControlManager, passing it
 * the family Wi-Fi SSID and secret from the inherited Wi-Fi params and a device type string. On
 * success the manager's result bean is kept for callers and cfgSuccess is reported. On failure,
 * code -2 only shows a toast, and every other code is reported as cfgFail(-1). Stopping cancels
 * the pending UI task, stops the manager and asks the phone to join the family Wi-Fi again.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.action;

import android.text.TextUtils;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.R;
import cn.alrebex.it.hddevicesdk.brand.yyk.IYYKCfgNetResult;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKResultBean;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKSmartRemoteControlManager;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.utils.WifiManagerUtil;

public class YYKApConfigAction extends BaseConfigAction {
    private static final String TAG = YYKApConfigAction.class.getSimpleName();
    /**
     * Default type, used unless bindYYKDeviceType supplies a non-empty value; onFail compares
     * against this same literal.
     */
    private String mYYKDeviceType = "YKK-1013";
    private YYKResultBean mYykResultBean;

    public YYKApConfigAction() {
    }

    /**
     * Null until a configuration run reports success.
     */
    public YYKResultBean getYykResultBean() {
        return mYykResultBean;
    }

    /**
     * Null or empty input is ignored and the previous type stays; the type is read when
     * startCfgNet runs, so bind it before that call.
     */
    public void bindYYKDeviceType(String yykDeviceType){
        if(!TextUtils.isEmpty(yykDeviceType)){
            mYYKDeviceType = yykDeviceType;
        }

    }


    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void initSDK() {
        BHLog.i(TAG, "initSDK");
        YYKSmartRemoteControlManager.getInstance().checkInit();
    }

    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        // Stored in the inherited field before starting, because the result arrives later through
        // the anonymous callback below.
        this.iCfgNetCallBack = iCfgNetCallBack;
        YYKSmartRemoteControlManager.getInstance().startCfgNet(getWifiExtraParams().getFamilySsid(),
                getWifiExtraParams().getFamilySecret(), mYYKDeviceType, new IYYKCfgNetResult() {
                    @Override
                    public void onSuccess(YYKResultBean yykResultBean) {
                        mYykResultBean = yykResultBean;
                        BHLog.d(TAG, "cfg YYK device onSuccess: " + yykResultBean);
                        cfgSuccess();
                    }

                    @Override
                    public void onFail(int erroCode) {
                        // Code -2 is never passed to cfgFail. For the default type the user gets a
                        // toast naming the family SSID, and for other types nothing is shown.
                        if (erroCode == -2) {
                            if (TextUtils.equals(mYYKDeviceType, "YKK-1013")) {
                                String msg = AppTrace.getContext().getString(R.string.connect_wifi_hint)+getWifiExtraParams().getFamilySsid();
                                ToastUtil.toastError(msg);
                            }
                        }  else {
                            // Every code other than -2 is collapsed to -1 for the caller.
                            cfgFail(-1);
                        }

                    }
                });
    }

    @Override
    public void stopCfgNet() {
        BHLog.e(TAG, "stopCfgNet");
        // Drops the pending UI task held in the inherited cfg field before the manager is stopped.
        ThreadManager.getInstance().removeUITask(cfg);
        YYKSmartRemoteControlManager.getInstance().stopCfgNet();
        // After stopping, the phone is asked to join the same family SSID and secret that were
        // used to start.
        WifiManagerUtil wifiManagerUtil = new WifiManagerUtil(AppTrace.getContext());
        wifiManagerUtil.connectWifi(getWifiExtraParams().getFamilySsid(), getWifiExtraParams().getFamilySecret());
    }

    /**
     * Intentionally empty: this action has no retry step.
     */
    @Override
    public void reCfg() {

    }


}
