package cn.alrebex.it.phone;

import android.support.annotation.IdRes;

/**
 * Holds id constants only and declares no methods. Being final, it cannot be subclassed, so a
 * subclass can never shadow these names.
 */
public final class R2 {

    /**
     * Each field is a static final int initialised with a literal, so it is a compile-time
     * constant. The compiler copies the value into every class that reads it, so changing a value
     * here has no effect on callers that were compiled earlier until they are compiled again.
     * Constants like these can also be used as switch case labels and as annotation arguments,
     * which a plain int field cannot.
     */
    public static final class id {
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
    }
}
