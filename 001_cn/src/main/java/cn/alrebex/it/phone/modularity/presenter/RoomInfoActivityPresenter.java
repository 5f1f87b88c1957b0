/*
 * Backs the room info screen: it counts a room's devices, deletes a room and renames it. The two
 * network calls go through mRmModel, which comes from the base presenter. Delete and rename
 * results go back through the view, and each callback checks mView first, so a request that
 * finishes after the view is gone does not touch it.
 */
package cn.alrebex.it.phone.modularity.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.logger.BHLog;

import java.util.List;

public class RoomInfoActivityPresenter extends BasePresenterImpl<RoomInfoActivityPresenter.IRoomInfoActivityView> {

    private static final String TAG = RoomInfoActivityPresenter.class.getSimpleName();

    public RoomInfoActivityPresenter() {
        super();
    }

    public int getDeviceNum(long familyId, long roomId) {
        List<RoomDevice> roomDeviceList;
        DeviceManager deviceManager = new DeviceManager();
        // Uses the overload that takes both family and room ids. A null list counts as zero
        // devices.
        roomDeviceList = deviceManager.getDevicesByRoom(familyId, roomId);
        if (roomDeviceList != null) {
            return roomDeviceList.size();
        }
        return 0;
    }

    /**
     * Requires a current user: with none, it only logs, and no dialog or callback follows.
     * Otherwise it shows the loading dialog and asks the room model to delete, and either outcome
     * hides the dialog.
     */
    public void deleteRoom(final long roomId, final long familyId) {
        UserBean user = UserModel.getInstance()
                .getCurrentUser();
        if (user == null) {
            BHLog.e(TAG, "EditPresenter deleteRoom rooter user==null ");
        } else {
            BHLog.e(TAG, "EditPresenter deleteRoom rooter. Deleting the room... ");
            mView.showLoadingDialog();
            mRmModel.deleteRoom(roomId, familyId, new ModelCallback() {
                @Override
                public void onResponse(String method, Object roomList) {
                    if (mView != null) {
                        mView.hideLoadingDialog();
                        mView.onDeleteRoomSuccess();
                    }
                }

                @Override
                public void onFailure(String method, int errcode, String errmsg) {
                    if (mView != null) {
                        mView.hideLoadingDialog();
                        // The error code and message pass to the view unchanged.
                        mView.onDeleteRoomFailed(errcode, errmsg);
                    } else {
                        BHLog.e("RoomManage", "EditPresenter deleteRoom mView == null");
                    }
                }
            });

        }
    }

    /**
     * Sends the new name together with the room's existing icon and id and the last user id. No
     * loading dialog is shown. On success the view gets the requested name, not a value read from
     * the response.
     */
    public void updateRoomInfo(final RoomInfo roomInfo, final String newRoomName, final long familyId) {
        long userId = getLastUserId();
        mRmModel.updateRoom(newRoomName, roomInfo.getIcon(), roomInfo.getRoom_id(), familyId, userId, new ModelCallback() {
            @Override
            public void onResponse(String method, Object roomList) {
                if (mView != null) {
                    mView.onUpdateRoomNameSuccess(newRoomName);
                }
            }

            @Override
            public void onFailure(String method, int errcode, String errmsg) {
                if (mView != null) {
                    mView.changeRoomNameFail(errcode, errmsg);
                }
            }
        });
    }

    public interface IRoomInfoActivityView extends IBaseView {

        void onDeleteRoomSuccess();

        void onDeleteRoomFailed(int errCode, String msg);

        void onUpdateRoomNameSuccess(String roomName);

        void changeRoomNameFail(int errCode, String msg);

    }
}
