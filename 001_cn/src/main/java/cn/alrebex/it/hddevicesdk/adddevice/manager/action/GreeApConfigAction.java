/*
 * Runs AP-mode network configuration through GreePlusSdk. The two-argument initSDK must be called
 * first, because it sets the isInitOk flag that startCfgNet checks before anything else.
 * startCfgNet reads the device hotspot SSID and the home router SSID and password from
 * getWifiExtraParams, hands them to apCfg, and passes the listener's outcome on to the
 * ICfgNetCallBack. On success it keeps the MAC of the first reported device, which the public
 * getMac() then returns. The no-argument initSDK, stopCfgNet and reCfg do nothing.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.action;

import android.text.TextUtils;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;

import com.talveren.greeplus.sdk.GreePlusSdk;
import com.talveren.greeplus.sdk.Interface.GreeLinkConfigListener;

/**
 * 格力AP配网
 */

public class GreeApConfigAction extends BaseConfigAction {

    /**
     * TAG用于区分打印各项
     */
    private static final String TAG = GreeApConfigAction.class.getSimpleName();
    /**
     * 标识SDK是否初始化成功
     */
    private boolean isInitOk;
    /**
     * 设备MAC
     */
    private String mac;

    /**
     * 获取设备的MAC
     *
     * @return
     */
    public String getMac() {
        return mac;
    }

    public void initSDK(String appKey, String appSecretKey) {
        // The flag is reset first, so a call with an empty key or secret marks the action
        // uninitialised even after an earlier successful call.
        isInitOk = false;
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecretKey)) {
            GreePlusSdk.init(appKey, appSecretKey, AppTrace.getContext());
            GreePlusSdk.setServer(1);
            // The flag is set only after init and setServer both return without throwing, so an
            // exception from either leaves it false.
            isInitOk = true;
        }

    }

    /**
     * 格力配网使用带参数的initSDK初始化
     */
    @Override
    public void initSDK() {
    }

    @Override
    public void startCfgNet(final ICfgNetCallBack iCfgNetCallBack) {
        // Without a successful two-argument initSDK, the action fails at once with -92002 and
        // never reaches apCfg.
        if (!isInitOk) {
            BHLog.e(TAG, "startCfgNet error !!!!! isInitSdk = " + isInitOk);
            iCfgNetCallBack.onFail(-92002);
            return;
        }
        String modelSsid = getWifiExtraParams().getDeviceSsid();
        String routeSsid = getWifiExtraParams().getFamilySsid();
        String routePwd = getWifiExtraParams().getFamilySecret();
        try {
            GreePlusSdk.apCfg(modelSsid, routeSsid, routePwd, AppTrace.getContext(), new GreeLinkConfigListener() {
                @Override
                public void onSuccess(String devsInfo) {
                    BHLog.e(TAG, "startCfgNet onSuccess " + devsInfo);
                    // The MAC is stored before onSuccess, so the callback can already read it
                    // through getMac().
                    mac = getMac(devsInfo);
                    iCfgNetCallBack.onSuccess();
                }

                @Override
                public void onLinkConfig() {
                    //开始配网
                    BHLog.e(TAG, "startCfgNet onLinkConfig !");
                }

                @Override
                public void OnRegister() {
                    //设备注册通知
                    BHLog.e(TAG, "startCfgNet OnRegister !");
                }

                @Override
                public void onFail() {
                    //失败通知
                    BHLog.e(TAG, "startCfgNet onFail !");
                    // Listener failures and exceptions from apCfg both report -1, which leaves
                    // -92002 for the uninitialised case only.
                    iCfgNetCallBack.onFail(-1);
                }
            });
        } catch (Exception e) {
            BHLog.e(TAG, "startCfgNet exception " + e.toString());
            e.printStackTrace();
            iCfgNetCallBack.onFail(-1);
        }

    }

    /**
     * There is nothing to stop here, so an apCfg run already under way keeps going after this
     * call.
     */
    @Override
    public void stopCfgNet() {
    }

    @Override
    public void reCfg() {
        //格力无需
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * 从设备数据中获取MAC
     *
     * @param devsInfo 获取的json字符串
     * @return
     */
    private String getMac(String devsInfo) {
        // 取出设备数据中的第一个设备
        String string = GsonUtil.getJsonArrayProp("devs", devsInfo).get(0).toString();
        // 取出MAC
        String mac = GsonUtil.getStringProp("mac", string);
        // Only the first element of the "devs" array is read and any later devices are ignored;
        // for example, with devs holding entries whose mac is "a" and then "b", the result is "a".
        return mac;
    }
}
