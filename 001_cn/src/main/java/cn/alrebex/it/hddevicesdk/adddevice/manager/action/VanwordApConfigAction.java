/*
 * Provisions a device through the DalvarenLink singleton, using the family Wi-Fi SSID and password
 * plus a product model. initSDK must run first. startCfgNet then starts the link with a callback
 * that maps success to cfgSuccess and every failure string to cfgFail(-1).
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.action;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import com.dalvaren.DalvarenLink;

import org.json.JSONObject;

/**
 * Provisions a Dalvaren device through DalvarenLink. On success the device id is kept for
 * getDeviceId.
 */
public class VanwordApConfigAction extends BaseConfigAction {

    private static final String TAG = VanwordApConfigAction.class.getSimpleName();
    /**
     * Passed to StartDalvarenLink as given, so it must be set before startCfgNet.
     */
    private String productModel;
    /**
     * Kept from the last success and not cleared when a new start begins.
     */
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    /**
     * Must run before startCfgNet so the SDK has the application context.
     */
    @Override
    public void initSDK() {
        DalvarenLink.getInstance().initSDK(AppTrace.getContext());
    }

    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        this.iCfgNetCallBack = iCfgNetCallBack;
        WifiExtraParams familyWifiExtraParams = getWifiExtraParams();

        // Returns after logging, so no result reaches the callback.
        if (familyWifiExtraParams == null) {
            BHLog.e(TAG, "startCfgNet familyWifiExtraParams null !");
            return;
        }

        BHLog.i(TAG, " familySSID " + familyWifiExtraParams.getFamilySsid() + " productModel " + productModel);
        DalvarenLink.getInstance().StartDalvarenLink(familyWifiExtraParams.getFamilySsid(), familyWifiExtraParams.getFamilySecret(), productModel, new DalvarenLink.CallBack() {
            /**
             * 形参为自动配置时，模块发送过来的信息中含有模块的设备id等信息
             * @param object
             */
            @Override
            public void successCallBack(JSONObject object) throws Exception {
                // getString throws JSONException when "deviceId" is missing. cfgSuccess is then
                // never reached, and the exception goes back to DalvarenLink.
                deviceId = object.getString("deviceId");
                BHLog.i(TAG, "success deviceId " + deviceId);
                cfgSuccess();
            }
            /**
             * 配置失败回调
             * @param error
             */
            @Override
            public void failCallBack(String error) {
                // The error text is only logged; every failure is reported with the same code, -1.
                BHLog.e(TAG, "fail " + error);
                cfgFail(-1);
            }
        });
    }

    @Override
    public void stopCfgNet() {
        // Cancels a pending cfg task before stopping the link.
        ThreadManager.getInstance().removeUITask(cfg);
        DalvarenLink.getInstance().stopDalvarenLink();
    }

    @Override
    public void reCfg() {

    }

    @Override
    public String getTag() {
        return TAG;
    }
}
