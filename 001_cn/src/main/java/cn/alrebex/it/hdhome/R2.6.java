package cn.alrebex.it.hdhome;

import android.support.annotation.DrawableRes;

/**
 * Every field is a static final int set from a literal, so each is a compile-time constant. It can
 * serve as a switch case label or an annotation argument. Other classes compile the number into
 * their own code, so a changed value only reaches them once they are recompiled.
 */
public final class R2 {
    /**
     * The lowercase nested class name makes references read R2.drawable.<name>. Both levels are
     * final, so neither can be subclassed and no constant can be reassigned.
     */
    public static final class drawable {
        @DrawableRes
        public static final int ic_kt_btn_zhinuan = 0x7f090375;
        @DrawableRes
        public static final int ic_kt_btn_zhinuan_pressed = 0x7f090376;
        @DrawableRes
        public static final int ic_kt_btn_zuoyoubaifeng = 0x7f090377;
        @DrawableRes
        public static final int ic_kt_btn_zuoyoubaifeng_pressed = 0x7f090378;
        @DrawableRes
        public static final int ic_kt_switch_off = 0x7f090379;
        @DrawableRes
        public static final int ic_kt_switch_on01 = 0x7f09037a;
        @DrawableRes
        public static final int ic_kt_switch_on02 = 0x7f09037b;
        @DrawableRes
        public static final int ic_label_armed = 0x7f09037c;
        @DrawableRes
        public static final int ic_label_close_armed = 0x7f09037d;
        @DrawableRes
        public static final int ic_label_normal = 0x7f09037e;
        @DrawableRes
        public static final int ic_lamp_belt_icon_off = 0x7f09037f;
        @DrawableRes
        public static final int ic_lamp_belt_icon_off_big = 0x7f090380;
        @DrawableRes
        public static final int ic_lamp_belt_icon_offline = 0x7f090381;
        @DrawableRes
        public static final int ic_lamp_belt_icon_offline_big = 0x7f090382;
        @DrawableRes
        public static final int ic_lamp_belt_icon_on = 0x7f090383;
        @DrawableRes
        public static final int ic_lamp_belt_icon_on_big = 0x7f090384;
        @DrawableRes
        public static final int ic_lbest_up = 0x7f090385;
        @DrawableRes
        public static final int ic_light2_icon_off = 0x7f090386;
        @DrawableRes
        public static final int ic_light2_icon_off_big = 0x7f090387;
        @DrawableRes
        public static final int ic_light2_icon_offline = 0x7f090388;
        @DrawableRes
        public static final int ic_light2_icon_offline_big = 0x7f090389;
        @DrawableRes
        public static final int ic_light2_icon_on = 0x7f09038a;
        @DrawableRes
        public static final int ic_light2_icon_on_big = 0x7f09038b;
        @DrawableRes
        public static final int ic_light3_icon_off = 0x7f09038c;
        @DrawableRes
        public static final int ic_light3_icon_off_big = 0x7f09038d;
        @DrawableRes
        public static final int ic_light3_icon_offline = 0x7f09038e;
        @DrawableRes
        public static final int ic_light3_icon_offline_big = 0x7f09038f;
        @DrawableRes
        public static final int ic_light3_icon_on = 0x7f090390;
        @DrawableRes
        public static final int ic_light3_icon_on_big = 0x7f090391;
        @DrawableRes
        public static final int ic_light_bg = 0x7f090392;
        @DrawableRes
        public static final int ic_light_card_add = 0x7f090393;
        @DrawableRes
        public static final int ic_light_card_add_offline = 0x7f090394;
        @DrawableRes
        public static final int ic_light_card_minus = 0x7f090395;
        @DrawableRes
        public static final int ic_light_card_minus_offline = 0x7f090396;
        @DrawableRes
        public static final int ic_light_color = 0x7f090397;
        @DrawableRes
        public static final int ic_light_icon_off02 = 0x7f090398;
        @DrawableRes
        public static final int ic_light_icon_on01 = 0x7f090399;
        @DrawableRes
        public static final int ic_light_icon_online_off = 0x7f09039a;
        @DrawableRes
        public static final int ic_light_icon_online_on = 0x7f09039b;
        @DrawableRes
        public static final int ic_light_move_btn_offline = 0x7f09039c;
        @DrawableRes
        public static final int ic_light_move_btn_on = 0x7f09039d;
        @DrawableRes
        public static final int ic_light_off_bg = 0x7f09039e;
        @DrawableRes
        public static final int ic_lignt_light = 0x7f09039f;
        @DrawableRes
        public static final int ic_line = 0x7f0903a0;
        @DrawableRes
        public static final int ic_line_off = 0x7f0903a1;
        @DrawableRes
        public static final int ic_line_on = 0x7f0903a2;
        @DrawableRes
        public static final int ic_link = 0x7f0903a3;
        @DrawableRes
        public static final int ic_live_btn_ptz_on = 0x7f0903a4;
        @DrawableRes
        public static final int ic_loading_buffering = 0x7f0903a5;
        @DrawableRes
        public static final int ic_loading_rotate = 0x7f0903a6;
        @DrawableRes
        public static final int ic_lock_fold = 0x7f0903a7;
        @DrawableRes
        public static final int ic_lock_unfold = 0x7f0903a8;
        @DrawableRes
        public static final int ic_loding_btn_light_buffering = 0x7f0903a9;
        @DrawableRes
        public static final int ic_log_arrow_in = 0x7f0903aa;
        @DrawableRes
        public static final int ic_log_btn_delete = 0x7f0903ab;
        @DrawableRes
        public static final int ic_login_ico_alrebex = 0x7f0903ac;
        @DrawableRes
        public static final int ic_low_battery = 0x7f0903ad;
        @DrawableRes
        public static final int ic_low_battery_safety = 0x7f0903ae;
        @DrawableRes
        public static final int ic_mensuo_gaojing = 0x7f0903af;
        @DrawableRes
        public static final int ic_menu_clean_charge = 0x7f0903b0;
        @DrawableRes
        public static final int ic_menu_clean_charge_pause_selected = 0x7f0903b1;
        @DrawableRes
        public static final int ic_mine_add_device = 0x7f0903b2;
        @DrawableRes
        public static final int ic_mine_all_device = 0x7f0903b3;
        @DrawableRes
        public static final int ic_mine_arrow_in = 0x7f0903b4;
        @DrawableRes
        public static final int ic_mine_family_ai_look = 0x7f0903b5;
        @DrawableRes
        public static final int ic_mine_family_environment = 0x7f0903b6;
        @DrawableRes
        public static final int ic_mine_family_manager = 0x7f0903b7;
        @DrawableRes
        public static final int ic_mine_family_safety = 0x7f0903b8;
        @DrawableRes
        public static final int ic_mine_normal = 0x7f0903b9;
        @DrawableRes
        public static final int ic_mine_panel = 0x7f0903ba;
        @DrawableRes
        public static final int ic_mine_selected = 0x7f0903bb;
        @DrawableRes
        public static final int ic_mine_setting = 0x7f0903bc;
        @DrawableRes
        public static final int ic_mine_smart_scene = 0x7f0903bd;
        @DrawableRes
        public static final int ic_mine_third_platform = 0x7f0903be;
        @DrawableRes
        public static final int ic_mine_top_bg = 0x7f0903bf;
        @DrawableRes
        public static final int ic_mirror_icon_off = 0x7f0903c0;
        @DrawableRes
        public static final int ic_mirror_icon_offline = 0x7f0903c1;
        @DrawableRes
        public static final int ic_mirror_icon_on = 0x7f0903c2;
        @DrawableRes
        public static final int ic_mixed_wash_disable = 0x7f0903c3;
        @DrawableRes
        public static final int ic_mixed_wash_selected = 0x7f0903c4;
        @DrawableRes
        public static final int ic_mixed_wash_unselected = 0x7f0903c5;
        @DrawableRes
        public static final int ic_more = 0x7f0903c6;
        @DrawableRes
        public static final int ic_more_delete = 0x7f0903c7;
        @DrawableRes
        public static final int ic_more_right = 0x7f0903c8;
        @DrawableRes
        public static final int ic_move_socket_icon_off = 0x7f0903c9;
        @DrawableRes
        public static final int ic_move_socket_icon_offline = 0x7f0903ca;
        @DrawableRes
        public static final int ic_move_socket_icon_on = 0x7f0903cb;
        @DrawableRes
        public static final int ic_mtrl_chip_checked_black = 0x7f0903cc;
        @DrawableRes
        public static final int ic_mtrl_chip_checked_circle = 0x7f0903cd;
        @DrawableRes
        public static final int ic_mtrl_chip_close_circle = 0x7f0903ce;
        @DrawableRes
        public static final int ic_music_authorize_bg = 0x7f0903cf;
        @DrawableRes
        public static final int ic_music_bind_drag = 0x7f0903d0;
        @DrawableRes
        public static final int ic_music_bind_logo = 0x7f0903d1;
        @DrawableRes
        public static final int ic_music_bind_logo_new = 0x7f0903d2;
        @DrawableRes
        public static final int ic_music_bind_logo_s = 0x7f0903d3;
        @DrawableRes
        public static final int ic_music_bind_logo_s_new = 0x7f0903d4;
        @DrawableRes
        public static final int ic_music_btn_delete = 0x7f0903d5;
        @DrawableRes
        public static final int ic_music_btn_delete_new = 0x7f0903d6;
        @DrawableRes
        public static final int ic_music_btn_panel_add = 0x7f0903d7;
        @DrawableRes
        public static final int ic_music_btn_panel_add_new = 0x7f0903d8;
        @DrawableRes
        public static final int ic_music_btn_panel_delete = 0x7f0903d9;
        @DrawableRes
        public static final int ic_music_img_default = 0x7f0903da;
        @DrawableRes
        public static final int ic_music_img_default_big = 0x7f0903db;
        @DrawableRes
        public static final int ic_music_more = 0x7f0903dc;
        @DrawableRes
        public static final int ic_music_panel_right = 0x7f0903dd;
        @DrawableRes
        public static final int ic_music_play = 0x7f0903de;
        @DrawableRes
        public static final int ic_music_playall = 0x7f0903df;
        @DrawableRes
        public static final int ic_music_player_default = 0x7f0903e0;
        @DrawableRes
        public static final int ic_music_player_drag_one = 0x7f0903e1;
        @DrawableRes
        public static final int ic_music_player_pause32 = 0x7f0903e2;
        @DrawableRes
        public static final int ic_music_player_play32px = 0x7f0903e3;
        @DrawableRes
        public static final int ic_music_playing_1 = 0x7f0903e4;
        @DrawableRes
        public static final int ic_music_playing_2 = 0x7f0903e5;
        @DrawableRes
        public static final int ic_music_playing_3 = 0x7f0903e6;
        @DrawableRes
        public static final int ic_music_playing_4 = 0x7f0903e7;
        @DrawableRes
        public static final int ic_music_playing_5 = 0x7f0903e8;
        @DrawableRes
        public static final int ic_music_playing_6 = 0x7f0903e9;
        @DrawableRes
        public static final int ic_music_playing_7 = 0x7f0903ea;
        @DrawableRes
        public static final int ic_music_playing_8 = 0x7f0903eb;
        @DrawableRes
        public static final int ic_music_playing_new = 0x7f0903ec;
        @DrawableRes
        public static final int ic_music_shadow = 0x7f0903ed;
        @DrawableRes
        public static final int ic_music_warning = 0x7f0903ee;
        @DrawableRes
        public static final int ic_music_warning_new = 0x7f0903ef;
        @DrawableRes
        public static final int ic_musicbar_btn_pause = 0x7f0903f0;
        @DrawableRes
        public static final int ic_musicbar_btn_play = 0x7f0903f1;
        @DrawableRes
        public static final int ic_my_scene_auto_link = 0x7f0903f2;
        @DrawableRes
        public static final int ic_my_scene_default = 0x7f0903f3;
        @DrawableRes
        public static final int ic_my_scene_default_big = 0x7f0903f4;
        @DrawableRes
        public static final int ic_my_scene_empty = 0x7f0903f5;
        @DrawableRes
        public static final int ic_my_scene_item = 0x7f0903f6;
        @DrawableRes
        public static final int ic_my_scene_more = 0x7f0903f7;
        @DrawableRes
        public static final int ic_nav_btn_search = 0x7f0903f8;
        @DrawableRes
        public static final int ic_network_error = 0x7f0903f9;
        @DrawableRes
        public static final int ic_new_wind_switch_icon_off = 0x7f0903fa;
        @DrawableRes
        public static final int ic_new_wind_switch_icon_off_big = 0x7f0903fb;
        @DrawableRes
        public static final int ic_new_wind_switch_icon_offline = 0x7f0903fc;
        @DrawableRes
        public static final int ic_new_wind_switch_icon_offline_big = 0x7f0903fd;
        @DrawableRes
        public static final int ic_new_wind_switch_icon_on = 0x7f0903fe;
        @DrawableRes
        public static final int ic_new_wind_switch_icon_on_big = 0x7f0903ff;
        @DrawableRes
        public static final int ic_night_light_icon_off = 0x7f090400;
        @DrawableRes
        public static final int ic_night_light_icon_offline = 0x7f090401;
        @DrawableRes
        public static final int ic_night_light_icon_on = 0x7f090402;
        @DrawableRes
        public static final int ic_no_add_device_hint = 0x7f090403;
        @DrawableRes
        public static final int ic_no_data = 0x7f090404;
        @DrawableRes
        public static final int ic_no_network = 0x7f090405;
        @DrawableRes
        public static final int ic_no_panel = 0x7f090406;
        @DrawableRes
        public static final int ic_no_timer = 0x7f090407;
        @DrawableRes
        public static final int ic_node_module_icon_off = 0x7f090408;
        @DrawableRes
        public static final int ic_node_module_icon_offline = 0x7f090409;
        @DrawableRes
        public static final int ic_node_module_icon_on = 0x7f09040a;
        @DrawableRes
        public static final int ic_nomembers = 0x7f09040b;
        @DrawableRes
        public static final int ic_not_allow = 0x7f09040c;
        @DrawableRes
        public static final int ic_not_find_device = 0x7f09040d;
        @DrawableRes
        public static final int ic_occupancy_sensor_icon_off = 0x7f09040e;
        @DrawableRes
        public static final int ic_occupancy_sensor_icon_offline = 0x7f09040f;
        @DrawableRes
        public static final int ic_occupancy_sensor_icon_on = 0x7f090410;
        @DrawableRes
        public static final int ic_open_curtains = 0x7f090411;
        @DrawableRes
        public static final int ic_open_curtains2 = 0x7f090412;
        @DrawableRes
        public static final int ic_open_curtains2_offline = 0x7f090413;
        @DrawableRes
        public static final int ic_open_curtains_offline = 0x7f090414;
        @DrawableRes
        public static final int ic_open_window_pusher = 0x7f090415;
        @DrawableRes
        public static final int ic_open_window_pusher_offline = 0x7f090416;
        @DrawableRes
        public static final int ic_panel_edit = 0x7f090417;
        @DrawableRes
        public static final int ic_panel_edit_add = 0x7f090418;
        @DrawableRes
        public static final int ic_panel_edit_delete = 0x7f090419;
        @DrawableRes
        public static final int ic_panel_edit_move = 0x7f09041a;
        @DrawableRes
        public static final int ic_photo_loading = 0x7f09041b;
        @DrawableRes
        public static final int ic_play = 0x7f09041c;
        @DrawableRes
        public static final int ic_pop_offline = 0x7f09041d;
        @DrawableRes
        public static final int ic_pop_offline_cloud = 0x7f09041e;
        @DrawableRes
        public static final int ic_presencesensor_icon_off = 0x7f09041f;
        @DrawableRes
        public static final int ic_presencesensor_icon_offline = 0x7f090420;
        @DrawableRes
        public static final int ic_presencesensor_icon_on = 0x7f090421;
        @DrawableRes
        public static final int ic_protect = 0x7f090422;
        @DrawableRes
        public static final int ic_protect_bg = 0x7f090423;
        @DrawableRes
        public static final int ic_protect_offline = 0x7f090424;
        @DrawableRes
        public static final int ic_protect_online = 0x7f090425;
        @DrawableRes
        public static final int ic_pulltorefresh_arrow = 0x7f090426;
        @DrawableRes
        public static final int ic_purifier = 0x7f090427;
        @DrawableRes
        public static final int ic_purifier_icon_off = 0x7f090428;
        @DrawableRes
        public static final int ic_purifier_icon_offline = 0x7f090429;
        @DrawableRes
        public static final int ic_purifier_icon_on = 0x7f09042a;
        @DrawableRes
        public static final int ic_purifier_icon_online = 0x7f09042b;
        @DrawableRes
        public static final int ic_purifier_offline = 0x7f09042c;
        @DrawableRes
        public static final int ic_qingchu = 0x7f09042d;
        @DrawableRes
        public static final int ic_qq_music_bind_logo = 0x7f09042e;
        @DrawableRes
        public static final int ic_qq_music_logo = 0x7f09042f;
        @DrawableRes
        public static final int ic_qrcode_default_grid_scan_line = 0x7f090430;
        @DrawableRes
        public static final int ic_qrcode_default_scan_line = 0x7f090431;
        @DrawableRes
        public static final int ic_radar = 0x7f090432;
        @DrawableRes
        public static final int ic_radar_bg = 0x7f090433;
        @DrawableRes
        public static final int ic_radio_peizhi_selected = 0x7f090434;
        @DrawableRes
        public static final int ic_raysgam_binded = 0x7f090435;
        @DrawableRes
        public static final int ic_recom_tag_baby = 0x7f090436;
        @DrawableRes
        public static final int ic_recom_tag_get_up = 0x7f090437;
        @DrawableRes
        public static final int ic_recom_tag_learn = 0x7f090438;
        @DrawableRes
        public static final int ic_recom_tag_running = 0x7f090439;
        @DrawableRes
        public static final int ic_recom_tag_sleep = 0x7f09043a;
        @DrawableRes
        public static final int ic_recom_tag_work = 0x7f09043b;
        @DrawableRes
        public static final int ic_recommend_bg = 0x7f09043c;
        @DrawableRes
        public static final int ic_red_delete = 0x7f09043d;
        @DrawableRes
        public static final int ic_refrigerator_icon_off = 0x7f09043e;
        @DrawableRes
        public static final int ic_refrigerator_icon_offline = 0x7f09043f;
        @DrawableRes
        public static final int ic_refrigerator_icon_on = 0x7f090440;
        @DrawableRes
        public static final int ic_relay_light_1 = 0x7f090441;
        /**
         * The relay_light ids 1 to 4 run from 0x7f090441 to 0x7f090444, one apart like every other
         * run here.
         */
        @DrawableRes
        public static final int ic_relay_light_2 = 0x7f090442;
        @DrawableRes
        public static final int ic_relay_light_3 = 0x7f090443;
        @DrawableRes
        public static final int ic_relay_light_4 = 0x7f090444;
        @DrawableRes
        public static final int ic_remind = 0x7f090445;
        @DrawableRes
        public static final int ic_replay = 0x7f090446;
        @DrawableRes
        public static final int ic_right_arrow = 0x7f090447;
        @DrawableRes
        public static final int ic_right_edit = 0x7f090448;
        @DrawableRes
        public static final int ic_ring_black = 0x7f090449;
        @DrawableRes
        public static final int ic_rolling1_icon_close = 0x7f09044a;
        @DrawableRes
        public static final int ic_rolling1_icon_close_big = 0x7f09044b;
        @DrawableRes
        public static final int ic_rolling1_icon_middle = 0x7f09044c;
        @DrawableRes
        public static final int ic_rolling1_icon_middle2 = 0x7f09044d;
        @DrawableRes
        public static final int ic_rolling1_icon_middle_big = 0x7f09044e;
        @DrawableRes
        public static final int ic_rolling1_icon_offline = 0x7f09044f;
        @DrawableRes
        public static final int ic_rolling1_icon_offline_big = 0x7f090450;
        @DrawableRes
        public static final int ic_rolling1_icon_open = 0x7f090451;
        @DrawableRes
        public static final int ic_rolling1_icon_open_big = 0x7f090452;
        @DrawableRes
        public static final int ic_rolling2_icon_close_close = 0x7f090453;
        @DrawableRes
        public static final int ic_rolling2_icon_close_close_big = 0x7f090454;
        @DrawableRes
        public static final int ic_rolling2_icon_close_middle = 0x7f090455;
        @DrawableRes
        public static final int ic_rolling2_icon_close_middle_big = 0x7f090456;
        @DrawableRes
        public static final int ic_rolling2_icon_close_open = 0x7f090457;
        @DrawableRes
        public static final int ic_rolling2_icon_close_open_big = 0x7f090458;
        @DrawableRes
        public static final int ic_rolling2_icon_middle_close = 0x7f090459;
        @DrawableRes
        public static final int ic_rolling2_icon_middle_close_big = 0x7f09045a;
        @DrawableRes
        public static final int ic_rolling2_icon_middle_middle = 0x7f09045b;
        @DrawableRes
        public static final int ic_rolling2_icon_middle_middle_big = 0x7f09045c;
        @DrawableRes
        public static final int ic_rolling2_icon_middle_open = 0x7f09045d;
        @DrawableRes
        public static final int ic_rolling2_icon_middle_open_big = 0x7f09045e;
        @DrawableRes
        public static final int ic_rolling2_icon_offline = 0x7f09045f;
        @DrawableRes
        public static final int ic_rolling2_icon_offline_big = 0x7f090460;
        @DrawableRes
        public static final int ic_rolling2_icon_open_close = 0x7f090461;
        @DrawableRes
        public static final int ic_rolling2_icon_open_close_big = 0x7f090462;
        @DrawableRes
        public static final int ic_rolling2_icon_open_middle = 0x7f090463;
        @DrawableRes
        public static final int ic_rolling2_icon_open_middle_big = 0x7f090464;
        @DrawableRes
        public static final int ic_rolling2_icon_open_open = 0x7f090465;
        @DrawableRes
        public static final int ic_rolling2_icon_open_open_big = 0x7f090466;
        @DrawableRes
        public static final int ic_room_bed = 0x7f090467;
        @DrawableRes
        public static final int ic_room_corridor = 0x7f090468;
        @DrawableRes
        public static final int ic_room_entrance = 0x7f090469;
        @DrawableRes
        public static final int ic_room_kitchen = 0x7f09046a;
        @DrawableRes
        public static final int ic_room_living = 0x7f09046b;
        @DrawableRes
        public static final int ic_room_other = 0x7f09046c;
        @DrawableRes
        public static final int ic_room_page_bottom_bg = 0x7f09046d;
        @DrawableRes
        public static final int ic_room_page_top_bg = 0x7f09046e;
        @DrawableRes
        public static final int ic_room_restaurant = 0x7f09046f;
        @DrawableRes
        public static final int ic_room_toilet = 0x7f090470;
        @DrawableRes
        public static final int ic_router_ultimate = 0x7f090471;
        @DrawableRes
        public static final int ic_save = 0x7f090472;
        @DrawableRes
        public static final int ic_scan = 0x7f090473;
        @DrawableRes
        public static final int ic_scene_add_condition_cross = 0x7f090474;
        @DrawableRes
        public static final int ic_scene_add_icon = 0x7f090475;
        @DrawableRes
        public static final int ic_scene_anfang = 0x7f090476;
        @DrawableRes
        public static final int ic_scene_appropriatesleep = 0x7f090477;
        @DrawableRes
        public static final int ic_scene_arrow_right = 0x7f090478;
        @DrawableRes
        public static final int ic_scene_auto = 0x7f090479;
        @DrawableRes
        public static final int ic_scene_auto_action = 0x7f09047a;
        @DrawableRes
        public static final int ic_scene_card_delete = 0x7f09047b;
        @DrawableRes
        public static final int ic_scene_chefang = 0x7f09047c;
        @DrawableRes
        public static final int ic_scene_ciwoqichuang = 0x7f09047d;
        @DrawableRes
        public static final int ic_scene_ciwoquanguan = 0x7f09047e;
        @DrawableRes
        public static final int ic_scene_clean = 0x7f09047f;
        @DrawableRes
        public static final int ic_scene_control_edit = 0x7f090480;
        @DrawableRes
        public static final int ic_scene_control_setting = 0x7f090481;
        @DrawableRes
        public static final int ic_scene_crad_enable = 0x7f090482;
        @DrawableRes
        public static final int ic_scene_default = 0x7f090483;
        @DrawableRes
        public static final int ic_scene_delete = 0x7f090484;
        @DrawableRes
        public static final int ic_scene_ertongqichuang = 0x7f090485;
        @DrawableRes
        public static final int ic_scene_ertongquanguan = 0x7f090486;
        @DrawableRes
        public static final int ic_scene_ertongshuimian = 0x7f090487;
        @DrawableRes
        public static final int ic_scene_fengyu = 0x7f090488;
        @DrawableRes
        public static final int ic_scene_gongququanguan = 0x7f090489;
        @DrawableRes
        public static final int ic_scene_guanying = 0x7f09048a;
        @DrawableRes
        public static final int ic_scene_huanjing = 0x7f09048b;
        @DrawableRes
        public static final int ic_scene_huanyinghuijia = 0x7f09048c;
        @DrawableRes
        public static final int ic_scene_huijia = 0x7f09048d;
        @DrawableRes
        public static final int ic_scene_huike = 0x7f09048e;
        @DrawableRes
        public static final int ic_scene_jieneng = 0x7f09048f;
        @DrawableRes
        public static final int ic_scene_jiucan = 0x7f090490;
    }
}
