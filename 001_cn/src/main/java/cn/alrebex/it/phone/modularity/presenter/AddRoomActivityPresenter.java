/*
 * Backs the add-room screen. It loads a fixed list of room templates from a bundled JSON asset and
 * converts each one into a RoomInfo for display. It proposes a default name that no cached room
 * already uses, then submits the new room through the room model. The asset is read on the calling
 * thread each time the list is requested, while creation reports back later through a
 * ModelCallback.
 */
package cn.alrebex.it.phone.modularity.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.protocol.room.bean.AddRoomBean;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddRoomActivityPresenter extends BasePresenterImpl<AddRoomActivityPresenter.IAddRoomActivityView> {

    private static final String TAG = AddRoomActivityPresenter.class.getSimpleName();

    private static final String FILE_ADD_ROOM_PATH = "add_room_list.txt";

    /**
     * Template room parsed from the asset; covertRoom2RoomInfo copies its id, name and icon into a
     * RoomInfo.
     */
    public class Room {
        private long id;
        private String name;
        private String icon;

        public Room(long id,String name,String icon){
            this.id = id;
            this.name = name;
            this.icon = icon;
        }
    }

    public interface IAddRoomActivityView extends IBaseView {
        void getRoomInfoListSuccess(List<RoomInfo> roomInfoList);
        void getRoomInfoListFail();
        void addRoomOnSuccess(List<AddRoomBean> adds);
        void addRoomOnFailed(int errCode);
    }

    /**
     * A failed read or parse leaves the list null and triggers the failure callback, while a valid
     * but empty array still reports success with an empty list.
     */
    public void getAddRoomInfoList() {
        List<Room> roomList = getRoomFromAsset();
        List<RoomInfo> roomInfoList = new ArrayList<>();
        if (roomList != null) {
            for (Room room : roomList) {
                roomInfoList.add(covertRoom2RoomInfo(room));
            }
            ((IAddRoomActivityView)mView).getRoomInfoListSuccess(roomInfoList);
        } else {
            mView.getRoomInfoListFail();
        }
    }
    /**
     * 将asset中读取的房间对象转换成UI展示对象
     */
    private RoomInfo covertRoom2RoomInfo(Room room) {
        RoomInfo roomInfo = new RoomInfo();
        if (room != null) {
            roomInfo.setRoom_id(room.id);
            roomInfo.setRoom_name(room.name);
            roomInfo.setIcon(room.icon);
        }
        return roomInfo;
    }
    /**
     * 从asset中读取该文件
     * 文件内容为房间列表的JSON数组
     */
    private List<Room> getRoomFromAsset() {
        // Stays null unless parsing completes; the finally block returns it whatever happened, so
        // a failure before assignment reaches the caller as null rather than as an exception.
        List<Room> roomList = null;
        InputStream in = null;
        try {
            in = AppTrace.getContext().getAssets().open(FILE_ADD_ROOM_PATH);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            // Lines are joined without separators, which leaves JSON meaning intact because line
            // breaks there are only whitespace.
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
            }
            roomList = GsonUtil.jsonArray2List(GsonUtil.jsonStr2JsonArray(buffer.toString()),
                    Room[].class);
            bufferedReader.close();
            in.close();
            BHLog.i(TAG, "getRoomFromAsset size "+roomList.size());
        } catch (IOException e) {
            e.printStackTrace();
            return roomList;
        } finally {
            return roomList;
        }
    }

    /**
     * Returns name unchanged when the cache list is null or no cached room uses it. Otherwise it
     * returns name with the smallest free suffix from 1 to 199. For example, with Bedroom and
     * Bedroom1 taken, it tries Bedroom, then Bedroom1, and returns Bedroom2. If all 200 candidates
     * exist, it returns the last one tried, name plus 199.
     */
    public String getNewRoomDefaultName(String name) {
        String newName = name;
        List<RoomInfo> list = mRmModel.getCacheRoomList();
        if (list != null) {
            // Keyed by room name so each candidate check is a map lookup; duplicate names
            // overwrite each other, which is harmless because only presence is tested.
            HashMap<String,RoomInfo> map = new HashMap<>();
            for (RoomInfo info : list) {
                map.put(info.getRoom_name(),info);
            }
            String temp = "";
            for (int i = 0; i < 200; i ++) {
                newName = name + temp;
                if (!map.containsKey(newName)) {
                    return newName;
                }
                temp = "" + (i + 1);
            }
        }
        return newName;
    }

    /**
     * Only the icon comes from roomInfo and the name comes from newRoomName. Without a user
     * profile the method logs and returns, and the view gets neither callback.
     */
    public void createRoom(RoomInfo roomInfo,String newRoomName,long familyId) {
        BHLog.i(TAG, "createRoom familyId is: "+familyId);
        UserBean user = getUserProfile();
        if (user == null) {
            BHLog.e(TAG, "createRoom return because user = null");
            return;
        }
        mRmModel.addRoom(familyId, user.getUser_id(),
                newRoomName,0,1,roomInfo.getIcon(),
                new ModelCallback<List<AddRoomBean>>() {
            @Override
            public void onResponse(String type, List<AddRoomBean> adds) {
                BHLog.i(TAG, "createRoom onResponse! "+adds);
                // The response may arrive after the view has detached, so both callbacks check
                // mView before reporting.
                if (mView != null) {
                    ((IAddRoomActivityView)mView).addRoomOnSuccess(adds);
                }
            }
            @Override
            public void onFailure(String type, int errorCode, String msg) {
                BHLog.i(TAG, "createRoom onResponse! errorCode="+errorCode+" ,msg="+msg);
                if (mView != null) {
                    ((IAddRoomActivityView)mView).addRoomOnFailed(errorCode);
                }
            }
        });
    }


}
