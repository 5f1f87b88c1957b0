/*
 * Sends Wi-Fi credentials to a device over TCP, then hands off to a heartbeat thread that finds
 * the device on the network. Constructing the object starts ConfigThread at once. That thread
 * builds the request with getSendMsg, writes it, reads one reply and starts a KeepliveThread in AP
 * mode with the MAC from that reply. Each failure path posts CONFIG_TIMEOUT to the handler,
 * including exceptions and a reply without a second field.
 */
package com.norvoro.smartconf;

import android.content.Context;
import android.os.Handler;

import com.norvoro.util.KonkeEncrypt;
import com.norvoro.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Calendar;
import java.util.Locale;

public class ApConfMannager {

	private Context context;
	private String ssid;
	private String passwd;
	private String productId;
	private String connServerType;

	private final static String TAG = "ApConfMannager";
	private Handler handler;

	public ApConfMannager(Context context, Handler handler, String ssid, String passwd, String productId, String connServerType) {

		this.ssid = ssid;
		this.context = context;
		this.passwd = passwd;
		this.productId = productId;
		this.handler = handler;
		this.connServerType = connServerType;

		// The network exchange begins as soon as the object exists, so every field must already be
		// set above this point.
		ConfigThread apConfThread = new ConfigThread();
		apConfThread.start();
	}

	private class ConfigThread extends Thread {
		@Override
		public void run() {

			String ipAddr = "";
			// productId "1" selects the generation-2 device address, and any other value uses
			// generation 1. A null productId throws here and is caught below as CONFIG_TIMEOUT.
			if (productId.equals("1")) {
				ipAddr = CommonMap.DEVICEIP_GENERATION_2;
			} else {
				ipAddr = CommonMap.DEVICEIP_GENERATION_1;
			}

			Socket socket = null;
			try {
				socket = new Socket(ipAddr, CommonMap.DEVICE_PORT);
				// Reads give up after 5 seconds. The resulting SocketTimeoutException is an
				// IOException and also ends as CONFIG_TIMEOUT.
				socket.setSoTimeout(5000);
				OutputStream outputStream = socket.getOutputStream();
				byte[] sendMsg = getSendMsg();
				outputStream.write(sendMsg);
				// Half-closing the output marks the end of the request for the device while the
				// input side stays open for the reply.
				socket.shutdownOutput();

				InputStream inputStream = socket.getInputStream();
				byte[] recvByte = new byte[512];
				int len = inputStream.read(recvByte);
				String recvStr = new String(KonkeEncrypt.decodeRecvData(recvByte, len));
				if (recvStr != null) {
					// The reply is '%'-separated; field 1 becomes the MAC the heartbeat thread
					// must match, and a reply without '%' is reported as a failure.
					String devInfo[] = recvStr.split("%");
					if (devInfo.length > 1){
						KeepliveThread keepliveThread = new KeepliveThread(context, devInfo[1], true, handler);
						keepliveThread.start();
					} else {
						handler.sendEmptyMessage(CommonMap.CONFIG_TIMEOUT);
					}
				}

			} catch (IOException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(CommonMap.CONFIG_TIMEOUT);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(CommonMap.CONFIG_TIMEOUT);
			} finally {
				if (socket != null) {
					try {
						socket.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		}
	}

	private byte[] getSendMsg() {

		String sendMsg;

		Calendar cal = Calendar.getInstance(Locale.getDefault());
		int zoneOffset = cal.get(java.util.Calendar.ZONE_OFFSET);
		int dstOffset = cal.get(java.util.Calendar.DST_OFFSET);
		// ZONE_OFFSET plus DST_OFFSET is the current offset in milliseconds. Division truncates
		// toward zero and the remainder keeps the sign, so -4:30 gives tzH -4 and tzM -30;
		// absolute values are used below.
		int tzH = (zoneOffset + dstOffset) / (1000 * 60 * 60);
		int tzM = (zoneOffset + dstOffset) / (1000) % (3600) / 60;

		String flag = "+";
		if (tzH < 0) {
			flag = "-";
		}

		String tzHString = "";
		if (Math.abs(tzH) < 10) {
			tzHString += "" + Math.abs(tzH);
		} else {
			tzHString += "" + Math.abs(tzH);
		}

		String tzMString = "";
		if (Math.abs(tzM) < 10) {
			tzMString += "0" + Math.abs(tzM);
		} else
			tzMString += "" + Math.abs(tzM);
		// Hours get no leading zero and whole-hour minutes are dropped, so +8:00 yields "GMT+8"
		// and +5:30 yields "GMT+530".
		if ("00".equals(tzMString))
			tzMString = "";

		String timezone = "GMT" + flag + tzHString + tzMString;
		int i = 0;
		;

		for (i = 0; i < CommonMap.TIME_ZONES.length; i++) {
			if (timezone.equals(CommonMap.TIME_ZONES[i])) {
				break;
			}
		}

		// Only productId "1" may carry a trailing server type field, and only when connServerType
		// is not "2". Example: ssid "home", password "pw", zone +8, type "1" gives
		// phone%home%pw%nopassword%name%GMT+8%1.
		if (productId.equals("1")) {

			String serverType = "";
			if (!connServerType.equals("2")) {
				serverType = "%" + connServerType;
			}
			sendMsg = "phone%" + ssid + "%" + passwd + "%nopassword" + "%name%" + timezone + serverType;
		} else {
			sendMsg = "phone%" + ssid + "%" + passwd + "%nopassword" + "%name%" + timezone;
		}

		// 日志中隐藏WiFi密码
		Log.d(TAG, "加密前 getSendMsg: " + sendMsg.replace("%" + passwd + "%", "%***%"));

		return KonkeEncrypt.encryptData("", "", CommonMap.DEVICE_OLD_ECODE_TYPE, sendMsg, sendMsg.length());

	}

}
