/*
 * Turns remote family-membership events into local family-model updates and blocking dialogs; the
 * events are a member being removed, a member being added, ownership being transferred and a
 * family being deleted. Each of the four event entry points parses the event JSON into a
 * BriefEventMsg through EventMsgKit and returns early on unparsable JSON. The removal, transfer
 * and deletion paths also require the app to be in the foreground with a cloud login before
 * passing control to a private handler. The private handlers build a CommonDialog on the top
 * Activity, and most list changes and family switches run only when the user taps the ensure
 * button. The static delFamilyOperatorUserId/delFamilyId pair is state shared across calls that
 * lets handleDeleteFamily drop a repeat of the last delete it displayed.
 */
package cn.alrebex.it.phone.service.hdnetwork.event;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.alrebex.it.common.ui.ARouterManager;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hddatabase.greendao.SyncNewMemberEntity;
import cn.alrebex.it.hdhome.base.helper.GlobalMsg;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.event.TransferOwnerEvent;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.api.model.entity.event.MessageEvent;
import cn.alrebex.it.hdnetworklib.network.common.model.NetworkMsg;
import cn.alrebex.it.hdnetworklib.network.common.model.RemoteEventMsg;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.hdtoolkits.app.AppVisibleMonitor;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.base.FamilyUtil;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MemberMsgHandler {
    private static final String TAG = "MemberMsgHandler";

    /*
     * 记录最近一次处理的删除家庭消息，用于过滤重复消息
     */
    static long delFamilyOperatorUserId = 0;
    /**
     * Both fields start at 0 and are written only after a delete dialog has been shown, so a
     * message whose operator and family match both stored values is dropped.
     */
    static long delFamilyId = 0;

    /**
     * Handles a member-removal event. It acts only when the removed user_id equals the current
     * user's id, the app is in the foreground, cloud login is active and the family is still in
     * the local cache. It then wraps the event in a one-entry GlobalMsg list so handleDelMember
     * can show the notice.
     */
    public static void deleteEvent(Context ctx, RemoteEventMsg eventMsg) {
        final String content = eventMsg.getJsonData();

        JsonObject jsonObject = GsonUtil.str2JsonObj(content);
        if (jsonObject == null) {
            return;
        }

        BriefEventMsg briefEventMsg = EventMsgKit.analyzeEventMsg(jsonObject);

        UserBean currentUser = UserModel.getInstance().getCurrentUser();

        if (null == currentUser) {
            BHLog.e(TAG, "HdNetworkService syn_del_member user == null,userId="
                    + briefEventMsg.user_id);

            return;
        }

        if (briefEventMsg.user_id != (currentUser.getUser_id())) {
            // 不是自己的userId，就跳过
            BHLog.e(TAG, "HdNetworkService syn_del_member, opps i am not the target userid, delUserId="
                    + briefEventMsg.user_id + ",currentUserId=" + currentUser.getUser_id());
            return;
        }

        BHLog.i(TAG, "HdNetworkService syn_del_member: MyApplication.isForeground()="
                + AppVisibleMonitor.getInstance().isForeground() + ",cloudLogin="
                + LoginManager.getInstance().isCloudLogin());

        // A background or non-cloud session drops the event here, before any local change is made.
        if (!AppVisibleMonitor.getInstance().isForeground()
                || !LoginManager.getInstance().isCloudLogin()) {
            return;
        }

        // The family name is needed for the dialog text, so an event for a family missing from the
        // local cache is ignored.
        FamilyBean family = FamilyModel.getInstance().getFamilyById(
                briefEventMsg.family_id);

        if (null == family) {
            BHLog.e(TAG, "HdNetworkService handleDelMember family == null,familyId="
                    + briefEventMsg.family_id);

            return;
        }

        // handleDelMember accepts a list so that one dialog can cover several removals. This path
        // always passes exactly one entry, which selects the single-family message string.
        ArrayList<GlobalMsg> list = new ArrayList<>();
        GlobalMsg gMsg = new GlobalMsg(briefEventMsg.user_id,
                briefEventMsg.family_id, family.getFamily_name(),
                briefEventMsg.msg_id);
        list.add(gMsg);

        handleDelMember(ctx, currentUser, list);
    }

    /**
     * Handles a member-added event with no foreground or login check. If the current user is not
     * the operator but is the added member, the family details are requested from the cloud. If
     * the current user is the operator, only a log line is written.
     */
    public static void addEvent(final Context ctx, RemoteEventMsg eventMsg) {

        String content = eventMsg.getJsonData();

        JsonObject jsonObject = GsonUtil.str2JsonObj(content);
        if (jsonObject == null) {
            return;
        }

        BriefEventMsg briefEventMsg = EventMsgKit.analyzeEventMsg(jsonObject);

        UserBean user = UserModel.getInstance().getCurrentUser();

        if (null == user) {
            BHLog.e(TAG, "syn_add_member  onMessageEvent user==null");
            return;
        }

        UserModel.getInstance().getLastUserId();


        // Example: operator 5, current user 7 and added user 7 leads to a cloud fetch of the
        // family. With added user 9 instead, only the log lines are written.
        if (briefEventMsg.operater_id != (user.getUser_id())) {
            BHLog.e(TAG, "HdNetworkService syn_add_member, it's not for me!! operatorUserId="
                    + briefEventMsg.operater_id + ",currentUserId=" + user.getUser_id());

            BHLog.e(TAG, "HdNetworkService syn_add_member, 我不是户主，新增成员我不关心！ it's not for me!! operatorUserId="
                    + briefEventMsg.operater_id
                    + ",currentUserId=" + user.getUser_id());
            //不是户主，被新增成员，需要从云端获取最新家庭信息，并保存到本地
            if (briefEventMsg.user_id == user.getUser_id()) {
                getFamilyInfoFromCloud(briefEventMsg.family_id);
            }
        } else {
            BHLog.i(TAG, "HdNetworkService syn_add_member: userId=" + briefEventMsg.user_id
                    + ",familyId=" + briefEventMsg.family_id);
        }
    }

    /**
     * Handles an ownership transfer. After logging the ids it requires foreground and cloud login,
     * then leaves the check of whether this user is the new owner to handleTransferOwner.
     */
    public static void changeOwner(final Context ctx, RemoteEventMsg eventMsg) {
        String content = eventMsg.getJsonData();

        JsonObject jsonObject = GsonUtil.str2JsonObj(content);
        if (jsonObject == null) {
            return;
        }

        BriefEventMsg briefEventMsg = EventMsgKit.analyzeEventMsg(jsonObject);

        BHLog.i(TAG, "HdNetworkService syn_transfer_owner: sto_newOwnerId="
                + briefEventMsg.new_owner_id + ",sto_oldOwnerId=" + briefEventMsg.old_owner_id
                + ",sto_familyId=" + briefEventMsg.family_id + ",sto_routerId="
                + briefEventMsg.router_id);

        RemoteProxy.getInstance();

        if (!AppVisibleMonitor.getInstance().isForeground()
                || !LoginManager.getInstance().isCloudLogin()) {
            return;
        }

        handleTransferOwner(ctx,
                briefEventMsg.new_owner_id,
                briefEventMsg.family_id, briefEventMsg.msg_id);
    }

    public static void deleteFamily(Context ctx, RemoteEventMsg eventMsg) {

        String content = eventMsg.getJsonData();

        JsonObject jsonObject = GsonUtil.str2JsonObj(content);
        if (jsonObject == null) {
            return;
        }

        BriefEventMsg briefEventMsg = EventMsgKit.analyzeEventMsg(jsonObject);

        // The log shows the first member id, or -1 when the members array is null or empty.
        BHLog.i(TAG,
                "HdNetworkService syn_delete_family: sdf_members="
                        + ((briefEventMsg.members == null || briefEventMsg.members.length <= 0) ? "-1"
                        : briefEventMsg.members[0])
                        + ", sdf_operatorUserId="
                        + briefEventMsg.operater_id
                        + ", sdf_familyId="
                        + briefEventMsg.family_id);

        FamilyBean sdfFamily = FamilyModel.getInstance().getFamilyById(
                briefEventMsg.family_id);

        // A family no longer in the cache is treated as already deleted, so no dialog is shown for
        // it.
        if (sdfFamily == null) {
            BHLog.e(TAG,
                    "HdNetworkService syn_delete_family, sdfFamily == null, no need handle delete family  ,maybe already delete");
            return;
        }

        RemoteProxy.getInstance();

        if (!AppVisibleMonitor.getInstance().isForeground()
                || !LoginManager.getInstance().isCloudLogin()) {
            return;
        }

        handleDeleteFamily(briefEventMsg.operater_id,
                sdfFamily, briefEventMsg.msg_id);
    }

    /**
     * Clears every pending new-member sync record stored for the user's phone, then shows a
     * non-cancelable notice on the top Activity. Only when the user taps ensure does it remove
     * each listed family from the family list, mark the messages read and, if the current family
     * was one of them, switch families and open the main screen.
     */
    private static void handleDelMember(
            final Context context, final UserBean user, final ArrayList<GlobalMsg> msgList) {

        if (msgList == null || msgList.size() <= 0) {
            BHLog.e(TAG, "msgList null");
            return;
        }

        // The sync records are cleared before the context and Activity checks, so they are removed
        // even when no dialog can be shown.
        List<SyncNewMemberEntity> entityList = FamilyModel.getInstance().getSyncNewMemberInfo(user.getPhone());

        if (null != entityList) {
            for (SyncNewMemberEntity entity : entityList) {
                BHLog.i(TAG, "HdNetworkService handleDelMember deleteSyncNewMemberInfo entity=" + entity.getUserId());
                FamilyModel.getInstance().deleteSyncNewMemberInfo(
                        entity.getUserId(), entity.getFamilyId());
            }
        }

        // The current family is captured now and compared inside the ensure callback, so the
        // comparison uses the family that was current when the dialog was built.
        final FamilyBean currentFamily = FamilyModel.getInstance().getCurrentFamily();

        if (currentFamily == null) {
            BHLog.e(TAG, "HdNetworkService handleDelMember currentFamily == null");
            return;
        }

        if (context == null) {
            BHLog.e(TAG, "HdNetworkService handleDelMember context == null");
            return;
        }

        Activity activity = ActivityUtils.getTopActivity();

        if (activity == null) {
            return;
        }
        final CommonDialog tipDialog = new CommonDialog(activity);
        if (tipDialog.isShowing()) {
            BHLog.e(TAG, "tipDialog isShowing");
            return;
        }
        // The dialog cannot be dismissed with back or an outside tap. Because the cancel button is
        // set to null below, ensure is the only way to close it.
        tipDialog.setCancelable(false);

        tipDialog.setDialogListener(new CommonDialog.OnClickListener() {
            @Override
            public void onEnsureClick(View view) {
                ArrayList<Long> msgIds = new ArrayList<>();
                boolean needSwitch = false;

                // Every listed family is removed and its message id collected, and needSwitch
                // records whether any of them is the current family.
                for (GlobalMsg msg : msgList) {
                    long familyId = msg.getFamily_id();

                    if (familyId == currentFamily.getFamily_id()) {
                        needSwitch = true;
                    }

                    msgIds.add(msg.getMsgId());

                    FamilyModel.getInstance().delFamilyFromList(familyId);

                    BHLog.i(TAG, "HdNetworkService handleDelMember ,familyId=" + familyId
                            + ",currentFamilyId =" + currentFamily.getFamily_id());
                }

                // The switch runs after all delFamilyFromList calls, so the first router-bound
                // family is looked up only after the removed families are gone from the list.
                if (needSwitch) {
                    // 当前登录用户已脱离当前家庭，切换到第一个绑定路由器的家庭
                    FamilyBean firstFamily = FamilyModel.getInstance().getFirstBindRouterFamily();
                    switchFamily(firstFamily);
                    ARouterManager.getInstance().startARActivity(
                            "/smartShell/start/main", ActivityUtils.getTopActivity());
                }

                //设置消息已被读取
                FamilyUtil.setMessageRead(msgIds);
            }

            @Override
            public void onCancelClick(View view) {
            }
        });

        // One entry selects the single-family string. Two or more select the two-family string,
        // which names only the first two, so removals from families A, B and C show A and B. An
        // empty list never reaches here because of the early return.
        String message = "";
        if (msgList.size() == 1) {
            GlobalMsg msg0 = msgList.get(0);

            message = context.getResources().getString(
                    R.string.delete_from_one_family,
                    msg0.getFamily_name());
        } else if (msgList.size() >= 2) {
            GlobalMsg msg0 = msgList.get(0);
            GlobalMsg msg1 = msgList.get(1);

            message = context.getResources().getString(
                    R.string.delete_from_more_family,
                    msg0.getFamily_name(),
                    msg1.getFamily_name());
        }

        tipDialog.setDialogTitle(R.string.title_tips)
                .setDialogMessage(message)
                .setDialogEnsure(R.string.get_it)
                .setDialogCancel(null)
                .show();
    }

    /**
     * A null family is passed to FamilyManagerHelper as id 0 rather than skipping the switch.
     */
    private static void switchFamily(FamilyBean family) {
        BHLog.i(TAG, "begin to switch family,target family：" + family);

        long familyId = 0;
        if (null != family) {
            familyId = family.getFamily_id();
        }

        FamilyManagerHelper mFmManagerHelper = new FamilyManagerHelper();
        mFmManagerHelper.switchFamily(familyId);
    }

    /**
     * Fetches family details from the cloud for the last logged-in user id. The success callback
     * only logs the result, and failures are ignored.
     */
    public static void getFamilyInfoFromCloud(long familyId) {
        long user_id = UserModel.getInstance().getLastUserId();
        FamilyModel.getInstance().getFamilyInfoFromNetwork(NetworkMsg.MSG_TYPE.TYPE_REQ_CLOUD, user_id, familyId,
                new ModelCallback<FamilyBean>() {
                    @Override
                    public void onResponse(String status, FamilyBean result) {
                        BHLog.i(TAG,
                                "HdNetworkService syn_add_member get family info from cloud and save to local success!!\n" + result.toString());
                    }

                    @Override
                    public void onFailure(String status, int reason, String msg) {
                        //Nothing to do
                    }
                });
    }

    /**
     * Acts only when the new owner is the last logged-in user id. For the current family it
     * updates the cached owner in place, shows a toast and posts a TransferOwnerEvent. For any
     * other family it first fetches that family from the cloud and then offers the user a switch.
     */
    private static void handleTransferOwner(
            final Context context, final long newOwnerId, final long familyId, final long msgId) {
        long user_id = UserModel.getInstance().getLastUserId();

        if (newOwnerId != user_id) {
            BHLog.e(TAG, "HdNetworkService handleTransferOwner, Opps i am not the newOwner, newOwnerId="
                    + newOwnerId + ",currentUserId=" + user_id);
            return;
        }

        final FamilyBean currentFamily = FamilyModel.getInstance().getCurrentFamily();

        if (currentFamily == null) {
            BHLog.e(TAG, "HdNetworkService handleTransferOwner currentFamily == null",
                    new Throwable());
            return;
        }

        // Example: if current family 10 receives a transfer for family 20, family 20 is fetched
        // and the switch dialog is shown. A transfer for family 10 itself takes the else branch.
        if (familyId != currentFamily.getFamily_id()) {
            FamilyModel.getInstance().getFamilyInfoFromNetwork(
                    NetworkMsg.MSG_TYPE.TYPE_REQ_CLOUD, user_id, familyId, new ModelCallback<FamilyBean>() {
                        @Override
                        public void onResponse(String status, FamilyBean result) {
                            BHLog.i(TAG, "HdNetworkService handleTransferOwner onResponse!!\n" +
                                    result.toString());

                            showUIToUserWhenTransferOwner(context, newOwnerId, result, currentFamily);
                        }

                        @Override
                        public void onFailure(String status, int reason, String msg) {
                            BHLog.e(TAG, "HdNetworkService handleTransferOwner onFailure!! ErrorCode" +
                                    reason + ",msg=" + msg, new Throwable());
                        }
                    });
        } else {
            // The cache is updated before TransferOwnerEvent is posted, so the new owner id is
            // already stored when the event goes out.
            currentFamily.setOwner_id(newOwnerId);
            FamilyModel.getInstance().updateCacheFamily(currentFamily);

            ToastUtil.toastError("您已成为当前家庭的管理员");
            
            EventBusUtils.post(new TransferOwnerEvent(familyId));
        }
    }

    /**
     * Builds the dialog on the top Activity, and falls back to the given context only when that
     * context is itself an Activity. With neither available, nothing is shown. Ensure switches to
     * the transferred family unless it is already current, and cancel does nothing.
     */
    private static void showUIToUserWhenTransferOwner(
            final Context mContext, final long newOwnerId, final FamilyBean familyBean, final FamilyBean currentFamily) {
        final CommonDialog tipDialog;

        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            tipDialog = new CommonDialog(activity);
        } else if (mContext != null && (mContext instanceof Activity)) {
            tipDialog = new CommonDialog(mContext);
        } else {
            BHLog.e(TAG, "HdNetworkService showUIToUserWhenTransferOwner mContext == null");
            return;
        }

        if (tipDialog.isShowing()) {
            return;
        }

        tipDialog.setDialogListener(new CommonDialog.OnClickListener() {
            @Override
            public void onEnsureClick(View view) {
                long familyId = familyBean.getFamily_id();

                if (familyId != currentFamily.getFamily_id()) {
                    // 切换到该家庭
                    switchFamily(familyBean);
                } else {
                    BHLog.e(TAG, "HdNetworkService handleTransferOwner ,familyId=" + familyId
                            + ",currentFamilyId =" + currentFamily.getFamily_id());
                }
            }

            @Override
            public void onCancelClick(View view) {
            }
        });

        String message = "您已成为【" + familyBean.getFamily_name() + "】的管理员\n是否立即切换到该家庭？";

        tipDialog.setDialogTitle(R.string.title_transfer_admin)
                .setDialogMessage(message)
                .setDialogCancel(R.string.cancel_action)
                .setDialogEnsure(R.string.immediate_change_family)
                .show();
    }

    // 管理员删除了家庭
    private static void handleDeleteFamily(final long operatorUserId, final FamilyBean deleteFamily, final long msgId) {

        // Shows a non-cancelable notice that the administrator deleted the family. On ensure the
        // family is removed from the list and a MessageEvent with code 17 is posted. If it was the
        // current family, the app also switches to the first router-bound family.
        final UserBean user = UserModel.getInstance().getCurrentUser();
        if (user == null) {
            BHLog.e(TAG, "HdNetworkService handleDeleteFamily user == null ");
            return;
        }

        final FamilyBean currentFamily = FamilyModel.getInstance().getCurrentFamily();
        if (currentFamily == null) {
            BHLog.e(TAG, "HdNetworkService handleDeleteFamily currentFamily == null");
            return;
        }

        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            BHLog.e(TAG, "HdNetworkService handleDeleteFamily activity == null");
            return;
        }
        final CommonDialog tipDialog = new CommonDialog(activity);
        if (tipDialog.isShowing()) {
            return;
        }

        tipDialog.setDialogListener(new CommonDialog.OnClickListener() {
            @Override
            public void onEnsureClick(View view) {
                long familyId = deleteFamily.getFamily_id();

                // 从家庭列表中删除该家庭
                FamilyModel.getInstance().delFamilyFromList(familyId);

                EventBusUtils.post(new MessageEvent(17, familyId));

                BHLog.i(TAG, "HdNetworkService handleDeleteFamily ,familyId=" + familyId
                        + ",currentFamilyId =" + currentFamily.getFamily_id());
                if (familyId == currentFamily.getFamily_id()) {
                    // 当前登录用户已脱离当前家庭，切换到第一个绑定路由器的家庭
                    FamilyBean firstFamily = FamilyModel.getInstance().getFirstBindRouterFamily();
                    switchFamily(firstFamily);
                }
            }

            @Override
            public void onCancelClick(View view) {
            }
        });

        // This check runs before show, so a repeat of the same operator and family, such as
        // operator 5 deleting family 42 twice, shows only one dialog. Only the last pair is
        // remembered, so deletes of families 42, 43 and then 42 again show three dialogs.
        if (delFamilyOperatorUserId == operatorUserId
                && delFamilyId == deleteFamily.getFamily_id()) {
            BHLog.e(TAG, "recieve same handleDeleteFamily msg");
            return;
        }
        tipDialog.setCancelable(false);
        tipDialog.setDialogTitle(R.string.title_tips)
                .setDialogMessage("管理员已将【" + deleteFamily.getFamily_name() + "】删除")
                .setDialogEnsure(R.string.get_it)
                .show();

        // The pair is recorded only after the dialog is shown, so the early-return paths above
        // never mark a message as seen.
        delFamilyOperatorUserId = operatorUserId;
        delFamilyId = deleteFamily.getFamily_id();
    }

}
