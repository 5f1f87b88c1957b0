/*
 * Supplies device-picker screens with device lists grouped by room. In all-rooms mode (room id 0),
 * getTags merges the cached room list with a network fetch. It flattens each room's filtered
 * devices into one list and records where each room starts in the sticky map. With a specific room
 * id, getRoomDevice lists just that room. The mode, panel-edit flag and category list set through
 * the setters are read on every load. While a view is attached, event-bus handlers reload
 * whichever list the mode uses.
 */
package cn.alrebex.it.phone.modularity.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.event.DeviceAddedEvent;
import cn.alrebex.it.hdhome.service.event.DeviceDeleteEvent;
import cn.alrebex.it.hdhome.service.event.DeviceMovedEvent;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.hdhome.service.event.DeviceUpdateEvent;
import cn.alrebex.it.hdhome.service.event.RoomChangedEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.manager.HomeDeviceSortManager;
import cn.alrebex.it.phone.modularity.manager.RoomDeviceSortManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class AddRoomDevicePresenter extends BasePresenterImpl<AddRoomDevicePresenter.IRoomDeviceView> {

    private static final String TAG = AddRoomDevicePresenter.class.getSimpleName();

    public interface IRoomDeviceView extends IBaseView
    {
        void getTagsResult(ArrayList<RoomInfo> result);
        void getDevicesResult(List<RoomDevice> result);
        void refresh(RoomDevice roomDevice);
    }

    /**
     * Zero selects all-rooms mode in getTags callers, hasSelected and every event handler; any
     * other value is the single room shown.
     */
    private long mRoomId;

    /**
     * When true, getTags appends an environment entry after each room's devices, and
     * filterSwitchDevice drops every category 159 device.
     */
    private boolean mIsPanelEdit;
    /**
     * Null means no category restriction; otherwise only devices whose category id is in the list
     * survive filtering.
     */
    private List<Integer> mCategoryIdList;
    /**
     * Maps each room id to the index of that room's first device in the flattened list sent to
     * getDevicesResult; it is null before the first getTags emission.
     */
    private HashMap<Long, Integer> mStickyMap;


    @Override
    public void onAttachView(IRoomDeviceView view) {
        super.onAttachView(view);
        // Paired with the unregister in onDetachView, so events are handled only while a view is
        // attached.
        EventBusUtils.register(this);
    }

    public void setRoomId(long roomId, boolean isPanelEdit)
    {
        mRoomId = roomId;
        mIsPanelEdit = isPanelEdit;
    }

    public void setEnableCategoryIds(List<Integer> categoryIdList)
    {
        mCategoryIdList = categoryIdList;
    }

    public void getTags() {
        // Emits the cached rooms only when the cache is non-empty, then completes, so an empty
        // cache contributes no emission at all.
        Publisher<ArrayList<RoomInfo>> publisherCache = Flowable.create(new FlowableOnSubscribe<ArrayList<RoomInfo>>() {
            @Override
            public void subscribe(FlowableEmitter<ArrayList<RoomInfo>> emitter) {
                ArrayList<RoomInfo> cacheRoomList = RoomModel.getInstance().getCacheRoomList();
                if(cacheRoomList != null && cacheRoomList.size() > 0){
                    emitter.onNext(cacheRoomList);
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io());

        Publisher<ArrayList<RoomInfo>> publisherHttp = Flowable.create(new FlowableOnSubscribe<ArrayList<RoomInfo>>() {
            @Override
            public void subscribe(FlowableEmitter<ArrayList<RoomInfo>> emitter) {
                // The last user and that user's last family decide which home's rooms are fetched.
                long userId = UserModel.getInstance().getLastUserId();
                long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
                RoomModel.getInstance().getRoomList(NetworkMsg.MSG_TYPE.TYPE_INVALID, familyId, userId, new ModelCallback<List<RoomInfo>>() {
                    @Override
                    public void onResponse(String method, List<RoomInfo> response) {
                        emitter.onNext(new ArrayList<>(response));
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(String method, int errorCode, String msg) {
                        // A failed fetch emits an empty list instead of an error. onNext then
                        // rebuilds with no rooms, and the view receives empty tag and device lists
                        // that replace whatever the cache emission showed.
                        emitter.onNext(new ArrayList<>());
                        emitter.onComplete();
                    }
                });
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io());


        List<Publisher<ArrayList<RoomInfo>>> publisherList = new ArrayList<>();
        publisherList.add(publisherCache);
        publisherList.add(publisherHttp);

        // concatEager subscribes to both sources at once but delivers the cache result before the
        // network result. onNext can therefore run twice, first with cached rooms and then with
        // server rooms.
        Flowable.concatEager(publisherList).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<RoomInfo>>() {

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Unbounded demand, so every emission is delivered without further
                        // requests.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(ArrayList<RoomInfo> roomInfoList) {
                        // Each emission rebuilds the map and both lists from scratch, so the
                        // network result fully replaces the cached one.
                        mStickyMap = new HashMap<>();
                        List<RoomDevice> allRoomDeviceList = new ArrayList<>();
                        ArrayList<RoomInfo> allRoomInfoList = new ArrayList<>();
                        for (RoomInfo roomInfo : roomInfoList) {
                            DeviceManager deviceManager = new DeviceManager();
                            List<RoomDevice> roomDeviceList = filterSwitchDevice(deviceManager.getDevicesByRoom(roomInfo.getRoom_id()));
                            // Rooms left with no devices after filtering are skipped in the tag
                            // list, the device list and the sticky map.
                            if (roomDeviceList.size() > 0) {
                                for (RoomDevice roomDevice : roomDeviceList) {
                                    roomDevice.setRoom_name(roomInfo.getRoom_name());
                                }
                                // remember where each room's devices start in the list
                                if (!mStickyMap.containsKey(roomInfo.getRoom_id()))
                                    mStickyMap.put(roomInfo.getRoom_id(), allRoomDeviceList.size());

                                // Example with panel edit off: room A with 3 devices maps to 0 and
                                // room B with 2 maps to 3. With panel edit on, A's environment
                                // entry takes index 3, so B maps to 4. A room id seen twice keeps
                                // its first index.
                                allRoomDeviceList.addAll(roomDeviceList);

                                if (mIsPanelEdit) {
                                    // If building the environment entry fails, it is logged and
                                    // skipped; the room's real devices and its tag are still
                                    // added.
                                    try { // ADD dev_env list
                                        // The id joins a fixed prefix with the room id, so each
                                        // room's environment entry is distinct.
                                        RoomDevice eveDevice = new RoomDevice("device_env_" + roomInfo.getRoom_id());
                                        eveDevice.setDevice_name(AppTrace.getContext().getString(R.string.panel_dev_env_name));
                                        eveDevice.setRoom_id(roomInfo.getRoom_id());
                                        eveDevice.setSkipOnline(true);
                                        eveDevice.setRoom_name(roomInfo.getRoom_name());
                                        eveDevice.setDevice_category_id(-11111);
                                        allRoomDeviceList.add(eveDevice);
                                    } catch (Exception e) {
                                        BHLog.e(TAG, "get tags env error", e);
                                    }
                                }
                                allRoomInfoList.add(roomInfo);
                            }
                        }

                        // Both lists follow the same room order, which the sticky indices depend
                        // on.
                        if (mView != null) {
                            mView.getTagsResult(allRoomInfoList);
                            mView.getDevicesResult(allRoomDeviceList);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Error and completion both dismiss the loading dialog; an error also
                        // shows its message as a toast.
                        if (mView != null) {
                            mView.hideLoadingDialog();
                        }
                        ToastUtil.toastError(t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                        }
                    }
                });

    }

    /**
     * Uses the configured room id and current filters; unlike getTags, it leaves the sticky map
     * untouched and sends no tag list.
     */
    public void getRoomDevice() {
        DeviceManager deviceManager = new DeviceManager();
        List<RoomDevice> roomDeviceList = filterSwitchDevice(deviceManager.getDevicesByRoom(mRoomId));

        if (mView != null) {
            mView.getDevicesResult(roomDeviceList);
        }
    }

    /**
     * In all-rooms mode this asks the home ordering manager whether the device is common; for a
     * single room it asks the room ordering manager whether the device is visible.
     */
    public boolean hasSelected(String deviceUuid) {
        if (mRoomId == 0) {
            return HomeDeviceSortManager.getInstance().isCommon(deviceUuid);
        } else {
            return RoomDeviceSortManager.getInstance().isVisible(deviceUuid);
        }
    }

    public HashMap<Long, Integer> getStickyMap() {
        return mStickyMap;
    }



    /**
     * In all-rooms mode any room change reloads everything. For a single room, only an update_room
     * event for that same room reloads it.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onRoomChanged(RoomChangedEvent event) {
        if (mRoomId == 0) {
            getTags();
        } else {
            if (TextUtils.equals(event.getType(), "update_room") && mRoomId == event.getRoomId()) {
                getRoomDevice();
            }
        }
    }

    /**
     * A single-room screen reloads only when devices move into it, judged by the target room id; a
     * move out of it triggers nothing.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceMove(DeviceMovedEvent event) {
        if (mRoomId == 0) {
            getTags();
        } else {
            if (mRoomId == event.getToRoomId()) {
                getRoomDevice();
            }
        }
    }

    /**
     * Like the add and update handlers, this rebuilds everything in mode 0 and otherwise reloads
     * only when the device's room is the current room.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceDelete(DeviceDeleteEvent event) {
        if (mRoomId == 0) {
            getTags();
        } else {
            if (mRoomId == event.getRoomDevice().getRoom_id()) {
                getRoomDevice();
            }
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceAdded(DeviceAddedEvent event) {
        BHLog.e(TAG, "onDeviceAdded: "+event.getRoomDevice().toString());
        if (mRoomId == 0) {
            getTags();
        } else {
            if (mRoomId == event.getRoomDevice().getRoom_id()) {
                getRoomDevice();
            }
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceUpdate(DeviceUpdateEvent event){
        if (mRoomId == 0) {
            getTags();
        } else {
            if (mRoomId == event.getRoomDevice().getRoom_id()) {
                getRoomDevice();
            }
        }
    }

    /**
     * Reports go straight to refresh for the one device in either mode, with no reload and no room
     * check.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceReport(DeviceReportEvent event) {
        if (mView != null) {
            mView.refresh(event.getRoomDevice());
        }
    }


    @Override
    public void onDetachView() {
        // Unregistering before the base detach stops events from reaching the presenter once its
        // view is gone.
        EventBusUtils.unRegister(this);
        super.onDetachView();
    }

    /**
     * Keeps a device only if it passes every check in order. It must not be excluded by
     * DeviceUtil.isFilter, must not be category 159 in panel edit, and must not be category 159
     * with the given product id. When mCategoryIdList is set, its category must also be in that
     * list. Null or empty input is logged and yields an empty list, never null.
     */
    public List<RoomDevice> filterSwitchDevice(List<RoomDevice> roomDevices) {
        List<RoomDevice> roomDeviceList = new ArrayList<>();
        if (roomDevices != null && roomDevices.size() > 0) {
            for (RoomDevice roomDevice : roomDevices) {
                if(!DeviceUtil.isFilter(roomDevice)){
                    // 面板编辑时不添加159类设备
                    if (!mIsPanelEdit || roomDevice.getDevice_category_id() != 159) {
                        // Outside panel edit, category 159 devices are kept unless their product
                        // id equals this value.
                        if (roomDevice.getDevice_category_id() != 159
                                || !TextUtils.equals(roomDevice.getProduct_id(), "000c86f665")) {
                            if(mCategoryIdList == null || mCategoryIdList.contains(roomDevice.getDevice_category_id()))
                                roomDeviceList.add(roomDevice);
                        }
                    }
                }
            }
        } else {
            BHLog.e(TAG, "filterVirtualDevice roomDevices empty !");
        }
        return roomDeviceList;
    }
}
