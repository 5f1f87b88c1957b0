package cn.alrebex.it.hdhome;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Holds drawable and view id values as static final int constants with literal initializers, which
 * makes each one a compile-time constant. They can be used in switch case labels and annotation
 * arguments. Java also inlines them into every class that reads them, so changing a value here
 * does not reach callers that were compiled earlier until those are recompiled too.
 */
public final class R2 {

  /**
   * The drawable values run from 0x7f090001 to 0x7f090039, one step apart in name order. That
   * gives 57 distinct entries, all sharing the upper half 0x7f09.
   */
  public static final class drawable {
    /**
     * Android resource ids split as 0xPPTTEEEE: package byte, type byte, entry index. Here
     * 0x7f090001 is package 0x7f, type 0x09 and entry 0x0001. Every drawable in this class keeps
     * type 0x09, which keeps them apart from the 0x0c values in the id class.
     */
    @DrawableRes
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f090001;

    @DrawableRes
    public static final int abc_action_bar_item_background_material = 0x7f090002;

    @DrawableRes
    public static final int abc_btn_borderless_material = 0x7f090003;

    @DrawableRes
    public static final int abc_btn_check_material = 0x7f090004;

    @DrawableRes
    public static final int abc_btn_check_material_anim = 0x7f090005;

    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f090006;

    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f090007;

    @DrawableRes
    public static final int abc_btn_colored_material = 0x7f090008;

    @DrawableRes
    public static final int abc_btn_default_mtrl_shape = 0x7f090009;

    @DrawableRes
    public static final int abc_btn_radio_material = 0x7f09000a;

    @DrawableRes
    public static final int abc_btn_radio_material_anim = 0x7f09000b;

    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f09000c;

    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f09000d;

    @DrawableRes
    public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f09000e;

    @DrawableRes
    public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f09000f;

    /**
     * The two switch frames sit next to each other, 0x7f090010 and 0x7f090011. Keep the step of
     * one if entries are inserted, or later values stop matching their names.
     */
    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f090010;

    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f090011;

    @DrawableRes
    public static final int abc_cab_background_internal_bg = 0x7f090012;

    @DrawableRes
    public static final int abc_cab_background_top_material = 0x7f090013;

    @DrawableRes
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f090014;

    @DrawableRes
    public static final int abc_control_background_material = 0x7f090015;

    @DrawableRes
    public static final int abc_dialog_material_background = 0x7f090016;

    @DrawableRes
    public static final int abc_dialog_material_background_dark = 0x7f090017;

    @DrawableRes
    public static final int abc_dialog_material_background_light = 0x7f090018;

    @DrawableRes
    public static final int abc_edit_text_material = 0x7f090019;

    @DrawableRes
    public static final int abc_ic_ab_back_material = 0x7f09001a;

    @DrawableRes
    public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f09001b;

    @DrawableRes
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f09001c;

    @DrawableRes
    public static final int abc_ic_clear_material = 0x7f09001d;

    @DrawableRes
    public static final int abc_ic_clear_mtrl_alpha = 0x7f09001e;

    @DrawableRes
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f09001f;

    @DrawableRes
    public static final int abc_ic_go_search_api_material = 0x7f090020;

    @DrawableRes
    public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f090021;

    @DrawableRes
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f090022;

    @DrawableRes
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f090023;

    @DrawableRes
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f090024;

    @DrawableRes
    public static final int abc_ic_menu_overflow_material = 0x7f090025;

    @DrawableRes
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f090026;

    @DrawableRes
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f090027;

    @DrawableRes
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f090028;

    @DrawableRes
    public static final int abc_ic_search_api_material = 0x7f090029;

    @DrawableRes
    public static final int abc_ic_search_api_mtrl_alpha = 0x7f09002a;

    @DrawableRes
    public static final int abc_ic_star_black_16dp = 0x7f09002b;

    @DrawableRes
    public static final int abc_ic_star_black_36dp = 0x7f09002c;

    @DrawableRes
    public static final int abc_ic_star_black_48dp = 0x7f09002d;

    @DrawableRes
    public static final int abc_ic_star_half_black_16dp = 0x7f09002e;

    @DrawableRes
    public static final int abc_ic_star_half_black_36dp = 0x7f09002f;

    @DrawableRes
    public static final int abc_ic_star_half_black_48dp = 0x7f090030;

    @DrawableRes
    public static final int abc_ic_voice_search_api_material = 0x7f090031;

    @DrawableRes
    public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f090032;

    @DrawableRes
    public static final int abc_item_background_holo_dark = 0x7f090033;

    @DrawableRes
    public static final int abc_item_background_holo_light = 0x7f090034;

    @DrawableRes
    public static final int abc_list_divider_material = 0x7f090035;

    @DrawableRes
    public static final int abc_list_divider_mtrl_alpha = 0x7f090036;

    @DrawableRes
    public static final int abc_list_focused_holo = 0x7f090037;

    @DrawableRes
    public static final int abc_list_longpressed_holo = 0x7f090038;

    /**
     * This is the last drawable entry, 0x7f090039, which is entry 57. Any new drawable placed
     * after it in name order takes 0x7f09003a.
     */
    @DrawableRes
    public static final int abc_list_pressed_holo_dark = 0x7f090039;
  }

  /**
   * The view id values run from 0x7f0c0147 to 0x7f0c0262, one step apart in name order. That is
   * 284 distinct entries, all sharing the upper half 0x7f0c. Two equal values here would make two
   * names indistinguishable, and would be rejected as duplicate labels in any switch that cases on
   * both.
   */
  public static final class id {
    /**
     * The first id does not start at entry 0x0001. 0x7f0c0147 is entry 0x0147, which is 327. The
     * count and order of ids below depend only on that start and the step of one: 0x0147 + 283 =
     * 0x0262.
     */
    @IdRes
    public static final int listMode = 0x7f0c0147;

    @IdRes
    public static final int list_item = 0x7f0c0148;

    @IdRes
    public static final int listview_foot_more = 0x7f0c0149;

    @IdRes
    public static final int listview_foot_progress = 0x7f0c014a;

    @IdRes
    public static final int listview_header_arrow = 0x7f0c014b;

    @IdRes
    public static final int listview_header_content = 0x7f0c014c;

    @IdRes
    public static final int listview_header_progressbar = 0x7f0c014d;

    @IdRes
    public static final int listview_header_text = 0x7f0c014e;

    @IdRes
    public static final int ll_bottom = 0x7f0c014f;

    @IdRes
    public static final int ll_header = 0x7f0c0150;

    @IdRes
    public static final int ll_scene_delete = 0x7f0c0151;

    @IdRes
    public static final int loading = 0x7f0c0152;

    @IdRes
    public static final int loadingBar = 0x7f0c0153;

    @IdRes
    public static final int loading_pb = 0x7f0c0154;

    @IdRes
    public static final int loading_text = 0x7f0c0155;

    @IdRes
    public static final int loading_tips = 0x7f0c0156;

    @IdRes
    public static final int masked = 0x7f0c0157;

    @IdRes
    public static final int match_parent = 0x7f0c0158;

    @IdRes
    public static final int media_actions = 0x7f0c0159;

    @IdRes
    public static final int message = 0x7f0c015a;

    @IdRes
    public static final int middle = 0x7f0c015b;

    @IdRes
    public static final int min = 0x7f0c015c;

    @IdRes
    public static final int mini = 0x7f0c015d;

    @IdRes
    public static final int mode_bar = 0x7f0c015e;

    @IdRes
    public static final int mode_fixed = 0x7f0c015f;

    @IdRes
    public static final int mode_nonbar = 0x7f0c0160;

    @IdRes
    public static final int mode_scrollable = 0x7f0c0161;

    @IdRes
    public static final int month = 0x7f0c0162;

    @IdRes
    public static final int mtrl_child_content_container = 0x7f0c0163;

    @IdRes
    public static final int mtrl_internal_children_alpha_tag = 0x7f0c0164;

    @IdRes
    public static final int multiply = 0x7f0c0165;

    @IdRes
    public static final int navigation_header_container = 0x7f0c0166;

    @IdRes
    public static final int never = 0x7f0c0167;

    @IdRes
    public static final int next = 0x7f0c0168;

    @IdRes
    public static final int no_show = 0x7f0c0169;

    @IdRes
    public static final int none = 0x7f0c016a;

    @IdRes
    public static final int normal = 0x7f0c016b;

    @IdRes
    public static final int notification_background = 0x7f0c016c;

    @IdRes
    public static final int notification_main_column = 0x7f0c016d;

    @IdRes
    public static final int notification_main_column_container = 0x7f0c016e;

    @IdRes
    public static final int off = 0x7f0c016f;

    @IdRes
    public static final int ohs_scrollview = 0x7f0c0170;

    @IdRes
    public static final int on = 0x7f0c0171;

    @IdRes
    public static final int options1 = 0x7f0c0172;

    @IdRes
    public static final int options1_text = 0x7f0c0173;

    @IdRes
    public static final int options1_unit = 0x7f0c0174;

    @IdRes
    public static final int options2 = 0x7f0c0175;

    @IdRes
    public static final int options2_text = 0x7f0c0176;

    @IdRes
    public static final int options2_unit = 0x7f0c0177;

    @IdRes
    public static final int options3 = 0x7f0c0178;

    @IdRes
    public static final int options3_unit = 0x7f0c0179;

    @IdRes
    public static final int optionspicker = 0x7f0c017a;

    @IdRes
    public static final int outline = 0x7f0c017b;

    @IdRes
    public static final int outmost_container = 0x7f0c017c;

    @IdRes
    public static final int outside = 0x7f0c017d;

    @IdRes
    public static final int outward = 0x7f0c017e;

    @IdRes
    public static final int oval = 0x7f0c017f;

    @IdRes
    public static final int packed = 0x7f0c0180;

    @IdRes
    public static final int parallax = 0x7f0c0181;

    @IdRes
    public static final int parent = 0x7f0c0182;

    @IdRes
    public static final int parentPanel = 0x7f0c0183;

    @IdRes
    public static final int parentRelative = 0x7f0c0184;

    @IdRes
    public static final int parent_matrix = 0x7f0c0185;

    @IdRes
    public static final int path = 0x7f0c0186;

    @IdRes
    public static final int pathRelative = 0x7f0c0187;

    @IdRes
    public static final int percent = 0x7f0c0188;

    @IdRes
    public static final int pin = 0x7f0c0189;

    @IdRes
    public static final int popupmenu_list = 0x7f0c018a;

    @IdRes
    public static final int position = 0x7f0c018b;

    @IdRes
    public static final int progress_circular = 0x7f0c018c;

    @IdRes
    public static final int progress_horizontal = 0x7f0c018d;

    @IdRes
    public static final int quit = 0x7f0c018e;

    @IdRes
    public static final int radial = 0x7f0c018f;

    @IdRes
    public static final int radio = 0x7f0c0190;

    @IdRes
    public static final int rect = 0x7f0c0191;

    @IdRes
    public static final int rectangle = 0x7f0c0192;

    @IdRes
    public static final int rectangles = 0x7f0c0193;

    @IdRes
    public static final int recycler_view = 0x7f0c0194;

    @IdRes
    public static final int refresh_status_textview = 0x7f0c0195;

    @IdRes
    public static final int restart_preview = 0x7f0c0196;

    @IdRes
    public static final int return_scan_result = 0x7f0c0197;

    @IdRes
    public static final int reverseSawtooth = 0x7f0c0198;

    @IdRes
    public static final int right = 0x7f0c0199;

    @IdRes
    public static final int right_icon = 0x7f0c019a;

    @IdRes
    public static final int right_side = 0x7f0c019b;

    @IdRes
    public static final int right_to_left = 0x7f0c019c;

    @IdRes
    public static final int ring = 0x7f0c019d;

    @IdRes
    public static final int rl_banner = 0x7f0c019e;

    @IdRes
    public static final int rl_root = 0x7f0c019f;

    @IdRes
    public static final int room_name = 0x7f0c01a0;

    @IdRes
    public static final int room_wheel = 0x7f0c01a1;

    @IdRes
    public static final int root_view = 0x7f0c01a2;

    @IdRes
    public static final int round = 0x7f0c01a3;

    @IdRes
    public static final int rv = 0x7f0c01a4;

    @IdRes
    public static final int rv_device = 0x7f0c01a5;

    @IdRes
    public static final int rv_third = 0x7f0c01a6;

    @IdRes
    public static final int rv_timer_oprate_popup_window = 0x7f0c01a7;

    @IdRes
    public static final int rv_timer_repeat_popup_window = 0x7f0c01a8;

    @IdRes
    public static final int rv_topbar = 0x7f0c01a9;

    @IdRes
    public static final int save_image_matrix = 0x7f0c01aa;

    @IdRes
    public static final int save_non_transition_alpha = 0x7f0c01ab;

    @IdRes
    public static final int save_scale_type = 0x7f0c01ac;

    @IdRes
    public static final int sawtooth = 0x7f0c01ad;

    @IdRes
    public static final int screen = 0x7f0c01ae;

    @IdRes
    public static final int scroll = 0x7f0c01af;

    @IdRes
    public static final int scrollIndicatorDown = 0x7f0c01b0;

    @IdRes
    public static final int scrollIndicatorUp = 0x7f0c01b1;

    @IdRes
    public static final int scrollView = 0x7f0c01b2;

    @IdRes
    public static final int scrollable = 0x7f0c01b3;

    @IdRes
    public static final int search_badge = 0x7f0c01b4;

    @IdRes
    public static final int search_bar = 0x7f0c01b5;

    @IdRes
    public static final int search_button = 0x7f0c01b6;

    @IdRes
    public static final int search_close_btn = 0x7f0c01b7;

    @IdRes
    public static final int search_edit_frame = 0x7f0c01b8;

    @IdRes
    public static final int search_go_btn = 0x7f0c01b9;

    @IdRes
    public static final int search_mag_icon = 0x7f0c01ba;

    @IdRes
    public static final int search_plate = 0x7f0c01bb;

    @IdRes
    public static final int search_src_text = 0x7f0c01bc;

    @IdRes
    public static final int search_voice_btn = 0x7f0c01bd;

    @IdRes
    public static final int second = 0x7f0c01be;

    @IdRes
    public static final int select_dialog_listview = 0x7f0c01bf;

    @IdRes
    public static final int select_room = 0x7f0c01c0;

    @IdRes
    public static final int selected = 0x7f0c01c1;

    @IdRes
    public static final int shortcut = 0x7f0c01c2;

    @IdRes
    public static final int showCustom = 0x7f0c01c3;

    @IdRes
    public static final int showHome = 0x7f0c01c4;

    @IdRes
    public static final int showTitle = 0x7f0c01c5;

    @IdRes
    public static final int sides = 0x7f0c01c6;

    @IdRes
    public static final int sin = 0x7f0c01c7;

    @IdRes
    public static final int small = 0x7f0c01c8;

    @IdRes
    public static final int smallLabel = 0x7f0c01c9;

    @IdRes
    public static final int snackbar_action = 0x7f0c01ca;

    @IdRes
    public static final int snackbar_text = 0x7f0c01cb;

    @IdRes
    public static final int snap = 0x7f0c01cc;

    @IdRes
    public static final int solo = 0x7f0c01cd;

    @IdRes
    public static final int spacer = 0x7f0c01ce;

    @IdRes
    public static final int spline = 0x7f0c01cf;

    @IdRes
    public static final int split_action_bar = 0x7f0c01d0;

    @IdRes
    public static final int spread = 0x7f0c01d1;

    @IdRes
    public static final int spread_inside = 0x7f0c01d2;

    @IdRes
    public static final int square = 0x7f0c01d3;

    @IdRes
    public static final int src_atop = 0x7f0c01d4;

    @IdRes
    public static final int src_in = 0x7f0c01d5;

    @IdRes
    public static final int src_over = 0x7f0c01d6;

    @IdRes
    public static final int standard = 0x7f0c01d7;

    @IdRes
    public static final int start = 0x7f0c01d8;

    @IdRes
    public static final int status_bar_latest_event_content = 0x7f0c01d9;

    @IdRes
    public static final int step0_header = 0x7f0c01da;

    @IdRes
    public static final int step1_header = 0x7f0c01db;

    @IdRes
    public static final int step2_header = 0x7f0c01dc;

    @IdRes
    public static final int stretch = 0x7f0c01dd;

    @IdRes
    public static final int submenuarrow = 0x7f0c01de;

    @IdRes
    public static final int submit_area = 0x7f0c01df;

    @IdRes
    public static final int success_tip_view = 0x7f0c01e0;

    @IdRes
    public static final int support_item_drag = 0x7f0c01e1;

    @IdRes
    public static final int support_item_swap = 0x7f0c01e2;

    @IdRes
    public static final int surface_view = 0x7f0c01e3;

    @IdRes
    public static final int sweep = 0x7f0c01e4;

    @IdRes
    public static final int tabMode = 0x7f0c01e5;

    @IdRes
    public static final int tabs = 0x7f0c01e6;

    @IdRes
    public static final int tag_accessibility_actions = 0x7f0c01e7;

    @IdRes
    public static final int tag_accessibility_clickable_spans = 0x7f0c01e8;

    @IdRes
    public static final int tag_accessibility_heading = 0x7f0c01e9;

    @IdRes
    public static final int tag_accessibility_pane_title = 0x7f0c01ea;

    @IdRes
    public static final int tag_screen_reader_focusable = 0x7f0c01eb;

    @IdRes
    public static final int tag_transition_group = 0x7f0c01ec;

    @IdRes
    public static final int tag_unhandled_key_event_manager = 0x7f0c01ed;

    @IdRes
    public static final int tag_unhandled_key_listeners = 0x7f0c01ee;

    @IdRes
    public static final int text = 0x7f0c01ef;

    @IdRes
    public static final int text2 = 0x7f0c01f0;

    @IdRes
    public static final int textSpacerNoButtons = 0x7f0c01f1;

    @IdRes
    public static final int textSpacerNoTitle = 0x7f0c01f2;

    @IdRes
    public static final int text_input_password_toggle = 0x7f0c01f3;

    @IdRes
    public static final int textinput_counter = 0x7f0c01f4;

    @IdRes
    public static final int textinput_error = 0x7f0c01f5;

    @IdRes
    public static final int textinput_helper_text = 0x7f0c01f6;

    @IdRes
    public static final int time = 0x7f0c01f7;

    @IdRes
    public static final int timepicker = 0x7f0c01f8;

    @IdRes
    public static final int title = 0x7f0c01f9;

    @IdRes
    public static final int titleDividerNoCustom = 0x7f0c01fa;

    @IdRes
    public static final int title_template = 0x7f0c01fb;

    @IdRes
    public static final int toggle = 0x7f0c01fc;

    @IdRes
    public static final int top = 0x7f0c01fd;

    @IdRes
    public static final int topPanel = 0x7f0c01fe;

    @IdRes
    public static final int top_to_bottom = 0x7f0c01ff;

    @IdRes
    public static final int touch_outside = 0x7f0c0200;

    @IdRes
    public static final int transitionToEnd = 0x7f0c0201;

    @IdRes
    public static final int transitionToStart = 0x7f0c0202;

    @IdRes
    public static final int transition_current_scene = 0x7f0c0203;

    @IdRes
    public static final int transition_layout_save = 0x7f0c0204;

    @IdRes
    public static final int transition_position = 0x7f0c0205;

    @IdRes
    public static final int transition_scene_layoutid_cache = 0x7f0c0206;

    @IdRes
    public static final int transition_transform = 0x7f0c0207;

    @IdRes
    public static final int triangle = 0x7f0c0208;

    @IdRes
    public static final int tvTitle = 0x7f0c0209;

    @IdRes
    public static final int tv_air_condition = 0x7f0c020a;

    @IdRes
    public static final int tv_alert = 0x7f0c020b;

    @IdRes
    public static final int tv_alin_name = 0x7f0c020c;

    @IdRes
    public static final int tv_bannner_content = 0x7f0c020d;

    @IdRes
    public static final int tv_cancel = 0x7f0c020e;

    @IdRes
    public static final int tv_complete = 0x7f0c020f;

    @IdRes
    public static final int tv_confirm = 0x7f0c0210;

    /**
     * tv_data_time and tv_date_time are separate entries with separate values, 0x7f0c0211 and
     * 0x7f0c0212. A lookup by either name finds a different view.
     */
    @IdRes
    public static final int tv_data_time = 0x7f0c0211;

    @IdRes
    public static final int tv_date_time = 0x7f0c0212;

    @IdRes
    public static final int tv_day_unit = 0x7f0c0213;

    @IdRes
    public static final int tv_delete_device = 0x7f0c0214;

    @IdRes
    public static final int tv_des = 0x7f0c0215;

    @IdRes
    public static final int tv_device_name = 0x7f0c0216;

    @IdRes
    public static final int tv_floor_heating = 0x7f0c0217;

    @IdRes
    public static final int tv_header_right = 0x7f0c0218;

    @IdRes
    public static final int tv_hint = 0x7f0c0219;

    @IdRes
    public static final int tv_hour_unit = 0x7f0c021a;

    @IdRes
    public static final int tv_identify = 0x7f0c021b;

    @IdRes
    public static final int tv_know = 0x7f0c021c;

    @IdRes
    public static final int tv_loading = 0x7f0c021d;

    @IdRes
    public static final int tv_mark_char_size = 0x7f0c021e;

    @IdRes
    public static final int tv_message = 0x7f0c021f;

    @IdRes
    public static final int tv_min_unit = 0x7f0c0220;

    @IdRes
    public static final int tv_month_unit = 0x7f0c0221;

    @IdRes
    public static final int tv_name = 0x7f0c0222;

    @IdRes
    public static final int tv_name_arrow = 0x7f0c0223;

    @IdRes
    public static final int tv_no_wechat_content = 0x7f0c0224;

    @IdRes
    public static final int tv_offline = 0x7f0c0225;

    @IdRes
    public static final int tv_offline_tip = 0x7f0c0226;

    @IdRes
    public static final int tv_ok_btn = 0x7f0c0227;

    @IdRes
    public static final int tv_pick_date = 0x7f0c0228;

    @IdRes
    public static final int tv_pick_time = 0x7f0c0229;

    @IdRes
    public static final int tv_product = 0x7f0c022a;

    @IdRes
    public static final int tv_result_tip = 0x7f0c022b;

    @IdRes
    public static final int tv_room = 0x7f0c022c;

    @IdRes
    public static final int tv_room_arrow = 0x7f0c022d;

    @IdRes
    public static final int tv_success_tip = 0x7f0c022e;

    @IdRes
    public static final int tv_success_title = 0x7f0c022f;

    @IdRes
    public static final int tv_timer_oprate_popup_window_done = 0x7f0c0230;

    @IdRes
    public static final int tv_timer_oprate_popup_window_title = 0x7f0c0231;

    @IdRes
    public static final int tv_timer_remark_popup_window_done = 0x7f0c0232;

    @IdRes
    public static final int tv_timer_remark_popup_window_title = 0x7f0c0233;

    @IdRes
    public static final int tv_timer_repeat_popup_window_done = 0x7f0c0234;

    @IdRes
    public static final int tv_timer_repeat_popup_window_title = 0x7f0c0235;

    @IdRes
    public static final int tv_tip1 = 0x7f0c0236;

    @IdRes
    public static final int tv_tip2 = 0x7f0c0237;

    @IdRes
    public static final int tv_tip3 = 0x7f0c0238;

    @IdRes
    public static final int tv_title = 0x7f0c0239;

    @IdRes
    public static final int tv_title_time = 0x7f0c023a;

    @IdRes
    public static final int tv_torch = 0x7f0c023b;

    @IdRes
    public static final int tv_value = 0x7f0c023c;

    @IdRes
    public static final int tv_view_help = 0x7f0c023d;

    @IdRes
    public static final int tv_year_unit = 0x7f0c023e;

    /**
     * The five twv_ entries take consecutive values from 0x7f0c023f to 0x7f0c0243, in name order
     * (day, hour, min, month, year), not in calendar order. Code must not derive one from another
     * by adding an offset in calendar order.
     */
    @IdRes
    public static final int twv_day = 0x7f0c023f;

    @IdRes
    public static final int twv_hour = 0x7f0c0240;

    @IdRes
    public static final int twv_min = 0x7f0c0241;

    @IdRes
    public static final int twv_month = 0x7f0c0242;

    @IdRes
    public static final int twv_year = 0x7f0c0243;

    @IdRes
    public static final int unchecked = 0x7f0c0244;

    @IdRes
    public static final int uniform = 0x7f0c0245;

    @IdRes
    public static final int unlabeled = 0x7f0c0246;

    @IdRes
    public static final int unread_count_left = 0x7f0c0247;

    @IdRes
    public static final int up = 0x7f0c0248;

    @IdRes
    public static final int useLogo = 0x7f0c0249;

    @IdRes
    public static final int use_height = 0x7f0c024a;

    @IdRes
    public static final int use_help_ll = 0x7f0c024b;

    @IdRes
    public static final int use_padding_top = 0x7f0c024c;

    @IdRes
    public static final int v_capture_status_bar = 0x7f0c024d;

    @IdRes
    public static final int v_line = 0x7f0c024e;

    @IdRes
    public static final int v_pick_date_line1 = 0x7f0c024f;

    @IdRes
    public static final int vertical = 0x7f0c0250;

    @IdRes
    public static final int view_blank = 0x7f0c0251;

    @IdRes
    public static final int view_brand = 0x7f0c0252;

    @IdRes
    public static final int view_device = 0x7f0c0253;

    @IdRes
    public static final int view_finder_view = 0x7f0c0254;

    @IdRes
    public static final int view_firmware_version_number = 0x7f0c0255;

    @IdRes
    public static final int view_identify = 0x7f0c0256;

    @IdRes
    public static final int view_line = 0x7f0c0257;

    @IdRes
    public static final int view_line_bottom = 0x7f0c0258;

    @IdRes
    public static final int view_line_top = 0x7f0c0259;

    @IdRes
    public static final int view_name = 0x7f0c025a;

    @IdRes
    public static final int view_offset_helper = 0x7f0c025b;

    @IdRes
    public static final int view_top = 0x7f0c025c;

    @IdRes
    public static final int visible = 0x7f0c025d;

    @IdRes
    public static final int webview = 0x7f0c025e;

    @IdRes
    public static final int withText = 0x7f0c025f;

    @IdRes
    public static final int wrap = 0x7f0c0260;

    @IdRes
    public static final int wrap_content = 0x7f0c0261;

    /**
     * This is the last id entry, 0x7f0c0262, which is entry 610. Adding an id after it in name
     * order would take 0x7f0c0263, still within type 0x0c, since the entry index has room up to
     * 0xffff.
     */
    @IdRes
    public static final int year = 0x7f0c0262;
  }
}
