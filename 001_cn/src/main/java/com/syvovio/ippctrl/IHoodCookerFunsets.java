/*
 * Declares the range hood and cooker control contract. Status and time come back as IppHocoStatus
 * and IppDtime model objects, while setters take ints, Strings or IppCOTime lists and return a
 * boolean. Unlike the air conditioner and fridge contracts, it does not extend ICommFunSets, so
 * power is handled by its own setPower and getPowerStatus.
 */
package com.syvovio.ippctrl;

import com.syvovio.ippmodel.IppCOTime;
import com.syvovio.ippmodel.IppDtime;
import com.syvovio.ippmodel.IppHocoStatus;

import java.util.List;

public interface IHoodCookerFunsets {
	// 获取烟灶的状态
	public abstract IppHocoStatus getStatus();
	
	// 获取高配版的状态
	public abstract IppHocoStatus getHighStatus();
	// 获取时间数据
	public abstract IppDtime getTime();
	
	// 设置激活码
	public abstract boolean setActiveCode(String activeCode);
	
	/**
	 * Power status is returned as a String, even though setPower takes an int.
	 */
	public abstract String getPowerStatus();
	
	//设置灶热时间
	public abstract boolean setFireTime(int timetype,List<IppCOTime> time,String UUID);
	//设置灶热煎烤时间
	public abstract boolean setLowFireTime(int timetype,List<IppCOTime> time,String UUID);
	
	//设置火力档位
    public  abstract boolean setFireLevel(int timetype,int firelever);
	
	/**
	 * The verify code can be sent, read back as a String and changed, each through a separate
	 * member.
	 */
	public abstract boolean verifyCodeSend(String verifyCode);
	
	public abstract String getVerifyCode();
	// 照明的灯光
	public abstract boolean setIllumination(int value);
	
	public abstract boolean verifyCodeChange(String value);
	// 电源开关
	public abstract boolean setPower(int value);
	//风机开关 
	public abstract boolean setWind(int value);
	// 腔体清洗
	public abstract boolean setSteamClean(int value);
	//运行自动清洁
	public abstract boolean setAutoClean(int value);
	// 风随烟动 
	public abstract boolean setWindBySmoke(int value);
	//高配左侧风量调节
	public abstract boolean setWindLeft(int value);
	//高配右测风量调节
	public abstract boolean setWindRight(int value);
	
	//设置设备连接WIFI热点SSID
	public abstract boolean setSSID(String SSID);
	//设置设备连接WIFI热点的BSSID
	public abstract boolean setBSSID(String BSSID);
	//设置设备连接WIFI热点的密码
	public abstract boolean setWifiPwd(String psw);
	//设置设备wifi工作模式
	public abstract boolean setWifiMode(int mode);
	//设置设备左右风量同步
	public abstract boolean setWindSync(int value);
	//设置设备昵称
	public abstract boolean setNickName(String value);
	//发送菜谱
	public abstract boolean sendRecipe(String value);
}
