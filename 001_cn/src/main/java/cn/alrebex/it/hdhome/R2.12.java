package cn.alrebex.it.hdhome;
import android.support.annotation.ColorRes;

/**
 * Holds Android resource IDs as Java constants. Each field is a static final int initialised with
 * a literal, so it is a compile-time constant. That lets it appear where Java demands a constant
 * expression, such as annotation arguments and switch case labels. The compiler copies the number
 * into every class that reads it, so a changed value reaches those classes only after they are
 * recompiled. Keep the values identical to the IDs in the compiled resource table. A number that
 * points at a different entry silently resolves a different color. A number with no entry makes
 * Resources lookups throw Resources.NotFoundException.
 */
public final class R2 {

    /**
     * The lowercase name follows the Android resource type name, so callers write R2.color.name.
     * Renaming this class, or any field in it, breaks every reference at compile time rather than
     * at run time.
     */
    public static final class color {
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
    }
}
