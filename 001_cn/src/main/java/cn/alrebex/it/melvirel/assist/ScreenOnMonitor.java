/*
 * Forwards device-unlock broadcasts to a HeartbeatManager. The constructor registers a receiver
 * for ACTION_USER_PRESENT on the given context. release unregisters it and drops the manager
 * reference, and should be called once, since unregistering a receiver that was already removed
 * throws.
 */
package cn.alrebex.it.melvirel.assist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.alrebex.it.logger.BHLog;

public class ScreenOnMonitor {

    public static final String CREATE_SCREEN_ON_MONITOR_FAILED = "screen_on_monitor_create_failed";
    private final static String TAG = ScreenOnMonitor.class.getSimpleName();

    private Context mContext;
    private HeartbeatManager mHeartbeatManager;


    private ScreenBroadcastReceiver mScreenReceiver;

    /**
     * 监听Screen状态广播
     */
    private class ScreenBroadcastReceiver extends BroadcastReceiver {

        private String action = null;
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_USER_PRESENT is sent when the keyguard is dismissed, not merely when the
            // screen turns on. The receiver runs on the main thread because it is registered
            // without a Handler.
            action = intent.getAction();
            if (Intent.ACTION_USER_PRESENT.equals(action)) { //用户解锁屏幕
                BHLog.i(TAG, "screen entry");
                mHeartbeatManager.onScreenOn();
            }
        }
    }

    /**
     * A null context throws. heartbeatManager is not checked, and it is called on the first
     * unlock.
     */
    public ScreenOnMonitor(Context context, HeartbeatManager heartbeatManager) throws Exception {
        if (context == null) {
            throw new Exception(CREATE_SCREEN_ON_MONITOR_FAILED);
        }
        mContext = context;
        mHeartbeatManager = heartbeatManager;
        registerListener();
    }

    public void release() {
        unregisterListener();
        mHeartbeatManager = null;
    }

    private void unregisterListener() {
        mContext.unregisterReceiver(mScreenReceiver);
    }

    private void registerListener() {
        mScreenReceiver = new ScreenBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(mScreenReceiver, intentFilter);
    }
}
