/*
 * Male and female codes with Chinese labels. Unlike GENDER there is no unset value, so a label
 * that matches nothing maps to -1.
 */
package com.alrebex.iot.util;

public enum SEX {

    MALE(1, "男"),
    FEMALE(2, "女");

    public final int value;
    public final String name;

    SEX(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public static int getValueByName(String name) {
        for (SEX sex : SEX.values()) {
            if (sex.name.equals(name)) {
                return sex.value;
            }
        }
        return -1;
    }
}
