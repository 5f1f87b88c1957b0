/*
 * Singleton that manages the rooms of a family. Each add, delete, rename and list operation sends
 * a request through a QueryAction. On success it updates a JSON list cached in SharedPreferences
 * under "key_room_list_" plus the family id, posts a RoomChangedEvent, and then invokes the
 * caller's ModelCallback. A list fetch also replaces the in-memory roomList and rebuilds the
 * id-to-name map used by getRoomNameById. init registers a push listener for "syn_room_info"
 * messages; each message triggers a refetch of the current family's list followed by change
 * events.
 */
package cn.alrebex.it.hdhome.model;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.network.model.entity.room.RoomBean;
import cn.alrebex.it.hdhome.base.network.model.entity.room.RoomOrderBean;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.event.SyncFamilyManageEvent;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.room.bean.AddRoomBean;
import cn.alrebex.it.hdhome.protocol.room.request.AddRoomRequest;
import cn.alrebex.it.hdhome.protocol.room.request.DeleteRoomRequest;
import cn.alrebex.it.hdhome.protocol.room.request.GetRoomListRequest;
import cn.alrebex.it.hdhome.protocol.room.request.UpdateRoomNameRequest;
import cn.alrebex.it.hdhome.protocol.room.request.UpdateRoomOrderRequest;
import cn.alrebex.it.hdhome.protocol.room.response.AddRoomResponse;
import cn.alrebex.it.hdhome.protocol.room.response.GetRoomListResponse;
import cn.alrebex.it.hdhome.protocol.room.response.UpdateRoomOrderResponse;
import cn.alrebex.it.hdhome.service.event.RoomChangedEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.melvirel.network.policy.AbstractRouteStrategy;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RoomModel implements IBaseModel {

    /**
     * Base name for getNewRoomDefaultName, which appends numeric suffixes to it until the name is
     * not already taken.
     */
    private static final String NEW_ROOM = "新房间";//本地查询房间名匹配用(用于自增房间名)
    /**
     * The family id is appended to this prefix, so family 12 is cached under "key_room_list_12" in
     * the "sp_user_info" store.
     */
    private static final String KEY_ROOM_LIST_PREFIX = "key_room_list_";//房间列表缓存的key
    private static final String TAG = RoomModel.class.getSimpleName();
    /**
     * Holds the list from the latest getRoomList success or setRoomList call. It stays null until
     * one of those runs, and getRoomId and getRoomPosition dereference it without a check.
     */
    private List<RoomInfo> roomList;
    /**
     * Captured once in the constructor and used only by setLastRoomId; the other methods call
     * UserModel.getInstance() directly.
     */
    private UserModel mUrBiz;
    /* <room_id,room_name> */
    private HashMap<Long, String> mRoomInfoMap = new HashMap<>();

    /**
     * volatile so a thread that sees a non-null reference in the unlocked check also sees the
     * fully constructed object.
     */
    private static volatile RoomModel sInstance = null;

    private RoomModel() {
        this.mUrBiz = UserModel.getInstance();
    }

    public static RoomModel getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists. The
        // inner check stops two threads that both saw null from each building an instance.
        if (sInstance == null) {
            synchronized (RoomModel.class) {
                if (sInstance == null) {
                    sInstance = new RoomModel();
                }
            }
        }
        return sInstance;
    }

    public List<RoomInfo> getRoomList() {
        return roomList;
    }

    /**
     * Requires roomList to be set and position to lie in 0..size-1; otherwise this throws.
     */
    public Long getRoomId(int position) {
        return roomList.get(position).getRoom_id();
    }

    /**
     * Linear scan that skips null entries. It returns the index of the first room whose id
     * matches, or -1 when none does.
     */
    public int getRoomPosition(long roomId) {
        for (int i = 0; i < roomList.size(); i++) {
            RoomInfo room = roomList.get(i);
            if (room != null && room.getRoom_id() == roomId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Stores the caller's list reference as-is, so later changes to that list show through
     * getRoomList.
     */
    public void setRoomList(List<RoomInfo> roomList) {
        this.roomList = roomList;
    }

    /**
     * Kept as a field so the registered listener instance stays reachable from this model.
     */
    private RemoteNotifier.OnMdpMsgListener mMdpListener;

    /**
     * 注册房间信息同步消息的监听
     */
    public void init() {
        BHLog.e(TAG, "init");
        mMdpListener = new RemoteNotifier.OnMdpMsgListener() {

            @Override
            public void onReceived(final String method, String data) {
                BHLog.e(TAG, "mdp msg " + method + " data " + data);
                switch (method) {
                    case "syn_room_info": {
                        // Expects a payload of the form
                        // {"content":{"params":{"type":...,"family_id":...,"list":...}}}.
                        JsonObject json = GsonUtil.str2JsonObj(data);
                        JsonObject params = json.getAsJsonObject("content").getAsJsonObject("params");
                        final JsonElement type = params.get("type");//add:新增房间信息;update:更新房间名称;del:删除房间信息
                        JsonElement family_id = params.get("family_id");
                        final JsonElement list = params.get("list");

                        // The refetch targets the last family selected by the last user, which is
                        // not necessarily the family_id named in the message.
                        long userId = UserModel.getInstance().getLastUserId();
                        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
                        // The event is posted only once the refetch succeeds. By then getRoomList
                        // has already saved the cache and replaced roomList, so event handlers
                        // read fresh data. A failed refetch posts nothing.
                        getRoomList(NetworkMsg.MSG_TYPE.TYPE_INVALID, familyId, userId, new ModelCallback<List<RoomInfo>>() {
                            @Override
                            public void onResponse(String method1, List<RoomInfo> result) {
                                String typeStr = "add_room";
                                // Maps the push type to the event type string; any unrecognised
                                // type falls back to "add_room".
                                switch (type.getAsString()) {
                                    case "add":
                                        typeStr = "add_room";
                                        break;
                                    case "update":
                                        typeStr = "update_room";
                                        break;
                                    case "del":
                                        typeStr = "del_room";
                                        break;
                                    default:
                                        break;
                                }
                                // Gson's getAsInt accepts either a number or a JSON array holding
                                // exactly one element, so "list" must have one of those shapes.
                                EventBusUtils.post(new RoomChangedEvent(list.getAsInt(), typeStr));
                            }

                            @Override
                            public void onFailure(String method1, int errorCode, String errorMsg) {

                            }
                        });

                        // Posted here rather than inside the callback, so it does not depend on
                        // the refetch succeeding. It fires only when the message concerns the
                        // currently selected family.
                        if (family_id.getAsLong() == familyId) {
                            EventBusUtils.post(new SyncFamilyManageEvent(familyId));
                        }

                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        };
        // Registered under the same method name that the switch above handles.
        RemoteNotifier.getInstance().registerGeneralMdpListener(
                "syn_room_info", mMdpListener
        );
    }

    /**
     * 设置上一次选择的房间id
     */
    public void setLastRoomId(long userId, long familyId, long roomId) {
        // Delegates to UserModel, which stores the selection per user and family.
        mUrBiz.setLastRoomId(userId, familyId, roomId);
    }



    /**
     * 新增房间
     */
    public void addRoom(long familyId, long userId, String roomName, int is_default, int order,
                        String icon, final ModelCallback<List<AddRoomBean>> callback) {
        BHLog.i(TAG, "addRoom " + " familyId " + familyId + " userId " + userId + " roomName " +
                            roomName + " is_default " + is_default + " order " + order + " icon " + icon);
        // The request takes a list of items, so the single new room is wrapped in a one-element
        // list.
        AddRoomRequest request = new AddRoomRequest();
        request.setFamily_id(familyId);
        AddRoomRequest.AddRoomItem requestItem = new AddRoomRequest.AddRoomItem();
        requestItem.setUser_id(userId);
        requestItem.setRoom_name(roomName);
        requestItem.setIs_default(is_default);
        requestItem.setOrder(order);
        requestItem.setType(icon);
        // The two timestamps come from separate clock reads and can differ by a millisecond.
        requestItem.setCreate_at(System.currentTimeMillis());
        requestItem.setUpdate_at(System.currentTimeMillis());
        List<AddRoomRequest.AddRoomItem> clientList = new ArrayList<>();
        clientList.add(requestItem);
        request.setList(clientList);
        final AddRoomRequest.QueryAction action = new AddRoomRequest.QueryAction();
        action.start(request, new IModCallback<AddRoomResponse>() {

            @Override
            public void onResult(int errorCode, String errorMsg, AddRoomResponse result) {
                // Success requires both a zero error code and a non-null response.
                if (errorCode == 0 && result != null) {
                    // The cache key comes from the family id of the first returned bean rather
                    // than from the familyId argument. The response list is therefore expected to
                    // hold at least one entry.
                    long familyId = result.getList().get(0).getFamily_id();
                    BHLog.i(TAG, "addRoom onSuccess familyId=" + familyId);
                    List<AddRoomBean> beanList = result.getList();
                    List<RoomInfo> params = covertAddRoomInfo(beanList);
                    // The cache is updated before the event and the callback, so their handlers
                    // see the new room in getCacheRoomList. roomList and mRoomInfoMap are left
                    // unchanged until the next getRoomList.
                    addRoomToCache(familyId, params);
                    EventBusUtils.post(new RoomChangedEvent("add_room"));
                    callback.onResponse(request.getRequestMethod(), beanList);
                } else {
                    BHLog.e(TAG, "addRoom onError errorCode=" + errorCode);
                    callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Copies each bean field by field, with the bean's type becoming the room's icon. A null input
     * returns null, which addRoomToCache logs and ignores.
     */
    private List<RoomInfo> covertAddRoomInfo(List<AddRoomBean> beanList) {
        List<RoomInfo> params = null;
        if (beanList != null) {
            int length = beanList.size();
            params = new ArrayList<>(length);
            for (AddRoomBean bean : beanList) {
                RoomInfo room = new RoomInfo();
                room.setRoom_id(bean.getRoom_id());
                room.setFamily_id(bean.getFamily_id());
                room.setRoom_name(bean.getRoom_name());
                room.setOrder(bean.getOrder());
                room.setIcon(bean.getType());
                room.setCreate_at(bean.getCreate_at());
                room.setUpdate_at(bean.getUpdate_at());
                params.add(room);
            }
        }
        return params;
    }

    /**
     * 删除房间
     */
    public void deleteRoom(long roomId, long familyId, final ModelCallback callback) {
        BHLog.i(TAG, " delete " + "roomId " + roomId + " familyId " + familyId);
        // The acting user is the last logged user, not a parameter of this method.
        long userId = UserModel.getInstance().getLastUserId();
        DeleteRoomRequest request = new DeleteRoomRequest();
        long[] roomIds = new long[1];
        roomIds[0] = roomId;
        request.setList(roomIds);
        request.setFamily_id(familyId);
        request.setUser_id(userId);
        final DeleteRoomRequest.QueryAction action = new DeleteRoomRequest.QueryAction();
        action.start(request, new IModCallback<NoMsgResponse>() {

            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse result) {
                // Only errorCode is checked because NoMsgResponse carries no payload; the callback
                // receives null as its result.
                if (errorCode == 0){
                    BHLog.i(TAG, "deleteRoom onSuccess");
                    // The cache entry is removed and the last-selected room is reset before
                    // listeners hear of the deletion.
                    deleteCacheRoomById(familyId, roomId);
                    EventBusUtils.post(new RoomChangedEvent("del_room"));
                    callback.onResponse(request.getRequestMethod(), null);
                }else {
                    BHLog.e(TAG, "addRoom onError errorCode=" + errorCode);
                    callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 查询房间列表
     */
    public void getRoomList(NetworkMsg.MSG_TYPE msgType, long familyId,
                            long userId, final ModelCallback<List<RoomInfo>> callback) {
        BHLog.i(TAG, "getRoomList msgType " + msgType.name() + " familyId " + familyId + " userId " + userId);
        // The network target is derived from msgType and passed to the action. init passes
        // TYPE_INVALID here.
        int netWork = AbstractRouteStrategy.getTarget(msgType);
        GetRoomListRequest request = new GetRoomListRequest();
        request.setFamily_id(familyId);
        request.setUser_id(userId);
        final GetRoomListRequest.QueryAction action = new GetRoomListRequest.QueryAction();
        action.start(netWork,request, new IModCallback<GetRoomListResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, GetRoomListResponse result) {
                if (errorCode == 0 && result != null) {
                    List<RoomBean> beanList = result.getList();

                    // The conversion also rebuilds mRoomInfoMap as a side effect.
                    List<RoomInfo> roomList = covertRoomInfo(beanList);
                    // Overwrites the whole cached list for this family. If the response list is
                    // null, the conversion yields null, and Gson stores the text "null". A later
                    // read then returns null, which is why the cache helpers check for null.
                    saveRoomList(familyId, roomList);
                    // The in-memory list is replaced before the callback runs, so the callback and
                    // later getRoomId calls agree on positions.
                    setRoomList(roomList);
                    BHLog.i(TAG, "getRoomList onSuccess " + new Gson().toJson(beanList));
                    callback.onResponse(request.getRequestMethod(), roomList);
                } else {
                    BHLog.e(TAG, "getRoomList onError errorCode=" + errorCode);
                    callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });

    }

    /**
     * Same field mapping as covertAddRoomInfo. The map is cleared only for a non-null list, so a
     * null response keeps the previous id-to-name entries.
     */
    private List<RoomInfo> covertRoomInfo(List<RoomBean> beanList) {
        List<RoomInfo> params = null;
        if (beanList != null) {
            int length = beanList.size();
            params = new ArrayList<>(length);
            // Cleared first so rooms missing from the new list no longer resolve in
            // getRoomNameById.
            mRoomInfoMap.clear();
            for (RoomBean bean : beanList) {
                RoomInfo room = new RoomInfo();
                room.setRoom_id(bean.getRoom_id());
                room.setFamily_id(bean.getFamily_id());
                room.setRoom_name(bean.getRoom_name());
                room.setOrder(bean.getOrder());
                room.setIcon(bean.getType());
                room.setCreate_at(bean.getCreate_at());
                room.setUpdate_at(bean.getUpdate_at());
                params.add(room);
                // 生成本地Map缓存
                mRoomInfoMap.put(bean.getRoom_id(), bean.getRoom_name());
            }
        }
        return params;
    }

    /**
     * 房间位置调整接口
     */
    public void updateRoomOrder(long familyId, long userId, List<RoomOrderBean> roomOrderList , final ModelCallback callback) {
        // roomOrderList must not be null, since it is dereferenced here for logging.
        BHLog.i(TAG, "updateRoomOrder" + " familyId " + familyId + " userId " + userId+" roomOrderList "+roomOrderList.toString());
        UpdateRoomOrderRequest request = new UpdateRoomOrderRequest();
        request.setFamily_id(familyId);
        request.setUser_id(userId);
        request.setList(roomOrderList);
        final UpdateRoomOrderRequest.QueryAction action = new UpdateRoomOrderRequest.QueryAction();
        action.start(request, new IModCallback<UpdateRoomOrderResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, UpdateRoomOrderResponse result) {
                // On success the server's order list goes straight to the callback; neither the
                // cache nor roomList is reordered here, and no event is posted.
                if (errorCode == 0 && result != null) {
                    List<RoomOrderBean> beanList = result.getList();
                    BHLog.i(TAG, "updateRoomOrder onSuccess " + new Gson().toJson(beanList));
                    callback.onResponse(request.getRequestMethod(), beanList);
                } else {
                    BHLog.e(TAG, "getRoomList onError errorCode=" + errorCode);
                    callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 修改房间接口
     */
    public void updateRoom(final String roomName, String roomIcon, final long roomId, final long familyId,
                           long userId, final ModelCallback callback) {
        BHLog.i(TAG, "RoomModel " + "updateRoom " + " start");
        UpdateRoomNameRequest request = new UpdateRoomNameRequest();
        request.setFamily_id(familyId);
        request.setUser_id(userId);
        UpdateRoomNameRequest.UpdateRoomItem updateRoomItem = new UpdateRoomNameRequest.UpdateRoomItem();
        updateRoomItem.setRoom_name(roomName);
        updateRoomItem.setRoom_id(roomId);
        updateRoomItem.setType(roomIcon);
        List<UpdateRoomNameRequest.UpdateRoomItem> list = new ArrayList<>();
        list.add(updateRoomItem);

        request.setList(list);
        final UpdateRoomNameRequest.QueryAction action = new UpdateRoomNameRequest.QueryAction();
        // Uses an explicit target of -1 rather than one chosen by AbstractRouteStrategy as
        // getRoomList does.
        action.start(-1, request, new IModCallback<NoMsgResponse>() {
                    @Override
                    public void onResult(int errorCode, String errorMsg, NoMsgResponse result) {
                        if (errorCode == 0) {
                            BHLog.i(TAG, "updateRoomName onSuccess");
                            // Only the cached name is rewritten; roomIcon is sent to the server
                            // but not written into the cached entry here.
                            RoomModel.getInstance().updateCacheRoomName(familyId, roomId, roomName);
                            // This event carries the room id, unlike the add and delete events
                            // posted by this class.
                            EventBusUtils.post(new RoomChangedEvent(roomId, "update_room"));
                            callback.onResponse(request.getRequestMethod(), null);
                        } else {
                            BHLog.e(TAG, "updateRoomName onError errorCode=" + errorCode);
                            callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * 获取当前家庭中的缓存到本地的房间列表
     */
    public ArrayList<RoomInfo> getCacheRoomList() {
        // Resolves the current family through FamilyModel. It returns an empty list when there is
        // no current family or nothing is cached, and null when the stored text is "null".
        ArrayList<RoomInfo> list = null;
        FamilyBean family = FamilyModel.getInstance().getCurrentFamily();
        if (family == null) {
            BHLog.e(TAG, " getCacheRoomList " + " return null because family is null.");
            list = new ArrayList<>();
        } else {
            BHLog.i(TAG, " getCacheRoomList " + " familyId=" + family.getFamily_id());
            String key = KEY_ROOM_LIST_PREFIX + family.getFamily_id();
            // The empty-string default lets TextUtils.isEmpty treat a missing key as an empty
            // list.
            String listJson = SPUtils.getString("sp_user_info", key, "");
            if (TextUtils.isEmpty(listJson)) {
                list = new ArrayList<>();
            } else {
                Gson gson = new Gson();
                list = gson.fromJson(listJson, new TypeToken<ArrayList<RoomInfo>>() {
                }.getType());
            }
        }
        return list;
    }

    /**
     * Same read as the public overload, but keyed by an explicit family id; the add, delete and
     * rename cache helpers go through this one.
     */
    private ArrayList<RoomInfo> getCacheRoomList(long familyId) {
        String listJson = SPUtils.getString("sp_user_info", KEY_ROOM_LIST_PREFIX + familyId, "");
        if (TextUtils.isEmpty(listJson)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(listJson, new TypeToken<ArrayList<RoomInfo>>() {
        }.getType());
    }

    /**
     * 把新增房间的信息缓存到本地
     */
    public void addRoomToCache(long familyId, List<RoomInfo> roomInfo) {
        // A null list leaves the cache untouched.
        if (roomInfo == null) {
            BHLog.e(TAG, " addRoomToCache " + " roomInfo==null");
        } else {
            // The list is read and written under familyId's key.
            ArrayList<RoomInfo> list = getCacheRoomList(familyId);
            // Covers the case where the stored text was "null" and Gson returned null.
            if (list == null) {
                list = new ArrayList<>();
            }

            // Appends without a duplicate check, so caching the same room twice yields two
            // entries.
            list.addAll(roomInfo);
            saveRoomList(familyId, list);
        }
    }

    /**
     * Before editing the cache, clears the user's last-selected room and page cursor to 0 if they
     * pointed at the deleted room.
     */
    public void deleteCacheRoomById(long familyId, long roomId) {
        long userId = UserModel.getInstance().getLastUserId();
        long defaultRoomId = UserModel.getInstance().getLastRoomId(userId, familyId);
        if (defaultRoomId == roomId) {
            UserModel.getInstance().setLastRoomId(userId, familyId, 0);
            UserModel.getInstance().setLastPageCursor(0);
        }

        ArrayList<RoomInfo> roomInfos = getCacheRoomList(familyId);
        if (roomInfos != null) {
            // Removes only the first entry with a matching id and then stops.
            for (Iterator<RoomInfo> it = roomInfos.iterator(); it.hasNext(); ) {
                RoomInfo next = it.next();
                if (next != null && roomId == next.getRoom_id()) {
                    it.remove();
                    break;
                }
            }

            // The list is written under familyId, the key it was read from, as in addRoomToCache.
            saveRoomList(familyId, roomInfos);//保存到本地
        } else {
            // roomInfos is null here, so the cache is rewritten as the text "null".
            saveRoomList(familyId, roomInfos);
        }
    }

    /**
     * Renames the first entry with a matching id. If no entry matches, the list is written back
     * unchanged.
     */
    public void updateCacheRoomName(long familyId, long roomId, String newRoomName) {
        ArrayList<RoomInfo> roomInfos = getCacheRoomList(familyId);
        if (roomInfos != null) {
            for (Iterator<RoomInfo> it = roomInfos.iterator(); it.hasNext(); ) {
                RoomInfo next = it.next();
                if (next != null && roomId == next.getRoom_id()) {
                    next.setRoom_name(newRoomName);
                    break;
                }
            }

            saveRoomList(familyId, roomInfos);//保存到本地
        } else {
            saveRoomList(familyId, roomInfos);
        }
    }

    /**
     * 保存房间列表到本地
     */
    public void saveRoomList(long familyId, List<RoomInfo> roomInfos) {
        // Serialises the whole list and overwrites the previous value; there is no merging with
        // the stored list.
        Gson gson = new Gson();
        String json = gson.toJson(roomInfos);
        BHLog.i(TAG, " saveRoomList " + " familyId=" + familyId);
        String key = KEY_ROOM_LIST_PREFIX + familyId;
        SPUtils.put("sp_user_info", key, json);
    }

    /**
     * Searches the current family's cache, not roomList or mRoomInfoMap. Each call deserialises
     * new objects, so edits to the returned RoomInfo do not reach the cache.
     */
    public RoomInfo getRoomInfoById(long roomId){
        List<RoomInfo> roomInfos = getCacheRoomList();
        if (roomInfos !=  null && roomInfos.size() >0){
            for (Iterator<RoomInfo> iterator = roomInfos.iterator(); iterator.hasNext(); ){
                RoomInfo next = iterator.next();
                if (next != null && next.getRoom_id() == roomId){
                    return next;
                }
            }
            return null;
        }else {
            return null;
        }
    }

    /**
     * 根据roomId获取房间的名称
     */
    public String getRoomNameById(long roomId) {
        // Answers from the map built by the latest getRoomList. A room added through addRoom
        // therefore returns "" until the list is fetched again.
        if (mRoomInfoMap.containsKey(roomId)) {
            return mRoomInfoMap.get(roomId);
        }
        BHLog.e(TAG, "roomId not find roomInfo !");
        return "";
    }

    /**
     * 获取当前层级下房间默认名字
     */
    public String getNewRoomDefaultName(List<RoomInfo> roomList){
        // Tries the bare base name, then the suffixes 2 through 199; suffix 1 is never used. For
        // existing names base and base+"2", the loop checks "", then "2", then returns base+"3". A
        // null list, or all 199 names taken, returns the bare base name.
        if(roomList != null){
            HashMap<String, RoomInfo> temp = new HashMap<>();
            for (RoomInfo roomInfo :roomList) {
                // Duplicate room names collapse into one key, since only name membership matters.
                temp.put(roomInfo.getRoom_name(),roomInfo);
            }
            String suffix = "";
            for(int i =1; i<200; suffix=""+(++i)){
                String roomName = NEW_ROOM + suffix;
                if(!temp.containsKey(roomName)){
                    return roomName;
                }
            }
        }
        return NEW_ROOM;
    }

    public int getResource(Context context, String drawableName ){
        // Looks up a drawable in this app's package by name; Android returns 0 when no resource
        // has that name.
        int res = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        return res;
    }

}
