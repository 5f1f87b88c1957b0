package cn.alrebex.it.phone;

import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Holds resource IDs as compile-time constants, so they can appear where Java demands a constant
 * expression, such as annotation attributes and switch case labels. Because javac inlines such
 * constants into every class that reads them, changing a value here does not reach
 * already-compiled callers until they are rebuilt as well. Each value must equal the ID that the
 * resource table assigns to the same name in the same build. A stale value looks up a different
 * resource or none at all.
 */
public final class R2 {
  /**
   * View IDs. Values follow the Android 0xPPTTEEEE layout: package byte, type byte, then entry
   * index. Every entry in this class shares type byte 0x0C, and entries rise by one in name order,
   * so adding or removing a name shifts every value after it. Passing one of these to a lookup for
   * another resource type, such as getString, asks for an entry of type 0x0C and will not yield a
   * string.
   */
  public static final class id {
    /**
     * Worked number: 2131492865 is 0x7F0C0001, which is package 0x7F, type 0x0C, entry 1. The 0x7F
     * package byte keeps the sign bit clear, so every ID in this file is a positive int.
     */
    @IdRes
    public static final int ALT = 2131492865;
    @IdRes
    public static final int BallBeat = 2131492866;
    @IdRes
    public static final int BallClipRotate = 2131492867;
    @IdRes
    public static final int BallClipRotateMultiple = 2131492868;
    @IdRes
    public static final int BallClipRotatePulse = 2131492869;
    @IdRes
    public static final int BallGridBeat = 2131492870;
    @IdRes
    public static final int BallGridPulse = 2131492871;
    @IdRes
    public static final int BallPulse = 2131492872;
    @IdRes
    public static final int BallPulseRise = 2131492873;
    @IdRes
    public static final int BallPulseSync = 2131492874;
    @IdRes
    public static final int BallRotate = 2131492875;
    @IdRes
    public static final int BallScale = 2131492876;
    @IdRes
    public static final int BallScaleMultiple = 2131492877;
    @IdRes
    public static final int BallScaleRipple = 2131492878;
    @IdRes
    public static final int BallScaleRippleMultiple = 2131492879;
    @IdRes
    public static final int BallSpinFadeLoader = 2131492880;
    @IdRes
    public static final int BallTrianglePath = 2131492881;
    @IdRes
    public static final int BallZigZag = 2131492882;
    @IdRes
    public static final int BallZigZagDeflect = 2131492883;
    @IdRes
    public static final int CTRL = 2131492884;
    @IdRes
    public static final int CubeTransition = 2131492885;
    @IdRes
    public static final int FILL = 2131492886;
    @IdRes
    public static final int FUNCTION = 2131492887;
    @IdRes
    public static final int FixedBehind = 2131492888;
    @IdRes
    public static final int FixedFront = 2131492889;
    @IdRes
    public static final int LineScale = 2131492890;
    @IdRes
    public static final int LineScaleParty = 2131492891;
    @IdRes
    public static final int LineScalePulseOut = 2131492892;
    @IdRes
    public static final int LineScalePulseOutRapid = 2131492893;
    @IdRes
    public static final int LineSpinFadeLoader = 2131492894;
    @IdRes
    public static final int META = 2131492895;
    @IdRes
    public static final int MatchLayout = 2131492896;
    @IdRes
    public static final int Pacman = 2131492897;
    @IdRes
    public static final int SHIFT = 2131492898;
    @IdRes
    public static final int STROKE = 2131492899;
    @IdRes
    public static final int SYM = 2131492900;
    @IdRes
    public static final int Scale = 2131492901;
    @IdRes
    public static final int SemiCircleSpin = 2131492902;
    @IdRes
    public static final int SquareSpin = 2131492903;
    @IdRes
    public static final int Translate = 2131492904;
    @IdRes
    public static final int TriangleSkewSpin = 2131492905;
    /**
     * Names sort by character code, so all names beginning with an uppercase letter (ALT through
     * TriangleSkewSpin) come before lowercase ones. a_switch takes the next entry after
     * TriangleSkewSpin, 2131492906 = 0x7F0C002A.
     */
    @IdRes
    public static final int a_switch = 2131492906;
    @IdRes
    public static final int accessibility_action_clickable_span = 2131492907;
    @IdRes
    public static final int accessibility_custom_action_0 = 2131492908;
    @IdRes
    public static final int accessibility_custom_action_1 = 2131492909;
    /**
     * The ordering is textual, not numeric, so _10 through _19 sit between _1 and _2, and the
     * digit suffix does not match entry order. Deriving an ID by adding an offset to
     * accessibility_custom_action_0 gives the wrong action: _0 + 2 = 2131492910, which is _10, not
     * _2 (2131492920).
     */
    @IdRes
    public static final int accessibility_custom_action_10 = 2131492910;
    @IdRes
    public static final int accessibility_custom_action_11 = 2131492911;
    @IdRes
    public static final int accessibility_custom_action_12 = 2131492912;
    @IdRes
    public static final int accessibility_custom_action_13 = 2131492913;
    @IdRes
    public static final int accessibility_custom_action_14 = 2131492914;
    @IdRes
    public static final int accessibility_custom_action_15 = 2131492915;
    @IdRes
    public static final int accessibility_custom_action_16 = 2131492916;
    @IdRes
    public static final int accessibility_custom_action_17 = 2131492917;
    @IdRes
    public static final int accessibility_custom_action_18 = 2131492918;
    @IdRes
    public static final int accessibility_custom_action_19 = 2131492919;
    @IdRes
    public static final int accessibility_custom_action_2 = 2131492920;
    @IdRes
    public static final int accessibility_custom_action_20 = 2131492921;
    @IdRes
    public static final int accessibility_custom_action_21 = 2131492922;
    @IdRes
    public static final int accessibility_custom_action_22 = 2131492923;
    @IdRes
    public static final int accessibility_custom_action_23 = 2131492924;
    @IdRes
    public static final int accessibility_custom_action_24 = 2131492925;
    @IdRes
    public static final int accessibility_custom_action_25 = 2131492926;
    @IdRes
    public static final int accessibility_custom_action_26 = 2131492927;
    @IdRes
    public static final int accessibility_custom_action_27 = 2131492928;
    @IdRes
    public static final int accessibility_custom_action_28 = 2131492929;
    @IdRes
    public static final int accessibility_custom_action_29 = 2131492930;
    @IdRes
    public static final int accessibility_custom_action_3 = 2131492931;
    @IdRes
    public static final int accessibility_custom_action_30 = 2131492932;
    @IdRes
    public static final int accessibility_custom_action_31 = 2131492933;
    @IdRes
    public static final int accessibility_custom_action_4 = 2131492934;
    @IdRes
    public static final int accessibility_custom_action_5 = 2131492935;
    @IdRes
    public static final int accessibility_custom_action_6 = 2131492936;
    @IdRes
    public static final int accessibility_custom_action_7 = 2131492937;
    @IdRes
    public static final int accessibility_custom_action_8 = 2131492938;
    @IdRes
    public static final int accessibility_custom_action_9 = 2131492939;
    @IdRes
    public static final int account_ll = 2131492940;
    @IdRes
    public static final int action0 = 2131492941;
    @IdRes
    public static final int action_bar = 2131492942;
    @IdRes
    public static final int action_bar_activity_content = 2131492943;
    @IdRes
    public static final int action_bar_container = 2131492944;
    @IdRes
    public static final int action_bar_root = 2131492945;
    @IdRes
    public static final int action_bar_spinner = 2131492946;
    @IdRes
    public static final int action_bar_subtitle = 2131492947;
    @IdRes
    public static final int action_bar_title = 2131492948;
    @IdRes
    public static final int action_container = 2131492949;
    @IdRes
    public static final int action_context_bar = 2131492950;
    @IdRes
    public static final int action_divider = 2131492951;
    @IdRes
    public static final int action_image = 2131492952;
    @IdRes
    public static final int action_menu_divider = 2131492953;
    @IdRes
    public static final int action_menu_presenter = 2131492954;
    @IdRes
    public static final int action_mode_bar = 2131492955;
    @IdRes
    public static final int action_mode_bar_stub = 2131492956;
    @IdRes
    public static final int action_mode_close_button = 2131492957;
    @IdRes
    public static final int action_search = 2131492958;
    @IdRes
    public static final int action_text = 2131492959;
    @IdRes
    public static final int actionbarLayoutId = 2131492960;
    @IdRes
    public static final int actions = 2131492961;
    @IdRes
    public static final int activity_chooser_view_content = 2131492962;
    @IdRes
    public static final int activity_main = 2131492963;
    @IdRes
    public static final int add = 2131492964;
    @IdRes
    public static final int add_camera_zxing_view = 2131492965;
    @IdRes
    public static final int add_device_back = 2131492966;
    @IdRes
    public static final int add_device_batch_cfg = 2131492967;
    @IdRes
    public static final int add_device_search = 2131492968;
    @IdRes
    public static final int add_device_title = 2131492969;
    @IdRes
    public static final int add_room_item_icon = 2131492970;
    @IdRes
    public static final int add_room_item_name = 2131492971;
    @IdRes
    public static final int air_view = 2131492972;
    @IdRes
    public static final int alertTitle = 2131492973;
    @IdRes
    public static final int all = 2131492974;
    @IdRes
    public static final int all_play_layout = 2131492975;
    @IdRes
    public static final int all_select = 2131492976;
    @IdRes
    public static final int all_update = 2131492977;
    @IdRes
    public static final int always = 2131492978;
    @IdRes
    public static final int anim_view = 2131492979;
    @IdRes
    public static final int anticipate = 2131492980;
    @IdRes
    public static final int app_dialog_bg = 2131492981;
    @IdRes
    public static final int appbarlayout = 2131492982;
    @IdRes
    public static final int arc = 2131492983;
    @IdRes
    public static final int asConfigured = 2131492984;
    @IdRes
    public static final int async = 2131492985;
    @IdRes
    public static final int audio_dragview_bg = 2131492986;
    @IdRes
    public static final int audio_playdtail_indicator_lyric = 2131492987;
    @IdRes
    public static final int audio_playdtail_indicator_recommend = 2131492988;
    @IdRes
    public static final int audio_playdtail_indicator_song = 2131492989;
    @IdRes
    public static final int auth_container = 2131492990;
    @IdRes
    public static final int auto = 2131492991;
    @IdRes
    public static final int aux_line = 2131492992;
    @IdRes
    public static final int aux_line2 = 2131492993;
    @IdRes
    public static final int avatar = 2131492994;
    @IdRes
    public static final int back = 2131492995;
    @IdRes
    public static final int banner_body = 2131492996;
    @IdRes
    public static final int banner_content_root = 2131492997;
    @IdRes
    public static final int banner_image = 2131492998;
    @IdRes
    public static final int banner_image_only = 2131492999;
    @IdRes
    public static final int banner_root = 2131493000;
    @IdRes
    public static final int banner_text_container = 2131493001;
    @IdRes
    public static final int banner_title = 2131493002;
    @IdRes
    public static final int bar = 2131493003;
    @IdRes
    public static final int bar_humidity = 2131493004;
    @IdRes
    public static final int bar_light = 2131493005;
    @IdRes
    public static final int bar_temp = 2131493006;
    @IdRes
    public static final int barrier = 2131493007;
    @IdRes
    public static final int baseline = 2131493008;
    @IdRes
    public static final int beginning = 2131493009;
    @IdRes
    public static final int below_section_mark = 2131493010;
    @IdRes
    public static final int bg_rect = 2131493011;
    @IdRes
    public static final int bg_view = 2131493012;
    @IdRes
    public static final int bgaqrcode_camera_preview = 2131493013;
    @IdRes
    public static final int blocking = 2131493014;
    @IdRes
    public static final int blur_dialog_bg = 2131493015;
    @IdRes
    public static final int bold = 2131493016;
    @IdRes
    public static final int both = 2131493017;
    @IdRes
    public static final int bottom = 2131493018;
    @IdRes
    public static final int bottomSheet = 2131493019;
    @IdRes
    public static final int bottom_line = 2131493020;
    @IdRes
    public static final int bottom_navigationbar = 2131493021;
    @IdRes
    public static final int bottom_pop_toast_tv = 2131493022;
    @IdRes
    public static final int bottom_sides = 2131493023;
    @IdRes
    public static final int bottom_to_top = 2131493024;
    @IdRes
    public static final int bounce = 2131493025;
    @IdRes
    public static final int bt_add = 2131493026;
    @IdRes
    public static final int bt_cancel = 2131493027;
    @IdRes
    public static final int bt_confirm = 2131493028;
    @IdRes
    public static final int bt_debug = 2131493029;
    @IdRes
    public static final int bt_dismiss = 2131493030;
    @IdRes
    public static final int bt_ensure = 2131493031;
    @IdRes
    public static final int bt_finish = 2131493032;
    @IdRes
    public static final int bt_get_code = 2131493033;
    @IdRes
    public static final int bt_hour10 = 2131493034;
    @IdRes
    public static final int bt_hour8 = 2131493035;
    @IdRes
    public static final int bt_min10 = 2131493036;
    @IdRes
    public static final int bt_ok = 2131493037;
    @IdRes
    public static final int bt_ota_run = 2131493038;
    @IdRes
    public static final int bt_relieve = 2131493039;
    @IdRes
    public static final int bt_sign_in = 2131493040;
    @IdRes
    public static final int bt_start = 2131493041;
    @IdRes
    public static final int btnCancel = 2131493042;
    @IdRes
    public static final int btnSubmit = 2131493043;
    @IdRes
    public static final int btn_authorize = 2131493044;
    @IdRes
    public static final int btn_bind = 2131493045;
    @IdRes
    public static final int btn_create = 2131493046;
    @IdRes
    public static final int btn_dismiss = 2131493047;
    @IdRes
    public static final int btn_done = 2131493048;
    @IdRes
    public static final int btn_edit = 2131493049;
    @IdRes
    public static final int btn_next = 2131493050;
    @IdRes
    public static final int btn_refresh = 2131493051;
    @IdRes
    public static final int btn_reset = 2131493052;
    @IdRes
    public static final int btn_show_menu = 2131493053;
    @IdRes
    public static final int btn_submit = 2131493054;
    @IdRes
    public static final int buttonPanel = 2131493055;
    @IdRes
    public static final int c_root = 2131493056;
    @IdRes
    public static final int cancel = 2131493057;
    @IdRes
    public static final int cancel_action = 2131493058;
    @IdRes
    public static final int card_bg_layout = 2131493059;
    @IdRes
    public static final int card_container = 2131493060;
    @IdRes
    public static final int card_desc = 2131493061;
    @IdRes
    public static final int card_desc2 = 2131493062;
    @IdRes
    public static final int card_device = 2131493063;
    @IdRes
    public static final int card_icon = 2131493064;
    @IdRes
    public static final int card_icon1 = 2131493065;
    @IdRes
    public static final int card_icon2 = 2131493066;
    @IdRes
    public static final int card_icon3 = 2131493067;
    @IdRes
    public static final int card_icon4 = 2131493068;
    @IdRes
    public static final int card_item_image = 2131493069;
    @IdRes
    public static final int card_ll_matching = 2131493070;
    @IdRes
    public static final int card_safety = 2131493071;
    @IdRes
    public static final int card_title = 2131493072;
    @IdRes
    public static final int cardview = 2131493073;
    @IdRes
    public static final int category_fragment = 2131493074;
    @IdRes
    public static final int category_pager = 2131493075;
    @IdRes
    public static final int cbLoopViewPager = 2131493076;
    @IdRes
    public static final int cb_add_device = 2131493077;
    @IdRes
    public static final int cb_device_info = 2131493078;
    @IdRes
    public static final int cb_left = 2131493079;
    @IdRes
    public static final int cb_right = 2131493080;
    @IdRes
    public static final int cb_select_device = 2131493081;
    @IdRes
    public static final int cb_user_info = 2131493082;
    @IdRes
    public static final int cb_week_day = 2131493083;
    /**
     * A bare prefix sorts before its longer forms, so center precedes center_horizontal and
     * center_vertical, each one entry apart.
     */
    @IdRes
    public static final int center = 2131493084;
    @IdRes
    public static final int center_horizontal = 2131493085;
    @IdRes
    public static final int center_vertical = 2131493086;
    @IdRes
    public static final int central_wheel = 2131493087;
    @IdRes
    public static final int chains = 2131493088;
    @IdRes
    public static final int changed_room = 2131493089;
    @IdRes
    public static final int chart_view = 2131493090;
    @IdRes
    public static final int check_box = 2131493091;
    @IdRes
    public static final int check_box_both = 2131493092;
    @IdRes
    public static final int check_box_left = 2131493093;
    @IdRes
    public static final int check_box_right = 2131493094;
    @IdRes
    public static final int checkbox = 2131493095;
    @IdRes
    public static final int checkbox_layout = 2131493096;
    @IdRes
    public static final int checked = 2131493097;
    @IdRes
    public static final int choose_code = 2131493098;
    @IdRes
    public static final int choose_mode = 2131493099;
    @IdRes
    public static final int chronometer = 2131493100;
    @IdRes
    public static final int circle = 2131493101;
    @IdRes
    public static final int circle_view = 2131493102;
    @IdRes
    public static final int cl_add_card = 2131493103;
    @IdRes
    public static final int cl_ai_door_lock = 2131493104;
    @IdRes
    public static final int cl_auto_scene_item_icon = 2131493105;
    @IdRes
    public static final int cl_auto_scene_item_room = 2131493106;
    @IdRes
    public static final int cl_bed_adjust = 2131493107;
    @IdRes
    public static final int cl_bed_memory1 = 2131493108;
    @IdRes
    public static final int cl_bed_memory2 = 2131493109;
    @IdRes
    public static final int cl_bluetooth_open = 2131493110;
    @IdRes
    public static final int cl_bottom = 2131493111;
    @IdRes
    public static final int cl_card_manage = 2131493112;
    @IdRes
    public static final int cl_change_voice_title = 2131493113;
    @IdRes
    public static final int cl_cloud_intercom = 2131493114;
    @IdRes
    public static final int cl_code_open = 2131493115;
    @IdRes
    public static final int cl_content = 2131493116;
    @IdRes
    public static final int cl_create_manual = 2131493117;
    @IdRes
    public static final int cl_cw4 = 2131493118;
    @IdRes
    public static final int cl_date_edit = 2131493119;
    @IdRes
    public static final int cl_dmc_psd_explain = 2131493120;
    @IdRes
    public static final int cl_family = 2131493121;
    @IdRes
    public static final int cl_family_info = 2131493122;
    @IdRes
    public static final int cl_function = 2131493123;
    @IdRes
    public static final int cl_have_device_tip = 2131493124;
    @IdRes
    public static final int cl_header = 2131493125;
    @IdRes
    public static final int cl_health_report = 2131493126;
    @IdRes
    public static final int cl_history_content = 2131493127;
    @IdRes
    public static final int cl_hp_card = 2131493128;
    @IdRes
    public static final int cl_icon = 2131493129;
    @IdRes
    public static final int cl_indicator_lamp = 2131493130;
    @IdRes
    public static final int cl_indicator_light = 2131493131;
    @IdRes
    public static final int cl_item = 2131493132;
    @IdRes
    public static final int cl_item_lock_log_card = 2131493133;
    @IdRes
    public static final int cl_item_lock_log_card_detail = 2131493134;
    @IdRes
    public static final int cl_item_main = 2131493135;
    @IdRes
    public static final int cl_item_temp_psd = 2131493136;
    @IdRes
    public static final int cl_item_user_manager = 2131493137;
    @IdRes
    public static final int cl_light_change_difference = 2131493138;
    @IdRes
    public static final int cl_link_cool = 2131493139;
    @IdRes
    public static final int cl_link_heat = 2131493140;
    @IdRes
    public static final int cl_link_underfloor = 2131493141;
    @IdRes
    public static final int cl_link_underfloorheat = 2131493142;
    @IdRes
    public static final int cl_link_wind = 2131493143;
    @IdRes
    public static final int cl_lock_dmc_psd_card = 2131493144;
    @IdRes
    public static final int cl_mode = 2131493145;
    @IdRes
    public static final int cl_name = 2131493146;
    @IdRes
    public static final int cl_no_multi_device = 2131493147;
    @IdRes
    public static final int cl_ota_new_version = 2131493148;
    @IdRes
    public static final int cl_ota_now_version = 2131493149;
    @IdRes
    public static final int cl_page_manage = 2131493150;
    @IdRes
    public static final int cl_personal_center = 2131493151;
    @IdRes
    public static final int cl_pick_type = 2131493152;
    @IdRes
    public static final int cl_pillow_status = 2131493153;
    @IdRes
    public static final int cl_record_manager = 2131493154;
    @IdRes
    public static final int cl_root = 2131493155;
    @IdRes
    public static final int cl_sensing_range = 2131493156;
    @IdRes
    public static final int cl_sensor = 2131493157;
    @IdRes
    public static final int cl_sn = 2131493158;
  }

  /**
   * Integer-resource IDs with type byte 0x0C + 1 = 0x0D: the first entry, 2131558401, is
   * 0x7F0D0001. These constants name integer resources and are not the integers themselves. Read
   * the configured value through Resources.getInteger(id).
   */
  public static final class integer {
    @IntegerRes
    public static final int abc_config_activityDefaultDur = 2131558401;
    @IntegerRes
    public static final int abc_config_activityShortDur = 2131558402;
    @IntegerRes
    public static final int abc_max_action_buttons = 2131558403;
    @IntegerRes
    public static final int alphaEnterLongTime = 2131558404;
    @IntegerRes
    public static final int alphaEnterTime = 2131558405;
    /**
     * Passing this constant straight to an animator as a duration would mean 2131558406 ms, about
     * 24.7 days, instead of the configured value. The same applies to every *_duration, *Time and
     * *_ms name in this class.
     */
    @IntegerRes
    public static final int animation_default_duration = 2131558406;
    @IntegerRes
    public static final int app_bar_elevation_anim_duration = 2131558407;
    @IntegerRes
    public static final int bottom_sheet_slide_duration = 2131558408;
    @IntegerRes
    public static final int cancel_button_image_alpha = 2131558409;
    @IntegerRes
    public static final int config_base_ui_activity_max = 2131558410;
    @IntegerRes
    public static final int config_homeAnimTime = 2131558411;
    @IntegerRes
    public static final int config_tooltipAnimTime = 2131558412;
    /**
     * As with the durations, the line limit has to be read from resources first. Used directly,
     * the constant would allow about 2.1 billion lines.
     */
    @IntegerRes
    public static final int design_snackbar_text_max_lines = 2131558413;
    @IntegerRes
    public static final int design_tab_indicator_anim_duration_ms = 2131558414;
    @IntegerRes
    public static final int exitTime = 2131558415;
    @IntegerRes
    public static final int fade_duration = 2131558416;
    @IntegerRes
    public static final int hide_password_duration = 2131558417;
    @IntegerRes
    public static final int mtrl_btn_anim_delay_ms = 2131558418;
    @IntegerRes
    public static final int mtrl_btn_anim_duration_ms = 2131558419;
    @IntegerRes
    public static final int mtrl_chip_anim_duration = 2131558420;
    @IntegerRes
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131558421;
    @IntegerRes
    public static final int show_password_duration = 2131558422;
    @IntegerRes
    public static final int slideEnterTime = 2131558423;
    @IntegerRes
    public static final int status_bar_notification_info_maxnum = 2131558424;
  }

  /**
   * String-resource IDs with type byte 0x15. Worked number: 2132085401 is 0x7F150A99, which is
   * type 0x15, entry 0x0A99 (2713), and each following name adds one. The int is not text.
   * Concatenating it or passing it to String.valueOf produces its digits, not the message, so
   * resolve it with getString(id) or an API that takes a string resource ID.
   */
  public static final class string {
    @StringRes
    public static final int wifi_connect_long_time = 2132085401;
    @StringRes
    public static final int wifi_disable = 2132085402;
    @StringRes
    public static final int wifi_name = 2132085403;
    @StringRes
    public static final int wifi_password_modify = 2132085404;
    @StringRes
    public static final int wifi_password_reset = 2132085405;
    @StringRes
    public static final int wifi_secret = 2132085406;
    @StringRes
    public static final int wifi_setup = 2132085407;
    @StringRes
    public static final int wifipwd_as_routerpwd = 2132085408;
    @StringRes
    public static final int wifipwd_as_routerpwd2 = 2132085409;
    @StringRes
    public static final int wind_left_right = 2132085410;
    @StringRes
    public static final int wind_mode_no_adjust_auto_speed = 2132085411;
    @StringRes
    public static final int wind_mode_no_adjust_temperature = 2132085412;
    @StringRes
    public static final int wind_temperature = 2132085413;
    @StringRes
    public static final int wind_up_down = 2132085414;
    @StringRes
    public static final int write_storage_permission_denied_tips = 2132085415;
    @StringRes
    public static final int xing_luo = 2132085416;
    @StringRes
    public static final int yes = 2132085417;
    @StringRes
    public static final int you_are_enter_inner = 2132085418;
    @StringRes
    public static final int you_are_exit_inner = 2132085419;
    @StringRes
    public static final int you_can_unbind_camera_add_again = 2132085420;
    @StringRes
    public static final int your_account_failed = 2132085421;
    @StringRes
    public static final int your_account_kidded = 2132085422;
    @StringRes
    public static final int your_family_is_limit = 2132085423;
    @StringRes
    public static final int your_playlist_has_five_hundred_songs = 2132085424;
    @StringRes
    public static final int zero_pressure_seat = 2132085425;
  }
}
