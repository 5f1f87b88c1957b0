/*
 * Declares the control contract for an air conditioner. Getters return a setting or reading as
 * int, double, float or String, and setters take the new value and return a boolean. It extends
 * ICommFunSets, so implementers also supply isFunctionEnable, getPowerMode and setPowerMode;
 * getPowerMode is redeclared here with @Override. Several readings come in both a double and an
 * Int form (room and outdoor temperature, set temperature, current, power), so callers can pick
 * either. Every member is abstract and no constants are declared.
 */
package com.syvovio.ippctrl;

public interface IAirConditionnerFunsets extends ICommFunSets {

	/**
	 * 设置模块激活码
	 * @param code
	 */
	public abstract boolean setActivatonCode(String code);
	/**
	 * 获取空调相机的ip地址
	 */
	public abstract String getAcCameraIP();

	/**
	 * 设置实际辅热量
	 */
	public abstract boolean setActualAssistentHot(
			int actualAssistentHot);

	/**
	 * 获取辅热值
	 */
	public abstract int getAsistentHot();

	/**
	 * 设置电辅热
	 */
	public abstract boolean setAsistentHot(int asistentHot);
	
	/**
	 * 获取实际辅热量
	 */
	public abstract int getActualAssistentHot();

	/**
	 * 获得平均功率
	 */
	public abstract int getAvaragePower();

	/**
	 * 开关机模式查询
	 */
	@Override
	public abstract int getPowerMode();

	/**
	 * Anti-condensation is read and written as a single int.
	 */
	public abstract int getAntiCondensation();
	public abstract boolean setAntiCondensation(int antiCondensation);

	/**
	 * 获取 电流Int
	 */
	public abstract int GetElecCurrentInt();

	/**
	 * These int setters are read back through getPowerOnTime and getShutDonwTime further down.
	 * They are separate members from setTimingPowerOn and setTimingPowerOff, which have their own
	 * getters and status setters.
	 */
	public abstract boolean setPowerOnTime(int setPowerOnTime);

	public abstract boolean setShutDonwTime(int setShutDonwTime);

	/**
	 * 获取室内温度
	 */
	public abstract double getRoomTemperature();

	/**
	 * 获取室外温度
	 */
	public abstract double getOutdoorTemperature();

	/**
	 * 获取室内温度Int
	 */
	public abstract int getRoomTemperatureInt();

	/**
	 * 获取室外温度Int
	 */
	public abstract int getOutdoorTemperatureInt();

	/**
	 * 设置设定温度
	 */
	public abstract boolean setTemprature(double tempratureCmd);

	/**
	 * 获取设定温度
	 */
	public abstract double getTemprature();

	/**
	 * 设置设定温度Int
	 */
	public abstract boolean setTempratureInt(int tempratureInt);

	/**
	 * 查询设定温度Int
	 */
	public abstract int getTempratureInt();

	/**
	 * 获取总功率
	 */
	public abstract int getTotalPower();

	/**
	 * 向空调发送语音
	 * 
	 * @param voiceBytes
	 */
	public abstract boolean setTransferVoice(String voiceBytes);

	/**
	 * 获取电流
	 */
	public abstract double getElecCurrent();

	/**
	 * 获取设备的功能状态
	 */
	public abstract String getFunctionStatus();

	/**
	 * 获取设备的红外矩阵
	 */
	public abstract String getIRArrayParameters();

	/**
	 * Software version, AC type, SoC version and serial number are String values with no setters
	 * declared, so they are read-only through this contract.
	 */
	public abstract String getSoftwareVersion();

	public abstract String getAcType();

	/**
	 * 获取过滤网状态
	 * 
	 * @return 返回值为整数
	 */

	public abstract int getFilterState();

	/**
	 * 过滤网替换时间
	 */
	public abstract int getFilterReplaceTime();

	public abstract String getAcSocVersion();

	public abstract String getAcSerialNumber();

	/**
	 * Paired with setUNManed below; both use an int.
	 */
	public abstract int getUNManed();

	public abstract int getAlarmCameralSwitchState();

	public abstract int getVoiceRemindSwitchState();

	/**
	 * The alarm begin and end times are set here as ints and read back through getAlarmTimeBegin
	 * and getAlarmTimeEnd near the end of the interface.
	 */
	public abstract boolean setAlarmTimeBegin(int value);

	public abstract boolean setAlarmTimeEnd(int value);

	public abstract boolean setUNManed(int value);

	public abstract boolean setAlarmCameralSwitchState(int value);

	public abstract boolean setVoiceRemindSwitchState(int value);

	public abstract int getFreshAir();

	public abstract boolean setFreshAir(int value);

	public abstract int getNobodyState();

	/**
	 * The Wi-Fi mode is read-only here; the only Wi-Fi writes are setResetWifiAP and the SSID and
	 * password setters.
	 */
	public abstract int getAcWifiMode();

	public abstract boolean setResetWifiAP(int value);

	public abstract boolean setResetFilterReplaceTime(int value);

	public abstract int getAirQuality();

	public abstract boolean setLowSignalNoise(int value);

	/**
	 * setAirFreshTime and getAirFreshTime are the only float members, while getAirFreshLastTime
	 * returns an int.
	 */
	public abstract boolean setAirFreshTime(float value);

	public abstract int getAirFreshLastTime();

	public abstract boolean setLightSensation(int value);

	public abstract int getAcLowSignalNoise();

	public abstract int getAcLightSensation();

	public abstract int getAcEnergySaving();

	public abstract boolean setEnergySaving(int value);

	public abstract boolean setWindAsPeopleMove(int value);

	public abstract int getWindAsPeopleMove();

	public abstract int getAirQualityLevel();

	public abstract float getAirFreshTime();

	// 设置睡眠
	public abstract boolean setSleep(int sleep);

	/** 获取当前风速 */
	public abstract int getFunSpeedMode();

	public abstract int getComfortAdj();

	public abstract int getAutoAirFresh();

	public abstract int getVoiceVolume();

	public abstract boolean setVoiceVolume(int value);

	public abstract boolean setChildPrect(int value);

	public abstract int getChildPrect();

	public abstract int getPopDynident();

	public abstract boolean setPopDynident(int value);

	public abstract boolean setComfortAdj(int value);

	/**
	 * The angle and distance have setters only; no getters are declared for them, only
	 * getComfortAdj for the base value.
	 */
	public abstract boolean SetComfortAdjAngle(int value);

	public abstract boolean SetComfortAdjDistance(int value);

	public abstract boolean setAutoAirFresh(int value);
	// 儿童防踢被
	public abstract int getChildKickQuilt();

	public abstract int getChildLockMode();

	public abstract int getIntelligentMode();

	public abstract int getFullAutomatic();

	/**
	 * The filter mode, PM range and filter time each have an int getter and a boolean setter;
	 * illumination is read-only.
	 */
	public abstract int getFilterMode();
	public abstract int getAutoPMRange();
	public abstract int getIllumination();
	public abstract boolean setFilterMode(int value);
	public abstract boolean setAutoPMRange(int value);
	public abstract boolean setFilterTime(int value);
	public abstract int getFilterTime();

	public abstract int getPMLevel();

	public abstract int getHumidity();
	public abstract boolean setIntelligentMode(int value);
	public abstract boolean setFullAutomatic(int value);

	public abstract int getWorkMode();
	public abstract boolean setWorkMode(int value);

	public abstract int getAdapterMode();
	public abstract boolean setAdapterMode(int value);

	public abstract int getFixWindMode();
	public abstract boolean setFixWindMode(int value);

	public abstract int getManualWork();
	public abstract boolean setManualWork(int value);

	/**
	 * The SSID and password are write-only Strings, with no getters declared.
	 */
	public abstract boolean setWIFISSID(String ssid);
	public abstract boolean setWIFIPWD(String pwd);

	/**
	 * The system time is passed as one int named gmTime.
	 */
	public abstract boolean setSystermTime(int gmTime);

	/*@Description: 设定定时开机时间
	 *@param  time: 定时开机时间
	 */
	public abstract boolean setTimingPowerOn(int time);

	public abstract int getTimingPowerOn();
	/*@Description: 设定定时关机时间
	 *@param  time: 定时关机时间
	 */
	public abstract boolean setTimingPowerOff(int time);

	public abstract int getTimingPowerOff();

	/**
	 * @description: 获取接上低功耗的设备的状态
	 */
	public abstract int getConnectedLowConsumptionMode();

	/**
	 * @description: 设置接上低功耗的设备的状态
	 */
	public abstract boolean setConnectedLowConsumptionMode(int state);

	/**
	 * @description: 设置定时关机的状态
	 */
	public abstract boolean setTimingShutDonwStatus(int state);

	/**
	 * @description: 获取定时关机的状态
	 */
	public abstract int getTimingShutDonwStatus();

	/**
	 * @description: 设置定时开机的状态
	 */
	public abstract boolean setTimingPowerOnStatus(int state);

	/**
	 * @description: 获取定时开机的状态
	 */
	public abstract int getTimingPowerOnStatus();

	/**
	 * @description: 设置声音开关
	 */
	public abstract boolean setVoiceSwitch(int state);

	/**
	 * @description: 获取声音开关的状态
	 */
	public abstract int getVoiceSwitch();

	/**
	 * @description: 获取设备当前功率
	 */
	public abstract int getPowerInt();

	/**
	 * The double counterpart of getPowerInt.
	 */
	public abstract double getPower();

	/**
	 * @description: 获取风速模式
	 */
	public abstract int getFanSpeedMode();

	public abstract boolean setFanSpeedMode(int fanSpeedMode);

	/**
	 * @description: 获取水平风向模式
	 */
	public abstract int getFanDirectionHMode();
	/**
	 * Horizontal and vertical fan direction each have their own int getter and setter.
	 */
	public abstract boolean setFanDirectionHMode(int fanDirectionH);

	public abstract int getFanDirectionVMode();

	public abstract boolean setFanDirectionVMode(int fanDirectionV);
	/*@Description: 获取定时关机时间
	 */
	public abstract int getShutDonwTime();
	/*@Description: 获取定时开机时间
	 */
	public abstract int getPowerOnTime();
	/*@Description: 获取设备vip功能设置信息
	 */
	public abstract int getVipMode();

	/**
	 * The VIP mode has four angle slots, and each has a matching int getter and setter.
	 */
	public abstract boolean setVipMode(int value);

	public abstract int getVipModeAngle1();
	public abstract boolean setVipModeAngle1(int angle);
	public abstract int getVipModeAngle2();
	public abstract boolean setVipModeAngle2(int angle);
	public abstract int getVipModeAngle3();
	public abstract boolean setVipModeAngle3(int angle);
	public abstract int getVipModeAngle4();
	public abstract boolean setVipModeAngle4(int angle);

	/**
	 * The voice type is the only setting exchanged as a String.
	 */
	public abstract String getVoiceType();
	public abstract boolean setVoiceType(String str);

	public abstract int getAlarmTimeBegin();
	public abstract int getAlarmTimeEnd();

	/**
	 * The reader for setSleep, which is declared earlier.
	 */
	public abstract int getSleep();
}
