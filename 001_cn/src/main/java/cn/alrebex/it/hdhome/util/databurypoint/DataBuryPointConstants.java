/*
 * Holds the string constants used by DataBuryPointUtil when it builds analytics events. A constant
 * serves either as an event key, such as APP_SCENES or HOME_SECURITY_HOMEPAGE_CARD, or as the name
 * in a key-value pair, such as TYPE, CATEGORY_ID or ROOM_ID. The class holds only constants and no
 * logic. Most event ids join a module, a page and an action with underscores, with mixed casing,
 * so each string must be kept exactly as written. Renaming the Java constant is harmless, but
 * changing a string's text changes the data that gets reported.
 */
package cn.alrebex.it.hdhome.util.databurypoint;

/**
 * <p>
 * 功能描述：数据埋点 常量
 * </p>
 *
 */
public class DataBuryPointConstants {

    /**
     * DataBuryPointUtil sends localized text under this key, such as an open or close string, a
     * scene name or a member role, so the value depends on the device language.
     */
    public static final String TYPE = "type";
    /**
     * Usually carries the device category id as a number. onClickPanelSetDevice instead sends the
     * category and subcategory joined by an underscore, for example "5_3".
     */
    public static final String CATEGORY_ID = "categoryid";

    // 语音设置
    public static final String SET_PAGE_MUSIC = "set_setPage_music";
    // 唤醒设置
    public static final String SET_PAGE_WAKE_SET = "set_setPage_wakeSet";
    // 日常录音
    public static final String SET_PAGE_RECODE = "set_setPage_recode";
    // 账号安全更换社区
    public static final String SET_PAGE_COMMUNITY = "set_setPage_community";
    // 账号安全退出登录
    public static final String SET_PAGE_SIGN_OUT = "set_setPage_signOut";
    // 使用帮助反馈
    public static final String SET_PAGE_FEEDBACK = "set_setPage_feedback";
    // 关于爱肯特
    public static final String SET_PAGE_ABOUT = "set_setPage_about";
    // 本地备份
    public static final String SET_PAGE_BACKUP = "set_setPage_backup";
    // 日常录音，返回按钮
    public static final String RECORD_DETAIL_PAGE_BACK = "Record_detailPage_back";

    // 智能面板，返回按钮
    public static final String PANEL_SET_PAGE_BACK = "PanelSet_setPage_back";
    // 智能面板，列表模式面板名字点击
    public static final String PANEL_LIST_PAGE_PANEL = "PanelSet_listPage_panel";
    // 智能面板，完成/编辑按钮
    public static final String PANEL_SET_PAGE_SUBMIT = "PanelSet_setPage_submit";
    // 智能面板，预览模式，删除/添加 面板
    public static final String PANEL_DETAIL_PAGE_SUBMIT = "PanelSet_detailPage_submit";
    // 智能面板，预览模式，返回按钮
    public static final String PANEL_DETAIL_PAGE_BACK = "PanelSet_detailPage_back";
    // 智能面板，摁键指定，默认或者设备，添加
    public static final String PANEL_DEVICE_PAGE_SUBMIT = "PanelSet_devicePage_submit";
    // 智能面板，摁键指定，默认或者设备，返回
    public static final String PANEL_DEVICE_PAGE_BACK = "PanelSet_devicePage_back";
    // 智能面板，摁键指定，默认或者设备，添加
    public static final String PANEL_DEVICE_PAGE_ADD = "PanelSet_devicePage_add";

    // 智能安防，返回按钮
    public static final String HOME_SECURITY_SET_PAGE_BACK = "HomeSecurity_setPage_back";
    // 智能安防，选择限定权限，确定
    public static final String HOME_SECURITY_SELECT_PAGE_SUBMIT = "HomeSecurity_selectPage_submit";
    // 智能安防，选择限定权限，返回
    public static final String HOME_SECURITY_SELECT_PAGE_BACK = "HomeSecurity_selectPage_back";
    // 智能安防，设置场景，打开/关闭
    public static final String HOME_SECURITY_SET_PAGE_LIST = "HomeSecurity_setPage_list";
    // 智能安防，主页，打开/关闭 ， 智能安防
    public static final String HOME_SECURITY_HOMEPAGE_CARD = "HomeSecurity_homePage_card";
    // 智能安防，添加按钮（更多），智能安防
    public static final String HOME_SECURITY_DETAIL_PAGE_MORE_MESSAGE = "HomeSecurity_detailPage_moreMessage";
    // 智能安防，设置按钮（更多），智能安防
    public static final String HOME_SECURITY_DETAIL_PAGE_SET = "HomeSecurity_detailPage_set";
    // 智能安防，详情页，设备卡片
    public static final String HOME_SECURITY_DETAIL_PAGE_CARD = "HomeSecurity_detailPage_card";

    // 唤醒设置，设备页面，返回
    public static final String WAKE_SET_DETAIL_PAGE_BACK = "wakeSet_detailPage_back";
    // 唤醒设置，设备页面，提交
    public static final String WAKE_SET_DETAIL_PAGE_SUBMIT = "wakeSet_detailPage_submit";
    // 唤醒设置，灵敏度页面，返回
    public static final String WAKE_SENSITIVITY_PAGE_BACK = "wakeSet_sensitivityPage_back";
    // 唤醒设置，灵敏度页面，提交
    public static final String WAKE_SENSITIVITY_PAGE_SUBMIT = "wakeSet_sensitivityPage_submit";

    // 关怀，细节页面内相机区域
    public static final String CARE_DETAIL_PAGE_CAMERA = "care_detailPage_camera";
    // 关怀，细节页面内房间选择
    public static final String CARE_DETAIL_PAGE_ROOM = "care_detailPage_room";
    // 关怀，细节页面内设备操控
    public static final String CARE_DETAIL_PAGE_CARD = "care_detailPage_card";

    // 环境，首页，优化按钮/规划按钮
    public static final String ENVIRONMENT_HOME_PAGE_CARD = "environment_homePage_card";
    // 环境，详情页，优化按钮/规划按钮
    public static final String ENVIRONMENT_DETAIL_PAGE_CARD = "environment_detailPage_card";
    // 环境，选择房间，完成按钮
    public static final String ENVIRONMENT_CHOOSE_CARD_SUBMIT = "environment_chooseCard_submit";
    // 环境，关怀
    public static final String ENVIRONMENT_CARE_PAGE = "environment_carePage";

    /**
     * Used only by onCareSelectRoom, paired with DEVICE_NAME. The names are sent exactly as the
     * caller passes them.
     */
    public static final String ROOM_NAME = "roomName";
    public static final String DEVICE_NAME = "deviceName";
    /**
     * The environment events fill this from the last family id of the last user. That lookup
     * happens on the worker thread when the task runs, not when the event is requested.
     */
    public static final String FAMILY_ID = "familyid";
    /**
     * Carries a long room id, used by the panel list click and by all the environment events.
     */
    public static final String ROOM_ID = "roomid";
    /**
     * DataBuryPointUtil refers to none of the MY_PAGE_* ids by name. If one is passed to
     * onCommonDataBury with no key or value, it becomes the event key, the pair's key and the
     * pair's value at once.
     */
    public static final String MY_PAGE_PANEL = "my_myPage_panel";
    public static final String MY_PAGE_INFO = "my_myPage_info";
    public static final String MY_PAGE_SET = "my_myPage_set";
    public static final String MY_PAGE_DEVICE_MANAGE = "my_myPage_deviceManage";
    public static final String MY_PAGE_CARE = "my_myPage_care";
    public static final String MY_PAGE_ADD_DEVICE = "my_myPage_addDevice";
    public static final String MY_PAGE_FAMILY_MANAGE = "my_myPage_familyManage";
    public static final String MY_PAGE_ENVIRONMENT = "my_myPage_environment";
    public static final String MY_PAGE_SCENES = "my_myPage_scenes";
    //我的，智能安防（含打开、关闭和详情）
    public static final String MY_PAGE_HOME_SECURITY = "my_myPage_homeSecurity";
    /**
     * Event id in the same MY_PAGE_* group. When sent through onCommonDataBury with no key or
     * value, it is reported like the others.
     */
    public static final String MY_PAGE_THIRD_PART = "my_myPage_thirdPart";


    /**
     * Event key for scene clicks in onClickScene. The pair's key is the scene id as text and its
     * value is the current time to the hour.
     */
    public static final String APP_SCENES = "App_Scenes";
    /**
     * Event key for device clicks in onClickDevice. The pair's key is the category id, or its
     * group id for folders, and its value is the current time to the hour.
     */
    public static final String APP_EQUIP = "App_Equip";
}
