/*
 * Runs an AP-mode add-device flow backed by an IxteroApConfigAction that initDAM creates, so
 * initDAM must run before any other method. Pages go guide, Wi-Fi credentials, connect-to-device
 * hint, execute and result. The home credentials and then the device SSID from the hint page are
 * merged into one WifiExtraParams, which is handed to the action after each step. startCfgNet
 * delegates to the action. getAddDeviceParam adds the serial and MAC the action holds, plus a
 * union id read from stored login data.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.content.Context;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.action.IxteroApConfigAction;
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

public class IxteroDAM extends AbstractDAM {
    private static final String TAG = IxteroDAM.class.getSimpleName();

    private IxteroApConfigAction ixteroApConfigAction;

    @Override
    public void initDAM() {
        // Built here rather than at construction, so the action field stays null until initDAM is
        // called.
        ixteroApConfigAction = new IxteroApConfigAction();
        ixteroApConfigAction.initSDK();
    }

    @Override
    public void startNextPage(Context context, String tag, BaseExtraParams params) {
        switch (tag) {
            case "/device/common_add_device_guide":
                RouteUtil.viewActivity(context, "/device/common_add_device_wifi_secret");
                break;
            case "/device/common_add_device_wifi_secret":
                if (params != null && params instanceof WifiExtraParams) {
                    mWifiExtraParams = (WifiExtraParams) params;
                    // Hands the home credentials to the action now, before the device SSID is
                    // known.
                    ixteroApConfigAction.setWifiExtraParams(mWifiExtraParams);
                    RouteUtil.viewActivity(context, "/device/common_add_device_wifi_connect_hint");
                }
                break;
            case "/device/common_add_device_wifi_connect_hint":
                if (params != null && params instanceof WifiExtraParams) {
                    // Only the device SSID is taken from this page's params. The credentials saved
                    // on the previous page stay in place, so mWifiExtraParams must already be set.
                    mWifiExtraParams.setDeviceSsid(((WifiExtraParams) params).getDeviceSsid());
                    // Passes the merged params again so the action has both SSIDs before the
                    // execute page starts configuration.
                    ixteroApConfigAction.setWifiExtraParams(mWifiExtraParams);
                    RouteUtil.viewActivity(context, "/device/common_add_device_execute");
                }
                break;
            case "/device/common_add_device_execute":
                if (params != null && params instanceof AddExeExtraParams) {
                    AddExeExtraParams mAddExeExtraParams = (AddExeExtraParams) params;
                    // 0 goes to success with the params, -2 goes to already-bound, and any other
                    // code goes to the failure page.
                    switch (mAddExeExtraParams.getErrorCode()) {
                        case 0:
                            RouteUtil.viewActivity(context, "/device/common_add_device_success", mAddExeExtraParams);
                            break;
                        case -2:
                            RouteUtil.viewActivity(context, "/device/common_add_device_binded");
                            break;
                        default:
                            //添加设备失败时不会内部跳转，并携带参数，直接启动失败界面即可
                            RouteUtil.viewActivity(context, "/device/common_add_device_failed");
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        // Configuration is delegated entirely; the outcome reaches the caller through the callback
        // the action receives.
        ixteroApConfigAction.startCfgNet(iCfgNetCallBack);
    }

    @Override
    public void stopCfgNet() {
    }

    @Override
    public void reCfgNet() {

    }

    @Override
    public BaseAddDeviceParams getAddDeviceParam(RemoteProductModel remoteProductModel, AddDeviceGuideInfo info) {
        AddDeviceParams param = getBaseAddDeviceParam(remoteProductModel, info);
        // The serial and MAC are whatever the action holds at call time. The serial is sent both
        // as device_sn and as the sn attribute.
        param.setDevice_sn(ixteroApConfigAction.getSn());
        param.addAttr("sn", ixteroApConfigAction.getSn());
        param.addAttr("mac", ixteroApConfigAction.getMac());
        param.addAttr("union_id", getUnionId());
        return param;
    }

    private String getUnionId() {
        // Reads the saved login JSON from the smart_sp_file preferences under login_data, with an
        // empty string when nothing is stored.
        String sp = SPUtils.getString("smart_sp_file", "login_data", "");
        // Parses that JSON into LoginUserInfo and returns its union id. The result is not
        // null-checked before getUnion_id is called.
        LoginUserInfo loginUserInfo = GsonUtil.jsonToObject(sp, LoginUserInfo.class);
        return loginUserInfo.getUnion_id();
    }
}
