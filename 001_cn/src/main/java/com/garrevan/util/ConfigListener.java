package com.garrevan.util;

/**
 * Results of a device configuration: the device found on the network, the whole attempt failed,
 * or a step of the AP mode.
 */
public interface ConfigListener {

	void onSuccess(AddDeviceMessage message);

	void onFail();

	void onApConfig(ApConfigInfo info);

	/**
	 * One step or failure of the AP mode.
	 */
	class ApConfigInfo {
		private final int code;
		private final String msg;

		public ApConfigInfo(int code, String msg) {
			this.code = code;
			this.msg = msg;
		}

		public int getCode() {
			return code;
		}

		public String getMsg() {
			return msg;
		}

		@Override
		public String toString() {
			return "ApConfigInfo{code=" + code + ", msg=" + msg + "}";
		}
	}

	/**
	 * The AP mode's results.
	 */
	final class ConfigResult {
		public static final ApConfigInfo PARAM_ERROR = new ApConfigInfo(1, "参数错误");
		public static final ApConfigInfo ROUTE_WIFI_NOT_OPEN = new ApConfigInfo(2, "路由器WiFi不可用");
		public static final ApConfigInfo CONNECT_DEVICE_WIFI_FAILED = new ApConfigInfo(3, "连接设备热点失败");
		public static final ApConfigInfo DEVICE_WIFI_CONFIG_MODEL_NOT_MATCH = new ApConfigInfo(4, "设备型号不匹配");
		public static final ApConfigInfo RESTORE_WIFI_SUCCESS = new ApConfigInfo(5, "已恢复路由器WiFi");
		public static final ApConfigInfo RESTORE_WIFI_FAIL = new ApConfigInfo(6, "恢复路由器WiFi失败");

		private ConfigResult() {
		}
	}
}
