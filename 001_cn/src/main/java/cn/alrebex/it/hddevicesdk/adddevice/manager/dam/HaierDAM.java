/*
 * Routes the add-device pages for a flow that can pass through a central-controller selection,
 * then the guide, Wi-Fi credentials, execute and result pages. Each page's params are saved in
 * inherited fields. getAddDeviceParam builds the request directly instead of using the base
 * builder: user and family come from the singleton models, the room is fixed, and the target UUID
 * comes from the chosen controller if one exists. The saved SSID and password are attached as
 * attributes. Network configuration reports success at once, and cancelling an add is refused.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.app.Activity;
import android.content.Context;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddDeviceParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.SelectCentralParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.WifiExtraParams;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;

/**
 * [海尔模块处理]
 */

public class HaierDAM extends AbstractDAM {

    @Override
    public void initDAM() {

    }

    @Override
    public void startNextPage(Context context, String tag, BaseExtraParams params) {
        switch (tag) {
            // Leaving the select-central page stores the choice and reopens the common guide with
            // the inherited room, product model and guide info.
            case "/device/common_add_device_select_central":
                // The cast is unchecked. Null params leave the field null, which clears any
                // earlier selection.
                mSelectCentralExtraParams = (SelectCentralParams) params;
                RouteUtil.viewCommonAddDeviceGuide((Activity) context,
                        162,
                        mRoomInfo,
                        mRemoteProductModel,
                        mGuideInfo);
                break;
            case "/device/common_add_device_guide":
                // Null params keep the earlier selection, while non-null params replace it without
                // a type check.
                if(params != null){
                    // 从选择中控返回到引导页时带回所选中控
                    mSelectCentralExtraParams = (SelectCentralParams)params;
                }
                RouteUtil.viewActivity(context, "/device/common_add_device_wifi_secret");
                break;
            case "/device/common_add_device_wifi_secret":
                // The credentials must be stored here because getAddDeviceParam reads
                // mWifiExtraParams. Without a WifiExtraParams this page does not advance.
                if (params != null && params instanceof WifiExtraParams) {
                    mWifiExtraParams = (WifiExtraParams) params;
                    RouteUtil.viewActivity(context, "/device/common_add_device_execute");
                }
                break;
            case "/device/common_add_device_execute":
                if (params != null && params instanceof AddExeExtraParams) {
                    AddExeExtraParams mAddExeExtraParams = (AddExeExtraParams) params;
                    // Same mapping as the other flows: 0 goes to success with the params, -2 goes
                    // to already-bound, and anything else goes to the failure page.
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
        // Configuration is a no-op here; the callback gets success synchronously.
        iCfgNetCallBack.onSuccess();
    }

    @Override
    public void stopCfgNet() {
    }

    @Override
    public void reCfgNet() {

    }

    @Override
    public boolean canCancelAdd(){
        // Reports that an add in progress may not be cancelled for this flow.
        return false;
    }

    @Override
    public BaseAddDeviceParams getAddDeviceParam(RemoteProductModel remoteProductModel,
                                                 AddDeviceGuideInfo info) {
        UserModel userModel = UserModel.getInstance();
        // The family is looked up by the last user id, so both values come from the most recent
        // session the models hold.
        long userId = userModel.getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        //直接设置为1
        long roomId = 1;
        // Stays empty unless a controller was chosen. A chosen pad whose device_uuid is u-1 gives
        // targetUUid u-1.
        String targetUUid = "";
        if(mSelectCentralExtraParams != null){
            targetUUid = mSelectCentralExtraParams.getPadDevice().getDevice_uuid();
        }
        AddDeviceParams param = new AddDeviceParams();
        param.setFamily_id(familyId);
        param.setUser_id(userId);
        param.setRoom_id(roomId);
        param.setTargetUUid(targetUUid);
        param.setDevice_category_id(info.getCategoryType());
        param.setBussiness_id(remoteProductModel.getDistributor_sort());
        param.setPid(remoteProductModel.getProduct_id());
        param.setDevice_access_type(remoteProductModel.getDevice_access_type());
        param.setMiddle_control(remoteProductModel.getMiddle_control());
        // Reads mWifiExtraParams without a null check, so the Wi-Fi page must have completed
        // before this call.
        param.addAttr("ssid_name",mWifiExtraParams.getFamilySsid());
        param.addAttr("ssid_pwd",mWifiExtraParams.getFamilySecret());
        param.setCategory_sub(remoteProductModel.getType_id());
        // Only category type 17 gets three extra default attributes: drying_switch off,
        // detergent_status on and softener_status on.
        if(info.getCategoryType() == 17){
            param.addAttr("drying_switch","off");
            param.addAttr("detergent_status","on");
            param.addAttr("softener_status","on");
        }
        return param;
    }
}
