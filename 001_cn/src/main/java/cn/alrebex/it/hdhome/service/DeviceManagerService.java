/*
 * Keeps the local device table for the current family in step with the server and serves it to the
 * rest of the app. init() wires three sources of change: a cloud login or a family switch queues a
 * full pull on a private worker thread, and pushed MDP messages apply single-device adds, deletes,
 * updates, status reports, router bind changes and common-device marks. A full pull fetches the
 * family's devices page by page, rewrites the stored list in one call only if it differs, and
 * posts PullDeviceListEvent. mPullState tracks that pull and mDeviceLock serialises DeviceBiz
 * access, while every local change is announced as an EventBus event. The IDeviceManager methods
 * read the table or send add, delete, rename, move and common-device requests, then update the
 * table once the server answers with success.
 */
package cn.alrebex.it.hdhome.service;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.CommonDvEntity;
import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.VirtualAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.entity.device.MoveDeviceBean;
import cn.alrebex.it.hdhome.entity.device.common.CommonDeviceBean;
import cn.alrebex.it.hdhome.entity.device.common.FolderCreator;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.common.SynDevice;
import cn.alrebex.it.hdhome.entity.device.common.SyncDelCommonBean;
import cn.alrebex.it.hdhome.entity.device.router.SyncBindingStatus;
import cn.alrebex.it.hdhome.entity.device.router.SyncClientStatus;
import cn.alrebex.it.hdhome.entity.family.SyncDelMemberBean;
import cn.alrebex.it.hdhome.event.SyncFamilyManageEvent;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.family.request.GetDevStatusListRequest;
import cn.alrebex.it.hdhome.protocol.family.request.GetDeviceByUuidListRequest;
import cn.alrebex.it.hdhome.protocol.family.request.PullDevicesRecursivelyRequest;
import cn.alrebex.it.hdhome.protocol.family.request.SubscribeMessagePushRequest;
import cn.alrebex.it.hdhome.protocol.family.request.UnSubscribeMessagePushRequest;
import cn.alrebex.it.hdhome.protocol.family.response.PullDevicesRecursivelyRespone;
import cn.alrebex.it.hdhome.protocol.module.request.AddCommonDeviceRequest;
import cn.alrebex.it.hdhome.protocol.module.request.DelCommonDeviceRequest;
import cn.alrebex.it.hdhome.protocol.module.response.GetCommonDeviceResponse;
import cn.alrebex.it.hdhome.protocol.module.response.SyncCommonDeviceResponse;
import cn.alrebex.it.hdhome.protocol.request.device.AddCtrlDeviceAbortRequest;
import cn.alrebex.it.hdhome.protocol.request.device.AddDeviceRequest;
import cn.alrebex.it.hdhome.protocol.request.device.BindDeviceRequest;
import cn.alrebex.it.hdhome.protocol.request.device.DelDeviceRequest;
import cn.alrebex.it.hdhome.protocol.request.device.DmBatchCfgNetRequest;
import cn.alrebex.it.hdhome.protocol.request.device.DmBatchStopCfgNetRequest;
import cn.alrebex.it.hdhome.protocol.request.device.GetDeviceInfoFromCloudRequest;
import cn.alrebex.it.hdhome.protocol.request.device.GetDeviceInfoRequest;
import cn.alrebex.it.hdhome.protocol.request.device.MoveDevicesRequest;
import cn.alrebex.it.hdhome.protocol.request.device.RenameDeviceRequest;
import cn.alrebex.it.hdhome.protocol.response.device.GetProductSuperTypeResponse;
import cn.alrebex.it.hdhome.protocol.response.device.MoveDevicesResponse;
import cn.alrebex.it.hdhome.protocol.response.device.RenameDevicesResponse;
import cn.alrebex.it.hdhome.protocol.response.device.ReportDevStatus;
import cn.alrebex.it.hdhome.protocol.response.device.UpdateDevStatus;
import cn.alrebex.it.hdhome.service.event.AddCommonDvEvent;
import cn.alrebex.it.hdhome.service.event.ClearAllDeviceEvent;
import cn.alrebex.it.hdhome.service.event.CloudDeviceAddedEvent;
import cn.alrebex.it.hdhome.service.event.DelCommonDvEvent;
import cn.alrebex.it.hdhome.service.event.DeviceAddedEvent;
import cn.alrebex.it.hdhome.service.event.DeviceBatchAddedEvent;
import cn.alrebex.it.hdhome.service.event.DeviceDeleteEvent;
import cn.alrebex.it.hdhome.service.event.DeviceMovedEvent;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.hdhome.service.event.DeviceUpdateEvent;
import cn.alrebex.it.hdhome.service.event.PlcDeviceAddedEvent;
import cn.alrebex.it.hdhome.service.event.PullDeviceListEvent;
import cn.alrebex.it.hdhome.service.event.RouterAddedEvent;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;
import cn.alrebex.it.hdhome.service.params.BaseDeleteDeviceParams;
import cn.alrebex.it.hdhome.service.params.BaseGetDeviceInfoParams;
import cn.alrebex.it.hdhome.service.params.MoveDeviceParams;
import cn.alrebex.it.hdhome.service.params.UpdateCloudDeviceParams;
import cn.alrebex.it.hdhome.service.params.UpdateDeviceParams;
import cn.alrebex.it.hdhome.temp.ILoginListener;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdhome.util.CanCloseDeviceType;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.melvirel.external.AsyncQuery;
import cn.alrebex.it.melvirel.external.IJsonCallback;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.hdtoolkits.app.AppVisibleMonitor;
import cn.alrebex.it.hdtoolkits.telephony.PhoneUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备数据更新句柄，用于管理同步设备管理数据表
 */
public class DeviceManagerService implements IDeviceManager {

    private static final String TAG = "DeviceManagerService";
    private static final String TYPE_CLOUD_LOGIN_NAME = "cloud_login";
    private static final String TYPE_ROUTER_LOGIN_NAME = "router_login";
    private static final String TYPE_CHANGE_FAMILY_NAME = "change_family";
    private static final String TYPE_ROUTER_ONLINE_NAME = "router_online";
    private static final String TYPE_MANUAL_REPULL_NAME = "manual_repull";
    private static final String TYPE_ROUTER_UNBIND_NAME = "router_unbind";
    private static final String TYPE_ROUTER_BIND_NAME = "router_bind";
    private static final String TYPE_BATCH_ADD_DEVICE_NAME = "batch_add_device";
    private static final String ROUTER = "Router";
    /**
     * Only message code DeviceHandler acts on. Its arg1 carries the pull type (1 login or retry, 3
     * family change, 4 router online, 6 unbind, 7 bind), which getTypeName turns into a log label
     * and which changes nothing else in the pull.
     */
    private static final int EVENT_CMD_PULL_FAMILY_DEVICE = 1;
    /**
     * Delay in milliseconds before a failed pull is queued again by pullDeviceDataRetry.
     */
    private static final int PULL_DEICES_DELAY = 2000; // 2s
    /**
     * Limit checked against mRetryCount before each retry. Counts 0 through 4 schedule a retry, so
     * five retries follow five consecutive failures and a sixth consecutive failure shows a toast
     * and queues nothing.
     */
    private static final int RETRY_LIMIT_COUNT = 5;
    private static final String DEVICE_MANAGER_THREAD = "device_manager_thread";
    private static final String UNBIND_TYPE = "unbind";
    private static final String BIND_TYPE = "bind";
    private static final String STATUS_LOGIN = "login";
    /**
     * Category id sent with every page request of a full pull, including the follow-up pages.
     */
    private static int ALL_DEVICE_CATEGORY = 0;
    /**
     * Number of devices asked for in each page request of a full pull.
     */
    private static int PAGE_SIZE = 10;
    private FamilyManagerHelper.FamilyChangeListener mFamilyChangeListener;
    private RemoteNotifier.OnMdpMsgListener mMdpListener;
    private ILoginListener mLoginListener;
    private FamilyManagerHelper mFmManagerHelper;
    /**
     * Consecutive failed page requests. Any successful page resets it to 0, so the retry limit
     * applies only to an unbroken run of failures.
     */
    private int mRetryCount;
    /**
     * Family id cached by the login and family-change listeners. changeFamily compares against it
     * and getDevStatusList sends it, while the other requests and MDP filters call getFid()
     * instead.
     */
    private long mFamilyId;
    private DeviceBiz mDeviceBiz;
    private CommonDeviceBiz mCommonBiz;
    private HandlerThread mWorkerThread;
    private DeviceHandler mHandler;
    /**
     * State of the full pull: START when the first request goes out, PULL_DEVICE after the first
     * good page, then PULL_SUCCESS or PULL_DV_FAIL. While it is START or PULL_DEVICE,
     * pullAllDevicesByFamily drops new pull requests. getPullDeviceState exposes it to callers.
     */
    private IDeviceManager.PullState mPullState = IDeviceManager.PullState.INIT;
    /**
     * Monitor held around DeviceBiz reads and writes, so a full-list rewrite, a pushed
     * single-device change and a query cannot interleave. Java monitors are reentrant, so methods
     * holding it may call other methods that take it again.
     */
    private Object mDeviceLock = new Object();
    /**
     * Monitor held around CommonDeviceBiz queries in the getCommonDevice overloads.
     */
    private Object mCommonLock = new Object();

    /**
     * Private so that getInstance is the only way to obtain the service.
     */
    private DeviceManagerService() {
    }

    /**
     * Double-checked locking: the unsynchronised first test avoids locking once the instance
     * exists, and the volatile field makes the fully built object visible to other threads. It
     * only constructs; init() must still be called before use.
     */
    public static DeviceManagerService getInstance() {
        if (sInstance == null) {
            synchronized (DeviceManagerService.class) {
                if (sInstance == null) {
                    sInstance = new DeviceManagerService();
                }
            }
        }
        return sInstance;
    }

    private static volatile DeviceManagerService sInstance;

    /**
     * Must run before any pull, push or query. pullDeviceData needs mHandler, and the query
     * methods return empty lists or null while mDeviceBiz is still null.
     */
    public void init() {
        mFmManagerHelper = new FamilyManagerHelper();
        mDeviceBiz = new DeviceBiz();
        mCommonBiz = new CommonDeviceBiz();

        // a new worker has no pull running: one left by a released remote would block every later pull
        mPullState = IDeviceManager.PullState.INIT;
        // 启动事件线程
        mWorkerThread = new HandlerThread(DEVICE_MANAGER_THREAD);
        // Pulls are started on this thread's looper, so they run one at a time and off the
        // caller's thread.
        mWorkerThread.start();
        mHandler = new DeviceHandler(mWorkerThread.getLooper());

        //注册登录事件，云端登录成功则执行更新家庭任务
        mLoginListener = new ILoginListener() {
            @Override
            public void onResult(boolean isLogin) {
                // A pull is queued only when the callback reports a login and LoginManager's
                // status also equals 2. In that case mFamilyId is refreshed first, so a later
                // changeFamily compares against the family that was active at login.
                int loginState = LoginManager.getInstance().getLoginStatus();
                BHLog.i(TAG, "onResult cloud login = " + isLogin + "---loginState= " + loginState);
                if (isLogin) {
                    if (loginState == 2) {
                        mFamilyId = getFid();
                        pullDeviceData(1);
                    }
                }
            }
        };
        LoginManager.getInstance().registerListener("Cloud", mLoginListener);
        //家庭变化执行更新家庭任务
        mFamilyChangeListener = new FamilyManagerHelper.FamilyChangeListener() {
            @Override
            public void changeFamily(long newFamilyId) {
                BHLog.i(TAG, "changeFamily===>mFamilyId=" + mFamilyId + "   newFamilyId=" + newFamilyId);
                // Only a different family triggers a pull. The queued pull reads getFid() when it
                // runs on the worker, so setting mFamilyId after queuing does not change which
                // family is pulled.
                if (mFamilyId != newFamilyId) {
                    //切换家庭 不管成功失败都需要尝试重新拉取新家庭数据
                    pullDeviceData(3);
                    mFamilyId = newFamilyId;
                }
            }
        };
        mFmManagerHelper.registerFamilyChangeListener(mFamilyChangeListener);
        //mdp 消息监听
        mMdpListener = new RemoteNotifier.OnMdpMsgListener() {
            @Override
            public void onReceived(String method, String data) {
                String contentJson;
                String resultJson;
                String paramsJson;

                BHLog.i(TAG, "Receive Device Mdp Msg ! method: " + method + ", data: " + data);
                // Each message carries its payload under "content". The per-method cases parse
                // either this content, its "params" property, or the result string extracted here.
                contentJson = GsonUtil.getStrJsonProp("content", data);
                resultJson = GsonUtil.getResultJsonStr(contentJson);

                // Most cases compare the message's family id with getFid() and drop the message
                // when they differ, so pushes for another family leave the local table alone.
                switch (method) {
                    case "syn_device_info":
                        BHLog.i(TAG, "MDP_METHODS_SYN_DEVICE_INFO contentJson: " + contentJson);
                        paramsJson = GsonUtil.getStrJsonProp("params", contentJson);
                        //synDevice 监听树形消息同步处理
                        SynDevice synDevice = GsonUtil.jsonToObject(paramsJson, SynDevice.class);
                        if (synDevice != null) {
                            if (synDevice.getFamily_id() == getFid()) {
                                synMdpSynDevice(synDevice);
                            }
                        }
                        break;
                    case "syn_router_binding":
                        paramsJson = GsonUtil.getStrJsonProp("params", contentJson);
                        SyncBindingStatus bindingStatus = GsonUtil.jsonToObject(paramsJson, SyncBindingStatus.class);
                        if (bindingStatus != null) {
                            if (bindingStatus.getFamily_id() == getFid()) {
                                // An unbind is acted on only while the current family still lists
                                // at least one router. An empty or null list means the family is
                                // already unbound, so nothing is cleared twice.
                                if (TextUtils.equals(UNBIND_TYPE, bindingStatus.getType())) {
                                    if (getRidList() != null && getRidList().size() > 0) {
                                        syncUnbindRouter(bindingStatus.getFamily_id(), bindingStatus.getRouter_id());
                                    } else {
                                        BHLog.d(TAG, "syn_router_binding! Family already unbind! ");
                                    }

                                } else if (TextUtils.equals(BIND_TYPE, bindingStatus.getType())) {
                                    // For a bind, listeners first get a minimal device carrying
                                    // only the router uuid and category 159, then a full pull of
                                    // type 7 is queued to fetch the family's devices.
                                    RoomDevice roomDevice = new RoomDevice();
                                    roomDevice.setDevice_uuid(bindingStatus.getRouter_uuid());
                                    roomDevice.setDevice_category_id(159);
                                    EventBusUtils.post(new RouterAddedEvent(roomDevice));
                                    syncBindRouter();
                                }
                            }
                        }
                        break;
                    case "dm_add_device":
                        RoomDevice roomDevice = DeviceUtil.decodeDevice(resultJson);
                        if (roomDevice != null) {
                            // Devices of category 15 are skipped here and in dm_update_device.
                            // dr_report_dev_status below also skips category 159.
                            if (roomDevice.getFamily_id() == getFid() && roomDevice.getDevice_category_id() != 15) {
                                syncAddDevice(roomDevice);
                            }
                        }
                        break;
                    case "dm_del_device":
                        roomDevice = DeviceUtil.decodeDevice(resultJson);
                        if (roomDevice != null) {
                            if (roomDevice.getFamily_id() == getFid()) {
                                // Deletes are matched by uuid alone; only the family check
                                // applies, with no category filter.
                                syncDeleteDevice(roomDevice.getDevice_uuid());
                            }
                        }
                        break;
                    case "dm_update_device":
                        UpdateDevStatus updateStatus = DeviceUtil.decodeUpdateStatus(resultJson);
                        if (updateStatus != null) {
                            if (updateStatus.getFamily_id() == getFid() && updateStatus.getDevice_category_id() != 15) {
                                syncUpdateDevice(updateStatus);
                            }
                        }
                        break;
                    case "dr_report_dev_status":
                        ReportDevStatus devStatus = DeviceUtil.decodeReportStatus(resultJson);
                        if (devStatus != null) {
                            if (devStatus.getFamily_id() == getFid() && devStatus.getDevice_category_id() != 15 && devStatus.getDevice_category_id() != 159) {
                                syncReportDevice(devStatus);
                            }
                        }
                        break;
                    case "syn_client_status":
                        SyncClientStatus clientStatus = GsonUtil.jsonToObject(contentJson, SyncClientStatus.class);
                        if (clientStatus != null) {
                            // getRidList() returns null when there is no current family, so it is
                            // checked before contains is called. A matching router that reports
                            // "login" triggers a full pull of type 4.
                            if (ROUTER.equals(clientStatus.getClient_type()) && getRidList() != null) {
                                if (getRidList().contains(clientStatus.getClient_id())) {
                                    if (STATUS_LOGIN.equals(clientStatus.getStatus())) {
                                        pullDeviceData(4);
                                    }
                                }
                            }
                        }
                        break;
                    case "syn_del_member":
                        SyncDelMemberBean delMemberBean = GsonUtil.jsonToObject(contentJson, SyncDelMemberBean.class);
                        if (delMemberBean != null) {
                            // Any member removal in the current family posts
                            // SyncFamilyManageEvent. Only when the removed user is the current
                            // user are all of the family's local devices also cleared.
                            if (delMemberBean.getFamily_id() == getFid()) {
                                syncFamilyManage(delMemberBean.getFamily_id());
                                if (delMemberBean.getUser_id() == getUid()) {
                                    syncDeleteMember(delMemberBean.getFamily_id());
                                }
                            }
                        }
                        break;
                    case "syn_dm_add_common_device":
                        // The common-device messages are not filtered by family id; their uuid
                        // lists go straight to DeviceBiz.
                        SyncCommonDeviceResponse syncAddCommonBean = GsonUtil.jsonToObject(
                                contentJson, SyncCommonDeviceResponse.class);
                        if (syncAddCommonBean != null) {
                            syncAddCommon(syncAddCommonBean);
                        }
                        break;
                    case "syn_dm_del_common_device":
                        SyncCommonDeviceResponse syncDelCommonBean = GsonUtil.jsonToObject(
                                contentJson, SyncCommonDeviceResponse.class);
                        if (syncDelCommonBean != null) {
                            syncDelCommon(syncDelCommonBean);
                        }
                        break;
                    case "syn_music_device_unauth":
                        break;
                    default:
                        break;
                }
            }
        };
        // One listener object serves every method registered below; the switch in onReceived
        // dispatches on the method name.
        RemoteNotifier.getInstance().registerGeneralMdpListener("dm_add_device", mMdpListener);
        RemoteNotifier.getInstance().registerGeneralMdpListener("dm_del_device", mMdpListener);
        RemoteNotifier.getInstance().registerGeneralMdpListener("dm_move_devices", mMdpListener);
        RemoteNotifier.getInstance().registerGeneralMdpListener("dm_update_device", mMdpListener);
        RemoteNotifier.getInstance().registerGeneralMdpListener("dr_report_dev_status", mMdpListener);
        RemoteNotifier.getInstance().registerGeneralMdpListener("syn_client_status", mMdpListener);
        RemoteNotifier.getInstance().registerGeneralMdpListener("syn_del_member", mMdpListener);
        RemoteNotifier.getInstance().registerGeneralMdpListener("syn_dm_add_common_device", mMdpListener);
        RemoteNotifier.getInstance().registerGeneralMdpListener("syn_dm_del_common_device", mMdpListener);
        RemoteNotifier.getInstance().registerGeneralMdpListener("syn_device_info", mMdpListener);
        RemoteNotifier.getInstance().registerGeneralMdpListener("syn_router_binding", mMdpListener);
        RemoteNotifier.getInstance().registerGeneralMdpListener("syn_music_device_unauth", mMdpListener);

    }


    /**
     * Requests the product super-type list only when DeviceModel holds no cached response. The
     * callbacks here do nothing with the outcome. It is called after each successful full pull.
     */
    private void pullSuperType() {
        if (DeviceModel.getInstance().getResponse() == null) {
            DeviceModel.getInstance().getAllSuperTypeList(new ModelCallback<GetProductSuperTypeResponse>() {
                @Override
                public void onResponse(String method, GetProductSuperTypeResponse response) {
                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {

                }
            });
        }
    }

    /**
     * Unregisters the push, family and login listeners, and stops the worker thread.
     */
    public void release() {
        // Unregisters by listener object, which removes it from every method it was registered for
        // in init().
        if (mMdpListener != null) {
            RemoteNotifier.getInstance().unregisterGeneralMdpListener(mMdpListener);
        }
        mMdpListener = null;
        mFmManagerHelper.unRegisterFamilyChangeListener(mFamilyChangeListener);
        LoginManager.getInstance().unRegiseterListener("Cloud", mLoginListener);
        if (mWorkerThread != null) {
            // Quitting the looper discards messages still queued, such as a retry waiting out its
            // 2-second delay. A later init() creates a fresh thread and handler.
            mWorkerThread.quit();
        }
    }

    /**
     * Id of the last user known to UserModel; the key for finding the current family.
     */
    private long getUid() {
        return UserModel.getInstance().getLastUserId();
    }

    /**
     * Current family: the last family recorded for the last user. Used by the MDP filters, pulls,
     * queries and most requests.
     */
    private long getFid() {
        long uid = getUid();
        return FamilyModel.getInstance().getLastFamilyId(uid);
    }

    private long getRid() {
        FamilyBean familyBean = FamilyModel.getInstance().getCurrentFamily();
        return familyBean != null ? familyBean.getRouter_id() : 0;
    }

    /**
     * Router ids of the current family, or null when FamilyModel has no current family.
     */
    private List<Long> getRidList() {
        FamilyBean familyBean = FamilyModel.getInstance().getCurrentFamily();
        return familyBean != null ? familyBean.getRouter_list() : null;
    }

    /**
     * 数据刷新事件
     */
    private void pullDeviceData(int pullType) {
        // Queues a pull without delay; the work happens later on the worker thread in
        // pullAllDevicesByFamily, so this returns at once on any thread.
        Message message = mHandler.obtainMessage(EVENT_CMD_PULL_FAMILY_DEVICE, pullType, 0);
        mHandler.sendMessage(message);
    }

    private synchronized void pullDeviceDataRetry(int pullType) {
        // Same as pullDeviceData but delivered after PULL_DEICES_DELAY. Used only after a failed
        // page, always with type 1.
        Message message = mHandler.obtainMessage(EVENT_CMD_PULL_FAMILY_DEVICE, pullType, 0);
        mHandler.sendMessageDelayed(message, PULL_DEICES_DELAY);
    }

    /**
     * 拉取家庭全部设备，当前版本逻辑 全量拉取全量比较
     */
    private synchronized void pullAllDevicesByFamily(int pullType) {
        // A pull requested while one is already running is dropped, not queued. PULL_SUCCESS,
        // PULL_DV_FAIL and INIT all let a new pull through.
        if (mPullState == IDeviceManager.PullState.START || mPullState == IDeviceManager.PullState.PULL_DEVICE) {
            BHLog.w(TAG, "mPullState = " + mPullState.name() + "! PullAllDevicesByFamily is already pulling! 所以不执行任务:"
                    + "Pull_Type=" + getTypeName(pullType));
            return;
        }

        long familyId = getFid();
        long userId = getUid();
        FamilyBean familyBean = FamilyModel.getInstance().getFamilyById(familyId);
        // With no matching family the method returns before changing mPullState, so no pull starts
        // and no PullDeviceListEvent is posted.
        if (familyBean == null) {
            BHLog.e(TAG, "pullAllDevicesByFamily !!! ======> family is null! userId="+ userId+", familyId=" + familyId +
                    ", Pull_Type=" + getTypeName(pullType), new Throwable());
            return;
        }
        mPullState = IDeviceManager.PullState.START;
        familyBean.getRouter_list();

        BHLog.i(TAG, "pullAllDevicesByFamily begin!!! Family===>" + familyId + ",name=" + familyBean.getFamily_name() +
                ", Pull_Type=" + getTypeName(pullType));
        // The first request asks for page 0. One result list is created here and handed down
        // through every page request, so later pages append to it.
        int page = 0;
        List<RoomDevice> resultList = new ArrayList<>();
        pullDevicesRecursively(ALL_DEVICE_CATEGORY, userId, familyId, page, PAGE_SIZE, resultList);
    }

    /**
     * Sends one page request. On success the callback either requests the next page with the same
     * result list or, when the server reports nothing more, stores the whole list. On failure it
     * abandons the gathered list and may queue a retry.
     */
    private void pullDevicesRecursively(int device_category_id, long user_id, long family_id, int page, int pageSize, List<RoomDevice> resultList) {
        PullDevicesRecursivelyRequest request = new PullDevicesRecursivelyRequest();
        request.setFamily_id(family_id);
        request.setDevice_category_id(device_category_id);
        request.setUser_id(user_id);
        PullDevicesRecursivelyRequest.PageBean pageBean = new PullDevicesRecursivelyRequest.PageBean(pageSize, page);
        request.setPage(pageBean);
        PullDevicesRecursivelyRequest.QueryAction action = new PullDevicesRecursivelyRequest.QueryAction();
        action.start(request, new IModCallback<PullDevicesRecursivelyRespone>() {
            @Override
            public void onResult(int errorCode, String errorMsg, PullDevicesRecursivelyRespone response) {
                if (errorCode == 0) {
                    mRetryCount = 0;
                    // The state moves to PULL_DEVICE on the first good page and stays there
                    // through later pages, still blocking new pulls until the final page or a
                    // failure.
                    mPullState = IDeviceManager.PullState.PULL_DEVICE;
                    resultList.addAll(getRoomDeviceListByRespone(response));
                    int more = response.getMore();
                    if (more > 0) {
                        BHLog.i(TAG, "pullDevicesRecursively success! hasMore=" + more);
                        // The page field of the next request is set to the number of devices
                        // gathered so far, not to a page counter: after a first page yielding 10
                        // devices the next request carries page 10. Entries dropped by
                        // getRoomDeviceListByRespone are not counted.
                        int page = resultList.size();
                        pullDevicesRecursively(ALL_DEVICE_CATEGORY, user_id, family_id, page, PAGE_SIZE, resultList);
                    } else {
                        BHLog.i(TAG, "pullAllDevicesByFamily success! resultList=" + String.valueOf(resultList));
                        // After the last page: store the result, then subscribe to message push
                        // for the family, then fetch super types if none are cached.
                        onPullAllDevicesSuccess(family_id, resultList);
                        subscribeMessagePush();
                        pullSuperType();
                    }
                } else {
                    BHLog.e(TAG, "pullDevicesRecursively failed! errorCode=" + errorCode + ",errorMsg=" + errorMsg);
                    // A failure on any page discards what was gathered. The retry goes through
                    // pullAllDevicesByFamily, which starts over at page 0 with a fresh list, and
                    // PULL_DV_FAIL lets it pass the running-pull guard. Listeners are told the
                    // pull produced no change.
                    mPullState = PullState.PULL_DV_FAIL;
                    EventBusUtils.post(new PullDeviceListEvent(false));
                    // Example: after four straight failures mRetryCount is 4, so a fifth failure
                    // still retries and raises it to 5; the sixth sees 5, shows the network toast
                    // and queues nothing more.
                    if (mRetryCount < RETRY_LIMIT_COUNT) {
                        pullDeviceDataRetry(1);
                        BHLog.i(TAG, "pullDevicesRecursively failed mRepeatCount=" + mRetryCount);
                    } else {
                        ToastUtil.toastError(R.string.op_fail_check_internet);
                    }
                    mRetryCount++;
                }
            }
        });

    }

    /**
     * Keeps only entries whose embedded RoomDevice is non-null. A null or empty list in the
     * response gives an empty result, which a final page then treats as a family with no devices.
     */
    private List<RoomDevice> getRoomDeviceListByRespone(PullDevicesRecursivelyRespone response) {
        List<RoomDevice> roomDeviceList = new ArrayList<>();
        List<PullDevicesRecursivelyRespone.Device> deviceList = response.getList();
        if (deviceList != null && deviceList.size() > 0) {
            for (PullDevicesRecursivelyRespone.Device device : deviceList) {
                RoomDevice roomDevice = device.getRoomDevice();
                if (roomDevice != null) {
                    roomDeviceList.add(roomDevice);
                }
            }
        }
        return roomDeviceList;
    }

    /**
     * 树形消息获取成功之后执行本地数据更新
     *
     * @param familyId
     * @param roomDeviceList
     */
    private synchronized void onPullAllDevicesSuccess(long familyId, List<RoomDevice> roomDeviceList) {
        boolean isDevChanged = false;//增加控制只有当数据发生改变才更新UI
        int deviceCount = 0;
        synchronized (mDeviceLock) {
            // No devices pulled: every stored device of the family is deleted and the change is
            // reported, with a count of 0.
            if (roomDeviceList == null || roomDeviceList.size() == 0) {//家庭没有设备
                mDeviceBiz.deleteAllFamilyDevices(familyId);
                isDevChanged = true;
            } else {
                // The filtered list is the one compared, stored and counted; the raw pulled list
                // is not used after this.
                List<RoomDevice> newDeviceList = DeviceUtil.filterRoomDeviceList(roomDeviceList);

                List<RoomDevice> allDevicesByFamily = mDeviceBiz.getDevicesByFamily(familyId);
                deviceCount = newDeviceList.size();
                // An unchanged list causes no write and no folder creation, but the event is still
                // posted, with isDevChanged false, so listeners learn the pull has finished.
                if (isListEquals(allDevicesByFamily, newDeviceList)) {
                    BHLog.w(TAG, "onPullAllDevicesSuccess deviceList not change!!");
                } else {
                    // Both the new and the stored list are passed so DeviceBiz can reconcile them
                    // in one call. The folder step then runs only on a change, inside the lock.
                    mDeviceBiz.insertOrReplaceOrDeleteDeviceInTx(newDeviceList, allDevicesByFamily);
                    BHLog.w(TAG, "onPullAllDevicesSuccess insert to DB!!");
                    createEasyCloudFolder();
                    isDevChanged = true;
                }
            }
        }
        // The state is set before posting so a listener reading getPullDeviceState sees
        // PULL_SUCCESS.
        mPullState = PullState.PULL_SUCCESS;
        PullDeviceListEvent pullDeviceListEvent = new PullDeviceListEvent(isDevChanged);
        pullDeviceListEvent.setDeviceCount(deviceCount);
        EventBusUtils.post(pullDeviceListEvent);
        BHLog.w(TAG, "onPullAllDevicesSuccess notify PullDeviceListEvent!!");

    }

    /**
     * Order of checks: both null is equal, one null is not, the same object is equal, different
     * sizes are not. Otherwise each stored device must be contained in the new list and must also
     * match its same-uuid counterpart under DeviceUtil.isEquals. Example: stored three devices,
     * pulled two, gives false at the size check and the table is rewritten.
     */
    private boolean isListEquals(List<RoomDevice> allFamilyDevices, List<RoomDevice> newDeviceList) {
        boolean isEquals = true;
        if (allFamilyDevices == null && newDeviceList == null) {
            return true;
        }
        if (allFamilyDevices == null || newDeviceList == null) {
            return false;
        }
        if (allFamilyDevices == newDeviceList) {
            return true;
        }
        if (allFamilyDevices.size() != newDeviceList.size()) {
            return false;
        }
        for (RoomDevice roomDevice : allFamilyDevices) {
            if (!newDeviceList.contains(roomDevice)) {
                return false;
            } else {
                RoomDevice newDevice = DeviceUtil.getDeviceByUUID(newDeviceList, roomDevice.getDevice_uuid());
                boolean isDeviceEqual = DeviceUtil.isEquals(newDevice, roomDevice);
                if (!isDeviceEqual) {
                    return false;
                }
            }
        }

        return isEquals;
    }

    /**
     * 推送服务注册
     */
    private void subscribeMessagePush() {
        BHLog.i(TAG, "try subscribeMessagePush  ," + "mIsForeground= " + AppVisibleMonitor.getInstance().isForeground() + ", cloudChannelOnline=" + RemoteProxy.getInstance().isConnected(RemoteProxy.REMOTE_CLOUD) + ",cloudLogin=" + LoginManager.getInstance().isCloudLogin());
        long familyId = getFid();
        if (familyId <= 0) {
            BHLog.e(TAG, "try subscribeMessagePush  but familyId=" + familyId + ",no need subscribe!");
            return;
        }
        String phone_uuid = PhoneUtils.getUUID();
        if (TextUtils.isEmpty(phone_uuid)) {
            BHLog.e(TAG, "try subscribeMessagePush  but phone_uuid=" + phone_uuid + ",no need subscribe!");
            return;
        }
        if (!RemoteProxy.getInstance().isConnected(RemoteProxy.REMOTE_CLOUD)
                || !LoginManager.getInstance().isCloudLogin()) {
            return;
        }

        SubscribeMessagePushRequest request = new SubscribeMessagePushRequest();
        request.setFamily_id(familyId);
        request.setApp_uuid(phone_uuid);
        SubscribeMessagePushRequest.QueryAction action = new SubscribeMessagePushRequest.QueryAction();
        action.start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "subscribeMessagePush onSuccess familyId=" + familyId);
                } else {
                    BHLog.e(TAG, "subscribeMessagePush onError errorCode=" + errorCode);
                }
            }
        });
    }

    private void unSubscribeMessagePush() {
        BHLog.i(TAG, "try unSubscribeMessagePush ,mIsForeground= " + AppVisibleMonitor.getInstance().isForeground() + ",cloudChannelOnline=" + RemoteProxy.getInstance().isConnected(RemoteProxy.REMOTE_CLOUD) + ",cloudLogin=" + LoginManager.getInstance().isCloudLogin());
        long familyId = getFid();
        if (familyId <= 0) {
            BHLog.e(TAG, "try unSubscribeMessagePush  but familyId=" + familyId + ",can not unSubscribe!");
            return;
        }
        String phone_uuid = PhoneUtils.getUUID();
        if (TextUtils.isEmpty(phone_uuid)) {
            BHLog.e(TAG, "try unSubscribeMessagePush  but phone_uuid=" + phone_uuid + ",can not  unSubscribe!");
            return;
        }
        if (!RemoteProxy.getInstance().isConnected(RemoteProxy.REMOTE_CLOUD)
                || !LoginManager.getInstance().isCloudLogin()) {
            return;
        }
        UnSubscribeMessagePushRequest request = new UnSubscribeMessagePushRequest();
        request.setFamily_id(familyId);
        request.setApp_uuid(phone_uuid);
        UnSubscribeMessagePushRequest.QueryAction action = new UnSubscribeMessagePushRequest.QueryAction();
        action.start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "unSubscribeMessagePush onSuccess ");
                } else {
                    BHLog.e(TAG, "unSubscribeMessagePush onError errorCode=" + errorCode);
                }
            }
        });
    }

    /**
     * Holds mDeviceLock while dispatching. The uuid requests started here complete later in
     * callbacks, which take the lock again for their own writes.
     */
    private void synMdpSynDevice(SynDevice synDevice) {
        synchronized (mDeviceLock) {
            BHLog.e(TAG, "synMdpSynDevice! " + synDevice);
            // Messages with an empty type or an empty uuid list are dropped before the switch.
            if (TextUtils.isEmpty(synDevice.getType())) {
                BHLog.e(TAG, "synMdpSynDevice! synDevice.getType is empty! ");
                return;
            }
            if (synDevice.getDevice_uuid_list() == null || synDevice.getDevice_uuid_list().size() <= 0) {
                BHLog.e(TAG, "synMdpSynDevice! synDevice.getDevice_uuid_list() is null!");
                return;
            }

            List<String> uuid_list = synDevice.getDevice_uuid_list();
            switch (synDevice.getType()) {
                case "update":
                case "move":
                    // For update and move, fresh copies of the listed devices are fetched and only
                    // devices already stored are rewritten.
                    pullDevicesList(synDevice.getType(), uuid_list, null);
                    break;
                case "add":
                case "batch_add":
                    EventBus.getDefault().post(new CloudDeviceAddedEvent(uuid_list));
                    // For add and batch_add, listeners learn the uuids at once, before the device
                    // data arrives and is stored.
                    pullDevicesList(synDevice.getType(), uuid_list, null);
                    break;
                case "plc_add":
                    EventBus.getDefault().post(new CloudDeviceAddedEvent(uuid_list));
                    // plc_add adds the devices like add and, once they are stored, posts
                    // PlcDeviceAddedEvent with the fetched list.
                    pullDevicesList(synDevice.getType(), uuid_list, new PullDevicesCallback() {
                        @Override
                        public void onResult(List<RoomDevice> deviceList) {
                            BHLog.d(TAG, "TYPE_PLC_ADD pullDevicesList:" + deviceList);
                            EventBus.getDefault().post(new PlcDeviceAddedEvent(deviceList));
                        }
                    });
                    break;
                case "del":
                    // Deletes need no request: each listed uuid is removed locally, and an unknown
                    // uuid is only logged.
                    for (String uuid : uuid_list) {
                        syncDeleteDevice(uuid);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fetches the listed devices of the current family and applies them by type: update and move
     * rewrite stored devices, add and plc_add add them, batch_add inserts or updates them. The
     * type is passed through from synMdpSynDevice.
     */
    private void pullDevicesList(final String type, final List<String> uuidList, @Nullable final PullDevicesCallback callback) {
        final GetDeviceByUuidListRequest request = new GetDeviceByUuidListRequest();
        request.setFamily_id(getFid());
        request.setDevice_list(uuidList);
        GetDeviceByUuidListRequest.QueryAction action = new GetDeviceByUuidListRequest.QueryAction();
        action.start(request, new IJsonCallback() {
            @Override
            public void onResult(int errCode, String errMsg, String response) {
                if (errCode == 0) {
                    if (response == null) {
                        BHLog.e(TAG, "pullDevicesList roomDevice is null!");
                    } else {
                        JsonArray listJo = GsonUtil.getJsonArrayProp("list", response);
                        // The "list" array is decoded and then filtered; the filtered list is
                        // applied to the table, while the optional callback receives the decoded
                        // list before filtering.
                        List<RoomDevice> deviceList = DeviceUtil.decodeRoomDeviceList(listJo);
                        List<RoomDevice> newDeviceList = DeviceUtil.filterRoomDeviceList(deviceList);
                        if (TextUtils.equals("update", type) || TextUtils.equals("move", type)) {
                            for (RoomDevice roomDevice : newDeviceList) {
                                syncCloudUpdateDevice(roomDevice);
                            }
                        } else if (TextUtils.equals("add", type) || TextUtils.equals("plc_add", type)) {
                            for (RoomDevice roomDevice : newDeviceList) {
                                syncAddDevice(roomDevice);
                            }
                        } else if (TextUtils.equals("batch_add", type)) {
                            for (RoomDevice roomDevice : newDeviceList) {
                                syncBatchAddDevice(roomDevice);
                            }
                        }
                        // The callback runs only on success with a non-null response, after all
                        // devices have been applied.
                        if (callback != null) {
                            callback.onResult(deviceList);
                        }
                    }
                } else {
                    BHLog.e(TAG, "pullDevicesList failed!  errorCode=" + errCode + ",msg=" + errMsg);
                }
            }
        });
    }

    /**
     * 网络拉取设备更新事件解析
     *
     * @param newUpdateDevice
     */
    private void syncCloudUpdateDevice(RoomDevice newUpdateDevice) {
        // Devices not stored locally, or equal to the stored copy under DeviceUtil.isEquals, are
        // ignored; so an update never adds a device. Otherwise the merged device returned by
        // DeviceBiz is what listeners receive.
        synchronized (mDeviceLock) {
            RoomDevice oldDevice = mDeviceBiz.getDeviceByUUID(newUpdateDevice.getDevice_uuid());
            if (oldDevice == null || DeviceUtil.isEquals(newUpdateDevice, oldDevice)) {
                BHLog.e(TAG, "syncUpdateDevice! Device is not exist or device info is not change! ");
            } else {
                RoomDevice roomDevice = mDeviceBiz.updateDevice(newUpdateDevice, oldDevice);
                EventBusUtils.post(new DeviceUpdateEvent(roomDevice));
                BHLog.i(TAG, "syncUpdateDevice post DeviceUpdateEvent! ");
            }
        }

    }

    /**
     * 同步添加设备
     */
    private void syncAddDevice(RoomDevice rd) {
        // Both branches insert the device and post DeviceAddedEvent. An already stored device also
        // goes through syncCloudUpdateDevice first.
        synchronized (mDeviceLock) {
            RoomDevice oldDevice = mDeviceBiz.getDeviceByUUID(rd.getDevice_uuid());
            if (oldDevice == null) {
                mDeviceBiz.insertDevice(rd);
                EventBusUtils.post(new DeviceAddedEvent(rd));
                BHLog.i(TAG, "syncAddDevice post DeviceAddedEvent! ");
            } else {
                //设备已存在
                syncCloudUpdateDevice(rd);
                mDeviceBiz.insertDevice(rd);
                EventBusUtils.post(new DeviceAddedEvent(rd));
            }
        }
    }

    /**
     * Unlike syncAddDevice, a changed stored device goes through insertUpdateDevice, and an equal
     * one is left unwritten. Both events are posted in every case, even when nothing was written.
     */
    private void syncBatchAddDevice(RoomDevice rd) {
        synchronized (mDeviceLock) {
            RoomDevice oldDevice = mDeviceBiz.getDeviceByUUID(rd.getDevice_uuid());
            if (oldDevice == null) {
                //不存在新添加的设备
                mDeviceBiz.insertDevice(rd);
            } else {
                if (!DeviceUtil.isEquals(rd, oldDevice)) {
                    mDeviceBiz.insertUpdateDevice(rd, oldDevice);
                }
            }
            EventBusUtils.post(new DeviceUpdateEvent(rd));
            EventBusUtils.post(new DeviceBatchAddedEvent(rd));
        }
    }

    /**
     * mdp设备删除事件
     *
     * @param deviceUUID
     */
    private void syncDeleteDevice(String deviceUUID) {
        // The stored copy is read before deletion so DeviceDeleteEvent carries the full device. An
        // unknown uuid writes nothing and posts nothing.
        synchronized (mDeviceLock) {
            RoomDevice oldDevice = mDeviceBiz.getDeviceByUUID(deviceUUID);
            if (oldDevice != null) {
                mDeviceBiz.deleteDevice(deviceUUID);
                EventBusUtils.post(new DeviceDeleteEvent(oldDevice));
                BHLog.i(TAG, "syncDeleteDevice post DeviceDeleteEvent! ");
            } else {
                BHLog.e(TAG, "syncDeleteDevice! Device is not exist! ");
            }
        }
    }

    /**
     * mdp设备状态更新事件解析
     *
     * @param updateStatus
     */
    private void syncUpdateDevice(UpdateDevStatus updateStatus) {
        // The pushed UpdateDevStatus is compared with the stored device through
        // DeviceUtil.isEquals. On a difference insertUpdateStatus returns the merged device, which
        // becomes the event payload.
        synchronized (mDeviceLock) {
            RoomDevice oldDevice = mDeviceBiz.getDeviceByUUID(updateStatus.getDevice_uuid());
            if (oldDevice == null || DeviceUtil.isEquals(updateStatus, oldDevice)) {
                BHLog.e(TAG, "syncUpdateDevice! Device is not exist or device info is not change! ");
            } else {
                RoomDevice roomDevice = mDeviceBiz.insertUpdateStatus(updateStatus, oldDevice);
                EventBusUtils.post(new DeviceUpdateEvent(roomDevice));
                BHLog.i(TAG, "syncUpdateDevice post DeviceUpdateEvent! ");
            }
        }
    }

    /**
     * mdp 设备上报事件解析
     *
     * @param status
     */
    private void syncReportDevice(ReportDevStatus status) {
        // Same pattern as syncUpdateDevice, but for reported status: insertReportStatus merges it
        // and DeviceReportEvent announces the result. Unknown devices and unchanged reports are
        // ignored.
        synchronized (mDeviceLock) {
            RoomDevice oldDevice = mDeviceBiz.getDeviceByUUID(status.getDevice_uuid());
            if (oldDevice == null || DeviceUtil.isEquals(status, oldDevice)) {
                BHLog.e(TAG, "syncReportDevice! Device is not exist or device info is not change! ");
            } else {
                RoomDevice roomDevice = mDeviceBiz.insertReportStatus(status, oldDevice);
                EventBusUtils.post(new DeviceReportEvent(roomDevice));
                BHLog.i(TAG, "syncReportDevice post DeviceReportEvent! ");
            }
        }
    }

    /**
     * Clears every stored device of the family, then queues a type-6 pull to refetch what remains.
     * ClearAllDeviceEvent with code 10 and the router id is posted only when rows were actually
     * deleted.
     */
    private void syncUnbindRouter(long familyId, long unbindRouterId) {
        synchronized (mDeviceLock) {
            boolean isChange = mDeviceBiz.deleteAllFamilyDevices(familyId);

            // Queuing does not block; the pull runs later on the worker thread, after this method
            // has released mDeviceLock.
            pullDeviceData(6);

            if (isChange) {
                EventBusUtils.post(new ClearAllDeviceEvent(10, unbindRouterId));
                BHLog.i(TAG, "syncUnbindRouter post ClearAllDeviceEvent! ");
            } else {
                BHLog.e(TAG, "syncUnbindRouter! Family has no Device! ");
            }
        }
    }

    /**
     * 绑定新路由，需要刷新家庭设备列表
     */
    private void syncBindRouter() {
        // The lock covers only the enqueue; the actual pull of type 7 happens later on the worker
        // thread.
        synchronized (mDeviceLock) {
            pullDeviceData(7);
        }
    }

    /**
     * Clears the family's stored devices after the current user was removed from it.
     * ClearAllDeviceEvent with code 11 is posted only when something was deleted.
     */
    private void syncDeleteMember(long familyId) {
        synchronized (mDeviceLock) {
            boolean isChanged = mDeviceBiz.deleteAllFamilyDevices(familyId);
            if (isChanged) {
                EventBusUtils.post(new ClearAllDeviceEvent(11));
                BHLog.i(TAG, "syncDeleteMember post ClearFamilyDeviceEvent! ");
            } else {
                BHLog.e(TAG, "syncDeleteMember! Family has no Device! ");
            }
        }

    }

    /**
     * Marks the pushed uuids as common devices in DeviceBiz; AddCommonDvEvent is posted only when
     * DeviceBiz reports a change.
     */
    private void syncAddCommon(SyncCommonDeviceResponse syncAddCommonBean) {
        List<String> uuidList = syncAddCommonBean.getList();
        synchronized (mDeviceLock) {
            boolean isChange = mDeviceBiz.insertDeviceCommon(uuidList);
            if (isChange) {
                EventBusUtils.post(new AddCommonDvEvent());
                BHLog.i(TAG, "syncAddCommon post DelCommonDvEvent! ");
            } else {
                BHLog.e(TAG, "syncAddCommon! Family has no common device! ");
            }
        }
    }

    /**
     * Removes the common mark from the pushed uuids; DelCommonDvEvent is posted only when
     * DeviceBiz reports a change.
     */
    private void syncDelCommon(SyncCommonDeviceResponse syncDelCommonBean) {
        List<String> uuidList = syncDelCommonBean.getList();
        synchronized (mDeviceLock) {
            boolean isChange = mDeviceBiz.removeDeviceCommon(uuidList);
            if (isChange) {
                EventBusUtils.post(new DelCommonDvEvent());
                BHLog.i(TAG, "syncDelCommon post DelCommonDvEvent! ");
            } else {
                BHLog.e(TAG, "syncDelCommon! Family has no common device! ");
            }
        }
    }

    /**
     * Lets a caller of pullDevicesList act after the fetched devices have been applied; it
     * receives the decoded list before filtering.
     */
    interface PullDevicesCallback {
        void onResult(List<RoomDevice> deviceList);
    }

    /**
     * Runs on the worker thread's looper, so pullAllDevicesByFamily is entered from one thread at
     * a time. Messages with other codes are ignored.
     */
    private class DeviceHandler extends Handler {

        DeviceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case EVENT_CMD_PULL_FAMILY_DEVICE:
                    int type = msg.arg1;
                    pullAllDevicesByFamily(type);
                    break;
            }
        }
    }

    @Override
    public PullState getPullDeviceState() {
        return mPullState;
    }

    @Override
    public void pullLatestDeviceList(int pullType) {
        pullDeviceData(pullType);
    }

    @Override
    public List<RoomDevice> getPadToAudioDevices() {
        return null;
    }

    @Override
    public void getDevStatusList(String type, int page, int pagesize, long device_id, String device_uuid, final ModelCallback<String> modelCallback) {
        GetDevStatusListRequest getDevStatusListRequest = new GetDevStatusListRequest();
        getDevStatusListRequest.setFamily_id(mFamilyId);
        getDevStatusListRequest.setDevice_id(device_id);
        getDevStatusListRequest.setDevice_uuid(device_uuid);
        getDevStatusListRequest.setType(type);
        getDevStatusListRequest.setPage(new GetDevStatusListRequest.Page(pagesize, page));
        GetDevStatusListRequest.QueryAction queryAction = new GetDevStatusListRequest.QueryAction();
        queryAction.start(getDevStatusListRequest, new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String deviceJson) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "getDevStatusList onSuccess!  deviceJson=" + deviceJson);
                    modelCallback.onResponse("dr_get_dev_status_list", deviceJson);
                } else {
                    BHLog.e(TAG, "getDevStatusList onFailed! errorCode=" + errorCode + ",errorMsg=" + errorMsg);
                    modelCallback.onFailure("dr_get_dev_status_list", errorCode, RemoteProxyHelper.getErrorMsg(errorCode));
                }
            }
        });
    }

    /**
     * Taking mDeviceLock makes a query wait for a write in progress, such as a full-list rewrite.
     * Before init() an empty list is returned.
     */
    @Override
    public List<RoomDevice> getDevicesByFamily() {
        //加锁自动同步到最新
        synchronized (mDeviceLock) {
            return mDeviceBiz == null ? new ArrayList<RoomDevice>() : mDeviceBiz.getDevicesByFamily(getFid());
        }
    }

    @Override
    public List<RoomDevice> getDevicesByRoom(long room_id) {
        //加锁自动同步到最新
        synchronized (mDeviceLock) {
            return mDeviceBiz == null ? new ArrayList<RoomDevice>() : mDeviceBiz.getDevicesByRoom(getFid(), room_id);
        }
    }

    @Override
    public List<RoomDevice> getDevicesByRoom(long familyId, long room_id) {
        //加锁自动同步到最新
        synchronized (mDeviceLock) {
            return mDeviceBiz == null ? new ArrayList<RoomDevice>() : mDeviceBiz.getDevicesByRoom(familyId, room_id);
        }
    }

    @Override
    public List<RoomDevice> getDevicesByRoom(long room_id, int device_category_id) {
        //加锁自动同步到最新
        synchronized (mDeviceLock) {
            mDeviceBiz.getDevicesByRoom(getFid(), room_id, device_category_id);
            return mDeviceBiz == null ? new ArrayList<RoomDevice>() : mDeviceBiz.getDevicesByRoom(getFid(), room_id, device_category_id);
        }
    }

    @Override
    public List<RoomDevice> getRoomVisibleDevices(long room_id) {
        //加锁自动同步到最新
        synchronized (mDeviceLock) {
            return mDeviceBiz == null ? new ArrayList<RoomDevice>() : mDeviceBiz.getRoomVisibleDevices(getFid(), room_id);
        }
    }

    @Override
    public List<RoomDevice> getDevicesByCategory(int device_category_id) {
        //加锁自动同步到最新
        synchronized (mDeviceLock) {
            return mDeviceBiz == null ? new ArrayList<RoomDevice>() : mDeviceBiz.getDevicesByCategory(getFid(), device_category_id);
        }
    }

    @Override
    public List<RoomDevice> getDevicesByCategory(long familyId, int device_category_id) {
        //加锁自动同步到最新
        synchronized (mDeviceLock) {
            return mDeviceBiz == null ? new ArrayList<RoomDevice>() : mDeviceBiz.getDevicesByCategory(familyId, device_category_id);
        }
    }

    @Override
    public List<RoomDevice> getDevicesByProductId(long familyId, String Product_Id) {
        //加锁自动同步到最新
        synchronized (mDeviceLock) {
            return mDeviceBiz == null ? new ArrayList<RoomDevice>() : mDeviceBiz.getDevicesProductId(familyId, Product_Id);
        }
    }

    /**
     * Returns null before init() or when no stored device has this uuid.
     */
    @Override
    public RoomDevice getDeviceByUUID(String deviceUUID) {
        synchronized (mDeviceLock) {
            return mDeviceBiz != null ? mDeviceBiz.getDeviceByUUID(deviceUUID) : null;
        }
    }

    @Override
    public RoomDevice getDeviceByID(long device_id) {
        synchronized (mDeviceLock) {
            return mDeviceBiz != null ? mDeviceBiz.getDeviceByID(device_id) : null;
        }
    }

    @Override
    public List<RoomDevice> getDeviceByUuidList(List<String> uuidList) {
        synchronized (mDeviceLock) {
            return mDeviceBiz.getDeviceByUuidList(uuidList);
        }
    }

    @Override
    @Deprecated
    public List<RoomDevice> getCanCloseDevice() {
        List<RoomDevice> roomDeviceList = getDevicesByFamily();
        List<RoomDevice> canOpenDeviceList = new ArrayList<>();
        if (roomDeviceList != null) {
            for (RoomDevice device : roomDeviceList) {
                String[] statusArr = DeviceUtil.getStatusArray(device);
                if (CanCloseDeviceType.canCloseCids.contains(device.getDevice_category_id())
                        && statusArr != null && "on".equals(statusArr[0])) {
                    if (isConnect(device)) {
                        canOpenDeviceList.add(device);
                    }
                }
            }
        }
        return canOpenDeviceList;
    }

    @Override
    public List<RoomDevice> getOfflineDevice() {
        List<RoomDevice> roomDeviceList = getDevicesByFamily();
        List<RoomDevice> offLineDeviceList = new ArrayList<>();
        if (roomDeviceList != null) {
            for (RoomDevice device : roomDeviceList) {
                if (DeviceUtil.deviceOffline(device)) {
                    offLineDeviceList.add(device);
                }
            }
        }
        return offLineDeviceList;
    }

    /**
     * 获取云端设备信息
     *
     * @param obj
     * @param modelCallback
     */
    @Override
    public void getRemoteDeviceBean(BaseGetDeviceInfoParams obj, final ModelCallback<RoomDevice> modelCallback) {
        String jsonParams = GsonUtil.objectToJson(obj, BaseGetDeviceInfoParams.class);
        GetDeviceInfoFromCloudRequest.QueryAction action = new GetDeviceInfoFromCloudRequest.QueryAction();

        action.start(jsonParams, new IModCallback<RoomDevice>() {
            @Override
            public void onResult(int errorCode, String errorMsg, RoomDevice response) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "getDeviceInfoJson onSuccess  roomDevice=" + response);
                    modelCallback.onResponse(action.getMethod(), response);
                } else {
                    BHLog.e(TAG, "getDeviceInfoJson onFailed! errorCode=" + errorCode + ",errorMsg=" + errorMsg);
                    modelCallback.onFailure(action.getMethod(), errorCode, RemoteProxyHelper.getErrorMsg(errorCode));
                }
            }
        });
    }

    /**
     * 获取家电端设备信息
     *
     * @param baseGetDeviceInfoParams
     * @param modelCallback
     */
    @Override
    public void getRemoteDeviceJson(BaseGetDeviceInfoParams baseGetDeviceInfoParams, final ModelCallback<String> modelCallback) {
        String jsonParams = GsonUtil.objectToJson(baseGetDeviceInfoParams, BaseGetDeviceInfoParams.class);
        GetDeviceInfoRequest.QueryAction action = new GetDeviceInfoRequest.QueryAction();

        action.start(jsonParams, new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String deviceJson) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "getDeviceInfoJson onSuccess!  deviceJson=" + deviceJson);
                    modelCallback.onResponse("dm_get_device_info", deviceJson);
                } else {
                    BHLog.e(TAG, "getDeviceInfoJson onFailed! errorCode=" + errorCode + ",errorMsg=" + errorMsg);
                    modelCallback.onFailure("dm_get_device_info", errorCode, RemoteProxyHelper.getErrorMsg(errorCode));
                }
            }
        });
    }

    @Override
    public List<RoomDevice> getCommonDeviceList() {
        List<RoomDevice> list = new ArrayList<>();
        synchronized (mDeviceBiz) {
            List<RoomDevice> tempList = mDeviceBiz.getCommonDevicesByFamily(getFid());
            if (tempList == null || tempList.size() == 0) {
                return list;
            }
            list.clear();
            list.addAll(tempList);
            return list;
        }
    }

    @Override
    public CommonDeviceBean getCommonDevice(String uuid) {
        synchronized (mCommonLock) {
            CommonDvEntity entity = mCommonBiz.queryCommonEntity(uuid);
            if (entity == null) {
                return null;
            } else {
                return packCommonDeviceBean(entity);
            }
        }
    }

    @Override
    public CommonDeviceBean getCommonDevice(long common_id) {
        synchronized (mCommonLock) {
            CommonDvEntity entity = mCommonBiz.queryCommonEntity(common_id);
            if (entity == null) {
                return null;
            } else {
                return packCommonDeviceBean(entity);
            }
        }
    }

    @Override
    public boolean syncDeviceToLocal(RoomDevice rd) {
        if (rd == null) {
            return false;
        }
        boolean isUpdate = false;
        if (rd.getFamily_id() == getFid()) {
            synchronized (mDeviceLock) {
                RoomDevice oldDevice = mDeviceBiz.getDeviceByUUID(rd.getDevice_uuid());
                if (oldDevice == null || DeviceUtil.isEquals(rd, oldDevice)) {
                    BHLog.e(TAG, "syncDeviceToLocal! Device is not exist or device info is not change! ");
                } else {
                    mDeviceBiz.insertDevice(rd);
                    isUpdate = true;
                    EventBusUtils.post(new DeviceReportEvent(rd));
                    BHLog.i(TAG, "syncDeviceToLocal post DeviceReportEvent! ");
                }
            }
        }
        return isUpdate;
    }

    @Override
    public void addDevice(BaseAddDeviceParams baseAddDeviceParams, final ModelCallback<RoomDevice> modelCallback) {

        int deviceStatus = baseAddDeviceParams.getDevice_access_type();
        BHLog.i(TAG, "addDevice device_access_type " + deviceStatus);
        if (deviceStatus == 0 || deviceStatus == 5 || deviceStatus == 2) {
            addDeviceToPanel(baseAddDeviceParams, modelCallback);
        } else {
            bindDeviceToCloud(baseAddDeviceParams, modelCallback);
        }
    }

    /**
     * Requires a connected cloud channel and an active cloud login. Without them it shows the
     * network toast and returns before sending, without calling modelCallback. On success the
     * returned device is stored and announced before the callback runs.
     */
    private void bindDeviceToCloud(final BaseAddDeviceParams params, final ModelCallback<RoomDevice> modelCallback) {
        RemoteProxy remoteProxy = RemoteProxy.getInstance();
        if (!remoteProxy.isConnected(RemoteProxy.REMOTE_CLOUD)
                || !LoginManager.getInstance().isCloudLogin()) {
            BHLog.e(TAG, "cloud connect " + remoteProxy.isConnected(RemoteProxy.REMOTE_CLOUD) + " cloud login " + LoginManager.getInstance().isCloudLogin());
            ToastUtil.toastError(R.string.op_fail_check_internet);
            return;
        }
        String jsonParams = new GsonBuilder().disableHtmlEscaping().create().toJson(params);
        BindDeviceRequest.QueryAction action = new BindDeviceRequest.QueryAction();
        action.start(jsonParams, new IModCallback<RoomDevice>() {
            @Override
            public void onResult(int errorCode, String errorMsg, RoomDevice deviceBean) {
                if (errorCode == 0 && deviceBean != null) {
                    BHLog.i(TAG, "addDevice onSuccess! ");
                    // The returned device takes its access type from the request parameters before
                    // it is stored.
                    deviceBean.setDevice_access_type(params.getDevice_access_type());
                    synchronized (mDeviceLock) {
                        mDeviceBiz.insertDevice(deviceBean);
                        EventBusUtils.post(new DeviceAddedEvent(deviceBean));
                    }
                    modelCallback.onResponse(action.getMethod(), deviceBean);
                } else {
                    BHLog.e(TAG, "addDevice onFailed! err=" + errorCode + ",errorMsg=" + errorMsg);
                    modelCallback.onFailure(action.getMethod(), errorCode, RemoteProxyHelper.getErrorMsg(errorCode));
                }
            }
        });
    }

    /**
     * Sends the add through the control action. A success with a device stores it, posts
     * DeviceAddedEvent and then calls back.
     */
    private void addDeviceToPanel(final BaseAddDeviceParams params, final ModelCallback<RoomDevice> modelCallback) {
        String jsonParams = new Gson().toJson(params);
        AddDeviceRequest.ControlQueryAction action = new AddDeviceRequest.ControlQueryAction();
        action.start(1, jsonParams, new IModCallback<RoomDevice>() {
            @Override
            public void onResult(int errCode, String errMsg, RoomDevice temp) {
                if (errCode == 0 && temp != null) {
                    BHLog.i(TAG, "addDevice onSuccess! ");
                    synchronized (mDeviceLock) {
                        mDeviceBiz.insertDevice(temp);
                        EventBusUtils.post(new DeviceAddedEvent(temp));
                    }
                    modelCallback.onResponse(action.getMethod(), temp);
                } else {
                    BHLog.e(TAG, "addDevice onFailed! err=" + errCode + ",errorMsg=" + errMsg);
                    // One failure counts as success: for category 7 with error -83005, a returned
                    // device is still stored, announced and passed to onResponse. Every other
                    // failure goes to onFailure with a mapped message.
                    if (params.getDevice_category_id() == 7 && errCode == -83005 && temp != null) {
                        mDeviceBiz.insertDevice(temp);
                        EventBusUtils.post(new DeviceAddedEvent(temp));
                        modelCallback.onResponse(action.getMethod(), temp);
                    } else {
                        modelCallback.onFailure(action.getMethod(), errCode, RemoteProxyHelper.getErrorMsg(errCode));
                    }
                }
            }
        });
    }

    private void addDeviceToRouter(final BaseAddDeviceParams params, final ModelCallback<RoomDevice> modelCallback) {
        String jsonParams = new Gson().toJson(params);
        AddDeviceRequest.RouterQueryAction action = new AddDeviceRequest.RouterQueryAction();
        action.start(6, jsonParams, new IModCallback<RoomDevice>() {
            @Override
            public void onResult(int errCode, String errMsg, RoomDevice temp) {
                if (errCode == 0 && temp != null) {
                    BHLog.i(TAG, "addDevice onSuccess! ");
                    synchronized (mDeviceLock) {
                        mDeviceBiz.insertDevice(temp);
                        EventBusUtils.post(new DeviceAddedEvent(temp));
                    }
                    modelCallback.onResponse(action.getMethod(), temp);
                } else {
                    BHLog.e(TAG, "addDevice onFailed! err=" + errCode + ",errorMsg=" + errMsg);
                    if (params.getDevice_category_id() == 7 && errCode == -83005 && temp != null) {
                        mDeviceBiz.insertDevice(temp);
                        EventBusUtils.post(new DeviceAddedEvent(temp));
                        modelCallback.onResponse(action.getMethod(), temp);
                    } else {
                        modelCallback.onFailure(action.getMethod(), errCode, RemoteProxyHelper.getErrorMsg(errCode));
                    }
                }
            }
        });
    }

    @Override
    public void addCtrlDeviceAbort(String parent_uuid, long family_id, long room_id, String pid, final ModelCallback modelCallback) {
        AddCtrlDeviceAbortRequest addCtrlDeviceAbortRequest = new AddCtrlDeviceAbortRequest();
        addCtrlDeviceAbortRequest.setParent_uuid(parent_uuid);
        addCtrlDeviceAbortRequest.setFamily_id(family_id);
        addCtrlDeviceAbortRequest.setRoom_id(room_id);
        addCtrlDeviceAbortRequest.setPid(pid);
        AddCtrlDeviceAbortRequest.QueryAction addCtrlDeviceAbortQueryAction = new AddCtrlDeviceAbortRequest.QueryAction();
        addCtrlDeviceAbortQueryAction.start(1,
                addCtrlDeviceAbortRequest, new IModCallback<NoMsgResponse>() {
                    @Override
                    public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                        BHLog.i(TAG, "addCtrlDeviceAbort errorCode " + errorCode + " errorMsg "
                                + errorMsg);
                        if (errorCode == 0) {
                            modelCallback.onResponse(addCtrlDeviceAbortRequest.getRequestMethod(), null);
                        } else {
                            modelCallback.onFailure(addCtrlDeviceAbortRequest.getRequestMethod(),
                                    errorCode, errorMsg);
                        }
                    }
                });
    }

    @Override
    public List<RoomDevice> getDevicesByParentUuid(String parentUuid) {
        synchronized (mDeviceBiz) {
            List<RoomDevice> roomDeviceList = getDevicesByFamily();
            List<RoomDevice> resultList = new ArrayList<>();
            VirtualAttrBean attrBean;
            String strParentId;
            for (RoomDevice device : roomDeviceList) {
                attrBean = device.decodeAttributeAlways(VirtualAttrBean.class);
                if (attrBean != null) {
                    strParentId = attrBean.getParent_id();
                    // TextUtils.equals is null-safe, so a null parentUuid matches devices whose
                    // parent id is also null.
                    if (TextUtils.equals(strParentId, parentUuid)) {
                        resultList.add(device);
                    }
                }
            }
            return resultList;
        }
    }

    @Override
    public void batchCfgNet(String deviceUuid, final ModelCallback modelCallback) {
        DmBatchCfgNetRequest request = new DmBatchCfgNetRequest();
        request.setFamily_id(getFid());
        request.setUser_id(getUid());
        request.setPanel_uuid(deviceUuid);
        DmBatchCfgNetRequest.QueryAction queryAction = new DmBatchCfgNetRequest.QueryAction();
        queryAction.start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                BHLog.i(TAG, "batchCfgNet errorCode " + errorCode + " errorMsg "
                        + errorMsg);
                if (errorCode == 0) {
                    modelCallback.onResponse(request.getRequestMethod(), null);
                } else {
                    modelCallback.onFailure(request.getRequestMethod(),
                            errorCode, errorMsg);
                }
            }
        });

    }

    @Override
    public void stopBatchCfgNet(String deviceUuid, final ModelCallback modelCallback) {
        DmBatchStopCfgNetRequest request = new DmBatchStopCfgNetRequest();
        request.setFamily_id(getFid());
        request.setUser_id(getUid());
        request.setPanel_uuid(deviceUuid);
        DmBatchStopCfgNetRequest.QueryAction queryAction = new DmBatchStopCfgNetRequest.QueryAction();
        queryAction.start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse response) {
                BHLog.i(TAG, "stopBatchCfgNet errorCode " + errorCode + " errorMsg "
                        + errorMsg);
                if (errorCode == 0) {
                    modelCallback.onResponse(request.getRequestMethod(), null);
                } else {
                    modelCallback.onFailure(request.getRequestMethod(),
                            errorCode, errorMsg);
                }
            }
        });

    }

    /**
     * 按设备接入类型删除设备
     *
     * @param baseDeleteDeviceParams
     * @param modelCallback
     */
    @Override
    public void deleteDevice(BaseDeleteDeviceParams baseDeleteDeviceParams, ModelCallback<RoomDevice> modelCallback) {
        int deviceStatus = baseDeleteDeviceParams.getDevice_access_type();
        switch (deviceStatus) {
            case 0:
            case 5:
                int centralType = FamilyModel.getInstance().getCurrentFamilyCentralType();
                BHLog.d(TAG, "deleteDevice  centralType=" + centralType);
                if (centralType == 1) {
                    deleteDeviceFromCloud(baseDeleteDeviceParams, modelCallback);
                } else {
                    //路由器的方式
                    deleteDeviceFromRouter(baseDeleteDeviceParams, modelCallback);
                }
                break;
            case 1:
            case 2:
            case 3:
                unbindDeviceFromCloud(baseDeleteDeviceParams, modelCallback);
                break;
            // Any other access type sends no request and never calls modelCallback.
            default:
                break;
        }
    }

    /**
     * On success the device is removed locally, DeviceDeleteEvent is posted and the callback
     * receives the removed device.
     */
    private void deleteDeviceFromCloud(BaseDeleteDeviceParams baseDeleteDeviceParams, final ModelCallback<RoomDevice> modelCallback) {
        DelDeviceRequest.ControlQueryAction action = new DelDeviceRequest.ControlQueryAction();
        String jsonParams = new Gson().toJson(baseDeleteDeviceParams);
        BHLog.i(TAG, "deleteFromCloudNew begin! ");
        action.start(1, jsonParams, new IModCallback<RoomDevice>() {
            @Override
            public void onResult(int errCode, String errMsg, RoomDevice roomDevice) {
                if (errCode == 0) {
                    BHLog.i(TAG, "deleteDevice onSuccess! ");
                    // The stored copy is read before deletion so the event and callback can carry
                    // the full device. When it was not stored, a device holding only the uuid is
                    // returned instead.
                    RoomDevice dd = mDeviceBiz.getDeviceByUUID(baseDeleteDeviceParams.getDevice_uuid());
                    synchronized (mDeviceLock) {
                        mDeviceBiz.deleteDevice(baseDeleteDeviceParams.getDevice_uuid());
                    }
                    if (dd == null) {      //创建临时设备返回
                        dd = new RoomDevice(baseDeleteDeviceParams.getDevice_uuid());
                    }
                    DeviceDeleteEvent event = new DeviceDeleteEvent(dd);
                    EventBusUtils.post(event);
                    modelCallback.onResponse(action.getMethod(), dd);
                } else {
                    BHLog.e(TAG, "deleteDevice callback failed! errcode:" + errCode + " msg:" + RemoteProxyHelper.getErrorMsg(errCode));
                    modelCallback.onFailure(action.getMethod(), errCode, RemoteProxyHelper.getErrorMsg(errCode));
                }
            }
        });
    }

    /**
     * Unbinds through the cloud action; the local removal, event and callback payload follow the
     * same steps as deleteDeviceFromCloud.
     */
    private void unbindDeviceFromCloud(final BaseDeleteDeviceParams baseDeleteDeviceParams, final ModelCallback<RoomDevice> modelCallback) {
        DelDeviceRequest.CloudQueryAction action = new DelDeviceRequest.CloudQueryAction();
        String jsonParams = new Gson().toJson(baseDeleteDeviceParams);
        BHLog.i(TAG, "deleteFromCloud begin! ");
        action.start(jsonParams, new IModCallback<RoomDevice>() {
            @Override
            public void onResult(int errCode, String errMsg, RoomDevice temp) {
                if (errCode == 0) {
                    BHLog.i(TAG, "deleteDevice onSuccess! ");
                    RoomDevice dd = mDeviceBiz.getDeviceByUUID(baseDeleteDeviceParams.getDevice_uuid());
                    synchronized (mDeviceLock) {
                        mDeviceBiz.deleteDevice(baseDeleteDeviceParams.getDevice_uuid());
                    }
                    if (dd == null) {      //创建临时设备返回
                        dd = new RoomDevice(baseDeleteDeviceParams.getDevice_uuid());
                    }
                    DeviceDeleteEvent event = new DeviceDeleteEvent(dd);
                    EventBusUtils.post(event);
                    modelCallback.onResponse(action.getMethod(), dd);
                } else {
                    BHLog.e(TAG, "deleteDevice callback failed! errcode:" + errCode + " msg:" + RemoteProxyHelper.getErrorMsg(errCode));
                    modelCallback.onFailure(action.getMethod(), errCode, RemoteProxyHelper.getErrorMsg(errCode));
                }
            }
        });
    }

    @Deprecated
    private void deleteDeviceFromRouter(final BaseDeleteDeviceParams baseDeleteDeviceParams, final ModelCallback<RoomDevice> modelCallback) {
        DelDeviceRequest.RouterQueryAction action = new DelDeviceRequest.RouterQueryAction();
        String jsonParams = new Gson().toJson(baseDeleteDeviceParams);
        BHLog.i(TAG, "deleteFromRouter begin! ");
        action.start(6, jsonParams, new IModCallback<RoomDevice>() {
            @Override
            public void onResult(int errCode, String errMsg, RoomDevice temp) {
                if (errCode == 0) {
                    BHLog.i(TAG, "deleteDevice onSuccess! ");
                    RoomDevice dd = mDeviceBiz.getDeviceByUUID(baseDeleteDeviceParams.getDevice_uuid());
                    synchronized (mDeviceLock) {
                        mDeviceBiz.deleteDevice(baseDeleteDeviceParams.getDevice_uuid());
                    }
                    if (dd == null) {      //创建临时设备返回
                        dd = new RoomDevice(baseDeleteDeviceParams.getDevice_uuid());
                    }
                    DeviceDeleteEvent event = new DeviceDeleteEvent(dd);
                    EventBusUtils.post(event);
                    modelCallback.onResponse(action.getMethod(), dd);
                } else {
                    BHLog.e(TAG, "deleteDevice callback failed! errcode:" + errCode + " msg:" + RemoteProxyHelper.getErrorMsg(errCode));
                    modelCallback.onFailure(action.getMethod(), errCode, RemoteProxyHelper.getErrorMsg(errCode));
                }
            }
        });
    }

    @Override
    public void updateDevice(UpdateDeviceParams baseUpdateDeviceParams, final ModelCallback<RoomDevice> modelCallback) {
        int deviceStatus = baseUpdateDeviceParams.getDevice_access_type();
        BHLog.i(TAG, "updateDevice    device_access_type===" + deviceStatus);
        final UpdateCloudDeviceParams cloudDeviceParams = new UpdateCloudDeviceParams();
        cloudDeviceParams.setFamily_id(baseUpdateDeviceParams.getFamily_id());
        List<UpdateDeviceParams> list = new ArrayList<>();
        list.add(baseUpdateDeviceParams);
        cloudDeviceParams.setList(list);
        String jsonParams = new Gson().toJson(cloudDeviceParams);
        AsyncQuery<RenameDeviceRequest, RenameDevicesResponse> action = new RenameDeviceRequest.CloudQueryAction();
        BHLog.i(TAG, "updateDevice=====>" + jsonParams);
        action.start(jsonParams, new IModCallback<RenameDevicesResponse>() {
            @Override
            public void onResult(int errCode, String errMsg, RenameDevicesResponse renameDevices) {
                // Success needs a non-empty returned list; an empty one is reported as failure
                // with the received error code.
                if (errCode == 0 && renameDevices != null && renameDevices.getList() != null && renameDevices.getList().size() > 0) {
                    BHLog.i(TAG, "syncUpdateDevice  success!");
                    synchronized (mDeviceLock) {
                        if (cloudDeviceParams != null && cloudDeviceParams.getList() != null && cloudDeviceParams.getList().size() > 0) {
                            UpdateDeviceParams updateDeviceParams = cloudDeviceParams.getList().get(0);
                            String deviceUUid = updateDeviceParams.getDevice_uuid();
                            // The local copy is updated from the request, not from the server's
                            // reply. isSyn is false when the device is no longer stored; the event
                            // then carries whatever getDeviceByUUID returns, which may be null.
                            boolean isSyn = mDeviceBiz.updateDevice(deviceUUid, updateDeviceParams.getDevice_name(), GsonUtil.jsonObj2Str(updateDeviceParams.getAttribute()));
                            EventBusUtils.post(new DeviceUpdateEvent(getDeviceByUUID(deviceUUid)));
                            if (!isSyn) {
                                BHLog.e(TAG, "syncUpdateDevice  failed! device=" + deviceUUid + ", 已经被删除,检查log是否有dm_del_device消息！");
                            }
                        }
                    }
                    // The callback receives the first item of the server's list.
                    modelCallback.onResponse("dm_update_device", renameDevices.getList().get(0));
                } else {
                    BHLog.e(TAG, "syncUpdateDevice callback failed! err:" + errCode);
                    modelCallback.onFailure("dm_update_device", errCode, RemoteProxyHelper.getErrorMsg(errCode));
                }
            }
        });
    }

    @Override
    public void moveDevice(MoveDeviceParams moveDeviceParams, final ModelCallback<List<MoveDeviceBean>> modelCallback) {
        MoveDevicesRequest request = new MoveDevicesRequest();
        request.setUser_id(moveDeviceParams.getUser_id());
        request.setFamily_id(moveDeviceParams.getFamily_id());
        request.setRoom_id(moveDeviceParams.getRoom_id());
        request.setDevice_uuid(moveDeviceParams.getDevice_uuid());
        MoveDevicesRequest.QueryAction action = new MoveDevicesRequest.QueryAction();
        action.start(request, new IModCallback<MoveDevicesResponse>() {
            @Override
            public void onResult(int errCode, String errMsg, MoveDevicesResponse response) {
                if (errCode == 0 && response != null) {
                    BHLog.e(TAG, "syncUpdateDevice  success!");
                    List<MoveDeviceBean> moveList = response.getList();
                    synchronized (mDeviceLock) {
                        mDeviceBiz.moveDevice(moveList);
                    }
                    EventBusUtils.post(new DeviceMovedEvent(request.getRoom_id(), request.getDevice_uuid()));
                    modelCallback.onResponse("dm_move_devices", moveList);
                } else {
                    BHLog.e(TAG, "syncUpdateDevice callback failed! err:" + errCode);
                    modelCallback.onFailure("dm_move_devices", errCode, RemoteProxyHelper.getErrorMsg(errCode));
                }
            }
        });
    }

    @Override
    public void addCommonDevice(long familyId, long userId, final List<String> uuidList, final ModelCallback callback) {
        AddCommonDeviceRequest request = new AddCommonDeviceRequest();
        request.setFamily_id(familyId);
        request.setUser_id(userId);
        request.setList(uuidList);
        AddCommonDeviceRequest.QueryAction action = new AddCommonDeviceRequest.QueryAction();
        action.start(request, new IModCallback<GetCommonDeviceResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, GetCommonDeviceResponse response) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "addCommonDevice onSuccess");
                    List<CommonDvEntity> dbList = packDbEntityList(response);
                    synchronized (mDeviceLock) {
                        mDeviceBiz.insertDeviceCommon(uuidList);
                    }
                    callback.onResponse(request.getRequestMethod(), dbList);
                } else {
                    BHLog.e(TAG, "addCommonDevice onError errorCode=" + errorCode);
                    callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void delCommonDevice(long familyId, long userId, final List<String> uuidList, final ModelCallback callback) {
        DelCommonDeviceRequest request = new DelCommonDeviceRequest();
        request.setFamily_id(familyId);
        request.setUser_id(userId);
        request.setList(uuidList);
        DelCommonDeviceRequest.QueryAction action = new DelCommonDeviceRequest.QueryAction();
        action.start(request, new IModCallback<SyncDelCommonBean>() {
            @Override
            public void onResult(int errorCode, String errorMsg, SyncDelCommonBean response) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "delCommonDevice onSuccess");
                    synchronized (mDeviceLock) {
                        mDeviceBiz.removeDeviceCommon(uuidList);
                    }
                    callback.onResponse(request.getRequestMethod(), response);
                } else {
                    BHLog.e(TAG, "delCommonDevice onError errorCode=" + errorCode);
                    callback.onFailure(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }


    @NonNull
    private CommonDeviceBean packCommonDeviceBean(CommonDvEntity entity) {
        CommonDeviceBean bean;
        RoomDevice room = mDeviceBiz.getDeviceByUUID(entity.getDevice_uuid());
        if (room == null) {
            BHLog.e(TAG, "packCommonDeviceBean roomDevice not find uuid " + entity.getDevice_uuid());
            bean = null;
        } else {
            bean = new CommonDeviceBean();
            bean.setDevice_uuid(entity.getDevice_uuid());
            bean.setRoomDevice(room);
        }
        return bean;
    }

    /**
     * Turns each response entry into a CommonDvEntity, using the family id from the response and
     * the uuid from the entry's content. A null response or list yields an empty list.
     */
    private List<CommonDvEntity> packDbEntityList(GetCommonDeviceResponse response) {
        List<CommonDvEntity> dbList = new ArrayList<>();
        if (response == null || response.getList() == null) {
            return dbList;
        }
        List<GetCommonDeviceResponse.GetCommonDeviceResponseEntity> list = response.getList();
        if (list != null) {
            for (GetCommonDeviceResponse.GetCommonDeviceResponseEntity entity : list) {
                CommonDvEntity dbEntity = new CommonDvEntity();
                dbEntity.setFamily_id(response.getFamily_id());
                dbEntity.setCommon_id(entity.getCommon_id());
                dbEntity.setDevice_uuid(entity.getContent().getDevice_uuid());
                dbEntity.setApp_visible(entity.getApp_visible());
                dbEntity.setOrder(entity.getOrder());
                dbList.add(dbEntity);
            }
        }
        return dbList;
    }

    /**
     * Maps pull types 1 to 8 to labels for log lines; any other value gives "unknow".
     */
    private String getTypeName(int type) {
        String result = "unknow";
        switch (type) {
            case 1:
                result = TYPE_CLOUD_LOGIN_NAME;
                break;
            case 2:
                result = TYPE_ROUTER_LOGIN_NAME;
                break;
            case 3:
                result = TYPE_CHANGE_FAMILY_NAME;
                break;
            case 4:
                result = TYPE_ROUTER_ONLINE_NAME;
                break;
            case 5:
                result = TYPE_MANUAL_REPULL_NAME;
                break;
            case 6:
                result = TYPE_ROUTER_UNBIND_NAME;
                break;
            case 7:
                result = TYPE_ROUTER_BIND_NAME;
                break;

            case 8:
                result = TYPE_BATCH_ADD_DEVICE_NAME;
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * True only when the device is non-null, its attribute decodes to BaseAttrBean, and its
     * connectivity equals "online".
     */
    private boolean isConnect(RoomDevice d) {
        boolean ret = false;
        if (d != null) {
            BaseAttrBean baseAttrBean = d.decodeAttributeAlways(BaseAttrBean.class);
            if (baseAttrBean != null) {
                String connectivity = baseAttrBean.getConnectivity();
                ret = TextUtils.equals(connectivity, "online");
            }
        }
        return ret;
    }

    /**
     * 第一次创建逸云设备
     */
    private void createEasyCloudFolder() {
        if (DeviceModel.getInstance().firstCreateEasyCloudFolder){
            List<RoomDevice> deviceList = new DeviceManager().getDevicesByFamily();
            List<RoomDevice> easyCeoudList = new ArrayList<>();
            for (RoomDevice roomDevice : deviceList){
                if (roomDevice.getBusiness_id() == 18){
                    easyCeoudList.add(roomDevice);
                }
            }
            FolderCreator.createFolderByRoomDevice("逸云设备",easyCeoudList);//创建文件夹
            DeviceModel.getInstance().firstCreateEasyCloudFolder = false;
        }
    }

    /**
     * Tells listeners that the membership of this family changed.
     */
    private void syncFamilyManage(long familyId) {
        //家庭管理状态变化 消息通知
        EventBusUtils.post(new SyncFamilyManageEvent(familyId));
    }
}
