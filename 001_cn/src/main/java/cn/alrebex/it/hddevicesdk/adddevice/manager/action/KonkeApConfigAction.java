/*
 * Runs AP-mode provisioning through SmartKUtil using the home SSID and password from
 * getWifiExtraParams. It maps the SDK's string results onto the ICfgNetCallBack through
 * processResult. A success string is parsed with Gson into a KonkeDeviceInfo, which is kept for
 * getmKonkeDeviceInfo. A success string containing "provisionStopSuccess", and any fail call,
 * report -1003 instead. stopCfgNet asks the SDK to stop and only logs the outcome; initSDK and
 * reCfg do nothing.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.action;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.bean.KonkeDeviceInfo;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.norvoro.smartklib.IProvisionCallback;
import com.norvoro.smartklib.SmartKUtil;

public class KonkeApConfigAction extends BaseConfigAction {

    private static final String TAG = KonkeApConfigAction.class.getSimpleName();

    @Override
    public void initSDK() {
    }

    /**
     * 配网成功后获取的设备信息
     */
    private KonkeDeviceInfo mKonkeDeviceInfo;

    /**
     * 获取设备信息实体
     */
    public KonkeDeviceInfo getmKonkeDeviceInfo() {
        return mKonkeDeviceInfo;
    }

    @Override
    public void startCfgNet(final ICfgNetCallBack iCfgNetCallBack) {

        WifiExtraParams wifiExtraParams = getWifiExtraParams();
        // With no parameters the method returns without touching the callback, so the caller hears
        // neither success nor failure.
        if (wifiExtraParams == null) {
            BHLog.e(TAG, "startCfgNet familyWifiExtraParams null !");
            return;
        }

        String familySecret = wifiExtraParams.getFamilySecret();
        if (familySecret == null || familySecret.isEmpty()) {
            // A null or empty password is replaced by the literal "none" before provisioning
            // starts.
            familySecret = "none";
        }

        SmartKUtil.getInstance().startApPovision(wifiExtraParams.getFamilySsid(), familySecret, "1", "2", AppTrace.getContext(), new IProvisionCallback() {
            @Override
            public void success(String s) {
                BHLog.i(TAG, "设备配置成功 - $s" + s);
                // A success string that contains this marker is checked before parsing. It is
                // reported as failure -1003 and is never parsed as device info.
                if (s.contains("provisionStopSuccess")){
                    processResult(iCfgNetCallBack, -1003);
                }else {
                    KonkeDeviceInfo bean = new Gson().fromJson(s, KonkeDeviceInfo.class);
                    // The device info is stored before processResult, so the caller can already
                    // read it inside onSuccess.
                    mKonkeDeviceInfo = bean;
                    processResult(iCfgNetCallBack, 0);
                }
            }

            @Override
            public void fail(String s) {
                BHLog.e(TAG, "设备配置失败 - $s" + s);
                processResult(iCfgNetCallBack, -1003);
            }
        });

    }

    @Override
    public void stopCfgNet() {
        //停止配网
        SmartKUtil.getInstance().stopApProvision(AppTrace.getContext(), new IProvisionCallback() {
            @Override
            public void success(String s) {
                BHLog.i(TAG, "stopConfig success s is: " + s);
            }

            @Override
            public void fail(String s) {
                BHLog.i(TAG, "stopConfig fail s is: " + s);
            }
        });
    }

    @Override
    public void reCfg() {

    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * 结果处理
     *
     * @param iCfgNetCallBack 配置网络回调
     * @param type            0表示成功；其他表示失败
     */
    private void processResult(ICfgNetCallBack iCfgNetCallBack, final int type) {
        // With a null callback, results are only logged and never reported.
        if (iCfgNetCallBack == null) {
            BHLog.e(TAG, "processResult iCfgNetCallBack null !");
            return;
        }

        // A type of 0 maps to onSuccess. Any other value, which in this class is always -1003, is
        // passed to onFail as the error code.
        if (type == 0) {
            iCfgNetCallBack.onSuccess();
        } else {
            iCfgNetCallBack.onFail(type);
        }
    }


}
