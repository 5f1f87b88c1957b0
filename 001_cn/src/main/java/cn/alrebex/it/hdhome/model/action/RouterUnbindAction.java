/*
 * Unbinds a router from the current family in the cloud and then refreshes the local family data,
 * as a chain of messages on a private HandlerThread. The cloud unbind, a logout step that only
 * queues the next message, and a family fetch each run on the worker thread. Each success queues
 * the next step through mHandler. After the family is saved to the database, a ClearAllDeviceEvent
 * is posted and the caller is told; any failure reports a tag and code instead. Both endings call
 * the callback directly, with no post to another thread, and then quit the worker thread.
 */
package cn.alrebex.it.hdhome.model.action;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.family.request.CloudUnbindRouterRequest;
import cn.alrebex.it.hdhome.protocol.family.request.GetFamilyInfoFromNetworkRequest;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.event.ClearAllDeviceEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;

/**
 * 解绑路由器
 *
 */
public class RouterUnbindAction {

    private static final String TAG = RouterUnbindAction.class.getSimpleName();
    private static final String ROUTER_UNBIND_THREAD = "router_unbind_thread";

    /**
     * Step codes in run order: cloud unbind, logout, family refresh.
     */
    private static final int EVENT_CMD_UNBIND_CLOUD = 1;
    private static final int EVENT_CMD_LOGOUT_ROUTER = 2;
    private static final int EVENT_CMD_GET_FAMILY_INFO = 3;

    private HandlerThread mWorkerThread;
    private RouterUnbindAction.ProcessHandler mHandler;

    private IUnbindRouterCallBack mCallBack;

    private String mRouterUUID;

    /**
     * Set by the cloud step; the family refresh reads the last family id again and does not use
     * this field.
     */
    private long mFamilyId;

    public interface IUnbindRouterCallBack {
        void onSuccess(Object t);
        void onFailed(String tag, int code, String message);
    }

    /**
     * Each call starts a new worker thread and overwrites mRouterUUID and mCallBack, so one
     * instance should run one unbind at a time.
     */
    public void unbindRouter(String routerUUid, IUnbindRouterCallBack callBack) {
        mRouterUUID = routerUUid;
        mWorkerThread = new HandlerThread(ROUTER_UNBIND_THREAD);
        mWorkerThread.start();
        mHandler = new RouterUnbindAction.ProcessHandler(mWorkerThread.getLooper());
        mCallBack = callBack;

        mHandler.sendEmptyMessage(EVENT_CMD_UNBIND_CLOUD);
    }

    /**
     * Failure tag for the cloud step; the fetch step uses the request's getRequestMethod()
     * instead.
     */
    public static final String TAG_UNBIND_CLOUD = "unbind_to_cloud";

    /**
     * 云端解绑
     *
     */
    private void unbindRouterToCloud() {
        BHLog.i(TAG, "Unbind router 3 unbindRouterToCloud  Cloud begin!");

        // The family is the last one used by the last logged-in user, read when this step runs.
        long userId = UserModel.getInstance().getLastUserId();
        mFamilyId = FamilyModel.getInstance().getLastFamilyId(userId);

        CloudUnbindRouterRequest request = new CloudUnbindRouterRequest();
        request.setFamily_id(mFamilyId);
        request.setRouter_uuid(mRouterUUID);

        CloudUnbindRouterRequest.QueryAction queryAction = new CloudUnbindRouterRequest.QueryAction();
        queryAction.start(request, new IModCallback<NoMsgResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, NoMsgResponse noMsgResponse) {
                if (errorCode == 0) {
                    // The device list pull is started right after the cloud unbind succeeds,
                    // before the logout step is queued.
                    new DeviceManager().pullLatestDeviceList(6);
                    BHLog.i(TAG, "Unbind router 1 unbindRouterToCloud  【cloud】onSuccess 云平台解绑成功！");
                    mHandler.sendEmptyMessage(EVENT_CMD_LOGOUT_ROUTER);
                }else {
                    BHLog.e(TAG, "Unbind router 1 unbindRouterToCloud  onError =" + errorCode + ",msg=" + errorMsg);
                    onFailed(TAG_UNBIND_CLOUD, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 退出登录到本地操作
     *
     */
    private void loginOutRouter() {
        BHLog.i(TAG, "Unbind router 2 loginOutRouter begin!");

        // 重新拉取家庭信息：更新数据库
        mHandler.sendEmptyMessage(EVENT_CMD_GET_FAMILY_INFO);
    }

    /**
     * 从云平台获取家庭信息
     *
     */
    private void getFamilyFromCloud() {
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);

        GetFamilyInfoFromNetworkRequest request = new GetFamilyInfoFromNetworkRequest();
        request.setFamily_id(familyId);

        final GetFamilyInfoFromNetworkRequest.QueryAction queryAction
                = new GetFamilyInfoFromNetworkRequest.QueryAction();
        queryAction.start(1, request, new IModCallback<FamilyBean>() {
            @Override
            public void onResult(int errorCode,String errorMsg, FamilyBean familyBean) {
                if (errorCode == 0) {
                    BHLog.i(TAG, "getFamilyFromCloud onSuccess familyBean=" + familyBean);
                    if (familyBean != null) {
                        // Saved under the userId read at the start of this step, so the family
                        // stays tied to the user it was fetched for.
                        FamilyModel.getInstance().insertOrUpdateFamilyInDb(userId, familyBean);
                        onSuccess();
                    }else {
                        // A zero code with a null bean fails with the fixed code -91022, so the
                        // caller never sees code 0 reported as a failure.
                        onFailed(request.getRequestMethod(), -91022, errorMsg);
                    }
                }else {
                    onFailed(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * onSuccess Callback
     *
     */
    private void onSuccess() {
        // 通知清理设备列表
        EventBusUtils.post(new ClearAllDeviceEvent());

        // The ClearAllDeviceEvent is posted before the callback runs; success carries no data, so
        // the caller receives null.
        if (mCallBack != null){
            mCallBack.onSuccess(null);
        }
        // Quitting drops any messages still queued on the worker thread and ends the run.
        if (mWorkerThread != null){
            mWorkerThread.quit();
        }
    }

    /**
     * onFailed callback
     *
     */
    private void onFailed(String tag, int code, String message) {
        // Called directly on the thread that delivers the network result, with no post to another
        // thread.
        if (mCallBack != null){
            mCallBack.onFailed(tag, code, message);
        }
        if (mWorkerThread != null){
            mWorkerThread.quit();
        }
    }

    /**
     * 业务处理Handler
     *
     */
    private class ProcessHandler extends Handler {
        ProcessHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case EVENT_CMD_UNBIND_CLOUD:
                    unbindRouterToCloud();
                    break;
                case EVENT_CMD_LOGOUT_ROUTER:
                    loginOutRouter();
                    break;
                case EVENT_CMD_GET_FAMILY_INFO:
                    getFamilyFromCloud();
                    break;
                default:
                    break;
            }
        }
    }
}
