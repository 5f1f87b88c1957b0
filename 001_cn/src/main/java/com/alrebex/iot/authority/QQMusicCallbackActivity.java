/*
 * Receives the music app's deep-link callback, forwards its query parameters as a broadcast
 * limited to this app's package, and finishes at once. For cmd "verify" the ret parameter is
 * forwarded. Any other cmd except "open", including a missing one, forwards qmlogin under the key
 * ret.
 */
package com.alrebex.iot.authority;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.alrebex.it.logger.BHLog;

import java.util.Objects;

public class QQMusicCallbackActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BHLog.d("CallbackActivity", "CallbackActivity enter");
        callbackByMediaVendor(getApplicationContext(), this.getIntent());
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishing here as well keeps the activity from staying on screen.
        finish();
    }

    public void callbackByMediaVendor(Context context, Intent intent) {
        intent.getScheme();
        Uri uri = intent.getData();
        Intent notifyIntent = new Intent();
        notifyIntent.setAction("callback_verify_notify");
        notifyIntent.setPackage(context.getPackageName());

        // Without a data URI nothing is broadcast.
        if (null != uri) {
            //从URI中获取cmd参数值
            String cmd = uri.getQueryParameter("cmd");
            notifyIntent.putExtra("cmd", cmd);
            if (Objects.equals(cmd, "open")) {
                // nothing is broadcast for "open"
            } else if (Objects.equals(cmd, "verify")) {
                //从URI中获取ret参数值
                String ret = uri.getQueryParameter("ret");
                notifyIntent.putExtra("ret", ret);
                context.sendBroadcast(notifyIntent);
            } else {
                //从URI中获取qmlogin参数值
                String ret = uri.getQueryParameter("qmlogin");
                notifyIntent.putExtra("ret", ret);
                context.sendBroadcast(notifyIntent);
            }
        }
    }
}
