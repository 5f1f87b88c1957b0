package cn.alrebex.it.phone;

/**
 * R2 holds only compile-time constant ints. Being `static final` with literal initializers, they
 * can appear where Java demands a constant expression, such as `case` labels in a `switch` or
 * annotation element values. The same rule means javac copies each value into every class that
 * reads it. A caller compiled against an older value keeps that value until it is recompiled, so
 * editing a number here without rebuilding all users leaves them pointing at the old id. Nothing
 * in this class checks that a value matches the id the resource table gives the same name. A
 * mismatch compiles cleanly and only shows up as the wrong image, or a missing-resource failure,
 * at run time.
 */
public final class R2 {

    /**
     * The drawable ids form one unbroken run: 2131298192 through 2131298475, which is 2131298475 −
     * 2131298192 + 1 = 284 entries for 284 fields. So no value repeats and none is skipped. The
     * first 140 fields carry the `selector_` prefix and the remaining 144 carry `shape_`. The
     * nested class is `static`, so the constants are read as `R2.drawable.name` with no instance
     * of either class.
     */
    public static final class drawable {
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
    }
}
