/*
 * Presenter of the device home page, which shows the current family's rooms. onAttachView records
 * the current family, listens for family switches, and registers on the event bus and on the
 * AddRoomDeviceEvent observable; onDetachView undoes all three. Most device and room events funnel
 * into mergeRequest. mergeRequest shows the empty page for family id 0, or else enqueues work on
 * RoomQueueManager. The queue's consume event then merges the cached and network room lists into
 * the view. Room lists are also saved and read through SPUtils, under a key built from user id and
 * family id.
 */
package cn.alrebex.it.phone.modularity.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddatabase.greendao.DeviceConfigEntity;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.user.Role;
import cn.alrebex.it.hdhome.event.SyncFamilyManageEvent;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.DeviceSortBiz;
import cn.alrebex.it.hdhome.service.DeviceSortManager;
import cn.alrebex.it.hdhome.service.IDeviceManager;
import cn.alrebex.it.hdhome.service.event.SyncRoomDeviceEvent;
import cn.alrebex.it.hdhome.service.event.UpdateUserConfigEvent;
import cn.alrebex.it.hdhome.service.event.DeviceDeleteEvent;
import cn.alrebex.it.hdhome.service.event.DeviceMovedEvent;
import cn.alrebex.it.hdhome.service.event.DeviceUpdateEvent;
import cn.alrebex.it.hdhome.service.event.PullDeviceListEvent;
import cn.alrebex.it.hdhome.service.event.RoomChangedEvent;
import cn.alrebex.it.hdhome.service.event.RoomQueueConsumeEvent;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdhome.temp.SmartHomeLoginStatusEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.hdtoolkits.rx.RetryFunction2;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;
import cn.alrebex.it.phone.bus.AddRoomDeviceEvent;
import cn.alrebex.it.phone.modularity.manager.RoomDeviceSortManager;
import cn.alrebex.it.phone.modularity.queue.RoomQueueManager;
import cn.alrebex.it.phone.modularity.widget.DevMainTabLayout;

import com.google.gson.reflect.TypeToken;
import com.rich.gson.Gson;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 *
 * (设备主控制层)
 *
 */
public class DeviceMainPresenter extends BasePresenter<DeviceMainPresenter.View> implements Observer {

    public static final String TAG = DeviceMainPresenter.class.getSimpleName();
    /**
     * Created in onAttachView before the event-bus registration, so onRoomQueueConsumeEvent, its
     * only user, cannot run while it is still null.
     */
    private DeviceSortBiz mDeviceSortBiz;

    private FamilyManagerHelper mFmManagerHelper = new FamilyManagerHelper();

    /**
     * The family last seen by this presenter. The listener compares against it so that repeated
     * notices for the same family do not reload the page.
     */
    private long mFamilyId;//切换家庭监听
    private FamilyManagerHelper.FamilyChangeListener mFamilyChangeListener;


    @Override
    public void onAttachView(final View view) {
        super.onAttachView(view);

        mDeviceSortBiz = new DeviceSortBiz();

        long userId = UserModel.getInstance().getLastUserId();
        mFamilyId = FamilyModel.getInstance().getLastFamilyId(userId);

        // Example: with mFamilyId 5, a notice for 5 does nothing, while a notice for 7 calls
        // onFamilyChange and then stores 7. The captured view parameter is used here, not mView.
        mFamilyChangeListener = familyId -> {

            if (mFamilyId != familyId) {
                view.onFamilyChange();
                mFamilyId = familyId;
            }
        };

        mFmManagerHelper.registerFamilyChangeListener(mFamilyChangeListener);

        //订阅消息
        EventBusUtils.register(this);
        AddRoomDeviceEvent.getObservable().addObserver(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SmartHomeLoginStatusEvent event) {

        int loginState = event.getLoginStatus();
        if (mView == null) {
            return;
        }

        // Status 2 maps to onLoginState(true) and -1 to onLoginState(false); any other status
        // leaves the view unchanged.
        if (loginState == 2) {
            mView.onLoginState(true);

        } else if (loginState == -1) {
            mView.onLoginState(false);
        }
    }


    // A family sync (syn_update_family: a central bound, a new name...) reads the family again, as HomePresenter
    // does; the app's home is this page (NewHomeFragment's DeviceMainFragment), not HomeFragment.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFamilyManage(SyncFamilyManageEvent event) {
        // Both callbacks are empty, so this method acts on neither the fetched family nor a
        // failure.
        FamilyModel.getInstance().getFamilyInfoFromNetwork(NetworkMsg.MSG_TYPE.TYPE_REQ_CLOUD,
                UserModel.getInstance().getLastUserId(), event.getFamilyId(), new ModelCallback<FamilyBean>() {
                    @Override
                    public void onResponse(String method, FamilyBean family) {
                    }

                    @Override
                    public void onFailure(String method, int errorCode, String msg) {
                    }
                });
    }

    //只需要监听拉取设备列表 来刷新数据
    @Subscribe(priority = 1000, threadMode = ThreadMode.MAIN)
    public void onPullDeviceList(PullDeviceListEvent event) {
        DeviceManager deviceManager = new DeviceManager();
        // After a failed pull the page keeps what it is showing instead of starting a merge.
        if (deviceManager.getPullDeviceState() == IDeviceManager.PullState.PULL_DV_FAIL) {
            BHLog.e(TAG, "room onPullDeviceList failed!");
            return;
        }
        mergeRequest();
    }

    //用户的设备配置合并完成（首次登录时它可能晚于设备列表到来），重新展示房间
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncRoomDevice(SyncRoomDeviceEvent event) {
        mergeRequest();
    }

    //收到删除房间或者添加房间的事件,更新房间列表
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onRoomChanged(final RoomChangedEvent event) {
        // doWork reads the cached room list and onSuccess hands it to the view. Only events of
        // type "update_room" also ask the view to select the event's room.
        RxTaskScheduler.postLogicMainTask(new RxTaskCallBack<List<RoomInfo>>() {
            @Override
            public List<RoomInfo> doWork() {
                return RoomModel.getInstance().getCacheRoomList();
            }

            @Override
            public void onSuccess(List<RoomInfo> roomInfoList) {
                super.onSuccess(roomInfoList);
                if (mView != null) {
                    mView.updateRoomList(roomInfoList);
                    if (TextUtils.equals(event.getType(), "update_room")) {
                        if (mView != null) {
                            mView.onUpdateRoomInfo(event.getRoomId());
                        }
                    }
                }
            }
        });

    }

    //收到设备添加成功事件
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onAddDeviceResult(AddDeviceResultEvent event) {
        if (event.getRoomDevice() == null) {
            // a platform's devices, bound without one device to show: the home asks again for the
            // user's device config, which holds them
            if (event.getResult() == AddDeviceResultEvent.SUCCESS) {
                EventBusUtils.post(new UpdateUserConfigEvent());
            }
        } else if (mView != null) {
            // With a device present, the view gets its room id whatever the result value is.
            mView.onAddDeviceResult(event.getRoomDevice().getRoom_id());
        }
    }


    //收到设备移动的操作，重新拉取设备列表
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceMove(DeviceMovedEvent event) {
        BHLog.e(TAG, "onDeviceMove: " + event.getUuids().toString());
        mergeRequest();
    }

    //收到删除设备的操作，重新拉取设备列表
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceDelete(DeviceDeleteEvent event) {
        BHLog.e(TAG, "onDeviceDelete: " + event.getRoomDevice().toString());
        mergeRequest();
    }

    //收到设备添加的操作  重新拉取回来排序。
    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof AddRoomDeviceEvent) {
            AddRoomDeviceEvent addRoomDeviceEvent = (AddRoomDeviceEvent) arg;
            // Only room id -100L triggers a merge; an added-device notice for any other room id is
            // ignored here.
            if (addRoomDeviceEvent.getRoomId() == -100L) {
                BHLog.e(TAG, "onDeviceAdded mergeRequest");
                mergeRequest();
            }
        }
    }

    //收到设备列表更新事件，刷新UI。
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceUpdate(DeviceUpdateEvent event) {
        BHLog.e(TAG, "onDeviceUpdate: " + event.getRoomDevice().toString());
        mergeRequest();
    }


    //加载缓存的房间列表信息
    public void loadCache() {
        // Status 3, or no view, returns before anything is shown. For status 2 the merge and the
        // login state come first. For any status other than 3, the cached rooms are then read in
        // the background.
        int loginStatus = LoginManager.getInstance().getLoginStatus();

        if(loginStatus == 3 || mView == null) {
            return ;
        }

        if(loginStatus == 2) {
            // shown before the request, so that a family id 0 (mergeRequest's empty page) hides it at once
            mView.showLoadingDialog();
            mergeRequest();
            mView.onLoginState(true);
        } else if(loginStatus == -1) {
            mView.onLoginState(false);
        }

        RxTaskScheduler.postLogicMainTask(new RxTaskCallBack<List<RoomInfo>>() {
            @Override
            public List<RoomInfo> doWork() {
                long userId = UserModel.getInstance().getLastUserId();
                long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
                //拼接房间列表缓存键值
                String key = String.valueOf(userId + familyId);

                String lastRoomListJson = SPUtils.getString("file_name_room_list_cache", key, "");

                List<RoomInfo> lastRoomList;
                // No cached JSON gives an empty list, which onSuccess below does not pass to the
                // view.
                if (TextUtils.isEmpty(lastRoomListJson)) {
                    lastRoomList = new ArrayList<>();
                } else {
                    TypeToken<List<RoomInfo>> typeToken = new TypeToken<List<RoomInfo>>() {
                    };
                    lastRoomList = GsonUtil.jsonToListObject(lastRoomListJson, typeToken);
                }
                return lastRoomList;
            }

            @Override
            public void onSuccess(List<RoomInfo> lastRoomList) {
                super.onSuccess(lastRoomList);
                if (mView != null && lastRoomList.size() > 0) {
                    mView.loadCacheSuccess(lastRoomList);
                }

            }
        });
    }


    //缓存房间列表到本地
    public void saveCache(final List<RoomInfo> roomInfoList, final HashMap<Long, DevMainTabLayout.Tab> mMapTabs) {

        // Runs on a work thread. Only non-null rooms whose id is a key in mMapTabs are kept. For
        // example, rooms 1, 2 and 3 with tabs for 1 and 3 store a two-room list, and a null list
        // stores an empty JSON array.
        ThreadManager.getInstance().postWorkTask(() -> {
            List<RoomInfo> roomList = new ArrayList<>();
            if (roomInfoList != null) {
                for (RoomInfo roomInfo : roomInfoList) {
                    if (roomInfo != null && mMapTabs.containsKey(roomInfo.getRoom_id())) {
                        roomList.add(roomInfo);
                    }
                }
            }
            //缓存房间列表
            long userId = UserModel.getInstance().getLastUserId();
            long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
            //拼接房间列表缓存键值
            String key = String.valueOf(userId + familyId);
            String lastRoomListJson = new Gson().toJson(roomList);
            SPUtils.put("file_name_room_list_cache", key, lastRoomListJson);
        });
    }


    /**
     * 合并展示同一个用户同一个家庭的房间和设备
     */
    public void mergeRequest() {
        if (mView != null && mView.isEditMode()) {
            BHLog.d(TAG, "no mergeRequest isEditMode");
            return;
        }

        long userId = UserModel.getInstance().getLastUserId();

        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);

        if (familyId == 0L) {
            // 家庭 id 为 0 时显示空页面
            mView.showEmpty(true);
            mView.hideLoadingDialog();
        } else {
            // The room lists are loaded in onRoomQueueConsumeEvent and queueConsume, not here;
            // this call only enqueues an empty list.
            RoomQueueManager.getInstance().produce(new ArrayList<>());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomQueueConsumeEvent(RoomQueueConsumeEvent event) {

        List<DeviceConfigEntity> configList = mDeviceSortBiz.getAllDeviceConfig();
        List<RoomDevice> roomDeviceList = new DeviceManager().getDevicesByFamily();

        // Continues when at least one stored device config exists, or when the family has a
        // non-null, empty device list. Example: 0 configs and 3 devices returns here, and the
        // merge is tried again once SyncRoomDeviceEvent arrives.
        boolean isConfigNull = (configList != null && configList.size() > 0) || ((roomDeviceList != null && roomDeviceList.size() == 0));
        if (!isConfigNull) {
            BHLog.d(TAG, "user config is null");
            return;
        }
        queueConsume();

    }

    /**
     * The cache and network publishers each subscribe on the io scheduler, and their lists reach
     * the main thread in whichever order they finish. The cached rooms can therefore be shown
     * first and then replaced by the network list. The loading dialog is hidden only after both
     * complete, or on the first error, which ends the merged stream.
     */
    private void queueConsume() {
        List<Publisher<List<RoomInfo>>> publisherList = new ArrayList<>();
        publisherList.add(getCachePublisher());
        publisherList.add(getNetPublisher());

        Flowable.merge(publisherList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<RoomInfo>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests without bound, so neither list waits for demand.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<RoomInfo> roomInfoList) {
                        if (mView != null) {
                            // Null or empty lists are skipped so that they never clear rooms
                            // already shown.
                            if (roomInfoList != null && roomInfoList.size() > 0) {
                                if (!mView.isEditMode()) {
                                    BHLog.e(TAG, "getRoomListSuccess: "+roomInfoList.size());
                                    mView.getRoomListSuccess(roomInfoList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtil.toastError(t.getMessage());
                        if (mView != null) {
                            mView.hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                        }
                    }
                });
    }


    private Publisher<List<RoomInfo>> getNetPublisher() {
        // The network request runs inside the emitter, and exactly one terminal signal follows
        // each callback. Errors pass through RetryFunction2 before queueConsume sees them.
        return Flowable.create((FlowableEmitter<List<RoomInfo>> emitter) ->
        {
            long userId = UserModel.getInstance().getLastUserId();
            long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
            RoomModel.getInstance().getRoomList(NetworkMsg.MSG_TYPE.TYPE_INVALID, familyId, userId, new ModelCallback<List<RoomInfo>>() {
                @Override
                public void onResponse(String method, List<RoomInfo> roomInfoList) {
                    emitter.onNext(roomInfoList);
                    emitter.onComplete();
                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {
                    BHLog.e(TAG, "getRoomList onFailure: " + msg);
                    // On failure the cached room list stands in if it has any room; otherwise the
                    // failure message becomes the stream error.
                    List<RoomInfo> roomInfoList = RoomModel.getInstance().getCacheRoomList();
                    if (roomInfoList != null && roomInfoList.size() > 0) {
                        emitter.onNext(roomInfoList);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Throwable(msg));
                    }
                }
            });
        }, BackpressureStrategy.BUFFER)
                .retryWhen(new RetryFunction2())
                .subscribeOn(Schedulers.io())
                ;
    }

    private Publisher<List<RoomInfo>> getCachePublisher() {

        // Emits the cached room list once and completes, so queueConsume can show it without
        // waiting for the network.
        return Flowable.create((FlowableEmitter<List<RoomInfo>> emitter) -> {
                    emitter.onNext(RoomModel.getInstance().getCacheRoomList());
                    emitter.onComplete();
                }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io());
    }

    public void doOrder() {
    }


    public boolean isHouseHolder() {
        return UserModel.getInstance().judgeCurrUserRole() == Role.HOUSEHOLDER;
    }

    //判断房间下是否有可见的设备
    public boolean isVisible(long roomID) {
        DeviceManager deviceManager = new DeviceManager();
        List<RoomDevice> devices = deviceManager.getDevicesByRoom(roomID);
        if (devices != null) {
            for (RoomDevice device : devices) {
                if (DeviceUtil.isFilter(device)) {
                    continue;
                }
                boolean isVisible = RoomDeviceSortManager.getInstance().isVisible(device.getDevice_uuid());
                if (isVisible) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Callbacks the device page implements. getRoomListSuccess, loadCacheSuccess and
     * updateRoomList each receive a room list from a different source: the merge, the saved cache,
     * or the room-change event.
     */
    public interface View extends IBaseView {

        public void getRoomListSuccess(List<RoomInfo> roomInfoList);

        public boolean isEditMode();

        public void exitEditMode();

        public void showEmpty(boolean isEmpty);

        public void onFamilyChange();

        //展示缓存房间数据
        void loadCacheSuccess(List<RoomInfo> roomInfoList);

        //更新房间信息
        void updateRoomList(List<RoomInfo> roomInfoList);

        //选中房间
        void onUpdateRoomInfo(long roomId);

        //添加设备结果
        void onAddDeviceResult(long roomId);

        void onLoginState(boolean isLogin);
    }

    @Override
    public void onDetachView() {
        // Undoes the three registrations made in onAttachView, so no event reaches this presenter
        // once the view is detached.
        EventBusUtils.unRegister(this);
        AddRoomDeviceEvent.getObservable().deleteObserver(this);
        mFmManagerHelper.unRegisterFamilyChangeListener(mFamilyChangeListener);
        super.onDetachView();
    }

    //保存排序后的数据
    public void doEdit() {
        // Waits 1000 ms on the UI thread before saving the device order. Only a failure is
        // reported, as a long toast; success shows nothing.
        ThreadManager.getInstance().postDelayedUITask(() -> {
            DeviceSortManager deviceSortManager = DeviceSortManager.getInstance();
            deviceSortManager.saveDeviceOrder((DeviceSortManager.AsyncCallback<String>) (success, msg, response) -> {
                if (!success) {
                    ToastUtil.showLong(R.string.edit_group_card_error);
                }
            }, false);
        }, 1000);
    }

}
