package cn.alrebex.it.hdhome;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

/**
 * Every field here is a static final int with a literal value, so Java treats it as a compile-time
 * constant. Code that reads one gets the number copied into its own class file at compile time. If
 * a value here changes, every class that uses it has to be recompiled, or it keeps the old number.
 */
public final class R2 {
    /**
     * The color ids run without gaps from 0x7f060001 to 0x7f060035, which is 53 entries with one
     * per line. Each name is exactly one more than the one before it. Every entry shares the
     * 0x7f06 prefix. An id that breaks the sequence or repeats a value would make two names
     * resolve to the same resource.
     */
    public static final class color {
        @ColorRes public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;
        @ColorRes public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;
        @ColorRes public static final int abc_btn_colored_borderless_text_material = 0x7f060003;
        @ColorRes public static final int abc_btn_colored_text_material = 0x7f060004;
        @ColorRes public static final int abc_color_highlight_material = 0x7f060005;
        @ColorRes public static final int abc_hint_foreground_material_dark = 0x7f060006;
        @ColorRes public static final int abc_hint_foreground_material_light = 0x7f060007;
        @ColorRes public static final int abc_input_method_navigation_guard = 0x7f060008;
        @ColorRes public static final int abc_primary_text_disable_only_material_dark = 0x7f060009;
        @ColorRes public static final int abc_primary_text_disable_only_material_light = 0x7f06000a;
        @ColorRes public static final int abc_primary_text_material_dark = 0x7f06000b;
        @ColorRes public static final int abc_primary_text_material_light = 0x7f06000c;
        @ColorRes public static final int abc_search_url_text = 0x7f06000d;
        @ColorRes public static final int abc_search_url_text_normal = 0x7f06000e;
        @ColorRes public static final int abc_search_url_text_pressed = 0x7f06000f;
        @ColorRes public static final int abc_search_url_text_selected = 0x7f060010;
        @ColorRes public static final int abc_secondary_text_material_dark = 0x7f060011;
        @ColorRes public static final int abc_secondary_text_material_light = 0x7f060012;
        @ColorRes public static final int abc_tint_btn_checkable = 0x7f060013;
        @ColorRes public static final int abc_tint_default = 0x7f060014;
        @ColorRes public static final int abc_tint_edittext = 0x7f060015;
        @ColorRes public static final int abc_tint_seek_thumb = 0x7f060016;
        @ColorRes public static final int abc_tint_spinner = 0x7f060017;
        @ColorRes public static final int abc_tint_switch_thumb = 0x7f060018;
        @ColorRes public static final int abc_tint_switch_track = 0x7f060019;
        /**
         * Names that don't start with abc_ continue the same run with no gap. accent_material_dark
         * takes 0x7f06001a, right after abc_tint_switch_track at 0x7f060019, because 'c' sorts
         * after 'b'.
         */
        @ColorRes public static final int accent_material_dark = 0x7f06001a;
        @ColorRes public static final int accent_material_light = 0x7f06001b;
        @ColorRes public static final int action_button = 0x7f06001c;
        @ColorRes public static final int add_device_header_text_color = 0x7f06001d;
        @ColorRes public static final int add_device_new_loading = 0x7f06001e;
        @ColorRes public static final int air_bar_bkColor = 0x7f06001f;
        @ColorRes public static final int air_gradient_end = 0x7f060020;
        @ColorRes public static final int air_gradient_start = 0x7f060021;
        @ColorRes public static final int alarm_black = 0x7f060022;
        @ColorRes public static final int alarm_blue = 0x7f060023;
        @ColorRes public static final int alarm_divider = 0x7f060024;
        @ColorRes public static final int alarm_grey = 0x7f060025;
        @ColorRes public static final int alarm_hint_black = 0x7f060026;
        @ColorRes public static final int alarm_red = 0x7f060027;
        @ColorRes public static final int alarm_white = 0x7f060028;
        @ColorRes public static final int alert_color = 0x7f060029;
        @ColorRes public static final int alert_color_alpha = 0x7f06002a;
        @ColorRes public static final int allin_background = 0x7f06002b;
        @ColorRes public static final int allin_text_black = 0x7f06002c;
        @ColorRes public static final int allin_text_red = 0x7f06002d;
        @ColorRes public static final int alpha_border = 0x7f06002e;
        @ColorRes public static final int alpha_white = 0x7f06002f;
        @ColorRes public static final int arc_bg_color = 0x7f060030;
        @ColorRes public static final int arc_fg_color = 0x7f060031;
        @ColorRes public static final int arc_text_color = 0x7f060032;
        @ColorRes public static final int artist_name_color = 0x7f060033;
        @ColorRes public static final int audio_bg_color = 0x7f060034;
        /**
         * This is the last color entry at 0x7f060035. The next color name in byte order would take
         * 0x7f060036.
         */
        @ColorRes public static final int audio_bg_transparent = 0x7f060035;
    }

    /**
     * The dimen ids run without gaps from 0x7f0801d6 to 0x7f0802cb. That is 0x2cb - 0x1d6 + 1 =
     * 715 - 470 + 1 = 246 entries, all with the 0x7f08 prefix. The block does not start at
     * 0x...0001 the way the color block does. A name is not tied to its neighbors by anything but
     * its position in the order and its value.
     */
    public static final class dimen {
        @DimenRes public static final int item_audio_height = 0x7f0801d6;
        @DimenRes public static final int item_card_icon_margin_bottom = 0x7f0801d7;
        @DimenRes public static final int item_card_icon_margin_top = 0x7f0801d8;
        @DimenRes public static final int item_card_icon_size = 0x7f0801d9;
        @DimenRes public static final int item_common_group_height = 0x7f0801da;
        @DimenRes public static final int item_common_group_large_for_color_height = 0x7f0801db;
        @DimenRes public static final int item_common_group_large_height = 0x7f0801dc;
        @DimenRes public static final int item_common_height = 0x7f0801dd;
        @DimenRes public static final int item_curtain_btn_margin = 0x7f0801de;
        @DimenRes public static final int item_curtain_state_margin = 0x7f0801df;
        @DimenRes public static final int item_device_empty_height = 0x7f0801e0;
        @DimenRes public static final int item_environment_height = 0x7f0801e1;
        @DimenRes public static final int item_half_divider_margin = 0x7f0801e2;
        @DimenRes public static final int item_height = 0x7f0801e3;
        @DimenRes public static final int item_margin_bottom = 0x7f0801e4;
        @DimenRes public static final int item_margin_divider = 0x7f0801e5;
        @DimenRes public static final int item_round_iv_margin_bottom = 0x7f0801e6;
        @DimenRes public static final int item_round_iv_margin_left = 0x7f0801e7;
        @DimenRes public static final int item_round_iv_margin_top = 0x7f0801e8;
        @DimenRes public static final int item_scene_height = 0x7f0801e9;
        @DimenRes public static final int item_scene_width = 0x7f0801ea;
        @DimenRes public static final int item_second_level_height = 0x7f0801eb;
        @DimenRes public static final int item_single_control_margin_bottom = 0x7f0801ec;
        @DimenRes public static final int item_space = 0x7f0801ed;
        @DimenRes public static final int item_title_content_space = 0x7f0801ee;
        @DimenRes public static final int item_title_height = 0x7f0801ef;
        @DimenRes public static final int item_top_level_height = 0x7f0801f0;
        /**
         * These three item_touch_helper_* ids are consecutive: 0x7f0801f1, 0x7f0801f2 and
         * 0x7f0801f3. Their order comes from the text after the shared prefix: max_drag, then
         * swipe_escape_max, then swipe_escape_velocity.
         */
        @DimenRes public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0801f1;
        @DimenRes public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0801f2;
        @DimenRes public static final int item_touch_helper_swipe_escape_velocity = 0x7f0801f3;
        /**
         * The names are sorted by character code, not dictionary order. That is why items_height
         * (0x7f0801f4) comes after item_top_level_height (0x7f0801f0): '_' is 0x5f and sorts
         * before 's' at 0x73. A new name has to go at its byte-order position, with the later
         * values moved up by one.
         */
        @DimenRes public static final int items_height = 0x7f0801f4;
        @DimenRes public static final int join_family_hint_margin_top = 0x7f0801f5;
        @DimenRes public static final int join_family_iv_margin_top = 0x7f0801f6;
        @DimenRes public static final int join_family_tv_create_family = 0x7f0801f7;
        @DimenRes public static final int join_family_txt = 0x7f0801f8;
        @DimenRes public static final int join_family_txt_margin_top = 0x7f0801f9;
        @DimenRes public static final int keyboard_height = 0x7f0801fa;
        @DimenRes public static final int left_right_space1 = 0x7f0801fb;
        @DimenRes public static final int left_right_space2 = 0x7f0801fc;
        @DimenRes public static final int list_first_item_height = 0x7f0801fd;
        @DimenRes public static final int list_header_height = 0x7f0801fe;
        @DimenRes public static final int list_item_divider_height = 0x7f0801ff;
        @DimenRes public static final int list_second_item_height = 0x7f080200;
        @DimenRes public static final int login_password_input_pwd_margin = 0x7f080201;
        @DimenRes public static final int login_password_input_pwd_padding = 0x7f080202;
        @DimenRes public static final int login_password_register_margin_bottom = 0x7f080203;
        @DimenRes public static final int login_verify_code_input_code_padding = 0x7f080204;
        @DimenRes public static final int login_verify_code_pop_iv = 0x7f080205;
        @DimenRes public static final int login_verify_code_pop_iv_padding = 0x7f080206;
        @DimenRes public static final int main_family_text_size = 0x7f080207;
        /**
         * Likewise, margin_22dp holds the id 0x7f080208, not a length of 22. The resource it
         * points to can hold any value without the name changing.
         */
        @DimenRes public static final int margin_22dp = 0x7f080208;
        @DimenRes public static final int mine_clear_icon_margin_right = 0x7f080209;
        @DimenRes public static final int mine_des_margin_left = 0x7f08020a;
        @DimenRes public static final int mine_group_height = 0x7f08020b;
        @DimenRes public static final int mine_group_text_size = 0x7f08020c;
        @DimenRes public static final int mine_header_height = 0x7f08020d;
        @DimenRes public static final int mine_header_right_text_size = 0x7f08020e;
        @DimenRes public static final int mine_icon_size = 0x7f08020f;
        @DimenRes public static final int mine_item_margin_left = 0x7f080210;
        @DimenRes public static final int mine_item_margin_right = 0x7f080211;
        @DimenRes public static final int mine_item_margin_top = 0x7f080212;
        @DimenRes public static final int mine_item_text_size = 0x7f080213;
        @DimenRes public static final int msg_center_count_text_background_width_height = 0x7f080214;
        @DimenRes public static final int msg_center_del_icon_size_width_height = 0x7f080215;
        @DimenRes public static final int msg_center_sort_icon_size_width_height = 0x7f080216;
        /**
         * This name is in mixed case. 'O' sorts before '_', so it takes 0x7f080217, ahead of
         * mtrl_bottomappbar_fab_cradle_margin at 0x7f080218.
         */
        @DimenRes public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f080217;
        @DimenRes public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f080218;
        @DimenRes public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f080219;
        @DimenRes public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f08021a;
        @DimenRes public static final int mtrl_bottomappbar_height = 0x7f08021b;
        @DimenRes public static final int mtrl_btn_corner_radius = 0x7f08021c;
        @DimenRes public static final int mtrl_btn_dialog_btn_min_width = 0x7f08021d;
        @DimenRes public static final int mtrl_btn_disabled_elevation = 0x7f08021e;
        @DimenRes public static final int mtrl_btn_disabled_z = 0x7f08021f;
        @DimenRes public static final int mtrl_btn_elevation = 0x7f080220;
        @DimenRes public static final int mtrl_btn_focused_z = 0x7f080221;
        @DimenRes public static final int mtrl_btn_hovered_z = 0x7f080222;
        @DimenRes public static final int mtrl_btn_icon_btn_padding_left = 0x7f080223;
        @DimenRes public static final int mtrl_btn_icon_padding = 0x7f080224;
        @DimenRes public static final int mtrl_btn_inset = 0x7f080225;
        @DimenRes public static final int mtrl_btn_letter_spacing = 0x7f080226;
        @DimenRes public static final int mtrl_btn_padding_bottom = 0x7f080227;
        @DimenRes public static final int mtrl_btn_padding_left = 0x7f080228;
        @DimenRes public static final int mtrl_btn_padding_right = 0x7f080229;
        @DimenRes public static final int mtrl_btn_padding_top = 0x7f08022a;
        @DimenRes public static final int mtrl_btn_pressed_z = 0x7f08022b;
        @DimenRes public static final int mtrl_btn_stroke_size = 0x7f08022c;
        @DimenRes public static final int mtrl_btn_text_btn_icon_padding = 0x7f08022d;
        @DimenRes public static final int mtrl_btn_text_btn_padding_left = 0x7f08022e;
        @DimenRes public static final int mtrl_btn_text_btn_padding_right = 0x7f08022f;
        @DimenRes public static final int mtrl_btn_text_size = 0x7f080230;
        @DimenRes public static final int mtrl_btn_z = 0x7f080231;
        @DimenRes public static final int mtrl_card_elevation = 0x7f080232;
        @DimenRes public static final int mtrl_card_spacing = 0x7f080233;
        @DimenRes public static final int mtrl_chip_pressed_translation_z = 0x7f080234;
        @DimenRes public static final int mtrl_chip_text_size = 0x7f080235;
        @DimenRes public static final int mtrl_fab_elevation = 0x7f080236;
        @DimenRes public static final int mtrl_fab_translation_z_hovered_focused = 0x7f080237;
        @DimenRes public static final int mtrl_fab_translation_z_pressed = 0x7f080238;
        @DimenRes public static final int mtrl_navigation_elevation = 0x7f080239;
        @DimenRes public static final int mtrl_navigation_item_horizontal_padding = 0x7f08023a;
        @DimenRes public static final int mtrl_navigation_item_icon_padding = 0x7f08023b;
        @DimenRes public static final int mtrl_snackbar_background_corner_radius = 0x7f08023c;
        @DimenRes public static final int mtrl_snackbar_margin = 0x7f08023d;
        @DimenRes public static final int mtrl_textinput_box_bottom_offset = 0x7f08023e;
        @DimenRes public static final int mtrl_textinput_box_corner_radius_medium = 0x7f08023f;
        @DimenRes public static final int mtrl_textinput_box_corner_radius_small = 0x7f080240;
        @DimenRes public static final int mtrl_textinput_box_label_cutout_padding = 0x7f080241;
        @DimenRes public static final int mtrl_textinput_box_padding_end = 0x7f080242;
        @DimenRes public static final int mtrl_textinput_box_stroke_width_default = 0x7f080243;
        @DimenRes public static final int mtrl_textinput_box_stroke_width_focused = 0x7f080244;
        @DimenRes public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f080245;
        @DimenRes public static final int mtrl_toolbar_default_height = 0x7f080246;
        @DimenRes public static final int notification_action_icon_size = 0x7f080247;
        @DimenRes public static final int notification_action_text_size = 0x7f080248;
        @DimenRes public static final int notification_big_circle_margin = 0x7f080249;
        @DimenRes public static final int notification_content_margin_start = 0x7f08024a;
        @DimenRes public static final int notification_large_icon_height = 0x7f08024b;
        @DimenRes public static final int notification_large_icon_width = 0x7f08024c;
        @DimenRes public static final int notification_main_column_padding_top = 0x7f08024d;
        @DimenRes public static final int notification_media_narrow_margin = 0x7f08024e;
        @DimenRes public static final int notification_right_icon_size = 0x7f08024f;
        @DimenRes public static final int notification_right_side_padding_top = 0x7f080250;
        @DimenRes public static final int notification_small_icon_background_padding = 0x7f080251;
        @DimenRes public static final int notification_small_icon_size_as_large = 0x7f080252;
        @DimenRes public static final int notification_subtext_size = 0x7f080253;
        @DimenRes public static final int notification_top_pad = 0x7f080254;
        @DimenRes public static final int notification_top_pad_large_text = 0x7f080255;
        @DimenRes public static final int password_tips_margin_top = 0x7f080256;
        @DimenRes public static final int pickerview_content_height = 0x7f080257;
        @DimenRes public static final int pickerview_textsize = 0x7f080258;
        @DimenRes public static final int pickerview_topbar_btn_textsize = 0x7f080259;
        @DimenRes public static final int pickerview_topbar_height = 0x7f08025a;
        @DimenRes public static final int pickerview_topbar_padding = 0x7f08025b;
        @DimenRes public static final int pickerview_topbar_title_textsize = 0x7f08025c;
        @DimenRes public static final int play_control_circle_btn_dimen = 0x7f08025d;
        /**
         * Uppercase letters sort before '_' and before lowercase letters. 'P' (0x50) puts
         * pop_Padding at 0x7f08025e, one before pop_height at 0x7f08025f. Keep the name exactly as
         * written, since both its place and its value depend on that spelling.
         */
        @DimenRes public static final int pop_Padding = 0x7f08025e;
        @DimenRes public static final int pop_height = 0x7f08025f;
        @DimenRes public static final int relay_setting_margin = 0x7f080260;
        @DimenRes public static final int s_text_size_large = 0x7f080261;
        @DimenRes public static final int s_text_size_medium = 0x7f080262;
        @DimenRes public static final int s_text_size_small = 0x7f080263;
        @DimenRes public static final int s_text_size_super_large = 0x7f080264;
        @DimenRes public static final int scene_auto_height = 0x7f080265;
        @DimenRes public static final int scene_manual_height = 0x7f080266;
        @DimenRes public static final int scene_recommend_height = 0x7f080267;
        @DimenRes public static final int scenen_hint_pading = 0x7f080268;
        @DimenRes public static final int seekbar_gap_left = 0x7f080269;
        @DimenRes public static final int seekbar_gap_right = 0x7f08026a;
        @DimenRes public static final int seekbar_height = 0x7f08026b;
        @DimenRes public static final int sensor_circle_alarm_num = 0x7f08026c;
        @DimenRes public static final int sensor_circle_height = 0x7f08026d;
        @DimenRes public static final int sensor_circle_margin_top = 0x7f08026e;
        @DimenRes public static final int sensor_circle_width = 0x7f08026f;
        @DimenRes public static final int sensor_margin_more_data_top = 0x7f080270;
        @DimenRes public static final int sensor_margin_no_data_bottom = 0x7f080271;
        @DimenRes public static final int sensor_margin_no_data_top = 0x7f080272;
        @DimenRes public static final int sensor_margin_one_data_top = 0x7f080273;
        @DimenRes public static final int sensor_margin_three_data_top = 0x7f080274;
        @DimenRes public static final int sensor_margin_two_data_top = 0x7f080275;
        @DimenRes public static final int sensor_other_margin_more_data_top = 0x7f080276;
        @DimenRes public static final int sensor_other_margin_one_data_top = 0x7f080277;
        @DimenRes public static final int sensor_other_margin_three_data_top = 0x7f080278;
        @DimenRes public static final int sensor_other_margin_two_data_top = 0x7f080279;
        @DimenRes public static final int sensor_txt_status_margin_top = 0x7f08027a;
        @DimenRes public static final int shell_tab_icon_size = 0x7f08027b;
        @DimenRes public static final int shell_tab_text_icon_gap = 0x7f08027c;
        @DimenRes public static final int shell_tab_text_size = 0x7f08027d;
        @DimenRes public static final int shortcut_offline_margin_right = 0x7f08027e;
        @DimenRes public static final int shortcut_offline_margin_top = 0x7f08027f;
        @DimenRes public static final int shortcut_offline_text_size = 0x7f080280;
        @DimenRes public static final int shortcut_view_height = 0x7f080281;
        @DimenRes public static final int shortcut_view_width = 0x7f080282;
        @DimenRes public static final int skin_dialog_list_padding_bottom_no_buttons = 0x7f080283;
        @DimenRes public static final int skin_dialog_list_padding_top_no_title = 0x7f080284;
        @DimenRes public static final int skin_dialog_padding_top = 0x7f080285;
        @DimenRes public static final int skin_dialog_title_divider = 0x7f080286;
        @DimenRes public static final int skin_select_dialog_padding_start = 0x7f080287;
        @DimenRes public static final int space_first_page_left_right = 0x7f080288;
        @DimenRes public static final int space_left_right = 0x7f080289;
        @DimenRes public static final int space_page_top = 0x7f08028a;
        @DimenRes public static final int status_bar_top = 0x7f08028b;
        @DimenRes public static final int subtitle_corner_radius = 0x7f08028c;
        @DimenRes public static final int subtitle_outline_width = 0x7f08028d;
        @DimenRes public static final int subtitle_shadow_offset = 0x7f08028e;
        @DimenRes public static final int subtitle_shadow_radius = 0x7f08028f;
        @DimenRes public static final int switch_height = 0x7f080290;
        @DimenRes public static final int switch_width = 0x7f080291;
        @DimenRes public static final int tab_menu_height = 0x7f080292;
        @DimenRes public static final int tab_text_size = 0x7f080293;
        @DimenRes public static final int text_content_large = 0x7f080294;
        @DimenRes public static final int text_content_middle = 0x7f080295;
        @DimenRes public static final int text_sight_large = 0x7f080296;
        @DimenRes public static final int text_sight_small = 0x7f080297;
        /**
         * The number in a name such as text_size_10sp is part of the identifier only. The field
         * holds the resource id 0x7f080298, not a size, so the actual dimension has to be read
         * through the resource system.
         */
        @DimenRes public static final int text_size_10sp = 0x7f080298;
        @DimenRes public static final int text_size_12sp = 0x7f080299;
        @DimenRes public static final int text_size_13sp = 0x7f08029a;
        @DimenRes public static final int text_size_14sp = 0x7f08029b;
        /**
         * text_size_18 (0x7f08029c) comes after text_size_14sp (0x7f08029b) because the digits are
         * compared one character at a time. '1' ties, then '4' sorts before '8'. Numeric suffixes
         * are therefore not in numeric order once their lengths differ.
         */
        @DimenRes public static final int text_size_18 = 0x7f08029c;
        @DimenRes public static final int text_size_20 = 0x7f08029d;
        @DimenRes public static final int text_size_28 = 0x7f08029e;
        @DimenRes public static final int text_size_32 = 0x7f08029f;
        @DimenRes public static final int text_size_40 = 0x7f0802a0;
        @DimenRes public static final int text_size_56 = 0x7f0802a1;
        @DimenRes public static final int text_size_large = 0x7f0802a2;
        @DimenRes public static final int text_size_medium = 0x7f0802a3;
        @DimenRes public static final int text_size_normal = 0x7f0802a4;
        @DimenRes public static final int text_size_small = 0x7f0802a5;
        @DimenRes public static final int text_title_size = 0x7f0802a6;
        @DimenRes public static final int textandiconmargin = 0x7f0802a7;
        @DimenRes public static final int title_margin_top_bottom = 0x7f0802a8;
        @DimenRes public static final int title_text_size = 0x7f0802a9;
        @DimenRes public static final int toolbar_back_title_dis = 0x7f0802aa;
        @DimenRes public static final int toolbar_margin_top = 0x7f0802ab;
        @DimenRes public static final int toolbar_normal_height = 0x7f0802ac;
        @DimenRes public static final int tooltip_corner_radius = 0x7f0802ad;
        @DimenRes public static final int tooltip_horizontal_padding = 0x7f0802ae;
        @DimenRes public static final int tooltip_margin = 0x7f0802af;
        @DimenRes public static final int tooltip_precise_anchor_extra_offset = 0x7f0802b0;
        @DimenRes public static final int tooltip_precise_anchor_threshold = 0x7f0802b1;
        @DimenRes public static final int tooltip_vertical_padding = 0x7f0802b2;
        @DimenRes public static final int tooltip_y_offset_non_touch = 0x7f0802b3;
        @DimenRes public static final int tooltip_y_offset_touch = 0x7f0802b4;
        @DimenRes public static final int top_bottom_space1 = 0x7f0802b5;
        @DimenRes public static final int top_bottom_space2 = 0x7f0802b6;
        @DimenRes public static final int top_layout_back_height = 0x7f0802b7;
        @DimenRes public static final int top_layout_back_padding = 0x7f0802b8;
        @DimenRes public static final int top_layout_back_width = 0x7f0802b9;
        @DimenRes public static final int top_layout_title_size = 0x7f0802ba;
        @DimenRes public static final int top_margin = 0x7f0802bb;
        @DimenRes public static final int ts_header_center = 0x7f0802bc;
        /**
         * 'R' (0x52) sorts before '_' (0x5f), so tvRemoteControl_width (0x7f0802bd) comes before
         * tv_text_size_medium (0x7f0802be). This follows the same byte-order rule as the other
         * mixed-case names.
         */
        @DimenRes public static final int tvRemoteControl_width = 0x7f0802bd;
        @DimenRes public static final int tv_text_size_medium = 0x7f0802be;
        @DimenRes public static final int tv_top_bottom_space2 = 0x7f0802bf;
        @DimenRes public static final int txt_size_10sp = 0x7f0802c0;
        @DimenRes public static final int txt_size_11sp = 0x7f0802c1;
        @DimenRes public static final int txt_size_12sp = 0x7f0802c2;
        @DimenRes public static final int txt_size_14sp = 0x7f0802c3;
        @DimenRes public static final int txt_size_15sp = 0x7f0802c4;
        @DimenRes public static final int txt_size_16sp = 0x7f0802c5;
        @DimenRes public static final int txt_size_17sp = 0x7f0802c6;
        @DimenRes public static final int txt_size_18sp = 0x7f0802c7;
        @DimenRes public static final int txt_size_20sp = 0x7f0802c8;
        @DimenRes public static final int txt_size_23sp = 0x7f0802c9;
        @DimenRes public static final int txt_size_32sp = 0x7f0802ca;
        /**
         * This is the last dimen entry at 0x7f0802cb. A name that sorts after
         * view_offline_empty_height would take 0x7f0802cc. A name that sorts earlier would shift
         * every later value instead.
         */
        @DimenRes public static final int view_offline_empty_height = 0x7f0802cb;
    }
}
