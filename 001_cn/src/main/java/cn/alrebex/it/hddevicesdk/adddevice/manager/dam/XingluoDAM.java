/*
 * Runs an add-device flow that uses central selection and has no network configuration. Pages go
 * from select central to guide to execute, then to the bound, success or failed page. startCfgNet
 * reports success at once. getAddDeviceParam builds the request from the last user and family, a
 * fixed room id, product fields and the selected central's uuid as the target.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.dam;

import android.app.Activity;
import android.content.Context;

import cn.alrebex.it.hddevicesdk.ICfgNetCallBack;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddDeviceParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.SelectCentralParams;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;

public class XingluoDAM extends AbstractDAM {

  
    /**
     * Nothing needs preparing, because no configuration action is used.
     */
    @Override
    public void initDAM() {

    }

    @Override
    public void startCfgNet(ICfgNetCallBack iCfgNetCallBack) {
        // There is no configuration step, so success is reported at once and the flow goes
        // straight on to adding the device.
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

        // The family comes from the last user id. The room id is fixed at 1 and does not come from
        // the stored room info.
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        long roomId = 1L;
        String pUuid = "";
        // The target uuid stays empty unless a central was selected on the select-central or guide
        // page.
        if (mSelectCentralExtraParams != null) {
            pUuid = mSelectCentralExtraParams.getPadDevice().getDevice_uuid();
        }

        // Only ids, category, product, access type, middle control and sub-category are set. No
        // serial or room name is added here.
        AddDeviceParams param = new AddDeviceParams();
        param.setFamily_id(familyId);
        param.setUser_id(userId);
        param.setRoom_id(roomId);
        param.setTargetUUid(pUuid);
        param.setDevice_category_id(addDeviceGuideInfo.getCategoryType());
        param.setBussiness_id(remoteProductModel.getDistributor_sort());
        param.setPid(remoteProductModel.getProduct_id());
        param.setDevice_access_type(remoteProductModel.getDevice_access_type());
        param.setMiddle_control(remoteProductModel.getMiddle_control());
        param.setCategory_sub(remoteProductModel.getType_id());

        return param;
    }


    @Override
    public void startNextPage(Context context,String classUrl, BaseExtraParams extraParams) {

        switch (classUrl) {
            case "/device/common_add_device_select_central":
                // Keeps the selected central for getAddDeviceParam, then opens the guide with the
                // stored room, product and guide fields.
                mSelectCentralExtraParams = (SelectCentralParams) extraParams;
                RouteUtil.viewCommonAddDeviceGuide((Activity) context, 162, mRoomInfo, mRemoteProductModel, mGuideInfo);
                break;
            case "/device/common_add_device_guide":
                // A null extra keeps the earlier selection. A non-null extra replaces it.
                if (extraParams != null) {
                    mSelectCentralExtraParams = (SelectCentralParams) extraParams;
                }


                // The guide leads straight to execute, with no Wi-Fi or scan step.
                RouteUtil.viewActivity(context, "/device/common_add_device_execute");
                break;

            case "/device/common_add_device_execute":
                if (extraParams != null && extraParams instanceof AddExeExtraParams) {
                    AddExeExtraParams params = (AddExeExtraParams) extraParams;
                    int mErrorCode = params.getErrorCode();
                    // Example: error code -2 opens the bound page, 0 passes the params to the
                    // success page, and any other value opens the failed page.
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

}
