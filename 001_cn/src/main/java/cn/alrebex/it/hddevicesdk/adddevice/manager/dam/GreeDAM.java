/*
 * Runs an access-point device-adding flow. initDAM builds the config action and starts an
 * asynchronous request for a third-party token, and only a successful reply initialises the
 * action's SDK. startNextPage walks guide, Wi-Fi password, connect hint, execute and result pages.
 * It stores the home Wi-Fi params first and later adds the device hotspot SSID to that same object
 * before handing it to the action again. startCfgNet and stopCfgNet delegate to the action, and
 * getAddDeviceParam uses the MAC the action reports as serial number. Nothing in this class waits
 * for the token callback before startCfgNet can be called.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.content.Context;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.action.GreeApConfigAction;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddDeviceParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hddevicesdk.net.request.ThirdAccountAuthRequest;
import cn.alrebex.it.hddevicesdk.net.response.ThirdAccountAuthResponse;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.Product;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;

/**
 *格力添加设备的处理流程处理类
 */

public class GreeDAM extends AbstractDAM {
    private static final String TAG = GreeDAM.class.getSimpleName();
    /**
     * Created in initDAM(). Its SDK is only initialised later, from the token callback.
     */
    private GreeApConfigAction greeApConfigAction;

    @Override
    public void initDAM() {
        // Created before the token request so the callback below can reach it when it runs.
        greeApConfigAction = new GreeApConfigAction();
        // Asynchronous: initDAM returns before the token arrives, and the SDK is initialised later
        // on the callback.
        getThirdAccessToken();
    }

    /**************************** down to handle the next page start ************************/
    @Override
    public void startNextPage(Context context, String path, BaseExtraParams params) {
        switch (path) {
            case "/device/common_add_device_guide":
                RouteUtil.viewActivity(context, "/device/common_add_device_wifi_secret");
                break;
            case "/device/common_add_device_wifi_secret":
                // Only a WifiExtraParams stores the home network settings and advances; anything
                // else leaves the flow where it is.
                if (params != null && params instanceof WifiExtraParams) {
                    mWifiExtraParams = (WifiExtraParams) params;
                    greeApConfigAction.setWifiExtraParams(mWifiExtraParams);
                    RouteUtil.viewActivity(context, "/device/common_add_device_wifi_connect_hint");
                }
                break;
            case "/device/common_add_device_wifi_connect_hint":
                // The connect-hint page also sends a WifiExtraParams, but only its device SSID is
                // taken from it.
                if (params != null && params instanceof WifiExtraParams) {
                    WifiExtraParams wifiExtraParams = (WifiExtraParams)params;
                    // Merges the SSID into the object stored on the password page, which must have
                    // run first; if mWifiExtraParams is still null this line throws.
                    mWifiExtraParams.setDeviceSsid(wifiExtraParams.getDeviceSsid());
                    // Handed over again so the action sees the password-step values and the SSID
                    // together.
                    greeApConfigAction.setWifiExtraParams(mWifiExtraParams);
                    RouteUtil.viewActivity(context, "/device/common_add_device_execute");
                }
                break;
            case "/device/common_add_device_execute":
                if (params != null && params instanceof AddExeExtraParams) {
                    AddExeExtraParams addExeExtraParams = (AddExeExtraParams) params;
                    // Same mapping as the other steps: 0 opens success with these params, -2 opens
                    // binded, and any other code opens failed.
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

    public void startNextPage(Context context, String path) {
        // With null params only the guide path advances; the password, connect-hint and execute
        // paths do nothing.
        startNextPage(context, path, null);
    }
    /**************************** down to handle the ap config ************************/

    @Override
    public void startCfgNet(ICfgNetCallBack callback) {
        greeApConfigAction.startCfgNet(callback);
    }

    @Override
    public void stopCfgNet() {
        greeApConfigAction.stopCfgNet();
    }

    /**
     * Empty, so re-configuration does nothing here.
     */
    @Override
    public void reCfgNet() {

    }

    /**************************** down to handle add device process ************************/
    @Override
    public BaseAddDeviceParams getAddDeviceParam(Product product, AddDeviceGuideInfo guideInfo) {
        AddDeviceParams addDeviceParams = getBaseAddDeviceParam(product, guideInfo);
        // getMac is called twice, and the same value becomes both the serial number and the "mac"
        // attribute; it is only meaningful once configuration has reported a MAC.
        addDeviceParams.setDevice_sn(greeApConfigAction.getMac());
        addDeviceParams.addAttr("mac", greeApConfigAction.getMac());
        return addDeviceParams;
    }

    private void getThirdAccessToken() {
        ThirdAccountAuthRequest request = new ThirdAccountAuthRequest();
        // The family is resolved in two steps: the last user id, then that user's last family id.
        request.setFamily_id(FamilyModel.getInstance().getLastFamilyId(UserModel.getInstance().getLastUserId()));
        // getProduct() and getGuideInfo() must be set before initDAM runs, since both are read
        // synchronously here.
        request.setBussiness_name(getProduct().getDistributor());
        request.setDevice_category_id(getGuideInfo().getCategoryType());
        ThirdAccountAuthRequest.QueryAction queryAction = new ThirdAccountAuthRequest.QueryAction();
        queryAction.start(request, new IModCallback<ThirdAccountAuthResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, ThirdAccountAuthResponse response) {
                // Only code 0 with a non-null response initialises the SDK. A non-zero code is
                // logged, a null response is silently ignored, and neither case retries.
                if (errorCode == 0) {
                    if (response != null) {
                        String token = response.getToken();
                        String accessToken = response.getAccessToken();
                        BHLog.i(TAG, "getAccessToken success");
                        // The token and the access token are passed in that order; the same token
                        // callback is the only place the SDK is set up.
                        greeApConfigAction.initSDK(token, accessToken);
                    }
                } else {
                    BHLog.e(TAG, "getAccessToken errorCode " + errorCode + " errorMsg " + errorMsg);
                }
            }
        });
    }

}
