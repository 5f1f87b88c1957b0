/*
 * Stores four notification switches as booleans in one private SharedPreferences file. The
 * switches are a master switch, all new messages, door bell and intercom. Each switch has a setter
 * and getter pair sharing one key, and every getter returns true when its key has never been
 * written. Setters use commit, so the write finishes on the calling thread before they return.
 */
package cn.alrebex.it.hdhome.base.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class DoorManSettings {
    /**
     * Shared by every getter and setter, so all four switches live in the same preferences file.
     */
    private static final String SETTINGS_FILE_NAME = "_door_man_settings";
    /**
     * Default only for the master switch; the other getters pass a literal true, giving the same
     * result.
     */
    private static final boolean DEFAULT_SETTINGS_NOTIFICATION_NODE = true;
    private static final String SETTINGS_NOTIFICATION_NODE = "notification_node";

    /**
     * Written by setAllMsgNotificationEnabled and read by getReceiverNewMsgNotificationEnabled;
     * despite their different names, the two methods share this key.
     */
    private static final String SETTING_ALL_MEESSAGE_NODE = "receiver_new_msg_node";

    private static final String SETTING_DOOR_BELL_NOTIFICATION_NODE = "receiver_door_bell_msg";

    private static final String SETTING_INTERCOM_NOTIFICATION_NODE = "receiver_intercom_msg";

    public static void setNotificationEnabled(Context context, boolean notifyUser) {
        SharedPreferences.Editor editor = context
                .getSharedPreferences(SETTINGS_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(SETTINGS_NOTIFICATION_NODE, notifyUser);
        // commit writes synchronously and blocks the caller, so a value read immediately
        // afterwards already reflects it.
        editor.commit();
    }

    public static boolean getNotificationEnabled(Context context) {
        SharedPreferences preferences = context
                .getSharedPreferences(SETTINGS_FILE_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(SETTINGS_NOTIFICATION_NODE, DEFAULT_SETTINGS_NOTIFICATION_NODE);
    }

    /**
     * 设置所有的消息从APp上面展示出来
     *
     * @param context
     * @param isChecked
     */
    public static void setAllMsgNotificationEnabled(Context context, boolean isChecked) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SETTINGS_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(SETTING_ALL_MEESSAGE_NODE, isChecked);
        editor.commit();
    }


    /**
     * Reads the switch set by setAllMsgNotificationEnabled and returns true until it has been
     * written.
     */
    public static boolean getReceiverNewMsgNotificationEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SETTINGS_FILE_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(SETTING_ALL_MEESSAGE_NODE, true);
    }

    public static void setDoorBellNotificationEnable(Context context, boolean isChecked) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SETTINGS_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(SETTING_DOOR_BELL_NOTIFICATION_NODE, isChecked);
        editor.commit();
    }

    public static boolean getDoorBellNotificationEnable(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SETTINGS_FILE_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(SETTING_DOOR_BELL_NOTIFICATION_NODE, true);
    }

    public static void setIntercomNotificationEnable(Context context, boolean isChecked) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SETTINGS_FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(SETTING_INTERCOM_NOTIFICATION_NODE, isChecked);
        editor.commit();
    }

    public static boolean getIntercomNotificationEnable(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SETTINGS_FILE_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(SETTING_INTERCOM_NOTIFICATION_NODE, true);
    }
}
