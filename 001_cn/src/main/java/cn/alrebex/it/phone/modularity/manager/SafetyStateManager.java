/*
 * Collects device alerts pushed over MDP and shows them together in a DialogActivity on the
 * current top activity. init registers one listener for two alert methods. For a sync alert with
 * no result, a result is built from the content fields. Alerts from a known family whose msg_type
 * is not "R2F" are queued when a health or safety category check passes. Queued results build up
 * in one list, and each new alert restarts a 500 ms wait, so a burst of alerts opens a single
 * dialog. remove, putPlayer and isPlayer let callers track which queued results are finished or
 * have been played.
 */
package cn.alrebex.it.phone.modularity.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import cn.alrebex.it.hdhome.base.utils.SafetyHelper;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.modularity.Entity.AlertMessage;
import cn.alrebex.it.phone.modularity.activity.DialogActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

public class SafetyStateManager {

    public static final String TAG = SafetyStateManager.class.getSimpleName();
    private final String EM_BTN_SUB_ID = "5153";
    /**
     * Handle of the pending 500 ms wait; it is non-null only while a wait is pending, and
     * cancelSubscription clears it so a newer alert replaces the older wait.
     */
    private Subscription mSubscription;
    /**
     * Results waiting to be shown; duplicates are judged by AlertMessage.Result equals via
     * contains, and entries leave the list only through remove.
     */
    final private ArrayList<AlertMessage.Result> mAlertResultList = new ArrayList<AlertMessage.Result>();
    /**
     * Results marked by putPlayer; only the presence of a key is read, and the stored value is
     * always true.
     */
    private final HashMap<AlertMessage.Result, Boolean> mPlayerMapMap = new HashMap<>();

    private SafetyStateManager() {
    }

    /**
     * Holder class: the instance is created on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class SingleTon {
        private static final SafetyStateManager instance = new SafetyStateManager();
    }

    public static SafetyStateManager getInstance() {
        return SingleTon.instance;
    }

    /**
     * Each call creates and registers a fresh listener, and release unregisters only the listener
     * from the most recent call.
     */
    public void init(final Context context) {

        // MDP通知监听,保存监听信息，退出时记得反注册
        mMdpListener = new RemoteNotifier.OnMdpMsgListener() {
            @Override
            public void onReceived(String method, String data) {
                switch (method) {
                    case "da_sync_dev_alert":
                        try {
                            BHLog.i(TAG, "Receive Device Mdp Msg ! method: " + method + ", data: " + data);
                            AlertMessage event = GsonUtil.jsonToObject(data, AlertMessage.class);
                            // Unparsable payloads (null event or content) and alerts for a family
                            // unknown to FamilyModel are dropped here.
                            if (event != null && event.getContent() != null && FamilyModel.getInstance().getFamilyById(event.getContent().getFamily_id()) != null) {
                                // 消息中没有result时，手动构造安全状态数据
                                if(event.getContent().getResult() == null){
                                    AlertMessage.Result re = new AlertMessage.Result();
                                    re.setDevice_id(event.getContent().getDevice_id());
                                    re.setFamily_id(event.getContent().getFamily_id());
                                    re.setDevice_uuid(event.getContent().getDevice_uuid());
                                    re.setDevice_category_id(event.getContent().getDevice_category_id());
                                    re.setStatus(event.getContent().getStatus());
                                    re.setTitle(event.getContent().getTitle());
                                    re.setText(event.getContent().getText());
                                    re.setAlertMessageAttribute(event.getContent().getAlertMessageAttribute());
                                    event.getContent().setResult(re);
                                }

                                if (!fromRouter(event.getMsg_type())) {        // 非路由器来的
                                    // A sync result can pass both checks; showWarringDialog then
                                    // runs twice, but the contains check keeps one entry and the
                                    // second call just restarts the wait.
                                    handleHealthMsg(event.getContent().getResult());
                                    handleReportMsg(event.getContent().getResult(), context);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "da_report_dev_alert":
                        try {
                            BHLog.i(TAG, "Receive Device Mdp Msg ! method: " + method + ", data: " + data);
                            AlertMessage event = GsonUtil.jsonToObject(data, AlertMessage.class);
                            // Report alerts must carry their own result, because none is built
                            // here, and only the safety category check applies to them.
                            if (event != null && event.getContent() != null && event.getContent().getResult() != null) {
                                if (FamilyModel.getInstance().getFamilyById(event.getContent().getResult().getFamily_id()) != null) {
                                    if (!fromRouter(event.getMsg_type())) {        // 非路由器来的
                                        handleReportMsg(event.getContent().getResult(), context);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
        // 监听MDP消息
        RemoteNotifier.getInstance().registerGeneralMdpListener("da_report_dev_alert", mMdpListener);
        RemoteNotifier.getInstance().registerGeneralMdpListener("da_sync_dev_alert", mMdpListener);

    }

    private boolean fromRouter(String msg_type) {
        // A null msg_type returns false, so such messages are handled like non-router ones.
        return "R2F".equals(msg_type);
    }

    private RemoteNotifier.OnMdpMsgListener mMdpListener;

    // 处理安防消息
    private void handleReportMsg(AlertMessage.Result result, Context context) {

        if (SafetyHelper.isSafetyDialogType(result.getDevice_category_id())) {

            showWarringDialog(result);

        }
    }

    private void handleHealthMsg(AlertMessage.Result result) {

        if (SafetyHelper.isHealthSafetyType(result.getDevice_category_id())) {

            showWarringDialog(result);

        }
    }


    @SuppressLint("CheckResult")
    private void showWarringDialog(AlertMessage.Result result) {
        BHLog.d(TAG,"showWarringDialog");

        if (!mAlertResultList.contains(result)) {
            mAlertResultList.add(result);
        }

        // Cancelling the pending wait before starting a new one pushes the dialog back on each
        // alert; alerts at 0, 300 and 600 ms open it once, near 1100 ms, holding all three
        // results.
        cancelSubscription();

        Flowable.just("")
            .delay(500L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(s -> mSubscription = s)
            .subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    // The null check skips opening when the wait was cancelled between emission
                    // and delivery.
                    if (mSubscription != null) {
                        gotoDetailDialog(ActivityUtils.getTopActivity());
                        cancelSubscription();
                    }
                }
            });
    }

    private void cancelSubscription() {
        if (mSubscription != null) {
            mSubscription.cancel();
            mSubscription = null;
        }
    }

    /**
     * Opening is posted to the UI thread and does nothing while the queue is empty or the activity
     * is null, for example when getTopActivity returns null.
     */
    private void gotoDetailDialog(final Activity activity) {
        ThreadManager.getInstance().postUITask(new Runnable() {
            @Override
            public void run() {
                if (mAlertResultList.size() > 0 && activity != null) {
                    DialogActivity.startAct(activity, mAlertResultList);
                }
            }
        });
    }

    /**
     * 反注册MDP监听
     */
    public void release() {
        // Pairs with init; until this runs, the singleton keeps receiving both alert methods.
        RemoteNotifier.getInstance().unregisterGeneralMdpListener(mMdpListener);
    }

    public void attach(Activity activity) {
        // Opens the dialog at once for any results still queued, without the 500 ms wait.
        gotoDetailDialog(activity);
    }

    public void detach(Activity activity) {
        // Only a DialogActivity is finished; any other activity is left open.
        if (activity instanceof DialogActivity) {
            activity.finish();
        }
    }

    /**
     * Removing a result from both maps lets an equal result that arrives later be queued and
     * counted as unplayed again.
     */
    public void remove(AlertMessage.Result result) {
        mAlertResultList.remove(result);
        mPlayerMapMap.remove(result);
    }

    public void putPlayer(List<AlertMessage.Result> sendMsgRepList) {

        if (sendMsgRepList != null) {
            for (AlertMessage.Result result : sendMsgRepList) {
                mPlayerMapMap.put(result, true);
            }
        }
    }

    public boolean isPlayer(List<AlertMessage.Result> sendMsgRepList) {
        // Returns true when at least one result in the list was never passed to putPlayer; a null
        // or empty list gives false, so with A marked, [A, B] gives true and [A] gives false.
        boolean isPlayed = false;
        if (sendMsgRepList != null) {
            for (AlertMessage.Result result : sendMsgRepList) {
                if (!mPlayerMapMap.containsKey(result)) {
                    isPlayed = true;
                    break;
                }
            }
        }
        return isPlayed;
    }

}
