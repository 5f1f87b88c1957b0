/*
 * Builds and maintains the home screen list of environment cards, custom scenes and common
 * devices, and also serves weather, scene control and environment optimization for that screen. A
 * rebuild starts in mergeRequest, which hands a request to HomeQueueManager; the resulting
 * HomeQueueConsumeEvent leads to queueConsume once user config exists or the family has no
 * devices. queueConsume runs four publishers, joins their lists in a fixed order, fills room
 * names, caches the list per user and family in shared preferences, and passes it to the view.
 * Listeners registered in onAttachView are removed in onDetachView, and the two retry counters are
 * shared by every rebuild of the current family. doOrder splits an edited list back into its three
 * kinds and uploads each order in parallel.
 */
package cn.alrebex.it.phone.modularity.presenter;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddatabase.greendao.DeviceConfigEntity;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKSmartRemoteControlManager;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.family.EnvironmentBean;
import cn.alrebex.it.hdhome.event.SyncFamilyManageEvent;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.model.WeatherModel;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.environment.response.EnvironmentOptimizeResponse;
import cn.alrebex.it.hdhome.protocol.environment.response.GetEnvironmentRoomDetailResponse;
import cn.alrebex.it.hdhome.protocol.response.weather.Weather;
import cn.alrebex.it.hdhome.protocol.scene.response.ControlSceneResponse;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.DeviceSortBiz;
import cn.alrebex.it.hdhome.service.DeviceSortManager;
import cn.alrebex.it.hdhome.service.EnvironmentBiz;
import cn.alrebex.it.hdhome.service.IDeviceManager;
import cn.alrebex.it.hdhome.service.SceneSortBiz;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.hdhome.service.event.DeviceUpdateEvent;
import cn.alrebex.it.hdhome.service.event.HomeQueueConsumeEvent;
import cn.alrebex.it.hdhome.service.event.PullDeviceListEvent;
import cn.alrebex.it.hdhome.service.event.RoomChangedEvent;
import cn.alrebex.it.hdhome.service.event.SyncRoomDeviceEvent;
import cn.alrebex.it.hdhome.service.event.UpdateUserConfigEvent;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdhome.temp.SmartHomeLoginStatusEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.rx.RetryFunction2;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.bus.AddCommonDeviceEvent;
import cn.alrebex.it.phone.bus.AddEnvironmentEvent;
import cn.alrebex.it.phone.bus.AddSceneEvent;
import cn.alrebex.it.phone.modularity.manager.EnvironmentSortManager;
import cn.alrebex.it.phone.modularity.manager.HomeDeviceSortManager;
import cn.alrebex.it.phone.modularity.manager.SceneSortManager;
import cn.alrebex.it.phone.modularity.queue.HomeQueueManager;
import cn.alrebex.it.phone.modularity.widget.CardSafetyView;
import cn.alrebex.it.phone.modularity.widget.EnvironmentBlurView;
import cn.alrebex.it.phone.modularity.widget.HomeEnvironmentOptimizeView;
import cn.alrebex.it.phone.scene.beans.SceneUpdateMdpBean;
import cn.alrebex.it.phone.scene.interfaces.ISceneCallback;
import cn.alrebex.it.phone.scene.manager.SceneManager;
import cn.alrebex.it.phone.util.HomeWeatherUtil;
import cn.alrebex.it.phone.view.HomeSceneAnimView;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;
import cn.alrebex.it.phone.visibleconversation.beans.EntranceMachineBean;
import cn.alrebex.it.phone.visibleconversation.beans.FamilyBindBean;
import cn.alrebex.it.phone.visibleconversation.manager.IVCChangListener;
import cn.alrebex.it.phone.visibleconversation.manager.VisibleConversationManager;

import com.google.gson.reflect.TypeToken;
import com.rich.gson.Gson;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Presenter bound to HomePresenter.View; every callback checks mView for null because network and
 * event callbacks can arrive after the view is detached.
 */
public class HomePresenter extends BaseDevicePresenter<HomePresenter.View> {
    public static final String TAG = HomePresenter.class.getSimpleName();

    /**
     * Delay in milliseconds between user-config update requests after the first one, which is
     * posted with no delay.
     */
    public static final int RETRY_DELAY_DURATION = 2 * 1000;
    /**
     * Count value that marks the first user-config attempt; at this count the request is posted
     * with delay 0 instead of RETRY_DELAY_DURATION.
     */
    public static final int RETRY_INIT = 0;

    /**
     * Upper bound for both mUserConfigRetryCount and mMergeReqRetryCount; with 5, at most five
     * attempts of each kind are posted until a family change resets the counters.
     */
    public static final int RETRY_MAX_NUM = 5;

    /**
     * Number of UpdateUserConfigEvent posts made for the current family; raised when the posted
     * runnable runs, reset to 0 on family change.
     */
    private int mUserConfigRetryCount;
    /**
     * Number of delayed mergeRequest retries made for the current family after a publisher
     * failure; reset to 0 on family change.
     */
    private int mMergeReqRetryCount;

    /**
     * Single push listener for both registered methods, kept so onDetachView can remove it.
     */
    private RemoteNotifier.OnMdpMsgListener mMdpListener;
    private FamilyManagerHelper.FamilyChangeListener familyChangeListener;

    private DeviceSortBiz mDeviceSortBiz;

    private EnvironmentBiz mEnvironmentBiz;
    private VisibleConversationManager mVisibleConversationManager;
    private IVCChangListener mFamilyBindBeanChangListener;
    /**
     * Created at construction, so it exists before onAttachView registers the family change
     * listener on it.
     */
    private FamilyManagerHelper mFmManagerHelper = new FamilyManagerHelper();

    @Override
    public void onAttachView(View view) {
        // The base presenter is attached first so mView is set before any listener below can fire.
        super.onAttachView(view);
        // Fresh biz objects per attach; mEnvironmentBiz is used both by the push listener and as
        // the fallback source in getEnvironmentPublisher.
        mDeviceSortBiz = new DeviceSortBiz();

        mEnvironmentBiz = new EnvironmentBiz();
        //切换家庭回调
        familyChangeListener = new FamilyManagerHelper.FamilyChangeListener() {
            @Override
            public void changeFamily(long newFamilyId) {
                if (mView != null) {
                    // Both retry budgets restart at 0 so the new family gets its own five
                    // user-config and five merge retries.
                    mUserConfigRetryCount = 0;
                    mMergeReqRetryCount = 0;
                    mView.onFamilyChange(newFamilyId);
                }
                // Runs even with no view attached; getWeather's callbacks check mView themselves.
                getWeather(); //刷新切换后家庭的天气
            }
        };
        mFmManagerHelper.registerFamilyChangeListener(familyChangeListener);
        //环境、场景变更推送
        mMdpListener = new RemoteNotifier.OnMdpMsgListener() {
            @Override
            public void onReceived(String method, String data) {
                if (mView != null) {
                    String result;
                    String contentJson;
                    // Both handled methods read the "content" property of the push payload first.
                    contentJson = GsonUtil.getStrJsonProp("content", data);
                    switch (method) {
                        case "custom_scene_update_notification"://自定义场景
                            // Scene pushes nest their data one level deeper, so the result JSON is
                            // pulled out of the content before parsing.
                            result = GsonUtil.getResultJsonStr(contentJson);
                            SceneUpdateMdpBean mdpBean = (SceneUpdateMdpBean) GsonUtil.jsonToObject(result, SceneUpdateMdpBean.class);
                            // Pushes for any family other than the one returned by getFid are
                            // ignored.
                            if (mdpBean.getFamily_id() == getFid()) {
                                // Type 2 removes the scene by id, type 0 does nothing, and any
                                // other type, for example 1 or 3, replaces the scene view with the
                                // pushed content.
                                if (mdpBean.getType() == 2) {
                                    mView.onDelScene(mdpBean.getContent().getScene_id());
                                } else if (mdpBean.getType() != 0) {
                                    mView.onUpdateSceneView(mdpBean.getContent());
                                }
                            }
                            break;
                        case "syn_roomenv_change":
                            // Environment pushes are parsed straight from the content string, with
                            // no result unwrapping.
                            GetEnvironmentRoomDetailResponse response = (GetEnvironmentRoomDetailResponse) GsonUtil.jsonToObject(contentJson, GetEnvironmentRoomDetailResponse.class);
                            // Only the first entry of the pushed list is used; an empty list
                            // changes nothing.
                            if (response.getList().size() > 0) {
                                EnvironmentBean environmentBean = response.getList().get(0);
                                if (environmentBean.getFamily_id() == getFid()) {
                                    // The pushed entry is stored before the view is updated, so a
                                    // later failure in getEnvironmentPublisher that falls back to
                                    // mEnvironmentBiz.findAll sees it.
                                    mEnvironmentBiz.insertOrReplace(environmentBean);
                                    mView.onUpdateEnvironmentView(environmentBean);
                                }
                            }
                            break;
                    }
                }
            }
        };
        // The same listener is registered for both method names; the switch in onReceived tells
        // them apart.
        RemoteNotifier.getInstance().registerGeneralMdpListener("syn_roomenv_change", mMdpListener);
        RemoteNotifier.getInstance().registerGeneralMdpListener("custom_scene_update_notification", mMdpListener);
        //家庭绑定
        mVisibleConversationManager = new VisibleConversationManager();
        // Only the inner change is forwarded to the view; the outer change callback is empty.
        mFamilyBindBeanChangListener = new IVCChangListener() {
            @Override
            public void onInnerChange(FamilyBindBean familyBindBean) {
                if (mView != null) {
                    mView.onFamilyBindChange();
                }
            }

            @Override
            public void onOutterChange(List<EntranceMachineBean> entranceMachineBeanList) {
            }
        };
        mVisibleConversationManager.registerVCChangeListener(mFamilyBindBeanChangListener);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SmartHomeLoginStatusEvent event) {
        // Status 2 is handled as logged in and -1 as logged out; every other status is only
        // logged.
        int loginstatus = event.getLoginStatus();
        BHLog.i(TAG, "LoginStatus : " + loginstatus);
        if (loginstatus == 2) {
            // Weather is fetched 200 ms later on the logic thread, while the view is told about
            // the login right away.
            ThreadManager.getInstance().postDelayedLogicTask(new Runnable() {
                @Override
                public void run() {
                    getWeather();
                }
            }, 200);
            if (null != mView) {
                mView.changeFamilyName();
                mView.onLoginState(true);
            }
        } else if (loginstatus == -1) {
            if (null != mView) {
                mView.onLoginState(false);
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncFamilyManageEvent event) {
        // A family-manage sync refreshes both the weather and the family info for the event's
        // family id.
        getWeather();
        getFamilyInfoFromCloud(event.getFamilyId());
    }

    @Override
    @org.greenrobot.eventbus.Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceUpdate(DeviceUpdateEvent event) {
        // Any device update triggers a full list rebuild through the queue instead of patching one
        // item.
        mergeRequest();
    }

    @Override
    @org.greenrobot.eventbus.Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceReport(DeviceReportEvent event) {
        if (mView != null) {
            // A device report patches a single device in the view without a rebuild.
            mView.updateRoomDevice(event.getRoomDevice());
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncRoomDevice(SyncRoomDeviceEvent event) {
        if (mView != null) {
            // The view leaves edit mode first, then the list is rebuilt.
            mView.onExitEditMode();
        }
        mergeRequest();
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onPullDeviceList(PullDeviceListEvent event) {
        DeviceManager deviceManager = new DeviceManager();
        // If pulling the device list failed, nothing is rebuilt and the remote-control step is
        // skipped.
        if (deviceManager.getPullDeviceState() == IDeviceManager.PullState.PULL_DV_FAIL) {
            BHLog.e(TAG, "home onPullDeviceList failed!");
        } else {
            mergeRequest();
            /**遥控器处理*/
            List<RoomDevice> deviceList = new DeviceManager().getDevicesByFamily();
            for (RoomDevice roomDevice : deviceList) {
                // Only devices with category id 183 or 186 go through this block; their did and
                // mac come from the device's third-party attribute JSON.
                if (roomDevice.getDevice_category_id() == 183 ||
                        roomDevice.getDevice_category_id() == 186) {
                    String did = GsonUtil.getStringProp("did", roomDevice.getThirdAttrJson());
                    String mac = GsonUtil.getStringProp("mac", roomDevice.getThirdAttrJson());
                    BHLog.d("YYKSmartRemote", "did: " + did + "  mac:" + mac);
                    // The device JSON built from did, mac and device name is written to the
                    // database, then checkInit is called; this runs once for every matching
                    // device.
                    String devicesJson = YYKSmartRemoteControlManager.getInstance()
                            .getDevicesJson(did, mac, roomDevice.getDevice_name(), "");
                    YYKSmartRemoteControlManager.getInstance().inputYkDevicesToDB(devicesJson);
                    YYKSmartRemoteControlManager.getInstance().checkInit();
                }
            }
        }
    }

    /**
     * Login status 3 skips everything; status 2 also starts a rebuild; any other status only shows
     * the cached list.
     */
    public void loadCache() {
        int loginstatus = LoginManager.getInstance().getLoginStatus();
        if (loginstatus != 3) {
            if (loginstatus == 2) {
                mergeRequest();
            }
            // The cache is read in doWork and the result is delivered to onSuccess, which touches
            // the view.
            RxTaskScheduler.postLogicMainTask(new RxTaskCallBack<List<HomeItemBean>>() {
                @Override
                public List<HomeItemBean> doWork() {
                    return getListCache();
                }

                @Override
                public void onSuccess(List<HomeItemBean> homeItemBeanList) {
                    super.onSuccess(homeItemBeanList);
                    // An empty cache leaves the loading dialog up, so the spinner stays until a
                    // queueConsume result reaches showHomeList.
                    if (mView != null && homeItemBeanList.size() > 0) {
                        mView.hideLoadingDialog();
                        mView.showHomeList(homeItemBeanList);
                    }

                }
            });
        }
    }

    /**
     * Reads the last user and that user's last family; family id 0 shows the empty state instead
     * of rebuilding.
     */
    public void mergeRequest() {
        long userId = UserModel.getInstance().getLastUserId();
        long lastFamilyId = FamilyModel.getInstance().getLastFamilyId(userId);
        // When the id is 0 but no view is attached, the condition fails and the else branch still
        // hands a request to the queue.
        if (lastFamilyId == 0 && mView != null) {
            mView.showEmpty(true); //家庭被删除
        } else {
            List<RoomInfo> publisherList = new ArrayList<>();
            // An empty list goes into the queue; the list is built later in queueConsume, reached
            // through onHomeQueueConsumeEvent.
            HomeQueueManager.getInstance().produce(publisherList);
        }
    }

    private void retryMergeRequest() {
        // Each failing publisher calls this, so one failed round of queueConsume can post up to
        // three retries, each 1000 ms later on the UI thread.
        ThreadManager.getInstance().postDelayedUITask(new Runnable() {
            @Override
            public void run() {
                // The count is checked and raised when the runnable runs, not when it is posted;
                // at 5 the runnable does nothing.
                if (mMergeReqRetryCount < RETRY_MAX_NUM) {
                    BHLog.e(TAG, "retryMergeRequest count: " + mMergeReqRetryCount);
                    mergeRequest();
                    mMergeReqRetryCount++;
                }
            }
        }, 1000);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeQueueConsumeEvent(HomeQueueConsumeEvent event) {
        /** 用户配置有数据或家庭没有设备时直接显示，
         *  否则请求更新用户配置，并限制重试次数
         */
        List<DeviceConfigEntity> configList = mDeviceSortBiz.getAllDeviceConfig();
        List<RoomDevice> roomDeviceList = new DeviceManager().getDevicesByFamily();
        // Example: config has 3 entries, or the family has 0 devices, so the list is built now. If
        // config is empty and the device list is null, nothing happens at all.
        if ((configList != null && configList.size() > 0) || (roomDeviceList != null && roomDeviceList.size() == 0)) {
            queueConsume();
        } else if (roomDeviceList != null) {
            BHLog.e(TAG, "user config is null");
            // Config empty but devices present: a user-config update is requested, at most
            // RETRY_MAX_NUM times per family.
            if (mUserConfigRetryCount < RETRY_MAX_NUM) {
                ThreadManager.getInstance().postDelayedUITask(new Runnable() {
                    @Override
                    public void run() {
                        EventBusUtils.post(new UpdateUserConfigEvent());
                        mUserConfigRetryCount++;
                    }
                }, mUserConfigRetryCount == RETRY_INIT ? 0 : RETRY_DELAY_DURATION);

            }
        }
    }

    /**
     * Builds the full list from four sources, adds a "common devices" title, fills room names,
     * caches it, and shows it.
     */
    public void queueConsume() {
        // The add order below fixes the display order: environments, then scenes, then the room
        // request, then common devices.
        List<Publisher<List<HomeItemBean>>> publisherList = new ArrayList<>();
        publisherList.add(getEnvironmentPublisher());
        publisherList.add(getScenePublisher());
        publisherList.add(getRoomListPublisher());
        publisherList.add(getCommonListPublisher());
        //本地排序后的所有数据列表（包括场景、环境、设备）
        final List<HomeItemBean> allHomeItemBeanList = new ArrayList<>();
        // concatEager subscribes to all four sources at once but emits their lists strictly in
        // list order, so a slow source does not reorder the sections.
        Flowable.concatEager(publisherList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<HomeItemBean>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // All lists are requested up front; each source emits at most one list.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<HomeItemBean> homeItemBeanList) {
                        if (homeItemBeanList != null) {
                            BHLog.e(TAG, "mergeRequest onNext:" + homeItemBeanList.size());
                            //添加分组数据列表标题
                            if (homeItemBeanList.size() > 0) {
                                HomeItemBean itemBean = homeItemBeanList.get(0);
                                if (itemBean.isCommon() || itemBean.isDevPerch()) {
                                    HomeItemBean titleBean = new HomeItemBean();
                                    titleBean.setTitle(AppTrace.getContext().getString(R.string.common_dev));
                                    allHomeItemBeanList.add(titleBean);
                                }
                            }
                            // The title, when added, comes before that list's items; null lists
                            // are skipped.
                            allHomeItemBeanList.addAll(homeItemBeanList);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error from any source ends the whole merge, so for that round nothing
                        // is shown or cached, and the message is toasted.
                        if (mView != null) {
                            mView.hideLoadingDialog();
                        }
                        ToastUtil.toastError(t.getMessage());
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onComplete() {
                        // Runs only after all four sources complete, so the room list request has
                        // already answered when room names are looked up here.
                        Flowable.fromIterable(allHomeItemBeanList)
                                .flatMap(new Function<HomeItemBean, Publisher<HomeItemBean>>() {
                                    @Override
                                    public Publisher<HomeItemBean> apply(HomeItemBean itemBean) {
                                        SceneInfoEntity sceneInfoEntity = itemBean.getSceneInfoBean();
                                        RoomDevice roomDevice = itemBean.getRoomDevice();
                                        EnvironmentBean environmentBean = itemBean.getEnvironmentBean();
                                        String roomName = "";
                                        // Room name is filled from the first non-null of scene,
                                        // device and environment, in that order; an item with none
                                        // of them, such as the title, passes through unchanged.
                                        if (sceneInfoEntity != null) {
                                            roomName = RoomModel.getInstance().getRoomNameById(sceneInfoEntity.getRoom_id());
                                            sceneInfoEntity.setRoom_name(roomName);
                                        } else if (roomDevice != null) {
                                            roomName = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
                                            roomDevice.setRoom_name(roomName);
                                        } else if (environmentBean != null) {
                                            roomName = RoomModel.getInstance().getRoomNameById(environmentBean.getRoom_id());
                                            environmentBean.setRoom_name(roomName);
                                        }
                                        return Flowable.just(itemBean);
                                    }
                                })
                                .toList()
                                .map(new Function<List<HomeItemBean>, List<HomeItemBean>>() {
                                    @Override
                                    public List<HomeItemBean> apply(List<HomeItemBean> homeItemBeanList) {
                                        //缓存列表数据
                                        return saveListCache(homeItemBeanList);
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<List<HomeItemBean>>() {
                                    @Override
                                    public void accept(List<HomeItemBean> homeItemBeanList) {
                                        if (mView != null) {
                                            //显示本地排序的数据
                                            mView.hideLoadingDialog();/**dialog是整个页面转圈，所以只要调用一次执行成功就隐藏dialog*/
                                            mView.showHomeList(homeItemBeanList);
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * 获取常用设备列表
     */
    protected Publisher<List<HomeItemBean>> getCommonListPublisher() {
        return Flowable.create(new FlowableOnSubscribe<List<HomeItemBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<HomeItemBean>> emitter) {
                DeviceManager deviceManager = new DeviceManager();
                List<RoomDevice> allDeviceList = deviceManager.getDevicesByFamily();
                List<HomeItemBean> commonDeviceList = HomeDeviceSortManager.getInstance().sortDeviceNew(allDeviceList);
                if (commonDeviceList != null) {
                    BHLog.e(TAG, "commonDeviceList:" + commonDeviceList.size());
                }
                emitter.onNext(commonDeviceList);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }

    /**
     * remote获取环境列表
     */
    public Publisher<List<HomeItemBean>> getEnvironmentPublisher() {
        // Fetches environment cards from the family model; on failure it falls back to the locally
        // stored environments so the merge still completes.
        return Flowable.create(new FlowableOnSubscribe<List<HomeItemBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<HomeItemBean>> emitter) {
                mFmModel.getFamilyEnvironmentDetailList(null, new ModelCallback<GetEnvironmentRoomDetailResponse>() {
                    @Override
                    public void onResponse(String method, GetEnvironmentRoomDetailResponse response) {
                        // The cloud response is only transformed here; it is not written to
                        // mEnvironmentBiz.
                        List<HomeItemBean> environmentList = transformEnvironmentList(response.getList());
                        if (environmentList != null) {
                            BHLog.e(TAG, "getEnvironmentPublisher onResponse:" + environmentList.size());
                        }
                        emitter.onNext(environmentList);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(String method, int errorCode, String msg) {
                        BHLog.e(TAG, "getEnvironmentPublisher onFailure:" + msg);
                        //从数据库读取
                        List<HomeItemBean> environmentList = transformEnvironmentList(mEnvironmentBiz.findAll());
                        emitter.onNext(environmentList);
                        emitter.onComplete();
                        retryMergeRequest();
                    }
                });
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }

    /**
     * Turns environment beans into list items, dropping hidden ones and applying the locally saved
     * order.
     */
    private List<HomeItemBean> transformEnvironmentList(List<EnvironmentBean> list) {
        List<HomeItemBean> environmentList = new ArrayList<>();
        //剔除隐藏的环境数据
        List<EnvironmentBean> showEnvironmentList = new ArrayList<>();
        for (EnvironmentBean daoEntity : list) {
            // An entry with main_page_order 0 is not shown. Example: orders 0, 2 and 1 give two
            // items.
            if (daoEntity.getMain_page_order() != 0) {
                showEnvironmentList.add(daoEntity);
            }
        }
        //先按默认顺序排序，再按本地存储的排序
        Collections.sort(showEnvironmentList);
        for (EnvironmentBean environmentBean : showEnvironmentList) {
            HomeItemBean itemBean = new HomeItemBean();
            itemBean.setEnvironmentBean(environmentBean);
            environmentList.add(itemBean);
        }
        return EnvironmentSortManager.getInstance().sortEnvironment(environmentList);
    }

    /**
     * remote获取自定义场景列表
     */
    public Publisher<List<HomeItemBean>> getScenePublisher() {
        return Flowable.create(new FlowableOnSubscribe<List<HomeItemBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<HomeItemBean>> emitter) {
                new SceneManager().getHomePageCustomSceneList(true, new ISceneCallback<List<SceneInfoEntity>>() {
                    @Override
                    public void onSuccess(List<SceneInfoEntity> list) {
                        List<HomeItemBean> sceneList = new ArrayList<>();
                        if (list != null && list.size() > 0) {
                            // Scenes are sorted by SceneSortManager, then wrapped in one
                            // HomeItemBean built with id -106; an empty or null list emits an
                            // empty list.
                            List<SceneInfoEntity> bodyList = SceneSortManager.getInstance().sortScene(list);
                            HomeItemBean itemBean = new HomeItemBean(-106L);
                            itemBean.setSceneInfoList(bodyList);
                            sceneList.add(itemBean);
                        }
                        BHLog.e(TAG, "getScene onResponse:" + sceneList.size());
                        emitter.onNext(sceneList);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFail(int errorcode, String error) {
                        BHLog.e(TAG, "getScene onFailure:" + error);
                        List<HomeItemBean> sceneList = new ArrayList<>();

                        // On failure the scene list cached by SceneSortManager is used as it is,
                        // without sortScene, and a merge retry follows.
                        List<SceneInfoEntity> sceneInfoEntityList = SceneSortManager.getInstance().loadCache();
                        if (sceneInfoEntityList != null && sceneInfoEntityList.size() > 0) {
                            HomeItemBean itemBean = new HomeItemBean(-106L);
                            itemBean.setSceneInfoList(sceneInfoEntityList);
                            sceneList.add(itemBean);
                        }
                        emitter.onNext(sceneList);
                        emitter.onComplete();
                        retryMergeRequest();
                    }
                });
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }

    /**
     * Requests the room list and emits no items, only completion; within concatEager this makes
     * the room-name lookups in queueConsume wait until the request has answered.
     */
    public Publisher<List<HomeItemBean>> getRoomListPublisher() {
        return Flowable.create(new FlowableOnSubscribe<List<HomeItemBean>>() {

            @Override
            public void subscribe(FlowableEmitter<List<HomeItemBean>> emitter) {
                long userId = UserModel.getInstance().getLastUserId();
                long lastFamilyId = FamilyModel.getInstance().getLastFamilyId(userId);
                // Both success and failure complete the publisher; failure also schedules a merge
                // retry.
                RoomModel.getInstance().getRoomList(NetworkMsg.MSG_TYPE.TYPE_INVALID,
                        lastFamilyId, userId, new ModelCallback<List<RoomInfo>>() {
                            @Override
                            public void onResponse(String method, List<RoomInfo> roomInfoList) {
                                if (roomInfoList != null) {
                                    BHLog.e(TAG, "getRoomListPublisher onResponse:" + roomInfoList.size());
                                }
                                emitter.onComplete();
                            }

                            @Override
                            public void onFailure(String method, int errorCode, String msg) {
                                BHLog.e(TAG, "getRoomListPublisher onFailure:" + msg);
                                emitter.onComplete();
                                retryMergeRequest();
                            }
                        });
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());

    }

    /**
     * Loads weather for the current family and updates the view and the weather cache.
     */
    public void getWeather() {
        WeatherModel.getInstance().getWeatherByFamilyId(new ModelCallback<Weather>() {
            @Override
            public void onResponse(String method, Weather weather) {
                if (mView != null) {
                    dealWeather(weather);
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                if (mView != null) {
                    // Failure shows the "no weather info" text with no icon, toasts the error
                    // code, and clears the cached weather.
                    mView.onGetWeather(AppTrace.getContext().getString(R.string.no_weather_info), null);
                    ToastUtil.toastErrorCodeTip(errorCode);
                    saveWeather("", "");
                }
            }
        });
    }

    /**
     * 缓存天气信息
     *
     * @param weather
     * @param weathericon
     */
    private void saveWeather(String weather, String weathericon) {
        // The display text and the condition id are stored under separate keys; an empty pair
        // means no weather.
        SPUtils.put("home_weather", weather);
        SPUtils.put("home_weather_icon", weathericon);
    }

    /**
     * Builds the weather line from city, temperature, humidity and PM2.5, then shows it with the
     * condition icon.
     */
    public void dealWeather(Weather weather) {
        Weather.Condition condition = null;
        Weather.City city = null;
        if (weather != null) {
            condition = weather.getCondition();
            city = weather.getCity();
        }
        // Condition, temperature, humidity and secondary name must all be non-empty; the city name
        // itself is not checked.
        if (weather == null || TextUtils.isEmpty(condition.getCondition()) || TextUtils.isEmpty(condition.getTemp())
                || TextUtils.isEmpty(condition.getHumidity()) || TextUtils.isEmpty(city.getSecondaryname())) {
            //天气为空
            mView.onGetWeather(AppTrace.getContext().getString(R.string.no_weather_info), null);
            saveWeather("", "");
        } else {
            String areaName = city.getName();
            String secondaryName = city.getSecondaryname();
            String areaWea;
            // Example: name "A" with secondary "A" gives "A"; name "AB" containing "A" gives "AB";
            // name "B" with secondary "A" gives "AB".
            if (TextUtils.equals(areaName, secondaryName)) { //与设备同级，则名称不拼接，例如：北京北京
                areaWea = areaName;
            } else if (areaName.contains(secondaryName)) {//省份名称>城市名称，例如：香港元朗
                areaWea = areaName;
            } else {//名称拼接，例如：深圳市宝安区
                areaWea = secondaryName + areaName;
            }
            // Example: temperature "25", humidity "60%" and pm25c "35" append " 25℃ | 60% | " plus
            // the weather_info string plus "35".
            areaWea += " " + condition.getTemp() + "\u2103";
            areaWea += " | " + condition.getHumidity();
            areaWea += " | " + AppTrace.getContext().getString(R.string.weather_info);
            areaWea += weather.getAqi().getPm25c();// 接口返回pm25
            String conditionid = condition.getConditionid();
            mView.onGetWeather(areaWea, getWeatherDrawable(conditionid));
            // The condition id, not the drawable, is cached, so the icon can be rebuilt from it
            // later.
            saveWeather(areaWea, conditionid);//缓存天气状态id
        }
    }

    /**
     * Maps the condition id to a drawable resource by name; returns null when no name is mapped or
     * the resource is missing.
     */
    public Drawable getWeatherDrawable(String conditionid) {
        int iconId = -1;

        String iconRes = HomeWeatherUtil.getWeatherIcon(conditionid);
        if (iconRes != null && !iconRes.isEmpty()) {
            // getIdentifier returns 0 when no resource has that name, so iconId stays -1 and no
            // drawable is loaded.
            int id = AppTrace.getContext().getResources().getIdentifier(iconRes, "drawable", AppTrace.getContext().getPackageName());
            if (id > 0) {
                iconId = id;
            }
        }

        Drawable drawable = null;
        if (iconId >= 0) {
            drawable = AppTrace.getContext().getResources().getDrawable(iconId, null);
            int px = ScreenUtils.dpToPx(20f);
            // Bounds are set to a 20 dp square because a drawable needs explicit bounds before it
            // is drawn outside a view's own background.
            drawable.setBounds(0, 0, px, px);
        }
        return drawable;
    }

    /**
     * Forwards newly added common devices to the view; priority 1 puts this ahead of subscribers
     * of the same event that use the default priority.
     */
    @org.greenrobot.eventbus.Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onAddCommonDeviceList(AddCommonDeviceEvent event) {
        if (null != mView) {
            mView.addCommonDevices(event.getHomeItemBeanList());
        }
    }

    /**
     * Scene and environment additions use priority 1000, so EventBus delivers them here before
     * lower-priority subscribers of the same events.
     */
    @org.greenrobot.eventbus.Subscribe(priority = 1000, threadMode = ThreadMode.MAIN)
    public void onAddSceneEvent(AddSceneEvent event) {
        if (null != mView) {
            mView.addScenes(event.getSceneInfoList());
        }
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1000, threadMode = ThreadMode.MAIN)
    public void onAddEnvironmentEvent(AddEnvironmentEvent event) {
        if (null != mView) {
            mView.addEnvironments(event.getEnvironmentList());
        }
    }

    /**
     * Removes the stored sort entry of one scene.
     */
    public void delSceneSort(int scene_id) {
        SceneSortBiz biz = new SceneSortBiz();
        biz.deleteSort(scene_id);
    }

    /**
     * Removes the stored sort entry of one room's environment card.
     */
    public void delEnvironmentSort(long room_id) {
        mEnvironmentBiz.deleteSort(room_id);
    }

    /**
     * Removes the stored sort entry of one common device.
     */
    public void delCommonDevSort(String id) {
        HomeDeviceSortManager.getInstance().delDeviceSort(id);
    }

    /**
     * Runs on a background thread; splits the edited list by kind, starts the three uploads, and
     * caches the whole list.
     */
    public void doOrder(List<HomeItemBean> homeItemBeanList) {
        //从首页数据列表分为环境、场景、设备进行保存
        ThreadManager.getInstance().postBgTask(new Runnable() {
            @Override
            public void run() {
                List<HomeItemBean> commonList = new ArrayList<>();
                List<HomeItemBean> sceneList = new ArrayList<>();
                List<HomeItemBean> environmentList = new ArrayList<>();
                for (HomeItemBean homeItemBean : homeItemBeanList) {
                    // Device placeholders count as common devices; items of none of the three
                    // kinds, such as the title, are left out of every upload.
                    if (homeItemBean.isCommon() || homeItemBean.isDevPerch()) {
                        commonList.add(homeItemBean);
                    } else if (homeItemBean.isSceneList()) {
                        sceneList.add(homeItemBean);
                    } else if (homeItemBean.isEnvironment()) {
                        environmentList.add(homeItemBean);
                    }
                }
                // The uploads are asynchronous, so the cache is written right after they start,
                // without waiting for their results.
                uploadDiffDevices(commonList, sceneList, environmentList);
                //缓存列表数据
                saveListCache(homeItemBeanList);
            }
        });
    }

    /**
     * 保存排序，设备、场景、环境
     *
     * @param commonList
     * @param sceneList
     * @param environmentList
     */
    @SuppressLint("CheckResult")
    private void uploadDiffDevices(List<HomeItemBean> commonList, List<HomeItemBean> sceneList,
                                   List<HomeItemBean> environmentList) {
        List<Publisher<String>> publisherList = new ArrayList<>();
        publisherList.add(uploadEnvironmentList(environmentList));
        publisherList.add(uploadSceneList(sceneList));
        publisherList.add(uploadDeviceList(commonList));
        // The three uploads run in parallel. The dialog is hidden when all three complete or when
        // one fails, which also toasts the message; onNext does nothing.
        Flowable.merge(publisherList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (null != mView) {
                            mView.hideLoadingDialog();
                        }
                        ToastUtil.toastError(t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView) {
                            mView.hideLoadingDialog();
                        }
                    }
                });
    }

    /**
     * Sends the environment card order as the item ids of the environment items, in list order.
     */
    private Publisher<String> uploadEnvironmentList(List<HomeItemBean> environmentList) {
        return Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) {
                List<Long> room_ids = new ArrayList<>();
                for (HomeItemBean homeItemBean : environmentList) {
                    room_ids.add(homeItemBean.getItemId());
                }
                FamilyModel.getInstance().setEnvironmentCard(room_ids, null, new ModelCallback<NoMsgResponse>() {
                    @Override
                    public void onResponse(String method, NoMsgResponse noMsgResponse) {
                        // Success only completes and emits nothing, so this source adds no value
                        // to the merged stream.
                        BHLog.e(TAG, "uploadEnvironmentList onResponse:" + noMsgResponse);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(String method, int errorCode, String msg) {
                        BHLog.e(TAG, "uploadEnvironmentList onFailure:" + msg);
                        // Failure becomes an error that RetryFunction2 may answer by subscribing
                        // again, which repeats the whole network call.
                        emitter.onError(new Throwable(msg));
                    }
                });
            }
        }, BackpressureStrategy.BUFFER).retryWhen(new RetryFunction2()).subscribeOn(Schedulers.io());
    }

    private Publisher<String> uploadDeviceList(List<HomeItemBean> commonList) {
        return Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) {
                // The local device order is saved before the upload, so it stays in place even
                // when the upload fails, and it is saved again on each retry.
                HomeDeviceSortManager.getInstance().doOrder(commonList);
                DeviceSortManager.getInstance().saveDeviceOrder(new DeviceSortManager.AsyncCallback<String>() {
                    @Override
                    public void onResult(boolean isOk, String code, String result) {
                        BHLog.e(TAG, "uploadDeviceList onResult:" + code + isOk);
                        if (isOk) {
                            emitter.onNext("saveDeviceOrder");
                            emitter.onComplete();
                        } else {
                            emitter.onError(new Throwable(code));
                        }
                    }
                }, false);
            }
        }, BackpressureStrategy.BUFFER).retryWhen(new RetryFunction2()).subscribeOn(Schedulers.io());
    }

    private Publisher<String> uploadSceneList(List<HomeItemBean> sceneList) {
        return Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) {
                List<Integer> sceneIds = new ArrayList<>();
                // Only the first scene item is read, since scenes are kept in one item; with no
                // scene item an empty id list is still sent.
                if (sceneList.size() > 0) {
                    HomeItemBean sceneListBean = sceneList.get(0);
                    List<SceneInfoEntity> bodySceneList = sceneListBean.getSceneInfoList();
                    for (SceneInfoEntity sceneInfoEntity : bodySceneList) {
                        sceneIds.add(sceneInfoEntity.getScene_id());
                    }
                }
                new SceneManager().sortHomePageCustomScene(sceneIds, new ISceneCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Unlike devices, the local scene order is saved only after the server
                        // accepts it.
                        SceneSortManager.getInstance().doOrder(sceneList);
                        emitter.onNext("sortHomePageCustomScene");
                        emitter.onComplete();
                        BHLog.e(TAG, "uploadSceneList onResponse");
                    }

                    @Override
                    public void onFail(int errorCode, String error) {
                        BHLog.e(TAG, "uploadSceneList onFailure");
                        emitter.onError(new Throwable(error));
                    }
                });
            }
        }, BackpressureStrategy.BUFFER).retryWhen(new RetryFunction2()).subscribeOn(Schedulers.io());
    }

    @org.greenrobot.eventbus.Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onRoomChanged(RoomChangedEvent event) {
        if (mView != null) {
            long roomId = event.getRoomId();
            switch (event.getType()) {
                case "update_room":
                    mView.onUpdateRoomInfo(roomId);
                    break;
                case "del_room":
                    delEnvironmentSort(roomId);
                    mView.onDelEnvironment(roomId);
                    break;
            }
        }
    }

    /**
     * Runs the scene with status 1; on success the reveal animation gets the response list.
     */
    public void controlScene(SceneInfoEntity sceneBean, ViewHolder holder, HomeSceneAnimView animView) {
        int sceneId = sceneBean.getScene_id();
        new SceneManager().executeCustomScene(sceneId, sceneBean.getScene_type(), 1,
                new ISceneCallback<ControlSceneResponse>() {
                    @Override
                    public void onSuccess(ControlSceneResponse response) {
                        BHLog.i(TAG, "controlScene success");
                        if (animView != null) {
                            animView.startRevealAnim(sceneBean, response.getList());
                        }
                    }

                    @Override
                    public void onFail(int errorcode, String error) {
                        BHLog.e(TAG, "controlScene fail error code " + errorcode);
                        // Error code -1 opens the scene dialog when a view is attached; any other
                        // failure, or -1 with no view, is toasted.
                        if (errorcode == -1 && mView != null) {
                            mView.showSceneDialog();
                        } else {
                            ToastUtil.toastError(error);
                        }
                    }
                });
    }

    /**
     * Switches a safety scene to the opposite of its current state and runs it.
     */
    public void controlSafety(SceneInfoEntity sceneBean, ViewHolder holder) {
        int sceneId = sceneBean.getScene_id();
        boolean isOpen;
        CardSafetyView cardSafetyView = holder.getView(R.id.card_safety);
        if (cardSafetyView != null) {
            // The card view's state wins over the bean. Example: card shows open, so isOpen is
            // false and status becomes 1; with no card, an open bean gives status 0.
            isOpen = !cardSafetyView.isOpen();
        } else {
            isOpen = sceneBean.isOpen();
        }
        int status = isOpen ? 0 : 1;

        new SceneManager().executeCustomScene(sceneId, sceneBean.getScene_type(), status, new ISceneCallback<Object>() {

            @Override
            public void onSuccess(Object response) {
                BHLog.i(TAG, "controlSafety success");
            }

            @Override
            public void onFail(int errorcode, String error) {
                BHLog.e(TAG, "controlSafety fail error code " + errorcode);
                if (errorcode == -1 && mView != null) {
                    mView.showSafetyDialog();
                } else {
                    ToastUtil.toastError(error);
                }
            }
        });
    }

    /**
     * Enables or disables a custom scene; success needs no action and failure is toasted.
     */
    public void enableCustomScene(SceneInfoEntity entity, ViewHolder holder) {
        boolean enable;
        CardSafetyView cardSafetyView = holder.getView(R.id.card_safety);
        if (cardSafetyView != null) {
            // With a card view present its current state is sent as it is; without one, the bean's
            // flag is inverted.
            enable = cardSafetyView.isOpen();
        } else {
            enable = !entity.isEnable();
        }
        new SceneManager().enableCustomScene(entity.getScene_id(), enable, new ISceneCallback<Object>() {

            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFail(int errorcode, String error) {
                ToastUtil.toastError(error);
            }
        });
    }

    /**
     * Fetches the family from the cloud for the last user; success tells the view, failure is
     * ignored.
     */
    public void getFamilyInfoFromCloud(long family_id) {
        long user_id = UserModel.getInstance().getLastUserId();
        FamilyModel.getInstance().getFamilyInfoFromNetwork(NetworkMsg.MSG_TYPE.TYPE_REQ_CLOUD, user_id,
                family_id, new ModelCallback<FamilyBean>() {
                    @Override
                    public void onResponse(String method, FamilyBean family) {
                        if (mView != null) {
                            mView.onGetFamilyInfo();
                        }
                    }

                    @Override
                    public void onFailure(String method, int errorCode, String msg) {

                    }
                });
    }

    @Override
    public void onDetachView() {
        // Every listener registered in onAttachView is removed here, before the base presenter
        // detaches.
        mFmManagerHelper.unRegisterFamilyChangeListener(familyChangeListener);
        if (mMdpListener != null) {
            RemoteNotifier.getInstance().unregisterGeneralMdpListener(mMdpListener);
        }
        if (mFamilyBindBeanChangListener != null) {
            mVisibleConversationManager.unRegisterVCChangeListener(mFamilyBindBeanChangListener);
        }
        super.onDetachView();
    }

    @Override
    public void onPlayStatus(long device_id, boolean isPlaying, String name) {
        super.onPlayStatus(device_id, isPlaying, name);
        if (mView != null) {
            mView.onPlayStatus(device_id, isPlaying, name);
        }
    }

    /**
     * Reads the cached home list for the current user and family; a missing entry gives an empty
     * list.
     */
    public List<HomeItemBean> getListCache() {
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        // The key is the sum of family id and user id as a string. Example: user 100 and family 23
        // give key "123".
        String json = SPUtils.getString("file_name_home_list_cache_v2",
                String.valueOf(familyId + userId), "");
        List<HomeItemBean> cacheList;
        if (TextUtils.isEmpty(json)) {
            cacheList = new ArrayList<>();
        } else {
            TypeToken<List<HomeItemBean>> typeToken = new TypeToken<List<HomeItemBean>>() {
            };
            cacheList = GsonUtil.jsonToListObject(json, typeToken);
        }
        return cacheList;
    }

    /**
     * Writes the list as JSON under the same sum key as getListCache and returns the same list, so
     * it can sit inside a map step.
     */
    public List<HomeItemBean> saveListCache(List<HomeItemBean> homeItemBeanList) {
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        Gson gson = new Gson();
        String json = gson.toJson(homeItemBeanList);
        SharedPreferences.Editor editor = SPUtils.getSp("file_name_home_list_cache_v2").edit();
        editor.putString(String.valueOf(familyId + userId), json);
        // apply writes asynchronously, so the method returns before the data reaches disk.
        editor.apply();
        return homeItemBeanList;
    }

    @Override
    public void onPlayVolumeChange(long device_id, int volume) {
        // The base presenter handles the volume change first, then the view is told.
        super.onPlayVolumeChange(device_id, volume);
        if (mView != null) {
            mView.onPlayVolumeChange(device_id, volume);
        }
    }

    /**
     * 环境一键优化
     */
    public void optimizeExecute(final ViewHolder holder, long roomId, int status) {
        FamilyModel.getInstance().optimizeExecute(roomId, status, new ModelCallback<EnvironmentOptimizeResponse>() {
            @Override
            public void onResponse(String method, EnvironmentOptimizeResponse response) {
                if (response != null) {
                    List<EnvironmentOptimizeResponse.TipsListBean> tips_list = response.getTips_list();
                    int tips = 0;
                    int exec_type = response.getExec_type();
                    // exec_type 1 and 2 each add one local hint to the tips; other values add
                    // none. The hint is added only when the tips list exists.
                    if (exec_type == 1) {
                        tips = R.string.no_dev_optimizing_hint;
                    } else if (exec_type == 2) {
                        tips = R.string.comfort_zone_no_optimizing_hint;
                    }
                    if (tips != 0 && tips_list != null) {
                        tips_list.add(new EnvironmentOptimizeResponse.TipsListBean(
                                "", AppTrace.getContext().getString(tips)));
                    }

                    // The blur animation runs only with at least one tip; exec_type 1 also fires a
                    // delayed click on the optimize view.
                    if (tips_list != null && tips_list.size() > 0) {
                        EnvironmentBlurView blurView = holder.getView(R.id.view_blur);
                        blurView.startAnimSet(holder, response);
                        if (exec_type == 1) {
                            HomeEnvironmentOptimizeView optimizeView = holder.getView(R.id.view_optimize);
                            if (optimizeView != null) {
                                optimizeView.delayedClick();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                // The toast text is taken from the error-tips table, then the error-message table,
                // then the raw message, whichever is found first.
                String errorTips = RemoteProxyHelper.getErrorTips(errorCode);
                if (errorTips == null) {
                    errorTips = RemoteProxyHelper.getErrorMsg(errorCode);
                }
                if (errorTips == null) {
                    errorTips = msg;
                }
                ToastUtil.toastError(errorTips);
            }
        });
    }

    /**
     * Callbacks the presenter calls on the home screen; every call is made only while a view is
     * attached.
     */
    public interface View extends BaseDevicePresenter.IDeviceView {
        void onGetFamilyInfo();

        void onFamilyChange(long familyId);

        void onGetWeather(String weather, Drawable drawable);

        void onUpdateRoomInfo(long room_id);

        void onDelEnvironment(long room_id);

        void onUpdateSceneView(SceneInfoEntity entity);

        void onDelScene(int scene_id);

        void showSceneDialog();

        void onEditSuccess();

        void showEmpty(boolean empty);

        void changeFamilyName();

        void onLoginState(boolean isLogin);

        void showSafetyDialog();

        void addCommonDevices(List<HomeItemBean> homeItemBeanList);

        void onExitEditMode();

        void showHomeList(List<HomeItemBean> homeItemBeanList);

        void addScenes(List<SceneInfoEntity> sceneInfoList);

        void addEnvironments(List<HomeItemBean> environmentList);

        void onPlayStatus(long id, boolean isPlay, String mName);

        void onPlayVolumeChange(long device_id, int volume);

        void onFamilyBindChange();

        void onUpdateEnvironmentView(EnvironmentBean environmentBean);
    }

}
