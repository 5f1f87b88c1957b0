/*
 * Adds a device with no network configuration step: startCfgNet reports success at once, and
 * stopping or reconfiguring does nothing. The add request is built directly from the current user
 * and family, the selected central device and the Wi-Fi extras. startNextPage runs the
 * select-central, guide, Wi-Fi password, execute and result pages, saving the selection and Wi-Fi
 * extras into inherited fields that getAddDeviceParam later reads. canCancelAdd returns false.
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

public class PanpanDAM extends AbstractDAM {
    @Override
    public void initDAM() {
    }

    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        // Success is reported immediately, so the flow moves straight on to building the add
        // request.
        iCfgNetCallBack.onSuccess();
    }

    @Override
    public void stopCfgNet() {

    }

    @Override
    public void reCfgNet() {

    }

    @Override
    public BaseAddDeviceParams getAddDeviceParam(RemoteProductModel remoteProductModel, AddDeviceGuideInfo addDeviceGuideInfo) {

        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        // Every add request uses room 1; on success, startNextPage writes the real room ID onto
        // the returned device.
        long roomId = 1;// 默认房间
        String targetUUid = "";

        // When no central device was selected, the target UUID stays empty.
        if( mSelectCentralExtraParams != null ){
            targetUUid = mSelectCentralExtraParams.getPadDevice().getDevice_uuid();
        }

        AddDeviceParams addDeviceParams = new AddDeviceParams();
        addDeviceParams.setFamily_id(familyId);
        addDeviceParams.setUser_id(userId);
        addDeviceParams.setRoom_id(roomId);
        addDeviceParams.setTargetUUid(targetUUid);
        addDeviceParams.setDevice_category_id(addDeviceGuideInfo.getCategoryType());
        addDeviceParams.setBussiness_id(remoteProductModel.getDistributor_sort());
        addDeviceParams.setPid(remoteProductModel.getProduct_id());
        addDeviceParams.setDevice_access_type(remoteProductModel.getDevice_access_type());
        addDeviceParams.setMiddle_control(remoteProductModel.getMiddle_control());

        // Needs the Wi-Fi password page to have run first, since mWifiExtraParams is set only
        // there; if it is null, this line throws.
        addDeviceParams.addAttr("ssid_name", mWifiExtraParams.getFamilySsid());
        addDeviceParams.addAttr("ssid_pwd", mWifiExtraParams.getFamilySecret());
        addDeviceParams.setCategory_sub(remoteProductModel.getType_id());

        return addDeviceParams;
    }

    @Override
    public boolean canCancelAdd() {
        return false;
    }

    @Override
    public void startNextPage(Context context, String currentPage, BaseExtraParams extraParams) {

        switch (currentPage){
            // 选择挂载设备
            case "/device/common_add_device_select_central":
                // Saves the chosen central device and opens the common guide page, passing 162
                // together with the current room, product and guide info.
                mSelectCentralExtraParams = (SelectCentralParams) extraParams;
                RouteUtil.viewCommonAddDeviceGuide((Activity) context, 162, mRoomInfo, mRemoteProductModel, mGuideInfo);
                break;
            //引导页
            case "/device/common_add_device_guide":
                // A non-null extra replaces the earlier selection and a null one keeps it; the
                // cast is unchecked, so non-null extras must be SelectCentralParams.
                if( extraParams != null){
                    mSelectCentralExtraParams = (SelectCentralParams) extraParams;
                }
                RouteUtil.viewActivity(context, "/device/common_add_device_wifi_secret");
                break;
            //输入家庭wifi密码页面
            case "/device/common_add_device_wifi_secret":
                if(extraParams != null && extraParams instanceof WifiExtraParams){
                    mWifiExtraParams = (WifiExtraParams) extraParams;
                    RouteUtil.viewActivity(context, "/device/common_add_device_execute");
                }

                break;
            //添加设备
            case "/device/common_add_device_execute":

                if(extraParams != null && extraParams instanceof AddExeExtraParams){

                    AddExeExtraParams addExeExtraParams = (AddExeExtraParams) extraParams;

                    // 0 leads to success, -2 to the already-bound page, and any other code to the
                    // failed page.
                    switch (addExeExtraParams.getErrorCode()){
                        case 0:
                            // Copies the chosen room's ID onto the returned device before showing
                            // success, because the request itself was sent with room 1.
                            addExeExtraParams.getRoomDevice().setRoom_id(mRoomInfo.getRoom_id());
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
}
