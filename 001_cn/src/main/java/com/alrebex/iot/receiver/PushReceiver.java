/*
 * Handles broadcasts from the JPush SDK. onReceive reads the intent's extras and action, logs
 * every extra through printBundle, and then branches on the action string. A received notification
 * and an opened notification both reach disposeMessage after logging. Rich-push callbacks and
 * connection changes are only logged, and any other action is logged as unhandled. Any Exception
 * thrown along the way is caught and logged as a warning.
 */
package com.alrebex.iot.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.alrebex.it.logger.BHLog;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义广播接收器
 */
public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = "PushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            String action = intent.getAction();
            // Missing extras or a missing action are logged as a warning and processing stops
            // here.
            if (bundle == null || action == null) {
                BHLog.w(TAG, "onReceive data exception");
                return;
            }

            BHLog.i(TAG, "onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {                     // 收到消息直接显示通知
                // getInt returns 0 when the ID key is absent, so a logged ID of 0 can mean that no
                // ID was sent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                BHLog.i(TAG, "received message from system notification,notifactionId =" + notifactionId);
                disposeMessage(bundle, action);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {               //点击推送消息后处理
                BHLog.i(TAG, "received message for open system notification");
                disposeMessage(bundle, action);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(action)) {
                BHLog.i(TAG, "received RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(action)) {
                // Defaults to false when the extra is missing, so a missing flag is logged as
                // disconnected.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                BHLog.i(TAG, intent.getAction() + " connected state change to " + connected);
            } else {
                BHLog.i(TAG, "Unhandled intent - " + action);
            }
        } catch (Exception e) {
            BHLog.w(TAG, "push message exception");
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one newline-prefixed line per extra. The notification ID and the connection flag
        // are read with their typed getters. The EXTRA string is parsed as JSON and gives one line
        // per field; for example, {"a":1,"b":"x"} adds a line ending "[a - 1]" and one ending "[b
        // - x]".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA adds no line at all, and continue moves on to the next
                // key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    BHLog.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    BHLog.e(TAG, "Get message extra JSON error!");
                }
            } else {
                // Other keys go through the untyped get, so a null value is printed as "null".
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * 消息处理
     */
    private void disposeMessage(Bundle bundle, String action) {
        BHLog.i(TAG, "disposeMessage enter ,action = " + action);
        BHLog.i(TAG, "disposeMessage leave");
    }

    public static boolean isEmpty(String text) {

        // Returns true for null, the empty string and whitespace-only text; for example, "  "
        // trims to length 0 and counts as empty.
        return text == null || text.length() == 0 || text.trim().length() == 0;
    }

}
