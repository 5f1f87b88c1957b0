/*
 * Posts a system notification announcing a new TV waiting to connect. Tapping it opens
 * AutoConnectBindActivity with the caller's extras, so the bundle should carry the title, uuid,
 * categoryId and productId keys that activity reads. showNotify fixes the text, and
 * sendNotification builds the pending intent, the notification and, on Android O and later, the
 * channel it is posted to.
 */
package com.alrebex.tv.connect;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import cn.alrebex.it.hdtoolkits.app.AppTrace;

import com.alrebex.tv.R;

public class NotifyConnectUtils {
    public static void showNotify(Bundle extras) {
        sendNotification("你有新的设备", "您有新的电视等待连接", extras);
    }

    private static void sendNotification(String title, String body, Bundle extras) {
        Intent ifNotifications = new Intent(AppTrace.getContext(), AutoConnectBindActivity.class);
        ifNotifications.putExtras(extras);

        // The app_name string resource id serves as the request code. With FLAG_UPDATE_CURRENT, a
        // later notification reuses the same PendingIntent and replaces its extras, so an older
        // notification opens with the newest device's data.
        PendingIntent notifyPendingIntent = PendingIntent.getActivity(AppTrace.getContext(), R.string.app_name, ifNotifications,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel id "message" must match the channel created below for Android O and later,
        // or the notification is not shown there.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(AppTrace.getContext(), "message");
        notificationBuilder.setContentIntent(notifyPendingIntent)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("提示消息")
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(AppTrace.getContext().getResources(), R.mipmap.ic_launcher))
                // 设置新的标题
                .setContentTitle(title)
                // 设置新的内容
                .setContentText(body);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a duplicate, so this runs on
            // every call. IMPORTANCE_HIGH lets the notification appear as a heads-up.
            NotificationChannel notificationChannel = new NotificationChannel("message", "消息", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = ((NotificationManager) AppTrace.getContext().getSystemService(Context.NOTIFICATION_SERVICE));
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder.setChannelId(notificationChannel.getId());
        }

        // 将Notification加入NotificationManager
        Notification notification = notificationBuilder.build();
        // 用以在销毁消息的时候 ,用来标示消息的消失
        NotificationManager notificationManager = ((NotificationManager) AppTrace.getContext().getSystemService(Context.NOTIFICATION_SERVICE));
        // Fixed id 1 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(1, notification);
    }
}
