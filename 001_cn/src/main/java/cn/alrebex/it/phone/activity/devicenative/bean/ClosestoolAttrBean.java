/*
 * Holds the toilet-seat attribute set, with level settings as numeric strings and feature flags as
 * booleans, and a plain getter and setter for each. CloseStoolModeAdapter reads the five level
 * strings to pick tab positions. It reads massage, night_light and auto_flushing to set its
 * switches.
 */
package cn.alrebex.it.phone.activity.devicenative.bean;

import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;

/**
 * Field names stay in snake case to match the keys in the sample below; no name annotations are
 * used.
 */
public class ClosestoolAttrBean extends BaseAttrBean {


	/**
	 * seat_temperature : 0
	 * dry : false
	 * auto_toilet_wash : false
	 * spray_gun : 0
	 * woman_wash : false
	 * toilet_wash : false
	 * hydraulic_pressure : 0
	 * auto_woman_wash : false
	 * water_temperature : 0
	 * night_light : false
	 * auto_flushing : false
	 * mobile_cleaning : false
	 * reset : false
	 * flushing : false
	 * wind_temperature : 0
	 * massage : false
	 */

	private String  seat_temperature;
	/**
	 * The boolean flags default to false when absent.
	 */
	private boolean dry;
	private boolean auto_toilet_wash;
	/**
	 * Read by the adapter as a 1-based outlet position: "1" selects the first tab.
	 */
	private String  spray_gun;
	private boolean woman_wash;
	private boolean toilet_wash;
	/**
	 * Read by the adapter as a 1-based pressure level: "2" selects the second tab.
	 */
	private String  hydraulic_pressure;
	private boolean auto_woman_wash;
	/**
	 * Read by the adapter as a 0-based tab index shared with the other temperature rows.
	 */
	private String  water_temperature;
	private boolean night_light;
	private boolean auto_flushing;
	private boolean mobile_cleaning;
	private boolean reset;
	private boolean flushing;
	/**
	 * Uses the same 0-based index and name array as water_temperature.
	 */
	private String  wind_temperature;
	private boolean massage;

	/**
	 * May return null; the adapter treats null or empty as index 0.
	 */
	public String getSeat_temperature() {
		return seat_temperature;
	}

	public void setSeat_temperature(String seat_temperature) {
		this.seat_temperature = seat_temperature;
	}

	public boolean isDry() {
		return dry;
	}

	public void setDry(boolean dry) {
		this.dry = dry;
	}

	public boolean isAuto_toilet_wash() {
		return auto_toilet_wash;
	}

	public void setAuto_toilet_wash(boolean auto_toilet_wash) {
		this.auto_toilet_wash = auto_toilet_wash;
	}

	public String getSpray_gun() {
		return spray_gun;
	}

	public void setSpray_gun(String spray_gun) {
		this.spray_gun = spray_gun;
	}

	public boolean isWoman_wash() {
		return woman_wash;
	}

	public void setWoman_wash(boolean woman_wash) {
		this.woman_wash = woman_wash;
	}

	public boolean isToilet_wash() {
		return toilet_wash;
	}

	public void setToilet_wash(boolean toilet_wash) {
		this.toilet_wash = toilet_wash;
	}

	public String getHydraulic_pressure() {
		return hydraulic_pressure;
	}

	/**
	 * Any value stored here must parse as an int, or the adapter's tab lookup throws.
	 */
	public void setHydraulic_pressure(String hydraulic_pressure) {
		this.hydraulic_pressure = hydraulic_pressure;
	}

	public boolean isAuto_woman_wash() {
		return auto_woman_wash;
	}

	public void setAuto_woman_wash(boolean auto_woman_wash) {
		this.auto_woman_wash = auto_woman_wash;
	}

	public String getWater_temperature() {
		return water_temperature;
	}

	public void setWater_temperature(String water_temperature) {
		this.water_temperature = water_temperature;
	}

	public boolean isNight_light() {
		return night_light;
	}

	public void setNight_light(boolean night_light) {
		this.night_light = night_light;
	}

	public boolean isAuto_flushing() {
		return auto_flushing;
	}

	public void setAuto_flushing(boolean auto_flushing) {
		this.auto_flushing = auto_flushing;
	}

	public boolean isMobile_cleaning() {
		return mobile_cleaning;
	}

	public void setMobile_cleaning(boolean mobile_cleaning) {
		this.mobile_cleaning = mobile_cleaning;
	}

	public boolean isReset() {
		return reset;
	}

	public void setReset(boolean reset) {
		this.reset = reset;
	}

	public boolean isFlushing() {
		return flushing;
	}

	public void setFlushing(boolean flushing) {
		this.flushing = flushing;
	}

	public String getWind_temperature() {
		return wind_temperature;
	}

	public void setWind_temperature(String wind_temperature) {
		this.wind_temperature = wind_temperature;
	}

	public boolean isMassage() {
		return massage;
	}

	public void setMassage(boolean massage) {
		this.massage = massage;
	}
}
