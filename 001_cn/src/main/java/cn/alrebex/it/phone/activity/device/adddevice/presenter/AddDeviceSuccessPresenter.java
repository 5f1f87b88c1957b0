/*
 * Drives the final screen of adding a device, where the new device may be placed in a room.
 * getRoomList fetches the rooms of the last user's family and returns them to the view along with
 * a caller-supplied name; doMoveDevice moves the single device into a chosen room and, on success,
 * hands that room back. Each request shows a loading dialog first and hides it in both callbacks,
 * and the ids come from the inherited user and family models.
 */
package cn.alrebex.it.phone.activity.device.adddevice.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.MoveDeviceBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.params.MoveDeviceParams;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 添加设备成功页面presenter
 */

public class AddDeviceSuccessPresenter extends BasePresenterImpl<AddDeviceSuccessPresenter.IAddDeviceView> {
    public interface IAddDeviceView extends IBaseView {
        /**
         * Description : 移动设备成功
         *
         * @param roomInfo RoomInfo
         */
        void onMoveDeviceSuccess(RoomInfo roomInfo);

        /**
         * Description : 移动设备失败
         *
         * @param errcode 返回码
         */
        void onMoveDeviceFailed(int errcode);

        /**
         * Description : 获取房间列表成功
         *
         * @param name  房间名称
         * @param datas 房间列表
         */
        void onGetRoomListSuccess(String name, List<RoomInfo> datas);

        /**
         * Description : 获取房间列表失败
         *
         * @param errcode 错误码
         */
        void onGetRoomListFailed(int errcode);
    }

    /**
     * Description: 移动设备
     *
     * @param roomDevice RoomDevice
     * @param roomInfo   RoomInfo
     * @see IAddDeviceView#onMoveDeviceSuccess(RoomInfo)
     * @see IAddDeviceView#onMoveDeviceFailed(int)
     */
    public void doMoveDevice(final RoomDevice roomDevice, final RoomInfo roomInfo) {
        // The dialog is shown first, and the move request is sent whatever values the user and
        // family ids hold.
        if (mView != null) {
            mView.showLoadingDialog();
        }

        long user_id = mUrModel.getLastUserId();
        long lastFamilyId = mFmModel.getLastFamilyId(user_id);

        List<String> deviceUuid = new ArrayList<>();
        // The request takes a list of uuids, so the single device is wrapped in a one-element
        // list.
        deviceUuid.add(roomDevice.getDevice_uuid());

        MoveDeviceParams moveToRouterParams = new MoveDeviceParams();
        // The access type is always sent as 0 here rather than taken from the device.
        moveToRouterParams.setDevice_access_type(0);
        moveToRouterParams.setDevice_uuid(deviceUuid);
        moveToRouterParams.setFamily_id(lastFamilyId);
        moveToRouterParams.setRoom_id(roomInfo.getRoom_id());
        moveToRouterParams.setUser_id(user_id);

        // The returned MoveDeviceBean list is ignored; success is reported with the target room
        // passed in, which the anonymous callback can capture because roomInfo is final.
        new DeviceManager().moveDevice(moveToRouterParams, new ModelCallback<List<MoveDeviceBean>>() {
            @Override
            public void onResponse(String method, List<MoveDeviceBean> moveDeviceBeanList) {
                BHLog.d(BasePresenterImpl.class.getSimpleName(), "doMoveDevice onResponse");
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onMoveDeviceSuccess(roomInfo);
                }
            }

            @Override
            public void onFailure(String method, int status, String msg) {
                BHLog.d(BasePresenterImpl.class.getSimpleName(), "doMoveDevice onFailure");
                if (mView != null) {
                    mView.hideLoadingDialog();
                    // Only the status code reaches the view; the message text is dropped.
                    mView.onMoveDeviceFailed(status);
                }
            }
        });
    }


    /**
     * Description : 获取房间列表
     *
     * @param specialName 需要刷新的房间名称
     */
    public void getRoomList(final String specialName) {
        long user_id = mUrModel.getLastUserId();
        long lastFamilyId = mFmModel.getLastFamilyId(user_id);

        // Both ids must be positive; zero or a negative value skips the request entirely.
        if (user_id > 0 && lastFamilyId > 0) {
            if (mView != null) {
                mView.showLoadingDialog();
            }
            mRmModel.getRoomList(NetworkMsg.MSG_TYPE.TYPE_INVALID, lastFamilyId, user_id,
                    new ModelCallback<List<RoomInfo>>() {
                        @Override
                        public void onResponse(String s, List<RoomInfo> datas) {
                            BHLog.d(BasePresenterImpl.class.getSimpleName(), "getRoomList onResponse = "
                                    + s + ", roomInfos = " + datas);
                            if (mView != null) {
                                mView.hideLoadingDialog();
                                // specialName is passed through untouched so the view knows which
                                // room to refresh; the presenter never reads it.
                                mView.onGetRoomListSuccess(specialName, datas);
                            }
                        }

                        @Override
                        public void onFailure(String method, int status, String msg) {
                            BHLog.e(BasePresenterImpl.class.getSimpleName(), "getRoomList onFailure method = " + method
                                    + ", errorCode =" + status + ", msg: " + msg);
                            if (mView != null) {
                                mView.hideLoadingDialog();
                                // A failure keeps the view's previous room list, since only the
                                // status code is sent.
                                mView.onGetRoomListFailed(status);
                            }
                        }
                    });
        } else {
            // Example: user 4 with family 0 lands here and reports -1 without any dialog being
            // shown, so none needs hiding.
            BHLog.e(BasePresenterImpl.class.getSimpleName(), "getRoomList user == " + user_id + " || family == " + lastFamilyId);
            if (mView != null) {
                mView.onGetRoomListFailed(-1);
            }
        }
    }
}
