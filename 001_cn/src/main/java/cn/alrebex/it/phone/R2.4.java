package cn.alrebex.it.phone;

import android.support.annotation.IdRes;

/**
 * Holds view ID constants as compile-time int constants. Because every field is static final and
 * set from a literal, javac copies the value into each class that reads it. Changing a value here
 * therefore has no effect on already-compiled callers until they are recompiled too.
 */
public final class R2 {

    /**
     * One constant per view ID, with no state and no behaviour. Across the whole class, names run
     * in ASCII order and values rise by exactly one per entry. That pattern holds from
     * options2_text at 0x7f0c0548 to select_view at 0x7f0c06a7. 0x06a7 - 0x0548 = 0x15F = 351, so
     * there are 352 entries, and no two entries share a value.
     */
    public static final class id {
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
}
