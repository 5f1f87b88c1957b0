/*
 * Builds the lists that a panel-key binding screen shows and sends the chosen binding to the
 * panel. getTags first resolves the parent device's category, from the local device found by
 * parentUuid or else from the source set by setFrom. It then loads what the view's type asks for:
 * bindable devices grouped by room, where RxJava merges the cached room list with a network fetch,
 * or manual scenes turned into one synthetic room of fake devices. Both paths give the view a room
 * tag list, a flat device list and a sticky map from room id to the index of that room's first
 * device. bindPanelKey turns the picked device or scene into a PanelOperateBean and calls
 * PanelManager. EventBus events, received while the view is attached, reload the lists or forward
 * device changes.
 */
package cn.alrebex.it.phone.modularity.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.common.RoomDeviceCollection;
import cn.alrebex.it.hdhome.entity.device.switcher.PanelOperateBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.DeviceManagerService;
import cn.alrebex.it.hdhome.service.event.DeviceAddedEvent;
import cn.alrebex.it.hdhome.service.event.DeviceDeleteEvent;
import cn.alrebex.it.hdhome.service.event.DeviceMovedEvent;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.hdhome.service.event.DeviceUpdateEvent;
import cn.alrebex.it.hdhome.service.event.RoomChangedEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

import com.alrebex.panel.event.BoardConfigSuccessEvent;
import com.alrebex.panel.interfaces.IBaseCallback;
import com.alrebex.panel.manager.PanelManager;
import com.google.gson.JsonArray;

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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class SwitchChannelCfgPresenter extends BasePresenterImpl<SwitchChannelCfgPresenter.ISwitchChannelCfgView> {

    private static final String TAG = SwitchChannelCfgPresenter.class.getSimpleName();


    /**
     * Scenes from the last successful manual-scene response; replaced wholesale on each response
     * and read by getSceneFakeDeviceList.
     */
    private List<SceneInfoEntity> sceneInfoEntityList = new ArrayList<>();
    /**
     * Empty means no parent device is known, so getTags falls back to the category chosen from
     * mFrom.
     */
    private String parentUuid = "";
    /**
     * Decides which devices getFilterDeviceList accepts; it starts at 159 and keeps its last value
     * whenever neither the device lookup nor setDefaultParentCid changes it.
     */
    private int parentDeviceCategoryId = 159;
    /**
     * Source value of the screen; only 17 and 18 change the default parent category.
     */
    private int mFrom;

    /**
     * Sentinel ids for the synthetic scene room and its scene entries; makePanelOperateBean checks
     * the category id to choose a scene binding.
     */
    public static final long SCENE_ROOM_ID = -1L;
    public static final int SCENE_DEVICE_CATEGORY_ID = -2;

    /**
     * 设置创建子设备前，父设备的uuid
     */
    public void setParentUuid(String parentUuid) {
        // Takes effect on the next getTags call, which looks this uuid up again, so set it before
        // loading.
        this.parentUuid = parentUuid;
        DeviceManagerService.getInstance().getDeviceByUUID(parentUuid);
    }


    public void setFrom(int from) {
        this.mFrom = from;
    }

    @Override
    public void onAttachView(ISwitchChannelCfgView view) {
        super.onAttachView(view);
        // Registers for the room and device events handled below; onDetachView unregisters.
        EventBusUtils.register(this);
    }

    /**
     * 按房间数据
     * 根据View.type 获取数据配置列表
     * <p>
     * Data format:
     * 房间1 类型 { 数据1, 2, 3, 4 },<br>
     * 房间2 类型 { 数据1, 2, 3, 4 },<br>
     * ....
     * <p>
     * <p>
     * 按设备类型
     * 根据View.type 获取数据配置列表
     * <p>
     * Data format:
     * 灯 { 数据1, 2, 3, 4 }
     * 插座 { 数据1, 2, 3, 4 }
     * ....
     */
    public void getTags() {
        // getTags also runs from event handlers, so it checks for a detached view before it reads
        // the view's type.
        if (mView == null) {
            BHLog.e(TAG, "getTags mView null !");
            return;
        }

        if (!TextUtils.isEmpty(parentUuid)) {
            // The category of a locally found parent overrides any earlier value; for example, a
            // parent with category 8 makes the filter accept categories 2 and 5.
            RoomDevice roomDevice = new DeviceManager().getDeviceByUUID(parentUuid);
            if (roomDevice != null) {
                parentDeviceCategoryId = roomDevice.getDevice_category_id();
            } else {
                // 本地没找到 走默认逻辑
                setDefaultParentCid();
            }
        } else {
            setDefaultParentCid();
        }
        // Types 1 and 3 share the device list; a type outside 1 to 4 is only logged.
        switch (mView.getType()) {
            // 绑定房间设备 / 绑定其他设备
            case 1:
            case 3:
                getCanBindDevice();
                break;
            // 绑定场景
            case 2:
                getCanBindScene();
                break;
            // 绑定HomePad音量
            case 4:
                getSoundVolumeSettingList();
                break;
            default:
                BHLog.e(TAG, "getTags error type " + mView.getType());
                break;
        }

    }

    /**
     * 根据来源设置默认的父设备类型
     */
    private void setDefaultParentCid() {
        // For example mFrom 17 gives category 8; any source other than 17 or 18 leaves the
        // previous value, which starts at 159.
        switch (mFrom) {
            case 17:
                parentDeviceCategoryId = 8;
                break;
            case 18:
                parentDeviceCategoryId = 159;
                break;
            default:
                break;
        }
    }

    /**
     * 获取绑定设备的数据
     */
    public void getCanBindDevice() {
        // Cached rooms are emitted only when the cache is non-empty, but the stream always
        // completes so that concatEager can move on to the network result.
        Publisher<ArrayList<RoomInfo>> diskObservable = Flowable.create(new FlowableOnSubscribe<ArrayList<RoomInfo>>() {
            @Override
            public void subscribe(FlowableEmitter<ArrayList<RoomInfo>> emitter) {
                ArrayList<RoomInfo> cacheRoomList = RoomModel.getInstance().getCacheRoomList();
                if (cacheRoomList != null && cacheRoomList.size() > 0) {
                    emitter.onNext(cacheRoomList);
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());

        Publisher<ArrayList<RoomInfo>> networkObservable = Flowable.create(new FlowableOnSubscribe<ArrayList<RoomInfo>>() {
            @Override
            public void subscribe(FlowableEmitter<ArrayList<RoomInfo>> emitter) {
                // The room list is requested for the last family of the last logged-in user.
                long userId = UserModel.getInstance().getLastUserId();
                long mLastFid = FamilyModel.getInstance().getLastFamilyId(userId);
                RoomModel.getInstance().getRoomList(NetworkMsg.MSG_TYPE.TYPE_INVALID, mLastFid, userId,
                        new ModelCallback<List<RoomInfo>>() {
                            @Override
                            public void onResponse(String method, List<RoomInfo> roomInfoList) {
                                emitter.onNext(new ArrayList<>(roomInfoList));
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(String method, int code, String msg) {
                                // A network failure still emits an empty list and completes, so
                                // onComplete hides the loading dialog; the view then receives
                                // empty room and device lists after any cached ones.
                                emitter.onNext(new ArrayList<>());
                                emitter.onComplete();
                            }
                        });
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());

        List<Publisher<ArrayList<RoomInfo>>> publishers = new ArrayList<>();
        publishers.add(diskObservable);
        publishers.add(networkObservable);

        // concatEager subscribes to both sources at once on the IO scheduler but delivers the
        // cached list before the network list, so onNext can run twice on the main thread and the
        // second result replaces the first.
        Flowable.concatEager(publishers).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ArrayList<RoomInfo>>() {
            @Override
            public void onSubscribe(Subscription subscription) {
                // Unbounded demand, so the buffered lists are never held back.
                subscription.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(ArrayList<RoomInfo> roomInfoList) {
                // A new map is made each time instead of clearing the old one, so a map fetched
                // earlier through getStickyMap is not updated.
                mStickyMap = new HashMap<>();
                List<RoomDevice> allRoomDeviceList = new ArrayList<>();
                ArrayList<RoomInfo> allRoomInfoList = new ArrayList<>();
                List<RoomInfo> allRoomInfos = new ArrayList<>();
                allRoomInfos.addAll(roomInfoList);
                for (RoomInfo roomInfo : allRoomInfos) {
                    List<RoomDevice> roomDeviceList = getFilterDeviceList(roomInfo.getRoom_id());
                    if (roomDeviceList.size() > 0) {
                        for (RoomDevice roomDevice : roomDeviceList) {
                            roomDevice.setRoom_name(roomInfo.getRoom_name());
                        }
                        // The sticky value is the flat-list size before this room's devices are
                        // added. For example, if the first room contributes 3 devices, the
                        // next room maps to 3.
                        int roomStart = allRoomDeviceList.size();
                        for (RoomDevice rd : roomDeviceList) {
                            // A device is kept when its virtual type is 0 or its sub-category is
                            // nonzero; a room whose devices are all filtered out gets no tag and
                            // no sticky entry.
                            if (rd.getVirtual_device_type() == 0 || rd.getCategory_sub() != 0) {
                                allRoomDeviceList.add(rd);
                            }
                        }
                        if (allRoomDeviceList.size() > roomStart) {
                            allRoomInfoList.add(roomInfo);
                            // If the same room id appears twice, the first start index is kept,
                            // while the devices of both entries are still appended.
                            if (!mStickyMap.containsKey(roomInfo.getRoom_id())) {
                                mStickyMap.put(roomInfo.getRoom_id(), roomStart);
                            }
                        }
                    }
                }
                // The view may have detached while the requests were running.
                if (mView != null) {
                    mView.getTagsResult(allRoomInfoList);
                    mView.getDevicesResult(allRoomDeviceList);
                }
            }

            @Override
            public void onError(Throwable t) {
                // Reached if either source throws; a network failure arrives as an empty list
                // rather than here.
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.getDeviceFail();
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
     * 获取绑定场景的数据
     */
    private void getCanBindScene() {
        if (mView != null) {
            // Both callbacks below hide this dialog.
            mView.showLoadingDialog();
        }
        mFmModel.getManualSceneList(new ModelCallback<List<SceneInfoEntity>>() {

            @Override
            public void onResponse(String method, List<SceneInfoEntity> list) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                }
                // A null list leaves the stored scenes and the view unchanged.
                if (list != null) {
                    sceneInfoEntityList.clear();
                    sceneInfoEntityList.addAll(list);
                    sceneProcess();
                }
            }

            @Override
            public void onFailure(String method, int code, String msg) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.getDeviceFail();
                }
            }
        });
    }
    /**
     * 获取绑定HomePad 声音大小数据
     */
    private void getSoundVolumeSettingList() {
        BHLog.i(TAG, "HomePad Music sound volume setting");
    }

    /**
     * 场景 配置UI 数据处理
     */
    private void sceneProcess() {
        // The scene room tag is always sent, even when there are no scenes; the sticky entry from
        // -1 to 0 is added only when at least one scene exists.
        ArrayList<RoomInfo> allRoomInfoList = new ArrayList<>();
        RoomInfo roomInfo = getSceneRoom();
        allRoomInfoList.add(roomInfo);
        List<RoomDevice> allRoomDeviceList = new ArrayList<>();
        allRoomDeviceList.addAll(getSceneFakeDeviceList());
        mStickyMap = new HashMap<>();
        if (allRoomDeviceList.size() > 0) {
            if (!mStickyMap.containsKey(roomInfo.getRoom_id())) {
                mStickyMap.put(roomInfo.getRoom_id(), 0);
            }
        }
        if (mView != null) {
            mView.getTagsResult(allRoomInfoList);
            mView.getDevicesResult(allRoomDeviceList);
        }
    }

    /**
     * 构建默认房间
     *
     * @return RoomInfo
     */
    private RoomInfo getSceneRoom() {
        RoomInfo roomInfo = new RoomInfo();

        roomInfo.setRoom_id(SCENE_ROOM_ID);
        // The name comes from the app's string resources, so it follows the current locale.
        roomInfo.setRoom_name(AppTrace.getContext().getString(R.string.scene));
        return roomInfo;
    }

    /**
     * Maps a room id to the index of that room's first entry in the last device list sent to the
     * view; it is null until the first result is built.
     */
    private HashMap<Long, Integer> mStickyMap;

    /**
     * 获取房间内可被父设备绑定的设备
     *
     * @param roomId 房间id
     * @return List<RoomDevice>
     */
    private List<RoomDevice> getFilterDeviceList(long roomId) {
        RoomDeviceCollection deviceCollection = new RoomDeviceCollection();
        List<RoomDevice> sameRoomDeviceList = deviceCollection.getSameRoomDevices(roomId);

        // Other parent categories leave supportCategory null, so the filter rejects every device
        // and the room lists come back empty; sub-category 5205 is always excluded.
        List<RoomDevice> sourceList = RoomDeviceCollection.Utils.filter(sameRoomDeviceList, (it) -> {
            int[] supportCategory = null;
            switch (parentDeviceCategoryId) {
                case 8:
                case 159:
                    // 绑定 开关+插座
                    supportCategory = new int[]{2, 5};
                    break;
                default:
                    break;
            }

            // Arrays.binarySearch needs the array sorted in ascending order, so any added category
            // must keep that order.
            boolean isContain = supportCategory != null && Arrays.binarySearch(supportCategory, it.getDevice_category_id()) >= 0;
            return supportCategory != null && isContain && it.getCategory_sub() != 5205;
        });

        return sourceList;
    }

    /**
     * 场景列表 构建 设备列表
     *
     * @return List<RoomDevice>
     */
    private List<RoomDevice> getSceneFakeDeviceList() {
        List<RoomDevice> roomDeviceList = new ArrayList<>();
        // One fake device per scene, in the order the scene list arrived.
        for (SceneInfoEntity sceneInfoEntity : sceneInfoEntityList) {
            roomDeviceList.add(getFakeDeviceByScene(sceneInfoEntity));
        }
        return roomDeviceList;
    }

    /**
     * 场景转设备用于显示
     */
    private RoomDevice getFakeDeviceByScene(SceneInfoEntity sceneInfoEntity) {
        // Scene fields are carried in device fields: the scene id in device_id, the icon in
        // default_device_name and scene_icon in device_uuid. makePanelOperateBean later reads
        // device_id back as the bound id.
        RoomDevice roomDevice = new RoomDevice();
        roomDevice.setDevice_id(sceneInfoEntity.getScene_id());
        roomDevice.setDevice_category_id(SCENE_DEVICE_CATEGORY_ID);
        roomDevice.setDevice_name(sceneInfoEntity.getScene_name());
        roomDevice.setDefault_device_name(sceneInfoEntity.getIcon());
        roomDevice.setRoom_id(sceneInfoEntity.getRoom_id());
        roomDevice.setRoom_name(RoomModel.getInstance().getRoomNameById(sceneInfoEntity.getRoom_id()));
        roomDevice.setDevice_uuid(sceneInfoEntity.getScene_icon());
        return roomDevice;
    }

    /**
     * Returns null before any list has been built.
     */
    public HashMap<Long, Integer> getStickyMap() {
        return mStickyMap;
    }

    public void bindPanelKey(String device_uuid, PanelOperateBean panelOperateBean, RoomDevice device) {
        List<PanelOperateBean> panelOperateBeanList = new ArrayList<>();
        // With a null device, an empty list is sent to bindKey.
        if (device != null) {
            PanelOperateBean panelOperateBeanSub = makePanelOperateBean(panelOperateBean, device);
            panelOperateBeanList.add(panelOperateBeanSub);
        }
        new PanelManager().bindKey(device_uuid, panelOperateBeanList, new IBaseCallback() {
            @Override
            public void onSuccess() {
                // The success event is posted before the view is told, so other subscribers
                // receive it even if the view has detached.
                EventBusUtils.post(new BoardConfigSuccessEvent());
                if (mView != null) {
                    mView.configSuccess();
                }
            }

            @Override
            public void onFail(int errorCode) {
                if (mView != null) {
                    mView.configFail(errorCode);
                }
            }
        });
    }

    /**
     * 根据绑定的不同类型，设置对应的数据
     */
    private PanelOperateBean makePanelOperateBean(PanelOperateBean panelOperateBean, RoomDevice device) {
        // Changes and returns the bean that was passed in; a non-empty bound name already on it is
        // kept, otherwise the scene or device name is used.
        if (device.getDevice_category_id() == SCENE_DEVICE_CATEGORY_ID) {
            panelOperateBean.setBinded_id(String.valueOf(device.getDevice_id()));
            panelOperateBean.setBinded_name(TextUtils.isEmpty(panelOperateBean.getBinded_name()) ? device.getDevice_name() : panelOperateBean.getBinded_name());
            panelOperateBean.setBinded_type("scene");
        } else {
            // For this product id the bean comes back without any binding fields set.
            if (device.getProduct_id().equals("000ad23f93")) {
                return panelOperateBean;
            }
            // Devices are bound by uuid and scenes by their numeric id.
            panelOperateBean.setBinded_id(String.valueOf(device.getDevice_uuid()));
            panelOperateBean.setBinded_name(TextUtils.isEmpty(panelOperateBean.getBinded_name()) ? device.getDevice_name() : panelOperateBean.getBinded_name());
            panelOperateBean.setBinded_type("device");
        }

        return panelOperateBean;
    }

    /**
     * 从父设备属性中查找指定按键的绑定配置
     */
    public PanelOperateBean getPanelOperateBeanFromSwitch(String child_uuid, RoomDevice parentDevice) {
        PanelOperateBean panelOperateBean = null;
        String strAttr = parentDevice.getAttrJson();
        if (TextUtils.isEmpty(strAttr)) {
            BHLog.e(TAG, "strAttr null !");
        } else {
            // The attribute JSON is expected to hold a "list" array of bean objects, which are
            // matched on key_uuid.
            JsonArray jsonArray = GsonUtil.getJsonArrayProp("list", strAttr);
            List<PanelOperateBean> panelOperateBeanList = GsonUtil.jsonArray2List(jsonArray, PanelOperateBean[].class);
            // The loop does not stop at a match, so with duplicate key uuids the last one wins; no
            // match or empty attributes return null.
            for (PanelOperateBean panelOperateBeanIndex : panelOperateBeanList) {
                if (TextUtils.equals(child_uuid, panelOperateBeanIndex.getKey_uuid())) {
                    panelOperateBean = panelOperateBeanIndex;
                }
            }
        }
        return panelOperateBean;
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onRoomChanged(RoomChangedEvent roomChangedEvent) {
        // Room, move, delete and add events rebuild the whole list through getTags, which also
        // re-resolves the parent category.
        getTags();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceMove(DeviceMovedEvent deviceMovedEvent) {
        getTags();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceDelete(DeviceDeleteEvent deviceDeleteEvent) {
        getTags();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceAdded(DeviceAddedEvent deviceAddedEvent) {
        RoomDevice roomDevice = deviceAddedEvent.getRoomDevice();
        BHLog.e(TAG, "onDeviceAdded: " + roomDevice.toString());
        getTags();
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceUpdate(DeviceUpdateEvent deviceUpdateEvent) {
        // Update and report events only pass the changed device to the view, without any reload.
        if (mView != null) {
            mView.onChangePosition(deviceUpdateEvent.getRoomDevice());
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceReport(DeviceReportEvent deviceReportEvent) {
        if (mView != null) {
            mView.onChangePosition(deviceReportEvent.getRoomDevice());
        }
    }

    @Override
    public void onDetachView() {
        // Without this, the bus keeps a reference to the presenter and keeps calling it after
        // detach.
        EventBusUtils.unRegister(this);
        super.onDetachView();

    }

    /**
     * getType selects the loader in getTags, and getTagsResult is always followed by
     * getDevicesResult with the matching flat list, whose positions the sticky map indexes.
     */
    public interface ISwitchChannelCfgView extends IBaseView {

        /**
         * 改变位置
         *
         * @param roomDevice
         */
        void onChangePosition(RoomDevice roomDevice);

        /**
         * 获取标签列表成功
         *
         * @param roomInfoList
         */
        void getTagsResult(ArrayList<RoomInfo> roomInfoList);

        /**
         * 获取设备列表成功
         *
         * @param roomDeviceList
         */
        void getDevicesResult(List<RoomDevice> roomDeviceList);

        /**
         * 配置成功
         */
        void configSuccess();

        /**
         * 配置失败
         *
         * @param errorCode
         */
        void configFail(int errorCode);

        /**
         * 根据type 获取配置类型
         *
         * @return 1 绑定房间设备, 2 绑定场景, 3 绑定其他设备, 4 绑定HomePad音量
         */
        int getType();

        /**
         * 获取设备列表失败
         */
        void getDeviceFail();
    }

}
