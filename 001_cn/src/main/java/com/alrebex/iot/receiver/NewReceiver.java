/*
 * Receives JPush SDK callbacks for custom messages, arriving notifications, alias operations and
 * registration. Each callback first passes the event to the SDK base method and then logs it. Only
 * an arriving notification goes further: it is handed to the ModuleSmartHome singleton through
 * sendPushMessage.
 */
package com.alrebex.iot.receiver;

import android.content.Context;

import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.modularity.ModuleSmartHome;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 新版本接收类
 */

public class NewReceiver extends JPushMessageReceiver {

    private static final String TAG="NewReceiver";
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        BHLog.i(TAG,"onMessage customMessage="+customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        // Forwarding comes before the log call, so an exception from sendPushMessage would leave
        // this callback before anything is logged.
        ModuleSmartHome.getInstance().sendPushMessage(notificationMessage);
        BHLog.i(TAG,"onMessage notificationMessage="+notificationMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        BHLog.i(TAG,"onAliasOperatorResult jPushMessage="+jPushMessage);
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        // For this callback, the string is the registration ID the SDK reports.
        BHLog.i(TAG,"onRegister s="+s);
    }

}
