/*
 * Loads, caches and orders a family's rooms, and creates new rooms, for a room-management view.
 * getRoomList asks RoomModel for the list, saves the reply through mRmModel, sorts it by order and
 * hands it to the view. On a network failure it falls back to the list cached in mRmModel.
 * createRoom passes the outcome of mRmModel.addRoom on to the view. Every call into the view is
 * guarded by a null check on mView.
 */
package cn.alrebex.it.phone.presenter.room;

import android.content.Context;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.protocol.room.bean.AddRoomBean;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RoomManagePresenter extends BasePresenterImpl<RoomManagePresenter.IRoomManagerView> {

    private static final String TAG = RoomManagePresenter.class.getSimpleName();

    /**
     * 获取房间列表
     */
    public void getRoomList(final long familyId) {
        // When getUserProfile returns null or familyId is 0, nothing is requested, no loading
        // dialog is shown and the view is not notified.
        UserBean user = getUserProfile();
        if (user == null || familyId == 0) {
            BHLog.e(TAG, " getRoomList return because user = " + user + " family = " + familyId);
            return;
        }

        if (mView != null) {
            mView.showLoadingDialog();
        }

        // The loading dialog shown above is hidden in both callbacks, but only while mView is
        // still set.
        RoomModel.getInstance().getRoomList(NetworkMsg.MSG_TYPE.TYPE_INVALID, familyId, user.getUser_id(), new ModelCallback<List<RoomInfo>>() {
            @Override
            public void onResponse(String method, List<RoomInfo> roomInfoList) {
                BHLog.e(TAG, " RoomManagePresenter dmGetRoomList  success. family_id = " + familyId + "  roomInfoList = " + roomInfoList);
                // The reply is saved before the null check and before sorting.
                mRmModel.saveRoomList(familyId,roomInfoList);
                if (roomInfoList != null) {
                    orderRoomList(roomInfoList);
                }
                if (mView != null) {
                    mView.hideLoadingDialog();
                    // A null or empty reply is reported as a failure, so the view never receives
                    // an empty success list.
                    if (roomInfoList != null && roomInfoList.size() > 0) {
                        mView.onGetRoomListSuccess(roomInfoList);
                    } else {
                        mView.onGetRoomListFailed();
                    }
                } else {
                    BHLog.e(TAG,  "dmGetFamilyDevTypeList onResponse: but mView is null.");
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.e(TAG, " RoomManagePresenter dmGetRoomList  onError=" + msg);
                // On failure the cached list is used instead. A non-empty cache is sorted and
                // reported as success, exactly like fresh data.
                ArrayList<RoomInfo> infoList = mRmModel.getCacheRoomList();
                if (mView != null) {
                    mView.hideLoadingDialog();
                    if (infoList != null && infoList.size() > 0) {
                        orderRoomList(infoList);
                        mView.onGetRoomListSuccess(infoList);
                    } else {
                        mView.onGetRoomListFailed();
                    }
                } else {
                    BHLog.e(TAG, "mView is null.");
                }
            }
        });

    }

    /**
     * Shows cached rooms without a network call, under the same rules as the failure path of
     * getRoomList: sorted and reported as success when non-empty, otherwise reported as a failure.
     */
    public void getCacheRoomList() {
        ArrayList<RoomInfo> infoList = mRmModel.getCacheRoomList();
        if (mView != null) {
            if (infoList != null && infoList.size() > 0) {
                orderRoomList(infoList);
                mView.onGetRoomListSuccess(infoList);
            } else {
                mView.onGetRoomListFailed();
            }
        } else {
            BHLog.e(TAG, "mView is null.");
        }
    }

    /**
     * 添加房间
     */
    public void createRoom(String icon, String newRoomName, long familyId) {
        BHLog.i(TAG, "createRoom familyId is: " + familyId);
        UserBean user = getUserProfile();
        // Unlike getRoomList, familyId is not checked here; only a missing user profile stops the
        // request.
        if (user == null) {
            BHLog.e(TAG, " createRoom return because user = null");
            return;
        }
        mRmModel.addRoom(familyId, user.getUser_id(), newRoomName, 0, 1
                , icon, new ModelCallback<List<AddRoomBean>>() {
                    @Override
                    public void onResponse(String method, List<AddRoomBean> room) {
                        BHLog.i(TAG, "createRoom onResponse! " + room);
                        if (mView != null) {
                            // The created rooms arrive as a list of AddRoomBean and go to the view
                            // as they are.
                            mView.addRoomOnSuccess(room);
                        }
                    }

                    @Override
                    public void onFailure(String method, int errorCode, String msg) {
                        BHLog.i(TAG, "createRoom onResponse! errorCode=" + errorCode + " ,msg=" + msg);
                        if (mView != null) {
                            mView.addRoomOnFailed(errorCode);
                        }
                    }
                });
    }

    /**
     * 排序
     * @param roomInfoList 房间
     */
    private void orderRoomList(List<RoomInfo> roomInfoList) {
        // Sorts in place by ascending getOrder(), so orders 3, 1, 2 become 1, 2, 3. Null entries
        // sort before all non-null ones, because a non-null first argument compared with null
        // returns 1.
        Collections.sort(roomInfoList, new Comparator<RoomInfo>() {
            @Override
            public int compare(RoomInfo roomInfo1, RoomInfo roomInfo2) {
                if(roomInfo1 != null && roomInfo2 != null) {
                    return roomInfo1.getOrder() - roomInfo2.getOrder();
                } else if(roomInfo1 != null && roomInfo2 == null){
                    return 1;
                } else if(roomInfo1 == null && roomInfo2 != null){
                    return -1;
                }
                return 0;
            }
        });
    }

    /**
     * Looks up a drawable id by its resource name in this app's package. Resources.getIdentifier
     * returns 0 when no drawable has that name.
     */
    public int getResource(Context context, String imageName) {
        return context.getResources().getIdentifier(
                imageName, "drawable", context.getPackageName());
    }


    /**
     * Callbacks the view implements. Room lists arrive already sorted by order, and add-room
     * failures carry only the error code.
     */
    public interface IRoomManagerView extends IBaseView{

        void onGetRoomListSuccess(List<RoomInfo> roomInfoList);
        void onGetRoomListFailed();
        void addRoomOnSuccess(List<AddRoomBean> room);
        void addRoomOnFailed(int errorCode);
    }

}
