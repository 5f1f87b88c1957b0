/*
 * Holds one tag's display flags and strings. It is built with a name and a shape flag, then
 * adjusted through setters. The one-argument constructor sets the shape flag to true, while the
 * two-argument one takes it from the caller. Every other boolean starts false and position starts
 * at 0 until set. The string getters never return null: name and property_name map null to "", and
 * compareValue maps both null and "" to "".
 */
package cn.alrebex.it.phone.scene.beans;

import android.text.TextUtils;

public class ActionTagBean {

    /**
     * Shape starts true here; the two-argument constructor is the way to start with it false.
     */
    public ActionTagBean(String name) {
        this.name = name;
        this.isShape = true;
    }


    private boolean isEffectTime;
    private boolean isDelayTime;
    private boolean isLackDevice;
    private boolean isPanel;
    private boolean isSearchAudioBook;
    /**
     * Stays 0 until setPosition is called; no range is enforced here.
     */
    private int position;

    public ActionTagBean(String name, boolean isShape) {
        this.name = name;
        this.isShape = isShape;
    }

    public boolean isEffectTime() {
        return isEffectTime;
    }

    public void setEffectTime(boolean effectTime) {
        isEffectTime = effectTime;
    }

    public boolean isDelayTime() {
        return isDelayTime;
    }

    public void setDelayTime(boolean delayTime) {
        isDelayTime = delayTime;
    }

    public boolean isLackDevice() {
        return isLackDevice;
    }

    public void setLackDevice(boolean lackDevice) {
        isLackDevice = lackDevice;
    }

    private String compareValue;

    public String getCompareValue() {
        // TextUtils.isEmpty covers both null and "", so callers can compare the result without a
        // null check.
        return TextUtils.isEmpty(compareValue) ? "" : compareValue;
    }

    public void setCompareValue(String compareValue) {
        this.compareValue = compareValue;
    }

    private String name;
    private String property_name;
    private boolean isShape;
    private boolean isGray;
    private boolean isDeviceName;

    public String getProperty_name() {
        return property_name == null ? "" : property_name;
    }

    public void setProperty_name(String property_name) {
        // Null is stored as "" on write, but the field starts null until the first set, which the
        // getter still covers.
        this.property_name = property_name == null ? "" : property_name;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        // Both constructors assign name without this check, so the getter's own null mapping is
        // still needed.
        this.name = name == null ? "" : name;
    }

    public boolean isShape() {
        return isShape;
    }

    public void setShape(boolean shape) {
        isShape = shape;
    }

    public boolean isGray() {
        return isGray;
    }

    public void setGray(boolean gray) {
        isGray = gray;
    }

    public boolean isDeviceName() {
        return isDeviceName;
    }

    public void setDeviceName(boolean deviceName) {
        isDeviceName = deviceName;
    }

    public boolean isPanel() {
        return isPanel;
    }

    public void setPanel(boolean panel) {
        isPanel = panel;
    }

    public boolean isSearchAudioBook() {
        return isSearchAudioBook;
    }

    public void setSearchAudioBook(boolean searchAudioBook) {
        isSearchAudioBook = searchAudioBook;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
