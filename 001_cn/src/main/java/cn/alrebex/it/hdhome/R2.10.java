package cn.alrebex.it.hdhome;

import android.support.annotation.DimenRes;

/**
 * Holds dimension resource ids as static final int fields, so each value is a compile-time
 * constant that annotation arguments and switch case labels can use. Java copies such constants
 * into every class that reads them, so a changed value only reaches those callers after they are
 * recompiled as well.
 */
public final class R2 {

  public static final class dimen {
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
  }
}
