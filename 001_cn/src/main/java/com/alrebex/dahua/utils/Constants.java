/*
 * Declares one public string constant, ROOM_DEVICE, readable without creating an instance.
 */
package com.alrebex.dahua.utils;

public class Constants {
    public static final String ROOM_DEVICE = "room_device";
}
