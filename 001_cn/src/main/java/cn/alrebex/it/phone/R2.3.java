package cn.alrebex.it.phone;

import android.support.annotation.IdRes;

/**
 * Holds view id constants under a class separate from the generated resource class. Every field
 * here is static final with a literal value, so each one is a compile-time constant. That lets the
 * ids appear as switch case labels and as annotation arguments, where a non-final field is
 * rejected by the compiler. Because javac inlines such constants into every class that reads them,
 * a changed value only takes effect in callers that are recompiled. A stale caller keeps the old
 * number and may match the wrong view or none.
 */
public final class R2 {

    /**
     * Only view ids are declared here, which is why the nested class is named id and every value
     * shares the 0x7f09 prefix. Callers read them as R2.id.name, in the same form as the
     * platform's R.id.name. The same name in both classes must carry the same number, or a lookup
     * by one will miss the view tagged with the other.
     */
    public static final class id {

        /**
         * The IdRes annotation on each field lets lint flag a plain integer or another resource
         * type passed where a view id is expected. Values follow the standard packed resource id
         * layout 0xPPTTEEEE. For 0x7f0903e3 that gives package 0x7f, type 0x09 and entry 0x03e3.
         * Entries in this class run without a gap from 0x03e3 up to 0x0547, which is 357 ids in
         * one block. Each value has to match the id assigned in the compiled resource table. A
         * hand-edited number can make a view lookup return null or the wrong view, even though it
         * still compiles.
         */
        @IdRes
        public static final int iv_room_selector = 0x7f0903e3;
        @IdRes
        public static final int iv_save_memory = 0x7f0903e4;
        @IdRes
        public static final int iv_sb_bg = 0x7f0903e5;
        @IdRes
        public static final int iv_scan = 0x7f0903e6;
        @IdRes
        public static final int iv_scene = 0x7f0903e7;
        @IdRes
        public static final int iv_scene_background = 0x7f0903e8;
        @IdRes
        public static final int iv_scene_detail_back = 0x7f0903e9;
        @IdRes
        public static final int iv_scene_icon = 0x7f0903ea;
        @IdRes
        public static final int iv_scenes = 0x7f0903eb;
        @IdRes
        public static final int iv_search = 0x7f0903ec;
        @IdRes
        public static final int iv_search_album_pic = 0x7f0903ed;
        @IdRes
        public static final int iv_select = 0x7f0903ee;
        @IdRes
        public static final int iv_selected = 0x7f0903ef;
        @IdRes
        public static final int iv_setting = 0x7f0903f0;
        @IdRes
        public static final int iv_shadow_indicator = 0x7f0903f1;
        @IdRes
        public static final int iv_shengji_ic = 0x7f0903f2;
        @IdRes
        public static final int iv_show_lricy_bg = 0x7f0903f3;
        @IdRes
        public static final int iv_skeleton = 0x7f0903f4;
        @IdRes
        public static final int iv_slide_item_delete = 0x7f0903f5;
        @IdRes
        public static final int iv_small = 0x7f0903f6;
        @IdRes
        public static final int iv_socket_bg = 0x7f0903f7;
        @IdRes
        public static final int iv_socket_icon = 0x7f0903f8;
        @IdRes
        public static final int iv_sort = 0x7f0903f9;
        @IdRes
        public static final int iv_sort_index = 0x7f0903fa;
        @IdRes
        public static final int iv_sound = 0x7f0903fb;
        @IdRes
        public static final int iv_start = 0x7f0903fc;
        @IdRes
        public static final int iv_state = 0x7f0903fd;
        @IdRes
        public static final int iv_status = 0x7f0903fe;
        /**
         * Ids are handed out in sorted order of the name string, not by numeric suffix, so
         * iv_status_10 sits between _1 and _2. Worked numbers: iv_status_1 is 0x7f0903ff,
         * iv_status_10 is 0x7f090400 and iv_status_2 is 0x7f090401. Code that maps a slot index n
         * to iv_status_n therefore cannot add n to a base id; it needs an explicit table of these
         * constants. Adding or renaming a sibling can also shift every id that sorts after it.
         */
        @IdRes
        public static final int iv_status_1 = 0x7f0903ff;
        @IdRes
        public static final int iv_status_10 = 0x7f090400;
        @IdRes
        public static final int iv_status_2 = 0x7f090401;
        @IdRes
        public static final int iv_status_3 = 0x7f090402;
        @IdRes
        public static final int iv_status_4 = 0x7f090403;
        @IdRes
        public static final int iv_status_5 = 0x7f090404;
        @IdRes
        public static final int iv_status_6 = 0x7f090405;
        @IdRes
        public static final int iv_status_7 = 0x7f090406;
        @IdRes
        public static final int iv_status_8 = 0x7f090407;
        @IdRes
        public static final int iv_status_9 = 0x7f090408;
        @IdRes
        public static final int iv_stop_snoring = 0x7f090409;
        @IdRes
        public static final int iv_switch = 0x7f09040a;
        /**
         * Same string ordering as the iv_status series. iv_switch_status_1 is 0x7f09040b,
         * iv_switch_status_10 is 0x7f09040c and iv_switch_status_2 is 0x7f09040d. Index-to-id
         * lookups over these ten fields must list them one by one, not compute them.
         */
        @IdRes
        public static final int iv_switch_status_1 = 0x7f09040b;
        @IdRes
        public static final int iv_switch_status_10 = 0x7f09040c;
        @IdRes
        public static final int iv_switch_status_2 = 0x7f09040d;
        @IdRes
        public static final int iv_switch_status_3 = 0x7f09040e;
        @IdRes
        public static final int iv_switch_status_4 = 0x7f09040f;
        @IdRes
        public static final int iv_switch_status_5 = 0x7f090410;
        @IdRes
        public static final int iv_switch_status_6 = 0x7f090411;
        @IdRes
        public static final int iv_switch_status_7 = 0x7f090412;
        @IdRes
        public static final int iv_switch_status_8 = 0x7f090413;
        @IdRes
        public static final int iv_switch_status_9 = 0x7f090414;
        @IdRes
        public static final int iv_systolic = 0x7f090415;
        @IdRes
        public static final int iv_take_photo = 0x7f090416;
        @IdRes
        public static final int iv_talk = 0x7f090417;
        @IdRes
        public static final int iv_temp_bg = 0x7f090418;
        @IdRes
        public static final int iv_temp_psd_time_end_right = 0x7f090419;
        @IdRes
        public static final int iv_temp_psd_time_start_right = 0x7f09041a;
        @IdRes
        public static final int iv_time_in = 0x7f09041b;
        @IdRes
        public static final int iv_time_select = 0x7f09041c;
        @IdRes
        public static final int iv_timing_in = 0x7f09041d;
        @IdRes
        public static final int iv_tip = 0x7f09041e;
        @IdRes
        public static final int iv_title_more = 0x7f09041f;
        @IdRes
        public static final int iv_toilet_wash = 0x7f090420;
        @IdRes
        public static final int iv_top = 0x7f090421;
        @IdRes
        public static final int iv_top_background = 0x7f090422;
        @IdRes
        public static final int iv_top_left = 0x7f090423;
        @IdRes
        public static final int iv_top_right = 0x7f090424;
        @IdRes
        public static final int iv_tv_seat = 0x7f090425;
        @IdRes
        public static final int iv_ub = 0x7f090426;
        @IdRes
        public static final int iv_up = 0x7f090427;
        @IdRes
        public static final int iv_ut_select = 0x7f090428;
        @IdRes
        public static final int iv_visitors = 0x7f090429;
        @IdRes
        public static final int iv_volume_high = 0x7f09042a;
        @IdRes
        public static final int iv_volume_loud = 0x7f09042b;
        @IdRes
        public static final int iv_volume_loud2 = 0x7f09042c;
        @IdRes
        public static final int iv_volume_low = 0x7f09042d;
        @IdRes
        public static final int iv_washing_machine_head_bg = 0x7f09042e;
        @IdRes
        public static final int iv_washing_machine_head_icon = 0x7f09042f;
        @IdRes
        public static final int iv_water_device = 0x7f090430;
        @IdRes
        public static final int iv_watermark = 0x7f090431;
        @IdRes
        public static final int iv_way = 0x7f090432;
        @IdRes
        public static final int iv_weight = 0x7f090433;
        @IdRes
        public static final int iv_woman_wash = 0x7f090434;
        @IdRes
        public static final int iv_working = 0x7f090435;
        @IdRes
        public static final int iv_zero_pressure_seat = 0x7f090436;
        @IdRes
        public static final int jad_action = 0x7f090437;
        @IdRes
        public static final int jad_desc = 0x7f090438;
        @IdRes
        public static final int jad_download_size = 0x7f090439;
        @IdRes
        public static final int jad_download_status = 0x7f09043a;
        @IdRes
        public static final int jad_download_success = 0x7f09043b;
        @IdRes
        public static final int jad_download_success_status = 0x7f09043c;
        @IdRes
        public static final int jad_download_text = 0x7f09043d;
        @IdRes
        public static final int jad_icon = 0x7f09043e;
        @IdRes
        public static final int jad_root_view = 0x7f09043f;
        @IdRes
        public static final int jump = 0x7f090440;
        @IdRes
        public static final int jumpToEnd = 0x7f090441;
        @IdRes
        public static final int jumpToStart = 0x7f090442;
        @IdRes
        public static final int labeled = 0x7f090443;
        @IdRes
        public static final int large = 0x7f090444;
        @IdRes
        public static final int largeLabel = 0x7f090445;
        @IdRes
        public static final int last_refresh_time = 0x7f090446;
        @IdRes
        public static final int launch_product_query = 0x7f090447;
        @IdRes
        public static final int layout = 0x7f090448;
        @IdRes
        public static final int layout_add_central_one = 0x7f090449;
        @IdRes
        public static final int layout_add_dev = 0x7f09044a;
        @IdRes
        public static final int layout_add_device_success = 0x7f09044b;
        @IdRes
        public static final int layout_anim = 0x7f09044c;
        @IdRes
        public static final int layout_audioDetailImage = 0x7f09044d;
        @IdRes
        public static final int layout_audio_play_detail_album = 0x7f09044e;
        @IdRes
        public static final int layout_audio_play_detail_singer = 0x7f09044f;
        @IdRes
        public static final int layout_audio_play_poplist = 0x7f090450;
        @IdRes
        public static final int layout_auto = 0x7f090451;
        @IdRes
        public static final int layout_background = 0x7f090452;
        @IdRes
        public static final int layout_blur = 0x7f090453;
        @IdRes
        public static final int layout_bottom = 0x7f090454;
        @IdRes
        public static final int layout_bottom_sheet = 0x7f090455;
        @IdRes
        public static final int layout_cancel = 0x7f090456;
        @IdRes
        public static final int layout_card = 0x7f090457;
        @IdRes
        public static final int layout_center_circle = 0x7f090458;
        @IdRes
        public static final int layout_close = 0x7f090459;
        @IdRes
        public static final int layout_color = 0x7f09045a;
        @IdRes
        public static final int layout_color_space = 0x7f09045b;
        @IdRes
        public static final int layout_color_temp = 0x7f09045c;
        @IdRes
        public static final int layout_common = 0x7f09045d;
        @IdRes
        public static final int layout_common_header = 0x7f09045e;
        @IdRes
        public static final int layout_container = 0x7f09045f;
        @IdRes
        public static final int layout_content = 0x7f090460;
        @IdRes
        public static final int layout_cover = 0x7f090461;
        @IdRes
        public static final int layout_curtain = 0x7f090462;
        @IdRes
        public static final int layout_data = 0x7f090463;
        @IdRes
        public static final int layout_date_and_repeat = 0x7f090464;
        @IdRes
        public static final int layout_date_picker = 0x7f090465;
        @IdRes
        public static final int layout_detergent = 0x7f090466;
        @IdRes
        public static final int layout_device_environment = 0x7f090467;
        @IdRes
        public static final int layout_device_info = 0x7f090468;
        @IdRes
        public static final int layout_digital = 0x7f090469;
        @IdRes
        public static final int layout_dlna_device_popup_name = 0x7f09046a;
        @IdRes
        public static final int layout_dry = 0x7f09046b;
        @IdRes
        public static final int layout_empty = 0x7f09046c;
        @IdRes
        public static final int layout_end_time = 0x7f09046d;
        @IdRes
        public static final int layout_ensure = 0x7f09046e;
        @IdRes
        public static final int layout_env_info = 0x7f09046f;
        @IdRes
        public static final int layout_every_time = 0x7f090470;
        @IdRes
        public static final int layout_group_hint = 0x7f090471;
        @IdRes
        public static final int layout_header_record = 0x7f090472;
        @IdRes
        public static final int layout_ice_box = 0x7f090473;
        @IdRes
        public static final int layout_ice_box_control = 0x7f090474;
        @IdRes
        public static final int layout_icon = 0x7f090475;
        @IdRes
        public static final int layout_item = 0x7f090476;
        @IdRes
        public static final int layout_know = 0x7f090477;
        @IdRes
        public static final int layout_light = 0x7f090478;
        @IdRes
        public static final int layout_lightness = 0x7f090479;
        @IdRes
        public static final int layout_link_room = 0x7f09047a;
        @IdRes
        public static final int layout_live_window = 0x7f09047b;
        @IdRes
        public static final int layout_look = 0x7f09047c;
        @IdRes
        public static final int layout_manual = 0x7f09047d;
        @IdRes
        public static final int layout_menu = 0x7f09047e;
        @IdRes
        public static final int layout_mode_control = 0x7f09047f;
        @IdRes
        public static final int layout_new_recom_playlist = 0x7f090480;
        @IdRes
        public static final int layout_num = 0x7f090481;
        @IdRes
        public static final int layout_offline_banner = 0x7f090482;
        @IdRes
        public static final int layout_open = 0x7f090483;
        @IdRes
        public static final int layout_optimize = 0x7f090484;
        @IdRes
        public static final int layout_oval_bg = 0x7f090485;
        @IdRes
        public static final int layout_pageindicator = 0x7f090486;
        @IdRes
        public static final int layout_panel_search = 0x7f090487;
        @IdRes
        public static final int layout_panel_search_audio_book = 0x7f090488;
        @IdRes
        public static final int layout_part_of_the_time = 0x7f090489;
        @IdRes
        public static final int layout_part_time = 0x7f09048a;
        @IdRes
        public static final int layout_pause = 0x7f09048b;
        @IdRes
        public static final int layout_play_all = 0x7f09048c;
        @IdRes
        public static final int layout_play_control = 0x7f09048d;
        @IdRes
        public static final int layout_pwd = 0x7f09048e;
        @IdRes
        public static final int layout_radar = 0x7f09048f;
        @IdRes
        public static final int layout_remote_key = 0x7f090490;
        @IdRes
        public static final int layout_room_environment = 0x7f090491;
        @IdRes
        public static final int layout_root = 0x7f090492;
        @IdRes
        public static final int layout_scene = 0x7f090493;
        @IdRes
        public static final int layout_scene_icon = 0x7f090494;
        @IdRes
        public static final int layout_search = 0x7f090495;
        @IdRes
        public static final int layout_select_data = 0x7f090496;
        @IdRes
        public static final int layout_select_per_week = 0x7f090497;
        @IdRes
        public static final int layout_select_time = 0x7f090498;
        @IdRes
        public static final int layout_softener = 0x7f090499;
        @IdRes
        public static final int layout_start_time = 0x7f09049a;
        @IdRes
        public static final int layout_tab = 0x7f09049b;
        @IdRes
        public static final int layout_tab_menu = 0x7f09049c;
        @IdRes
        public static final int layout_temp = 0x7f09049d;
        @IdRes
        public static final int layout_time = 0x7f09049e;
        @IdRes
        public static final int layout_tip = 0x7f09049f;
        @IdRes
        public static final int layout_toning = 0x7f0904a0;
        @IdRes
        public static final int layout_top = 0x7f0904a1;
        @IdRes
        public static final int layout_version_2 = 0x7f0904a2;
        @IdRes
        public static final int layout_voice_empty = 0x7f0904a3;
        @IdRes
        public static final int layout_water = 0x7f0904a4;
        @IdRes
        public static final int layout_week = 0x7f0904a5;
        /**
         * layout_wheelView and layout_wheel_view are two separate ids, 0x7f0904a6 and 0x7f0904a7.
         * A view tagged with one is not found by a lookup with the other, so changing one name's
         * spelling changes which view is matched.
         */
        @IdRes
        public static final int layout_wheelView = 0x7f0904a6;
        @IdRes
        public static final int layout_wheel_view = 0x7f0904a7;
        @IdRes
        public static final int layoutplayall = 0x7f0904a8;
        @IdRes
        public static final int leave_home_safety_layout = 0x7f0904a9;
        @IdRes
        public static final int led_bar = 0x7f0904aa;
        @IdRes
        public static final int left = 0x7f0904ab;
        @IdRes
        public static final int left_to_right = 0x7f0904ac;
        @IdRes
        public static final int light = 0x7f0904ad;
        @IdRes
        public static final int light_off_delay = 0x7f0904ae;
        @IdRes
        public static final int light_off_pick_delay_time = 0x7f0904af;
        @IdRes
        public static final int light_off_pick_delay_time_text = 0x7f0904b0;
        @IdRes
        public static final int light_on_delay = 0x7f0904b1;
        @IdRes
        public static final int light_on_pick_delay_time = 0x7f0904b2;
        @IdRes
        public static final int light_on_pick_delay_time_text = 0x7f0904b3;
        @IdRes
        public static final int line = 0x7f0904b4;
        @IdRes
        public static final int line0 = 0x7f0904b5;
        @IdRes
        public static final int line1 = 0x7f0904b6;
        @IdRes
        public static final int line2 = 0x7f0904b7;
        @IdRes
        public static final int line3 = 0x7f0904b8;
        @IdRes
        public static final int line_bg = 0x7f0904b9;
        @IdRes
        public static final int line_bottom = 0x7f0904ba;
        @IdRes
        public static final int line_cool_end = 0x7f0904bb;
        @IdRes
        public static final int line_electrical_heating = 0x7f0904bc;
        @IdRes
        public static final int line_heat_end = 0x7f0904bd;
        @IdRes
        public static final int line_item = 0x7f0904be;
        @IdRes
        public static final int line_left_right_end = 0x7f0904bf;
        @IdRes
        public static final int line_lowtemp_end = 0x7f0904c0;
        @IdRes
        public static final int line_mode_end = 0x7f0904c1;
        @IdRes
        public static final int line_speed_end = 0x7f0904c2;
        @IdRes
        public static final int line_speen_end = 0x7f0904c3;
        @IdRes
        public static final int line_underfloor_end = 0x7f0904c4;
        @IdRes
        public static final int line_underfloorheat_end = 0x7f0904c5;
        @IdRes
        public static final int line_up_down_end = 0x7f0904c6;
        @IdRes
        public static final int line_view = 0x7f0904c7;
        @IdRes
        public static final int line_wind_end = 0x7f0904c8;
        @IdRes
        public static final int linear = 0x7f0904c9;
        @IdRes
        public static final int listMode = 0x7f0904ca;
        @IdRes
        public static final int list_item = 0x7f0904cb;
        @IdRes
        public static final int listview_foot_more = 0x7f0904cc;
        @IdRes
        public static final int listview_foot_progress = 0x7f0904cd;
        @IdRes
        public static final int listview_header_arrow = 0x7f0904ce;
        @IdRes
        public static final int listview_header_content = 0x7f0904cf;
        @IdRes
        public static final int listview_header_progressbar = 0x7f0904d0;
        @IdRes
        public static final int listview_header_text = 0x7f0904d1;
        @IdRes
        public static final int live_window_content = 0x7f0904d2;
        @IdRes
        public static final int ll_a_content = 0x7f0904d3;
        @IdRes
        public static final int ll_album_singer = 0x7f0904d4;
        @IdRes
        public static final int ll_all_close = 0x7f0904d5;
        @IdRes
        public static final int ll_all_open = 0x7f0904d6;
        @IdRes
        public static final int ll_audio_album_play_all = 0x7f0904d7;
        @IdRes
        public static final int ll_authorize = 0x7f0904d8;
        @IdRes
        public static final int ll_auto_scene_item_name = 0x7f0904d9;
        @IdRes
        public static final int ll_bed_custom1 = 0x7f0904da;
        @IdRes
        public static final int ll_bed_custom2 = 0x7f0904db;
        @IdRes
        public static final int ll_bed_keep_flat = 0x7f0904dc;
        @IdRes
        public static final int ll_bed_stop_snoring = 0x7f0904dd;
        @IdRes
        public static final int ll_bed_tv_seat = 0x7f0904de;
        @IdRes
        public static final int ll_bed_zero_pressure_seat = 0x7f0904df;
        @IdRes
        public static final int ll_bottom = 0x7f0904e0;
        @IdRes
        public static final int ll_capture_thumbnail = 0x7f0904e1;
        @IdRes
        public static final int ll_category = 0x7f0904e2;
        @IdRes
        public static final int ll_cfg = 0x7f0904e3;
        @IdRes
        public static final int ll_common_mode = 0x7f0904e4;
        @IdRes
        public static final int ll_container = 0x7f0904e5;
        @IdRes
        public static final int ll_delayed_outage = 0x7f0904e6;
        @IdRes
        public static final int ll_device_list = 0x7f0904e7;
        @IdRes
        public static final int ll_device_name = 0x7f0904e8;
        @IdRes
        public static final int ll_device_room = 0x7f0904e9;
        @IdRes
        public static final int ll_header = 0x7f0904ea;
        @IdRes
        public static final int ll_heart_breathe = 0x7f0904eb;
        @IdRes
        public static final int ll_history_content = 0x7f0904ec;
        @IdRes
        public static final int ll_indicator_lamp = 0x7f0904ed;
        @IdRes
        public static final int ll_layout_menu = 0x7f0904ee;
        @IdRes
        public static final int ll_location_type = 0x7f0904ef;
        @IdRes
        public static final int ll_lock_dmc_psd_get = 0x7f0904f0;
        @IdRes
        public static final int ll_lock_temp_psd_get = 0x7f0904f1;
        @IdRes
        public static final int ll_mode = 0x7f0904f2;
        @IdRes
        public static final int ll_mode_top = 0x7f0904f3;
        @IdRes
        public static final int ll_music = 0x7f0904f4;
        @IdRes
        public static final int ll_new_version = 0x7f0904f5;
        @IdRes
        public static final int ll_parent = 0x7f0904f6;
        @IdRes
        public static final int ll_room_name = 0x7f0904f7;
        @IdRes
        public static final int ll_root = 0x7f0904f8;
        @IdRes
        public static final int ll_safety = 0x7f0904f9;
        @IdRes
        public static final int ll_scene = 0x7f0904fa;
        @IdRes
        public static final int ll_scene_delete = 0x7f0904fb;
        @IdRes
        public static final int ll_search_album_item = 0x7f0904fc;
        @IdRes
        public static final int ll_tag_container = 0x7f0904fd;
        @IdRes
        public static final int ll_trend = 0x7f0904fe;
        @IdRes
        public static final int ll_type_select = 0x7f0904ff;
        @IdRes
        public static final int loPageTurningPoint = 0x7f090500;
        @IdRes
        public static final int loading = 0x7f090501;
        @IdRes
        public static final int loadingBar = 0x7f090502;
        @IdRes
        public static final int loading_date = 0x7f090503;
        @IdRes
        public static final int loading_page = 0x7f090504;
        @IdRes
        public static final int loading_pb = 0x7f090505;
        @IdRes
        public static final int loading_text = 0x7f090506;
        @IdRes
        public static final int loading_tips = 0x7f090507;
        @IdRes
        public static final int lv_audio_play_detail_show_lricy = 0x7f090508;
        @IdRes
        public static final int lyt_hint = 0x7f090509;
        @IdRes
        public static final int machine_door = 0x7f09050a;
        @IdRes
        public static final int machine_icon = 0x7f09050b;
        @IdRes
        public static final int machine_water = 0x7f09050c;
        @IdRes
        public static final int manual_or_auto_scene_layout = 0x7f09050d;
        @IdRes
        public static final int marquee_view = 0x7f09050e;
        @IdRes
        public static final int masked = 0x7f09050f;
        @IdRes
        public static final int match_parent = 0x7f090510;
        @IdRes
        public static final int media_actions = 0x7f090511;
        @IdRes
        public static final int message = 0x7f090512;
        @IdRes
        public static final int middle = 0x7f090513;
        @IdRes
        public static final int min = 0x7f090514;
        @IdRes
        public static final int mini = 0x7f090515;
        @IdRes
        public static final int mode_bar = 0x7f090516;
        @IdRes
        public static final int mode_fixed = 0x7f090517;
        @IdRes
        public static final int mode_light = 0x7f090518;
        @IdRes
        public static final int mode_nonbar = 0x7f090519;
        @IdRes
        public static final int mode_scan = 0x7f09051a;
        @IdRes
        public static final int mode_scrollable = 0x7f09051b;
        @IdRes
        public static final int month = 0x7f09051c;
        @IdRes
        public static final int month_item_text = 0x7f09051d;
        @IdRes
        public static final int motion_layout = 0x7f09051e;
        @IdRes
        public static final int motion_layout_header = 0x7f09051f;
        @IdRes
        public static final int mt_audio_detail_name = 0x7f090520;
        @IdRes
        public static final int mt_family_title = 0x7f090521;
        @IdRes
        public static final int mtrl_child_content_container = 0x7f090522;
        @IdRes
        public static final int mtrl_internal_children_alpha_tag = 0x7f090523;
        @IdRes
        public static final int multiply = 0x7f090524;
        @IdRes
        public static final int music_collection_list = 0x7f090525;
        @IdRes
        public static final int name = 0x7f090526;
        @IdRes
        public static final int nav_controller_view_tag = 0x7f090527;
        @IdRes
        public static final int navigation_header_container = 0x7f090528;
        @IdRes
        public static final int never = 0x7f090529;
        @IdRes
        public static final int new_curtain_left = 0x7f09052a;
        @IdRes
        public static final int new_curtain_right = 0x7f09052b;
        @IdRes
        public static final int new_curtain_top = 0x7f09052c;
        @IdRes
        public static final int new_family_line = 0x7f09052d;
        @IdRes
        public static final int new_home_fragment_root = 0x7f09052e;
        @IdRes
        public static final int next = 0x7f09052f;
        @IdRes
        public static final int next_group = 0x7f090530;
        @IdRes
        public static final int no_show = 0x7f090531;
        @IdRes
        public static final int none = 0x7f090532;
        @IdRes
        public static final int normal = 0x7f090533;
        @IdRes
        public static final int normal_header_layout = 0x7f090534;
        @IdRes
        public static final int note_image = 0x7f090535;
        @IdRes
        public static final int notification_background = 0x7f090536;
        @IdRes
        public static final int notification_main_column = 0x7f090537;
        @IdRes
        public static final int notification_main_column_container = 0x7f090538;
        @IdRes
        public static final int nowrap = 0x7f090539;
        @IdRes
        public static final int np_day = 0x7f09053a;
        @IdRes
        public static final int np_month = 0x7f09053b;
        @IdRes
        public static final int np_year = 0x7f09053c;
        @IdRes
        public static final int nsv_cleaner_robot = 0x7f09053d;
        @IdRes
        public static final int off = 0x7f09053e;
        @IdRes
        public static final int offline_banner_tips = 0x7f09053f;
        @IdRes
        public static final int ohs_scrollview = 0x7f090540;
        @IdRes
        public static final int on = 0x7f090541;
        @IdRes
        public static final int online_radio_appbarlayout = 0x7f090542;
        @IdRes
        public static final int online_radio_toolbar = 0x7f090543;
        @IdRes
        public static final int options1 = 0x7f090544;
        @IdRes
        public static final int options1_text = 0x7f090545;
        @IdRes
        public static final int options1_unit = 0x7f090546;
        /**
         * Last entry in this block at 0x7f090547. A new id whose name sorts before it will take a
         * value inside the range and push later entries up by one. Any value copied out of this
         * class by hand, rather than referenced by name, goes stale at that point.
         */
        @IdRes
        public static final int options2 = 0x7f090547;
    }
}
