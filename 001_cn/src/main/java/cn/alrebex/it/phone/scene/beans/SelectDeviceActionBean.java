/*
 * Pair of an action key and its display text, both set only in the constructor.
 */
package cn.alrebex.it.phone.scene.beans;

/**
 * 可选的设备动作: key 发给云端, value 显示
 */
public class SelectDeviceActionBean {
    private String key;
    private String value;

    public SelectDeviceActionBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
