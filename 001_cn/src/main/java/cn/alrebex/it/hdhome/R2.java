package cn.alrebex.it.hdhome;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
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
    /**
    * Each field here is a static final int set to a literal, so it is a compile-time constant.
    * The Java compiler copies its value into every class that reads it. A class compiled against
    * an older value keeps that old number until it is recompiled itself.
    */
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

  /**
   * Each constant here is the ID of an integer resource, not the integer itself. The number to use
   * at run time is looked up through Resources.getInteger with this ID. For example,
   * abc_config_activityDefaultDur below is the ID 0x7f0d0001, not a duration of 1.
   */
    public static final class integer {
    @IntegerRes
    public static final int abc_config_activityDefaultDur=0x7f0d0001;
    @IntegerRes
    public static final int abc_config_activityShortDur=0x7f0d0002;
    @IntegerRes
    public static final int abc_max_action_buttons=0x7f0d0003;
    @IntegerRes
    public static final int alphaEnterLongTime=0x7f0d0004;
    @IntegerRes
    public static final int alphaEnterTime=0x7f0d0005;
    @IntegerRes
    public static final int animation_default_duration=0x7f0d0006;
    @IntegerRes
    public static final int app_bar_elevation_anim_duration=0x7f0d0007;
    @IntegerRes
    public static final int bottom_sheet_slide_duration=0x7f0d0008;
    @IntegerRes
    public static final int cancel_button_image_alpha=0x7f0d0009;
    @IntegerRes
    public static final int config_base_ui_activity_max=0x7f0d000a;
    @IntegerRes
    public static final int config_homeAnimTime=0x7f0d000b;
    @IntegerRes
    public static final int config_tooltipAnimTime=0x7f0d000c;
    @IntegerRes
    public static final int design_snackbar_text_max_lines=0x7f0d000d;
    @IntegerRes
    public static final int design_tab_indicator_anim_duration_ms=0x7f0d000e;
    @IntegerRes
    public static final int exitTime=0x7f0d000f;
    @IntegerRes
    public static final int fade_duration=0x7f0d0010;
    @IntegerRes
    public static final int hide_password_duration=0x7f0d0011;
    @IntegerRes
    public static final int mtrl_btn_anim_delay_ms=0x7f0d0012;
    @IntegerRes
    public static final int mtrl_btn_anim_duration_ms=0x7f0d0013;
    @IntegerRes
    public static final int mtrl_chip_anim_duration=0x7f0d0014;
    @IntegerRes
    public static final int mtrl_tab_indicator_anim_duration_ms=0x7f0d0015;
    @IntegerRes
    public static final int show_password_duration=0x7f0d0016;
    @IntegerRes
    public static final int slideEnterTime=0x7f0d0017;
    /**
     * Last entry, index 0x0018. The indices run without gaps from 0x0001, so this class holds 24
     * IDs, each unique within it.
     */
    @IntegerRes
    public static final int status_bar_notification_info_maxnum=0x7f0d0018;
    }

  /**
   * View and item IDs, all in the 0x7f0c type. The type byte differs from the integer class above
   * (0x0c against 0x0d), so no ID here can equal one there. Within this class, entry indices rise
   * by exactly one per line, so no two names share a value.
   */
    public static final class id {
    @IdRes
    public static final int ALT=0x7f0c0001;
    @IdRes
    public static final int BallBeat=0x7f0c0002;
    @IdRes
    public static final int BallClipRotate=0x7f0c0003;
    @IdRes
    public static final int BallClipRotateMultiple=0x7f0c0004;
    @IdRes
    public static final int BallClipRotatePulse=0x7f0c0005;
    @IdRes
    public static final int BallGridBeat=0x7f0c0006;
    @IdRes
    public static final int BallGridPulse=0x7f0c0007;
    @IdRes
    public static final int BallPulse=0x7f0c0008;
    @IdRes
    public static final int BallPulseRise=0x7f0c0009;
    @IdRes
    public static final int BallPulseSync=0x7f0c000a;
    @IdRes
    public static final int BallRotate=0x7f0c000b;
    @IdRes
    public static final int BallScale=0x7f0c000c;
    @IdRes
    public static final int BallScaleMultiple=0x7f0c000d;
    @IdRes
    public static final int BallScaleRipple=0x7f0c000e;
    @IdRes
    public static final int BallScaleRippleMultiple=0x7f0c000f;
    @IdRes
    public static final int BallSpinFadeLoader=0x7f0c0010;
    @IdRes
    public static final int BallTrianglePath=0x7f0c0011;
    @IdRes
    public static final int BallZigZag=0x7f0c0012;
    @IdRes
    public static final int BallZigZagDeflect=0x7f0c0013;
    /**
     * CTRL follows BallZigZagDeflect because names are compared character by character. 'C' sorts
     * after 'B' regardless of name length, so a new name's place follows the same comparison.
     */
    @IdRes
    public static final int CTRL=0x7f0c0014;
    @IdRes
    public static final int CubeTransition=0x7f0c0015;
    @IdRes
    public static final int FILL=0x7f0c0016;
    @IdRes
    public static final int FUNCTION=0x7f0c0017;
    @IdRes
    public static final int LineScale=0x7f0c0018;
    @IdRes
    public static final int LineScaleParty=0x7f0c0019;
    @IdRes
    public static final int LineScalePulseOut=0x7f0c001a;
    @IdRes
    public static final int LineScalePulseOutRapid=0x7f0c001b;
    @IdRes
    public static final int LineSpinFadeLoader=0x7f0c001c;
    /**
     * META lands after the Line* names for the same character-by-character reason: 'M' comes after
     * 'L'.
     */
    @IdRes
    public static final int META=0x7f0c001d;
    @IdRes
    public static final int Pacman=0x7f0c001e;
    @IdRes
    public static final int SHIFT=0x7f0c001f;
    @IdRes
    public static final int STROKE=0x7f0c0020;
    @IdRes
    public static final int SYM=0x7f0c0021;
    @IdRes
    public static final int SemiCircleSpin=0x7f0c0022;
    @IdRes
    public static final int SquareSpin=0x7f0c0023;
    @IdRes
    public static final int TriangleSkewSpin=0x7f0c0024;
    /**
     * First lowercase name. Under case-sensitive ordering, every lowercase initial sorts after
     * 'Z', so this follows TriangleSkewSpin at 0x7f0c0024 with index 0x0025.
     */
    @IdRes
    public static final int accessibility_action_clickable_span=0x7f0c0025;
    @IdRes
    public static final int accessibility_custom_action_0=0x7f0c0026;
    @IdRes
    public static final int accessibility_custom_action_1=0x7f0c0027;
    /**
     * Numbered suffixes sort as text, not as numbers, so _10 through _19 come before _2. For
     * example, _1 is 0x7f0c0027, _10 is 0x7f0c0028, and _2 only arrives at 0x7f0c0032. Code that
     * needs action N must reference the named constant. Adding N to the value of _0 gives the
     * wrong ID for any N above 1.
     */
    @IdRes
    public static final int accessibility_custom_action_10=0x7f0c0028;
    @IdRes
    public static final int accessibility_custom_action_11=0x7f0c0029;
    @IdRes
    public static final int accessibility_custom_action_12=0x7f0c002a;
    @IdRes
    public static final int accessibility_custom_action_13=0x7f0c002b;
    @IdRes
    public static final int accessibility_custom_action_14=0x7f0c002c;
    @IdRes
    public static final int accessibility_custom_action_15=0x7f0c002d;
    @IdRes
    public static final int accessibility_custom_action_16=0x7f0c002e;
    @IdRes
    public static final int accessibility_custom_action_17=0x7f0c002f;
    @IdRes
    public static final int accessibility_custom_action_18=0x7f0c0030;
    @IdRes
    public static final int accessibility_custom_action_19=0x7f0c0031;
    /**
     * Comes after _19 (0x7f0c0031) and before _20 (0x7f0c0033), because "2" sorts after "19" and
     * before "20" as text.
     */
    @IdRes
    public static final int accessibility_custom_action_2=0x7f0c0032;
    @IdRes
    public static final int accessibility_custom_action_20=0x7f0c0033;
    @IdRes
    public static final int accessibility_custom_action_21=0x7f0c0034;
    @IdRes
    public static final int accessibility_custom_action_22=0x7f0c0035;
    @IdRes
    public static final int accessibility_custom_action_23=0x7f0c0036;
    @IdRes
    public static final int accessibility_custom_action_24=0x7f0c0037;
    @IdRes
    public static final int accessibility_custom_action_25=0x7f0c0038;
    @IdRes
    public static final int accessibility_custom_action_26=0x7f0c0039;
    @IdRes
    public static final int accessibility_custom_action_27=0x7f0c003a;
    @IdRes
    public static final int accessibility_custom_action_28=0x7f0c003b;
    @IdRes
    public static final int accessibility_custom_action_29=0x7f0c003c;
    /**
     * Same text ordering: _3 follows _29 and precedes _30.
     */
    @IdRes
    public static final int accessibility_custom_action_3=0x7f0c003d;
    @IdRes
    public static final int accessibility_custom_action_30=0x7f0c003e;
    @IdRes
    public static final int accessibility_custom_action_31=0x7f0c003f;
    @IdRes
    public static final int accessibility_custom_action_4=0x7f0c0040;
    @IdRes
    public static final int accessibility_custom_action_5=0x7f0c0041;
    @IdRes
    public static final int accessibility_custom_action_6=0x7f0c0042;
    @IdRes
    public static final int accessibility_custom_action_7=0x7f0c0043;
    @IdRes
    public static final int accessibility_custom_action_8=0x7f0c0044;
    @IdRes
    public static final int accessibility_custom_action_9=0x7f0c0045;
    /**
     * action0 sits just before action_bar because the character '0' sorts before '_'.
     */
    @IdRes
    public static final int action0=0x7f0c0046;
    @IdRes
    public static final int action_bar=0x7f0c0047;
    @IdRes
    public static final int action_bar_activity_content=0x7f0c0048;
    @IdRes
    public static final int action_bar_container=0x7f0c0049;
    @IdRes
    public static final int action_bar_root=0x7f0c004a;
    @IdRes
    public static final int action_bar_spinner=0x7f0c004b;
    @IdRes
    public static final int action_bar_subtitle=0x7f0c004c;
    @IdRes
    public static final int action_bar_title=0x7f0c004d;
    @IdRes
    public static final int action_container=0x7f0c004e;
    @IdRes
    public static final int action_context_bar=0x7f0c004f;
    @IdRes
    public static final int action_divider=0x7f0c0050;
    @IdRes
    public static final int action_image=0x7f0c0051;
    @IdRes
    public static final int action_menu_divider=0x7f0c0052;
    @IdRes
    public static final int action_menu_presenter=0x7f0c0053;
    @IdRes
    public static final int action_mode_bar=0x7f0c0054;
    @IdRes
    public static final int action_mode_bar_stub=0x7f0c0055;
    @IdRes
    public static final int action_mode_close_button=0x7f0c0056;
    @IdRes
    public static final int action_text=0x7f0c0057;
    @IdRes
    public static final int actions=0x7f0c0058;
    @IdRes
    public static final int activity_chooser_view_content=0x7f0c0059;
    @IdRes
    public static final int add=0x7f0c005a;
    @IdRes
    public static final int alertTitle=0x7f0c005b;
    @IdRes
    public static final int all=0x7f0c005c;
    @IdRes
    public static final int always=0x7f0c005d;
    @IdRes
    public static final int anticipate=0x7f0c005e;
    @IdRes
    public static final int app_dialog_bg=0x7f0c005f;
    @IdRes
    public static final int arc=0x7f0c0060;
    @IdRes
    public static final int asConfigured=0x7f0c0061;
    @IdRes
    public static final int async=0x7f0c0062;
    @IdRes
    public static final int auto=0x7f0c0063;
    @IdRes
    public static final int bar=0x7f0c0064;
    @IdRes
    public static final int barrier=0x7f0c0065;
    @IdRes
    public static final int beginning=0x7f0c0066;
    @IdRes
    public static final int below_section_mark=0x7f0c0067;
    @IdRes
    public static final int bgaqrcode_camera_preview=0x7f0c0068;
    @IdRes
    public static final int blocking=0x7f0c0069;
    @IdRes
    public static final int blur_dialog_bg=0x7f0c006a;
    @IdRes
    public static final int bold=0x7f0c006b;
    @IdRes
    public static final int both=0x7f0c006c;
    @IdRes
    public static final int bottom=0x7f0c006d;
    @IdRes
    public static final int bottom_pop_toast_tv=0x7f0c006e;
    @IdRes
    public static final int bottom_sides=0x7f0c006f;
    @IdRes
    public static final int bottom_to_top=0x7f0c0070;
    @IdRes
    public static final int bounce=0x7f0c0071;
    @IdRes
    public static final int bt_cancel=0x7f0c0072;
    @IdRes
    public static final int bt_confirm=0x7f0c0073;
    @IdRes
    public static final int bt_dismiss=0x7f0c0074;
    @IdRes
    public static final int bt_ok=0x7f0c0075;
    @IdRes
    public static final int btnCancel=0x7f0c0076;
    @IdRes
    public static final int btnSubmit=0x7f0c0077;
    @IdRes
    public static final int btn_edit=0x7f0c0078;
    @IdRes
    public static final int buttonPanel=0x7f0c0079;
    @IdRes
    public static final int cancel=0x7f0c007a;
    @IdRes
    public static final int cancel_action=0x7f0c007b;
    @IdRes
    public static final int cb_add_device=0x7f0c007c;
    @IdRes
    public static final int center=0x7f0c007d;
    @IdRes
    public static final int center_horizontal=0x7f0c007e;
    @IdRes
    public static final int center_vertical=0x7f0c007f;
    @IdRes
    public static final int chains=0x7f0c0080;
    @IdRes
    public static final int changed_room=0x7f0c0081;
    @IdRes
    public static final int check_box_both=0x7f0c0082;
    @IdRes
    public static final int check_box_left=0x7f0c0083;
    @IdRes
    public static final int check_box_right=0x7f0c0084;
    @IdRes
    public static final int checkbox=0x7f0c0085;
    @IdRes
    public static final int checkbox_layout=0x7f0c0086;
    @IdRes
    public static final int checked=0x7f0c0087;
    @IdRes
    public static final int chronometer=0x7f0c0088;
    @IdRes
    public static final int circle=0x7f0c0089;
    @IdRes
    public static final int cl_content=0x7f0c008a;
    @IdRes
    public static final int cl_date_edit=0x7f0c008b;
    @IdRes
    public static final int cl_header=0x7f0c008c;
    @IdRes
    public static final int cl_pick_type=0x7f0c008d;
    @IdRes
    public static final int cl_root=0x7f0c008e;
    @IdRes
    public static final int cl_time_data_title=0x7f0c008f;
    @IdRes
    public static final int cl_timer_edit=0x7f0c0090;
    @IdRes
    public static final int cl_timer_remark_popup_window=0x7f0c0091;
    @IdRes
    public static final int clip_horizontal=0x7f0c0092;
    @IdRes
    public static final int clip_vertical=0x7f0c0093;
    @IdRes
    public static final int collapseActionView=0x7f0c0094;
    @IdRes
    public static final int color=0x7f0c0095;
    @IdRes
    public static final int common_layout=0x7f0c0096;
    @IdRes
    public static final int container=0x7f0c0097;
    @IdRes
    public static final int content=0x7f0c0098;
    @IdRes
    public static final int contentPanel=0x7f0c0099;
    @IdRes
    public static final int content_container=0x7f0c009a;
    @IdRes
    public static final int content_hint=0x7f0c009b;
    @IdRes
    public static final int content_root=0x7f0c009c;
    @IdRes
    public static final int coordinator=0x7f0c009d;
    @IdRes
    public static final int cos=0x7f0c009e;
    @IdRes
    public static final int custom=0x7f0c009f;
    @IdRes
    public static final int customPanel=0x7f0c00a0;
    @IdRes
    public static final int day=0x7f0c00a1;
    @IdRes
    public static final int decode=0x7f0c00a2;
    @IdRes
    public static final int decode_failed=0x7f0c00a3;
    @IdRes
    public static final int decode_succeeded=0x7f0c00a4;
    @IdRes
    public static final int decor_content_parent=0x7f0c00a5;
    @IdRes
    public static final int default_activity_button=0x7f0c00a6;
    @IdRes
    public static final int delete_banner_btn=0x7f0c00a7;
    @IdRes
    public static final int delete_device=0x7f0c00a8;
    @IdRes
    public static final int deltaRelative=0x7f0c00a9;
    @IdRes
    public static final int description=0x7f0c00aa;
    @IdRes
    public static final int design_bottom_sheet=0x7f0c00ab;
    @IdRes
    public static final int design_menu_item_action_area=0x7f0c00ac;
    @IdRes
    public static final int design_menu_item_action_area_stub=0x7f0c00ad;
    @IdRes
    public static final int design_menu_item_text=0x7f0c00ae;
    @IdRes
    public static final int design_navigation_view=0x7f0c00af;
    @IdRes
    public static final int device_add_time=0x7f0c00b0;
    @IdRes
    public static final int device_brand_title=0x7f0c00b1;
    @IdRes
    public static final int device_brand_value=0x7f0c00b2;
    @IdRes
    public static final int device_his_ll=0x7f0c00b3;
    @IdRes
    public static final int device_his_ll_line=0x7f0c00b4;
    @IdRes
    public static final int device_identify_value=0x7f0c00b5;
    @IdRes
    public static final int device_info_line=0x7f0c00b6;
    @IdRes
    public static final int device_info_ll=0x7f0c00b7;
    @IdRes
    public static final int device_model_title=0x7f0c00b8;
    @IdRes
    public static final int device_model_value=0x7f0c00b9;
    @IdRes
    public static final int device_name=0x7f0c00ba;
    @IdRes
    public static final int device_name_des=0x7f0c00bb;
    @IdRes
    public static final int device_name_ll=0x7f0c00bc;
    @IdRes
    public static final int device_name_value=0x7f0c00bd;
    @IdRes
    public static final int device_room=0x7f0c00be;
    @IdRes
    public static final int device_room_ll=0x7f0c00bf;
    @IdRes
    public static final int device_room_value=0x7f0c00c0;
    @IdRes
    public static final int device_service_phone_value=0x7f0c00c1;
    @IdRes
    public static final int dialog_button=0x7f0c00c2;
    @IdRes
    public static final int dimensions=0x7f0c00c3;
    @IdRes
    public static final int direct=0x7f0c00c4;
    @IdRes
    public static final int disableHome=0x7f0c00c5;
    @IdRes
    public static final int dragDown=0x7f0c00c6;
    @IdRes
    public static final int dragLeft=0x7f0c00c7;
    @IdRes
    public static final int dragRight=0x7f0c00c8;
    @IdRes
    public static final int dragUp=0x7f0c00c9;
    @IdRes
    public static final int easeIn=0x7f0c00ca;
    @IdRes
    public static final int easeInOut=0x7f0c00cb;
    @IdRes
    public static final int easeOut=0x7f0c00cc;
    @IdRes
    public static final int edit_query=0x7f0c00cd;
    @IdRes
    public static final int empty_detail_tv=0x7f0c00ce;
    @IdRes
    public static final int empty_image_view=0x7f0c00cf;
    @IdRes
    public static final int empty_iv=0x7f0c00d0;
    @IdRes
    public static final int empty_layout=0x7f0c00d1;
    @IdRes
    public static final int empty_tips_bottom_view=0x7f0c00d2;
    @IdRes
    public static final int empty_tips_top_view=0x7f0c00d3;
    @IdRes
    public static final int empty_tv=0x7f0c00d4;
    @IdRes
    public static final int end=0x7f0c00d5;
    @IdRes
    public static final int end_padder=0x7f0c00d6;
    @IdRes
    public static final int ensure=0x7f0c00d7;
    @IdRes
    public static final int enterAlways=0x7f0c00d8;
    @IdRes
    public static final int enterAlwaysCollapsed=0x7f0c00d9;
    @IdRes
    public static final int errorTips=0x7f0c00da;
    @IdRes
    public static final int error_content_layout=0x7f0c00db;
    @IdRes
    public static final int error_image_view=0x7f0c00dc;
    @IdRes
    public static final int error_layout=0x7f0c00dd;
    @IdRes
    public static final int error_tips_view=0x7f0c00de;
    /**
     * et has no entry between it and et_mark. A shorter name that is a prefix of a longer one
     * sorts first, so this takes 0x7f0c00df and et_mark takes 0x7f0c00e0.
     */
    @IdRes
    public static final int et=0x7f0c00df;
    @IdRes
    public static final int et_mark=0x7f0c00e0;
    @IdRes
    public static final int et_name=0x7f0c00e1;
    @IdRes
    public static final int et_set_device_name=0x7f0c00e2;
    @IdRes
    public static final int exitUntilCollapsed=0x7f0c00e3;
    @IdRes
    public static final int expand_activities_button=0x7f0c00e4;
    @IdRes
    public static final int expanded_menu=0x7f0c00e5;
    @IdRes
    public static final int fail_title=0x7f0c00e6;
    @IdRes
    public static final int fill=0x7f0c00e7;
    @IdRes
    public static final int fill_horizontal=0x7f0c00e8;
    @IdRes
    public static final int fill_vertical=0x7f0c00e9;
    @IdRes
    public static final int filled=0x7f0c00ea;
    @IdRes
    public static final int firmware_version_number=0x7f0c00eb;
    @IdRes
    public static final int firmware_version_title=0x7f0c00ec;
    @IdRes
    public static final int fixed=0x7f0c00ed;
    @IdRes
    public static final int forever=0x7f0c00ee;
    @IdRes
    public static final int ghost_view=0x7f0c00ef;
    @IdRes
    public static final int glide_custom_view_target_tag=0x7f0c00f0;
    @IdRes
    public static final int gone=0x7f0c00f1;
    @IdRes
    public static final int gp_brand_title=0x7f0c00f2;
    @IdRes
    public static final int gp_device_model=0x7f0c00f3;
    @IdRes
    public static final int gp_firmware_version=0x7f0c00f4;
    @IdRes
    public static final int gp_tv_identify=0x7f0c00f5;
    @IdRes
    public static final int grid=0x7f0c00f6;
    @IdRes
    public static final int group_divider=0x7f0c00f7;
    @IdRes
    public static final int gtv_mark_clear=0x7f0c00f8;
    @IdRes
    public static final int head_arrowImageView=0x7f0c00f9;
    @IdRes
    public static final int head_contentLayout=0x7f0c00fa;
    @IdRes
    public static final int head_lastUpdatedTextView=0x7f0c00fb;
    @IdRes
    public static final int head_progressBar=0x7f0c00fc;
    @IdRes
    public static final int head_tipsTextView=0x7f0c00fd;
    @IdRes
    public static final int header_center=0x7f0c00fe;
    @IdRes
    public static final int header_layout_rel=0x7f0c00ff;
    @IdRes
    public static final int header_left=0x7f0c0100;
    @IdRes
    public static final int header_line=0x7f0c0101;
    @IdRes
    public static final int header_refresh_time_container=0x7f0c0102;
    @IdRes
    public static final int header_right=0x7f0c0103;
    @IdRes
    public static final int home=0x7f0c0104;
    @IdRes
    public static final int homeAsUp=0x7f0c0105;
    @IdRes
    public static final int home_page_manage_label_toast_tv=0x7f0c0106;
    @IdRes
    public static final int horizontal=0x7f0c0107;
    @IdRes
    public static final int hour=0x7f0c0108;
    @IdRes
    public static final int ic_device_cloud=0x7f0c0109;
    @IdRes
    public static final int ic_device_icon=0x7f0c010a;
    @IdRes
    public static final int ic_offline_icon=0x7f0c010b;
    @IdRes
    public static final int icon=0x7f0c010c;
    @IdRes
    public static final int icon_group=0x7f0c010d;
    @IdRes
    public static final int ifRoom=0x7f0c010e;
    @IdRes
    public static final int image=0x7f0c010f;
    @IdRes
    public static final int image_view=0x7f0c0110;
    @IdRes
    public static final int info=0x7f0c0111;
    @IdRes
    public static final int inside=0x7f0c0112;
    @IdRes
    public static final int invate_new_share_pop=0x7f0c0113;
    @IdRes
    public static final int invisible=0x7f0c0114;
    @IdRes
    public static final int invite_new_cancel=0x7f0c0115;
    @IdRes
    public static final int invite_new_duanxin=0x7f0c0116;
    @IdRes
    public static final int invite_new_weixin=0x7f0c0117;
    @IdRes
    public static final int inward=0x7f0c0118;
    @IdRes
    public static final int italic=0x7f0c0119;
    @IdRes
    public static final int item_code_iv1=0x7f0c011a;
    @IdRes
    public static final int item_code_iv2=0x7f0c011b;
    @IdRes
    public static final int item_code_iv3=0x7f0c011c;
    @IdRes
    public static final int item_code_iv4=0x7f0c011d;
    @IdRes
    public static final int item_code_iv5=0x7f0c011e;
    @IdRes
    public static final int item_code_iv6=0x7f0c011f;
    @IdRes
    public static final int item_code_iv7=0x7f0c0120;
    @IdRes
    public static final int item_code_iv8=0x7f0c0121;
    @IdRes
    public static final int item_divider=0x7f0c0122;
    @IdRes
    public static final int item_touch_helper_previous_elevation=0x7f0c0123;
    @IdRes
    public static final int ivRotate=0x7f0c0124;
    @IdRes
    public static final int iv_air_condition=0x7f0c0125;
    @IdRes
    public static final int iv_back=0x7f0c0126;
    @IdRes
    public static final int iv_base_switch=0x7f0c0127;
    @IdRes
    public static final int iv_bg=0x7f0c0128;
    @IdRes
    public static final int iv_card=0x7f0c0129;
    @IdRes
    public static final int iv_end=0x7f0c012a;
    @IdRes
    public static final int iv_error_left=0x7f0c012b;
    @IdRes
    public static final int iv_floor_heating=0x7f0c012c;
    @IdRes
    public static final int iv_header_right=0x7f0c012d;
    @IdRes
    public static final int iv_icon=0x7f0c012e;
    @IdRes
    public static final int iv_icon_bg=0x7f0c012f;
    @IdRes
    public static final int iv_right_icon=0x7f0c0130;
    @IdRes
    public static final int iv_slide_item_delete=0x7f0c0131;
    @IdRes
    public static final int iv_start=0x7f0c0132;
    @IdRes
    public static final int jump=0x7f0c0133;
    @IdRes
    public static final int jumpToEnd=0x7f0c0134;
    @IdRes
    public static final int jumpToStart=0x7f0c0135;
    @IdRes
    public static final int labeled=0x7f0c0136;
    @IdRes
    public static final int large=0x7f0c0137;
    @IdRes
    public static final int largeLabel=0x7f0c0138;
    @IdRes
    public static final int last_refresh_time=0x7f0c0139;
    @IdRes
    public static final int launch_product_query=0x7f0c013a;
    @IdRes
    public static final int layout_add_device_success=0x7f0c013b;
    @IdRes
    public static final int layout_cancel=0x7f0c013c;
    @IdRes
    public static final int layout_content=0x7f0c013d;
    @IdRes
    public static final int layout_empty=0x7f0c013e;
    @IdRes
    public static final int layout_offline_banner=0x7f0c013f;
    @IdRes
    public static final int left=0x7f0c0140;
    @IdRes
    public static final int left_to_right=0x7f0c0141;
    @IdRes
    public static final int light=0x7f0c0142;
    @IdRes
    public static final int line=0x7f0c0143;
    /**
     * There is no line2 entry, yet line3 takes the very next value, 0x7f0c0145. Values are
     * assigned densely by position in the list, not derived from the numeral in the name.
     */
    @IdRes
    public static final int line1=0x7f0c0144;
    @IdRes
    public static final int line3=0x7f0c0145;
    /**
     * Last entry, index 0x0146. The indices run from 0x0001 without gaps, so this class holds 326
     * IDs.
     */
    @IdRes
    public static final int linear=0x7f0c0146;

    /**
    * The view id values run from 0x7f0c0147 to 0x7f0c0262, one step apart in name order. That is
    * 284 distinct entries, all sharing the upper half 0x7f0c. Two equal values here would make two
    * names indistinguishable, and would be rejected as duplicate labels in any switch that cases on
    * both.
    */
    /**
     * The first id does not start at entry 0x0001. 0x7f0c0147 is entry 0x0147, which is 327. The
     * count and order of ids below depend only on that start and the step of one: 0x0147 + 283 =
     * 0x0262.
     */
    @IdRes
    public static final int listMode = 0x7f0c0147;

    @IdRes
    public static final int list_item = 0x7f0c0148;

    @IdRes
    public static final int listview_foot_more = 0x7f0c0149;

    @IdRes
    public static final int listview_foot_progress = 0x7f0c014a;

    @IdRes
    public static final int listview_header_arrow = 0x7f0c014b;

    @IdRes
    public static final int listview_header_content = 0x7f0c014c;

    @IdRes
    public static final int listview_header_progressbar = 0x7f0c014d;

    @IdRes
    public static final int listview_header_text = 0x7f0c014e;

    @IdRes
    public static final int ll_bottom = 0x7f0c014f;

    @IdRes
    public static final int ll_header = 0x7f0c0150;

    @IdRes
    public static final int ll_scene_delete = 0x7f0c0151;

    @IdRes
    public static final int loading = 0x7f0c0152;

    @IdRes
    public static final int loadingBar = 0x7f0c0153;

    @IdRes
    public static final int loading_pb = 0x7f0c0154;

    @IdRes
    public static final int loading_text = 0x7f0c0155;

    @IdRes
    public static final int loading_tips = 0x7f0c0156;

    @IdRes
    public static final int masked = 0x7f0c0157;

    @IdRes
    public static final int match_parent = 0x7f0c0158;

    @IdRes
    public static final int media_actions = 0x7f0c0159;

    @IdRes
    public static final int message = 0x7f0c015a;

    @IdRes
    public static final int middle = 0x7f0c015b;

    @IdRes
    public static final int min = 0x7f0c015c;

    @IdRes
    public static final int mini = 0x7f0c015d;

    @IdRes
    public static final int mode_bar = 0x7f0c015e;

    @IdRes
    public static final int mode_fixed = 0x7f0c015f;

    @IdRes
    public static final int mode_nonbar = 0x7f0c0160;

    @IdRes
    public static final int mode_scrollable = 0x7f0c0161;

    @IdRes
    public static final int month = 0x7f0c0162;

    @IdRes
    public static final int mtrl_child_content_container = 0x7f0c0163;

    @IdRes
    public static final int mtrl_internal_children_alpha_tag = 0x7f0c0164;

    @IdRes
    public static final int multiply = 0x7f0c0165;

    @IdRes
    public static final int navigation_header_container = 0x7f0c0166;

    @IdRes
    public static final int never = 0x7f0c0167;

    @IdRes
    public static final int next = 0x7f0c0168;

    @IdRes
    public static final int no_show = 0x7f0c0169;

    @IdRes
    public static final int none = 0x7f0c016a;

    @IdRes
    public static final int normal = 0x7f0c016b;

    @IdRes
    public static final int notification_background = 0x7f0c016c;

    @IdRes
    public static final int notification_main_column = 0x7f0c016d;

    @IdRes
    public static final int notification_main_column_container = 0x7f0c016e;

    @IdRes
    public static final int off = 0x7f0c016f;

    @IdRes
    public static final int ohs_scrollview = 0x7f0c0170;

    @IdRes
    public static final int on = 0x7f0c0171;

    @IdRes
    public static final int options1 = 0x7f0c0172;

    @IdRes
    public static final int options1_text = 0x7f0c0173;

    @IdRes
    public static final int options1_unit = 0x7f0c0174;

    @IdRes
    public static final int options2 = 0x7f0c0175;

    @IdRes
    public static final int options2_text = 0x7f0c0176;

    @IdRes
    public static final int options2_unit = 0x7f0c0177;

    @IdRes
    public static final int options3 = 0x7f0c0178;

    @IdRes
    public static final int options3_unit = 0x7f0c0179;

    @IdRes
    public static final int optionspicker = 0x7f0c017a;

    @IdRes
    public static final int outline = 0x7f0c017b;

    @IdRes
    public static final int outmost_container = 0x7f0c017c;

    @IdRes
    public static final int outside = 0x7f0c017d;

    @IdRes
    public static final int outward = 0x7f0c017e;

    @IdRes
    public static final int oval = 0x7f0c017f;

    @IdRes
    public static final int packed = 0x7f0c0180;

    @IdRes
    public static final int parallax = 0x7f0c0181;

    @IdRes
    public static final int parent = 0x7f0c0182;

    @IdRes
    public static final int parentPanel = 0x7f0c0183;

    @IdRes
    public static final int parentRelative = 0x7f0c0184;

    @IdRes
    public static final int parent_matrix = 0x7f0c0185;

    @IdRes
    public static final int path = 0x7f0c0186;

    @IdRes
    public static final int pathRelative = 0x7f0c0187;

    @IdRes
    public static final int percent = 0x7f0c0188;

    @IdRes
    public static final int pin = 0x7f0c0189;

    @IdRes
    public static final int popupmenu_list = 0x7f0c018a;

    @IdRes
    public static final int position = 0x7f0c018b;

    @IdRes
    public static final int progress_circular = 0x7f0c018c;

    @IdRes
    public static final int progress_horizontal = 0x7f0c018d;

    @IdRes
    public static final int quit = 0x7f0c018e;

    @IdRes
    public static final int radial = 0x7f0c018f;

    @IdRes
    public static final int radio = 0x7f0c0190;

    @IdRes
    public static final int rect = 0x7f0c0191;

    @IdRes
    public static final int rectangle = 0x7f0c0192;

    @IdRes
    public static final int rectangles = 0x7f0c0193;

    @IdRes
    public static final int recycler_view = 0x7f0c0194;

    @IdRes
    public static final int refresh_status_textview = 0x7f0c0195;

    @IdRes
    public static final int restart_preview = 0x7f0c0196;

    @IdRes
    public static final int return_scan_result = 0x7f0c0197;

    @IdRes
    public static final int reverseSawtooth = 0x7f0c0198;

    @IdRes
    public static final int right = 0x7f0c0199;

    @IdRes
    public static final int right_icon = 0x7f0c019a;

    @IdRes
    public static final int right_side = 0x7f0c019b;

    @IdRes
    public static final int right_to_left = 0x7f0c019c;

    @IdRes
    public static final int ring = 0x7f0c019d;

    @IdRes
    public static final int rl_banner = 0x7f0c019e;

    @IdRes
    public static final int rl_root = 0x7f0c019f;

    @IdRes
    public static final int room_name = 0x7f0c01a0;

    @IdRes
    public static final int room_wheel = 0x7f0c01a1;

    @IdRes
    public static final int root_view = 0x7f0c01a2;

    @IdRes
    public static final int round = 0x7f0c01a3;

    @IdRes
    public static final int rv = 0x7f0c01a4;

    @IdRes
    public static final int rv_device = 0x7f0c01a5;

    @IdRes
    public static final int rv_third = 0x7f0c01a6;

    @IdRes
    public static final int rv_timer_oprate_popup_window = 0x7f0c01a7;

    @IdRes
    public static final int rv_timer_repeat_popup_window = 0x7f0c01a8;

    @IdRes
    public static final int rv_topbar = 0x7f0c01a9;

    @IdRes
    public static final int save_image_matrix = 0x7f0c01aa;

    @IdRes
    public static final int save_non_transition_alpha = 0x7f0c01ab;

    @IdRes
    public static final int save_scale_type = 0x7f0c01ac;

    @IdRes
    public static final int sawtooth = 0x7f0c01ad;

    @IdRes
    public static final int screen = 0x7f0c01ae;

    @IdRes
    public static final int scroll = 0x7f0c01af;

    @IdRes
    public static final int scrollIndicatorDown = 0x7f0c01b0;

    @IdRes
    public static final int scrollIndicatorUp = 0x7f0c01b1;

    @IdRes
    public static final int scrollView = 0x7f0c01b2;

    @IdRes
    public static final int scrollable = 0x7f0c01b3;

    @IdRes
    public static final int search_badge = 0x7f0c01b4;

    @IdRes
    public static final int search_bar = 0x7f0c01b5;

    @IdRes
    public static final int search_button = 0x7f0c01b6;

    @IdRes
    public static final int search_close_btn = 0x7f0c01b7;

    @IdRes
    public static final int search_edit_frame = 0x7f0c01b8;

    @IdRes
    public static final int search_go_btn = 0x7f0c01b9;

    @IdRes
    public static final int search_mag_icon = 0x7f0c01ba;

    @IdRes
    public static final int search_plate = 0x7f0c01bb;

    @IdRes
    public static final int search_src_text = 0x7f0c01bc;

    @IdRes
    public static final int search_voice_btn = 0x7f0c01bd;

    @IdRes
    public static final int second = 0x7f0c01be;

    @IdRes
    public static final int select_dialog_listview = 0x7f0c01bf;

    @IdRes
    public static final int select_room = 0x7f0c01c0;

    @IdRes
    public static final int selected = 0x7f0c01c1;

    @IdRes
    public static final int shortcut = 0x7f0c01c2;

    @IdRes
    public static final int showCustom = 0x7f0c01c3;

    @IdRes
    public static final int showHome = 0x7f0c01c4;

    @IdRes
    public static final int showTitle = 0x7f0c01c5;

    @IdRes
    public static final int sides = 0x7f0c01c6;

    @IdRes
    public static final int sin = 0x7f0c01c7;

    @IdRes
    public static final int small = 0x7f0c01c8;

    @IdRes
    public static final int smallLabel = 0x7f0c01c9;

    @IdRes
    public static final int snackbar_action = 0x7f0c01ca;

    @IdRes
    public static final int snackbar_text = 0x7f0c01cb;

    @IdRes
    public static final int snap = 0x7f0c01cc;

    @IdRes
    public static final int solo = 0x7f0c01cd;

    @IdRes
    public static final int spacer = 0x7f0c01ce;

    @IdRes
    public static final int spline = 0x7f0c01cf;

    @IdRes
    public static final int split_action_bar = 0x7f0c01d0;

    @IdRes
    public static final int spread = 0x7f0c01d1;

    @IdRes
    public static final int spread_inside = 0x7f0c01d2;

    @IdRes
    public static final int square = 0x7f0c01d3;

    @IdRes
    public static final int src_atop = 0x7f0c01d4;

    @IdRes
    public static final int src_in = 0x7f0c01d5;

    @IdRes
    public static final int src_over = 0x7f0c01d6;

    @IdRes
    public static final int standard = 0x7f0c01d7;

    @IdRes
    public static final int start = 0x7f0c01d8;

    @IdRes
    public static final int status_bar_latest_event_content = 0x7f0c01d9;

    @IdRes
    public static final int step0_header = 0x7f0c01da;

    @IdRes
    public static final int step1_header = 0x7f0c01db;

    @IdRes
    public static final int step2_header = 0x7f0c01dc;

    @IdRes
    public static final int stretch = 0x7f0c01dd;

    @IdRes
    public static final int submenuarrow = 0x7f0c01de;

    @IdRes
    public static final int submit_area = 0x7f0c01df;

    @IdRes
    public static final int success_tip_view = 0x7f0c01e0;

    @IdRes
    public static final int support_item_drag = 0x7f0c01e1;

    @IdRes
    public static final int support_item_swap = 0x7f0c01e2;

    @IdRes
    public static final int surface_view = 0x7f0c01e3;

    @IdRes
    public static final int sweep = 0x7f0c01e4;

    @IdRes
    public static final int tabMode = 0x7f0c01e5;

    @IdRes
    public static final int tabs = 0x7f0c01e6;

    @IdRes
    public static final int tag_accessibility_actions = 0x7f0c01e7;

    @IdRes
    public static final int tag_accessibility_clickable_spans = 0x7f0c01e8;

    @IdRes
    public static final int tag_accessibility_heading = 0x7f0c01e9;

    @IdRes
    public static final int tag_accessibility_pane_title = 0x7f0c01ea;

    @IdRes
    public static final int tag_screen_reader_focusable = 0x7f0c01eb;

    @IdRes
    public static final int tag_transition_group = 0x7f0c01ec;

    @IdRes
    public static final int tag_unhandled_key_event_manager = 0x7f0c01ed;

    @IdRes
    public static final int tag_unhandled_key_listeners = 0x7f0c01ee;

    @IdRes
    public static final int text = 0x7f0c01ef;

    @IdRes
    public static final int text2 = 0x7f0c01f0;

    @IdRes
    public static final int textSpacerNoButtons = 0x7f0c01f1;

    @IdRes
    public static final int textSpacerNoTitle = 0x7f0c01f2;

    @IdRes
    public static final int text_input_password_toggle = 0x7f0c01f3;

    @IdRes
    public static final int textinput_counter = 0x7f0c01f4;

    @IdRes
    public static final int textinput_error = 0x7f0c01f5;

    @IdRes
    public static final int textinput_helper_text = 0x7f0c01f6;

    @IdRes
    public static final int time = 0x7f0c01f7;

    @IdRes
    public static final int timepicker = 0x7f0c01f8;

    @IdRes
    public static final int title = 0x7f0c01f9;

    @IdRes
    public static final int titleDividerNoCustom = 0x7f0c01fa;

    @IdRes
    public static final int title_template = 0x7f0c01fb;

    @IdRes
    public static final int toggle = 0x7f0c01fc;

    @IdRes
    public static final int top = 0x7f0c01fd;

    @IdRes
    public static final int topPanel = 0x7f0c01fe;

    @IdRes
    public static final int top_to_bottom = 0x7f0c01ff;

    @IdRes
    public static final int touch_outside = 0x7f0c0200;

    @IdRes
    public static final int transitionToEnd = 0x7f0c0201;

    @IdRes
    public static final int transitionToStart = 0x7f0c0202;

    @IdRes
    public static final int transition_current_scene = 0x7f0c0203;

    @IdRes
    public static final int transition_layout_save = 0x7f0c0204;

    @IdRes
    public static final int transition_position = 0x7f0c0205;

    @IdRes
    public static final int transition_scene_layoutid_cache = 0x7f0c0206;

    @IdRes
    public static final int transition_transform = 0x7f0c0207;

    @IdRes
    public static final int triangle = 0x7f0c0208;

    @IdRes
    public static final int tvTitle = 0x7f0c0209;

    @IdRes
    public static final int tv_air_condition = 0x7f0c020a;

    @IdRes
    public static final int tv_alert = 0x7f0c020b;

    @IdRes
    public static final int tv_alin_name = 0x7f0c020c;

    @IdRes
    public static final int tv_bannner_content = 0x7f0c020d;

    @IdRes
    public static final int tv_cancel = 0x7f0c020e;

    @IdRes
    public static final int tv_complete = 0x7f0c020f;

    @IdRes
    public static final int tv_confirm = 0x7f0c0210;

    /**
     * tv_data_time and tv_date_time are separate entries with separate values, 0x7f0c0211 and
     * 0x7f0c0212. A lookup by either name finds a different view.
     */
    @IdRes
    public static final int tv_data_time = 0x7f0c0211;

    @IdRes
    public static final int tv_date_time = 0x7f0c0212;

    @IdRes
    public static final int tv_day_unit = 0x7f0c0213;

    @IdRes
    public static final int tv_delete_device = 0x7f0c0214;

    @IdRes
    public static final int tv_des = 0x7f0c0215;

    @IdRes
    public static final int tv_device_name = 0x7f0c0216;

    @IdRes
    public static final int tv_floor_heating = 0x7f0c0217;

    @IdRes
    public static final int tv_header_right = 0x7f0c0218;

    @IdRes
    public static final int tv_hint = 0x7f0c0219;

    @IdRes
    public static final int tv_hour_unit = 0x7f0c021a;

    @IdRes
    public static final int tv_identify = 0x7f0c021b;

    @IdRes
    public static final int tv_know = 0x7f0c021c;

    @IdRes
    public static final int tv_loading = 0x7f0c021d;

    @IdRes
    public static final int tv_mark_char_size = 0x7f0c021e;

    @IdRes
    public static final int tv_message = 0x7f0c021f;

    @IdRes
    public static final int tv_min_unit = 0x7f0c0220;

    @IdRes
    public static final int tv_month_unit = 0x7f0c0221;

    @IdRes
    public static final int tv_name = 0x7f0c0222;

    @IdRes
    public static final int tv_name_arrow = 0x7f0c0223;

    @IdRes
    public static final int tv_no_wechat_content = 0x7f0c0224;

    @IdRes
    public static final int tv_offline = 0x7f0c0225;

    @IdRes
    public static final int tv_offline_tip = 0x7f0c0226;

    @IdRes
    public static final int tv_ok_btn = 0x7f0c0227;

    @IdRes
    public static final int tv_pick_date = 0x7f0c0228;

    @IdRes
    public static final int tv_pick_time = 0x7f0c0229;

    @IdRes
    public static final int tv_product = 0x7f0c022a;

    @IdRes
    public static final int tv_result_tip = 0x7f0c022b;

    @IdRes
    public static final int tv_room = 0x7f0c022c;

    @IdRes
    public static final int tv_room_arrow = 0x7f0c022d;

    @IdRes
    public static final int tv_success_tip = 0x7f0c022e;

    @IdRes
    public static final int tv_success_title = 0x7f0c022f;

    @IdRes
    public static final int tv_timer_oprate_popup_window_done = 0x7f0c0230;

    @IdRes
    public static final int tv_timer_oprate_popup_window_title = 0x7f0c0231;

    @IdRes
    public static final int tv_timer_remark_popup_window_done = 0x7f0c0232;

    @IdRes
    public static final int tv_timer_remark_popup_window_title = 0x7f0c0233;

    @IdRes
    public static final int tv_timer_repeat_popup_window_done = 0x7f0c0234;

    @IdRes
    public static final int tv_timer_repeat_popup_window_title = 0x7f0c0235;

    @IdRes
    public static final int tv_tip1 = 0x7f0c0236;

    @IdRes
    public static final int tv_tip2 = 0x7f0c0237;

    @IdRes
    public static final int tv_tip3 = 0x7f0c0238;

    @IdRes
    public static final int tv_title = 0x7f0c0239;

    @IdRes
    public static final int tv_title_time = 0x7f0c023a;

    @IdRes
    public static final int tv_torch = 0x7f0c023b;

    @IdRes
    public static final int tv_value = 0x7f0c023c;

    @IdRes
    public static final int tv_view_help = 0x7f0c023d;

    @IdRes
    public static final int tv_year_unit = 0x7f0c023e;

    /**
     * The five twv_ entries take consecutive values from 0x7f0c023f to 0x7f0c0243, in name order
     * (day, hour, min, month, year), not in calendar order. Code must not derive one from another
     * by adding an offset in calendar order.
     */
    @IdRes
    public static final int twv_day = 0x7f0c023f;

    @IdRes
    public static final int twv_hour = 0x7f0c0240;

    @IdRes
    public static final int twv_min = 0x7f0c0241;

    @IdRes
    public static final int twv_month = 0x7f0c0242;

    @IdRes
    public static final int twv_year = 0x7f0c0243;

    @IdRes
    public static final int unchecked = 0x7f0c0244;

    @IdRes
    public static final int uniform = 0x7f0c0245;

    @IdRes
    public static final int unlabeled = 0x7f0c0246;

    @IdRes
    public static final int unread_count_left = 0x7f0c0247;

    @IdRes
    public static final int up = 0x7f0c0248;

    @IdRes
    public static final int useLogo = 0x7f0c0249;

    @IdRes
    public static final int use_height = 0x7f0c024a;

    @IdRes
    public static final int use_help_ll = 0x7f0c024b;

    @IdRes
    public static final int use_padding_top = 0x7f0c024c;

    @IdRes
    public static final int v_capture_status_bar = 0x7f0c024d;

    @IdRes
    public static final int v_line = 0x7f0c024e;

    @IdRes
    public static final int v_pick_date_line1 = 0x7f0c024f;

    @IdRes
    public static final int vertical = 0x7f0c0250;

    @IdRes
    public static final int view_blank = 0x7f0c0251;

    @IdRes
    public static final int view_brand = 0x7f0c0252;

    @IdRes
    public static final int view_device = 0x7f0c0253;

    @IdRes
    public static final int view_finder_view = 0x7f0c0254;

    @IdRes
    public static final int view_firmware_version_number = 0x7f0c0255;

    @IdRes
    public static final int view_identify = 0x7f0c0256;

    @IdRes
    public static final int view_line = 0x7f0c0257;

    @IdRes
    public static final int view_line_bottom = 0x7f0c0258;

    @IdRes
    public static final int view_line_top = 0x7f0c0259;

    @IdRes
    public static final int view_name = 0x7f0c025a;

    @IdRes
    public static final int view_offset_helper = 0x7f0c025b;

    @IdRes
    public static final int view_top = 0x7f0c025c;

    @IdRes
    public static final int visible = 0x7f0c025d;

    @IdRes
    public static final int webview = 0x7f0c025e;

    @IdRes
    public static final int withText = 0x7f0c025f;

    @IdRes
    public static final int wrap = 0x7f0c0260;

    @IdRes
    public static final int wrap_content = 0x7f0c0261;

    /**
     * This is the last id entry, 0x7f0c0262, which is entry 610. Adding an id after it in name
     * order would take 0x7f0c0263, still within type 0x0c, since the entry index has room up to
     * 0xffff.
     */
    @IdRes
    public static final int year = 0x7f0c0262;
    }

  /**
   * The drawable values run from 0x7f090001 to 0x7f090039, one step apart in name order. That
   * gives 57 distinct entries, all sharing the upper half 0x7f09.
   */
    public static final class drawable {
    /**
     * Android resource ids split as 0xPPTTEEEE: package byte, type byte, entry index. Here
     * 0x7f090001 is package 0x7f, type 0x09 and entry 0x0001. Every drawable in this class keeps
     * type 0x09, which keeps them apart from the 0x0c values in the id class.
     */
    @DrawableRes
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f090001;

    @DrawableRes
    public static final int abc_action_bar_item_background_material = 0x7f090002;

    @DrawableRes
    public static final int abc_btn_borderless_material = 0x7f090003;

    @DrawableRes
    public static final int abc_btn_check_material = 0x7f090004;

    @DrawableRes
    public static final int abc_btn_check_material_anim = 0x7f090005;

    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f090006;

    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f090007;

    @DrawableRes
    public static final int abc_btn_colored_material = 0x7f090008;

    @DrawableRes
    public static final int abc_btn_default_mtrl_shape = 0x7f090009;

    @DrawableRes
    public static final int abc_btn_radio_material = 0x7f09000a;

    @DrawableRes
    public static final int abc_btn_radio_material_anim = 0x7f09000b;

    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f09000c;

    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f09000d;

    @DrawableRes
    public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f09000e;

    @DrawableRes
    public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f09000f;

    /**
     * The two switch frames sit next to each other, 0x7f090010 and 0x7f090011. Keep the step of
     * one if entries are inserted, or later values stop matching their names.
     */
    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f090010;

    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f090011;

    @DrawableRes
    public static final int abc_cab_background_internal_bg = 0x7f090012;

    @DrawableRes
    public static final int abc_cab_background_top_material = 0x7f090013;

    @DrawableRes
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f090014;

    @DrawableRes
    public static final int abc_control_background_material = 0x7f090015;

    @DrawableRes
    public static final int abc_dialog_material_background = 0x7f090016;

    @DrawableRes
    public static final int abc_dialog_material_background_dark = 0x7f090017;

    @DrawableRes
    public static final int abc_dialog_material_background_light = 0x7f090018;

    @DrawableRes
    public static final int abc_edit_text_material = 0x7f090019;

    @DrawableRes
    public static final int abc_ic_ab_back_material = 0x7f09001a;

    @DrawableRes
    public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f09001b;

    @DrawableRes
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f09001c;

    @DrawableRes
    public static final int abc_ic_clear_material = 0x7f09001d;

    @DrawableRes
    public static final int abc_ic_clear_mtrl_alpha = 0x7f09001e;

    @DrawableRes
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f09001f;

    @DrawableRes
    public static final int abc_ic_go_search_api_material = 0x7f090020;

    @DrawableRes
    public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f090021;

    @DrawableRes
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f090022;

    @DrawableRes
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f090023;

    @DrawableRes
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f090024;

    @DrawableRes
    public static final int abc_ic_menu_overflow_material = 0x7f090025;

    @DrawableRes
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f090026;

    @DrawableRes
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f090027;

    @DrawableRes
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f090028;

    @DrawableRes
    public static final int abc_ic_search_api_material = 0x7f090029;

    @DrawableRes
    public static final int abc_ic_search_api_mtrl_alpha = 0x7f09002a;

    @DrawableRes
    public static final int abc_ic_star_black_16dp = 0x7f09002b;

    @DrawableRes
    public static final int abc_ic_star_black_36dp = 0x7f09002c;

    @DrawableRes
    public static final int abc_ic_star_black_48dp = 0x7f09002d;

    @DrawableRes
    public static final int abc_ic_star_half_black_16dp = 0x7f09002e;

    @DrawableRes
    public static final int abc_ic_star_half_black_36dp = 0x7f09002f;

    @DrawableRes
    public static final int abc_ic_star_half_black_48dp = 0x7f090030;

    @DrawableRes
    public static final int abc_ic_voice_search_api_material = 0x7f090031;

    @DrawableRes
    public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f090032;

    @DrawableRes
    public static final int abc_item_background_holo_dark = 0x7f090033;

    @DrawableRes
    public static final int abc_item_background_holo_light = 0x7f090034;

    @DrawableRes
    public static final int abc_list_divider_material = 0x7f090035;

    @DrawableRes
    public static final int abc_list_divider_mtrl_alpha = 0x7f090036;

    @DrawableRes
    public static final int abc_list_focused_holo = 0x7f090037;

    @DrawableRes
    public static final int abc_list_longpressed_holo = 0x7f090038;

    /**
     * This is the last drawable entry, 0x7f090039, which is entry 57. Any new drawable placed
     * after it in name order takes 0x7f09003a.
     */
    @DrawableRes
    public static final int abc_list_pressed_holo_dark = 0x7f090039;

    /**
    * Fields are grouped by resource type, so callers write R2.drawable.name. Across this class
    * the values are distinct and rise by exactly one per field, in name order, from 0x7f09003a to
    * 0x7f09014d. That is 0x14d - 0x3a + 1 = 0x114 = 276 fields. If two names ever shared a value,
    * a switch listing both would fail to compile with a duplicate case label.
    */

        @DrawableRes
        public static final int abc_list_pressed_holo_light =
            0x7f09003a;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark =
            0x7f09003b;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light =
            0x7f09003c;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark =
            0x7f09003d;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light =
            0x7f09003e;
        @DrawableRes
        public static final int abc_list_selector_holo_dark =
            0x7f09003f;
        @DrawableRes
        public static final int abc_list_selector_holo_light =
            0x7f090040;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult =
            0x7f090041;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult =
            0x7f090042;
        @DrawableRes
        public static final int abc_ratingbar_full_material =
            0x7f090043;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material =
            0x7f090044;
        @DrawableRes
        public static final int abc_ratingbar_material =
            0x7f090045;
        @DrawableRes
        public static final int abc_ratingbar_small_material =
            0x7f090046;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha =
            0x7f090047;
        /**
         * _000 and _005 are separate constants, 0x7f090048 and 0x7f090049. The suffix is part of
         * the name, not a step in a sequence that code can compute.
         */
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 =
            0x7f090048;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 =
            0x7f090049;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha =
            0x7f09004a;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha =
            0x7f09004b;
        @DrawableRes
        public static final int abc_seekbar_thumb_material =
            0x7f09004c;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material =
            0x7f09004d;
        @DrawableRes
        public static final int abc_seekbar_track_material =
            0x7f09004e;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha =
            0x7f09004f;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material =
            0x7f090050;
        @DrawableRes
        public static final int abc_switch_thumb_material =
            0x7f090051;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha =
            0x7f090052;
        @DrawableRes
        public static final int abc_tab_indicator_material =
            0x7f090053;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha =
            0x7f090054;
        @DrawableRes
        public static final int abc_text_cursor_material =
            0x7f090055;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark =
            0x7f090056;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light =
            0x7f090057;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark =
            0x7f090058;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light =
            0x7f090059;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark =
            0x7f09005a;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light =
            0x7f09005b;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha =
            0x7f09005c;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha =
            0x7f09005d;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha =
            0x7f09005e;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha =
            0x7f09005f;
        @DrawableRes
        public static final int abc_textfield_search_material =
            0x7f090060;
        @DrawableRes
        public static final int abc_vector_test =
            0x7f090061;
        @DrawableRes
        public static final int ai_look_ic_change =
            0x7f090062;
        @DrawableRes
        public static final int ai_look_icon_empty =
            0x7f090063;
        @DrawableRes
        public static final int anim_close_stool_dry =
            0x7f090064;
        @DrawableRes
        public static final int anim_close_stool_flush =
            0x7f090065;
        @DrawableRes
        public static final int anim_close_stool_wash =
            0x7f090066;
        @DrawableRes
        public static final int animation_cleaner_robot =
            0x7f090067;
        @DrawableRes
        public static final int animation_cleaner_robot_charging =
            0x7f090068;
        @DrawableRes
        public static final int animation_hd_home_bar_music_playing =
            0x7f090069;
        @DrawableRes
        public static final int animation_hd_home_loading =
            0x7f09006a;
        @DrawableRes
        public static final int animation_visible_loading =
            0x7f09006b;
        @DrawableRes
        public static final int arrow_in =
            0x7f09006c;
        @DrawableRes
        public static final int audio_fenl_btn_play =
            0x7f09006d;
        @DrawableRes
        public static final int auto_scene_condition_item_bg =
            0x7f09006e;
        /**
         * The plain name and _1 to _3 each hold their own value, 0x7f09006f through 0x7f090072.
         * Refer to each one by name. The digit is not an offset to add to the first value, even
         * though the four happen to be adjacent here.
         */
        @DrawableRes
        public static final int avd_hide_password =
            0x7f09006f;
        @DrawableRes
        public static final int avd_hide_password_1 =
            0x7f090070;
        @DrawableRes
        public static final int avd_hide_password_2 =
            0x7f090071;
        @DrawableRes
        public static final int avd_hide_password_3 =
            0x7f090072;
        @DrawableRes
        public static final int avd_show_password =
            0x7f090073;
        @DrawableRes
        public static final int avd_show_password_1 =
            0x7f090074;
        @DrawableRes
        public static final int avd_show_password_2 =
            0x7f090075;
        @DrawableRes
        public static final int avd_show_password_3 =
            0x7f090076;
        @DrawableRes
        public static final int background_pop_login_check =
            0x7f090077;
        @DrawableRes
        public static final int bg_arrow_front =
            0x7f090078;
        @DrawableRes
        public static final int bg_arrow_next =
            0x7f090079;
        @DrawableRes
        public static final int bg_canting_430 =
            0x7f09007a;
        @DrawableRes
        public static final int bg_chufang_430 =
            0x7f09007b;
        @DrawableRes
        public static final int bg_ciwo_430 =
            0x7f09007c;
        @DrawableRes
        public static final int bg_ertong_430 =
            0x7f09007d;
        @DrawableRes
        public static final int bg_gongwei_430 =
            0x7f09007e;
        @DrawableRes
        public static final int bg_home_sqkm =
            0x7f09007f;
        @DrawableRes
        public static final int bg_keting_430 =
            0x7f090080;
        @DrawableRes
        public static final int bg_moren_430 =
            0x7f090081;
        @DrawableRes
        public static final int bg_pop_mood =
            0x7f090082;
        @DrawableRes
        public static final int bg_refrigerator =
            0x7f090083;
        @DrawableRes
        public static final int bg_sqkm_home =
            0x7f090084;
        @DrawableRes
        public static final int bg_sqkm_home_card =
            0x7f090085;
        @DrawableRes
        public static final int bg_transparent =
            0x7f090086;
        @DrawableRes
        public static final int bg_weishengjian_430 =
            0x7f090087;
        @DrawableRes
        public static final int bg_xiaoyangtai_430 =
            0x7f090088;
        @DrawableRes
        public static final int bg_xuanguan_430 =
            0x7f090089;
        @DrawableRes
        public static final int bg_yangtai_430 =
            0x7f09008a;
        @DrawableRes
        public static final int bg_zhangbei_430 =
            0x7f09008b;
        @DrawableRes
        public static final int bg_zhuwei_430 =
            0x7f09008c;
        @DrawableRes
        public static final int bg_zhuwo_430 =
            0x7f09008d;
        @DrawableRes
        public static final int bjzy_btn_add =
            0x7f09008e;
        @DrawableRes
        public static final int bk_panel_wake_up_off =
            0x7f09008f;
        @DrawableRes
        public static final int bk_panel_wake_up_on =
            0x7f090090;
        @DrawableRes
        public static final int btn_card_edit =
            0x7f090091;
        @DrawableRes
        public static final int btn_checkbox_checked_mtrl =
            0x7f090092;
        @DrawableRes
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation =
            0x7f090093;
        @DrawableRes
        public static final int btn_checkbox_unchecked_mtrl =
            0x7f090094;
        @DrawableRes
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation =
            0x7f090095;
        @DrawableRes
        public static final int btn_pop_mood =
            0x7f090096;
        @DrawableRes
        public static final int btn_radio_off_mtrl =
            0x7f090097;
        @DrawableRes
        public static final int btn_radio_off_to_on_mtrl_animation =
            0x7f090098;
        @DrawableRes
        public static final int btn_radio_on_mtrl =
            0x7f090099;
        @DrawableRes
        public static final int btn_radio_on_to_off_mtrl_animation =
            0x7f09009a;
        @DrawableRes
        public static final int btn_sqkm_card_open =
            0x7f09009b;
        @DrawableRes
        public static final int btn_sqkm_card_open_offline =
            0x7f09009c;
        @DrawableRes
        public static final int btn_sqkm_qiehuanjiating =
            0x7f09009d;
        @DrawableRes
        public static final int card_add_selector_nor =
            0x7f09009e;
        @DrawableRes
        public static final int card_add_selector_select =
            0x7f09009f;
        @DrawableRes
        public static final int card_sort_hint =
            0x7f0900a0;
        @DrawableRes
        public static final int cj_img_autooffthelight =
            0x7f0900a1;
        @DrawableRes
        public static final int cj_img_autoonthelight =
            0x7f0900a2;
        @DrawableRes
        public static final int cj_img_clean =
            0x7f0900a3;
        @DrawableRes
        public static final int cj_img_default =
            0x7f0900a4;
        @DrawableRes
        public static final int cj_img_huanyinghuijia =
            0x7f0900a5;
        @DrawableRes
        public static final int cj_img_huijia =
            0x7f0900a6;
        @DrawableRes
        public static final int cj_img_jieneng =
            0x7f0900a7;
        @DrawableRes
        public static final int cj_img_jiucan =
            0x7f0900a8;
        @DrawableRes
        public static final int cj_img_lijia =
            0x7f0900a9;
        @DrawableRes
        public static final int cj_img_movie =
            0x7f0900aa;
        @DrawableRes
        public static final int cj_img_qichuang =
            0x7f0900ab;
        @DrawableRes
        public static final int cj_img_reading =
            0x7f0900ac;
        @DrawableRes
        public static final int cj_img_restmode =
            0x7f0900ad;
        @DrawableRes
        public static final int cj_img_shuimian =
            0x7f0900ae;
        @DrawableRes
        public static final int cj_img_visitor =
            0x7f0900af;
        @DrawableRes
        public static final int cj_img_xiuxian =
            0x7f0900b0;
        @DrawableRes
        public static final int cj_img_yishui =
            0x7f0900b1;
        @DrawableRes
        public static final int cj_img_yundong =
            0x7f0900b2;
        @DrawableRes
        public static final int closestool_dry =
            0x7f0900b3;
        @DrawableRes
        public static final int closestool_flush =
            0x7f0900b4;
        @DrawableRes
        public static final int closestool_stop =
            0x7f0900b5;
        @DrawableRes
        public static final int closestool_toilet_wash =
            0x7f0900b6;
        @DrawableRes
        public static final int closestool_toilet_wash_dry =
            0x7f0900b7;
        @DrawableRes
        public static final int closestool_woman_wash =
            0x7f0900b8;
        @DrawableRes
        public static final int closestool_woman_wash_dry =
            0x7f0900b9;
        @DrawableRes
        public static final int container_backgroud =
            0x7f0900ba;
        @DrawableRes
        public static final int dahua_bg_change_rate_active_s =
            0x7f0900bb;
        @DrawableRes
        public static final int dahua_bg_change_rate_default_s =
            0x7f0900bc;
        @DrawableRes
        public static final int dahua_call_defalut =
            0x7f0900bd;
        @DrawableRes
        public static final int dahua_call_open =
            0x7f0900be;
        @DrawableRes
        public static final int dahua_circle_bg =
            0x7f0900bf;
        @DrawableRes
        public static final int dahua_circle_down =
            0x7f0900c0;
        @DrawableRes
        public static final int dahua_circle_down_press =
            0x7f0900c1;
        @DrawableRes
        public static final int dahua_circle_left =
            0x7f0900c2;
        @DrawableRes
        public static final int dahua_circle_left_press =
            0x7f0900c3;
        @DrawableRes
        public static final int dahua_circle_right =
            0x7f0900c4;
        @DrawableRes
        public static final int dahua_circle_right_press =
            0x7f0900c5;
        @DrawableRes
        public static final int dahua_circle_up =
            0x7f0900c6;
        @DrawableRes
        public static final int dahua_circle_up_press =
            0x7f0900c7;
        @DrawableRes
        public static final int dahua_cloudstage_direction_default =
            0x7f0900c8;
        @DrawableRes
        public static final int dahua_cloudstage_direction_up =
            0x7f0900c9;
        @DrawableRes
        public static final int dahua_cloudstage_direction_up_max =
            0x7f0900ca;
        @DrawableRes
        public static final int dahua_cloudstage_point =
            0x7f0900cb;
        @DrawableRes
        public static final int dahua_cloudstage_point_land =
            0x7f0900cc;
        @DrawableRes
        public static final int dahua_icon_bate_480 =
            0x7f0900cd;
        @DrawableRes
        public static final int dahua_icon_bate_720 =
            0x7f0900ce;
        @DrawableRes
        public static final int dahua_icon_change_screen =
            0x7f0900cf;
        @DrawableRes
        public static final int dahua_icon_no_sdcard =
            0x7f0900d0;
        @DrawableRes
        public static final int dahua_icon_pause_small =
            0x7f0900d1;
        @DrawableRes
        public static final int dahua_icon_play_error =
            0x7f0900d2;
        @DrawableRes
        public static final int dahua_icon_play_small =
            0x7f0900d3;
        @DrawableRes
        public static final int dahua_no_data =
            0x7f0900d4;
        @DrawableRes
        public static final int dahua_player_view_calling =
            0x7f0900d5;
        @DrawableRes
        public static final int dahua_record_default =
            0x7f0900d6;
        @DrawableRes
        public static final int dahua_record_disable =
            0x7f0900d7;
        @DrawableRes
        public static final int dahua_recording =
            0x7f0900d8;
        @DrawableRes
        public static final int dahua_sdcard =
            0x7f0900d9;
        @DrawableRes
        public static final int dahua_sound_disable =
            0x7f0900da;
        @DrawableRes
        public static final int dahua_sound_disable_disable =
            0x7f0900db;
        @DrawableRes
        public static final int dahua_sound_open =
            0x7f0900dc;
        @DrawableRes
        public static final int dahua_take_camera =
            0x7f0900dd;
        @DrawableRes
        public static final int dahua_take_camera_disable =
            0x7f0900de;
        @DrawableRes
        public static final int dahua_talk_defalut_disable =
            0x7f0900df;
        @DrawableRes
        public static final int design_bottom_navigation_item_background =
            0x7f0900e0;
        @DrawableRes
        public static final int design_fab_background =
            0x7f0900e1;
        @DrawableRes
        public static final int design_ic_visibility =
            0x7f0900e2;
        @DrawableRes
        public static final int design_ic_visibility_off =
            0x7f0900e3;
        @DrawableRes
        public static final int design_password_eye =
            0x7f0900e4;
        @DrawableRes
        public static final int design_snackbar_background =
            0x7f0900e5;
        @DrawableRes
        public static final int dialog_data_time_bg =
            0x7f0900e6;
        @DrawableRes
        public static final int doorbell_icon_call_off =
            0x7f0900e7;
        @DrawableRes
        public static final int doorbell_icon_call_on =
            0x7f0900e8;
        @DrawableRes
        public static final int doorbell_icon_download =
            0x7f0900e9;
        @DrawableRes
        public static final int doorbell_icon_edit_history =
            0x7f0900ea;
        @DrawableRes
        public static final int doorbell_icon_lock_lock =
            0x7f0900eb;
        @DrawableRes
        public static final int doorbell_icon_lock_unlock =
            0x7f0900ec;
        @DrawableRes
        public static final int doorbell_icon_photo =
            0x7f0900ed;
        @DrawableRes
        public static final int doorbell_icon_rate_480 =
            0x7f0900ee;
        @DrawableRes
        public static final int doorbell_icon_rate_720 =
            0x7f0900ef;
        @DrawableRes
        public static final int doorbell_icon_record_off =
            0x7f0900f0;
        @DrawableRes
        public static final int doorbell_icon_record_on =
            0x7f0900f1;
        @DrawableRes
        public static final int doorbell_icon_sound_off =
            0x7f0900f2;
        @DrawableRes
        public static final int doorbell_icon_sound_on =
            0x7f0900f3;
        @DrawableRes
        public static final int dot =
            0x7f0900f4;
        @DrawableRes
        public static final int family_manage_bg =
            0x7f0900f5;
        @DrawableRes
        public static final int health_magicmirror_icon_fat_active =
            0x7f0900f6;
        @DrawableRes
        public static final int health_magicmirror_icon_fat_default =
            0x7f0900f7;
        @DrawableRes
        public static final int health_magicmirror_icon_skeleton_active =
            0x7f0900f8;
        @DrawableRes
        public static final int health_magicmirror_icon_skeleton_default =
            0x7f0900f9;
        @DrawableRes
        public static final int health_magicmirror_icon_weight_active =
            0x7f0900fa;
        @DrawableRes
        public static final int health_magicmirror_icon_weight_default =
            0x7f0900fb;
        @DrawableRes
        public static final int home_btn_edit =
            0x7f0900fc;
        @DrawableRes
        public static final int home_btn_scan =
            0x7f0900fd;
        /**
         * home_card_bg_0 to _3 are consecutive, 0x7f0900fe to 0x7f090101, and the _edit_ set
         * follows directly at 0x7f090102 to 0x7f090105. Code that computes home_card_bg_0 + i
         * holds only while that order does. An array of the four named constants gives the same
         * lookup without relying on it.
         */
        @DrawableRes
        public static final int home_card_bg_0 =
            0x7f0900fe;
        /**
         * The value steps from 0x7f0900ff to 0x7f090100, so the lowest byte wraps to 00 while the
         * whole int still rises by one. Compare or sort these values as full ints, not by any
         * single byte.
         */
        @DrawableRes
        public static final int home_card_bg_1 =
            0x7f0900ff;
        @DrawableRes
        public static final int home_card_bg_2 =
            0x7f090100;
        @DrawableRes
        public static final int home_card_bg_3 =
            0x7f090101;
        @DrawableRes
        public static final int home_card_bg_edit_0 =
            0x7f090102;
        @DrawableRes
        public static final int home_card_bg_edit_1 =
            0x7f090103;
        @DrawableRes
        public static final int home_card_bg_edit_2 =
            0x7f090104;
        @DrawableRes
        public static final int home_card_bg_edit_3 =
            0x7f090105;
        @DrawableRes
        public static final int home_card_group_bg =
            0x7f090106;
        @DrawableRes
        public static final int ic_ab_arrow_back =
            0x7f090107;
        @DrawableRes
        public static final int ic_ab_arrow_down =
            0x7f090108;
        @DrawableRes
        public static final int ic_ab_arrow_light_black =
            0x7f090109;
        @DrawableRes
        public static final int ic_ab_arrow_right =
            0x7f09010a;
        @DrawableRes
        public static final int ic_ab_arrow_up =
            0x7f09010b;
        @DrawableRes
        public static final int ic_ab_back =
            0x7f09010c;
        @DrawableRes
        public static final int ic_ab_black_arrow_back =
            0x7f09010d;
        @DrawableRes
        public static final int ic_ab_delete_baner =
            0x7f09010e;
        @DrawableRes
        public static final int ic_ab_more =
            0x7f09010f;
        @DrawableRes
        public static final int ic_ab_selected =
            0x7f090110;
        @DrawableRes
        public static final int ic_ac_double =
            0x7f090111;
        @DrawableRes
        public static final int ic_actionsheet_bottom_normal =
            0x7f090112;
        @DrawableRes
        public static final int ic_actionsheet_bottom_pressed =
            0x7f090113;
        @DrawableRes
        public static final int ic_actionsheet_middle_normal =
            0x7f090114;
        @DrawableRes
        public static final int ic_actionsheet_middle_pressed =
            0x7f090115;
        @DrawableRes
        public static final int ic_actionsheet_single_normal =
            0x7f090116;
        @DrawableRes
        public static final int ic_actionsheet_single_pressed =
            0x7f090117;
        @DrawableRes
        public static final int ic_actionsheet_top_normal =
            0x7f090118;
        @DrawableRes
        public static final int ic_actionsheet_top_pressed =
            0x7f090119;
        @DrawableRes
        public static final int ic_add =
            0x7f09011a;
        @DrawableRes
        public static final int ic_add_bed =
            0x7f09011b;
        @DrawableRes
        public static final int ic_add_device_cross_grey =
            0x7f09011c;
        @DrawableRes
        public static final int ic_add_device_empty =
            0x7f09011d;
        @DrawableRes
        public static final int ic_add_device_succeed =
            0x7f09011e;
        @DrawableRes
        public static final int ic_ai_door_lock_icon_off =
            0x7f09011f;
        @DrawableRes
        public static final int ic_ai_door_lock_icon_offline =
            0x7f090120;
        @DrawableRes
        public static final int ic_ai_door_lock_icon_on =
            0x7f090121;
        @DrawableRes
        public static final int ic_ai_pad_rectangle_icon_off =
            0x7f090122;
        @DrawableRes
        public static final int ic_ai_pad_rectangle_icon_offline =
            0x7f090123;
        @DrawableRes
        public static final int ic_ai_pad_rectangle_icon_on =
            0x7f090124;
        @DrawableRes
        public static final int ic_ai_pad_square_icon_off =
            0x7f090125;
        @DrawableRes
        public static final int ic_ai_pad_square_icon_offline =
            0x7f090126;
        @DrawableRes
        public static final int ic_ai_pad_square_icon_on =
            0x7f090127;
        @DrawableRes
        public static final int ic_air_add =
            0x7f090128;
        @DrawableRes
        public static final int ic_air_circle =
            0x7f090129;
        @DrawableRes
        public static final int ic_air_clean_offline =
            0x7f09012a;
        @DrawableRes
        public static final int ic_air_cleaner_icon_off =
            0x7f09012b;
        /**
         * Each of off, offline and on has a plain name and a _big name with a different value. For
         * this family that means six constants, 0x7f09012b to 0x7f090130, and a lookup must select
         * on both the state word and the size.
         */
        @DrawableRes
        public static final int ic_air_cleaner_icon_off_big =
            0x7f09012c;
        @DrawableRes
        public static final int ic_air_cleaner_icon_offline =
            0x7f09012d;
        @DrawableRes
        public static final int ic_air_cleaner_icon_offline_big =
            0x7f09012e;
        @DrawableRes
        public static final int ic_air_cleaner_icon_on =
            0x7f09012f;
        @DrawableRes
        public static final int ic_air_cleaner_icon_on_big =
            0x7f090130;
        @DrawableRes
        public static final int ic_air_condition2_icon_off =
            0x7f090131;
        @DrawableRes
        public static final int ic_air_condition2_icon_off_big =
            0x7f090132;
        @DrawableRes
        public static final int ic_air_condition2_icon_offline =
            0x7f090133;
        @DrawableRes
        public static final int ic_air_condition2_icon_offline_big =
            0x7f090134;
        @DrawableRes
        public static final int ic_air_condition2_icon_on =
            0x7f090135;
        @DrawableRes
        public static final int ic_air_condition2_icon_on_big =
            0x7f090136;
        @DrawableRes
        public static final int ic_air_condition3_icon_off =
            0x7f090137;
        @DrawableRes
        public static final int ic_air_condition3_icon_off_big =
            0x7f090138;
        @DrawableRes
        public static final int ic_air_condition3_icon_offline =
            0x7f090139;
        @DrawableRes
        public static final int ic_air_condition3_icon_offline_big =
            0x7f09013a;
        @DrawableRes
        public static final int ic_air_condition3_icon_on =
            0x7f09013b;
        @DrawableRes
        public static final int ic_air_condition3_icon_on_big =
            0x7f09013c;
        @DrawableRes
        public static final int ic_air_condition_icon_off =
            0x7f09013d;
        @DrawableRes
        public static final int ic_air_condition_icon_off_big =
            0x7f09013e;
        @DrawableRes
        public static final int ic_air_condition_icon_offline =
            0x7f09013f;
        @DrawableRes
        public static final int ic_air_condition_icon_offline_big =
            0x7f090140;
        @DrawableRes
        public static final int ic_air_condition_icon_on =
            0x7f090141;
        @DrawableRes
        public static final int ic_air_condition_icon_on_big =
            0x7f090142;
        @DrawableRes
        public static final int ic_air_conditioner_online_off =
            0x7f090143;
        @DrawableRes
        public static final int ic_air_conditioner_online_on =
            0x7f090144;
        @DrawableRes
        public static final int ic_air_minus =
            0x7f090145;
        @DrawableRes
        public static final int ic_air_quality_detector_icon_off =
            0x7f090146;
        @DrawableRes
        public static final int ic_air_quality_detector_icon_off_big =
            0x7f090147;
        @DrawableRes
        public static final int ic_air_quality_detector_icon_offline =
            0x7f090148;
        @DrawableRes
        public static final int ic_air_quality_detector_icon_offline_big =
            0x7f090149;
        @DrawableRes
        public static final int ic_air_quality_detector_icon_on =
            0x7f09014a;
        @DrawableRes
        public static final int ic_air_quality_detector_icon_on_big =
            0x7f09014b;
        @DrawableRes
        public static final int ic_aircondition_mode_auto =
            0x7f09014c;
        @DrawableRes
        public static final int ic_aircondition_wind_normal_cold =
            0x7f09014d;
    /**
    * The lowercase nested class name makes references read R2.drawable.<name>. Both levels are
    * final, so neither can be subclassed and no constant can be reassigned.
    */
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

    /**
    * This lower-case nested class is named after the resource kind, so references read as
    * R2.drawable.logo. Because the fields are constant expressions, they can be used as annotation
    * arguments and switch case labels, where a static field read at run time would not compile.
    */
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

    /**
    * Drawable IDs only. Each value packs three parts in the standard Android resource ID layout:
    * the top byte is the package (0x7f), the next byte is the resource type (0x09 for every entry
    * here), and the low 16 bits are the entry index. For example, 0x7f0907d7 splits into package
    * 0x7f, type 0x09 and entry 0x07d7, which is 2007. The values run in alphabetical order of
    * field name and rise by exactly one each time with no gaps. The entry index of any field is
    * therefore 0x07d7 plus its position in this list. There are 271 fields, from 0x07d7 to
    * 0x08e5, so 2007 to 2277. Two fields must never share a value, or both names would resolve to
    * the same drawable.
    */
        @DrawableRes
        public static final int shape_app_update_bg = 0x7f0907d7;
        @DrawableRes
        public static final int shape_audio_alarm_black_backgrand = 0x7f0907d8;
        @DrawableRes
        public static final int shape_audio_alarm_switch_compat_bg = 0x7f0907d9;
        @DrawableRes
        public static final int shape_audio_bg_play_detail_seekbar = 0x7f0907da;
        @DrawableRes
        public static final int shape_audio_bg_play_detail_seekbar_gradient = 0x7f0907db;
        @DrawableRes
        public static final int shape_audio_border_bg = 0x7f0907dc;
        @DrawableRes
        public static final int shape_audio_border_selected = 0x7f0907dd;
        @DrawableRes
        public static final int shape_audio_btn_bg = 0x7f0907de;
        @DrawableRes
        public static final int shape_audio_btn_pressed_bg = 0x7f0907df;
        @DrawableRes
        public static final int shape_audio_btn_trans_bg = 0x7f0907e0;
        @DrawableRes
        public static final int shape_audio_card_bg = 0x7f0907e1;
        @DrawableRes
        public static final int shape_audio_category_tag_bg = 0x7f0907e2;
        @DrawableRes
        public static final int shape_audio_online_music_round_border = 0x7f0907e3;
        @DrawableRes
        public static final int shape_audio_round_corner_rectangle = 0x7f0907e4;
        @DrawableRes
        public static final int shape_audio_round_gradient = 0x7f0907e5;
        @DrawableRes
        public static final int shape_audio_search_bg = 0x7f0907e6;
        @DrawableRes
        public static final int shape_audio_search_histroy_bg = 0x7f0907e7;
        @DrawableRes
        public static final int shape_audio_shadow_tab = 0x7f0907e8;
        @DrawableRes
        public static final int shape_audio_show_migu_logo = 0x7f0907e9;
        @DrawableRes
        public static final int shape_audio_switch_alarm_checked = 0x7f0907ea;
        @DrawableRes
        public static final int shape_audio_switch_alarm_unchecked = 0x7f0907eb;
        @DrawableRes
        public static final int shape_audio_textview_round_border = 0x7f0907ec;
        @DrawableRes
        public static final int shape_auto_new_bg = 0x7f0907ed;
        @DrawableRes
        public static final int shape_bed_down = 0x7f0907ee;
        @DrawableRes
        public static final int shape_bed_down_pressed = 0x7f0907ef;
        @DrawableRes
        public static final int shape_bed_light_time_bg = 0x7f0907f0;
        @DrawableRes
        public static final int shape_bed_time = 0x7f0907f1;
        @DrawableRes
        public static final int shape_bed_time_pressed = 0x7f0907f2;
        @DrawableRes
        public static final int shape_bed_type = 0x7f0907f3;
        @DrawableRes
        public static final int shape_bed_type_select = 0x7f0907f4;
        @DrawableRes
        public static final int shape_bed_up = 0x7f0907f5;
        @DrawableRes
        public static final int shape_bed_up_pressed = 0x7f0907f6;
        @DrawableRes
        public static final int shape_bg_audio_play_detail_seekbar = 0x7f0907f7;
        @DrawableRes
        public static final int shape_black40_bg = 0x7f0907f8;
        @DrawableRes
        public static final int shape_blood = 0x7f0907f9;
        @DrawableRes
        public static final int shape_blood_gradient = 0x7f0907fa;
        @DrawableRes
        public static final int shape_blood_history_bg = 0x7f0907fb;
        @DrawableRes
        public static final int shape_blue_button = 0x7f0907fc;
        @DrawableRes
        public static final int shape_blue_main_12 = 0x7f0907fd;
        @DrawableRes
        public static final int shape_bottom_left_right_on = 0x7f0907fe;
        @DrawableRes
        public static final int shape_bottom_rv_bg = 0x7f0907ff;
        /**
         * The entry index crosses a byte boundary here: 0x07ff plus 1 gives 0x0800. The entry part
         * is 16 bits wide, so the carry stays inside the low half and the type byte remains 0x09.
         * This field is 41 places after the first, and 0x07d7 + 41 = 0x0800.
         */
        @DrawableRes
        public static final int shape_bottom_rv_bg_bottom = 0x7f090800;
        @DrawableRes
        public static final int shape_bottom_rv_bg_top = 0x7f090801;
        @DrawableRes
        public static final int shape_bottom_rv_one_bg = 0x7f090802;
        @DrawableRes
        public static final int shape_bottom_sheet_bg = 0x7f090803;
        @DrawableRes
        public static final int shape_brand_item = 0x7f090804;
        @DrawableRes
        public static final int shape_btn_border_personal_center = 0x7f090805;
        @DrawableRes
        public static final int shape_btn_disable_radius = 0x7f090806;
        @DrawableRes
        public static final int shape_btn_enable_radius = 0x7f090807;
        @DrawableRes
        public static final int shape_btn_enable_radius_circle = 0x7f090808;
        @DrawableRes
        public static final int shape_button_bg = 0x7f090809;
        @DrawableRes
        public static final int shape_camera_default_bg = 0x7f09080a;
        @DrawableRes
        public static final int shape_camera_scrollbar_vertical_thumb = 0x7f09080b;
        @DrawableRes
        public static final int shape_card_bg_1d1d1d_r10 = 0x7f09080c;
        @DrawableRes
        public static final int shape_card_bg_c1c1c0_r10 = 0x7f09080d;
        @DrawableRes
        public static final int shape_card_bg_c1c1c0_r20 = 0x7f09080e;
        @DrawableRes
        public static final int shape_card_light_sb_bg = 0x7f09080f;
        @DrawableRes
        public static final int shape_card_view = 0x7f090810;
        @DrawableRes
        public static final int shape_category_item_footer_card_bg = 0x7f090811;
        @DrawableRes
        public static final int shape_category_item_key_card_bg = 0x7f090812;
        @DrawableRes
        public static final int shape_category_item_title_card_bg = 0x7f090813;
        @DrawableRes
        public static final int shape_category_item_title_card_select_bg = 0x7f090814;
        @DrawableRes
        public static final int shape_check_box = 0x7f090815;
        @DrawableRes
        public static final int shape_circle_big_golden = 0x7f090816;
        @DrawableRes
        public static final int shape_circle_big_gray = 0x7f090817;
        @DrawableRes
        public static final int shape_circle_blue = 0x7f090818;
        @DrawableRes
        public static final int shape_circle_gray = 0x7f090819;
        @DrawableRes
        public static final int shape_circle_gray_no_enale = 0x7f09081a;
        @DrawableRes
        public static final int shape_circle_orange = 0x7f09081b;
        @DrawableRes
        public static final int shape_closestool_circle = 0x7f09081c;
        @DrawableRes
        public static final int shape_closestool_round_corner_rectangle = 0x7f09081d;
        @DrawableRes
        public static final int shape_clothes_circle_enale = 0x7f09081e;
        @DrawableRes
        public static final int shape_clothes_circle_normal = 0x7f09081f;
        @DrawableRes
        public static final int shape_cm_tv_border_press = 0x7f090820;
        @DrawableRes
        public static final int shape_color_main = 0x7f090821;
        @DrawableRes
        public static final int shape_common_dialog_background = 0x7f090822;
        @DrawableRes
        public static final int shape_common_dot_view = 0x7f090823;
        @DrawableRes
        public static final int shape_common_toast_bg = 0x7f090824;
        @DrawableRes
        public static final int shape_curtain_thumb = 0x7f090825;
        @DrawableRes
        public static final int shape_curtain_top = 0x7f090826;
        @DrawableRes
        public static final int shape_debug_et_bg = 0x7f090827;
        @DrawableRes
        public static final int shape_dehua_seekbar_thumb = 0x7f090828;
        @DrawableRes
        public static final int shape_device_add_product_list_bg = 0x7f090829;
        @DrawableRes
        public static final int shape_device_gradient_view = 0x7f09082a;
        @DrawableRes
        public static final int shape_device_manager_bg = 0x7f09082b;
        @DrawableRes
        public static final int shape_dh_seekbar_thumb = 0x7f09082c;
        @DrawableRes
        public static final int shape_dialog_bottom_bg = 0x7f09082d;
        @DrawableRes
        public static final int shape_dialog_circle_bg = 0x7f09082e;
        @DrawableRes
        public static final int shape_dialog_common_root_bg = 0x7f09082f;
        @DrawableRes
        public static final int shape_dialog_et_cursor = 0x7f090830;
        @DrawableRes
        public static final int shape_dialog_no_wechat_bg = 0x7f090831;
        @DrawableRes
        public static final int shape_divider = 0x7f090832;
        @DrawableRes
        public static final int shape_divider_3b3b3b = 0x7f090833;
        @DrawableRes
        public static final int shape_dot_bg_black = 0x7f090834;
        @DrawableRes
        public static final int shape_dot_white30_9 = 0x7f090835;
        @DrawableRes
        public static final int shape_dot_white_9 = 0x7f090836;
        @DrawableRes
        public static final int shape_drag_group_bottom_bg = 0x7f090837;
        @DrawableRes
        public static final int shape_drag_group_card_bg = 0x7f090838;
        @DrawableRes
        public static final int shape_edit_bg_trans_radius20 = 0x7f090839;
        @DrawableRes
        public static final int shape_edit_cursor_main_color = 0x7f09083a;
        @DrawableRes
        public static final int shape_empty_dev_bg = 0x7f09083b;
        @DrawableRes
        public static final int shape_env_empty_radius = 0x7f09083c;
        @DrawableRes
        public static final int shape_et_cursor = 0x7f09083d;
        @DrawableRes
        public static final int shape_et_cursor_blue = 0x7f09083e;
        @DrawableRes
        public static final int shape_family_code_rectangle = 0x7f09083f;
        @DrawableRes
        public static final int shape_family_environment_card_bg = 0x7f090840;
        @DrawableRes
        public static final int shape_family_manage_card_bg_on = 0x7f090841;
        @DrawableRes
        public static final int shape_family_manager_normal_bg = 0x7f090842;
        @DrawableRes
        public static final int shape_family_safety_alarm_message_bg = 0x7f090843;
        @DrawableRes
        public static final int shape_fffff0_10_28 = 0x7f090844;
        @DrawableRes
        public static final int shape_floating_action_button_bg = 0x7f090845;
        @DrawableRes
        public static final int shape_gray_bg = 0x7f090846;
        @DrawableRes
        public static final int shape_gray_btn_bg = 0x7f090847;
        @DrawableRes
        public static final int shape_hd_home_add_device_bg1 = 0x7f090848;
        @DrawableRes
        public static final int shape_hd_home_add_device_bg2 = 0x7f090849;
        @DrawableRes
        public static final int shape_hd_home_add_device_bg3 = 0x7f09084a;
        @DrawableRes
        public static final int shape_hd_home_add_router_bg = 0x7f09084b;
        @DrawableRes
        public static final int shape_hd_home_dot_view = 0x7f09084c;
        @DrawableRes
        public static final int shape_hd_home_no_enable = 0x7f09084d;
        @DrawableRes
        public static final int shape_hd_home_normal = 0x7f09084e;
        @DrawableRes
        public static final int shape_hd_home_pressed_selected = 0x7f09084f;
        @DrawableRes
        public static final int shape_hd_textview_border = 0x7f090850;
        @DrawableRes
        public static final int shape_head_right_bg = 0x7f090851;
        @DrawableRes
        public static final int shape_health_blood = 0x7f090852;
        @DrawableRes
        public static final int shape_health_button = 0x7f090853;
        @DrawableRes
        public static final int shape_health_check_box = 0x7f090854;
        @DrawableRes
        public static final int shape_health_no_select_box = 0x7f090855;
        @DrawableRes
        public static final int shape_health_result = 0x7f090856;
        @DrawableRes
        public static final int shape_home_card_bg_large = 0x7f090857;
        @DrawableRes
        public static final int shape_home_card_bg_middle = 0x7f090858;
        @DrawableRes
        public static final int shape_home_card_bg_middle_bottom = 0x7f090859;
        @DrawableRes
        public static final int shape_home_card_bg_off = 0x7f09085a;
        @DrawableRes
        public static final int shape_home_card_bg_on = 0x7f09085b;
        @DrawableRes
        public static final int shape_home_card_bg_small = 0x7f09085c;
        @DrawableRes
        public static final int shape_home_card_bg_small_bottom = 0x7f09085d;
        @DrawableRes
        public static final int shape_home_card_large_bottom = 0x7f09085e;
        @DrawableRes
        public static final int shape_home_env_scene_bg = 0x7f09085f;
        @DrawableRes
        public static final int shape_home_environment_card_bg = 0x7f090860;
        @DrawableRes
        public static final int shape_home_folder_item_card_bg = 0x7f090861;
        @DrawableRes
        public static final int shape_home_item_add_card_bg = 0x7f090862;
        @DrawableRes
        public static final int shape_home_item_bg = 0x7f090863;
        @DrawableRes
        public static final int shape_home_item_card_bg = 0x7f090864;
        @DrawableRes
        public static final int shape_home_item_center_card_bg = 0x7f090865;
        @DrawableRes
        public static final int shape_home_item_iv_bg = 0x7f090866;
        @DrawableRes
        public static final int shape_home_main_card_bg_off = 0x7f090867;
        @DrawableRes
        public static final int shape_home_main_card_bg_offline = 0x7f090868;
        @DrawableRes
        public static final int shape_home_main_card_bg_on = 0x7f090869;
        @DrawableRes
        public static final int shape_home_msg = 0x7f09086a;
        @DrawableRes
        public static final int shape_home_safety_card_on = 0x7f09086b;
        @DrawableRes
        public static final int shape_home_scene_card_bg = 0x7f09086c;
        @DrawableRes
        public static final int shape_home_scene_card_bg_radius20 = 0x7f09086d;
        @DrawableRes
        public static final int shape_icon_bg = 0x7f09086e;
        @DrawableRes
        public static final int shape_indicator_bg = 0x7f09086f;
        @DrawableRes
        public static final int shape_indicator_fg = 0x7f090870;
        @DrawableRes
        public static final int shape_input_family_name = 0x7f090871;
        @DrawableRes
        public static final int shape_input_qr_border_unpress = 0x7f090872;
        @DrawableRes
        public static final int shape_input_scene = 0x7f090873;
        @DrawableRes
        public static final int shape_item_device_environment_status = 0x7f090874;
        @DrawableRes
        public static final int shape_light_color_settings_bg = 0x7f090875;
        @DrawableRes
        public static final int shape_list_item = 0x7f090876;
        @DrawableRes
        public static final int shape_list_item_darker_bottom = 0x7f090877;
        @DrawableRes
        public static final int shape_list_item_darker_center = 0x7f090878;
        @DrawableRes
        public static final int shape_list_item_darker_one = 0x7f090879;
        @DrawableRes
        public static final int shape_list_item_darker_top = 0x7f09087a;
        @DrawableRes
        public static final int shape_loading_progress_bg = 0x7f09087b;
        @DrawableRes
        public static final int shape_login_bk_black = 0x7f09087c;
        @DrawableRes
        public static final int shape_login_round_corner_rectangle_blue_empty = 0x7f09087d;
        @DrawableRes
        public static final int shape_login_round_corner_rectangle_blue_full = 0x7f09087e;
        @DrawableRes
        public static final int shape_main_primary_bg = 0x7f09087f;
        @DrawableRes
        public static final int shape_main_primary_stroke_bg = 0x7f090880;
        @DrawableRes
        public static final int shape_main_primary_stroke_unclickable_bg = 0x7f090881;
        @DrawableRes
        public static final int shape_main_tab_bg = 0x7f090882;
        /**
         * This name and shape_markview are separate entries with consecutive IDs, 0x0883 and
         * 0x0884. A name that is a prefix of another still gets its own value. In alphabetical
         * order the shorter name comes first, so it gets the lower index.
         */
        @DrawableRes
        public static final int shape_mark = 0x7f090883;
        @DrawableRes
        public static final int shape_markview = 0x7f090884;
        @DrawableRes
        public static final int shape_mine_btn_disable = 0x7f090885;
        @DrawableRes
        public static final int shape_mine_btn_enable = 0x7f090886;
        @DrawableRes
        public static final int shape_mine_page_bg = 0x7f090887;
        @DrawableRes
        public static final int shape_monitoring_gray_bg = 0x7f090888;
        @DrawableRes
        public static final int shape_music_bind_item = 0x7f090889;
        @DrawableRes
        public static final int shape_music_bind_item_default = 0x7f09088a;
        @DrawableRes
        public static final int shape_music_bind_item_footer = 0x7f09088b;
        @DrawableRes
        public static final int shape_music_bind_item_header = 0x7f09088c;
        @DrawableRes
        public static final int shape_music_first_bannarline = 0x7f09088d;
        @DrawableRes
        public static final int shape_music_line_bg = 0x7f09088e;
        @DrawableRes
        public static final int shape_new_curtain_left_progress = 0x7f09088f;
        @DrawableRes
        public static final int shape_new_curtain_right_progress = 0x7f090890;
        @DrawableRes
        public static final int shape_new_page_rect_circle = 0x7f090891;
        /**
         * This field and shape_health_no_select_box are separate IDs, 0x0892 and 0x0855. A shared
         * suffix does not make them the same resource. The same holds for the pairs
         * shape_check_box and shape_health_check_box, and shape_result and shape_health_result.
         */
        @DrawableRes
        public static final int shape_no_select_box = 0x7f090892;
        @DrawableRes
        public static final int shape_offline_bg = 0x7f090893;
        @DrawableRes
        public static final int shape_offline_circle = 0x7f090894;
        @DrawableRes
        public static final int shape_online_music_round_border = 0x7f090895;
        @DrawableRes
        public static final int shape_operation_item_bg = 0x7f090896;
        @DrawableRes
        public static final int shape_package_content = 0x7f090897;
        @DrawableRes
        public static final int shape_package_title = 0x7f090898;
        @DrawableRes
        public static final int shape_panel_bind_empty_rectangle = 0x7f090899;
        @DrawableRes
        public static final int shape_press_normal = 0x7f09089a;
        @DrawableRes
        public static final int shape_product_list = 0x7f09089b;
        @DrawableRes
        public static final int shape_progress_sensitivity_adjust = 0x7f09089c;
        @DrawableRes
        public static final int shape_progress_upgrade_dialog = 0x7f09089d;
        @DrawableRes
        public static final int shape_pwd_bg = 0x7f09089e;
        @DrawableRes
        public static final int shape_pwd_num_bg = 0x7f09089f;
        @DrawableRes
        public static final int shape_red_point = 0x7f0908a0;
        @DrawableRes
        public static final int shape_remote_control_bg = 0x7f0908a1;
        @DrawableRes
        public static final int shape_remote_control_top_bg = 0x7f0908a2;
        @DrawableRes
        public static final int shape_result = 0x7f0908a3;
        /**
         * From here on, many names share the shape_round_corner_ prefix and differ only in
         * trailing tokens. Each one is still a distinct ID, so passing a neighbouring constant by
         * mistake compiles without error and loads a different drawable. With these prefixes,
         * ordering is by character rather than by numeric value. For example,
         * shape_round_corner_rectangle_white10 (0x08c7) sorts before
         * shape_round_corner_rectangle_white12 (0x08c9), and white4_r20 (0x08cd) sorts after
         * white35_r20 (0x08cc).
         */
        @DrawableRes
        public static final int shape_round_common_corner_rectangle = 0x7f0908a4;
        @DrawableRes
        public static final int shape_round_corner_1a1a1a_r20 = 0x7f0908a5;
        @DrawableRes
        public static final int shape_round_corner_bottomleft_bottomright_1a1a1a_r20 = 0x7f0908a6;
        @DrawableRes
        public static final int shape_round_corner_gray_16 = 0x7f0908a7;
        @DrawableRes
        public static final int shape_round_corner_main_primary_16 = 0x7f0908a8;
        @DrawableRes
        public static final int shape_round_corner_rectangle = 0x7f0908a9;
        @DrawableRes
        public static final int shape_round_corner_rectangle_131313 = 0x7f0908aa;
        @DrawableRes
        public static final int shape_round_corner_rectangle_141414_r20 = 0x7f0908ab;
        @DrawableRes
        public static final int shape_round_corner_rectangle_1a1a1a = 0x7f0908ac;
        @DrawableRes
        public static final int shape_round_corner_rectangle_1f1d1e = 0x7f0908ad;
        @DrawableRes
        public static final int shape_round_corner_rectangle_1f1e1d = 0x7f0908ae;
        @DrawableRes
        public static final int shape_round_corner_rectangle_1f1f1f = 0x7f0908af;
        @DrawableRes
        public static final int shape_round_corner_rectangle_272727_r20 = 0x7f0908b0;
        @DrawableRes
        public static final int shape_round_corner_rectangle_audio_gradient = 0x7f0908b1;
        @DrawableRes
        public static final int shape_round_corner_rectangle_black = 0x7f0908b2;
        @DrawableRes
        public static final int shape_round_corner_rectangle_black2 = 0x7f0908b3;
        @DrawableRes
        public static final int shape_round_corner_rectangle_black_r20 = 0x7f0908b4;
        @DrawableRes
        public static final int shape_round_corner_rectangle_black_r30 = 0x7f0908b5;
        @DrawableRes
        public static final int shape_round_corner_rectangle_blue = 0x7f0908b6;
        @DrawableRes
        public static final int shape_round_corner_rectangle_blue_disable = 0x7f0908b7;
        @DrawableRes
        public static final int shape_round_corner_rectangle_blue_line_disable = 0x7f0908b8;
        @DrawableRes
        public static final int shape_round_corner_rectangle_blue_line_enable = 0x7f0908b9;
        @DrawableRes
        public static final int shape_round_corner_rectangle_drag = 0x7f0908ba;
        /**
         * These five gradient names end in 10, 20, 24, 25 and 50 and take the consecutive IDs
         * 0x08bb to 0x08bf. The IDs follow the sort order of the names; nothing in this class ties
         * a field's value to the number in its name.
         */
        @DrawableRes
        public static final int shape_round_corner_rectangle_gradient10 = 0x7f0908bb;
        @DrawableRes
        public static final int shape_round_corner_rectangle_gradient20 = 0x7f0908bc;
        @DrawableRes
        public static final int shape_round_corner_rectangle_gradient24 = 0x7f0908bd;
        @DrawableRes
        public static final int shape_round_corner_rectangle_gradient25 = 0x7f0908be;
        @DrawableRes
        public static final int shape_round_corner_rectangle_gradient50 = 0x7f0908bf;
        @DrawableRes
        public static final int shape_round_corner_rectangle_gray2 = 0x7f0908c0;
        @DrawableRes
        public static final int shape_round_corner_rectangle_gray_disable = 0x7f0908c1;
        @DrawableRes
        public static final int shape_round_corner_rectangle_popup = 0x7f0908c2;
        @DrawableRes
        public static final int shape_round_corner_rectangle_popup_top = 0x7f0908c3;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white = 0x7f0908c4;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white05 = 0x7f0908c5;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white08 = 0x7f0908c6;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white10 = 0x7f0908c7;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white10_r22 = 0x7f0908c8;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white12 = 0x7f0908c9;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white20 = 0x7f0908ca;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white30_r20 = 0x7f0908cb;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white35_r20 = 0x7f0908cc;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white4_r20 = 0x7f0908cd;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white8_r20 = 0x7f0908ce;
        @DrawableRes
        public static final int shape_round_corner_rectangle_white_stroke = 0x7f0908cf;
        @DrawableRes
        public static final int shape_round_corner_rectangle_yellow = 0x7f0908d0;
        @DrawableRes
        public static final int shape_round_corner_rectangle_yellow_disable = 0x7f0908d1;
        @DrawableRes
        public static final int shape_round_corner_topleft_topright_1a1a1a_r20 = 0x7f0908d2;
        @DrawableRes
        public static final int shape_round_corner_topleft_topright_black_r20 = 0x7f0908d3;
        @DrawableRes
        public static final int shape_round_family_safety_off = 0x7f0908d4;
        @DrawableRes
        public static final int shape_round_mask_unique = 0x7f0908d5;
        @DrawableRes
        public static final int shape_rv_sensor_bg = 0x7f0908d6;
        @DrawableRes
        public static final int shape_scene_auto_item_bg = 0x7f0908d7;
        @DrawableRes
        public static final int shape_scene_bottom_control = 0x7f0908d8;
        @DrawableRes
        public static final int shape_scene_close = 0x7f0908d9;
        @DrawableRes
        public static final int shape_scene_dev_action = 0x7f0908da;
        @DrawableRes
        public static final int shape_scene_dev_flow_layout = 0x7f0908db;
        @DrawableRes
        public static final int shape_scene_dialog_background = 0x7f0908dc;
        @DrawableRes
        public static final int shape_scene_dialog_item_bg = 0x7f0908dd;
        @DrawableRes
        public static final int shape_scene_divider = 0x7f0908de;
        @DrawableRes
        public static final int shape_scene_gradient_circle = 0x7f0908df;
        @DrawableRes
        public static final int shape_scene_item = 0x7f0908e0;
        @DrawableRes
        public static final int shape_scene_item_add_bg = 0x7f0908e1;
        @DrawableRes
        public static final int shape_scene_list_bottom_bg = 0x7f0908e2;
        @DrawableRes
        public static final int shape_scene_list_bottom_control_bg = 0x7f0908e3;
        @DrawableRes
        public static final int shape_scene_normal_circle = 0x7f0908e4;
        /**
         * Last drawable entry, at index 0x08e5 (2277). Nothing in this class checks that the type
         * byte 0x09 matches the drawable type at run time. The value is only meaningful alongside
         * the resource table it was generated with.
         */
        @DrawableRes
        public static final int shape_scene_open = 0x7f0908e5;
    /**
    * Drawable ids all use the standard Android layout 0xPPTTEEEE. The package byte is 0x7f, the
    * type byte is 0x09 and the low 16 bits are the entry index. Entries run without gaps in name
    * order, from 0x08e6 up to 0x0967.
    */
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
    /**
     * Ids start here at 0x7f080098 and rise by exactly one per field down to 0x7f0801d5 at the
     * end, so no two fields share a value. The run holds 0x1d5 - 0x98 + 1 = 469 - 152 + 1 = 318
     * entries, one per field.
     */
    @DimenRes public static final int common_item_val_text_size = 0x7f080098;
    @DimenRes public static final int common_red_point_size = 0x7f080099;
    @DimenRes public static final int common_tool_bar_height = 0x7f08009a;
    @DimenRes public static final int compat_button_inset_horizontal_material = 0x7f08009b;
    @DimenRes public static final int compat_button_inset_vertical_material = 0x7f08009c;
    @DimenRes public static final int compat_button_padding_horizontal_material = 0x7f08009d;
    @DimenRes public static final int compat_button_padding_vertical_material = 0x7f08009e;
    @DimenRes public static final int compat_control_corner_material = 0x7f08009f;
    @DimenRes public static final int compat_notification_large_icon_max_height = 0x7f0800a0;
    @DimenRes public static final int compat_notification_large_icon_max_width = 0x7f0800a1;
    @DimenRes public static final int content_gap_left = 0x7f0800a2;
    @DimenRes public static final int content_gap_right = 0x7f0800a3;
    @DimenRes public static final int content_text_size = 0x7f0800a4;
    @DimenRes public static final int control_page_content_size = 0x7f0800a5;
    @DimenRes public static final int control_page_icon_bottom_margin = 0x7f0800a6;
    @DimenRes public static final int control_page_icon_size = 0x7f0800a7;
    @DimenRes public static final int control_page_icon_top_margin = 0x7f0800a8;
    @DimenRes public static final int control_page_item_height = 0x7f0800a9;
    @DimenRes public static final int control_page_pading_left_right = 0x7f0800aa;
    @DimenRes public static final int control_page_status_bottom_margin = 0x7f0800ab;
    @DimenRes public static final int control_page_title_size = 0x7f0800ac;
    @DimenRes public static final int convenientbanner_margin = 0x7f0800ad;
    @DimenRes public static final int corner_large = 0x7f0800ae;
    @DimenRes public static final int corner_medium = 0x7f0800af;
    @DimenRes public static final int corner_normal = 0x7f0800b0;
    @DimenRes public static final int custom_switch_bind_device_item_height = 0x7f0800b1;
    @DimenRes public static final int custom_switch_bind_device_item_margin = 0x7f0800b2;
    @DimenRes public static final int default_background_stroke_width = 0x7f0800b3;
    @DimenRes public static final int default_stroke_width = 0x7f0800b4;
    @DimenRes public static final int design_appbar_elevation = 0x7f0800b5;
    @DimenRes public static final int design_bottom_navigation_active_item_max_width = 0x7f0800b6;
    @DimenRes public static final int design_bottom_navigation_active_item_min_width = 0x7f0800b7;
    @DimenRes public static final int design_bottom_navigation_active_text_size = 0x7f0800b8;
    @DimenRes public static final int design_bottom_navigation_elevation = 0x7f0800b9;
    @DimenRes public static final int design_bottom_navigation_height = 0x7f0800ba;
    @DimenRes public static final int design_bottom_navigation_icon_size = 0x7f0800bb;
    @DimenRes public static final int design_bottom_navigation_item_max_width = 0x7f0800bc;
    @DimenRes public static final int design_bottom_navigation_item_min_width = 0x7f0800bd;
    @DimenRes public static final int design_bottom_navigation_margin = 0x7f0800be;
    @DimenRes public static final int design_bottom_navigation_shadow_height = 0x7f0800bf;
    @DimenRes public static final int design_bottom_navigation_text_size = 0x7f0800c0;
    @DimenRes public static final int design_bottom_sheet_modal_elevation = 0x7f0800c1;
    @DimenRes public static final int design_bottom_sheet_modal_peek_height = 0x7f0800c2;
    @DimenRes public static final int design_bottom_sheet_peek_height_min = 0x7f0800c3;
    @DimenRes public static final int design_fab_border_width = 0x7f0800c4;
    @DimenRes public static final int design_fab_elevation = 0x7f0800c5;
    @DimenRes public static final int design_fab_image_size = 0x7f0800c6;
    @DimenRes public static final int design_fab_size_mini = 0x7f0800c7;
    @DimenRes public static final int design_fab_size_normal = 0x7f0800c8;
    @DimenRes public static final int design_fab_translation_z_hovered_focused = 0x7f0800c9;
    @DimenRes public static final int design_fab_translation_z_pressed = 0x7f0800ca;
    @DimenRes public static final int design_navigation_elevation = 0x7f0800cb;
    @DimenRes public static final int design_navigation_icon_padding = 0x7f0800cc;
    @DimenRes public static final int design_navigation_icon_size = 0x7f0800cd;
    @DimenRes public static final int design_navigation_item_horizontal_padding = 0x7f0800ce;
    @DimenRes public static final int design_navigation_item_icon_padding = 0x7f0800cf;
    @DimenRes public static final int design_navigation_max_width = 0x7f0800d0;
    @DimenRes public static final int design_navigation_padding_bottom = 0x7f0800d1;
    @DimenRes public static final int design_navigation_separator_vertical_padding = 0x7f0800d2;
    @DimenRes public static final int design_snackbar_action_inline_max_width = 0x7f0800d3;
    @DimenRes public static final int design_snackbar_background_corner_radius = 0x7f0800d4;
    @DimenRes public static final int design_snackbar_elevation = 0x7f0800d5;
    @DimenRes public static final int design_snackbar_extra_spacing_horizontal = 0x7f0800d6;
    @DimenRes public static final int design_snackbar_max_width = 0x7f0800d7;
    @DimenRes public static final int design_snackbar_min_width = 0x7f0800d8;
    @DimenRes public static final int design_snackbar_padding_horizontal = 0x7f0800d9;
    @DimenRes public static final int design_snackbar_padding_vertical = 0x7f0800da;
    @DimenRes public static final int design_snackbar_padding_vertical_2lines = 0x7f0800db;
    @DimenRes public static final int design_snackbar_text_size = 0x7f0800dc;
    @DimenRes public static final int design_tab_max_width = 0x7f0800dd;
    @DimenRes public static final int design_tab_scrollable_min_width = 0x7f0800de;
    @DimenRes public static final int design_tab_text_size = 0x7f0800df;
    @DimenRes public static final int design_tab_text_size_2line = 0x7f0800e0;
    @DimenRes public static final int design_textinput_caption_translate_y = 0x7f0800e1;
    @DimenRes public static final int dev_home_icon_top = 0x7f0800e2;
    @DimenRes public static final int dev_home_item_top = 0x7f0800e3;
    @DimenRes public static final int dev_home_switch_icon_top = 0x7f0800e4;
    @DimenRes public static final int device_manager_item_arrow_space = 0x7f0800e5;
    @DimenRes public static final int device_manager_item_content_size = 0x7f0800e6;
    @DimenRes public static final int device_manager_item_height = 0x7f0800e7;
    @DimenRes public static final int device_manager_item_padding_left_right = 0x7f0800e8;
    @DimenRes public static final int device_manager_item_title_size = 0x7f0800e9;
    @DimenRes public static final int device_name_text_size = 0x7f0800ea;
    @DimenRes public static final int dialog_alert_fail_drawablepadding = 0x7f0800eb;
    @DimenRes public static final int dialog_alert_fail_paddingleft = 0x7f0800ec;
    @DimenRes public static final int dialog_alert_fail_paddingright = 0x7f0800ed;
    @DimenRes public static final int dialog_alert_line_height = 0x7f0800ee;
    @DimenRes public static final int dialog_alert_line_width = 0x7f0800ef;
    @DimenRes public static final int dialog_alert_ok_height = 0x7f0800f0;
    @DimenRes public static final int dialog_alert_success_alert_drawablepadding = 0x7f0800f1;
    @DimenRes public static final int dialog_alert_success_alert_padding = 0x7f0800f2;
    @DimenRes public static final int dialog_alert_title_paddingtop = 0x7f0800f3;
    @DimenRes public static final int dialog_confirm_cancel_height = 0x7f0800f4;
    @DimenRes public static final int dialog_confirm_cancel_width = 0x7f0800f5;
    @DimenRes public static final int dialog_confirm_confirm_height = 0x7f0800f6;
    @DimenRes public static final int dialog_confirm_confirm_width = 0x7f0800f7;
    @DimenRes public static final int dialog_confirm_line_height = 0x7f0800f8;
    @DimenRes public static final int dialog_confirm_line_width = 0x7f0800f9;
    @DimenRes public static final int dialog_confirm_maxwidth = 0x7f0800fa;
    @DimenRes public static final int dialog_confirm_message_padding = 0x7f0800fb;
    @DimenRes public static final int dialog_confirm_minheight = 0x7f0800fc;
    @DimenRes public static final int dialog_confirm_minwidth = 0x7f0800fd;
    @DimenRes public static final int dialog_confirm_title_margintop = 0x7f0800fe;
    @DimenRes public static final int dialog_confirm_view_height = 0x7f0800ff;
    @DimenRes public static final int dialog_confirm_view_width = 0x7f080100;
    @DimenRes public static final int dialog_load_loading_margintop = 0x7f080101;
    @DimenRes public static final int dialog_load_padding = 0x7f080102;
    @DimenRes public static final int dialog_load_pro_height = 0x7f080103;
    @DimenRes public static final int dialog_load_pro_width = 0x7f080104;
    @DimenRes public static final int dialog_toast_padding_left = 0x7f080105;
    @DimenRes public static final int dialog_toast_padding_top = 0x7f080106;
    @DimenRes public static final int dimen_0 = 0x7f080107;
    /**
     * Fields follow the plain string order of their names, not the number inside them. So dimen_1
     * is followed by dimen_10, dimen_100, dimen_102, dimen_104 and dimen_106, and dimen_11 only
     * comes after those. A search for a numeric neighbour must therefore look by name, not by
     * position.
     */
    @DimenRes public static final int dimen_1 = 0x7f080108;
    @DimenRes public static final int dimen_10 = 0x7f080109;
    /**
     * The digits in a name such as dimen_100 are only part of the name. The constant itself is
     * 0x7f08010a and says nothing about the size it resolves to.
     */
    @DimenRes public static final int dimen_100 = 0x7f08010a;
    @DimenRes public static final int dimen_102 = 0x7f08010b;
    @DimenRes public static final int dimen_104 = 0x7f08010c;
    @DimenRes public static final int dimen_106 = 0x7f08010d;
    @DimenRes public static final int dimen_11 = 0x7f08010e;
    @DimenRes public static final int dimen_110 = 0x7f08010f;
    @DimenRes public static final int dimen_112 = 0x7f080110;
    @DimenRes public static final int dimen_114 = 0x7f080111;
    @DimenRes public static final int dimen_115 = 0x7f080112;
    @DimenRes public static final int dimen_12 = 0x7f080113;
    @DimenRes public static final int dimen_120 = 0x7f080114;
    @DimenRes public static final int dimen_124 = 0x7f080115;
    @DimenRes public static final int dimen_128 = 0x7f080116;
    /**
     * dimen_12dp is a separate field from dimen_12, with id 0x7f080117 against 0x7f080113. Nothing
     * here makes the two resolve to the same size, so swapping one for the other changes which
     * resource is read.
     */
    @DimenRes public static final int dimen_12dp = 0x7f080117;
    @DimenRes public static final int dimen_13 = 0x7f080118;
    @DimenRes public static final int dimen_130 = 0x7f080119;
    @DimenRes public static final int dimen_132 = 0x7f08011a;
    @DimenRes public static final int dimen_135 = 0x7f08011b;
    @DimenRes public static final int dimen_136 = 0x7f08011c;
    @DimenRes public static final int dimen_13dp = 0x7f08011d;
    @DimenRes public static final int dimen_14 = 0x7f08011e;
    @DimenRes public static final int dimen_140 = 0x7f08011f;
    @DimenRes public static final int dimen_142 = 0x7f080120;
    @DimenRes public static final int dimen_145 = 0x7f080121;
    @DimenRes public static final int dimen_15 = 0x7f080122;
    @DimenRes public static final int dimen_150 = 0x7f080123;
    @DimenRes public static final int dimen_152 = 0x7f080124;
    @DimenRes public static final int dimen_154 = 0x7f080125;
    @DimenRes public static final int dimen_156 = 0x7f080126;
    @DimenRes public static final int dimen_15dp = 0x7f080127;
    @DimenRes public static final int dimen_16 = 0x7f080128;
    @DimenRes public static final int dimen_160 = 0x7f080129;
    @DimenRes public static final int dimen_164 = 0x7f08012a;
    @DimenRes public static final int dimen_16dp = 0x7f08012b;
    @DimenRes public static final int dimen_17 = 0x7f08012c;
    @DimenRes public static final int dimen_170 = 0x7f08012d;
    @DimenRes public static final int dimen_178 = 0x7f08012e;
    @DimenRes public static final int dimen_18 = 0x7f08012f;
    @DimenRes public static final int dimen_180 = 0x7f080130;
    @DimenRes public static final int dimen_187 = 0x7f080131;
    @DimenRes public static final int dimen_188 = 0x7f080132;
    @DimenRes public static final int dimen_19 = 0x7f080133;
    @DimenRes public static final int dimen_191 = 0x7f080134;
    @DimenRes public static final int dimen_196 = 0x7f080135;
    @DimenRes public static final int dimen_198 = 0x7f080136;
    @DimenRes public static final int dimen_2 = 0x7f080137;
    @DimenRes public static final int dimen_20 = 0x7f080138;
    @DimenRes public static final int dimen_200 = 0x7f080139;
    @DimenRes public static final int dimen_204 = 0x7f08013a;
    @DimenRes public static final int dimen_208 = 0x7f08013b;
    @DimenRes public static final int dimen_20dp = 0x7f08013c;
    @DimenRes public static final int dimen_21 = 0x7f08013d;
    @DimenRes public static final int dimen_210 = 0x7f08013e;
    @DimenRes public static final int dimen_214dp = 0x7f08013f;
    @DimenRes public static final int dimen_22 = 0x7f080140;
    @DimenRes public static final int dimen_220 = 0x7f080141;
    @DimenRes public static final int dimen_224dp = 0x7f080142;
    @DimenRes public static final int dimen_228 = 0x7f080143;
    @DimenRes public static final int dimen_229 = 0x7f080144;
    @DimenRes public static final int dimen_23 = 0x7f080145;
    @DimenRes public static final int dimen_236 = 0x7f080146;
    @DimenRes public static final int dimen_24 = 0x7f080147;
    @DimenRes public static final int dimen_240 = 0x7f080148;
    @DimenRes public static final int dimen_244dp = 0x7f080149;
    @DimenRes public static final int dimen_25 = 0x7f08014a;
    @DimenRes public static final int dimen_256 = 0x7f08014b;
    @DimenRes public static final int dimen_26 = 0x7f08014c;
    @DimenRes public static final int dimen_260 = 0x7f08014d;
    @DimenRes public static final int dimen_262 = 0x7f08014e;
    @DimenRes public static final int dimen_264dp = 0x7f08014f;
    /**
     * dimen_26_5 is an ordinary entry with id 0x7f080150. It is reached only by this exact name.
     */
    @DimenRes public static final int dimen_26_5 = 0x7f080150;
    @DimenRes public static final int dimen_27 = 0x7f080151;
    @DimenRes public static final int dimen_28 = 0x7f080152;
    @DimenRes public static final int dimen_280 = 0x7f080153;
    @DimenRes public static final int dimen_286 = 0x7f080154;
    @DimenRes public static final int dimen_290 = 0x7f080155;
    @DimenRes public static final int dimen_296 = 0x7f080156;
    @DimenRes public static final int dimen_3 = 0x7f080157;
    @DimenRes public static final int dimen_30 = 0x7f080158;
    @DimenRes public static final int dimen_300 = 0x7f080159;
    @DimenRes public static final int dimen_306 = 0x7f08015a;
    @DimenRes public static final int dimen_31 = 0x7f08015b;
    @DimenRes public static final int dimen_310 = 0x7f08015c;
    @DimenRes public static final int dimen_312 = 0x7f08015d;
    @DimenRes public static final int dimen_316 = 0x7f08015e;
    @DimenRes public static final int dimen_318 = 0x7f08015f;
    @DimenRes public static final int dimen_32 = 0x7f080160;
    @DimenRes public static final int dimen_320 = 0x7f080161;
    @DimenRes public static final int dimen_324 = 0x7f080162;
    @DimenRes public static final int dimen_330 = 0x7f080163;
    @DimenRes public static final int dimen_34 = 0x7f080164;
    @DimenRes public static final int dimen_340 = 0x7f080165;
    @DimenRes public static final int dimen_35 = 0x7f080166;
    @DimenRes public static final int dimen_354 = 0x7f080167;
    @DimenRes public static final int dimen_358 = 0x7f080168;
    @DimenRes public static final int dimen_36 = 0x7f080169;
    @DimenRes public static final int dimen_360 = 0x7f08016a;
    @DimenRes public static final int dimen_362 = 0x7f08016b;
    @DimenRes public static final int dimen_36dp = 0x7f08016c;
    @DimenRes public static final int dimen_37 = 0x7f08016d;
    @DimenRes public static final int dimen_38 = 0x7f08016e;
    @DimenRes public static final int dimen_39 = 0x7f08016f;
    @DimenRes public static final int dimen_390 = 0x7f080170;
    @DimenRes public static final int dimen_4 = 0x7f080171;
    @DimenRes public static final int dimen_40 = 0x7f080172;
    @DimenRes public static final int dimen_400 = 0x7f080173;
    @DimenRes public static final int dimen_418 = 0x7f080174;
    @DimenRes public static final int dimen_42 = 0x7f080175;
    @DimenRes public static final int dimen_420 = 0x7f080176;
    @DimenRes public static final int dimen_43 = 0x7f080177;
    @DimenRes public static final int dimen_44 = 0x7f080178;
    @DimenRes public static final int dimen_45 = 0x7f080179;
    @DimenRes public static final int dimen_450 = 0x7f08017a;
    @DimenRes public static final int dimen_455 = 0x7f08017b;
    @DimenRes public static final int dimen_45dp = 0x7f08017c;
    @DimenRes public static final int dimen_46 = 0x7f08017d;
    @DimenRes public static final int dimen_48 = 0x7f08017e;
    @DimenRes public static final int dimen_480 = 0x7f08017f;
    @DimenRes public static final int dimen_5 = 0x7f080180;
    @DimenRes public static final int dimen_50 = 0x7f080181;
    @DimenRes public static final int dimen_500 = 0x7f080182;
    @DimenRes public static final int dimen_512 = 0x7f080183;
    @DimenRes public static final int dimen_52 = 0x7f080184;
    @DimenRes public static final int dimen_522 = 0x7f080185;
    @DimenRes public static final int dimen_53 = 0x7f080186;
    @DimenRes public static final int dimen_54 = 0x7f080187;
    @DimenRes public static final int dimen_543 = 0x7f080188;
    @DimenRes public static final int dimen_55 = 0x7f080189;
    @DimenRes public static final int dimen_550 = 0x7f08018a;
    @DimenRes public static final int dimen_56 = 0x7f08018b;
    @DimenRes public static final int dimen_58 = 0x7f08018c;
    @DimenRes public static final int dimen_5dp = 0x7f08018d;
    @DimenRes public static final int dimen_6 = 0x7f08018e;
    @DimenRes public static final int dimen_60 = 0x7f08018f;
    @DimenRes public static final int dimen_62 = 0x7f080190;
    @DimenRes public static final int dimen_64 = 0x7f080191;
    @DimenRes public static final int dimen_66 = 0x7f080192;
    @DimenRes public static final int dimen_68 = 0x7f080193;
    @DimenRes public static final int dimen_7 = 0x7f080194;
    @DimenRes public static final int dimen_70 = 0x7f080195;
    @DimenRes public static final int dimen_72 = 0x7f080196;
    @DimenRes public static final int dimen_78 = 0x7f080197;
    @DimenRes public static final int dimen_8 = 0x7f080198;
    @DimenRes public static final int dimen_80 = 0x7f080199;
    @DimenRes public static final int dimen_80dp = 0x7f08019a;
    @DimenRes public static final int dimen_84 = 0x7f08019b;
    @DimenRes public static final int dimen_86 = 0x7f08019c;
    @DimenRes public static final int dimen_88 = 0x7f08019d;
    @DimenRes public static final int dimen_89 = 0x7f08019e;
    @DimenRes public static final int dimen_8dp = 0x7f08019f;
    @DimenRes public static final int dimen_9 = 0x7f0801a0;
    @DimenRes public static final int dimen_90 = 0x7f0801a1;
    @DimenRes public static final int dimen_92 = 0x7f0801a2;
    @DimenRes public static final int dimen_94 = 0x7f0801a3;
    @DimenRes public static final int dimen_96 = 0x7f0801a4;
    /**
     * dimen_d5 follows dimen_96 because in string order a letter sorts after every digit.
     */
    @DimenRes public static final int dimen_d5 = 0x7f0801a5;
    @DimenRes public static final int dimen_delete_normal_padding = 0x7f0801a6;
    @DimenRes public static final int dimen_setting_normal_padding = 0x7f0801a7;
    @DimenRes public static final int disabled_alpha_material_dark = 0x7f0801a8;
    @DimenRes public static final int disabled_alpha_material_light = 0x7f0801a9;
    @DimenRes public static final int divider_height = 0x7f0801aa;
    @DimenRes public static final int divider_line_dot5 = 0x7f0801ab;
    @DimenRes public static final int dividing_line_width = 0x7f0801ac;
    @DimenRes public static final int edit_text_padding_bottom = 0x7f0801ad;
    @DimenRes public static final int edit_video_tip = 0x7f0801ae;
    @DimenRes public static final int error_tips = 0x7f0801af;
    @DimenRes public static final int family_avatar_size = 0x7f0801b0;
    @DimenRes public static final int fastscroll_default_thickness = 0x7f0801b1;
    @DimenRes public static final int fastscroll_margin = 0x7f0801b2;
    @DimenRes public static final int fastscroll_minimum_range = 0x7f0801b3;
    @DimenRes public static final int gap_bottom_to_top = 0x7f0801b4;
    @DimenRes public static final int gap_btpadding = 0x7f0801b5;
    @DimenRes public static final int gap_drawable_lfpadding = 0x7f0801b6;
    @DimenRes public static final int gap_drawable_tbpadding = 0x7f0801b7;
    @DimenRes public static final int gap_item_to_bottom = 0x7f0801b8;
    @DimenRes public static final int gap_large = 0x7f0801b9;
    @DimenRes public static final int gap_medium = 0x7f0801ba;
    @DimenRes public static final int gap_micro = 0x7f0801bb;
    @DimenRes public static final int gap_normal_size = 0x7f0801bc;
    @DimenRes public static final int gap_right_to_drawable = 0x7f0801bd;
    @DimenRes public static final int gap_small = 0x7f0801be;
    @DimenRes public static final int gap_top = 0x7f0801bf;
    @DimenRes public static final int hd_home_gap_drawable_lfpadding = 0x7f0801c0;
    @DimenRes public static final int hd_home_left_right_space2 = 0x7f0801c1;
    @DimenRes public static final int header_back_maigin_left = 0x7f0801c2;
    @DimenRes public static final int header_height = 0x7f0801c3;
    /**
     * header_height and header_hight are two fields with different ids, 0x7f0801c3 and 0x7f0801c4.
     * Code that reads one does not get the other's resource.
     */
    @DimenRes public static final int header_hight = 0x7f0801c4;
    @DimenRes public static final int header_margin_right = 0x7f0801c5;
    @DimenRes public static final int highlight_alpha_material_colored = 0x7f0801c6;
    @DimenRes public static final int highlight_alpha_material_dark = 0x7f0801c7;
    @DimenRes public static final int highlight_alpha_material_light = 0x7f0801c8;
    @DimenRes public static final int hint_alpha_material_dark = 0x7f0801c9;
    @DimenRes public static final int hint_alpha_material_light = 0x7f0801ca;
    @DimenRes public static final int hint_pressed_alpha_material_dark = 0x7f0801cb;
    @DimenRes public static final int hint_pressed_alpha_material_light = 0x7f0801cc;
    @DimenRes public static final int home_card_stroke_width = 0x7f0801cd;
    @DimenRes public static final int home_item_corners_radius = 0x7f0801ce;
    @DimenRes public static final int home_item_insert_gap = 0x7f0801cf;
    @DimenRes public static final int home_item_margin_left = 0x7f0801d0;
    @DimenRes public static final int home_scene_height = 0x7f0801d1;
    @DimenRes public static final int home_tab_height = 0x7f0801d2;
    @DimenRes public static final int img_cornerradius = 0x7f0801d3;
    @DimenRes public static final int item_air_condition_group_height = 0x7f0801d4;
    @DimenRes public static final int item_air_condition_height = 0x7f0801d5;

    /**
    * The dimen ids run without gaps from 0x7f0801d6 to 0x7f0802cb. That is 0x2cb - 0x1d6 + 1 =
    * 715 - 470 + 1 = 246 entries, all with the 0x7f08 prefix. The block does not start at
    * 0x...0001 the way the color block does. A name is not tied to its neighbors by anything but
    * its position in the order and its value.
    */
        @DimenRes public static final int item_audio_height = 0x7f0801d6;
        @DimenRes public static final int item_card_icon_margin_bottom = 0x7f0801d7;
        @DimenRes public static final int item_card_icon_margin_top = 0x7f0801d8;
        @DimenRes public static final int item_card_icon_size = 0x7f0801d9;
        @DimenRes public static final int item_common_group_height = 0x7f0801da;
        @DimenRes public static final int item_common_group_large_for_color_height = 0x7f0801db;
        @DimenRes public static final int item_common_group_large_height = 0x7f0801dc;
        @DimenRes public static final int item_common_height = 0x7f0801dd;
        @DimenRes public static final int item_curtain_btn_margin = 0x7f0801de;
        @DimenRes public static final int item_curtain_state_margin = 0x7f0801df;
        @DimenRes public static final int item_device_empty_height = 0x7f0801e0;
        @DimenRes public static final int item_environment_height = 0x7f0801e1;
        @DimenRes public static final int item_half_divider_margin = 0x7f0801e2;
        @DimenRes public static final int item_height = 0x7f0801e3;
        @DimenRes public static final int item_margin_bottom = 0x7f0801e4;
        @DimenRes public static final int item_margin_divider = 0x7f0801e5;
        @DimenRes public static final int item_round_iv_margin_bottom = 0x7f0801e6;
        @DimenRes public static final int item_round_iv_margin_left = 0x7f0801e7;
        @DimenRes public static final int item_round_iv_margin_top = 0x7f0801e8;
        @DimenRes public static final int item_scene_height = 0x7f0801e9;
        @DimenRes public static final int item_scene_width = 0x7f0801ea;
        @DimenRes public static final int item_second_level_height = 0x7f0801eb;
        @DimenRes public static final int item_single_control_margin_bottom = 0x7f0801ec;
        @DimenRes public static final int item_space = 0x7f0801ed;
        @DimenRes public static final int item_title_content_space = 0x7f0801ee;
        @DimenRes public static final int item_title_height = 0x7f0801ef;
        @DimenRes public static final int item_top_level_height = 0x7f0801f0;
        /**
         * These three item_touch_helper_* ids are consecutive: 0x7f0801f1, 0x7f0801f2 and
         * 0x7f0801f3. Their order comes from the text after the shared prefix: max_drag, then
         * swipe_escape_max, then swipe_escape_velocity.
         */
        @DimenRes public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0801f1;
        @DimenRes public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0801f2;
        @DimenRes public static final int item_touch_helper_swipe_escape_velocity = 0x7f0801f3;
        /**
         * The names are sorted by character code, not dictionary order. That is why items_height
         * (0x7f0801f4) comes after item_top_level_height (0x7f0801f0): '_' is 0x5f and sorts
         * before 's' at 0x73. A new name has to go at its byte-order position, with the later
         * values moved up by one.
         */
        @DimenRes public static final int items_height = 0x7f0801f4;
        @DimenRes public static final int join_family_hint_margin_top = 0x7f0801f5;
        @DimenRes public static final int join_family_iv_margin_top = 0x7f0801f6;
        @DimenRes public static final int join_family_tv_create_family = 0x7f0801f7;
        @DimenRes public static final int join_family_txt = 0x7f0801f8;
        @DimenRes public static final int join_family_txt_margin_top = 0x7f0801f9;
        @DimenRes public static final int keyboard_height = 0x7f0801fa;
        @DimenRes public static final int left_right_space1 = 0x7f0801fb;
        @DimenRes public static final int left_right_space2 = 0x7f0801fc;
        @DimenRes public static final int list_first_item_height = 0x7f0801fd;
        @DimenRes public static final int list_header_height = 0x7f0801fe;
        @DimenRes public static final int list_item_divider_height = 0x7f0801ff;
        @DimenRes public static final int list_second_item_height = 0x7f080200;
        @DimenRes public static final int login_password_input_pwd_margin = 0x7f080201;
        @DimenRes public static final int login_password_input_pwd_padding = 0x7f080202;
        @DimenRes public static final int login_password_register_margin_bottom = 0x7f080203;
        @DimenRes public static final int login_verify_code_input_code_padding = 0x7f080204;
        @DimenRes public static final int login_verify_code_pop_iv = 0x7f080205;
        @DimenRes public static final int login_verify_code_pop_iv_padding = 0x7f080206;
        @DimenRes public static final int main_family_text_size = 0x7f080207;
        /**
         * Likewise, margin_22dp holds the id 0x7f080208, not a length of 22. The resource it
         * points to can hold any value without the name changing.
         */
        @DimenRes public static final int margin_22dp = 0x7f080208;
        @DimenRes public static final int mine_clear_icon_margin_right = 0x7f080209;
        @DimenRes public static final int mine_des_margin_left = 0x7f08020a;
        @DimenRes public static final int mine_group_height = 0x7f08020b;
        @DimenRes public static final int mine_group_text_size = 0x7f08020c;
        @DimenRes public static final int mine_header_height = 0x7f08020d;
        @DimenRes public static final int mine_header_right_text_size = 0x7f08020e;
        @DimenRes public static final int mine_icon_size = 0x7f08020f;
        @DimenRes public static final int mine_item_margin_left = 0x7f080210;
        @DimenRes public static final int mine_item_margin_right = 0x7f080211;
        @DimenRes public static final int mine_item_margin_top = 0x7f080212;
        @DimenRes public static final int mine_item_text_size = 0x7f080213;
        @DimenRes public static final int msg_center_count_text_background_width_height = 0x7f080214;
        @DimenRes public static final int msg_center_del_icon_size_width_height = 0x7f080215;
        @DimenRes public static final int msg_center_sort_icon_size_width_height = 0x7f080216;
        /**
         * This name is in mixed case. 'O' sorts before '_', so it takes 0x7f080217, ahead of
         * mtrl_bottomappbar_fab_cradle_margin at 0x7f080218.
         */
        @DimenRes public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f080217;
        @DimenRes public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f080218;
        @DimenRes public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f080219;
        @DimenRes public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f08021a;
        @DimenRes public static final int mtrl_bottomappbar_height = 0x7f08021b;
        @DimenRes public static final int mtrl_btn_corner_radius = 0x7f08021c;
        @DimenRes public static final int mtrl_btn_dialog_btn_min_width = 0x7f08021d;
        @DimenRes public static final int mtrl_btn_disabled_elevation = 0x7f08021e;
        @DimenRes public static final int mtrl_btn_disabled_z = 0x7f08021f;
        @DimenRes public static final int mtrl_btn_elevation = 0x7f080220;
        @DimenRes public static final int mtrl_btn_focused_z = 0x7f080221;
        @DimenRes public static final int mtrl_btn_hovered_z = 0x7f080222;
        @DimenRes public static final int mtrl_btn_icon_btn_padding_left = 0x7f080223;
        @DimenRes public static final int mtrl_btn_icon_padding = 0x7f080224;
        @DimenRes public static final int mtrl_btn_inset = 0x7f080225;
        @DimenRes public static final int mtrl_btn_letter_spacing = 0x7f080226;
        @DimenRes public static final int mtrl_btn_padding_bottom = 0x7f080227;
        @DimenRes public static final int mtrl_btn_padding_left = 0x7f080228;
        @DimenRes public static final int mtrl_btn_padding_right = 0x7f080229;
        @DimenRes public static final int mtrl_btn_padding_top = 0x7f08022a;
        @DimenRes public static final int mtrl_btn_pressed_z = 0x7f08022b;
        @DimenRes public static final int mtrl_btn_stroke_size = 0x7f08022c;
        @DimenRes public static final int mtrl_btn_text_btn_icon_padding = 0x7f08022d;
        @DimenRes public static final int mtrl_btn_text_btn_padding_left = 0x7f08022e;
        @DimenRes public static final int mtrl_btn_text_btn_padding_right = 0x7f08022f;
        @DimenRes public static final int mtrl_btn_text_size = 0x7f080230;
        @DimenRes public static final int mtrl_btn_z = 0x7f080231;
        @DimenRes public static final int mtrl_card_elevation = 0x7f080232;
        @DimenRes public static final int mtrl_card_spacing = 0x7f080233;
        @DimenRes public static final int mtrl_chip_pressed_translation_z = 0x7f080234;
        @DimenRes public static final int mtrl_chip_text_size = 0x7f080235;
        @DimenRes public static final int mtrl_fab_elevation = 0x7f080236;
        @DimenRes public static final int mtrl_fab_translation_z_hovered_focused = 0x7f080237;
        @DimenRes public static final int mtrl_fab_translation_z_pressed = 0x7f080238;
        @DimenRes public static final int mtrl_navigation_elevation = 0x7f080239;
        @DimenRes public static final int mtrl_navigation_item_horizontal_padding = 0x7f08023a;
        @DimenRes public static final int mtrl_navigation_item_icon_padding = 0x7f08023b;
        @DimenRes public static final int mtrl_snackbar_background_corner_radius = 0x7f08023c;
        @DimenRes public static final int mtrl_snackbar_margin = 0x7f08023d;
        @DimenRes public static final int mtrl_textinput_box_bottom_offset = 0x7f08023e;
        @DimenRes public static final int mtrl_textinput_box_corner_radius_medium = 0x7f08023f;
        @DimenRes public static final int mtrl_textinput_box_corner_radius_small = 0x7f080240;
        @DimenRes public static final int mtrl_textinput_box_label_cutout_padding = 0x7f080241;
        @DimenRes public static final int mtrl_textinput_box_padding_end = 0x7f080242;
        @DimenRes public static final int mtrl_textinput_box_stroke_width_default = 0x7f080243;
        @DimenRes public static final int mtrl_textinput_box_stroke_width_focused = 0x7f080244;
        @DimenRes public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f080245;
        @DimenRes public static final int mtrl_toolbar_default_height = 0x7f080246;
        @DimenRes public static final int notification_action_icon_size = 0x7f080247;
        @DimenRes public static final int notification_action_text_size = 0x7f080248;
        @DimenRes public static final int notification_big_circle_margin = 0x7f080249;
        @DimenRes public static final int notification_content_margin_start = 0x7f08024a;
        @DimenRes public static final int notification_large_icon_height = 0x7f08024b;
        @DimenRes public static final int notification_large_icon_width = 0x7f08024c;
        @DimenRes public static final int notification_main_column_padding_top = 0x7f08024d;
        @DimenRes public static final int notification_media_narrow_margin = 0x7f08024e;
        @DimenRes public static final int notification_right_icon_size = 0x7f08024f;
        @DimenRes public static final int notification_right_side_padding_top = 0x7f080250;
        @DimenRes public static final int notification_small_icon_background_padding = 0x7f080251;
        @DimenRes public static final int notification_small_icon_size_as_large = 0x7f080252;
        @DimenRes public static final int notification_subtext_size = 0x7f080253;
        @DimenRes public static final int notification_top_pad = 0x7f080254;
        @DimenRes public static final int notification_top_pad_large_text = 0x7f080255;
        @DimenRes public static final int password_tips_margin_top = 0x7f080256;
        @DimenRes public static final int pickerview_content_height = 0x7f080257;
        @DimenRes public static final int pickerview_textsize = 0x7f080258;
        @DimenRes public static final int pickerview_topbar_btn_textsize = 0x7f080259;
        @DimenRes public static final int pickerview_topbar_height = 0x7f08025a;
        @DimenRes public static final int pickerview_topbar_padding = 0x7f08025b;
        @DimenRes public static final int pickerview_topbar_title_textsize = 0x7f08025c;
        @DimenRes public static final int play_control_circle_btn_dimen = 0x7f08025d;
        /**
         * Uppercase letters sort before '_' and before lowercase letters. 'P' (0x50) puts
         * pop_Padding at 0x7f08025e, one before pop_height at 0x7f08025f. Keep the name exactly as
         * written, since both its place and its value depend on that spelling.
         */
        @DimenRes public static final int pop_Padding = 0x7f08025e;
        @DimenRes public static final int pop_height = 0x7f08025f;
        @DimenRes public static final int relay_setting_margin = 0x7f080260;
        @DimenRes public static final int s_text_size_large = 0x7f080261;
        @DimenRes public static final int s_text_size_medium = 0x7f080262;
        @DimenRes public static final int s_text_size_small = 0x7f080263;
        @DimenRes public static final int s_text_size_super_large = 0x7f080264;
        @DimenRes public static final int scene_auto_height = 0x7f080265;
        @DimenRes public static final int scene_manual_height = 0x7f080266;
        @DimenRes public static final int scene_recommend_height = 0x7f080267;
        @DimenRes public static final int scenen_hint_pading = 0x7f080268;
        @DimenRes public static final int seekbar_gap_left = 0x7f080269;
        @DimenRes public static final int seekbar_gap_right = 0x7f08026a;
        @DimenRes public static final int seekbar_height = 0x7f08026b;
        @DimenRes public static final int sensor_circle_alarm_num = 0x7f08026c;
        @DimenRes public static final int sensor_circle_height = 0x7f08026d;
        @DimenRes public static final int sensor_circle_margin_top = 0x7f08026e;
        @DimenRes public static final int sensor_circle_width = 0x7f08026f;
        @DimenRes public static final int sensor_margin_more_data_top = 0x7f080270;
        @DimenRes public static final int sensor_margin_no_data_bottom = 0x7f080271;
        @DimenRes public static final int sensor_margin_no_data_top = 0x7f080272;
        @DimenRes public static final int sensor_margin_one_data_top = 0x7f080273;
        @DimenRes public static final int sensor_margin_three_data_top = 0x7f080274;
        @DimenRes public static final int sensor_margin_two_data_top = 0x7f080275;
        @DimenRes public static final int sensor_other_margin_more_data_top = 0x7f080276;
        @DimenRes public static final int sensor_other_margin_one_data_top = 0x7f080277;
        @DimenRes public static final int sensor_other_margin_three_data_top = 0x7f080278;
        @DimenRes public static final int sensor_other_margin_two_data_top = 0x7f080279;
        @DimenRes public static final int sensor_txt_status_margin_top = 0x7f08027a;
        @DimenRes public static final int shell_tab_icon_size = 0x7f08027b;
        @DimenRes public static final int shell_tab_text_icon_gap = 0x7f08027c;
        @DimenRes public static final int shell_tab_text_size = 0x7f08027d;
        @DimenRes public static final int shortcut_offline_margin_right = 0x7f08027e;
        @DimenRes public static final int shortcut_offline_margin_top = 0x7f08027f;
        @DimenRes public static final int shortcut_offline_text_size = 0x7f080280;
        @DimenRes public static final int shortcut_view_height = 0x7f080281;
        @DimenRes public static final int shortcut_view_width = 0x7f080282;
        @DimenRes public static final int skin_dialog_list_padding_bottom_no_buttons = 0x7f080283;
        @DimenRes public static final int skin_dialog_list_padding_top_no_title = 0x7f080284;
        @DimenRes public static final int skin_dialog_padding_top = 0x7f080285;
        @DimenRes public static final int skin_dialog_title_divider = 0x7f080286;
        @DimenRes public static final int skin_select_dialog_padding_start = 0x7f080287;
        @DimenRes public static final int space_first_page_left_right = 0x7f080288;
        @DimenRes public static final int space_left_right = 0x7f080289;
        @DimenRes public static final int space_page_top = 0x7f08028a;
        @DimenRes public static final int status_bar_top = 0x7f08028b;
        @DimenRes public static final int subtitle_corner_radius = 0x7f08028c;
        @DimenRes public static final int subtitle_outline_width = 0x7f08028d;
        @DimenRes public static final int subtitle_shadow_offset = 0x7f08028e;
        @DimenRes public static final int subtitle_shadow_radius = 0x7f08028f;
        @DimenRes public static final int switch_height = 0x7f080290;
        @DimenRes public static final int switch_width = 0x7f080291;
        @DimenRes public static final int tab_menu_height = 0x7f080292;
        @DimenRes public static final int tab_text_size = 0x7f080293;
        @DimenRes public static final int text_content_large = 0x7f080294;
        @DimenRes public static final int text_content_middle = 0x7f080295;
        @DimenRes public static final int text_sight_large = 0x7f080296;
        @DimenRes public static final int text_sight_small = 0x7f080297;
        /**
         * The number in a name such as text_size_10sp is part of the identifier only. The field
         * holds the resource id 0x7f080298, not a size, so the actual dimension has to be read
         * through the resource system.
         */
        @DimenRes public static final int text_size_10sp = 0x7f080298;
        @DimenRes public static final int text_size_12sp = 0x7f080299;
        @DimenRes public static final int text_size_13sp = 0x7f08029a;
        @DimenRes public static final int text_size_14sp = 0x7f08029b;
        /**
         * text_size_18 (0x7f08029c) comes after text_size_14sp (0x7f08029b) because the digits are
         * compared one character at a time. '1' ties, then '4' sorts before '8'. Numeric suffixes
         * are therefore not in numeric order once their lengths differ.
         */
        @DimenRes public static final int text_size_18 = 0x7f08029c;
        @DimenRes public static final int text_size_20 = 0x7f08029d;
        @DimenRes public static final int text_size_28 = 0x7f08029e;
        @DimenRes public static final int text_size_32 = 0x7f08029f;
        @DimenRes public static final int text_size_40 = 0x7f0802a0;
        @DimenRes public static final int text_size_56 = 0x7f0802a1;
        @DimenRes public static final int text_size_large = 0x7f0802a2;
        @DimenRes public static final int text_size_medium = 0x7f0802a3;
        @DimenRes public static final int text_size_normal = 0x7f0802a4;
        @DimenRes public static final int text_size_small = 0x7f0802a5;
        @DimenRes public static final int text_title_size = 0x7f0802a6;
        @DimenRes public static final int textandiconmargin = 0x7f0802a7;
        @DimenRes public static final int title_margin_top_bottom = 0x7f0802a8;
        @DimenRes public static final int title_text_size = 0x7f0802a9;
        @DimenRes public static final int toolbar_back_title_dis = 0x7f0802aa;
        @DimenRes public static final int toolbar_margin_top = 0x7f0802ab;
        @DimenRes public static final int toolbar_normal_height = 0x7f0802ac;
        @DimenRes public static final int tooltip_corner_radius = 0x7f0802ad;
        @DimenRes public static final int tooltip_horizontal_padding = 0x7f0802ae;
        @DimenRes public static final int tooltip_margin = 0x7f0802af;
        @DimenRes public static final int tooltip_precise_anchor_extra_offset = 0x7f0802b0;
        @DimenRes public static final int tooltip_precise_anchor_threshold = 0x7f0802b1;
        @DimenRes public static final int tooltip_vertical_padding = 0x7f0802b2;
        @DimenRes public static final int tooltip_y_offset_non_touch = 0x7f0802b3;
        @DimenRes public static final int tooltip_y_offset_touch = 0x7f0802b4;
        @DimenRes public static final int top_bottom_space1 = 0x7f0802b5;
        @DimenRes public static final int top_bottom_space2 = 0x7f0802b6;
        @DimenRes public static final int top_layout_back_height = 0x7f0802b7;
        @DimenRes public static final int top_layout_back_padding = 0x7f0802b8;
        @DimenRes public static final int top_layout_back_width = 0x7f0802b9;
        @DimenRes public static final int top_layout_title_size = 0x7f0802ba;
        @DimenRes public static final int top_margin = 0x7f0802bb;
        @DimenRes public static final int ts_header_center = 0x7f0802bc;
        /**
         * 'R' (0x52) sorts before '_' (0x5f), so tvRemoteControl_width (0x7f0802bd) comes before
         * tv_text_size_medium (0x7f0802be). This follows the same byte-order rule as the other
         * mixed-case names.
         */
        @DimenRes public static final int tvRemoteControl_width = 0x7f0802bd;
        @DimenRes public static final int tv_text_size_medium = 0x7f0802be;
        @DimenRes public static final int tv_top_bottom_space2 = 0x7f0802bf;
        @DimenRes public static final int txt_size_10sp = 0x7f0802c0;
        @DimenRes public static final int txt_size_11sp = 0x7f0802c1;
        @DimenRes public static final int txt_size_12sp = 0x7f0802c2;
        @DimenRes public static final int txt_size_14sp = 0x7f0802c3;
        @DimenRes public static final int txt_size_15sp = 0x7f0802c4;
        @DimenRes public static final int txt_size_16sp = 0x7f0802c5;
        @DimenRes public static final int txt_size_17sp = 0x7f0802c6;
        @DimenRes public static final int txt_size_18sp = 0x7f0802c7;
        @DimenRes public static final int txt_size_20sp = 0x7f0802c8;
        @DimenRes public static final int txt_size_23sp = 0x7f0802c9;
        @DimenRes public static final int txt_size_32sp = 0x7f0802ca;
        /**
         * This is the last dimen entry at 0x7f0802cb. A name that sorts after
         * view_offline_empty_height would take 0x7f0802cc. A name that sorts earlier would shift
         * every later value instead.
         */
        @DimenRes public static final int view_offline_empty_height = 0x7f0802cb;
    }
    /**
     * The color ids run without gaps from 0x7f060001 to 0x7f060035, which is 53 entries with one
     * per line. Each name is exactly one more than the one before it. Every entry shares the
     * 0x7f06 prefix. An id that breaks the sequence or repeats a value would make two names
     * resolve to the same resource.
     */
    public static final class color {
        @ColorRes public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;
        @ColorRes public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;
        @ColorRes public static final int abc_btn_colored_borderless_text_material = 0x7f060003;
        @ColorRes public static final int abc_btn_colored_text_material = 0x7f060004;
        @ColorRes public static final int abc_color_highlight_material = 0x7f060005;
        @ColorRes public static final int abc_hint_foreground_material_dark = 0x7f060006;
        @ColorRes public static final int abc_hint_foreground_material_light = 0x7f060007;
        @ColorRes public static final int abc_input_method_navigation_guard = 0x7f060008;
        @ColorRes public static final int abc_primary_text_disable_only_material_dark = 0x7f060009;
        @ColorRes public static final int abc_primary_text_disable_only_material_light = 0x7f06000a;
        @ColorRes public static final int abc_primary_text_material_dark = 0x7f06000b;
        @ColorRes public static final int abc_primary_text_material_light = 0x7f06000c;
        @ColorRes public static final int abc_search_url_text = 0x7f06000d;
        @ColorRes public static final int abc_search_url_text_normal = 0x7f06000e;
        @ColorRes public static final int abc_search_url_text_pressed = 0x7f06000f;
        @ColorRes public static final int abc_search_url_text_selected = 0x7f060010;
        @ColorRes public static final int abc_secondary_text_material_dark = 0x7f060011;
        @ColorRes public static final int abc_secondary_text_material_light = 0x7f060012;
        @ColorRes public static final int abc_tint_btn_checkable = 0x7f060013;
        @ColorRes public static final int abc_tint_default = 0x7f060014;
        @ColorRes public static final int abc_tint_edittext = 0x7f060015;
        @ColorRes public static final int abc_tint_seek_thumb = 0x7f060016;
        @ColorRes public static final int abc_tint_spinner = 0x7f060017;
        @ColorRes public static final int abc_tint_switch_thumb = 0x7f060018;
        @ColorRes public static final int abc_tint_switch_track = 0x7f060019;
        /**
         * Names that don't start with abc_ continue the same run with no gap. accent_material_dark
         * takes 0x7f06001a, right after abc_tint_switch_track at 0x7f060019, because 'c' sorts
         * after 'b'.
         */
        @ColorRes public static final int accent_material_dark = 0x7f06001a;
        @ColorRes public static final int accent_material_light = 0x7f06001b;
        @ColorRes public static final int action_button = 0x7f06001c;
        @ColorRes public static final int add_device_header_text_color = 0x7f06001d;
        @ColorRes public static final int add_device_new_loading = 0x7f06001e;
        @ColorRes public static final int air_bar_bkColor = 0x7f06001f;
        @ColorRes public static final int air_gradient_end = 0x7f060020;
        @ColorRes public static final int air_gradient_start = 0x7f060021;
        @ColorRes public static final int alarm_black = 0x7f060022;
        @ColorRes public static final int alarm_blue = 0x7f060023;
        @ColorRes public static final int alarm_divider = 0x7f060024;
        @ColorRes public static final int alarm_grey = 0x7f060025;
        @ColorRes public static final int alarm_hint_black = 0x7f060026;
        @ColorRes public static final int alarm_red = 0x7f060027;
        @ColorRes public static final int alarm_white = 0x7f060028;
        @ColorRes public static final int alert_color = 0x7f060029;
        @ColorRes public static final int alert_color_alpha = 0x7f06002a;
        @ColorRes public static final int allin_background = 0x7f06002b;
        @ColorRes public static final int allin_text_black = 0x7f06002c;
        @ColorRes public static final int allin_text_red = 0x7f06002d;
        @ColorRes public static final int alpha_border = 0x7f06002e;
        @ColorRes public static final int alpha_white = 0x7f06002f;
        @ColorRes public static final int arc_bg_color = 0x7f060030;
        @ColorRes public static final int arc_fg_color = 0x7f060031;
        @ColorRes public static final int arc_text_color = 0x7f060032;
        @ColorRes public static final int artist_name_color = 0x7f060033;
        @ColorRes public static final int audio_bg_color = 0x7f060034;
        /**
         * This is the last color entry at 0x7f060035. The next color name in byte order would take
         * 0x7f060036.
         */
        @ColorRes public static final int audio_bg_transparent = 0x7f060035;

    /**
    * The lowercase name follows the Android resource type name, so callers write R2.color.name.
    * Renaming this class, or any field in it, breaks every reference at compile time rather than
    * at run time.
    */
        @ColorRes
        public static final int audio_bg_transparent_33 = 0x7f060036;
        @ColorRes
        public static final int audio_color_end = 0x7f060037;
        @ColorRes
        public static final int audio_color_start = 0x7f060038;
        @ColorRes
        public static final int audio_drag_bg = 0x7f060039;
        @ColorRes
        public static final int audio_dragview_bg = 0x7f06003a;
        @ColorRes
        public static final int audio_line_bg = 0x7f06003b;
        @ColorRes
        public static final int audio_normal_black = 0x7f06003c;
        @ColorRes
        public static final int audio_normal_gray = 0x7f06003d;
        @ColorRes
        public static final int audio_normal_white = 0x7f06003e;
        @ColorRes
        public static final int audio_normal_white_half = 0x7f06003f;
        @ColorRes
        public static final int audio_playlist_bg = 0x7f060040;
        @ColorRes
        public static final int audio_text_color = 0x7f060041;
        @ColorRes
        public static final int audio_text_second_color = 0x7f060042;
        @ColorRes
        public static final int audiodevice_main_tonality = 0x7f060043;
        @ColorRes
        public static final int authorize_btn_text_color = 0x7f060044;
        @ColorRes
        public static final int authorize_btn_text_color_white = 0x7f060045;
        @ColorRes
        public static final int background_floating_material_dark = 0x7f060046;
        @ColorRes
        public static final int background_floating_material_light = 0x7f060047;
        @ColorRes
        public static final int background_material_dark = 0x7f060048;
        @ColorRes
        public static final int background_material_light = 0x7f060049;
        @ColorRes
        public static final int bg_floder_press = 0x7f06004a;
        @ColorRes
        public static final int bind_router_black = 0x7f06004b;
        @ColorRes
        public static final int black = 0x7f06004c;
        @ColorRes
        public static final int black_1 = 0x7f06004d;
        /**
         * Names sort as strings, not as numbers, so black_12 and black_20 come before black_3. The
         * IDs still rise by exactly one per entry in that order: black_1 is 0x7f06004d, black_12
         * is 0x7f06004e, black_20 is 0x7f06004f and black_3 is 0x7f060050. Insert a new name at
         * its string position and every later ID shifts by one.
         */
        @ColorRes
        public static final int black_12 = 0x7f06004e;
        @ColorRes
        public static final int black_20 = 0x7f06004f;
        @ColorRes
        public static final int black_3 = 0x7f060050;
        @ColorRes
        public static final int black_30 = 0x7f060051;
        @ColorRes
        public static final int black_4 = 0x7f060052;
        @ColorRes
        public static final int black_50 = 0x7f060053;
        @ColorRes
        public static final int black_6 = 0x7f060054;
        @ColorRes
        public static final int black_60 = 0x7f060055;
        @ColorRes
        public static final int black_7 = 0x7f060056;
        @ColorRes
        public static final int black_8 = 0x7f060057;
        @ColorRes
        public static final int black_80 = 0x7f060058;
        @ColorRes
        public static final int blood_status = 0x7f060059;
        @ColorRes
        public static final int blue = 0x7f06005a;
        @ColorRes
        public static final int blue_04 = 0x7f06005b;
        /**
         * The suffix is part of the identifier as it stands. It carries no meaning the code relies
         * on, and the value is the next ID in sequence like any other.
         */
        @ColorRes
        public static final int blue_33A1 = 0x7f06005c;
        @ColorRes
        public static final int blue_main = 0x7f06005d;
        @ColorRes
        public static final int blurViewColor = 0x7f06005e;
        @ColorRes
        public static final int bottom_dialog_background = 0x7f06005f;
        @ColorRes
        public static final int bottom_menu = 0x7f060060;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 0x7f060061;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 0x7f060062;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 0x7f060063;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 0x7f060064;
        @ColorRes
        public static final int bright_foreground_material_dark = 0x7f060065;
        @ColorRes
        public static final int bright_foreground_material_light = 0x7f060066;
        @ColorRes
        public static final int button_material_dark = 0x7f060067;
        @ColorRes
        public static final int button_material_light = 0x7f060068;
        @ColorRes
        public static final int camera_btn_press_yellow = 0x7f060069;
        @ColorRes
        public static final int camera_commit = 0x7f06006a;
        @ColorRes
        public static final int camera_finish = 0x7f06006b;
        @ColorRes
        public static final int camera_full_btn_bg = 0x7f06006c;
        @ColorRes
        public static final int camera_image_bg = 0x7f06006d;
        @ColorRes
        public static final int camera_listLine = 0x7f06006e;
        @ColorRes
        public static final int camera_textColor = 0x7f06006f;
        @ColorRes
        public static final int capture_hint_bg = 0x7f060070;
        @ColorRes
        public static final int capture_navigation_bar_color = 0x7f060071;
        @ColorRes
        public static final int capture_status_bar_color = 0x7f060072;
        @ColorRes
        public static final int carPlateNumDivider = 0x7f060073;
        @ColorRes
        public static final int cardview_dark_background = 0x7f060074;
        @ColorRes
        public static final int cardview_light_background = 0x7f060075;
        @ColorRes
        public static final int cardview_shadow_end_color = 0x7f060076;
        @ColorRes
        public static final int cardview_shadow_start_color = 0x7f060077;
        @ColorRes
        public static final int category_bg = 0x7f060078;
        @ColorRes
        public static final int circle_aperture_color = 0x7f060079;
        @ColorRes
        public static final int circle_gradient_color = 0x7f06007a;
        @ColorRes
        public static final int collection_red = 0x7f06007b;
        @ColorRes
        public static final int colorAccent = 0x7f06007c;
        @ColorRes
        public static final int colorBlack = 0x7f06007d;
        @ColorRes
        public static final int colorDivider = 0x7f06007e;
        @ColorRes
        public static final int colorHint = 0x7f06007f;
        @ColorRes
        public static final int colorPrimary = 0x7f060080;
        @ColorRes
        public static final int colorPrimaryDark = 0x7f060081;
        @ColorRes
        public static final int colorText = 0x7f060082;
        @ColorRes
        public static final int colorTheme = 0x7f060083;
        @ColorRes
        public static final int colorWhite = 0x7f060084;
        @ColorRes
        public static final int colorWindowBackground = 0x7f060085;
        @ColorRes
        public static final int color_00C3FB = 0x7f060086;
        @ColorRes
        public static final int color_00CAA381 = 0x7f060087;
        @ColorRes
        public static final int color_00FFEBD7 = 0x7f060088;
        @ColorRes
        public static final int color_02CE7D = 0x7f060089;
        @ColorRes
        public static final int color_0E0E0E = 0x7f06008a;
        @ColorRes
        public static final int color_0FC1C1C0 = 0x7f06008b;
        @ColorRes
        public static final int color_141414 = 0x7f06008c;
        @ColorRes
        public static final int color_161617 = 0x7f06008d;
        @ColorRes
        public static final int color_171717 = 0x7f06008e;
        @ColorRes
        public static final int color_19fffff0 = 0x7f06008f;
        @ColorRes
        public static final int color_1A1918 = 0x7f060090;
        /**
         * Java identifiers are case-sensitive, so this field and color_1a1a1a further down are two
         * separate resources. This one is 0x7f060091 and that one is 0x7f06009c. Do not merge them
         * or swap one for the other on the assumption that they match.
         */
        @ColorRes
        public static final int color_1A1A1A = 0x7f060091;
        @ColorRes
        public static final int color_1B1B1B = 0x7f060092;
        @ColorRes
        public static final int color_1C1A19 = 0x7f060093;
        @ColorRes
        public static final int color_1CC2FF = 0x7f060094;
        @ColorRes
        public static final int color_1D1A19 = 0x7f060095;
        @ColorRes
        public static final int color_1DD3A6 = 0x7f060096;
        @ColorRes
        public static final int color_1E1E1E = 0x7f060097;
        @ColorRes
        public static final int color_1EB4F2 = 0x7f060098;
        @ColorRes
        public static final int color_1EC1C1C0 = 0x7f060099;
        @ColorRes
        public static final int color_1F1E1D = 0x7f06009a;
        @ColorRes
        public static final int color_1F1F1F = 0x7f06009b;
        /**
         * Lowercase letters sort after every digit and uppercase letter in character order. That
         * is why this entry follows color_1F1F1F (0x7f06009b) rather than sitting beside
         * color_1A1A1A.
         */
        @ColorRes
        public static final int color_1a1a1a = 0x7f06009c;
        @ColorRes
        public static final int color_1d1d1d = 0x7f06009d;
        @ColorRes
        public static final int color_21201F = 0x7f06009e;
        @ColorRes
        public static final int color_222222 = 0x7f06009f;
        @ColorRes
        public static final int color_242424 = 0x7f0600a0;
        @ColorRes
        public static final int color_242527 = 0x7f0600a1;
        @ColorRes
        public static final int color_272727 = 0x7f0600a2;
        @ColorRes
        public static final int color_292827 = 0x7f0600a3;
        @ColorRes
        public static final int color_2E2E2E = 0x7f0600a4;
        @ColorRes
        public static final int color_313131 = 0x7f0600a5;
        @ColorRes
        public static final int color_323231 = 0x7f0600a6;
        @ColorRes
        public static final int color_333031 = 0x7f0600a7;
        @ColorRes
        public static final int color_33A1CF = 0x7f0600a8;
        @ColorRes
        public static final int color_347ADF = 0x7f0600a9;
        @ColorRes
        public static final int color_3B3B3B = 0x7f0600aa;
        @ColorRes
        public static final int color_3D98E4 = 0x7f0600ab;
        @ColorRes
        public static final int color_3d3d3d = 0x7f0600ac;
        @ColorRes
        public static final int color_454545 = 0x7f0600ad;
        /**
         * A trailing number after the name, as here and in color_CAA381_16 or common_dialog_bg_20,
         * is just part of the identifier. Treat it as a distinct resource from the name without
         * the suffix. color_CAA381 (0x7f0600bd) and color_CAA381_16 (0x7f0600be) are separate IDs.
         */
        @ColorRes
        public static final int color_474747_60 = 0x7f0600ae;
        @ColorRes
        public static final int color_478ACC = 0x7f0600af;
        @ColorRes
        public static final int color_4b4b4b = 0x7f0600b0;
        @ColorRes
        public static final int color_5546D9 = 0x7f0600b1;
        @ColorRes
        public static final int color_6D5C4C = 0x7f0600b2;
        @ColorRes
        public static final int color_713DF4 = 0x7f0600b3;
        @ColorRes
        public static final int color_7fD8D8D8 = 0x7f0600b4;
        @ColorRes
        public static final int color_847362 = 0x7f0600b5;
        @ColorRes
        public static final int color_959595 = 0x7f0600b6;
        @ColorRes
        public static final int color_979797 = 0x7f0600b7;
        @ColorRes
        public static final int color_9D9D9D = 0x7f0600b8;
        @ColorRes
        public static final int color_AEAEAE = 0x7f0600b9;
        @ColorRes
        public static final int color_B1B1B1 = 0x7f0600ba;
        @ColorRes
        public static final int color_C1C1C0 = 0x7f0600bb;
        @ColorRes
        public static final int color_C1C1C0_8 = 0x7f0600bc;
        @ColorRes
        public static final int color_CAA381 = 0x7f0600bd;
        @ColorRes
        public static final int color_CAA381_16 = 0x7f0600be;
        @ColorRes
        public static final int color_CAA381_90 = 0x7f0600bf;
        @ColorRes
        public static final int color_CAAE95_16 = 0x7f0600c0;
        @ColorRes
        public static final int color_CCCCCC_60 = 0x7f0600c1;
        @ColorRes
        public static final int color_D1A06F = 0x7f0600c2;
        @ColorRes
        public static final int color_D9C1C1C0 = 0x7f0600c3;
        @ColorRes
        public static final int color_DBB696 = 0x7f0600c4;
        @ColorRes
        public static final int color_E1B96E = 0x7f0600c5;
        @ColorRes
        public static final int color_E3C5AA = 0x7f0600c6;
        @ColorRes
        public static final int color_E6161617 = 0x7f0600c7;
        @ColorRes
        public static final int color_E6C1C1C0 = 0x7f0600c8;
        @ColorRes
        public static final int color_E8E8E8 = 0x7f0600c9;
        @ColorRes
        public static final int color_EF6D5E = 0x7f0600ca;
        @ColorRes
        public static final int color_F9BB6B = 0x7f0600cb;
        @ColorRes
        public static final int color_FD30AA = 0x7f0600cc;
        @ColorRes
        public static final int color_FF53A0 = 0x7f0600cd;
        @ColorRes
        public static final int color_FF59DA = 0x7f0600ce;
        @ColorRes
        public static final int color_FF5D57 = 0x7f0600cf;
        @ColorRes
        public static final int color_FF6006 = 0x7f0600d0;
        @ColorRes
        public static final int color_FF6F6F = 0x7f0600d1;
        @ColorRes
        public static final int color_FFBA00 = 0x7f0600d2;
        @ColorRes
        public static final int color_FFCFAA = 0x7f0600d3;
        @ColorRes
        public static final int color_FFEBD7 = 0x7f0600d4;
        @ColorRes
        public static final int color_FFEBD7_90 = 0x7f0600d5;
        /**
         * color_FFFFFF and color_white are distinct fields with distinct IDs, 0x7f0600d6 and
         * 0x7f0600e1. The numbers are consecutive only because of sort order, not because the
         * resources are related.
         */
        @ColorRes
        public static final int color_FFFFFF = 0x7f0600d6;
        /**
         * Uppercase sorts before lowercase, so color_WHITE (0x7f0600d7) comes before color_b3b3b3
         * (0x7f0600d8) and well before color_white (0x7f0600e1). These, along with colorWhite
         * (0x7f060084), are four distinct IDs. Nothing in this class says they resolve to the same
         * color.
         */
        @ColorRes
        public static final int color_WHITE = 0x7f0600d7;
        @ColorRes
        public static final int color_b3b3b3 = 0x7f0600d8;
        @ColorRes
        public static final int color_bg_F2F2F2 = 0x7f0600d9;
        /**
         * color_black (0x7f0600da), black (0x7f06004c) and colorBlack (0x7f06007d) are three
         * separate entries, each with its own ID. Changing one in the resource files leaves the
         * other two unchanged.
         */
        @ColorRes
        public static final int color_black = 0x7f0600da;
        @ColorRes
        public static final int color_divider_grey = 0x7f0600db;
        @ColorRes
        public static final int color_e7cebc = 0x7f0600dc;
        @ColorRes
        public static final int color_ff131313 = 0x7f0600dd;
        @ColorRes
        public static final int color_visible_pw_dialog = 0x7f0600de;
        @ColorRes
        public static final int color_visible_pw_dialog_313030 = 0x7f0600df;
        @ColorRes
        public static final int color_voice_call = 0x7f0600e0;
        @ColorRes
        public static final int color_white = 0x7f0600e1;
        @ColorRes
        public static final int common_dialog_bg = 0x7f0600e2;
        @ColorRes
        public static final int common_dialog_bg_20 = 0x7f0600e3;
        @ColorRes
        public static final int common_dialog_bg_4b = 0x7f0600e4;
        @ColorRes
        public static final int common_dialog_text_color = 0x7f0600e5;
        @ColorRes
        public static final int common_item_background = 0x7f0600e6;
        @ColorRes
        public static final int common_item_menu_bg = 0x7f0600e7;
        @ColorRes
        public static final int common_line_background = 0x7f0600e8;
        @ColorRes
        public static final int common_text_white_gray = 0x7f0600e9;
        @ColorRes
        public static final int contents_text = 0x7f0600ea;
        @ColorRes
        public static final int control_bg = 0x7f0600eb;
        @ColorRes
        public static final int control_ok_text_color = 0x7f0600ec;
        @ColorRes
        public static final int cyan = 0x7f0600ed;
        @ColorRes
        public static final int date_divider_color = 0x7f0600ee;
        /**
         * The design_, material_, mtrl_, abc-style and cardview_ names sit in the same single
         * alphabetical sequence as the rest. They take their IDs from the same 0x7f06 range, with
         * no separate block of numbers.
         */
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 0x7f0600ef;
        @ColorRes
        public static final int design_default_color_primary = 0x7f0600f0;
        @ColorRes
        public static final int design_default_color_primary_dark = 0x7f0600f1;
        @ColorRes
        public static final int design_error = 0x7f0600f2;
        @ColorRes
        public static final int design_fab_shadow_end_color = 0x7f0600f3;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 0x7f0600f4;
        @ColorRes
        public static final int design_fab_shadow_start_color = 0x7f0600f5;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 0x7f0600f6;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 0x7f0600f7;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 0x7f0600f8;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 0x7f0600f9;
        @ColorRes
        public static final int design_snackbar_background_color = 0x7f0600fa;
        @ColorRes
        public static final int design_textinput_error_color_dark = 0x7f0600fb;
        @ColorRes
        public static final int design_textinput_error_color_light = 0x7f0600fc;
        @ColorRes
        public static final int design_tint_password_toggle = 0x7f0600fd;
        @ColorRes
        public static final int device_category_color = 0x7f0600fe;
        @ColorRes
        public static final int device_manage_background = 0x7f0600ff;
        @ColorRes
        public static final int device_manage_grey = 0x7f060100;
        @ColorRes
        public static final int device_manage_item_content_color = 0x7f060101;
        @ColorRes
        public static final int device_manage_item_title_color = 0x7f060102;
        @ColorRes
        public static final int dialog_alert_color = 0x7f060103;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 0x7f060104;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 0x7f060105;
        @ColorRes
        public static final int dim_foreground_material_dark = 0x7f060106;
        @ColorRes
        public static final int dim_foreground_material_light = 0x7f060107;
        @ColorRes
        public static final int disable_main_color_end = 0x7f060108;
        @ColorRes
        public static final int disable_main_color_start = 0x7f060109;
        @ColorRes
        public static final int easy_black = 0x7f06010a;
        @ColorRes
        public static final int easy_blue = 0x7f06010b;
        @ColorRes
        public static final int easy_gray = 0x7f06010c;
        @ColorRes
        public static final int easy_gray3 = 0x7f06010d;
        @ColorRes
        public static final int easy_gray_s = 0x7f06010e;
        @ColorRes
        public static final int error_color_material = 0x7f06010f;
        @ColorRes
        public static final int error_color_material_dark = 0x7f060110;
        @ColorRes
        public static final int error_color_material_light = 0x7f060111;
        @ColorRes
        public static final int family_list_dialog_bg = 0x7f060112;
        @ColorRes
        public static final int font_global_highlight_color = 0x7f060113;
        @ColorRes
        public static final int font_global_one_color = 0x7f060114;
        @ColorRes
        public static final int font_global_two_color = 0x7f060115;
        @ColorRes
        public static final int foreground_material_dark = 0x7f060116;
        @ColorRes
        public static final int foreground_material_light = 0x7f060117;
        @ColorRes
        public static final int gradient_coldColor = 0x7f060118;
        @ColorRes
        public static final int gradient_endColor = 0x7f060119;
        @ColorRes
        public static final int gradient_startColor = 0x7f06011a;
        @ColorRes
        public static final int gradient_warmColor = 0x7f06011b;
        @ColorRes
        public static final int gray = 0x7f06011c;
        @ColorRes
        public static final int gray_04 = 0x7f06011d;
        @ColorRes
        public static final int gray_05 = 0x7f06011e;
        @ColorRes
        public static final int gray_15 = 0x7f06011f;
        @ColorRes
        public static final int green = 0x7f060120;
        @ColorRes
        public static final int group_item_background = 0x7f060121;
        @ColorRes
        public static final int group_item_background_10 = 0x7f060122;
        @ColorRes
        public static final int group_item_background_20 = 0x7f060123;
        @ColorRes
        public static final int group_item_background_30 = 0x7f060124;
        @ColorRes
        public static final int group_item_background_mine = 0x7f060125;
        @ColorRes
        public static final int group_item_background_mine_60 = 0x7f060126;
        @ColorRes
        public static final int group_line_background = 0x7f060127;
        @ColorRes
        public static final int head_bg_color = 0x7f060128;
        @ColorRes
        public static final int head_right = 0x7f060129;
        @ColorRes
        public static final int header_bg = 0x7f06012a;
        @ColorRes
        public static final int header_color = 0x7f06012b;
        @ColorRes
        public static final int header_color_alpha = 0x7f06012c;
        @ColorRes
        public static final int header_color_disable = 0x7f06012d;
        @ColorRes
        public static final int header_text_color = 0x7f06012e;
        @ColorRes
        public static final int header_title_color = 0x7f06012f;
        @ColorRes
        public static final int help_text = 0x7f060130;
        @ColorRes
        public static final int highlighted_text_material_dark = 0x7f060131;
        @ColorRes
        public static final int highlighted_text_material_light = 0x7f060132;
        @ColorRes
        public static final int hint_foreground_material_dark = 0x7f060133;
        @ColorRes
        public static final int hint_foreground_material_light = 0x7f060134;
        @ColorRes
        public static final int home_add_card_bg_color = 0x7f060135;
        @ColorRes
        public static final int home_card_close_color = 0x7f060136;
        @ColorRes
        public static final int home_card_name_color = 0x7f060137;
        @ColorRes
        public static final int home_card_name_color_50 = 0x7f060138;
        @ColorRes
        public static final int home_card_off = 0x7f060139;
        @ColorRes
        public static final int home_card_open_color = 0x7f06013a;
        @ColorRes
        public static final int home_card_ripple = 0x7f06013b;
        @ColorRes
        public static final int home_card_scene_color = 0x7f06013c;
        @ColorRes
        public static final int home_card_scene_stroke_color = 0x7f06013d;
        @ColorRes
        public static final int home_card_stroke = 0x7f06013e;
        @ColorRes
        public static final int home_card_text_offline_color = 0x7f06013f;
        @ColorRes
        public static final int home_card_text_online_color = 0x7f060140;
        @ColorRes
        public static final int home_dialog_bg = 0x7f060141;
        @ColorRes
        public static final int home_env_card_bg_color = 0x7f060142;
        @ColorRes
        public static final int home_finish_text_color = 0x7f060143;
        @ColorRes
        public static final int home_header_color_alpha = 0x7f060144;
        @ColorRes
        public static final int home_main_bg_color = 0x7f060145;
        @ColorRes
        public static final int home_main_color = 0x7f060146;
        @ColorRes
        public static final int home_main_title_color = 0x7f060147;
        @ColorRes
        public static final int home_scene_card_bg_color = 0x7f060148;
        @ColorRes
        public static final int home_second_title_color = 0x7f060149;
        @ColorRes
        public static final int item_batch_line = 0x7f06014a;
        @ColorRes
        public static final int item_view = 0x7f06014b;
        @ColorRes
        public static final int light_color_settings_color_end = 0x7f06014c;
        @ColorRes
        public static final int light_color_settings_color_start = 0x7f06014d;
        @ColorRes
        public static final int light_gray = 0x7f06014e;
        @ColorRes
        public static final int line_bg = 0x7f06014f;
        @ColorRes
        public static final int line_login = 0x7f060150;
        @ColorRes
        public static final int loading_white = 0x7f060151;
        @ColorRes
        public static final int main_bg_color = 0x7f060152;
        @ColorRes
        public static final int main_bg_new_color = 0x7f060153;
        @ColorRes
        public static final int main_color_end = 0x7f060154;
        @ColorRes
        public static final int main_color_start = 0x7f060155;
        @ColorRes
        public static final int main_primary_color = 0x7f060156;
        @ColorRes
        public static final int main_primary_unclickable_color = 0x7f060157;
        @ColorRes
        public static final int main_tab_bg_color = 0x7f060158;
        @ColorRes
        public static final int mask_color = 0x7f060159;
        @ColorRes
        public static final int material_blue_grey_800 = 0x7f06015a;
        @ColorRes
        public static final int material_blue_grey_900 = 0x7f06015b;
        @ColorRes
        public static final int material_blue_grey_950 = 0x7f06015c;
        @ColorRes
        public static final int material_deep_teal_200 = 0x7f06015d;
        @ColorRes
        public static final int material_deep_teal_500 = 0x7f06015e;
        @ColorRes
        public static final int material_grey_100 = 0x7f06015f;
        @ColorRes
        public static final int material_grey_300 = 0x7f060160;
        @ColorRes
        public static final int material_grey_50 = 0x7f060161;
        @ColorRes
        public static final int material_grey_600 = 0x7f060162;
        @ColorRes
        public static final int material_grey_800 = 0x7f060163;
        @ColorRes
        public static final int material_grey_850 = 0x7f060164;
        @ColorRes
        public static final int material_grey_900 = 0x7f060165;
        @ColorRes
        public static final int mine_btn_disable = 0x7f060166;
        @ColorRes
        public static final int mine_dialog_item_background = 0x7f060167;
        @ColorRes
        public static final int mine_dialog_item_text = 0x7f060168;
        @ColorRes
        public static final int mine_item_background = 0x7f060169;
        @ColorRes
        public static final int mine_item_text_color = 0x7f06016a;
        @ColorRes
        public static final int mtrl_bottom_nav_colored_item_tint = 0x7f06016b;
        @ColorRes
        public static final int mtrl_bottom_nav_item_tint = 0x7f06016c;
        @ColorRes
        public static final int mtrl_btn_bg_color_disabled = 0x7f06016d;
        /**
         * A color resource of this type may refer to a color state list as well as a single color.
         * The ID is still a plain int with the same 0x7f06 prefix, so nothing in this class
         * distinguishes the two kinds.
         */
        @ColorRes
        public static final int mtrl_btn_bg_color_selector = 0x7f06016e;
        @ColorRes
        public static final int mtrl_btn_ripple_color = 0x7f06016f;
        @ColorRes
        public static final int mtrl_btn_stroke_color_selector = 0x7f060170;
        @ColorRes
        public static final int mtrl_btn_text_btn_ripple_color = 0x7f060171;
        @ColorRes
        public static final int mtrl_btn_text_color_disabled = 0x7f060172;
        @ColorRes
        public static final int mtrl_btn_text_color_selector = 0x7f060173;
        @ColorRes
        public static final int mtrl_btn_transparent_bg_color = 0x7f060174;
        @ColorRes
        public static final int mtrl_chip_background_color = 0x7f060175;
        @ColorRes
        public static final int mtrl_chip_close_icon_tint = 0x7f060176;
        @ColorRes
        public static final int mtrl_chip_ripple_color = 0x7f060177;
        /**
         * This is the last entry, 0x7f060178. The first entry is 0x7f060036, and 0x178 minus 0x36
         * is 0x142, which is 322. So the class holds 323 consecutive IDs with no gaps and no
         * repeats. A duplicate or skipped number between these two bounds means the table is out
         * of step with the compiled resources.
         */
        @ColorRes
        public static final int mtrl_chip_text_color = 0x7f060178;

    /**
    * Color resource IDs. Every value shares the 0x7f06 prefix. Android IDs use the layout
    * 0xPPTTEEEE, so 0x7f060179 splits into package 0x7f, type 0x06 and entry 0x0179 (377
    * decimal). A constant whose type byte differs from its neighbours would point at another
    * resource type.
    */
        @ColorRes
    public static final int mtrl_fab_ripple_color=0x7f060179;
        @ColorRes
    public static final int mtrl_scrim_color=0x7f06017a;
        @ColorRes
    public static final int mtrl_tabs_colored_ripple_color=0x7f06017b;
        @ColorRes
    public static final int mtrl_tabs_icon_color_selector=0x7f06017c;
        @ColorRes
    public static final int mtrl_tabs_icon_color_selector_colored=0x7f06017d;
        @ColorRes
    public static final int mtrl_tabs_legacy_text_color_selector=0x7f06017e;
        @ColorRes
    public static final int mtrl_tabs_ripple_color=0x7f06017f;
        @ColorRes
    public static final int mtrl_text_btn_text_color_selector=0x7f060180;
        @ColorRes
    public static final int mtrl_textinput_default_box_stroke_color=0x7f060181;
        @ColorRes
    public static final int mtrl_textinput_disabled_color=0x7f060182;
        @ColorRes
    public static final int mtrl_textinput_filled_box_default_background_color=0x7f060183;
        @ColorRes
    public static final int mtrl_textinput_hovered_box_stroke_color=0x7f060184;
        /**
         * Entries are strictly sequential and ordered by name: music_item_one_color is 0x0185, one
         * past the previous entry 0x0184. Adding or removing a color shifts the number of every
         * later name, so these ints must never be stored or sent anywhere that outlives one build.
         */
        @ColorRes
    public static final int music_item_one_color=0x7f060185;
        @ColorRes
    public static final int music_item_second_color=0x7f060186;
        @ColorRes
    public static final int notification_action_color_filter=0x7f060187;
        @ColorRes
    public static final int notification_icon_bg_color=0x7f060188;
        @ColorRes
    public static final int notification_material_background_media_default_color=0x7f060189;
        @ColorRes
    public static final int operation_circle_color=0x7f06018a;
        @ColorRes
    public static final int panel_bg_color_template_item=0x7f06018b;
        @ColorRes
    public static final int panel_bottm_menu=0x7f06018c;
        @ColorRes
    public static final int panel_stroke_color_template_item=0x7f06018d;
        @ColorRes
    public static final int personal_save_color=0x7f06018e;
        @ColorRes
    public static final int pickerview_bgColor_overlay=0x7f06018f;
        @ColorRes
    public static final int pickerview_bg_topbar=0x7f060190;
        @ColorRes
    public static final int pickerview_timebtn_nor=0x7f060191;
        @ColorRes
    public static final int pickerview_timebtn_pre=0x7f060192;
        @ColorRes
    public static final int pickerview_topbar_title=0x7f060193;
        @ColorRes
    public static final int pop_share_cancel=0x7f060194;
        @ColorRes
    public static final int pop_share_text=0x7f060195;
        @ColorRes
    public static final int popup_window_top_menu_color=0x7f060196;
        @ColorRes
    public static final int possible_result_points=0x7f060197;
        @ColorRes
    public static final int pressed_main_color_end=0x7f060198;
        @ColorRes
    public static final int pressed_main_color_start=0x7f060199;
        @ColorRes
    public static final int primary_dark_material_dark=0x7f06019a;
        @ColorRes
    public static final int primary_dark_material_light=0x7f06019b;
        @ColorRes
    public static final int primary_material_dark=0x7f06019c;
        @ColorRes
    public static final int primary_material_light=0x7f06019d;
        @ColorRes
    public static final int primary_orange=0x7f06019e;
        @ColorRes
    public static final int primary_text_default_material_dark=0x7f06019f;
        @ColorRes
    public static final int primary_text_default_material_light=0x7f0601a0;
        @ColorRes
    public static final int primary_text_disabled_material_dark=0x7f0601a1;
        @ColorRes
    public static final int primary_text_disabled_material_light=0x7f0601a2;
        @ColorRes
    public static final int pwd_hint=0x7f0601a3;
        @ColorRes
    public static final int pwd_text=0x7f0601a4;
        @ColorRes
    public static final int qr_code_finder_mask=0x7f0601a5;
        @ColorRes
    public static final int qr_code_num_bg=0x7f0601a6;
        @ColorRes
    public static final int rect_page_checked_color=0x7f0601a7;
        @ColorRes
    public static final int rect_page_unchecked_color=0x7f0601a8;
        /**
         * The number in a name like red_80 is part of the identifier only. The ID 0x7f0601a9 says
         * nothing about the color's value, which lives in the resource table.
         */
        @ColorRes
    public static final int red_80=0x7f0601a9;
        @ColorRes
    public static final int red_dot_color=0x7f0601aa;
        @ColorRes
    public static final int red_warning_color=0x7f0601ab;
        @ColorRes
    public static final int result_minor_text=0x7f0601ac;
        @ColorRes
    public static final int ripple_material_dark=0x7f0601ad;
        @ColorRes
    public static final int ripple_material_light=0x7f0601ae;
        @ColorRes
    public static final int save_un_enable=0x7f0601af;
        @ColorRes
    public static final int scene_color_end=0x7f0601b0;
        @ColorRes
    public static final int scene_color_start=0x7f0601b1;
        @ColorRes
    public static final int scene_dev_action_tag=0x7f0601b2;
        @ColorRes
    public static final int scene_dialog_bg=0x7f0601b3;
        @ColorRes
    public static final int scene_info_enable=0x7f0601b4;
        @ColorRes
    public static final int scene_info_view=0x7f0601b5;
        @ColorRes
    public static final int scene_list_bottom_color=0x7f0601b6;
        @ColorRes
    public static final int scene_name=0x7f0601b7;
        @ColorRes
    public static final int scene_select_text_color=0x7f0601b8;
        @ColorRes
    public static final int scene_tip_bg=0x7f0601b9;
        @ColorRes
    public static final int schedule_background=0x7f0601ba;
        @ColorRes
    public static final int schedule_black=0x7f0601bb;
        @ColorRes
    public static final int schedule_blue=0x7f0601bc;
        @ColorRes
    public static final int schedule_grey=0x7f0601bd;
        @ColorRes
    public static final int schedule_white=0x7f0601be;
        @ColorRes
    public static final int secondary_text_default_material_dark=0x7f0601bf;
        @ColorRes
    public static final int secondary_text_default_material_light=0x7f0601c0;
        @ColorRes
    public static final int secondary_text_disabled_material_dark=0x7f0601c1;
        @ColorRes
    public static final int secondary_text_disabled_material_light=0x7f0601c2;
        @ColorRes
    public static final int seekBar_border=0x7f0601c3;
        @ColorRes
    public static final int seek_bt_tx_color=0x7f0601c4;
        @ColorRes
    public static final int select_edit_enter_color=0x7f0601c5;
        @ColorRes
    public static final int select_temp_psd_time_text_color=0x7f0601c6;
        @ColorRes
    public static final int selector_white_50_color=0x7f0601c7;
        @ColorRes
    public static final int sensor_low_battery=0x7f0601c8;
        @ColorRes
    public static final int shadow_color=0x7f0601c9;
        @ColorRes
    public static final int socket_bt_color=0x7f0601ca;
        @ColorRes
    public static final int song_name_color=0x7f0601cb;
        @ColorRes
    public static final int splash_background=0x7f0601cc;
        @ColorRes
    public static final int status_text=0x7f0601cd;
        @ColorRes
    public static final int sticky_color=0x7f0601ce;
        @ColorRes
    public static final int style_gray1_color=0x7f0601cf;
        @ColorRes
    public static final int style_gray2_color=0x7f0601d0;
        @ColorRes
    public static final int switch_thumb_disabled_material_dark=0x7f0601d1;
        @ColorRes
    public static final int switch_thumb_disabled_material_light=0x7f0601d2;
        @ColorRes
    public static final int switch_thumb_material_dark=0x7f0601d3;
        @ColorRes
    public static final int switch_thumb_material_light=0x7f0601d4;
        @ColorRes
    public static final int switch_thumb_normal_material_dark=0x7f0601d5;
        @ColorRes
    public static final int switch_thumb_normal_material_light=0x7f0601d6;
        @ColorRes
    public static final int tab_home_normal_text_color=0x7f0601d7;
        @ColorRes
    public static final int tab_normal_text_color=0x7f0601d8;
        @ColorRes
    public static final int tab_selected_text_color=0x7f0601d9;
        @ColorRes
    public static final int tab_unclick_color=0x7f0601da;
        @ColorRes
    public static final int text=0x7f0601db;
        @ColorRes
    public static final int text_color=0x7f0601dc;
        /**
         * Hex-like suffixes in these names are ordinary identifier text. They do not affect the
         * ID, which still follows the sequence (0x01dd here after 0x01dc).
         */
        @ColorRes
    public static final int text_color_13D5DC=0x7f0601dd;
        @ColorRes
    public static final int text_color_2F3133=0x7f0601de;
        @ColorRes
    public static final int text_color_55F26161=0x7f0601df;
        @ColorRes
    public static final int text_color_76787A=0x7f0601e0;
        @ColorRes
    public static final int text_color_808080=0x7f0601e1;
        @ColorRes
    public static final int text_color_C8CACC=0x7f0601e2;
        @ColorRes
    public static final int text_color_F26161=0x7f0601e3;
        @ColorRes
    public static final int text_color_black=0x7f0601e4;
        @ColorRes
    public static final int text_color_gray=0x7f0601e5;
        @ColorRes
    public static final int text_fist_page_black=0x7f0601e6;
        /**
         * text_gray (0x01e7) and text_grey (0x01e8) are separate resources with separate IDs.
         * Passing one where the other is meant resolves to whatever that entry holds.
         */
        @ColorRes
    public static final int text_gray=0x7f0601e7;
        @ColorRes
    public static final int text_grey=0x7f0601e8;
        @ColorRes
    public static final int text_grey_tr70=0x7f0601e9;
        @ColorRes
    public static final int text_highlight=0x7f0601ea;
        @ColorRes
    public static final int text_highlight_alpha=0x7f0601eb;
        @ColorRes
    public static final int text_normal=0x7f0601ec;
        @ColorRes
    public static final int text_orange=0x7f0601ed;
        @ColorRes
    public static final int tickBar_color=0x7f0601ee;
        @ColorRes
    public static final int title_bg=0x7f0601ef;
        @ColorRes
    public static final int tooltip_background_dark=0x7f0601f0;
        @ColorRes
    public static final int tooltip_background_light=0x7f0601f1;
        /**
         * transparent and transparent_background are distinct entries (0x01f2 and 0x01f3), not
         * aliases.
         */
        @ColorRes
    public static final int transparent=0x7f0601f2;
        @ColorRes
    public static final int transparent_background=0x7f0601f3;
        @ColorRes
    public static final int upgrade_text=0x7f0601f4;
        @ColorRes
    public static final int viewfinder_corner=0x7f0601f5;
        @ColorRes
    public static final int viewfinder_frame=0x7f0601f6;
        @ColorRes
    public static final int viewfinder_laser=0x7f0601f7;
        @ColorRes
    public static final int viewfinder_mask=0x7f0601f8;
        @ColorRes
    public static final int viewfinder_result_point_color=0x7f0601f9;
        @ColorRes
    public static final int viewfinder_text_color=0x7f0601fa;
        @ColorRes
    public static final int wheel_view_color=0x7f0601fb;
        @ColorRes
    public static final int white=0x7f0601fc;
        /**
         * white_10 and white_10A are separate names with consecutive IDs. The suffix is part of
         * the identifier.
         */
        @ColorRes
    public static final int white_10=0x7f0601fd;
        @ColorRes
    public static final int white_10A=0x7f0601fe;
        @ColorRes
    public static final int white_12=0x7f0601ff;
        @ColorRes
    public static final int white_14=0x7f060200;
        @ColorRes
    public static final int white_15=0x7f060201;
        @ColorRes
    public static final int white_20=0x7f060202;
        @ColorRes
    public static final int white_25=0x7f060203;
        @ColorRes
    public static final int white_3=0x7f060204;
        @ColorRes
    public static final int white_30=0x7f060205;
        /**
         * white_30 (0x0205) and white_30_1 (0x0206) are independent entries. Changing one does not
         * affect the other.
         */
        @ColorRes
    public static final int white_30_1=0x7f060206;
        @ColorRes
    public static final int white_34=0x7f060207;
        @ColorRes
    public static final int white_35=0x7f060208;
        @ColorRes
    public static final int white_4=0x7f060209;
        @ColorRes
    public static final int white_40=0x7f06020a;
        @ColorRes
    public static final int white_45=0x7f06020b;
        @ColorRes
    public static final int white_5=0x7f06020c;
        @ColorRes
    public static final int white_50=0x7f06020d;
        @ColorRes
    public static final int white_6=0x7f06020e;
        @ColorRes
    public static final int white_60=0x7f06020f;
        @ColorRes
    public static final int white_70=0x7f060210;
        @ColorRes
    public static final int white_8=0x7f060211;
        @ColorRes
    public static final int white_80=0x7f060212;
    }

    /**
     * Boolean resource IDs with type byte 0x05. Entries here start at 0x0001, so 0x7f050001 is
     * entry 1 of type 0x05. Read the value through the resources API; the int is only a key and is
     * never itself true or false.
     */
    public static final class bool {
        @BoolRes
    public static final int abc_action_bar_embed_tabs=0x7f050001;
        @BoolRes
    public static final int abc_action_bar_embed_tabs_pre_jb=0x7f050002;
        @BoolRes
    public static final int abc_action_bar_expanded_action_views_exclusive=0x7f050003;
        @BoolRes
    public static final int abc_allow_stacked_button_bar=0x7f050004;
        @BoolRes
    public static final int abc_config_actionMenuItemAllCaps=0x7f050005;
        @BoolRes
    public static final int abc_config_allowActionMenuItemTextWithIcon=0x7f050006;
        @BoolRes
    public static final int abc_config_closeDialogWhenTouchOutside=0x7f050007;
        @BoolRes
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=0x7f050008;
        /**
         * Last bool entry shown (0x0009). The nine entries run 0x0001 to 0x0009 with no gaps.
         */
        @BoolRes
    public static final int mtrl_btn_textappearance_all_caps=0x7f050009;
    }

    /**
     * Attribute resource IDs with type byte 0x04. They identify attributes that styles, themes and
     * custom view XML can set. They are the keys used to look up attribute values, not the values
     * themselves.
     */
    public static final class attr {
        /**
         * Names starting with an uppercase letter sort ahead of lowercase ones in this ordering.
         * That is why LeftIcon and the NumTipSeekBar_ entries take the lowest numbers, 0x0001 to
         * 0x0013.
         */
        @AttrRes
    public static final int LeftIcon=0x7f040001;
        /**
         * The NumTipSeekBar_ prefix is part of each attribute's name. The group occupies 0x0002 to
         * 0x0013 contiguously, and renaming one entry can move it within that run.
         */
        @AttrRes
    public static final int NumTipSeekBar_borderColor=0x7f040002;
        @AttrRes
    public static final int NumTipSeekBar_borderSize=0x7f040003;
        @AttrRes
    public static final int NumTipSeekBar_circleApertureColor=0x7f040004;
        @AttrRes
    public static final int NumTipSeekBar_circleApertureWidth=0x7f040005;
        @AttrRes
    public static final int NumTipSeekBar_circleButtonColor=0x7f040006;
        @AttrRes
    public static final int NumTipSeekBar_circleButtonRadius=0x7f040007;
        @AttrRes
    public static final int NumTipSeekBar_circleButtonTextColor=0x7f040008;
        @AttrRes
    public static final int NumTipSeekBar_circleButtonTextSize=0x7f040009;
        @AttrRes
    public static final int NumTipSeekBar_isRound=0x7f04000a;
        @AttrRes
    public static final int NumTipSeekBar_isShowButton=0x7f04000b;
        @AttrRes
    public static final int NumTipSeekBar_isShowButtonText=0x7f04000c;
        @AttrRes
    public static final int NumTipSeekBar_maxProgress=0x7f04000d;
        @AttrRes
    public static final int NumTipSeekBar_progressColor=0x7f04000e;
        @AttrRes
    public static final int NumTipSeekBar_progressHeight=0x7f04000f;
        @AttrRes
    public static final int NumTipSeekBar_selectProgress=0x7f040010;
        @AttrRes
    public static final int NumTipSeekBar_startProgress=0x7f040011;
        @AttrRes
    public static final int NumTipSeekBar_tickBarColor=0x7f040012;
        @AttrRes
    public static final int NumTipSeekBar_tickBarHeight=0x7f040013;
        /**
         * First lowercase name, at entry 0x0014 directly after the last NumTipSeekBar_ entry
         * (0x0013). Sorting is plain character order, so case decides placement.
         */
        @AttrRes
    public static final int actionBarDivider=0x7f040014;
        @AttrRes
    public static final int actionBarItemBackground=0x7f040015;
        @AttrRes
    public static final int actionBarPopupTheme=0x7f040016;
        @AttrRes
    public static final int actionBarSize=0x7f040017;
        @AttrRes
    public static final int actionBarSplitStyle=0x7f040018;
        @AttrRes
    public static final int actionBarStyle=0x7f040019;
        @AttrRes
    public static final int actionBarTabBarStyle=0x7f04001a;
        @AttrRes
    public static final int actionBarTabStyle=0x7f04001b;
        @AttrRes
    public static final int actionBarTabTextStyle=0x7f04001c;
        @AttrRes
    public static final int actionBarTheme=0x7f04001d;
        @AttrRes
    public static final int actionBarWidgetTheme=0x7f04001e;
        @AttrRes
    public static final int actionButtonStyle=0x7f04001f;
        @AttrRes
    public static final int actionDistance=0x7f040020;
        @AttrRes
    public static final int actionDropDownStyle=0x7f040021;
        @AttrRes
    public static final int actionLayout=0x7f040022;
        @AttrRes
    public static final int actionMenuTextAppearance=0x7f040023;
        @AttrRes
    public static final int actionMenuTextColor=0x7f040024;
        @AttrRes
    public static final int actionModeBackground=0x7f040025;
        @AttrRes
    public static final int actionModeCloseButtonStyle=0x7f040026;
        @AttrRes
    public static final int actionModeCloseDrawable=0x7f040027;
        @AttrRes
    public static final int actionModeCopyDrawable=0x7f040028;
        @AttrRes
    public static final int actionModeCutDrawable=0x7f040029;
        @AttrRes
    public static final int actionModeFindDrawable=0x7f04002a;
        @AttrRes
    public static final int actionModePasteDrawable=0x7f04002b;
        @AttrRes
    public static final int actionModePopupWindowStyle=0x7f04002c;
        @AttrRes
    public static final int actionModeSelectAllDrawable=0x7f04002d;
        @AttrRes
    public static final int actionModeShareDrawable=0x7f04002e;
        @AttrRes
    public static final int actionModeSplitBackground=0x7f04002f;
        @AttrRes
    public static final int actionModeStyle=0x7f040030;
        @AttrRes
    public static final int actionModeWebSearchDrawable=0x7f040031;
        @AttrRes
    public static final int actionOverflowButtonStyle=0x7f040032;
        @AttrRes
    public static final int actionOverflowMenuStyle=0x7f040033;
        @AttrRes
    public static final int actionProviderClass=0x7f040034;
        @AttrRes
    public static final int actionSheetBackground=0x7f040035;
        @AttrRes
    public static final int actionSheetPadding=0x7f040036;
        @AttrRes
    public static final int actionSheetStyle=0x7f040037;
        @AttrRes
    public static final int actionSheetTextSize=0x7f040038;
        @AttrRes
    public static final int actionViewClass=0x7f040039;
        @AttrRes
    public static final int activityChooserViewStyle=0x7f04003a;
        @AttrRes
    public static final int adRadius=0x7f04003b;
        @AttrRes
    public static final int alertDialogButtonGroupStyle=0x7f04003c;
        @AttrRes
    public static final int alertDialogCenterButtons=0x7f04003d;
        @AttrRes
    public static final int alertDialogStyle=0x7f04003e;
        @AttrRes
    public static final int alertDialogTheme=0x7f04003f;
        @AttrRes
    public static final int allColorRect=0x7f040040;
        @AttrRes
    public static final int allowHorizontalScroll=0x7f040041;
        @AttrRes
    public static final int allowSingleTap=0x7f040042;
        @AttrRes
    public static final int allowStacking=0x7f040043;
        /**
         * alpha is an attribute ID (0x7f040044), not an alpha amount. Its value must be read
         * through a styled-attributes lookup.
         */
        @AttrRes
    public static final int alpha=0x7f040044;
        @AttrRes
    public static final int alphaBarPosition=0x7f040045;
        @AttrRes
    public static final int alphabeticModifiers=0x7f040046;
        @AttrRes
    public static final int altSrc=0x7f040047;
        @AttrRes
    public static final int always_show_eye=0x7f040048;
        @AttrRes
    public static final int amplitudeRatio=0x7f040049;
        @AttrRes
    public static final int angle=0x7f04004a;
        /**
         * animDuration (0x004b) and anim_duration (0x004c) are two distinct attributes. XML that
         * sets one does not set the other.
         */
        @AttrRes
    public static final int animDuration=0x7f04004b;
        @AttrRes
    public static final int anim_duration=0x7f04004c;
        @AttrRes
    public static final int animateOnClick=0x7f04004d;
        @AttrRes
    public static final int animate_relativeTo=0x7f04004e;
        @AttrRes
    public static final int applyMotionScene=0x7f04004f;
        @AttrRes
    public static final int arcClickColor=0x7f040050;
        @AttrRes
    public static final int arc_width=0x7f040051;
        @AttrRes
    public static final int arrowHeadLength=0x7f040052;
        @AttrRes
    public static final int arrowShaftLength=0x7f040053;
        @AttrRes
    public static final int attributeName=0x7f040054;
        @AttrRes
    public static final int autoCompleteTextViewStyle=0x7f040055;
        @AttrRes
    public static final int autoSizeMaxTextSize=0x7f040056;
        @AttrRes
    public static final int autoSizeMinTextSize=0x7f040057;
        @AttrRes
    public static final int autoSizePresetSizes=0x7f040058;
        @AttrRes
    public static final int autoSizeStepGranularity=0x7f040059;
        @AttrRes
    public static final int autoSizeTextType=0x7f04005a;
        @AttrRes
    public static final int autoTurningTime=0x7f04005b;
        /**
         * backgroud is its own attribute with its own ID (0x005c). It is separate from background
         * (0x005d), and the two are not interchangeable.
         */
        @AttrRes
    public static final int backgroud=0x7f04005c;
        @AttrRes
    public static final int background=0x7f04005d;
        @AttrRes
    public static final int backgroundColor=0x7f04005e;
        @AttrRes
    public static final int backgroundSplit=0x7f04005f;
        @AttrRes
    public static final int backgroundStacked=0x7f040060;
        @AttrRes
    public static final int backgroundTint=0x7f040061;
        @AttrRes
    public static final int backgroundTintMode=0x7f040062;
        @AttrRes
    public static final int background_content_color=0x7f040063;
        @AttrRes
    public static final int background_res=0x7f040064;
        @AttrRes
    public static final int barHeight=0x7f040065;
        @AttrRes
    public static final int barLength=0x7f040066;
        @AttrRes
    public static final int barMargin=0x7f040067;
        @AttrRes
    public static final int barrierAllowsGoneWidgets=0x7f040068;
        @AttrRes
    public static final int barrierDirection=0x7f040069;
        @AttrRes
    public static final int behavior_autoHide=0x7f04006a;
        @AttrRes
    public static final int behavior_fitToContents=0x7f04006b;
        @AttrRes
    public static final int behavior_hideable=0x7f04006c;
        @AttrRes
    public static final int behavior_overlapTop=0x7f04006d;
        @AttrRes
    public static final int behavior_peekHeight=0x7f04006e;
        @AttrRes
    public static final int behavior_skipCollapsed=0x7f04006f;
        @AttrRes
    public static final int behindWaveColor=0x7f040070;
        /**
         * bgColor (0x0071), bg_color (0x0072) and bkColor (0x0073) are three separate attributes.
         * A view reading one ignores values given for the others.
         */
        @AttrRes
    public static final int bgColor=0x7f040071;
        @AttrRes
    public static final int bg_color=0x7f040072;
        @AttrRes
    public static final int bkColor=0x7f040073;
        /**
         * The bl_ prefix is part of each name. The bl_ entries run contiguously from 0x0074 onward
         * in name order.
         */
        @AttrRes
    public static final int bl_activated_textColor=0x7f040074;
        @AttrRes
    public static final int bl_active_textColor=0x7f040075;
        @AttrRes
    public static final int bl_anim_auto_start=0x7f040076;
        /**
         * The bl_checkable_ group (0x0077 to 0x0083) sorts before bl_checked_ (0x0084 to 0x0091)
         * because "checkable" precedes "checked" character by character.
         */
        @AttrRes
    public static final int bl_checkable_drawable=0x7f040077;
        @AttrRes
    public static final int bl_checkable_gradient_angle=0x7f040078;
        @AttrRes
    public static final int bl_checkable_gradient_centerColor=0x7f040079;
        @AttrRes
    public static final int bl_checkable_gradient_centerX=0x7f04007a;
        @AttrRes
    public static final int bl_checkable_gradient_centerY=0x7f04007b;
        @AttrRes
    public static final int bl_checkable_gradient_endColor=0x7f04007c;
        @AttrRes
    public static final int bl_checkable_gradient_gradientRadius=0x7f04007d;
        @AttrRes
    public static final int bl_checkable_gradient_startColor=0x7f04007e;
        @AttrRes
    public static final int bl_checkable_gradient_type=0x7f04007f;
        @AttrRes
    public static final int bl_checkable_gradient_useLevel=0x7f040080;
        @AttrRes
    public static final int bl_checkable_solid_color=0x7f040081;
        @AttrRes
    public static final int bl_checkable_stroke_color=0x7f040082;
        @AttrRes
    public static final int bl_checkable_textColor=0x7f040083;
        @AttrRes
    public static final int bl_checked_button_drawable=0x7f040084;
        @AttrRes
    public static final int bl_checked_drawable=0x7f040085;
        @AttrRes
    public static final int bl_checked_gradient_angle=0x7f040086;
        @AttrRes
    public static final int bl_checked_gradient_centerColor=0x7f040087;
        @AttrRes
    public static final int bl_checked_gradient_centerX=0x7f040088;
        @AttrRes
    public static final int bl_checked_gradient_centerY=0x7f040089;
        @AttrRes
    public static final int bl_checked_gradient_endColor=0x7f04008a;
        @AttrRes
    public static final int bl_checked_gradient_gradientRadius=0x7f04008b;
        @AttrRes
    public static final int bl_checked_gradient_startColor=0x7f04008c;
        @AttrRes
    public static final int bl_checked_gradient_type=0x7f04008d;
        @AttrRes
    public static final int bl_checked_gradient_useLevel=0x7f04008e;
        @AttrRes
    public static final int bl_checked_solid_color=0x7f04008f;
        @AttrRes
    public static final int bl_checked_stroke_color=0x7f040090;
        /**
         * Last attribute shown (0x0091). Any attribute whose name sorts after this one takes a
         * higher entry number, and inserting a name earlier shifts every ID from that point on.
         */
        @AttrRes
    public static final int bl_checked_textColor=0x7f040091;

        /**
         * Android resource IDs use the 0xPPTTEEEE layout: package byte, type byte, then a 16-bit
         * entry index. Here 0x7f040092 splits into package 0x7f, type 0x04 and entry 0x0092. All
         * values stay below 0x80000000, so they are positive as Java ints.
         */
        @AttrRes public static final int bl_corners_bottomLeftRadius = 0x7f040092;
        @AttrRes public static final int bl_corners_bottomRadius = 0x7f040093;
        @AttrRes public static final int bl_corners_bottomRightRadius = 0x7f040094;
        @AttrRes public static final int bl_corners_leftRadius = 0x7f040095;
        @AttrRes public static final int bl_corners_radius = 0x7f040096;
        @AttrRes public static final int bl_corners_rightRadius = 0x7f040097;
        @AttrRes public static final int bl_corners_topLeftRadius = 0x7f040098;
        @AttrRes public static final int bl_corners_topRadius = 0x7f040099;
        @AttrRes public static final int bl_corners_topRightRadius = 0x7f04009a;
        @AttrRes public static final int bl_duration = 0x7f04009b;
        /**
         * Entry indices follow plain string order of the names, not numeric suffix order. item10
         * through item14 sit between item1 and item2. As a result bl_duration_item2 (0x7f0400a3)
         * is one higher than bl_duration_item14 (0x7f0400a2). Code that wants item N must name the
         * field. Computing bl_duration_item0 + N gives the wrong attribute for N from 2 to 14.
         */
        @AttrRes public static final int bl_duration_item0 = 0x7f04009c;
        @AttrRes public static final int bl_duration_item1 = 0x7f04009d;
        @AttrRes public static final int bl_duration_item10 = 0x7f04009e;
        @AttrRes public static final int bl_duration_item11 = 0x7f04009f;
        @AttrRes public static final int bl_duration_item12 = 0x7f0400a0;
        @AttrRes public static final int bl_duration_item13 = 0x7f0400a1;
        @AttrRes public static final int bl_duration_item14 = 0x7f0400a2;
        @AttrRes public static final int bl_duration_item2 = 0x7f0400a3;
        @AttrRes public static final int bl_duration_item3 = 0x7f0400a4;
        @AttrRes public static final int bl_duration_item4 = 0x7f0400a5;
        @AttrRes public static final int bl_duration_item5 = 0x7f0400a6;
        @AttrRes public static final int bl_duration_item6 = 0x7f0400a7;
        @AttrRes public static final int bl_duration_item7 = 0x7f0400a8;
        @AttrRes public static final int bl_duration_item8 = 0x7f0400a9;
        @AttrRes public static final int bl_duration_item9 = 0x7f0400aa;
        @AttrRes public static final int bl_enabled_drawable = 0x7f0400ab;
        @AttrRes public static final int bl_enabled_gradient_angle = 0x7f0400ac;
        @AttrRes public static final int bl_enabled_gradient_centerColor = 0x7f0400ad;
        @AttrRes public static final int bl_enabled_gradient_centerX = 0x7f0400ae;
        @AttrRes public static final int bl_enabled_gradient_centerY = 0x7f0400af;
        @AttrRes public static final int bl_enabled_gradient_endColor = 0x7f0400b0;
        @AttrRes public static final int bl_enabled_gradient_gradientRadius = 0x7f0400b1;
        @AttrRes public static final int bl_enabled_gradient_startColor = 0x7f0400b2;
        @AttrRes public static final int bl_enabled_gradient_type = 0x7f0400b3;
        @AttrRes public static final int bl_enabled_gradient_useLevel = 0x7f0400b4;
        @AttrRes public static final int bl_enabled_solid_color = 0x7f0400b5;
        @AttrRes public static final int bl_enabled_stroke_color = 0x7f0400b6;
        @AttrRes public static final int bl_enabled_textColor = 0x7f0400b7;
        @AttrRes public static final int bl_expanded_textColor = 0x7f0400b8;
        @AttrRes public static final int bl_focused_activated = 0x7f0400b9;
        @AttrRes public static final int bl_focused_drawable = 0x7f0400ba;
        @AttrRes public static final int bl_focused_gradient_angle = 0x7f0400bb;
        @AttrRes public static final int bl_focused_gradient_centerColor = 0x7f0400bc;
        @AttrRes public static final int bl_focused_gradient_centerX = 0x7f0400bd;
        @AttrRes public static final int bl_focused_gradient_centerY = 0x7f0400be;
        @AttrRes public static final int bl_focused_gradient_endColor = 0x7f0400bf;
        @AttrRes public static final int bl_focused_gradient_gradientRadius = 0x7f0400c0;
        @AttrRes public static final int bl_focused_gradient_startColor = 0x7f0400c1;
        @AttrRes public static final int bl_focused_gradient_type = 0x7f0400c2;
        @AttrRes public static final int bl_focused_gradient_useLevel = 0x7f0400c3;
        @AttrRes public static final int bl_focused_hovered = 0x7f0400c4;
        @AttrRes public static final int bl_focused_solid_color = 0x7f0400c5;
        @AttrRes public static final int bl_focused_stroke_color = 0x7f0400c6;
        @AttrRes public static final int bl_focused_textColor = 0x7f0400c7;
        /**
         * Same ordering as the duration items. The IDs run item0, item1, item10 through item14,
         * then item2 through item9. For example, bl_frame_drawable_item2 is 0x7f0400cf, not
         * 0x7f0400ca, which belongs to item10. Do not derive these IDs by offset from item0.
         */
        @AttrRes public static final int bl_frame_drawable_item0 = 0x7f0400c8;
        @AttrRes public static final int bl_frame_drawable_item1 = 0x7f0400c9;
        @AttrRes public static final int bl_frame_drawable_item10 = 0x7f0400ca;
        @AttrRes public static final int bl_frame_drawable_item11 = 0x7f0400cb;
        @AttrRes public static final int bl_frame_drawable_item12 = 0x7f0400cc;
        @AttrRes public static final int bl_frame_drawable_item13 = 0x7f0400cd;
        @AttrRes public static final int bl_frame_drawable_item14 = 0x7f0400ce;
        @AttrRes public static final int bl_frame_drawable_item2 = 0x7f0400cf;
        @AttrRes public static final int bl_frame_drawable_item3 = 0x7f0400d0;
        @AttrRes public static final int bl_frame_drawable_item4 = 0x7f0400d1;
        @AttrRes public static final int bl_frame_drawable_item5 = 0x7f0400d2;
        @AttrRes public static final int bl_frame_drawable_item6 = 0x7f0400d3;
        @AttrRes public static final int bl_frame_drawable_item7 = 0x7f0400d4;
        @AttrRes public static final int bl_frame_drawable_item8 = 0x7f0400d5;
        @AttrRes public static final int bl_frame_drawable_item9 = 0x7f0400d6;
        @AttrRes public static final int bl_function = 0x7f0400d7;
        @AttrRes public static final int bl_gradient_angle = 0x7f0400d8;
        @AttrRes public static final int bl_gradient_centerColor = 0x7f0400d9;
        @AttrRes public static final int bl_gradient_centerX = 0x7f0400da;
        @AttrRes public static final int bl_gradient_centerY = 0x7f0400db;
        @AttrRes public static final int bl_gradient_endColor = 0x7f0400dc;
        @AttrRes public static final int bl_gradient_gradientRadius = 0x7f0400dd;
        @AttrRes public static final int bl_gradient_startColor = 0x7f0400de;
        @AttrRes public static final int bl_gradient_type = 0x7f0400df;
        @AttrRes public static final int bl_gradient_useLevel = 0x7f0400e0;
        /**
         * The suffixes 1 to 6 are single digits, so here string order matches numeric order and
         * the IDs happen to rise with the suffix. An entry with a two-digit suffix would sort
         * between 1 and 2 and break that.
         */
        @AttrRes public static final int bl_multi_selector1 = 0x7f0400e1;
        @AttrRes public static final int bl_multi_selector2 = 0x7f0400e2;
        @AttrRes public static final int bl_multi_selector3 = 0x7f0400e3;
        @AttrRes public static final int bl_multi_selector4 = 0x7f0400e4;
        @AttrRes public static final int bl_multi_selector5 = 0x7f0400e5;
        @AttrRes public static final int bl_multi_selector6 = 0x7f0400e6;
        @AttrRes public static final int bl_multi_text_selector1 = 0x7f0400e7;
        @AttrRes public static final int bl_multi_text_selector2 = 0x7f0400e8;
        @AttrRes public static final int bl_multi_text_selector3 = 0x7f0400e9;
        @AttrRes public static final int bl_multi_text_selector4 = 0x7f0400ea;
        @AttrRes public static final int bl_multi_text_selector5 = 0x7f0400eb;
        @AttrRes public static final int bl_multi_text_selector6 = 0x7f0400ec;
        /**
         * bl_oneshot sits between the multi text selectors and the padding attributes only because
         * of its spelling. Entries in this class are grouped by name order, not by feature.
         */
        @AttrRes public static final int bl_oneshot = 0x7f0400ed;
        @AttrRes public static final int bl_padding_bottom = 0x7f0400ee;
        @AttrRes public static final int bl_padding_left = 0x7f0400ef;
        @AttrRes public static final int bl_padding_right = 0x7f0400f0;
        @AttrRes public static final int bl_padding_top = 0x7f0400f1;
        @AttrRes public static final int bl_position = 0x7f0400f2;
        @AttrRes public static final int bl_pressed_color = 0x7f0400f3;
        @AttrRes public static final int bl_pressed_drawable = 0x7f0400f4;
        @AttrRes public static final int bl_pressed_gradient_angle = 0x7f0400f5;
        @AttrRes public static final int bl_pressed_gradient_centerColor = 0x7f0400f6;
        @AttrRes public static final int bl_pressed_gradient_centerX = 0x7f0400f7;
        @AttrRes public static final int bl_pressed_gradient_centerY = 0x7f0400f8;
        @AttrRes public static final int bl_pressed_gradient_endColor = 0x7f0400f9;
        @AttrRes public static final int bl_pressed_gradient_gradientRadius = 0x7f0400fa;
        @AttrRes public static final int bl_pressed_gradient_startColor = 0x7f0400fb;
        @AttrRes public static final int bl_pressed_gradient_type = 0x7f0400fc;
        @AttrRes public static final int bl_pressed_gradient_useLevel = 0x7f0400fd;
        @AttrRes public static final int bl_pressed_solid_color = 0x7f0400fe;
        @AttrRes public static final int bl_pressed_stroke_color = 0x7f0400ff;
        @AttrRes public static final int bl_pressed_textColor = 0x7f040100;
        @AttrRes public static final int bl_ripple_color = 0x7f040101;
        @AttrRes public static final int bl_ripple_enable = 0x7f040102;
        @AttrRes public static final int bl_selected_drawable = 0x7f040103;
        @AttrRes public static final int bl_selected_gradient_angle = 0x7f040104;
        @AttrRes public static final int bl_selected_gradient_centerColor = 0x7f040105;
        @AttrRes public static final int bl_selected_gradient_centerX = 0x7f040106;
        @AttrRes public static final int bl_selected_gradient_centerY = 0x7f040107;
        @AttrRes public static final int bl_selected_gradient_endColor = 0x7f040108;
        @AttrRes public static final int bl_selected_gradient_gradientRadius = 0x7f040109;
        @AttrRes public static final int bl_selected_gradient_startColor = 0x7f04010a;
        @AttrRes public static final int bl_selected_gradient_type = 0x7f04010b;
        @AttrRes public static final int bl_selected_gradient_useLevel = 0x7f04010c;
        @AttrRes public static final int bl_selected_solid_color = 0x7f04010d;
        @AttrRes public static final int bl_selected_stroke_color = 0x7f04010e;
        @AttrRes public static final int bl_selected_textColor = 0x7f04010f;
        @AttrRes public static final int bl_shape = 0x7f040110;
        @AttrRes public static final int bl_size_height = 0x7f040111;
        @AttrRes public static final int bl_size_width = 0x7f040112;
        @AttrRes public static final int bl_solid_color = 0x7f040113;
        @AttrRes public static final int bl_stroke_color = 0x7f040114;
        @AttrRes public static final int bl_stroke_dashGap = 0x7f040115;
        @AttrRes public static final int bl_stroke_dashWidth = 0x7f040116;
        @AttrRes public static final int bl_stroke_position = 0x7f040117;
        @AttrRes public static final int bl_stroke_width = 0x7f040118;
        /**
         * Upper-case letters sort before lower-case ones in this ordering. All the bl_unX groups
         * with a capital after "un" therefore come before bl_unpressed_color.
         */
        @AttrRes public static final int bl_unActivated_textColor = 0x7f040119;
        @AttrRes public static final int bl_unActive_textColor = 0x7f04011a;
        @AttrRes public static final int bl_unCheckable_drawable = 0x7f04011b;
        @AttrRes public static final int bl_unCheckable_gradient_angle = 0x7f04011c;
        @AttrRes public static final int bl_unCheckable_gradient_centerColor = 0x7f04011d;
        @AttrRes public static final int bl_unCheckable_gradient_centerX = 0x7f04011e;
        @AttrRes public static final int bl_unCheckable_gradient_centerY = 0x7f04011f;
        @AttrRes public static final int bl_unCheckable_gradient_endColor = 0x7f040120;
        @AttrRes public static final int bl_unCheckable_gradient_gradientRadius = 0x7f040121;
        @AttrRes public static final int bl_unCheckable_gradient_startColor = 0x7f040122;
        @AttrRes public static final int bl_unCheckable_gradient_type = 0x7f040123;
        @AttrRes public static final int bl_unCheckable_gradient_useLevel = 0x7f040124;
        @AttrRes public static final int bl_unCheckable_solid_color = 0x7f040125;
        @AttrRes public static final int bl_unCheckable_stroke_color = 0x7f040126;
        @AttrRes public static final int bl_unCheckable_textColor = 0x7f040127;
        @AttrRes public static final int bl_unChecked_button_drawable = 0x7f040128;
        /**
         * bl_unChecked_button_drawable sorts ahead of bl_unChecked_drawable because 'b' is below
         * 'd'. Both are separate attributes with separate IDs.
         */
        @AttrRes public static final int bl_unChecked_drawable = 0x7f040129;
        @AttrRes public static final int bl_unChecked_gradient_angle = 0x7f04012a;
        @AttrRes public static final int bl_unChecked_gradient_centerColor = 0x7f04012b;
        @AttrRes public static final int bl_unChecked_gradient_centerX = 0x7f04012c;
        @AttrRes public static final int bl_unChecked_gradient_centerY = 0x7f04012d;
        @AttrRes public static final int bl_unChecked_gradient_endColor = 0x7f04012e;
        @AttrRes public static final int bl_unChecked_gradient_gradientRadius = 0x7f04012f;
        @AttrRes public static final int bl_unChecked_gradient_startColor = 0x7f040130;
        @AttrRes public static final int bl_unChecked_gradient_type = 0x7f040131;
        @AttrRes public static final int bl_unChecked_gradient_useLevel = 0x7f040132;
        @AttrRes public static final int bl_unChecked_solid_color = 0x7f040133;
        @AttrRes public static final int bl_unChecked_stroke_color = 0x7f040134;
        @AttrRes public static final int bl_unChecked_textColor = 0x7f040135;
        @AttrRes public static final int bl_unEnabled_drawable = 0x7f040136;
        @AttrRes public static final int bl_unEnabled_gradient_angle = 0x7f040137;
        @AttrRes public static final int bl_unEnabled_gradient_centerColor = 0x7f040138;
        @AttrRes public static final int bl_unEnabled_gradient_centerX = 0x7f040139;
        @AttrRes public static final int bl_unEnabled_gradient_centerY = 0x7f04013a;
        @AttrRes public static final int bl_unEnabled_gradient_endColor = 0x7f04013b;
        @AttrRes public static final int bl_unEnabled_gradient_gradientRadius = 0x7f04013c;
        @AttrRes public static final int bl_unEnabled_gradient_startColor = 0x7f04013d;
        @AttrRes public static final int bl_unEnabled_gradient_type = 0x7f04013e;
        @AttrRes public static final int bl_unEnabled_gradient_useLevel = 0x7f04013f;
        @AttrRes public static final int bl_unEnabled_solid_color = 0x7f040140;
        @AttrRes public static final int bl_unEnabled_stroke_color = 0x7f040141;
        @AttrRes public static final int bl_unEnabled_textColor = 0x7f040142;
        @AttrRes public static final int bl_unExpanded_textColor = 0x7f040143;
        @AttrRes public static final int bl_unFocused_activated = 0x7f040144;
        @AttrRes public static final int bl_unFocused_drawable = 0x7f040145;
        @AttrRes public static final int bl_unFocused_gradient_angle = 0x7f040146;
        @AttrRes public static final int bl_unFocused_gradient_centerColor = 0x7f040147;
        @AttrRes public static final int bl_unFocused_gradient_centerX = 0x7f040148;
        @AttrRes public static final int bl_unFocused_gradient_centerY = 0x7f040149;
        @AttrRes public static final int bl_unFocused_gradient_endColor = 0x7f04014a;
        @AttrRes public static final int bl_unFocused_gradient_gradientRadius = 0x7f04014b;
        @AttrRes public static final int bl_unFocused_gradient_startColor = 0x7f04014c;
        @AttrRes public static final int bl_unFocused_gradient_type = 0x7f04014d;
        @AttrRes public static final int bl_unFocused_gradient_useLevel = 0x7f04014e;
        @AttrRes public static final int bl_unFocused_hovered = 0x7f04014f;
        @AttrRes public static final int bl_unFocused_solid_color = 0x7f040150;
        @AttrRes public static final int bl_unFocused_stroke_color = 0x7f040151;
        @AttrRes public static final int bl_unFocused_textColor = 0x7f040152;
        @AttrRes public static final int bl_unPressed_drawable = 0x7f040153;
        @AttrRes public static final int bl_unPressed_gradient_angle = 0x7f040154;
        @AttrRes public static final int bl_unPressed_gradient_centerColor = 0x7f040155;
        @AttrRes public static final int bl_unPressed_gradient_centerX = 0x7f040156;
        @AttrRes public static final int bl_unPressed_gradient_centerY = 0x7f040157;
        @AttrRes public static final int bl_unPressed_gradient_endColor = 0x7f040158;
        @AttrRes public static final int bl_unPressed_gradient_gradientRadius = 0x7f040159;
        @AttrRes public static final int bl_unPressed_gradient_startColor = 0x7f04015a;
        @AttrRes public static final int bl_unPressed_gradient_type = 0x7f04015b;
        @AttrRes public static final int bl_unPressed_gradient_useLevel = 0x7f04015c;
        @AttrRes public static final int bl_unPressed_solid_color = 0x7f04015d;
        @AttrRes public static final int bl_unPressed_stroke_color = 0x7f04015e;
        @AttrRes public static final int bl_unPressed_textColor = 0x7f04015f;
        @AttrRes public static final int bl_unSelected_drawable = 0x7f040160;
        @AttrRes public static final int bl_unSelected_gradient_angle = 0x7f040161;
        @AttrRes public static final int bl_unSelected_gradient_centerColor = 0x7f040162;
        @AttrRes public static final int bl_unSelected_gradient_centerX = 0x7f040163;
        @AttrRes public static final int bl_unSelected_gradient_centerY = 0x7f040164;
        @AttrRes public static final int bl_unSelected_gradient_endColor = 0x7f040165;
        @AttrRes public static final int bl_unSelected_gradient_gradientRadius = 0x7f040166;
        @AttrRes public static final int bl_unSelected_gradient_startColor = 0x7f040167;
        @AttrRes public static final int bl_unSelected_gradient_type = 0x7f040168;
        @AttrRes public static final int bl_unSelected_gradient_useLevel = 0x7f040169;
        @AttrRes public static final int bl_unSelected_solid_color = 0x7f04016a;
        @AttrRes public static final int bl_unSelected_stroke_color = 0x7f04016b;
        @AttrRes public static final int bl_unSelected_textColor = 0x7f04016c;
        /**
         * This is a different attribute from the bl_unPressed_ group, though the names differ
         * mainly in case. It gets its own ID, 0x7f04016d, after every bl_unSelected_ entry,
         * because lower-case 'p' sorts after 'S'. Using one name in place of the other reads a
         * different attribute.
         */
        @AttrRes public static final int bl_unpressed_color = 0x7f04016d;
        /**
         * Every bl_ name sorts before this one because '_' (0x5F) is below 'o' (0x6F). The block
         * that follows is therefore ordered by full name, not by prefix.
         */
        @AttrRes public static final int blockSizexx = 0x7f04016e;
        @AttrRes public static final int blurOverlayColor = 0x7f04016f;
        @AttrRes public static final int boldStyle = 0x7f040170;
        /**
         * borderWidth and border_width are two distinct attributes, 0x7f040171 and 0x7f040174.
         * Their names differ only in case and the underscore. border_alpha and border_color fall
         * between them in name order.
         */
        @AttrRes public static final int borderWidth = 0x7f040171;
        @AttrRes public static final int border_alpha = 0x7f040172;
        @AttrRes public static final int border_color = 0x7f040173;
        @AttrRes public static final int border_width = 0x7f040174;
        @AttrRes public static final int borderlessButtonStyle = 0x7f040175;
        @AttrRes public static final int bottomAppBarStyle = 0x7f040176;
        @AttrRes public static final int bottomNavigationStyle = 0x7f040177;
        @AttrRes public static final int bottomOffset = 0x7f040178;
        @AttrRes public static final int bottomSheetDialogTheme = 0x7f040179;
        @AttrRes public static final int bottomSheetStyle = 0x7f04017a;
        @AttrRes public static final int boxBackgroundColor = 0x7f04017b;
        @AttrRes public static final int boxBackgroundMode = 0x7f04017c;
        @AttrRes public static final int boxCollapsedPaddingTop = 0x7f04017d;
        @AttrRes public static final int boxCornerRadiusBottomEnd = 0x7f04017e;
        @AttrRes public static final int boxCornerRadiusBottomStart = 0x7f04017f;
        @AttrRes public static final int boxCornerRadiusTopEnd = 0x7f040180;
        @AttrRes public static final int boxCornerRadiusTopStart = 0x7f040181;
        @AttrRes public static final int boxStrokeColor = 0x7f040182;
        @AttrRes public static final int boxStrokeWidth = 0x7f040183;
        @AttrRes public static final int brightness = 0x7f040184;
        /**
         * The bsb_ group covers entries 0x185 to 0x1aa, 38 consecutive IDs. It comes after
         * brightness because 'r' sorts below 's'.
         */
        @AttrRes public static final int bsb_always_show_bubble = 0x7f040185;
        @AttrRes public static final int bsb_always_show_bubble_delay = 0x7f040186;
        @AttrRes public static final int bsb_anim_duration = 0x7f040187;
        @AttrRes public static final int bsb_auto_adjust_section_mark = 0x7f040188;
        @AttrRes public static final int bsb_bubble_color = 0x7f040189;
        @AttrRes public static final int bsb_bubble_text_color = 0x7f04018a;
        @AttrRes public static final int bsb_bubble_text_size = 0x7f04018b;
        @AttrRes public static final int bsb_colors = 0x7f04018c;
        @AttrRes public static final int bsb_hide_bubble = 0x7f04018d;
        @AttrRes public static final int bsb_is_float_type = 0x7f04018e;
        @AttrRes public static final int bsb_line_count = 0x7f04018f;
        @AttrRes public static final int bsb_marks = 0x7f040190;
        @AttrRes public static final int bsb_max = 0x7f040191;
        @AttrRes public static final int bsb_min = 0x7f040192;
        @AttrRes public static final int bsb_progress = 0x7f040193;
        @AttrRes public static final int bsb_rtl = 0x7f040194;
        @AttrRes public static final int bsb_second_track_color = 0x7f040195;
        @AttrRes public static final int bsb_second_track_size = 0x7f040196;
        @AttrRes public static final int bsb_section_count = 0x7f040197;
        @AttrRes public static final int bsb_section_text_color = 0x7f040198;
        @AttrRes public static final int bsb_section_text_interval = 0x7f040199;
        @AttrRes public static final int bsb_section_text_position = 0x7f04019a;
        @AttrRes public static final int bsb_section_text_size = 0x7f04019b;
        @AttrRes public static final int bsb_seek_by_section = 0x7f04019c;
        @AttrRes public static final int bsb_seek_step_section = 0x7f04019d;
        @AttrRes public static final int bsb_select_text_size = 0x7f04019e;
        @AttrRes public static final int bsb_show_progress_in_float = 0x7f04019f;
        @AttrRes public static final int bsb_show_section_mark = 0x7f0401a0;
        @AttrRes public static final int bsb_show_section_text = 0x7f0401a1;
        @AttrRes public static final int bsb_show_thumb_text = 0x7f0401a2;
        @AttrRes public static final int bsb_thumb_color = 0x7f0401a3;
        @AttrRes public static final int bsb_thumb_radius = 0x7f0401a4;
        @AttrRes public static final int bsb_thumb_radius_on_dragging = 0x7f0401a5;
        @AttrRes public static final int bsb_thumb_text_color = 0x7f0401a6;
        @AttrRes public static final int bsb_thumb_text_size = 0x7f0401a7;
        @AttrRes public static final int bsb_touch_to_seek = 0x7f0401a8;
        @AttrRes public static final int bsb_track_color = 0x7f0401a9;
        @AttrRes public static final int bsb_track_size = 0x7f0401aa;
        @AttrRes public static final int btnName = 0x7f0401ab;
        @AttrRes public static final int buttonBarButtonStyle = 0x7f0401ac;
        @AttrRes public static final int buttonBarNegativeButtonStyle = 0x7f0401ad;
        @AttrRes public static final int buttonBarNeutralButtonStyle = 0x7f0401ae;
        @AttrRes public static final int buttonBarPositiveButtonStyle = 0x7f0401af;
        /**
         * This is the highest ID in the class, 0x7f0401b0. A new attribute whose name sorts before
         * this one would shift the entry indices of every later name. All such literals would then
         * need to match the packaged table again.
         */
        @AttrRes public static final int buttonBarStyle = 0x7f0401b0;

    /** Attribute resource identifiers. */

    @AttrRes public static final int buttonCompat = 0x7f0401b1;
    @AttrRes public static final int buttonGravity = 0x7f0401b2;
    @AttrRes public static final int buttonIconDimen = 0x7f0401b3;
    @AttrRes public static final int buttonPanelSideLayout = 0x7f0401b4;
    @AttrRes public static final int buttonStyle = 0x7f0401b5;
    @AttrRes public static final int buttonStyleSmall = 0x7f0401b6;
    @AttrRes public static final int buttonTint = 0x7f0401b7;
    @AttrRes public static final int buttonTintMode = 0x7f0401b8;
    @AttrRes public static final int canLoop = 0x7f0401b9;
    @AttrRes public static final int cancelButtonBackground = 0x7f0401ba;
    @AttrRes public static final int cancelButtonMarginTop = 0x7f0401bb;
    @AttrRes public static final int cancelButtonTextColor = 0x7f0401bc;
    @AttrRes public static final int cardBackgroundColor = 0x7f0401bd;
    @AttrRes public static final int cardBg = 0x7f0401be;
    @AttrRes public static final int cardCornerRadius = 0x7f0401bf;
    @AttrRes public static final int cardElevation = 0x7f0401c0;
    @AttrRes public static final int cardMaxElevation = 0x7f0401c1;
    @AttrRes public static final int cardPreventCornerOverlap = 0x7f0401c2;
    @AttrRes public static final int cardUseCompatPadding = 0x7f0401c3;
    @AttrRes public static final int cardViewStyle = 0x7f0401c4;
    @AttrRes public static final int cbBarHeight = 0x7f0401c5;
    @AttrRes public static final int cbThumbHeight = 0x7f0401c6;
    @AttrRes public static final int chainUseRtl = 0x7f0401c7;
    @AttrRes public static final int changed_color = 0x7f0401c8;
    @AttrRes public static final int checkColor = 0x7f0401c9;
    @AttrRes public static final int checkboxStyle = 0x7f0401ca;
    @AttrRes public static final int checkedChip = 0x7f0401cb;
    @AttrRes public static final int checkedIcon = 0x7f0401cc;
    @AttrRes public static final int checkedIconEnabled = 0x7f0401cd;
    @AttrRes public static final int checkedIconVisible = 0x7f0401ce;
    @AttrRes public static final int checkedTextViewStyle = 0x7f0401cf;
    @AttrRes public static final int chipBackgroundColor = 0x7f0401d0;
    @AttrRes public static final int chipCornerRadius = 0x7f0401d1;
    @AttrRes public static final int chipEndPadding = 0x7f0401d2;
    @AttrRes public static final int chipGroupStyle = 0x7f0401d3;
    @AttrRes public static final int chipIcon = 0x7f0401d4;
    @AttrRes public static final int chipIconEnabled = 0x7f0401d5;
    @AttrRes public static final int chipIconSize = 0x7f0401d6;
    @AttrRes public static final int chipIconTint = 0x7f0401d7;
    @AttrRes public static final int chipIconVisible = 0x7f0401d8;
    @AttrRes public static final int chipMinHeight = 0x7f0401d9;
    @AttrRes public static final int chipSpacing = 0x7f0401da;
    @AttrRes public static final int chipSpacingHorizontal = 0x7f0401db;
    @AttrRes public static final int chipSpacingVertical = 0x7f0401dc;
    @AttrRes public static final int chipStandaloneStyle = 0x7f0401dd;
    @AttrRes public static final int chipStartPadding = 0x7f0401de;
    @AttrRes public static final int chipStrokeColor = 0x7f0401df;
    @AttrRes public static final int chipStrokeWidth = 0x7f0401e0;
    @AttrRes public static final int chipStyle = 0x7f0401e1;
    @AttrRes public static final int ci_background = 0x7f0401e2;
    @AttrRes public static final int ci_gravity = 0x7f0401e3;
    @AttrRes public static final int ci_margin = 0x7f0401e4;
    @AttrRes public static final int ci_mode = 0x7f0401e5;
    @AttrRes public static final int ci_radius = 0x7f0401e6;
    @AttrRes public static final int ci_selected_background = 0x7f0401e7;
    @AttrRes public static final int circleColor = 0x7f0401e8;
    @AttrRes public static final int circleColorFalse = 0x7f0401e9;
    @AttrRes public static final int circleRadius = 0x7f0401ea;
    @AttrRes public static final int civ_border_color = 0x7f0401eb;
    @AttrRes public static final int civ_border_overlay = 0x7f0401ec;
    @AttrRes public static final int civ_border_width = 0x7f0401ed;
    @AttrRes public static final int civ_fill_color = 0x7f0401ee;
    @AttrRes public static final int clear_drawable = 0x7f0401ef;
    @AttrRes public static final int clickArrowColor = 0x7f0401f0;
    @AttrRes public static final int clickArrowColorEnd = 0x7f0401f1;
    @AttrRes public static final int closeIcon = 0x7f0401f2;
    @AttrRes public static final int closeIconEnabled = 0x7f0401f3;
    @AttrRes public static final int closeIconEndPadding = 0x7f0401f4;
    @AttrRes public static final int closeIconSize = 0x7f0401f5;
    @AttrRes public static final int closeIconStartPadding = 0x7f0401f6;
    @AttrRes public static final int closeIconTint = 0x7f0401f7;
    @AttrRes public static final int closeIconVisible = 0x7f0401f8;
    @AttrRes public static final int closeItemLayout = 0x7f0401f9;
    @AttrRes public static final int collapseContentDescription = 0x7f0401fa;
    @AttrRes public static final int collapseIcon = 0x7f0401fb;
    @AttrRes public static final int collapsedTitleGravity = 0x7f0401fc;
    @AttrRes public static final int collapsedTitleTextAppearance = 0x7f0401fd;
    @AttrRes public static final int color = 0x7f0401fe;
    @AttrRes public static final int colorAccent = 0x7f0401ff;
    /**
     * colorAccent at 0x7f0401ff followed by colorBackgroundFloating at 0x7f040200 is the same +1
     * step carried into the next hex digit. It is not a gap in the sequence.
     */
    @AttrRes public static final int colorBackgroundFloating = 0x7f040200;
    @AttrRes public static final int colorBarPosition = 0x7f040201;
    @AttrRes public static final int colorButtonNormal = 0x7f040202;
    @AttrRes public static final int colorControlActivated = 0x7f040203;
    @AttrRes public static final int colorControlHighlight = 0x7f040204;
    @AttrRes public static final int colorControlNormal = 0x7f040205;
    @AttrRes public static final int colorError = 0x7f040206;
    @AttrRes public static final int colorPrimary = 0x7f040207;
    @AttrRes public static final int colorPrimaryDark = 0x7f040208;
    @AttrRes public static final int colorSecondary = 0x7f040209;
    @AttrRes public static final int colorSeeds = 0x7f04020a;
    @AttrRes public static final int colorSwitchThumbNormal = 0x7f04020b;
    @AttrRes public static final int commitIcon = 0x7f04020c;
    @AttrRes public static final int constraintSet = 0x7f04020d;
    @AttrRes public static final int constraintSetEnd = 0x7f04020e;
    @AttrRes public static final int constraintSetStart = 0x7f04020f;
    /**
     * In character-code order, uppercase letters come before '_' and '_' comes before lowercase
     * letters. That is why constraintSetStart, constraint_referenced_ids and constraints appear in
     * that sequence.
     */
    @AttrRes public static final int constraint_referenced_ids = 0x7f040210;
    @AttrRes public static final int constraints = 0x7f040211;
    @AttrRes public static final int content = 0x7f040212;
    @AttrRes public static final int contentDescription = 0x7f040213;
    @AttrRes public static final int contentInsetEnd = 0x7f040214;
    @AttrRes public static final int contentInsetEndWithActions = 0x7f040215;
    @AttrRes public static final int contentInsetLeft = 0x7f040216;
    @AttrRes public static final int contentInsetRight = 0x7f040217;
    @AttrRes public static final int contentInsetStart = 0x7f040218;
    @AttrRes public static final int contentInsetStartWithNavigation = 0x7f040219;
    @AttrRes public static final int contentPadding = 0x7f04021a;
    @AttrRes public static final int contentPaddingBottom = 0x7f04021b;
    @AttrRes public static final int contentPaddingLeft = 0x7f04021c;
    @AttrRes public static final int contentPaddingRight = 0x7f04021d;
    @AttrRes public static final int contentPaddingTop = 0x7f04021e;
    @AttrRes public static final int contentScrim = 0x7f04021f;
    @AttrRes public static final int contrast = 0x7f040220;
    @AttrRes public static final int controlBackground = 0x7f040221;
    @AttrRes public static final int coordinatorLayoutStyle = 0x7f040222;
    @AttrRes public static final int cornerColor = 0x7f040223;
    @AttrRes public static final int cornerRadius = 0x7f040224;
    @AttrRes public static final int cornerRectHeight = 0x7f040225;
    @AttrRes public static final int cornerRectWidth = 0x7f040226;
    @AttrRes public static final int counterEnabled = 0x7f040227;
    @AttrRes public static final int counterMaxLength = 0x7f040228;
    @AttrRes public static final int counterOverflowTextAppearance = 0x7f040229;
    @AttrRes public static final int counterTextAppearance = 0x7f04022a;
    @AttrRes public static final int cpb_background_progressbar_color = 0x7f04022b;
    @AttrRes public static final int cpb_background_progressbar_width = 0x7f04022c;
    @AttrRes public static final int cpb_indeterminate_mode = 0x7f04022d;
    @AttrRes public static final int cpb_progress = 0x7f04022e;
    @AttrRes public static final int cpb_progress_max = 0x7f04022f;
    @AttrRes public static final int cpb_progressbar_color = 0x7f040230;
    @AttrRes public static final int cpb_progressbar_width = 0x7f040231;
    @AttrRes public static final int cpvBlockAngle = 0x7f040232;
    @AttrRes public static final int cpvCapRound = 0x7f040233;
    @AttrRes public static final int cpvCirclePadding = 0x7f040234;
    @AttrRes public static final int cpvClockwise = 0x7f040235;
    @AttrRes public static final int cpvDuration = 0x7f040236;
    @AttrRes public static final int cpvLabelPaddingBottom = 0x7f040237;
    @AttrRes public static final int cpvLabelPaddingLeft = 0x7f040238;
    @AttrRes public static final int cpvLabelPaddingRight = 0x7f040239;
    @AttrRes public static final int cpvLabelPaddingTop = 0x7f04023a;
    @AttrRes public static final int cpvLabelText = 0x7f04023b;
    @AttrRes public static final int cpvLabelTextColor = 0x7f04023c;
    @AttrRes public static final int cpvLabelTextSize = 0x7f04023d;
    @AttrRes public static final int cpvMax = 0x7f04023e;
    @AttrRes public static final int cpvNormalColor = 0x7f04023f;
    @AttrRes public static final int cpvProgress = 0x7f040240;
    @AttrRes public static final int cpvProgressColor = 0x7f040241;
    @AttrRes public static final int cpvShowLabel = 0x7f040242;
    @AttrRes public static final int cpvShowTick = 0x7f040243;
    @AttrRes public static final int cpvStartAngle = 0x7f040244;
    @AttrRes public static final int cpvStrokeWidth = 0x7f040245;
    @AttrRes public static final int cpvSweepAngle = 0x7f040246;
    @AttrRes public static final int cpvTickSplitAngle = 0x7f040247;
    @AttrRes public static final int cpvTurn = 0x7f040248;
    @AttrRes public static final int crossfade = 0x7f040249;
    @AttrRes public static final int currentState = 0x7f04024a;
    @AttrRes public static final int cursorColor = 0x7f04024b;
    @AttrRes public static final int cursorHeight = 0x7f04024c;
    @AttrRes public static final int curveFit = 0x7f04024d;
    @AttrRes public static final int customBoolean = 0x7f04024e;
    @AttrRes public static final int customColorValue = 0x7f04024f;
    @AttrRes public static final int customDimension = 0x7f040250;
    @AttrRes public static final int customFloatValue = 0x7f040251;
    @AttrRes public static final int customIntegerValue = 0x7f040252;
    @AttrRes public static final int customNavigationLayout = 0x7f040253;
    @AttrRes public static final int customStringValue = 0x7f040254;
    @AttrRes public static final int custom_layout = 0x7f040255;
    @AttrRes public static final int defaultArrowColor = 0x7f040256;
    @AttrRes public static final int defaultColor = 0x7f040257;
    @AttrRes public static final int defaultQueryHint = 0x7f040258;
    @AttrRes public static final int defaultState = 0x7f040259;
    /**
     * default_color (0x7f04025a) and defaultColor (0x7f040257) are separate attributes with
     * separate ids, as are divider_color (0x7f040268) and dividerColor (0x7f040264). Using one in
     * place of the other reads a different attribute with no compile error, since every field here
     * is a plain int.
     */
    @AttrRes public static final int default_color = 0x7f04025a;
    @AttrRes public static final int default_text_color = 0x7f04025b;
    @AttrRes public static final int default_text_size = 0x7f04025c;
    @AttrRes public static final int deltaPolarAngle = 0x7f04025d;
    @AttrRes public static final int deltaPolarRadius = 0x7f04025e;
    @AttrRes public static final int dialogCornerRadius = 0x7f04025f;
    @AttrRes public static final int dialogPreferredPadding = 0x7f040260;
    @AttrRes public static final int dialogTheme = 0x7f040261;
    @AttrRes public static final int displayOptions = 0x7f040262;
    @AttrRes public static final int divider = 0x7f040263;
    @AttrRes public static final int dividerColor = 0x7f040264;
    @AttrRes public static final int dividerHorizontal = 0x7f040265;
    @AttrRes public static final int dividerPadding = 0x7f040266;
    @AttrRes public static final int dividerVertical = 0x7f040267;
    @AttrRes public static final int divider_color = 0x7f040268;
    @AttrRes public static final int divider_width = 0x7f040269;
    @AttrRes public static final int dragDirection = 0x7f04026a;
    @AttrRes public static final int dragSize = 0x7f04026b;
    @AttrRes public static final int drawPath = 0x7f04026c;
    @AttrRes public static final int drawableBottomCompat = 0x7f04026d;
    @AttrRes public static final int drawableEndCompat = 0x7f04026e;
    @AttrRes public static final int drawableLeftCompat = 0x7f04026f;
    @AttrRes public static final int drawableRightCompat = 0x7f040270;
    @AttrRes public static final int drawableSize = 0x7f040271;
    @AttrRes public static final int drawableStartCompat = 0x7f040272;
    @AttrRes public static final int drawableTint = 0x7f040273;
    @AttrRes public static final int drawableTintMode = 0x7f040274;
    @AttrRes public static final int drawableTopCompat = 0x7f040275;
    @AttrRes public static final int drawerArrowStyle = 0x7f040276;
    @AttrRes public static final int dropDownListViewStyle = 0x7f040277;
    @AttrRes public static final int dropdownListPreferredItemHeight = 0x7f040278;
    @AttrRes public static final int duration = 0x7f040279;
    @AttrRes public static final int duration_max = 0x7f04027a;
    @AttrRes public static final int editTextBackground = 0x7f04027b;
    @AttrRes public static final int editTextColor = 0x7f04027c;
    @AttrRes public static final int editTextStyle = 0x7f04027d;
    @AttrRes public static final int edit_height = 0x7f04027e;
    @AttrRes public static final int edit_width = 0x7f04027f;
    @AttrRes public static final int elevation = 0x7f040280;
    @AttrRes public static final int emptyVisibility = 0x7f040281;
    @AttrRes public static final int enable = 0x7f040282;
    @AttrRes public static final int endColor = 0x7f040283;
    @AttrRes public static final int endColorRect = 0x7f040284;
    @AttrRes public static final int enforceMaterialTheme = 0x7f040285;
    @AttrRes public static final int enforceTextAppearance = 0x7f040286;
    @AttrRes public static final int errorEnabled = 0x7f040287;
    @AttrRes public static final int errorTextAppearance = 0x7f040288;
    @AttrRes public static final int exitOffset = 0x7f040289;
    @AttrRes public static final int expandActivityOverflowButtonDrawable = 0x7f04028a;
    @AttrRes public static final int expanded = 0x7f04028b;
    @AttrRes public static final int expandedTitleGravity = 0x7f04028c;
    @AttrRes public static final int expandedTitleMargin = 0x7f04028d;
    @AttrRes public static final int expandedTitleMarginBottom = 0x7f04028e;
    @AttrRes public static final int expandedTitleMarginEnd = 0x7f04028f;
    @AttrRes public static final int expandedTitleMarginStart = 0x7f040290;
    @AttrRes public static final int expandedTitleMarginTop = 0x7f040291;
    @AttrRes public static final int expandedTitleTextAppearance = 0x7f040292;
    @AttrRes public static final int fabAlignmentMode = 0x7f040293;
    @AttrRes public static final int fabCradleMargin = 0x7f040294;
    @AttrRes public static final int fabCradleRoundedCornerRadius = 0x7f040295;
    @AttrRes public static final int fabCradleVerticalOffset = 0x7f040296;
    @AttrRes public static final int fabCustomSize = 0x7f040297;
    @AttrRes public static final int fabSize = 0x7f040298;
    @AttrRes public static final int fastScrollEnabled = 0x7f040299;
    @AttrRes public static final int fastScrollHorizontalThumbDrawable = 0x7f04029a;
    @AttrRes public static final int fastScrollHorizontalTrackDrawable = 0x7f04029b;
    @AttrRes public static final int fastScrollVerticalThumbDrawable = 0x7f04029c;
    @AttrRes public static final int fastScrollVerticalTrackDrawable = 0x7f04029d;
    @AttrRes public static final int fg_color = 0x7f04029e;
    @AttrRes public static final int fillet = 0x7f04029f;
    @AttrRes public static final int firstBaselineToTopHeight = 0x7f0402a0;
    @AttrRes public static final int fixed_type = 0x7f0402a1;
    @AttrRes public static final int floatingActionButtonStyle = 0x7f0402a2;
    @AttrRes public static final int font = 0x7f0402a3;
    @AttrRes public static final int fontFamily = 0x7f0402a4;
    @AttrRes public static final int fontProviderAuthority = 0x7f0402a5;
    @AttrRes public static final int fontProviderCerts = 0x7f0402a6;
    @AttrRes public static final int fontProviderFetchStrategy = 0x7f0402a7;
    @AttrRes public static final int fontProviderFetchTimeout = 0x7f0402a8;
    @AttrRes public static final int fontProviderPackage = 0x7f0402a9;
    @AttrRes public static final int fontProviderQuery = 0x7f0402aa;
    @AttrRes public static final int fontStyle = 0x7f0402ab;
    @AttrRes public static final int fontVariationSettings = 0x7f0402ac;
    @AttrRes public static final int fontWeight = 0x7f0402ad;
    @AttrRes public static final int foregroundInsidePadding = 0x7f0402ae;
    @AttrRes public static final int frameColor = 0x7f0402af;
    @AttrRes public static final int frameHeight = 0x7f0402b0;
    @AttrRes public static final int frameLineWidth = 0x7f0402b1;
    @AttrRes public static final int framePosition = 0x7f0402b2;
    @AttrRes public static final int frameRatio = 0x7f0402b3;
    @AttrRes public static final int frameWidth = 0x7f0402b4;
    @AttrRes public static final int frontWaveColor = 0x7f0402b5;
    @AttrRes public static final int gapBetweenBars = 0x7f0402b6;
    @AttrRes public static final int goIcon = 0x7f0402b7;
    @AttrRes public static final int gradient = 0x7f0402b8;
    @AttrRes public static final int gradientend = 0x7f0402b9;
    @AttrRes public static final int gradientstart = 0x7f0402ba;
    @AttrRes public static final int gridColumn = 0x7f0402bb;
    @AttrRes public static final int gridHeight = 0x7f0402bc;
    @AttrRes public static final int handle = 0x7f0402bd;
    @AttrRes public static final int headerLayout = 0x7f0402be;
    @AttrRes public static final int height = 0x7f0402bf;
    @AttrRes public static final int height_according_to_width_ratio = 0x7f0402c0;
    @AttrRes public static final int height_scale_ratio = 0x7f0402c1;
    @AttrRes public static final int helperText = 0x7f0402c2;
    @AttrRes public static final int helperTextEnabled = 0x7f0402c3;
    @AttrRes public static final int helperTextTextAppearance = 0x7f0402c4;
    @AttrRes public static final int hideMotionSpec = 0x7f0402c5;
    @AttrRes public static final int hideOnContentScroll = 0x7f0402c6;
    @AttrRes public static final int hideOnScroll = 0x7f0402c7;
    @AttrRes public static final int hide_psd_drawable = 0x7f0402c8;
    @AttrRes public static final int hintAnimationEnabled = 0x7f0402c9;
    @AttrRes public static final int hintEnabled = 0x7f0402ca;
    @AttrRes public static final int hintTextAppearance = 0x7f0402cb;
    @AttrRes public static final int hint_text = 0x7f0402cc;
    @AttrRes public static final int hint_text_color = 0x7f0402cd;
    @AttrRes public static final int homeAsUpIndicator = 0x7f0402ce;
    @AttrRes public static final int homeLayout = 0x7f0402cf;
    @AttrRes public static final int horizontal = 0x7f0402d0;
    @AttrRes public static final int hoveredFocusedTranslationZ = 0x7f0402d1;
    @AttrRes public static final int icon = 0x7f0402d2;
    @AttrRes public static final int iconBg = 0x7f0402d3;
    @AttrRes public static final int iconEndPadding = 0x7f0402d4;
    @AttrRes public static final int iconGravity = 0x7f0402d5;
    @AttrRes public static final int iconLeft = 0x7f0402d6;
    @AttrRes public static final int iconMargin = 0x7f0402d7;
    @AttrRes public static final int iconMiddle = 0x7f0402d8;
    @AttrRes public static final int iconPadding = 0x7f0402d9;
    @AttrRes public static final int iconRight = 0x7f0402da;
    @AttrRes public static final int iconSize = 0x7f0402db;
    @AttrRes public static final int iconSrc = 0x7f0402dc;
    @AttrRes public static final int iconStartPadding = 0x7f0402dd;
    @AttrRes public static final int iconTint = 0x7f0402de;
    @AttrRes public static final int iconTintMode = 0x7f0402df;
    @AttrRes public static final int iconifiedByDefault = 0x7f0402e0;
    @AttrRes public static final int icvp_center_page_scale_offset = 0x7f0402e1;
    @AttrRes public static final int icvp_interpolator = 0x7f0402e2;
    @AttrRes public static final int icvp_max_page_scale = 0x7f0402e3;
    @AttrRes public static final int icvp_medium_scaled = 0x7f0402e4;
    @AttrRes public static final int icvp_min_page_scale = 0x7f0402e5;
    @AttrRes public static final int icvp_min_page_scale_offset = 0x7f0402e6;
    @AttrRes public static final int icvp_page_duration = 0x7f0402e7;
    @AttrRes public static final int icvp_scroll_duration = 0x7f0402e8;
    @AttrRes public static final int imageButtonStyle = 0x7f0402e9;
    @AttrRes public static final int indeterminateProgressStyle = 0x7f0402ea;
    @AttrRes public static final int indicator = 0x7f0402eb;
    @AttrRes public static final int indicator_color = 0x7f0402ec;
    @AttrRes public static final int initialActivityCount = 0x7f0402ed;
    @AttrRes public static final int innerColor = 0x7f0402ee;
    @AttrRes public static final int innerRadio = 0x7f0402ef;
    @AttrRes public static final int insetForeground = 0x7f0402f0;
    @AttrRes public static final int interceptDuration = 0x7f0402f1;
    @AttrRes public static final int interpolator = 0x7f0402f2;
    @AttrRes public static final int isCard = 0x7f0402f3;
    @AttrRes public static final int isChangePath = 0x7f0402f4;
    @AttrRes public static final int isChangeSize = 0x7f0402f5;
    @AttrRes public static final int isChangeSkin = 0x7f0402f6;
    @AttrRes public static final int isCheck = 0x7f0402f7;
    @AttrRes public static final int isClickable = 0x7f0402f8;
    @AttrRes public static final int isGradient = 0x7f0402f9;
    @AttrRes public static final int isLeftIconShow = 0x7f0402fa;
    @AttrRes public static final int isLeftShow = 0x7f0402fb;
    /**
     * From buttonCompat at 0x7f0401b1 to this entry at 0x7f0402fc is 0x14b, or 331 steps. This
     * table therefore holds 332 consecutive ids with none skipped or repeated.
     */
    @AttrRes public static final int isLightTheme = 0x7f0402fc;
    }
}
