/*
 * Joins the current user to a family in two cloud steps, run in order on a private HandlerThread.
 * The first step creates a member record for the family id with the given code. The second step
 * fetches that family's details. Each network result sends the next step back to the worker
 * handler as a message, so the steps never overlap and the fetch only starts after the first step
 * succeeds. On success the fetched family is saved to the local database for the last user and
 * handed to the caller. Any failure stops the flow, and both endings go through
 * ThreadManager.postUITask and then quit the worker thread.
 */
package cn.alrebex.it.hdhome.model.action;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.family.request.CreateMemberOnCloudRequest;
import cn.alrebex.it.hdhome.protocol.family.request.GetFamilyInfoFromNetworkRequest;
import cn.alrebex.it.hdhome.protocol.family.response.CreateMemberOnCloudResponse;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

/**
 * 加入家庭
 */
public class JoinFamilyAction {

    private static final String TAG = JoinFamilyAction.class.getSimpleName();
    private static final String THREAD_NAME = "join_family_thread";

    /**
     * Message codes for the two steps; ProcessHandler maps each code to its method.
     */
    private static final int EVENT_CMD_CREATE_MEMBER = 1;
    private static final int EVENT_CMD_GET_FAMILY_INFO = 2;

    private HandlerThread mWorkerThread;
    private ProcessHandler mHandler;

    private ICallBack mCallBack;

    /**
     * Inputs kept from joinFamily, because the handler only receives empty messages and must read
     * them from these fields on the worker thread.
     */
    private long mFamilyId;
    private String mCode;
    private FamilyBean mFamilyBean;

    /**
     * Every call starts a new worker thread and overwrites the shared fields, so a second call
     * before the first one ends changes what the first flow's later steps read and which thread
     * they quit.
     */
    public void joinFamily(long familyId, String code, ICallBack callBack) {
        BHLog.i(TAG, "joinFamily start join a family");
        mWorkerThread = new HandlerThread(THREAD_NAME);
        mWorkerThread.start();

        mHandler = new ProcessHandler( mWorkerThread.getLooper());

        mCallBack = callBack;
        mFamilyId = familyId;
        mCode = code;

        // Only step one is queued here; step two is queued by step one's success callback.
        mHandler.sendEmptyMessage(EVENT_CMD_CREATE_MEMBER);
    }

    /**
     * 回调定义
     *
     */
    public interface ICallBack {
        void onSuccess(FamilyBean familyBean);

        /**
         * tag is the failed request's getRequestMethod() value, which lets the caller tell which
         * step failed.
         */
        void onFailed(String tag, int errorCode, String errorMsg);
    }

    /**
     * 在云平台创建家庭成员
     *
     * @param familyId
     */
    private void createMemberOnCloud(long familyId, String code) {
        BHLog.i(TAG, "createMemberOnCloud familyId=" + familyId + ", code=" + code);
        final CreateMemberOnCloudRequest request = new CreateMemberOnCloudRequest();
        request.setFamily_id(familyId);
        request.setCode(code);
        final CreateMemberOnCloudRequest.QueryAction queryAction = new CreateMemberOnCloudRequest.QueryAction();
        queryAction.start(request, new IModCallback<CreateMemberOnCloudResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, CreateMemberOnCloudResponse response) {
                // The flow goes on only with both a zero code and a non-null response; a zero code
                // with a null response is reported as a failure carrying code 0.
                if(errorCode == 0 && response != null){
                    BHLog.i(TAG, "1.createMemberOnCloud onSuccess 云端成功！");
                    // Sent through mHandler rather than called directly, so the fetch runs on the
                    // worker thread.
                    mHandler.sendEmptyMessage(EVENT_CMD_GET_FAMILY_INFO);
                }else{
                    BHLog.e(TAG, "1.createMemberOnCloud onError errorCode=" + errorCode);
                    onReturnFailed(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 从云平台获取家庭信息
     *
     * @param familyId
     */
    private void getFamilyFromCloud(long familyId) {
        GetFamilyInfoFromNetworkRequest request = new GetFamilyInfoFromNetworkRequest();
        request.setFamily_id(familyId);

        final GetFamilyInfoFromNetworkRequest.QueryAction queryAction
                = new GetFamilyInfoFromNetworkRequest.QueryAction();
        queryAction.start(1, request, new IModCallback<FamilyBean>() {
            @Override
            public void onResult(int errorCode,String errorMsg, FamilyBean familyBean) {
                // A zero code with a null bean still fails, reported as onFailed(method, 0,
                // errorMsg).
                if (errorCode == 0) {
                    BHLog.i(TAG, "2. getFamilyFromCloud onSuccess familyBean=" + familyBean);
                    if (familyBean != null) {
                        // The family is stored under the last logged-in user id, read at the
                        // moment the result arrives.
                        long user_id = UserModel.getInstance().getLastUserId();
                        FamilyModel.getInstance().insertOrUpdateFamilyInDb(user_id, familyBean);
                        mFamilyBean = familyBean;
                        onReturnSuccess(mFamilyBean);
                    }else {
                        onReturnFailed(request.getRequestMethod(), errorCode, errorMsg);
                    }
                }else {
                    BHLog.e(TAG, "2.getFamilyFromCloud onError errorCode=" + errorCode);
                    onReturnFailed(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * The callback goes to ThreadManager's queue rather than to mHandler, so quitting the worker
     * looper right after posting does not stop it; quit() only drops messages still waiting on the
     * worker thread.
     */
    private void onReturnSuccess(final FamilyBean mFamilyBean) {
        ThreadManager.getInstance().postUITask(new Runnable() {
            @Override
            public void run() {
                if (mCallBack != null) {
                    mCallBack.onSuccess(mFamilyBean);
                }
            }
        });
        if (mWorkerThread != null)
            mWorkerThread.quit();
    }

    /**
     * Same ending as onReturnSuccess but reports the failure; both steps use it for their errors.
     */
    private void onReturnFailed(final String tag, final int errorCode, final String msg) {
        ThreadManager.getInstance().postUITask(new Runnable() {
            @Override
            public void run() {
                if (mCallBack != null) {
                    mCallBack.onFailed(tag, errorCode, msg);
                }
            }
        });
        if (mWorkerThread != null)
            mWorkerThread.quit();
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
                case EVENT_CMD_CREATE_MEMBER:
                    createMemberOnCloud(mFamilyId, mCode);
                    break;
                case EVENT_CMD_GET_FAMILY_INFO:
                    getFamilyFromCloud(mFamilyId);
                    break;
                default:
                    break;
            }
        }
    }
}
