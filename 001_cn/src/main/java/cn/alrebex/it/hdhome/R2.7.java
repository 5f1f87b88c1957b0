package cn.alrebex.it.hdhome;

import android.support.annotation.DrawableRes;

/**
 * Holds drawable resource identifiers as compile-time constants. Every field is a static final int
 * with a literal value, so javac copies the number into each class that reads it. A changed value
 * therefore reaches callers only after they are recompiled as well.
 */
public final class R2 {

  /**
   * This lower-case nested class is named after the resource kind, so references read as
   * R2.drawable.logo. Because the fields are constant expressions, they can be used as annotation
   * arguments and switch case labels, where a static field read at run time would not compile.
   */
  public static final class drawable {
    @DrawableRes
    public static final int loading_00008=0x7f0906b2;
    @DrawableRes
    public static final int loading_00009=0x7f0906b3;
    @DrawableRes
    public static final int loading_00010=0x7f0906b4;
    @DrawableRes
    public static final int loading_00011=0x7f0906b5;
    @DrawableRes
    public static final int loading_00012=0x7f0906b6;
    @DrawableRes
    public static final int loading_00013=0x7f0906b7;
    @DrawableRes
    public static final int loading_00014=0x7f0906b8;
    @DrawableRes
    public static final int loading_00015=0x7f0906b9;
    @DrawableRes
    public static final int loading_00016=0x7f0906ba;
    @DrawableRes
    public static final int loading_00017=0x7f0906bb;
    @DrawableRes
    public static final int loading_00018=0x7f0906bc;
    @DrawableRes
    public static final int loading_00019=0x7f0906bd;
    /**
     * Identifiers go up by exactly one per entry, in declaration order. For example, loading_00019
     * is 0x7f0906bd and loading_01, the next entry, is 0x7f0906be. Names are in sorted string
     * order, not numeric order. "loading_00008" sorts before "loading_01" because the second digit
     * after the underscore, '0', is lower than '1'. That is why all the five-digit frames come
     * before the two-digit ones.
     */
    @DrawableRes
    public static final int loading_01=0x7f0906be;
    @DrawableRes
    public static final int loading_02=0x7f0906bf;
    @DrawableRes
    public static final int loading_03=0x7f0906c0;
    @DrawableRes
    public static final int loading_04=0x7f0906c1;
    @DrawableRes
    public static final int loading_05=0x7f0906c2;
    @DrawableRes
    public static final int loading_06=0x7f0906c3;
    @DrawableRes
    public static final int loading_07=0x7f0906c4;
    @DrawableRes
    public static final int loading_08=0x7f0906c5;
    @DrawableRes
    public static final int loading_09=0x7f0906c6;
    @DrawableRes
    public static final int loading_10=0x7f0906c7;
    @DrawableRes
    public static final int loading_11=0x7f0906c8;
    @DrawableRes
    public static final int loading_12=0x7f0906c9;
    /**
     * Every value in this class is unique. If two fields shared a number, any lookup by that int
     * would return the same drawable for both names. A new entry has to keep the one-step sequence
     * and must not reuse a value that is already taken.
     */
    @DrawableRes
    public static final int login_account_verify_code_no=0x7f0906ca;
    @DrawableRes
    public static final int login_checkbox_d=0x7f0906cb;
    @DrawableRes
    public static final int login_checkbox_s=0x7f0906cc;
    @DrawableRes
    public static final int login_fail_max=0x7f0906cd;
    @DrawableRes
    public static final int login_logo=0x7f0906ce;
    @DrawableRes
    public static final int login_seekbar_active=0x7f0906cf;
    @DrawableRes
    public static final int login_seekbar_activeals=0x7f0906d0;
    @DrawableRes
    public static final int login_seekbar_default=0x7f0906d1;
    @DrawableRes
    public static final int login_seekbar_fail=0x7f0906d2;
    /**
     * Callers compile against field names exactly as spelled here, including
     * login_seekbar_sudccess and login_thumb_sudcdesss. Renaming a field breaks every reference to
     * it at compile time. The int value itself is what gets inlined into callers.
     */
    @DrawableRes
    public static final int login_seekbar_sudccess=0x7f0906d3;
    @DrawableRes
    public static final int login_thumb_active=0x7f0906d4;
    @DrawableRes
    public static final int login_thumb_activesal=0x7f0906d5;
    @DrawableRes
    public static final int login_thumb_default=0x7f0906d6;
    @DrawableRes
    public static final int login_thumb_defaults=0x7f0906d7;
    @DrawableRes
    public static final int login_thumb_fail=0x7f0906d8;
    @DrawableRes
    public static final int login_thumb_fails=0x7f0906d9;
    @DrawableRes
    public static final int login_thumb_success=0x7f0906da;
    @DrawableRes
    public static final int login_thumb_sudcdesss=0x7f0906db;
    @DrawableRes
    public static final int login_verify_bg=0x7f0906dc;
    @DrawableRes
    public static final int login_verify_check_fail=0x7f0906dd;
    @DrawableRes
    public static final int login_verify_loading=0x7f0906de;
    @DrawableRes
    public static final int login_verify_photo=0x7f0906df;
    @DrawableRes
    public static final int login_verify_refresh=0x7f0906e0;
    /**
     * The sort is character by character, so logo comes after every login_ entry and before the
     * logout_ entries.
     */
    @DrawableRes
    public static final int logo=0x7f0906e1;
    @DrawableRes
    public static final int logout_account_status_no_img=0x7f0906e2;
    @DrawableRes
    public static final int logout_account_status_yes_img=0x7f0906e3;
    @DrawableRes
    public static final int mtrl_snackbar_background=0x7f0906e4;
    @DrawableRes
    public static final int mtrl_tabs_default_indicator=0x7f0906e5;
    @DrawableRes
    public static final int music_logo_himalayas=0x7f0906e6;
    @DrawableRes
    public static final int navigation_empty_icon=0x7f0906e7;
    @DrawableRes
    public static final int notification_action_background=0x7f0906e8;
    @DrawableRes
    public static final int notification_bg=0x7f0906e9;
    @DrawableRes
    public static final int notification_bg_low=0x7f0906ea;
    @DrawableRes
    public static final int notification_bg_low_normal=0x7f0906eb;
    @DrawableRes
    public static final int notification_bg_low_pressed=0x7f0906ec;
    @DrawableRes
    public static final int notification_bg_normal=0x7f0906ed;
    @DrawableRes
    public static final int notification_bg_normal_pressed=0x7f0906ee;
    @DrawableRes
    public static final int notification_icon_background=0x7f0906ef;
    @DrawableRes
    public static final int notification_template_icon_bg=0x7f0906f0;
    @DrawableRes
    public static final int notification_template_icon_low_bg=0x7f0906f1;
    @DrawableRes
    public static final int notification_tile_bg=0x7f0906f2;
    @DrawableRes
    public static final int notify_panel_notification_icon_bg=0x7f0906f3;
    @DrawableRes
    public static final int panel_group_no=0x7f0906f4;
    @DrawableRes
    public static final int panel_wake_up_close=0x7f0906f5;
    @DrawableRes
    public static final int panel_wake_up_open=0x7f0906f6;
    @DrawableRes
    public static final int panel_wake_up_seek_bar_bg=0x7f0906f7;
    @DrawableRes
    public static final int panel_wake_up_seek_bar_thumb=0x7f0906f8;
    @DrawableRes
    public static final int progress_bar_gradient3=0x7f0906f9;
    @DrawableRes
    public static final int progressbar=0x7f0906fa;
    @DrawableRes
    public static final int progressloading=0x7f0906fb;
    @DrawableRes
    public static final int refresh=0x7f0906fc;
    @DrawableRes
    public static final int right=0x7f0906fd;
    @DrawableRes
    public static final int ripple_button=0x7f0906fe;
    @DrawableRes
    public static final int ripple_button2=0x7f0906ff;
    @DrawableRes
    public static final int ripple_button3=0x7f090700;
    @DrawableRes
    public static final int ripple_button4=0x7f090701;
    @DrawableRes
    public static final int ripple_category_item_footer_bg=0x7f090702;
    @DrawableRes
    public static final int ripple_category_item_header_bg=0x7f090703;
    @DrawableRes
    public static final int ripple_category_item_normal_bg=0x7f090704;
    @DrawableRes
    public static final int ripple_circle_button=0x7f090705;
    @DrawableRes
    public static final int ripple_circle_iv=0x7f090706;
    @DrawableRes
    public static final int ripple_common_item=0x7f090707;
    @DrawableRes
    public static final int ripple_empty_dev_bg=0x7f090708;
    @DrawableRes
    public static final int ripple_home_card_common=0x7f090709;
    @DrawableRes
    public static final int ripple_home_card_large=0x7f09070a;
    @DrawableRes
    public static final int ripple_home_card_middle=0x7f09070b;
    @DrawableRes
    public static final int ripple_home_card_small=0x7f09070c;
    @DrawableRes
    public static final int ripple_home_item_add_card_bg=0x7f09070d;
    @DrawableRes
    public static final int ripple_home_main_card_bg_off=0x7f09070e;
    @DrawableRes
    public static final int ripple_home_safety_card=0x7f09070f;
    @DrawableRes
    public static final int ripple_home_scene_card=0x7f090710;
    @DrawableRes
    public static final int ripple_list_item=0x7f090711;
    @DrawableRes
    public static final int ripple_my_scene_item=0x7f090712;
    @DrawableRes
    public static final int ripple_scene_add_task=0x7f090713;
    @DrawableRes
    public static final int ripple_scene_item_add_bg=0x7f090714;
    @DrawableRes
    public static final int ripple_scene_type_auto=0x7f090715;
    @DrawableRes
    public static final int ripple_scene_type_manual=0x7f090716;
    @DrawableRes
    public static final int ripple_settings_list_item=0x7f090717;
    @DrawableRes
    public static final int room_icn_keting=0x7f090718;
    @DrawableRes
    public static final int room_icn_woshi=0x7f090719;
    @DrawableRes
    public static final int select_curtain_bar=0x7f09071a;
    @DrawableRes
    public static final int select_temp_psd_time_bg=0x7f09071b;
    @DrawableRes
    public static final int selecter_arrow_front_bg=0x7f09071c;
    @DrawableRes
    public static final int selecter_arrow_next_bg=0x7f09071d;
    @DrawableRes
    public static final int selecter_home_main_card_bg=0x7f09071e;
    @DrawableRes
    public static final int selecter_textview_guide=0x7f09071f;
    /**
     * These five action sheet selectors differ only in their suffix and get consecutive values,
     * 0x7f090720 to 0x7f090724. Inserting a name inside this run would shift every value after it
     * by one.
     */
    @DrawableRes
    public static final int selector_actionsheet_slt_as_ios7_cancel_bt=0x7f090720;
    @DrawableRes
    public static final int selector_actionsheet_slt_as_ios7_other_bt_bottom=0x7f090721;
    @DrawableRes
    public static final int selector_actionsheet_slt_as_ios7_other_bt_middle=0x7f090722;
    @DrawableRes
    public static final int selector_actionsheet_slt_as_ios7_other_bt_single=0x7f090723;
    @DrawableRes
    public static final int selector_actionsheet_slt_as_ios7_other_bt_top=0x7f090724;
    @DrawableRes
    public static final int selector_air_switch=0x7f090725;
    @DrawableRes
    public static final int selector_aircondition_status=0x7f090726;
    @DrawableRes
    public static final int selector_all_device_manager_switch=0x7f090727;
    @DrawableRes
    public static final int selector_audio_icon_favorite=0x7f090728;
    @DrawableRes
    public static final int selector_audio_list_item=0x7f090729;
    @DrawableRes
    public static final int selector_audio_month_item=0x7f09072a;
    @DrawableRes
    public static final int selector_audio_playlist_item=0x7f09072b;
    @DrawableRes
    public static final int selector_bed_down_bg=0x7f09072c;
    @DrawableRes
    public static final int selector_bed_part=0x7f09072d;
    @DrawableRes
    public static final int selector_bed_time_bg=0x7f09072e;
    @DrawableRes
    public static final int selector_bed_type_bg=0x7f09072f;
    @DrawableRes
    public static final int selector_bed_up_bg=0x7f090730;
    @DrawableRes
    public static final int selector_big_edit_password_eye=0x7f090731;
    @DrawableRes
    public static final int selector_btn_add=0x7f090732;
    @DrawableRes
    public static final int selector_btn_online=0x7f090733;
    @DrawableRes
    public static final int selector_btn_select=0x7f090734;
    @DrawableRes
    public static final int selector_btn_sidebar=0x7f090735;
    @DrawableRes
    public static final int selector_camera_bg=0x7f090736;
    @DrawableRes
    public static final int selector_camera_ic_edit=0x7f090737;
    @DrawableRes
    public static final int selector_camera_selector=0x7f090738;
    @DrawableRes
    public static final int selector_check_box=0x7f090739;
    @DrawableRes
    public static final int selector_checkbox_main_color=0x7f09073a;
    @DrawableRes
    public static final int selector_checkbox_waterheater=0x7f09073b;
    @DrawableRes
    public static final int selector_cleaner_robot_menu=0x7f09073c;
    @DrawableRes
    public static final int selector_cm_ensure_tv_color=0x7f09073d;
    @DrawableRes
    public static final int selector_dehua_control_ok_bg=0x7f09073e;
    @DrawableRes
    public static final int selector_dehua_rbn_bottom_line=0x7f09073f;
    @DrawableRes
    public static final int selector_edit_password_eye=0x7f090740;
    @DrawableRes
    public static final int selector_hd_home_add_device_checkbox=0x7f090741;
    @DrawableRes
    public static final int selector_hd_home_add_device_header_left=0x7f090742;
    @DrawableRes
    public static final int selector_hd_home_device_arrow_right=0x7f090743;
    @DrawableRes
    public static final int selector_hd_home_device_color=0x7f090744;
    @DrawableRes
    public static final int selector_hd_home_yellow=0x7f090745;
    @DrawableRes
    public static final int selector_header_goback=0x7f090746;
    @DrawableRes
    public static final int selector_health_blood_heat_rate=0x7f090747;
    @DrawableRes
    public static final int selector_health_btn_ac_xinlv=0x7f090748;
    @DrawableRes
    public static final int selector_health_btn_ac_xuya=0x7f090749;
    @DrawableRes
    public static final int selector_health_check_box=0x7f09074a;
    @DrawableRes
    public static final int selector_health_magicmirror_icon_fat=0x7f09074b;
    @DrawableRes
    public static final int selector_health_magicmirror_icon_skeleton=0x7f09074c;
    @DrawableRes
    public static final int selector_health_magicmirror_icon_weight=0x7f09074d;
    @DrawableRes
    public static final int selector_icn_device=0x7f09074e;
    @DrawableRes
    public static final int selector_icn_home=0x7f09074f;
    @DrawableRes
    public static final int selector_icn_mine=0x7f090750;
    @DrawableRes
    public static final int selector_indicator=0x7f090751;
    @DrawableRes
    public static final int selector_item_ripple=0x7f090752;
    @DrawableRes
    public static final int selector_kaiguan=0x7f090753;
    @DrawableRes
    public static final int selector_light_icon=0x7f090754;
    @DrawableRes
    public static final int selector_light_icon_online=0x7f090755;
    @DrawableRes
    public static final int selector_light_status=0x7f090756;
    @DrawableRes
    public static final int selector_list_common=0x7f090757;
    @DrawableRes
    public static final int selector_list_item=0x7f090758;
    @DrawableRes
    public static final int selector_login_edit_text_bg_selector=0x7f090759;
    @DrawableRes
    public static final int selector_login_privacy_selected=0x7f09075a;
    @DrawableRes
    public static final int selector_login_privacy_unselected=0x7f09075b;
    @DrawableRes
    public static final int selector_logout_agree=0x7f09075c;
    @DrawableRes
    public static final int selector_logout_reason=0x7f09075d;
    @DrawableRes
    public static final int selector_main_btn=0x7f09075e;
    @DrawableRes
    public static final int selector_main_btn_line=0x7f09075f;
    @DrawableRes
    public static final int selector_main_tab_tv_color=0x7f090760;
    @DrawableRes
    public static final int selector_mine_button=0x7f090761;
    @DrawableRes
    public static final int selector_month_item=0x7f090762;
    @DrawableRes
    public static final int selector_new_ablum_text=0x7f090763;
    @DrawableRes
    public static final int selector_pickerview_btn=0x7f090764;
    @DrawableRes
    public static final int selector_play_and_pause=0x7f090765;
    @DrawableRes
    public static final int selector_pressure_status=0x7f090766;
    @DrawableRes
    public static final int selector_rbn_bottom_line=0x7f090767;
    @DrawableRes
    public static final int selector_remote_back=0x7f090768;
    @DrawableRes
    public static final int selector_remote_chanel_down=0x7f090769;
    @DrawableRes
    public static final int selector_remote_chanel_up=0x7f09076a;
    @DrawableRes
    public static final int selector_remote_front=0x7f09076b;
    @DrawableRes
    public static final int selector_remote_home=0x7f09076c;
    @DrawableRes
    public static final int selector_remote_leftandright=0x7f09076d;
    @DrawableRes
    public static final int selector_remote_menu=0x7f09076e;
    @DrawableRes
    public static final int selector_remote_next=0x7f09076f;
    @DrawableRes
    public static final int selector_remote_no_voice=0x7f090770;
    @DrawableRes
    public static final int selector_remote_pause=0x7f090771;
    @DrawableRes
    public static final int selector_remote_play=0x7f090772;
    @DrawableRes
    public static final int selector_remote_power=0x7f090773;
    @DrawableRes
    public static final int selector_remote_power_iptv=0x7f090774;
    @DrawableRes
    public static final int selector_remote_querenjian=0x7f090775;
    @DrawableRes
    public static final int selector_remote_setting=0x7f090776;
    @DrawableRes
    public static final int selector_remote_shuzijian=0x7f090777;
    @DrawableRes
    public static final int selector_remote_upanddown=0x7f090778;
    @DrawableRes
    public static final int selector_remote_volume_down=0x7f090779;
    @DrawableRes
    public static final int selector_remote_volume_up=0x7f09077a;
    @DrawableRes
    public static final int selector_remote_wind_mode_chushi=0x7f09077b;
    @DrawableRes
    public static final int selector_remote_wind_mode_songfeng=0x7f09077c;
    @DrawableRes
    public static final int selector_remote_wind_mode_zhileng=0x7f09077d;
    @DrawableRes
    public static final int selector_remote_wind_mode_zhineng=0x7f09077e;
    @DrawableRes
    public static final int selector_remote_wind_mode_zhinuan=0x7f09077f;
    @DrawableRes
    public static final int selector_remote_wind_speed_auto=0x7f090780;
    @DrawableRes
    public static final int selector_remote_wind_speed_four=0x7f090781;
    @DrawableRes
    public static final int selector_remote_wind_speed_one=0x7f090782;
    @DrawableRes
    public static final int selector_remote_wind_speed_three=0x7f090783;
    @DrawableRes
    public static final int selector_remote_wind_speed_two=0x7f090784;
    @DrawableRes
    public static final int selector_remote_xinhaoyuan=0x7f090785;
    @DrawableRes
    public static final int selector_round_iv_audio_high=0x7f090786;
    @DrawableRes
    public static final int selector_round_iv_audio_lower=0x7f090787;
    @DrawableRes
    public static final int selector_round_iv_audio_next=0x7f090788;
    @DrawableRes
    public static final int selector_round_iv_audio_play=0x7f090789;
    @DrawableRes
    public static final int selector_round_iv_audio_prev=0x7f09078a;
    @DrawableRes
    public static final int selector_round_iv_curtain2_close=0x7f09078b;
    @DrawableRes
    public static final int selector_round_iv_curtain2_open=0x7f09078c;
    @DrawableRes
    public static final int selector_round_iv_curtain_close=0x7f09078d;
    @DrawableRes
    public static final int selector_round_iv_curtain_open=0x7f09078e;
    @DrawableRes
    public static final int selector_round_iv_down=0x7f09078f;
    @DrawableRes
    public static final int selector_round_iv_left=0x7f090790;
    @DrawableRes
    public static final int selector_round_iv_light_add=0x7f090791;
    @DrawableRes
    public static final int selector_round_iv_light_minus=0x7f090792;
    @DrawableRes
    public static final int selector_round_iv_mode_add=0x7f090793;
    @DrawableRes
    public static final int selector_round_iv_mode_minus=0x7f090794;
    @DrawableRes
    public static final int selector_round_iv_pause=0x7f090795;
    @DrawableRes
    public static final int selector_round_iv_right=0x7f090796;
    @DrawableRes
    public static final int selector_round_iv_up=0x7f090797;
    @DrawableRes
    public static final int selector_round_iv_window_pusher_close=0x7f090798;
    @DrawableRes
    public static final int selector_round_iv_window_pusher_open=0x7f090799;
    @DrawableRes
    public static final int selector_router_edit_bg=0x7f09079a;
    @DrawableRes
    public static final int selector_scene_task_bg=0x7f09079b;
    @DrawableRes
    public static final int selector_scene_week_circle=0x7f09079c;
    @DrawableRes
    public static final int selector_seekbar_bg=0x7f09079d;
    @DrawableRes
    public static final int selector_seekbar_thumb=0x7f09079e;
    @DrawableRes
    public static final int selector_setting_switch_thumb_bt=0x7f09079f;
    @DrawableRes
    public static final int selector_setting_switch_thumb_off=0x7f0907a0;
    @DrawableRes
    public static final int selector_setting_switch_thumb_on=0x7f0907a1;
    @DrawableRes
    public static final int selector_settings_list_item=0x7f0907a2;
    @DrawableRes
    public static final int selector_smoke_sersor_icon_online=0x7f0907a3;
    @DrawableRes
    public static final int selector_socket_icon_online=0x7f0907a4;
    @DrawableRes
    public static final int selector_somatosensation_icon_online=0x7f0907a5;
    @DrawableRes
    public static final int selector_sv_main_btn=0x7f0907a6;
    @DrawableRes
    public static final int selector_switch_bt=0x7f0907a7;
    @DrawableRes
    public static final int selector_switch_close_all=0x7f0907a8;
    @DrawableRes
    public static final int selector_switch_cold=0x7f0907a9;
    @DrawableRes
    public static final int selector_switch_four_bottom_left=0x7f0907aa;
    @DrawableRes
    public static final int selector_switch_four_bottom_right=0x7f0907ab;
    @DrawableRes
    public static final int selector_switch_four_top_left=0x7f0907ac;
    @DrawableRes
    public static final int selector_switch_four_top_right=0x7f0907ad;
    @DrawableRes
    public static final int selector_switch_iv=0x7f0907ae;
    @DrawableRes
    public static final int selector_switch_large=0x7f0907af;
    @DrawableRes
    public static final int selector_switch_large_darkblue=0x7f0907b0;
    @DrawableRes
    public static final int selector_switch_large_orange=0x7f0907b1;
    @DrawableRes
    public static final int selector_switch_large_red=0x7f0907b2;
    @DrawableRes
    public static final int selector_switch_one_bg=0x7f0907b3;
    @DrawableRes
    public static final int selector_switch_open_all=0x7f0907b4;
    @DrawableRes
    public static final int selector_switch_small=0x7f0907b5;
    @DrawableRes
    public static final int selector_switch_status=0x7f0907b6;
    @DrawableRes
    public static final int selector_switch_three_middle=0x7f0907b7;
    @DrawableRes
    public static final int selector_switch_thumb_bt=0x7f0907b8;
    @DrawableRes
    public static final int selector_switch_track=0x7f0907b9;
    @DrawableRes
    public static final int selector_switch_track_white=0x7f0907ba;
    @DrawableRes
    public static final int selector_switch_two_left=0x7f0907bb;
    @DrawableRes
    public static final int selector_switch_two_right=0x7f0907bc;
    @DrawableRes
    public static final int selector_textview_menu_item_bg=0x7f0907bd;
    @DrawableRes
    public static final int selector_timer_once=0x7f0907be;
    @DrawableRes
    public static final int selector_timer_round=0x7f0907bf;
    @DrawableRes
    public static final int selector_timer_square=0x7f0907c0;
    @DrawableRes
    public static final int selector_topbar_back=0x7f0907c1;
    @DrawableRes
    public static final int selector_topbar_camera=0x7f0907c2;
    @DrawableRes
    public static final int selector_topbar_delete=0x7f0907c3;
    @DrawableRes
    public static final int selector_tv=0x7f0907c4;
    @DrawableRes
    public static final int selector_voc_sbt_bg=0x7f0907c5;
    @DrawableRes
    public static final int selector_washing_machine_menu_bg=0x7f0907c6;
    @DrawableRes
    public static final int selector_white2gray=0x7f0907c7;
    @DrawableRes
    public static final int selector_yellow=0x7f0907c8;
    @DrawableRes
    public static final int selector_ys_btn=0x7f0907c9;
    @DrawableRes
    public static final int selector_ys_doorbell_answer=0x7f0907ca;
    @DrawableRes
    public static final int selector_ys_doorbell_hangup=0x7f0907cb;
    @DrawableRes
    public static final int selector_ys_et_bg=0x7f0907cc;
    @DrawableRes
    public static final int selector_ys_list_item=0x7f0907cd;
    @DrawableRes
    public static final int selector_ys_play_pause=0x7f0907ce;
    @DrawableRes
    public static final int shape_ab_head_right_bg=0x7f0907cf;
    @DrawableRes
    public static final int shape_add_device_bottom_btn_bg=0x7f0907d0;
    @DrawableRes
    public static final int shape_add_device_tv_border=0x7f0907d1;
    @DrawableRes
    public static final int shape_add_room_device_header=0x7f0907d2;
    @DrawableRes
    public static final int shape_add_room_device_key=0x7f0907d3;
    @DrawableRes
    public static final int shape_add_room_device_tail=0x7f0907d4;
    @DrawableRes
    public static final int shape_aircondition_bottom_bg=0x7f0907d5;
    /**
     * This is the last entry, and the run from loading_00008 (0x7f0906b2) to here (0x7f0907d6)
     * spans 0x124, which is 292 steps. That gives 293 fields, one per annotated declaration above,
     * with no gaps in the numbering.
     */
    @DrawableRes
    public static final int shape_all_device_footer=0x7f0907d6;
  }

}
