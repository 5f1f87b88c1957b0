/*
 * Turns a message's JSON content into display text. getText reads the "method" property and hands
 * the same JSON to one builder per known method. Each builder pulls names or ids from that JSON,
 * picks a localized string resource and fills its placeholders with String.format. Several
 * builders compare ids in the JSON with the last logged-in user id to choose between a
 * first-person and a third-person template. Unknown methods get the unknown_message string.
 */
package cn.alrebex.it.msgcenter.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.msgcenter.R;
import cn.alrebex.it.msgcenter.bean.DeviceMsgBean;
import cn.alrebex.it.msgcenter.bean.DeviceMsgInfo;

import com.google.gson.Gson;

import java.util.List;

public class TempletUtils {
    public static String getText(String contents) {
        String method = GsonUtil.getStringProp("method", contents);
        String text = "";
        // A switch on a String matches with equals, so a method that differs only in letter case
        // falls to default. Every branch assigns text, so the empty initial value is never
        // returned.
        switch (method) {
            case "syn_add_member"://添加家庭成员
                text = createAddMemberString(contents);
                break;
            case "syn_del_member"://删除家庭成员
                text = createDeleteMemberString(contents);
                break;
            case "syn_member_exit": //用户退出家庭
                text = createFamilyExitString(contents);
                break;
            case "syn_transfer_owner": //管理员转让
                text = createTransferOwnerString(contents);
                break;
            case "syn_delete_family": //家庭解散
                text = createDeleteFamilyString(contents);
                break;
            case "dr_new_device_join_notice": //新设备接入提醒
                text = createNewDeviceConnectString(contents);
                break;
            case "da_sync_dev_alert": //设备警报提醒
                text = createDeviceAlertString(contents);
                break;
            case "dl_report_upgrade_sta"://设备升级报告
                text = createDlReportUpgradeStaString(contents);
                break;
            default:
                text = AppTrace.getContext().getString(R.string.unknown_message);
                break;
        }
        return text;
    }

    /**
     * 设备升级通知消息模板
     *
     * @param contents
     * @return
     */
    private static String createDlReportUpgradeStaString(String contents) {
        String text = "";
        // Upgrade and alert messages carry ready-made text. unknown_message replaces it only when
        // reading the property throws, and that exception is logged.
        try {
            text = GsonUtil.getStringProp("text", contents);
        } catch (Exception e) {
            text = AppTrace.getContext().getString(R.string.unknown_message);
            BHLog.e(TempletUtils.class.getSimpleName(), e.toString());
        }
        return text;
    }

    /**
     * 设备警报通知消息模板
     *
     * @param contents
     * @return
     */
    private static String createDeviceAlertString(String contents) {
        String text = "";
        try {
            text = GsonUtil.getStringProp("text", contents);
        } catch (Exception e) {
            text = AppTrace.getContext().getString(R.string.unknown_message);
            BHLog.e(TempletUtils.class.getSimpleName(), e.toString());
        }
        return text;
    }

    /**
     * 创建添加家庭成员的消息模板
     *
     * @param contents
     * @return
     */
    private static String createAddMemberString(String contents) {
        long user_id = GsonUtil.getLongProp("user_id", contents);
        String user_family_nickname = GsonUtil.getStringProp("user_family_nickname", contents);
        long self_id = UserModel.getInstance().getLastUserId();
        String family_nickname = GsonUtil.getStringProp("family_name", contents);

        Context context = AppTrace.getContext();
        String text ="";
        // If the added user is the current user, the one-placeholder template takes the family
        // name. Otherwise the two-placeholder template takes the member's nickname, then the
        // family name. For example, user_id 7 with last user id 7 picks text_1.
        if (self_id == user_id) {
            text = context.getString(R.string.syn_add_member_text_1);
            return String.format(text, family_nickname);
        }
        text = context.getString(R.string.syn_add_member_text_2);
        return String.format(text, user_family_nickname, family_nickname);
    }

    /**
     * 创建删除家庭成员的消息模板
     *
     * @param contents
     * @return
     */
    private static String createDeleteMemberString(String contents) {
        String operation_family_nickname = GsonUtil.getStringProp("operater_family_nickname", contents);
        String family_nickname = GsonUtil.getStringProp("family_name", contents);
        String deleted_family_nickname = GsonUtil.getStringProp("user_family_nickname", contents);
        long deleted_id = GsonUtil.getLongProp("user_id", contents);
        long operation_id = GsonUtil.getLongProp("operater_id", contents);
        long self_id = UserModel.getInstance().getLastUserId();
        Context context = AppTrace.getContext();
        String text;
        // With no user logged in (id zero or less), the bystander template is used. Otherwise the
        // current user is checked as the deleted member (operator and family), then as the
        // operator (deleted member and family), and if neither matches, as a bystander (operator,
        // deleted member, family). For example, last user 5 with user_id 5 and operater_id 9 picks
        // text_1.
        if (self_id > 0) {
            // If the current user is both the deleted member and the operator, this first branch
            // wins.
            if (self_id == deleted_id) {  //当前用户被删除
                text = context.getResources().getString(R.string.syn_delete_member_text_1);
                text = String.format(text, operation_family_nickname, family_nickname);
            } else if (self_id == operation_id) { //当前用户是操作者
                text = context.getResources().getString(R.string.syn_delete_member_text_2);
                text = String.format(text, deleted_family_nickname, family_nickname);
            } else {
                text = context.getResources().getString(R.string.syn_delete_member_text_3);
                text = String.format(text, operation_family_nickname, deleted_family_nickname, family_nickname);
            }
        } else {
            text = context.getResources().getString(R.string.syn_delete_member_text_3);
            text = String.format(text, operation_family_nickname, deleted_family_nickname, family_nickname);
        }
        return text;
    }

    /**
     * 家庭成员退出通知消息模板
     *
     * @param contents
     * @return
     */
    private static String createFamilyExitString(String contents) {
        String user_family_nick_member = GsonUtil.getStringProp("user_family_nickname", contents);
        String family_nickname = GsonUtil.getStringProp("family_name", contents);
        // Depends on no user id, so every reader sees the same text.
        String text = AppTrace.getContext().getResources().getString(R.string.syn_member_exit_text);
        return String.format(text, user_family_nick_member, family_nickname);
    }

    /**
     * 家庭管理员转让通知模板
     *
     * @param contents
     * @return
     */
    private static String createTransferOwnerString(String contents) {
        long self_id = UserModel.getInstance().getLastUserId();
        long to_id = GsonUtil.getLongProp("new_owner_id", contents);
        String from = GsonUtil.getStringProp("operater_family_nickname", contents);
        String family_nickname = GsonUtil.getStringProp("family_name", contents);
        String text="";
        // The new owner sees a template with only the family name. Everyone else sees the
        // operator's nickname, then the family name.
        if (self_id == to_id) {
            text = AppTrace.getContext().getString(R.string.syn_transfer_owner_owner_text);
            return String.format(text, family_nickname);
        } else {
            text = AppTrace.getContext().getString(R.string.syn_transfer_owner_customer_text);
            return String.format(text, from, family_nickname);
        }
    }

    /**
     * 家庭解散通知模板
     *
     * @param contents
     * @return
     */
    private static String createDeleteFamilyString(String contents) {
        String user_family_nick_member = GsonUtil.getStringProp("operater_family_nickname", contents);
        String family_nickname = GsonUtil.getStringProp("family_name", contents);
        String text = AppTrace.getContext().getResources().getString(R.string.syn_delete_family_text);
        return String.format(text, user_family_nick_member, family_nickname);
    }

    /**
     * 新设备接入通知模板
     *
     * @param contents
     * @return
     */
    private static String createNewDeviceConnectString(String contents) {
        // Unlike the other builders, this one parses the whole JSON into DeviceMsgInfo with Gson.
        // An empty or null content skips parsing, and the template is then filled with an empty
        // name.
        List<DeviceMsgBean> deviceMsgBeanList = null;
        String deviceName = "";
        if (!TextUtils.isEmpty(contents)) {
            DeviceMsgInfo deviceMsgInfo = new Gson().fromJson(contents, DeviceMsgInfo.class);
            if (deviceMsgInfo != null) {
                deviceMsgBeanList = deviceMsgInfo.getList();
            }
        }

        // Only the first device is named, even when the list holds several.
        if (deviceMsgBeanList != null && deviceMsgBeanList.size() > 0) {
            DeviceMsgBean deviceMsgBean = deviceMsgBeanList.get(0);
            if (deviceMsgBean != null) {
                deviceName = deviceMsgBean.getDevice_name();
                // A null, empty or "unkown" name (in any letter case) falls back to the mac
                // address.
                if (TextUtils.isEmpty(deviceName) || deviceName.equalsIgnoreCase("unkown")) {
                    deviceName = deviceMsgBean.getMac();
                }
            }
        }
        String text = AppTrace.getContext().getResources().getString(R.string.syn_new_connect_device_text);
        return String.format(text, deviceName);
    }
}
