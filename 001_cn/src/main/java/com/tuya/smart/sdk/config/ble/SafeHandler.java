/*
 * A Handler that drops work while disabled or once its context reference has been cleared, and
 * wipes each message after dispatching it.
 */
package com.tuya.smart.sdk.config.ble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SafeHandler extends Handler {

    static boolean strictContextCheck = false;

    private boolean enabled = true;
    private WeakReference<Context> contextRef;

    public SafeHandler(Looper looper, final Callback callback) {
        super(looper, callback);
    }

    /**
     * Resets what, the args, obj, replyTo and target, so the message no longer refers to anything.
     */
    public void clearMessage(Message msg) {
        msg.what = 0;
        msg.arg1 = 0;
        msg.arg2 = 0;
        msg.obj = null;
        msg.replyTo = null;
        msg.setTarget(null);
    }



    @Override
    public void dispatchMessage(Message msg) {

        if (enabled) {
            if (strictContextCheck) {
                // In strict mode an exception from handling propagates and the message wipe below
                // is skipped. The other branch swallows the exception.
                if (contextRef == null || contextRef.get() != null) {
                    super.dispatchMessage(msg);
                }
            } else {
                try {
                    if (contextRef == null || contextRef.get() != null) {
                        super.dispatchMessage(msg);
                    }
                } catch (Exception e) {
                }
            }

            // drop the message's references once it has been handled
            clearMessage(msg);
        }
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        // While disabled, nothing is queued and false is returned, as Handler returns when a send
        // fails.
        if (!enabled) {
            return false;
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

}
