/*
 * Gender codes with their Chinese display labels; getValueByName maps an exact label to its code,
 * or to -1 when no label matches.
 */
package com.alrebex.iot.util;

public enum GENDER {

    UNDEFINE(0, "未设置"),
    MALE(1, "男"),
    FEMALE(2, "女");

    public final int value;
    public final String name;

    GENDER(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public static int getValueByName(String name) {
        for (GENDER gender : GENDER.values()) {
            if (gender.name.equals(name)) {
                return gender.value;
            }
        }
        return -1;
    }
}
