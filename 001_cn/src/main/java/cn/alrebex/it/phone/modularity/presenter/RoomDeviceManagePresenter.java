/*
 * Serves the room device management screen. It reads the current user and family, lists a room's
 * devices with virtual devices filtered out, checks the householder role, and deletes a device
 * through DeviceManager. Results go back through the view interface. The delete callbacks hide the
 * loading dialog and report success or failure, and they only log when the view is gone.
 */
package cn.alrebex.it.phone.modularity.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.user.Role;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.params.BaseDeleteDeviceParams;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.logger.BHLog;

import java.util.List;

public class RoomDeviceManagePresenter extends BasePresenter<RoomDeviceManagePresenter.IRoomDeviceManageView> {

    private static final String TAG = "RoomEditPresenter";
    UserModel mUserModel = UserModel.getInstance();
    FamilyModel mFmModel = FamilyModel.getInstance();
    DeviceModel mDvModel = DeviceModel.getInstance();

    public UserBean getUserProfile() {
        return mUserModel.getCurrentUser();
    }

    public FamilyBean getCurrentFamily() {
        FamilyBean currentFamily = mFmModel.getCurrentFamily();

        return currentFamily;
    }

    /**
     * Runs on the caller's thread and reports straight to mView, so the view must be attached; the
     * list goes through filterVirtualDevice first.
     */
    public void getDevicesByRoom(long roomId) {
        List<RoomDevice> roomDevices = new DeviceManager().getDevicesByRoom(roomId);
        List<RoomDevice> list = DeviceUtil.filterVirtualDevice(roomDevices);
        mView.onGetDevicesSuccess(list);
    }

    public boolean isHouseHolder() {
        return UserModel.getInstance().judgeCurrUserRole() == Role.HOUSEHOLDER;
    }

    /**
     * listuuid goes into the single device_uuid field. The family id is the last family of the
     * last user, not a value passed in. The loading dialog is shown before the request, and both
     * callbacks hide it when a view is present.
     */
    public void removeDevice(String listuuid, int deviceAccessType) {
        mView.showLoadingDialog();
        long familyId;
        long userId = UserModel.getInstance()
                .getLastUserId();
        familyId =
                FamilyModel.getInstance()
                        .getLastFamilyId(userId);
        BaseDeleteDeviceParams params = new BaseDeleteDeviceParams();
        params.setDevice_access_type(deviceAccessType);
        params.setDevice_uuid(listuuid);
        params.setFamily_id(familyId);
        DeviceManager deviceManager = new DeviceManager();
        deviceManager.deleteDevice(params, new ModelCallback<RoomDevice>() {
            @Override
            public void onResponse(String method, RoomDevice roomDeviceList) {
                // The returned RoomDevice is ignored; only success is reported.
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onRemoveDevicesSuccess();

                } else {
                    BHLog.e(TAG, "removeDevice onResponse, but mView is null!");
                }
            }

            @Override
            public void onFailure(String method, int errcode, String errmsg) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onRemoveDevicesFail();
                } else {
                    BHLog.e(TAG, "removeDevice onFailure, but mView is null!");
                }
            }
        });
    }

    public interface IRoomDeviceManageView extends IBaseView {

        void onGetDevicesSuccess(List<RoomDevice> devices);

        void onGetDevicesFailed(String message);

        void onRemoveDevicesSuccess();

        void onRemoveDevicesFail();
    }
}
