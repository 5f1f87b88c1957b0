/*
 * Shared key names for stored recent-operation and folder light settings, plus three int markers
 * for the new-folder flag: -1, 0 and 1.
 */
package cn.alrebex.it.hdtoolkits.storage;

public class SPConstants {

    public static final String KEY_LIGHT_RECENT_OPERATION = "key_light_recent_opertion";
    public static final String KEY_LIGHT_FOLDER_RECENT_OPERATION = "key_light_folder_recent_opertion";

    public static final String KEY_AUDIO_RECENT_OPERATION = "key_audio_recent_operation";
    public static final String KEY_CURTAIN_RECENT_OPERATION = "key_curtain_recent_operation";

    public static final String KEY_FOLDER_LIGHT_OPERTION_LEVEL = "key_folder_light_opertion_level";
    public static final String KEY_FOLDER_LIGHT_OPERTION_TEMPERATURE = "key_folder_light_opertion_temperature";

    public static final String KEY_NEW_CREATE_FOLDER_RECENT_OPERATION = "key_new_create_folder_recent_opertion";
    /**
     * Because -1 differs from both 0 and 1, a getInt read that uses it as the default can tell an
     * unset value apart from an explicit NO or YES.
     */
    public static final int KEY_NEW_CREATE_FOLDER_DEFAULT = -1;
    public static final int KEY_NEW_CREATE_FOLDER_NO = 0;
    public static final int KEY_NEW_CREATE_FOLDER_YES = 1;
}
