package cn.alrebex.it.phone;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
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

    /**
     * The values run in strict name order, each exactly one above the one before, with no
     * gaps. For example img_add_device is 0x7f0c028f and img_bed_type is 0x7f0c0290. A
     * constant added or removed by hand breaks that run and can collide with a neighbour's
     * value.
     */
    @IdRes
    public static final int img_add_device=0x7f0c028f;
    @IdRes
    public static final int img_bed_type=0x7f0c0290;
    @IdRes
    public static final int img_category_pic=0x7f0c0291;
    @IdRes
    public static final int img_icon_left=0x7f0c0292;
    @IdRes
    public static final int img_rl=0x7f0c0293;
    @IdRes
    public static final int img_voc_animate=0x7f0c0294;
    @IdRes
    public static final int img_voc_close=0x7f0c0295;
    @IdRes
    public static final int img_voc_offline=0x7f0c0296;
    @IdRes
    public static final int img_voc_open=0x7f0c0297;
    /**
     * Short or general names such as indicator, info, item and invisible live in the same
     * namespace as the prefixed names. Lookups by these names resolve to exactly these values,
     * with no grouping by screen.
     */
    @IdRes
    public static final int indicator=0x7f0c0298;
    @IdRes
    public static final int indicator_audio_online_radio=0x7f0c0299;
    @IdRes
    public static final int indicator_category=0x7f0c029a;
    @IdRes
    public static final int info=0x7f0c029b;
    @IdRes
    public static final int inside=0x7f0c029c;
    /**
     * Callers use each field name exactly as written, including unusual spellings. Renaming a
     * field here breaks every reference to it, even though the value stays the same.
     */
    @IdRes
    public static final int invate_new_share_pop=0x7f0c029d;
    @IdRes
    public static final int invisible=0x7f0c029e;
    @IdRes
    public static final int invite_new_cancel=0x7f0c029f;
    @IdRes
    public static final int invite_new_duanxin=0x7f0c02a0;
    @IdRes
    public static final int invite_new_weixin=0x7f0c02a1;
    @IdRes
    public static final int inward=0x7f0c02a2;
    @IdRes
    public static final int italic=0x7f0c02a3;
    @IdRes
    public static final int item=0x7f0c02a4;
    @IdRes
    public static final int item_ablum_name=0x7f0c02a5;
    @IdRes
    public static final int item_belong_room=0x7f0c02a6;
    @IdRes
    public static final int item_button_config=0x7f0c02a7;
    @IdRes
    public static final int item_button_panel=0x7f0c02a8;
    /**
     * item_code_iv1 through item_code_iv8 take eight consecutive values, 0x7f0c02a9 to
     * 0x7f0c02b0. Code that steps through them by adding an offset to the first value depends
     * on that run staying unbroken.
     */
    @IdRes
    public static final int item_code_iv1=0x7f0c02a9;
    @IdRes
    public static final int item_code_iv2=0x7f0c02aa;
    @IdRes
    public static final int item_code_iv3=0x7f0c02ab;
    @IdRes
    public static final int item_code_iv4=0x7f0c02ac;
    @IdRes
    public static final int item_code_iv5=0x7f0c02ad;
    @IdRes
    public static final int item_code_iv6=0x7f0c02ae;
    @IdRes
    public static final int item_code_iv7=0x7f0c02af;
    @IdRes
    public static final int item_code_iv8=0x7f0c02b0;
    @IdRes
    public static final int item_device=0x7f0c02b1;
    @IdRes
    public static final int item_device_info=0x7f0c02b2;
    @IdRes
    public static final int item_divider=0x7f0c02b3;
    @IdRes
    public static final int item_firmware_info=0x7f0c02b4;
    @IdRes
    public static final int item_first_page_new_song_image=0x7f0c02b5;
    @IdRes
    public static final int item_first_page_new_song_image_card=0x7f0c02b6;
    @IdRes
    public static final int item_first_page_new_song_name=0x7f0c02b7;
    @IdRes
    public static final int item_first_page_new_song_singer=0x7f0c02b8;
    @IdRes
    public static final int item_group_finish_img=0x7f0c02b9;
    @IdRes
    public static final int item_group_finish_tex=0x7f0c02ba;
    @IdRes
    public static final int item_icon=0x7f0c02bb;
    @IdRes
    public static final int item_image=0x7f0c02bc;
    @IdRes
    public static final int item_image_cardview=0x7f0c02bd;
    @IdRes
    public static final int item_image_text_one=0x7f0c02be;
    @IdRes
    public static final int item_image_text_play=0x7f0c02bf;
    @IdRes
    public static final int item_image_text_two=0x7f0c02c0;
    @IdRes
    public static final int item_inro_name=0x7f0c02c1;
    @IdRes
    public static final int item_lock_line=0x7f0c02c2;
    @IdRes
    public static final int item_multi_device=0x7f0c02c3;
    @IdRes
    public static final int item_name=0x7f0c02c4;
    @IdRes
    public static final int item_new_song_image=0x7f0c02c5;
    @IdRes
    public static final int item_new_song_image_card=0x7f0c02c6;
    @IdRes
    public static final int item_new_song_name=0x7f0c02c7;
    @IdRes
    public static final int item_new_song_singer_name=0x7f0c02c8;
    @IdRes
    public static final int item_playlist_inro=0x7f0c02c9;
    @IdRes
    public static final int item_playlist_name=0x7f0c02ca;
    @IdRes
    public static final int item_playlit_image=0x7f0c02cb;
    @IdRes
    public static final int item_right_arrow=0x7f0c02cc;
    /**
     * item_right_arrow01 to item_right_arrow03 follow item_right_arrow in the same run,
     * 0x7f0c02cc to 0x7f0c02cf. The numeric suffix is part of the name and sorts after the
     * bare name.
     */
    @IdRes
    public static final int item_right_arrow01=0x7f0c02cd;
    @IdRes
    public static final int item_right_arrow02=0x7f0c02ce;
    @IdRes
    public static final int item_right_arrow03=0x7f0c02cf;
    @IdRes
    public static final int item_safety_device_layout=0x7f0c02d0;
    @IdRes
    public static final int item_scene=0x7f0c02d1;
    @IdRes
    public static final int item_service=0x7f0c02d2;
    @IdRes
    public static final int item_service_phone=0x7f0c02d3;
    @IdRes
    public static final int item_sw=0x7f0c02d4;
    @IdRes
    public static final int item_text=0x7f0c02d5;
    @IdRes
    public static final int item_timer_oprate_popup_window_choose=0x7f0c02d6;
    @IdRes
    public static final int item_timer_oprate_popup_window_name=0x7f0c02d7;
    @IdRes
    public static final int item_timer_repeat_popup_window_choose=0x7f0c02d8;
    @IdRes
    public static final int item_timer_repeat_popup_window_name=0x7f0c02d9;
    @IdRes
    public static final int item_title=0x7f0c02da;
    @IdRes
    public static final int item_touch_helper_previous_elevation=0x7f0c02db;
    @IdRes
    public static final int item_unbind=0x7f0c02dc;
    @IdRes
    public static final int item_use_help=0x7f0c02dd;
    @IdRes
    public static final int item_value=0x7f0c02de;
    @IdRes
    public static final int item_view_ai_main_title=0x7f0c02df;
    @IdRes
    public static final int item_visible_cloud_selection=0x7f0c02e0;
    @IdRes
    public static final int item_visible_cloud_selection_offline=0x7f0c02e1;
    @IdRes
    public static final int item_visible_cloud_selection_tex=0x7f0c02e2;
    @IdRes
    public static final int item_visible_opendoor_pw_tex=0x7f0c02e3;
    @IdRes
    public static final int item_visible_selection_key=0x7f0c02e4;
    /**
     * ivRotate sorts before iv_a_avatar because uppercase letters order before the underscore.
     * It therefore takes 0x7f0c02e5, one below iv_a_avatar at 0x7f0c02e6.
     */
    @IdRes
    public static final int ivRotate=0x7f0c02e5;
    @IdRes
    public static final int iv_a_avatar=0x7f0c02e6;
    @IdRes
    public static final int iv_action=0x7f0c02e7;
    @IdRes
    public static final int iv_add=0x7f0c02e8;
    @IdRes
    public static final int iv_add_device=0x7f0c02e9;
    @IdRes
    public static final int iv_add_scene=0x7f0c02ea;
    @IdRes
    public static final int iv_add_voice=0x7f0c02eb;
    @IdRes
    public static final int iv_air_condition=0x7f0c02ec;
    @IdRes
    public static final int iv_air_icon=0x7f0c02ed;
    @IdRes
    public static final int iv_anchor_header_cover=0x7f0c02ee;
    @IdRes
    public static final int iv_arrow=0x7f0c02ef;
    @IdRes
    public static final int iv_arrow_in=0x7f0c02f0;
    @IdRes
    public static final int iv_arrow_up=0x7f0c02f1;
    @IdRes
    public static final int iv_audio_album=0x7f0c02f2;
    @IdRes
    public static final int iv_audio_album_bg=0x7f0c02f3;
    @IdRes
    public static final int iv_audio_album_cardview=0x7f0c02f4;
    @IdRes
    public static final int iv_audio_book_select=0x7f0c02f5;
    @IdRes
    public static final int iv_audio_control=0x7f0c02f6;
    @IdRes
    public static final int iv_audio_control_background=0x7f0c02f7;
    @IdRes
    public static final int iv_audio_loading_error_back=0x7f0c02f8;
    @IdRes
    public static final int iv_audio_play_album=0x7f0c02f9;
    @IdRes
    public static final int iv_audio_play_detail_bg=0x7f0c02fa;
    @IdRes
    public static final int iv_audio_play_detail_bg_cover=0x7f0c02fb;
    @IdRes
    public static final int iv_audio_play_detail_head_fav_image=0x7f0c02fc;
    @IdRes
    public static final int iv_audio_play_detail_head_pic=0x7f0c02fd;
    @IdRes
    public static final int iv_audio_play_detail_singerimage=0x7f0c02fe;
    /**
     * The run carries across a hex digit boundary here: iv_audio_play_next is 0x7f0c02ff and
     * iv_audio_play_or_pause is 0x7f0c0300. Only the low 16 bits change from one id to the
     * next. The upper 0x7f0c part stays the same throughout this class.
     */
    @IdRes
    public static final int iv_audio_play_next=0x7f0c02ff;
    @IdRes
    public static final int iv_audio_play_or_pause=0x7f0c0300;
    @IdRes
    public static final int iv_audio_play_play=0x7f0c0301;
    @IdRes
    public static final int iv_audio_play_prev=0x7f0c0302;
    @IdRes
    public static final int iv_audio_playlist=0x7f0c0303;
    @IdRes
    public static final int iv_audio_qq_album_bg=0x7f0c0304;
    @IdRes
    public static final int iv_audio_title_pic=0x7f0c0305;
    @IdRes
    public static final int iv_auto_detail=0x7f0c0306;
    @IdRes
    public static final int iv_auto_scene_add_condition=0x7f0c0307;
    @IdRes
    public static final int iv_back=0x7f0c0308;
    @IdRes
    public static final int iv_background=0x7f0c0309;
    @IdRes
    public static final int iv_backup_download=0x7f0c030a;
    @IdRes
    public static final int iv_backup_full_screen=0x7f0c030b;
    @IdRes
    public static final int iv_backup_play=0x7f0c030c;
    @IdRes
    public static final int iv_backup_record=0x7f0c030d;
    @IdRes
    public static final int iv_backup_sound=0x7f0c030e;
    @IdRes
    public static final int iv_backup_take_photo=0x7f0c030f;
    @IdRes
    public static final int iv_base_switch=0x7f0c0310;
    @IdRes
    public static final int iv_battery=0x7f0c0311;
    @IdRes
    public static final int iv_bg=0x7f0c0312;
    @IdRes
    public static final int iv_bianwen_down=0x7f0c0313;
    @IdRes
    public static final int iv_bianwen_up=0x7f0c0314;
    @IdRes
    public static final int iv_big=0x7f0c0315;
    @IdRes
    public static final int iv_bluetooth_open=0x7f0c0316;
    @IdRes
    public static final int iv_blur_bg=0x7f0c0317;
    @IdRes
    public static final int iv_bottom_left=0x7f0c0318;
    @IdRes
    public static final int iv_bottom_right=0x7f0c0319;
    @IdRes
    public static final int iv_brand=0x7f0c031a;
    @IdRes
    public static final int iv_call=0x7f0c031b;
    @IdRes
    public static final int iv_capture_thumbnail=0x7f0c031c;
    @IdRes
    public static final int iv_card=0x7f0c031d;
    @IdRes
    public static final int iv_category=0x7f0c031e;
    @IdRes
    public static final int iv_center_top=0x7f0c031f;
    @IdRes
    public static final int iv_change_family=0x7f0c0320;
    @IdRes
    public static final int iv_change_hd=0x7f0c0321;
    @IdRes
    public static final int iv_charging=0x7f0c0322;
    @IdRes
    public static final int iv_circle=0x7f0c0323;
    @IdRes
    public static final int iv_circle_bg=0x7f0c0324;
    @IdRes
    public static final int iv_cleanning=0x7f0c0325;
    @IdRes
    public static final int iv_clear=0x7f0c0326;
    @IdRes
    public static final int iv_close=0x7f0c0327;
    @IdRes
    public static final int iv_close_all=0x7f0c0328;
    @IdRes
    public static final int iv_clothes=0x7f0c0329;
    @IdRes
    public static final int iv_clothes_hot=0x7f0c032a;
    @IdRes
    public static final int iv_clothes_light=0x7f0c032b;
    @IdRes
    public static final int iv_clothes_sterilize=0x7f0c032c;
    @IdRes
    public static final int iv_clothes_temperature=0x7f0c032d;
    @IdRes
    public static final int iv_cloud_intercom=0x7f0c032e;
    @IdRes
    public static final int iv_code=0x7f0c032f;
    @IdRes
    public static final int iv_common_card_manage=0x7f0c0330;
    @IdRes
    public static final int iv_community_opendoor=0x7f0c0331;
    @IdRes
    public static final int iv_control_audio_play_mode=0x7f0c0332;
    @IdRes
    public static final int iv_control_icon=0x7f0c0333;
    @IdRes
    public static final int iv_cover=0x7f0c0334;
    /**
     * iv_custom1 and iv_custom2 are separate ids, 0x7f0c0335 and 0x7f0c0336. A view found by
     * one is never returned for the other.
     */
    @IdRes
    public static final int iv_custom1=0x7f0c0335;
    @IdRes
    public static final int iv_custom2=0x7f0c0336;
    @IdRes
    public static final int iv_czcgq=0x7f0c0337;
    @IdRes
    public static final int iv_czcgq_header=0x7f0c0338;
    @IdRes
    public static final int iv_del=0x7f0c0339;
    @IdRes
    public static final int iv_del_tip=0x7f0c033a;
    @IdRes
    public static final int iv_delete=0x7f0c033b;
    @IdRes
    public static final int iv_detail=0x7f0c033c;
    @IdRes
    public static final int iv_device=0x7f0c033d;
    /**
     * iv_device1 (0x7f0c033e) sorts after iv_device (0x7f0c033d) and before iv_device_icon
     * (0x7f0c033f), because a digit orders before an underscore.
     */
    @IdRes
    public static final int iv_device1=0x7f0c033e;
    @IdRes
    public static final int iv_device_icon=0x7f0c033f;
    @IdRes
    public static final int iv_diastolic=0x7f0c0340;
    @IdRes
    public static final int iv_door_bell_dialog_pic=0x7f0c0341;
    @IdRes
    public static final int iv_dot=0x7f0c0342;
    @IdRes
    public static final int iv_down=0x7f0c0343;
    @IdRes
    public static final int iv_dry=0x7f0c0344;
    @IdRes
    public static final int iv_edit=0x7f0c0345;
    @IdRes
    public static final int iv_empty=0x7f0c0346;
    @IdRes
    public static final int iv_empty_complate=0x7f0c0347;
    @IdRes
    public static final int iv_end=0x7f0c0348;
    @IdRes
    public static final int iv_error_left=0x7f0c0349;
    @IdRes
    public static final int iv_fat=0x7f0c034a;
    @IdRes
    public static final int iv_fat_body=0x7f0c034b;
    @IdRes
    public static final int iv_favorite=0x7f0c034c;
    @IdRes
    public static final int iv_floor_heating=0x7f0c034d;
    @IdRes
    public static final int iv_flush=0x7f0c034e;
    @IdRes
    public static final int iv_folder_big=0x7f0c034f;
    @IdRes
    public static final int iv_folder_mini=0x7f0c0350;
    @IdRes
    public static final int iv_frame=0x7f0c0351;
    @IdRes
    public static final int iv_full_back=0x7f0c0352;
    @IdRes
    public static final int iv_full_call=0x7f0c0353;
    @IdRes
    public static final int iv_full_change_hd=0x7f0c0354;
    @IdRes
    public static final int iv_full_lock=0x7f0c0355;
    @IdRes
    public static final int iv_full_play=0x7f0c0356;
    @IdRes
    public static final int iv_full_record=0x7f0c0357;
    @IdRes
    public static final int iv_full_screen=0x7f0c0358;
    @IdRes
    public static final int iv_full_sound=0x7f0c0359;
    @IdRes
    public static final int iv_full_take_photo=0x7f0c035a;
    @IdRes
    public static final int iv_green=0x7f0c035b;
    @IdRes
    public static final int iv_guide_dot1=0x7f0c035c;
    @IdRes
    public static final int iv_guide_dot2=0x7f0c035d;
    @IdRes
    public static final int iv_head=0x7f0c035e;
    @IdRes
    public static final int iv_head_phone=0x7f0c035f;
    @IdRes
    public static final int iv_header_right=0x7f0c0360;
    @IdRes
    public static final int iv_health_report=0x7f0c0361;
    @IdRes
    public static final int iv_health_report_in=0x7f0c0362;
    @IdRes
    public static final int iv_heart=0x7f0c0363;
    @IdRes
    public static final int iv_help_back=0x7f0c0364;
    @IdRes
    public static final int iv_hint=0x7f0c0365;
    @IdRes
    public static final int iv_history_edit=0x7f0c0366;
    @IdRes
    public static final int iv_hp_all_in=0x7f0c0367;
    @IdRes
    public static final int iv_hp_card_key=0x7f0c0368;
    @IdRes
    public static final int iv_hp_card_key_pop=0x7f0c0369;
    @IdRes
    public static final int iv_humidity_bg=0x7f0c036a;
    @IdRes
    public static final int iv_icon=0x7f0c036b;
    @IdRes
    public static final int iv_icon_bg=0x7f0c036c;
    @IdRes
    public static final int iv_icon_empty=0x7f0c036d;
    @IdRes
    public static final int iv_inner_bg=0x7f0c036e;
    @IdRes
    public static final int iv_input_bg=0x7f0c036f;
    @IdRes
    public static final int iv_invalid_qrcode=0x7f0c0370;
    @IdRes
    public static final int iv_item_first_page_new_song_more=0x7f0c0371;
    @IdRes
    public static final int iv_item_icon=0x7f0c0372;
    @IdRes
    public static final int iv_item_new_song_more=0x7f0c0373;
    @IdRes
    public static final int iv_keep_flat=0x7f0c0374;
    @IdRes
    public static final int iv_key=0x7f0c0375;
    @IdRes
    public static final int iv_lcdt_queshen=0x7f0c0376;
    @IdRes
    public static final int iv_left=0x7f0c0377;
    @IdRes
    public static final int iv_lengcan_down=0x7f0c0378;
    @IdRes
    public static final int iv_lengcan_up=0x7f0c0379;
    @IdRes
    public static final int iv_lengdong_down=0x7f0c037a;
    @IdRes
    public static final int iv_lengdong_up=0x7f0c037b;
    @IdRes
    public static final int iv_light_icon=0x7f0c037c;
    @IdRes
    public static final int iv_link_cool=0x7f0c037d;
    @IdRes
    public static final int iv_link_cool_select=0x7f0c037e;
    @IdRes
    public static final int iv_link_heat=0x7f0c037f;
    @IdRes
    public static final int iv_link_heat_select=0x7f0c0380;
    @IdRes
    public static final int iv_link_underfloor=0x7f0c0381;
    @IdRes
    public static final int iv_link_underfloor_select=0x7f0c0382;
    @IdRes
    public static final int iv_link_underfloorheat=0x7f0c0383;
    @IdRes
    public static final int iv_link_underfloorheat_select=0x7f0c0384;
    @IdRes
    public static final int iv_link_wind=0x7f0c0385;
    @IdRes
    public static final int iv_link_wind_select=0x7f0c0386;
    @IdRes
    public static final int iv_lock_dmc_copy=0x7f0c0387;
    @IdRes
    public static final int iv_lock_dmc_psd_eye=0x7f0c0388;
    @IdRes
    public static final int iv_lock_log_card=0x7f0c0389;
    @IdRes
    public static final int iv_lock_log_card_img=0x7f0c038a;
    @IdRes
    public static final int iv_lock_log_pic=0x7f0c038b;
    @IdRes
    public static final int iv_lock_manager_detail_delete=0x7f0c038c;
    @IdRes
    public static final int iv_lock_manager_detail_rename=0x7f0c038d;
    @IdRes
    public static final int iv_lock_ota_select=0x7f0c038e;
    @IdRes
    public static final int iv_lock_temp_copy=0x7f0c038f;
    @IdRes
    public static final int iv_lock_temp_delete=0x7f0c0390;
    @IdRes
    public static final int iv_lock_temp_edit=0x7f0c0391;
    @IdRes
    public static final int iv_lock_temp_psd_eye=0x7f0c0392;
    @IdRes
    public static final int iv_low_power=0x7f0c0393;
    @IdRes
    public static final int iv_memory_select1=0x7f0c0394;
    @IdRes
    public static final int iv_memory_select2=0x7f0c0395;
    @IdRes
    public static final int iv_minus=0x7f0c0396;
    @IdRes
    public static final int iv_mode_ic=0x7f0c0397;
    @IdRes
    public static final int iv_mode_in=0x7f0c0398;
    @IdRes
    public static final int iv_more=0x7f0c0399;
    @IdRes
    public static final int iv_move=0x7f0c039a;
    @IdRes
    public static final int iv_new=0x7f0c039b;
    @IdRes
    public static final int iv_next=0x7f0c039c;
    @IdRes
    public static final int iv_no_card=0x7f0c039d;
    @IdRes
    public static final int iv_no_data=0x7f0c039e;
    @IdRes
    public static final int iv_no_find_device=0x7f0c039f;
    @IdRes
    public static final int iv_no_multi_device=0x7f0c03a0;
    @IdRes
    public static final int iv_no_panel=0x7f0c03a1;
    @IdRes
    public static final int iv_no_timer=0x7f0c03a2;
    @IdRes
    public static final int iv_normal=0x7f0c03a3;
    @IdRes
    public static final int iv_offline=0x7f0c03a4;
    @IdRes
    public static final int iv_open=0x7f0c03a5;
    @IdRes
    public static final int iv_open_all=0x7f0c03a6;
    @IdRes
    public static final int iv_operate=0x7f0c03a7;
    @IdRes
    public static final int iv_operator=0x7f0c03a8;
    @IdRes
    public static final int iv_out_bg=0x7f0c03a9;
    @IdRes
    public static final int iv_pause=0x7f0c03aa;
    @IdRes
    public static final int iv_personal_center=0x7f0c03ab;
    @IdRes
    public static final int iv_pic=0x7f0c03ac;
    @IdRes
    public static final int iv_pillow_guide_one=0x7f0c03ad;
    @IdRes
    public static final int iv_pillow_guide_two=0x7f0c03ae;
    @IdRes
    public static final int iv_play=0x7f0c03af;
    @IdRes
    public static final int iv_poplist_header_pic=0x7f0c03b0;
    @IdRes
    public static final int iv_progress=0x7f0c03b1;
    @IdRes
    public static final int iv_project_screen=0x7f0c03b2;
    @IdRes
    public static final int iv_qrcode=0x7f0c03b3;
    @IdRes
    public static final int iv_queshen=0x7f0c03b4;
    @IdRes
    public static final int iv_radar=0x7f0c03b5;
    @IdRes
    public static final int iv_radar_bg=0x7f0c03b6;
    @IdRes
    public static final int iv_radio_album=0x7f0c03b7;
    @IdRes
    public static final int iv_random=0x7f0c03b8;
    @IdRes
    public static final int iv_record=0x7f0c03b9;
    @IdRes
    public static final int iv_refresh=0x7f0c03ba;
    /**
     * The iv_remote_* ids form one block from 0x7f0c03bb to 0x7f0c03d8, thirty values in all.
     * The block is contiguous only because every name in it shares the prefix, so adding
     * another name with that prefix would shift all later values.
     */
    @IdRes
    public static final int iv_remote_back=0x7f0c03bb;
    @IdRes
    public static final int iv_remote_chanel_down=0x7f0c03bc;
    @IdRes
    public static final int iv_remote_chanel_up=0x7f0c03bd;
    @IdRes
    public static final int iv_remote_change=0x7f0c03be;
    @IdRes
    public static final int iv_remote_front=0x7f0c03bf;
    @IdRes
    public static final int iv_remote_home=0x7f0c03c0;
    @IdRes
    public static final int iv_remote_left_right=0x7f0c03c1;
    @IdRes
    public static final int iv_remote_menu=0x7f0c03c2;
    @IdRes
    public static final int iv_remote_mode=0x7f0c03c3;
    @IdRes
    public static final int iv_remote_mode_fixed=0x7f0c03c4;
    @IdRes
    public static final int iv_remote_mode_light=0x7f0c03c5;
    @IdRes
    public static final int iv_remote_mode_scan=0x7f0c03c6;
    @IdRes
    public static final int iv_remote_next=0x7f0c03c7;
    @IdRes
    public static final int iv_remote_ok=0x7f0c03c8;
    @IdRes
    public static final int iv_remote_pause=0x7f0c03c9;
    @IdRes
    public static final int iv_remote_play=0x7f0c03ca;
    @IdRes
    public static final int iv_remote_power=0x7f0c03cb;
    @IdRes
    public static final int iv_remote_power_iptv=0x7f0c03cc;
    @IdRes
    public static final int iv_remote_return=0x7f0c03cd;
    @IdRes
    public static final int iv_remote_setting=0x7f0c03ce;
    @IdRes
    public static final int iv_remote_signal=0x7f0c03cf;
    @IdRes
    public static final int iv_remote_temp_down=0x7f0c03d0;
    @IdRes
    public static final int iv_remote_temp_up=0x7f0c03d1;
    @IdRes
    public static final int iv_remote_turn_back=0x7f0c03d2;
    @IdRes
    public static final int iv_remote_up_down=0x7f0c03d3;
    @IdRes
    public static final int iv_remote_volume_down=0x7f0c03d4;
    @IdRes
    public static final int iv_remote_volume_none=0x7f0c03d5;
    @IdRes
    public static final int iv_remote_volume_up=0x7f0c03d6;
    @IdRes
    public static final int iv_remote_wind_speed=0x7f0c03d7;
    @IdRes
    public static final int iv_remote_xinhaoyuan=0x7f0c03d8;
    /**
     * iv_rgb, iv_rgb1 and iv_rgb2 are three separate values, 0x7f0c03d9 to 0x7f0c03db.
     */
    @IdRes
    public static final int iv_rgb=0x7f0c03d9;
    @IdRes
    public static final int iv_rgb1=0x7f0c03da;
    @IdRes
    public static final int iv_rgb2=0x7f0c03db;
    @IdRes
    public static final int iv_right=0x7f0c03dc;
    @IdRes
    public static final int iv_right_icon=0x7f0c03dd;
    @IdRes
    public static final int iv_rinse=0x7f0c03de;
    @IdRes
    public static final int iv_room=0x7f0c03df;
    @IdRes
    public static final int iv_room_device_manage_item_icon=0x7f0c03e0;
    @IdRes
    public static final int iv_room_device_manage_item_selector=0x7f0c03e1;
    /**
     * This is the last and highest value in the class, 0x7f0c03e2. With the first at
     * 0x7f0c028f, the class holds 0x3e2 − 0x28f + 1 = 340 ids. Every value has 0x7f as its top
     * byte, which is below 0x80, so each one is a positive int. Signed comparisons and sorting
     * treat these ids in the same order as their hex values.
     */
    @IdRes
    public static final int iv_room_icon=0x7f0c03e2;

    /**
     * The IdRes annotation on each field lets lint flag a plain integer or another resource
     * type passed where a view id is expected. Values follow the standard packed resource id
     * layout 0xPPTTEEEE. For 0x7f0c03e3 that gives package 0x7f, type 0x0c and entry 0x03e3.
     * Entries in this class run without a gap from 0x03e3 up to 0x0547, which is 357 ids in
     * one block. Each value has to match the id assigned in the compiled resource table. A
     * hand-edited number can make a view lookup return null or the wrong view, even though it
     * still compiles.
     */
    @IdRes
    public static final int iv_room_selector = 0x7f0c03e3;
    @IdRes
    public static final int iv_save_memory = 0x7f0c03e4;
    @IdRes
    public static final int iv_sb_bg = 0x7f0c03e5;
    @IdRes
    public static final int iv_scan = 0x7f0c03e6;
    @IdRes
    public static final int iv_scene = 0x7f0c03e7;
    @IdRes
    public static final int iv_scene_background = 0x7f0c03e8;
    @IdRes
    public static final int iv_scene_detail_back = 0x7f0c03e9;
    @IdRes
    public static final int iv_scene_icon = 0x7f0c03ea;
    @IdRes
    public static final int iv_scenes = 0x7f0c03eb;
    @IdRes
    public static final int iv_search = 0x7f0c03ec;
    @IdRes
    public static final int iv_search_album_pic = 0x7f0c03ed;
    @IdRes
    public static final int iv_select = 0x7f0c03ee;
    @IdRes
    public static final int iv_selected = 0x7f0c03ef;
    @IdRes
    public static final int iv_setting = 0x7f0c03f0;
    @IdRes
    public static final int iv_shadow_indicator = 0x7f0c03f1;
    @IdRes
    public static final int iv_shengji_ic = 0x7f0c03f2;
    @IdRes
    public static final int iv_show_lricy_bg = 0x7f0c03f3;
    @IdRes
    public static final int iv_skeleton = 0x7f0c03f4;
    @IdRes
    public static final int iv_slide_item_delete = 0x7f0c03f5;
    @IdRes
    public static final int iv_small = 0x7f0c03f6;
    @IdRes
    public static final int iv_socket_bg = 0x7f0c03f7;
    @IdRes
    public static final int iv_socket_icon = 0x7f0c03f8;
    @IdRes
    public static final int iv_sort = 0x7f0c03f9;
    @IdRes
    public static final int iv_sort_index = 0x7f0c03fa;
    @IdRes
    public static final int iv_sound = 0x7f0c03fb;
    @IdRes
    public static final int iv_start = 0x7f0c03fc;
    @IdRes
    public static final int iv_state = 0x7f0c03fd;
    @IdRes
    public static final int iv_status = 0x7f0c03fe;
    /**
     * Ids are handed out in sorted order of the name string, not by numeric suffix, so
     * iv_status_10 sits between _1 and _2. Worked numbers: iv_status_1 is 0x7f0c03ff,
     * iv_status_10 is 0x7f0c0400 and iv_status_2 is 0x7f0c0401. Code that maps a slot index n
     * to iv_status_n therefore cannot add n to a base id; it needs an explicit table of these
     * constants. Adding or renaming a sibling can also shift every id that sorts after it.
     */
    @IdRes
    public static final int iv_status_1 = 0x7f0c03ff;
    @IdRes
    public static final int iv_status_10 = 0x7f0c0400;
    @IdRes
    public static final int iv_status_2 = 0x7f0c0401;
    @IdRes
    public static final int iv_status_3 = 0x7f0c0402;
    @IdRes
    public static final int iv_status_4 = 0x7f0c0403;
    @IdRes
    public static final int iv_status_5 = 0x7f0c0404;
    @IdRes
    public static final int iv_status_6 = 0x7f0c0405;
    @IdRes
    public static final int iv_status_7 = 0x7f0c0406;
    @IdRes
    public static final int iv_status_8 = 0x7f0c0407;
    @IdRes
    public static final int iv_status_9 = 0x7f0c0408;
    @IdRes
    public static final int iv_stop_snoring = 0x7f0c0409;
    @IdRes
    public static final int iv_switch = 0x7f0c040a;
    /**
     * Same string ordering as the iv_status series. iv_switch_status_1 is 0x7f0c040b,
     * iv_switch_status_10 is 0x7f0c040c and iv_switch_status_2 is 0x7f0c040d. Index-to-id
     * lookups over these ten fields must list them one by one, not compute them.
     */
    @IdRes
    public static final int iv_switch_status_1 = 0x7f0c040b;
    @IdRes
    public static final int iv_switch_status_10 = 0x7f0c040c;
    @IdRes
    public static final int iv_switch_status_2 = 0x7f0c040d;
    @IdRes
    public static final int iv_switch_status_3 = 0x7f0c040e;
    @IdRes
    public static final int iv_switch_status_4 = 0x7f0c040f;
    @IdRes
    public static final int iv_switch_status_5 = 0x7f0c0410;
    @IdRes
    public static final int iv_switch_status_6 = 0x7f0c0411;
    @IdRes
    public static final int iv_switch_status_7 = 0x7f0c0412;
    @IdRes
    public static final int iv_switch_status_8 = 0x7f0c0413;
    @IdRes
    public static final int iv_switch_status_9 = 0x7f0c0414;
    @IdRes
    public static final int iv_systolic = 0x7f0c0415;
    @IdRes
    public static final int iv_take_photo = 0x7f0c0416;
    @IdRes
    public static final int iv_talk = 0x7f0c0417;
    @IdRes
    public static final int iv_temp_bg = 0x7f0c0418;
    @IdRes
    public static final int iv_temp_psd_time_end_right = 0x7f0c0419;
    @IdRes
    public static final int iv_temp_psd_time_start_right = 0x7f0c041a;
    @IdRes
    public static final int iv_time_in = 0x7f0c041b;
    @IdRes
    public static final int iv_time_select = 0x7f0c041c;
    @IdRes
    public static final int iv_timing_in = 0x7f0c041d;
    @IdRes
    public static final int iv_tip = 0x7f0c041e;
    @IdRes
    public static final int iv_title_more = 0x7f0c041f;
    @IdRes
    public static final int iv_toilet_wash = 0x7f0c0420;
    @IdRes
    public static final int iv_top = 0x7f0c0421;
    @IdRes
    public static final int iv_top_background = 0x7f0c0422;
    @IdRes
    public static final int iv_top_left = 0x7f0c0423;
    @IdRes
    public static final int iv_top_right = 0x7f0c0424;
    @IdRes
    public static final int iv_tv_seat = 0x7f0c0425;
    @IdRes
    public static final int iv_ub = 0x7f0c0426;
    @IdRes
    public static final int iv_up = 0x7f0c0427;
    @IdRes
    public static final int iv_ut_select = 0x7f0c0428;
    @IdRes
    public static final int iv_visitors = 0x7f0c0429;
    @IdRes
    public static final int iv_volume_high = 0x7f0c042a;
    @IdRes
    public static final int iv_volume_loud = 0x7f0c042b;
    @IdRes
    public static final int iv_volume_loud2 = 0x7f0c042c;
    @IdRes
    public static final int iv_volume_low = 0x7f0c042d;
    @IdRes
    public static final int iv_washing_machine_head_bg = 0x7f0c042e;
    @IdRes
    public static final int iv_washing_machine_head_icon = 0x7f0c042f;
    @IdRes
    public static final int iv_water_device = 0x7f0c0430;
    @IdRes
    public static final int iv_watermark = 0x7f0c0431;
    @IdRes
    public static final int iv_way = 0x7f0c0432;
    @IdRes
    public static final int iv_weight = 0x7f0c0433;
    @IdRes
    public static final int iv_woman_wash = 0x7f0c0434;
    @IdRes
    public static final int iv_working = 0x7f0c0435;
    @IdRes
    public static final int iv_zero_pressure_seat = 0x7f0c0436;
    @IdRes
    public static final int jad_action = 0x7f0c0437;
    @IdRes
    public static final int jad_desc = 0x7f0c0438;
    @IdRes
    public static final int jad_download_size = 0x7f0c0439;
    @IdRes
    public static final int jad_download_status = 0x7f0c043a;
    @IdRes
    public static final int jad_download_success = 0x7f0c043b;
    @IdRes
    public static final int jad_download_success_status = 0x7f0c043c;
    @IdRes
    public static final int jad_download_text = 0x7f0c043d;
    @IdRes
    public static final int jad_icon = 0x7f0c043e;
    @IdRes
    public static final int jad_root_view = 0x7f0c043f;
    @IdRes
    public static final int jump = 0x7f0c0440;
    @IdRes
    public static final int jumpToEnd = 0x7f0c0441;
    @IdRes
    public static final int jumpToStart = 0x7f0c0442;
    @IdRes
    public static final int labeled = 0x7f0c0443;
    @IdRes
    public static final int large = 0x7f0c0444;
    @IdRes
    public static final int largeLabel = 0x7f0c0445;
    @IdRes
    public static final int last_refresh_time = 0x7f0c0446;
    @IdRes
    public static final int launch_product_query = 0x7f0c0447;
    @IdRes
    public static final int layout = 0x7f0c0448;
    @IdRes
    public static final int layout_add_central_one = 0x7f0c0449;
    @IdRes
    public static final int layout_add_dev = 0x7f0c044a;
    @IdRes
    public static final int layout_add_device_success = 0x7f0c044b;
    @IdRes
    public static final int layout_anim = 0x7f0c044c;
    @IdRes
    public static final int layout_audioDetailImage = 0x7f0c044d;
    @IdRes
    public static final int layout_audio_play_detail_album = 0x7f0c044e;
    @IdRes
    public static final int layout_audio_play_detail_singer = 0x7f0c044f;
    @IdRes
    public static final int layout_audio_play_poplist = 0x7f0c0450;
    @IdRes
    public static final int layout_auto = 0x7f0c0451;
    @IdRes
    public static final int layout_background = 0x7f0c0452;
    @IdRes
    public static final int layout_blur = 0x7f0c0453;
    @IdRes
    public static final int layout_bottom = 0x7f0c0454;
    @IdRes
    public static final int layout_bottom_sheet = 0x7f0c0455;
    @IdRes
    public static final int layout_cancel = 0x7f0c0456;
    @IdRes
    public static final int layout_card = 0x7f0c0457;
    @IdRes
    public static final int layout_center_circle = 0x7f0c0458;
    @IdRes
    public static final int layout_close = 0x7f0c0459;
    @IdRes
    public static final int layout_color = 0x7f0c045a;
    @IdRes
    public static final int layout_color_space = 0x7f0c045b;
    @IdRes
    public static final int layout_color_temp = 0x7f0c045c;
    @IdRes
    public static final int layout_common = 0x7f0c045d;
    @IdRes
    public static final int layout_common_header = 0x7f0c045e;
    @IdRes
    public static final int layout_container = 0x7f0c045f;
    @IdRes
    public static final int layout_content = 0x7f0c0460;
    @IdRes
    public static final int layout_cover = 0x7f0c0461;
    @IdRes
    public static final int layout_curtain = 0x7f0c0462;
    @IdRes
    public static final int layout_data = 0x7f0c0463;
    @IdRes
    public static final int layout_date_and_repeat = 0x7f0c0464;
    @IdRes
    public static final int layout_date_picker = 0x7f0c0465;
    @IdRes
    public static final int layout_detergent = 0x7f0c0466;
    @IdRes
    public static final int layout_device_environment = 0x7f0c0467;
    @IdRes
    public static final int layout_device_info = 0x7f0c0468;
    @IdRes
    public static final int layout_digital = 0x7f0c0469;
    @IdRes
    public static final int layout_dlna_device_popup_name = 0x7f0c046a;
    @IdRes
    public static final int layout_dry = 0x7f0c046b;
    @IdRes
    public static final int layout_empty = 0x7f0c046c;
    @IdRes
    public static final int layout_end_time = 0x7f0c046d;
    @IdRes
    public static final int layout_ensure = 0x7f0c046e;
    @IdRes
    public static final int layout_env_info = 0x7f0c046f;
    @IdRes
    public static final int layout_every_time = 0x7f0c0470;
    @IdRes
    public static final int layout_group_hint = 0x7f0c0471;
    @IdRes
    public static final int layout_header_record = 0x7f0c0472;
    @IdRes
    public static final int layout_ice_box = 0x7f0c0473;
    @IdRes
    public static final int layout_ice_box_control = 0x7f0c0474;
    @IdRes
    public static final int layout_icon = 0x7f0c0475;
    @IdRes
    public static final int layout_item = 0x7f0c0476;
    @IdRes
    public static final int layout_know = 0x7f0c0477;
    @IdRes
    public static final int layout_light = 0x7f0c0478;
    @IdRes
    public static final int layout_lightness = 0x7f0c0479;
    @IdRes
    public static final int layout_link_room = 0x7f0c047a;
    @IdRes
    public static final int layout_live_window = 0x7f0c047b;
    @IdRes
    public static final int layout_look = 0x7f0c047c;
    @IdRes
    public static final int layout_manual = 0x7f0c047d;
    @IdRes
    public static final int layout_menu = 0x7f0c047e;
    @IdRes
    public static final int layout_mode_control = 0x7f0c047f;
    @IdRes
    public static final int layout_new_recom_playlist = 0x7f0c0480;
    @IdRes
    public static final int layout_num = 0x7f0c0481;
    @IdRes
    public static final int layout_offline_banner = 0x7f0c0482;
    @IdRes
    public static final int layout_open = 0x7f0c0483;
    @IdRes
    public static final int layout_optimize = 0x7f0c0484;
    @IdRes
    public static final int layout_oval_bg = 0x7f0c0485;
    @IdRes
    public static final int layout_pageindicator = 0x7f0c0486;
    @IdRes
    public static final int layout_panel_search = 0x7f0c0487;
    @IdRes
    public static final int layout_panel_search_audio_book = 0x7f0c0488;
    @IdRes
    public static final int layout_part_of_the_time = 0x7f0c0489;
    @IdRes
    public static final int layout_part_time = 0x7f0c048a;
    @IdRes
    public static final int layout_pause = 0x7f0c048b;
    @IdRes
    public static final int layout_play_all = 0x7f0c048c;
    @IdRes
    public static final int layout_play_control = 0x7f0c048d;
    @IdRes
    public static final int layout_pwd = 0x7f0c048e;
    @IdRes
    public static final int layout_radar = 0x7f0c048f;
    @IdRes
    public static final int layout_remote_key = 0x7f0c0490;
    @IdRes
    public static final int layout_room_environment = 0x7f0c0491;
    @IdRes
    public static final int layout_root = 0x7f0c0492;
    @IdRes
    public static final int layout_scene = 0x7f0c0493;
    @IdRes
    public static final int layout_scene_icon = 0x7f0c0494;
    @IdRes
    public static final int layout_search = 0x7f0c0495;
    @IdRes
    public static final int layout_select_data = 0x7f0c0496;
    @IdRes
    public static final int layout_select_per_week = 0x7f0c0497;
    @IdRes
    public static final int layout_select_time = 0x7f0c0498;
    @IdRes
    public static final int layout_softener = 0x7f0c0499;
    @IdRes
    public static final int layout_start_time = 0x7f0c049a;
    @IdRes
    public static final int layout_tab = 0x7f0c049b;
    @IdRes
    public static final int layout_tab_menu = 0x7f0c049c;
    @IdRes
    public static final int layout_temp = 0x7f0c049d;
    @IdRes
    public static final int layout_time = 0x7f0c049e;
    @IdRes
    public static final int layout_tip = 0x7f0c049f;
    @IdRes
    public static final int layout_toning = 0x7f0c04a0;
    @IdRes
    public static final int layout_top = 0x7f0c04a1;
    @IdRes
    public static final int layout_version_2 = 0x7f0c04a2;
    @IdRes
    public static final int layout_voice_empty = 0x7f0c04a3;
    @IdRes
    public static final int layout_water = 0x7f0c04a4;
    @IdRes
    public static final int layout_week = 0x7f0c04a5;
    /**
     * layout_wheelView and layout_wheel_view are two separate ids, 0x7f0c04a6 and 0x7f0c04a7.
     * A view tagged with one is not found by a lookup with the other, so changing one name's
     * spelling changes which view is matched.
     */
    @IdRes
    public static final int layout_wheelView = 0x7f0c04a6;
    @IdRes
    public static final int layout_wheel_view = 0x7f0c04a7;
    @IdRes
    public static final int layoutplayall = 0x7f0c04a8;
    @IdRes
    public static final int leave_home_safety_layout = 0x7f0c04a9;
    @IdRes
    public static final int led_bar = 0x7f0c04aa;
    @IdRes
    public static final int left = 0x7f0c04ab;
    @IdRes
    public static final int left_to_right = 0x7f0c04ac;
    @IdRes
    public static final int light = 0x7f0c04ad;
    @IdRes
    public static final int light_off_delay = 0x7f0c04ae;
    @IdRes
    public static final int light_off_pick_delay_time = 0x7f0c04af;
    @IdRes
    public static final int light_off_pick_delay_time_text = 0x7f0c04b0;
    @IdRes
    public static final int light_on_delay = 0x7f0c04b1;
    @IdRes
    public static final int light_on_pick_delay_time = 0x7f0c04b2;
    @IdRes
    public static final int light_on_pick_delay_time_text = 0x7f0c04b3;
    @IdRes
    public static final int line = 0x7f0c04b4;
    @IdRes
    public static final int line0 = 0x7f0c04b5;
    @IdRes
    public static final int line1 = 0x7f0c04b6;
    @IdRes
    public static final int line2 = 0x7f0c04b7;
    @IdRes
    public static final int line3 = 0x7f0c04b8;
    @IdRes
    public static final int line_bg = 0x7f0c04b9;
    @IdRes
    public static final int line_bottom = 0x7f0c04ba;
    @IdRes
    public static final int line_cool_end = 0x7f0c04bb;
    @IdRes
    public static final int line_electrical_heating = 0x7f0c04bc;
    @IdRes
    public static final int line_heat_end = 0x7f0c04bd;
    @IdRes
    public static final int line_item = 0x7f0c04be;
    @IdRes
    public static final int line_left_right_end = 0x7f0c04bf;
    @IdRes
    public static final int line_lowtemp_end = 0x7f0c04c0;
    @IdRes
    public static final int line_mode_end = 0x7f0c04c1;
    @IdRes
    public static final int line_speed_end = 0x7f0c04c2;
    @IdRes
    public static final int line_speen_end = 0x7f0c04c3;
    @IdRes
    public static final int line_underfloor_end = 0x7f0c04c4;
    @IdRes
    public static final int line_underfloorheat_end = 0x7f0c04c5;
    @IdRes
    public static final int line_up_down_end = 0x7f0c04c6;
    @IdRes
    public static final int line_view = 0x7f0c04c7;
    @IdRes
    public static final int line_wind_end = 0x7f0c04c8;
    @IdRes
    public static final int linear = 0x7f0c04c9;
    @IdRes
    public static final int listMode = 0x7f0c04ca;
    @IdRes
    public static final int list_item = 0x7f0c04cb;
    @IdRes
    public static final int listview_foot_more = 0x7f0c04cc;
    @IdRes
    public static final int listview_foot_progress = 0x7f0c04cd;
    @IdRes
    public static final int listview_header_arrow = 0x7f0c04ce;
    @IdRes
    public static final int listview_header_content = 0x7f0c04cf;
    @IdRes
    public static final int listview_header_progressbar = 0x7f0c04d0;
    @IdRes
    public static final int listview_header_text = 0x7f0c04d1;
    @IdRes
    public static final int live_window_content = 0x7f0c04d2;
    @IdRes
    public static final int ll_a_content = 0x7f0c04d3;
    @IdRes
    public static final int ll_album_singer = 0x7f0c04d4;
    @IdRes
    public static final int ll_all_close = 0x7f0c04d5;
    @IdRes
    public static final int ll_all_open = 0x7f0c04d6;
    @IdRes
    public static final int ll_audio_album_play_all = 0x7f0c04d7;
    @IdRes
    public static final int ll_authorize = 0x7f0c04d8;
    @IdRes
    public static final int ll_auto_scene_item_name = 0x7f0c04d9;
    @IdRes
    public static final int ll_bed_custom1 = 0x7f0c04da;
    @IdRes
    public static final int ll_bed_custom2 = 0x7f0c04db;
    @IdRes
    public static final int ll_bed_keep_flat = 0x7f0c04dc;
    @IdRes
    public static final int ll_bed_stop_snoring = 0x7f0c04dd;
    @IdRes
    public static final int ll_bed_tv_seat = 0x7f0c04de;
    @IdRes
    public static final int ll_bed_zero_pressure_seat = 0x7f0c04df;
    @IdRes
    public static final int ll_bottom = 0x7f0c04e0;
    @IdRes
    public static final int ll_capture_thumbnail = 0x7f0c04e1;
    @IdRes
    public static final int ll_category = 0x7f0c04e2;
    @IdRes
    public static final int ll_cfg = 0x7f0c04e3;
    @IdRes
    public static final int ll_common_mode = 0x7f0c04e4;
    @IdRes
    public static final int ll_container = 0x7f0c04e5;
    @IdRes
    public static final int ll_delayed_outage = 0x7f0c04e6;
    @IdRes
    public static final int ll_device_list = 0x7f0c04e7;
    @IdRes
    public static final int ll_device_name = 0x7f0c04e8;
    @IdRes
    public static final int ll_device_room = 0x7f0c04e9;
    @IdRes
    public static final int ll_header = 0x7f0c04ea;
    @IdRes
    public static final int ll_heart_breathe = 0x7f0c04eb;
    @IdRes
    public static final int ll_history_content = 0x7f0c04ec;
    @IdRes
    public static final int ll_indicator_lamp = 0x7f0c04ed;
    @IdRes
    public static final int ll_layout_menu = 0x7f0c04ee;
    @IdRes
    public static final int ll_location_type = 0x7f0c04ef;
    @IdRes
    public static final int ll_lock_dmc_psd_get = 0x7f0c04f0;
    @IdRes
    public static final int ll_lock_temp_psd_get = 0x7f0c04f1;
    @IdRes
    public static final int ll_mode = 0x7f0c04f2;
    @IdRes
    public static final int ll_mode_top = 0x7f0c04f3;
    @IdRes
    public static final int ll_music = 0x7f0c04f4;
    @IdRes
    public static final int ll_new_version = 0x7f0c04f5;
    @IdRes
    public static final int ll_parent = 0x7f0c04f6;
    @IdRes
    public static final int ll_room_name = 0x7f0c04f7;
    @IdRes
    public static final int ll_root = 0x7f0c04f8;
    @IdRes
    public static final int ll_safety = 0x7f0c04f9;
    @IdRes
    public static final int ll_scene = 0x7f0c04fa;
    @IdRes
    public static final int ll_scene_delete = 0x7f0c04fb;
    @IdRes
    public static final int ll_search_album_item = 0x7f0c04fc;
    @IdRes
    public static final int ll_tag_container = 0x7f0c04fd;
    @IdRes
    public static final int ll_trend = 0x7f0c04fe;
    @IdRes
    public static final int ll_type_select = 0x7f0c04ff;
    @IdRes
    public static final int loPageTurningPoint = 0x7f0c0500;
    @IdRes
    public static final int loading = 0x7f0c0501;
    @IdRes
    public static final int loadingBar = 0x7f0c0502;
    @IdRes
    public static final int loading_date = 0x7f0c0503;
    @IdRes
    public static final int loading_page = 0x7f0c0504;
    @IdRes
    public static final int loading_pb = 0x7f0c0505;
    @IdRes
    public static final int loading_text = 0x7f0c0506;
    @IdRes
    public static final int loading_tips = 0x7f0c0507;
    @IdRes
    public static final int lv_audio_play_detail_show_lricy = 0x7f0c0508;
    @IdRes
    public static final int lyt_hint = 0x7f0c0509;
    @IdRes
    public static final int machine_door = 0x7f0c050a;
    @IdRes
    public static final int machine_icon = 0x7f0c050b;
    @IdRes
    public static final int machine_water = 0x7f0c050c;
    @IdRes
    public static final int manual_or_auto_scene_layout = 0x7f0c050d;
    @IdRes
    public static final int marquee_view = 0x7f0c050e;
    @IdRes
    public static final int masked = 0x7f0c050f;
    @IdRes
    public static final int match_parent = 0x7f0c0510;
    @IdRes
    public static final int media_actions = 0x7f0c0511;
    @IdRes
    public static final int message = 0x7f0c0512;
    @IdRes
    public static final int middle = 0x7f0c0513;
    @IdRes
    public static final int min = 0x7f0c0514;
    @IdRes
    public static final int mini = 0x7f0c0515;
    @IdRes
    public static final int mode_bar = 0x7f0c0516;
    @IdRes
    public static final int mode_fixed = 0x7f0c0517;
    @IdRes
    public static final int mode_light = 0x7f0c0518;
    @IdRes
    public static final int mode_nonbar = 0x7f0c0519;
    @IdRes
    public static final int mode_scan = 0x7f0c051a;
    @IdRes
    public static final int mode_scrollable = 0x7f0c051b;
    @IdRes
    public static final int month = 0x7f0c051c;
    @IdRes
    public static final int month_item_text = 0x7f0c051d;
    @IdRes
    public static final int motion_layout = 0x7f0c051e;
    @IdRes
    public static final int motion_layout_header = 0x7f0c051f;
    @IdRes
    public static final int mt_audio_detail_name = 0x7f0c0520;
    @IdRes
    public static final int mt_family_title = 0x7f0c0521;
    @IdRes
    public static final int mtrl_child_content_container = 0x7f0c0522;
    @IdRes
    public static final int mtrl_internal_children_alpha_tag = 0x7f0c0523;
    @IdRes
    public static final int multiply = 0x7f0c0524;
    @IdRes
    public static final int music_collection_list = 0x7f0c0525;
    @IdRes
    public static final int name = 0x7f0c0526;
    @IdRes
    public static final int nav_controller_view_tag = 0x7f0c0527;
    @IdRes
    public static final int navigation_header_container = 0x7f0c0528;
    @IdRes
    public static final int never = 0x7f0c0529;
    @IdRes
    public static final int new_curtain_left = 0x7f0c052a;
    @IdRes
    public static final int new_curtain_right = 0x7f0c052b;
    @IdRes
    public static final int new_curtain_top = 0x7f0c052c;
    @IdRes
    public static final int new_family_line = 0x7f0c052d;
    @IdRes
    public static final int new_home_fragment_root = 0x7f0c052e;
    @IdRes
    public static final int next = 0x7f0c052f;
    @IdRes
    public static final int next_group = 0x7f0c0530;
    @IdRes
    public static final int no_show = 0x7f0c0531;
    @IdRes
    public static final int none = 0x7f0c0532;
    @IdRes
    public static final int normal = 0x7f0c0533;
    @IdRes
    public static final int normal_header_layout = 0x7f0c0534;
    @IdRes
    public static final int note_image = 0x7f0c0535;
    @IdRes
    public static final int notification_background = 0x7f0c0536;
    @IdRes
    public static final int notification_main_column = 0x7f0c0537;
    @IdRes
    public static final int notification_main_column_container = 0x7f0c0538;
    @IdRes
    public static final int nowrap = 0x7f0c0539;
    @IdRes
    public static final int np_day = 0x7f0c053a;
    @IdRes
    public static final int np_month = 0x7f0c053b;
    @IdRes
    public static final int np_year = 0x7f0c053c;
    @IdRes
    public static final int nsv_cleaner_robot = 0x7f0c053d;
    @IdRes
    public static final int off = 0x7f0c053e;
    @IdRes
    public static final int offline_banner_tips = 0x7f0c053f;
    @IdRes
    public static final int ohs_scrollview = 0x7f0c0540;
    @IdRes
    public static final int on = 0x7f0c0541;
    @IdRes
    public static final int online_radio_appbarlayout = 0x7f0c0542;
    @IdRes
    public static final int online_radio_toolbar = 0x7f0c0543;
    @IdRes
    public static final int options1 = 0x7f0c0544;
    @IdRes
    public static final int options1_text = 0x7f0c0545;
    @IdRes
    public static final int options1_unit = 0x7f0c0546;
    /**
     * Last entry in this block at 0x7f0c0547. A new id whose name sorts before it will take a
     * value inside the range and push later entries up by one. Any value copied out of this
     * class by hand, rather than referenced by name, goes stale at that point.
     */
    @IdRes
    public static final int options2 = 0x7f0c0547;

    /**
     * IdRes, from the Android support annotations, tells lint that this int is a view ID
     * resource. Passing it where a layout, string or other resource type is expected gets
     * flagged. The annotation is not checked at run time.
     */
    @IdRes
    public static final int options2_text = 0x7f0c0548;
    @IdRes
    public static final int options2_unit = 0x7f0c0549;
    @IdRes
    public static final int options3 = 0x7f0c054a;
    @IdRes
    public static final int options3_unit = 0x7f0c054b;
    @IdRes
    public static final int optionspicker = 0x7f0c054c;
    @IdRes
    public static final int outline = 0x7f0c054d;
    @IdRes
    public static final int outmost_container = 0x7f0c054e;
    @IdRes
    public static final int outside = 0x7f0c054f;
    @IdRes
    public static final int outward = 0x7f0c0550;
    @IdRes
    public static final int oval = 0x7f0c0551;
    @IdRes
    public static final int package_view = 0x7f0c0552;
    @IdRes
    public static final int packed = 0x7f0c0553;
    @IdRes
    public static final int panel_finish_editText = 0x7f0c0554;
    @IdRes
    public static final int panel_finish_line = 0x7f0c0555;
    @IdRes
    public static final int panel_finish_recyclerView = 0x7f0c0556;
    @IdRes
    public static final int panel_finish_selection_title = 0x7f0c0557;
    @IdRes
    public static final int panel_finish_tex = 0x7f0c0558;
    @IdRes
    public static final int parallax = 0x7f0c0559;
    /**
     * parent (0x7f0c055a), parentPanel (0x7f0c055b) and parentRelative (0x7f0c055c) are three
     * separate IDs. A view found with one of them is never found with another.
     */
    @IdRes
    public static final int parent = 0x7f0c055a;
    @IdRes
    public static final int parentPanel = 0x7f0c055b;
    @IdRes
    public static final int parentRelative = 0x7f0c055c;
    @IdRes
    public static final int parent_matrix = 0x7f0c055d;
    @IdRes
    public static final int path = 0x7f0c055e;
    @IdRes
    public static final int pathRelative = 0x7f0c055f;
    @IdRes
    public static final int pb_downloading = 0x7f0c0560;
    @IdRes
    public static final int percent = 0x7f0c0561;
    @IdRes
    public static final int pin = 0x7f0c0562;
    @IdRes
    public static final int play = 0x7f0c0563;
    @IdRes
    public static final int point_card_bottom_left = 0x7f0c0564;
    @IdRes
    public static final int point_card_bottom_left_corner = 0x7f0c0565;
    @IdRes
    public static final int point_card_bottom_right = 0x7f0c0566;
    @IdRes
    public static final int point_card_center_bottom = 0x7f0c0567;
    @IdRes
    public static final int point_card_center_top = 0x7f0c0568;
    @IdRes
    public static final int point_card_device = 0x7f0c0569;
    @IdRes
    public static final int point_card_rg_left = 0x7f0c056a;
    @IdRes
    public static final int point_card_rg_right = 0x7f0c056b;
    @IdRes
    public static final int point_card_safety = 0x7f0c056c;
    @IdRes
    public static final int point_card_top_left = 0x7f0c056d;
    @IdRes
    public static final int point_card_top_right = 0x7f0c056e;
    @IdRes
    public static final int point_environment_view_arrow = 0x7f0c056f;
    @IdRes
    public static final int point_environment_view_optimize = 0x7f0c0570;
    /**
     * popLayoutId sorts ahead of pop_delete_layout because the ordering is by character code,
     * and uppercase 'L' (0x4C) comes before '_' (0x5F). This is also why it sits between
     * point_environment_view_optimize and pop_delete_layout rather than with the other "pop"
     * names further down.
     */
    @IdRes
    public static final int popLayoutId = 0x7f0c0571;
    @IdRes
    public static final int pop_delete_layout = 0x7f0c0572;
    @IdRes
    public static final int pop_menu_constraint1 = 0x7f0c0573;
    @IdRes
    public static final int pop_menu_image = 0x7f0c0574;
    @IdRes
    public static final int pop_menu_music_name = 0x7f0c0575;
    @IdRes
    public static final int pop_menu_music_singer_name = 0x7f0c0576;
    @IdRes
    public static final int pop_play_list_song_name = 0x7f0c0577;
    @IdRes
    public static final int pop_play_list_song_singer = 0x7f0c0578;
    @IdRes
    public static final int pop_playlist_playing_image = 0x7f0c0579;
    /**
     * poplistPlaceholderLine comes after pop_playlist_playing_image for the same reason.
     * Lowercase 'l' (0x6C) sorts after '_' (0x5F), so every "pop_" name comes before every
     * "popl" name.
     */
    @IdRes
    public static final int poplistPlaceholderLine = 0x7f0c057a;
    @IdRes
    public static final int poplistmodeimage = 0x7f0c057b;
    @IdRes
    public static final int poplistmodetextview = 0x7f0c057c;
    @IdRes
    public static final int poplisttitlelayout = 0x7f0c057d;
    @IdRes
    public static final int popupmenu_list = 0x7f0c057e;
    @IdRes
    public static final int position = 0x7f0c057f;
    @IdRes
    public static final int pre_group = 0x7f0c0580;
    @IdRes
    public static final int prepare_loading = 0x7f0c0581;
    @IdRes
    public static final int progress_bar = 0x7f0c0582;
    @IdRes
    public static final int progress_circular = 0x7f0c0583;
    @IdRes
    public static final int progress_horizontal = 0x7f0c0584;
    @IdRes
    public static final int progressbar = 0x7f0c0585;
    @IdRes
    public static final int pushPrograssBar = 0x7f0c0586;
    @IdRes
    public static final int push_notification_banner_icon = 0x7f0c0587;
    @IdRes
    public static final int push_notification_banner_img = 0x7f0c0588;
    @IdRes
    public static final int push_notification_banner_layout = 0x7f0c0589;
    @IdRes
    public static final int push_notification_big_icon = 0x7f0c058a;
    @IdRes
    public static final int push_notification_content = 0x7f0c058b;
    @IdRes
    public static final int push_notification_content_one_line = 0x7f0c058c;
    @IdRes
    public static final int push_notification_date = 0x7f0c058d;
    @IdRes
    public static final int push_notification_dot = 0x7f0c058e;
    @IdRes
    public static final int push_notification_fb_content = 0x7f0c058f;
    @IdRes
    public static final int push_notification_fb_content_no_like1 = 0x7f0c0590;
    @IdRes
    public static final int push_notification_fb_content_no_like2 = 0x7f0c0591;
    @IdRes
    public static final int push_notification_fb_content_no_like3 = 0x7f0c0592;
    @IdRes
    public static final int push_notification_fb_content_no_like4 = 0x7f0c0593;
    @IdRes
    public static final int push_notification_for_bottom_margin = 0x7f0c0594;
    @IdRes
    public static final int push_notification_header_expand = 0x7f0c0595;
    @IdRes
    public static final int push_notification_header_neg_fb = 0x7f0c0596;
    @IdRes
    public static final int push_notification_layout_lefttop = 0x7f0c0597;
    @IdRes
    public static final int push_notification_layout_time = 0x7f0c0598;
    @IdRes
    public static final int push_notification_main_layout = 0x7f0c0599;
    /**
     * push_notification_null is an ordinary ID like its neighbours. Its value, 0x7f0c059a, is
     * non-zero and distinct from every other entry.
     */
    @IdRes
    public static final int push_notification_null = 0x7f0c059a;
    @IdRes
    public static final int push_notification_small_icon = 0x7f0c059b;
    /**
     * The push_notification_style_1_* names have their own IDs, 0x7f0c059c through 0x7f0c05a2.
     * They do not share values with the unsuffixed push_notification_* names above, such as
     * push_notification_title at 0x7f0c05a5. Looking up one name never returns the view tagged
     * with the other.
     */
    @IdRes
    public static final int push_notification_style_1 = 0x7f0c059c;
    @IdRes
    public static final int push_notification_style_1_banner_icon = 0x7f0c059d;
    @IdRes
    public static final int push_notification_style_1_big_icon = 0x7f0c059e;
    @IdRes
    public static final int push_notification_style_1_content = 0x7f0c059f;
    @IdRes
    public static final int push_notification_style_1_date = 0x7f0c05a0;
    @IdRes
    public static final int push_notification_style_1_main_layout = 0x7f0c05a1;
    @IdRes
    public static final int push_notification_style_1_title = 0x7f0c05a2;
    @IdRes
    public static final int push_notification_style_default = 0x7f0c05a3;
    @IdRes
    public static final int push_notification_sub_title = 0x7f0c05a4;
    @IdRes
    public static final int push_notification_title = 0x7f0c05a5;
    @IdRes
    public static final int push_root_view = 0x7f0c05a6;
    @IdRes
    public static final int qrcode = 0x7f0c05a7;
    @IdRes
    public static final int qrcode_avatar = 0x7f0c05a8;
    @IdRes
    public static final int qrcode_hint_content = 0x7f0c05a9;
    @IdRes
    public static final int qrcode_hint_title = 0x7f0c05aa;
    @IdRes
    public static final int quit = 0x7f0c05ab;
    @IdRes
    public static final int radial = 0x7f0c05ac;
    @IdRes
    public static final int radio = 0x7f0c05ad;
    @IdRes
    public static final int radio_button1 = 0x7f0c05ae;
    @IdRes
    public static final int radio_button2 = 0x7f0c05af;
    @IdRes
    public static final int radio_button3 = 0x7f0c05b0;
    @IdRes
    public static final int radio_button4 = 0x7f0c05b1;
    @IdRes
    public static final int rb_clean_mode_design_clean = 0x7f0c05b2;
    @IdRes
    public static final int rb_clean_mode_edge_clean = 0x7f0c05b3;
    @IdRes
    public static final int rb_clean_mode_normal = 0x7f0c05b4;
    @IdRes
    public static final int rb_dry = 0x7f0c05b5;
    @IdRes
    public static final int rb_flush = 0x7f0c05b6;
    @IdRes
    public static final int rb_hours_1 = 0x7f0c05b7;
    @IdRes
    public static final int rb_hours_24 = 0x7f0c05b8;
    @IdRes
    public static final int rb_month_1 = 0x7f0c05b9;
    @IdRes
    public static final int rb_state = 0x7f0c05ba;
    @IdRes
    public static final int rb_state1 = 0x7f0c05bb;
    @IdRes
    public static final int rb_wash = 0x7f0c05bc;
    @IdRes
    public static final int rb_water_high = 0x7f0c05bd;
    @IdRes
    public static final int rb_water_low = 0x7f0c05be;
    @IdRes
    public static final int rb_water_normal = 0x7f0c05bf;
    @IdRes
    public static final int rb_week_1 = 0x7f0c05c0;
    @IdRes
    public static final int rb_xili_high = 0x7f0c05c1;
    @IdRes
    public static final int rb_xili_max = 0x7f0c05c2;
    @IdRes
    public static final int rb_xili_normal = 0x7f0c05c3;
    @IdRes
    public static final int rb_xili_sleep = 0x7f0c05c4;
    @IdRes
    public static final int rc_lock_log_card = 0x7f0c05c5;
    @IdRes
    public static final int rcv_attr_pick = 0x7f0c05c6;
    @IdRes
    public static final int rcv_categories = 0x7f0c05c7;
    @IdRes
    public static final int rcv_checked_devices = 0x7f0c05c8;
    @IdRes
    public static final int rcv_common_wash_mode = 0x7f0c05c9;
    @IdRes
    public static final int rcv_lock_settings = 0x7f0c05ca;
    @IdRes
    public static final int rcv_other_mode = 0x7f0c05cb;
    @IdRes
    public static final int rcv_other_wash_mode = 0x7f0c05cc;
    @IdRes
    public static final int rcv_rank_list = 0x7f0c05cd;
    @IdRes
    public static final int rcv_view_airouter_inner = 0x7f0c05ce;
    @IdRes
    public static final int rcv_view_album_detail = 0x7f0c05cf;
    @IdRes
    public static final int rcyDeviceView = 0x7f0c05d0;
    @IdRes
    public static final int rcyView = 0x7f0c05d1;
    @IdRes
    public static final int re_list = 0x7f0c05d2;
    @IdRes
    public static final int rect = 0x7f0c05d3;
    @IdRes
    public static final int rectangle = 0x7f0c05d4;
    @IdRes
    public static final int rectangles = 0x7f0c05d5;
    /**
     * recycleView, recycler, recycler_view and recyclerview are four different constants.
     * Their values are 0x7f0c05d6, 0x7f0c05da, 0x7f0c05dc and 0x7f0c05df. A lookup with the
     * wrong spelling yields a different ID, not the same view.
     */
    @IdRes
    public static final int recycleView = 0x7f0c05d6;
    @IdRes
    public static final int recycleView_header = 0x7f0c05d7;
    @IdRes
    public static final int recycle_view = 0x7f0c05d8;
    @IdRes
    public static final int recycle_view_device = 0x7f0c05d9;
    @IdRes
    public static final int recycler = 0x7f0c05da;
    @IdRes
    public static final int recyclerView_members = 0x7f0c05db;
    @IdRes
    public static final int recycler_view = 0x7f0c05dc;
    @IdRes
    public static final int recycler_view_bottom = 0x7f0c05dd;
    @IdRes
    public static final int recycler_view_top = 0x7f0c05de;
    @IdRes
    public static final int recyclerview = 0x7f0c05df;
    @IdRes
    public static final int refresh_log = 0x7f0c05e0;
    @IdRes
    public static final int refresh_status_textview = 0x7f0c05e1;
    @IdRes
    public static final int relay_icon = 0x7f0c05e2;
    @IdRes
    public static final int relay_icon_name = 0x7f0c05e3;
    @IdRes
    public static final int relay_setting_root = 0x7f0c05e4;
    @IdRes
    public static final int remote_control_view = 0x7f0c05e5;
    @IdRes
    public static final int replace_rc_fragment = 0x7f0c05e6;
    @IdRes
    public static final int restart_preview = 0x7f0c05e7;
    @IdRes
    public static final int return_scan_result = 0x7f0c05e8;
    @IdRes
    public static final int reverseSawtooth = 0x7f0c05e9;
    @IdRes
    public static final int rg_cur_mode = 0x7f0c05ea;
    @IdRes
    public static final int rg_menu_clean_mode = 0x7f0c05eb;
    @IdRes
    public static final int rg_menu_water = 0x7f0c05ec;
    @IdRes
    public static final int rg_menu_xili = 0x7f0c05ed;
    @IdRes
    public static final int rg_psd_time = 0x7f0c05ee;
    @IdRes
    public static final int rg_state = 0x7f0c05ef;
    @IdRes
    public static final int rg_state_layout = 0x7f0c05f0;
    @IdRes
    public static final int rgb = 0x7f0c05f1;
    @IdRes
    public static final int right = 0x7f0c05f2;
    @IdRes
    public static final int right_icon = 0x7f0c05f3;
    @IdRes
    public static final int right_side = 0x7f0c05f4;
    @IdRes
    public static final int right_to_left = 0x7f0c05f5;
    @IdRes
    public static final int ring = 0x7f0c05f6;
    @IdRes
    public static final int ring_inside = 0x7f0c05f7;
    @IdRes
    public static final int ring_outside = 0x7f0c05f8;
    @IdRes
    public static final int riv_switch = 0x7f0c05f9;
    @IdRes
    public static final int rlIxteRo = 0x7f0c05fa;
    @IdRes
    public static final int rlRichpushTitleBar = 0x7f0c05fb;
    @IdRes
    public static final int rl_album_detail_item = 0x7f0c05fc;
    @IdRes
    public static final int rl_all = 0x7f0c05fd;
    @IdRes
    public static final int rl_authorize = 0x7f0c05fe;
    @IdRes
    public static final int rl_banner = 0x7f0c05ff;
    @IdRes
    public static final int rl_cancel = 0x7f0c0600;
    @IdRes
    public static final int rl_center_circle = 0x7f0c0601;
    @IdRes
    public static final int rl_collect_item = 0x7f0c0602;
    @IdRes
    public static final int rl_contailer = 0x7f0c0603;
    @IdRes
    public static final int rl_cur_version = 0x7f0c0604;
    @IdRes
    public static final int rl_edit_room_device_item = 0x7f0c0605;
    @IdRes
    public static final int rl_entity = 0x7f0c0606;
    @IdRes
    public static final int rl_header = 0x7f0c0607;
    @IdRes
    public static final int rl_item = 0x7f0c0608;
    @IdRes
    public static final int rl_item_first_page_new_song = 0x7f0c0609;
    @IdRes
    public static final int rl_label = 0x7f0c060a;
    @IdRes
    public static final int rl_light = 0x7f0c060b;
    @IdRes
    public static final int rl_name = 0x7f0c060c;
    @IdRes
    public static final int rl_new_song_item = 0x7f0c060d;
    @IdRes
    public static final int rl_no_mode = 0x7f0c060e;
    @IdRes
    public static final int rl_no_speed = 0x7f0c060f;
    @IdRes
    public static final int rl_pop_menu_next_play = 0x7f0c0610;
    @IdRes
    public static final int rl_radio_play = 0x7f0c0611;
    @IdRes
    public static final int rl_root = 0x7f0c0612;
    @IdRes
    public static final int rl_search_music_item = 0x7f0c0613;
    @IdRes
    public static final int rl_select = 0x7f0c0614;
    @IdRes
    public static final int rl_socket = 0x7f0c0615;
    @IdRes
    public static final int rl_switch_four = 0x7f0c0616;
    @IdRes
    public static final int rl_switch_four_bottom_left = 0x7f0c0617;
    @IdRes
    public static final int rl_switch_four_bottom_right = 0x7f0c0618;
    @IdRes
    public static final int rl_switch_four_top_left = 0x7f0c0619;
    @IdRes
    public static final int rl_switch_four_top_right = 0x7f0c061a;
    @IdRes
    public static final int rl_switch_one = 0x7f0c061b;
    @IdRes
    public static final int rl_switch_three = 0x7f0c061c;
    @IdRes
    public static final int rl_switch_three_left = 0x7f0c061d;
    @IdRes
    public static final int rl_switch_three_middle = 0x7f0c061e;
    @IdRes
    public static final int rl_switch_three_right = 0x7f0c061f;
    @IdRes
    public static final int rl_switch_two = 0x7f0c0620;
    @IdRes
    public static final int rl_switch_two_left = 0x7f0c0621;
    @IdRes
    public static final int rl_switch_two_right = 0x7f0c0622;
    @IdRes
    public static final int rl_switcher = 0x7f0c0623;
    @IdRes
    public static final int rl_tab = 0x7f0c0624;
    @IdRes
    public static final int rl_text_message = 0x7f0c0625;
    @IdRes
    public static final int rl_title = 0x7f0c0626;
    @IdRes
    public static final int rl_title_more = 0x7f0c0627;
    @IdRes
    public static final int rl_upgrade = 0x7f0c0628;
    @IdRes
    public static final int rl_view = 0x7f0c0629;
    @IdRes
    public static final int rly_search = 0x7f0c062a;
    @IdRes
    public static final int room_environment_view = 0x7f0c062b;
    @IdRes
    public static final int room_fragment_root = 0x7f0c062c;
    @IdRes
    public static final int room_list_divider = 0x7f0c062d;
    @IdRes
    public static final int room_name = 0x7f0c062e;
    @IdRes
    public static final int room_wheel = 0x7f0c062f;
    @IdRes
    public static final int root_layout = 0x7f0c0630;
    @IdRes
    public static final int root_view = 0x7f0c0631;
    @IdRes
    public static final int round = 0x7f0c0632;
    @IdRes
    public static final int round_icon_right = 0x7f0c0633;
    @IdRes
    public static final int router_failed_tips = 0x7f0c0634;
    @IdRes
    public static final int row = 0x7f0c0635;
    @IdRes
    public static final int row_reverse = 0x7f0c0636;
    /**
     * rv (0x7f0c0637) is distinct from every rv_* entry that follows it. It sorts first only
     * because it is a prefix of them.
     */
    @IdRes
    public static final int rv = 0x7f0c0637;
    @IdRes
    public static final int rv_auto_scene_create_edit = 0x7f0c0638;
    @IdRes
    public static final int rv_bodyFat = 0x7f0c0639;
    @IdRes
    public static final int rv_brand = 0x7f0c063a;
    @IdRes
    public static final int rv_brand_line = 0x7f0c063b;
    @IdRes
    public static final int rv_button_config = 0x7f0c063c;
    @IdRes
    public static final int rv_card = 0x7f0c063d;
    @IdRes
    public static final int rv_card_list = 0x7f0c063e;
    @IdRes
    public static final int rv_card_sort = 0x7f0c063f;
    @IdRes
    public static final int rv_category = 0x7f0c0640;
    @IdRes
    public static final int rv_cfg = 0x7f0c0641;
    @IdRes
    public static final int rv_config = 0x7f0c0642;
    @IdRes
    public static final int rv_data = 0x7f0c0643;
    @IdRes
    public static final int rv_date = 0x7f0c0644;
    @IdRes
    public static final int rv_device = 0x7f0c0645;
    @IdRes
    public static final int rv_device_ota = 0x7f0c0646;
    @IdRes
    public static final int rv_devices = 0x7f0c0647;
    @IdRes
    public static final int rv_face_list = 0x7f0c0648;
    @IdRes
    public static final int rv_family_member = 0x7f0c0649;
    @IdRes
    public static final int rv_fingerprint_list = 0x7f0c064a;
    @IdRes
    public static final int rv_icon = 0x7f0c064b;
    @IdRes
    public static final int rv_infrared_control = 0x7f0c064c;
    @IdRes
    public static final int rv_item = 0x7f0c064d;
    @IdRes
    public static final int rv_keyboard = 0x7f0c064e;
    @IdRes
    public static final int rv_lock_log_card_list = 0x7f0c064f;
    @IdRes
    public static final int rv_lock_temp_psd_list = 0x7f0c0650;
    @IdRes
    public static final int rv_menu = 0x7f0c0651;
    @IdRes
    public static final int rv_model = 0x7f0c0652;
    @IdRes
    public static final int rv_multi_choose_gallery = 0x7f0c0653;
    @IdRes
    public static final int rv_not_cfg = 0x7f0c0654;
    @IdRes
    public static final int rv_number = 0x7f0c0655;
    @IdRes
    public static final int rv_number_keyboard = 0x7f0c0656;
    @IdRes
    public static final int rv_package = 0x7f0c0657;
    @IdRes
    public static final int rv_password_list = 0x7f0c0658;
    @IdRes
    public static final int rv_product_type = 0x7f0c0659;
    @IdRes
    public static final int rv_product_type_line = 0x7f0c065a;
    @IdRes
    public static final int rv_record = 0x7f0c065b;
    @IdRes
    public static final int rv_relay_config = 0x7f0c065c;
    @IdRes
    public static final int rv_room_device = 0x7f0c065d;
    @IdRes
    public static final int rv_room_list = 0x7f0c065e;
    @IdRes
    public static final int rv_scene = 0x7f0c065f;
    @IdRes
    public static final int rv_scene_relation = 0x7f0c0660;
    @IdRes
    public static final int rv_search_book_list = 0x7f0c0661;
    @IdRes
    public static final int rv_select_card = 0x7f0c0662;
    @IdRes
    public static final int rv_select_icon = 0x7f0c0663;
    @IdRes
    public static final int rv_select_panel = 0x7f0c0664;
    @IdRes
    public static final int rv_show_device = 0x7f0c0665;
    @IdRes
    public static final int rv_sub_device = 0x7f0c0666;
    /**
     * rv_sub_device2 is a separate ID from rv_sub_device. The two values differ by one:
     * 0x7f0c0667 against 0x7f0c0666.
     */
    @IdRes
    public static final int rv_sub_device2 = 0x7f0c0667;
    @IdRes
    public static final int rv_tag = 0x7f0c0668;
    @IdRes
    public static final int rv_third = 0x7f0c0669;
    @IdRes
    public static final int rv_timer_oprate_popup_window = 0x7f0c066a;
    @IdRes
    public static final int rv_timer_repeat_popup_window = 0x7f0c066b;
    @IdRes
    public static final int rv_timing = 0x7f0c066c;
    @IdRes
    public static final int rv_toning = 0x7f0c066d;
    @IdRes
    public static final int rv_topbar = 0x7f0c066e;
    @IdRes
    public static final int rv_unoccupied_time = 0x7f0c066f;
    @IdRes
    public static final int rv_voice_list = 0x7f0c0670;
    @IdRes
    public static final int save_image_matrix = 0x7f0c0671;
    @IdRes
    public static final int save_non_transition_alpha = 0x7f0c0672;
    @IdRes
    public static final int save_scale_type = 0x7f0c0673;
    @IdRes
    public static final int sawtooth = 0x7f0c0674;
    @IdRes
    public static final int sb_audio_play_progress = 0x7f0c0675;
    @IdRes
    public static final int sb_audio_play_volume = 0x7f0c0676;
    @IdRes
    public static final int sb_color_panel = 0x7f0c0677;
    @IdRes
    public static final int sb_lcdt = 0x7f0c0678;
    @IdRes
    public static final int sb_lightness = 0x7f0c0679;
    @IdRes
    public static final int sb_lux_range = 0x7f0c067a;
    @IdRes
    public static final int sb_temp = 0x7f0c067b;
    @IdRes
    public static final int sb_temp_right = 0x7f0c067c;
    @IdRes
    public static final int sb_temperature = 0x7f0c067d;
    @IdRes
    public static final int scan_camera_code_iv_flash_light = 0x7f0c067e;
    @IdRes
    public static final int scene_hint = 0x7f0c067f;
    @IdRes
    public static final int schedule_event_month_days = 0x7f0c0680;
    @IdRes
    public static final int screen = 0x7f0c0681;
    @IdRes
    public static final int screen_disp_setting = 0x7f0c0682;
    @IdRes
    public static final int scroll = 0x7f0c0683;
    /**
     * scrollIndicatorDown (0x7f0c0684) and scrollIndicatorUp (0x7f0c0685) sit before
     * scrollView and scroll_tab. In character order, 'I' and 'V' (0x49 and 0x56) come before
     * '_' (0x5F), so the camel-case names precede the underscore names here as well.
     */
    @IdRes
    public static final int scrollIndicatorDown = 0x7f0c0684;
    @IdRes
    public static final int scrollIndicatorUp = 0x7f0c0685;
    /**
     * scrollView, scroll_view, scrollview and scrollable_page_tab_view / scrollablepagetabview
     * are separate pairs and groups. Each name has its own value, from 0x7f0c0686 up to
     * 0x7f0c068c.
     */
    @IdRes
    public static final int scrollView = 0x7f0c0686;
    @IdRes
    public static final int scroll_tab = 0x7f0c0687;
    @IdRes
    public static final int scroll_view = 0x7f0c0688;
    @IdRes
    public static final int scrollable = 0x7f0c0689;
    @IdRes
    public static final int scrollable_page_tab_view = 0x7f0c068a;
    @IdRes
    public static final int scrollablepagetabview = 0x7f0c068b;
    @IdRes
    public static final int scrollview = 0x7f0c068c;
    @IdRes
    public static final int sd_status = 0x7f0c068d;
    @IdRes
    public static final int sdcard_panel = 0x7f0c068e;
    @IdRes
    public static final int searchText = 0x7f0c068f;
    @IdRes
    public static final int search_badge = 0x7f0c0690;
    @IdRes
    public static final int search_bar = 0x7f0c0691;
    @IdRes
    public static final int search_button = 0x7f0c0692;
    @IdRes
    public static final int search_cancel = 0x7f0c0693;
    @IdRes
    public static final int search_close_btn = 0x7f0c0694;
    @IdRes
    public static final int search_do = 0x7f0c0695;
    @IdRes
    public static final int search_edit_frame = 0x7f0c0696;
    @IdRes
    public static final int search_go_btn = 0x7f0c0697;
    @IdRes
    public static final int search_header_layout = 0x7f0c0698;
    @IdRes
    public static final int search_mag_icon = 0x7f0c0699;
    @IdRes
    public static final int search_music_anim_playing = 0x7f0c069a;
    @IdRes
    public static final int search_music_item_line1 = 0x7f0c069b;
    @IdRes
    public static final int search_music_item_line2 = 0x7f0c069c;
    @IdRes
    public static final int search_plate = 0x7f0c069d;
    @IdRes
    public static final int search_src_text = 0x7f0c069e;
    @IdRes
    public static final int search_tab_item = 0x7f0c069f;
    @IdRes
    public static final int search_voice_btn = 0x7f0c06a0;
    @IdRes
    public static final int second = 0x7f0c06a1;
    @IdRes
    public static final int seek_bar = 0x7f0c06a2;
    @IdRes
    public static final int seek_bar_backup = 0x7f0c06a3;
    @IdRes
    public static final int select = 0x7f0c06a4;
    @IdRes
    public static final int select_dialog_listview = 0x7f0c06a5;
    @IdRes
    public static final int select_room = 0x7f0c06a6;
    /**
     * Last entry, at 0x7f0c06a7. The next free value after this block would be 0x7f0c06a8, but
     * nothing in this class uses it.
     */
    @IdRes
    public static final int select_view = 0x7f0c06a7;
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

  public static final class drawable {
    @DrawableRes
    public static final int doorbell_icon_lock_unlock = 0x7f090101;
    @DrawableRes
    public static final int doorbell_icon_photo = 0x7f090102;
    @DrawableRes
    public static final int doorbell_icon_rate_480 = 0x7f090103;
    @DrawableRes
    public static final int doorbell_icon_rate_720 = 0x7f090104;
    @DrawableRes
    public static final int doorbell_icon_record_off = 0x7f090105;
    @DrawableRes
    public static final int doorbell_icon_record_on = 0x7f090106;
    @DrawableRes
    public static final int doorbell_icon_sound_off = 0x7f090107;
    @DrawableRes
    public static final int doorbell_icon_sound_on = 0x7f090108;
    @DrawableRes
    public static final int doorbell_shape_bg_item_history = 0x7f090109;
    @DrawableRes
    public static final int doorbell_view_item_circle = 0x7f09010a;
    @DrawableRes
    public static final int dot = 0x7f09010b;
    @DrawableRes
    public static final int family_manage_bg = 0x7f09010c;
    @DrawableRes
    public static final int group_add_backaground = 0x7f09010d;
    @DrawableRes
    public static final int group_add_selection_divider = 0x7f09010e;
    @DrawableRes
    public static final int health_magicmirror_icon_fat_active = 0x7f09010f;
    @DrawableRes
    public static final int health_magicmirror_icon_fat_default = 0x7f090110;
    @DrawableRes
    public static final int health_magicmirror_icon_skeleton_active = 0x7f090111;
    @DrawableRes
    public static final int health_magicmirror_icon_skeleton_default = 0x7f090112;
    @DrawableRes
    public static final int health_magicmirror_icon_weight_active = 0x7f090113;
    @DrawableRes
    public static final int health_magicmirror_icon_weight_default = 0x7f090114;
    @DrawableRes
    public static final int home_btn_edit = 0x7f090115;
    @DrawableRes
    public static final int home_btn_scan = 0x7f090116;
    /**
     * The four card backgrounds are consecutive, 0x7f090117 to 0x7f09011a, so home_card_bg_0
     * plus an index of 0 to 3 currently gives the matching one. An index of 4 already lands on
     * home_card_bg_edit_0 at 0x7f09011b, so any such arithmetic needs the index bounded to 0
     * through 3.
     */
    @DrawableRes
    public static final int home_card_bg_0 = 0x7f090117;
    @DrawableRes
    public static final int home_card_bg_1 = 0x7f090118;
    @DrawableRes
    public static final int home_card_bg_2 = 0x7f090119;
    @DrawableRes
    public static final int home_card_bg_3 = 0x7f09011a;
    @DrawableRes
    public static final int home_card_bg_edit_0 = 0x7f09011b;
    @DrawableRes
    public static final int home_card_bg_edit_1 = 0x7f09011c;
    @DrawableRes
    public static final int home_card_bg_edit_2 = 0x7f09011d;
    @DrawableRes
    public static final int home_card_bg_edit_3 = 0x7f09011e;
    @DrawableRes
    public static final int home_card_group_bg = 0x7f09011f;
    @DrawableRes
    public static final int ic_ab_arrow_back = 0x7f090120;
    @DrawableRes
    public static final int ic_ab_arrow_down = 0x7f090121;
    @DrawableRes
    public static final int ic_ab_arrow_light_black = 0x7f090122;
    @DrawableRes
    public static final int ic_ab_arrow_right = 0x7f090123;
    @DrawableRes
    public static final int ic_ab_arrow_up = 0x7f090124;
    @DrawableRes
    public static final int ic_ab_back = 0x7f090125;
    @DrawableRes
    public static final int ic_ab_black_arrow_back = 0x7f090126;
    @DrawableRes
    public static final int ic_ab_delete_baner = 0x7f090127;
    @DrawableRes
    public static final int ic_ab_more = 0x7f090128;
    @DrawableRes
    public static final int ic_ab_selected = 0x7f090129;
    @DrawableRes
    public static final int ic_ac_double = 0x7f09012a;
    /**
     * Each action sheet position has a normal and a pressed form, and the pressed one follows
     * its normal one by exactly one: bottom is 0x7f09012b and 0x7f09012c. The positions sort
     * as bottom, middle, single, top, which is text order, not the order they take on screen.
     */
    @DrawableRes
    public static final int ic_actionsheet_bottom_normal = 0x7f09012b;
    @DrawableRes
    public static final int ic_actionsheet_bottom_pressed = 0x7f09012c;
    @DrawableRes
    public static final int ic_actionsheet_middle_normal = 0x7f09012d;
    @DrawableRes
    public static final int ic_actionsheet_middle_pressed = 0x7f09012e;
    @DrawableRes
    public static final int ic_actionsheet_single_normal = 0x7f09012f;
    @DrawableRes
    public static final int ic_actionsheet_single_pressed = 0x7f090130;
    @DrawableRes
    public static final int ic_actionsheet_top_normal = 0x7f090131;
    @DrawableRes
    public static final int ic_actionsheet_top_pressed = 0x7f090132;
    @DrawableRes
    public static final int ic_add = 0x7f090133;
    @DrawableRes
    public static final int ic_add_bed = 0x7f090134;
    @DrawableRes
    public static final int ic_add_device_cross_grey = 0x7f090135;
    @DrawableRes
    public static final int ic_add_device_empty = 0x7f090136;
    @DrawableRes
    public static final int ic_add_device_succeed = 0x7f090137;
    @DrawableRes
    public static final int ic_ai_door_lock_icon_off = 0x7f090138;
    @DrawableRes
    public static final int ic_ai_door_lock_icon_offline = 0x7f090139;
    @DrawableRes
    public static final int ic_ai_door_lock_icon_on = 0x7f09013a;
    @DrawableRes
    public static final int ic_ai_pad_rectangle_icon_off = 0x7f09013b;
    @DrawableRes
    public static final int ic_ai_pad_rectangle_icon_offline = 0x7f09013c;
    @DrawableRes
    public static final int ic_ai_pad_rectangle_icon_on = 0x7f09013d;
    @DrawableRes
    public static final int ic_ai_pad_square_icon_off = 0x7f09013e;
    @DrawableRes
    public static final int ic_ai_pad_square_icon_offline = 0x7f09013f;
    @DrawableRes
    public static final int ic_ai_pad_square_icon_on = 0x7f090140;
    @DrawableRes
    public static final int ic_air_add = 0x7f090141;
    @DrawableRes
    public static final int ic_air_circle = 0x7f090142;
    @DrawableRes
    public static final int ic_air_clean_offline = 0x7f090143;
    /**
     * Device icons in this stretch come in sets keyed by state (off, offline and on), most
     * also with a _big form. This set has six entries, 0x7f090144 to 0x7f090149. A caller that
     * picks a constant by state and size needs every member of a set to stay present.
     */
    @DrawableRes
    public static final int ic_air_cleaner_icon_off = 0x7f090144;
    @DrawableRes
    public static final int ic_air_cleaner_icon_off_big = 0x7f090145;
    @DrawableRes
    public static final int ic_air_cleaner_icon_offline = 0x7f090146;
    @DrawableRes
    public static final int ic_air_cleaner_icon_offline_big = 0x7f090147;
    @DrawableRes
    public static final int ic_air_cleaner_icon_on = 0x7f090148;
    @DrawableRes
    public static final int ic_air_cleaner_icon_on_big = 0x7f090149;
    /**
     * Digits sort ahead of the underscore, so ic_air_condition2 and ic_air_condition3 come
     * before ic_air_condition_icon. Their sets start at 0x7f09014a and 0x7f090150, and the
     * base set only at 0x7f090156.
     */
    @DrawableRes
    public static final int ic_air_condition2_icon_off = 0x7f09014a;
    @DrawableRes
    public static final int ic_air_condition2_icon_off_big = 0x7f09014b;
    @DrawableRes
    public static final int ic_air_condition2_icon_offline = 0x7f09014c;
    @DrawableRes
    public static final int ic_air_condition2_icon_offline_big = 0x7f09014d;
    @DrawableRes
    public static final int ic_air_condition2_icon_on = 0x7f09014e;
    @DrawableRes
    public static final int ic_air_condition2_icon_on_big = 0x7f09014f;
    @DrawableRes
    public static final int ic_air_condition3_icon_off = 0x7f090150;
    @DrawableRes
    public static final int ic_air_condition3_icon_off_big = 0x7f090151;
    @DrawableRes
    public static final int ic_air_condition3_icon_offline = 0x7f090152;
    @DrawableRes
    public static final int ic_air_condition3_icon_offline_big = 0x7f090153;
    @DrawableRes
    public static final int ic_air_condition3_icon_on = 0x7f090154;
    @DrawableRes
    public static final int ic_air_condition3_icon_on_big = 0x7f090155;
    @DrawableRes
    public static final int ic_air_condition_icon_off = 0x7f090156;
    @DrawableRes
    public static final int ic_air_condition_icon_off_big = 0x7f090157;
    @DrawableRes
    public static final int ic_air_condition_icon_offline = 0x7f090158;
    @DrawableRes
    public static final int ic_air_condition_icon_offline_big = 0x7f090159;
    @DrawableRes
    public static final int ic_air_condition_icon_on = 0x7f09015a;
    @DrawableRes
    public static final int ic_air_condition_icon_on_big = 0x7f09015b;
    @DrawableRes
    public static final int ic_air_conditioner_online_off = 0x7f09015c;
    @DrawableRes
    public static final int ic_air_conditioner_online_on = 0x7f09015d;
    @DrawableRes
    public static final int ic_air_minus = 0x7f09015e;
    @DrawableRes
    public static final int ic_air_quality_detector_icon_off = 0x7f09015f;
    @DrawableRes
    public static final int ic_air_quality_detector_icon_off_big = 0x7f090160;
    @DrawableRes
    public static final int ic_air_quality_detector_icon_offline = 0x7f090161;
    @DrawableRes
    public static final int ic_air_quality_detector_icon_offline_big = 0x7f090162;
    @DrawableRes
    public static final int ic_air_quality_detector_icon_on = 0x7f090163;
    @DrawableRes
    public static final int ic_air_quality_detector_icon_on_big = 0x7f090164;
    @DrawableRes
    public static final int ic_aircondition_mode_auto = 0x7f090165;
    @DrawableRes
    public static final int ic_aircondition_wind_normal_cold = 0x7f090166;
    @DrawableRes
    public static final int ic_all_device_manage_off = 0x7f090167;
    @DrawableRes
    public static final int ic_all_device_manage_on = 0x7f090168;
    @DrawableRes
    public static final int ic_all_device_music = 0x7f090169;
    @DrawableRes
    public static final int ic_anjianmianban = 0x7f09016a;
    @DrawableRes
    public static final int ic_arrow = 0x7f09016b;
    @DrawableRes
    public static final int ic_arrow_front = 0x7f09016c;
    @DrawableRes
    public static final int ic_arrow_front_pressed = 0x7f09016d;
    @DrawableRes
    public static final int ic_arrow_next = 0x7f09016e;
    @DrawableRes
    public static final int ic_arrow_next_pressed = 0x7f09016f;
    @DrawableRes
    public static final int ic_arrow_quit = 0x7f090170;
    @DrawableRes
    public static final int ic_atomized_glass_icon_off = 0x7f090171;
    @DrawableRes
    public static final int ic_atomized_glass_icon_offline = 0x7f090172;
    @DrawableRes
    public static final int ic_atomized_glass_icon_on = 0x7f090173;
    /**
     * The double underscore sorts ahead of every letter, so this is the first ic_audio_ entry,
     * at 0x7f090174. Renaming it moves it within the sorted order and shifts the values around
     * it.
     */
    @DrawableRes
    public static final int ic_audio__btn_back = 0x7f090174;
    @DrawableRes
    public static final int ic_audio_ablum_circle_bg = 0x7f090175;
    @DrawableRes
    public static final int ic_audio_ablum_circle_bg_small = 0x7f090176;
    @DrawableRes
    public static final int ic_audio_arrow = 0x7f090177;
    @DrawableRes
    public static final int ic_audio_arrow_down = 0x7f090178;
    @DrawableRes
    public static final int ic_audio_back = 0x7f090179;
    @DrawableRes
    public static final int ic_audio_bg_album = 0x7f09017a;
    @DrawableRes
    public static final int ic_audio_bg_shadow = 0x7f09017b;
    @DrawableRes
    public static final int ic_audio_btn_ac_aixin1 = 0x7f09017c;
    @DrawableRes
    public static final int ic_audio_btn_ac_play = 0x7f09017d;
    @DrawableRes
    public static final int ic_audio_btn_collect = 0x7f09017e;
    @DrawableRes
    public static final int ic_audio_btn_geshou = 0x7f09017f;
    @DrawableRes
    public static final int ic_audio_btn_next = 0x7f090180;
    @DrawableRes
    public static final int ic_audio_btn_next_normal = 0x7f090181;
    @DrawableRes
    public static final int ic_audio_btn_play = 0x7f090182;
    @DrawableRes
    public static final int ic_audio_btn_play_disable = 0x7f090183;
    @DrawableRes
    public static final int ic_audio_btn_play_normal = 0x7f090184;
    @DrawableRes
    public static final int ic_audio_btn_prev_s_normal = 0x7f090185;
    @DrawableRes
    public static final int ic_audio_btn_select = 0x7f090186;
    @DrawableRes
    public static final int ic_audio_card_next = 0x7f090187;
    @DrawableRes
    public static final int ic_audio_card_next_offline = 0x7f090188;
    @DrawableRes
    public static final int ic_audio_card_pause = 0x7f090189;
    @DrawableRes
    public static final int ic_audio_card_play_off = 0x7f09018a;
    @DrawableRes
    public static final int ic_audio_card_play_offline = 0x7f09018b;
    @DrawableRes
    public static final int ic_audio_card_prev = 0x7f09018c;
    @DrawableRes
    public static final int ic_audio_card_prev_offline = 0x7f09018d;
    @DrawableRes
    public static final int ic_audio_card_voicehigh = 0x7f09018e;
    @DrawableRes
    public static final int ic_audio_card_voicehigh_offline = 0x7f09018f;
    @DrawableRes
    public static final int ic_audio_card_voicelow = 0x7f090190;
    @DrawableRes
    public static final int ic_audio_card_voicelow_offline = 0x7f090191;
    @DrawableRes
    public static final int ic_audio_circle_album = 0x7f090192;
    @DrawableRes
    public static final int ic_audio_circle_gradient = 0x7f090193;
    @DrawableRes
    public static final int ic_audio_collection_circle = 0x7f090194;
    @DrawableRes
    public static final int ic_audio_delete_normal = 0x7f090195;
    @DrawableRes
    public static final int ic_audio_disc_black = 0x7f090196;
    @DrawableRes
    public static final int ic_audio_drag_bar_pause = 0x7f090197;
    @DrawableRes
    public static final int ic_audio_drag_bar_play = 0x7f090198;
    @DrawableRes
    public static final int ic_audio_entry = 0x7f090199;
    @DrawableRes
    public static final int ic_audio_favorite_music = 0x7f09019a;
    @DrawableRes
    public static final int ic_audio_favorite_normal = 0x7f09019b;
    @DrawableRes
    public static final int ic_audio_favorite_pressed = 0x7f09019c;
    @DrawableRes
    public static final int ic_audio_favorite_sort = 0x7f09019d;
    @DrawableRes
    public static final int ic_audio_first_page = 0x7f09019e;
    @DrawableRes
    public static final int ic_audio_first_page_back = 0x7f09019f;
    @DrawableRes
    public static final int ic_audio_home_img_wifi_2 = 0x7f0901a0;
    @DrawableRes
    public static final int ic_audio_list_more = 0x7f0901a1;
    @DrawableRes
    public static final int ic_audio_migu_logo = 0x7f0901a2;
    @DrawableRes
    public static final int ic_audio_multiple = 0x7f0901a3;
    @DrawableRes
    public static final int ic_audio_multiple07 = 0x7f0901a4;
    @DrawableRes
    public static final int ic_audio_music_back = 0x7f0901a5;
    @DrawableRes
    public static final int ic_audio_music_order_normal = 0x7f0901a6;
    @DrawableRes
    public static final int ic_audio_music_order_normal_poplist = 0x7f0901a7;
    @DrawableRes
    public static final int ic_audio_music_shuffle_normal = 0x7f0901a8;
    @DrawableRes
    public static final int ic_audio_music_shuffle_normal_poplist = 0x7f0901a9;
    @DrawableRes
    public static final int ic_audio_music_singleloop_normal = 0x7f0901aa;
    @DrawableRes
    public static final int ic_audio_music_singleloop_normal_poplist = 0x7f0901ab;
    @DrawableRes
    public static final int ic_audio_next_s_normal = 0x7f0901ac;
    @DrawableRes
    public static final int ic_audio_nomusic = 0x7f0901ad;
    @DrawableRes
    public static final int ic_audio_not_have_music = 0x7f0901ae;
    @DrawableRes
    public static final int ic_audio_not_have_music_no = 0x7f0901af;
    @DrawableRes
    public static final int ic_audio_online_bg = 0x7f0901b0;
    @DrawableRes
    public static final int ic_audio_onradio_tab_indicator = 0x7f0901b1;
    @DrawableRes
    public static final int ic_audio_onradio_tab_indicator_dot = 0x7f0901b2;
    @DrawableRes
    public static final int ic_audio_page_indicator = 0x7f0901b3;
    @DrawableRes
    public static final int ic_audio_page_indicator_focused = 0x7f0901b4;
    @DrawableRes
    public static final int ic_audio_pic_default_cd_s = 0x7f0901b5;
    @DrawableRes
    public static final int ic_audio_pic_default_singer_s = 0x7f0901b6;
    @DrawableRes
    public static final int ic_audio_play_all = 0x7f0901b7;
    @DrawableRes
    public static final int ic_audio_play_s_disable = 0x7f0901b8;
    @DrawableRes
    public static final int ic_audio_play_s_normal = 0x7f0901b9;
    @DrawableRes
    public static final int ic_audio_playdetail_searchartist = 0x7f0901ba;
    @DrawableRes
    public static final int ic_audio_playdetail_seek_thumb = 0x7f0901bb;
    @DrawableRes
    public static final int ic_audio_playdetail_seek_thumb_kongxin = 0x7f0901bc;
    @DrawableRes
    public static final int ic_audio_player_playlist = 0x7f0901bd;
    @DrawableRes
    public static final int ic_audio_player_playlist_press = 0x7f0901be;
    @DrawableRes
    public static final int ic_audio_prev_s_normal = 0x7f0901bf;
    @DrawableRes
    public static final int ic_audio_projecting_screen = 0x7f0901c0;
    @DrawableRes
    public static final int ic_audio_right_arrow = 0x7f0901c1;
    @DrawableRes
    public static final int ic_audio_search_normal = 0x7f0901c2;
    @DrawableRes
    public static final int ic_audio_search_pressed = 0x7f0901c3;
    @DrawableRes
    public static final int ic_audio_set = 0x7f0901c4;
    @DrawableRes
    public static final int ic_audio_volume_loud = 0x7f0901c5;
    @DrawableRes
    public static final int ic_audio_volume_loud2 = 0x7f0901c6;
    @DrawableRes
    public static final int ic_audio_xmly_default_banner = 0x7f0901c7;
    @DrawableRes
    public static final int ic_auto_add_device = 0x7f0901c8;
    @DrawableRes
    public static final int ic_auto_add_time = 0x7f0901c9;
    @DrawableRes
    public static final int ic_auto_item_big_arrow = 0x7f0901ca;
    @DrawableRes
    public static final int ic_avatar_gengduo = 0x7f0901cb;
    @DrawableRes
    public static final int ic_bar = 0x7f0901cc;
    @DrawableRes
    public static final int ic_batch_cfg_net = 0x7f0901cd;
    @DrawableRes
    public static final int ic_batch_cfg_net_offline = 0x7f0901ce;
    /**
     * Names sort as text, not as numbers, so ic_battery_100 at 0x7f0901d0 sits between
     * ic_battery_0 at 0x7f0901cf and ic_battery_20 at 0x7f0901d1. An id for a battery level
     * therefore cannot be computed from the level. For example, ic_battery_0 plus 20 divided
     * by 20 gives 0x7f0901d0, the id of ic_battery_100, not ic_battery_20. Each level must be
     * mapped to its own constant.
     */
    @DrawableRes
    public static final int ic_battery_0 = 0x7f0901cf;
    @DrawableRes
    public static final int ic_battery_100 = 0x7f0901d0;
    @DrawableRes
    public static final int ic_battery_20 = 0x7f0901d1;
    @DrawableRes
    public static final int ic_battery_40 = 0x7f0901d2;
    @DrawableRes
    public static final int ic_battery_60 = 0x7f0901d3;
    @DrawableRes
    public static final int ic_battery_80 = 0x7f0901d4;
    @DrawableRes
    public static final int ic_bg_dropdownmenu = 0x7f0901d5;
    @DrawableRes
    public static final int ic_big_scene_anim = 0x7f0901d6;
    @DrawableRes
    public static final int ic_bind_scene_been = 0x7f0901d7;
    @DrawableRes
    public static final int ic_blood_history = 0x7f0901d8;
    @DrawableRes
    public static final int ic_blood_pressure_icon_off = 0x7f0901d9;
    @DrawableRes
    public static final int ic_blood_pressure_icon_offline = 0x7f0901da;
    @DrawableRes
    public static final int ic_blood_pressure_icon_on = 0x7f0901db;
    @DrawableRes
    public static final int ic_body_fat = 0x7f0901dc;
    @DrawableRes
    public static final int ic_body_fat_scales_icon_off = 0x7f0901dd;
    @DrawableRes
    public static final int ic_body_fat_scales_icon_offline = 0x7f0901de;
    @DrawableRes
    public static final int ic_body_fat_scales_icon_on = 0x7f0901df;
    @DrawableRes
    public static final int ic_body_fat_scales_offline = 0x7f0901e0;
    @DrawableRes
    public static final int ic_body_fat_scales_online = 0x7f0901e1;
    @DrawableRes
    public static final int ic_body_pressure_down = 0x7f0901e2;
    @DrawableRes
    public static final int ic_body_pressure_up = 0x7f0901e3;
    @DrawableRes
    public static final int ic_btn_ac_lamp = 0x7f0901e4;
    @DrawableRes
    public static final int ic_btn_ac_mianban_guide = 0x7f0901e5;
    @DrawableRes
    public static final int ic_btn_ac_quanguan = 0x7f0901e6;
    @DrawableRes
    public static final int ic_btn_ac_quankai = 0x7f0901e7;
    @DrawableRes
    public static final int ic_btn_ac_wancheng = 0x7f0901e8;
    @DrawableRes
    public static final int ic_btn_ac_wushebei = 0x7f0901e9;
    @DrawableRes
    public static final int ic_btn_ac_xiayishou = 0x7f0901ea;
    @DrawableRes
    public static final int ic_btn_ac_zanting = 0x7f0901eb;
    /**
     * The clean button images mostly pair a normal form with a _large form, and the _large one
     * follows its partner by one: ic_btn_clean_bg_off is 0x7f0901ec and its _large form
     * 0x7f0901ed. ic_btn_clean_widget2 at 0x7f0901f6 has no _large partner in this table, so
     * code that chooses a size must handle that entry on its own.
     */
    @DrawableRes
    public static final int ic_btn_clean_bg_off = 0x7f0901ec;
    @DrawableRes
    public static final int ic_btn_clean_bg_off_large = 0x7f0901ed;
    @DrawableRes
    public static final int ic_btn_clean_bg_on = 0x7f0901ee;
    @DrawableRes
    public static final int ic_btn_clean_bg_on_large = 0x7f0901ef;
    @DrawableRes
    public static final int ic_btn_clean_progress = 0x7f0901f0;
    @DrawableRes
    public static final int ic_btn_clean_progress_large = 0x7f0901f1;
    @DrawableRes
    public static final int ic_btn_clean_widget0 = 0x7f0901f2;
    @DrawableRes
    public static final int ic_btn_clean_widget0_large = 0x7f0901f3;
    @DrawableRes
    public static final int ic_btn_clean_widget1 = 0x7f0901f4;
    @DrawableRes
    public static final int ic_btn_clean_widget1_large = 0x7f0901f5;
    @DrawableRes
    public static final int ic_btn_clean_widget2 = 0x7f0901f6;
    /**
     * The _offline forms of ic_btn_max and ic_btn_mix follow their base names by one,
     * 0x7f0901f7 to 0x7f0901f8 and 0x7f0901f9 to 0x7f0901fa. Because max sorts ahead of mix,
     * the two pairs interleave no further than that.
     */
    @DrawableRes
    public static final int ic_btn_max = 0x7f0901f7;
    @DrawableRes
    public static final int ic_btn_max_offline = 0x7f0901f8;
    @DrawableRes
    public static final int ic_btn_mix = 0x7f0901f9;
    @DrawableRes
    public static final int ic_btn_mix_offline = 0x7f0901fa;
    @DrawableRes
    public static final int ic_btn_music_order_normal = 0x7f0901fb;
    @DrawableRes
    public static final int ic_btn_one_clean = 0x7f0901fc;
    @DrawableRes
    public static final int ic_btn_one_cleaning = 0x7f0901fd;
    @DrawableRes
    public static final int ic_btn_setting = 0x7f0901fe;
    @DrawableRes
    public static final int ic_button_back_white = 0x7f0901ff;
    @DrawableRes
    public static final int ic_camera = 0x7f090200;
    @DrawableRes
    public static final int ic_camera_close_shot = 0x7f090201;
    @DrawableRes
    public static final int ic_camera_communicate_talk = 0x7f090202;
    @DrawableRes
    public static final int ic_camera_conversionlens = 0x7f090203;
    @DrawableRes
    public static final int ic_camera_edit_normal = 0x7f090204;
    @DrawableRes
    public static final int ic_camera_edit_pressed = 0x7f090205;
    @DrawableRes
    public static final int ic_camera_folder_hook = 0x7f090206;
    @DrawableRes
    public static final int ic_camera_fullscreen = 0x7f090207;
    /**
     * The camera device set has three states, off, offline and on, at 0x7f090208 to
     * 0x7f09020a, with no _big form, unlike the air cleaner and air condition sets above. A
     * caller choosing a large icon by state gets no constant for this device here.
     */
    @DrawableRes
    public static final int ic_camera_icon_off = 0x7f090208;
    @DrawableRes
    public static final int ic_camera_icon_offline = 0x7f090209;
    @DrawableRes
    public static final int ic_camera_icon_on = 0x7f09020a;
    @DrawableRes
    public static final int ic_camera_mute = 0x7f09020b;
    @DrawableRes
    public static final int ic_camera_not_mute = 0x7f09020c;
    @DrawableRes
    public static final int ic_camera_pause = 0x7f09020d;
    @DrawableRes
    public static final int ic_camera_pic_error = 0x7f09020e;
    @DrawableRes
    public static final int ic_camera_play = 0x7f09020f;
    @DrawableRes
    public static final int ic_camera_play_small = 0x7f090210;
    @DrawableRes
    public static final int ic_camera_screenshot = 0x7f090211;
    @DrawableRes
    public static final int ic_camera_setting = 0x7f090212;
    @DrawableRes
    public static final int ic_camera_talk = 0x7f090213;
    @DrawableRes
    public static final int ic_camera_talk_pressed = 0x7f090214;
    @DrawableRes
    public static final int ic_camera_triangle_more = 0x7f090215;

    @android.support.annotation.DrawableRes
    public static final int ic_camera_video = 2131296790;
    @android.support.annotation.DrawableRes
    public static final int ic_camera_videoing = 2131296791;
    @android.support.annotation.DrawableRes
    public static final int ic_card_bg_large_off = 2131296792;
    @android.support.annotation.DrawableRes
    public static final int ic_card_bg_large_on = 2131296793;
    @android.support.annotation.DrawableRes
    public static final int ic_card_bg_middle_off = 2131296794;
    @android.support.annotation.DrawableRes
    public static final int ic_card_bg_middle_on = 2131296795;
    @android.support.annotation.DrawableRes
    public static final int ic_card_camera_play = 2131296796;
    @android.support.annotation.DrawableRes
    public static final int ic_card_curtain_bar = 2131296797;
    @android.support.annotation.DrawableRes
    public static final int ic_card_curtain_bar_dis = 2131296798;
    @android.support.annotation.DrawableRes
    public static final int ic_card_detail = 2131296799;
    @android.support.annotation.DrawableRes
    public static final int ic_card_dev_perch = 2131296800;
    @android.support.annotation.DrawableRes
    public static final int ic_card_dev_perch_01 = 2131296801;
    @android.support.annotation.DrawableRes
    public static final int ic_card_dev_perch_02 = 2131296802;
    @android.support.annotation.DrawableRes
    public static final int ic_card_dev_perch_big = 2131296803;
    @android.support.annotation.DrawableRes
    public static final int ic_card_dev_perch_big_01 = 2131296804;
    @android.support.annotation.DrawableRes
    public static final int ic_card_dev_perch_big_02 = 2131296805;
    @android.support.annotation.DrawableRes
    public static final int ic_card_down = 2131296806;
    @android.support.annotation.DrawableRes
    public static final int ic_card_down_offline = 2131296807;
    @android.support.annotation.DrawableRes
    public static final int ic_card_hanger_light = 2131296808;
    @android.support.annotation.DrawableRes
    public static final int ic_card_left = 2131296809;
    @android.support.annotation.DrawableRes
    public static final int ic_card_left_offline = 2131296810;
    @android.support.annotation.DrawableRes
    public static final int ic_card_line_offline = 2131296811;
    @android.support.annotation.DrawableRes
    public static final int ic_card_line_on = 2131296812;
    @android.support.annotation.DrawableRes
    public static final int ic_card_mode_add = 2131296813;
    @android.support.annotation.DrawableRes
    public static final int ic_card_mode_add1 = 2131296814;
    @android.support.annotation.DrawableRes
    public static final int ic_card_mode_add_offline = 2131296815;
    @android.support.annotation.DrawableRes
    public static final int ic_card_mode_minus = 2131296816;
    @android.support.annotation.DrawableRes
    public static final int ic_card_mode_minus1 = 2131296817;
    @android.support.annotation.DrawableRes
    public static final int ic_card_mode_minus_offline = 2131296818;
    @android.support.annotation.DrawableRes
    public static final int ic_card_new = 2131296819;
    @android.support.annotation.DrawableRes
    public static final int ic_card_pause = 2131296820;
    @android.support.annotation.DrawableRes
    public static final int ic_card_pause_offline = 2131296821;
    @android.support.annotation.DrawableRes
    public static final int ic_card_right = 2131296822;
    @android.support.annotation.DrawableRes
    public static final int ic_card_right_offline = 2131296823;
    @android.support.annotation.DrawableRes
    public static final int ic_card_up = 2131296824;
    @android.support.annotation.DrawableRes
    public static final int ic_card_up_offline = 2131296825;
    @android.support.annotation.DrawableRes
    public static final int ic_category_normal_1 = 2131296826;
    @android.support.annotation.DrawableRes
    public static final int ic_category_normal_22 = 2131296827;
    @android.support.annotation.DrawableRes
    public static final int ic_center_aircondition_icon_off = 2131296828;
    @android.support.annotation.DrawableRes
    public static final int ic_center_aircondition_icon_offline = 2131296829;
    @android.support.annotation.DrawableRes
    public static final int ic_center_aircondition_icon_on = 2131296830;
    @android.support.annotation.DrawableRes
    public static final int ic_cgq_img_circle03_online = 2131296831;
    @android.support.annotation.DrawableRes
    public static final int ic_change = 2131296832;
    @android.support.annotation.DrawableRes
    public static final int ic_checkbox_blue = 2131296833;
    @android.support.annotation.DrawableRes
    public static final int ic_chongxi = 2131296834;
    @android.support.annotation.DrawableRes
    public static final int ic_choose_pre = 2131296835;
    @android.support.annotation.DrawableRes
    public static final int ic_chuangjianshoudong = 2131296836;
    @android.support.annotation.DrawableRes
    public static final int ic_chuangjianziudong = 2131296837;
    @android.support.annotation.DrawableRes
    public static final int ic_cleaner_charge = 2131296838;
    @android.support.annotation.DrawableRes
    public static final int ic_cleaner_charge_0 = 2131296839;
    @android.support.annotation.DrawableRes
    public static final int ic_cleaner_charge_1 = 2131296840;
    @android.support.annotation.DrawableRes
    public static final int ic_cleaner_charge_2 = 2131296841;
    @android.support.annotation.DrawableRes
    public static final int ic_cleaner_charge_3 = 2131296842;
    @android.support.annotation.DrawableRes
    public static final int ic_cleaner_charge_4 = 2131296843;
    @android.support.annotation.DrawableRes
    public static final int ic_cleaner_charge_5 = 2131296844;
    @android.support.annotation.DrawableRes
    public static final int ic_cleaner_clean = 2131296845;
    @android.support.annotation.DrawableRes
    public static final int ic_cleaner_off01 = 2131296846;
    @android.support.annotation.DrawableRes
    public static final int ic_cleaner_off02 = 2131296847;
    @android.support.annotation.DrawableRes
    public static final int ic_cleaner_on01 = 2131296848;
    @android.support.annotation.DrawableRes
    public static final int ic_cleaner_on02 = 2131296849;
    @android.support.annotation.DrawableRes
    public static final int ic_cleaner_robot_icon_offline = 2131296850;
    @android.support.annotation.DrawableRes
    public static final int ic_cleaner_robot_icon_online = 2131296851;
    @android.support.annotation.DrawableRes
    public static final int ic_close = 2131296852;
    @android.support.annotation.DrawableRes
    public static final int ic_close_curtains = 2131296853;
    @android.support.annotation.DrawableRes
    public static final int ic_close_curtains2 = 2131296854;
    @android.support.annotation.DrawableRes
    public static final int ic_close_curtains2_offline = 2131296855;
    @android.support.annotation.DrawableRes
    public static final int ic_close_curtains_offline = 2131296856;
    @android.support.annotation.DrawableRes
    public static final int ic_close_window_pusher = 2131296857;
    @android.support.annotation.DrawableRes
    public static final int ic_close_window_pusher_offline = 2131296858;
    @android.support.annotation.DrawableRes
    public static final int ic_clothes_down = 2131296859;
    @android.support.annotation.DrawableRes
    public static final int ic_clothes_drop = 2131296860;
    @android.support.annotation.DrawableRes
    public static final int ic_clothes_drop_pressed = 2131296861;
    @android.support.annotation.DrawableRes
    public static final int ic_clothes_hot_air = 2131296862;
    @android.support.annotation.DrawableRes
    public static final int ic_clothes_light = 2131296863;
    @android.support.annotation.DrawableRes
    public static final int ic_clothes_light_decline = 2131296864;
    @android.support.annotation.DrawableRes
    public static final int ic_clothes_pause = 2131296865;
    @android.support.annotation.DrawableRes
    public static final int ic_clothes_pause_pressed = 2131296866;
    @android.support.annotation.DrawableRes
    public static final int ic_clothes_rise = 2131296867;
    @android.support.annotation.DrawableRes
    public static final int ic_clothes_sterilize = 2131296868;
    @android.support.annotation.DrawableRes
    public static final int ic_clothes_temperature = 2131296869;
    @android.support.annotation.DrawableRes
    public static final int ic_clothes_up = 2131296870;
    @android.support.annotation.DrawableRes
    public static final int ic_clothes_up_pressed = 2131296871;
    @android.support.annotation.DrawableRes
    public static final int ic_collapse_new = 2131296872;
    @android.support.annotation.DrawableRes
    public static final int ic_color_pickter_bg = 2131296873;
    @android.support.annotation.DrawableRes
    public static final int ic_color_pickter_off = 2131296874;
    @android.support.annotation.DrawableRes
    public static final int ic_color_temp_card_offline = 2131296875;
    @android.support.annotation.DrawableRes
    public static final int ic_color_temp_card_on = 2131296876;
    @android.support.annotation.DrawableRes
    public static final int ic_colortemperature = 2131296877;
    @android.support.annotation.DrawableRes
    public static final int ic_common_back = 2131296878;
    @android.support.annotation.DrawableRes
    public static final int ic_controller_icon_off = 2131296879;
    @android.support.annotation.DrawableRes
    public static final int ic_controller_icon_offline = 2131296880;
    @android.support.annotation.DrawableRes
    public static final int ic_controller_icon_on = 2131296881;
    @android.support.annotation.DrawableRes
    public static final int ic_create_family_location = 2131296882;
    @android.support.annotation.DrawableRes
    public static final int ic_create_join_family = 2131296883;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain1_icon_close = 2131296884;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain1_icon_close_big = 2131296885;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain1_icon_middle = 2131296886;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain1_icon_middle_big = 2131296887;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain1_icon_offline = 2131296888;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain1_icon_offline_big = 2131296889;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain1_icon_open = 2131296890;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain1_icon_open_big = 2131296891;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain2_icon_close_close = 2131296892;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain2_icon_close_close_big = 2131296893;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain2_icon_close_middle = 2131296894;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain2_icon_close_middle_big = 2131296895;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain2_icon_close_open = 2131296896;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain2_icon_close_open_big = 2131296897;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain2_icon_middle_close = 2131296898;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain2_icon_middle_close_big = 2131296899;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain2_icon_middle_middle = 2131296900;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain2_icon_middle_middle_big = 2131296901;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain2_icon_middle_open = 2131296902;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain2_icon_middle_open_big = 2131296903;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain2_icon_offline = 2131296904;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain2_icon_offline_big = 2131296905;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain2_icon_open_close = 2131296906;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain2_icon_open_close_big = 2131296907;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain2_icon_open_middle = 2131296908;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain2_icon_open_middle_big = 2131296909;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain2_icon_open_open = 2131296910;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain2_icon_open_open_big = 2131296911;
    @android.support.annotation.DrawableRes
    public static final int ic_curtain_handle = 2131296912;
    @android.support.annotation.DrawableRes
    public static final int ic_custom_set = 2131296913;
    @android.support.annotation.DrawableRes
    public static final int ic_custom_set2 = 2131296914;
    @android.support.annotation.DrawableRes
    public static final int ic_default_icon = 2131296915;
    @android.support.annotation.DrawableRes
    public static final int ic_default_img = 2131296916;
    @android.support.annotation.DrawableRes
    public static final int ic_default_light_icon_off = 2131296917;
    @android.support.annotation.DrawableRes
    public static final int ic_default_light_icon_off_big = 2131296918;
    @android.support.annotation.DrawableRes
    public static final int ic_default_light_icon_offline = 2131296919;
    @android.support.annotation.DrawableRes
    public static final int ic_default_light_icon_offline_big = 2131296920;
    @android.support.annotation.DrawableRes
    public static final int ic_default_light_icon_on = 2131296921;
    @android.support.annotation.DrawableRes
    public static final int ic_default_light_icon_on_big = 2131296922;
    @android.support.annotation.DrawableRes
    public static final int ic_default_user_l = 2131296923;
    @android.support.annotation.DrawableRes
    public static final int ic_delete_red = 2131296924;
    @android.support.annotation.DrawableRes
    public static final int ic_delete_red_high = 2131296925;
    @android.support.annotation.DrawableRes
    public static final int ic_device_normal = 2131296926;
    @android.support.annotation.DrawableRes
    public static final int ic_device_search = 2131296927;
    @android.support.annotation.DrawableRes
    public static final int ic_device_selected = 2131296928;
    @android.support.annotation.DrawableRes
    public static final int ic_door_contact_icon_off = 2131296929;
    @android.support.annotation.DrawableRes
    public static final int ic_door_contact_icon_offline = 2131296930;
    @android.support.annotation.DrawableRes
    public static final int ic_door_contact_icon_on = 2131296931;
    @android.support.annotation.DrawableRes
    public static final int ic_doorbell_icon_off = 2131296932;
    @android.support.annotation.DrawableRes
    public static final int ic_doorbell_icon_offline = 2131296933;
    @android.support.annotation.DrawableRes
    public static final int ic_doorbell_icon_on = 2131296934;
    @android.support.annotation.DrawableRes
    public static final int ic_doorbell_icon_online = 2131296935;
    @android.support.annotation.DrawableRes
    public static final int ic_down = 2131296936;
    @android.support.annotation.DrawableRes
    public static final int ic_down_bold = 2131296937;
    @android.support.annotation.DrawableRes
    public static final int ic_down_light_icon_off = 2131296938;
    @android.support.annotation.DrawableRes
    public static final int ic_down_light_icon_off_big = 2131296939;
    @android.support.annotation.DrawableRes
    public static final int ic_down_light_icon_offline = 2131296940;
    @android.support.annotation.DrawableRes
    public static final int ic_down_light_icon_offline_big = 2131296941;
    @android.support.annotation.DrawableRes
    public static final int ic_down_light_icon_on = 2131296942;
    @android.support.annotation.DrawableRes
    public static final int ic_down_light_icon_on_big = 2131296943;
    @android.support.annotation.DrawableRes
    public static final int ic_drop_light_icon_off = 2131296944;
    @android.support.annotation.DrawableRes
    public static final int ic_drop_light_icon_offline = 2131296945;
    @android.support.annotation.DrawableRes
    public static final int ic_drop_light_icon_on = 2131296946;
    @android.support.annotation.DrawableRes
    public static final int ic_drop_light_icon_on01 = 2131296947;
    @android.support.annotation.DrawableRes
    public static final int ic_eliminate_icon = 2131296948;
    @android.support.annotation.DrawableRes
    public static final int ic_emergency_button_icon_off = 2131296949;
    @android.support.annotation.DrawableRes
    public static final int ic_emergency_button_icon_offline = 2131296950;
    @android.support.annotation.DrawableRes
    public static final int ic_emergency_button_icon_on = 2131296951;
    @android.support.annotation.DrawableRes
    public static final int ic_env_optimize = 2131296952;
    @android.support.annotation.DrawableRes
    public static final int ic_environment_empty = 2131296953;
    @android.support.annotation.DrawableRes
    public static final int ic_eye_close_blue = 2131296954;
    @android.support.annotation.DrawableRes
    public static final int ic_eye_open = 2131296955;
    @android.support.annotation.DrawableRes
    public static final int ic_family_default_user = 2131296956;
    @android.support.annotation.DrawableRes
    public static final int ic_family_environ_bright_high = 2131296957;
    @android.support.annotation.DrawableRes
    public static final int ic_family_environ_bright_low = 2131296958;
    @android.support.annotation.DrawableRes
    public static final int ic_family_environ_bright_middle = 2131296959;
    @android.support.annotation.DrawableRes
    public static final int ic_family_environ_cho_high = 2131296960;
    @android.support.annotation.DrawableRes
    public static final int ic_family_environ_cho_low = 2131296961;
    @android.support.annotation.DrawableRes
    public static final int ic_family_environ_cho_middle = 2131296962;
    @android.support.annotation.DrawableRes
    public static final int ic_family_environ_co_high = 2131296963;
    @android.support.annotation.DrawableRes
    public static final int ic_family_environ_co_low = 2131296964;
    @android.support.annotation.DrawableRes
    public static final int ic_family_environ_co_middle = 2131296965;
    @android.support.annotation.DrawableRes
    public static final int ic_family_environ_hum_high = 2131296966;
    @android.support.annotation.DrawableRes
    public static final int ic_family_environ_hum_low = 2131296967;
    @android.support.annotation.DrawableRes
    public static final int ic_family_environ_hum_middle = 2131296968;
    @android.support.annotation.DrawableRes
    public static final int ic_family_environ_pm_high = 2131296969;
    @android.support.annotation.DrawableRes
    public static final int ic_family_environ_pm_low = 2131296970;
    @android.support.annotation.DrawableRes
    public static final int ic_family_environ_pm_middle = 2131296971;
    @android.support.annotation.DrawableRes
    public static final int ic_family_environ_temp_high = 2131296972;
    @android.support.annotation.DrawableRes
    public static final int ic_family_environ_temp_low = 2131296973;
    @android.support.annotation.DrawableRes
    public static final int ic_family_environ_temp_middle = 2131296974;
    @android.support.annotation.DrawableRes
    public static final int ic_family_environment_infomation = 2131296975;
    @android.support.annotation.DrawableRes
    public static final int ic_family_environment_information = 2131296976;
    @android.support.annotation.DrawableRes
    public static final int ic_family_environment_more = 2131296977;
    @android.support.annotation.DrawableRes
    public static final int ic_family_environment_no_data = 2131296978;
    @android.support.annotation.DrawableRes
    public static final int ic_family_manage_no_family = 2131296979;
    @android.support.annotation.DrawableRes
    public static final int ic_family_manage_right = 2131296980;
    @android.support.annotation.DrawableRes
    public static final int ic_family_member_holder = 2131296981;
    @android.support.annotation.DrawableRes
    public static final int ic_family_safety_set = 2131296982;
    @android.support.annotation.DrawableRes
    public static final int ic_family_transfer_none = 2131296983;
    @android.support.annotation.DrawableRes
    public static final int ic_fan_icon_off = 2131296984;
    @android.support.annotation.DrawableRes
    public static final int ic_fan_icon_offline = 2131296985;
    @android.support.annotation.DrawableRes
    public static final int ic_fan_icon_on = 2131296986;
    @android.support.annotation.DrawableRes
    public static final int ic_favorite_normal = 2131296987;
    @android.support.annotation.DrawableRes
    public static final int ic_favorite_pressed = 2131296988;
    @android.support.annotation.DrawableRes
    public static final int ic_flashlight = 2131296989;
    @android.support.annotation.DrawableRes
    public static final int ic_gas_leak_icon_off = 2131296990;
    @android.support.annotation.DrawableRes
    public static final int ic_gas_leak_icon_offline = 2131296991;
    @android.support.annotation.DrawableRes
    public static final int ic_gas_leak_icon_on = 2131296992;
    @android.support.annotation.DrawableRes
    public static final int ic_go_know = 2131296993;
    @android.support.annotation.DrawableRes
    public static final int ic_gold_refresh = 2131296994;
    @android.support.annotation.DrawableRes
    public static final int ic_golden_add = 2131296995;
    @android.support.annotation.DrawableRes
    public static final int ic_gray_more = 2131296996;
    @android.support.annotation.DrawableRes
    public static final int ic_guocheng = 2131296997;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_add_device_fail_warn = 2131296998;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_add_device_failed = 2131296999;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_add_device_header_text_left_icon_selected = 2131297000;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_add_device_header_text_left_icon_unselected = 2131297001;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_add_device_succeed = 2131297002;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_add_room_cross = 2131297003;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_btn_ac_add = 2131297004;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_btn_ac_music_back = 2131297005;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_card_homepage_off = 2131297006;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_disconnection = 2131297007;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_emptydata = 2131297008;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_icn_defaultdevice_l = 2131297009;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_icn_fail = 2131297010;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_icn_flashlight_black = 2131297011;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_icn_flashlight_blue_on = 2131297012;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_into_enable = 2131297013;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_kt_btn_setting = 2131297014;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_list_more_icon = 2131297015;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_log_btn_close = 2131297016;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_log_btn_open = 2131297017;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_music_playing_1 = 2131297018;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_music_playing_2 = 2131297019;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_music_playing_3 = 2131297020;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_music_playing_4 = 2131297021;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_music_playing_5 = 2131297022;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_music_playing_6 = 2131297023;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_music_playing_7 = 2131297024;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_music_playing_8 = 2131297025;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_notice_white = 2131297026;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_radio_default = 2131297027;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_radio_disable = 2131297028;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_radio_selected = 2131297029;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_saoma_line = 2131297030;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_secret_biyan = 2131297031;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_secret_zhengyan = 2131297032;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_tv_arrow_lixian = 2131297033;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_tv_icn_tips_nowifi = 2131297034;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_tv_lixian = 2131297035;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_waterheater_default = 2131297036;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_waterheater_selecter = 2131297037;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_home_wifi = 2131297038;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_rank_category_tab = 2131297039;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_recom_category_tab = 2131297040;
    @android.support.annotation.DrawableRes
    public static final int ic_hd_songs_category_tab = 2131297041;
    @android.support.annotation.DrawableRes
    public static final int ic_head_portrait_defect = 2131297042;
    @android.support.annotation.DrawableRes
    public static final int ic_health_btn_xinlv = 2131297043;
    @android.support.annotation.DrawableRes
    public static final int ic_health_btn_xinlv2 = 2131297044;
    @android.support.annotation.DrawableRes
    public static final int ic_health_btn_xuya = 2131297045;
    @android.support.annotation.DrawableRes
    public static final int ic_health_btn_xuya2 = 2131297046;
    @android.support.annotation.DrawableRes
    public static final int ic_healthy_report = 2131297047;
    @android.support.annotation.DrawableRes
    public static final int ic_heater_bg = 2131297048;
    @android.support.annotation.DrawableRes
    public static final int ic_heating_icon_off = 2131297049;
    @android.support.annotation.DrawableRes
    public static final int ic_heating_icon_off_big = 2131297050;
    @android.support.annotation.DrawableRes
    public static final int ic_heating_icon_offline = 2131297051;
    @android.support.annotation.DrawableRes
    public static final int ic_heating_icon_offline_big = 2131297052;
    @android.support.annotation.DrawableRes
    public static final int ic_heating_icon_on = 2131297053;
    @android.support.annotation.DrawableRes
    public static final int ic_heating_icon_on_big = 2131297054;
    @android.support.annotation.DrawableRes
    public static final int ic_home_card_add = 2131297055;
    @android.support.annotation.DrawableRes
    public static final int ic_home_card_alloffline02 = 2131297056;
    @android.support.annotation.DrawableRes
    public static final int ic_home_card_delete = 2131297057;
    @android.support.annotation.DrawableRes
    public static final int ic_home_card_offline = 2131297058;
    @android.support.annotation.DrawableRes
    public static final int ic_home_card_offline_02 = 2131297059;
    @android.support.annotation.DrawableRes
    public static final int ic_home_edit_empty = 2131297060;
    @android.support.annotation.DrawableRes
    public static final int ic_home_env_bg = 2131297061;
    @android.support.annotation.DrawableRes
    public static final int ic_home_env_bright = 2131297062;
    @android.support.annotation.DrawableRes
    public static final int ic_home_env_green = 2131297063;
    @android.support.annotation.DrawableRes
    public static final int ic_home_env_hum = 2131297064;
    @android.support.annotation.DrawableRes
    public static final int ic_home_env_pm = 2131297065;
    @android.support.annotation.DrawableRes
    public static final int ic_home_env_progress = 2131297066;
    @android.support.annotation.DrawableRes
    public static final int ic_home_env_temp = 2131297067;
    @android.support.annotation.DrawableRes
    public static final int ic_home_environ_bg = 2131297068;
    @android.support.annotation.DrawableRes
    public static final int ic_home_environ_bg_blur = 2131297069;

    @DrawableRes public static final int ic_temperature_sensor_icon_offline_big=0x7f09055d;
    /**
     * Fields are in name order, and each ID is the previous one plus one, so the entry index
     * tracks alphabetical position. Under that assignment, inserting, renaming or removing a
     * drawable shifts the ID of every name after it. A single value here cannot be changed
     * without the rest of the table agreeing.
     */
    @DrawableRes public static final int ic_temperature_sensor_icon_on=0x7f09055e;
    @DrawableRes public static final int ic_temperature_sensor_icon_on_big=0x7f09055f;
    @DrawableRes public static final int ic_third_party_platform=0x7f090560;
    @DrawableRes public static final int ic_toilet_icon_off=0x7f090561;
    @DrawableRes public static final int ic_toilet_icon_offline=0x7f090562;
    @DrawableRes public static final int ic_toilet_icon_on=0x7f090563;
    @DrawableRes public static final int ic_top_light_icon_off=0x7f090564;
    @DrawableRes public static final int ic_top_light_icon_offline=0x7f090565;
    @DrawableRes public static final int ic_top_light_icon_on=0x7f090566;
    @DrawableRes public static final int ic_topbar_back=0x7f090567;
    @DrawableRes public static final int ic_topbar_back_normal=0x7f090568;
    @DrawableRes public static final int ic_topbar_back_pressed=0x7f090569;
    @DrawableRes public static final int ic_topbar_back_white=0x7f09056a;
    @DrawableRes public static final int ic_topbar_back_white_normal=0x7f09056b;
    @DrawableRes public static final int ic_topbar_back_white_pressed=0x7f09056c;
    @DrawableRes public static final int ic_topbar_camera_white_normal=0x7f09056d;
    @DrawableRes public static final int ic_topbar_camera_white_pressed=0x7f09056e;
    @DrawableRes public static final int ic_topbar_delete_normal=0x7f09056f;
    @DrawableRes public static final int ic_topbar_delete_pressed=0x7f090570;
    @DrawableRes public static final int ic_tuichuangqi2_icon_close=0x7f090571;
    @DrawableRes public static final int ic_tuichuangqi2_icon_close_big=0x7f090572;
    @DrawableRes public static final int ic_tuichuangqi2_icon_offline=0x7f090573;
    @DrawableRes public static final int ic_tuichuangqi2_icon_offline_big=0x7f090574;
    @DrawableRes public static final int ic_tuichuangqi2_icon_open=0x7f090575;
    @DrawableRes public static final int ic_tuichuangqi2_icon_open_big=0x7f090576;
    @DrawableRes public static final int ic_tuichuangqi3_icon_close=0x7f090577;
    @DrawableRes public static final int ic_tuichuangqi3_icon_close_big=0x7f090578;
    @DrawableRes public static final int ic_tuichuangqi3_icon_offline=0x7f090579;
    @DrawableRes public static final int ic_tuichuangqi3_icon_offline_big=0x7f09057a;
    @DrawableRes public static final int ic_tuichuangqi3_icon_open=0x7f09057b;
    @DrawableRes public static final int ic_tuichuangqi3_icon_open_big=0x7f09057c;
    @DrawableRes public static final int ic_tuichuangqi_close=0x7f09057d;
    @DrawableRes public static final int ic_tuichuangqi_icon_off=0x7f09057e;
    @DrawableRes public static final int ic_tuichuangqi_icon_off_big=0x7f09057f;
    @DrawableRes public static final int ic_tuichuangqi_icon_offline_big=0x7f090580;
    @DrawableRes public static final int ic_tuichuangqi_icon_on=0x7f090581;
    @DrawableRes public static final int ic_tuichuangqi_icon_on_big=0x7f090582;
    @DrawableRes public static final int ic_tuichuangqi_open=0x7f090583;
    @DrawableRes public static final int ic_tuichuangqi_pause=0x7f090584;
    @DrawableRes public static final int ic_turn_off_lights=0x7f090585;
    @DrawableRes public static final int ic_turn_on_light=0x7f090586;
    @DrawableRes public static final int ic_tv_box_icon_on=0x7f090587;
    @DrawableRes public static final int ic_tv_btn_back=0x7f090588;
    @DrawableRes public static final int ic_tv_btn_back_bg=0x7f090589;
    @DrawableRes public static final int ic_tv_btn_back_pressed=0x7f09058a;
    @DrawableRes public static final int ic_tv_btn_bg=0x7f09058b;
    @DrawableRes public static final int ic_tv_btn_bg_circle=0x7f09058c;
    @DrawableRes public static final int ic_tv_btn_digital_bg=0x7f09058d;
    @DrawableRes public static final int ic_tv_btn_down=0x7f09058e;
    @DrawableRes public static final int ic_tv_btn_down_pressed=0x7f09058f;
    @DrawableRes public static final int ic_tv_btn_front=0x7f090590;
    @DrawableRes public static final int ic_tv_btn_front_pressed=0x7f090591;
    @DrawableRes public static final int ic_tv_btn_has_voice=0x7f090592;
    @DrawableRes public static final int ic_tv_btn_home=0x7f090593;
    @DrawableRes public static final int ic_tv_btn_home_pressed=0x7f090594;
    @DrawableRes public static final int ic_tv_btn_menu=0x7f090595;
    @DrawableRes public static final int ic_tv_btn_menu_pressed=0x7f090596;
    @DrawableRes public static final int ic_tv_btn_next=0x7f090597;
    @DrawableRes public static final int ic_tv_btn_next_pressed=0x7f090598;
    @DrawableRes public static final int ic_tv_btn_no_voice=0x7f090599;
    @DrawableRes public static final int ic_tv_btn_pause=0x7f09059a;
    @DrawableRes public static final int ic_tv_btn_pause_pressed=0x7f09059b;
    @DrawableRes public static final int ic_tv_btn_play=0x7f09059c;
    @DrawableRes public static final int ic_tv_btn_play_pressed=0x7f09059d;
    @DrawableRes public static final int ic_tv_btn_querenjian=0x7f09059e;
    @DrawableRes public static final int ic_tv_btn_querenjian_pressed=0x7f09059f;
    @DrawableRes public static final int ic_tv_btn_setting=0x7f0905a0;
    @DrawableRes public static final int ic_tv_btn_setting_pressed=0x7f0905a1;
    @DrawableRes public static final int ic_tv_btn_shuzijian=0x7f0905a2;
    @DrawableRes public static final int ic_tv_btn_shuzijian_pressed=0x7f0905a3;
    @DrawableRes public static final int ic_tv_btn_slider=0x7f0905a4;
    @DrawableRes public static final int ic_tv_btn_switch=0x7f0905a5;
    @DrawableRes public static final int ic_tv_btn_switch_pressed=0x7f0905a6;
    @DrawableRes public static final int ic_tv_btn_switch_tv=0x7f0905a7;
    @DrawableRes public static final int ic_tv_btn_touping=0x7f0905a8;
    @DrawableRes public static final int ic_tv_btn_up=0x7f0905a9;
    @DrawableRes public static final int ic_tv_btn_up_pressed=0x7f0905aa;
    @DrawableRes public static final int ic_tv_btn_voice_bg=0x7f0905ab;
    @DrawableRes public static final int ic_tv_btn_voicehigh=0x7f0905ac;
    @DrawableRes public static final int ic_tv_btn_voicehigh_pressed=0x7f0905ad;
    @DrawableRes public static final int ic_tv_btn_voicelow=0x7f0905ae;
    @DrawableRes public static final int ic_tv_btn_voicelow_pressed=0x7f0905af;
    @DrawableRes public static final int ic_tv_btn_xinhaoyuan=0x7f0905b0;
    @DrawableRes public static final int ic_tv_btn_xinhaoyuan_pressed=0x7f0905b1;
    @DrawableRes public static final int ic_tv_control=0x7f0905b2;
    @DrawableRes public static final int ic_tv_icon=0x7f0905b3;
    @DrawableRes public static final int ic_tv_icon_off=0x7f0905b4;
    @DrawableRes public static final int ic_tv_icon_offline=0x7f0905b5;
    @DrawableRes public static final int ic_tv_icon_on=0x7f0905b6;
    @DrawableRes public static final int ic_tv_set=0x7f0905b7;
    @DrawableRes public static final int ic_up=0x7f0905b8;
    @DrawableRes public static final int ic_visual_doorbell_answer=0x7f0905b9;
    @DrawableRes public static final int ic_visual_doorbell_answer_down=0x7f0905ba;
    @DrawableRes public static final int ic_visual_doorbell_hang_up=0x7f0905bb;
    @DrawableRes public static final int ic_visual_doorbell_hang_up_down=0x7f0905bc;
    @DrawableRes public static final int ic_voc_add=0x7f0905bd;
    @DrawableRes public static final int ic_voc_add_pressed=0x7f0905be;
    @DrawableRes public static final int ic_voc_bg_shurumima=0x7f0905bf;
    @DrawableRes public static final int ic_voc_bg_xuxian=0x7f0905c0;
    @DrawableRes public static final int ic_voc_copy=0x7f0905c1;
    @DrawableRes public static final int ic_voc_delete=0x7f0905c2;
    @DrawableRes public static final int ic_voc_face=0x7f0905c3;
    @DrawableRes public static final int ic_voc_invisible=0x7f0905c4;
    @DrawableRes public static final int ic_voc_jiechi=0x7f0905c5;
    @DrawableRes public static final int ic_voc_mima=0x7f0905c6;
    @DrawableRes public static final int ic_voc_nfc=0x7f0905c7;
    @DrawableRes public static final int ic_voc_rename=0x7f0905c8;
    @DrawableRes public static final int ic_voc_suijishengcheng=0x7f0905c9;
    @DrawableRes public static final int ic_voc_user=0x7f0905ca;
    @DrawableRes public static final int ic_voc_visible=0x7f0905cb;
    @DrawableRes public static final int ic_voc_zhiwen=0x7f0905cc;
    @DrawableRes public static final int ic_voice_add_s=0x7f0905cd;
    @DrawableRes public static final int ic_voice_icon=0x7f0905ce;
    @DrawableRes public static final int ic_wall_light_icon_off=0x7f0905cf;
    @DrawableRes public static final int ic_wall_light_icon_offline=0x7f0905d0;
    @DrawableRes public static final int ic_wall_light_icon_on=0x7f0905d1;
    @DrawableRes public static final int ic_wall_light_icon_on01=0x7f0905d2;
    @DrawableRes public static final int ic_wash_aiyingxi=0x7f0905d3;
    @DrawableRes public static final int ic_wash_aiyingxi_pressed=0x7f0905d4;
    @DrawableRes public static final int ic_wash_baby_disable=0x7f0905d5;
    @DrawableRes public static final int ic_wash_baby_selected=0x7f0905d6;
    @DrawableRes public static final int ic_wash_baby_unselected=0x7f0905d7;
    @DrawableRes public static final int ic_wash_best_soft_disable=0x7f0905d8;
    @DrawableRes public static final int ic_wash_best_soft_selected=0x7f0905d9;
    @DrawableRes public static final int ic_wash_best_soft_unselected=0x7f0905da;
    @DrawableRes public static final int ic_wash_chenyi=0x7f0905db;
    @DrawableRes public static final int ic_wash_chenyi_pressed=0x7f0905dc;
    @DrawableRes public static final int ic_wash_chujun=0x7f0905dd;
    @DrawableRes public static final int ic_wash_chujun_pressed=0x7f0905de;
    @DrawableRes public static final int ic_wash_cowboy_disable=0x7f0905df;
    @DrawableRes public static final int ic_wash_cowboy_selected=0x7f0905e0;
    @DrawableRes public static final int ic_wash_cowboy_unselected=0x7f0905e1;
    @DrawableRes public static final int ic_wash_dajianxi=0x7f0905e2;
    @DrawableRes public static final int ic_wash_dajianxi_pressed=0x7f0905e3;
    @DrawableRes public static final int ic_wash_danhonggan=0x7f0905e4;
    @DrawableRes public static final int ic_wash_danhonggan_disable=0x7f0905e5;
    @DrawableRes public static final int ic_wash_danhonggan_pressed=0x7f0905e6;
    @DrawableRes public static final int ic_wash_danhonggan_selected=0x7f0905e7;
    @DrawableRes public static final int ic_wash_danhonggan_unselected=0x7f0905e8;
    @DrawableRes public static final int ic_wash_danpiaoxi=0x7f0905e9;
    @DrawableRes public static final int ic_wash_danpiaoxi_pressed=0x7f0905ea;
    @DrawableRes public static final int ic_wash_dantuoshui=0x7f0905eb;
    @DrawableRes public static final int ic_wash_dantuoshui_pressed=0x7f0905ec;
    @DrawableRes public static final int ic_wash_eiderdown_disable=0x7f0905ed;
    @DrawableRes public static final int ic_wash_eiderdown_selected=0x7f0905ee;
    @DrawableRes public static final int ic_wash_eiderdown_unselected=0x7f0905ef;
    @DrawableRes public static final int ic_wash_hunhexi=0x7f0905f0;
    @DrawableRes public static final int ic_wash_hunhexi_pressed=0x7f0905f1;
    @DrawableRes public static final int ic_wash_jiaqiangxi=0x7f0905f2;
    @DrawableRes public static final int ic_wash_jiaqiangxi_pressed=0x7f0905f3;
    @DrawableRes public static final int ic_wash_large_disable=0x7f0905f4;
    @DrawableRes public static final int ic_wash_large_selected=0x7f0905f5;
    @DrawableRes public static final int ic_wash_large_unselected=0x7f0905f6;
    @DrawableRes public static final int ic_wash_more_disable=0x7f0905f7;
    @DrawableRes public static final int ic_wash_more_selected=0x7f0905f8;
    @DrawableRes public static final int ic_wash_more_unselected=0x7f0905f9;
    @DrawableRes public static final int ic_wash_neiyi=0x7f0905fa;
    @DrawableRes public static final int ic_wash_neiyi_disable=0x7f0905fb;
    @DrawableRes public static final int ic_wash_neiyi_pressed=0x7f0905fc;
    @DrawableRes public static final int ic_wash_neiyi_selected=0x7f0905fd;
    @DrawableRes public static final int ic_wash_neiyi_unselected=0x7f0905fe;
    @DrawableRes public static final int ic_wash_niuzaixi_pressed=0x7f0905ff;
    /**
     * The step from 0x7f0905ff to 0x7f090600 is still a single increment. The entry index
     * carries into its third hex digit, and the package and type bytes stay the same.
     */
    @DrawableRes public static final int ic_wash_pause=0x7f090600;
    @DrawableRes public static final int ic_wash_pause_pressed=0x7f090601;
    @DrawableRes public static final int ic_wash_pause_selected=0x7f090602;
    @DrawableRes public static final int ic_wash_piaojiatuo=0x7f090603;
    @DrawableRes public static final int ic_wash_piaojiatuo_pressed=0x7f090604;
    @DrawableRes public static final int ic_wash_piaoxi_disable=0x7f090605;
    @DrawableRes public static final int ic_wash_piaoxi_selected=0x7f090606;
    @DrawableRes public static final int ic_wash_piaoxi_unselected=0x7f090607;
    @DrawableRes public static final int ic_wash_qingxin=0x7f090608;
    @DrawableRes public static final int ic_wash_qingxin_pressed=0x7f090609;
    @DrawableRes public static final int ic_wash_quick_disable=0x7f09060a;
    @DrawableRes public static final int ic_wash_quick_selected=0x7f09060b;
    @DrawableRes public static final int ic_wash_quick_unselected=0x7f09060c;
    @DrawableRes public static final int ic_wash_self_clean=0x7f09060d;
    @DrawableRes public static final int ic_wash_self_clean_disable=0x7f09060e;
    @DrawableRes public static final int ic_wash_self_clean_selected=0x7f09060f;
    @DrawableRes public static final int ic_wash_self_clean_unselected=0x7f090610;
    @DrawableRes public static final int ic_wash_sheep_disable=0x7f090611;
    @DrawableRes public static final int ic_wash_sheep_selected=0x7f090612;
    @DrawableRes public static final int ic_wash_sheep_unselected=0x7f090613;
    @DrawableRes public static final int ic_wash_start=0x7f090614;
    @DrawableRes public static final int ic_wash_start_pressed=0x7f090615;
    @DrawableRes public static final int ic_wash_start_selected=0x7f090616;
    @DrawableRes public static final int ic_wash_start_unselected=0x7f090617;
    @DrawableRes public static final int ic_wash_stop_selected=0x7f090618;
    @DrawableRes public static final int ic_wash_stop_unselected=0x7f090619;
    @DrawableRes public static final int ic_wash_suspend=0x7f09061a;
    @DrawableRes public static final int ic_wash_suspend_pressed=0x7f09061b;
    @DrawableRes public static final int ic_wash_suxi=0x7f09061c;
    @DrawableRes public static final int ic_wash_suxi_pressed=0x7f09061d;
    @DrawableRes public static final int ic_wash_t_shirt_disable=0x7f09061e;
    @DrawableRes public static final int ic_wash_t_shirt_selected=0x7f09061f;
    @DrawableRes public static final int ic_wash_t_shirt_unselected=0x7f090620;
    @DrawableRes public static final int ic_wash_tangtagnjing=0x7f090621;
    @DrawableRes public static final int ic_wash_tangtagnjing_pressed=0x7f090622;
    @DrawableRes public static final int ic_wash_tangtangxi_disable=0x7f090623;
    @DrawableRes public static final int ic_wash_tangtangxi_selected=0x7f090624;
    @DrawableRes public static final int ic_wash_tangtangxi_unselected=0x7f090625;
    @DrawableRes public static final int ic_wash_tongzhuang=0x7f090626;
    @DrawableRes public static final int ic_wash_tongzhuang_pressed=0x7f090627;
    @DrawableRes public static final int ic_wash_tongzijie=0x7f090628;
    @DrawableRes public static final int ic_wash_tongzijie_pressed=0x7f090629;
    @DrawableRes public static final int ic_wash_tuoshui_disable=0x7f09062a;
    @DrawableRes public static final int ic_wash_tuoshui_selected=0x7f09062b;
    @DrawableRes public static final int ic_wash_tuoshui_unselected=0x7f09062c;
    @DrawableRes public static final int ic_wash_uv_disable=0x7f09062d;
    @DrawableRes public static final int ic_wash_uv_selected=0x7f09062e;
    @DrawableRes public static final int ic_wash_uv_unselected=0x7f09062f;
    @DrawableRes public static final int ic_wash_wanzixi=0x7f090630;
    @DrawableRes public static final int ic_wash_wanzixi_disable=0x7f090631;
    @DrawableRes public static final int ic_wash_wanzixi_pressed=0x7f090632;
    @DrawableRes public static final int ic_wash_wanzixi_selected=0x7f090633;
    @DrawableRes public static final int ic_wash_wanzixi_unselected=0x7f090634;
    @DrawableRes public static final int ic_wash_xiangxunqingxin_disable=0x7f090635;
    @DrawableRes public static final int ic_wash_xiangxunqingxin_select=0x7f090636;
    @DrawableRes public static final int ic_wash_xiangxunqingxin_unselect=0x7f090637;
    @DrawableRes public static final int ic_wash_xiangxunshajun_disable=0x7f090638;
    @DrawableRes public static final int ic_wash_xiangxunshajun_selected=0x7f090639;
    @DrawableRes public static final int ic_wash_xiangxunshajun_unselected=0x7f09063a;
    @DrawableRes public static final int ic_wash_xiuxianzhuang=0x7f09063b;
    @DrawableRes public static final int ic_wash_xiuxianzhuang_disable=0x7f09063c;
    @DrawableRes public static final int ic_wash_xiuxianzhuang_pressed=0x7f09063d;
    @DrawableRes public static final int ic_wash_xiuxianzhuang_selected=0x7f09063e;
    @DrawableRes public static final int ic_wash_xiuxianzhuang_unselected=0x7f09063f;
    @DrawableRes public static final int ic_wash_yangmao=0x7f090640;
    @DrawableRes public static final int ic_wash_yangmao_pressed=0x7f090641;
    @DrawableRes public static final int ic_wash_yaolanxi=0x7f090642;
    @DrawableRes public static final int ic_wash_yaolanxi_pressed=0x7f090643;
    @DrawableRes public static final int ic_wash_yongdianliang=0x7f090644;
    @DrawableRes public static final int ic_wash_yongshuiliang=0x7f090645;
    @DrawableRes public static final int ic_wash_yurong=0x7f090646;
    @DrawableRes public static final int ic_wash_yurong_pressed=0x7f090647;
    @DrawableRes public static final int ic_wash_zhihuixi=0x7f090648;
    @DrawableRes public static final int ic_wash_zhihuixi_disable=0x7f090649;
    @DrawableRes public static final int ic_wash_zhihuixi_pressed=0x7f09064a;
    @DrawableRes public static final int ic_wash_zhihuixi_selected=0x7f09064b;
    @DrawableRes public static final int ic_wash_zhihuixi_unselected=0x7f09064c;
    @DrawableRes public static final int ic_washing_machine=0x7f09064d;
    @DrawableRes public static final int ic_washing_machine_bg=0x7f09064e;
    @DrawableRes public static final int ic_washing_machine_icon_off=0x7f09064f;
    @DrawableRes public static final int ic_washing_machine_icon_offline=0x7f090650;
    @DrawableRes public static final int ic_washing_machine_icon_on=0x7f090651;
    @DrawableRes public static final int ic_washing_machine_offline=0x7f090652;
    @DrawableRes public static final int ic_water_heater_icon_off=0x7f090653;
    @DrawableRes public static final int ic_water_heater_icon_offline=0x7f090654;
    @DrawableRes public static final int ic_water_heater_icon_on=0x7f090655;
    @DrawableRes public static final int ic_water_sensor_icon_off=0x7f090656;
    @DrawableRes public static final int ic_water_sensor_icon_offline=0x7f090657;
    @DrawableRes public static final int ic_water_sensor_icon_on=0x7f090658;
    @DrawableRes public static final int ic_weather_cloudy_s=0x7f090659;
    @DrawableRes public static final int ic_weather_icn_cloudy=0x7f09065a;
    @DrawableRes public static final int ic_weather_icn_cloudynight=0x7f09065b;
    @DrawableRes public static final int ic_weather_icn_heavyrain=0x7f09065c;
    @DrawableRes public static final int ic_weather_icn_heavysnow=0x7f09065d;
    @DrawableRes public static final int ic_weather_icn_mostlycloudy=0x7f09065e;
    @DrawableRes public static final int ic_weather_icn_rainy=0x7f09065f;
    @DrawableRes public static final int ic_weather_icn_smog=0x7f090660;
    @DrawableRes public static final int ic_weather_icn_snow=0x7f090661;
    @DrawableRes public static final int ic_weather_icn_sunny=0x7f090662;
    @DrawableRes public static final int ic_weather_icn_sunnynight=0x7f090663;
    @DrawableRes public static final int ic_weather_icn_thunder=0x7f090664;
    @DrawableRes public static final int ic_weather_icn_wind=0x7f090665;
    @DrawableRes public static final int ic_wifi=0x7f090666;
    @DrawableRes public static final int ic_windandrain_sensor_icon_off=0x7f090667;
    @DrawableRes public static final int ic_windandrain_sensor_icon_offline=0x7f090668;
    /**
     * Last entry in this range. From 0x055d to 0x0669 is 0x10c, or 268 steps, so the class
     * holds 269 consecutive IDs with no gaps or duplicates. The entry index has room for 65536
     * values, so the 0x7f09 prefix is shared by every field here. A value outside 0x7f09xxxx
     * would name another resource type or package, not a drawable of this table.
     */
    @DrawableRes public static final int ic_windandrain_sensor_icon_on=0x7f090669;

    @android.support.annotation.DrawableRes
    public static final int selector_hd_home_device_arrow_right = 2131298192;
    @android.support.annotation.DrawableRes
    public static final int selector_hd_home_device_color = 2131298193;
    @android.support.annotation.DrawableRes
    public static final int selector_hd_home_yellow = 2131298194;
    @android.support.annotation.DrawableRes
    public static final int selector_header_goback = 2131298195;
    @android.support.annotation.DrawableRes
    public static final int selector_health_blood_heat_rate = 2131298196;
    @android.support.annotation.DrawableRes
    public static final int selector_health_btn_ac_xinlv = 2131298197;
    @android.support.annotation.DrawableRes
    public static final int selector_health_btn_ac_xuya = 2131298198;
    @android.support.annotation.DrawableRes
    public static final int selector_health_check_box = 2131298199;
    @android.support.annotation.DrawableRes
    public static final int selector_health_magicmirror_icon_fat = 2131298200;
    @android.support.annotation.DrawableRes
    public static final int selector_health_magicmirror_icon_skeleton = 2131298201;
    @android.support.annotation.DrawableRes
    public static final int selector_health_magicmirror_icon_weight = 2131298202;
    @android.support.annotation.DrawableRes
    public static final int selector_icn_device = 2131298203;
    @android.support.annotation.DrawableRes
    public static final int selector_icn_home = 2131298204;
    @android.support.annotation.DrawableRes
    public static final int selector_icn_mine = 2131298205;
    @android.support.annotation.DrawableRes
    public static final int selector_indicator = 2131298206;
    @android.support.annotation.DrawableRes
    public static final int selector_item_ripple = 2131298207;
    @android.support.annotation.DrawableRes
    public static final int selector_kaiguan = 2131298208;
    @android.support.annotation.DrawableRes
    public static final int selector_light_icon = 2131298209;
    @android.support.annotation.DrawableRes
    public static final int selector_light_icon_online = 2131298210;
    @android.support.annotation.DrawableRes
    public static final int selector_light_status = 2131298211;
    @android.support.annotation.DrawableRes
    public static final int selector_list_common = 2131298212;
    @android.support.annotation.DrawableRes
    public static final int selector_list_item = 2131298213;
    @android.support.annotation.DrawableRes
    public static final int selector_login_edit_text_bg_selector = 2131298214;
    @android.support.annotation.DrawableRes
    public static final int selector_login_privacy_selected = 2131298215;
    @android.support.annotation.DrawableRes
    public static final int selector_login_privacy_unselected = 2131298216;
    @android.support.annotation.DrawableRes
    public static final int selector_logout_agree = 2131298217;
    @android.support.annotation.DrawableRes
    public static final int selector_logout_reason = 2131298218;
    @android.support.annotation.DrawableRes
    public static final int selector_main_btn = 2131298219;
    @android.support.annotation.DrawableRes
    public static final int selector_main_btn_line = 2131298220;
    @android.support.annotation.DrawableRes
    public static final int selector_main_tab_tv_color = 2131298221;
    @android.support.annotation.DrawableRes
    public static final int selector_mine_button = 2131298222;
    @android.support.annotation.DrawableRes
    public static final int selector_month_item = 2131298223;
    @android.support.annotation.DrawableRes
    public static final int selector_new_ablum_text = 2131298224;
    @android.support.annotation.DrawableRes
    public static final int selector_pickerview_btn = 2131298225;
    @android.support.annotation.DrawableRes
    public static final int selector_play_and_pause = 2131298226;
    @android.support.annotation.DrawableRes
    public static final int selector_pressure_status = 2131298227;
    @android.support.annotation.DrawableRes
    public static final int selector_rbn_bottom_line = 2131298228;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_back = 2131298229;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_chanel_down = 2131298230;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_chanel_up = 2131298231;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_front = 2131298232;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_home = 2131298233;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_leftandright = 2131298234;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_menu = 2131298235;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_next = 2131298236;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_no_voice = 2131298237;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_pause = 2131298238;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_play = 2131298239;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_power = 2131298240;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_power_iptv = 2131298241;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_querenjian = 2131298242;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_setting = 2131298243;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_shuzijian = 2131298244;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_upanddown = 2131298245;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_volume_down = 2131298246;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_volume_up = 2131298247;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_wind_mode_chushi = 2131298248;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_wind_mode_songfeng = 2131298249;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_wind_mode_zhileng = 2131298250;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_wind_mode_zhineng = 2131298251;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_wind_mode_zhinuan = 2131298252;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_wind_speed_auto = 2131298253;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_wind_speed_four = 2131298254;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_wind_speed_one = 2131298255;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_wind_speed_three = 2131298256;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_wind_speed_two = 2131298257;
    @android.support.annotation.DrawableRes
    public static final int selector_remote_xinhaoyuan = 2131298258;
    @android.support.annotation.DrawableRes
    public static final int selector_round_iv_audio_high = 2131298259;
    @android.support.annotation.DrawableRes
    public static final int selector_round_iv_audio_lower = 2131298260;
    @android.support.annotation.DrawableRes
    public static final int selector_round_iv_audio_next = 2131298261;
    @android.support.annotation.DrawableRes
    public static final int selector_round_iv_audio_play = 2131298262;
    @android.support.annotation.DrawableRes
    public static final int selector_round_iv_audio_prev = 2131298263;
    /**
     * `selector_round_iv_curtain2_close` and `selector_round_iv_curtain_close` are separate
     * ids, 2131298264 and 2131298266. The digit is part of the name, so callers must pick the
     * one they mean.
     */
    @android.support.annotation.DrawableRes
    public static final int selector_round_iv_curtain2_close = 2131298264;
    @android.support.annotation.DrawableRes
    public static final int selector_round_iv_curtain2_open = 2131298265;
    @android.support.annotation.DrawableRes
    public static final int selector_round_iv_curtain_close = 2131298266;
    @android.support.annotation.DrawableRes
    public static final int selector_round_iv_curtain_open = 2131298267;
    @android.support.annotation.DrawableRes
    public static final int selector_round_iv_down = 2131298268;
    @android.support.annotation.DrawableRes
    public static final int selector_round_iv_left = 2131298269;
    @android.support.annotation.DrawableRes
    public static final int selector_round_iv_light_add = 2131298270;
    @android.support.annotation.DrawableRes
    public static final int selector_round_iv_light_minus = 2131298271;
    @android.support.annotation.DrawableRes
    public static final int selector_round_iv_mode_add = 2131298272;
    @android.support.annotation.DrawableRes
    public static final int selector_round_iv_mode_minus = 2131298273;
    @android.support.annotation.DrawableRes
    public static final int selector_round_iv_pause = 2131298274;
    @android.support.annotation.DrawableRes
    public static final int selector_round_iv_right = 2131298275;
    @android.support.annotation.DrawableRes
    public static final int selector_round_iv_up = 2131298276;
    @android.support.annotation.DrawableRes
    public static final int selector_round_iv_window_pusher_close = 2131298277;
    @android.support.annotation.DrawableRes
    public static final int selector_round_iv_window_pusher_open = 2131298278;
    @android.support.annotation.DrawableRes
    public static final int selector_router_edit_bg = 2131298279;
    @android.support.annotation.DrawableRes
    public static final int selector_scene_task_bg = 2131298280;
    @android.support.annotation.DrawableRes
    public static final int selector_scene_week_circle = 2131298281;
    @android.support.annotation.DrawableRes
    public static final int selector_seekbar_bg = 2131298282;
    @android.support.annotation.DrawableRes
    public static final int selector_seekbar_thumb = 2131298283;
    @android.support.annotation.DrawableRes
    public static final int selector_setting_switch_thumb_bt = 2131298284;
    @android.support.annotation.DrawableRes
    public static final int selector_setting_switch_thumb_off = 2131298285;
    @android.support.annotation.DrawableRes
    public static final int selector_setting_switch_thumb_on = 2131298286;
    @android.support.annotation.DrawableRes
    public static final int selector_settings_list_item = 2131298287;
    @android.support.annotation.DrawableRes
    public static final int selector_smoke_sersor_icon_online = 2131298288;
    @android.support.annotation.DrawableRes
    public static final int selector_socket_icon_online = 2131298289;
    @android.support.annotation.DrawableRes
    public static final int selector_somatosensation_icon_online = 2131298290;
    @android.support.annotation.DrawableRes
    public static final int selector_sv_main_btn = 2131298291;
    @android.support.annotation.DrawableRes
    public static final int selector_switch_bt = 2131298292;
    @android.support.annotation.DrawableRes
    public static final int selector_switch_close_all = 2131298293;
    @android.support.annotation.DrawableRes
    public static final int selector_switch_cold = 2131298294;
    @android.support.annotation.DrawableRes
    public static final int selector_switch_four_bottom_left = 2131298295;
    @android.support.annotation.DrawableRes
    public static final int selector_switch_four_bottom_right = 2131298296;
    @android.support.annotation.DrawableRes
    public static final int selector_switch_four_top_left = 2131298297;
    @android.support.annotation.DrawableRes
    public static final int selector_switch_four_top_right = 2131298298;
    @android.support.annotation.DrawableRes
    public static final int selector_switch_iv = 2131298299;
    @android.support.annotation.DrawableRes
    public static final int selector_switch_large = 2131298300;
    @android.support.annotation.DrawableRes
    public static final int selector_switch_large_darkblue = 2131298301;
    @android.support.annotation.DrawableRes
    public static final int selector_switch_large_orange = 2131298302;
    @android.support.annotation.DrawableRes
    public static final int selector_switch_large_red = 2131298303;
    @android.support.annotation.DrawableRes
    public static final int selector_switch_one_bg = 2131298304;
    @android.support.annotation.DrawableRes
    public static final int selector_switch_open_all = 2131298305;
    @android.support.annotation.DrawableRes
    public static final int selector_switch_small = 2131298306;
    @android.support.annotation.DrawableRes
    public static final int selector_switch_status = 2131298307;
    @android.support.annotation.DrawableRes
    public static final int selector_switch_three_middle = 2131298308;
    @android.support.annotation.DrawableRes
    public static final int selector_switch_thumb_bt = 2131298309;
    @android.support.annotation.DrawableRes
    public static final int selector_switch_track = 2131298310;
    @android.support.annotation.DrawableRes
    public static final int selector_switch_track_white = 2131298311;
    @android.support.annotation.DrawableRes
    public static final int selector_switch_two_left = 2131298312;
    @android.support.annotation.DrawableRes
    public static final int selector_switch_two_right = 2131298313;
    @android.support.annotation.DrawableRes
    public static final int selector_textview_menu_item_bg = 2131298314;
    @android.support.annotation.DrawableRes
    public static final int selector_timer_once = 2131298315;
    @android.support.annotation.DrawableRes
    public static final int selector_timer_round = 2131298316;
    @android.support.annotation.DrawableRes
    public static final int selector_timer_square = 2131298317;
    @android.support.annotation.DrawableRes
    public static final int selector_topbar_back = 2131298318;
    @android.support.annotation.DrawableRes
    public static final int selector_topbar_camera = 2131298319;
    @android.support.annotation.DrawableRes
    public static final int selector_topbar_delete = 2131298320;
    @android.support.annotation.DrawableRes
    public static final int selector_tv = 2131298321;
    @android.support.annotation.DrawableRes
    public static final int selector_voc_sbt_bg = 2131298322;
    @android.support.annotation.DrawableRes
    public static final int selector_washing_machine_menu_bg = 2131298323;
    @android.support.annotation.DrawableRes
    public static final int selector_white2gray = 2131298324;
    @android.support.annotation.DrawableRes
    public static final int selector_yellow = 2131298325;
    @android.support.annotation.DrawableRes
    public static final int selector_ys_btn = 2131298326;
    @android.support.annotation.DrawableRes
    public static final int selector_ys_doorbell_answer = 2131298327;
    @android.support.annotation.DrawableRes
    public static final int selector_ys_doorbell_hangup = 2131298328;
    @android.support.annotation.DrawableRes
    public static final int selector_ys_et_bg = 2131298329;
    @android.support.annotation.DrawableRes
    public static final int selector_ys_list_item = 2131298330;
    /**
     * The last `selector_` entry is 2131298331. The first `shape_` entry below it is
     * 2131298332, so the run continues across the prefix change with no gap.
     */
    @android.support.annotation.DrawableRes
    public static final int selector_ys_play_pause = 2131298331;
    /**
     * The `shape_` names follow the `selector_` names because the order is by name, and "sel"
     * sorts before "sha" ('e' < 'h'). Adding a field by hand in the middle of either block
     * cannot keep the one-apart pattern: neighbours already differ by exactly one, so there is
     * no free value between them.
     */
    @android.support.annotation.DrawableRes
    public static final int shape_ab_head_right_bg = 2131298332;
    @android.support.annotation.DrawableRes
    public static final int shape_add_device_bottom_btn_bg = 2131298333;
    @android.support.annotation.DrawableRes
    public static final int shape_add_device_tv_border = 2131298334;
    @android.support.annotation.DrawableRes
    public static final int shape_add_room_device_header = 2131298335;
    @android.support.annotation.DrawableRes
    public static final int shape_add_room_device_key = 2131298336;
    @android.support.annotation.DrawableRes
    public static final int shape_add_room_device_tail = 2131298337;
    @android.support.annotation.DrawableRes
    public static final int shape_aircondition_bottom_bg = 2131298338;
    @android.support.annotation.DrawableRes
    public static final int shape_all_device_footer = 2131298339;
    @android.support.annotation.DrawableRes
    public static final int shape_app_update_bg = 2131298340;
    /**
     * Names are used exactly as spelled here, including forms such as `backgrand`. Renaming a
     * field changes every reference at compile time. That is the gain over looking drawables
     * up by string name: a wrong name fails the build instead of failing at run time.
     */
    @android.support.annotation.DrawableRes
    public static final int shape_audio_alarm_black_backgrand = 2131298341;
    @android.support.annotation.DrawableRes
    public static final int shape_audio_alarm_switch_compat_bg = 2131298342;
    @android.support.annotation.DrawableRes
    public static final int shape_audio_bg_play_detail_seekbar = 2131298343;
    @android.support.annotation.DrawableRes
    public static final int shape_audio_bg_play_detail_seekbar_gradient = 2131298344;
    @android.support.annotation.DrawableRes
    public static final int shape_audio_border_bg = 2131298345;
    @android.support.annotation.DrawableRes
    public static final int shape_audio_border_selected = 2131298346;
    @android.support.annotation.DrawableRes
    public static final int shape_audio_btn_bg = 2131298347;
    @android.support.annotation.DrawableRes
    public static final int shape_audio_btn_pressed_bg = 2131298348;
    @android.support.annotation.DrawableRes
    public static final int shape_audio_btn_trans_bg = 2131298349;
    @android.support.annotation.DrawableRes
    public static final int shape_audio_card_bg = 2131298350;
    @android.support.annotation.DrawableRes
    public static final int shape_audio_category_tag_bg = 2131298351;
    @android.support.annotation.DrawableRes
    public static final int shape_audio_online_music_round_border = 2131298352;
    @android.support.annotation.DrawableRes
    public static final int shape_audio_round_corner_rectangle = 2131298353;
    @android.support.annotation.DrawableRes
    public static final int shape_audio_round_gradient = 2131298354;
    @android.support.annotation.DrawableRes
    public static final int shape_audio_search_bg = 2131298355;
    /**
     * `histroy` is spelled this way in the field name, and references must match it letter for
     * letter.
     */
    @android.support.annotation.DrawableRes
    public static final int shape_audio_search_histroy_bg = 2131298356;
    @android.support.annotation.DrawableRes
    public static final int shape_audio_shadow_tab = 2131298357;
    @android.support.annotation.DrawableRes
    public static final int shape_audio_show_migu_logo = 2131298358;
    @android.support.annotation.DrawableRes
    public static final int shape_audio_switch_alarm_checked = 2131298359;
    @android.support.annotation.DrawableRes
    public static final int shape_audio_switch_alarm_unchecked = 2131298360;
    @android.support.annotation.DrawableRes
    public static final int shape_audio_textview_round_border = 2131298361;
    @android.support.annotation.DrawableRes
    public static final int shape_auto_new_bg = 2131298362;
    @android.support.annotation.DrawableRes
    public static final int shape_bed_down = 2131298363;
    @android.support.annotation.DrawableRes
    public static final int shape_bed_down_pressed = 2131298364;
    @android.support.annotation.DrawableRes
    public static final int shape_bed_light_time_bg = 2131298365;
    @android.support.annotation.DrawableRes
    public static final int shape_bed_time = 2131298366;
    @android.support.annotation.DrawableRes
    public static final int shape_bed_time_pressed = 2131298367;
    @android.support.annotation.DrawableRes
    public static final int shape_bed_type = 2131298368;
    @android.support.annotation.DrawableRes
    public static final int shape_bed_type_select = 2131298369;
    @android.support.annotation.DrawableRes
    public static final int shape_bed_up = 2131298370;
    @android.support.annotation.DrawableRes
    public static final int shape_bed_up_pressed = 2131298371;
    @android.support.annotation.DrawableRes
    public static final int shape_bg_audio_play_detail_seekbar = 2131298372;
    @android.support.annotation.DrawableRes
    public static final int shape_black40_bg = 2131298373;
    @android.support.annotation.DrawableRes
    public static final int shape_blood = 2131298374;
    @android.support.annotation.DrawableRes
    public static final int shape_blood_gradient = 2131298375;
    @android.support.annotation.DrawableRes
    public static final int shape_blood_history_bg = 2131298376;
    @android.support.annotation.DrawableRes
    public static final int shape_blue_button = 2131298377;
    @android.support.annotation.DrawableRes
    public static final int shape_blue_main_12 = 2131298378;
    @android.support.annotation.DrawableRes
    public static final int shape_bottom_left_right_on = 2131298379;
    @android.support.annotation.DrawableRes
    public static final int shape_bottom_rv_bg = 2131298380;
    @android.support.annotation.DrawableRes
    public static final int shape_bottom_rv_bg_bottom = 2131298381;
    @android.support.annotation.DrawableRes
    public static final int shape_bottom_rv_bg_top = 2131298382;
    @android.support.annotation.DrawableRes
    public static final int shape_bottom_rv_one_bg = 2131298383;
    @android.support.annotation.DrawableRes
    public static final int shape_bottom_sheet_bg = 2131298384;
    @android.support.annotation.DrawableRes
    public static final int shape_bottomleft_bottomright_roundcorner = 2131298385;
    @android.support.annotation.DrawableRes
    public static final int shape_brand_item = 2131298386;
    @android.support.annotation.DrawableRes
    public static final int shape_btn_border_personal_center = 2131298387;
    @android.support.annotation.DrawableRes
    public static final int shape_btn_disable_radius = 2131298388;
    @android.support.annotation.DrawableRes
    public static final int shape_btn_enable_radius = 2131298389;
    @android.support.annotation.DrawableRes
    public static final int shape_btn_enable_radius_circle = 2131298390;
    @android.support.annotation.DrawableRes
    public static final int shape_button_bg = 2131298391;
    @android.support.annotation.DrawableRes
    public static final int shape_camera_default_bg = 2131298392;
    @android.support.annotation.DrawableRes
    public static final int shape_camera_scrollbar_vertical_thumb = 2131298393;
    /**
     * The three `shape_card_bg_…` fields at 2131298394, 2131298395 and 2131298396 are distinct
     * ids. The suffix is only part of the identifier and carries no meaning this class uses.
     */
    @android.support.annotation.DrawableRes
    public static final int shape_card_bg_1d1d1d_r10 = 2131298394;
    @android.support.annotation.DrawableRes
    public static final int shape_card_bg_c1c1c0_r10 = 2131298395;
    @android.support.annotation.DrawableRes
    public static final int shape_card_bg_c1c1c0_r20 = 2131298396;
    @android.support.annotation.DrawableRes
    public static final int shape_card_light_sb_bg = 2131298397;
    @android.support.annotation.DrawableRes
    public static final int shape_card_view = 2131298398;
    @android.support.annotation.DrawableRes
    public static final int shape_category_item_footer_card_bg = 2131298399;
    @android.support.annotation.DrawableRes
    public static final int shape_category_item_key_card_bg = 2131298400;
    @android.support.annotation.DrawableRes
    public static final int shape_category_item_title_card_bg = 2131298401;
    @android.support.annotation.DrawableRes
    public static final int shape_category_item_title_card_select_bg = 2131298402;
    @android.support.annotation.DrawableRes
    public static final int shape_check_box = 2131298403;
    @android.support.annotation.DrawableRes
    public static final int shape_circle_big_golden = 2131298404;
    @android.support.annotation.DrawableRes
    public static final int shape_circle_big_gray = 2131298405;
    @android.support.annotation.DrawableRes
    public static final int shape_circle_blue = 2131298406;
    @android.support.annotation.DrawableRes
    public static final int shape_circle_gray = 2131298407;
    /**
     * `shape_circle_gray_no_enale` is spelled this way in the field name, and callers must
     * match it exactly. It is a different id from `shape_circle_gray` just above it
     * (2131298408 vs 2131298407).
     */
    @android.support.annotation.DrawableRes
    public static final int shape_circle_gray_no_enale = 2131298408;
    @android.support.annotation.DrawableRes
    public static final int shape_circle_orange = 2131298409;
    @android.support.annotation.DrawableRes
    public static final int shape_closestool_circle = 2131298410;
    @android.support.annotation.DrawableRes
    public static final int shape_closestool_round_corner_rectangle = 2131298411;
    /**
     * `shape_clothes_circle_enale` keeps the same spelling in its name, and references must
     * use it letter for letter. It and `shape_clothes_circle_normal` differ by one (2131298412
     * and 2131298413).
     */
    @android.support.annotation.DrawableRes
    public static final int shape_clothes_circle_enale = 2131298412;
    @android.support.annotation.DrawableRes
    public static final int shape_clothes_circle_normal = 2131298413;
    @android.support.annotation.DrawableRes
    public static final int shape_cm_tv_border_press = 2131298414;
    @android.support.annotation.DrawableRes
    public static final int shape_color_main = 2131298415;
    @android.support.annotation.DrawableRes
    public static final int shape_common_dialog_background = 2131298416;
    @android.support.annotation.DrawableRes
    public static final int shape_common_dot_view = 2131298417;
    @android.support.annotation.DrawableRes
    public static final int shape_common_toast_bg = 2131298418;
    @android.support.annotation.DrawableRes
    public static final int shape_curtain_thumb = 2131298419;
    @android.support.annotation.DrawableRes
    public static final int shape_curtain_top = 2131298420;
    @android.support.annotation.DrawableRes
    public static final int shape_debug_et_bg = 2131298421;
    @android.support.annotation.DrawableRes
    public static final int shape_dehua_seekbar_thumb = 2131298422;
    @android.support.annotation.DrawableRes
    public static final int shape_device_add_product_list_bg = 2131298423;
    @android.support.annotation.DrawableRes
    public static final int shape_device_gradient_view = 2131298424;
    @android.support.annotation.DrawableRes
    public static final int shape_device_manager_bg = 2131298425;
    @android.support.annotation.DrawableRes
    public static final int shape_dh_seekbar_thumb = 2131298426;
    @android.support.annotation.DrawableRes
    public static final int shape_dialog_bottom_bg = 2131298427;
    @android.support.annotation.DrawableRes
    public static final int shape_dialog_circle_bg = 2131298428;
    @android.support.annotation.DrawableRes
    public static final int shape_dialog_common_root_bg = 2131298429;
    @android.support.annotation.DrawableRes
    public static final int shape_dialog_et_cursor = 2131298430;
    @android.support.annotation.DrawableRes
    public static final int shape_dialog_no_wechat_bg = 2131298431;
    @android.support.annotation.DrawableRes
    public static final int shape_divider = 2131298432;
    @android.support.annotation.DrawableRes
    public static final int shape_divider_3b3b3b = 2131298433;
    @android.support.annotation.DrawableRes
    public static final int shape_dot_bg_black = 2131298434;
    @android.support.annotation.DrawableRes
    public static final int shape_dot_white30_9 = 2131298435;
    @android.support.annotation.DrawableRes
    public static final int shape_dot_white_9 = 2131298436;
    @android.support.annotation.DrawableRes
    public static final int shape_drag_group_bottom_bg = 2131298437;
    @android.support.annotation.DrawableRes
    public static final int shape_drag_group_card_bg = 2131298438;
    @android.support.annotation.DrawableRes
    public static final int shape_edit_bg_trans_radius20 = 2131298439;
    @android.support.annotation.DrawableRes
    public static final int shape_edit_cursor_main_color = 2131298440;
    @android.support.annotation.DrawableRes
    public static final int shape_empty_dev_bg = 2131298441;
    @android.support.annotation.DrawableRes
    public static final int shape_env_empty_radius = 2131298442;
    @android.support.annotation.DrawableRes
    public static final int shape_et_cursor = 2131298443;
    @android.support.annotation.DrawableRes
    public static final int shape_et_cursor_blue = 2131298444;
    @android.support.annotation.DrawableRes
    public static final int shape_family_code_rectangle = 2131298445;
    @android.support.annotation.DrawableRes
    public static final int shape_family_environment_card_bg = 2131298446;
    @android.support.annotation.DrawableRes
    public static final int shape_family_manage_card_bg_on = 2131298447;
    @android.support.annotation.DrawableRes
    public static final int shape_family_manager_normal_bg = 2131298448;
    @android.support.annotation.DrawableRes
    public static final int shape_family_safety_alarm_message_bg = 2131298449;
    /**
     * The field name starts with a digit-and-letter group after `shape_`, which is legal
     * because a Java identifier only needs its very first character to be a non-digit. Its
     * value, 2131298450, follows the same one-step sequence as its neighbours.
     */
    @android.support.annotation.DrawableRes
    public static final int shape_fffff0_10_28 = 2131298450;
    @android.support.annotation.DrawableRes
    public static final int shape_floating_action_button_bg = 2131298451;
    @android.support.annotation.DrawableRes
    public static final int shape_gray_bg = 2131298452;
    @android.support.annotation.DrawableRes
    public static final int shape_gray_btn_bg = 2131298453;
    @android.support.annotation.DrawableRes
    public static final int shape_hd_home_add_device_bg1 = 2131298454;
    @android.support.annotation.DrawableRes
    public static final int shape_hd_home_add_device_bg2 = 2131298455;
    @android.support.annotation.DrawableRes
    public static final int shape_hd_home_add_device_bg3 = 2131298456;
    @android.support.annotation.DrawableRes
    public static final int shape_hd_home_add_router_bg = 2131298457;
    @android.support.annotation.DrawableRes
    public static final int shape_hd_home_dot_view = 2131298458;
    /**
     * `shape_hd_home_no_enable`, `shape_hd_home_normal` and `shape_hd_home_pressed_selected`
     * sit at 2131298459, 2131298460 and 2131298461. They are three independent ids, and
     * nothing here ties them together as states of one control.
     */
    @android.support.annotation.DrawableRes
    public static final int shape_hd_home_no_enable = 2131298459;
    @android.support.annotation.DrawableRes
    public static final int shape_hd_home_normal = 2131298460;
    @android.support.annotation.DrawableRes
    public static final int shape_hd_home_pressed_selected = 2131298461;
    @android.support.annotation.DrawableRes
    public static final int shape_hd_textview_border = 2131298462;
    @android.support.annotation.DrawableRes
    public static final int shape_head_right_bg = 2131298463;
    @android.support.annotation.DrawableRes
    public static final int shape_health_blood = 2131298464;
    @android.support.annotation.DrawableRes
    public static final int shape_health_button = 2131298465;
    @android.support.annotation.DrawableRes
    public static final int shape_health_check_box = 2131298466;
    @android.support.annotation.DrawableRes
    public static final int shape_health_no_select_box = 2131298467;
    @android.support.annotation.DrawableRes
    public static final int shape_health_result = 2131298468;
    /**
     * The `shape_home_card_bg_…` fields run from 2131298469 to 2131298475 in name order. That
     * is why `large` precedes `middle`, and `off`/`on` fall between `middle_bottom` and
     * `small`, rather than appearing in any size or state order.
     */
    @android.support.annotation.DrawableRes
    public static final int shape_home_card_bg_large = 2131298469;
    @android.support.annotation.DrawableRes
    public static final int shape_home_card_bg_middle = 2131298470;
    @android.support.annotation.DrawableRes
    public static final int shape_home_card_bg_middle_bottom = 2131298471;
    @android.support.annotation.DrawableRes
    public static final int shape_home_card_bg_off = 2131298472;
    @android.support.annotation.DrawableRes
    public static final int shape_home_card_bg_on = 2131298473;
    @android.support.annotation.DrawableRes
    public static final int shape_home_card_bg_small = 2131298474;
    /**
     * This is the last entry and the highest value in the class, 2131298475. The run covers
     * 284 values ending here.
     */
    @android.support.annotation.DrawableRes
    public static final int shape_home_card_bg_small_bottom = 2131298475;

    @DrawableRes
    public static final int template_5_5191_2x2 = 0x7f0909c5;

    @DrawableRes
    public static final int template_5_5192_1x1 = 0x7f0909c6;

    @DrawableRes
    public static final int template_5_5192_2x1 = 0x7f0909c7;

    @DrawableRes
    public static final int template_5_5192_2x2 = 0x7f0909c8;

    @DrawableRes
    public static final int template_5_5193_1x1 = 0x7f0909c9;

    @DrawableRes
    public static final int template_5_5193_2x1 = 0x7f0909ca;

    @DrawableRes
    public static final int template_5_5193_2x2 = 0x7f0909cb;

    @DrawableRes
    public static final int template_5_s2_1x1 = 0x7f0909cc;

    @DrawableRes
    public static final int template_5_s2_2x1 = 0x7f0909cd;

    @DrawableRes
    public static final int template_5_s2_2x2 = 0x7f0909ce;

    @DrawableRes
    public static final int template_5_s3_1x1 = 0x7f0909cf;

    @DrawableRes
    public static final int template_5_s3_2x1 = 0x7f0909d0;

    @DrawableRes
    public static final int template_5_s3_2x2 = 0x7f0909d1;

    @DrawableRes
    public static final int template_scene_ic_scene_gohome = 0x7f0909d2;

    @DrawableRes
    public static final int template_scene_ic_scene_gohome_2 = 0x7f0909d3;

    @DrawableRes
    public static final int template_scene_ic_scene_leavehome = 0x7f0909d4;

    @DrawableRes
    public static final int template_scene_ic_scene_leavehome_2 = 0x7f0909d5;

    @DrawableRes
    public static final int template_scene_ic_scene_riseup = 0x7f0909d6;

    @DrawableRes
    public static final int template_scene_ic_scene_riseup_2 = 0x7f0909d7;

    @DrawableRes
    public static final int template_scene_ic_scene_sleep = 0x7f0909d8;

    @DrawableRes
    public static final int template_scene_ic_scene_sleep_2 = 0x7f0909d9;

    @DrawableRes
    public static final int tooltip_frame_dark = 0x7f0909da;

    @DrawableRes
    public static final int tooltip_frame_light = 0x7f0909db;

    @DrawableRes
    public static final int trans_loading_anim = 0x7f0909dc;

    @DrawableRes
    public static final int trans_loading_anim_max = 0x7f0909dd;

    @DrawableRes
    public static final int tv_history_shape_background = 0x7f0909de;

    /**
     * The name is kept exactly as spelled, because lookups by name must match the resource's own
     * spelling. Its place between tv_history_shape_background and vector_camera follows plain
     * character order, where "va" sorts before "ve".
     */
    @DrawableRes
    public static final int vactor_camera_ic_flash_on = 0x7f0909df;

    @DrawableRes
    public static final int vector_camera = 0x7f0909e0;

    @DrawableRes
    public static final int vector_camera_flash_auto = 0x7f0909e1;

    @DrawableRes
    public static final int vector_camera_ic_flash_off = 0x7f0909e2;

    @DrawableRes
    public static final int video_call_error = 0x7f0909e3;

    @DrawableRes
    public static final int video_call_line_offline = 0x7f0909e4;

    @DrawableRes
    public static final int video_call_line_state = 0x7f0909e5;

    @DrawableRes
    public static final int video_call_line_state_g = 0x7f0909e6;

    @DrawableRes
    public static final int video_call_line_state_prepare = 0x7f0909e7;

    @DrawableRes
    public static final int video_call_line_state_prepare_g = 0x7f0909e8;

    @DrawableRes
    public static final int video_call_open_no = 0x7f0909e9;

    @DrawableRes
    public static final int video_call_open_yes = 0x7f0909ea;

    @DrawableRes
    public static final int video_call_switch_video = 0x7f0909eb;

    @DrawableRes
    public static final int video_call_switch_voice = 0x7f0909ec;

    @DrawableRes
    public static final int visible_cloud_selection_divider = 0x7f0909ed;

    @DrawableRes
    public static final int visible_conver_bk_button = 0x7f0909ee;

    @DrawableRes
    public static final int visible_conver_bk_button_black = 0x7f0909ef;

    @DrawableRes
    public static final int visible_conver_bk_content = 0x7f0909f0;

    @DrawableRes
    public static final int visible_conver_selection = 0x7f0909f1;

    @DrawableRes
    public static final int visible_opendoor_pw_313030 = 0x7f0909f2;

    @DrawableRes
    public static final int visible_opendoor_pw_copy = 0x7f0909f3;

    @DrawableRes
    public static final int visitor_open_door_album = 0x7f0909f4;

    @DrawableRes
    public static final int visitor_open_door_no = 0x7f0909f5;

    @DrawableRes
    public static final int visitor_open_door_password = 0x7f0909f6;

    @DrawableRes
    public static final int visitor_open_door_qq = 0x7f0909f7;

    @DrawableRes
    public static final int visitor_open_door_qr_code = 0x7f0909f8;

    @DrawableRes
    public static final int visitor_open_door_refrash = 0x7f0909f9;

    @DrawableRes
    public static final int visitor_open_door_selection = 0x7f0909fa;

    @DrawableRes
    public static final int visitor_open_door_share = 0x7f0909fb;

    @DrawableRes
    public static final int visitor_open_door_wechat = 0x7f0909fc;

    @DrawableRes
    public static final int visitor_qr_frame = 0x7f0909fd;

    @DrawableRes
    public static final int wrong = 0x7f0909fe;

    @DrawableRes
    public static final int xyj_btn_chujun = 0x7f0909ff;

    /**
     * Here the entry index carries from 0x09ff to 0x0a00, and the type byte stays 0x09. So
     * 0x7f0909ff + 1 = 0x7f090a00 is still a drawable id. Code that tests the type with (id >> 16)
     * & 0xff still sees 0x09 on both sides of the carry.
     */
    @DrawableRes
    public static final int xyj_btn_chujun_pressed = 0x7f090a00;

    /**
     * This is the last entry in this class, at 0x7f090a01. Counting from 0x09c5, the class holds
     * 0x0a01 - 0x09c5 + 1 = 61 ids.
     */
    @DrawableRes
    public static final int xyj_btn_niuzai = 0x7f090a01;
  }

  public static final class dimen {
    @DimenRes
    public static final int abc_action_bar_content_inset_material = 0x7f080001;

    @DimenRes
    public static final int abc_action_bar_content_inset_with_nav = 0x7f080002;

    @DimenRes
    public static final int abc_action_bar_default_height_material = 0x7f080003;

    @DimenRes
    public static final int abc_action_bar_default_padding_end_material = 0x7f080004;

    @DimenRes
    public static final int abc_action_bar_default_padding_start_material = 0x7f080005;

    @DimenRes
    public static final int abc_action_bar_elevation_material = 0x7f080006;

    @DimenRes
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080007;

    @DimenRes
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f080008;

    @DimenRes
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f080009;

    @DimenRes
    public static final int abc_action_bar_progress_bar_size = 0x7f08000a;

    @DimenRes
    public static final int abc_action_bar_stacked_max_height = 0x7f08000b;

    @DimenRes
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f08000c;

    @DimenRes
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f08000d;

    @DimenRes
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f08000e;

    @DimenRes
    public static final int abc_action_button_min_height_material = 0x7f08000f;

    @DimenRes
    public static final int abc_action_button_min_width_material = 0x7f080010;

    @DimenRes
    public static final int abc_action_button_min_width_overflow_material = 0x7f080011;

    @DimenRes
    public static final int abc_alert_dialog_button_bar_height = 0x7f080012;

    @DimenRes
    public static final int abc_alert_dialog_button_dimen = 0x7f080013;

    @DimenRes
    public static final int abc_button_inset_horizontal_material = 0x7f080014;

    @DimenRes
    public static final int abc_button_inset_vertical_material = 0x7f080015;

    @DimenRes
    public static final int abc_button_padding_horizontal_material = 0x7f080016;

    @DimenRes
    public static final int abc_button_padding_vertical_material = 0x7f080017;

    @DimenRes
    public static final int abc_cascading_menus_min_smallest_width = 0x7f080018;

    @DimenRes
    public static final int abc_config_prefDialogWidth = 0x7f080019;

    @DimenRes
    public static final int abc_control_corner_material = 0x7f08001a;

    @DimenRes
    public static final int abc_control_inset_material = 0x7f08001b;

    @DimenRes
    public static final int abc_control_padding_material = 0x7f08001c;

    @DimenRes
    public static final int abc_dialog_corner_radius_material = 0x7f08001d;

    @DimenRes
    public static final int abc_dialog_fixed_height_major = 0x7f08001e;

    @DimenRes
    public static final int abc_dialog_fixed_height_minor = 0x7f08001f;

    @DimenRes
    public static final int abc_dialog_fixed_width_major = 0x7f080020;

    @DimenRes
    public static final int abc_dialog_fixed_width_minor = 0x7f080021;

    @DimenRes
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f080022;

    @DimenRes
    public static final int abc_dialog_list_padding_top_no_title = 0x7f080023;

    @DimenRes
    public static final int abc_dialog_list_padding_vertical_material = 0x7f080024;

    @DimenRes
    public static final int abc_dialog_min_width_major = 0x7f080025;

    @DimenRes
    public static final int abc_dialog_min_width_minor = 0x7f080026;

    @DimenRes
    public static final int abc_dialog_padding_material = 0x7f080027;

    @DimenRes
    public static final int abc_dialog_padding_top_material = 0x7f080028;

    @DimenRes
    public static final int abc_dialog_title_divider_material = 0x7f080029;

    /**
 * A name in this block does not fix what the resource holds. Only the reading call decides how
 * its value is interpreted, so a rename here changes no behaviour and a retype in the resource
 * file is not caught here.
 */
    @DimenRes
    public static final int abc_disabled_alpha_material_dark = 0x7f08002a;

    @DimenRes
    public static final int abc_disabled_alpha_material_light = 0x7f08002b;

    @DimenRes
    public static final int abc_dropdownitem_icon_width = 0x7f08002c;

    @DimenRes
    public static final int abc_dropdownitem_text_padding_left = 0x7f08002d;

    @DimenRes
    public static final int abc_dropdownitem_text_padding_right = 0x7f08002e;

    @DimenRes
    public static final int abc_edit_text_inset_bottom_material = 0x7f08002f;

    @DimenRes
    public static final int abc_edit_text_inset_horizontal_material = 0x7f080030;

    @DimenRes
    public static final int abc_edit_text_inset_top_material = 0x7f080031;

    @DimenRes
    public static final int abc_floating_window_z = 0x7f080032;

    @DimenRes
    public static final int abc_list_item_height_large_material = 0x7f080033;

    @DimenRes
    public static final int abc_list_item_height_material = 0x7f080034;

    @DimenRes
    public static final int abc_list_item_height_small_material = 0x7f080035;

    @DimenRes
    public static final int abc_list_item_padding_horizontal_material = 0x7f080036;

    @DimenRes
    public static final int abc_panel_menu_list_width = 0x7f080037;

    @DimenRes
    public static final int abc_progress_bar_height_material = 0x7f080038;

    @DimenRes
    public static final int abc_search_view_preferred_height = 0x7f080039;

    @DimenRes
    public static final int abc_search_view_preferred_width = 0x7f08003a;

    @DimenRes
    public static final int abc_search_view_text_min_width = 0x7f08003b;

    @DimenRes
    public static final int abc_seekbar_track_background_height_material = 0x7f08003c;

    @DimenRes
    public static final int abc_seekbar_track_progress_height_material = 0x7f08003d;

    @DimenRes
    public static final int abc_select_dialog_padding_start_material = 0x7f08003e;

    @DimenRes
    public static final int abc_switch_padding = 0x7f08003f;

    @DimenRes
    public static final int abc_text_size_body_1_material = 0x7f080040;

    @DimenRes
    public static final int abc_text_size_body_2_material = 0x7f080041;

    @DimenRes
    public static final int abc_text_size_button_material = 0x7f080042;

    @DimenRes
    public static final int abc_text_size_caption_material = 0x7f080043;

    @DimenRes
    public static final int abc_text_size_display_1_material = 0x7f080044;

    @DimenRes
    public static final int abc_text_size_display_2_material = 0x7f080045;

    @DimenRes
    public static final int abc_text_size_display_3_material = 0x7f080046;

    @DimenRes
    public static final int abc_text_size_display_4_material = 0x7f080047;

    @DimenRes
    public static final int abc_text_size_headline_material = 0x7f080048;

    @DimenRes
    public static final int abc_text_size_large_material = 0x7f080049;

    @DimenRes
    public static final int abc_text_size_medium_material = 0x7f08004a;

    @DimenRes
    public static final int abc_text_size_menu_header_material = 0x7f08004b;

    @DimenRes
    public static final int abc_text_size_menu_material = 0x7f08004c;

    @DimenRes
    public static final int abc_text_size_small_material = 0x7f08004d;

    @DimenRes
    public static final int abc_text_size_subhead_material = 0x7f08004e;

    @DimenRes
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f08004f;

    @DimenRes
    public static final int abc_text_size_title_material = 0x7f080050;

    @DimenRes
    public static final int abc_text_size_title_material_toolbar = 0x7f080051;

    @DimenRes
    public static final int account_item_icon_margin_left = 0x7f080052;

    @DimenRes
    public static final int app_dialog_size = 0x7f080053;

    @DimenRes
    public static final int app_text_size_large = 0x7f080054;

    @DimenRes
    public static final int app_text_size_medium = 0x7f080055;

    @DimenRes
    public static final int audio_btn_bg_size = 0x7f080056;

    @DimenRes
    public static final int audio_btn_bg_size_large = 0x7f080057;

    @DimenRes
    public static final int audio_category_tag_text_size = 0x7f080058;

    @DimenRes
    public static final int audio_detail_head_height = 0x7f080059;

    @DimenRes
    public static final int audio_left_margin = 0x7f08005a;

    @DimenRes
    public static final int audio_left_margin_small = 0x7f08005b;

    @DimenRes
    public static final int audio_left_right_space1 = 0x7f08005c;

    @DimenRes
    public static final int audio_lineview_height = 0x7f08005d;

    @DimenRes
    public static final int audio_list_item_has_headpic_height = 0x7f08005e;

    @DimenRes
    public static final int audio_list_item_has_headpic_height_67 = 0x7f08005f;

    @DimenRes
    public static final int audio_list_item_header_pic_width = 0x7f080060;

    @DimenRes
    public static final int audio_list_item_no_headpic_height = 0x7f080061;

    @DimenRes
    public static final int audio_right_margin = 0x7f080062;

    @DimenRes
    public static final int audio_right_margin_has_more_btn = 0x7f080063;

    @DimenRes
    public static final int audio_right_margin_small = 0x7f080064;

    @DimenRes
    public static final int audio_status_bar_height = 0x7f080065;

    @DimenRes
    public static final int audio_text_sight_small = 0x7f080066;

    @DimenRes
    public static final int audio_text_size = 0x7f080067;

    @DimenRes
    public static final int audio_text_size_large = 0x7f080068;

    @DimenRes
    public static final int audio_text_size_medium = 0x7f080069;

    @DimenRes
    public static final int audio_text_size_normal = 0x7f08006a;

    @DimenRes
    public static final int audio_text_size_normal_14 = 0x7f08006b;

    @DimenRes
    public static final int audio_text_size_small = 0x7f08006c;

    @DimenRes
    public static final int audio_top_bottom_space1 = 0x7f08006d;

    @DimenRes
    public static final int audio_top_bottom_space2 = 0x7f08006e;

    @DimenRes
    public static final int bind_device_icon_iv_size = 0x7f08006f;

    @DimenRes
    public static final int bottom_button_space = 0x7f080070;

    @DimenRes
    public static final int bottom_margin = 0x7f080071;

    @DimenRes
    public static final int btn_margin_bottom = 0x7f080072;

    @DimenRes
    public static final int button_text_size = 0x7f080073;

    @DimenRes
    public static final int capture_height = 0x7f080074;

    @DimenRes
    public static final int capture_margin = 0x7f080075;

    @DimenRes
    public static final int capture_width = 0x7f080076;

    @DimenRes
    public static final int cardview_compat_inset_shadow = 0x7f080077;

    @DimenRes
    public static final int cardview_default_elevation = 0x7f080078;

    @DimenRes
    public static final int cardview_default_radius = 0x7f080079;

    @DimenRes
    public static final int cell_normal_height = 0x7f08007a;

    @DimenRes
    public static final int cell_text_size = 0x7f08007b;

    @DimenRes
    public static final int clip_image_btn_cancel_paddingend = 0x7f08007c;

    @DimenRes
    public static final int clip_image_btn_cancel_paddingleft = 0x7f08007d;

    @DimenRes
    public static final int clip_image_btn_cancel_paddingright = 0x7f08007e;

    @DimenRes
    public static final int clip_image_btn_cancel_paddingstart = 0x7f08007f;

    @DimenRes
    public static final int clip_image_btn_cancel_textsize = 0x7f080080;

    @DimenRes
    public static final int clip_image_btn_cancel_width = 0x7f080081;

    @DimenRes
    public static final int clip_image_btn_ok_paddingend = 0x7f080082;

    @DimenRes
    public static final int clip_image_btn_ok_paddingleft = 0x7f080083;

    @DimenRes
    public static final int clip_image_btn_ok_paddingright = 0x7f080084;

    @DimenRes
    public static final int clip_image_btn_ok_paddingstart = 0x7f080085;

    @DimenRes
    public static final int clip_image_btn_ok_textsize = 0x7f080086;

    @DimenRes
    public static final int clip_image_btn_ok_width = 0x7f080087;

    @DimenRes
    public static final int clip_image_cicle_clipborderwidth = 0x7f080088;

    @DimenRes
    public static final int clip_image_cicle_h_padding = 0x7f080089;

    @DimenRes
    public static final int clip_image_cicle_height = 0x7f08008a;

    @DimenRes
    public static final int clip_image_ralativelayout_height = 0x7f08008b;

    @DimenRes
    public static final int clip_image_rect_clipborderwidth = 0x7f08008c;

    @DimenRes
    public static final int clip_image_rect_h_padding = 0x7f08008d;

    @DimenRes
    public static final int clip_image_rect_height = 0x7f08008e;

    @DimenRes
    public static final int collapsingtoolbar_normal_height = 0x7f08008f;

    @DimenRes
    public static final int common_corners = 0x7f080090;

    @DimenRes
    public static final int common_des_margin_left = 0x7f080091;

    @DimenRes
    public static final int common_icon_size = 0x7f080092;

    @DimenRes
    public static final int common_item_icon_margin_left = 0x7f080093;

    @DimenRes
    public static final int common_item_margin_left = 0x7f080094;

    @DimenRes
    public static final int common_item_margin_right = 0x7f080095;

    @DimenRes
    public static final int common_item_margin_top = 0x7f080096;

    @DimenRes
    public static final int common_item_text_size = 0x7f080097;

    @DimenRes
    public static final int common_item_val_text_size = 0x7f080098;

    @DimenRes
    public static final int common_red_point_size = 0x7f080099;

    @DimenRes
    public static final int common_tool_bar_height = 0x7f08009a;

    @DimenRes
    public static final int compat_button_inset_horizontal_material = 0x7f08009b;

    @DimenRes
    public static final int compat_button_inset_vertical_material = 0x7f08009c;

    @DimenRes
    public static final int compat_button_padding_horizontal_material = 0x7f08009d;

    @DimenRes
    public static final int compat_button_padding_vertical_material = 0x7f08009e;

    @DimenRes
    public static final int compat_control_corner_material = 0x7f08009f;

    @DimenRes
    public static final int compat_notification_large_icon_max_height = 0x7f0800a0;

    @DimenRes
    public static final int compat_notification_large_icon_max_width = 0x7f0800a1;

    @DimenRes
    public static final int content_gap_left = 0x7f0800a2;

    @DimenRes
    public static final int content_gap_right = 0x7f0800a3;

    @DimenRes
    public static final int content_text_size = 0x7f0800a4;

    @DimenRes
    public static final int control_page_content_size = 0x7f0800a5;

    @DimenRes
    public static final int control_page_icon_bottom_margin = 0x7f0800a6;

    @DimenRes
    public static final int control_page_icon_size = 0x7f0800a7;

    @DimenRes
    public static final int control_page_icon_top_margin = 0x7f0800a8;

    @DimenRes
    public static final int control_page_item_height = 0x7f0800a9;

    @DimenRes
    public static final int control_page_pading_left_right = 0x7f0800aa;

    @DimenRes
    public static final int control_page_status_bottom_margin = 0x7f0800ab;

    @DimenRes
    public static final int control_page_title_size = 0x7f0800ac;

    @DimenRes
    public static final int convenientbanner_margin = 0x7f0800ad;

    @DimenRes
    public static final int corner_large = 0x7f0800ae;

    @DimenRes
    public static final int corner_medium = 0x7f0800af;

    @DimenRes
    public static final int corner_normal = 0x7f0800b0;

    @DimenRes
    public static final int custom_switch_bind_device_item_height = 0x7f0800b1;

    @DimenRes
    public static final int custom_switch_bind_device_item_margin = 0x7f0800b2;

    @DimenRes
    public static final int default_background_stroke_width = 0x7f0800b3;

    @DimenRes
    public static final int default_stroke_width = 0x7f0800b4;

    @DimenRes
    public static final int design_appbar_elevation = 0x7f0800b5;

    @DimenRes
    public static final int design_bottom_navigation_active_item_max_width = 0x7f0800b6;

    @DimenRes
    public static final int design_bottom_navigation_active_item_min_width = 0x7f0800b7;

    @DimenRes
    public static final int design_bottom_navigation_active_text_size = 0x7f0800b8;

    @DimenRes
    public static final int design_bottom_navigation_elevation = 0x7f0800b9;

    @DimenRes
    public static final int design_bottom_navigation_height = 0x7f0800ba;

    @DimenRes
    public static final int design_bottom_navigation_icon_size = 0x7f0800bb;

    @DimenRes
    public static final int design_bottom_navigation_item_max_width = 0x7f0800bc;

    @DimenRes
    public static final int design_bottom_navigation_item_min_width = 0x7f0800bd;

    @DimenRes
    public static final int design_bottom_navigation_margin = 0x7f0800be;

    @DimenRes
    public static final int design_bottom_navigation_shadow_height = 0x7f0800bf;

    @DimenRes
    public static final int design_bottom_navigation_text_size = 0x7f0800c0;

    @DimenRes
    public static final int design_bottom_sheet_modal_elevation = 0x7f0800c1;

    @DimenRes
    public static final int design_bottom_sheet_modal_peek_height = 0x7f0800c2;

    @DimenRes
    public static final int design_bottom_sheet_peek_height_min = 0x7f0800c3;

    @DimenRes
    public static final int design_fab_border_width = 0x7f0800c4;

    @DimenRes
    public static final int design_fab_elevation = 0x7f0800c5;

    @DimenRes
    public static final int design_fab_image_size = 0x7f0800c6;

    @DimenRes
    public static final int design_fab_size_mini = 0x7f0800c7;

    @DimenRes
    public static final int design_fab_size_normal = 0x7f0800c8;

    @DimenRes
    public static final int design_fab_translation_z_hovered_focused = 0x7f0800c9;

    @DimenRes
    public static final int design_fab_translation_z_pressed = 0x7f0800ca;

    @DimenRes
    public static final int design_navigation_elevation = 0x7f0800cb;

    @DimenRes
    public static final int design_navigation_icon_padding = 0x7f0800cc;

    @DimenRes
    public static final int design_navigation_icon_size = 0x7f0800cd;

    @DimenRes
    public static final int design_navigation_item_horizontal_padding = 0x7f0800ce;

    @DimenRes
    public static final int design_navigation_item_icon_padding = 0x7f0800cf;

    @DimenRes
    public static final int design_navigation_max_width = 0x7f0800d0;

    @DimenRes
    public static final int design_navigation_padding_bottom = 0x7f0800d1;

    @DimenRes
    public static final int design_navigation_separator_vertical_padding = 0x7f0800d2;

    @DimenRes
    public static final int design_snackbar_action_inline_max_width = 0x7f0800d3;

    @DimenRes
    public static final int design_snackbar_background_corner_radius = 0x7f0800d4;

    @DimenRes
    public static final int design_snackbar_elevation = 0x7f0800d5;

    @DimenRes
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f0800d6;

    @DimenRes
    public static final int design_snackbar_max_width = 0x7f0800d7;

    @DimenRes
    public static final int design_snackbar_min_width = 0x7f0800d8;

    @DimenRes
    public static final int design_snackbar_padding_horizontal = 0x7f0800d9;

    @DimenRes
    public static final int design_snackbar_padding_vertical = 0x7f0800da;

    @DimenRes
    public static final int design_snackbar_padding_vertical_2lines = 0x7f0800db;

    @DimenRes
    public static final int design_snackbar_text_size = 0x7f0800dc;

    @DimenRes
    public static final int design_tab_max_width = 0x7f0800dd;

    @DimenRes
    public static final int design_tab_scrollable_min_width = 0x7f0800de;

    @DimenRes
    public static final int design_tab_text_size = 0x7f0800df;

    /**
 * This is the last dimension entry, at index 0x00e0 = 224. Because the entries run from 0x0001
 * without gaps, the class holds 224 ids. Adding one in name order shifts the id of every name
 * sorted after it.
 */
    @DimenRes
    public static final int design_tab_text_size_2line = 0x7f0800e0;

    @DimenRes
    public static final int mtrl_btn_icon_btn_padding_left = 2131231267;

    @DimenRes
    public static final int mtrl_btn_icon_padding = 2131231268;

    @DimenRes
    public static final int mtrl_btn_inset = 2131231269;

    @DimenRes
    public static final int mtrl_btn_letter_spacing = 2131231270;

    @DimenRes
    public static final int mtrl_btn_padding_bottom = 2131231271;

    @DimenRes
    public static final int mtrl_btn_padding_left = 2131231272;

    @DimenRes
    public static final int mtrl_btn_padding_right = 2131231273;

    @DimenRes
    public static final int mtrl_btn_padding_top = 2131231274;

    @DimenRes
    public static final int mtrl_btn_pressed_z = 2131231275;

    @DimenRes
    public static final int mtrl_btn_stroke_size = 2131231276;

    @DimenRes
    public static final int mtrl_btn_text_btn_icon_padding = 2131231277;

    @DimenRes
    public static final int mtrl_btn_text_btn_padding_left = 2131231278;

    @DimenRes
    public static final int mtrl_btn_text_btn_padding_right = 2131231279;

    @DimenRes
    public static final int mtrl_btn_text_size = 2131231280;

    @DimenRes
    public static final int mtrl_btn_z = 2131231281;

    @DimenRes
    public static final int mtrl_card_elevation = 2131231282;

    @DimenRes
    public static final int mtrl_card_spacing = 2131231283;

    @DimenRes
    public static final int mtrl_chip_pressed_translation_z = 2131231284;

    @DimenRes
    public static final int mtrl_chip_text_size = 2131231285;

    @DimenRes
    public static final int mtrl_fab_elevation = 2131231286;

    @DimenRes
    public static final int mtrl_fab_translation_z_hovered_focused = 2131231287;

    @DimenRes
    public static final int mtrl_fab_translation_z_pressed = 2131231288;

    @DimenRes
    public static final int mtrl_navigation_elevation = 2131231289;

    @DimenRes
    public static final int mtrl_navigation_item_horizontal_padding = 2131231290;

    @DimenRes
    public static final int mtrl_navigation_item_icon_padding = 2131231291;

    @DimenRes
    public static final int mtrl_snackbar_background_corner_radius = 2131231292;

    @DimenRes
    public static final int mtrl_snackbar_margin = 2131231293;

    @DimenRes
    public static final int mtrl_textinput_box_bottom_offset = 2131231294;

    @DimenRes
    public static final int mtrl_textinput_box_corner_radius_medium = 2131231295;

    @DimenRes
    public static final int mtrl_textinput_box_corner_radius_small = 2131231296;

    @DimenRes
    public static final int mtrl_textinput_box_label_cutout_padding = 2131231297;

    @DimenRes
    public static final int mtrl_textinput_box_padding_end = 2131231298;

    @DimenRes
    public static final int mtrl_textinput_box_stroke_width_default = 2131231299;

    @DimenRes
    public static final int mtrl_textinput_box_stroke_width_focused = 2131231300;

    @DimenRes
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131231301;

    @DimenRes
    public static final int mtrl_toolbar_default_height = 2131231302;

    @DimenRes
    public static final int notification_action_icon_size = 2131231303;

    @DimenRes
    public static final int notification_action_text_size = 2131231304;

    @DimenRes
    public static final int notification_big_circle_margin = 2131231305;

    @DimenRes
    public static final int notification_content_margin_start = 2131231306;

    @DimenRes
    public static final int notification_large_icon_height = 2131231307;

    @DimenRes
    public static final int notification_large_icon_width = 2131231308;

    @DimenRes
    public static final int notification_main_column_padding_top = 2131231309;

    @DimenRes
    public static final int notification_media_narrow_margin = 2131231310;

    @DimenRes
    public static final int notification_right_icon_size = 2131231311;

    @DimenRes
    public static final int notification_right_side_padding_top = 2131231312;

    @DimenRes
    public static final int notification_small_icon_background_padding = 2131231313;

    @DimenRes
    public static final int notification_small_icon_size_as_large = 2131231314;

    @DimenRes
    public static final int notification_subtext_size = 2131231315;

    @DimenRes
    public static final int notification_top_pad = 2131231316;

    @DimenRes
    public static final int notification_top_pad_large_text = 2131231317;

    @DimenRes
    public static final int password_tips_margin_top = 2131231318;

    @DimenRes
    public static final int pickerview_content_height = 2131231319;

    @DimenRes
    public static final int pickerview_textsize = 2131231320;

    @DimenRes
    public static final int pickerview_topbar_btn_textsize = 2131231321;

    @DimenRes
    public static final int pickerview_topbar_height = 2131231322;

    @DimenRes
    public static final int pickerview_topbar_padding = 2131231323;

    @DimenRes
    public static final int pickerview_topbar_title_textsize = 2131231324;

    @DimenRes
    public static final int play_control_circle_btn_dimen = 2131231325;

    @DimenRes
    public static final int pop_Padding = 2131231326;

    @DimenRes
    public static final int pop_height = 2131231327;

    @DimenRes
    public static final int relay_setting_margin = 2131231328;

    @DimenRes
    public static final int s_text_size_large = 2131231329;

    @DimenRes
    public static final int s_text_size_medium = 2131231330;

    @DimenRes
    public static final int s_text_size_small = 2131231331;

    @DimenRes
    public static final int s_text_size_super_large = 2131231332;

    @DimenRes
    public static final int scene_auto_height = 2131231333;

    @DimenRes
    public static final int scene_manual_height = 2131231334;

    @DimenRes
    public static final int scene_recommend_height = 2131231335;

    @DimenRes
    public static final int scenen_hint_pading = 2131231336;

    @DimenRes
    public static final int seekbar_gap_left = 2131231337;

    @DimenRes
    public static final int seekbar_gap_right = 2131231338;

    @DimenRes
    public static final int seekbar_height = 2131231339;

    @DimenRes
    public static final int sensor_circle_alarm_num = 2131231340;

    @DimenRes
    public static final int sensor_circle_height = 2131231341;

    @DimenRes
    public static final int sensor_circle_margin_top = 2131231342;

    @DimenRes
    public static final int sensor_circle_width = 2131231343;

    @DimenRes
    public static final int sensor_margin_more_data_top = 2131231344;

    @DimenRes
    public static final int sensor_margin_no_data_bottom = 2131231345;

    @DimenRes
    public static final int sensor_margin_no_data_top = 2131231346;

    @DimenRes
    public static final int sensor_margin_one_data_top = 2131231347;

    @DimenRes
    public static final int sensor_margin_three_data_top = 2131231348;

    @DimenRes
    public static final int sensor_margin_two_data_top = 2131231349;

    @DimenRes
    public static final int sensor_other_margin_more_data_top = 2131231350;

    @DimenRes
    public static final int sensor_other_margin_one_data_top = 2131231351;

    @DimenRes
    public static final int sensor_other_margin_three_data_top = 2131231352;

    @DimenRes
    public static final int sensor_other_margin_two_data_top = 2131231353;

    @DimenRes
    public static final int sensor_txt_status_margin_top = 2131231354;

    @DimenRes
    public static final int shell_tab_icon_size = 2131231355;

    @DimenRes
    public static final int shell_tab_text_icon_gap = 2131231356;

    @DimenRes
    public static final int shell_tab_text_size = 2131231357;

    @DimenRes
    public static final int shortcut_offline_margin_right = 2131231358;

    @DimenRes
    public static final int shortcut_offline_margin_top = 2131231359;

    @DimenRes
    public static final int shortcut_offline_text_size = 2131231360;

    @DimenRes
    public static final int shortcut_view_height = 2131231361;

    @DimenRes
    public static final int shortcut_view_width = 2131231362;

    @DimenRes
    public static final int skin_dialog_list_padding_bottom_no_buttons = 2131231363;

    @DimenRes
    public static final int skin_dialog_list_padding_top_no_title = 2131231364;

    @DimenRes
    public static final int skin_dialog_padding_top = 2131231365;

    @DimenRes
    public static final int skin_dialog_title_divider = 2131231366;

    @DimenRes
    public static final int skin_select_dialog_padding_start = 2131231367;

    @DimenRes
    public static final int space_first_page_left_right = 2131231368;

    @DimenRes
    public static final int space_left_right = 2131231369;

    @DimenRes
    public static final int space_page_top = 2131231370;

    @DimenRes
    public static final int status_bar_top = 2131231371;

    @DimenRes
    public static final int subtitle_corner_radius = 2131231372;

    @DimenRes
    public static final int subtitle_outline_width = 2131231373;

    @DimenRes
    public static final int subtitle_shadow_offset = 2131231374;

    @DimenRes
    public static final int subtitle_shadow_radius = 2131231375;

    @DimenRes
    public static final int switch_height = 2131231376;

    @DimenRes
    public static final int switch_width = 2131231377;

    @DimenRes
    public static final int tab_menu_height = 2131231378;

    @DimenRes
    public static final int tab_text_size = 2131231379;

    @DimenRes
    public static final int text_content_large = 2131231380;

    @DimenRes
    public static final int text_content_middle = 2131231381;

    @DimenRes
    public static final int text_sight_large = 2131231382;

    @DimenRes
    public static final int text_sight_small = 2131231383;

    @DimenRes
    public static final int text_size_10sp = 2131231384;

    @DimenRes
    public static final int text_size_12sp = 2131231385;

    @DimenRes
    public static final int text_size_13sp = 2131231386;

    @DimenRes
    public static final int text_size_14sp = 2131231387;

    /**
     * The unit of a dimension is not recorded in this class. Whether text_size_18 is in sp, dp or
     * px is decided by the resource definition alone, and the same holds for names that end in sp.
     */
    @DimenRes
    public static final int text_size_18 = 2131231388;

    @DimenRes
    public static final int text_size_20 = 2131231389;

    @DimenRes
    public static final int text_size_28 = 2131231390;

    @DimenRes
    public static final int text_size_32 = 2131231391;

    @DimenRes
    public static final int text_size_40 = 2131231392;

    @DimenRes
    public static final int text_size_56 = 2131231393;

    @DimenRes
    public static final int text_size_large = 2131231394;

    @DimenRes
    public static final int text_size_medium = 2131231395;

    @DimenRes
    public static final int text_size_normal = 2131231396;

    @DimenRes
    public static final int text_size_small = 2131231397;

    @DimenRes
    public static final int text_title_size = 2131231398;

    @DimenRes
    public static final int textandiconmargin = 2131231399;

    @DimenRes
    public static final int title_margin_top_bottom = 2131231400;

    @DimenRes
    public static final int title_text_size = 2131231401;

    @DimenRes
    public static final int toolbar_back_title_dis = 2131231402;

    @DimenRes
    public static final int toolbar_margin_top = 2131231403;

    @DimenRes
    public static final int toolbar_normal_height = 2131231404;

    @DimenRes
    public static final int tooltip_corner_radius = 2131231405;

    @DimenRes
    public static final int tooltip_horizontal_padding = 2131231406;

    @DimenRes
    public static final int tooltip_margin = 2131231407;

    @DimenRes
    public static final int tooltip_precise_anchor_extra_offset = 2131231408;

    @DimenRes
    public static final int tooltip_precise_anchor_threshold = 2131231409;

    @DimenRes
    public static final int tooltip_vertical_padding = 2131231410;

    @DimenRes
    public static final int tooltip_y_offset_non_touch = 2131231411;

    @DimenRes
    public static final int tooltip_y_offset_touch = 2131231412;

    @DimenRes
    public static final int top_bottom_space1 = 2131231413;

    @DimenRes
    public static final int top_bottom_space2 = 2131231414;

    @DimenRes
    public static final int top_layout_back_height = 2131231415;

    @DimenRes
    public static final int top_layout_back_padding = 2131231416;

    @DimenRes
    public static final int top_layout_back_width = 2131231417;

    @DimenRes
    public static final int top_layout_title_size = 2131231418;

    @DimenRes
    public static final int top_margin = 2131231419;

    @DimenRes
    public static final int ts_header_center = 2131231420;

    @DimenRes
    public static final int tvRemoteControl_width = 2131231421;

    @DimenRes
    public static final int tv_text_size_medium = 2131231422;

    @DimenRes
    public static final int tv_top_bottom_space2 = 2131231423;

    @DimenRes
    public static final int txt_size_10sp = 2131231424;

    @DimenRes
    public static final int txt_size_11sp = 2131231425;

    @DimenRes
    public static final int txt_size_12sp = 2131231426;

    @DimenRes
    public static final int txt_size_14sp = 2131231427;

    @DimenRes
    public static final int txt_size_15sp = 2131231428;

    @DimenRes
    public static final int txt_size_16sp = 2131231429;

    @DimenRes
    public static final int txt_size_17sp = 2131231430;

    @DimenRes
    public static final int txt_size_18sp = 2131231431;

    @DimenRes
    public static final int txt_size_20sp = 2131231432;

    @DimenRes
    public static final int txt_size_23sp = 2131231433;

    @DimenRes
    public static final int txt_size_32sp = 2131231434;

    @DimenRes
    public static final int view_offline_empty_height = 2131231435;
  }

  public static final class color {
    /**
     * The ids in this class are sorted by name in plain code-point order and rise by exactly one
     * per entry. They run from 2131099649 to 2131099790, which is 142 entries. In hex the first is
     * 0x7F060001. Under the usual Android id layout, that is package byte 0x7F, type byte 0x06 and
     * entry 0x0001, and every color id here shares the 0x7F06 prefix.
     */
    @ColorRes
    public static final int abc_background_cache_hint_selector_material_dark = 2131099649;

    @ColorRes
    public static final int abc_background_cache_hint_selector_material_light = 2131099650;

    @ColorRes
    public static final int abc_btn_colored_borderless_text_material = 2131099651;

    @ColorRes
    public static final int abc_btn_colored_text_material = 2131099652;

    @ColorRes
    public static final int abc_color_highlight_material = 2131099653;

    @ColorRes
    public static final int abc_hint_foreground_material_dark = 2131099654;

    @ColorRes
    public static final int abc_hint_foreground_material_light = 2131099655;

    @ColorRes
    public static final int abc_input_method_navigation_guard = 2131099656;

    @ColorRes
    public static final int abc_primary_text_disable_only_material_dark = 2131099657;

    @ColorRes
    public static final int abc_primary_text_disable_only_material_light = 2131099658;

    @ColorRes
    public static final int abc_primary_text_material_dark = 2131099659;

    @ColorRes
    public static final int abc_primary_text_material_light = 2131099660;

    @ColorRes
    public static final int abc_search_url_text = 2131099661;

    @ColorRes
    public static final int abc_search_url_text_normal = 2131099662;

    @ColorRes
    public static final int abc_search_url_text_pressed = 2131099663;

    @ColorRes
    public static final int abc_search_url_text_selected = 2131099664;

    @ColorRes
    public static final int abc_secondary_text_material_dark = 2131099665;

    @ColorRes
    public static final int abc_secondary_text_material_light = 2131099666;

    @ColorRes
    public static final int abc_tint_btn_checkable = 2131099667;

    @ColorRes
    public static final int abc_tint_default = 2131099668;

    @ColorRes
    public static final int abc_tint_edittext = 2131099669;

    @ColorRes
    public static final int abc_tint_seek_thumb = 2131099670;

    @ColorRes
    public static final int abc_tint_spinner = 2131099671;

    @ColorRes
    public static final int abc_tint_switch_thumb = 2131099672;

    @ColorRes
    public static final int abc_tint_switch_track = 2131099673;

    @ColorRes
    public static final int accent_material_dark = 2131099674;

    @ColorRes
    public static final int accent_material_light = 2131099675;

    @ColorRes
    public static final int action_button = 2131099676;

    @ColorRes
    public static final int add_device_header_text_color = 2131099677;

    @ColorRes
    public static final int add_device_new_loading = 2131099678;

    @ColorRes
    public static final int air_bar_bkColor = 2131099679;

    @ColorRes
    public static final int air_gradient_end = 2131099680;

    @ColorRes
    public static final int air_gradient_start = 2131099681;

    @ColorRes
    public static final int alarm_black = 2131099682;

    @ColorRes
    public static final int alarm_blue = 2131099683;

    @ColorRes
    public static final int alarm_divider = 2131099684;

    @ColorRes
    public static final int alarm_grey = 2131099685;

    @ColorRes
    public static final int alarm_hint_black = 2131099686;

    @ColorRes
    public static final int alarm_red = 2131099687;

    @ColorRes
    public static final int alarm_white = 2131099688;

    @ColorRes
    public static final int alert_color = 2131099689;

    @ColorRes
    public static final int alert_color_alpha = 2131099690;

    @ColorRes
    public static final int allin_background = 2131099691;

    @ColorRes
    public static final int allin_text_black = 2131099692;

    @ColorRes
    public static final int allin_text_red = 2131099693;

    @ColorRes
    public static final int alpha_border = 2131099694;

    @ColorRes
    public static final int alpha_white = 2131099695;

    @ColorRes
    public static final int arc_bg_color = 2131099696;

    @ColorRes
    public static final int arc_fg_color = 2131099697;

    @ColorRes
    public static final int arc_text_color = 2131099698;

    @ColorRes
    public static final int artist_name_color = 2131099699;

    @ColorRes
    public static final int audio_bg_color = 2131099700;

    @ColorRes
    public static final int audio_bg_transparent = 2131099701;

    @ColorRes
    public static final int audio_bg_transparent_33 = 2131099702;

    @ColorRes
    public static final int audio_color_end = 2131099703;

    @ColorRes
    public static final int audio_color_start = 2131099704;

    @ColorRes
    public static final int audio_drag_bg = 2131099705;

    @ColorRes
    public static final int audio_dragview_bg = 2131099706;

    @ColorRes
    public static final int audio_line_bg = 2131099707;

    @ColorRes
    public static final int audio_normal_black = 2131099708;

    @ColorRes
    public static final int audio_normal_gray = 2131099709;

    @ColorRes
    public static final int audio_normal_white = 2131099710;

    @ColorRes
    public static final int audio_normal_white_half = 2131099711;

    @ColorRes
    public static final int audio_playlist_bg = 2131099712;

    @ColorRes
    public static final int audio_text_color = 2131099713;

    @ColorRes
    public static final int audio_text_second_color = 2131099714;

    @ColorRes
    public static final int audiodevice_main_tonality = 2131099715;

    @ColorRes
    public static final int authorize_btn_text_color = 2131099716;

    @ColorRes
    public static final int authorize_btn_text_color_white = 2131099717;

    @ColorRes
    public static final int background_floating_material_dark = 2131099718;

    @ColorRes
    public static final int background_floating_material_light = 2131099719;

    @ColorRes
    public static final int background_material_dark = 2131099720;

    @ColorRes
    public static final int background_material_light = 2131099721;

    @ColorRes
    public static final int bg_floder_press = 2131099722;

    @ColorRes
    public static final int bind_router_black = 2131099723;

    @ColorRes
    public static final int black = 2131099724;

    /**
     * Code-point order puts black_12 and black_20 before black_3. The position of these entries
     * follows the text of the name, not the number in its suffix.
     */
    @ColorRes
    public static final int black_1 = 2131099725;

    @ColorRes
    public static final int black_12 = 2131099726;

    @ColorRes
    public static final int black_20 = 2131099727;

    @ColorRes
    public static final int black_3 = 2131099728;

    @ColorRes
    public static final int black_30 = 2131099729;

    @ColorRes
    public static final int black_4 = 2131099730;

    @ColorRes
    public static final int black_50 = 2131099731;

    @ColorRes
    public static final int black_6 = 2131099732;

    @ColorRes
    public static final int black_60 = 2131099733;

    @ColorRes
    public static final int black_7 = 2131099734;

    @ColorRes
    public static final int black_8 = 2131099735;

    @ColorRes
    public static final int black_80 = 2131099736;

    @ColorRes
    public static final int blood_status = 2131099737;

    @ColorRes
    public static final int blue = 2131099738;

    @ColorRes
    public static final int blue_04 = 2131099739;

    @ColorRes
    public static final int blue_33A1 = 2131099740;

    @ColorRes
    public static final int blue_main = 2131099741;

    @ColorRes
    public static final int blurViewColor = 2131099742;

    @ColorRes
    public static final int bottom_dialog_background = 2131099743;

    @ColorRes
    public static final int bottom_menu = 2131099744;

    @ColorRes
    public static final int bright_foreground_disabled_material_dark = 2131099745;

    @ColorRes
    public static final int bright_foreground_disabled_material_light = 2131099746;

    @ColorRes
    public static final int bright_foreground_inverse_material_dark = 2131099747;

    @ColorRes
    public static final int bright_foreground_inverse_material_light = 2131099748;

    @ColorRes
    public static final int bright_foreground_material_dark = 2131099749;

    @ColorRes
    public static final int bright_foreground_material_light = 2131099750;

    @ColorRes
    public static final int button_material_dark = 2131099751;

    @ColorRes
    public static final int button_material_light = 2131099752;

    @ColorRes
    public static final int camera_btn_press_yellow = 2131099753;

    @ColorRes
    public static final int camera_commit = 2131099754;

    @ColorRes
    public static final int camera_finish = 2131099755;

    @ColorRes
    public static final int camera_full_btn_bg = 2131099756;

    @ColorRes
    public static final int camera_image_bg = 2131099757;

    @ColorRes
    public static final int camera_listLine = 2131099758;

    @ColorRes
    public static final int camera_textColor = 2131099759;

    @ColorRes
    public static final int capture_hint_bg = 2131099760;

    @ColorRes
    public static final int capture_navigation_bar_color = 2131099761;

    @ColorRes
    public static final int capture_status_bar_color = 2131099762;

    @ColorRes
    public static final int carPlateNumDivider = 2131099763;

    @ColorRes
    public static final int cardview_dark_background = 2131099764;

    @ColorRes
    public static final int cardview_light_background = 2131099765;

    @ColorRes
    public static final int cardview_shadow_end_color = 2131099766;

    @ColorRes
    public static final int cardview_shadow_start_color = 2131099767;

    @ColorRes
    public static final int category_bg = 2131099768;

    @ColorRes
    public static final int circle_aperture_color = 2131099769;

    @ColorRes
    public static final int circle_gradient_color = 2131099770;

    @ColorRes
    public static final int collection_red = 2131099771;

    @ColorRes
    public static final int colorAccent = 2131099772;

    @ColorRes
    public static final int colorBlack = 2131099773;

    @ColorRes
    public static final int colorDivider = 2131099774;

    @ColorRes
    public static final int colorHint = 2131099775;

    @ColorRes
    public static final int colorPrimary = 2131099776;

    @ColorRes
    public static final int colorPrimaryDark = 2131099777;

    @ColorRes
    public static final int colorText = 2131099778;

    @ColorRes
    public static final int colorTheme = 2131099779;

    @ColorRes
    public static final int colorWhite = 2131099780;

    @ColorRes
    public static final int colorWindowBackground = 2131099781;

    /**
     * Uppercase letters sort before the underscore, which is why every colorXxx name comes before
     * color_00C3FB. Suffixes that look like hex are only part of the name. The color itself is set
     * by the resource the id points to, not by anything in this class.
     */
    @ColorRes
    public static final int color_00C3FB = 2131099782;

    @ColorRes
    public static final int color_00CAA381 = 2131099783;

    @ColorRes
    public static final int color_00FFEBD7 = 2131099784;

    @ColorRes
    public static final int color_02CE7D = 2131099785;

    @ColorRes
    public static final int color_0E0E0E = 2131099786;

    @ColorRes
    public static final int color_0FC1C1C0 = 2131099787;

    @ColorRes
    public static final int color_141414 = 2131099788;

    @ColorRes
    public static final int color_161617 = 2131099789;

    @ColorRes
    public static final int color_171717 = 2131099790;

    @ColorRes
    public static final int socket_bt_color = 0x7f0601ce;
    @ColorRes
    public static final int song_name_color = 0x7f0601cf;
    @ColorRes
    public static final int splash_background = 0x7f0601d0;
    @ColorRes
    public static final int status_text = 0x7f0601d1;
    @ColorRes
    public static final int sticky_color = 0x7f0601d2;
    @ColorRes
    public static final int style_gray1_color = 0x7f0601d3;
    @ColorRes
    public static final int style_gray2_color = 0x7f0601d4;
    @ColorRes
    public static final int switch_thumb_disabled_material_dark = 0x7f0601d5;
    @ColorRes
    public static final int switch_thumb_disabled_material_light = 0x7f0601d6;
    @ColorRes
    public static final int switch_thumb_material_dark = 0x7f0601d7;
    @ColorRes
    public static final int switch_thumb_material_light = 0x7f0601d8;
    @ColorRes
    public static final int switch_thumb_normal_material_dark = 0x7f0601d9;
    @ColorRes
    public static final int switch_thumb_normal_material_light = 0x7f0601da;
    @ColorRes
    public static final int tab_home_normal_text_color = 0x7f0601db;
    @ColorRes
    public static final int tab_normal_text_color = 0x7f0601dc;
    @ColorRes
    public static final int tab_selected_text_color = 0x7f0601dd;
    @ColorRes
    public static final int tab_unclick_color = 0x7f0601de;
    @ColorRes
    public static final int text = 0x7f0601df;
    @ColorRes
    public static final int text_color = 0x7f0601e0;
    /**
     * The hex text in this name is part of the name only. The int below is a resource id, not
     * a color value, so passing it straight to something that expects an ARGB int draws the
     * wrong color; the color itself has to be looked up through the id.
     */
    @ColorRes
    public static final int text_color_13D5DC = 0x7f0601e1;
    @ColorRes
    public static final int text_color_2F3133 = 0x7f0601e2;
    @ColorRes
    public static final int text_color_55F26161 = 0x7f0601e3;
    @ColorRes
    public static final int text_color_76787A = 0x7f0601e4;
    @ColorRes
    public static final int text_color_808080 = 0x7f0601e5;
    @ColorRes
    public static final int text_color_C8CACC = 0x7f0601e6;
    @ColorRes
    public static final int text_color_F26161 = 0x7f0601e7;
    @ColorRes
    public static final int text_color_black = 0x7f0601e8;
    @ColorRes
    public static final int text_color_gray = 0x7f0601e9;
    @ColorRes
    public static final int text_fist_page_black = 0x7f0601ea;
    @ColorRes
    public static final int text_gray = 0x7f0601eb;
    @ColorRes
    public static final int text_grey = 0x7f0601ec;
    @ColorRes
    public static final int text_grey_tr70 = 0x7f0601ed;
    @ColorRes
    public static final int text_highlight = 0x7f0601ee;
    @ColorRes
    public static final int text_highlight_alpha = 0x7f0601ef;
    @ColorRes
    public static final int text_normal = 0x7f0601f0;
    @ColorRes
    public static final int text_orange = 0x7f0601f1;
    @ColorRes
    public static final int tickBar_color = 0x7f0601f2;
    @ColorRes
    public static final int title_bg = 0x7f0601f3;
    @ColorRes
    public static final int tooltip_background_dark = 0x7f0601f4;
    @ColorRes
    public static final int tooltip_background_light = 0x7f0601f5;
    @ColorRes
    public static final int transparent = 0x7f0601f6;
    @ColorRes
    public static final int transparent_background = 0x7f0601f7;
    @ColorRes
    public static final int upgrade_text = 0x7f0601f8;
    @ColorRes
    public static final int viewfinder_corner = 0x7f0601f9;
    @ColorRes
    public static final int viewfinder_frame = 0x7f0601fa;
    @ColorRes
    public static final int viewfinder_laser = 0x7f0601fb;
    @ColorRes
    public static final int viewfinder_mask = 0x7f0601fc;
    @ColorRes
    public static final int viewfinder_result_point_color = 0x7f0601fd;
    @ColorRes
    public static final int viewfinder_text_color = 0x7f0601fe;
    @ColorRes
    public static final int wheel_view_color = 0x7f0601ff;
    @ColorRes
    public static final int white = 0x7f060200;
    @ColorRes
    public static final int white_10 = 0x7f060201;
    @ColorRes
    public static final int white_10A = 0x7f060202;
    @ColorRes
    public static final int white_12 = 0x7f060203;
    @ColorRes
    public static final int white_14 = 0x7f060204;
    @ColorRes
    public static final int white_15 = 0x7f060205;
    @ColorRes
    public static final int white_20 = 0x7f060206;
    @ColorRes
    public static final int white_25 = 0x7f060207;
    /**
     * The white_ entries also follow string order, not numeric order. white_3 (0x7f060208)
     * comes after white_25 (0x7f060207) and before white_30 (0x7f060209), and white_4 comes
     * after white_35. Do not assume these ids grow with the number in the name.
     */
    @ColorRes
    public static final int white_3 = 0x7f060208;
    @ColorRes
    public static final int white_30 = 0x7f060209;
    @ColorRes
    public static final int white_30_1 = 0x7f06020a;
    @ColorRes
    public static final int white_34 = 0x7f06020b;
    @ColorRes
    public static final int white_35 = 0x7f06020c;
    @ColorRes
    public static final int white_4 = 0x7f06020d;
    @ColorRes
    public static final int white_40 = 0x7f06020e;
    @ColorRes
    public static final int white_45 = 0x7f06020f;
    @ColorRes
    public static final int white_5 = 0x7f060210;
    @ColorRes
    public static final int white_50 = 0x7f060211;
    @ColorRes
    public static final int white_6 = 0x7f060212;
    @ColorRes
    public static final int white_60 = 0x7f060213;
    @ColorRes
    public static final int white_70 = 0x7f060214;
    @ColorRes
    public static final int white_8 = 0x7f060215;
    @ColorRes
    public static final int white_80 = 0x7f060216;
  }

  public static final class attr {
    /**
     * This name sorts first because uppercase letters order before lowercase ones, which
     * places LeftIcon and the NumTipSeekBar_ entries ahead of action.
     */
    @AttrRes
    public static final int LeftIcon = 0x7f040001;
    @AttrRes
    public static final int NumTipSeekBar_borderColor = 0x7f040002;
    @AttrRes
    public static final int NumTipSeekBar_borderSize = 0x7f040003;
    @AttrRes
    public static final int NumTipSeekBar_circleApertureColor = 0x7f040004;
    @AttrRes
    public static final int NumTipSeekBar_circleApertureWidth = 0x7f040005;
    @AttrRes
    public static final int NumTipSeekBar_circleButtonColor = 0x7f040006;
    @AttrRes
    public static final int NumTipSeekBar_circleButtonRadius = 0x7f040007;
    @AttrRes
    public static final int NumTipSeekBar_circleButtonTextColor = 0x7f040008;
    @AttrRes
    public static final int NumTipSeekBar_circleButtonTextSize = 0x7f040009;
    @AttrRes
    public static final int NumTipSeekBar_isRound = 0x7f04000a;
    @AttrRes
    public static final int NumTipSeekBar_isShowButton = 0x7f04000b;
    @AttrRes
    public static final int NumTipSeekBar_isShowButtonText = 0x7f04000c;
    @AttrRes
    public static final int NumTipSeekBar_maxProgress = 0x7f04000d;
    @AttrRes
    public static final int NumTipSeekBar_progressColor = 0x7f04000e;
    @AttrRes
    public static final int NumTipSeekBar_progressHeight = 0x7f04000f;
    @AttrRes
    public static final int NumTipSeekBar_selectProgress = 0x7f040010;
    @AttrRes
    public static final int NumTipSeekBar_startProgress = 0x7f040011;
    /**
     * NumTipSeekBar_tickBarColor is an attribute id. The color entry tickBar_color is a
     * different constant in a different class with a different value, so the two are not
     * interchangeable.
     */
    @AttrRes
    public static final int NumTipSeekBar_tickBarColor = 0x7f040012;
    @AttrRes
    public static final int NumTipSeekBar_tickBarHeight = 0x7f040013;
    @AttrRes
    public static final int action = 0x7f040014;
    @AttrRes
    public static final int actionBarDivider = 0x7f040015;
    @AttrRes
    public static final int actionBarItemBackground = 0x7f040016;
    @AttrRes
    public static final int actionBarPopupTheme = 0x7f040017;
    @AttrRes
    public static final int actionBarSize = 0x7f040018;
    @AttrRes
    public static final int actionBarSplitStyle = 0x7f040019;
    @AttrRes
    public static final int actionBarStyle = 0x7f04001a;
    @AttrRes
    public static final int actionBarTabBarStyle = 0x7f04001b;
    @AttrRes
    public static final int actionBarTabStyle = 0x7f04001c;
    @AttrRes
    public static final int actionBarTabTextStyle = 0x7f04001d;
    @AttrRes
    public static final int actionBarTheme = 0x7f04001e;
    @AttrRes
    public static final int actionBarWidgetTheme = 0x7f04001f;
    @AttrRes
    public static final int actionButtonStyle = 0x7f040020;
    @AttrRes
    public static final int actionDistance = 0x7f040021;
    @AttrRes
    public static final int actionDropDownStyle = 0x7f040022;
    @AttrRes
    public static final int actionLayout = 0x7f040023;
    @AttrRes
    public static final int actionMenuTextAppearance = 0x7f040024;
    @AttrRes
    public static final int actionMenuTextColor = 0x7f040025;
    @AttrRes
    public static final int actionModeBackground = 0x7f040026;
    @AttrRes
    public static final int actionModeCloseButtonStyle = 0x7f040027;
    @AttrRes
    public static final int actionModeCloseDrawable = 0x7f040028;
    @AttrRes
    public static final int actionModeCopyDrawable = 0x7f040029;
    @AttrRes
    public static final int actionModeCutDrawable = 0x7f04002a;
    @AttrRes
    public static final int actionModeFindDrawable = 0x7f04002b;
    @AttrRes
    public static final int actionModePasteDrawable = 0x7f04002c;
    @AttrRes
    public static final int actionModePopupWindowStyle = 0x7f04002d;
    @AttrRes
    public static final int actionModeSelectAllDrawable = 0x7f04002e;
    @AttrRes
    public static final int actionModeShareDrawable = 0x7f04002f;
    @AttrRes
    public static final int actionModeSplitBackground = 0x7f040030;
    @AttrRes
    public static final int actionModeStyle = 0x7f040031;
    @AttrRes
    public static final int actionModeWebSearchDrawable = 0x7f040032;
    @AttrRes
    public static final int actionOverflowButtonStyle = 0x7f040033;
    @AttrRes
    public static final int actionOverflowMenuStyle = 0x7f040034;
    @AttrRes
    public static final int actionProviderClass = 0x7f040035;
    @AttrRes
    public static final int actionSheetBackground = 0x7f040036;
    @AttrRes
    public static final int actionSheetPadding = 0x7f040037;
    @AttrRes
    public static final int actionSheetStyle = 0x7f040038;
    @AttrRes
    public static final int actionSheetTextSize = 0x7f040039;
    @AttrRes
    public static final int actionViewClass = 0x7f04003a;
    @AttrRes
    public static final int activityChooserViewStyle = 0x7f04003b;
    @AttrRes
    public static final int adRadius = 0x7f04003c;
    @AttrRes
    public static final int alertDialogButtonGroupStyle = 0x7f04003d;
    @AttrRes
    public static final int alertDialogCenterButtons = 0x7f04003e;
    @AttrRes
    public static final int alertDialogStyle = 0x7f04003f;
    @AttrRes
    public static final int alertDialogTheme = 0x7f040040;
    @AttrRes
    public static final int alignContent = 0x7f040041;
    @AttrRes
    public static final int alignItems = 0x7f040042;
    @AttrRes
    public static final int allColorRect = 0x7f040043;
    @AttrRes
    public static final int allowHorizontalScroll = 0x7f040044;
    @AttrRes
    public static final int allowSingleTap = 0x7f040045;
    @AttrRes
    public static final int allowStacking = 0x7f040046;
    @AttrRes
    public static final int alpha = 0x7f040047;
    @AttrRes
    public static final int alphaBarPosition = 0x7f040048;
    @AttrRes
    public static final int alphabeticModifiers = 0x7f040049;
    @AttrRes
    public static final int altSrc = 0x7f04004a;
    @AttrRes
    public static final int always_show_eye = 0x7f04004b;
    @AttrRes
    public static final int amplitudeRatio = 0x7f04004c;
    @AttrRes
    public static final int angle = 0x7f04004d;
    @AttrRes
    public static final int animDuration = 0x7f04004e;
    /**
     * anim_duration and animDuration are separate attributes with separate ids (0x7f04004f and
     * 0x7f04004e). A lookup by one never finds a value set under the other.
     */
    @AttrRes
    public static final int anim_duration = 0x7f04004f;
    @AttrRes
    public static final int animateOnClick = 0x7f040050;
    @AttrRes
    public static final int animate_relativeTo = 0x7f040051;
    @AttrRes
    public static final int applyMotionScene = 0x7f040052;
    @AttrRes
    public static final int arcClickColor = 0x7f040053;
    @AttrRes
    public static final int arc_width = 0x7f040054;
    @AttrRes
    public static final int argType = 0x7f040055;
    @AttrRes
    public static final int arrowHeadLength = 0x7f040056;
    @AttrRes
    public static final int arrowShaftLength = 0x7f040057;
    @AttrRes
    public static final int attributeName = 0x7f040058;
    @AttrRes
    public static final int autoCompleteTextViewStyle = 0x7f040059;
    @AttrRes
    public static final int autoSizeMaxTextSize = 0x7f04005a;
    @AttrRes
    public static final int autoSizeMinTextSize = 0x7f04005b;
    @AttrRes
    public static final int autoSizePresetSizes = 0x7f04005c;
    @AttrRes
    public static final int autoSizeStepGranularity = 0x7f04005d;
    @AttrRes
    public static final int autoSizeTextType = 0x7f04005e;
    @AttrRes
    public static final int autoTurningTime = 0x7f04005f;
    /**
     * backgroud and background are distinct entries with consecutive ids, not aliases. Reading
     * one does not return what was set on the other.
     */
    @AttrRes
    public static final int backgroud = 0x7f040060;
    @AttrRes
    public static final int background = 0x7f040061;
    @AttrRes
    public static final int backgroundColor = 0x7f040062;
    @AttrRes
    public static final int backgroundSplit = 0x7f040063;
    @AttrRes
    public static final int backgroundStacked = 0x7f040064;
    @AttrRes
    public static final int backgroundTint = 0x7f040065;
    @AttrRes
    public static final int backgroundTintMode = 0x7f040066;
    @AttrRes
    public static final int background_content_color = 0x7f040067;
    @AttrRes
    public static final int background_res = 0x7f040068;
    @AttrRes
    public static final int barHeight = 0x7f040069;
    @AttrRes
    public static final int barLength = 0x7f04006a;
    @AttrRes
    public static final int barMargin = 0x7f04006b;
    @AttrRes
    public static final int barrierAllowsGoneWidgets = 0x7f04006c;
    @AttrRes
    public static final int barrierDirection = 0x7f04006d;
    @AttrRes
    public static final int behavior_autoHide = 0x7f04006e;
    @AttrRes
    public static final int behavior_fitToContents = 0x7f04006f;
    @AttrRes
    public static final int behavior_hideable = 0x7f040070;
    @AttrRes
    public static final int behavior_overlapTop = 0x7f040071;
    @AttrRes
    public static final int behavior_peekHeight = 0x7f040072;
    @AttrRes
    public static final int behavior_skipCollapsed = 0x7f040073;
    @AttrRes
    public static final int behindWaveColor = 0x7f040074;
    @AttrRes
    public static final int bgColor = 0x7f040075;
    /**
     * bg_color, bgColor and bkColor are three independent attributes, each with its own id.
     */
    @AttrRes
    public static final int bg_color = 0x7f040076;
    @AttrRes
    public static final int bkColor = 0x7f040077;
    @AttrRes
    public static final int bl_activated_textColor = 0x7f040078;
    @AttrRes
    public static final int bl_active_textColor = 0x7f040079;
    @AttrRes
    public static final int bl_anim_auto_start = 0x7f04007a;
    @AttrRes
    public static final int bl_checkable_drawable = 0x7f04007b;
    @AttrRes
    public static final int bl_checkable_gradient_angle = 0x7f04007c;
    @AttrRes
    public static final int bl_checkable_gradient_centerColor = 0x7f04007d;
    @AttrRes
    public static final int bl_checkable_gradient_centerX = 0x7f04007e;
    @AttrRes
    public static final int bl_checkable_gradient_centerY = 0x7f04007f;
    @AttrRes
    public static final int bl_checkable_gradient_endColor = 0x7f040080;
    @AttrRes
    public static final int bl_checkable_gradient_gradientRadius = 0x7f040081;
    @AttrRes
    public static final int bl_checkable_gradient_startColor = 0x7f040082;
    @AttrRes
    public static final int bl_checkable_gradient_type = 0x7f040083;
    @AttrRes
    public static final int bl_checkable_gradient_useLevel = 0x7f040084;
    @AttrRes
    public static final int bl_checkable_solid_color = 0x7f040085;
    @AttrRes
    public static final int bl_checkable_stroke_color = 0x7f040086;
    @AttrRes
    public static final int bl_checkable_textColor = 0x7f040087;
    @AttrRes
    public static final int bl_checked_button_drawable = 0x7f040088;
    @AttrRes
    public static final int bl_checked_drawable = 0x7f040089;
    @AttrRes
    public static final int bl_checked_gradient_angle = 0x7f04008a;
    @AttrRes
    public static final int bl_checked_gradient_centerColor = 0x7f04008b;
    @AttrRes
    public static final int bl_checked_gradient_centerX = 0x7f04008c;
    @AttrRes
    public static final int bl_checked_gradient_centerY = 0x7f04008d;
    @AttrRes
    public static final int bl_checked_gradient_endColor = 0x7f04008e;
    @AttrRes
    public static final int bl_checked_gradient_gradientRadius = 0x7f04008f;
    @AttrRes
    public static final int bl_checked_gradient_startColor = 0x7f040090;
    @AttrRes
    public static final int bl_checked_gradient_type = 0x7f040091;
    @AttrRes
    public static final int bl_checked_gradient_useLevel = 0x7f040092;
    @AttrRes
    public static final int bl_checked_solid_color = 0x7f040093;
    @AttrRes
    public static final int bl_checked_stroke_color = 0x7f040094;
    @AttrRes
    public static final int bl_checked_textColor = 0x7f040095;
    @AttrRes
    public static final int bl_corners_bottomLeftRadius = 0x7f040096;
    @AttrRes
    public static final int bl_corners_bottomRadius = 0x7f040097;
    @AttrRes
    public static final int bl_corners_bottomRightRadius = 0x7f040098;
    @AttrRes
    public static final int bl_corners_leftRadius = 0x7f040099;
    @AttrRes
    public static final int bl_corners_radius = 0x7f04009a;
    @AttrRes
    public static final int bl_corners_rightRadius = 0x7f04009b;
    @AttrRes
    public static final int bl_corners_topLeftRadius = 0x7f04009c;
    @AttrRes
    public static final int bl_corners_topRadius = 0x7f04009d;
    @AttrRes
    public static final int bl_corners_topRightRadius = 0x7f04009e;
    @AttrRes
    public static final int bl_duration = 0x7f04009f;
    @AttrRes
    public static final int bl_duration_item0 = 0x7f0400a0;
    @AttrRes
    public static final int bl_duration_item1 = 0x7f0400a1;
    /**
     * Entries are in string order, not numeric order, so item10 through item14 sit between
     * item1 and item2. For example, bl_duration_item0 is 0x7f0400a0, item1 is 0x7f0400a1,
     * item10 is 0x7f0400a2 and item2 is 0x7f0400a7. Computing "item N" as item0 + N therefore
     * gives the wrong id for every N from 2 upward; refer to each constant by name.
     */
    @AttrRes
    public static final int bl_duration_item10 = 0x7f0400a2;
    @AttrRes
    public static final int bl_duration_item11 = 0x7f0400a3;
    @AttrRes
    public static final int bl_duration_item12 = 0x7f0400a4;
    @AttrRes
    public static final int bl_duration_item13 = 0x7f0400a5;
    @AttrRes
    public static final int bl_duration_item14 = 0x7f0400a6;
    @AttrRes
    public static final int bl_duration_item2 = 0x7f0400a7;
    @AttrRes
    public static final int bl_duration_item3 = 0x7f0400a8;
    @AttrRes
    public static final int bl_duration_item4 = 0x7f0400a9;
    @AttrRes
    public static final int bl_duration_item5 = 0x7f0400aa;
    @AttrRes
    public static final int bl_duration_item6 = 0x7f0400ab;
    @AttrRes
    public static final int bl_duration_item7 = 0x7f0400ac;
    @AttrRes
    public static final int bl_duration_item8 = 0x7f0400ad;
    @AttrRes
    public static final int bl_duration_item9 = 0x7f0400ae;
    @AttrRes
    public static final int bl_enabled_drawable = 0x7f0400af;
    @AttrRes
    public static final int bl_enabled_gradient_angle = 0x7f0400b0;
    @AttrRes
    public static final int bl_enabled_gradient_centerColor = 0x7f0400b1;
    @AttrRes
    public static final int bl_enabled_gradient_centerX = 0x7f0400b2;
    @AttrRes
    public static final int bl_enabled_gradient_centerY = 0x7f0400b3;
    @AttrRes
    public static final int bl_enabled_gradient_endColor = 0x7f0400b4;
    @AttrRes
    public static final int bl_enabled_gradient_gradientRadius = 0x7f0400b5;
    @AttrRes
    public static final int bl_enabled_gradient_startColor = 0x7f0400b6;
    @AttrRes
    public static final int bl_enabled_gradient_type = 0x7f0400b7;
    @AttrRes
    public static final int bl_enabled_gradient_useLevel = 0x7f0400b8;
    @AttrRes
    public static final int bl_enabled_solid_color = 0x7f0400b9;
    @AttrRes
    public static final int bl_enabled_stroke_color = 0x7f0400ba;
    @AttrRes
    public static final int bl_enabled_textColor = 0x7f0400bb;
    @AttrRes
    public static final int bl_expanded_textColor = 0x7f0400bc;
    @AttrRes
    public static final int bl_focused_activated = 0x7f0400bd;
    @AttrRes
    public static final int bl_focused_drawable = 0x7f0400be;
    @AttrRes
    public static final int bl_focused_gradient_angle = 0x7f0400bf;
    @AttrRes
    public static final int bl_focused_gradient_centerColor = 0x7f0400c0;
    @AttrRes
    public static final int bl_focused_gradient_centerX = 0x7f0400c1;
    @AttrRes
    public static final int bl_focused_gradient_centerY = 0x7f0400c2;
    @AttrRes
    public static final int bl_focused_gradient_endColor = 0x7f0400c3;
    @AttrRes
    public static final int bl_focused_gradient_gradientRadius = 0x7f0400c4;
    @AttrRes
    public static final int bl_focused_gradient_startColor = 0x7f0400c5;
    @AttrRes
    public static final int bl_focused_gradient_type = 0x7f0400c6;
    @AttrRes
    public static final int bl_focused_gradient_useLevel = 0x7f0400c7;
    @AttrRes
    public static final int bl_focused_hovered = 0x7f0400c8;
    @AttrRes
    public static final int bl_focused_solid_color = 0x7f0400c9;
    @AttrRes
    public static final int bl_focused_stroke_color = 0x7f0400ca;
    @AttrRes
    public static final int bl_focused_textColor = 0x7f0400cb;
    @AttrRes
    public static final int bl_frame_drawable_item0 = 0x7f0400cc;
    @AttrRes
    public static final int bl_frame_drawable_item1 = 0x7f0400cd;
    /**
     * The same string ordering applies to the frame drawable items. bl_frame_drawable_item10
     * is 0x7f0400ce, right after item1 at 0x7f0400cd, and item2 is 0x7f0400d3. No item can be
     * reached by adding an index to item0.
     */
    @AttrRes
    public static final int bl_frame_drawable_item10 = 0x7f0400ce;
    @AttrRes
    public static final int bl_frame_drawable_item11 = 0x7f0400cf;
    @AttrRes
    public static final int bl_frame_drawable_item12 = 0x7f0400d0;
    @AttrRes
    public static final int bl_frame_drawable_item13 = 0x7f0400d1;
    @AttrRes
    public static final int bl_frame_drawable_item14 = 0x7f0400d2;
    @AttrRes
    public static final int bl_frame_drawable_item2 = 0x7f0400d3;
    @AttrRes
    public static final int bl_frame_drawable_item3 = 0x7f0400d4;
    @AttrRes
    public static final int bl_frame_drawable_item4 = 0x7f0400d5;
    @AttrRes
    public static final int bl_frame_drawable_item5 = 0x7f0400d6;
    @AttrRes
    public static final int bl_frame_drawable_item6 = 0x7f0400d7;
    @AttrRes
    public static final int bl_frame_drawable_item7 = 0x7f0400d8;
    @AttrRes
    public static final int bl_frame_drawable_item8 = 0x7f0400d9;
    @AttrRes
    public static final int bl_frame_drawable_item9 = 0x7f0400da;
    @AttrRes
    public static final int bl_function = 0x7f0400db;
    @AttrRes
    public static final int bl_gradient_angle = 0x7f0400dc;
    @AttrRes
    public static final int bl_gradient_centerColor = 0x7f0400dd;
    @AttrRes
    public static final int bl_gradient_centerX = 0x7f0400de;
    @AttrRes
    public static final int bl_gradient_centerY = 0x7f0400df;
    @AttrRes
    public static final int bl_gradient_endColor = 0x7f0400e0;
    @AttrRes
    public static final int bl_gradient_gradientRadius = 0x7f0400e1;

    @AttrRes
    public static final int bl_gradient_startColor=0x7f0400e2;
    @AttrRes
    public static final int bl_gradient_type=0x7f0400e3;
    @AttrRes
    public static final int bl_gradient_useLevel=0x7f0400e4;
    @AttrRes
    public static final int bl_multi_selector1=0x7f0400e5;
    @AttrRes
    public static final int bl_multi_selector2=0x7f0400e6;
    @AttrRes
    public static final int bl_multi_selector3=0x7f0400e7;
    @AttrRes
    public static final int bl_multi_selector4=0x7f0400e8;
    @AttrRes
    public static final int bl_multi_selector5=0x7f0400e9;
    @AttrRes
    public static final int bl_multi_selector6=0x7f0400ea;
    @AttrRes
    public static final int bl_multi_text_selector1=0x7f0400eb;
    @AttrRes
    public static final int bl_multi_text_selector2=0x7f0400ec;
    @AttrRes
    public static final int bl_multi_text_selector3=0x7f0400ed;
    @AttrRes
    public static final int bl_multi_text_selector4=0x7f0400ee;
    @AttrRes
    public static final int bl_multi_text_selector5=0x7f0400ef;
    @AttrRes
    public static final int bl_multi_text_selector6=0x7f0400f0;
    @AttrRes
    public static final int bl_oneshot=0x7f0400f1;
    @AttrRes
    public static final int bl_padding_bottom=0x7f0400f2;
    @AttrRes
    public static final int bl_padding_left=0x7f0400f3;
    @AttrRes
    public static final int bl_padding_right=0x7f0400f4;
    @AttrRes
    public static final int bl_padding_top=0x7f0400f5;
    @AttrRes
    public static final int bl_position=0x7f0400f6;
    @AttrRes
    public static final int bl_pressed_color=0x7f0400f7;
    @AttrRes
    public static final int bl_pressed_drawable=0x7f0400f8;
    @AttrRes
    public static final int bl_pressed_gradient_angle=0x7f0400f9;
    @AttrRes
    public static final int bl_pressed_gradient_centerColor=0x7f0400fa;
    @AttrRes
    public static final int bl_pressed_gradient_centerX=0x7f0400fb;
    @AttrRes
    public static final int bl_pressed_gradient_centerY=0x7f0400fc;
    @AttrRes
    public static final int bl_pressed_gradient_endColor=0x7f0400fd;
    @AttrRes
    public static final int bl_pressed_gradient_gradientRadius=0x7f0400fe;
    @AttrRes
    public static final int bl_pressed_gradient_startColor=0x7f0400ff;
    @AttrRes
    public static final int bl_pressed_gradient_type=0x7f040100;
    @AttrRes
    public static final int bl_pressed_gradient_useLevel=0x7f040101;
    /**
     * bl_pressed_color and this entry have separate ids, 0x7f0400f7 and 0x7f040102, so each is
     * read on its own. The same holds for bl_pressed_stroke_color.
     */
    @AttrRes
    public static final int bl_pressed_solid_color=0x7f040102;
    @AttrRes
    public static final int bl_pressed_stroke_color=0x7f040103;
    @AttrRes
    public static final int bl_pressed_textColor=0x7f040104;
    @AttrRes
    public static final int bl_ripple_color=0x7f040105;
    @AttrRes
    public static final int bl_ripple_enable=0x7f040106;
    @AttrRes
    public static final int bl_selected_drawable=0x7f040107;
    @AttrRes
    public static final int bl_selected_gradient_angle=0x7f040108;
    @AttrRes
    public static final int bl_selected_gradient_centerColor=0x7f040109;
    @AttrRes
    public static final int bl_selected_gradient_centerX=0x7f04010a;
    @AttrRes
    public static final int bl_selected_gradient_centerY=0x7f04010b;
    @AttrRes
    public static final int bl_selected_gradient_endColor=0x7f04010c;
    @AttrRes
    public static final int bl_selected_gradient_gradientRadius=0x7f04010d;
    @AttrRes
    public static final int bl_selected_gradient_startColor=0x7f04010e;
    @AttrRes
    public static final int bl_selected_gradient_type=0x7f04010f;
    @AttrRes
    public static final int bl_selected_gradient_useLevel=0x7f040110;
    @AttrRes
    public static final int bl_selected_solid_color=0x7f040111;
    @AttrRes
    public static final int bl_selected_stroke_color=0x7f040112;
    @AttrRes
    public static final int bl_selected_textColor=0x7f040113;
    @AttrRes
    public static final int bl_shape=0x7f040114;
    @AttrRes
    public static final int bl_size_height=0x7f040115;
    @AttrRes
    public static final int bl_size_width=0x7f040116;
    @AttrRes
    public static final int bl_solid_color=0x7f040117;
    @AttrRes
    public static final int bl_stroke_color=0x7f040118;
    @AttrRes
    public static final int bl_stroke_dashGap=0x7f040119;
    @AttrRes
    public static final int bl_stroke_dashWidth=0x7f04011a;
    @AttrRes
    public static final int bl_stroke_position=0x7f04011b;
    @AttrRes
    public static final int bl_stroke_width=0x7f04011c;
    @AttrRes
    public static final int bl_unActivated_textColor=0x7f04011d;
    /**
     * bl_unActivated_textColor and this entry are two separate attributes with separate ids,
     * 0x7f04011d and 0x7f04011e. A value set under one name is not visible when reading the other.
     */
    @AttrRes
    public static final int bl_unActive_textColor=0x7f04011e;
    @AttrRes
    public static final int bl_unCheckable_drawable=0x7f04011f;
    @AttrRes
    public static final int bl_unCheckable_gradient_angle=0x7f040120;
    @AttrRes
    public static final int bl_unCheckable_gradient_centerColor=0x7f040121;
    @AttrRes
    public static final int bl_unCheckable_gradient_centerX=0x7f040122;
    @AttrRes
    public static final int bl_unCheckable_gradient_centerY=0x7f040123;
    @AttrRes
    public static final int bl_unCheckable_gradient_endColor=0x7f040124;
    @AttrRes
    public static final int bl_unCheckable_gradient_gradientRadius=0x7f040125;
    @AttrRes
    public static final int bl_unCheckable_gradient_startColor=0x7f040126;
    @AttrRes
    public static final int bl_unCheckable_gradient_type=0x7f040127;
    @AttrRes
    public static final int bl_unCheckable_gradient_useLevel=0x7f040128;
    @AttrRes
    public static final int bl_unCheckable_solid_color=0x7f040129;
    @AttrRes
    public static final int bl_unCheckable_stroke_color=0x7f04012a;
    @AttrRes
    public static final int bl_unCheckable_textColor=0x7f04012b;
    @AttrRes
    public static final int bl_unChecked_button_drawable=0x7f04012c;
    @AttrRes
    public static final int bl_unChecked_drawable=0x7f04012d;
    @AttrRes
    public static final int bl_unChecked_gradient_angle=0x7f04012e;
    @AttrRes
    public static final int bl_unChecked_gradient_centerColor=0x7f04012f;
    @AttrRes
    public static final int bl_unChecked_gradient_centerX=0x7f040130;
    @AttrRes
    public static final int bl_unChecked_gradient_centerY=0x7f040131;
    @AttrRes
    public static final int bl_unChecked_gradient_endColor=0x7f040132;
    @AttrRes
    public static final int bl_unChecked_gradient_gradientRadius=0x7f040133;
    @AttrRes
    public static final int bl_unChecked_gradient_startColor=0x7f040134;
    @AttrRes
    public static final int bl_unChecked_gradient_type=0x7f040135;
    @AttrRes
    public static final int bl_unChecked_gradient_useLevel=0x7f040136;
    @AttrRes
    public static final int bl_unChecked_solid_color=0x7f040137;
    @AttrRes
    public static final int bl_unChecked_stroke_color=0x7f040138;
    @AttrRes
    public static final int bl_unChecked_textColor=0x7f040139;
    @AttrRes
    public static final int bl_unEnabled_drawable=0x7f04013a;
    @AttrRes
    public static final int bl_unEnabled_gradient_angle=0x7f04013b;
    @AttrRes
    public static final int bl_unEnabled_gradient_centerColor=0x7f04013c;
    @AttrRes
    public static final int bl_unEnabled_gradient_centerX=0x7f04013d;
    @AttrRes
    public static final int bl_unEnabled_gradient_centerY=0x7f04013e;
    @AttrRes
    public static final int bl_unEnabled_gradient_endColor=0x7f04013f;
    @AttrRes
    public static final int bl_unEnabled_gradient_gradientRadius=0x7f040140;
    @AttrRes
    public static final int bl_unEnabled_gradient_startColor=0x7f040141;
    @AttrRes
    public static final int bl_unEnabled_gradient_type=0x7f040142;
    @AttrRes
    public static final int bl_unEnabled_gradient_useLevel=0x7f040143;
    @AttrRes
    public static final int bl_unEnabled_solid_color=0x7f040144;
    @AttrRes
    public static final int bl_unEnabled_stroke_color=0x7f040145;
    @AttrRes
    public static final int bl_unEnabled_textColor=0x7f040146;
    @AttrRes
    public static final int bl_unExpanded_textColor=0x7f040147;
    @AttrRes
    public static final int bl_unFocused_activated=0x7f040148;
    @AttrRes
    public static final int bl_unFocused_drawable=0x7f040149;
    @AttrRes
    public static final int bl_unFocused_gradient_angle=0x7f04014a;
    @AttrRes
    public static final int bl_unFocused_gradient_centerColor=0x7f04014b;
    @AttrRes
    public static final int bl_unFocused_gradient_centerX=0x7f04014c;
    @AttrRes
    public static final int bl_unFocused_gradient_centerY=0x7f04014d;
    @AttrRes
    public static final int bl_unFocused_gradient_endColor=0x7f04014e;
    @AttrRes
    public static final int bl_unFocused_gradient_gradientRadius=0x7f04014f;
    @AttrRes
    public static final int bl_unFocused_gradient_startColor=0x7f040150;
    @AttrRes
    public static final int bl_unFocused_gradient_type=0x7f040151;
    @AttrRes
    public static final int bl_unFocused_gradient_useLevel=0x7f040152;
    @AttrRes
    public static final int bl_unFocused_hovered=0x7f040153;
    @AttrRes
    public static final int bl_unFocused_solid_color=0x7f040154;
    @AttrRes
    public static final int bl_unFocused_stroke_color=0x7f040155;
    @AttrRes
    public static final int bl_unFocused_textColor=0x7f040156;
    @AttrRes
    public static final int bl_unPressed_drawable=0x7f040157;
    @AttrRes
    public static final int bl_unPressed_gradient_angle=0x7f040158;
    @AttrRes
    public static final int bl_unPressed_gradient_centerColor=0x7f040159;
    @AttrRes
    public static final int bl_unPressed_gradient_centerX=0x7f04015a;
    @AttrRes
    public static final int bl_unPressed_gradient_centerY=0x7f04015b;
    @AttrRes
    public static final int bl_unPressed_gradient_endColor=0x7f04015c;
    @AttrRes
    public static final int bl_unPressed_gradient_gradientRadius=0x7f04015d;
    @AttrRes
    public static final int bl_unPressed_gradient_startColor=0x7f04015e;
    @AttrRes
    public static final int bl_unPressed_gradient_type=0x7f04015f;
    @AttrRes
    public static final int bl_unPressed_gradient_useLevel=0x7f040160;
    @AttrRes
    public static final int bl_unPressed_solid_color=0x7f040161;
    @AttrRes
    public static final int bl_unPressed_stroke_color=0x7f040162;
    @AttrRes
    public static final int bl_unPressed_textColor=0x7f040163;
    @AttrRes
    public static final int bl_unSelected_drawable=0x7f040164;
    @AttrRes
    public static final int bl_unSelected_gradient_angle=0x7f040165;
    @AttrRes
    public static final int bl_unSelected_gradient_centerColor=0x7f040166;
    @AttrRes
    public static final int bl_unSelected_gradient_centerX=0x7f040167;
    @AttrRes
    public static final int bl_unSelected_gradient_centerY=0x7f040168;
    @AttrRes
    public static final int bl_unSelected_gradient_endColor=0x7f040169;
    @AttrRes
    public static final int bl_unSelected_gradient_gradientRadius=0x7f04016a;
    @AttrRes
    public static final int bl_unSelected_gradient_startColor=0x7f04016b;
    @AttrRes
    public static final int bl_unSelected_gradient_type=0x7f04016c;
    @AttrRes
    public static final int bl_unSelected_gradient_useLevel=0x7f04016d;
    @AttrRes
    public static final int bl_unSelected_solid_color=0x7f04016e;
    @AttrRes
    public static final int bl_unSelected_stroke_color=0x7f04016f;
    @AttrRes
    public static final int bl_unSelected_textColor=0x7f040170;
    /**
     * Entries are sorted by plain character-code order, not by case-insensitive order. Upper-case
     * letters sort before lower-case ones, so bl_unSelected_textColor comes just before this entry
     * even though "p" precedes "s" in the alphabet. Since ids follow list position, inserting a
     * name out of this order would also break the rising id sequence.
     */
    @AttrRes
    public static final int bl_unpressed_color=0x7f040171;
    /**
     * This entry follows all bl_ names because "_" (0x5F) sorts before "o" (0x6F). Its id,
     * 0x7f040172, is one more than bl_unpressed_color, as the position rule requires.
     */
    @AttrRes
    public static final int blockSizexx=0x7f040172;
    @AttrRes
    public static final int blurOverlayColor=0x7f040173;
    @AttrRes
    public static final int boldStyle=0x7f040174;
    /**
     * borderWidth and border_width are distinct names with distinct ids, 0x7f040175 and
     * 0x7f040178. Code reading one does not see a value set under the other.
     */
    @AttrRes
    public static final int borderWidth=0x7f040175;
    @AttrRes
    public static final int border_alpha=0x7f040176;
    /**
     * border_color, civ_border_color and boxStrokeColor each have their own id: 0x7f040177,
     * 0x7f0401ef and 0x7f040186. A lookup by one of these ids never returns a value given for
     * another.
     */
    @AttrRes
    public static final int border_color=0x7f040177;
    @AttrRes
    public static final int border_width=0x7f040178;
    @AttrRes
    public static final int borderlessButtonStyle=0x7f040179;
    @AttrRes
    public static final int bottomAppBarStyle=0x7f04017a;
    @AttrRes
    public static final int bottomNavigationStyle=0x7f04017b;
    @AttrRes
    public static final int bottomOffset=0x7f04017c;
    @AttrRes
    public static final int bottomSheetDialogTheme=0x7f04017d;
    @AttrRes
    public static final int bottomSheetStyle=0x7f04017e;
    @AttrRes
    public static final int boxBackgroundColor=0x7f04017f;
    @AttrRes
    public static final int boxBackgroundMode=0x7f040180;
    @AttrRes
    public static final int boxCollapsedPaddingTop=0x7f040181;
    @AttrRes
    public static final int boxCornerRadiusBottomEnd=0x7f040182;
    @AttrRes
    public static final int boxCornerRadiusBottomStart=0x7f040183;
    @AttrRes
    public static final int boxCornerRadiusTopEnd=0x7f040184;
    @AttrRes
    public static final int boxCornerRadiusTopStart=0x7f040185;
    @AttrRes
    public static final int boxStrokeColor=0x7f040186;
    @AttrRes
    public static final int boxStrokeWidth=0x7f040187;
    @AttrRes
    public static final int brightness=0x7f040188;
    /**
     * The bsb_ names run as one contiguous block, from 0x7f040189 up to bsb_track_size at
     * 0x7f0401ae. That is 0x1ae - 0x189 = 37 steps, so the block holds 38 ids, and the order
     * inside it is again plain character-code order.
     */
    @AttrRes
    public static final int bsb_always_show_bubble=0x7f040189;
    @AttrRes
    public static final int bsb_always_show_bubble_delay=0x7f04018a;
    @AttrRes
    public static final int bsb_anim_duration=0x7f04018b;
    @AttrRes
    public static final int bsb_auto_adjust_section_mark=0x7f04018c;
    @AttrRes
    public static final int bsb_bubble_color=0x7f04018d;
    @AttrRes
    public static final int bsb_bubble_text_color=0x7f04018e;
    @AttrRes
    public static final int bsb_bubble_text_size=0x7f04018f;
    @AttrRes
    public static final int bsb_colors=0x7f040190;
    @AttrRes
    public static final int bsb_hide_bubble=0x7f040191;
    @AttrRes
    public static final int bsb_is_float_type=0x7f040192;
    @AttrRes
    public static final int bsb_line_count=0x7f040193;
    @AttrRes
    public static final int bsb_marks=0x7f040194;
    @AttrRes
    public static final int bsb_max=0x7f040195;
    @AttrRes
    public static final int bsb_min=0x7f040196;
    @AttrRes
    public static final int bsb_progress=0x7f040197;
    @AttrRes
    public static final int bsb_rtl=0x7f040198;
    @AttrRes
    public static final int bsb_second_track_color=0x7f040199;
    @AttrRes
    public static final int bsb_second_track_size=0x7f04019a;
    @AttrRes
    public static final int bsb_section_count=0x7f04019b;
    @AttrRes
    public static final int bsb_section_text_color=0x7f04019c;
    @AttrRes
    public static final int bsb_section_text_interval=0x7f04019d;
    @AttrRes
    public static final int bsb_section_text_position=0x7f04019e;
    @AttrRes
    public static final int bsb_section_text_size=0x7f04019f;
    @AttrRes
    public static final int bsb_seek_by_section=0x7f0401a0;
    @AttrRes
    public static final int bsb_seek_step_section=0x7f0401a1;
    @AttrRes
    public static final int bsb_select_text_size=0x7f0401a2;
    @AttrRes
    public static final int bsb_show_progress_in_float=0x7f0401a3;
    @AttrRes
    public static final int bsb_show_section_mark=0x7f0401a4;
    @AttrRes
    public static final int bsb_show_section_text=0x7f0401a5;
    @AttrRes
    public static final int bsb_show_thumb_text=0x7f0401a6;
    @AttrRes
    public static final int bsb_thumb_color=0x7f0401a7;
    @AttrRes
    public static final int bsb_thumb_radius=0x7f0401a8;
    @AttrRes
    public static final int bsb_thumb_radius_on_dragging=0x7f0401a9;
    @AttrRes
    public static final int bsb_thumb_text_color=0x7f0401aa;
    @AttrRes
    public static final int bsb_thumb_text_size=0x7f0401ab;
    @AttrRes
    public static final int bsb_touch_to_seek=0x7f0401ac;
    @AttrRes
    public static final int bsb_track_color=0x7f0401ad;
    @AttrRes
    public static final int bsb_track_size=0x7f0401ae;
    @AttrRes
    public static final int btnName=0x7f0401af;
    @AttrRes
    public static final int buttonBarButtonStyle=0x7f0401b0;
    @AttrRes
    public static final int buttonBarNegativeButtonStyle=0x7f0401b1;
    @AttrRes
    public static final int buttonBarNeutralButtonStyle=0x7f0401b2;
    @AttrRes
    public static final int buttonBarPositiveButtonStyle=0x7f0401b3;
    @AttrRes
    public static final int buttonBarStyle=0x7f0401b4;
    @AttrRes
    public static final int buttonCompat=0x7f0401b5;
    @AttrRes
    public static final int buttonGravity=0x7f0401b6;
    @AttrRes
    public static final int buttonIconDimen=0x7f0401b7;
    @AttrRes
    public static final int buttonPanelSideLayout=0x7f0401b8;
    @AttrRes
    public static final int buttonStyle=0x7f0401b9;
    @AttrRes
    public static final int buttonStyleSmall=0x7f0401ba;
    @AttrRes
    public static final int buttonTint=0x7f0401bb;
    @AttrRes
    public static final int buttonTintMode=0x7f0401bc;
    /**
     * canLoop sorts before cancelButtonBackground because upper-case "L" (0x4C) is below
     * lower-case "c" (0x63), even though the two names share the prefix "can".
     */
    @AttrRes
    public static final int canLoop=0x7f0401bd;
    @AttrRes
    public static final int cancelButtonBackground=0x7f0401be;
    @AttrRes
    public static final int cancelButtonMarginTop=0x7f0401bf;
    @AttrRes
    public static final int cancelButtonTextColor=0x7f0401c0;
    @AttrRes
    public static final int cardBackgroundColor=0x7f0401c1;
    @AttrRes
    public static final int cardBg=0x7f0401c2;
    @AttrRes
    public static final int cardCornerRadius=0x7f0401c3;
    @AttrRes
    public static final int cardElevation=0x7f0401c4;
    @AttrRes
    public static final int cardMaxElevation=0x7f0401c5;
    @AttrRes
    public static final int cardPreventCornerOverlap=0x7f0401c6;
    @AttrRes
    public static final int cardUseCompatPadding=0x7f0401c7;
    @AttrRes
    public static final int cardViewStyle=0x7f0401c8;
    /**
     * cbBarHeight and cbThumbHeight sort before chainUseRtl because "b" precedes "h". Their ids,
     * 0x7f0401c9 and 0x7f0401ca, come first for the same reason.
     */
    @AttrRes
    public static final int cbBarHeight=0x7f0401c9;
    @AttrRes
    public static final int cbThumbHeight=0x7f0401ca;
    @AttrRes
    public static final int chainUseRtl=0x7f0401cb;
    @AttrRes
    public static final int changed_color=0x7f0401cc;
    @AttrRes
    public static final int checkColor=0x7f0401cd;
    @AttrRes
    public static final int checkboxStyle=0x7f0401ce;
    @AttrRes
    public static final int checkedChip=0x7f0401cf;
    @AttrRes
    public static final int checkedIcon=0x7f0401d0;
    @AttrRes
    public static final int checkedIconEnabled=0x7f0401d1;
    @AttrRes
    public static final int checkedIconVisible=0x7f0401d2;
    @AttrRes
    public static final int checkedTextViewStyle=0x7f0401d3;
    @AttrRes
    public static final int chipBackgroundColor=0x7f0401d4;
    @AttrRes
    public static final int chipCornerRadius=0x7f0401d5;
    @AttrRes
    public static final int chipEndPadding=0x7f0401d6;
    @AttrRes
    public static final int chipGroupStyle=0x7f0401d7;
    @AttrRes
    public static final int chipIcon=0x7f0401d8;
    @AttrRes
    public static final int chipIconEnabled=0x7f0401d9;
    @AttrRes
    public static final int chipIconSize=0x7f0401da;
    @AttrRes
    public static final int chipIconTint=0x7f0401db;
    @AttrRes
    public static final int chipIconVisible=0x7f0401dc;
    @AttrRes
    public static final int chipMinHeight=0x7f0401dd;
    @AttrRes
    public static final int chipSpacing=0x7f0401de;
    @AttrRes
    public static final int chipSpacingHorizontal=0x7f0401df;
    @AttrRes
    public static final int chipSpacingVertical=0x7f0401e0;
    @AttrRes
    public static final int chipStandaloneStyle=0x7f0401e1;
    @AttrRes
    public static final int chipStartPadding=0x7f0401e2;
    @AttrRes
    public static final int chipStrokeColor=0x7f0401e3;
    @AttrRes
    public static final int chipStrokeWidth=0x7f0401e4;
    @AttrRes
    public static final int chipStyle=0x7f0401e5;
    /**
     * The ci_ names, 0x7f0401e6 through 0x7f0401eb, are separate from the civ_ names that follow
     * at 0x7f0401ef. The two prefixes share no ids.
     */
    @AttrRes
    public static final int ci_background=0x7f0401e6;
    @AttrRes
    public static final int ci_gravity=0x7f0401e7;
    @AttrRes
    public static final int ci_margin=0x7f0401e8;
    @AttrRes
    public static final int ci_mode=0x7f0401e9;
    @AttrRes
    public static final int ci_radius=0x7f0401ea;
    @AttrRes
    public static final int ci_selected_background=0x7f0401eb;
    /**
     * circleColor and circleColorFalse are consecutive but separate ids, 0x7f0401ec and
     * 0x7f0401ed. Reading one never yields the other's value.
     */
    @AttrRes
    public static final int circleColor=0x7f0401ec;
    @AttrRes
    public static final int circleColorFalse=0x7f0401ed;
    @AttrRes
    public static final int circleRadius=0x7f0401ee;
    @AttrRes
    public static final int civ_border_color=0x7f0401ef;
    @AttrRes
    public static final int civ_border_overlay=0x7f0401f0;
    @AttrRes
    public static final int civ_border_width=0x7f0401f1;
    @AttrRes
    public static final int civ_fill_color=0x7f0401f2;
    @AttrRes
    public static final int clear_drawable=0x7f0401f3;
    @AttrRes
    public static final int clickArrowColor=0x7f0401f4;
    @AttrRes
    public static final int clickArrowColorEnd=0x7f0401f5;
    @AttrRes
    public static final int closeIcon=0x7f0401f6;
    @AttrRes
    public static final int closeIconEnabled=0x7f0401f7;
    @AttrRes
    public static final int closeIconEndPadding=0x7f0401f8;
    @AttrRes
    public static final int closeIconSize=0x7f0401f9;
    @AttrRes
    public static final int closeIconStartPadding=0x7f0401fa;
    @AttrRes
    public static final int closeIconTint=0x7f0401fb;
    @AttrRes
    public static final int closeIconVisible=0x7f0401fc;
    @AttrRes
    public static final int closeItemLayout=0x7f0401fd;
    @AttrRes
    public static final int collapseContentDescription=0x7f0401fe;
    @AttrRes
    public static final int collapseIcon=0x7f0401ff;
    @AttrRes
    public static final int collapsedTitleGravity=0x7f040200;
    @AttrRes
    public static final int collapsedTitleTextAppearance=0x7f040201;
    /**
     * The short name color still has one id of its own, 0x7f040202, distinct from every prefixed
     * color name in this table, such as colorAccent at 0x7f040203.
     */
    @AttrRes
    public static final int color=0x7f040202;
    @AttrRes
    public static final int colorAccent=0x7f040203;
    @AttrRes
    public static final int colorBackgroundFloating=0x7f040204;
    @AttrRes
    public static final int colorBarPosition=0x7f040205;
    @AttrRes
    public static final int colorButtonNormal=0x7f040206;
    @AttrRes
    public static final int colorControlActivated=0x7f040207;
    @AttrRes
    public static final int colorControlHighlight=0x7f040208;
    @AttrRes
    public static final int colorControlNormal=0x7f040209;
    @AttrRes
    public static final int colorError=0x7f04020a;
    @AttrRes
    public static final int colorPrimary=0x7f04020b;
    @AttrRes
    public static final int colorPrimaryDark=0x7f04020c;
    @AttrRes
    public static final int colorSecondary=0x7f04020d;
    /**
     * Last entry. Ids rise by exactly one per entry, from 0x7f0400e2 at the top to 0x7f04020e
     * here. That is 0x20e - 0xe2 = 526 - 226 = 300 steps, so the class holds 301 constants, each
     * with a unique value. Because no two names share an id, any id from this table maps back to a
     * single name.
     */
    @AttrRes
    public static final int colorSeeds=0x7f04020e;

    /**
     * A worked example for attributes: 2130969758 is 0x7F04049E. That is the same 0x7F package
     * byte, type index 0x04 for every attribute here, and entry 0x049E (1182).
     */
    @AttrRes
    public static final int skinAlertDialogNeutralButtonTextColor = 2130969758;
    @AttrRes
    public static final int skinAlertDialogPositiveButtonTextColor = 2130969759;
    @AttrRes
    public static final int skinAlertDialogTitleTextColor = 2130969760;
    @AttrRes
    public static final int skinListChoiceIndicatorMultiple = 2130969761;
    @AttrRes
    public static final int skinListChoiceIndicatorSingle = 2130969762;
    @AttrRes
    public static final int snackbarButtonStyle = 2130969763;
    @AttrRes
    public static final int snackbarStyle = 2130969764;
    @AttrRes
    public static final int spanCount = 2130969765;
    @AttrRes
    public static final int speed = 2130969766;
    @AttrRes
    public static final int speedVector = 2130969767;
    @AttrRes
    public static final int spinBars = 2130969768;
    @AttrRes
    public static final int spinnerDropDownItemStyle = 2130969769;
    @AttrRes
    public static final int spinnerStyle = 2130969770;
    @AttrRes
    public static final int splitTrack = 2130969771;
    @AttrRes
    public static final int spread_range = 2130969772;
    @AttrRes
    public static final int src = 2130969773;
    @AttrRes
    public static final int srcCompat = 2130969774;
    @AttrRes
    public static final int srcxx = 2130969775;
    @AttrRes
    public static final int srlAccentColor = 2130969776;
    @AttrRes
    public static final int srlAnimatingColor = 2130969777;
    @AttrRes
    public static final int srlClassicsSpinnerStyle = 2130969778;
    @AttrRes
    public static final int srlDisableContentWhenLoading = 2130969779;
    @AttrRes
    public static final int srlDisableContentWhenRefresh = 2130969780;
    @AttrRes
    public static final int srlDragRate = 2130969781;
    @AttrRes
    public static final int srlDrawableArrow = 2130969782;
    @AttrRes
    public static final int srlDrawableArrowSize = 2130969783;
    @AttrRes
    public static final int srlDrawableMarginRight = 2130969784;
    @AttrRes
    public static final int srlDrawableProgress = 2130969785;
    @AttrRes
    public static final int srlDrawableProgressSize = 2130969786;
    @AttrRes
    public static final int srlDrawableSize = 2130969787;
    @AttrRes
    public static final int srlEnableAutoLoadMore = 2130969788;
    @AttrRes
    public static final int srlEnableClipFooterWhenFixedBehind = 2130969789;
    @AttrRes
    public static final int srlEnableClipHeaderWhenFixedBehind = 2130969790;
    @AttrRes
    public static final int srlEnableFooterFollowWhenLoadFinished = 2130969791;
    @AttrRes
    public static final int srlEnableFooterTranslationContent = 2130969792;
    @AttrRes
    public static final int srlEnableHeaderTranslationContent = 2130969793;
    @AttrRes
    public static final int srlEnableHorizontalDrag = 2130969794;
    @AttrRes
    public static final int srlEnableLastTime = 2130969795;
    @AttrRes
    public static final int srlEnableLoadMore = 2130969796;
    @AttrRes
    public static final int srlEnableLoadMoreWhenContentNotFull = 2130969797;
    @AttrRes
    public static final int srlEnableNestedScrolling = 2130969798;
    @AttrRes
    public static final int srlEnableOverScrollBounce = 2130969799;
    @AttrRes
    public static final int srlEnableOverScrollDrag = 2130969800;
    @AttrRes
    public static final int srlEnablePreviewInEditMode = 2130969801;
    @AttrRes
    public static final int srlEnablePureScrollMode = 2130969802;
    @AttrRes
    public static final int srlEnableRefresh = 2130969803;
    @AttrRes
    public static final int srlEnableScrollContentWhenLoaded = 2130969804;
    @AttrRes
    public static final int srlEnableScrollContentWhenRefreshed = 2130969805;
    @AttrRes
    public static final int srlFinishDuration = 2130969806;
    @AttrRes
    public static final int srlFixedFooterViewId = 2130969807;
    @AttrRes
    public static final int srlFixedHeaderViewId = 2130969808;
    @AttrRes
    public static final int srlFooterHeight = 2130969809;
    @AttrRes
    public static final int srlFooterInsetStart = 2130969810;
    @AttrRes
    public static final int srlFooterMaxDragRate = 2130969811;
    @AttrRes
    public static final int srlFooterTriggerRate = 2130969812;
    @AttrRes
    public static final int srlHeaderHeight = 2130969813;
    @AttrRes
    public static final int srlHeaderInsetStart = 2130969814;
    @AttrRes
    public static final int srlHeaderMaxDragRate = 2130969815;
    @AttrRes
    public static final int srlHeaderTriggerRate = 2130969816;
    @AttrRes
    public static final int srlIndicatorColor = 2130969817;
    @AttrRes
    public static final int srlNormalColor = 2130969818;
    @AttrRes
    public static final int srlPrimaryColor = 2130969819;
    @AttrRes
    public static final int srlReboundDuration = 2130969820;
    @AttrRes
    public static final int srlTextSizeTime = 2130969821;
    @AttrRes
    public static final int srlTextSizeTitle = 2130969822;
    @AttrRes
    public static final int srlTextTimeMarginTop = 2130969823;
    @AttrRes
    public static final int stackFromEnd = 2130969824;
    @AttrRes
    public static final int staggered = 2130969825;
    @AttrRes
    public static final int startColor = 2130969826;
    @AttrRes
    public static final int startColorRect = 2130969827;
    @AttrRes
    public static final int startDestination = 2130969828;
    @AttrRes
    public static final int start_location = 2130969829;
    @AttrRes
    public static final int state_above_anchor = 2130969830;
    @AttrRes
    public static final int state_collapsed = 2130969831;
    @AttrRes
    public static final int state_collapsible = 2130969832;
    @AttrRes
    public static final int state_liftable = 2130969833;
    @AttrRes
    public static final int state_lifted = 2130969834;
    @AttrRes
    public static final int statusBarBackground = 2130969835;
    @AttrRes
    public static final int statusBarScrim = 2130969836;
    @AttrRes
    public static final int strokeColor = 2130969837;
    @AttrRes
    public static final int strokeWidth = 2130969838;
    @AttrRes
    public static final int strokeWidths = 2130969839;
    @AttrRes
    public static final int stroke_type = 2130969840;
    @AttrRes
    public static final int style = 2130969841;
    @AttrRes
    public static final int subMenuArrow = 2130969842;
    @AttrRes
    public static final int submitBackground = 2130969843;
    @AttrRes
    public static final int subtitle = 2130969844;
    @AttrRes
    public static final int subtitleTextAppearance = 2130969845;
    @AttrRes
    public static final int subtitleTextColor = 2130969846;
    @AttrRes
    public static final int subtitleTextStyle = 2130969847;
    @AttrRes
    public static final int suggestionRowLayout = 2130969848;
    @AttrRes
    public static final int switchMinWidth = 2130969849;
    @AttrRes
    public static final int switchPadding = 2130969850;
    @AttrRes
    public static final int switchStyle = 2130969851;
    @AttrRes
    public static final int switchTextAppearance = 2130969852;
    @AttrRes
    public static final int tabBackground = 2130969853;
    @AttrRes
    public static final int tabColor = 2130969854;
    @AttrRes
    public static final int tabContentStart = 2130969855;
    @AttrRes
    public static final int tabGravity = 2130969856;
    @AttrRes
    public static final int tabIconTint = 2130969857;
    @AttrRes
    public static final int tabIconTintMode = 2130969858;
    @AttrRes
    public static final int tabIndicator = 2130969859;
    @AttrRes
    public static final int tabIndicatorAnimationDuration = 2130969860;
    @AttrRes
    public static final int tabIndicatorColor = 2130969861;
    @AttrRes
    public static final int tabIndicatorFullWidth = 2130969862;
    @AttrRes
    public static final int tabIndicatorGravity = 2130969863;
    @AttrRes
    public static final int tabIndicatorHeight = 2130969864;
    @AttrRes
    public static final int tabIndicatorWidth = 2130969865;
    @AttrRes
    public static final int tabInlineLabel = 2130969866;
    @AttrRes
    public static final int tabMaxWidth = 2130969867;
    @AttrRes
    public static final int tabMinWidth = 2130969868;
    @AttrRes
    public static final int tabMode = 2130969869;
    @AttrRes
    public static final int tabPadding = 2130969870;
    @AttrRes
    public static final int tabPaddingBottom = 2130969871;
    @AttrRes
    public static final int tabPaddingEnd = 2130969872;
    @AttrRes
    public static final int tabPaddingLeft = 2130969873;
    @AttrRes
    public static final int tabPaddingRight = 2130969874;
    @AttrRes
    public static final int tabPaddingStart = 2130969875;
    @AttrRes
    public static final int tabPaddingTop = 2130969876;
    @AttrRes
    public static final int tabRippleColor = 2130969877;
    @AttrRes
    public static final int tabSelectTextColor = 2130969878;
    @AttrRes
    public static final int tabSelectedTextColor = 2130969879;
    @AttrRes
    public static final int tabStyle = 2130969880;
    @AttrRes
    public static final int tabTextAppearance = 2130969881;
    @AttrRes
    public static final int tabTextColor = 2130969882;
    @AttrRes
    public static final int tabTextSize = 2130969883;
    @AttrRes
    public static final int tabUnboundedRipple = 2130969884;
    @AttrRes
    public static final int tab_Mode = 2130969885;
    @AttrRes
    public static final int tag_color = 2130969886;
    @AttrRes
    public static final int tag_gravity = 2130969887;
    @AttrRes
    public static final int target = 2130969888;
    @AttrRes
    public static final int text = 2130969889;
    @AttrRes
    public static final int textAllCaps = 2130969890;
    @AttrRes
    public static final int textAppearanceBody1 = 2130969891;
    @AttrRes
    public static final int textAppearanceBody2 = 2130969892;
    @AttrRes
    public static final int textAppearanceButton = 2130969893;
    @AttrRes
    public static final int textAppearanceCaption = 2130969894;
    @AttrRes
    public static final int textAppearanceHeadline1 = 2130969895;
    @AttrRes
    public static final int textAppearanceHeadline2 = 2130969896;
    @AttrRes
    public static final int textAppearanceHeadline3 = 2130969897;
    @AttrRes
    public static final int textAppearanceHeadline4 = 2130969898;
    @AttrRes
    public static final int textAppearanceHeadline5 = 2130969899;
    @AttrRes
    public static final int textAppearanceHeadline6 = 2130969900;
    @AttrRes
    public static final int textAppearanceLargePopupMenu = 2130969901;
    @AttrRes
    public static final int textAppearanceListItem = 2130969902;
    @AttrRes
    public static final int textAppearanceListItemSecondary = 2130969903;
    @AttrRes
    public static final int textAppearanceListItemSmall = 2130969904;
    @AttrRes
    public static final int textAppearanceOverline = 2130969905;
    @AttrRes
    public static final int textAppearancePopupMenuHeader = 2130969906;
    @AttrRes
    public static final int textAppearanceSearchResultSubtitle = 2130969907;
    @AttrRes
    public static final int textAppearanceSearchResultTitle = 2130969908;
    @AttrRes
    public static final int textAppearanceSmallPopupMenu = 2130969909;
    @AttrRes
    public static final int textAppearanceSubtitle1 = 2130969910;
    @AttrRes
    public static final int textAppearanceSubtitle2 = 2130969911;
    @AttrRes
    public static final int textColor = 2130969912;
    @AttrRes
    public static final int textColorAlertDialogListItem = 2130969913;
    @AttrRes
    public static final int textColorError = 2130969914;
    @AttrRes
    public static final int textColorSearchUrl = 2130969915;
    @AttrRes
    public static final int textDes = 2130969916;
    @AttrRes
    public static final int textEndPadding = 2130969917;
    @AttrRes
    public static final int textInputStyle = 2130969918;
    @AttrRes
    public static final int textIsDisplayable = 2130969919;
    @AttrRes
    public static final int textLeft = 2130969920;
    @AttrRes
    public static final int textLocale = 2130969921;
    @AttrRes
    public static final int textMessage = 2130969922;
    @AttrRes
    public static final int textRight = 2130969923;
    @AttrRes
    public static final int textSize = 2130969924;
    @AttrRes
    public static final int textStartPadding = 2130969925;
    @AttrRes
    public static final int textTitle = 2130969926;
    @AttrRes
    public static final int textValue = 2130969927;
    @AttrRes
    public static final int text_left_src = 2130969928;
    @AttrRes
    public static final int text_right_src = 2130969929;
    @AttrRes
    public static final int text_size = 2130969930;
    @AttrRes
    public static final int theme = 2130969931;
    @AttrRes
    public static final int thickness = 2130969932;
    @AttrRes
    public static final int thumbDrawablexx = 2130969933;
    @AttrRes
    public static final int thumbHeight = 2130969934;
    @AttrRes
    public static final int thumbTextPadding = 2130969935;
    @AttrRes
    public static final int thumbTint = 2130969936;
    @AttrRes
    public static final int thumbTintMode = 2130969937;
    @AttrRes
    public static final int tickMark = 2130969938;
    @AttrRes
    public static final int tickMarkTint = 2130969939;
    @AttrRes
    public static final int tickMarkTintMode = 2130969940;
    @AttrRes
    public static final int tint = 2130969941;
    @AttrRes
    public static final int tintMode = 2130969942;
    @AttrRes
    public static final int title = 2130969943;
    @AttrRes
    public static final int titleEnabled = 2130969944;
    @AttrRes
    public static final int titleMargin = 2130969945;
    @AttrRes
    public static final int titleMarginBottom = 2130969946;
    @AttrRes
    public static final int titleMarginEnd = 2130969947;
    @AttrRes
    public static final int titleMarginStart = 2130969948;
    @AttrRes
    public static final int titleMarginTop = 2130969949;
    @AttrRes
    public static final int titleMargins = 2130969950;
    @AttrRes
    public static final int titleTextAppearance = 2130969951;
    @AttrRes
    public static final int titleTextColor = 2130969952;
    @AttrRes
    public static final int titleTextStyle = 2130969953;
    @AttrRes
    public static final int title_center = 2130969954;
    @AttrRes
    public static final int toolbarId = 2130969955;
    @AttrRes
    public static final int toolbarNavigationButtonStyle = 2130969956;
    @AttrRes
    public static final int toolbarStyle = 2130969957;
    @AttrRes
    public static final int tooltipForegroundColor = 2130969958;
    @AttrRes
    public static final int tooltipFrameBackground = 2130969959;
    @AttrRes
    public static final int tooltipText = 2130969960;
    @AttrRes
    public static final int topOffset = 2130969961;
    @AttrRes
    public static final int touchAnchorId = 2130969962;
    @AttrRes
    public static final int touchAnchorSide = 2130969963;
    @AttrRes
    public static final int track = 2130969964;
    @AttrRes
    public static final int trackTint = 2130969965;
    @AttrRes
    public static final int trackTintMode = 2130969966;
    @AttrRes
    public static final int transitionEasing = 2130969967;
    @AttrRes
    public static final int transitionPathRotate = 2130969968;
    @AttrRes
    public static final int ttcIndex = 2130969969;
    @AttrRes
    public static final int type = 2130969970;
    @AttrRes
    public static final int unselectedAlpha = 2130969971;
    @AttrRes
    public static final int unselectedSaturation = 2130969972;
    @AttrRes
    public static final int unselectedScale = 2130969973;
    @AttrRes
    public static final int uri = 2130969974;
    @AttrRes
    public static final int useCompatPadding = 2130969975;
    @AttrRes
    public static final int use_type = 2130969976;
    @AttrRes
    public static final int viewInflaterClass = 2130969977;
    @AttrRes
    public static final int view_psd_drawable = 2130969978;
    @AttrRes
    public static final int voiceIcon = 2130969979;
    @AttrRes
    public static final int warmth = 2130969980;
    @AttrRes
    public static final int waveLengthRatio = 2130969981;
    @AttrRes
    public static final int waveOffset = 2130969982;
    @AttrRes
    public static final int wavePeriod = 2130969983;
    @AttrRes
    public static final int waveShape = 2130969984;
    @AttrRes
    public static final int waveShiftRatio = 2130969985;
    @AttrRes
    public static final int waveVariesBy = 2130969986;
    @AttrRes
    public static final int waveViewShape = 2130969987;
    @AttrRes
    public static final int waveWaterLevel = 2130969988;
    @AttrRes
    public static final int wheelDividerSize = 2130969989;
    @AttrRes
    public static final int wheelGravity = 2130969990;
    @AttrRes
    public static final int wheelItemCount = 2130969991;
    @AttrRes
    public static final int wheelItemSize = 2130969992;
    @AttrRes
    public static final int wheelOrientation = 2130969993;
    @AttrRes
    public static final int wheelTextColor = 2130969994;
    @AttrRes
    public static final int wheelTextColorCenter = 2130969995;
    @AttrRes
    public static final int wheelTextSize = 2130969996;
    @AttrRes
    public static final int wheelview_dividerColor = 2130969997;
    @AttrRes
    public static final int wheelview_gravity = 2130969998;
    @AttrRes
    public static final int wheelview_lineSpacingMultiplier = 2130969999;
    @AttrRes
    public static final int wheelview_textColorCenter = 2130970000;
    @AttrRes
    public static final int wheelview_textColorOut = 2130970001;
    @AttrRes
    public static final int wheelview_textSize = 2130970002;
    @AttrRes
    public static final int widthPercent = 2130970003;
    @AttrRes
    public static final int width_according_to_height_ratio = 2130970004;
    @AttrRes
    public static final int width_scale_ratio = 2130970005;
    @AttrRes
    public static final int windowActionBar = 2130970006;
    @AttrRes
    public static final int windowActionBarOverlay = 2130970007;
    @AttrRes
    public static final int windowActionModeOverlay = 2130970008;
    @AttrRes
    public static final int windowFixedHeightMajor = 2130970009;
    @AttrRes
    public static final int windowFixedHeightMinor = 2130970010;
    @AttrRes
    public static final int windowFixedWidthMajor = 2130970011;
    @AttrRes
    public static final int windowFixedWidthMinor = 2130970012;
    @AttrRes
    public static final int windowMinWidthMajor = 2130970013;
    @AttrRes
    public static final int windowMinWidthMinor = 2130970014;
    @AttrRes
    public static final int windowNoTitle = 2130970015;
    @AttrRes
    public static final int xml_type = 2130970016;
    /**
     * The last attribute id is 0x7F0405A1, entry 1441. Together with the first entry at 1182,
     * that gives 260 contiguous attribute ids in this class, one per constant and with no
     * repeats.
     */
    @AttrRes
    public static final int y_offset_step = 2130970017;
  }

  public static final class bool {
    @BoolRes
    public static final int abc_action_bar_embed_tabs = 0x7f050001;
    @BoolRes
    public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f050002;
    @BoolRes
    public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f050003;
    @BoolRes
    public static final int abc_allow_stacked_button_bar = 0x7f050004;
    @BoolRes
    public static final int abc_config_actionMenuItemAllCaps = 0x7f050005;
    @BoolRes
    public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f050006;
    @BoolRes
    public static final int abc_config_closeDialogWhenTouchOutside = 0x7f050007;
    @BoolRes
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f050008;
    @BoolRes
    public static final int mtrl_btn_textappearance_all_caps = 0x7f050009;
  }

  public static final class array {
    /**
     * A worked example of the id layout: 2130903041 is 0x7F030001. The top byte 0x7F is the
     * application package, the next byte 0x03 is the type index shared by every entry in this
     * class, and the low 16 bits 0x0001 are the entry. Since the top byte is below 0x80, every
     * id here is a positive int. Zero is Android's "no resource" value, so it never appears
     * here.
     */
    @ArrayRes
    public static final int ai_pad_board_keys = 2130903041;
    @ArrayRes
    public static final int air_clean_mode_name = 2130903042;
    @ArrayRes
    public static final int air_clean_mode_name2 = 2130903043;
    @ArrayRes
    public static final int bed_light_time_list = 2130903044;
    @ArrayRes
    public static final int body_fat_scales_titles = 2130903045;
    @ArrayRes
    public static final int carrier_name = 2130903046;
    @ArrayRes
    public static final int carrier_number = 2130903047;
    @ArrayRes
    public static final int close_stool_mode_name = 2130903048;
    @ArrayRes
    public static final int close_stool_water_outlet_pos_name = 2130903049;
    @ArrayRes
    public static final int close_stool_water_pressure_name = 2130903050;
    @ArrayRes
    public static final int close_stool_water_temp_name = 2130903051;
    @ArrayRes
    public static final int environment_hum_level = 2130903052;
    @ArrayRes
    public static final int environment_pm_level = 2130903053;
    @ArrayRes
    public static final int environment_temp_level = 2130903054;
    @ArrayRes
    public static final int ice_box_mode_array = 2130903055;
    @ArrayRes
    public static final int ice_box_mode_array_en = 2130903056;
    @ArrayRes
    public static final int light_strip_toning = 2130903057;
    @ArrayRes
    public static final int mode_name = 2130903058;
    @ArrayRes
    public static final int my_scene = 2130903059;
    @ArrayRes
    public static final int new_wind_switch_speed_key_name = 2130903060;
    @ArrayRes
    public static final int privacy_policy_names = 2130903061;
    @ArrayRes
    public static final int privacy_policy_urls = 2130903062;
    @ArrayRes
    public static final int scene_air_condition = 2130903063;
    @ArrayRes
    public static final int scene_config_popup_window_menus = 2130903064;
    @ArrayRes
    public static final int scene_config_tabs = 2130903065;
    @ArrayRes
    public static final int scene_safety = 2130903066;
    @ArrayRes
    public static final int scene_template = 2130903067;
    @ArrayRes
    public static final int scene_week = 2130903068;
    @ArrayRes
    public static final int schedule_event_month_array = 2130903069;
    @ArrayRes
    public static final int schedule_event_week_array = 2130903070;
    @ArrayRes
    public static final int smart_bed_mode_name = 2130903071;
    @ArrayRes
    public static final int speed_key_name = 2130903072;
    @ArrayRes
    public static final int suction_name = 2130903073;
    @ArrayRes
    public static final int timer_week_period_list = 2130903074;
    @ArrayRes
    public static final int timer_week_value_list = 2130903075;
    @ArrayRes
    public static final int washing_machine_common_mode_en_name = 2130903076;
    @ArrayRes
    public static final int washing_machine_common_mode_icon = 2130903077;
    @ArrayRes
    public static final int washing_machine_common_mode_icon_pressed = 2130903078;
    @ArrayRes
    public static final int washing_machine_common_mode_name = 2130903079;
    @ArrayRes
    public static final int washing_machine_mode_name = 2130903080;
    @ArrayRes
    public static final int washing_machine_old_common_mode_en_name = 2130903081;
    @ArrayRes
    public static final int washing_machine_old_common_mode_icon = 2130903082;
    @ArrayRes
    public static final int washing_machine_old_common_mode_icon_pressed = 2130903083;
    @ArrayRes
    public static final int washing_machine_old_common_mode_name = 2130903084;
    @ArrayRes
    public static final int washing_machine_old_other_mode_en_name = 2130903085;
    @ArrayRes
    public static final int washing_machine_old_other_mode_icon = 2130903086;
    @ArrayRes
    public static final int washing_machine_old_other_mode_icon_pressed = 2130903087;
    @ArrayRes
    public static final int washing_machine_old_other_mode_name = 2130903088;
    @ArrayRes
    public static final int washing_machine_other_mode_en_name = 2130903089;
    @ArrayRes
    public static final int washing_machine_other_mode_icon = 2130903090;
    @ArrayRes
    public static final int washing_machine_other_mode_icon_pressed = 2130903091;
    @ArrayRes
    public static final int washing_machine_other_mode_name = 2130903092;
    @ArrayRes
    public static final int water_heater_mode = 2130903093;
    @ArrayRes
    public static final int water_tank_name = 2130903094;
    /**
     * The last array id is 0x7F030037, so this class covers entries 0x0001 to 0x0037, which is
     * 55 contiguous ids with no gaps. The values climb in the same order as the names, but
     * callers should not do arithmetic between ids or rely on their order. Two constants
     * sharing a value would load the same array for both names, and would also make a switch
     * over them fail to compile with a duplicate case label.
     */
    @ArrayRes
    public static final int week_array = 2130903095;
  }
}
