package cn.alrebex.it.phone;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

/**
 * Resource-constant holder class. Its nested constant classes map resource names to integer ids.
 */
public final class R2 {
  /**
   * Each constant is a static final int set from a literal, so it is a compile-time constant.
   * javac copies the number into every class that reads it, and the constant can be used where
   * Java demands one, such as a case label or an annotation argument. Changing a value here does
   * not reach callers that are already compiled until they are rebuilt as well.
   */
  public static final class color {
    /**
     * The ids in this class are sorted by name in plain code-point order and rise by exactly one
     * per entry. They run from 2131099649 to 2131099790, which is 142 entries. In hex the first is
     * 0x7F060001. Under the usual Android id layout, that is package byte 0x7F, type byte 0x06 and
     * entry 0x0001, and every color id here shares the 0x7F06 prefix.
     */
    @ColorRes
    public static final int abc_background_cache_hint_selector_material_dark = 2131099649;

    @ColorRes
    public static final int abc_background_cache_hint_selector_material_light = 2131099650;

    @ColorRes
    public static final int abc_btn_colored_borderless_text_material = 2131099651;

    @ColorRes
    public static final int abc_btn_colored_text_material = 2131099652;

    @ColorRes
    public static final int abc_color_highlight_material = 2131099653;

    @ColorRes
    public static final int abc_hint_foreground_material_dark = 2131099654;

    @ColorRes
    public static final int abc_hint_foreground_material_light = 2131099655;

    @ColorRes
    public static final int abc_input_method_navigation_guard = 2131099656;

    @ColorRes
    public static final int abc_primary_text_disable_only_material_dark = 2131099657;

    @ColorRes
    public static final int abc_primary_text_disable_only_material_light = 2131099658;

    @ColorRes
    public static final int abc_primary_text_material_dark = 2131099659;

    @ColorRes
    public static final int abc_primary_text_material_light = 2131099660;

    @ColorRes
    public static final int abc_search_url_text = 2131099661;

    @ColorRes
    public static final int abc_search_url_text_normal = 2131099662;

    @ColorRes
    public static final int abc_search_url_text_pressed = 2131099663;

    @ColorRes
    public static final int abc_search_url_text_selected = 2131099664;

    @ColorRes
    public static final int abc_secondary_text_material_dark = 2131099665;

    @ColorRes
    public static final int abc_secondary_text_material_light = 2131099666;

    @ColorRes
    public static final int abc_tint_btn_checkable = 2131099667;

    @ColorRes
    public static final int abc_tint_default = 2131099668;

    @ColorRes
    public static final int abc_tint_edittext = 2131099669;

    @ColorRes
    public static final int abc_tint_seek_thumb = 2131099670;

    @ColorRes
    public static final int abc_tint_spinner = 2131099671;

    @ColorRes
    public static final int abc_tint_switch_thumb = 2131099672;

    @ColorRes
    public static final int abc_tint_switch_track = 2131099673;

    @ColorRes
    public static final int accent_material_dark = 2131099674;

    @ColorRes
    public static final int accent_material_light = 2131099675;

    @ColorRes
    public static final int action_button = 2131099676;

    @ColorRes
    public static final int add_device_header_text_color = 2131099677;

    @ColorRes
    public static final int add_device_new_loading = 2131099678;

    @ColorRes
    public static final int air_bar_bkColor = 2131099679;

    @ColorRes
    public static final int air_gradient_end = 2131099680;

    @ColorRes
    public static final int air_gradient_start = 2131099681;

    @ColorRes
    public static final int alarm_black = 2131099682;

    @ColorRes
    public static final int alarm_blue = 2131099683;

    @ColorRes
    public static final int alarm_divider = 2131099684;

    @ColorRes
    public static final int alarm_grey = 2131099685;

    @ColorRes
    public static final int alarm_hint_black = 2131099686;

    @ColorRes
    public static final int alarm_red = 2131099687;

    @ColorRes
    public static final int alarm_white = 2131099688;

    @ColorRes
    public static final int alert_color = 2131099689;

    @ColorRes
    public static final int alert_color_alpha = 2131099690;

    @ColorRes
    public static final int allin_background = 2131099691;

    @ColorRes
    public static final int allin_text_black = 2131099692;

    @ColorRes
    public static final int allin_text_red = 2131099693;

    @ColorRes
    public static final int alpha_border = 2131099694;

    @ColorRes
    public static final int alpha_white = 2131099695;

    @ColorRes
    public static final int arc_bg_color = 2131099696;

    @ColorRes
    public static final int arc_fg_color = 2131099697;

    @ColorRes
    public static final int arc_text_color = 2131099698;

    @ColorRes
    public static final int artist_name_color = 2131099699;

    @ColorRes
    public static final int audio_bg_color = 2131099700;

    @ColorRes
    public static final int audio_bg_transparent = 2131099701;

    @ColorRes
    public static final int audio_bg_transparent_33 = 2131099702;

    @ColorRes
    public static final int audio_color_end = 2131099703;

    @ColorRes
    public static final int audio_color_start = 2131099704;

    @ColorRes
    public static final int audio_drag_bg = 2131099705;

    @ColorRes
    public static final int audio_dragview_bg = 2131099706;

    @ColorRes
    public static final int audio_line_bg = 2131099707;

    @ColorRes
    public static final int audio_normal_black = 2131099708;

    @ColorRes
    public static final int audio_normal_gray = 2131099709;

    @ColorRes
    public static final int audio_normal_white = 2131099710;

    @ColorRes
    public static final int audio_normal_white_half = 2131099711;

    @ColorRes
    public static final int audio_playlist_bg = 2131099712;

    @ColorRes
    public static final int audio_text_color = 2131099713;

    @ColorRes
    public static final int audio_text_second_color = 2131099714;

    @ColorRes
    public static final int audiodevice_main_tonality = 2131099715;

    @ColorRes
    public static final int authorize_btn_text_color = 2131099716;

    @ColorRes
    public static final int authorize_btn_text_color_white = 2131099717;

    @ColorRes
    public static final int background_floating_material_dark = 2131099718;

    @ColorRes
    public static final int background_floating_material_light = 2131099719;

    @ColorRes
    public static final int background_material_dark = 2131099720;

    @ColorRes
    public static final int background_material_light = 2131099721;

    @ColorRes
    public static final int bg_floder_press = 2131099722;

    @ColorRes
    public static final int bind_router_black = 2131099723;

    @ColorRes
    public static final int black = 2131099724;

    /**
     * Code-point order puts black_12 and black_20 before black_3. The position of these entries
     * follows the text of the name, not the number in its suffix.
     */
    @ColorRes
    public static final int black_1 = 2131099725;

    @ColorRes
    public static final int black_12 = 2131099726;

    @ColorRes
    public static final int black_20 = 2131099727;

    @ColorRes
    public static final int black_3 = 2131099728;

    @ColorRes
    public static final int black_30 = 2131099729;

    @ColorRes
    public static final int black_4 = 2131099730;

    @ColorRes
    public static final int black_50 = 2131099731;

    @ColorRes
    public static final int black_6 = 2131099732;

    @ColorRes
    public static final int black_60 = 2131099733;

    @ColorRes
    public static final int black_7 = 2131099734;

    @ColorRes
    public static final int black_8 = 2131099735;

    @ColorRes
    public static final int black_80 = 2131099736;

    @ColorRes
    public static final int blood_status = 2131099737;

    @ColorRes
    public static final int blue = 2131099738;

    @ColorRes
    public static final int blue_04 = 2131099739;

    @ColorRes
    public static final int blue_33A1 = 2131099740;

    @ColorRes
    public static final int blue_main = 2131099741;

    @ColorRes
    public static final int blurViewColor = 2131099742;

    @ColorRes
    public static final int bottom_dialog_background = 2131099743;

    @ColorRes
    public static final int bottom_menu = 2131099744;

    @ColorRes
    public static final int bright_foreground_disabled_material_dark = 2131099745;

    @ColorRes
    public static final int bright_foreground_disabled_material_light = 2131099746;

    @ColorRes
    public static final int bright_foreground_inverse_material_dark = 2131099747;

    @ColorRes
    public static final int bright_foreground_inverse_material_light = 2131099748;

    @ColorRes
    public static final int bright_foreground_material_dark = 2131099749;

    @ColorRes
    public static final int bright_foreground_material_light = 2131099750;

    @ColorRes
    public static final int button_material_dark = 2131099751;

    @ColorRes
    public static final int button_material_light = 2131099752;

    @ColorRes
    public static final int camera_btn_press_yellow = 2131099753;

    @ColorRes
    public static final int camera_commit = 2131099754;

    @ColorRes
    public static final int camera_finish = 2131099755;

    @ColorRes
    public static final int camera_full_btn_bg = 2131099756;

    @ColorRes
    public static final int camera_image_bg = 2131099757;

    @ColorRes
    public static final int camera_listLine = 2131099758;

    @ColorRes
    public static final int camera_textColor = 2131099759;

    @ColorRes
    public static final int capture_hint_bg = 2131099760;

    @ColorRes
    public static final int capture_navigation_bar_color = 2131099761;

    @ColorRes
    public static final int capture_status_bar_color = 2131099762;

    @ColorRes
    public static final int carPlateNumDivider = 2131099763;

    @ColorRes
    public static final int cardview_dark_background = 2131099764;

    @ColorRes
    public static final int cardview_light_background = 2131099765;

    @ColorRes
    public static final int cardview_shadow_end_color = 2131099766;

    @ColorRes
    public static final int cardview_shadow_start_color = 2131099767;

    @ColorRes
    public static final int category_bg = 2131099768;

    @ColorRes
    public static final int circle_aperture_color = 2131099769;

    @ColorRes
    public static final int circle_gradient_color = 2131099770;

    @ColorRes
    public static final int collection_red = 2131099771;

    @ColorRes
    public static final int colorAccent = 2131099772;

    @ColorRes
    public static final int colorBlack = 2131099773;

    @ColorRes
    public static final int colorDivider = 2131099774;

    @ColorRes
    public static final int colorHint = 2131099775;

    @ColorRes
    public static final int colorPrimary = 2131099776;

    @ColorRes
    public static final int colorPrimaryDark = 2131099777;

    @ColorRes
    public static final int colorText = 2131099778;

    @ColorRes
    public static final int colorTheme = 2131099779;

    @ColorRes
    public static final int colorWhite = 2131099780;

    @ColorRes
    public static final int colorWindowBackground = 2131099781;

    /**
     * Uppercase letters sort before the underscore, which is why every colorXxx name comes before
     * color_00C3FB. Suffixes that look like hex are only part of the name. The color itself is set
     * by the resource the id points to, not by anything in this class.
     */
    @ColorRes
    public static final int color_00C3FB = 2131099782;

    @ColorRes
    public static final int color_00CAA381 = 2131099783;

    @ColorRes
    public static final int color_00FFEBD7 = 2131099784;

    @ColorRes
    public static final int color_02CE7D = 2131099785;

    @ColorRes
    public static final int color_0E0E0E = 2131099786;

    @ColorRes
    public static final int color_0FC1C1C0 = 2131099787;

    @ColorRes
    public static final int color_141414 = 2131099788;

    @ColorRes
    public static final int color_161617 = 2131099789;

    @ColorRes
    public static final int color_171717 = 2131099790;
  }

  /**
   * Dimen ids start at 2131231267, which is 0x7F080223, and run consecutively to 2131231435
   * (0x7F0802CB), which is 169 entries. Their type byte 0x08 differs from the colors' 0x06, so no
   * color id here equals a dimen id. A value copied between the two classes would point at a
   * resource of the wrong type.
   */
  public static final class dimen {
    @DimenRes
    public static final int mtrl_btn_icon_btn_padding_left = 2131231267;

    @DimenRes
    public static final int mtrl_btn_icon_padding = 2131231268;

    @DimenRes
    public static final int mtrl_btn_inset = 2131231269;

    @DimenRes
    public static final int mtrl_btn_letter_spacing = 2131231270;

    @DimenRes
    public static final int mtrl_btn_padding_bottom = 2131231271;

    @DimenRes
    public static final int mtrl_btn_padding_left = 2131231272;

    @DimenRes
    public static final int mtrl_btn_padding_right = 2131231273;

    @DimenRes
    public static final int mtrl_btn_padding_top = 2131231274;

    @DimenRes
    public static final int mtrl_btn_pressed_z = 2131231275;

    @DimenRes
    public static final int mtrl_btn_stroke_size = 2131231276;

    @DimenRes
    public static final int mtrl_btn_text_btn_icon_padding = 2131231277;

    @DimenRes
    public static final int mtrl_btn_text_btn_padding_left = 2131231278;

    @DimenRes
    public static final int mtrl_btn_text_btn_padding_right = 2131231279;

    @DimenRes
    public static final int mtrl_btn_text_size = 2131231280;

    @DimenRes
    public static final int mtrl_btn_z = 2131231281;

    @DimenRes
    public static final int mtrl_card_elevation = 2131231282;

    @DimenRes
    public static final int mtrl_card_spacing = 2131231283;

    @DimenRes
    public static final int mtrl_chip_pressed_translation_z = 2131231284;

    @DimenRes
    public static final int mtrl_chip_text_size = 2131231285;

    @DimenRes
    public static final int mtrl_fab_elevation = 2131231286;

    @DimenRes
    public static final int mtrl_fab_translation_z_hovered_focused = 2131231287;

    @DimenRes
    public static final int mtrl_fab_translation_z_pressed = 2131231288;

    @DimenRes
    public static final int mtrl_navigation_elevation = 2131231289;

    @DimenRes
    public static final int mtrl_navigation_item_horizontal_padding = 2131231290;

    @DimenRes
    public static final int mtrl_navigation_item_icon_padding = 2131231291;

    @DimenRes
    public static final int mtrl_snackbar_background_corner_radius = 2131231292;

    @DimenRes
    public static final int mtrl_snackbar_margin = 2131231293;

    @DimenRes
    public static final int mtrl_textinput_box_bottom_offset = 2131231294;

    @DimenRes
    public static final int mtrl_textinput_box_corner_radius_medium = 2131231295;

    @DimenRes
    public static final int mtrl_textinput_box_corner_radius_small = 2131231296;

    @DimenRes
    public static final int mtrl_textinput_box_label_cutout_padding = 2131231297;

    @DimenRes
    public static final int mtrl_textinput_box_padding_end = 2131231298;

    @DimenRes
    public static final int mtrl_textinput_box_stroke_width_default = 2131231299;

    @DimenRes
    public static final int mtrl_textinput_box_stroke_width_focused = 2131231300;

    @DimenRes
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131231301;

    @DimenRes
    public static final int mtrl_toolbar_default_height = 2131231302;

    @DimenRes
    public static final int notification_action_icon_size = 2131231303;

    @DimenRes
    public static final int notification_action_text_size = 2131231304;

    @DimenRes
    public static final int notification_big_circle_margin = 2131231305;

    @DimenRes
    public static final int notification_content_margin_start = 2131231306;

    @DimenRes
    public static final int notification_large_icon_height = 2131231307;

    @DimenRes
    public static final int notification_large_icon_width = 2131231308;

    @DimenRes
    public static final int notification_main_column_padding_top = 2131231309;

    @DimenRes
    public static final int notification_media_narrow_margin = 2131231310;

    @DimenRes
    public static final int notification_right_icon_size = 2131231311;

    @DimenRes
    public static final int notification_right_side_padding_top = 2131231312;

    @DimenRes
    public static final int notification_small_icon_background_padding = 2131231313;

    @DimenRes
    public static final int notification_small_icon_size_as_large = 2131231314;

    @DimenRes
    public static final int notification_subtext_size = 2131231315;

    @DimenRes
    public static final int notification_top_pad = 2131231316;

    @DimenRes
    public static final int notification_top_pad_large_text = 2131231317;

    @DimenRes
    public static final int password_tips_margin_top = 2131231318;

    @DimenRes
    public static final int pickerview_content_height = 2131231319;

    @DimenRes
    public static final int pickerview_textsize = 2131231320;

    @DimenRes
    public static final int pickerview_topbar_btn_textsize = 2131231321;

    @DimenRes
    public static final int pickerview_topbar_height = 2131231322;

    @DimenRes
    public static final int pickerview_topbar_padding = 2131231323;

    @DimenRes
    public static final int pickerview_topbar_title_textsize = 2131231324;

    @DimenRes
    public static final int play_control_circle_btn_dimen = 2131231325;

    @DimenRes
    public static final int pop_Padding = 2131231326;

    @DimenRes
    public static final int pop_height = 2131231327;

    @DimenRes
    public static final int relay_setting_margin = 2131231328;

    @DimenRes
    public static final int s_text_size_large = 2131231329;

    @DimenRes
    public static final int s_text_size_medium = 2131231330;

    @DimenRes
    public static final int s_text_size_small = 2131231331;

    @DimenRes
    public static final int s_text_size_super_large = 2131231332;

    @DimenRes
    public static final int scene_auto_height = 2131231333;

    @DimenRes
    public static final int scene_manual_height = 2131231334;

    @DimenRes
    public static final int scene_recommend_height = 2131231335;

    @DimenRes
    public static final int scenen_hint_pading = 2131231336;

    @DimenRes
    public static final int seekbar_gap_left = 2131231337;

    @DimenRes
    public static final int seekbar_gap_right = 2131231338;

    @DimenRes
    public static final int seekbar_height = 2131231339;

    @DimenRes
    public static final int sensor_circle_alarm_num = 2131231340;

    @DimenRes
    public static final int sensor_circle_height = 2131231341;

    @DimenRes
    public static final int sensor_circle_margin_top = 2131231342;

    @DimenRes
    public static final int sensor_circle_width = 2131231343;

    @DimenRes
    public static final int sensor_margin_more_data_top = 2131231344;

    @DimenRes
    public static final int sensor_margin_no_data_bottom = 2131231345;

    @DimenRes
    public static final int sensor_margin_no_data_top = 2131231346;

    @DimenRes
    public static final int sensor_margin_one_data_top = 2131231347;

    @DimenRes
    public static final int sensor_margin_three_data_top = 2131231348;

    @DimenRes
    public static final int sensor_margin_two_data_top = 2131231349;

    @DimenRes
    public static final int sensor_other_margin_more_data_top = 2131231350;

    @DimenRes
    public static final int sensor_other_margin_one_data_top = 2131231351;

    @DimenRes
    public static final int sensor_other_margin_three_data_top = 2131231352;

    @DimenRes
    public static final int sensor_other_margin_two_data_top = 2131231353;

    @DimenRes
    public static final int sensor_txt_status_margin_top = 2131231354;

    @DimenRes
    public static final int shell_tab_icon_size = 2131231355;

    @DimenRes
    public static final int shell_tab_text_icon_gap = 2131231356;

    @DimenRes
    public static final int shell_tab_text_size = 2131231357;

    @DimenRes
    public static final int shortcut_offline_margin_right = 2131231358;

    @DimenRes
    public static final int shortcut_offline_margin_top = 2131231359;

    @DimenRes
    public static final int shortcut_offline_text_size = 2131231360;

    @DimenRes
    public static final int shortcut_view_height = 2131231361;

    @DimenRes
    public static final int shortcut_view_width = 2131231362;

    @DimenRes
    public static final int skin_dialog_list_padding_bottom_no_buttons = 2131231363;

    @DimenRes
    public static final int skin_dialog_list_padding_top_no_title = 2131231364;

    @DimenRes
    public static final int skin_dialog_padding_top = 2131231365;

    @DimenRes
    public static final int skin_dialog_title_divider = 2131231366;

    @DimenRes
    public static final int skin_select_dialog_padding_start = 2131231367;

    @DimenRes
    public static final int space_first_page_left_right = 2131231368;

    @DimenRes
    public static final int space_left_right = 2131231369;

    @DimenRes
    public static final int space_page_top = 2131231370;

    @DimenRes
    public static final int status_bar_top = 2131231371;

    @DimenRes
    public static final int subtitle_corner_radius = 2131231372;

    @DimenRes
    public static final int subtitle_outline_width = 2131231373;

    @DimenRes
    public static final int subtitle_shadow_offset = 2131231374;

    @DimenRes
    public static final int subtitle_shadow_radius = 2131231375;

    @DimenRes
    public static final int switch_height = 2131231376;

    @DimenRes
    public static final int switch_width = 2131231377;

    @DimenRes
    public static final int tab_menu_height = 2131231378;

    @DimenRes
    public static final int tab_text_size = 2131231379;

    @DimenRes
    public static final int text_content_large = 2131231380;

    @DimenRes
    public static final int text_content_middle = 2131231381;

    @DimenRes
    public static final int text_sight_large = 2131231382;

    @DimenRes
    public static final int text_sight_small = 2131231383;

    @DimenRes
    public static final int text_size_10sp = 2131231384;

    @DimenRes
    public static final int text_size_12sp = 2131231385;

    @DimenRes
    public static final int text_size_13sp = 2131231386;

    @DimenRes
    public static final int text_size_14sp = 2131231387;

    /**
     * The unit of a dimension is not recorded in this class. Whether text_size_18 is in sp, dp or
     * px is decided by the resource definition alone, and the same holds for names that end in sp.
     */
    @DimenRes
    public static final int text_size_18 = 2131231388;

    @DimenRes
    public static final int text_size_20 = 2131231389;

    @DimenRes
    public static final int text_size_28 = 2131231390;

    @DimenRes
    public static final int text_size_32 = 2131231391;

    @DimenRes
    public static final int text_size_40 = 2131231392;

    @DimenRes
    public static final int text_size_56 = 2131231393;

    @DimenRes
    public static final int text_size_large = 2131231394;

    @DimenRes
    public static final int text_size_medium = 2131231395;

    @DimenRes
    public static final int text_size_normal = 2131231396;

    @DimenRes
    public static final int text_size_small = 2131231397;

    @DimenRes
    public static final int text_title_size = 2131231398;

    @DimenRes
    public static final int textandiconmargin = 2131231399;

    @DimenRes
    public static final int title_margin_top_bottom = 2131231400;

    @DimenRes
    public static final int title_text_size = 2131231401;

    @DimenRes
    public static final int toolbar_back_title_dis = 2131231402;

    @DimenRes
    public static final int toolbar_margin_top = 2131231403;

    @DimenRes
    public static final int toolbar_normal_height = 2131231404;

    @DimenRes
    public static final int tooltip_corner_radius = 2131231405;

    @DimenRes
    public static final int tooltip_horizontal_padding = 2131231406;

    @DimenRes
    public static final int tooltip_margin = 2131231407;

    @DimenRes
    public static final int tooltip_precise_anchor_extra_offset = 2131231408;

    @DimenRes
    public static final int tooltip_precise_anchor_threshold = 2131231409;

    @DimenRes
    public static final int tooltip_vertical_padding = 2131231410;

    @DimenRes
    public static final int tooltip_y_offset_non_touch = 2131231411;

    @DimenRes
    public static final int tooltip_y_offset_touch = 2131231412;

    @DimenRes
    public static final int top_bottom_space1 = 2131231413;

    @DimenRes
    public static final int top_bottom_space2 = 2131231414;

    @DimenRes
    public static final int top_layout_back_height = 2131231415;

    @DimenRes
    public static final int top_layout_back_padding = 2131231416;

    @DimenRes
    public static final int top_layout_back_width = 2131231417;

    @DimenRes
    public static final int top_layout_title_size = 2131231418;

    @DimenRes
    public static final int top_margin = 2131231419;

    @DimenRes
    public static final int ts_header_center = 2131231420;

    @DimenRes
    public static final int tvRemoteControl_width = 2131231421;

    @DimenRes
    public static final int tv_text_size_medium = 2131231422;

    @DimenRes
    public static final int tv_top_bottom_space2 = 2131231423;

    @DimenRes
    public static final int txt_size_10sp = 2131231424;

    @DimenRes
    public static final int txt_size_11sp = 2131231425;

    @DimenRes
    public static final int txt_size_12sp = 2131231426;

    @DimenRes
    public static final int txt_size_14sp = 2131231427;

    @DimenRes
    public static final int txt_size_15sp = 2131231428;

    @DimenRes
    public static final int txt_size_16sp = 2131231429;

    @DimenRes
    public static final int txt_size_17sp = 2131231430;

    @DimenRes
    public static final int txt_size_18sp = 2131231431;

    @DimenRes
    public static final int txt_size_20sp = 2131231432;

    @DimenRes
    public static final int txt_size_23sp = 2131231433;

    @DimenRes
    public static final int txt_size_32sp = 2131231434;

    @DimenRes
    public static final int view_offline_empty_height = 2131231435;
  }
}
