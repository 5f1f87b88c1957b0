/*
 * Keeps the home screen in step with account and family state. On attach it subscribes to the
 * remote kickoff message and to family changes, and on detach it removes both. A kickoff message
 * reaches the view's kickOff only when it names the last user id or this phone's uuid. A family
 * change posts a full refresh to the UI thread, and getStatus turns login and family state into a
 * page status code.
 */
package cn.alrebex.it.phone.modularity.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.event.KickoffEventMsg;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.network.common.model.RemoteEventMsg;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.hdtoolkits.telephony.PhoneUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

public class NewHomeFragmentPresenter extends BasePresenterImpl<NewHomeFragmentPresenter.IHomeFragmentView> {

    private static final String TAG = NewHomeFragmentPresenter.class.getSimpleName();

    /**
     * Kept as a field so onDetachView can unregister the same listener instance.
     */
    private RemoteNotifier.OnMdpMsgListener mdpMsgListener;
    private FamilyManagerHelper.FamilyChangeListener familyChangeListener;

    private FamilyManagerHelper mFmManagerHelper = new FamilyManagerHelper();

    public NewHomeFragmentPresenter() {
        super();
    }

    // 群发事件发送统一处理
    @Override
    public void onAttachView(IHomeFragmentView view) {
        super.onAttachView(view);
        // Registered for the sys_kickoff_uuid_client action only, which is the one case that
        // handleEventListener handles.
        mdpMsgListener = new RemoteNotifier.OnMdpMsgListener() {
            @Override
            public void onReceived(String action, String jsonData) {
                handleEventListener(action, jsonData);
            }
        };
        RemoteNotifier.getInstance()
                .registerGeneralMdpListener("sys_kickoff_uuid_client", mdpMsgListener);


        familyChangeListener = new FamilyManagerHelper.FamilyChangeListener() {
            @Override
            public void changeFamily(long newFamilyId) {
                // The refresh runs as a UI task, and mView is checked when the task runs, not when
                // it is posted.
                ThreadManager.getInstance()
                        .postUITask(new Runnable() {
                            @Override
                            public void run() {
                                //需要刷新当前家的"设备","场景","房间"
                                if (mView != null)
                                    mView.freshAllProcess();
                            }
                        });
            }
        };
        mFmManagerHelper.registerFamilyChangeListener(familyChangeListener);
    }

    @Override
    public void onDetachView() {
        // Guarded because the listener exists only after onAttachView has run.
        if (mdpMsgListener != null) {
            RemoteNotifier.getInstance()
                    .unregisterGeneralMdpListener(mdpMsgListener);
        }

        mFmManagerHelper.unRegisterFamilyChangeListener(familyChangeListener);
        super.onDetachView();
    }

    private void handleEventListener(String action, String localJsonMsg) {
        RemoteEventMsg eventMsg = new

                RemoteEventMsg(action, localJsonMsg);

        switch (action)

        {
            case "sys_kickoff_uuid_client":
                // The message body sits in the content property as a JSON string, which is then
                // parsed a second time into a KickoffEventMsg.
                String contentJson = GsonUtil.getStrJsonProp("content", eventMsg.getJsonData());//获取对象
                KickoffEventMsg kickoffClientEvent = (KickoffEventMsg) GsonUtil.jsonToObject(contentJson, KickoffEventMsg.class);//解析_content_
                BHLog.i(TAG, "EventMsgListener .... kickoffClientEvent=" + kickoffClientEvent);
                String currPhoneUuid = PhoneUtils.getUUID();
                // Either match is enough: target_id equal to the last user id, or target_uuid
                // equal to this device's uuid from PhoneUtils. Any other message is only logged.
                if (kickoffClientEvent.getTarget_id() == UserModel.getInstance()
                        .getLastUserId() || TextUtils.equals(currPhoneUuid, kickoffClientEvent.getTarget_uuid())) {
                    if (mView != null) {
                        mView.kickOff();
                    }
                } else {
                    BHLog.e(TAG, "kickoffClientEvent not current phone or pad, no handle!!");
                }
                break;

        }

    }

    /**
     * Not logged in gives 2, logged in with no current family gives 4, and otherwise 5; the login
     * check comes first.
     */
    public int getStatus() {
        if (!isLoginSuccess()) {
            return 2;
        } else if (mFmModel.getCurrentFamily() == null) {
            return 4;
        } else {
            return 5;
        }
    }

    public boolean isLoginSuccess() {
        // A login status of 2 counts as logged in.
        return LoginManager.getInstance()
                .getLoginStatus() == 2;
    }

    public interface IHomeFragmentView extends IBaseView {


        /**
         * 刷新页面包含[切换家庭的场景，房间，设备]
         */
        void freshAllProcess();

        /**
         * 被踢下线
         */
        void kickOff();
    }
}
