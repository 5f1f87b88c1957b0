/*
 * Builds the list of rooms and their trigger-capable devices that the user can pick from for an
 * automation. getTags gets room lists from the cache and from the network and passes each one to
 * getTriggerDevice. getTriggerDevice asks FamilyModel which device uuids support triggers and
 * keeps only matching devices in each room. It reports the rooms that have devices, plus one flat
 * device list, to the view. mStickyMap records where each room's devices start in that flat list,
 * for section headers. getRoomDevice is a separate, unfiltered path for the single room set by
 * setRoomId.
 */
package cn.alrebex.it.phone.scene.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.auto.response.GetTriggerDeviceResponse;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class AutoAddRoomDevicePresenter extends BasePresenter<AutoAddRoomDevicePresenter.IView> {

    /**
     * Used only by getRoomDevice and defaults to 0, so setRoomId should be called first.
     */
    private long roomId;
    /**
     * Maps a room id to the index of that room's first device in the flat list. For example, rooms
     * A with 2 devices, B with 0 and C with 3 give {A:0, C:2}. It is null until the first
     * trigger-device response and is replaced by each later one.
     */
    private HashMap<Long, Integer> mStickyMap;

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * Returns the current map itself. A later response assigns a new map and does not change this
     * one.
     */
    public HashMap<Long, Integer> getStickyMap() {
        return mStickyMap;
    }

    public interface IView extends IBaseView {
        void getTagsResult(ArrayList<RoomInfo> rooms);
        void getDevicesResult(List<RoomDevice> devices);
        void getResultFailed(int code);
    }

    /**
     * 获取房间标签数据
     * 先获取缓存数据显示，再联网获取数据更新
     */
    public void getTags() {

        // 获取缓存数据
        Flowable<ArrayList<RoomInfo>> publisherCache = Flowable.create(new FlowableOnSubscribe<ArrayList<RoomInfo>>() {
            @Override
            public void subscribe(FlowableEmitter<ArrayList<RoomInfo>> e) throws Exception {
                ArrayList<RoomInfo> roomInfoArrayList = RoomModel.getInstance().getCacheRoomList();
                // An empty or missing cache emits nothing and just completes, so only the network
                // result reaches the UI.
                if(roomInfoArrayList != null && roomInfoArrayList.size() > 0){
                    e.onNext(roomInfoArrayList);
                }
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());

        // 从网络获取数据
        Flowable<ArrayList<RoomInfo>> publisherHttp = Flowable.create(new FlowableOnSubscribe<ArrayList<RoomInfo>>() {
            @Override
            public void subscribe(final FlowableEmitter<ArrayList<RoomInfo>> e) throws Exception {
                // The room list is requested for the last logged-in user's last family.
                long uid = UserModel.getInstance().getLastUserId();
                long fid = FamilyModel.getInstance().getLastFamilyId(uid);
                RoomModel.getInstance().getRoomList(NetworkMsg.MSG_TYPE.TYPE_INVALID,
                        fid, uid, new ModelCallback<List<RoomInfo>>() {
                    @Override
                    public void onResponse(String tag, List<RoomInfo> dataList) {
                        // The data is copied into an ArrayList because the stream's element type
                        // is ArrayList.
                        e.onNext(new ArrayList<>(dataList));
                        e.onComplete();
                    }

                    @Override
                    public void onFailure(String tag, int code, String desc) {
                        // A network failure emits an empty list instead of an error.
                        // getTriggerDevice then still runs and reports empty room and device
                        // lists.
                        e.onNext(new ArrayList<RoomInfo>());
                        e.onComplete();
                    }
                });
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());

        // 将缓存数据和网络数据联合，然后更新UI
        List<Publisher<ArrayList<RoomInfo>>> sourceList = new ArrayList<>();
        sourceList.add(publisherCache);
        sourceList.add(publisherHttp);
        // concatEager subscribes to both sources at once but emits the cache items before the
        // network items. Results are handled on the main thread.
        Flowable.concatEager(sourceList).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ArrayList<RoomInfo>>() {

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests without limit, so BUFFER never has to hold items back.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(ArrayList<RoomInfo> rooms) {
                        // Each emission, up to two, starts its own trigger-device request.
                        // Whichever response arrives last sets mStickyMap and the view's contents.
                        getTriggerDevice(rooms);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                        }
                        ToastUtil.toastError(t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // The dialog is hidden when both sources complete, which can happen before
                        // the trigger-device responses arrive.
                        if (mView != null) {
                            mView.hideLoadingDialog();
                        }
                    }
                });
    }

    public void getRoomDevice() {
        // Runs synchronously on the caller's thread and returns every device in roomId, with no
        // trigger filtering.
        List<RoomDevice> roomDeviceList = new DeviceManager().getDevicesByRoom(roomId);
        if (mView != null) {
            mView.getDevicesResult(roomDeviceList);
        }
    }


    /**
     * @brief 获取有执行动作的设备列表
     */
    public void getTriggerDevice(final ArrayList<RoomInfo> roomInfoList) {
        FamilyModel
                .getInstance()
                .getTriggerDevice(new ModelCallback<GetTriggerDeviceResponse>() {
                    @Override
                    public void onResponse(String tag, GetTriggerDeviceResponse response) {
                        // A fresh map for each response, so indexes from an older room list never
                        // mix with the new one.
                        mStickyMap = new HashMap<>();
                        List<RoomDevice> allRoomDeviceList = new ArrayList<>();
                        ArrayList<RoomInfo> allRoomInfoList = new ArrayList<>();

                        for (RoomInfo roomInfo : roomInfoList) {
                            List<RoomDevice> deviceManagerList = new DeviceManager().getDevicesByRoom(roomInfo.getRoom_id());
                            // response.getList() supplies the uuids of the devices that have
                            // trigger actions. Only this room's devices with those uuids are kept.
                            List<RoomDevice> roomDeviceList = filterDevice(deviceManagerList, Arrays.asList(response.getList()));

                            // Rooms with no matching device are left out of both the room list and
                            // the map.
                            if (roomDeviceList.size() > 0) {
                                // 为房间设备设置所属房间名
                                for (RoomDevice roomDevice : roomDeviceList) {
                                    // This writes the room name into the device objects returned
                                    // by DeviceManager.
                                    roomDevice.setRoom_name(roomInfo.getRoom_name());
                                }

                                // 记录有设备的头部索引
                                if (!mStickyMap.containsKey(roomInfo.getRoom_id())) {
                                    // The size before addAll is the position of this room's first
                                    // device. For example, with 2 devices already listed, it
                                    // starts at 2.
                                    mStickyMap.put(roomInfo.getRoom_id(), allRoomDeviceList.size());
                                }

                                allRoomDeviceList.addAll(roomDeviceList);
                                allRoomInfoList.add(roomInfo);
                            }
                        }

                        if (mView != null) {
                            // Rooms are delivered before devices, so mStickyMap and the room tags
                            // are ready when the devices are bound.
                            mView.getTagsResult(allRoomInfoList);
                            mView.getDevicesResult(allRoomDeviceList);
                        }


                    }

                    @Override
                    public void onFailure(String tag, int code, String desc) {
                        if (mView != null) {
                            mView.getResultFailed(code);
                        }
                    }
                });
    }

    /**
     * Keeps the devices whose uuid is in deviceIdsList, in their original order. A null or empty
     * device list gives a new empty list. deviceIdsList must be non-null whenever devices are
     * present.
     */
    public List<RoomDevice> filterDevice(List<RoomDevice> deviceManagerList, List<String> deviceIdsList) {

        List<RoomDevice> roomDeviceList = new ArrayList<>();

        if (deviceManagerList != null && deviceManagerList.size() > 0) {
            for (RoomDevice roomDevice : deviceManagerList) {
                if (deviceIdsList.contains(roomDevice.getDevice_uuid())) {
                    roomDeviceList.add(roomDevice);
                }
            }
        }

        return roomDeviceList;
    }
}
