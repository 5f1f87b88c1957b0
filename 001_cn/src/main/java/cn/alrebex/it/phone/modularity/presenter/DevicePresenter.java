/*
 * Drives a room's device grid. It builds a room's device list on a worker task, sorts it into
 * HomeItemBean items and hands them to the view on the main thread. It keeps the view current by
 * reacting to EventBus device events, the AddRoomDeviceEvent observable and family switches.
 * onAttachView records the current family id and registers the family listener and the observer,
 * and onDetachView removes both, so the two calls must bracket the view's lifetime. Callbacks
 * check mView for null before touching it. Lists loaded outside edit mode are saved through
 * RoomDeviceSortManager, and loadCache separately reads a stored JSON list from SPUtils.
 */
package cn.alrebex.it.phone.modularity.presenter;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.event.ClearAllDeviceEvent;
import cn.alrebex.it.hdhome.service.event.DeviceAddedEvent;
import cn.alrebex.it.hdhome.service.event.DeviceMovedEvent;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.hdhome.service.event.DeviceUpdateEvent;
import cn.alrebex.it.hdhome.service.event.PullDeviceListEvent;
import cn.alrebex.it.hdhome.service.event.TransferOwnerEvent;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.bus.AddRoomDeviceEvent;
import cn.alrebex.it.phone.modularity.manager.RoomDeviceSortManager;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Observer so that the shared AddRoomDeviceEvent observable can push newly added
 * devices straight to the shown room, alongside the EventBus subscriptions below.
 */
public class DevicePresenter extends BaseDevicePresenter<DevicePresenter.View> implements Observer {

    public static final String TAG = DevicePresenter.class.getSimpleName();
    private FamilyManagerHelper.FamilyChangeListener familyChangeListener;
    /**
     * Family id last seen by this presenter. changeFamily compares against it so the view hears
     * about a family only when the id actually differs, and then stores the new id.
     */
    private long mFamilyId;

    private FamilyManagerHelper mFmManagerHelper = new FamilyManagerHelper();

    @Override
    public void onAttachView(View view) {
        super.onAttachView(view);
        long userId = UserModel.getInstance().getLastUserId();
        // Seeded from the last user's last family, so a later changeFamily call that reports this
        // same family is ignored.
        mFamilyId = FamilyModel.getInstance().getLastFamilyId(userId);

        familyChangeListener = new FamilyManagerHelper.FamilyChangeListener() {

            @Override
            public void changeFamily(long newFamilyId) {

                // Example: attached with family 7, a report of 7 does nothing; a report of 9 calls
                // onFamilyChange(9) and stores 9, so a second report of 9 is ignored.
                if (mFamilyId != newFamilyId) {
                    if (mView != null) {
                        mView.onFamilyChange(newFamilyId);
                    }
                    // Updated even when mView is null, so a change seen while the view is gone is
                    // not replayed later.
                    mFamilyId = newFamilyId;
                }
            }
        };

        mFmManagerHelper.registerFamilyChangeListener(familyChangeListener);
        AddRoomDeviceEvent.getObservable()
                .addObserver(this);
    }

    @Override
    public void onDetachView() {
        // Passes the same listener instance that onAttachView created, so the helper can match and
        // remove it.
        mFmManagerHelper.unRegisterFamilyChangeListener(familyChangeListener);
        super.onDetachView();
        AddRoomDeviceEvent.getObservable()
                .deleteObserver(this);
    }

    public interface View extends BaseDevicePresenter.IDeviceView {

        void onOwnerChange();

        void onGetDeviceListSuccess(List<HomeItemBean> homeItemBeans);

        void onFamilyChange(long familyid);

        boolean isEditMode();

        void addVisibleDevices(List<HomeItemBean> deviceBeanList);

        long getRoomId();

        void onPlayVolumeChange(long deviceUUID, int progress);

        void onPlayStatus(long deviceUUID, boolean isPlay, String playUrl);
    }

    /**
     * Priority 1000 puts this ahead of the priority-1 subscribers on the main thread. It reloads
     * only when the event says the device set changed and the view is in edit mode.
     */
    @Subscribe(priority = 1000, threadMode = ThreadMode.MAIN)
    public void onDeviceCountChanged(final PullDeviceListEvent event) {
        if (event.isDevChange()) {
            if (mView != null && mView.isEditMode()) {
                getRoomDeviceList(mView.getRoomId());
            }
        }
    }

    @Override
    public void onPlayVolumeChange(long deviceId, int value) {
        super.onPlayVolumeChange(deviceId, value);
        if (mView != null)
            mView.onPlayVolumeChange(deviceId, value);
    }

    @Override
    public void onPlayStatus(long deviceId, boolean isPlay, String playUrl) {
        super.onPlayStatus(deviceId, isPlay, playUrl);
        if (mView != null)
            mView.onPlayStatus(deviceId, isPlay, playUrl);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onTransferOwner(TransferOwnerEvent event) {
        if (mView != null) {
            mView.onOwnerChange();
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onClearDeviceList(ClearAllDeviceEvent event) {
        // Only clear events of type 10 cause a reload, whatever the edit mode; other types are
        // ignored.
        if (event.mType == 10) {
            if (mView != null) {
                getRoomDeviceList(mView.getRoomId());
            }
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // The observable may carry other payloads. Only an AddRoomDeviceEvent for the room the
        // view is showing has its items appended; events for other rooms are dropped.
        if (o instanceof AddRoomDeviceEvent) {
            AddRoomDeviceEvent roomDeviceEvent = (AddRoomDeviceEvent) o;
            if (mView != null) {
                if (mView.getRoomId() == roomDeviceEvent.getRoomId())
                    mView.addVisibleDevices(roomDeviceEvent.getHomeItemBeanList());
            }
        }
    }

    @Override
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceReport(DeviceReportEvent deviceReportEvent) {
        if (mView != null) {
            // Reports for devices in other rooms are ignored. For the shown room, the single
            // device goes to updateRoomDevice instead of a full list reload.
            if (mView.getRoomId() == deviceReportEvent.getRoomDevice().getRoom_id())
                mView.updateRoomDevice(deviceReportEvent.getRoomDevice());
        }
    }

    @Override
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceUpdate(DeviceUpdateEvent deviceUpdateEvent) {
        // Logged every time; the list is rebuilt only while the view is in edit mode. The move and
        // add handlers below follow the same rule.
        BHLog.e(TAG, "onDeviceUpdate: " + deviceUpdateEvent.getRoomDevice().toString());
        if (mView != null && mView.isEditMode()) {
            getRoomDeviceList(mView.getRoomId());
        }
    }

    @Override
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceMove(DeviceMovedEvent deviceMovedEvent) {
        BHLog.e(TAG, "onDeviceMove: " + deviceMovedEvent.getUuids().toString());
        if (mView != null && mView.isEditMode()) {
            getRoomDeviceList(mView.getRoomId());
        }
    }

    @Override
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceAdded(DeviceAddedEvent deviceAddedEvent) {
        if (mView != null && mView.isEditMode()) {
            getRoomDeviceList(mView.getRoomId());
        }
    }

    /**
     * Reads a stored JSON list for the room on a worker task and shows it on the main thread. It
     * runs only when the login status is not 2, the value that isLoginSuccess in
     * NewHomeFragmentPresenter treats as logged in.
     */
    public void loadCache(final long roomId) {
        int loginStatus = LoginManager.getInstance().getLoginStatus();
        if (loginStatus != 2) {
            RxTaskCallBack<List<HomeItemBean>> task =
                    new RxTaskCallBack<List<HomeItemBean>>() {
                        @Override
                        public List<HomeItemBean> doWork() {
                            List<HomeItemBean> roomInfoList;
                            long userId = UserModel.getInstance()
                                    .getLastUserId();
                            long familyId =
                                    FamilyModel.getInstance()
                                            .getLastFamilyId(userId);
                            // The cache key is the numeric sum of family, user and room ids
                            String cacheKey = String.valueOf(familyId + userId + roomId);
                            // Example: family 100, user 20 and room 3 give the key "123". A
                            // missing entry falls back to the empty default.
                            String value =
                                    SPUtils.getString("file_name_room_device_list_cache", cacheKey, "");

                            // An absent or empty stored value becomes an empty list, and onSuccess
                            // then leaves the view and the loading dialog as they are.
                            if (TextUtils.isEmpty(value)) {
                                roomInfoList = new ArrayList<>();
                            } else {
                                TypeToken<List<HomeItemBean>> typeToken = new TypeToken<List<HomeItemBean>>() {
                                };
                                roomInfoList = GsonUtil.jsonToListObject(value, typeToken);
                            }
                            return roomInfoList;
                        }

                        @Override
                        public void onSuccess(List<HomeItemBean> roomInfoList) {
                            super.onSuccess(roomInfoList);
                            // Only a non-empty cached list hides the loading dialog and reaches
                            // the view.
                            if (mView != null && roomInfoList.size() > 0) {
                                mView.hideLoadingDialog();
                                mView.onGetDeviceListSuccess(roomInfoList);
                            }
                        }
                    };
            RxTaskScheduler.postLogicMainTask(task);
        }
    }

    /**
     * Filters DeviceManager's devices for the room, then has RoomDeviceSortManager turn them into
     * ordered HomeItemBean items. The result reaches the view on the main thread, and it is saved
     * to the cache only when the view is not in edit mode.
     */
    public void getRoomDeviceList(final long roomId) {
        RxTaskCallBack<List<HomeItemBean>> task =
                new RxTaskCallBack<List<HomeItemBean>>() {

                    @Override
                    public List<HomeItemBean> doWork() {
                        List<RoomDevice> roomDeviceList = new ArrayList<>();
                        // The returned list is iterated directly, so getDevicesByRoom must return
                        // a list, even an empty one.
                        List<RoomDevice> tempList = new DeviceManager().getDevicesByRoom(roomId);
                        for (RoomDevice roomDevice : tempList) {
                            // Skip the device of category 159 with this product id
                            if (roomDevice.getDevice_category_id() == 159 &&
                                    TextUtils.equals(roomDevice.getProduct_id(), "000c86f665")) {
                                continue;
                            }
                            roomDeviceList.add(roomDevice);
                        }
                        // Returns HomeItemBean items rather than RoomDevice objects; the view and
                        // the cache both use these items.
                        return RoomDeviceSortManager.getInstance()
                                .sortDeviceNew(roomId, roomDeviceList);
                    }

                    @Override
                    public void onSuccess(List<HomeItemBean> homeItemBeans) {
                        super.onSuccess(homeItemBeans);
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            BHLog.d(TAG,
                                    "onGetDeviceListSuccess roomId:" + roomId +
                                            " homeItemBeans size:" +
                                            homeItemBeans.size());
                            mView.onGetDeviceListSuccess(homeItemBeans);
                            // Checked after the view has received the list, so the edit mode at
                            // delivery time decides whether the list is cached.
                            if (!mView.isEditMode())
                                saveListCache(homeItemBeans, roomId);
                        }
                    }
                };
        RxTaskScheduler.postLogicMainTask(task);
    }

    /**
     * Removes the stored sort entry for one device uuid.
     */
    public void removeDeviceSort(String uuid) {
        RoomDeviceSortManager.getInstance()
                .delDeviceSort(uuid);
    }

    /**
     * Needs an attached view, because the room id whose order is stored is read from mView.
     */
    public void doOrder(List<HomeItemBean> homeItemBeans) {
        RoomDeviceSortManager.getInstance()
                .doOrder(mView.getRoomId(), homeItemBeans);
    }

    /**
     * getRoomDeviceList calls this only outside edit mode, passing the room id the list was loaded
     * for.
     */
    public void saveListCache(List<HomeItemBean> list, long roomId) {
        RoomDeviceSortManager.getInstance()
                .saveCache(list, roomId);
    }
}
