/*
 * Holds the JSON keys and method tags that TclSocketManager uses to build direct socket commands
 * and to read their replies.
 */
package com.alrebex.tv.contents;

public class TvConstants {
    public final static String METHOD = "method";
    public final static String PARAMS = "params";
    public final static String KEY_CODE = "keycode";
    public final static String CODE = "code";

    public final static String URL = "url";
    public final static String PLAY = "play";
}
