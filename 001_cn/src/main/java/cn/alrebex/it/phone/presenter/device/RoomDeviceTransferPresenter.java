/*
 * Moves a set of devices into a chosen room and loads the current family's room list. moveDevice
 * splits the devices by access type into router-local and cloud groups and sends one move request
 * per non-empty group. It uses mPendingMoves and mMoveFailed to turn up to two asynchronous
 * replies into a single success or failure for the view. Both counters are reset at the start of
 * each moveDevice, before any request is sent. getRoomList fetches rooms for the current user and
 * family and hands them to the view.
 */
package cn.alrebex.it.phone.presenter.device;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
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
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class RoomDeviceTransferPresenter extends BasePresenterImpl<RoomDeviceTransferPresenter.IRoomDeviceTransferView> {

    private static final String TAG = RoomDeviceTransferPresenter.class.getSimpleName();

    /**
     * Number of move requests still awaiting a reply in the current move, from 0 to 2.
     */
    private final AtomicInteger mPendingMoves = new AtomicInteger();
    /**
     * Set by the first failed request of the current move. Once set, it suppresses both the
     * success report and any second failure report.
     */
    private final AtomicBoolean mMoveFailed = new AtomicBoolean();

    /**
     * 移动设备
     *
     * @param deviceList 要移动的设备
     * @param transRoom  要移动到的房间
     */
    public void moveDevice(List<RoomDevice> deviceList, RoomInfo transRoom) {
        // User and family come from the last-used user id, not from the devices being moved.
        long user_id = mUrModel.getLastUserId();
        long familyId = mFmModel.getLastFamilyId(user_id);
        List<String> routeruuids = new ArrayList<>();//路由器转移设备
        List<String> cloudUuids = new ArrayList<>();//云端转移设备
        if (null != deviceList) {
            for (RoomDevice device : deviceList) {
                // Access type 0 is router-local. Every other value is sent with the cloud group.
                if (device.getDevice_access_type() == 0) {//0：路由器本地
                    routeruuids.add(device.getDevice_uuid());
                } else {
                    cloudUuids.add(device.getDevice_uuid());
                }
            }
        }

        mView.showLoadingDialog();
        //转移云端设备的集合
        MoveDeviceParams moveDeviced2clParams = new MoveDeviceParams();
        moveDeviced2clParams.setDevice_access_type(1);// 1:云端
        moveDeviced2clParams.setDevice_uuid(cloudUuids);
        moveDeviced2clParams.setFamily_id(familyId);
        moveDeviced2clParams.setRoom_id(transRoom.getRoom_id()); //要转移的房间号
        moveDeviced2clParams.setUser_id(user_id);

        //转移路由器设备的集合
        MoveDeviceParams moveDevice2ttParams = new MoveDeviceParams();
        moveDevice2ttParams.setDevice_access_type(0);// 0:路由器本地
        moveDevice2ttParams.setDevice_uuid(routeruuids);
        moveDevice2ttParams.setFamily_id(familyId);
        moveDevice2ttParams.setRoom_id(transRoom.getRoom_id()); //要转移的房间号
        moveDevice2ttParams.setUser_id(user_id);
        mMoveFailed.set(false);
        // Counts non-empty groups, for example 3 cloud devices and 0 router devices gives 1, and
        // both non-empty gives 2. It is set before either request so that an early reply never
        // sees a stale count.
        mPendingMoves.set((cloudUuids.size() > 0 ? 1 : 0) + (routeruuids.size() > 0 ? 1 : 0));
        //有转移到云端的设备
        if (moveDeviced2clParams.getDevice_uuid().size() > 0) {
            doMoveDevice(moveDeviced2clParams, transRoom);
        }
        //有转移到路由器的设备
        if (moveDevice2ttParams.getDevice_uuid().size() > 0) {
            doMoveDevice(moveDevice2ttParams, transRoom);
        }
    }

    /**
     * @param moveDeviceParams 请求转移设备的参数
     * @param transRoom        要移动到的房间
     */
    private void doMoveDevice(MoveDeviceParams moveDeviceParams, final RoomInfo transRoom) {
        DeviceManager deviceManager = new DeviceManager();
        deviceManager.moveDevice(moveDeviceParams, new ModelCallback<List<MoveDeviceBean>>() {
            @Override
            public void onResponse(String method, List<MoveDeviceBean> devices) {
                // Trace with both groups: the first success takes the count from 2 to 1 and
                // returns; the second takes it to 0 and, if nothing failed, reports success. If a
                // failure already happened, the success is swallowed.
                if (mPendingMoves.decrementAndGet() > 0 || mMoveFailed.get()) {
                    return;
                }
                if (mView != null) {
                    mView.hideLoadingDialog();
                    BHLog.e(TAG, "moveDevice   onResponse, devices=" + devices);
                    mView.onMoveDeviceSuccess(transRoom);
                } else {
                    BHLog.e(TAG, "moveDevice  onResponse, but mView is null!");
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                // getAndSet lets only the first failure reach the view. The count is still
                // decremented so it stays consistent. Example: cloud fails and is reported; the
                // router reply then arrives and is silent, whether it succeeds or fails.
                boolean alreadyFailed = mMoveFailed.getAndSet(true);
                mPendingMoves.decrementAndGet();
                if (alreadyFailed) {
                    return;
                }
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.onMoveDeviceFailed(errorCode);
                } else {
                    BHLog.e(TAG, "moveDevice   onFailure, but mView is null!");
                }
            }
        });
    }

    /**
     * 获取房间列表
     */
    public void getRoomList() {
        final UserBean user = getUserProfile();
        final FamilyBean family = getCurrentFamily();
        // Without both a current user and a current family it only logs and returns; the view gets
        // no callback.
        if (user == null || family == null) {
            BHLog.e(TAG, "getRoomList user == null || family == null ");
            return;
        }
        BHLog.i(TAG, " getRoomList  Getting a list of rooms... ");
        mRmModel.getRoomList(NetworkMsg.MSG_TYPE.TYPE_INVALID, family.getFamily_id(), user.getUser_id(), new ModelCallback<List<RoomInfo>>() {
            @Override
            public void onResponse(String method, List<RoomInfo> roomInfos) {
                if (mView != null) {
                    // Hides the loading dialog before passing on the list, even though this method
                    // does not show one itself.
                    mView.hideLoadingDialog();
                    mView.loadSuccess(roomInfos);
                } else {
                    BHLog.e(TAG, "getRoomList onResponse, but mView is null!");
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.e(TAG, "getRoomList onFailure, but mView is null!" + "" + method + "; " + errorCode + "; msg: " + msg);
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.loadFailed(errorCode, msg);
                } else
                    BHLog.e(TAG, "getRoomList onFailure, but mView is null!");
            }
        });
    }


    /**
     * Room list results and move results are reported separately. A move failure carries only the
     * error code, with no message.
     */
    public interface IRoomDeviceTransferView extends IBaseView {
        void loadSuccess(List<RoomInfo> list);

        void loadFailed(int errorCode, String msg);

        void onMoveDeviceSuccess(RoomInfo transRoom);

        void onMoveDeviceFailed(int errorCode);
    }

}
