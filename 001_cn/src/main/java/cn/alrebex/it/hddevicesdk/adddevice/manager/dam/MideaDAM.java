/*
 * Drives device adding through MideaApConfigAction. initDAM builds the action, initializes its SDK
 * and starts an asynchronous token request whose callback stores the token on the action.
 * startCfgNet checks that token after a one-second delay and then hands configuration to the
 * action. startNextPage walks the guide, Wi-Fi password, hotspot hint, execute and result pages,
 * passing the Wi-Fi extras to the action as they are filled in. getAddDeviceParam reads the device
 * the action found. initDAM must run first, because stopCfgNet, reCfgNet, startCfgNet and
 * getAddDeviceParam all call the action it creates.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.action.MideaApConfigAction;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddDeviceParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hddevicesdk.net.request.ThirdAccountAuthRequest;
import cn.alrebex.it.hddevicesdk.net.response.ThirdAccountAuthResponse;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import com.branoro.iot.sdk.entity.MideaDevice;

/**
 * 美的SDK管理类
 */

public class MideaDAM extends AbstractDAM {
    @Override
    public void initDAM() {
        // The action must exist before the token request starts, because the request's callback
        // writes the token into it.
        mediaApConfigAction = new MideaApConfigAction();
        mediaApConfigAction.initSDK();
        // 获取 token
        getThirdAccessToken();
    }

    private static final String TAG = MideaDAM.class.getSimpleName();

    /**
     * Created in initDAM and kept for the whole flow; it holds the token, the Wi-Fi extras and the
     * device found during configuration.
     */
    private MideaApConfigAction mediaApConfigAction;

    @Override
    public void startCfgNet(final ICfgNetCallBack iCfgNetCallBack) {
        // The token request from initDAM is asynchronous, so the check waits 1000 ms to give it
        // time to answer; a reply arriving later still leaves the check below seeing an empty
        // token.
        ThreadManager.getInstance().postDelayedUITask(new Runnable() {
            @Override
            public void run() {
                // A null or empty token fails the callback with -1, and the action's configuration
                // is never started.
                if (TextUtils.isEmpty(mediaApConfigAction.getAccessToken())) {
                    BHLog.e(TAG, "startCfgNet access token null !");
                    iCfgNetCallBack.onFail(-1);
                    return;

                }
                mediaApConfigAction.startCfgNet(iCfgNetCallBack);
            }
        }, 1000);
    }

    @Override
    public void stopCfgNet() {
        mediaApConfigAction.stopCfgNet();
    }

    @Override
    public void reCfgNet() {
        mediaApConfigAction.reCfg();
    }

    @Override
    public BaseAddDeviceParams getAddDeviceParam(RemoteProductModel remoteProductModel, AddDeviceGuideInfo addDeviceGuideInfo) {
        // Expects configuration to have finished so the action holds the found device; its ID is
        // used both as device_sn and as the applianceCode attribute.
        MideaDevice mMideaDevice = mediaApConfigAction.getMideaDevice();
        AddDeviceParams addDeviceParams = getBaseAddDeviceParam(remoteProductModel, addDeviceGuideInfo);
        addDeviceParams.setDevice_sn(mMideaDevice.getDeviceID());
        addDeviceParams.addAttr("applianceCode", mMideaDevice.getDeviceID());
        addDeviceParams.addAttr("verificationCode", mMideaDevice.getVerificationCode());

        addDeviceParams.addAttr("type_id",remoteProductModel.getType_id());

        return addDeviceParams;
    }

    @Override
    public void startNextPage(Context context, String currentPage, BaseExtraParams extraParams) {
        // Each case handles the page that just finished and opens the next one. Extras of the
        // wrong type, or null, leave the user on the current page.
        switch (currentPage) {

            //引导页
            case "/device/common_add_device_guide":
                RouteUtil.viewActivity(context, "/device/common_add_device_wifi_secret");
                break;
            //输入家庭wifi密码页面
            case "/device/common_add_device_wifi_secret":
                if (extraParams != null && extraParams instanceof WifiExtraParams) {
                    // The object saved here is reused by the hotspot hint step, so this step must
                    // run before it.
                    mWifiExtraParams = (WifiExtraParams) extraParams;
                    mediaApConfigAction.setWifiExtraParams(mWifiExtraParams);
                    RouteUtil.viewActivity(context, "/device/common_add_device_wifi_connect_hint");
                }

                break;
            // 连接设备热点提示页面
            case "/device/common_add_device_wifi_connect_hint":
                if (extraParams != null && extraParams instanceof WifiExtraParams) {
                    // Only the device SSID is taken from the new extras and merged into the saved
                    // object, so the family SSID and password from the previous page are kept.
                    mWifiExtraParams.setDeviceSsid(((WifiExtraParams) extraParams).getDeviceSsid());
                    mediaApConfigAction.setWifiExtraParams(mWifiExtraParams);
                    RouteUtil.viewActivity(context, "/device/common_add_device_execute");
                }

                break;
            //添加设备
            case "/device/common_add_device_execute":


                if (extraParams != null && extraParams instanceof AddExeExtraParams) {

                    AddExeExtraParams addExeExtraParams = (AddExeExtraParams) extraParams;

                    // 0 opens the success page with the result, -2 the already-bound page, and any
                    // other code the failed page.
                    switch (addExeExtraParams.getErrorCode()) {
                        case 0:
                            RouteUtil.viewActivity(context, "/device/common_add_device_success", addExeExtraParams);
                            break;

                        case -2:
                            RouteUtil.viewActivity(context, "/device/common_add_device_binded");
                            break;

                        default:
                            RouteUtil.viewActivity(context, "/device/common_add_device_failed");
                            break;
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Asks the server for an access token for the last user's family, naming the product's
     * distributor and the guide's category.
     */
    private void getThirdAccessToken() {

        ThirdAccountAuthRequest thirdAccountAuthRequest = new ThirdAccountAuthRequest();

        long userId = UserModel.getInstance().getLastUserId();
        thirdAccountAuthRequest.setFamily_id(FamilyModel.getInstance().getLastFamilyId(userId));
        thirdAccountAuthRequest.setBussiness_name(getRemoteProductModel().getDistributor());
        thirdAccountAuthRequest.setDevice_category_id(getGuideInfo().getCategoryType());

        ThirdAccountAuthRequest.QueryAction queryAction = new ThirdAccountAuthRequest.QueryAction();
        queryAction.start(thirdAccountAuthRequest, new IModCallback<ThirdAccountAuthResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, ThirdAccountAuthResponse rsp) {
                // A success code with a null response, like any error code, leaves the token
                // unset, so startCfgNet later fails with -1.
                if (errorCode == 0) {
                    if (rsp != null) {
                        String token = rsp.getToken();
                        BHLog.i(TAG, "getAccessToken success");
                        mediaApConfigAction.setAccessToken(token);
                    }
                } else {
                    BHLog.e(TAG, "getAccessToken errorCode " + errorCode + " errorMsg " + errorMsg);
                }
            }
        });
    }
}
