/*
 * Wraps the JPush push service: sets or resets the device's push tag and alias, clears shown
 * notifications, and decodes push payload JSON into message beans with Moshi. setTagAlias sends
 * two requests through TagAliasOperatorHelper, each taking the next value of a shared static
 * sequence counter. clearJPushAndReset clears notifications and then runs setTagAlias three times
 * with empty values. Every decode method builds a Moshi adapter for its bean class and returns
 * null when parsing throws IOException. The public static fields visibleType, callTime and callId
 * are neither read nor written in this class.
 */
package cn.alrebex.it.phone.util;

import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.phone.activity.devicenative.bean.DeviceUpdatePushAttrBean;
import cn.alrebex.it.phone.activity.devicenative.bean.TuyaAIdoorPushAttrBean;
import cn.alrebex.it.phone.activity.devicenative.bean.VCBindPushMsgBean;
import cn.alrebex.it.phone.activity.devicenative.bean.VCCallDeviceHangUpPushMsgBean;
import cn.alrebex.it.phone.activity.devicenative.bean.VCCallHangUpPushMsgBean;
import cn.alrebex.it.phone.activity.devicenative.bean.VCCallRoomPushMsgBean;
import cn.alrebex.it.phone.activity.devicenative.bean.VCEntranceMachinePushMsgBean;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushUtils {
    /**
     * Shared by every tag/alias request and never reset; it is incremented before each request, so
     * the first request of the process gets 1.
     */
    private static int sequence = 0;

    public static int visibleType;
    public static long callTime;
    public static String callId;
    /**
     * 设置极光别名与标签
     *
     * @param action 操作类型
     * @param alias  别名
     * @param tag    标签
     */
    public static void setTagAlias(int action, String alias, String tag) {
        // First request sets the tags: a one-element set holding tag, with isAliasAction false.
        sequence++;
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = action;
        Set<String> tags = new LinkedHashSet<String>();
        tags.add(tag);
        tagAliasBean.tags = tags;
        tagAliasBean.isAliasAction = false;
        TagAliasOperatorHelper.getInstance().handleAction(AppTrace.getContext(), sequence, tagAliasBean);

        // Second request sets the alias under its own sequence number; e.g. if sequence was 4, the
        // tag request gets 5 and the alias request 6.
        sequence++;
        TagAliasOperatorHelper.TagAliasBean tagAliasBean1 = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean1.action = action;
        tagAliasBean1.alias = alias;
        tagAliasBean1.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(AppTrace.getContext(), sequence, tagAliasBean1);
    }

    /**
     * 清除 通知栏信息
     */
    public static void clearJpush() {
        // The id passed here comes from a new, unconfigured JPushLocalNotification;
        // clearAllNotifications then removes the notifications JPush has shown.
        JPushLocalNotification jPushLocalNotification = new JPushLocalNotification();
        JPushInterface.removeLocalNotification(AppTrace.getContext(), jPushLocalNotification.getNotificationId());
        JPushInterface.clearAllNotifications(AppTrace.getContext());
    }
    /**
     * 清除 通知栏信息 解除标签与别名
     */
    public static void clearJPushAndReset() {
        JPushUtils.clearJpush();
        // Three rounds with action codes 2, 3 and 4 and empty strings; each round takes two
        // sequence numbers, so the counter advances by six.
        JPushUtils.setTagAlias(2, "", "");
        JPushUtils.setTagAlias(3, "", "");
        JPushUtils.setTagAlias(4, "", "");
    }

    /**
     * Returns null for malformed JSON, which Moshi reports as IOException, and for a JSON null
     * literal; JsonDataException from type mismatches is unchecked and propagates to the caller.
     */
    public static TuyaAIdoorPushAttrBean decodeTuyaAIdoorPushAttrBean(String json) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<TuyaAIdoorPushAttrBean> jsonAdapter = moshi.adapter(TuyaAIdoorPushAttrBean.class);
        TuyaAIdoorPushAttrBean decodeAttributeAttrBean = null;
        try {
            decodeAttributeAttrBean = jsonAdapter.fromJson(json);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return decodeAttributeAttrBean;
    }

    /**
     * Same pattern as decodeTuyaAIdoorPushAttrBean, for device update payloads; null on
     * IOException.
     */
    public static DeviceUpdatePushAttrBean decodeDeviceUpdatePushAttrBean(String json) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<DeviceUpdatePushAttrBean> jsonAdapter = moshi.adapter(DeviceUpdatePushAttrBean.class);
        DeviceUpdatePushAttrBean decodeDeviceUpdatePushAttrBean = null;
        try {
            decodeDeviceUpdatePushAttrBean = jsonAdapter.fromJson(json);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return decodeDeviceUpdatePushAttrBean;
    }

    /**
     * Same pattern, for VCBindPushMsgBean payloads; null on IOException.
     */
    public static VCBindPushMsgBean decodeVCBindPushMsgBean(String json) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<VCBindPushMsgBean> jsonAdapter = moshi.adapter(VCBindPushMsgBean.class);
        VCBindPushMsgBean decodeVCBindPushMsgBean = null;
        try {
            decodeVCBindPushMsgBean = jsonAdapter.fromJson(json);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return decodeVCBindPushMsgBean;
    }

    /**
     * Same pattern, for VCEntranceMachinePushMsgBean payloads; null on IOException.
     */
    public static VCEntranceMachinePushMsgBean decodeVCEntranceMachinePushMsgBean(String json) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<VCEntranceMachinePushMsgBean> jsonAdapter = moshi.adapter(VCEntranceMachinePushMsgBean.class);
        VCEntranceMachinePushMsgBean decodeVCEntranceMachinePushMsgBean = null;
        try {
            decodeVCEntranceMachinePushMsgBean = jsonAdapter.fromJson(json);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return decodeVCEntranceMachinePushMsgBean;
    }

    /**
     * Same pattern, for VCCallRoomPushMsgBean payloads; null on IOException.
     */
    public static VCCallRoomPushMsgBean decodeVCCallRoomPushMsgBean(String json) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<VCCallRoomPushMsgBean> jsonAdapter = moshi.adapter(VCCallRoomPushMsgBean.class);
        VCCallRoomPushMsgBean decodeVCCallRoomPushMsgBean = null;
        try {
            decodeVCCallRoomPushMsgBean = jsonAdapter.fromJson(json);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return decodeVCCallRoomPushMsgBean;
    }

    /**
     * Same pattern, for VCCallHangUpPushMsgBean payloads; null on IOException.
     */
    public static VCCallHangUpPushMsgBean decodeVCCallHangUpPushMsgBean(String json) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<VCCallHangUpPushMsgBean> jsonAdapter = moshi.adapter(VCCallHangUpPushMsgBean.class);
        VCCallHangUpPushMsgBean decodeVCCallHangUpPushMsgBean = null;
        try {
            decodeVCCallHangUpPushMsgBean = jsonAdapter.fromJson(json);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return decodeVCCallHangUpPushMsgBean;
    }

    /**
     * Same pattern, for VCCallDeviceHangUpPushMsgBean payloads; a new Moshi instance and adapter
     * are built on each call here as in every other decode method.
     */
    public static VCCallDeviceHangUpPushMsgBean decodeVCCallDeviceHangUpPushMsgBean(String json) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<VCCallDeviceHangUpPushMsgBean> jsonAdapter = moshi.adapter(VCCallDeviceHangUpPushMsgBean.class);
        VCCallDeviceHangUpPushMsgBean decodeVCCallDeviceHangUpPushMsgBean = null;
        try {
            decodeVCCallDeviceHangUpPushMsgBean = jsonAdapter.fromJson(json);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return decodeVCCallDeviceHangUpPushMsgBean;
    }

}
