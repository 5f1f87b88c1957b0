/*
 * Shared constants for the configuration flow: Handler message codes, encoding type tags, device
 * addresses and port, the time zone table, and the device type codes reported in discovery
 * results.
 */
package com.norvoro.smartconf;

public class CommonMap {

	/**
	 * Values for Message.what; SEARCH_SUCCESS carries the found device as a JSON string,
	 * CONFIG_TIMEOUT is sent when the AP configuration or the heartbeat loop fails.
	 */
	public static final int SEARCH_SUCCESS = 1;
	public static final int SEARCH_STOP = 2;
	public static final int CONFIG_SUCCESS = 3;
	public static final int CONFIG_STOP = 4;
	public static final int SEARCH_ERROR = 5;
	public static final int CONFIG_TIMEOUT = 6;
	public static final int CONFIG_FIND = 7;
	public static final int CONFIG_UNFIND = 8;
	
	public static final int AP_CONFIG_SUCCESS = 9;
	public static final int AP_CONFIG_FAIL = 10;


	/**
	 * ApConfMannager always sends with "1000". KeepliveThread reports "1001" only when a heartbeat
	 * contains "#1001".
	 */
	public static final String DEVICE_OLD_ECODE_TYPE = "1000";
	public static final String DEVICE_NEW_ECODE_TYPE = "1001";

	/**
	 * ApConfMannager connects to generation 2 when productId is "1" and otherwise to generation 1,
	 * both on DEVICE_PORT over TCP.
	 */
	public static final String DEVICEIP_GENERATION_1 = "192.168.10.253";
	public static final String DEVICEIP_GENERATION_2 = "192.168.145.253";
	public static final int DEVICE_PORT = 37092;


	/**
	 * Holds 35 entries in the form GMT±HHMM. SmartConfThread sends the index of its formatted
	 * zone, for example 12 for GMT+0800, or 35 when the zone is absent.
	 */
	public static final String TIME_ZONES[] = {"GMT+0000","GMT+0100","GMT+0200","GMT+0300","GMT+0400","GMT+0430","GMT+0500",
		"GMT+0530","GMT+0545","GMT+0600","GMT+0630","GMT+0700","GMT+0800","GMT+0845","GMT+0900","GMT+0930","GMT+1000","GMT+1100","GMT+1130",
		"GMT+1200","GMT+1300","GMT+1400","GMT-0100","GMT-0200","GMT-0300","GMT-0400","GMT-0430","GMT-0500","GMT-0600","GMT-0700",
		"GMT-0800","GMT-0900","GMT-0930","GMT-1000","GMT-1100"};


	// 插座(小系列)
	public static final String DeviceType_MINI = "3"; //mini白色220v美规
	/**
	 * KeepliveThread maps a status with "#hv" and "hv2" to "4", "mini_eu" to "12" and "plug_br_hv"
	 * to "14"; "hv1" maps to "3" above.
	 */
	public static final String DeviceType_MINI_PRO = "4"; //mini黑色220v美规
	public static final String DeviceType_MINI_EU = "12"; //mini黄色220v欧规
	public static final String DEVICE_TYPE_MINI_BR = "14"; // mini绿色220v 巴西规格



	public static final String DeviceType_K1 = "1"; //k1


	/**
	 * These codes become the JSON "type" when the heartbeat status contains klight_hv, #zapper,
	 * kbulb_hv or hub_rcl_hv respectively.
	 */
	public static final String DeviceType_KLIGHT = "60"; //led灯
	public static final String DEVICE_TYPE_ZAPPER = "63"; // 魔盒
	public static final String DeviceType_KBULB = "65"; //小辣椒
	public static final String DEVICE_TYPE_HUB_RCL = "66"; // 灯带



	public static final String DeviceType_FOXCONNN_KIT = "9"; //富士康基本包
	public static final String DeviceType_STRIP = "7"; //灯带
	public static final String DeviceType_MIC_STRIP = "8"; //麦克风灯带
	public static final String DeviceType_PLC = "6"; //动力猫


	public static final String DeviceType_K2_PRO = "5"; //k2pro
	public static final String DeviceType_K2 = "2"; //k2
	public static final String DeviceType_KitPro = "19"; // Kit-Pro


	public static final String DeviceType_DOORBELL = "61";

	public static final String DeviceType_RING2 = "62"; // 门铃机



	public static final String DeviceType_POVOS_AIR_PURIFIER = "55"; // 空气净化器
	public static final String DeviceType_POVOS_HUMI = "50"; //加湿器
	public static final String DeviceType_POVOS_HUMI2 = "51"; //加湿器



	public static final String DeviceType_TRANSPORT = "100"; // 透传设备
	public static final String DeviceType_TRANSPORT1 = "101"; // 透传设备


	public static final String DEVICE_TYPE_HUB_RC = "13"; // hub类型


	/**
	 * Reported when a convertible status matches none of KeepliveThread's patterns.
	 */
	public static final String DEVICE_TYPE_UNKNOWN = "0"; // 未知类型
	/**
	 * KeepliveThread reports both valve codes as "30011", whether the code is found in the status
	 * text or given in the fifth '#' field.
	 */
	public static final String DEVICE_TYPE_VALVE_NEW = "30011"; // 阀门，固件类型30001


	//阀门
	public static final String DeviceType_Valve = "30001"; // 阀门
}
