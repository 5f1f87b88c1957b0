package com.ixtero.easylink.localjni;

/**
 * Receives online and offline changes from WiFiManager. On finish, did is WiFiManager.ALLOFFLINE
 * instead of a real device id.
 */
public interface DevCallBack {
		
	/**
	 * 功能：回调查询到的设备
	 * 
	 * @param did  设备连接id
	 * @param state true-在线 false-离线
	 * 
	 * @return none
	 */
	public void devCb(String did, boolean state);

}
