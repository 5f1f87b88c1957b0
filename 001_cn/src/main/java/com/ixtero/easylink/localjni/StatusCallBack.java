package com.ixtero.easylink.localjni;

/**
 * Registered through WiFiManager.regStatusCb. It is called while the WiFiManager class lock is
 * held.
 */
public interface StatusCallBack {
	/**
	 * 功能：获取设备状态数据
	 * 
	 * @param rawData 设备状态数据
	 * 
	 * @return   none
	 */
	public void statusCb(DevStateRaw rawData);

}
