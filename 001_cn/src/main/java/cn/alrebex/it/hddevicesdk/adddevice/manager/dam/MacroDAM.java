/*
 * Runs an AP-config flow backed by a MacroApConfigAction that initDAM builds. Start, stop and
 * re-configure are all passed straight to that action. Pages go guide, Wi-Fi credentials, execute
 * and result, with the credentials handed to the action before execute. getAddDeviceParam reads
 * the AddDeviceMessage the action holds and sends its did as the serial. It also adds did, key,
 * random and model as attributes.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.content.Context;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.action.MacroApConfigAction;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddDeviceParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;

import com.garrevan.util.AddDeviceMessage;

public class MacroDAM extends AbstractDAM {

    /**
     * Null until initDAM, so the delegating methods need initDAM to have run first.
     */
    private MacroApConfigAction macroApConfigAction;

    @Override
    public void initDAM() {
        macroApConfigAction = new MacroApConfigAction();
        macroApConfigAction.initSDK();
    }


    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        macroApConfigAction.startCfgNet(iCfgNetCallBack);
    }

    @Override
    public void stopCfgNet() {
        macroApConfigAction.stopCfgNet();
    }

    @Override
    public void reCfgNet() {
        // Retry is delegated to the action's reCfg.
        macroApConfigAction.reCfg();
    }

    @Override
    public BaseAddDeviceParams getAddDeviceParam(RemoteProductModel remoteProductModel, AddDeviceGuideInfo info) {
        // Every device field comes from the message the action holds at call time; the message is
        // used without a null check.
        AddDeviceMessage addDeviceMessage = macroApConfigAction.getmAddDeviceMessage();
        AddDeviceParams param = super.getBaseAddDeviceParam(remoteProductModel,info);
        param.setDevice_sn(addDeviceMessage.getDid());
        param.addAttr("did", addDeviceMessage.getDid());
        param.addAttr("key", addDeviceMessage.getKey());
        param.addAttr("random", addDeviceMessage.getRandom());
        param.addAttr("model", addDeviceMessage.getModel());
        return param;
    }

    @Override
    public void startNextPage(Context context, String tag, BaseExtraParams params) {
        switch (tag){
            case "/device/common_add_device_guide":
                RouteUtil.viewActivity(context, "/device/common_add_device_wifi_secret");
                break;
            case "/device/common_add_device_wifi_secret":
                // Without a WifiExtraParams the flow stays on this page; with one, the credentials
                // go to the action before execute.
                if (params != null && params instanceof WifiExtraParams) {
                    mWifiExtraParams = (WifiExtraParams) params;
                    macroApConfigAction.setWifiExtraParams(mWifiExtraParams);
                    RouteUtil.viewActivity(context, "/device/common_add_device_execute");
                }
                break;
            case "/device/common_add_device_execute":
                if (params != null && params instanceof AddExeExtraParams) {
                    AddExeExtraParams mAddExeExtraParams = (AddExeExtraParams) params;
                    // -2 goes to already-bound, 0 goes to success with the params, and any other
                    // code goes to the failure page.
                    switch (mAddExeExtraParams.getErrorCode()){
                        case -2:
                            RouteUtil.viewActivity(context, "/device/common_add_device_binded");
                            break;
                        case 0:
                            RouteUtil.viewActivity(context, "/device/common_add_device_success", mAddExeExtraParams);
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
}
