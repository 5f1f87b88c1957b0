package cn.alrebex.it.hdhome;

import android.support.annotation.StringRes;

/**
 * Holds the string resource ids for the app's text in the nested string class.
 */
public final class R2 {
    /**
     * Each field here is a static final int set to a literal, so it is a compile-time constant.
     * The Java compiler copies its value into every class that reads it. A class compiled against
     * an older value keeps that old number until it is recompiled itself.
     */
    public static final class string {
        /**
         * In this listing the values rise by exactly one per entry, in the same order as the
         * names. The run goes from 0x7f1503ed here to 0x7f15053e at massage_mode, a span of 0x151
         * = 337, which gives 338 constants. When an entry is added or moved by hand, the
         * uniqueness of every value has to be kept. Two names holding the same int would always
         * resolve to the same text.
         */
        @StringRes
        public static final int family_member_host=0x7f1503ed;

        @StringRes
        public static final int family_member_info=0x7f1503ee;

        @StringRes
        public static final int family_member_invite=0x7f1503ef;

        @StringRes
        public static final int family_members=0x7f1503f0;

        @StringRes
        public static final int family_message=0x7f1503f1;

        @StringRes
        public static final int family_qrcode_des=0x7f1503f2;

        @StringRes
        public static final int family_safety=0x7f1503f3;

        @StringRes
        public static final int family_safety_in_home=0x7f1503f4;

        @StringRes
        public static final int family_safety_out_home=0x7f1503f5;

        @StringRes
        public static final int family_safety_setting=0x7f1503f6;

        @StringRes
        public static final int family_scan_qrcode_hint_content=0x7f1503f7;

        @StringRes
        public static final int family_scan_qrcode_hint_title=0x7f1503f8;

        @StringRes
        public static final int family_user_apply=0x7f1503f9;

        @StringRes
        public static final int female=0x7f1503fa;

        @StringRes
        public static final int filter=0x7f1503fb;

        @StringRes
        public static final int filter_element=0x7f1503fc;

        @StringRes
        public static final int filter_tip=0x7f1503fd;

        /**
         * The spelling in this name and its two neighbours must be matched exactly wherever they
         * are referenced. A corrected spelling would not compile against this class.
         */
        @StringRes
        public static final int find_broadbrand_accout_pwd=0x7f1503fe;

        @StringRes
        public static final int find_broadbrand_accout_pwd_by_form=0x7f1503ff;

        @StringRes
        public static final int find_broadbrand_accout_pwd_by_telephony=0x7f150400;

        @StringRes
        public static final int find_pwd_center_head=0x7f150401;

        @StringRes
        public static final int find_pwd_tip=0x7f150402;

        @StringRes
        public static final int fingerprint_text=0x7f150403;

        @StringRes
        public static final int finish_done_tips=0x7f150404;

        @StringRes
        public static final int finish_hint=0x7f150405;

        @StringRes
        public static final int finish_loading=0x7f150406;

        /**
         * finish_loading2 has its own id, one above finish_loading. The suffix does not tie the
         * two together, and each is looked up on its own.
         */
        @StringRes
        public static final int finish_loading2=0x7f150407;

        @StringRes
        public static final int firmware_info=0x7f150408;

        @StringRes
        public static final int firmware_update=0x7f150409;

        @StringRes
        public static final int firmware_version_number=0x7f15040a;

        @StringRes
        public static final int first_unbind_entrance_guard=0x7f15040b;

        @StringRes
        public static final int flat=0x7f15040c;

        @StringRes
        public static final int flushing_shutdown_tips=0x7f15040d;

        @StringRes
        public static final int folder_data_null=0x7f15040e;

        @StringRes
        public static final int force_unbind=0x7f15040f;

        /**
         * This name shares the spelling of the find_broadbrand entries, and references must use it
         * as written.
         */
        @StringRes
        public static final int forget_broadbrand_password=0x7f150410;

        @StringRes
        public static final int format=0x7f150411;

        @StringRes
        public static final int format_sdcard=0x7f150412;

        @StringRes
        public static final int gas_leak_alarm=0x7f150413;

        @StringRes
        public static final int gateway=0x7f150414;

        @StringRes
        public static final int gateway_format_error=0x7f150415;

        @StringRes
        public static final int get=0x7f150416;

        @StringRes
        public static final int get_code_failed_and_check_network=0x7f150417;

        @StringRes
        public static final int get_data_to_local=0x7f150418;

        @StringRes
        public static final int get_it=0x7f150419;

        @StringRes
        public static final int get_no_scene_info=0x7f15041a;

        @StringRes
        public static final int go_bind=0x7f15041b;

        @StringRes
        public static final int go_config_help=0x7f15041c;

        @StringRes
        public static final int go_exchange=0x7f15041d;

        @StringRes
        public static final int go_home_page=0x7f15041e;

        @StringRes
        public static final int go_set_scenes=0x7f15041f;

        @StringRes
        public static final int go_setting=0x7f150420;

        @StringRes
        public static final int good=0x7f150421;

        @StringRes
        public static final int good_afternoon=0x7f150422;

        /**
         * good_afternoon1 is a separate id from good_afternoon. Code that wants one of them has to
         * name it directly, because nothing here maps one to the other.
         */
        @StringRes
        public static final int good_afternoon1=0x7f150423;

        @StringRes
        public static final int good_evening=0x7f150424;

        @StringRes
        public static final int good_morning=0x7f150425;

        @StringRes
        public static final int good_night=0x7f150426;

        @StringRes
        public static final int goto_search_text=0x7f150427;

        @StringRes
        public static final int goto_third_add_hint=0x7f150428;

        @StringRes
        public static final int group_add_device=0x7f150429;

        /**
         * group_led_content1 to group_led_content4 hold four consecutive ids. Code that reaches
         * them by adding an offset to the first id relies on that order being kept. Code that
         * names each constant does not.
         */
        @StringRes
        public static final int group_led_content1=0x7f15042a;

        @StringRes
        public static final int group_led_content2=0x7f15042b;

        @StringRes
        public static final int group_led_content3=0x7f15042c;

        @StringRes
        public static final int group_led_content4=0x7f15042d;

        /**
         * The name contains a double underscore. References must repeat it exactly, since a single
         * underscore would name a field that does not exist here.
         */
        @StringRes
        public static final int group_name_cannot__empty=0x7f15042e;

        @StringRes
        public static final int group_no_device=0x7f15042f;

        @StringRes
        public static final int group_no_use_device=0x7f150430;

        @StringRes
        public static final int haier_auto_mode_deny_temp_set_down_tips=0x7f150431;

        @StringRes
        public static final int haier_auto_mode_deny_temp_set_upper_tips=0x7f150432;

        @StringRes
        public static final int has_selected_card=0x7f150433;

        @StringRes
        public static final int have_not_family_member_now=0x7f150434;

        @StringRes
        public static final int hd_home_router_firmware_update=0x7f150435;

        @StringRes
        public static final int head_right_tv_skip=0x7f150436;

        @StringRes
        public static final int health_report=0x7f150437;

        @StringRes
        public static final int heart_rate=0x7f150438;

        @StringRes
        public static final int heart_tip=0x7f150439;

        @StringRes
        public static final int hearts=0x7f15043a;

        @StringRes
        public static final int heavy_pollution=0x7f15043b;

        @StringRes
        public static final int help_center=0x7f15043c;

        @StringRes
        public static final int help_phone=0x7f15043d;

        @StringRes
        public static final int help_step_one=0x7f15043e;

        @StringRes
        public static final int help_step_one_txt=0x7f15043f;

        @StringRes
        public static final int help_step_two=0x7f150440;

        @StringRes
        public static final int help_step_two_txt=0x7f150441;

        @StringRes
        public static final int hide=0x7f150442;

        @StringRes
        public static final int hide_bottom_view_on_scroll_behavior=0x7f150443;

        @StringRes
        public static final int hide_network=0x7f150444;

        @StringRes
        public static final int hide_title=0x7f150445;

        @StringRes
        public static final int hide_virtual=0x7f150446;

        /**
         * high and hight are two distinct constants with different ids. The shared prefix makes
         * them easy to swap in code that picks one.
         */
        @StringRes
        public static final int high=0x7f150447;

        @StringRes
        public static final int high_tips=0x7f150448;

        /**
         * This entry is independent of high just above. Changing one value leaves the other as it
         * is.
         */
        @StringRes
        public static final int hight=0x7f150449;

        @StringRes
        public static final int hint=0x7f15044a;

        @StringRes
        public static final int hint_change_create_family_content=0x7f15044b;

        @StringRes
        public static final int hint_change_create_family_title=0x7f15044c;

        @StringRes
        public static final int hint_input_bind_name=0x7f15044d;

        @StringRes
        public static final int history_record=0x7f15044e;

        @StringRes
        public static final int home_app_name=0x7f15044f;

        @StringRes
        public static final int home_can_add_scene_card=0x7f150450;

        @StringRes
        public static final int home_folder_insert=0x7f150451;

        @StringRes
        public static final int home_login_by_code_small_title=0x7f150452;

        @StringRes
        public static final int home_main=0x7f150453;

        @StringRes
        public static final int home_mine=0x7f150454;

        @StringRes
        public static final int home_room=0x7f150455;

        @StringRes
        public static final int home_safety=0x7f150456;

        @StringRes
        public static final int hot=0x7f150457;

        @StringRes
        public static final int hot_dry=0x7f150458;

        @StringRes
        public static final int hotter=0x7f150459;

        /**
         * The names are ordered as plain text, not by their numbers. That is why hour10 comes
         * before hour8. A loop or lookup must not assume this order matches the numeric suffix.
         */
        @StringRes
        public static final int hour10=0x7f15045a;

        @StringRes
        public static final int hour8=0x7f15045b;

        /**
         * hours_1 and hours_24 use a different stem from hour10 and hour8. They are separate ids,
         * and code that builds a name from a number must match each spelling exactly.
         */
        @StringRes
        public static final int hours_1=0x7f15045c;

        @StringRes
        public static final int hours_24=0x7f15045d;

        @StringRes
        public static final int house_holder_info=0x7f15045e;

        @StringRes
        public static final int how_to_change_or_create_family=0x7f15045f;

        @StringRes
        public static final int how_to_use=0x7f150460;

        @StringRes
        public static final int how_to_use_tip=0x7f150461;

        @StringRes
        public static final int how_unbind=0x7f150462;

        @StringRes
        public static final int hum_mode_no_adjust_speed=0x7f150463;

        @StringRes
        public static final int hum_mode_no_adjust_temperature=0x7f150464;

        @StringRes
        public static final int humid_level=0x7f150465;

        @StringRes
        public static final int humidity=0x7f150466;

        @StringRes
        public static final int humidity_device_tips=0x7f150467;

        @StringRes
        public static final int i_see=0x7f150468;

        @StringRes
        public static final int icon=0x7f150469;

        @StringRes
        public static final int id_text=0x7f15046a;

        @StringRes
        public static final int if_satisfy_just_do_scene=0x7f15046b;

        @StringRes
        public static final int if_satisfy_what=0x7f15046c;

        @StringRes
        public static final int if_satisfy_what_just_do_what=0x7f15046d;

        @StringRes
        public static final int image=0x7f15046e;

        @StringRes
        public static final int image_and_video=0x7f15046f;

        @StringRes
        public static final int immediate_change_family=0x7f150470;

        @StringRes
        public static final int immediately_connect_wifi=0x7f150471;

        @StringRes
        public static final int in=0x7f150472;

        @StringRes
        public static final int in_room=0x7f150473;

        @StringRes
        public static final int indicator_lamp_switch=0x7f150474;

        @StringRes
        public static final int indicator_light=0x7f150475;

        @StringRes
        public static final int indoor_environment=0x7f150476;

        @StringRes
        public static final int infrared_central=0x7f150477;

        @StringRes
        public static final int infrared_code_version=0x7f150478;

        /**
         * input_broadbrand_account and input_broadbrand_password keep the same spelling as the
         * other broadbrand entries. A search for a differently spelled word will not find them.
         */
        @StringRes
        public static final int input_broadbrand_account=0x7f150479;

        @StringRes
        public static final int input_broadbrand_password=0x7f15047a;

        @StringRes
        public static final int input_hint=0x7f15047b;

        @StringRes
        public static final int input_hint_pop_up_window=0x7f15047c;

        @StringRes
        public static final int input_name_please=0x7f15047d;

        @StringRes
        public static final int input_not_null_toast_text=0x7f15047e;

        @StringRes
        public static final int input_router_pwd=0x7f15047f;

        @StringRes
        public static final int input_router_pwd_tip_1=0x7f150480;

        @StringRes
        public static final int input_router_pwd_tip_2=0x7f150481;

        @StringRes
        public static final int input_text_name_limit=0x7f150482;

        @StringRes
        public static final int input_text_name_limit_string=0x7f150483;

        @StringRes
        public static final int input_wifi_name=0x7f150484;

        @StringRes
        public static final int input_wifi_password=0x7f150485;

        /**
         * References to this constant have to use the name exactly as it is spelled here.
         */
        @StringRes
        public static final int intetnet_setup=0x7f150486;

        @StringRes
        public static final int intro=0x7f150487;

        @StringRes
        public static final int invalid_name=0x7f150488;

        @StringRes
        public static final int invalid_qrcode=0x7f150489;

        @StringRes
        public static final int invite_by_code=0x7f15048a;

        @StringRes
        public static final int inviting_family_members=0x7f15048b;

        /**
         * invlalid_qrcode_content and invlalid_qrcode_title use a different spelling from
         * invalid_qrcode above. They are separate ids, so a search on one spelling finds only part
         * of the qrcode entries.
         */
        @StringRes
        public static final int invlalid_qrcode_content=0x7f15048c;

        @StringRes
        public static final int invlalid_qrcode_title=0x7f15048d;

        @StringRes
        public static final int ip=0x7f15048e;

        @StringRes
        public static final int ip_address=0x7f15048f;

        @StringRes
        public static final int ip_address_format_error=0x7f150490;

        @StringRes
        public static final int is_back_edit_hint=0x7f150491;

        @StringRes
        public static final int is_clear_playlist=0x7f150492;

        @StringRes
        public static final int is_del_configuration=0x7f150493;

        @StringRes
        public static final int is_del_this_scene=0x7f150494;

        @StringRes
        public static final int is_projection=0x7f150495;

        @StringRes
        public static final int is_unbind=0x7f150496;

        @StringRes
        public static final int join_family=0x7f150497;

        @StringRes
        public static final int join_family_2=0x7f150498;

        @StringRes
        public static final int join_family_success=0x7f150499;

        @StringRes
        public static final int join_family_time=0x7f15049a;

        @StringRes
        public static final int join_members_time=0x7f15049b;

        @StringRes
        public static final int jump_over_enter_wifi_setup=0x7f15049c;

        @StringRes
        public static final int just_do_what=0x7f15049d;

        @StringRes
        public static final int just_execute=0x7f15049e;

        @StringRes
        public static final int keep_flat=0x7f15049f;

        @StringRes
        public static final int key_map_device=0x7f1504a0;

        @StringRes
        public static final int kitchen_mode_temp=0x7f1504a1;

        @StringRes
        public static final int know_family_environment_rule=0x7f1504a2;

        @StringRes
        public static final int lack_of_equipment=0x7f1504a3;

        @StringRes
        public static final int lamplight=0x7f1504a4;

        @StringRes
        public static final int leave_home_safety=0x7f1504a5;

        @StringRes
        public static final int leave_the_pillow=0x7f1504a6;

        @StringRes
        public static final int left_right_drag_switch_song=0x7f1504a7;

        @StringRes
        public static final int leg_adjust=0x7f1504a8;

        /**
         * lengcan_tep_cur and lengdong_tep_cur differ only in their first word. They hold adjacent
         * ids, so a swap between them still compiles and only shows up as the wrong text.
         */
        @StringRes
        public static final int lengcan_tep_cur=0x7f1504a9;

        @StringRes
        public static final int lengdong_tep_cur=0x7f1504aa;

        @StringRes
        public static final int light=0x7f1504ab;

        @StringRes
        public static final int light_change_difference=0x7f1504ac;

        @StringRes
        public static final int light_cold=0x7f1504ad;

        @StringRes
        public static final int light_folder_opened=0x7f1504ae;

        @StringRes
        public static final int light_intensity=0x7f1504af;

        @StringRes
        public static final int light_pollution=0x7f1504b0;

        @StringRes
        public static final int light_warm=0x7f1504b1;

        @StringRes
        public static final int lightness=0x7f1504b2;

        @StringRes
        public static final int lightness_progress=0x7f1504b3;

        /**
         * limit_tep_max is listed before limit_tep_min because the names are sorted as text. Its
         * id is therefore one lower than the min entry's.
         */
        @StringRes
        public static final int limit_tep_max=0x7f1504b4;

        @StringRes
        public static final int limit_tep_min=0x7f1504b5;

        @StringRes
        public static final int limit_the_ten_hint_text=0x7f1504b6;

        @StringRes
        public static final int line_link_device_property=0x7f1504b7;

        @StringRes
        public static final int line_link_device_status=0x7f1504b8;

        @StringRes
        public static final int listview_header_hint_normal=0x7f1504b9;

        @StringRes
        public static final int listview_header_hint_release=0x7f1504ba;

        @StringRes
        public static final int listview_header_last_time=0x7f1504bb;

        @StringRes
        public static final int listview_loading=0x7f1504bc;

        @StringRes
        public static final int live=0x7f1504bd;

        @StringRes
        public static final int load_all=0x7f1504be;

        @StringRes
        public static final int load_error_text=0x7f1504bf;

        @StringRes
        public static final int load_timeout=0x7f1504c0;

        @StringRes
        public static final int loading=0x7f1504c1;

        @StringRes
        public static final int loading_done=0x7f1504c2;

        @StringRes
        public static final int loading_please_wait=0x7f1504c3;

        @StringRes
        public static final int loading_text=0x7f1504c4;

        @StringRes
        public static final int location_power=0x7f1504c5;

        @StringRes
        public static final int lock_is_set_to_upgrade_mode=0x7f1504c6;

        @StringRes
        public static final int lock_operational_guideline=0x7f1504c7;

        @StringRes
        public static final int lock_ota=0x7f1504c8;

        @StringRes
        public static final int log=0x7f1504c9;

        @StringRes
        public static final int log_app=0x7f1504ca;

        @StringRes
        public static final int log_app_description=0x7f1504cb;

        @StringRes
        public static final int log_file_keep_days=0x7f1504cc;

        @StringRes
        public static final int log_file_keep_days_des=0x7f1504cd;

        @StringRes
        public static final int log_file_size_threshold=0x7f1504ce;

        @StringRes
        public static final int log_file_size_threshold_des=0x7f1504cf;

        @StringRes
        public static final int log_module=0x7f1504d0;

        @StringRes
        public static final int log_switch_off=0x7f1504d1;

        @StringRes
        public static final int log_switch_on=0x7f1504d2;

        @StringRes
        public static final int login_account_finish_verify=0x7f1504d3;

        @StringRes
        public static final int login_account_finish_verify_fail=0x7f1504d4;

        @StringRes
        public static final int login_account_logout_agree=0x7f1504d5;

        @StringRes
        public static final int login_account_logout_phone_fail=0x7f1504d6;

        @StringRes
        public static final int login_account_logout_refash_fail=0x7f1504d7;

        @StringRes
        public static final int login_account_network_fail=0x7f1504d8;

        @StringRes
        public static final int login_account_network_fail_reason=0x7f1504d9;

        @StringRes
        public static final int login_account_no_net=0x7f1504da;

        @StringRes
        public static final int login_account_security_verify=0x7f1504db;

        @StringRes
        public static final int login_account_sms_max_fail=0x7f1504dc;

        @StringRes
        public static final int login_account_sms_max_fail_tips=0x7f1504dd;

        @StringRes
        public static final int login_account_sms_max_fail_tips1=0x7f1504de;

        @StringRes
        public static final int login_account_toast_login_sms_fail=0x7f1504df;

        @StringRes
        public static final int login_account_toast_login_sms_send=0x7f1504e0;

        @StringRes
        public static final int login_account_toast_login_sms_send_fail=0x7f1504e1;

        @StringRes
        public static final int login_account_verify_code_no_illustrate=0x7f1504e2;

        @StringRes
        public static final int login_account_verify_other=0x7f1504e3;

        @StringRes
        public static final int login_account_verify_serve=0x7f1504e4;

        @StringRes
        public static final int login_account_verify_serve_content=0x7f1504e5;

        @StringRes
        public static final int login_account_verify_serve_content1=0x7f1504e6;

        @StringRes
        public static final int login_account_verify_serve_protect=0x7f1504e7;

        @StringRes
        public static final int login_again=0x7f1504e8;

        @StringRes
        public static final int login_by_password=0x7f1504e9;

        @StringRes
        public static final int login_device_management=0x7f1504ea;

        @StringRes
        public static final int login_fail=0x7f1504eb;

        @StringRes
        public static final int login_forgot_password=0x7f1504ec;

        @StringRes
        public static final int login_or_register=0x7f1504ed;

        @StringRes
        public static final int login_out=0x7f1504ee;

        @StringRes
        public static final int login_sign_in=0x7f1504ef;

        @StringRes
        public static final int login_un=0x7f1504f0;

        @StringRes
        public static final int logining=0x7f1504f1;

        @StringRes
        public static final int logout_account_continue_logout=0x7f1504f2;

        @StringRes
        public static final int logout_account_illustrate_agree=0x7f1504f3;

        @StringRes
        public static final int logout_account_illustrate_agree_protocol=0x7f1504f4;

        @StringRes
        public static final int logout_account_illustrate_list=0x7f1504f5;

        @StringRes
        public static final int logout_account_illustrate_list1=0x7f1504f6;

        @StringRes
        public static final int logout_account_illustrate_phone=0x7f1504f7;

        @StringRes
        public static final int logout_account_illustrate_phone1=0x7f1504f8;

        @StringRes
        public static final int logout_account_input_reason=0x7f1504f9;

        @StringRes
        public static final int logout_account_reason_account=0x7f1504fa;

        @StringRes
        public static final int logout_account_reason_other=0x7f1504fb;

        @StringRes
        public static final int logout_account_reason_phone=0x7f1504fc;

        @StringRes
        public static final int logout_account_reason_safety=0x7f1504fd;

        @StringRes
        public static final int logout_account_reason_software=0x7f1504fe;

        @StringRes
        public static final int logout_account_selection_reason=0x7f1504ff;

        @StringRes
        public static final int logout_account_sms_phone=0x7f150500;

        @StringRes
        public static final int logout_account_sms_phone_hint=0x7f150501;

        @StringRes
        public static final int logout_account_status_no=0x7f150502;

        @StringRes
        public static final int logout_account_status_no_device=0x7f150503;

        @StringRes
        public static final int logout_account_status_no_device1=0x7f150504;

        @StringRes
        public static final int logout_account_status_no_family=0x7f150505;

        @StringRes
        public static final int logout_account_status_no_family1=0x7f150506;

        @StringRes
        public static final int logout_account_status_no_list=0x7f150507;

        @StringRes
        public static final int logout_account_status_no_list_Inquire=0x7f150508;

        @StringRes
        public static final int logout_account_status_no_member=0x7f150509;

        @StringRes
        public static final int logout_account_status_no_member1=0x7f15050a;

        @StringRes
        public static final int logout_account_status_no_visible=0x7f15050b;

        @StringRes
        public static final int logout_account_status_no_visible1=0x7f15050c;

        @StringRes
        public static final int logout_account_status_yes=0x7f15050d;

        @StringRes
        public static final int logout_account_status_yes_list=0x7f15050e;

        @StringRes
        public static final int logout_account_status_yes_list1=0x7f15050f;

        @StringRes
        public static final int logout_account_verify_code_input=0x7f150510;

        @StringRes
        public static final int logout_account_verify_code_no=0x7f150511;

        @StringRes
        public static final int logout_account_verify_code_resend=0x7f150512;

        @StringRes
        public static final int logout_account_verify_code_send=0x7f150513;

        @StringRes
        public static final int logout_account_verify_phone=0x7f150514;

        /**
         * The numeric suffix is part of the identifier only. The constant's value is an id like
         * every other field here, and it carries no number of its own.
         */
        @StringRes
        public static final int logout_account_verify_phone_86=0x7f150515;

        @StringRes
        public static final int logout_account_verify_phone_code=0x7f150516;

        @StringRes
        public static final int logout_account_verify_phone_hint=0x7f150517;

        @StringRes
        public static final int logout_account_verify_phone_ok=0x7f150518;

        @StringRes
        public static final int logout_account_verify_phone_ok_content=0x7f150519;

        @StringRes
        public static final int logout_account_verify_phone_ok_think=0x7f15051a;

        @StringRes
        public static final int logout_dialog_cancel=0x7f15051b;

        @StringRes
        public static final int logout_dialog_ensure=0x7f15051c;

        @StringRes
        public static final int logout_dialog_message=0x7f15051d;

        @StringRes
        public static final int logout_dialog_title=0x7f15051e;

        @StringRes
        public static final int lose_efficacy_qrcode_content=0x7f15051f;

        @StringRes
        public static final int lose_efficacy_qrcode_title=0x7f150520;

        @StringRes
        public static final int low_battery=0x7f150521;

        @StringRes
        public static final int low_tips=0x7f150522;

        @StringRes
        public static final int low_wind=0x7f150523;

        @StringRes
        public static final int low_wind_and_cold_mode_no_adjust_temperature=0x7f150524;

        @StringRes
        public static final int lux=0x7f150525;

        @StringRes
        public static final int lyric=0x7f150526;

        @StringRes
        public static final int mac=0x7f150527;

        @StringRes
        public static final int mac_address=0x7f150528;

        @StringRes
        public static final int mac_address_and_value=0x7f150529;

        @StringRes
        public static final int magicmirror_hint_title_detail=0x7f15052a;

        @StringRes
        public static final int magicmirror_hint_title_welcome=0x7f15052b;

        /**
         * magicmirror_hint_weight_1 to magicmirror_hint_weight_5 also hold consecutive ids, from
         * 0x7f15052c to 0x7f150530. Arithmetic across them depends on that run staying unbroken.
         */
        @StringRes
        public static final int magicmirror_hint_weight_1=0x7f15052c;

        @StringRes
        public static final int magicmirror_hint_weight_2=0x7f15052d;

        @StringRes
        public static final int magicmirror_hint_weight_3=0x7f15052e;

        @StringRes
        public static final int magicmirror_hint_weight_4=0x7f15052f;

        @StringRes
        public static final int magicmirror_hint_weight_5=0x7f150530;

        @StringRes
        public static final int magicmirror_label_fat=0x7f150531;

        @StringRes
        public static final int magicmirror_label_fat_rate=0x7f150532;

        @StringRes
        public static final int magicmirror_label_form=0x7f150533;

        @StringRes
        public static final int magicmirror_label_skeleton=0x7f150534;

        @StringRes
        public static final int magicmirror_label_skeleton_rate=0x7f150535;

        @StringRes
        public static final int magicmirror_label_weight=0x7f150536;

        @StringRes
        public static final int main_weather_change=0x7f150537;

        @StringRes
        public static final int male=0x7f150538;

        @StringRes
        public static final int manual=0x7f150539;

        @StringRes
        public static final int manual_control=0x7f15053a;

        @StringRes
        public static final int map_conn_device_skr=0x7f15053b;

        @StringRes
        public static final int mask=0x7f15053c;

        @StringRes
        public static final int mask_format_error=0x7f15053d;

        /**
         * This is the last and highest value in the class. A new entry that sorts after
         * massage_mode would continue the run from 0x7f15053f if the same pattern is kept.
         */
        @StringRes
        public static final int massage_mode=0x7f15053e;

    }
}
