/*
 * Holds shared string keys and int codes for scenes: device model kinds, condition and task
 * display kinds, icon kinds, row kinds, limits, day and trigger modes, and safety states. Many int
 * codes repeat across groups, with 0 and 1 used in most of them, so a value only has meaning
 * together with the group it was read from.
 */
package cn.alrebex.it.phone.scene.constants;

public class SceneConstants {
    public static final String DEVICE_CID      = "device_cid";
    public static final String DEVICE_KEY      = "device_key";
    /**
     * The Unicode escape keeps the source ASCII; TAG_POINT is one character, TAG_SPACE is two
     * spaces and TAG_LINE a hyphen.
     */
    public static final String TAG_POINT       = "\u2022";
    public static final String TAG_SPACE       = "  ";
    public static final String TAG_LINE        = "-";
    //设备类型
    public static final int    MODEL_TYPE_DEVICE           = 1;
    //安防类型
    public static final int    MODEL_TYPE_SAFETY           = 2;
    //定时器
    public static final int    MODEL_TYPE_TIMER            = 0;
    //面板
    public static final int    MODEL_TYPE_PANEL            = 3;
    //手动场景
    public static final int    MODEL_TYPE_MANUAL_SCENE     = 4;
    //短信
    public static final int    MODEL_TYPE_SMS              = 7;
    //设备type
    public static final int    PROPERTY                    = 0;
    /**
     * These continue the sequence that PROPERTY starts at 0, which equals MODEL_TYPE_TIMER, so
     * these codes must not be compared against model types.
     */
    public static final int    TIME_PERIOD                 = 1;
    public static final int    EXECUTION_CONDITIONS        = 2;
    //设备的选择
    public static final String ROOM_DEVICE                 = "roomDevice";
    public static final String SCENE_PANEL                 = "scene_panel";
    //展示规则
    public static final int    TRIGGER_CONDITION           = 0;
    /**
     * TRIGGER_CONDITIONS and OPRATE_TASK are both 1, so a display rule value of 1 can only be read
     * by knowing which meaning the caller expects.
     */
    public static final int    TRIGGER_CONDITIONS          = 1;
    public static final int    OPRATE_TASK                 = 1;
    public static final int    SCENE_TASK                  = 2;
    public static final int    SCENE_CONDITION             = 3;
    public static final int    SCENE_CONDITION_GRAY        = 4;
    public static final int    SCENE_EXECUTION_TASK        = 5;
    //图标类型
    public static final int    RESOURCE_TYPE_SMALL         = 0;
    /**
     * Icon kind codes jump from 0 to 4, 5 and 6; the values 1 to 3 are not defined in this group.
     */
    public static final int    RESOURCE_TYPE_TRIGGER_CONDITION
                                                           = 4;

    public static final int    RESOURCE_TYPE_OPRATE_TASK_MANUAL
                                                           = 5;
    public static final int    RESOURCE_TYPE_OPRATE_TASK_AUTO
                                                           = 6;
    public static final int    RV_TYPE_DEVICE              = 0;
    public static final int    RV_TYPE_ACTION              = 1;
    public static final int    RV_TYPE_SCENE               = 2;
    public static final int    CONDITION_MAX               = 350;
    /**
     * All string key constants in this class differ from one another, including SCENE_ID against
     * KEY_SCENE_ID and PROPERTY_NAME against KEY_SCENE_PROPERTY_NAME, so none can shadow another
     * when used as keys.
     */
    public static final String KEY_SCENE_RESOURCE_ID       = "key_scene_resource_id";
    public static final String KEY_SCENE_RESOURCE_URL      = "key_scene_resource_url";
    public static final String KEY_SCENE_CONDITIONS        = "key_scene_conditions";
    public static final String KEY_SCENE_PROPERTY_NAME     = "key_scene_property_name";
    public static final String KEY_SCENE_ID                = "key_scene_id";
    public static final String SCENE_ID                    = "scene_id";
    public static final String PROPERTY_NAME               = "property_name";
    public static final String PROPERTY_DESC               = "property_desc";
    public static final String ONE_SIZE                    = "one_size";
    public static final int    THAT_DAY                    = 0;
    public static final int    NEXT_DAY                    = 1;
    public static final String KEY_SCENE_ADD_TYPE          = "key_scene_add_type";
    public static final String KEY_SCENE_VOICE_NAME        = "key_scene_voice_name";
    /**
     * Unlike the other KEY_SCENE_ constants, these five range keys hold bare words such as "max"
     * and "min" without the key_scene_ prefix.
     */
    public static final String KEY_SCENE_LENGTH            = "length";
    public static final String KEY_SCENE_MAX               = "max";
    public static final String KEY_SCENE_MIN               = "min";
    public static final String KEY_SCENE_STEP              = "step";
    public static final String KEY_SCENE_UNIT              = "unit";
    /**
     * This pair uses 0 and 3, not 0 and 1.
     */
    public static final int    TRIGGER_AND_EXECUTION_CONDITIONS
                                                           = 0;
    public static final int    TRIGGER_AND_EXECUTION_CONDITIONS_NO
                                                           = 3;
    public static final int    TRIGGER_MAX_COUNT           = 10;
    public static final int    VOICE_MAX                   = 3;
    /**
     * Device states are strings, so they must be compared by content with equals rather than ==.
     */
    public static final String SCENE_DEVICE_ON             = "1";
    public static final String SCENE_DEVICE_PAUSE          = "2";
    public static final String SCENE_DEVICE_OFF            = "0";

    /**
     * AND is 1 and OR is 0, so an int left at its Java default of 0 matches OR.
     */
    public static final int    TRIGGER_CONDITION_AND       = 1;
    public static final int    TRIGGER_CONDITION_OR        = 0;
    //触发形式
    //手动场景
    public static final int    SCENE_MANUAL                = 0;
    // 自动场景 区别是当前场景存在时间选择
    public static final int    SCENE_AUTO                  = 1;
    /**
     * These repeat the values of SCENE_MANUAL and SCENE_AUTO, 0 and 1, so either pair compares
     * equal against the same stored value.
     */
    public static final int    SCENE_TYPE_MANUAL           = 0;
    public static final int    SCENE_TYPE_AUTO             = 1;
    public static final int    SCENE_PLAY_TEXT             = 0;
    public static final int    SCENE_PLAY_AUDIO            = 1;
    //日期类型
    public static final int    ALL_DAY                     = 0;
    public static final int    EVERY_WEEK                  = 1;
    /**
     * DESIGNATED_DATE is 0, the same as ALL_DAY, so a day type of 0 cannot tell these two apart by
     * value alone.
     */
    public static final int    DESIGNATED_DATE             = 0;
    /**
     * All seven day numbers, 1 through 7, separated by commas with no spaces, so splitting on a
     * comma gives seven entries.
     */
    public static final String EVERY_DAY_STR               = "1,2,3,4,5,6,7";
    public static final int    NOT_DISPLAY                 = 0;
    public static final int    IS_DISPLAY                  = 1;
    /**
     * Enable is 1 and disable 0, so an int left at 0 reads as disabled.
     */
    public static final int    SCENE_ENABLE                = 1;
    public static final int    SCENE_DISABLE               = 0;
    //安防
    public static final int    SCENE_SAFETY                = 2;
    /**
     * SCENE_PANEL_POP_UP_WINDOW is 2, the same as SCENE_SAFETY, and NO_SECURITY_EQUIPMENT is 3, so
     * these codes overlap earlier groups.
     */
    public static final int    NO_SECURITY_EQUIPMENT       = 3;
    public static final int    SCENE_PANEL_POP_UP_WINDOW   = 2;
    /**
     * HOME_SAFETY_ALARM is also "1", so a string value of "1" matches both LEAVE_HOME_SAFETY and
     * HOME_SAFETY_ALARM.
     */
    public static final String HOME_SAFETY                 = "0";
    public static final String LEAVE_HOME_SAFETY           = "1";
    public static final String HOME_SAFETY_ALARM           = "1";
    public static final String HOME_SAFETY_DISARM          = "2";
    /**
     * -1 differs from every other int constant in this class, none of which is negative.
     */
    public static final int    CREATED_SCENE_INIT_ID       = -1;
    /**
     * Both panel select keys keep the key_scene_ prefix used by most other KEY_SCENE_ constants.
     */
    public static final String KEY_SCENE_PANEL_SELECT_TYPE = "key_scene_panel_select_type";
    public static final String KEY_SCENE_PANEL_SELECT_INPUT
                                                           = "key_scene_panel_select_input";

}
