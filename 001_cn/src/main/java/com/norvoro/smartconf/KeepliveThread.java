/*
 * Discovers a device by sending a timestamped heartbeat over UDP every 2 seconds and listening for
 * replies on the same socket. run sends, starts one RecvThread after the first attempt, and loops
 * until bSendStop. RecvThread passes each reply to dealRecvDevHeart, which reports the first
 * acceptable device as SEARCH_SUCCESS and stops both loops. The stop flags are static and shared
 * with every instance.
 */
package com.norvoro.smartconf;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.norvoro.util.KonkeEncrypt;
import com.norvoro.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * 心跳线程(负责发送心跳，显示添加的设备，AP配网时接收返回的添加的设备信息等)
 */
public class KeepliveThread extends Thread {

	/**
	 * Each constructor clears both static flags, so creating a new instance undoes an earlier
	 * stopKeepliveThread call.
	 */
	private static volatile boolean bRecvStop = false; // 停止接收线程
    private static boolean bBusiness = false; // 商业版和消费版设备type不同
	public static volatile boolean bSendStop = false; // 开始停止发送和接收线程
	private static final String TAG = "KeepliveThread";

	private DatagramSocket udpSocket;
	private Context mContext;
	private Handler mHandler;
	private boolean mIsApConf;
	private String mDeviceMac;

	private InetAddress mInetAddress;

	private static final int port = 27431; // 设备端口号

	// 构造方法
	public KeepliveThread(Context context, Handler handler) {
		this.mContext = context;
		this.mHandler = handler;

		bSendStop = false;
		bRecvStop = false;

		mDeviceMac = null;
		mIsApConf = false;

		try {
			udpSocket = new DatagramSocket();
		} catch (SocketException e) {
			e.printStackTrace();
		}
	}

	/**
	 * AP-mode constructor: deviceMac filters replies in dealRecvDevHeart.
	 */
	public KeepliveThread(Context context, String deviceMac, boolean isApConf, Handler handler) {
		this.mContext = context;
		this.mHandler = handler;

		bSendStop = false;
		bRecvStop = false;
		mDeviceMac = deviceMac;
		mIsApConf = isApConf;

		try {
			udpSocket = new DatagramSocket();
			udpSocket.setSoTimeout(2000);
		} catch (SocketException e) {
			e.printStackTrace();
		}
	}

	// 停止整个心跳线程
	public static void stopKeepliveThread() {
		bSendStop = true;
		bRecvStop = true;
	}

	/**
	 * Sends CONFIG_TIMEOUT and stops both the heartbeat and smart-config threads, but only when no
	 * stop was requested, so a normal stop produces no error message.
	 */
	private void sendMsgError() {
		if (!bSendStop) {

			Message msgTimeOut = new Message();
			msgTimeOut.what = CommonMap.CONFIG_TIMEOUT;
			mHandler.sendMessage(msgTimeOut);

			stopKeepliveThread();
			SmartConfThread.stopConfThread();

		}
	}

	public void run() {
		try {
			boolean bStartRecv = false;

			while (bSendStop == false) {
				// 获取广播地址
				try {
					WifiUtil wifiUtil = new WifiUtil(mContext);
					InetAddress broadcastAddr = wifiUtil.getBroadcastAddr();
					if (mInetAddress == null) {
						mInetAddress = broadcastAddr;
					}

					// 编码，发送心跳包
					String nowStr = DateUtil.getFormatDate("yyyy-MM-dd-HH:mm:ss");
					byte[] cmd_buf = KonkeEncrypt.packageHeartData(nowStr);

					DatagramPacket datapacket = new DatagramPacket(cmd_buf, cmd_buf.length, broadcastAddr, port);
					// Recreates the socket here if the constructor failed to open it. The timeout
					// is reapplied on each pass, so blocking receives in RecvThread return at
					// least every 2 seconds and recheck the stop flags.
					if (udpSocket == null) {
						udpSocket = new DatagramSocket();
					}
					udpSocket.setSoTimeout(2000);
					udpSocket.send(datapacket);

				} catch (IOException e) {
					e.printStackTrace();
				}

				// The receiver starts once, after the first send attempt, and shares udpSocket so
				// replies to the heartbeat arrive on it.
				if (!bStartRecv) {
					bStartRecv = true;
					new RecvThread().start();
				}

				// An interrupted sleep throws InterruptedException, which the outer catch turns
				// into sendMsgError.
				sleep(2000);
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendMsgError();
		}

	}

	// 接收线程
	class RecvThread extends Thread {
		@Override
		public void run() {

			// bSendStop also sets bRecvStop, so the two flags agree once this loop ends.
			while (bRecvStop == false) {
				if (bSendStop) {
					bRecvStop = true;
					break;
				}
				byte[] buf = new byte[1024];
				DatagramPacket packet = new DatagramPacket(buf, buf.length);
				try {
					// Timeouts and other receive errors are skipped with continue, which returns
					// to the flag checks.
					udpSocket.receive(packet);
				} catch (Exception e1) {
					e1.printStackTrace();
					continue;
				}

				int len = packet.getLength();

				// If the UTF-8 conversion below fails, recvMsg stays empty and is ignored because
				// it does not end with "hack".
				buf = KonkeEncrypt.decodeRecvData(buf, len);

				String recvMsg = "";
				try {
					recvMsg = new String(buf, "UTF-8");
				} catch (Exception e2) {
					e2.printStackTrace();
				}

				String ip = packet.getAddress().toString();
				ip = ip.substring(ip.lastIndexOf("/") + 1);

				dealRecvDevHeart(recvMsg, ip, "" + packet.getPort());
			}
			// The receiver owns closing the shared socket once its loop ends.
			if (udpSocket != null) {
				udpSocket.close();
			}
		}
	}

	/**
	 * 处理接收设备心跳
	 * 
	 * @param recvMsg
	 *            接收设备心跳信息
	 * @param ip
	 *            设备IP地址
	 * @param port
	 *            设备端口号
	 */
	void dealRecvDevHeart(String recvMsg, String ip, String port) {

		// 心跳中含设备密码，只记录长度
		Log.d(TAG, "dealRecvDevHeart: recvMsg length = " + recvMsg.length());

		// 获取设备心跳正确
		if (recvMsg.endsWith("hack")) {
			// An accepted reply splits on '%' into at least four fields: index 1 is the MAC, 2 the
			// device password and 3 a '#'-separated status.
			String devInfo[] = recvMsg.split("%");

			// 接收到正确的设备心跳数据
			if (devInfo.length > 3) {
				String devStat[] = devInfo[3].split("#");
				// split drops trailing empty strings, so a status made only of '#' gives an empty
				// array and is ignored.
				if (devStat.length >= 1) {
					// Outside AP mode any valid heartbeat is accepted. In AP mode the MAC from
					// ApConfMannager must appear somewhere in the message.
					if (!mIsApConf || (mIsApConf && recvMsg.contains(mDeviceMac))) {
						// 1.先获取产品类型
						String status = devInfo[3];
						String type = "";
						String devstatus = "";
						String devEncryptType = CommonMap.DEVICE_OLD_ECODE_TYPE; // Default old
																					// value

						if (recvMsg.contains("#" + CommonMap.DEVICE_NEW_ECODE_TYPE)) {
							devEncryptType = CommonMap.DEVICE_NEW_ECODE_TYPE;
						}
						boolean isNeedConvert = true;
						try {
							// A numeric fifth status field other than 1000 or 1001 is used
							// directly as the type. A missing or non-numeric field keeps the
							// substring matching below.
							if (devStat.length >= 5) {
								int tempType = Integer.parseInt(devStat[4]);
								if (tempType != 1000 && tempType != 1001) {
									isNeedConvert = false;
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
						if (isNeedConvert) {
							// The first matching pattern wins, so specific names are tested before
							// the generic "#hv" case. Only some branches copy devStat[0] into
							// devstatus; the others report an empty status.
							if (status.contains("klight_hv")) { // klight
								if (bBusiness) {
									type = "klight";
								} else {
									type = CommonMap.DeviceType_KLIGHT;
								}
								devstatus = devStat[0];
							} else if (status.contains("kbulb_hv")) { // 小辣椒灯泡
								if (bBusiness) {
									type = "kbulb";
								} else {
									type = CommonMap.DeviceType_KBULB;
								}
								devstatus = devStat[0];
							} else if (status.contains("#zapper")) { // 魔盒
								if (bBusiness) {
									type = "zapper";
								} else {
									type = CommonMap.DEVICE_TYPE_ZAPPER;
								}
								devstatus = devStat[0];
							} else if (status.toLowerCase().contains("#pro#")) { // k2pro
								if (bBusiness) {
									type = "k2pro";
								} else {
									type = CommonMap.DeviceType_K2_PRO;
								}
								devstatus = devStat[0];
							} else if (status.contains("doorbell_hv")) { // 门铃
								if (bBusiness) {
									type = "doorbell";
								} else {
									type = CommonMap.DeviceType_DOORBELL;
								}
							} else if (status.contains("h8002_hv")) { // 摄像机
								if (bBusiness) {
									type = "h8002";
								} else {
									type = "h8002";
								}
							} else if (status.contains("transparent")) { // 透传
								if (bBusiness) {
									type = devStat[1].split("_")[0];
								} else {
									type = devStat[1].split("_")[0];
								}
							} else if (status.contains("bridge")) { // kit
								if (bBusiness) {
									type = "kit";
								} else {
									type = "kit";
								}
							} else if (status.contains("mini_eu")) { // mini_eu
								if (bBusiness) {
									type = "mini_eu";
								} else {
									type = CommonMap.DeviceType_MINI_EU;
								}
								devstatus = devStat[0];
							} else if (status.contains("kit-pro")) { // kitpro
								if (bBusiness) {
									type = "kit-pro";
								} else {
									type = CommonMap.DeviceType_KitPro;
								}
							} else if (status.contains(CommonMap.DeviceType_Valve) || status.contains("#" + CommonMap.DEVICE_TYPE_VALVE_NEW)) {// 阀门
								if (bBusiness) {
									type = "kk-valve";
								} else {
									type = CommonMap.DEVICE_TYPE_VALVE_NEW;
								}

							} else if (status.contains("hub_rc_hv")) { // hub_rc
								if (bBusiness) {
									type = "hub_rc";
								} else {
									type = CommonMap.DEVICE_TYPE_HUB_RC;
								}
							} else if (status.contains("hub_rcl_hv")) { // hub_rcl
								if (bBusiness) {
									type = "hub_rcl";
								} else {
									type = CommonMap.DEVICE_TYPE_HUB_RCL;
								}
							} else if (status.contains("plug_br_hv")) { // mini br
								if (bBusiness) {
									type = "plug_br";
								} else {
									type = CommonMap.DEVICE_TYPE_MINI_BR;
								}
								devstatus = devStat[0];
							}

							else if (status.toLowerCase().contains("#hv")) {
								// Example: status "on#hv1" contains "#hv" and "hv1", giving type
								// "3" and status "on". With neither hv1 nor hv2 the type stays
								// empty, but devstatus is still set.
								if (status.toLowerCase().contains("hv1")) {
									if (bBusiness) {
										type = "mini_w";
									} else {
										type = CommonMap.DeviceType_MINI;
									}
								}

								else if (status.toLowerCase().contains("hv2")) {
									if (bBusiness) {
										type = "mini_b";
									} else {
										type = CommonMap.DeviceType_MINI_PRO;
									}
								}
									devstatus = devStat[0];

							
							} else {
								type = CommonMap.DEVICE_TYPE_UNKNOWN;
							}

						} else {
							// Example: a fifth field of "30001" is reported as "30011", while
							// "30011" or another number passes through unchanged.
							type = devStat[4];
							if (type.equals(CommonMap.DeviceType_Valve)){
								type = CommonMap.DEVICE_TYPE_VALVE_NEW;
							}
							devstatus = devStat[0];
						}

						String devicePwd = devInfo[2];

						// Stopping before the message is sent ends both loops, so each run reports
						// at most one device.
						stopKeepliveThread(); // 关闭结束线程
						Message message = Message.obtain();
						// Builds a JSON object string with keys mac, type, ip, port,
						// devEncryptType, devpassword and status, all with string values.
						message.obj = "{" + "\"mac\":" + "\"" + devInfo[1] + "\"," + "\"type\":" + "\"" + type + "\"," + "\"ip\":"
								+ "\"" + ip + "\" ," + "\"port\":" + "\"" + port + "\"," + "\"devEncryptType\":" + "\"" + devEncryptType
								+ "\"," + "\"devpassword\":" + "\"" + devicePwd + "\"," + "\"status\":" + "\"" + devstatus + "\"}";
						message.what = CommonMap.SEARCH_SUCCESS;
						mHandler.sendMessage(message);
					}
				}
			}
		}
	}

}
