package cn.alrebex.it.hdhome;
import android.support.annotation.DrawableRes;

/**
 * Holds int constants that name drawable resources. Each field is a static final int set from a
 * literal, so it is a compile-time constant. javac copies the value into every class that reads
 * it, and a class compiled against an older value keeps that value until it is rebuilt too. Being
 * constants, they may also appear as case labels in a switch and as annotation arguments, which a
 * non-final field could not.
 */
public final class R2 {

    /**
     * Fields are grouped by resource type, so callers write R2.drawable.name. Across this class
     * the values are distinct and rise by exactly one per field, in name order, from 0x7f09003a to
     * 0x7f09014d. That is 0x14d - 0x3a + 1 = 0x114 = 276 fields. If two names ever shared a value,
     * a switch listing both would fail to compile with a duplicate case label.
     */
    public static final class drawable {

        @DrawableRes
        public static final int abc_list_pressed_holo_light =
            0x7f09003a;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark =
            0x7f09003b;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light =
            0x7f09003c;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark =
            0x7f09003d;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light =
            0x7f09003e;
        @DrawableRes
        public static final int abc_list_selector_holo_dark =
            0x7f09003f;
        @DrawableRes
        public static final int abc_list_selector_holo_light =
            0x7f090040;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult =
            0x7f090041;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult =
            0x7f090042;
        @DrawableRes
        public static final int abc_ratingbar_full_material =
            0x7f090043;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material =
            0x7f090044;
        @DrawableRes
        public static final int abc_ratingbar_material =
            0x7f090045;
        @DrawableRes
        public static final int abc_ratingbar_small_material =
            0x7f090046;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha =
            0x7f090047;
        /**
         * _000 and _005 are separate constants, 0x7f090048 and 0x7f090049. The suffix is part of
         * the name, not a step in a sequence that code can compute.
         */
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 =
            0x7f090048;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 =
            0x7f090049;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha =
            0x7f09004a;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha =
            0x7f09004b;
        @DrawableRes
        public static final int abc_seekbar_thumb_material =
            0x7f09004c;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material =
            0x7f09004d;
        @DrawableRes
        public static final int abc_seekbar_track_material =
            0x7f09004e;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha =
            0x7f09004f;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material =
            0x7f090050;
        @DrawableRes
        public static final int abc_switch_thumb_material =
            0x7f090051;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha =
            0x7f090052;
        @DrawableRes
        public static final int abc_tab_indicator_material =
            0x7f090053;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha =
            0x7f090054;
        @DrawableRes
        public static final int abc_text_cursor_material =
            0x7f090055;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark =
            0x7f090056;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light =
            0x7f090057;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark =
            0x7f090058;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light =
            0x7f090059;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark =
            0x7f09005a;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light =
            0x7f09005b;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha =
            0x7f09005c;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha =
            0x7f09005d;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha =
            0x7f09005e;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha =
            0x7f09005f;
        @DrawableRes
        public static final int abc_textfield_search_material =
            0x7f090060;
        @DrawableRes
        public static final int abc_vector_test =
            0x7f090061;
        @DrawableRes
        public static final int ai_look_ic_change =
            0x7f090062;
        @DrawableRes
        public static final int ai_look_icon_empty =
            0x7f090063;
        @DrawableRes
        public static final int anim_close_stool_dry =
            0x7f090064;
        @DrawableRes
        public static final int anim_close_stool_flush =
            0x7f090065;
        @DrawableRes
        public static final int anim_close_stool_wash =
            0x7f090066;
        @DrawableRes
        public static final int animation_cleaner_robot =
            0x7f090067;
        @DrawableRes
        public static final int animation_cleaner_robot_charging =
            0x7f090068;
        @DrawableRes
        public static final int animation_hd_home_bar_music_playing =
            0x7f090069;
        @DrawableRes
        public static final int animation_hd_home_loading =
            0x7f09006a;
        @DrawableRes
        public static final int animation_visible_loading =
            0x7f09006b;
        @DrawableRes
        public static final int arrow_in =
            0x7f09006c;
        @DrawableRes
        public static final int audio_fenl_btn_play =
            0x7f09006d;
        @DrawableRes
        public static final int auto_scene_condition_item_bg =
            0x7f09006e;
        /**
         * The plain name and _1 to _3 each hold their own value, 0x7f09006f through 0x7f090072.
         * Refer to each one by name. The digit is not an offset to add to the first value, even
         * though the four happen to be adjacent here.
         */
        @DrawableRes
        public static final int avd_hide_password =
            0x7f09006f;
        @DrawableRes
        public static final int avd_hide_password_1 =
            0x7f090070;
        @DrawableRes
        public static final int avd_hide_password_2 =
            0x7f090071;
        @DrawableRes
        public static final int avd_hide_password_3 =
            0x7f090072;
        @DrawableRes
        public static final int avd_show_password =
            0x7f090073;
        @DrawableRes
        public static final int avd_show_password_1 =
            0x7f090074;
        @DrawableRes
        public static final int avd_show_password_2 =
            0x7f090075;
        @DrawableRes
        public static final int avd_show_password_3 =
            0x7f090076;
        @DrawableRes
        public static final int background_pop_login_check =
            0x7f090077;
        @DrawableRes
        public static final int bg_arrow_front =
            0x7f090078;
        @DrawableRes
        public static final int bg_arrow_next =
            0x7f090079;
        @DrawableRes
        public static final int bg_canting_430 =
            0x7f09007a;
        @DrawableRes
        public static final int bg_chufang_430 =
            0x7f09007b;
        @DrawableRes
        public static final int bg_ciwo_430 =
            0x7f09007c;
        @DrawableRes
        public static final int bg_ertong_430 =
            0x7f09007d;
        @DrawableRes
        public static final int bg_gongwei_430 =
            0x7f09007e;
        @DrawableRes
        public static final int bg_home_sqkm =
            0x7f09007f;
        @DrawableRes
        public static final int bg_keting_430 =
            0x7f090080;
        @DrawableRes
        public static final int bg_moren_430 =
            0x7f090081;
        @DrawableRes
        public static final int bg_pop_mood =
            0x7f090082;
        @DrawableRes
        public static final int bg_refrigerator =
            0x7f090083;
        @DrawableRes
        public static final int bg_sqkm_home =
            0x7f090084;
        @DrawableRes
        public static final int bg_sqkm_home_card =
            0x7f090085;
        @DrawableRes
        public static final int bg_transparent =
            0x7f090086;
        @DrawableRes
        public static final int bg_weishengjian_430 =
            0x7f090087;
        @DrawableRes
        public static final int bg_xiaoyangtai_430 =
            0x7f090088;
        @DrawableRes
        public static final int bg_xuanguan_430 =
            0x7f090089;
        @DrawableRes
        public static final int bg_yangtai_430 =
            0x7f09008a;
        @DrawableRes
        public static final int bg_zhangbei_430 =
            0x7f09008b;
        @DrawableRes
        public static final int bg_zhuwei_430 =
            0x7f09008c;
        @DrawableRes
        public static final int bg_zhuwo_430 =
            0x7f09008d;
        @DrawableRes
        public static final int bjzy_btn_add =
            0x7f09008e;
        @DrawableRes
        public static final int bk_panel_wake_up_off =
            0x7f09008f;
        @DrawableRes
        public static final int bk_panel_wake_up_on =
            0x7f090090;
        @DrawableRes
        public static final int btn_card_edit =
            0x7f090091;
        @DrawableRes
        public static final int btn_checkbox_checked_mtrl =
            0x7f090092;
        @DrawableRes
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation =
            0x7f090093;
        @DrawableRes
        public static final int btn_checkbox_unchecked_mtrl =
            0x7f090094;
        @DrawableRes
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation =
            0x7f090095;
        @DrawableRes
        public static final int btn_pop_mood =
            0x7f090096;
        @DrawableRes
        public static final int btn_radio_off_mtrl =
            0x7f090097;
        @DrawableRes
        public static final int btn_radio_off_to_on_mtrl_animation =
            0x7f090098;
        @DrawableRes
        public static final int btn_radio_on_mtrl =
            0x7f090099;
        @DrawableRes
        public static final int btn_radio_on_to_off_mtrl_animation =
            0x7f09009a;
        @DrawableRes
        public static final int btn_sqkm_card_open =
            0x7f09009b;
        @DrawableRes
        public static final int btn_sqkm_card_open_offline =
            0x7f09009c;
        @DrawableRes
        public static final int btn_sqkm_qiehuanjiating =
            0x7f09009d;
        @DrawableRes
        public static final int card_add_selector_nor =
            0x7f09009e;
        @DrawableRes
        public static final int card_add_selector_select =
            0x7f09009f;
        @DrawableRes
        public static final int card_sort_hint =
            0x7f0900a0;
        @DrawableRes
        public static final int cj_img_autooffthelight =
            0x7f0900a1;
        @DrawableRes
        public static final int cj_img_autoonthelight =
            0x7f0900a2;
        @DrawableRes
        public static final int cj_img_clean =
            0x7f0900a3;
        @DrawableRes
        public static final int cj_img_default =
            0x7f0900a4;
        @DrawableRes
        public static final int cj_img_huanyinghuijia =
            0x7f0900a5;
        @DrawableRes
        public static final int cj_img_huijia =
            0x7f0900a6;
        @DrawableRes
        public static final int cj_img_jieneng =
            0x7f0900a7;
        @DrawableRes
        public static final int cj_img_jiucan =
            0x7f0900a8;
        @DrawableRes
        public static final int cj_img_lijia =
            0x7f0900a9;
        @DrawableRes
        public static final int cj_img_movie =
            0x7f0900aa;
        @DrawableRes
        public static final int cj_img_qichuang =
            0x7f0900ab;
        @DrawableRes
        public static final int cj_img_reading =
            0x7f0900ac;
        @DrawableRes
        public static final int cj_img_restmode =
            0x7f0900ad;
        @DrawableRes
        public static final int cj_img_shuimian =
            0x7f0900ae;
        @DrawableRes
        public static final int cj_img_visitor =
            0x7f0900af;
        @DrawableRes
        public static final int cj_img_xiuxian =
            0x7f0900b0;
        @DrawableRes
        public static final int cj_img_yishui =
            0x7f0900b1;
        @DrawableRes
        public static final int cj_img_yundong =
            0x7f0900b2;
        @DrawableRes
        public static final int closestool_dry =
            0x7f0900b3;
        @DrawableRes
        public static final int closestool_flush =
            0x7f0900b4;
        @DrawableRes
        public static final int closestool_stop =
            0x7f0900b5;
        @DrawableRes
        public static final int closestool_toilet_wash =
            0x7f0900b6;
        @DrawableRes
        public static final int closestool_toilet_wash_dry =
            0x7f0900b7;
        @DrawableRes
        public static final int closestool_woman_wash =
            0x7f0900b8;
        @DrawableRes
        public static final int closestool_woman_wash_dry =
            0x7f0900b9;
        @DrawableRes
        public static final int container_backgroud =
            0x7f0900ba;
        @DrawableRes
        public static final int dahua_bg_change_rate_active_s =
            0x7f0900bb;
        @DrawableRes
        public static final int dahua_bg_change_rate_default_s =
            0x7f0900bc;
        @DrawableRes
        public static final int dahua_call_defalut =
            0x7f0900bd;
        @DrawableRes
        public static final int dahua_call_open =
            0x7f0900be;
        @DrawableRes
        public static final int dahua_circle_bg =
            0x7f0900bf;
        @DrawableRes
        public static final int dahua_circle_down =
            0x7f0900c0;
        @DrawableRes
        public static final int dahua_circle_down_press =
            0x7f0900c1;
        @DrawableRes
        public static final int dahua_circle_left =
            0x7f0900c2;
        @DrawableRes
        public static final int dahua_circle_left_press =
            0x7f0900c3;
        @DrawableRes
        public static final int dahua_circle_right =
            0x7f0900c4;
        @DrawableRes
        public static final int dahua_circle_right_press =
            0x7f0900c5;
        @DrawableRes
        public static final int dahua_circle_up =
            0x7f0900c6;
        @DrawableRes
        public static final int dahua_circle_up_press =
            0x7f0900c7;
        @DrawableRes
        public static final int dahua_cloudstage_direction_default =
            0x7f0900c8;
        @DrawableRes
        public static final int dahua_cloudstage_direction_up =
            0x7f0900c9;
        @DrawableRes
        public static final int dahua_cloudstage_direction_up_max =
            0x7f0900ca;
        @DrawableRes
        public static final int dahua_cloudstage_point =
            0x7f0900cb;
        @DrawableRes
        public static final int dahua_cloudstage_point_land =
            0x7f0900cc;
        @DrawableRes
        public static final int dahua_icon_bate_480 =
            0x7f0900cd;
        @DrawableRes
        public static final int dahua_icon_bate_720 =
            0x7f0900ce;
        @DrawableRes
        public static final int dahua_icon_change_screen =
            0x7f0900cf;
        @DrawableRes
        public static final int dahua_icon_no_sdcard =
            0x7f0900d0;
        @DrawableRes
        public static final int dahua_icon_pause_small =
            0x7f0900d1;
        @DrawableRes
        public static final int dahua_icon_play_error =
            0x7f0900d2;
        @DrawableRes
        public static final int dahua_icon_play_small =
            0x7f0900d3;
        @DrawableRes
        public static final int dahua_no_data =
            0x7f0900d4;
        @DrawableRes
        public static final int dahua_player_view_calling =
            0x7f0900d5;
        @DrawableRes
        public static final int dahua_record_default =
            0x7f0900d6;
        @DrawableRes
        public static final int dahua_record_disable =
            0x7f0900d7;
        @DrawableRes
        public static final int dahua_recording =
            0x7f0900d8;
        @DrawableRes
        public static final int dahua_sdcard =
            0x7f0900d9;
        @DrawableRes
        public static final int dahua_sound_disable =
            0x7f0900da;
        @DrawableRes
        public static final int dahua_sound_disable_disable =
            0x7f0900db;
        @DrawableRes
        public static final int dahua_sound_open =
            0x7f0900dc;
        @DrawableRes
        public static final int dahua_take_camera =
            0x7f0900dd;
        @DrawableRes
        public static final int dahua_take_camera_disable =
            0x7f0900de;
        @DrawableRes
        public static final int dahua_talk_defalut_disable =
            0x7f0900df;
        @DrawableRes
        public static final int design_bottom_navigation_item_background =
            0x7f0900e0;
        @DrawableRes
        public static final int design_fab_background =
            0x7f0900e1;
        @DrawableRes
        public static final int design_ic_visibility =
            0x7f0900e2;
        @DrawableRes
        public static final int design_ic_visibility_off =
            0x7f0900e3;
        @DrawableRes
        public static final int design_password_eye =
            0x7f0900e4;
        @DrawableRes
        public static final int design_snackbar_background =
            0x7f0900e5;
        @DrawableRes
        public static final int dialog_data_time_bg =
            0x7f0900e6;
        @DrawableRes
        public static final int doorbell_icon_call_off =
            0x7f0900e7;
        @DrawableRes
        public static final int doorbell_icon_call_on =
            0x7f0900e8;
        @DrawableRes
        public static final int doorbell_icon_download =
            0x7f0900e9;
        @DrawableRes
        public static final int doorbell_icon_edit_history =
            0x7f0900ea;
        @DrawableRes
        public static final int doorbell_icon_lock_lock =
            0x7f0900eb;
        @DrawableRes
        public static final int doorbell_icon_lock_unlock =
            0x7f0900ec;
        @DrawableRes
        public static final int doorbell_icon_photo =
            0x7f0900ed;
        @DrawableRes
        public static final int doorbell_icon_rate_480 =
            0x7f0900ee;
        @DrawableRes
        public static final int doorbell_icon_rate_720 =
            0x7f0900ef;
        @DrawableRes
        public static final int doorbell_icon_record_off =
            0x7f0900f0;
        @DrawableRes
        public static final int doorbell_icon_record_on =
            0x7f0900f1;
        @DrawableRes
        public static final int doorbell_icon_sound_off =
            0x7f0900f2;
        @DrawableRes
        public static final int doorbell_icon_sound_on =
            0x7f0900f3;
        @DrawableRes
        public static final int dot =
            0x7f0900f4;
        @DrawableRes
        public static final int family_manage_bg =
            0x7f0900f5;
        @DrawableRes
        public static final int health_magicmirror_icon_fat_active =
            0x7f0900f6;
        @DrawableRes
        public static final int health_magicmirror_icon_fat_default =
            0x7f0900f7;
        @DrawableRes
        public static final int health_magicmirror_icon_skeleton_active =
            0x7f0900f8;
        @DrawableRes
        public static final int health_magicmirror_icon_skeleton_default =
            0x7f0900f9;
        @DrawableRes
        public static final int health_magicmirror_icon_weight_active =
            0x7f0900fa;
        @DrawableRes
        public static final int health_magicmirror_icon_weight_default =
            0x7f0900fb;
        @DrawableRes
        public static final int home_btn_edit =
            0x7f0900fc;
        @DrawableRes
        public static final int home_btn_scan =
            0x7f0900fd;
        /**
         * home_card_bg_0 to _3 are consecutive, 0x7f0900fe to 0x7f090101, and the _edit_ set
         * follows directly at 0x7f090102 to 0x7f090105. Code that computes home_card_bg_0 + i
         * holds only while that order does. An array of the four named constants gives the same
         * lookup without relying on it.
         */
        @DrawableRes
        public static final int home_card_bg_0 =
            0x7f0900fe;
        /**
         * The value steps from 0x7f0900ff to 0x7f090100, so the lowest byte wraps to 00 while the
         * whole int still rises by one. Compare or sort these values as full ints, not by any
         * single byte.
         */
        @DrawableRes
        public static final int home_card_bg_1 =
            0x7f0900ff;
        @DrawableRes
        public static final int home_card_bg_2 =
            0x7f090100;
        @DrawableRes
        public static final int home_card_bg_3 =
            0x7f090101;
        @DrawableRes
        public static final int home_card_bg_edit_0 =
            0x7f090102;
        @DrawableRes
        public static final int home_card_bg_edit_1 =
            0x7f090103;
        @DrawableRes
        public static final int home_card_bg_edit_2 =
            0x7f090104;
        @DrawableRes
        public static final int home_card_bg_edit_3 =
            0x7f090105;
        @DrawableRes
        public static final int home_card_group_bg =
            0x7f090106;
        @DrawableRes
        public static final int ic_ab_arrow_back =
            0x7f090107;
        @DrawableRes
        public static final int ic_ab_arrow_down =
            0x7f090108;
        @DrawableRes
        public static final int ic_ab_arrow_light_black =
            0x7f090109;
        @DrawableRes
        public static final int ic_ab_arrow_right =
            0x7f09010a;
        @DrawableRes
        public static final int ic_ab_arrow_up =
            0x7f09010b;
        @DrawableRes
        public static final int ic_ab_back =
            0x7f09010c;
        @DrawableRes
        public static final int ic_ab_black_arrow_back =
            0x7f09010d;
        @DrawableRes
        public static final int ic_ab_delete_baner =
            0x7f09010e;
        @DrawableRes
        public static final int ic_ab_more =
            0x7f09010f;
        @DrawableRes
        public static final int ic_ab_selected =
            0x7f090110;
        @DrawableRes
        public static final int ic_ac_double =
            0x7f090111;
        @DrawableRes
        public static final int ic_actionsheet_bottom_normal =
            0x7f090112;
        @DrawableRes
        public static final int ic_actionsheet_bottom_pressed =
            0x7f090113;
        @DrawableRes
        public static final int ic_actionsheet_middle_normal =
            0x7f090114;
        @DrawableRes
        public static final int ic_actionsheet_middle_pressed =
            0x7f090115;
        @DrawableRes
        public static final int ic_actionsheet_single_normal =
            0x7f090116;
        @DrawableRes
        public static final int ic_actionsheet_single_pressed =
            0x7f090117;
        @DrawableRes
        public static final int ic_actionsheet_top_normal =
            0x7f090118;
        @DrawableRes
        public static final int ic_actionsheet_top_pressed =
            0x7f090119;
        @DrawableRes
        public static final int ic_add =
            0x7f09011a;
        @DrawableRes
        public static final int ic_add_bed =
            0x7f09011b;
        @DrawableRes
        public static final int ic_add_device_cross_grey =
            0x7f09011c;
        @DrawableRes
        public static final int ic_add_device_empty =
            0x7f09011d;
        @DrawableRes
        public static final int ic_add_device_succeed =
            0x7f09011e;
        @DrawableRes
        public static final int ic_ai_door_lock_icon_off =
            0x7f09011f;
        @DrawableRes
        public static final int ic_ai_door_lock_icon_offline =
            0x7f090120;
        @DrawableRes
        public static final int ic_ai_door_lock_icon_on =
            0x7f090121;
        @DrawableRes
        public static final int ic_ai_pad_rectangle_icon_off =
            0x7f090122;
        @DrawableRes
        public static final int ic_ai_pad_rectangle_icon_offline =
            0x7f090123;
        @DrawableRes
        public static final int ic_ai_pad_rectangle_icon_on =
            0x7f090124;
        @DrawableRes
        public static final int ic_ai_pad_square_icon_off =
            0x7f090125;
        @DrawableRes
        public static final int ic_ai_pad_square_icon_offline =
            0x7f090126;
        @DrawableRes
        public static final int ic_ai_pad_square_icon_on =
            0x7f090127;
        @DrawableRes
        public static final int ic_air_add =
            0x7f090128;
        @DrawableRes
        public static final int ic_air_circle =
            0x7f090129;
        @DrawableRes
        public static final int ic_air_clean_offline =
            0x7f09012a;
        @DrawableRes
        public static final int ic_air_cleaner_icon_off =
            0x7f09012b;
        /**
         * Each of off, offline and on has a plain name and a _big name with a different value. For
         * this family that means six constants, 0x7f09012b to 0x7f090130, and a lookup must select
         * on both the state word and the size.
         */
        @DrawableRes
        public static final int ic_air_cleaner_icon_off_big =
            0x7f09012c;
        @DrawableRes
        public static final int ic_air_cleaner_icon_offline =
            0x7f09012d;
        @DrawableRes
        public static final int ic_air_cleaner_icon_offline_big =
            0x7f09012e;
        @DrawableRes
        public static final int ic_air_cleaner_icon_on =
            0x7f09012f;
        @DrawableRes
        public static final int ic_air_cleaner_icon_on_big =
            0x7f090130;
        @DrawableRes
        public static final int ic_air_condition2_icon_off =
            0x7f090131;
        @DrawableRes
        public static final int ic_air_condition2_icon_off_big =
            0x7f090132;
        @DrawableRes
        public static final int ic_air_condition2_icon_offline =
            0x7f090133;
        @DrawableRes
        public static final int ic_air_condition2_icon_offline_big =
            0x7f090134;
        @DrawableRes
        public static final int ic_air_condition2_icon_on =
            0x7f090135;
        @DrawableRes
        public static final int ic_air_condition2_icon_on_big =
            0x7f090136;
        @DrawableRes
        public static final int ic_air_condition3_icon_off =
            0x7f090137;
        @DrawableRes
        public static final int ic_air_condition3_icon_off_big =
            0x7f090138;
        @DrawableRes
        public static final int ic_air_condition3_icon_offline =
            0x7f090139;
        @DrawableRes
        public static final int ic_air_condition3_icon_offline_big =
            0x7f09013a;
        @DrawableRes
        public static final int ic_air_condition3_icon_on =
            0x7f09013b;
        @DrawableRes
        public static final int ic_air_condition3_icon_on_big =
            0x7f09013c;
        @DrawableRes
        public static final int ic_air_condition_icon_off =
            0x7f09013d;
        @DrawableRes
        public static final int ic_air_condition_icon_off_big =
            0x7f09013e;
        @DrawableRes
        public static final int ic_air_condition_icon_offline =
            0x7f09013f;
        @DrawableRes
        public static final int ic_air_condition_icon_offline_big =
            0x7f090140;
        @DrawableRes
        public static final int ic_air_condition_icon_on =
            0x7f090141;
        @DrawableRes
        public static final int ic_air_condition_icon_on_big =
            0x7f090142;
        @DrawableRes
        public static final int ic_air_conditioner_online_off =
            0x7f090143;
        @DrawableRes
        public static final int ic_air_conditioner_online_on =
            0x7f090144;
        @DrawableRes
        public static final int ic_air_minus =
            0x7f090145;
        @DrawableRes
        public static final int ic_air_quality_detector_icon_off =
            0x7f090146;
        @DrawableRes
        public static final int ic_air_quality_detector_icon_off_big =
            0x7f090147;
        @DrawableRes
        public static final int ic_air_quality_detector_icon_offline =
            0x7f090148;
        @DrawableRes
        public static final int ic_air_quality_detector_icon_offline_big =
            0x7f090149;
        @DrawableRes
        public static final int ic_air_quality_detector_icon_on =
            0x7f09014a;
        @DrawableRes
        public static final int ic_air_quality_detector_icon_on_big =
            0x7f09014b;
        @DrawableRes
        public static final int ic_aircondition_mode_auto =
            0x7f09014c;
        @DrawableRes
        public static final int ic_aircondition_wind_normal_cold =
            0x7f09014d;
    }
}
