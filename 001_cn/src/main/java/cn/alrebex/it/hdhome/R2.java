package cn.alrebex.it.hdhome;
import android.support.annotation.StringRes;

@SuppressWarnings ("all")
public final class R2 {

    // The nested class is static, so callers reach an id as R2.string.add without any enclosing
    // instance. Its lower-case name is a separate identifier from java.lang.String and does not
    // shadow it. Every member is a public static final int with a literal initializer, so each one
    // is a constant expression. That means each can be a case label in a switch or an argument to
    // an annotation, which plain field reads could not be.
    public static final class string {

        @StringRes
        public static final int Replay = 2132082689;

        /**
         * The ids rise by exactly 1 per constant in the order listed. Names sort by character
         * code, so the upper-case names (Replay, then the TYPE_ group) come before every
         * lower-case name. Each TYPE_ constant is therefore the previous one plus 1. For example,
         * TYPE_ATOMIZED_GLASS is 2132082689 + 1 = 2132082690.
         */
        @StringRes
        public static final int TYPE_ATOMIZED_GLASS = 2132082690;

        @StringRes
        public static final int TYPE_DEFAULT_LIGHT = 2132082691;

        @StringRes
        public static final int TYPE_DOWN_LIGHT = 2132082692;

        @StringRes
        public static final int TYPE_DROP_LIGHT = 2132082693;

        @StringRes
        public static final int TYPE_NIGHT_LIGHT = 2132082694;

        @StringRes
        public static final int TYPE_PUSH_WINDOWS = 2132082695;

        @StringRes
        public static final int TYPE_ROLLER_BLIND = 2132082696;

        @StringRes
        public static final int TYPE_SHOOT_LIGHT = 2132082697;

        @StringRes
        public static final int TYPE_SINGLE_SWITCH = 2132082698;

        @StringRes
        public static final int TYPE_SOCKET_FOUR = 2132082699;

        @StringRes
        public static final int TYPE_SOCKET_ONE = 2132082700;

        @StringRes
        public static final int TYPE_SOCKET_THREE = 2132082701;

        @StringRes
        public static final int TYPE_SOCKET_TWO = 2132082702;

        @StringRes
        public static final int TYPE_TOP_LIGHT = 2132082703;

        @StringRes
        public static final int TYPE_WALL_LIGHT = 2132082704;

        @StringRes
        public static final int TYPE_WINDOW_CURTAINS = 2132082705;

        @StringRes
        public static final int TYPE_WIND_AND_RAIN_SENSOR = 2132082706;

        /**
         * The lower-case names start here because "a" sorts after every upper-case letter. The
         * ordering and the one-step spacing continue unbroken through the last entry.
         */
        @StringRes
        public static final int abc_action_bar_home_description = 2132082707;

        @StringRes
        public static final int abc_action_bar_home_description_format = 2132082708;

        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format = 2132082709;

        @StringRes
        public static final int abc_action_bar_up_description = 2132082710;

        @StringRes
        public static final int abc_action_menu_overflow_description = 2132082711;

        @StringRes
        public static final int abc_action_mode_done = 2132082712;

        @StringRes
        public static final int abc_activity_chooser_view_see_all = 2132082713;

        @StringRes
        public static final int abc_activitychooserview_choose_application = 2132082714;

        @StringRes
        public static final int abc_capital_off = 2132082715;

        @StringRes
        public static final int abc_capital_on = 2132082716;

        @StringRes
        public static final int abc_font_family_body_1_material = 2132082717;

        @StringRes
        public static final int abc_font_family_body_2_material = 2132082718;

        @StringRes
        public static final int abc_font_family_button_material = 2132082719;

        @StringRes
        public static final int abc_font_family_caption_material = 2132082720;

        @StringRes
        public static final int abc_font_family_display_1_material = 2132082721;

        @StringRes
        public static final int abc_font_family_display_2_material = 2132082722;

        @StringRes
        public static final int abc_font_family_display_3_material = 2132082723;

        @StringRes
        public static final int abc_font_family_display_4_material = 2132082724;

        @StringRes
        public static final int abc_font_family_headline_material = 2132082725;

        @StringRes
        public static final int abc_font_family_menu_material = 2132082726;

        @StringRes
        public static final int abc_font_family_subhead_material = 2132082727;

        @StringRes
        public static final int abc_font_family_title_material = 2132082728;

        @StringRes
        public static final int abc_menu_alt_shortcut_label = 2132082729;

        @StringRes
        public static final int abc_menu_ctrl_shortcut_label = 2132082730;

        @StringRes
        public static final int abc_menu_delete_shortcut_label = 2132082731;

        @StringRes
        public static final int abc_menu_enter_shortcut_label = 2132082732;

        @StringRes
        public static final int abc_menu_function_shortcut_label = 2132082733;

        @StringRes
        public static final int abc_menu_meta_shortcut_label = 2132082734;

        @StringRes
        public static final int abc_menu_shift_shortcut_label = 2132082735;

        @StringRes
        public static final int abc_menu_space_shortcut_label = 2132082736;

        @StringRes
        public static final int abc_menu_sym_shortcut_label = 2132082737;

        @StringRes
        public static final int abc_prepend_shortcut_label = 2132082738;

        @StringRes
        public static final int abc_search_hint = 2132082739;

        @StringRes
        public static final int abc_searchview_description_clear = 2132082740;

        @StringRes
        public static final int abc_searchview_description_query = 2132082741;

        @StringRes
        public static final int abc_searchview_description_search = 2132082742;

        @StringRes
        public static final int abc_searchview_description_submit = 2132082743;

        @StringRes
        public static final int abc_searchview_description_voice = 2132082744;

        @StringRes
        public static final int abc_shareactionprovider_share_with = 2132082745;

        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 2132082746;

        @StringRes
        public static final int abc_toolbar_collapse_description = 2132082747;

        @StringRes
        public static final int above_device_num_hint = 2132082748;

        @StringRes
        public static final int above_one_page_card_limit = 2132082749;

        @StringRes
        public static final int ac_rc_bind_fair = 2132082750;

        @StringRes
        public static final int ac_rc_bind_repeat = 2132082751;

        @StringRes
        public static final int ac_rc_bind_tips = 2132082752;

        @StringRes
        public static final int access_location_permission_denied_tips = 2132082753;

        @StringRes
        public static final int account_has_binded = 2132082754;

        @StringRes
        public static final int account_has_binded_content = 2132082755;

        @StringRes
        public static final int account_has_binded_hint = 2132082756;

        @StringRes
        public static final int activity_not_fount_tips = 2132082757;

        @StringRes
        public static final int add = 2132082758;

        @StringRes
        public static final int add_bgAudio_failed_tips = 2132082759;

        @StringRes
        public static final int add_btn_to_connect_wifi = 2132082760;

        @StringRes
        public static final int add_camera = 2132082761;

        @StringRes
        public static final int add_camera_explain = 2132082762;

        @StringRes
        public static final int add_card = 2132082763;

        @StringRes
        public static final int add_card_hint = 2132082764;

        @StringRes
        public static final int add_central = 2132082765;

        @StringRes
        public static final int add_device_again = 2132082766;

        @StringRes
        public static final int add_device_camera_failed_tip = 2132082767;

        @StringRes
        public static final int add_device_card = 2132082768;

        @StringRes
        public static final int add_device_connect = 2132082769;

        @StringRes
        public static final int add_device_connect_text = 2132082770;

        @StringRes
        public static final int add_device_count_down_replace = 2132082771;

        @StringRes
        public static final int add_device_done_config_net = 2132082772;

        @StringRes
        public static final int add_device_failed = 2132082773;

        @StringRes
        public static final int add_device_finish = 2132082774;

        @StringRes
        public static final int add_device_has_finish = 2132082775;

        @StringRes
        public static final int add_device_help = 2132082776;

        @StringRes
        public static final int add_device_hint_qrcode_error = 2132082777;

        @StringRes
        public static final int add_device_process = 2132082778;

        @StringRes
        public static final int add_environment = 2132082779;

        @StringRes
        public static final int add_hint_to_connect_wifi = 2132082780;

        @StringRes
        public static final int add_most_to_perform_task_hint = 2132082781;

        @StringRes
        public static final int add_multi_device = 2132082782;

        @StringRes
        public static final int add_my_scene = 2132082783;

        @StringRes
        public static final int add_next_song = 2132082784;

        @StringRes
        public static final int add_num = 2132082785;

        @StringRes
        public static final int add_perform_task = 2132082786;

        @StringRes
        public static final int add_platform_device = 2132082787;

        @StringRes
        public static final int add_platform_device_tip = 2132082788;

        @StringRes
        public static final int add_room = 2132082789;

        @StringRes
        public static final int add_room_device_control = 2132082790;

        @StringRes
        public static final int add_router_control = 2132082791;

        @StringRes
        public static final int add_scene = 2132082792;

        @StringRes
        public static final int add_scene_success_tip = 2132082793;

        @StringRes
        public static final int add_scene_text = 2132082794;

        @StringRes
        public static final int add_smart_central = 2132082795;

        @StringRes
        public static final int add_social_success = 2132082796;

        @StringRes
        public static final int add_success = 2132082797;

        @StringRes
        public static final int add_success_device_confirm = 2132082798;

        @StringRes
        public static final int add_success_device_name = 2132082799;

        @StringRes
        public static final int add_success_hint_input_name = 2132082800;

        @StringRes
        public static final int add_success_room = 2132082801;

        @StringRes
        public static final int add_success_tip = 2132082802;

        @StringRes
        public static final int add_success_title = 2132082803;

        @StringRes
        public static final int add_success_title_device = 2132082804;

        @StringRes
        public static final int add_task = 2132082805;

        @StringRes
        public static final int add_timer = 2132082806;

        @StringRes
        public static final int add_trigger_condition = 2132082807;

        @StringRes
        public static final int add_voice_task = 2132082808;

        @StringRes
        public static final int added_device = 2132082809;

        @StringRes
        public static final int adding_device_cancel_hint = 2132082810;

        @StringRes
        public static final int admin_exit_family_tips = 2132082811;

        @StringRes
        public static final int after_force_unbind = 2132082812;

        @StringRes
        public static final int after_skip = 2132082813;

        @StringRes
        public static final int agreed = 2132082814;

        @StringRes
        public static final int agreed_policy = 2132082815;

        @StringRes
        public static final int agreed_update = 2132082816;

        @StringRes
        public static final int agreement_url_hint = 2132082817;

        @StringRes
        public static final int ai_device_detail = 2132082818;

        @StringRes
        public static final int ai_door_lock_alarm = 2132082819;

        @StringRes
        public static final int ai_look_btn_check_room = 2132082820;

        @StringRes
        public static final int ai_look_hint_empty = 2132082821;

        @StringRes
        public static final int ai_look_label = 2132082822;

        @StringRes
        public static final int ai_pad_setting = 2132082823;

        @StringRes
        public static final int air_condition_default_temp = 2132082824;

        @StringRes
        public static final int air_light = 2132082825;

        @StringRes
        public static final int airing = 2132082826;

        @StringRes
        public static final int alarm = 2132082827;

        @StringRes
        public static final int alarm_clock_delete = 2132082828;

        @StringRes
        public static final int alarm_clock_delete_ensure = 2132082829;

        @StringRes
        public static final int alarm_clock_no_repeat = 2132082830;

        @StringRes
        public static final int alarm_clock_repeat = 2132082831;

        @StringRes
        public static final int alarm_clock_repeat_everyday = 2132082832;

        @StringRes
        public static final int alarm_clock_repeat_workday = 2132082833;

        @StringRes
        public static final int alarm_clock_save = 2132082834;

        @StringRes
        public static final int alarm_clock_title = 2132082835;

        @StringRes
        public static final int alarm_edit = 2132082836;

        @StringRes
        public static final int alarm_hint = 2132082837;

        @StringRes
        public static final int alarm_hint_example = 2132082838;

        @StringRes
        public static final int alarm_message = 2132082839;

        @StringRes
        public static final int alarm_not_exit = 2132082840;

        @StringRes
        public static final int alarm_record = 2132082841;

        @StringRes
        public static final int alert = 2132082842;

        @StringRes
        public static final int all_brand = 2132082843;

        @StringRes
        public static final int all_clear = 2132082844;

        @StringRes
        public static final int all_close = 2132082845;

        @StringRes
        public static final int all_entrance_guard = 2132082846;

        @StringRes
        public static final int all_images = 2132082847;

        @StringRes
        public static final int all_messages_loaded = 2132082848;

        @StringRes
        public static final int all_open = 2132082849;

        @StringRes
        public static final int all_room = 2132082850;

        @StringRes
        public static final int all_select_state = 2132082851;

        @StringRes
        public static final int all_text = 2132082852;

        @StringRes
        public static final int all_type = 2132082853;

        @StringRes
        public static final int all_videos = 2132082854;

        @StringRes
        public static final int already_close = 2132082855;

        @StringRes
        public static final int already_electrify = 2132082856;

        @StringRes
        public static final int already_electrify_interrupt = 2132082857;

        @StringRes
        public static final int already_execute_scenes = 2132082858;

        @StringRes
        public static final int already_high_temp = 2132082859;

        @StringRes
        public static final int already_high_temp2 = 2132082860;

        @StringRes
        public static final int already_low_temp = 2132082861;

        @StringRes
        public static final int already_low_temp2 = 2132082862;

        @StringRes
        public static final int already_offline = 2132082863;

        @StringRes
        public static final int already_open = 2132082864;

        @StringRes
        public static final int already_saved_to_volume = 2132082865;

        @StringRes
        public static final int angel_bar_code_fake_hint = 2132082866;

        @StringRes
        public static final int app_base_setting = 2132082867;

        @StringRes
        public static final int app_current_version = 2132082868;

        @StringRes
        public static final int app_exit_tip = 2132082869;

        @StringRes
        public static final int app_message_setting = 2132082870;

        @StringRes
        public static final int app_name = 2132082871;

        @StringRes
        public static final int app_request_per_hint = 2132082872;

        @StringRes
        public static final int app_tag_setting = 2132082873;

        @StringRes
        public static final int app_update = 2132082874;

        @StringRes
        public static final int app_update_btn = 2132082875;

        @StringRes
        public static final int appbar_scrolling_view_behavior = 2132082876;

        @StringRes
        public static final int armed = 2132082877;

        @StringRes
        public static final int ask_confirm_force_unbind = 2132082878;

        @StringRes
        public static final int async_message = 2132082879;

        @StringRes
        public static final int async_title = 2132082880;

        @StringRes
        public static final int at_least_1_char = 2132082881;

        @StringRes
        public static final int at_least_2_char = 2132082882;

        @StringRes
        public static final int at_least_3_char = 2132082883;

        @StringRes
        public static final int at_most_char = 2132082884;

        @StringRes
        public static final int attribute_title = 2132082885;

        @StringRes
        public static final int audio_album_num = 2132082886;

        @StringRes
        public static final int audio_favorite_hint_already = 2132082887;

        @StringRes
        public static final int audio_favorite_hint_cancel_fail = 2132082888;

        @StringRes
        public static final int audio_favorite_hint_disable = 2132082889;

        @StringRes
        public static final int audio_favorite_hint_max = 2132082890;

        @StringRes
        public static final int audio_hint_server_disable = 2132082891;

        @StringRes
        public static final int audio_hint_server_disable_content = 2132082892;

        @StringRes
        public static final int audio_hint_server_disable_for_panel = 2132082893;

        @StringRes
        public static final int audio_task = 2132082894;

        @StringRes
        public static final int audio_task_dmc = 2132082895;

        @StringRes
        public static final int audio_unknown_artist = 2132082896;

        @StringRes
        public static final int authorization_content_hint = 2132082897;

        @StringRes
        public static final int authorization_fail = 2132082898;

        @StringRes
        public static final int authorization_fail_hint = 2132082899;

        @StringRes
        public static final int authorization_success = 2132082900;

        @StringRes
        public static final int authorize_account = 2132082901;

        @StringRes
        public static final int authorize_again = 2132082902;

        @StringRes
        public static final int authorize_right_now = 2132082903;

        @StringRes
        public static final int authorize_user = 2132082904;

        @StringRes
        public static final int auto = 2132082905;

        @StringRes
        public static final int auto_add_condition = 2132082906;

        @StringRes
        public static final int auto_control = 2132082907;

        @StringRes
        public static final int auto_device = 2132082908;

        @StringRes
        public static final int auto_device_tip = 2132082909;

        @StringRes
        public static final int auto_new = 2132082910;

        @StringRes
        public static final int auto_optimization = 2132082911;

        @StringRes
        public static final int auto_scene = 2132082912;

        @StringRes
        public static final int auto_select_device_status = 2132082913;

        @StringRes
        public static final int auto_setup_internet_info = 2132082914;

        @StringRes
        public static final int auto_time = 2132082915;

        @StringRes
        public static final int auto_time_tip = 2132082916;

        @StringRes
        public static final int automatic_optimization_title = 2132082917;

        @StringRes
        public static final int avatar_edit_success_tip = 2132082918;

        @StringRes
        public static final int back = 2132082919;

        @StringRes
        public static final int back_adjust = 2132082920;

        @StringRes
        public static final int backup_complete = 2132082921;

        @StringRes
        public static final int backup_complete_failed = 2132082922;

        @StringRes
        public static final int batch_delete_tip = 2132082923;

        @StringRes
        public static final int batch_distribution_network = 2132082924;

        @StringRes
        public static final int batch_sort = 2132082925;

        @StringRes
        public static final int batch_tip = 2132082926;

        @StringRes
        public static final int battery = 2132082927;

        @StringRes
        public static final int before_x_minutes = 2132082928;

        @StringRes
        public static final int beg_hour_data_remind = 2132082929;

        @StringRes
        public static final int bianwen_tep_cur = 2132082930;

        @StringRes
        public static final int bind_button_success = 2132082931;

        @StringRes
        public static final int bind_code_change_family_content = 2132082932;

        @StringRes
        public static final int bind_code_change_family_title = 2132082933;

        @StringRes
        public static final int bind_device_name = 2132082934;

        @StringRes
        public static final int bind_device_success_tips = 2132082935;

        @StringRes
        public static final int bind_family_hint = 2132082936;

        @StringRes
        public static final int bind_family_wifi = 2132082937;

        @StringRes
        public static final int bind_no_device_tips = 2132082938;

        @StringRes
        public static final int bind_qq_music = 2132082939;

        @StringRes
        public static final int bind_qq_music_agree_policy_tips = 2132082940;

        @StringRes
        public static final int bind_qq_music_by_user = 2132082941;

        @StringRes
        public static final int bind_qq_music_service = 2132082942;

        @StringRes
        public static final int bind_qq_music_token_expired = 2132082943;

        @StringRes
        public static final int bind_right_now = 2132082944;

        @StringRes
        public static final int bind_to_unbind = 2132082945;

        @StringRes
        public static final int binding_time = 2132082946;

        @StringRes
        public static final int bloodPressure = 2132082947;

        @StringRes
        public static final int blood_high = 2132082948;

        @StringRes
        public static final int blood_low = 2132082949;

        @StringRes
        public static final int blood_no_data = 2132082950;

        @StringRes
        public static final int blood_normal = 2132082951;

        @StringRes
        public static final int blood_status = 2132082952;

        @StringRes
        public static final int blood_tip = 2132082953;

        @StringRes
        public static final int body_weight = 2132082954;

        @StringRes
        public static final int bottom_sheet_behavior = 2132082955;

        @StringRes
        public static final int breathe = 2132082956;

        @StringRes
        public static final int bright = 2132082957;

        @StringRes
        public static final int broadband_internet = 2132082958;

        @StringRes
        public static final int btn_title_change_family = 2132082959;

        @StringRes
        public static final int btn_title_create_family = 2132082960;

        @StringRes
        public static final int business_time_out = 2132082961;

        @StringRes
        public static final int button_finish = 2132082962;

        @StringRes
        public static final int button_finish_num = 2132082963;

        @StringRes
        public static final int button_getcode = 2132082964;

        @StringRes
        public static final int button_next = 2132082965;

        @StringRes
        public static final int button_remark = 2132082966;

        @StringRes
        public static final int call = 2132082967;

        @StringRes
        public static final int call_for_help = 2132082968;

        @StringRes
        public static final int call_history = 2132082969;

        @StringRes
        public static final int camera = 2132082970;

        @StringRes
        public static final int camera_already_add = 2132082971;

        @StringRes
        public static final int camera_commit = 2132082972;

        @StringRes
        public static final int camera_horizontal_screen = 2132082973;

        @StringRes
        public static final int camera_label_history = 2132082974;

        @StringRes
        public static final int camera_label_select_room = 2132082975;

        @StringRes
        public static final int camera_loading = 2132082976;

        @StringRes
        public static final int camera_pause = 2132082977;

        @StringRes
        public static final int camera_permission_denied_tips = 2132082978;

        @StringRes
        public static final int camera_permission_denied_tips2 = 2132082979;

        @StringRes
        public static final int camera_photo = 2132082980;

        @StringRes
        public static final int camera_play = 2132082981;

        @StringRes
        public static final int camera_playback = 2132082982;

        @StringRes
        public static final int camera_power = 2132082983;

        @StringRes
        public static final int camera_record = 2132082984;

        @StringRes
        public static final int camera_should_open_location_and_gps = 2132082985;

        @StringRes
        public static final int camera_switch_definition = 2132082986;

        @StringRes
        public static final int camera_telephone = 2132082987;

        @StringRes
        public static final int camera_title_history = 2132082988;

        @StringRes
        public static final int camera_voice = 2132082989;

        @StringRes
        public static final int can_not_cancel_add_device = 2132082990;

        @StringRes
        public static final int can_not_connect_network = 2132082991;

        @StringRes
        public static final int can_switch_entrance_guard = 2132082992;

        @StringRes
        public static final int cancel = 2132082993;

        @StringRes
        public static final int cancel_action = 2132082994;

        @StringRes
        public static final int cancel_add_device = 2132082995;

        @StringRes
        public static final int cancel_add_device_fali = 2132082996;

        @StringRes
        public static final int cancel_authorize = 2132082997;

        @StringRes
        public static final int cancel_delayed = 2132082998;

        @StringRes
        public static final int cancel_qq_music_profile_tips = 2132082999;

        @StringRes
        public static final int cancel_the_authorization = 2132083000;

        @StringRes
        public static final int cancel_the_authorization_tips = 2132083001;

        @StringRes
        public static final int cancle = 2132083002;

        @StringRes
        public static final int capture_fail_for_memory = 2132083003;

        @StringRes
        public static final int card_text = 2132083004;

        @StringRes
        public static final int category_title = 2132083005;

        @StringRes
        public static final int category_title2 = 2132083006;

        @StringRes
        public static final int central_cannot_delete = 2132083007;

        @StringRes
        public static final int central_list_empty = 2132083008;

        @StringRes
        public static final int cfg_device = 2132083009;

        @StringRes
        public static final int cfg_scene = 2132083010;

        @StringRes
        public static final int cfg_sound_volume = 2132083011;

        @StringRes
        public static final int change_authorize = 2132083012;

        @StringRes
        public static final int change_authorize_qq_music_profile_tips = 2132083013;

        @StringRes
        public static final int change_avatar_failed = 2132083014;

        @StringRes
        public static final int change_bind_device = 2132083015;

        @StringRes
        public static final int change_connect_wifi = 2132083016;

        @StringRes
        public static final int change_family_fail = 2132083017;

        @StringRes
        public static final int change_family_wifi = 2132083018;

        @StringRes
        public static final int change_voice_task = 2132083019;

        @StringRes
        public static final int character_counter_content_description = 2132083020;

        @StringRes
        public static final int character_counter_pattern = 2132083021;

        /**
         * This is the last entry. It is 2132083022 - 2132082689 = 333 steps past the first, which
         * gives 334 constants and an entry index of 0x014E (334), so its id is 0x7F15014E. Because
         * the values are compile-time constants, javac copies them into each class that reads
         * them. If a value changes here, classes already compiled against the old number keep that
         * old number until they are rebuilt. No two constants share a value. This matters because
         * two constants with the same value used as case labels in one switch would not compile.
         */
        @StringRes
        public static final int charge = 2132083022;
    }
}
