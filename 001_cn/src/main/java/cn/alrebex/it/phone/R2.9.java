package cn.alrebex.it.phone;

import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

/**
 * Holds resource ids as static final int constants with constant initializers, so each one is a
 * compile-time constant. That lets them appear in annotation arguments and in switch case labels,
 * where a non-final field is rejected. Because javac inlines such constants into every class that
 * reads them, changing a value here does not reach classes compiled against the old value until
 * those are recompiled.
 */
public final class R2 {
      /**
       * Ids of dimension resources, kept in ascending name order with each id one greater than the
       * one before. Each id must be unique within this class and must equal the id the packaged
       * resource table gives the same name. A mismatch makes lookups such as
       * Resources.getDimensionPixelSize return another resource's value or throw
       * Resources.NotFoundException.
       */
      public static final class dimen {
    @DimenRes
    public static final int abc_action_bar_content_inset_material = 0x7f080001;

    @DimenRes
    public static final int abc_action_bar_content_inset_with_nav = 0x7f080002;

    @DimenRes
    public static final int abc_action_bar_default_height_material = 0x7f080003;

    @DimenRes
    public static final int abc_action_bar_default_padding_end_material = 0x7f080004;

    @DimenRes
    public static final int abc_action_bar_default_padding_start_material = 0x7f080005;

    @DimenRes
    public static final int abc_action_bar_elevation_material = 0x7f080006;

    @DimenRes
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080007;

    @DimenRes
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f080008;

    @DimenRes
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f080009;

    @DimenRes
    public static final int abc_action_bar_progress_bar_size = 0x7f08000a;

    @DimenRes
    public static final int abc_action_bar_stacked_max_height = 0x7f08000b;

    @DimenRes
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f08000c;

    @DimenRes
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f08000d;

    @DimenRes
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f08000e;

    @DimenRes
    public static final int abc_action_button_min_height_material = 0x7f08000f;

    @DimenRes
    public static final int abc_action_button_min_width_material = 0x7f080010;

    @DimenRes
    public static final int abc_action_button_min_width_overflow_material = 0x7f080011;

    @DimenRes
    public static final int abc_alert_dialog_button_bar_height = 0x7f080012;

    @DimenRes
    public static final int abc_alert_dialog_button_dimen = 0x7f080013;

    @DimenRes
    public static final int abc_button_inset_horizontal_material = 0x7f080014;

    @DimenRes
    public static final int abc_button_inset_vertical_material = 0x7f080015;

    @DimenRes
    public static final int abc_button_padding_horizontal_material = 0x7f080016;

    @DimenRes
    public static final int abc_button_padding_vertical_material = 0x7f080017;

    @DimenRes
    public static final int abc_cascading_menus_min_smallest_width = 0x7f080018;

    @DimenRes
    public static final int abc_config_prefDialogWidth = 0x7f080019;

    @DimenRes
    public static final int abc_control_corner_material = 0x7f08001a;

    @DimenRes
    public static final int abc_control_inset_material = 0x7f08001b;

    @DimenRes
    public static final int abc_control_padding_material = 0x7f08001c;

    @DimenRes
    public static final int abc_dialog_corner_radius_material = 0x7f08001d;

    @DimenRes
    public static final int abc_dialog_fixed_height_major = 0x7f08001e;

    @DimenRes
    public static final int abc_dialog_fixed_height_minor = 0x7f08001f;

    @DimenRes
    public static final int abc_dialog_fixed_width_major = 0x7f080020;

    @DimenRes
    public static final int abc_dialog_fixed_width_minor = 0x7f080021;

    @DimenRes
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f080022;

    @DimenRes
    public static final int abc_dialog_list_padding_top_no_title = 0x7f080023;

    @DimenRes
    public static final int abc_dialog_list_padding_vertical_material = 0x7f080024;

    @DimenRes
    public static final int abc_dialog_min_width_major = 0x7f080025;

    @DimenRes
    public static final int abc_dialog_min_width_minor = 0x7f080026;

    @DimenRes
    public static final int abc_dialog_padding_material = 0x7f080027;

    @DimenRes
    public static final int abc_dialog_padding_top_material = 0x7f080028;

    @DimenRes
    public static final int abc_dialog_title_divider_material = 0x7f080029;

    /**
     * A name in this block does not fix what the resource holds. Only the reading call decides how
     * its value is interpreted, so a rename here changes no behaviour and a retype in the resource
     * file is not caught here.
     */
    @DimenRes
    public static final int abc_disabled_alpha_material_dark = 0x7f08002a;

    @DimenRes
    public static final int abc_disabled_alpha_material_light = 0x7f08002b;

    @DimenRes
    public static final int abc_dropdownitem_icon_width = 0x7f08002c;

    @DimenRes
    public static final int abc_dropdownitem_text_padding_left = 0x7f08002d;

    @DimenRes
    public static final int abc_dropdownitem_text_padding_right = 0x7f08002e;

    @DimenRes
    public static final int abc_edit_text_inset_bottom_material = 0x7f08002f;

    @DimenRes
    public static final int abc_edit_text_inset_horizontal_material = 0x7f080030;

    @DimenRes
    public static final int abc_edit_text_inset_top_material = 0x7f080031;

    @DimenRes
    public static final int abc_floating_window_z = 0x7f080032;

    @DimenRes
    public static final int abc_list_item_height_large_material = 0x7f080033;

    @DimenRes
    public static final int abc_list_item_height_material = 0x7f080034;

    @DimenRes
    public static final int abc_list_item_height_small_material = 0x7f080035;

    @DimenRes
    public static final int abc_list_item_padding_horizontal_material = 0x7f080036;

    @DimenRes
    public static final int abc_panel_menu_list_width = 0x7f080037;

    @DimenRes
    public static final int abc_progress_bar_height_material = 0x7f080038;

    @DimenRes
    public static final int abc_search_view_preferred_height = 0x7f080039;

    @DimenRes
    public static final int abc_search_view_preferred_width = 0x7f08003a;

    @DimenRes
    public static final int abc_search_view_text_min_width = 0x7f08003b;

    @DimenRes
    public static final int abc_seekbar_track_background_height_material = 0x7f08003c;

    @DimenRes
    public static final int abc_seekbar_track_progress_height_material = 0x7f08003d;

    @DimenRes
    public static final int abc_select_dialog_padding_start_material = 0x7f08003e;

    @DimenRes
    public static final int abc_switch_padding = 0x7f08003f;

    @DimenRes
    public static final int abc_text_size_body_1_material = 0x7f080040;

    @DimenRes
    public static final int abc_text_size_body_2_material = 0x7f080041;

    @DimenRes
    public static final int abc_text_size_button_material = 0x7f080042;

    @DimenRes
    public static final int abc_text_size_caption_material = 0x7f080043;

    @DimenRes
    public static final int abc_text_size_display_1_material = 0x7f080044;

    @DimenRes
    public static final int abc_text_size_display_2_material = 0x7f080045;

    @DimenRes
    public static final int abc_text_size_display_3_material = 0x7f080046;

    @DimenRes
    public static final int abc_text_size_display_4_material = 0x7f080047;

    @DimenRes
    public static final int abc_text_size_headline_material = 0x7f080048;

    @DimenRes
    public static final int abc_text_size_large_material = 0x7f080049;

    @DimenRes
    public static final int abc_text_size_medium_material = 0x7f08004a;

    @DimenRes
    public static final int abc_text_size_menu_header_material = 0x7f08004b;

    @DimenRes
    public static final int abc_text_size_menu_material = 0x7f08004c;

    @DimenRes
    public static final int abc_text_size_small_material = 0x7f08004d;

    @DimenRes
    public static final int abc_text_size_subhead_material = 0x7f08004e;

    @DimenRes
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f08004f;

    @DimenRes
    public static final int abc_text_size_title_material = 0x7f080050;

    @DimenRes
    public static final int abc_text_size_title_material_toolbar = 0x7f080051;

    @DimenRes
    public static final int account_item_icon_margin_left = 0x7f080052;

    @DimenRes
    public static final int app_dialog_size = 0x7f080053;

    @DimenRes
    public static final int app_text_size_large = 0x7f080054;

    @DimenRes
    public static final int app_text_size_medium = 0x7f080055;

    @DimenRes
    public static final int audio_btn_bg_size = 0x7f080056;

    @DimenRes
    public static final int audio_btn_bg_size_large = 0x7f080057;

    @DimenRes
    public static final int audio_category_tag_text_size = 0x7f080058;

    @DimenRes
    public static final int audio_detail_head_height = 0x7f080059;

    @DimenRes
    public static final int audio_left_margin = 0x7f08005a;

    @DimenRes
    public static final int audio_left_margin_small = 0x7f08005b;

    @DimenRes
    public static final int audio_left_right_space1 = 0x7f08005c;

    @DimenRes
    public static final int audio_lineview_height = 0x7f08005d;

    @DimenRes
    public static final int audio_list_item_has_headpic_height = 0x7f08005e;

    @DimenRes
    public static final int audio_list_item_has_headpic_height_67 = 0x7f08005f;

    @DimenRes
    public static final int audio_list_item_header_pic_width = 0x7f080060;

    @DimenRes
    public static final int audio_list_item_no_headpic_height = 0x7f080061;

    @DimenRes
    public static final int audio_right_margin = 0x7f080062;

    @DimenRes
    public static final int audio_right_margin_has_more_btn = 0x7f080063;

    @DimenRes
    public static final int audio_right_margin_small = 0x7f080064;

    @DimenRes
    public static final int audio_status_bar_height = 0x7f080065;

    @DimenRes
    public static final int audio_text_sight_small = 0x7f080066;

    @DimenRes
    public static final int audio_text_size = 0x7f080067;

    @DimenRes
    public static final int audio_text_size_large = 0x7f080068;

    @DimenRes
    public static final int audio_text_size_medium = 0x7f080069;

    @DimenRes
    public static final int audio_text_size_normal = 0x7f08006a;

    @DimenRes
    public static final int audio_text_size_normal_14 = 0x7f08006b;

    @DimenRes
    public static final int audio_text_size_small = 0x7f08006c;

    @DimenRes
    public static final int audio_top_bottom_space1 = 0x7f08006d;

    @DimenRes
    public static final int audio_top_bottom_space2 = 0x7f08006e;

    @DimenRes
    public static final int bind_device_icon_iv_size = 0x7f08006f;

    @DimenRes
    public static final int bottom_button_space = 0x7f080070;

    @DimenRes
    public static final int bottom_margin = 0x7f080071;

    @DimenRes
    public static final int btn_margin_bottom = 0x7f080072;

    @DimenRes
    public static final int button_text_size = 0x7f080073;

    @DimenRes
    public static final int capture_height = 0x7f080074;

    @DimenRes
    public static final int capture_margin = 0x7f080075;

    @DimenRes
    public static final int capture_width = 0x7f080076;

    @DimenRes
    public static final int cardview_compat_inset_shadow = 0x7f080077;

    @DimenRes
    public static final int cardview_default_elevation = 0x7f080078;

    @DimenRes
    public static final int cardview_default_radius = 0x7f080079;

    @DimenRes
    public static final int cell_normal_height = 0x7f08007a;

    @DimenRes
    public static final int cell_text_size = 0x7f08007b;

    @DimenRes
    public static final int clip_image_btn_cancel_paddingend = 0x7f08007c;

    @DimenRes
    public static final int clip_image_btn_cancel_paddingleft = 0x7f08007d;

    @DimenRes
    public static final int clip_image_btn_cancel_paddingright = 0x7f08007e;

    @DimenRes
    public static final int clip_image_btn_cancel_paddingstart = 0x7f08007f;

    @DimenRes
    public static final int clip_image_btn_cancel_textsize = 0x7f080080;

    @DimenRes
    public static final int clip_image_btn_cancel_width = 0x7f080081;

    @DimenRes
    public static final int clip_image_btn_ok_paddingend = 0x7f080082;

    @DimenRes
    public static final int clip_image_btn_ok_paddingleft = 0x7f080083;

    @DimenRes
    public static final int clip_image_btn_ok_paddingright = 0x7f080084;

    @DimenRes
    public static final int clip_image_btn_ok_paddingstart = 0x7f080085;

    @DimenRes
    public static final int clip_image_btn_ok_textsize = 0x7f080086;

    @DimenRes
    public static final int clip_image_btn_ok_width = 0x7f080087;

    @DimenRes
    public static final int clip_image_cicle_clipborderwidth = 0x7f080088;

    @DimenRes
    public static final int clip_image_cicle_h_padding = 0x7f080089;

    @DimenRes
    public static final int clip_image_cicle_height = 0x7f08008a;

    @DimenRes
    public static final int clip_image_ralativelayout_height = 0x7f08008b;

    @DimenRes
    public static final int clip_image_rect_clipborderwidth = 0x7f08008c;

    @DimenRes
    public static final int clip_image_rect_h_padding = 0x7f08008d;

    @DimenRes
    public static final int clip_image_rect_height = 0x7f08008e;

    @DimenRes
    public static final int collapsingtoolbar_normal_height = 0x7f08008f;

    @DimenRes
    public static final int common_corners = 0x7f080090;

    @DimenRes
    public static final int common_des_margin_left = 0x7f080091;

    @DimenRes
    public static final int common_icon_size = 0x7f080092;

    @DimenRes
    public static final int common_item_icon_margin_left = 0x7f080093;

    @DimenRes
    public static final int common_item_margin_left = 0x7f080094;

    @DimenRes
    public static final int common_item_margin_right = 0x7f080095;

    @DimenRes
    public static final int common_item_margin_top = 0x7f080096;

    @DimenRes
    public static final int common_item_text_size = 0x7f080097;

    @DimenRes
    public static final int common_item_val_text_size = 0x7f080098;

    @DimenRes
    public static final int common_red_point_size = 0x7f080099;

    @DimenRes
    public static final int common_tool_bar_height = 0x7f08009a;

    @DimenRes
    public static final int compat_button_inset_horizontal_material = 0x7f08009b;

    @DimenRes
    public static final int compat_button_inset_vertical_material = 0x7f08009c;

    @DimenRes
    public static final int compat_button_padding_horizontal_material = 0x7f08009d;

    @DimenRes
    public static final int compat_button_padding_vertical_material = 0x7f08009e;

    @DimenRes
    public static final int compat_control_corner_material = 0x7f08009f;

    @DimenRes
    public static final int compat_notification_large_icon_max_height = 0x7f0800a0;

    @DimenRes
    public static final int compat_notification_large_icon_max_width = 0x7f0800a1;

    @DimenRes
    public static final int content_gap_left = 0x7f0800a2;

    @DimenRes
    public static final int content_gap_right = 0x7f0800a3;

    @DimenRes
    public static final int content_text_size = 0x7f0800a4;

    @DimenRes
    public static final int control_page_content_size = 0x7f0800a5;

    @DimenRes
    public static final int control_page_icon_bottom_margin = 0x7f0800a6;

    @DimenRes
    public static final int control_page_icon_size = 0x7f0800a7;

    @DimenRes
    public static final int control_page_icon_top_margin = 0x7f0800a8;

    @DimenRes
    public static final int control_page_item_height = 0x7f0800a9;

    @DimenRes
    public static final int control_page_pading_left_right = 0x7f0800aa;

    @DimenRes
    public static final int control_page_status_bottom_margin = 0x7f0800ab;

    @DimenRes
    public static final int control_page_title_size = 0x7f0800ac;

    @DimenRes
    public static final int convenientbanner_margin = 0x7f0800ad;

    @DimenRes
    public static final int corner_large = 0x7f0800ae;

    @DimenRes
    public static final int corner_medium = 0x7f0800af;

    @DimenRes
    public static final int corner_normal = 0x7f0800b0;

    @DimenRes
    public static final int custom_switch_bind_device_item_height = 0x7f0800b1;

    @DimenRes
    public static final int custom_switch_bind_device_item_margin = 0x7f0800b2;

    @DimenRes
    public static final int default_background_stroke_width = 0x7f0800b3;

    @DimenRes
    public static final int default_stroke_width = 0x7f0800b4;

    @DimenRes
    public static final int design_appbar_elevation = 0x7f0800b5;

    @DimenRes
    public static final int design_bottom_navigation_active_item_max_width = 0x7f0800b6;

    @DimenRes
    public static final int design_bottom_navigation_active_item_min_width = 0x7f0800b7;

    @DimenRes
    public static final int design_bottom_navigation_active_text_size = 0x7f0800b8;

    @DimenRes
    public static final int design_bottom_navigation_elevation = 0x7f0800b9;

    @DimenRes
    public static final int design_bottom_navigation_height = 0x7f0800ba;

    @DimenRes
    public static final int design_bottom_navigation_icon_size = 0x7f0800bb;

    @DimenRes
    public static final int design_bottom_navigation_item_max_width = 0x7f0800bc;

    @DimenRes
    public static final int design_bottom_navigation_item_min_width = 0x7f0800bd;

    @DimenRes
    public static final int design_bottom_navigation_margin = 0x7f0800be;

    @DimenRes
    public static final int design_bottom_navigation_shadow_height = 0x7f0800bf;

    @DimenRes
    public static final int design_bottom_navigation_text_size = 0x7f0800c0;

    @DimenRes
    public static final int design_bottom_sheet_modal_elevation = 0x7f0800c1;

    @DimenRes
    public static final int design_bottom_sheet_modal_peek_height = 0x7f0800c2;

    @DimenRes
    public static final int design_bottom_sheet_peek_height_min = 0x7f0800c3;

    @DimenRes
    public static final int design_fab_border_width = 0x7f0800c4;

    @DimenRes
    public static final int design_fab_elevation = 0x7f0800c5;

    @DimenRes
    public static final int design_fab_image_size = 0x7f0800c6;

    @DimenRes
    public static final int design_fab_size_mini = 0x7f0800c7;

    @DimenRes
    public static final int design_fab_size_normal = 0x7f0800c8;

    @DimenRes
    public static final int design_fab_translation_z_hovered_focused = 0x7f0800c9;

    @DimenRes
    public static final int design_fab_translation_z_pressed = 0x7f0800ca;

    @DimenRes
    public static final int design_navigation_elevation = 0x7f0800cb;

    @DimenRes
    public static final int design_navigation_icon_padding = 0x7f0800cc;

    @DimenRes
    public static final int design_navigation_icon_size = 0x7f0800cd;

    @DimenRes
    public static final int design_navigation_item_horizontal_padding = 0x7f0800ce;

    @DimenRes
    public static final int design_navigation_item_icon_padding = 0x7f0800cf;

    @DimenRes
    public static final int design_navigation_max_width = 0x7f0800d0;

    @DimenRes
    public static final int design_navigation_padding_bottom = 0x7f0800d1;

    @DimenRes
    public static final int design_navigation_separator_vertical_padding = 0x7f0800d2;

    @DimenRes
    public static final int design_snackbar_action_inline_max_width = 0x7f0800d3;

    @DimenRes
    public static final int design_snackbar_background_corner_radius = 0x7f0800d4;

    @DimenRes
    public static final int design_snackbar_elevation = 0x7f0800d5;

    @DimenRes
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f0800d6;

    @DimenRes
    public static final int design_snackbar_max_width = 0x7f0800d7;

    @DimenRes
    public static final int design_snackbar_min_width = 0x7f0800d8;

    @DimenRes
    public static final int design_snackbar_padding_horizontal = 0x7f0800d9;

    @DimenRes
    public static final int design_snackbar_padding_vertical = 0x7f0800da;

    @DimenRes
    public static final int design_snackbar_padding_vertical_2lines = 0x7f0800db;

    @DimenRes
    public static final int design_snackbar_text_size = 0x7f0800dc;

    @DimenRes
    public static final int design_tab_max_width = 0x7f0800dd;

    @DimenRes
    public static final int design_tab_scrollable_min_width = 0x7f0800de;

    @DimenRes
    public static final int design_tab_text_size = 0x7f0800df;

    /**
     * This is the last dimension entry, at index 0x00e0 = 224. Because the entries run from 0x0001
     * without gaps, the class holds 224 ids. Adding one in name order shifts the id of every name
     * sorted after it.
     */
    @DimenRes
    public static final int design_tab_text_size_2line = 0x7f0800e0;
  }

  /**
   * Ids of drawable resources, with type byte 0x09, kept in ascending name order with consecutive
   * entry indices. The same rules apply as for dimen: ids are unique here and each must match the
   * packaged resource table for its name. Names are spelled exactly as the resources are named, so
   * a spelling change here must be made in the resource name too.
   */
  public static final class drawable {
    @DrawableRes
    public static final int template_5_5191_2x2 = 0x7f0909c5;

    @DrawableRes
    public static final int template_5_5192_1x1 = 0x7f0909c6;

    @DrawableRes
    public static final int template_5_5192_2x1 = 0x7f0909c7;

    @DrawableRes
    public static final int template_5_5192_2x2 = 0x7f0909c8;

    @DrawableRes
    public static final int template_5_5193_1x1 = 0x7f0909c9;

    @DrawableRes
    public static final int template_5_5193_2x1 = 0x7f0909ca;

    @DrawableRes
    public static final int template_5_5193_2x2 = 0x7f0909cb;

    @DrawableRes
    public static final int template_5_s2_1x1 = 0x7f0909cc;

    @DrawableRes
    public static final int template_5_s2_2x1 = 0x7f0909cd;

    @DrawableRes
    public static final int template_5_s2_2x2 = 0x7f0909ce;

    @DrawableRes
    public static final int template_5_s3_1x1 = 0x7f0909cf;

    @DrawableRes
    public static final int template_5_s3_2x1 = 0x7f0909d0;

    @DrawableRes
    public static final int template_5_s3_2x2 = 0x7f0909d1;

    @DrawableRes
    public static final int template_scene_ic_scene_gohome = 0x7f0909d2;

    @DrawableRes
    public static final int template_scene_ic_scene_gohome_2 = 0x7f0909d3;

    @DrawableRes
    public static final int template_scene_ic_scene_leavehome = 0x7f0909d4;

    @DrawableRes
    public static final int template_scene_ic_scene_leavehome_2 = 0x7f0909d5;

    @DrawableRes
    public static final int template_scene_ic_scene_riseup = 0x7f0909d6;

    @DrawableRes
    public static final int template_scene_ic_scene_riseup_2 = 0x7f0909d7;

    @DrawableRes
    public static final int template_scene_ic_scene_sleep = 0x7f0909d8;

    @DrawableRes
    public static final int template_scene_ic_scene_sleep_2 = 0x7f0909d9;

    @DrawableRes
    public static final int tooltip_frame_dark = 0x7f0909da;

    @DrawableRes
    public static final int tooltip_frame_light = 0x7f0909db;

    @DrawableRes
    public static final int trans_loading_anim = 0x7f0909dc;

    @DrawableRes
    public static final int trans_loading_anim_max = 0x7f0909dd;

    @DrawableRes
    public static final int tv_history_shape_background = 0x7f0909de;

    /**
     * The name is kept exactly as spelled, because lookups by name must match the resource's own
     * spelling. Its place between tv_history_shape_background and vector_camera follows plain
     * character order, where "va" sorts before "ve".
     */
    @DrawableRes
    public static final int vactor_camera_ic_flash_on = 0x7f0909df;

    @DrawableRes
    public static final int vector_camera = 0x7f0909e0;

    @DrawableRes
    public static final int vector_camera_flash_auto = 0x7f0909e1;

    @DrawableRes
    public static final int vector_camera_ic_flash_off = 0x7f0909e2;

    @DrawableRes
    public static final int video_call_error = 0x7f0909e3;

    @DrawableRes
    public static final int video_call_line_offline = 0x7f0909e4;

    @DrawableRes
    public static final int video_call_line_state = 0x7f0909e5;

    @DrawableRes
    public static final int video_call_line_state_g = 0x7f0909e6;

    @DrawableRes
    public static final int video_call_line_state_prepare = 0x7f0909e7;

    @DrawableRes
    public static final int video_call_line_state_prepare_g = 0x7f0909e8;

    @DrawableRes
    public static final int video_call_open_no = 0x7f0909e9;

    @DrawableRes
    public static final int video_call_open_yes = 0x7f0909ea;

    @DrawableRes
    public static final int video_call_switch_video = 0x7f0909eb;

    @DrawableRes
    public static final int video_call_switch_voice = 0x7f0909ec;

    @DrawableRes
    public static final int visible_cloud_selection_divider = 0x7f0909ed;

    @DrawableRes
    public static final int visible_conver_bk_button = 0x7f0909ee;

    @DrawableRes
    public static final int visible_conver_bk_button_black = 0x7f0909ef;

    @DrawableRes
    public static final int visible_conver_bk_content = 0x7f0909f0;

    @DrawableRes
    public static final int visible_conver_selection = 0x7f0909f1;

    @DrawableRes
    public static final int visible_opendoor_pw_313030 = 0x7f0909f2;

    @DrawableRes
    public static final int visible_opendoor_pw_copy = 0x7f0909f3;

    @DrawableRes
    public static final int visitor_open_door_album = 0x7f0909f4;

    @DrawableRes
    public static final int visitor_open_door_no = 0x7f0909f5;

    @DrawableRes
    public static final int visitor_open_door_password = 0x7f0909f6;

    @DrawableRes
    public static final int visitor_open_door_qq = 0x7f0909f7;

    @DrawableRes
    public static final int visitor_open_door_qr_code = 0x7f0909f8;

    @DrawableRes
    public static final int visitor_open_door_refrash = 0x7f0909f9;

    @DrawableRes
    public static final int visitor_open_door_selection = 0x7f0909fa;

    @DrawableRes
    public static final int visitor_open_door_share = 0x7f0909fb;

    @DrawableRes
    public static final int visitor_open_door_wechat = 0x7f0909fc;

    @DrawableRes
    public static final int visitor_qr_frame = 0x7f0909fd;

    @DrawableRes
    public static final int wrong = 0x7f0909fe;

    @DrawableRes
    public static final int xyj_btn_chujun = 0x7f0909ff;

    /**
     * Here the entry index carries from 0x09ff to 0x0a00, and the type byte stays 0x09. So
     * 0x7f0909ff + 1 = 0x7f090a00 is still a drawable id. Code that tests the type with (id >> 16)
     * & 0xff still sees 0x09 on both sides of the carry.
     */
    @DrawableRes
    public static final int xyj_btn_chujun_pressed = 0x7f090a00;

    /**
     * This is the last entry in this class, at 0x7f090a01. Counting from 0x09c5, the class holds
     * 0x0a01 - 0x09c5 + 1 = 61 ids.
     */
    @DrawableRes
    public static final int xyj_btn_niuzai = 0x7f090a01;
  }
}
