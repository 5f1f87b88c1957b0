/*
 * Repeatedly sends smart-config packets whose lengths come from
 * KonkeEncrypt.packageSmartConfigData, built from the router BSSID, the Wi-Fi password, a time
 * zone index and the server type. run resolves the target address and zone index once, then loops
 * until bConfStop and re-reads the BSSID on each pass. Both flags are static; stopConfThread,
 * which KeepliveThread also calls on error, sets the stop flag.
 */
package com.norvoro.smartconf;

import android.content.Context;
import android.text.TextUtils;

import com.norvoro.util.KonkeEncrypt;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Calendar;
import java.util.Locale;

/**
 * 一键配网线程类
 */
public class SmartConfThread extends Thread {

	public static volatile boolean bConfStop = false;
	/**
	 * True while run is active; cleared on stop, on an exception, or when no BSSID is found.
	 */
	public static boolean bStartConf = false;
	/**
	 * Reset to true at the start of each run and set false for "k2pro" or "kit" runs, which
	 * pause after every packet.
	 */
	private static boolean bMiniSeries = true; // mini系列：整组数据包发送完后才休眠

	private String password;
	private String ssid;
	private Context mContext;
	private String deviceType;

	private String serverConneType;
	private static String TAG = SmartConfThread.class.getName();
	private DatagramSocket confSocket;

	// 构造函数
	public SmartConfThread(String password, String deviceType, String serverConneType, Context context) {

		this.password = password;
		this.mContext = context;
		this.deviceType = deviceType;
		bConfStop = false;
		this.serverConneType = serverConneType;
	}

	// 停止配网线程
	public static void stopConfThread() {
		bConfStop = true;
		bStartConf = false;
	}

	// 发送数据包
	private void sendMsg(int[] bytes, InetAddress broadcastAddr) throws Exception {

		// Each array entry is a packet length. The packets carry zero bytes to UDP port 15000, and
		// sending stops at the first 0 entry, so {3, 5, 0, 7} sends packets of 3 and 5 bytes.
		int length = bytes.length;
		for (int i = 0; i < length; i++) {
			int bLength = bytes[i];
			if (bLength == 0) {
				break;
			}
			byte[] b = new byte[bLength];
			DatagramPacket datapacket = new DatagramPacket(b, b.length, broadcastAddr, 15000); // 构造数据包
			confSocket.send(datapacket); // 发送数据包

			// k2pro and kit runs pause 20 ms after each packet, while other types pause once after
			// the whole group.
			if (!bMiniSeries) {
				sleep(20);
			}
		}
		if (bMiniSeries) {
			sleep(20);
		}
	}

	public void run() {

		try {
			bStartConf = true;
			confSocket = new DatagramSocket();
			confSocket.setSoTimeout(3000); // 设置socket超时时间

			String gateway = DataUtil.getGateWay(mContext); // 获取网关

			InetAddress broadcastAddr = InetAddress.getByName(gateway);
			// Reset on each run because the flag is static. The gateway is the target unless the
			// device type below switches to broadcast.
			bMiniSeries = true;

			if ("k2pro".equals(deviceType) || "kit".equals(deviceType)) {

				broadcastAddr = DataUtil.getBroadcastAddress(mContext); // 获取广播地址
				confSocket.setBroadcast(true);
				bMiniSeries = false;
			}

			// Get timezone
			Calendar cal = Calendar.getInstance(Locale.getDefault());
			int zoneOffset = cal.get(java.util.Calendar.ZONE_OFFSET);
			int dstOffset = cal.get(java.util.Calendar.DST_OFFSET);
			// Unlike ApConfMannager, hours and minutes always use two digits, so +8:00 gives
			// "GMT+0800" and +5:30 gives "GMT+0530".
			int tzH = (zoneOffset + dstOffset) / (1000 * 60 * 60);
			int tzM = (zoneOffset + dstOffset) / (1000) % (3600) / 60;

			String flag = "+";
			if (tzH < 0) {
				flag = "-";
			}

			String tzHString = "";
			if (Math.abs(tzH) < 10) {
				tzHString += "0" + Math.abs(tzH);
			} else
				tzHString += "" + Math.abs(tzH);

			String tzMString = "";
			if (Math.abs(tzM) < 10) {
				tzMString += "0" + Math.abs(tzM);
			} else
				tzMString += "" + Math.abs(tzM);

			String timezone = "GMT" + flag + tzHString + tzMString;
			int i = 0;

			// i ends as the matching index, 12 for GMT+0800, or 35 (the table length) when nothing
			// matches; this i is what is sent.
			for (i = 0; i < CommonMap.TIME_ZONES.length; i++) {
				if (timezone.equals(CommonMap.TIME_ZONES[i])) {
					break;
				}
			}

			while (bConfStop == false) { // 开始进行配网

				String bssid = new WifiUtil(mContext).getBSSID(); // 获取路由器mac地址

				// Without a BSSID the thread returns and bStartConf is cleared.
				if (TextUtils.isEmpty(bssid)) {
					bStartConf = false;
					return;
				}

				// A non-numeric serverConneType throws here and is caught below, which clears
				// bStartConf.
				int[] smartConf = KonkeEncrypt.packageSmartConfigData(bssid, password, i,
						Integer.parseInt(serverConneType), false); // 构建配网数据包

				sendMsg(smartConf, broadcastAddr); // 配网数据包发送方法

			}
		} catch (Exception e) {
			e.printStackTrace();
			bStartConf = false;
		} finally {
			// Closes the socket on every exit, including the early return when the BSSID is empty.
			if (confSocket != null) {
				confSocket.close();
			}
		}

	}

}
