package com.syvovio.ippctrl;

/**
 * Calls shared by the TV, fridge and air-conditioner interfaces: power state and function-flag
 * checks.
 */
public interface ICommFunSets {
		
	/**
	 * 判断设备某个功能是否开启
	 * 
	 * @param functionFlag   功能标识
	 * @param detailFlag    功能细项标识
	 * @return true:开启；false：关闭；
	 */
	public abstract boolean isFunctionEnable(long functionFlag, long detailFlag);
			
	/**
	 * 获得设备开关机状态
	 * 
	 * @return 1:开机；0:关机；
	 */
	public abstract int getPowerMode();
	
	/**
	 * 设置设备开关机状态
	 * 
	 * @param flag  1:开机； 0:关机；
	 */
	public abstract boolean setPowerMode(int flag);
	
}
