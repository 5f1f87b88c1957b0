/*
 * Routes JPush SDK callbacks into the app. Custom messages are repackaged as NotificationMessage
 * objects and passed to ModuleSmartHome. Notification arrivals and opens parse the JSON extras'
 * "method" and "method_sub" keys, then drive door-machine call handling, device upgrade screens
 * and alert navigation. Hang-up call IDs are recorded in the JPushManager singleton.
 * setNotificationVisibleRing consults that set later, so a ring whose call has already hung up
 * does not open the intercom screen. Message, arrival and open handlers do nothing while
 * isLoginActivity reports the login page on top.
 */
package com.alrebex.iot.msgpush.jpush;

import android.content.Context;
import android.os.Handler;

import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.app.AppInfoUtils;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.devicenative.bean.DeviceUpdatePushAttrBean;
import cn.alrebex.it.phone.activity.devicenative.bean.TuyaAIdoorPushAttrBean;
import cn.alrebex.it.phone.activity.devicenative.bean.VCCallRoomPushMsgBean;
import cn.alrebex.it.phone.base.FamilyUtil;
import cn.alrebex.it.phone.bus.AIDoorPicEvent;
import cn.alrebex.it.phone.modularity.ModuleSmartHome;
import cn.alrebex.it.phone.util.JPushUtils;
import cn.alrebex.it.phone.visibleconversation.beans.VisibleCloudInterEvent;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alrebex.iot.msgpush.JPushApiUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushEventReceiver extends JPushMessageReceiver {
    private final String TAG = JPushEventReceiver.class.getSimpleName();
    /**
     * Compared with the top activity name in setNotificationVisibleRing. When this page is already
     * showing and JPushUtils.visibleType is 1, the ring is not opened a second time.
     */
    private final String visibleName = "cn.alrebex.it.phone.visibleconversation.activity.VisibleConversationCloudIntercomActivity";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        BHLog.d(TAG, "onMessage customMessage=" + customMessage.message);
        // 判断是当前应用是处于切换账号的url界面.保证在此界面下不受消息影响.
        if (!isLoginActivity(context)) {
            // Copies each custom message field into a NotificationMessage, so ModuleSmartHome
            // receives the same type it gets for ordinary notifications.
            NotificationMessage mNotificationMessage = new NotificationMessage();
            mNotificationMessage.msgId = customMessage.messageId;
            mNotificationMessage.notificationExtras = customMessage.extra;
            mNotificationMessage.notificationTitle = customMessage.title;
            mNotificationMessage.notificationContent = customMessage.message;
            mNotificationMessage.appId = customMessage.appId;
            mNotificationMessage.platform = customMessage.platform;
            ModuleSmartHome.getInstance().sendPushMessage(mNotificationMessage);
        }
    }

    @Override
    public void onNotifyMessageArrived(final Context context, final NotificationMessage notificationMessage) {
        BHLog.i(TAG, "onNotifyMessageArrived");
        if (isLoginActivity(context)) {
            return;
        }
        // getString throws JSONException when either "method" or "method_sub" is absent. The catch
        // below only logs it, so a notification missing either key triggers no action.
        try {
            String curExtras = notificationMessage.notificationExtras;
            JSONObject jsonObject = new JSONObject(curExtras);
            final String notifyMethodType = jsonObject.getString("method");
            String notifyMethodTypeRing = jsonObject.getString("method_sub");
            // When AppInfoUtils.isAppBackground returns true, all three call events are handled. A
            // ring opens the call flow with flags 0. A hang-up records its call ID and posts an
            // event with flags 0. An accept posts an event with flags 1.
            if (AppInfoUtils.isAppBackground(context)) {
                BHLog.i(TAG, "onNotifyMessageArrived-front->" + curExtras);
                if (notifyMethodType.equals("syn_push") && notifyMethodTypeRing.equals("door_machine_call_ring")) {
                    setNotificationVisibleRing(context, curExtras, 0);
                    // After the ring handling has been scheduled, the system notification with
                    // this ID is removed.
                    JPushInterface.clearNotificationById(context, notificationMessage.notificationId);
                } else if (notifyMethodType.equals("syn_push") && notifyMethodTypeRing.equals("door_machine_call_hangup")) {
                    addCallId(curExtras);
                    VisibleCloudInterEvent visibleCloudInterEvent = new VisibleCloudInterEvent();
                    visibleCloudInterEvent.setFlags(0);
                    EventBusUtils.post(visibleCloudInterEvent);
                } else if (notifyMethodType.equals("syn_push") && notifyMethodTypeRing.equals("door_machine_call_accept")) {
                    VisibleCloudInterEvent visibleCloudInterEvent = new VisibleCloudInterEvent();
                    visibleCloudInterEvent.setFlags(1);
                    EventBusUtils.post(visibleCloudInterEvent);
                }
            } else {
                // On this branch only hang-ups are recorded, so a later ring lookup through
                // isCallHang can still see that the call ended.
                if (notifyMethodType.equals("syn_push") && notifyMethodTypeRing.equals("door_machine_call_hangup")) {
                    addCallId(curExtras);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        BHLog.i(TAG, "onAliasOperatorResult");
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        BHLog.i(TAG, "onRegister s=" + s);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        BHLog.i(TAG, "onTagOperatorResult s=");
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        super.onConnected(context, isConnected);
        BHLog.i(TAG, "onConnected isConnected=" + isConnected);
        // On each successful connection, tags and alias are set again from the last user ID and
        // the current user's ID. getCurrentUser() is dereferenced directly, so it must be non-null
        // here.
        if (isConnected) {
            JPushUtils.setTagAlias(2, String.valueOf(UserModel.getInstance()
                    .getLastUserId()), String.valueOf(UserModel.getInstance().getCurrentUser().getUser_id()));
        }
    }

    @Override
    public void onNotifyMessageOpened(final Context context, NotificationMessage notificationMessage) {
        BHLog.i(TAG, "onNotifyMessageOpened");
        try {
            if (isLoginActivity(context)) {
                return;
            }
            String curExtras = notificationMessage.notificationExtras;
            JSONObject jsonObject = new JSONObject(curExtras);
            String notifyMethodType = jsonObject.getString("method");
            String notifyMethodTypeRing = jsonObject.getString("method_sub");
            BHLog.i(TAG, "onNotifyMessageOpened=" + notifyMethodType + "   " + notifyMethodTypeRing);
            // Values of "method" other than the three cases fall through and do nothing.
            switch (notifyMethodType) {
                case "syn_update_version"://设备升级
                    // Devices for the pushed product are looked up in the pushed family before any
                    // family switch. More than one device opens the OTA list, exactly one opens
                    // that device's OTA page, and zero opens nothing. Long.parseLong throws
                    // NumberFormatException on a non-numeric family ID, and only JSONException is
                    // caught here.
                    DeviceUpdatePushAttrBean bean = JPushApiUtil.decodeDeviceUpdatePushAttrBean(curExtras);
                    if (bean != null) {
                        List<RoomDevice> devices = new DeviceManager()
                                .getDevicesByProductId(Long.parseLong(bean.getFamilyId()), bean.getProductId());
                        long familyId = FamilyModel.getInstance().getLastFamilyId(
                                UserModel.getInstance().getLastUserId());
                        if (Long.parseLong(bean.getFamilyId()) != familyId) {
                            //切换家庭
                            FamilyBean familyBean = FamilyModel.getInstance().getFamilyById(Long.parseLong(bean
                                    .getFamilyId()));
                            FamilyUtil.switchFamily(familyBean);
                        }
                        if (devices.size() > 1) {
                            RouteUtil.gotoLockOtaListActivity(context, (ArrayList<RoomDevice>) devices);
                        } else if (devices.size() == 1) {
                            RouteUtil.gotoLockOtaActivity(context, devices.get(0));
                        }
                    }
                    break;
                case "da_sync_dev_alert"://涂鸦安防告警

                    final TuyaAIdoorPushAttrBean decodeBeanAlert = JPushApiUtil
                            .decodeTuyaAIdoorPushAttrBean(curExtras);
                    if (decodeBeanAlert != null) {
                        long familyId = FamilyModel.getInstance().getLastFamilyId(
                                UserModel.getInstance().getLastUserId());
                        if (Long.parseLong(decodeBeanAlert.getFamilyId()) != familyId) {
                            //切换家庭
                            FamilyBean familyBean = FamilyModel.getInstance().getFamilyById(Long.parseLong(decodeBeanAlert
                                    .getFamilyId()));
                            FamilyUtil.switchFamily(familyBean);
                            // After switching family, navigation waits 2000 ms before running.
                            // Without the delay it would run straight after
                            // FamilyUtil.switchFamily. The file type decides the target: "1" opens
                            // the device page with the picture URL, "2" opens the lock log page,
                            // and any other value does nothing.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (decodeBeanAlert.getAttribute().getFileType().equals("1")) {
                                        EventBusUtils.checkSticky(AIDoorPicEvent.class);
                                        RouteUtil.goToDeviceActivity(context, decodeBeanAlert.getDeviceUuid(),
                                                Long.parseLong(decodeBeanAlert.getRoomId()));
                                        // Posted as a sticky event after the device page is
                                        // started. EventBus keeps sticky events for subscribers
                                        // that register later, so the page can still receive the
                                        // URL.
                                        EventBusUtils.postSticky(new AIDoorPicEvent(decodeBeanAlert.getAttribute()
                                                .getUrl()));
                                    } else if (decodeBeanAlert.getAttribute().getFileType().equals("2")) {
                                        RouteUtil.gotoLockActivity(context, "/lock/lock_log", new DeviceManager()
                                                        .getDeviceByUUID(decodeBeanAlert.getDeviceUuid()),
                                                0);
                                    }
                                }
                            }, 2000);
                        } else {
                            // Same dispatch as the delayed branch, run at once because the alert
                            // already belongs to the current family.
                            if (decodeBeanAlert.getAttribute().getFileType().equals("1")) {
                                EventBusUtils.checkSticky(AIDoorPicEvent.class);
                                RouteUtil.goToDeviceActivity(context, decodeBeanAlert.getDeviceUuid(),
                                        Long.parseLong(decodeBeanAlert.getRoomId()));
                                EventBusUtils.postSticky(new AIDoorPicEvent(decodeBeanAlert.getAttribute()
                                        .getUrl()));
                            } else if (decodeBeanAlert.getAttribute().getFileType().equals("2")) {
                                RouteUtil.gotoLockActivity(context, "/lock/lock_log", new DeviceManager()
                                                .getDeviceByUUID(decodeBeanAlert.getDeviceUuid()),
                                        0);

                            }
                        }
                    }
                    break;
                case "syn_push"://可视对讲或实时视频
                    // A ring opened by the user passes flags 1. If the call has expired or hung
                    // up, setNotificationVisibleRing then falls back to the intercom home page
                    // instead of doing nothing.
                    if (notifyMethodTypeRing.equals("door_machine_call_ring")) {
                        setNotificationVisibleRing(context, curExtras, 1);
                    } else if (notifyMethodTypeRing.equals("door_machine_call_accept") ||
                            notifyMethodTypeRing.equals("door_machine_call_hangup")) {
                        RouteUtil.gotoVisibleConversationActivity(context, "/vc/home_page");
                    }
                    break;
            }
        } catch (JSONException e) {
            BHLog.i(TAG, "JSONException!");
            e.printStackTrace();
        }
    }


    /**
     * Decodes the call payload in doWork and passes the result to onSuccess, which decides whether
     * to open the cloud-intercom call screen. flags is 0 for arrival in the branch where
     * isAppBackground is true and 1 when the user opens the notification. It only matters when the
     * call screen is not opened.
     */
    private void setNotificationVisibleRing(final Context context, final String extras, final int flags) {
        RxTaskScheduler.postIoMainTask(new RxTaskCallBack<VCCallRoomPushMsgBean>() {
            @Override
            public VCCallRoomPushMsgBean doWork() throws Exception {
                VCCallRoomPushMsgBean vcCallRoomPushMsgBean = null;
                // With null extras the decode is skipped and a null bean is returned. onSuccess
                // then does nothing.
                if (extras != null) {
                    BHLog.d(TAG, "transmitNotificationReceive json " + extras);
                    vcCallRoomPushMsgBean = JPushUtils.decodeVCCallRoomPushMsgBean(extras);
                }
                try {
                    Thread.sleep(80);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return vcCallRoomPushMsgBean;
            }

            @Override
            public void onSuccess(VCCallRoomPushMsgBean vcCallRoomPushMsgBean) {
                super.onSuccess(vcCallRoomPushMsgBean);
                if (vcCallRoomPushMsgBean != null) {
                    String top = AppInfoUtils.getTopActivityName(context);
                    int visibleType = JPushUtils.visibleType;
                    BHLog.d(TAG, "top--" + top + "   " + visibleType);
                    if (top != null && (top.equals(visibleName) && visibleType == 1)) {
                        return;
                    }
                    final String callId = vcCallRoomPushMsgBean.getAttribute().getCallId();
                    // The call ID and start timestamp are stored in static fields on JPushUtils,
                    // so other code can read the current call.
                    JPushUtils.callId = callId;
                    String communityName = vcCallRoomPushMsgBean.getAttribute().getCommunityName();
                    String deviceName = vcCallRoomPushMsgBean.getAttribute().getDeviceName();
                    String buildingNo = vcCallRoomPushMsgBean.getAttribute().getBuildingNo();
                    String unitNo = vcCallRoomPushMsgBean.getAttribute().getUnitNo();
                    String deviceSn = vcCallRoomPushMsgBean.getAttribute().getDeviceSn();
                    long time = vcCallRoomPushMsgBean.getAttribute().getTimestamp();
                    long endTime = vcCallRoomPushMsgBean.getAttribute().getEndTimestamp();
                    JPushUtils.callTime = time;
                    long currentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                    // time1 stays at or below zero until 3 seconds before endTimestamp, compared
                    // in seconds. Example: endTime 1000 and now 990 give 990 - 997 = -7, so the
                    // call is still live. At now 998 the result is 1, so the call counts as
                    // expired.
                    long time1 = currentTime - (endTime - 3L);
                    BHLog.d(TAG, "transmitNotificationReceive onSuccess " + callId + "  " + communityName + buildingNo + "楼" +
                            unitNo + "单元" + deviceName + "   " + deviceSn);
                    BHLog.d(TAG, "time--" + time + "  " + currentTime + "  " + time1);
                    // isCallHang clears the whole hang-up set when it finds a match. A recorded
                    // hang-up therefore suppresses only one lookup.
                    boolean isCallHang = JPushManager.getInstance().isCallHang(callId);
                    BHLog.d(TAG, "isCallHang--" + isCallHang + "  " + flags);
                    // The third argument packs community, building, unit and device name, then the
                    // serial number, then "1". These are joined by commas, e.g.
                    // "A3楼2单元Gate,SN01,1".
                    if (time1 <= 0 && !isCallHang) {
                        RouteUtil.gotoVisibleConversationCloudIntercomActivity(context, "/vc/cloud_intercom",
                                new StringBuilder().append(communityName).append(buildingNo).append("楼").append(unitNo)
                                        .append("单元").append(deviceName).append(",").append(deviceSn).append(",")
                                        .append("1").toString());
                    } else if (flags != 0) {
                        RouteUtil.gotoVisibleConversationActivity(context, "/vc/home_page");
                    }
                }
            }
        });
    }

    private void addCallId(String curExtras) {
        if (curExtras != null) {
            BHLog.d(TAG, "onNotifyMessageArrived-rear->" + curExtras);
            // The decoded bean is used without a null check, so extras that fail to decode to a
            // bean with an attribute would fail on the next line.
            VCCallRoomPushMsgBean vcCallRoomPushMsgBean = JPushUtils.decodeVCCallRoomPushMsgBean(curExtras);
            BHLog.d(TAG, "onNotifyMessageArrived-rear->" + vcCallRoomPushMsgBean.getAttribute().getCallId());
            JPushManager.getInstance().addData(vcCallRoomPushMsgBean.getAttribute().getCallId());
        }
    }

    /**
     * 判断是否处于登录界面
     */
    private boolean isLoginActivity(Context mContext) {
        // The result is true only when the top activity's name exactly matches the profile page
        // class name below.
        final String name = AppInfoUtils.getTopActivityName(mContext);
        BHLog.d(TAG, "isLoginActivity-->" + name);
        String loginUrl = "com.alrebex.ucenter.ProfilePage"; // 登录界面的类名
        // A null top activity name is treated as not being the login page.
        if (loginUrl.equals(name)) {
            return true;
        }
        return false;
    }
}
