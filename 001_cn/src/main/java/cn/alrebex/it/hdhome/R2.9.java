package cn.alrebex.it.hdhome;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

/**
 * Each field is a static final int initialized with a literal, so it is a compile-time constant.
 * It can appear in annotation arguments and switch case labels, and its value is inlined into
 * every class that reads it. Changing a number here has no effect on already-compiled callers
 * until they are recompiled.
 */
public final class R2 {
    /**
     * Drawable ids all use the standard Android layout 0xPPTTEEEE. The package byte is 0x7f, the
     * type byte is 0x09 and the low 16 bits are the entry index. Entries run without gaps in name
     * order, from 0x08e6 up to 0x0967.
     */
    public static final class drawable {
        /**
         * Worked split of 0x7f0908e6: package 0x7f, type 0x09, entry 0x08e6 = 2278. The next name
         * alphabetically, shape_seekbar_brightness, takes entry 2279.
         */
        @DrawableRes
        public static final int shape_scene_trans=0x7f0908e6;
        @DrawableRes
        public static final int shape_seekbar_brightness=0x7f0908e7;
        @DrawableRes
        public static final int shape_seekbar_btn=0x7f0908e8;
        @DrawableRes
        public static final int shape_seekbar_no_brightness=0x7f0908e9;
        @DrawableRes
        public static final int shape_seekbar_progress=0x7f0908ea;
        @DrawableRes
        public static final int shape_seekbar_progress_blue=0x7f0908eb;
        @DrawableRes
        public static final int shape_seekbar_thumb_collapse_light=0x7f0908ec;
        @DrawableRes
        public static final int shape_seekbar_thumb_white_light=0x7f0908ed;
        @DrawableRes
        public static final int shape_sensor_rv_bg=0x7f0908ee;
        @DrawableRes
        public static final int shape_show_migu_logo=0x7f0908ef;
        @DrawableRes
        public static final int shape_socket_manager_bg=0x7f0908f0;
        @DrawableRes
        public static final int shape_speed_mode_enale=0x7f0908f1;
        @DrawableRes
        public static final int shape_sv_loading_bg=0x7f0908f2;
        @DrawableRes
        public static final int shape_switch_button_bg=0x7f0908f3;
        @DrawableRes
        public static final int shape_switch_four_bottom_left_off=0x7f0908f4;
        @DrawableRes
        public static final int shape_switch_four_bottom_left_on=0x7f0908f5;
        @DrawableRes
        public static final int shape_switch_four_bottom_right_off=0x7f0908f6;
        @DrawableRes
        public static final int shape_switch_four_bottom_right_on=0x7f0908f7;
        @DrawableRes
        public static final int shape_switch_four_top_left_off=0x7f0908f8;
        @DrawableRes
        public static final int shape_switch_four_top_left_on=0x7f0908f9;
        @DrawableRes
        public static final int shape_switch_four_top_right_off=0x7f0908fa;
        @DrawableRes
        public static final int shape_switch_four_top_right_on=0x7f0908fb;
        @DrawableRes
        public static final int shape_switch_off=0x7f0908fc;
        @DrawableRes
        public static final int shape_switch_off_status=0x7f0908fd;
        @DrawableRes
        public static final int shape_switch_on=0x7f0908fe;
        @DrawableRes
        public static final int shape_switch_one_bg_off=0x7f0908ff;
        @DrawableRes
        public static final int shape_switch_one_bg_on=0x7f090900;
        @DrawableRes
        public static final int shape_switch_three_middle_off=0x7f090901;
        @DrawableRes
        public static final int shape_switch_three_middle_on=0x7f090902;
        @DrawableRes
        public static final int shape_switch_thumb=0x7f090903;
        @DrawableRes
        public static final int shape_switch_track_off=0x7f090904;
        @DrawableRes
        public static final int shape_switch_track_on=0x7f090905;
        @DrawableRes
        public static final int shape_switch_two_left_off=0x7f090906;
        @DrawableRes
        public static final int shape_switch_two_left_on=0x7f090907;
        @DrawableRes
        public static final int shape_switch_two_right_off=0x7f090908;
        @DrawableRes
        public static final int shape_switch_two_right_on=0x7f090909;
        @DrawableRes
        public static final int shape_temp_psd_input_bg_disable=0x7f09090a;
        @DrawableRes
        public static final int shape_temp_psd_input_bg_enable=0x7f09090b;
        @DrawableRes
        public static final int shape_temp_psd_time_bg_disable=0x7f09090c;
        @DrawableRes
        public static final int shape_temp_psd_time_bg_enable=0x7f09090d;
        @DrawableRes
        public static final int shape_temperature_sensor_bg=0x7f09090e;
        @DrawableRes
        public static final int shape_time_dialog_bg=0x7f09090f;
        @DrawableRes
        public static final int shape_toast_bg=0x7f090910;
        @DrawableRes
        public static final int shape_top_left_right_on=0x7f090911;
        @DrawableRes
        public static final int shape_top_sheet_bg=0x7f090912;
        @DrawableRes
        public static final int shape_triangle=0x7f090913;
        @DrawableRes
        public static final int shape_tv_border_color=0x7f090914;
        @DrawableRes
        public static final int shape_tv_remote_control_bg=0x7f090915;
        @DrawableRes
        public static final int shape_tv_remote_control_top_bg=0x7f090916;
        @DrawableRes
        public static final int shape_tv_voice_control_bg_left=0x7f090917;
        @DrawableRes
        public static final int shape_tv_voice_control_right_bg=0x7f090918;
        @DrawableRes
        public static final int shape_unread_text_round=0x7f090919;
        @DrawableRes
        public static final int shape_visitor_share_pop_bg=0x7f09091a;
        @DrawableRes
        public static final int shape_voc_bt_disable=0x7f09091b;
        @DrawableRes
        public static final int shape_voc_bt_enable=0x7f09091c;
        @DrawableRes
        public static final int shape_voice_control_bg_left=0x7f09091d;
        @DrawableRes
        public static final int shape_voice_control_bg_right=0x7f09091e;
        @DrawableRes
        public static final int shape_water_purifier_tv_bg=0x7f09091f;
        @DrawableRes
        public static final int shape_weather_picker=0x7f090920;
        @DrawableRes
        public static final int shape_white2_bg_top=0x7f090921;
        /**
         * shape_white_radius is 0x7f090922 and shape_ys_btn_normal is 0x7f090923. Adjacent values
         * say nothing about related content, only about adjacent names.
         */
        @DrawableRes
        public static final int shape_white_radius=0x7f090922;
        @DrawableRes
        public static final int shape_ys_btn_normal=0x7f090923;
        @DrawableRes
        public static final int shape_ys_btn_pressed=0x7f090924;
        @DrawableRes
        public static final int shape_ys_camera_playcontrol_bg=0x7f090925;
        @DrawableRes
        public static final int shape_ys_camera_playcontrol_gradient=0x7f090926;
        @DrawableRes
        public static final int shape_ys_circle_dark=0x7f090927;
        @DrawableRes
        public static final int shape_ys_circle_green=0x7f090928;
        @DrawableRes
        public static final int shape_ys_circle_normal=0x7f090929;
        @DrawableRes
        public static final int shape_ys_circle_pressed=0x7f09092a;
        @DrawableRes
        public static final int shape_ys_shadow_tab=0x7f09092b;
        @DrawableRes
        public static final int shape_ys_talk_circle_blue=0x7f09092c;
        @DrawableRes
        public static final int shape_ys_talk_circle_green=0x7f09092d;
        /**
         * The skin_ names follow the shape_ names only because ids are assigned in sorted name
         * order. Adding a drawable whose name sorts in between would shift every later value by
         * one.
         */
        @DrawableRes
        public static final int skin_btn_check=0x7f09092e;
        @DrawableRes
        public static final int skin_btn_check_box=0x7f09092f;
        @DrawableRes
        public static final int skin_btn_check_box_outline_blank=0x7f090930;
        @DrawableRes
        public static final int skin_btn_radio=0x7f090931;
        @DrawableRes
        public static final int skin_btn_radio_checked=0x7f090932;
        @DrawableRes
        public static final int skin_btn_radio_unchecked=0x7f090933;
        @DrawableRes
        public static final int smartblelink_icon_detail=0x7f090934;
        @DrawableRes
        public static final int smartblelink_icon_selected=0x7f090935;
        @DrawableRes
        public static final int smartblelink_mood_cold=0x7f090936;
        @DrawableRes
        public static final int smartblelink_mood_cold_s=0x7f090937;
        @DrawableRes
        public static final int smartblelink_mood_dinuan=0x7f090938;
        @DrawableRes
        public static final int smartblelink_mood_dinuan_s=0x7f090939;
        @DrawableRes
        public static final int smartblelink_mood_sure=0x7f09093a;
        @DrawableRes
        public static final int smartblelink_mood_sure_s=0x7f09093b;
        @DrawableRes
        public static final int smartblelink_mood_warm=0x7f09093c;
        @DrawableRes
        public static final int smartblelink_mood_warm_s=0x7f09093d;
        @DrawableRes
        public static final int smartblelink_mood_wind=0x7f09093e;
        @DrawableRes
        public static final int smartblelink_mood_wind_s=0x7f09093f;
        /**
         * splash sits between the smartblelink_ and tooltip_ entries purely by sort order. Its id,
         * 0x7f090940, carries no meaning beyond its position in the drawable table.
         */
        @DrawableRes
        public static final int splash=0x7f090940;
        @DrawableRes
        public static final int tooltip_frame_dark=0x7f090941;
        @DrawableRes
        public static final int tooltip_frame_light=0x7f090942;
        @DrawableRes
        public static final int trans_loading_anim=0x7f090943;
        @DrawableRes
        public static final int trans_loading_anim_max=0x7f090944;
        @DrawableRes
        public static final int vactor_camera_ic_flash_on=0x7f090945;
        @DrawableRes
        public static final int vector_camera=0x7f090946;
        @DrawableRes
        public static final int vector_camera_flash_auto=0x7f090947;
        @DrawableRes
        public static final int vector_camera_ic_flash_off=0x7f090948;
        @DrawableRes
        public static final int video_call_error=0x7f090949;
        @DrawableRes
        public static final int video_call_line_offline=0x7f09094a;
        @DrawableRes
        public static final int video_call_line_state=0x7f09094b;
        @DrawableRes
        public static final int video_call_line_state_g=0x7f09094c;
        @DrawableRes
        public static final int video_call_line_state_prepare=0x7f09094d;
        @DrawableRes
        public static final int video_call_line_state_prepare_g=0x7f09094e;
        @DrawableRes
        public static final int video_call_open_no=0x7f09094f;
        @DrawableRes
        public static final int video_call_open_yes=0x7f090950;
        @DrawableRes
        public static final int video_call_switch_video=0x7f090951;
        @DrawableRes
        public static final int video_call_switch_voice=0x7f090952;
        @DrawableRes
        public static final int visible_cloud_selection_divider=0x7f090953;
        @DrawableRes
        public static final int visible_conver_bk_button=0x7f090954;
        @DrawableRes
        public static final int visible_conver_bk_button_black=0x7f090955;
        @DrawableRes
        public static final int visible_conver_bk_content=0x7f090956;
        @DrawableRes
        public static final int visible_conver_selection=0x7f090957;
        @DrawableRes
        public static final int visible_opendoor_pw_313030=0x7f090958;
        @DrawableRes
        public static final int visible_opendoor_pw_copy=0x7f090959;
        @DrawableRes
        public static final int visitor_open_door_album=0x7f09095a;
        @DrawableRes
        public static final int visitor_open_door_no=0x7f09095b;
        @DrawableRes
        public static final int visitor_open_door_password=0x7f09095c;
        @DrawableRes
        public static final int visitor_open_door_qq=0x7f09095d;
        @DrawableRes
        public static final int visitor_open_door_qr_code=0x7f09095e;
        @DrawableRes
        public static final int visitor_open_door_refrash=0x7f09095f;
        @DrawableRes
        public static final int visitor_open_door_selection=0x7f090960;
        @DrawableRes
        public static final int visitor_open_door_share=0x7f090961;
        @DrawableRes
        public static final int visitor_open_door_wechat=0x7f090962;
        @DrawableRes
        public static final int visitor_qr_frame=0x7f090963;
        @DrawableRes
        public static final int wrong=0x7f090964;
        @DrawableRes
        public static final int xyj_btn_chujun=0x7f090965;
        @DrawableRes
        public static final int xyj_btn_chujun_pressed=0x7f090966;
        /**
         * Last drawable entry, 0x0967 = 2407. With 2407 - 2278 = 129 steps from the first entry,
         * this class holds 130 drawable ids.
         */
        @DrawableRes
        public static final int xyj_btn_niuzai=0x7f090967;
    }
    /**
     * Dimen ids share the 0x7f package byte but use type byte 0x08. A dimen id and a drawable id
     * can share the same low 16 bits and still never be equal. Passing one in place of the other
     * asks the resource table for a different type, and a missing entry makes the lookup throw
     * Resources.NotFoundException.
     */
    public static final class dimen {
        /**
         * First dimen entry: 0x7f080001 splits into package 0x7f, type 0x08, entry 0x0001. Entries
         * here also rise by one per name in alphabetical order: abc_ names, then account_, app_,
         * audio_ and so on.
         */
        @DimenRes
        public static final int abc_action_bar_content_inset_material=0x7f080001;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav=0x7f080002;
        @DimenRes
        public static final int abc_action_bar_default_height_material=0x7f080003;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material=0x7f080004;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material=0x7f080005;
        @DimenRes
        public static final int abc_action_bar_elevation_material=0x7f080006;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material=0x7f080007;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material=0x7f080008;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material=0x7f080009;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size=0x7f08000a;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height=0x7f08000b;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width=0x7f08000c;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material=0x7f08000d;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material=0x7f08000e;
        @DimenRes
        public static final int abc_action_button_min_height_material=0x7f08000f;
        @DimenRes
        public static final int abc_action_button_min_width_material=0x7f080010;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material=0x7f080011;
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height=0x7f080012;
        @DimenRes
        public static final int abc_alert_dialog_button_dimen=0x7f080013;
        @DimenRes
        public static final int abc_button_inset_horizontal_material=0x7f080014;
        @DimenRes
        public static final int abc_button_inset_vertical_material=0x7f080015;
        @DimenRes
        public static final int abc_button_padding_horizontal_material=0x7f080016;
        @DimenRes
        public static final int abc_button_padding_vertical_material=0x7f080017;
        /**
         * abc_cascading_menus_min_smallest_width and its neighbours are typed as dimen here, so
         * callers must resolve them through the dimension lookup. A getDrawable call with one of
         * these ids would target the wrong type table.
         */
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width=0x7f080018;
        @DimenRes
        public static final int abc_config_prefDialogWidth=0x7f080019;
        @DimenRes
        public static final int abc_control_corner_material=0x7f08001a;
        @DimenRes
        public static final int abc_control_inset_material=0x7f08001b;
        @DimenRes
        public static final int abc_control_padding_material=0x7f08001c;
        @DimenRes
        public static final int abc_dialog_corner_radius_material=0x7f08001d;
        @DimenRes
        public static final int abc_dialog_fixed_height_major=0x7f08001e;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor=0x7f08001f;
        @DimenRes
        public static final int abc_dialog_fixed_width_major=0x7f080020;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor=0x7f080021;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons=0x7f080022;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title=0x7f080023;
        @DimenRes
        public static final int abc_dialog_list_padding_vertical_material=0x7f080024;
        @DimenRes
        public static final int abc_dialog_min_width_major=0x7f080025;
        @DimenRes
        public static final int abc_dialog_min_width_minor=0x7f080026;
        @DimenRes
        public static final int abc_dialog_padding_material=0x7f080027;
        @DimenRes
        public static final int abc_dialog_padding_top_material=0x7f080028;
        @DimenRes
        public static final int abc_dialog_title_divider_material=0x7f080029;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark=0x7f08002a;
        @DimenRes
        public static final int abc_disabled_alpha_material_light=0x7f08002b;
        @DimenRes
        public static final int abc_dropdownitem_icon_width=0x7f08002c;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left=0x7f08002d;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right=0x7f08002e;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material=0x7f08002f;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material=0x7f080030;
        @DimenRes
        public static final int abc_edit_text_inset_top_material=0x7f080031;
        @DimenRes
        public static final int abc_floating_window_z=0x7f080032;
        @DimenRes
        public static final int abc_list_item_height_large_material=0x7f080033;
        @DimenRes
        public static final int abc_list_item_height_material=0x7f080034;
        @DimenRes
        public static final int abc_list_item_height_small_material=0x7f080035;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material=0x7f080036;
        @DimenRes
        public static final int abc_panel_menu_list_width=0x7f080037;
        @DimenRes
        public static final int abc_progress_bar_height_material=0x7f080038;
        @DimenRes
        public static final int abc_search_view_preferred_height=0x7f080039;
        @DimenRes
        public static final int abc_search_view_preferred_width=0x7f08003a;
        @DimenRes
        public static final int abc_search_view_text_min_width=0x7f08003b;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material=0x7f08003c;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material=0x7f08003d;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material=0x7f08003e;
        @DimenRes
        public static final int abc_switch_padding=0x7f08003f;
        @DimenRes
        public static final int abc_text_size_body_1_material=0x7f080040;
        @DimenRes
        public static final int abc_text_size_body_2_material=0x7f080041;
        @DimenRes
        public static final int abc_text_size_button_material=0x7f080042;
        @DimenRes
        public static final int abc_text_size_caption_material=0x7f080043;
        @DimenRes
        public static final int abc_text_size_display_1_material=0x7f080044;
        @DimenRes
        public static final int abc_text_size_display_2_material=0x7f080045;
        @DimenRes
        public static final int abc_text_size_display_3_material=0x7f080046;
        @DimenRes
        public static final int abc_text_size_display_4_material=0x7f080047;
        @DimenRes
        public static final int abc_text_size_headline_material=0x7f080048;
        @DimenRes
        public static final int abc_text_size_large_material=0x7f080049;
        @DimenRes
        public static final int abc_text_size_medium_material=0x7f08004a;
        @DimenRes
        public static final int abc_text_size_menu_header_material=0x7f08004b;
        @DimenRes
        public static final int abc_text_size_menu_material=0x7f08004c;
        @DimenRes
        public static final int abc_text_size_small_material=0x7f08004d;
        @DimenRes
        public static final int abc_text_size_subhead_material=0x7f08004e;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar=0x7f08004f;
        @DimenRes
        public static final int abc_text_size_title_material=0x7f080050;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar=0x7f080051;
        /**
         * The abc_ block ends at 0x7f080051. Application-level names start right after, at entry
         * 0x0052, with no separate range between them.
         */
        @DimenRes
        public static final int account_item_icon_margin_left=0x7f080052;
        @DimenRes
        public static final int app_dialog_size=0x7f080053;
        @DimenRes
        public static final int app_text_size_large=0x7f080054;
        @DimenRes
        public static final int app_text_size_medium=0x7f080055;
        @DimenRes
        public static final int audio_btn_bg_size=0x7f080056;
        @DimenRes
        public static final int audio_btn_bg_size_large=0x7f080057;
        @DimenRes
        public static final int audio_category_tag_text_size=0x7f080058;
        @DimenRes
        public static final int audio_detail_head_height=0x7f080059;
        @DimenRes
        public static final int audio_left_margin=0x7f08005a;
        @DimenRes
        public static final int audio_left_margin_small=0x7f08005b;
        @DimenRes
        public static final int audio_left_right_space1=0x7f08005c;
        @DimenRes
        public static final int audio_lineview_height=0x7f08005d;
        @DimenRes
        public static final int audio_list_item_has_headpic_height=0x7f08005e;
        @DimenRes
        public static final int audio_list_item_has_headpic_height_67=0x7f08005f;
        @DimenRes
        public static final int audio_list_item_header_pic_width=0x7f080060;
        @DimenRes
        public static final int audio_list_item_no_headpic_height=0x7f080061;
        @DimenRes
        public static final int audio_right_margin=0x7f080062;
        @DimenRes
        public static final int audio_right_margin_has_more_btn=0x7f080063;
        @DimenRes
        public static final int audio_right_margin_small=0x7f080064;
        @DimenRes
        public static final int audio_status_bar_height=0x7f080065;
        @DimenRes
        public static final int audio_text_sight_small=0x7f080066;
        @DimenRes
        public static final int audio_text_size=0x7f080067;
        @DimenRes
        public static final int audio_text_size_large=0x7f080068;
        @DimenRes
        public static final int audio_text_size_medium=0x7f080069;
        @DimenRes
        public static final int audio_text_size_normal=0x7f08006a;
        @DimenRes
        public static final int audio_text_size_normal_14=0x7f08006b;
        @DimenRes
        public static final int audio_text_size_small=0x7f08006c;
        @DimenRes
        public static final int audio_top_bottom_space1=0x7f08006d;
        @DimenRes
        public static final int audio_top_bottom_space2=0x7f08006e;
        @DimenRes
        public static final int bind_device_icon_iv_size=0x7f08006f;
        @DimenRes
        public static final int bottom_button_space=0x7f080070;
        @DimenRes
        public static final int bottom_margin=0x7f080071;
        @DimenRes
        public static final int btn_margin_bottom=0x7f080072;
        @DimenRes
        public static final int button_text_size=0x7f080073;
        @DimenRes
        public static final int capture_height=0x7f080074;
        @DimenRes
        public static final int capture_margin=0x7f080075;
        @DimenRes
        public static final int capture_width=0x7f080076;
        /**
         * The cardview_ entries are three consecutive ids, 0x7f080077 through 0x7f080079. Code
         * that iterates by adding 1 to an id only stays within that group while no new cardview_
         * name is inserted.
         */
        @DimenRes
        public static final int cardview_compat_inset_shadow=0x7f080077;
        @DimenRes
        public static final int cardview_default_elevation=0x7f080078;
        @DimenRes
        public static final int cardview_default_radius=0x7f080079;
        @DimenRes
        public static final int cell_normal_height=0x7f08007a;
        @DimenRes
        public static final int cell_text_size=0x7f08007b;
        /**
         * The clip_image_ entries are ordered by full name, so paddingend, paddingleft,
         * paddingright and paddingstart sit in that alphabetical order. This order does not
         * reflect any layout direction. Each pair of cancel and ok ids differs by exactly 6, from
         * 0x7c to 0x82.
         */
        @DimenRes
        public static final int clip_image_btn_cancel_paddingend=0x7f08007c;
        @DimenRes
        public static final int clip_image_btn_cancel_paddingleft=0x7f08007d;
        @DimenRes
        public static final int clip_image_btn_cancel_paddingright=0x7f08007e;
        @DimenRes
        public static final int clip_image_btn_cancel_paddingstart=0x7f08007f;
        @DimenRes
        public static final int clip_image_btn_cancel_textsize=0x7f080080;
        @DimenRes
        public static final int clip_image_btn_cancel_width=0x7f080081;
        @DimenRes
        public static final int clip_image_btn_ok_paddingend=0x7f080082;
        @DimenRes
        public static final int clip_image_btn_ok_paddingleft=0x7f080083;
        @DimenRes
        public static final int clip_image_btn_ok_paddingright=0x7f080084;
        @DimenRes
        public static final int clip_image_btn_ok_paddingstart=0x7f080085;
        @DimenRes
        public static final int clip_image_btn_ok_textsize=0x7f080086;
        @DimenRes
        public static final int clip_image_btn_ok_width=0x7f080087;
        /**
         * The clip_image_ names are kept exactly as spelled. Renaming a field here would not
         * rename the underlying resource, and references by the old name would stop compiling.
         */
        @DimenRes
        public static final int clip_image_cicle_clipborderwidth=0x7f080088;
        @DimenRes
        public static final int clip_image_cicle_h_padding=0x7f080089;
        @DimenRes
        public static final int clip_image_cicle_height=0x7f08008a;
        @DimenRes
        public static final int clip_image_ralativelayout_height=0x7f08008b;
        @DimenRes
        public static final int clip_image_rect_clipborderwidth=0x7f08008c;
        @DimenRes
        public static final int clip_image_rect_h_padding=0x7f08008d;
        @DimenRes
        public static final int clip_image_rect_height=0x7f08008e;
        @DimenRes
        public static final int collapsingtoolbar_normal_height=0x7f08008f;
        @DimenRes
        public static final int common_corners=0x7f080090;
        @DimenRes
        public static final int common_des_margin_left=0x7f080091;
        @DimenRes
        public static final int common_icon_size=0x7f080092;
        @DimenRes
        public static final int common_item_icon_margin_left=0x7f080093;
        @DimenRes
        public static final int common_item_margin_left=0x7f080094;
        @DimenRes
        public static final int common_item_margin_right=0x7f080095;
        @DimenRes
        public static final int common_item_margin_top=0x7f080096;
        /**
         * Last dimen entry, 0x0097 = 151. Counting from entry 1, that makes 151 dimen ids in this
         * class, with no index skipped.
         */
        @DimenRes
        public static final int common_item_text_size=0x7f080097;
    }
}
