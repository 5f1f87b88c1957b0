/*
 * Bare holder pairing an int type with a data string and key.
 */
package cn.alrebex.it.audiodevice.utils.bean;

public class CommonItem {
    public int type;
    public String data;
    public String key;
}
