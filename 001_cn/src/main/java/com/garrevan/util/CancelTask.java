package com.garrevan.util;

/**
 * After a cancelled AP configuration, takes the phone back to the router's Wi-Fi.
 */
public class CancelTask implements Runnable {

	private final AddDeviceUtil util;

	public CancelTask(AddDeviceUtil util) {
		this.util = util;
	}

	@Override
	public void run() {
		LogUtil.info(AddDeviceUtil.TAG, "取消添加，重连路由器WiFi:" + util.ssid);
		util.getWifiUtil().connect(util.ssid, null);
	}
}
