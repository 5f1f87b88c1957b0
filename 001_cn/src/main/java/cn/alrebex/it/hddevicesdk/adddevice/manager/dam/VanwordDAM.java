/*
 * Runs an AP-mode add-device flow through VanwordApConfigAction. initDAM creates the action,
 * starts its SDK and gives it the product model string. The page flow goes guide, Wi-Fi secret,
 * execute, then the result pages, and the Wi-Fi params are handed to the action before execute.
 * Start, stop and retry are passed to the action. Once configuration is done, getAddDeviceParam
 * uses the device id the action reports as the serial and adds the login user's union id and
 * mobile.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.action.VanwordApConfigAction;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddDeviceParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.entity.user.LoginUserInfo;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;

/**
 * Vanword 添加设备实现
 * AP Config
 */
public class VanwordDAM extends AbstractDAM {


    private static final String TAG = VanwordDAM.class.getSimpleName();

    /**
     * Created in initDAM, and every configuration and parameter call uses it, so initDAM must run
     * first.
     */
    private VanwordApConfigAction vanwordApConfigAction;

    /**
     * 初始化动作
     */
    @Override
    public void initDAM() {
        // 初始化 AP 配网
        vanwordApConfigAction = new VanwordApConfigAction();
        vanwordApConfigAction.initSDK();
        // set 当前配置产品的Product Model
        RemoteProductModel remoteProductModel =  getRemoteProductModel();
        // The product model must be set before configuration starts, because only initDAM passes
        // it to the action.
        String productModel = remoteProductModel.getModel();
        vanwordApConfigAction.setProductModel(productModel);
    }


    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        vanwordApConfigAction.startCfgNet(iCfgNetCallBack);
    }

    @Override
    public void stopCfgNet() {
        vanwordApConfigAction.stopCfgNet();
    }


    @Override
    public void reCfgNet() {
        // Retry is passed to the action's reCfg. The Wi-Fi params already set on the action stay
        // in place.
        vanwordApConfigAction.reCfg();
    }


    @Override
    public BaseAddDeviceParams getAddDeviceParam(RemoteProductModel remoteProductModel, AddDeviceGuideInfo addDeviceGuideInfo) {
        // The device id is read from the action, so it is only meaningful after configuration. The
        // shared fields come from getBaseAddDeviceParam.
        String deviceSn = vanwordApConfigAction.getDeviceId();
        AddDeviceParams param = getBaseAddDeviceParam(remoteProductModel, addDeviceGuideInfo);
        param.setDevice_sn(deviceSn);
        LoginUserInfo userInfo = getLoginData();
        // If no login data is stored, the unionId and mobile attributes are left out and the rest
        // of the params are still returned.
        if(userInfo !=null){
            param.addAttr("unionId", userInfo.getUnion_id());
            param.addAttr("mobile", userInfo.getPhoneNumber());
        }

        return param;
    }

    @Override
    public void startNextPage(Context context, String classUrl, BaseExtraParams extraParams) {
        switch (classUrl) {
            case "/device/common_add_device_guide": {
                RouteUtil.viewActivity(context, "/device/common_add_device_wifi_secret");
                break;
            }
            case "/device/common_add_device_wifi_secret": {
                // Only WifiExtraParams moves the flow on. Anything else leaves the user on the
                // secret page.
                if (extraParams != null && extraParams instanceof WifiExtraParams) {
                    mWifiExtraParams = (WifiExtraParams) extraParams;
                    vanwordApConfigAction.setWifiExtraParams(mWifiExtraParams);
                    RouteUtil.viewActivity(context, "/device/common_add_device_execute");
                }
                break;
            }

            case "/device/common_add_device_execute":
                if (extraParams != null && extraParams instanceof AddExeExtraParams) {
                    AddExeExtraParams params = (AddExeExtraParams) extraParams;
                    int mErrorCode = params.getErrorCode();
                    // -2 opens the bound page, 0 opens success with the params, and any other code
                    // opens the failed page.
                    switch (mErrorCode) {
                        case -2:
                            // 设备已绑定，跳转到设备绑定提示页
                            RouteUtil.viewActivity(context, "/device/common_add_device_binded");
                            break;
                        case 0:
                            // 添加成功,跳转到设备添加成功页
                            RouteUtil.viewActivity(context, "/device/common_add_device_success", params);
                            break;
                        default:
                            // 添加失败,跳转到设备添加失败页
                            RouteUtil.viewActivity(context, "/device/common_add_device_failed");
                            break;
                    }

                }
                break;
        }
    }

    private LoginUserInfo getLoginData() {
        // Reads stored login JSON from the "smart_sp_file" preferences under "login_data", with an
        // empty default. Empty data logs an error and gives null. Otherwise Gson parses it.
        String data = SPUtils.getString("smart_sp_file", "login_data", "");
        LoginUserInfo loginUserInfo = null;
        if (TextUtils.isEmpty(data)) {
            BHLog.e(TAG, "getLoginData loginDataJson null !");
        } else {
            loginUserInfo = GsonUtil.jsonToObject(data, LoginUserInfo.class);
        }

        return loginUserInfo;

    }
}
