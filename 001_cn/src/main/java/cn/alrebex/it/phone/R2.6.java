package cn.alrebex.it.phone;

/**
 * Holds drawable resource IDs as plain int constants, one nested class per resource type, so code
 * can name a drawable without looking it up at run time. The class is final and only has static
 * members, so it is never instantiated or subclassed.
 */
public final class R2 {

    /**
     * The lowercase nested class name is part of how callers write the reference, as
     * R2.drawable.ic_close. Renaming it breaks every such reference at compile time. Every field
     * below is static final with a literal initializer, so each is a compile-time constant. That
     * lets the fields appear in annotation values and switch case labels. It also means the
     * compiler copies the number into each class that reads it, so changing a value here has no
     * effect on already-compiled users until they are rebuilt too.
     */
    public static final class drawable {
        @android.support.annotation.DrawableRes
        public static final int ic_camera_video = 2131296790;
        @android.support.annotation.DrawableRes
        public static final int ic_camera_videoing = 2131296791;
        @android.support.annotation.DrawableRes
        public static final int ic_card_bg_large_off = 2131296792;
        @android.support.annotation.DrawableRes
        public static final int ic_card_bg_large_on = 2131296793;
        @android.support.annotation.DrawableRes
        public static final int ic_card_bg_middle_off = 2131296794;
        @android.support.annotation.DrawableRes
        public static final int ic_card_bg_middle_on = 2131296795;
        @android.support.annotation.DrawableRes
        public static final int ic_card_camera_play = 2131296796;
        @android.support.annotation.DrawableRes
        public static final int ic_card_curtain_bar = 2131296797;
        @android.support.annotation.DrawableRes
        public static final int ic_card_curtain_bar_dis = 2131296798;
        @android.support.annotation.DrawableRes
        public static final int ic_card_detail = 2131296799;
        @android.support.annotation.DrawableRes
        public static final int ic_card_dev_perch = 2131296800;
        @android.support.annotation.DrawableRes
        public static final int ic_card_dev_perch_01 = 2131296801;
        @android.support.annotation.DrawableRes
        public static final int ic_card_dev_perch_02 = 2131296802;
        @android.support.annotation.DrawableRes
        public static final int ic_card_dev_perch_big = 2131296803;
        @android.support.annotation.DrawableRes
        public static final int ic_card_dev_perch_big_01 = 2131296804;
        @android.support.annotation.DrawableRes
        public static final int ic_card_dev_perch_big_02 = 2131296805;
        @android.support.annotation.DrawableRes
        public static final int ic_card_down = 2131296806;
        @android.support.annotation.DrawableRes
        public static final int ic_card_down_offline = 2131296807;
        @android.support.annotation.DrawableRes
        public static final int ic_card_hanger_light = 2131296808;
        @android.support.annotation.DrawableRes
        public static final int ic_card_left = 2131296809;
        @android.support.annotation.DrawableRes
        public static final int ic_card_left_offline = 2131296810;
        @android.support.annotation.DrawableRes
        public static final int ic_card_line_offline = 2131296811;
        @android.support.annotation.DrawableRes
        public static final int ic_card_line_on = 2131296812;
        @android.support.annotation.DrawableRes
        public static final int ic_card_mode_add = 2131296813;
        @android.support.annotation.DrawableRes
        public static final int ic_card_mode_add1 = 2131296814;
        @android.support.annotation.DrawableRes
        public static final int ic_card_mode_add_offline = 2131296815;
        @android.support.annotation.DrawableRes
        public static final int ic_card_mode_minus = 2131296816;
        @android.support.annotation.DrawableRes
        public static final int ic_card_mode_minus1 = 2131296817;
        @android.support.annotation.DrawableRes
        public static final int ic_card_mode_minus_offline = 2131296818;
        @android.support.annotation.DrawableRes
        public static final int ic_card_new = 2131296819;
        @android.support.annotation.DrawableRes
        public static final int ic_card_pause = 2131296820;
        @android.support.annotation.DrawableRes
        public static final int ic_card_pause_offline = 2131296821;
        @android.support.annotation.DrawableRes
        public static final int ic_card_right = 2131296822;
        @android.support.annotation.DrawableRes
        public static final int ic_card_right_offline = 2131296823;
        @android.support.annotation.DrawableRes
        public static final int ic_card_up = 2131296824;
        @android.support.annotation.DrawableRes
        public static final int ic_card_up_offline = 2131296825;
        @android.support.annotation.DrawableRes
        public static final int ic_category_normal_1 = 2131296826;
        @android.support.annotation.DrawableRes
        public static final int ic_category_normal_22 = 2131296827;
        @android.support.annotation.DrawableRes
        public static final int ic_center_aircondition_icon_off = 2131296828;
        @android.support.annotation.DrawableRes
        public static final int ic_center_aircondition_icon_offline = 2131296829;
        @android.support.annotation.DrawableRes
        public static final int ic_center_aircondition_icon_on = 2131296830;
        @android.support.annotation.DrawableRes
        public static final int ic_cgq_img_circle03_online = 2131296831;
        @android.support.annotation.DrawableRes
        public static final int ic_change = 2131296832;
        @android.support.annotation.DrawableRes
        public static final int ic_checkbox_blue = 2131296833;
        @android.support.annotation.DrawableRes
        public static final int ic_chongxi = 2131296834;
        @android.support.annotation.DrawableRes
        public static final int ic_choose_pre = 2131296835;
        @android.support.annotation.DrawableRes
        public static final int ic_chuangjianshoudong = 2131296836;
        @android.support.annotation.DrawableRes
        public static final int ic_chuangjianziudong = 2131296837;
        @android.support.annotation.DrawableRes
        public static final int ic_cleaner_charge = 2131296838;
        @android.support.annotation.DrawableRes
        public static final int ic_cleaner_charge_0 = 2131296839;
        @android.support.annotation.DrawableRes
        public static final int ic_cleaner_charge_1 = 2131296840;
        @android.support.annotation.DrawableRes
        public static final int ic_cleaner_charge_2 = 2131296841;
        @android.support.annotation.DrawableRes
        public static final int ic_cleaner_charge_3 = 2131296842;
        @android.support.annotation.DrawableRes
        public static final int ic_cleaner_charge_4 = 2131296843;
        @android.support.annotation.DrawableRes
        public static final int ic_cleaner_charge_5 = 2131296844;
        @android.support.annotation.DrawableRes
        public static final int ic_cleaner_clean = 2131296845;
        @android.support.annotation.DrawableRes
        public static final int ic_cleaner_off01 = 2131296846;
        @android.support.annotation.DrawableRes
        public static final int ic_cleaner_off02 = 2131296847;
        @android.support.annotation.DrawableRes
        public static final int ic_cleaner_on01 = 2131296848;
        @android.support.annotation.DrawableRes
        public static final int ic_cleaner_on02 = 2131296849;
        @android.support.annotation.DrawableRes
        public static final int ic_cleaner_robot_icon_offline = 2131296850;
        @android.support.annotation.DrawableRes
        public static final int ic_cleaner_robot_icon_online = 2131296851;
        @android.support.annotation.DrawableRes
        public static final int ic_close = 2131296852;
        @android.support.annotation.DrawableRes
        public static final int ic_close_curtains = 2131296853;
        @android.support.annotation.DrawableRes
        public static final int ic_close_curtains2 = 2131296854;
        @android.support.annotation.DrawableRes
        public static final int ic_close_curtains2_offline = 2131296855;
        @android.support.annotation.DrawableRes
        public static final int ic_close_curtains_offline = 2131296856;
        @android.support.annotation.DrawableRes
        public static final int ic_close_window_pusher = 2131296857;
        @android.support.annotation.DrawableRes
        public static final int ic_close_window_pusher_offline = 2131296858;
        @android.support.annotation.DrawableRes
        public static final int ic_clothes_down = 2131296859;
        @android.support.annotation.DrawableRes
        public static final int ic_clothes_drop = 2131296860;
        @android.support.annotation.DrawableRes
        public static final int ic_clothes_drop_pressed = 2131296861;
        @android.support.annotation.DrawableRes
        public static final int ic_clothes_hot_air = 2131296862;
        @android.support.annotation.DrawableRes
        public static final int ic_clothes_light = 2131296863;
        @android.support.annotation.DrawableRes
        public static final int ic_clothes_light_decline = 2131296864;
        @android.support.annotation.DrawableRes
        public static final int ic_clothes_pause = 2131296865;
        @android.support.annotation.DrawableRes
        public static final int ic_clothes_pause_pressed = 2131296866;
        @android.support.annotation.DrawableRes
        public static final int ic_clothes_rise = 2131296867;
        @android.support.annotation.DrawableRes
        public static final int ic_clothes_sterilize = 2131296868;
        @android.support.annotation.DrawableRes
        public static final int ic_clothes_temperature = 2131296869;
        @android.support.annotation.DrawableRes
        public static final int ic_clothes_up = 2131296870;
        @android.support.annotation.DrawableRes
        public static final int ic_clothes_up_pressed = 2131296871;
        @android.support.annotation.DrawableRes
        public static final int ic_collapse_new = 2131296872;
        @android.support.annotation.DrawableRes
        public static final int ic_color_pickter_bg = 2131296873;
        @android.support.annotation.DrawableRes
        public static final int ic_color_pickter_off = 2131296874;
        @android.support.annotation.DrawableRes
        public static final int ic_color_temp_card_offline = 2131296875;
        @android.support.annotation.DrawableRes
        public static final int ic_color_temp_card_on = 2131296876;
        @android.support.annotation.DrawableRes
        public static final int ic_colortemperature = 2131296877;
        @android.support.annotation.DrawableRes
        public static final int ic_common_back = 2131296878;
        @android.support.annotation.DrawableRes
        public static final int ic_controller_icon_off = 2131296879;
        @android.support.annotation.DrawableRes
        public static final int ic_controller_icon_offline = 2131296880;
        @android.support.annotation.DrawableRes
        public static final int ic_controller_icon_on = 2131296881;
        @android.support.annotation.DrawableRes
        public static final int ic_create_family_location = 2131296882;
        @android.support.annotation.DrawableRes
        public static final int ic_create_join_family = 2131296883;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain1_icon_close = 2131296884;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain1_icon_close_big = 2131296885;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain1_icon_middle = 2131296886;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain1_icon_middle_big = 2131296887;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain1_icon_offline = 2131296888;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain1_icon_offline_big = 2131296889;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain1_icon_open = 2131296890;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain1_icon_open_big = 2131296891;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain2_icon_close_close = 2131296892;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain2_icon_close_close_big = 2131296893;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain2_icon_close_middle = 2131296894;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain2_icon_close_middle_big = 2131296895;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain2_icon_close_open = 2131296896;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain2_icon_close_open_big = 2131296897;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain2_icon_middle_close = 2131296898;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain2_icon_middle_close_big = 2131296899;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain2_icon_middle_middle = 2131296900;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain2_icon_middle_middle_big = 2131296901;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain2_icon_middle_open = 2131296902;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain2_icon_middle_open_big = 2131296903;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain2_icon_offline = 2131296904;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain2_icon_offline_big = 2131296905;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain2_icon_open_close = 2131296906;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain2_icon_open_close_big = 2131296907;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain2_icon_open_middle = 2131296908;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain2_icon_open_middle_big = 2131296909;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain2_icon_open_open = 2131296910;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain2_icon_open_open_big = 2131296911;
        @android.support.annotation.DrawableRes
        public static final int ic_curtain_handle = 2131296912;
        @android.support.annotation.DrawableRes
        public static final int ic_custom_set = 2131296913;
        @android.support.annotation.DrawableRes
        public static final int ic_custom_set2 = 2131296914;
        @android.support.annotation.DrawableRes
        public static final int ic_default_icon = 2131296915;
        @android.support.annotation.DrawableRes
        public static final int ic_default_img = 2131296916;
        @android.support.annotation.DrawableRes
        public static final int ic_default_light_icon_off = 2131296917;
        @android.support.annotation.DrawableRes
        public static final int ic_default_light_icon_off_big = 2131296918;
        @android.support.annotation.DrawableRes
        public static final int ic_default_light_icon_offline = 2131296919;
        @android.support.annotation.DrawableRes
        public static final int ic_default_light_icon_offline_big = 2131296920;
        @android.support.annotation.DrawableRes
        public static final int ic_default_light_icon_on = 2131296921;
        @android.support.annotation.DrawableRes
        public static final int ic_default_light_icon_on_big = 2131296922;
        @android.support.annotation.DrawableRes
        public static final int ic_default_user_l = 2131296923;
        @android.support.annotation.DrawableRes
        public static final int ic_delete_red = 2131296924;
        @android.support.annotation.DrawableRes
        public static final int ic_delete_red_high = 2131296925;
        @android.support.annotation.DrawableRes
        public static final int ic_device_normal = 2131296926;
        @android.support.annotation.DrawableRes
        public static final int ic_device_search = 2131296927;
        @android.support.annotation.DrawableRes
        public static final int ic_device_selected = 2131296928;
        @android.support.annotation.DrawableRes
        public static final int ic_door_contact_icon_off = 2131296929;
        @android.support.annotation.DrawableRes
        public static final int ic_door_contact_icon_offline = 2131296930;
        @android.support.annotation.DrawableRes
        public static final int ic_door_contact_icon_on = 2131296931;
        @android.support.annotation.DrawableRes
        public static final int ic_doorbell_icon_off = 2131296932;
        @android.support.annotation.DrawableRes
        public static final int ic_doorbell_icon_offline = 2131296933;
        @android.support.annotation.DrawableRes
        public static final int ic_doorbell_icon_on = 2131296934;
        @android.support.annotation.DrawableRes
        public static final int ic_doorbell_icon_online = 2131296935;
        @android.support.annotation.DrawableRes
        public static final int ic_down = 2131296936;
        @android.support.annotation.DrawableRes
        public static final int ic_down_bold = 2131296937;
        @android.support.annotation.DrawableRes
        public static final int ic_down_light_icon_off = 2131296938;
        @android.support.annotation.DrawableRes
        public static final int ic_down_light_icon_off_big = 2131296939;
        @android.support.annotation.DrawableRes
        public static final int ic_down_light_icon_offline = 2131296940;
        @android.support.annotation.DrawableRes
        public static final int ic_down_light_icon_offline_big = 2131296941;
        @android.support.annotation.DrawableRes
        public static final int ic_down_light_icon_on = 2131296942;
        @android.support.annotation.DrawableRes
        public static final int ic_down_light_icon_on_big = 2131296943;
        @android.support.annotation.DrawableRes
        public static final int ic_drop_light_icon_off = 2131296944;
        @android.support.annotation.DrawableRes
        public static final int ic_drop_light_icon_offline = 2131296945;
        @android.support.annotation.DrawableRes
        public static final int ic_drop_light_icon_on = 2131296946;
        @android.support.annotation.DrawableRes
        public static final int ic_drop_light_icon_on01 = 2131296947;
        @android.support.annotation.DrawableRes
        public static final int ic_eliminate_icon = 2131296948;
        @android.support.annotation.DrawableRes
        public static final int ic_emergency_button_icon_off = 2131296949;
        @android.support.annotation.DrawableRes
        public static final int ic_emergency_button_icon_offline = 2131296950;
        @android.support.annotation.DrawableRes
        public static final int ic_emergency_button_icon_on = 2131296951;
        @android.support.annotation.DrawableRes
        public static final int ic_env_optimize = 2131296952;
        @android.support.annotation.DrawableRes
        public static final int ic_environment_empty = 2131296953;
        @android.support.annotation.DrawableRes
        public static final int ic_eye_close_blue = 2131296954;
        @android.support.annotation.DrawableRes
        public static final int ic_eye_open = 2131296955;
        @android.support.annotation.DrawableRes
        public static final int ic_family_default_user = 2131296956;
        @android.support.annotation.DrawableRes
        public static final int ic_family_environ_bright_high = 2131296957;
        @android.support.annotation.DrawableRes
        public static final int ic_family_environ_bright_low = 2131296958;
        @android.support.annotation.DrawableRes
        public static final int ic_family_environ_bright_middle = 2131296959;
        @android.support.annotation.DrawableRes
        public static final int ic_family_environ_cho_high = 2131296960;
        @android.support.annotation.DrawableRes
        public static final int ic_family_environ_cho_low = 2131296961;
        @android.support.annotation.DrawableRes
        public static final int ic_family_environ_cho_middle = 2131296962;
        @android.support.annotation.DrawableRes
        public static final int ic_family_environ_co_high = 2131296963;
        @android.support.annotation.DrawableRes
        public static final int ic_family_environ_co_low = 2131296964;
        @android.support.annotation.DrawableRes
        public static final int ic_family_environ_co_middle = 2131296965;
        @android.support.annotation.DrawableRes
        public static final int ic_family_environ_hum_high = 2131296966;
        @android.support.annotation.DrawableRes
        public static final int ic_family_environ_hum_low = 2131296967;
        @android.support.annotation.DrawableRes
        public static final int ic_family_environ_hum_middle = 2131296968;
        @android.support.annotation.DrawableRes
        public static final int ic_family_environ_pm_high = 2131296969;
        @android.support.annotation.DrawableRes
        public static final int ic_family_environ_pm_low = 2131296970;
        @android.support.annotation.DrawableRes
        public static final int ic_family_environ_pm_middle = 2131296971;
        @android.support.annotation.DrawableRes
        public static final int ic_family_environ_temp_high = 2131296972;
        @android.support.annotation.DrawableRes
        public static final int ic_family_environ_temp_low = 2131296973;
        @android.support.annotation.DrawableRes
        public static final int ic_family_environ_temp_middle = 2131296974;
        @android.support.annotation.DrawableRes
        public static final int ic_family_environment_infomation = 2131296975;
        @android.support.annotation.DrawableRes
        public static final int ic_family_environment_information = 2131296976;
        @android.support.annotation.DrawableRes
        public static final int ic_family_environment_more = 2131296977;
        @android.support.annotation.DrawableRes
        public static final int ic_family_environment_no_data = 2131296978;
        @android.support.annotation.DrawableRes
        public static final int ic_family_manage_no_family = 2131296979;
        @android.support.annotation.DrawableRes
        public static final int ic_family_manage_right = 2131296980;
        @android.support.annotation.DrawableRes
        public static final int ic_family_member_holder = 2131296981;
        @android.support.annotation.DrawableRes
        public static final int ic_family_safety_set = 2131296982;
        @android.support.annotation.DrawableRes
        public static final int ic_family_transfer_none = 2131296983;
        @android.support.annotation.DrawableRes
        public static final int ic_fan_icon_off = 2131296984;
        @android.support.annotation.DrawableRes
        public static final int ic_fan_icon_offline = 2131296985;
        @android.support.annotation.DrawableRes
        public static final int ic_fan_icon_on = 2131296986;
        @android.support.annotation.DrawableRes
        public static final int ic_favorite_normal = 2131296987;
        @android.support.annotation.DrawableRes
        public static final int ic_favorite_pressed = 2131296988;
        @android.support.annotation.DrawableRes
        public static final int ic_flashlight = 2131296989;
        @android.support.annotation.DrawableRes
        public static final int ic_gas_leak_icon_off = 2131296990;
        @android.support.annotation.DrawableRes
        public static final int ic_gas_leak_icon_offline = 2131296991;
        @android.support.annotation.DrawableRes
        public static final int ic_gas_leak_icon_on = 2131296992;
        @android.support.annotation.DrawableRes
        public static final int ic_go_know = 2131296993;
        @android.support.annotation.DrawableRes
        public static final int ic_gold_refresh = 2131296994;
        @android.support.annotation.DrawableRes
        public static final int ic_golden_add = 2131296995;
        @android.support.annotation.DrawableRes
        public static final int ic_gray_more = 2131296996;
        @android.support.annotation.DrawableRes
        public static final int ic_guocheng = 2131296997;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_add_device_fail_warn = 2131296998;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_add_device_failed = 2131296999;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_add_device_header_text_left_icon_selected = 2131297000;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_add_device_header_text_left_icon_unselected = 2131297001;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_add_device_succeed = 2131297002;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_add_room_cross = 2131297003;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_btn_ac_add = 2131297004;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_btn_ac_music_back = 2131297005;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_card_homepage_off = 2131297006;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_disconnection = 2131297007;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_emptydata = 2131297008;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_icn_defaultdevice_l = 2131297009;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_icn_fail = 2131297010;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_icn_flashlight_black = 2131297011;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_icn_flashlight_blue_on = 2131297012;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_into_enable = 2131297013;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_kt_btn_setting = 2131297014;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_list_more_icon = 2131297015;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_log_btn_close = 2131297016;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_log_btn_open = 2131297017;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_music_playing_1 = 2131297018;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_music_playing_2 = 2131297019;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_music_playing_3 = 2131297020;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_music_playing_4 = 2131297021;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_music_playing_5 = 2131297022;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_music_playing_6 = 2131297023;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_music_playing_7 = 2131297024;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_music_playing_8 = 2131297025;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_notice_white = 2131297026;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_radio_default = 2131297027;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_radio_disable = 2131297028;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_radio_selected = 2131297029;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_saoma_line = 2131297030;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_secret_biyan = 2131297031;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_secret_zhengyan = 2131297032;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_tv_arrow_lixian = 2131297033;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_tv_icn_tips_nowifi = 2131297034;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_tv_lixian = 2131297035;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_waterheater_default = 2131297036;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_waterheater_selecter = 2131297037;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_home_wifi = 2131297038;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_rank_category_tab = 2131297039;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_recom_category_tab = 2131297040;
        @android.support.annotation.DrawableRes
        public static final int ic_hd_songs_category_tab = 2131297041;
        @android.support.annotation.DrawableRes
        public static final int ic_head_portrait_defect = 2131297042;
        @android.support.annotation.DrawableRes
        public static final int ic_health_btn_xinlv = 2131297043;
        @android.support.annotation.DrawableRes
        public static final int ic_health_btn_xinlv2 = 2131297044;
        @android.support.annotation.DrawableRes
        public static final int ic_health_btn_xuya = 2131297045;
        @android.support.annotation.DrawableRes
        public static final int ic_health_btn_xuya2 = 2131297046;
        @android.support.annotation.DrawableRes
        public static final int ic_healthy_report = 2131297047;
        @android.support.annotation.DrawableRes
        public static final int ic_heater_bg = 2131297048;
        @android.support.annotation.DrawableRes
        public static final int ic_heating_icon_off = 2131297049;
        @android.support.annotation.DrawableRes
        public static final int ic_heating_icon_off_big = 2131297050;
        @android.support.annotation.DrawableRes
        public static final int ic_heating_icon_offline = 2131297051;
        @android.support.annotation.DrawableRes
        public static final int ic_heating_icon_offline_big = 2131297052;
        @android.support.annotation.DrawableRes
        public static final int ic_heating_icon_on = 2131297053;
        @android.support.annotation.DrawableRes
        public static final int ic_heating_icon_on_big = 2131297054;
        @android.support.annotation.DrawableRes
        public static final int ic_home_card_add = 2131297055;
        @android.support.annotation.DrawableRes
        public static final int ic_home_card_alloffline02 = 2131297056;
        @android.support.annotation.DrawableRes
        public static final int ic_home_card_delete = 2131297057;
        @android.support.annotation.DrawableRes
        public static final int ic_home_card_offline = 2131297058;
        @android.support.annotation.DrawableRes
        public static final int ic_home_card_offline_02 = 2131297059;
        @android.support.annotation.DrawableRes
        public static final int ic_home_edit_empty = 2131297060;
        @android.support.annotation.DrawableRes
        public static final int ic_home_env_bg = 2131297061;
        @android.support.annotation.DrawableRes
        public static final int ic_home_env_bright = 2131297062;
        @android.support.annotation.DrawableRes
        public static final int ic_home_env_green = 2131297063;
        @android.support.annotation.DrawableRes
        public static final int ic_home_env_hum = 2131297064;
        @android.support.annotation.DrawableRes
        public static final int ic_home_env_pm = 2131297065;
        @android.support.annotation.DrawableRes
        public static final int ic_home_env_progress = 2131297066;
        @android.support.annotation.DrawableRes
        public static final int ic_home_env_temp = 2131297067;
        @android.support.annotation.DrawableRes
        public static final int ic_home_environ_bg = 2131297068;
        @android.support.annotation.DrawableRes
        public static final int ic_home_environ_bg_blur = 2131297069;
    }
}
