/*
 * Builds compact JSON attribute strings for device control commands with Gson. Each static method
 * creates a fresh JsonObject, adds its arguments under fixed key names in call order, and returns
 * the object's toString() output. The light methods add level, temperature and colour fields on
 * top of the switch value. The curtain method repeats the switch state under two keys. No state is
 * shared between calls.
 */
package com.alrebex.panel.config.manager;

import com.google.gson.JsonObject;

public class AttributeManager {

    private static final String TAG = AttributeManager.class.getSimpleName();

    /**
     * Key used only by the curtain payload, next to the plain switch key.
     */
    private static final String SWITCH_STATUS = "switchStatus";
    private static final String SWITCHS = "switch";
    private static final String SWITCH = "switch";
    private static final String LEVEL = "level";
    private static final String TEMPERATURE = "temperature";
    private static final String OPEN_PERCENTAGE = "open_percentage";
    private static final String MODE = "mode";
    private static final String SPEED = "speed";
    private static final String WIND_UP_DOWN = "wind_up_down";
    private static final String WIND_LEFT_RIGHT = "wind_left_right";


    private static final String COLOR_R = "r";
    private static final String COLOR_G = "g";
    private static final String COLOR_B = "b";

    // 打开、关闭灯光
    public static String getLight(String switchStatus) {
        // The result holds one key, so getLight("on") yields {"switch":"on"}, and a null status is
        // written by Gson as JSON null.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(SWITCH, switchStatus);
        return jsonObject.toString();
    }

    // 打开、关闭且设置亮度灯光
    public static String getLightWithLevel(String switchStatus, int level) {
        // Int arguments become JSON numbers, not strings: getLightWithLevel("on", 80) gives
        // {"switch":"on","level":80}. The level is not range-checked.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(SWITCH, switchStatus);
        jsonObject.addProperty(LEVEL, level);
        return jsonObject.toString();
    }

    // 打开、关闭、设置色温以及亮度灯光
    public static String getLightWithTemperature(String switchStatus, int level, int temperature) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(SWITCH, switchStatus);
        jsonObject.addProperty(LEVEL, level);
        jsonObject.addProperty(TEMPERATURE, temperature);
        return jsonObject.toString();
    }

    // 打开、关闭、设置颜色以及亮度灯光
    public static String getLightWithRGB(String switchStatus, int level, int R, int G, int B) {
        // Colour channels go under the keys r, g and b after switch and level, and the code does
        // not clamp them to any range.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(SWITCH, switchStatus);
        jsonObject.addProperty(LEVEL, level);
        jsonObject.addProperty(COLOR_R, R);
        jsonObject.addProperty(COLOR_G, G);
        jsonObject.addProperty(COLOR_B, B);
        return jsonObject.toString();
    }

    // 打开、关闭、设置色温、颜色以及亮度灯光
    public static String getLightWithTemperatureAndRGB(String switchStatus, int level, int temperature, int R, int G, int B) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(SWITCH, switchStatus);
        jsonObject.addProperty(LEVEL, level);
        jsonObject.addProperty(TEMPERATURE, temperature);
        jsonObject.addProperty(COLOR_R, R);
        jsonObject.addProperty(COLOR_G, G);
        jsonObject.addProperty(COLOR_B, B);
        return jsonObject.toString();
    }

    // 打开、关闭、设置窗帘
    public static String getCurtain(String switchStatus, int openPercentage) {
        // The same switchStatus value is written under both switchStatus and switch, so a reader
        // of either key name sees the state; open_percentage follows as a number.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(SWITCH_STATUS, switchStatus);
        jsonObject.addProperty(SWITCH, switchStatus);
        jsonObject.addProperty(OPEN_PERCENTAGE, openPercentage);
        return jsonObject.toString();
    }

    // 设置空调
    public static String getAircondition(String switchStatus, int temperature, String mode, String speed, String wind_up_down, String wind_left_right) {
        // Temperature is numeric, while mode, speed and both wind directions are copied as
        // strings; a null string becomes JSON null rather than being omitted.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(SWITCH, switchStatus);
        jsonObject.addProperty(TEMPERATURE, temperature);
        jsonObject.addProperty(MODE, mode);
        jsonObject.addProperty(SPEED, speed);
        jsonObject.addProperty(WIND_UP_DOWN, wind_up_down);
        jsonObject.addProperty(WIND_LEFT_RIGHT, wind_left_right);
        return jsonObject.toString();
    }

}
