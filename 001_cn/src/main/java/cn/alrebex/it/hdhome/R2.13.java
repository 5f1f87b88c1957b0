package cn.alrebex.it.hdhome;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Holds resource IDs as compile-time constants, grouped by resource type into nested classes. The
 * compiler inlines such constants into every class that reads them, so a changed value here only
 * reaches callers after they are recompiled. Because they are constant expressions, they can also
 * be used where Java requires constants, such as annotation arguments and switch case labels.
 */
public final class R2 {

    /**
     * Color resource IDs. Every value shares the 0x7f06 prefix. Android IDs use the layout
     * 0xPPTTEEEE, so 0x7f060179 splits into package 0x7f, type 0x06 and entry 0x0179 (377
     * decimal). A constant whose type byte differs from its neighbours would point at another
     * resource type.
     */
    public static final class color {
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
    }

}
