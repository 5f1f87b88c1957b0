/*
 * Card model for one light that holds its uuid, name, switch and connectivity text, RGB colour,
 * level, and two flags saying whether level and colour may be updated. Identity is the device uuid
 * alone: equals and hashCode ignore every other field. As a result, collections treat two cards
 * for the same device as one, even when their state differs.
 */
package cn.alrebex.it.hdhome.entity.device.light;

import android.text.TextUtils;

public class CardViewData {
	private String device_uuid;
	private String device_name;
	private String switch_status;
	private String connectivity;
	/**
	 * Colour parts and level are stored as given; no range is checked here.
	 */
	private int r;
	private int g;
	private int b;
	private int level;
	/**
	 * Both update flags start true and are only stored and returned here; nothing in this class
	 * reads them.
	 */
	private boolean isUpdateLevel = true;//是否可以更新Level值

	private boolean isUpdateColor = true;//是否可以更新颜色


	public String getDevice_uuid() {
		return device_uuid;
	}

	public void setDevice_uuid(String device_uuid) {
		this.device_uuid = device_uuid;
	}

	public String getDevice_name() {
		return device_name;
	}

	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}

	public String getSwitch_status() {
		return switch_status;
	}

	public void setSwitch_status(String switch_status) {
		this.switch_status = switch_status;
	}

	public String getConnectivity() {
		return connectivity;
	}

	public void setConnectivity(String connectivity) {
		this.connectivity = connectivity;
	}

	public int getR() {
		return r;
	}

	public void setR(int r) {
		this.r = r;
	}

	public int getG() {
		return g;
	}

	public void setG(int g) {
		this.g = g;
	}

	public int getB() {
		return b;
	}

	public void setB(int b) {
		this.b = b;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isUpdateLevel() {
		return isUpdateLevel;
	}

	public void setUpdateLevel(boolean updateLevel) {
		isUpdateLevel = updateLevel;
	}

	public boolean isUpdateColor() {
		return isUpdateColor;
	}

	public void setUpdateColor(boolean updateColor) {
		isUpdateColor = updateColor;
	}

	@Override
	public boolean equals(Object o) {
		boolean result = false;
		// Any other type or null gives false.
		if (o != null && o instanceof CardViewData){
			CardViewData oData = (CardViewData) o;
			// TextUtils.equals treats two null uuids as equal. Two cards with uuid "a1" but levels
			// 10 and 80 compare equal.
			if (TextUtils.equals(oData.getDevice_uuid(),this.device_uuid)){
				result = true;
			}
		}
		return result;
	}
	@Override
	public int hashCode() {
		// Matches equals: a null uuid hashes to 0, so two uuid-less cards land in the same bucket
		// and compare equal.
		return device_uuid == null ? 0 : device_uuid.hashCode();
	}
	@Override
	public String toString() {
		return "CardViewData{" +
				"device_uuid='" + device_uuid + '\'' +
				", device_name='" + device_name + '\'' +
				", switch_status='" + switch_status + '\'' +
				", connectivity='" + connectivity + '\'' +
				", r=" + r +
				", g=" + g +
				", b=" + b +
				", level=" + level +
				", isUpdateLevel=" + isUpdateLevel +
				", isUpdateColor=" + isUpdateColor +
				'}';
	}
}
