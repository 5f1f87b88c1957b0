/*
 * Runs one SoftAP network configuration as a Runnable and records timing and outcome in the shared
 * ConfigData singleton. It resets ConfigData, starts the configuration with the captured Wi-Fi and
 * device credentials, and then acts only if the shared stopped flag is unset and a handler was
 * given. In that case it posts the status to the handler and saves a report built from ConfigData.
 */
package com.lorreno.opensdk.softap;

import android.os.Handler;
import android.os.Message;

import com.lorreno.common.log.Logger;
import com.lorreno.common.softap.SoftAPConfig;
import com.lorreno.opensdk.data.ConfigData;
import com.lorreno.opensdk.data.SystemInfo;
import com.lorreno.opensdk.media.RunnableRest;

final class LCOpenSDK_SoftAPConfig$1 implements Runnable {
	final String deviceId;
	final String wifiName;
	final String wifiPassword;
	final String devicePassword;
	final boolean smartConfig;
	final int timeout;
	final Handler handler;

	LCOpenSDK_SoftAPConfig$1(String deviceId, String wifiName,
			String wifiPassword, String devicePassword, boolean smartConfig,
			int timeout, Handler handler) {
		this.deviceId = deviceId;

		this.wifiName = wifiName;
		this.wifiPassword = wifiPassword;
		this.devicePassword = devicePassword;

		this.smartConfig = smartConfig;
		this.timeout = timeout;

		this.handler = handler;
	}

	public void run() {
		int st = 0;

		// Resetting first drops values left by any earlier attempt before the begin time is
		// stamped.
		ConfigData
				.getInstance()
				.resetConfigData()
				.setBeginTime(String.valueOf(System.currentTimeMillis()))
				.setConfigMode("SoftAP")
				.setDid(this.deviceId)
				.setClientNetwork(SystemInfo.getInstance().getClientNetwork())
				.setMobileVersion(SystemInfo.getInstance().getMobileVersion());

		// Both passwords are masked in this log line.
		Logger.d("LCOpenSDK_SoftAPConfig",
				"startSoftAPConfig: " + "wifiName=" + this.wifiName
						+ ", wifiPwd=******, deviceId="
						+ this.deviceId + ", devicePwd=******"
						+ ", isSC=" + this.smartConfig + ", timeout="
						+ this.timeout);

		st = SoftAPConfig.startSoftAPConfig(this.wifiName, this.wifiPassword,
				this.deviceId, this.devicePassword, this.smartConfig,
				this.timeout);

		// When stopped is set or the handler is null, the status is neither posted nor reported.
		if ((!LCOpenSDK_SoftAPConfig.stopped) && (this.handler != null)) {
			Message m = this.handler.obtainMessage(2147483647);
			// The status code travels in arg1 of the message.
			m.arg1 = st;
			m.sendToTarget();

			// Zero is recorded as "Success", and any other status as its number.
			String strCode = st == 0 ? "Success" : String.valueOf(st);

			ConfigData
					.getInstance()
					.setEndTime(String.valueOf(System.currentTimeMillis()))
					.setCode(strCode);
			// Consume is end minus begin in milliseconds; for example, a begin of 1000 and an end
			// of 4500 give "3500". Both were written from currentTimeMillis, so parsing them back
			// succeeds.
			long lTime = Long.parseLong(ConfigData.getInstance().getEndTime())
					- Long.parseLong(ConfigData.getInstance().getBeginTime());
			ConfigData.getInstance().setConsume(String.valueOf(lTime));

			RunnableRest.ReportDataList.getInstance().saveData(
					ConfigData.getInstance());
		}
	}
}
