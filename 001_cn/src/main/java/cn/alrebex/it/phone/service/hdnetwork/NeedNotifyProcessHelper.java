/*
 * Shows a tip when the app comes back to the foreground, telling the user which families they were
 * removed from, based on removal messages stored in the local message center. init registers a
 * visibility listener. On each switch to the foreground, a cloud-logged-in user leads to
 * consumeLocalGlobalMessage; anyone else leads to a network-check broadcast.
 * consumeLocalGlobalMessage needs a cloud connection, a current user and a current family. It
 * turns the stored removal messages into GlobalMsg records and hands them to handleDelMember,
 * which shows a dialog that cannot be cancelled. Confirming the dialog drops those families,
 * switches away if the current family was among them, and marks the messages read. init must run
 * first, because checkNetwork uses the Context it stores.
 */
package cn.alrebex.it.phone.service.hdnetwork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hddatabase.greendao.MessageEntity;
import cn.alrebex.it.hddatabase.greendao.SyncNewMemberEntity;
import cn.alrebex.it.hdhome.base.helper.GlobalMsg;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.app.AppVisibleMonitor;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.base.FamilyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 如果消息中心有 删除成员的消息 和 删除家庭的消息， 在应用回到前台时，过来通知一下
 *
 */

public class NeedNotifyProcessHelper {
    private static final String TAG = NeedNotifyProcessHelper.class.getSimpleName();
    /**
     * Set only by init and read only by checkNetwork; the other methods use the context passed to
     * them as a parameter.
     */
    private Context context;
    /**
     * The last dialog built, kept so a later foreground event does not open a second dialog while
     * this one is still visible.
     */
    private CommonDialog tipDialog;

    //单例
    private static class SingleInstanceHolder {
        /**
         * The holder class is only initialised on the first getInstance call, and JVM class
         * initialisation creates the instance exactly once.
         */
        static NeedNotifyProcessHelper sProcessHelper = new NeedNotifyProcessHelper();
    }

    public static NeedNotifyProcessHelper getInstance() {
        return SingleInstanceHolder.sProcessHelper;
    }

    private NeedNotifyProcessHelper() {}

    /**
     *
     * 注册应用前后台切换监听
     */
    public void init(Context context) {
        this.context = context;
        // Each init call registers another listener; it reacts only when the app becomes visible,
        // not when it goes to the background.
        AppVisibleMonitor.getInstance().registerStateListener(new AppVisibleMonitor.IAppVisibilityChangedListener() {
            @Override
            public void onAppForeGoundChanged(boolean foregound) {
                if (foregound) {
                    if (LoginManager.getInstance().isCloudLogin()) {
                        consumeLocalGlobalMessage(context);
                    } else {
                        checkNetwork();
                    }
                }
            }
        });
    }

    private void checkNetwork() {
        context.sendBroadcast(new Intent("action.manual.check.network"));
    }

    /**
     * 在前台时候, 来消费掉全局消息
     * @param context 上下文
     */
    public void consumeLocalGlobalMessage(Context context) {
        // Both the cloud connection and the cloud login are required; otherwise a network check is
        // requested and no messages are read.
        boolean loginSuccess = RemoteProxy.getInstance().isConnected(RemoteProxy.REMOTE_CLOUD)
                && LoginManager.getInstance().isCloudLogin();
        if (!loginSuccess) {
            BHLog.e(TAG, "consumeLocalGlobalMessage loginSuccess=" + loginSuccess);
            checkNetwork();
            return;
        }

        UserBean user = UserModel.getInstance().getCurrentUser();
        if (user == null) {
            BHLog.e(TAG, "consumeLocalGlobalMessage user == null");
            return;
        }

        FamilyBean currentFamily = FamilyModel.getInstance().getCurrentFamily();
        if (currentFamily == null) {
            BHLog.e(TAG, "consumeLocalGlobalMessage currentFamily == null");
            return;
        }

        getAndHandleDelMember(context, user, currentFamily);
        getAndHandleDelFamily(user);
    }

    private void getAndHandleDelMember(Context context, UserBean user, FamilyBean currentFamily) {
        // Each stored message's content is JSON, from which user_id, family_id and family_name are
        // read; the message id is kept so the message can be marked read once the user confirms.
        List<MessageEntity> removeMemberMsgList = FamilyUtil.getDelMemberMsg(user.getUser_id(), currentFamily.getFamily_id());
        ArrayList<GlobalMsg> myDelMemberMsgList = new ArrayList<>();
        if (removeMemberMsgList != null) {
            GlobalMsg msg;
            for (MessageEntity message : removeMemberMsgList) {
                String contentJson = message.getContent();
                long userId = GsonUtil.getLongProp("user_id", contentJson);
                long familyId = GsonUtil.getLongProp("family_id", contentJson);
                String familyName = GsonUtil.getStringProp("family_name", contentJson);
                long msgId = message.getMsg_id();
                msg = new GlobalMsg(userId, familyId, familyName, msgId);
                myDelMemberMsgList.add(msg);
            }
            BHLog.i(TAG,"HdNetworkService consumeLocalGlobalMessage myDelMemberMsgList=" + myDelMemberMsgList);
        }

        // Called even when the list is empty, in which case handleDelMember does nothing.
        handleDelMember(context, user, myDelMemberMsgList);
    }

    private void getAndHandleDelFamily(UserBean user) {
        List<MessageEntity> deletedFamilyMsgList = FamilyUtil.getDelFamilyMsg(user.getUser_id());
        ArrayList<GlobalMsg> myDelFamilyMsgList = new ArrayList<>();
        if (deletedFamilyMsgList != null) {
            GlobalMsg msg;
            for (MessageEntity message : deletedFamilyMsgList) {
                String contentJson = message.getContent();
                long userId = GsonUtil.getLongProp("user_id", contentJson);
                long familyId = GsonUtil.getLongProp("family_id", contentJson);
                String familyName = GsonUtil.getStringProp("family_name", contentJson);
                long msgId = message.getMsg_id();
                msg = new GlobalMsg(userId, familyId, familyName, msgId);
                myDelFamilyMsgList.add(msg);
            }
            BHLog.i(TAG, "HdNetworkService consumeLocalGlobalMessage myDelFamilyMsgList=" + myDelFamilyMsgList);
        }
        //TODO 需要处理被删除家庭的消息
    }

    /**
     * 处理通知中心通知的来的从家庭中删除成员的消息
     * @param msgList  被删除成员所在的家庭列表
     */
    private void handleDelMember(Context context, UserBean user, ArrayList<GlobalMsg> msgList) {
        // A null or empty list means there is nothing to tell the user.
        if (msgList != null && msgList.size() > 0) {
            // Pending new-member sync records for the user's phone are deleted before any dialog
            // check, so they are cleared even if no dialog is shown below.
            List<SyncNewMemberEntity> newMemberList = FamilyModel.getInstance().getSyncNewMemberInfo(user.getPhone());
            if (newMemberList != null) {
                for (SyncNewMemberEntity entity : newMemberList) {
                    BHLog.i(TAG, "HdNetworkService handleDelMember deleteSyncNewMemberInfo entity=" + entity.getUserId());
                    FamilyModel.getInstance().deleteSyncNewMemberInfo(entity.getUserId(), entity.getFamilyId());
                }
            }

            // The confirm handler compares each message's family against this current family to
            // decide whether a switch is needed.
            final FamilyBean currentFamily = FamilyModel.getInstance().getCurrentFamily();
            if (currentFamily == null) {
                BHLog.e(TAG, "HdNetworkService handleDelMember currentFamily == null");
                return;
            }

            if (context == null) {
                BHLog.e(TAG, "HdNetworkService handleDelMember context == null");
                return;
            }
            // If the earlier dialog is still open, this round is skipped; the messages stay unread
            // and are offered again on a later foreground event.
            if (tipDialog != null && tipDialog.isShowing()) {
                return;
            }
            // The dialog is built on an Activity: when the given context is not one, the activity
            // from AppTrace is used, and nothing is shown if there is none.
            if (context instanceof Activity) {
                tipDialog = new CommonDialog(context);
            } else {
                Activity activity = AppTrace.getActivity();
                if (activity == null) {
                    BHLog.e(TAG, "HdNetworkService handleDelMember activity == null");
                    return;
                } else {
                    tipDialog = new CommonDialog(activity);
                }
            }

            // Not cancelable, so confirming is the only way out, and confirming is also what marks
            // the messages read.
            tipDialog.setCancelable(false);
            tipDialog.setDialogListener(new CommonDialog.OnClickListener() {
                @Override
                public void onEnsureClick(View view) {
                    boolean removeFromCurrentFamily = false;
                    ArrayList<Long> msgIds = new ArrayList<>();
                    long familyId;
                    // Example: messages for families 5 and 8 with current family 8 remove both
                    // families from the list, collect both message ids and set the flag, so a
                    // switch follows.
                    for (GlobalMsg msg : msgList) {
                        familyId = msg.getFamily_id();
                        if (familyId == currentFamily.getFamily_id()) {
                            removeFromCurrentFamily = true;
                        }
                        msgIds.add(msg.getMsgId());
                        FamilyModel.getInstance().delFamilyFromList(familyId);
                        BHLog.i(TAG, "HdNetworkService handleDelMember ,familyId=" + familyId
                                + ",currentFamilyId =" + currentFamily.getFamily_id());
                    }
                    if (removeFromCurrentFamily) {
                        // The target is the first family with a bound router; if there is none,
                        // switchFamily receives null and falls back to id 0.
                        FamilyBean firstFamily = FamilyModel.getInstance().getFirstBindRouterFamily();
                        switchFamily(firstFamily);
                    }
                    // Marking read after the families are removed keeps the same messages from
                    // triggering the tip again.
                    FamilyUtil.setMessageRead(msgIds);
                }

                @Override
                public void onCancelClick(View view) {
                }
            });

            // One message names its single family; two or more name only the first two, so with
            // three messages the third family is not mentioned.
            String message = "";
            if (msgList.size() == 1) {
                GlobalMsg msg = msgList.get(0);
                message = context.getResources().getString(R.string.delete_from_one_family, msg.getFamily_name());
            } else {
                if (msgList.size() >= 2) {
                    GlobalMsg msg = msgList.get(0);
                    GlobalMsg msg1 = msgList.get(1);
                    message = context.getResources().getString(R.string.delete_from_more_family, msg.getFamily_name(), msg1.getFamily_name());
                }
            }
            tipDialog.setDialogTitle(R.string.title_tips)
                    .setDialogMessage(message)
                    .setDialogEnsure(R.string.get_it)
                    .setDialogCancel(null)
                    .show();
        }
    }

    // 切换家庭
    private void switchFamily(FamilyBean family){
        BHLog.i(TAG, "begin to switch family,target family："  + family);
        // A null target family is passed on as id 0.
        long familyId = 0;
        if(family != null){
            familyId = family.getFamily_id();
        }
        FamilyManagerHelper mFmManagerHelper = new FamilyManagerHelper();
        mFmManagerHelper.switchFamily(familyId);
    }
}
