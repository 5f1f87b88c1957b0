package cn.alrebex.it.phone;

import android.support.annotation.DrawableRes;

/**
 * R2 holds drawable ids as compile-time constants. Each field is static final int with a literal
 * initializer, so javac copies the number into every class that reads it. That also lets the
 * constants appear in annotation attributes and switch case labels. A class compiled against an
 * older value keeps that value until it is itself recompiled, so any change here must be followed
 * by a rebuild of every reader.
 */
public final class R2 {

    /**
     * The nested type is named after the resource type, so references read R2.drawable.name. It
     * holds 277 entries, from 0x7f090101 to 0x7f090215: 0x215 minus 0x101 is 0x114, or 276, plus
     * one for the first. Every value shares the upper half 0x7f09 and differs only in the low
     * half. Values must stay unique. If two names had one value, a switch over both would fail to
     * compile with a duplicate case label, and either name would give the same image.
     */
    public static final class drawable {
        @DrawableRes
        public static final int doorbell_icon_lock_unlock = 0x7f090101;
        @DrawableRes
        public static final int doorbell_icon_photo = 0x7f090102;
        @DrawableRes
        public static final int doorbell_icon_rate_480 = 0x7f090103;
        @DrawableRes
        public static final int doorbell_icon_rate_720 = 0x7f090104;
        @DrawableRes
        public static final int doorbell_icon_record_off = 0x7f090105;
        @DrawableRes
        public static final int doorbell_icon_record_on = 0x7f090106;
        @DrawableRes
        public static final int doorbell_icon_sound_off = 0x7f090107;
        @DrawableRes
        public static final int doorbell_icon_sound_on = 0x7f090108;
        @DrawableRes
        public static final int doorbell_shape_bg_item_history = 0x7f090109;
        @DrawableRes
        public static final int doorbell_view_item_circle = 0x7f09010a;
        @DrawableRes
        public static final int dot = 0x7f09010b;
        @DrawableRes
        public static final int family_manage_bg = 0x7f09010c;
        @DrawableRes
        public static final int group_add_backaground = 0x7f09010d;
        @DrawableRes
        public static final int group_add_selection_divider = 0x7f09010e;
        @DrawableRes
        public static final int health_magicmirror_icon_fat_active = 0x7f09010f;
        @DrawableRes
        public static final int health_magicmirror_icon_fat_default = 0x7f090110;
        @DrawableRes
        public static final int health_magicmirror_icon_skeleton_active = 0x7f090111;
        @DrawableRes
        public static final int health_magicmirror_icon_skeleton_default = 0x7f090112;
        @DrawableRes
        public static final int health_magicmirror_icon_weight_active = 0x7f090113;
        @DrawableRes
        public static final int health_magicmirror_icon_weight_default = 0x7f090114;
        @DrawableRes
        public static final int home_btn_edit = 0x7f090115;
        @DrawableRes
        public static final int home_btn_scan = 0x7f090116;
        /**
         * The four card backgrounds are consecutive, 0x7f090117 to 0x7f09011a, so home_card_bg_0
         * plus an index of 0 to 3 currently gives the matching one. An index of 4 already lands on
         * home_card_bg_edit_0 at 0x7f09011b, so any such arithmetic needs the index bounded to 0
         * through 3.
         */
        @DrawableRes
        public static final int home_card_bg_0 = 0x7f090117;
        @DrawableRes
        public static final int home_card_bg_1 = 0x7f090118;
        @DrawableRes
        public static final int home_card_bg_2 = 0x7f090119;
        @DrawableRes
        public static final int home_card_bg_3 = 0x7f09011a;
        @DrawableRes
        public static final int home_card_bg_edit_0 = 0x7f09011b;
        @DrawableRes
        public static final int home_card_bg_edit_1 = 0x7f09011c;
        @DrawableRes
        public static final int home_card_bg_edit_2 = 0x7f09011d;
        @DrawableRes
        public static final int home_card_bg_edit_3 = 0x7f09011e;
        @DrawableRes
        public static final int home_card_group_bg = 0x7f09011f;
        @DrawableRes
        public static final int ic_ab_arrow_back = 0x7f090120;
        @DrawableRes
        public static final int ic_ab_arrow_down = 0x7f090121;
        @DrawableRes
        public static final int ic_ab_arrow_light_black = 0x7f090122;
        @DrawableRes
        public static final int ic_ab_arrow_right = 0x7f090123;
        @DrawableRes
        public static final int ic_ab_arrow_up = 0x7f090124;
        @DrawableRes
        public static final int ic_ab_back = 0x7f090125;
        @DrawableRes
        public static final int ic_ab_black_arrow_back = 0x7f090126;
        @DrawableRes
        public static final int ic_ab_delete_baner = 0x7f090127;
        @DrawableRes
        public static final int ic_ab_more = 0x7f090128;
        @DrawableRes
        public static final int ic_ab_selected = 0x7f090129;
        @DrawableRes
        public static final int ic_ac_double = 0x7f09012a;
        /**
         * Each action sheet position has a normal and a pressed form, and the pressed one follows
         * its normal one by exactly one: bottom is 0x7f09012b and 0x7f09012c. The positions sort
         * as bottom, middle, single, top, which is text order, not the order they take on screen.
         */
        @DrawableRes
        public static final int ic_actionsheet_bottom_normal = 0x7f09012b;
        @DrawableRes
        public static final int ic_actionsheet_bottom_pressed = 0x7f09012c;
        @DrawableRes
        public static final int ic_actionsheet_middle_normal = 0x7f09012d;
        @DrawableRes
        public static final int ic_actionsheet_middle_pressed = 0x7f09012e;
        @DrawableRes
        public static final int ic_actionsheet_single_normal = 0x7f09012f;
        @DrawableRes
        public static final int ic_actionsheet_single_pressed = 0x7f090130;
        @DrawableRes
        public static final int ic_actionsheet_top_normal = 0x7f090131;
        @DrawableRes
        public static final int ic_actionsheet_top_pressed = 0x7f090132;
        @DrawableRes
        public static final int ic_add = 0x7f090133;
        @DrawableRes
        public static final int ic_add_bed = 0x7f090134;
        @DrawableRes
        public static final int ic_add_device_cross_grey = 0x7f090135;
        @DrawableRes
        public static final int ic_add_device_empty = 0x7f090136;
        @DrawableRes
        public static final int ic_add_device_succeed = 0x7f090137;
        @DrawableRes
        public static final int ic_ai_door_lock_icon_off = 0x7f090138;
        @DrawableRes
        public static final int ic_ai_door_lock_icon_offline = 0x7f090139;
        @DrawableRes
        public static final int ic_ai_door_lock_icon_on = 0x7f09013a;
        @DrawableRes
        public static final int ic_ai_pad_rectangle_icon_off = 0x7f09013b;
        @DrawableRes
        public static final int ic_ai_pad_rectangle_icon_offline = 0x7f09013c;
        @DrawableRes
        public static final int ic_ai_pad_rectangle_icon_on = 0x7f09013d;
        @DrawableRes
        public static final int ic_ai_pad_square_icon_off = 0x7f09013e;
        @DrawableRes
        public static final int ic_ai_pad_square_icon_offline = 0x7f09013f;
        @DrawableRes
        public static final int ic_ai_pad_square_icon_on = 0x7f090140;
        @DrawableRes
        public static final int ic_air_add = 0x7f090141;
        @DrawableRes
        public static final int ic_air_circle = 0x7f090142;
        @DrawableRes
        public static final int ic_air_clean_offline = 0x7f090143;
        /**
         * Device icons in this stretch come in sets keyed by state (off, offline and on), most
         * also with a _big form. This set has six entries, 0x7f090144 to 0x7f090149. A caller that
         * picks a constant by state and size needs every member of a set to stay present.
         */
        @DrawableRes
        public static final int ic_air_cleaner_icon_off = 0x7f090144;
        @DrawableRes
        public static final int ic_air_cleaner_icon_off_big = 0x7f090145;
        @DrawableRes
        public static final int ic_air_cleaner_icon_offline = 0x7f090146;
        @DrawableRes
        public static final int ic_air_cleaner_icon_offline_big = 0x7f090147;
        @DrawableRes
        public static final int ic_air_cleaner_icon_on = 0x7f090148;
        @DrawableRes
        public static final int ic_air_cleaner_icon_on_big = 0x7f090149;
        /**
         * Digits sort ahead of the underscore, so ic_air_condition2 and ic_air_condition3 come
         * before ic_air_condition_icon. Their sets start at 0x7f09014a and 0x7f090150, and the
         * base set only at 0x7f090156.
         */
        @DrawableRes
        public static final int ic_air_condition2_icon_off = 0x7f09014a;
        @DrawableRes
        public static final int ic_air_condition2_icon_off_big = 0x7f09014b;
        @DrawableRes
        public static final int ic_air_condition2_icon_offline = 0x7f09014c;
        @DrawableRes
        public static final int ic_air_condition2_icon_offline_big = 0x7f09014d;
        @DrawableRes
        public static final int ic_air_condition2_icon_on = 0x7f09014e;
        @DrawableRes
        public static final int ic_air_condition2_icon_on_big = 0x7f09014f;
        @DrawableRes
        public static final int ic_air_condition3_icon_off = 0x7f090150;
        @DrawableRes
        public static final int ic_air_condition3_icon_off_big = 0x7f090151;
        @DrawableRes
        public static final int ic_air_condition3_icon_offline = 0x7f090152;
        @DrawableRes
        public static final int ic_air_condition3_icon_offline_big = 0x7f090153;
        @DrawableRes
        public static final int ic_air_condition3_icon_on = 0x7f090154;
        @DrawableRes
        public static final int ic_air_condition3_icon_on_big = 0x7f090155;
        @DrawableRes
        public static final int ic_air_condition_icon_off = 0x7f090156;
        @DrawableRes
        public static final int ic_air_condition_icon_off_big = 0x7f090157;
        @DrawableRes
        public static final int ic_air_condition_icon_offline = 0x7f090158;
        @DrawableRes
        public static final int ic_air_condition_icon_offline_big = 0x7f090159;
        @DrawableRes
        public static final int ic_air_condition_icon_on = 0x7f09015a;
        @DrawableRes
        public static final int ic_air_condition_icon_on_big = 0x7f09015b;
        @DrawableRes
        public static final int ic_air_conditioner_online_off = 0x7f09015c;
        @DrawableRes
        public static final int ic_air_conditioner_online_on = 0x7f09015d;
        @DrawableRes
        public static final int ic_air_minus = 0x7f09015e;
        @DrawableRes
        public static final int ic_air_quality_detector_icon_off = 0x7f09015f;
        @DrawableRes
        public static final int ic_air_quality_detector_icon_off_big = 0x7f090160;
        @DrawableRes
        public static final int ic_air_quality_detector_icon_offline = 0x7f090161;
        @DrawableRes
        public static final int ic_air_quality_detector_icon_offline_big = 0x7f090162;
        @DrawableRes
        public static final int ic_air_quality_detector_icon_on = 0x7f090163;
        @DrawableRes
        public static final int ic_air_quality_detector_icon_on_big = 0x7f090164;
        @DrawableRes
        public static final int ic_aircondition_mode_auto = 0x7f090165;
        @DrawableRes
        public static final int ic_aircondition_wind_normal_cold = 0x7f090166;
        @DrawableRes
        public static final int ic_all_device_manage_off = 0x7f090167;
        @DrawableRes
        public static final int ic_all_device_manage_on = 0x7f090168;
        @DrawableRes
        public static final int ic_all_device_music = 0x7f090169;
        @DrawableRes
        public static final int ic_anjianmianban = 0x7f09016a;
        @DrawableRes
        public static final int ic_arrow = 0x7f09016b;
        @DrawableRes
        public static final int ic_arrow_front = 0x7f09016c;
        @DrawableRes
        public static final int ic_arrow_front_pressed = 0x7f09016d;
        @DrawableRes
        public static final int ic_arrow_next = 0x7f09016e;
        @DrawableRes
        public static final int ic_arrow_next_pressed = 0x7f09016f;
        @DrawableRes
        public static final int ic_arrow_quit = 0x7f090170;
        @DrawableRes
        public static final int ic_atomized_glass_icon_off = 0x7f090171;
        @DrawableRes
        public static final int ic_atomized_glass_icon_offline = 0x7f090172;
        @DrawableRes
        public static final int ic_atomized_glass_icon_on = 0x7f090173;
        /**
         * The double underscore sorts ahead of every letter, so this is the first ic_audio_ entry,
         * at 0x7f090174. Renaming it moves it within the sorted order and shifts the values around
         * it.
         */
        @DrawableRes
        public static final int ic_audio__btn_back = 0x7f090174;
        @DrawableRes
        public static final int ic_audio_ablum_circle_bg = 0x7f090175;
        @DrawableRes
        public static final int ic_audio_ablum_circle_bg_small = 0x7f090176;
        @DrawableRes
        public static final int ic_audio_arrow = 0x7f090177;
        @DrawableRes
        public static final int ic_audio_arrow_down = 0x7f090178;
        @DrawableRes
        public static final int ic_audio_back = 0x7f090179;
        @DrawableRes
        public static final int ic_audio_bg_album = 0x7f09017a;
        @DrawableRes
        public static final int ic_audio_bg_shadow = 0x7f09017b;
        @DrawableRes
        public static final int ic_audio_btn_ac_aixin1 = 0x7f09017c;
        @DrawableRes
        public static final int ic_audio_btn_ac_play = 0x7f09017d;
        @DrawableRes
        public static final int ic_audio_btn_collect = 0x7f09017e;
        @DrawableRes
        public static final int ic_audio_btn_geshou = 0x7f09017f;
        @DrawableRes
        public static final int ic_audio_btn_next = 0x7f090180;
        @DrawableRes
        public static final int ic_audio_btn_next_normal = 0x7f090181;
        @DrawableRes
        public static final int ic_audio_btn_play = 0x7f090182;
        @DrawableRes
        public static final int ic_audio_btn_play_disable = 0x7f090183;
        @DrawableRes
        public static final int ic_audio_btn_play_normal = 0x7f090184;
        @DrawableRes
        public static final int ic_audio_btn_prev_s_normal = 0x7f090185;
        @DrawableRes
        public static final int ic_audio_btn_select = 0x7f090186;
        @DrawableRes
        public static final int ic_audio_card_next = 0x7f090187;
        @DrawableRes
        public static final int ic_audio_card_next_offline = 0x7f090188;
        @DrawableRes
        public static final int ic_audio_card_pause = 0x7f090189;
        @DrawableRes
        public static final int ic_audio_card_play_off = 0x7f09018a;
        @DrawableRes
        public static final int ic_audio_card_play_offline = 0x7f09018b;
        @DrawableRes
        public static final int ic_audio_card_prev = 0x7f09018c;
        @DrawableRes
        public static final int ic_audio_card_prev_offline = 0x7f09018d;
        @DrawableRes
        public static final int ic_audio_card_voicehigh = 0x7f09018e;
        @DrawableRes
        public static final int ic_audio_card_voicehigh_offline = 0x7f09018f;
        @DrawableRes
        public static final int ic_audio_card_voicelow = 0x7f090190;
        @DrawableRes
        public static final int ic_audio_card_voicelow_offline = 0x7f090191;
        @DrawableRes
        public static final int ic_audio_circle_album = 0x7f090192;
        @DrawableRes
        public static final int ic_audio_circle_gradient = 0x7f090193;
        @DrawableRes
        public static final int ic_audio_collection_circle = 0x7f090194;
        @DrawableRes
        public static final int ic_audio_delete_normal = 0x7f090195;
        @DrawableRes
        public static final int ic_audio_disc_black = 0x7f090196;
        @DrawableRes
        public static final int ic_audio_drag_bar_pause = 0x7f090197;
        @DrawableRes
        public static final int ic_audio_drag_bar_play = 0x7f090198;
        @DrawableRes
        public static final int ic_audio_entry = 0x7f090199;
        @DrawableRes
        public static final int ic_audio_favorite_music = 0x7f09019a;
        @DrawableRes
        public static final int ic_audio_favorite_normal = 0x7f09019b;
        @DrawableRes
        public static final int ic_audio_favorite_pressed = 0x7f09019c;
        @DrawableRes
        public static final int ic_audio_favorite_sort = 0x7f09019d;
        @DrawableRes
        public static final int ic_audio_first_page = 0x7f09019e;
        @DrawableRes
        public static final int ic_audio_first_page_back = 0x7f09019f;
        @DrawableRes
        public static final int ic_audio_home_img_wifi_2 = 0x7f0901a0;
        @DrawableRes
        public static final int ic_audio_list_more = 0x7f0901a1;
        @DrawableRes
        public static final int ic_audio_migu_logo = 0x7f0901a2;
        @DrawableRes
        public static final int ic_audio_multiple = 0x7f0901a3;
        @DrawableRes
        public static final int ic_audio_multiple07 = 0x7f0901a4;
        @DrawableRes
        public static final int ic_audio_music_back = 0x7f0901a5;
        @DrawableRes
        public static final int ic_audio_music_order_normal = 0x7f0901a6;
        @DrawableRes
        public static final int ic_audio_music_order_normal_poplist = 0x7f0901a7;
        @DrawableRes
        public static final int ic_audio_music_shuffle_normal = 0x7f0901a8;
        @DrawableRes
        public static final int ic_audio_music_shuffle_normal_poplist = 0x7f0901a9;
        @DrawableRes
        public static final int ic_audio_music_singleloop_normal = 0x7f0901aa;
        @DrawableRes
        public static final int ic_audio_music_singleloop_normal_poplist = 0x7f0901ab;
        @DrawableRes
        public static final int ic_audio_next_s_normal = 0x7f0901ac;
        @DrawableRes
        public static final int ic_audio_nomusic = 0x7f0901ad;
        @DrawableRes
        public static final int ic_audio_not_have_music = 0x7f0901ae;
        @DrawableRes
        public static final int ic_audio_not_have_music_no = 0x7f0901af;
        @DrawableRes
        public static final int ic_audio_online_bg = 0x7f0901b0;
        @DrawableRes
        public static final int ic_audio_onradio_tab_indicator = 0x7f0901b1;
        @DrawableRes
        public static final int ic_audio_onradio_tab_indicator_dot = 0x7f0901b2;
        @DrawableRes
        public static final int ic_audio_page_indicator = 0x7f0901b3;
        @DrawableRes
        public static final int ic_audio_page_indicator_focused = 0x7f0901b4;
        @DrawableRes
        public static final int ic_audio_pic_default_cd_s = 0x7f0901b5;
        @DrawableRes
        public static final int ic_audio_pic_default_singer_s = 0x7f0901b6;
        @DrawableRes
        public static final int ic_audio_play_all = 0x7f0901b7;
        @DrawableRes
        public static final int ic_audio_play_s_disable = 0x7f0901b8;
        @DrawableRes
        public static final int ic_audio_play_s_normal = 0x7f0901b9;
        @DrawableRes
        public static final int ic_audio_playdetail_searchartist = 0x7f0901ba;
        @DrawableRes
        public static final int ic_audio_playdetail_seek_thumb = 0x7f0901bb;
        @DrawableRes
        public static final int ic_audio_playdetail_seek_thumb_kongxin = 0x7f0901bc;
        @DrawableRes
        public static final int ic_audio_player_playlist = 0x7f0901bd;
        @DrawableRes
        public static final int ic_audio_player_playlist_press = 0x7f0901be;
        @DrawableRes
        public static final int ic_audio_prev_s_normal = 0x7f0901bf;
        @DrawableRes
        public static final int ic_audio_projecting_screen = 0x7f0901c0;
        @DrawableRes
        public static final int ic_audio_right_arrow = 0x7f0901c1;
        @DrawableRes
        public static final int ic_audio_search_normal = 0x7f0901c2;
        @DrawableRes
        public static final int ic_audio_search_pressed = 0x7f0901c3;
        @DrawableRes
        public static final int ic_audio_set = 0x7f0901c4;
        @DrawableRes
        public static final int ic_audio_volume_loud = 0x7f0901c5;
        @DrawableRes
        public static final int ic_audio_volume_loud2 = 0x7f0901c6;
        @DrawableRes
        public static final int ic_audio_xmly_default_banner = 0x7f0901c7;
        @DrawableRes
        public static final int ic_auto_add_device = 0x7f0901c8;
        @DrawableRes
        public static final int ic_auto_add_time = 0x7f0901c9;
        @DrawableRes
        public static final int ic_auto_item_big_arrow = 0x7f0901ca;
        @DrawableRes
        public static final int ic_avatar_gengduo = 0x7f0901cb;
        @DrawableRes
        public static final int ic_bar = 0x7f0901cc;
        @DrawableRes
        public static final int ic_batch_cfg_net = 0x7f0901cd;
        @DrawableRes
        public static final int ic_batch_cfg_net_offline = 0x7f0901ce;
        /**
         * Names sort as text, not as numbers, so ic_battery_100 at 0x7f0901d0 sits between
         * ic_battery_0 at 0x7f0901cf and ic_battery_20 at 0x7f0901d1. An id for a battery level
         * therefore cannot be computed from the level. For example, ic_battery_0 plus 20 divided
         * by 20 gives 0x7f0901d0, the id of ic_battery_100, not ic_battery_20. Each level must be
         * mapped to its own constant.
         */
        @DrawableRes
        public static final int ic_battery_0 = 0x7f0901cf;
        @DrawableRes
        public static final int ic_battery_100 = 0x7f0901d0;
        @DrawableRes
        public static final int ic_battery_20 = 0x7f0901d1;
        @DrawableRes
        public static final int ic_battery_40 = 0x7f0901d2;
        @DrawableRes
        public static final int ic_battery_60 = 0x7f0901d3;
        @DrawableRes
        public static final int ic_battery_80 = 0x7f0901d4;
        @DrawableRes
        public static final int ic_bg_dropdownmenu = 0x7f0901d5;
        @DrawableRes
        public static final int ic_big_scene_anim = 0x7f0901d6;
        @DrawableRes
        public static final int ic_bind_scene_been = 0x7f0901d7;
        @DrawableRes
        public static final int ic_blood_history = 0x7f0901d8;
        @DrawableRes
        public static final int ic_blood_pressure_icon_off = 0x7f0901d9;
        @DrawableRes
        public static final int ic_blood_pressure_icon_offline = 0x7f0901da;
        @DrawableRes
        public static final int ic_blood_pressure_icon_on = 0x7f0901db;
        @DrawableRes
        public static final int ic_body_fat = 0x7f0901dc;
        @DrawableRes
        public static final int ic_body_fat_scales_icon_off = 0x7f0901dd;
        @DrawableRes
        public static final int ic_body_fat_scales_icon_offline = 0x7f0901de;
        @DrawableRes
        public static final int ic_body_fat_scales_icon_on = 0x7f0901df;
        @DrawableRes
        public static final int ic_body_fat_scales_offline = 0x7f0901e0;
        @DrawableRes
        public static final int ic_body_fat_scales_online = 0x7f0901e1;
        @DrawableRes
        public static final int ic_body_pressure_down = 0x7f0901e2;
        @DrawableRes
        public static final int ic_body_pressure_up = 0x7f0901e3;
        @DrawableRes
        public static final int ic_btn_ac_lamp = 0x7f0901e4;
        @DrawableRes
        public static final int ic_btn_ac_mianban_guide = 0x7f0901e5;
        @DrawableRes
        public static final int ic_btn_ac_quanguan = 0x7f0901e6;
        @DrawableRes
        public static final int ic_btn_ac_quankai = 0x7f0901e7;
        @DrawableRes
        public static final int ic_btn_ac_wancheng = 0x7f0901e8;
        @DrawableRes
        public static final int ic_btn_ac_wushebei = 0x7f0901e9;
        @DrawableRes
        public static final int ic_btn_ac_xiayishou = 0x7f0901ea;
        @DrawableRes
        public static final int ic_btn_ac_zanting = 0x7f0901eb;
        /**
         * The clean button images mostly pair a normal form with a _large form, and the _large one
         * follows its partner by one: ic_btn_clean_bg_off is 0x7f0901ec and its _large form
         * 0x7f0901ed. ic_btn_clean_widget2 at 0x7f0901f6 has no _large partner in this table, so
         * code that chooses a size must handle that entry on its own.
         */
        @DrawableRes
        public static final int ic_btn_clean_bg_off = 0x7f0901ec;
        @DrawableRes
        public static final int ic_btn_clean_bg_off_large = 0x7f0901ed;
        @DrawableRes
        public static final int ic_btn_clean_bg_on = 0x7f0901ee;
        @DrawableRes
        public static final int ic_btn_clean_bg_on_large = 0x7f0901ef;
        @DrawableRes
        public static final int ic_btn_clean_progress = 0x7f0901f0;
        @DrawableRes
        public static final int ic_btn_clean_progress_large = 0x7f0901f1;
        @DrawableRes
        public static final int ic_btn_clean_widget0 = 0x7f0901f2;
        @DrawableRes
        public static final int ic_btn_clean_widget0_large = 0x7f0901f3;
        @DrawableRes
        public static final int ic_btn_clean_widget1 = 0x7f0901f4;
        @DrawableRes
        public static final int ic_btn_clean_widget1_large = 0x7f0901f5;
        @DrawableRes
        public static final int ic_btn_clean_widget2 = 0x7f0901f6;
        /**
         * The _offline forms of ic_btn_max and ic_btn_mix follow their base names by one,
         * 0x7f0901f7 to 0x7f0901f8 and 0x7f0901f9 to 0x7f0901fa. Because max sorts ahead of mix,
         * the two pairs interleave no further than that.
         */
        @DrawableRes
        public static final int ic_btn_max = 0x7f0901f7;
        @DrawableRes
        public static final int ic_btn_max_offline = 0x7f0901f8;
        @DrawableRes
        public static final int ic_btn_mix = 0x7f0901f9;
        @DrawableRes
        public static final int ic_btn_mix_offline = 0x7f0901fa;
        @DrawableRes
        public static final int ic_btn_music_order_normal = 0x7f0901fb;
        @DrawableRes
        public static final int ic_btn_one_clean = 0x7f0901fc;
        @DrawableRes
        public static final int ic_btn_one_cleaning = 0x7f0901fd;
        @DrawableRes
        public static final int ic_btn_setting = 0x7f0901fe;
        @DrawableRes
        public static final int ic_button_back_white = 0x7f0901ff;
        @DrawableRes
        public static final int ic_camera = 0x7f090200;
        @DrawableRes
        public static final int ic_camera_close_shot = 0x7f090201;
        @DrawableRes
        public static final int ic_camera_communicate_talk = 0x7f090202;
        @DrawableRes
        public static final int ic_camera_conversionlens = 0x7f090203;
        @DrawableRes
        public static final int ic_camera_edit_normal = 0x7f090204;
        @DrawableRes
        public static final int ic_camera_edit_pressed = 0x7f090205;
        @DrawableRes
        public static final int ic_camera_folder_hook = 0x7f090206;
        @DrawableRes
        public static final int ic_camera_fullscreen = 0x7f090207;
        /**
         * The camera device set has three states, off, offline and on, at 0x7f090208 to
         * 0x7f09020a, with no _big form, unlike the air cleaner and air condition sets above. A
         * caller choosing a large icon by state gets no constant for this device here.
         */
        @DrawableRes
        public static final int ic_camera_icon_off = 0x7f090208;
        @DrawableRes
        public static final int ic_camera_icon_offline = 0x7f090209;
        @DrawableRes
        public static final int ic_camera_icon_on = 0x7f09020a;
        @DrawableRes
        public static final int ic_camera_mute = 0x7f09020b;
        @DrawableRes
        public static final int ic_camera_not_mute = 0x7f09020c;
        @DrawableRes
        public static final int ic_camera_pause = 0x7f09020d;
        @DrawableRes
        public static final int ic_camera_pic_error = 0x7f09020e;
        @DrawableRes
        public static final int ic_camera_play = 0x7f09020f;
        @DrawableRes
        public static final int ic_camera_play_small = 0x7f090210;
        @DrawableRes
        public static final int ic_camera_screenshot = 0x7f090211;
        @DrawableRes
        public static final int ic_camera_setting = 0x7f090212;
        @DrawableRes
        public static final int ic_camera_talk = 0x7f090213;
        @DrawableRes
        public static final int ic_camera_talk_pressed = 0x7f090214;
        @DrawableRes
        public static final int ic_camera_triangle_more = 0x7f090215;
    }
}
