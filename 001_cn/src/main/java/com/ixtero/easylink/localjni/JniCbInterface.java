package com.ixtero.easylink.localjni;

/**
 * Implemented by the object passed to HiConnect.start. act values other than 1 and 2 reach
 * WiFiManager.update unchanged.
 */
public interface JniCbInterface {
			
	/**
	 * 功能：查询设备回调
	 * 
	 * @param did 设备连接id
	 * @param act 1 设备扫描(上线),2 设备删除(下线)
	 * @param Jsonstr Json格式字典(参数如下):
	 *   key              value_type    value            Remark
	 *   DID              String        86102900b0050010000000054d101a7b
	 *   RID              Number        256
	 *   PLVer            String        1.0.0
	 *   CInfo            String        ip address
	 *   HType            Number        0x10
	 *   HState           Number        1
	 *   conn_cause       String        NA
	 *   Uri              String        NA
	 *   Barcode          String        GN66000001000
	 *   ip               String        ip address
	 *   ConnPort         Number        5518
	 *   devNum           Number        1
	 *   devList          json array 
	 *   devId            json string   86102900b0050010000000054d101a7b
	 *   DevType          json Number   0xf1
	 *   DState           json Number   1
	 * 
	 * @return   none
	 */
    public void devCb(String did, int act, String Jsonstr);

	/**
	 * 功能：返回控制命令结果
	 * 
	 * @param iSequence 回调序列
	 * @param errCode 错误码
	 * @param did 数据
	 * 
	 * @return   none
	 */
	public void resultCb(int iSequence, int errCode, String did);

	/**
	 * 功能：获取设备状态数据
	 * 
	 * @param did 设备连接id
	 * @param data 数据
	 * 
	 * @return   none
	 */
	public void statusCb(int cmdVer, int statusVer, String did, String devId, String data);

	/**
	 * 功能：获取设备基础数据
	 * 
	 * @param iSequence 回调序列
	 * @param wifiConn 设备地址
	 * @param deviceId 设备id
	 * @param did 数据
	 * 
	 * @return   none
	 */
	public void dataCb(int iSequence, String wifiConn, String deviceId, String did);
}
