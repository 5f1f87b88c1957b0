/*
 * Holds one property key and its value for a command; each typed constructor fills only its
 * matching value field, so the others keep Java defaults (null, 0 or false). mapKey is never set
 * by a constructor, only through its setter.
 */
package cn.alrebex.it.hdhome.entity.device.common;

/**
 * 控制锁定期间最后一次未发送的指令：key为属性，值按类型存放；mapKey为它在待发送表中的键
 */
public class LockLastBean {

    private String key;
    private String mapKey;
    private String valueString;
    private int valueInt;
    private boolean valueBoolean;

    public LockLastBean() {
    }

    public LockLastBean(String key, String value) {
        this.key = key;
        this.valueString = value;
    }

    public LockLastBean(String key, int value) {
        this.key = key;
        this.valueInt = value;
    }

    public LockLastBean(String key, boolean value) {
        this.key = key;
        this.valueBoolean = value;
    }

    /**
     * The only constructor that fills two value fields; valueBoolean stays false here.
     */
    public LockLastBean(String key, int valueInt, String valueString) {
        this.key = key;
        this.valueInt = valueInt;
        this.valueString = valueString;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMapKey() {
        return mapKey;
    }

    public void setMapKey(String mapKey) {
        this.mapKey = mapKey;
    }

    public String getValueString() {
        return valueString;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }

    public int getValueInt() {
        return valueInt;
    }

    public void setValueInt(int valueInt) {
        this.valueInt = valueInt;
    }

    public boolean isValueBoolean() {
        return valueBoolean;
    }

    public void setValueBoolean(boolean valueBoolean) {
        this.valueBoolean = valueBoolean;
    }
}
