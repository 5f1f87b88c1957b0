package cn.alrebex.it.hdhome;

import android.support.annotation.DrawableRes;

/**
 * Holds resource IDs as compile-time int constants grouped by resource type. Each field is static,
 * final and initialised with a literal, so it is a constant variable. That lets it appear in
 * switch case labels and annotation arguments, which accept only constants. javac also copies the
 * literal into every class that reads it. If a value here changes, every class using it must be
 * recompiled, or it keeps the old number.
 */
public final class R2 {

    /**
     * Drawable IDs only. Each value packs three parts in the standard Android resource ID layout:
     * the top byte is the package (0x7f), the next byte is the resource type (0x09 for every entry
     * here), and the low 16 bits are the entry index. For example, 0x7f0907d7 splits into package
     * 0x7f, type 0x09 and entry 0x07d7, which is 2007. The values run in alphabetical order of
     * field name and rise by exactly one each time with no gaps. The entry index of any field is
     * therefore 0x07d7 plus its position in this list. There are 271 fields, from 0x07d7 to
     * 0x08e5, so 2007 to 2277. Two fields must never share a value, or both names would resolve to
     * the same drawable.
     */
    public static final class drawable {
        @DrawableRes
        public static final int shape_app_update_bg = 0x7f0907d7;
        @DrawableRes
        public static final int shape_audio_alarm_black_backgrand = 0x7f0907d8;
        @DrawableRes
        public static final int shape_audio_alarm_switch_compat_bg = 0x7f0907d9;
        @DrawableRes
        public static final int shape_audio_bg_play_detail_seekbar = 0x7f0907da;
        @DrawableRes
        public static final int shape_audio_bg_play_detail_seekbar_gradient = 0x7f0907db;
        @DrawableRes
        public static final int shape_audio_border_bg = 0x7f0907dc;
        @DrawableRes
        public static final int shape_audio_border_selected = 0x7f0907dd;
        @DrawableRes
        public static final int shape_audio_btn_bg = 0x7f0907de;
        @DrawableRes
        public static final int shape_audio_btn_pressed_bg = 0x7f0907df;
        @DrawableRes
        public static final int shape_audio_btn_trans_bg = 0x7f0907e0;
        @DrawableRes
        public static final int shape_audio_card_bg = 0x7f0907e1;
        @DrawableRes
        public static final int shape_audio_category_tag_bg = 0x7f0907e2;
        @DrawableRes
        public static final int shape_audio_online_music_round_border = 0x7f0907e3;
        @DrawableRes
        public static final int shape_audio_round_corner_rectangle = 0x7f0907e4;
        @DrawableRes
        public static final int shape_audio_round_gradient = 0x7f0907e5;
        @DrawableRes
        public static final int shape_audio_search_bg = 0x7f0907e6;
        @DrawableRes
        public static final int shape_audio_search_histroy_bg = 0x7f0907e7;
        @DrawableRes
        public static final int shape_audio_shadow_tab = 0x7f0907e8;
        @DrawableRes
        public static final int shape_audio_show_migu_logo = 0x7f0907e9;
        @DrawableRes
        public static final int shape_audio_switch_alarm_checked = 0x7f0907ea;
        @DrawableRes
        public static final int shape_audio_switch_alarm_unchecked = 0x7f0907eb;
        @DrawableRes
        public static final int shape_audio_textview_round_border = 0x7f0907ec;
        @DrawableRes
        public static final int shape_auto_new_bg = 0x7f0907ed;
        @DrawableRes
        public static final int shape_bed_down = 0x7f0907ee;
        @DrawableRes
        public static final int shape_bed_down_pressed = 0x7f0907ef;
        @DrawableRes
        public static final int shape_bed_light_time_bg = 0x7f0907f0;
        @DrawableRes
        public static final int shape_bed_time = 0x7f0907f1;
        @DrawableRes
        public static final int shape_bed_time_pressed = 0x7f0907f2;
        @DrawableRes
        public static final int shape_bed_type = 0x7f0907f3;
        @DrawableRes
        public static final int shape_bed_type_select = 0x7f0907f4;
        @DrawableRes
        public static final int shape_bed_up = 0x7f0907f5;
        @DrawableRes
        public static final int shape_bed_up_pressed = 0x7f0907f6;
        @DrawableRes
        public static final int shape_bg_audio_play_detail_seekbar = 0x7f0907f7;
        @DrawableRes
        public static final int shape_black40_bg = 0x7f0907f8;
        @DrawableRes
        public static final int shape_blood = 0x7f0907f9;
        @DrawableRes
        public static final int shape_blood_gradient = 0x7f0907fa;
        @DrawableRes
        public static final int shape_blood_history_bg = 0x7f0907fb;
        @DrawableRes
        public static final int shape_blue_button = 0x7f0907fc;
        @DrawableRes
        public static final int shape_blue_main_12 = 0x7f0907fd;
        @DrawableRes
        public static final int shape_bottom_left_right_on = 0x7f0907fe;
        @DrawableRes
        public static final int shape_bottom_rv_bg = 0x7f0907ff;
        /**
         * The entry index crosses a byte boundary here: 0x07ff plus 1 gives 0x0800. The entry part
         * is 16 bits wide, so the carry stays inside the low half and the type byte remains 0x09.
         * This field is 41 places after the first, and 0x07d7 + 41 = 0x0800.
         */
        @DrawableRes
        public static final int shape_bottom_rv_bg_bottom = 0x7f090800;
        @DrawableRes
        public static final int shape_bottom_rv_bg_top = 0x7f090801;
        @DrawableRes
        public static final int shape_bottom_rv_one_bg = 0x7f090802;
        @DrawableRes
        public static final int shape_bottom_sheet_bg = 0x7f090803;
        @DrawableRes
        public static final int shape_brand_item = 0x7f090804;
        @DrawableRes
        public static final int shape_btn_border_personal_center = 0x7f090805;
        @DrawableRes
        public static final int shape_btn_disable_radius = 0x7f090806;
        @DrawableRes
        public static final int shape_btn_enable_radius = 0x7f090807;
        @DrawableRes
        public static final int shape_btn_enable_radius_circle = 0x7f090808;
        @DrawableRes
        public static final int shape_button_bg = 0x7f090809;
        @DrawableRes
        public static final int shape_camera_default_bg = 0x7f09080a;
        @DrawableRes
        public static final int shape_camera_scrollbar_vertical_thumb = 0x7f09080b;
        @DrawableRes
        public static final int shape_card_bg_1d1d1d_r10 = 0x7f09080c;
        @DrawableRes
        public static final int shape_card_bg_c1c1c0_r10 = 0x7f09080d;
        @DrawableRes
        public static final int shape_card_bg_c1c1c0_r20 = 0x7f09080e;
        @DrawableRes
        public static final int shape_card_light_sb_bg = 0x7f09080f;
        @DrawableRes
        public static final int shape_card_view = 0x7f090810;
        @DrawableRes
        public static final int shape_category_item_footer_card_bg = 0x7f090811;
        @DrawableRes
        public static final int shape_category_item_key_card_bg = 0x7f090812;
        @DrawableRes
        public static final int shape_category_item_title_card_bg = 0x7f090813;
        @DrawableRes
        public static final int shape_category_item_title_card_select_bg = 0x7f090814;
        @DrawableRes
        public static final int shape_check_box = 0x7f090815;
        @DrawableRes
        public static final int shape_circle_big_golden = 0x7f090816;
        @DrawableRes
        public static final int shape_circle_big_gray = 0x7f090817;
        @DrawableRes
        public static final int shape_circle_blue = 0x7f090818;
        @DrawableRes
        public static final int shape_circle_gray = 0x7f090819;
        @DrawableRes
        public static final int shape_circle_gray_no_enale = 0x7f09081a;
        @DrawableRes
        public static final int shape_circle_orange = 0x7f09081b;
        @DrawableRes
        public static final int shape_closestool_circle = 0x7f09081c;
        @DrawableRes
        public static final int shape_closestool_round_corner_rectangle = 0x7f09081d;
        @DrawableRes
        public static final int shape_clothes_circle_enale = 0x7f09081e;
        @DrawableRes
        public static final int shape_clothes_circle_normal = 0x7f09081f;
        @DrawableRes
        public static final int shape_cm_tv_border_press = 0x7f090820;
        @DrawableRes
        public static final int shape_color_main = 0x7f090821;
        @DrawableRes
        public static final int shape_common_dialog_background = 0x7f090822;
        @DrawableRes
        public static final int shape_common_dot_view = 0x7f090823;
        @DrawableRes
        public static final int shape_common_toast_bg = 0x7f090824;
        @DrawableRes
        public static final int shape_curtain_thumb = 0x7f090825;
        @DrawableRes
        public static final int shape_curtain_top = 0x7f090826;
        @DrawableRes
        public static final int shape_debug_et_bg = 0x7f090827;
        @DrawableRes
        public static final int shape_dehua_seekbar_thumb = 0x7f090828;
        @DrawableRes
        public static final int shape_device_add_product_list_bg = 0x7f090829;
        @DrawableRes
        public static final int shape_device_gradient_view = 0x7f09082a;
        @DrawableRes
        public static final int shape_device_manager_bg = 0x7f09082b;
        @DrawableRes
        public static final int shape_dh_seekbar_thumb = 0x7f09082c;
        @DrawableRes
        public static final int shape_dialog_bottom_bg = 0x7f09082d;
        @DrawableRes
        public static final int shape_dialog_circle_bg = 0x7f09082e;
        @DrawableRes
        public static final int shape_dialog_common_root_bg = 0x7f09082f;
        @DrawableRes
        public static final int shape_dialog_et_cursor = 0x7f090830;
        @DrawableRes
        public static final int shape_dialog_no_wechat_bg = 0x7f090831;
        @DrawableRes
        public static final int shape_divider = 0x7f090832;
        @DrawableRes
        public static final int shape_divider_3b3b3b = 0x7f090833;
        @DrawableRes
        public static final int shape_dot_bg_black = 0x7f090834;
        @DrawableRes
        public static final int shape_dot_white30_9 = 0x7f090835;
        @DrawableRes
        public static final int shape_dot_white_9 = 0x7f090836;
        @DrawableRes
        public static final int shape_drag_group_bottom_bg = 0x7f090837;
        @DrawableRes
        public static final int shape_drag_group_card_bg = 0x7f090838;
        @DrawableRes
        public static final int shape_edit_bg_trans_radius20 = 0x7f090839;
        @DrawableRes
        public static final int shape_edit_cursor_main_color = 0x7f09083a;
        @DrawableRes
        public static final int shape_empty_dev_bg = 0x7f09083b;
        @DrawableRes
        public static final int shape_env_empty_radius = 0x7f09083c;
        @DrawableRes
        public static final int shape_et_cursor = 0x7f09083d;
        @DrawableRes
        public static final int shape_et_cursor_blue = 0x7f09083e;
        @DrawableRes
        public static final int shape_family_code_rectangle = 0x7f09083f;
        @DrawableRes
        public static final int shape_family_environment_card_bg = 0x7f090840;
        @DrawableRes
        public static final int shape_family_manage_card_bg_on = 0x7f090841;
        @DrawableRes
        public static final int shape_family_manager_normal_bg = 0x7f090842;
        @DrawableRes
        public static final int shape_family_safety_alarm_message_bg = 0x7f090843;
        @DrawableRes
        public static final int shape_fffff0_10_28 = 0x7f090844;
        @DrawableRes
        public static final int shape_floating_action_button_bg = 0x7f090845;
        @DrawableRes
        public static final int shape_gray_bg = 0x7f090846;
        @DrawableRes
        public static final int shape_gray_btn_bg = 0x7f090847;
        @DrawableRes
        public static final int shape_hd_home_add_device_bg1 = 0x7f090848;
        @DrawableRes
        public static final int shape_hd_home_add_device_bg2 = 0x7f090849;
        @DrawableRes
        public static final int shape_hd_home_add_device_bg3 = 0x7f09084a;
        @DrawableRes
        public static final int shape_hd_home_add_router_bg = 0x7f09084b;
        @DrawableRes
        public static final int shape_hd_home_dot_view = 0x7f09084c;
        @DrawableRes
        public static final int shape_hd_home_no_enable = 0x7f09084d;
        @DrawableRes
        public static final int shape_hd_home_normal = 0x7f09084e;
        @DrawableRes
        public static final int shape_hd_home_pressed_selected = 0x7f09084f;
        @DrawableRes
        public static final int shape_hd_textview_border = 0x7f090850;
        @DrawableRes
        public static final int shape_head_right_bg = 0x7f090851;
        @DrawableRes
        public static final int shape_health_blood = 0x7f090852;
        @DrawableRes
        public static final int shape_health_button = 0x7f090853;
        @DrawableRes
        public static final int shape_health_check_box = 0x7f090854;
        @DrawableRes
        public static final int shape_health_no_select_box = 0x7f090855;
        @DrawableRes
        public static final int shape_health_result = 0x7f090856;
        @DrawableRes
        public static final int shape_home_card_bg_large = 0x7f090857;
        @DrawableRes
        public static final int shape_home_card_bg_middle = 0x7f090858;
        @DrawableRes
        public static final int shape_home_card_bg_middle_bottom = 0x7f090859;
        @DrawableRes
        public static final int shape_home_card_bg_off = 0x7f09085a;
        @DrawableRes
        public static final int shape_home_card_bg_on = 0x7f09085b;
        @DrawableRes
        public static final int shape_home_card_bg_small = 0x7f09085c;
        @DrawableRes
        public static final int shape_home_card_bg_small_bottom = 0x7f09085d;
        @DrawableRes
        public static final int shape_home_card_large_bottom = 0x7f09085e;
        @DrawableRes
        public static final int shape_home_env_scene_bg = 0x7f09085f;
        @DrawableRes
        public static final int shape_home_environment_card_bg = 0x7f090860;
        @DrawableRes
        public static final int shape_home_folder_item_card_bg = 0x7f090861;
        @DrawableRes
        public static final int shape_home_item_add_card_bg = 0x7f090862;
        @DrawableRes
        public static final int shape_home_item_bg = 0x7f090863;
        @DrawableRes
        public static final int shape_home_item_card_bg = 0x7f090864;
        @DrawableRes
        public static final int shape_home_item_center_card_bg = 0x7f090865;
        @DrawableRes
        public static final int shape_home_item_iv_bg = 0x7f090866;
        @DrawableRes
        public static final int shape_home_main_card_bg_off = 0x7f090867;
        @DrawableRes
        public static final int shape_home_main_card_bg_offline = 0x7f090868;
        @DrawableRes
        public static final int shape_home_main_card_bg_on = 0x7f090869;
        @DrawableRes
        public static final int shape_home_msg = 0x7f09086a;
        @DrawableRes
        public static final int shape_home_safety_card_on = 0x7f09086b;
        @DrawableRes
        public static final int shape_home_scene_card_bg = 0x7f09086c;
        @DrawableRes
        public static final int shape_home_scene_card_bg_radius20 = 0x7f09086d;
        @DrawableRes
        public static final int shape_icon_bg = 0x7f09086e;
        @DrawableRes
        public static final int shape_indicator_bg = 0x7f09086f;
        @DrawableRes
        public static final int shape_indicator_fg = 0x7f090870;
        @DrawableRes
        public static final int shape_input_family_name = 0x7f090871;
        @DrawableRes
        public static final int shape_input_qr_border_unpress = 0x7f090872;
        @DrawableRes
        public static final int shape_input_scene = 0x7f090873;
        @DrawableRes
        public static final int shape_item_device_environment_status = 0x7f090874;
        @DrawableRes
        public static final int shape_light_color_settings_bg = 0x7f090875;
        @DrawableRes
        public static final int shape_list_item = 0x7f090876;
        @DrawableRes
        public static final int shape_list_item_darker_bottom = 0x7f090877;
        @DrawableRes
        public static final int shape_list_item_darker_center = 0x7f090878;
        @DrawableRes
        public static final int shape_list_item_darker_one = 0x7f090879;
        @DrawableRes
        public static final int shape_list_item_darker_top = 0x7f09087a;
        @DrawableRes
        public static final int shape_loading_progress_bg = 0x7f09087b;
        @DrawableRes
        public static final int shape_login_bk_black = 0x7f09087c;
        @DrawableRes
        public static final int shape_login_round_corner_rectangle_blue_empty = 0x7f09087d;
        @DrawableRes
        public static final int shape_login_round_corner_rectangle_blue_full = 0x7f09087e;
        @DrawableRes
        public static final int shape_main_primary_bg = 0x7f09087f;
        @DrawableRes
        public static final int shape_main_primary_stroke_bg = 0x7f090880;
        @DrawableRes
        public static final int shape_main_primary_stroke_unclickable_bg = 0x7f090881;
        @DrawableRes
        public static final int shape_main_tab_bg = 0x7f090882;
        /**
         * This name and shape_markview are separate entries with consecutive IDs, 0x0883 and
         * 0x0884. A name that is a prefix of another still gets its own value. In alphabetical
         * order the shorter name comes first, so it gets the lower index.
         */
        @DrawableRes
        public static final int shape_mark = 0x7f090883;
        @DrawableRes
        public static final int shape_markview = 0x7f090884;
        @DrawableRes
        public static final int shape_mine_btn_disable = 0x7f090885;
        @DrawableRes
        public static final int shape_mine_btn_enable = 0x7f090886;
        @DrawableRes
        public static final int shape_mine_page_bg = 0x7f090887;
        @DrawableRes
        public static final int shape_monitoring_gray_bg = 0x7f090888;
        @DrawableRes
        public static final int shape_music_bind_item = 0x7f090889;
        @DrawableRes
        public static final int shape_music_bind_item_default = 0x7f09088a;
        @DrawableRes
        public static final int shape_music_bind_item_footer = 0x7f09088b;
        @DrawableRes
        public static final int shape_music_bind_item_header = 0x7f09088c;
        @DrawableRes
        public static final int shape_music_first_bannarline = 0x7f09088d;
        @DrawableRes
        public static final int shape_music_line_bg = 0x7f09088e;
        @DrawableRes
        public static final int shape_new_curtain_left_progress = 0x7f09088f;
        @DrawableRes
        public static final int shape_new_curtain_right_progress = 0x7f090890;
        @DrawableRes
        public static final int shape_new_page_rect_circle = 0x7f090891;
        /**
         * This field and shape_health_no_select_box are separate IDs, 0x0892 and 0x0855. A shared
         * suffix does not make them the same resource. The same holds for the pairs
         * shape_check_box and shape_health_check_box, and shape_result and shape_health_result.
         */
        @DrawableRes
        public static final int shape_no_select_box = 0x7f090892;
        @DrawableRes
        public static final int shape_offline_bg = 0x7f090893;
        @DrawableRes
        public static final int shape_offline_circle = 0x7f090894;
        @DrawableRes
        public static final int shape_online_music_round_border = 0x7f090895;
        @DrawableRes
        public static final int shape_operation_item_bg = 0x7f090896;
        @DrawableRes
        public static final int shape_package_content = 0x7f090897;
        @DrawableRes
        public static final int shape_package_title = 0x7f090898;
        @DrawableRes
        public static final int shape_panel_bind_empty_rectangle = 0x7f090899;
        @DrawableRes
        public static final int shape_press_normal = 0x7f09089a;
        @DrawableRes
        public static final int shape_product_list = 0x7f09089b;
        @DrawableRes
        public static final int shape_progress_sensitivity_adjust = 0x7f09089c;
        @DrawableRes
        public static final int shape_progress_upgrade_dialog = 0x7f09089d;
        @DrawableRes
        public static final int shape_pwd_bg = 0x7f09089e;
        @DrawableRes
        public static final int shape_pwd_num_bg = 0x7f09089f;
        @DrawableRes
        public static final int shape_red_point = 0x7f0908a0;
        @DrawableRes
        public static final int shape_remote_control_bg = 0x7f0908a1;
        @DrawableRes
        public static final int shape_remote_control_top_bg = 0x7f0908a2;
        @DrawableRes
        public static final int shape_result = 0x7f0908a3;
        /**
         * From here on, many names share the shape_round_corner_ prefix and differ only in
         * trailing tokens. Each one is still a distinct ID, so passing a neighbouring constant by
         * mistake compiles without error and loads a different drawable. With these prefixes,
         * ordering is by character rather than by numeric value. For example,
         * shape_round_corner_rectangle_white10 (0x08c7) sorts before
         * shape_round_corner_rectangle_white12 (0x08c9), and white4_r20 (0x08cd) sorts after
         * white35_r20 (0x08cc).
         */
        @DrawableRes
        public static final int shape_round_common_corner_rectangle = 0x7f0908a4;
        @DrawableRes
        public static final int shape_round_corner_1a1a1a_r20 = 0x7f0908a5;
        @DrawableRes
        public static final int shape_round_corner_bottomleft_bottomright_1a1a1a_r20 = 0x7f0908a6;
        @DrawableRes
        public static final int shape_round_corner_gray_16 = 0x7f0908a7;
        @DrawableRes
        public static final int shape_round_corner_main_primary_16 = 0x7f0908a8;
        @DrawableRes
        public static final int shape_round_corner_rectangle = 0x7f0908a9;
        @DrawableRes
        public static final int shape_round_corner_rectangle_131313 = 0x7f0908aa;
        @DrawableRes
        public static final int shape_round_corner_rectangle_141414_r20 = 0x7f0908ab;
        @DrawableRes
        public static final int shape_round_corner_rectangle_1a1a1a = 0x7f0908ac;
        @DrawableRes
        public static final int shape_round_corner_rectangle_1f1d1e = 0x7f0908ad;
        @DrawableRes
        public static final int shape_round_corner_rectangle_1f1e1d = 0x7f0908ae;
        @DrawableRes
        public static final int shape_round_corner_rectangle_1f1f1f = 0x7f0908af;
        @DrawableRes
        public static final int shape_round_corner_rectangle_272727_r20 = 0x7f0908b0;
        @DrawableRes
        public static final int shape_round_corner_rectangle_audio_gradient = 0x7f0908b1;
        @DrawableRes
        public static final int shape_round_corner_rectangle_black = 0x7f0908b2;
        @DrawableRes
        public static final int shape_round_corner_rectangle_black2 = 0x7f0908b3;
        @DrawableRes
        public static final int shape_round_corner_rectangle_black_r20 = 0x7f0908b4;
        @DrawableRes
        public static final int shape_round_corner_rectangle_black_r30 = 0x7f0908b5;
        @DrawableRes
        public static final int shape_round_corner_rectangle_blue = 0x7f0908b6;
        @DrawableRes
        public static final int shape_round_corner_rectangle_blue_disable = 0x7f0908b7;
        @DrawableRes
        public static final int shape_round_corner_rectangle_blue_line_disable = 0x7f0908b8;
        @DrawableRes
        public static final int shape_round_corner_rectangle_blue_line_enable = 0x7f0908b9;
        @DrawableRes
        public static final int shape_round_corner_rectangle_drag = 0x7f0908ba;
        /**
         * These five gradient names end in 10, 20, 24, 25 and 50 and take the consecutive IDs
         * 0x08bb to 0x08bf. The IDs follow the sort order of the names; nothing in this class ties
         * a field's value to the number in its name.
         */
        @DrawableRes
        public static final int shape_round_corner_rectangle_gradient10 = 0x7f0908bb;
        @DrawableRes
        public static final int shape_round_corner_rectangle_gradient20 = 0x7f0908bc;
        @DrawableRes
        public static final int shape_round_corner_rectangle_gradient24 = 0x7f0908bd;
        @DrawableRes
        public static final int shape_round_corner_rectangle_gradient25 = 0x7f0908be;
        @DrawableRes
        public static final int shape_round_corner_rectangle_gradient50 = 0x7f0908bf;
        @DrawableRes
        public static final int shape_round_corner_rectangle_gray2 = 0x7f0908c0;
        @DrawableRes
        public static final int shape_round_corner_rectangle_gray_disable = 0x7f0908c1;
        @DrawableRes
        public static final int shape_round_corner_rectangle_popup = 0x7f0908c2;
        @DrawableRes
        public static final int shape_round_corner_rectangle_popup_top = 0x7f0908c3;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white = 0x7f0908c4;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white05 = 0x7f0908c5;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white08 = 0x7f0908c6;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white10 = 0x7f0908c7;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white10_r22 = 0x7f0908c8;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white12 = 0x7f0908c9;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white20 = 0x7f0908ca;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white30_r20 = 0x7f0908cb;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white35_r20 = 0x7f0908cc;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white4_r20 = 0x7f0908cd;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white8_r20 = 0x7f0908ce;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white_stroke = 0x7f0908cf;
        @DrawableRes
        public static final int shape_round_corner_rectangle_yellow = 0x7f0908d0;
        @DrawableRes
        public static final int shape_round_corner_rectangle_yellow_disable = 0x7f0908d1;
        @DrawableRes
        public static final int shape_round_corner_topleft_topright_1a1a1a_r20 = 0x7f0908d2;
        @DrawableRes
        public static final int shape_round_corner_topleft_topright_black_r20 = 0x7f0908d3;
        @DrawableRes
        public static final int shape_round_family_safety_off = 0x7f0908d4;
        @DrawableRes
        public static final int shape_round_mask_unique = 0x7f0908d5;
        @DrawableRes
        public static final int shape_rv_sensor_bg = 0x7f0908d6;
        @DrawableRes
        public static final int shape_scene_auto_item_bg = 0x7f0908d7;
        @DrawableRes
        public static final int shape_scene_bottom_control = 0x7f0908d8;
        @DrawableRes
        public static final int shape_scene_close = 0x7f0908d9;
        @DrawableRes
        public static final int shape_scene_dev_action = 0x7f0908da;
        @DrawableRes
        public static final int shape_scene_dev_flow_layout = 0x7f0908db;
        @DrawableRes
        public static final int shape_scene_dialog_background = 0x7f0908dc;
        @DrawableRes
        public static final int shape_scene_dialog_item_bg = 0x7f0908dd;
        @DrawableRes
        public static final int shape_scene_divider = 0x7f0908de;
        @DrawableRes
        public static final int shape_scene_gradient_circle = 0x7f0908df;
        @DrawableRes
        public static final int shape_scene_item = 0x7f0908e0;
        @DrawableRes
        public static final int shape_scene_item_add_bg = 0x7f0908e1;
        @DrawableRes
        public static final int shape_scene_list_bottom_bg = 0x7f0908e2;
        @DrawableRes
        public static final int shape_scene_list_bottom_control_bg = 0x7f0908e3;
        @DrawableRes
        public static final int shape_scene_normal_circle = 0x7f0908e4;
        /**
         * Last drawable entry, at index 0x08e5 (2277). Nothing in this class checks that the type
         * byte 0x09 matches the drawable type at run time. The value is only meaningful alongside
         * the resource table it was generated with.
         */
        @DrawableRes
        public static final int shape_scene_open = 0x7f0908e5;
    }
}
