/*
 * Groups integer type codes for IR-controlled devices as constants on an annotation type.
 */
package cn.alrebex.it.phone.activity.devicenative.utils;

public @interface SupportedIRDeviceType {
    int IP_TV_BOX = 1;
    int TV = 2;
    int AIR_CONDITION = 7;
    int FAN = 6;
    int TV_BOX = 10;
}
