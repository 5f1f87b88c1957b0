package com.syvovio.ippctrl;

import com.syvovio.ippmodel.IPPDTVChannelInfo;

/**
 * Television controls on top of the common power calls. Setters return a boolean.
 */
public interface ITelevisonFunSets extends ICommFunSets {

	/**
	 * 获得设备的当前浏览媒体内容
	 * 
	 * @return String 媒体内容
	 */
	public abstract String getDisplay();

	/**
	 * 获得当前频道节目
	 * 
	 * @return int 节目ID号
	 */
	public abstract int getChannelID();

	/**
	 * 获得当前频道节目名字
	 * 
	 * @return String 节目名字
	 */
	public abstract String getChannelName();

	/**
	 * 返回当前模式
	 * 
	 * @return 0TV　1PC
	 */
	public abstract int getMode();

	/**
	 * 设置切换模式
	 * 
	 * @param mode
	 *            模式
	 */
	public abstract boolean setMode(int mode);

	/**
	 * 返回当前电视机的(背景)源信号
	 * 
	 * @return int 源信号
	 *         VGA=0,VIDEO1=1,VIDEO2=2,COMPONENT=3,SCART=4,HDMI1=5,HDMI2=6,
	 *         HDMI3=7,MEDIA=0xff
	 */
	public abstract int getSignalSrc();

	/**
	 * 设置当前电视机的(背景)源信号
	 * 
	 * @param aSignal
	 *            源信号
	 * @return boolean 结果返回
	 */
	public abstract boolean setSignalSrc(int aSignal);

	/**
	 * 返回当前电视机的亮度数值
	 * 
	 * @return int 亮度数值
	 */
	public abstract int getBrightness();

	/**
	 * 设置当前电视机的亮度数值
	 * 
	 * @param aBrightness
	 *            亮度数值
	 * @return boolean
	 */
	public abstract boolean setBrightness(int aBrightness);

	/**
	 * 返回当前电视机的对比度数值
	 * 
	 * @return int 对比度数值
	 */
	public abstract int getContrast();

	/**
	 * 设置当前电视机的对比度数值
	 * 
	 * @param aContrast
	 *            对比度数值
	 * @return boolean
	 */
	public abstract boolean setContrast(int aContrast);

	/**
	 * 返回当前电视机的画面模式
	 * 
	 * @return int 画面模式
	 */
	public abstract int getPicMode();

	/**
	 * 设置当前电视机的画面模式
	 * 
	 * @param aPicMode
	 *            画面模式
	 * @return boolean
	 */
	public abstract boolean setPicMode(int aPicMode);

	/**
	 * 返回当前电视机的声音模式
	 * 
	 * @return int 声音模式
	 */
	public abstract int getSoundMode();

	/**
	 * 设置当前电视机的声音模式
	 * 
	 * @param aSoundMode
	 *            声音模式
	 * @return boolean
	 */
	public abstract boolean setSoundMode(int aSoundMode);

	/**
	 * 返回当前电视机的所处模式
	 * 
	 * @return int 模式
	 */
	public abstract int getRoomMode();

	/**
	 * 设置当前电视机的所处模式
	 * 
	 * @param aRoomMode
	 *            模式
	 * @return boolean
	 */
	public abstract boolean setRoomMode(int aRoomMode);

	/**
	 * 获得当前电视画面3D效果
	 * 
	 * @return int 3D深度
	 */
	public abstract int get3DDeep();

	/**
	 * 设置当前电视画面3D效果
	 * 
	 * @param a3DDeep
	 *            3D深度
	 * @return boolean
	 */
	public abstract boolean set3DDeep(int a3DDeep);

	/**
	 * 设置当前电视画面2D/3D显示效果
	 * 
	 * @param a3DMode
	 *            显示模式
	 * @return boolean
	 */
	public abstract boolean set3DMode(int a3DMode);

	/** 音量、静音与频道 **/
	public abstract boolean addVolume(int ivolumn);
	/**
	 * addVolume and subVolume take an int amount, and getVolume takes a type.
	 */
	public abstract boolean subVolume(int ivolumn);
	public abstract boolean setMute(int imute);
	public abstract int getMute();
	public abstract boolean addChannel(int ichannel);
	public abstract boolean subChannel(int ichannel);
	
	/**
	 * Switches channel by string, unlike addChannel and subChannel, which take an int.
	 */
	public abstract boolean changeChannel(String channel, String VideoType);
	/**
	 * Takes a time argument, unlike the air-conditioner's setSleep of the same name.
	 */
	public abstract boolean setSleep(int time);
	public abstract boolean setTVKey(int key, int down);
	public abstract int getVolume(int type);

	public abstract boolean setTVMouse(int i, int j, int arg);

	public abstract boolean seekshow(int arg, int freq, int sound);

	public abstract boolean setInputString(String text, int arg);

	public abstract boolean moveCursor(int value);

	public abstract boolean requiredBind();

	public abstract boolean showPhoneCtrl(String ip);

	public abstract boolean loginFromTV(String id, String pwd, String mode,
			String devicetype, String value);

	public abstract boolean addOrderProgramme(int channel, int value);
	public abstract boolean deleteOrder(int channel, int value);
	public abstract boolean deleteString(int value);
	
	/**
	 * nPreID and startID are boxed Integer, unlike the other int arguments, and results come back
	 * as arrays.
	 */
	public abstract IPPDTVChannelInfo[] getEPGInfo(int mode,int nID , Integer nPreID) ;
	public abstract IPPDTVChannelInfo[] getSortedEPGInfo(int mode, int count,
			Integer startID) ;
	
	
	public abstract boolean fnTVGetScreen( int act, int type);
}
