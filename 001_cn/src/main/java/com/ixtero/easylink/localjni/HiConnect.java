package com.ixtero.easylink.localjni;

/**
 * Static JNI entry points into the hiconnect native libraries. loadLibs must run before any native
 * method is called.
 */
public class HiConnect {

	/**
	 * Libraries are loaded in this fixed order, with hiconnect_jni last. A load failure is only
	 * printed, not rethrown, so callers first see it as UnsatisfiedLinkError on a native call.
	 */
	public static void loadLibs() {
		try {
			System.loadLibrary("himalloc");
			System.loadLibrary("hijson");
			System.loadLibrary("hiconnect");
			System.loadLibrary("hiconnect_jni");
		} catch(UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}

	/**
	 * 功能：启动hiconnect初始化
	 * 
	 * @param Path 文件路径
	 * @param callback callback
	 * 
	 * @return   0 - succ
	 */
	public static native int start(String Path, JniCallBack callback);
	
	/**
	 * 功能：hiconnect注销
	 * 
	 * @param none
	 * 
	 * @return   0 - succ
	 */
	public static native int finish();
	
	/**
	 * 功能：扫描wifi设备命令
	 * 
	 * @param none
	 * 
	 * @return   0 - succ
	 */
	public static native int research();

	/**
	 * 功能：启动smartConfig配网
	 * 
	 * @param type 1-local, 2-broadcast, 3-softap
	 * @param cloudSSID 配网SSID
	 * @param cloudLen ssid length
	 * @param cloudPWD wifi密码
	 * @param pwdLen 密码长度
	 * 
	 * @return   0 - succ
	 */
	public static native int smartConfig(int type, String cloudSSID, int cloudLen, String cloudPWD,
			int pwdLen);

	/**
	 * 功能：停止smartConfig配网
	 * 
	 * @param none
	 * 
	 * @return   0 - succ
	 */
	public static native int smartStop();

	/**
	 * 功能：smartConfig绑定命令
	 * 
	 * @param did 设备连接id
	 * @param ssid 配网ssid
	 * @param pwd wifi密码  
	 * 
	 * @return   0 - succ
	 */
	public static native int devBind(String did, String ssid, String pwd);

	/**
	 * 功能：wifi设备重置命令
	 * 
	 * @param did 填空重置所有设备,设备连接id重置单个设备
	 * 
	 * @return   0 - succ
	 */
	public static native int reset(String did);
	
	/**
	 * 功能：wifi设备命令控制
	 * 
	 * @param did 设备连接id
	 * @param name 服务名称
	 * @param paraJson 服务参数信息(json)
	 * @param sequence 回调序列 
	 * 
	 * @return   0 - succ
	 */
	public static native int control(String did, String name, String paraJson, int sequence);

	/**
	 * 功能：wifi需要返回命令数据的命令控制
	 * 
	 * @param name 服务名称
	 * @param para 服务参数信息(byte)
	 * @param size sizeof(para)
	 * @param sequence 回调序列 
	 * @param jsonPara 服务参数信息(json)
	 * 
	 * @return   0 - succ
	 */
	public static native int specialControl(String name, String para, int size, int sequence, String jsonPara);

	/**
	 * 功能：wifi已配置的设备获取数据
	 * 
	 * @param did 设备连接did
	 * @param name 服务名称
	 * @param jsonPara 服务参数信息(json)
	 * 
	 * @return   0 - succ
	 */	
	public static native int getData(String did, String name, String jsonPara);

	/**
	 * 功能：配置Wifi设备更新版本
	 * 
	 * @param did 设备连接id
	 * @param version 版本信息
	 * 
	 * @return   0 - succ
	 */
	public static native int update(String did, int version);

	/**
	 * 功能：wifi配置服务地址命令
	 * 
	 * @param did 设备连接id
	 * @param hostname 平台服务器名称
	 * @param port 平台服务器port 
	 * 
	 * @return   0 - succ
	 */
	public static native int updateHost(String did, String hostname, int port);

	/**
	 * 功能：zigbee/zwave配网命令
	 * 
	 * @param hiconnDid 设备连接id
	 * @param hubDid hub did
	 * @param duration time
	 * @param combinNode combinNode
     * 
	 * @return   0 - succ
	 */
	public static native int bindGW(String hiconnDid, String hubDid, int duration, int combinNode);

	/**
	 * 功能：zigbee设备定阅
	 * 
	 * @param did 设备连接id
	 * @param hubDid hub did
	 * @param qos qos
	 * 
	 * @return   0 - succ
	 */
	public static native int subscribe(String did, String hubDid, int qos);

}
