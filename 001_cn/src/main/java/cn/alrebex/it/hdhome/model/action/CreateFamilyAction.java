/*
 * Creates a family in three chained steps on its own HandlerThread. It creates the family in the
 * cloud, sets its weather city, then fetches the full family record, stores it locally and reports
 * it. Each step runs in ProcessHandler when its message arrives, and each async callback sends the
 * next message, so the steps run in order on the worker looper. Inputs and the new family id sit
 * in instance fields, and a second createFamily on the same instance replaces the thread, handler
 * and fields. The result reaches ICallBack through a UI task posted by ThreadManager, and then the
 * worker thread is quit.
 */
package cn.alrebex.it.hdhome.model.action;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.model.WeatherModel;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.family.request.CreateFamilyRequest;
import cn.alrebex.it.hdhome.protocol.family.request.GetFamilyInfoFromNetworkRequest;
import cn.alrebex.it.hdhome.protocol.family.response.CreateFamilyResponse;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

/**
 * CreateFamilyAction 创建家庭 Action
 *
 */
public class CreateFamilyAction {
    private static final String TAG = CreateFamilyAction.class.getSimpleName();

    /**
     * Message what codes; each one names the step that ProcessHandler runs next.
     */
    private final static int EVENT_CMD_CREATE_FAMILY = 1;
    private final static int EVENT_CMD_SET_FAMILY_CITY = 2;
    private final static int EVENT_CMD_GET_FAMILY_INFO = 3;

    private static final String THREAD_NAME = "create_family_thread";

    private ProcessHandler mHandler;
    private HandlerThread mWorkerThread;
    private ICallBack mCallBack;

    /**
     * onFailed receives the request method of the failing step as its tag, or the weather-free
     * fetch step if that one fails.
     */
    public interface ICallBack {
        void onSuccess(FamilyBean familyBean);
        void onFailed(String tag, int errorCode, String msg);
    }

    /**
     * Starts a fresh worker thread for each call; the fields are written before the first message
     * is sent, so the handler reads them after they are set.
     */
    public void createFamily(String familyName, String province, String city, String country, ICallBack callBack) {
        BHLog.i(TAG, "createFamily start create a family");
        mWorkerThread = new HandlerThread(THREAD_NAME);
        mWorkerThread.start();
        mHandler = new ProcessHandler(mWorkerThread.getLooper());

        mCallBack = callBack;
        mFamilyName = familyName;
        this.province = province;
        this.city = city;
        this.country = country;

        mHandler.sendEmptyMessage(EVENT_CMD_CREATE_FAMILY);
    }

    /**
     * 创建家庭到云端
     *
     * @param familyName 家庭名称
     */
    private void createFamilyToCloud(String familyName) {
        BHLog.i(TAG, "createFamilyToCloud start familyName " + familyName);
        final CreateFamilyRequest request = new CreateFamilyRequest();
        request.setFamily_name(familyName);
        CreateFamilyRequest.QueryAction action = new CreateFamilyRequest.QueryAction();
        action.start(request, new IModCallback<CreateFamilyResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, CreateFamilyResponse response) {
                // Success needs both code 0 and a response; the id stored in mFamilyId feeds the
                // weather and fetch steps. An id of 0 or less is logged with a stack trace, and
                // the chain continues.
                if (errorCode == 0 && response != null) {
                    mFamilyId = response.getFamily_id();
                    if (mFamilyId <= 0) {
                        BHLog.e(TAG, "createFamily onSuccess familyId=" + mFamilyId, new Throwable());
                    }

                    BHLog.i(TAG, "createFamily onSuccess familyId=" + mFamilyId);
                    mHandler.sendEmptyMessage(EVENT_CMD_SET_FAMILY_CITY);
                } else {
                    BHLog.e(TAG, "createFamily onError errorCode=" + errorCode);
                    // Any failure here is reported with the fixed code -91022 in place of
                    // errorCode, keeping errorMsg.
                    onReturnFailed(request.getRequestMethod(), -91022, errorMsg);
                }
            }
        });
    }

    /**
     * 设置家庭天气
     *
     * @param province 省
     * @param city 市
     * @param area 区
     * @param familyId 家庭 id
     */
    public void setWeatherByCity(String province, String city, String area, long familyId) {
        // Both outcomes send EVENT_CMD_GET_FAMILY_INFO, so a failed weather setting is only logged
        // and does not stop family creation.
        WeatherModel.getInstance().setWeatherByCity(province, city, area, familyId, new ModelCallback<NoMsgResponse>() {
            @Override
            public void onResponse(String method, NoMsgResponse response) {
                BHLog.i(TAG, "setWeather onSuccess weather=" + response);
                mHandler.sendEmptyMessage(EVENT_CMD_GET_FAMILY_INFO);
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.e(TAG, "setWeather onError errorCode=" + errorCode);
                mHandler.sendEmptyMessage(EVENT_CMD_GET_FAMILY_INFO);
            }
        });
    }

    private void getFamilyFromCloud(long familyId) {
        final GetFamilyInfoFromNetworkRequest request = new GetFamilyInfoFromNetworkRequest();
        request.setFamily_id(familyId);
        GetFamilyInfoFromNetworkRequest.QueryAction action = new GetFamilyInfoFromNetworkRequest.QueryAction();
        action.start(1, request, new IModCallback<FamilyBean>() {
            @Override
            public void onResult(int errorCode, String errorMsg, FamilyBean familyBean) {
                // Code 0 with a bean stores it in the local database under the last user id and
                // reports success. Code 0 without a bean reports -91022. Any other code passes the
                // server's code and message on.
                if (errorCode == 0) {
                    BHLog.i(TAG, "getFamilyFromCloud onSuccess familyBean=" + familyBean);
                    if (familyBean != null) {
                        long user_id = UserModel.getInstance().getLastUserId();
                        FamilyModel.getInstance().insertOrUpdateFamilyInDb(user_id, familyBean);
                        onReturnSuccess(familyBean);
                    } else {
                        onReturnFailed(request.getRequestMethod(), -91022, errorMsg);
                    }
                } else {
                    onReturnFailed(request.getRequestMethod(), errorCode, errorMsg);
                }
            }
        });
    }

    private void onReturnSuccess(final FamilyBean mFamilyBean) {
        ThreadManager.getInstance().postUITask(new Runnable() {
            @Override
            public void run() {
                // mCallBack is read only when the posted task runs, so a null callback discards
                // the result.
                if (mCallBack != null) {
                    mCallBack.onSuccess(mFamilyBean);
                }
            }
        });
        // Quitting the looper drops any later messages sent to mHandler; the next createFamily
        // makes a new thread.
        if (mWorkerThread != null) {
            mWorkerThread.quit();
        }
    }

    private void onReturnFailed(final String tag, final int errorCode, final String msg) {
        ThreadManager.getInstance().postUITask(new Runnable() {
            @Override
            public void run() {
                if (mCallBack != null) {
                    mCallBack.onFailed(tag, errorCode, msg);
                }
            }
        });
        // The worker thread is quit the same way on failure, so every finished chain releases its
        // thread.
        if (mWorkerThread != null) {
            mWorkerThread.quit();
        }
    }

    private class ProcessHandler extends Handler {
        ProcessHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Each case starts one step; codes outside the three known ones are ignored.
            switch (msg.what) {
                case EVENT_CMD_CREATE_FAMILY:
                    createFamilyToCloud(mFamilyName);
                    break;

                case EVENT_CMD_SET_FAMILY_CITY:
                    // country is passed as the area argument of setWeatherByCity.
                    setWeatherByCity(province, city, country, mFamilyId);
                    break;

                case EVENT_CMD_GET_FAMILY_INFO:
                    getFamilyFromCloud(mFamilyId);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Written by the create step's callback and read by the weather and fetch steps; it stays 0
     * until a create call succeeds.
     */
    private long mFamilyId;
    /**
     * Every createFamily call replaces this default with its argument, even when that argument is
     * null.
     */
    private String mFamilyName = "我的家";
    private String province;
    private String city;
    private String country;
}
