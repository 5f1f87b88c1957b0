/*
 * Handles account-level remote events: a kickoff event logs this client out when it targets the
 * last user id or this device's UUID, and a password-change event is parsed and logged without
 * changing any state.
 */
package cn.alrebex.it.phone.service.hdnetwork.event;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.logincenter.api.ErrorMsg;
import cn.alrebex.it.hdhome.base.network.model.entity.user.UserBean;
import cn.alrebex.it.hdhome.event.KickoffEventMsg;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.network.common.model.RemoteEventMsg;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.telephony.PhoneUtils;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.JsonObject;

public final class SystemEventHandler {
    private static final String TAG = SystemEventHandler.class.getSimpleName();

    /**
     * Reads the nested "content" property and maps it to KickoffEventMsg. Either a matching target
     * user id or a matching target UUID is enough to start the logout. Both logout callbacks are
     * empty, so success and failure are not acted on here.
     */
    public static void kickoffClientEvent(Context context, RemoteEventMsg eventMsg) {
        String contentJson = GsonUtil.getStrJsonProp("content", eventMsg.getJsonData());
        KickoffEventMsg kickoffEventMsg = (KickoffEventMsg) GsonUtil.jsonToObject(contentJson, KickoffEventMsg.class);

        BHLog.i(TAG, "EventMsgListener .... kickoffClientEvent=" + kickoffEventMsg);
        //当前手机被踢下线
        String localUuid = PhoneUtils.getUUID();
        if (kickoffEventMsg.getTarget_id() == UserModel.getInstance().getLastUserId()
                || TextUtils.equals(localUuid, kickoffEventMsg.getTarget_uuid())) {
            AppTrace.getActivity();
            UserModel.getInstance().logout(new UserModel.ILogoutCallback() {
                @Override
                public void onSuccess() {
                    //Nothing to do
                }

                @Override
                public void onFailed(ErrorMsg errorMsgLocal, ErrorMsg errorMsgCloud) {
                    //Nothing to do
                }
            });
        } else {
            BHLog.e(TAG, "kickoffClientEvent not current phone or pad, no handle!!");
        }
    }

    public static void updatePasswordEvent(Context context, RemoteEventMsg eventMsg) {
        JsonObject jsonObject = GsonUtil.str2JsonObj(eventMsg.getJsonData());
        if (jsonObject == null) {
            return;
        }

        BriefEventMsg briefEventMsg = EventMsgKit.analyzeEventMsg(jsonObject);

        BHLog.i(TAG, "handleUpdatePwdMsg contentJson：" + eventMsg.getJsonData());

        String localUuid = PhoneUtils.getUUID();

        //当前登录用户修改了密码，并且不是本机
        UserBean userBean = UserModel.getInstance().getCurrentUser();
        // A missing current user maps to -1, so the user id comparison below is false instead of
        // dereferencing null.
        long userId = userBean == null ? -1 : userBean.getUser_id();

        // The condition matches a password change made for the current cloud user from another
        // device. In every case the method only writes log lines.
        if (LoginManager.getInstance().isCloudLogin()
                && briefEventMsg.user_id == userId
                && !TextUtils.equals(localUuid, briefEventMsg.uuid)) {
            BHLog.i(TAG, "ignore the update pwd msg..1");
        }

        BHLog.i(TAG, "ignore the update pwd msg.2");
    }

}
