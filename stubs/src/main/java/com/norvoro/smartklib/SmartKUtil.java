/* Stand-in for the entry of the Konke-type provisioning SDK (com.norvoro.smartklib), not on any
 * registry. It hands the AP provisioning to the tree's own com.norvoro.smartconf.ApConfMannager,
 * which does that job: credentials to the device over TCP, then the heartbeat search for it. */
package com.norvoro.smartklib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norvoro.smartconf.ApConfMannager;
import com.norvoro.smartconf.CommonMap;
import com.norvoro.smartconf.KeepliveThread;
import com.norvoro.smartconf.SmartConfThread;

public class SmartKUtil {

	public static final String STOP_SUCCESS = "provisionStopSuccess";

	private static final SmartKUtil INSTANCE = new SmartKUtil();

	private IProvisionCallback provisionCallback;

	public static SmartKUtil getInstance() {
		return INSTANCE;
	}

	/**
	 * success gets the device found, as JSON (mac, type, ip, port, devEncryptType, devpassword,
	 * status); fail, a timeout.
	 */
	public void startApPovision(String ssid, String password, String productId, String serverType, Context context,
			final IProvisionCallback callback) {
		provisionCallback = callback;
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (provisionCallback != callback) {
					return;
				}
				if (msg.what == CommonMap.SEARCH_SUCCESS) {
					callback.success(String.valueOf(msg.obj));
				} else if (msg.what == CommonMap.CONFIG_TIMEOUT) {
					callback.fail("provisionTimeout");
				}
			}
		};
		new ApConfMannager(context, handler, ssid, password, productId, serverType);
	}

	/**
	 * Stops the search; the running provisioning learns it through its success callback.
	 */
	public void stopApProvision(Context context, IProvisionCallback callback) {
		KeepliveThread.stopKeepliveThread();
		SmartConfThread.stopConfThread();
		IProvisionCallback running = provisionCallback;
		provisionCallback = null;
		if (running != null) {
			running.success(STOP_SUCCESS);
		}
		callback.success(STOP_SUCCESS);
	}
}
