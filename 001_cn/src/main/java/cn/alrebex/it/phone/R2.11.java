package cn.alrebex.it.phone;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Every member is a static final int set from a literal, so Java treats it as a constant
 * expression. That lets it appear in annotation arguments and in switch case labels. It also means
 * the value is copied into each class that reads it, so a class still holds the old number until
 * it is recompiled after a value here changes.
 */
public final class R2 {
    /**
     * Ids in this class all share the upper bytes 0x7f04 and rise by exactly one per entry in name
     * order, from 0x7f040001 to 0x7f0400e1. Inserting or renaming an entry shifts every later
     * value, so code must never store these numbers or compare them against literals.
     */
    public static final class attr {
        /**
         * This name sorts first because uppercase letters order before lowercase ones, which
         * places LeftIcon and the NumTipSeekBar_ entries ahead of action.
         */
        @AttrRes
        public static final int LeftIcon = 0x7f040001;
        @AttrRes
        public static final int NumTipSeekBar_borderColor = 0x7f040002;
        @AttrRes
        public static final int NumTipSeekBar_borderSize = 0x7f040003;
        @AttrRes
        public static final int NumTipSeekBar_circleApertureColor = 0x7f040004;
        @AttrRes
        public static final int NumTipSeekBar_circleApertureWidth = 0x7f040005;
        @AttrRes
        public static final int NumTipSeekBar_circleButtonColor = 0x7f040006;
        @AttrRes
        public static final int NumTipSeekBar_circleButtonRadius = 0x7f040007;
        @AttrRes
        public static final int NumTipSeekBar_circleButtonTextColor = 0x7f040008;
        @AttrRes
        public static final int NumTipSeekBar_circleButtonTextSize = 0x7f040009;
        @AttrRes
        public static final int NumTipSeekBar_isRound = 0x7f04000a;
        @AttrRes
        public static final int NumTipSeekBar_isShowButton = 0x7f04000b;
        @AttrRes
        public static final int NumTipSeekBar_isShowButtonText = 0x7f04000c;
        @AttrRes
        public static final int NumTipSeekBar_maxProgress = 0x7f04000d;
        @AttrRes
        public static final int NumTipSeekBar_progressColor = 0x7f04000e;
        @AttrRes
        public static final int NumTipSeekBar_progressHeight = 0x7f04000f;
        @AttrRes
        public static final int NumTipSeekBar_selectProgress = 0x7f040010;
        @AttrRes
        public static final int NumTipSeekBar_startProgress = 0x7f040011;
        /**
         * NumTipSeekBar_tickBarColor is an attribute id. The color entry tickBar_color is a
         * different constant in a different class with a different value, so the two are not
         * interchangeable.
         */
        @AttrRes
        public static final int NumTipSeekBar_tickBarColor = 0x7f040012;
        @AttrRes
        public static final int NumTipSeekBar_tickBarHeight = 0x7f040013;
        @AttrRes
        public static final int action = 0x7f040014;
        @AttrRes
        public static final int actionBarDivider = 0x7f040015;
        @AttrRes
        public static final int actionBarItemBackground = 0x7f040016;
        @AttrRes
        public static final int actionBarPopupTheme = 0x7f040017;
        @AttrRes
        public static final int actionBarSize = 0x7f040018;
        @AttrRes
        public static final int actionBarSplitStyle = 0x7f040019;
        @AttrRes
        public static final int actionBarStyle = 0x7f04001a;
        @AttrRes
        public static final int actionBarTabBarStyle = 0x7f04001b;
        @AttrRes
        public static final int actionBarTabStyle = 0x7f04001c;
        @AttrRes
        public static final int actionBarTabTextStyle = 0x7f04001d;
        @AttrRes
        public static final int actionBarTheme = 0x7f04001e;
        @AttrRes
        public static final int actionBarWidgetTheme = 0x7f04001f;
        @AttrRes
        public static final int actionButtonStyle = 0x7f040020;
        @AttrRes
        public static final int actionDistance = 0x7f040021;
        @AttrRes
        public static final int actionDropDownStyle = 0x7f040022;
        @AttrRes
        public static final int actionLayout = 0x7f040023;
        @AttrRes
        public static final int actionMenuTextAppearance = 0x7f040024;
        @AttrRes
        public static final int actionMenuTextColor = 0x7f040025;
        @AttrRes
        public static final int actionModeBackground = 0x7f040026;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 0x7f040027;
        @AttrRes
        public static final int actionModeCloseDrawable = 0x7f040028;
        @AttrRes
        public static final int actionModeCopyDrawable = 0x7f040029;
        @AttrRes
        public static final int actionModeCutDrawable = 0x7f04002a;
        @AttrRes
        public static final int actionModeFindDrawable = 0x7f04002b;
        @AttrRes
        public static final int actionModePasteDrawable = 0x7f04002c;
        @AttrRes
        public static final int actionModePopupWindowStyle = 0x7f04002d;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 0x7f04002e;
        @AttrRes
        public static final int actionModeShareDrawable = 0x7f04002f;
        @AttrRes
        public static final int actionModeSplitBackground = 0x7f040030;
        @AttrRes
        public static final int actionModeStyle = 0x7f040031;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 0x7f040032;
        @AttrRes
        public static final int actionOverflowButtonStyle = 0x7f040033;
        @AttrRes
        public static final int actionOverflowMenuStyle = 0x7f040034;
        @AttrRes
        public static final int actionProviderClass = 0x7f040035;
        @AttrRes
        public static final int actionSheetBackground = 0x7f040036;
        @AttrRes
        public static final int actionSheetPadding = 0x7f040037;
        @AttrRes
        public static final int actionSheetStyle = 0x7f040038;
        @AttrRes
        public static final int actionSheetTextSize = 0x7f040039;
        @AttrRes
        public static final int actionViewClass = 0x7f04003a;
        @AttrRes
        public static final int activityChooserViewStyle = 0x7f04003b;
        @AttrRes
        public static final int adRadius = 0x7f04003c;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 0x7f04003d;
        @AttrRes
        public static final int alertDialogCenterButtons = 0x7f04003e;
        @AttrRes
        public static final int alertDialogStyle = 0x7f04003f;
        @AttrRes
        public static final int alertDialogTheme = 0x7f040040;
        @AttrRes
        public static final int alignContent = 0x7f040041;
        @AttrRes
        public static final int alignItems = 0x7f040042;
        @AttrRes
        public static final int allColorRect = 0x7f040043;
        @AttrRes
        public static final int allowHorizontalScroll = 0x7f040044;
        @AttrRes
        public static final int allowSingleTap = 0x7f040045;
        @AttrRes
        public static final int allowStacking = 0x7f040046;
        @AttrRes
        public static final int alpha = 0x7f040047;
        @AttrRes
        public static final int alphaBarPosition = 0x7f040048;
        @AttrRes
        public static final int alphabeticModifiers = 0x7f040049;
        @AttrRes
        public static final int altSrc = 0x7f04004a;
        @AttrRes
        public static final int always_show_eye = 0x7f04004b;
        @AttrRes
        public static final int amplitudeRatio = 0x7f04004c;
        @AttrRes
        public static final int angle = 0x7f04004d;
        @AttrRes
        public static final int animDuration = 0x7f04004e;
        /**
         * anim_duration and animDuration are separate attributes with separate ids (0x7f04004f and
         * 0x7f04004e). A lookup by one never finds a value set under the other.
         */
        @AttrRes
        public static final int anim_duration = 0x7f04004f;
        @AttrRes
        public static final int animateOnClick = 0x7f040050;
        @AttrRes
        public static final int animate_relativeTo = 0x7f040051;
        @AttrRes
        public static final int applyMotionScene = 0x7f040052;
        @AttrRes
        public static final int arcClickColor = 0x7f040053;
        @AttrRes
        public static final int arc_width = 0x7f040054;
        @AttrRes
        public static final int argType = 0x7f040055;
        @AttrRes
        public static final int arrowHeadLength = 0x7f040056;
        @AttrRes
        public static final int arrowShaftLength = 0x7f040057;
        @AttrRes
        public static final int attributeName = 0x7f040058;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 0x7f040059;
        @AttrRes
        public static final int autoSizeMaxTextSize = 0x7f04005a;
        @AttrRes
        public static final int autoSizeMinTextSize = 0x7f04005b;
        @AttrRes
        public static final int autoSizePresetSizes = 0x7f04005c;
        @AttrRes
        public static final int autoSizeStepGranularity = 0x7f04005d;
        @AttrRes
        public static final int autoSizeTextType = 0x7f04005e;
        @AttrRes
        public static final int autoTurningTime = 0x7f04005f;
        /**
         * backgroud and background are distinct entries with consecutive ids, not aliases. Reading
         * one does not return what was set on the other.
         */
        @AttrRes
        public static final int backgroud = 0x7f040060;
        @AttrRes
        public static final int background = 0x7f040061;
        @AttrRes
        public static final int backgroundColor = 0x7f040062;
        @AttrRes
        public static final int backgroundSplit = 0x7f040063;
        @AttrRes
        public static final int backgroundStacked = 0x7f040064;
        @AttrRes
        public static final int backgroundTint = 0x7f040065;
        @AttrRes
        public static final int backgroundTintMode = 0x7f040066;
        @AttrRes
        public static final int background_content_color = 0x7f040067;
        @AttrRes
        public static final int background_res = 0x7f040068;
        @AttrRes
        public static final int barHeight = 0x7f040069;
        @AttrRes
        public static final int barLength = 0x7f04006a;
        @AttrRes
        public static final int barMargin = 0x7f04006b;
        @AttrRes
        public static final int barrierAllowsGoneWidgets = 0x7f04006c;
        @AttrRes
        public static final int barrierDirection = 0x7f04006d;
        @AttrRes
        public static final int behavior_autoHide = 0x7f04006e;
        @AttrRes
        public static final int behavior_fitToContents = 0x7f04006f;
        @AttrRes
        public static final int behavior_hideable = 0x7f040070;
        @AttrRes
        public static final int behavior_overlapTop = 0x7f040071;
        @AttrRes
        public static final int behavior_peekHeight = 0x7f040072;
        @AttrRes
        public static final int behavior_skipCollapsed = 0x7f040073;
        @AttrRes
        public static final int behindWaveColor = 0x7f040074;
        @AttrRes
        public static final int bgColor = 0x7f040075;
        /**
         * bg_color, bgColor and bkColor are three independent attributes, each with its own id.
         */
        @AttrRes
        public static final int bg_color = 0x7f040076;
        @AttrRes
        public static final int bkColor = 0x7f040077;
        @AttrRes
        public static final int bl_activated_textColor = 0x7f040078;
        @AttrRes
        public static final int bl_active_textColor = 0x7f040079;
        @AttrRes
        public static final int bl_anim_auto_start = 0x7f04007a;
        @AttrRes
        public static final int bl_checkable_drawable = 0x7f04007b;
        @AttrRes
        public static final int bl_checkable_gradient_angle = 0x7f04007c;
        @AttrRes
        public static final int bl_checkable_gradient_centerColor = 0x7f04007d;
        @AttrRes
        public static final int bl_checkable_gradient_centerX = 0x7f04007e;
        @AttrRes
        public static final int bl_checkable_gradient_centerY = 0x7f04007f;
        @AttrRes
        public static final int bl_checkable_gradient_endColor = 0x7f040080;
        @AttrRes
        public static final int bl_checkable_gradient_gradientRadius = 0x7f040081;
        @AttrRes
        public static final int bl_checkable_gradient_startColor = 0x7f040082;
        @AttrRes
        public static final int bl_checkable_gradient_type = 0x7f040083;
        @AttrRes
        public static final int bl_checkable_gradient_useLevel = 0x7f040084;
        @AttrRes
        public static final int bl_checkable_solid_color = 0x7f040085;
        @AttrRes
        public static final int bl_checkable_stroke_color = 0x7f040086;
        @AttrRes
        public static final int bl_checkable_textColor = 0x7f040087;
        @AttrRes
        public static final int bl_checked_button_drawable = 0x7f040088;
        @AttrRes
        public static final int bl_checked_drawable = 0x7f040089;
        @AttrRes
        public static final int bl_checked_gradient_angle = 0x7f04008a;
        @AttrRes
        public static final int bl_checked_gradient_centerColor = 0x7f04008b;
        @AttrRes
        public static final int bl_checked_gradient_centerX = 0x7f04008c;
        @AttrRes
        public static final int bl_checked_gradient_centerY = 0x7f04008d;
        @AttrRes
        public static final int bl_checked_gradient_endColor = 0x7f04008e;
        @AttrRes
        public static final int bl_checked_gradient_gradientRadius = 0x7f04008f;
        @AttrRes
        public static final int bl_checked_gradient_startColor = 0x7f040090;
        @AttrRes
        public static final int bl_checked_gradient_type = 0x7f040091;
        @AttrRes
        public static final int bl_checked_gradient_useLevel = 0x7f040092;
        @AttrRes
        public static final int bl_checked_solid_color = 0x7f040093;
        @AttrRes
        public static final int bl_checked_stroke_color = 0x7f040094;
        @AttrRes
        public static final int bl_checked_textColor = 0x7f040095;
        @AttrRes
        public static final int bl_corners_bottomLeftRadius = 0x7f040096;
        @AttrRes
        public static final int bl_corners_bottomRadius = 0x7f040097;
        @AttrRes
        public static final int bl_corners_bottomRightRadius = 0x7f040098;
        @AttrRes
        public static final int bl_corners_leftRadius = 0x7f040099;
        @AttrRes
        public static final int bl_corners_radius = 0x7f04009a;
        @AttrRes
        public static final int bl_corners_rightRadius = 0x7f04009b;
        @AttrRes
        public static final int bl_corners_topLeftRadius = 0x7f04009c;
        @AttrRes
        public static final int bl_corners_topRadius = 0x7f04009d;
        @AttrRes
        public static final int bl_corners_topRightRadius = 0x7f04009e;
        @AttrRes
        public static final int bl_duration = 0x7f04009f;
        @AttrRes
        public static final int bl_duration_item0 = 0x7f0400a0;
        @AttrRes
        public static final int bl_duration_item1 = 0x7f0400a1;
        /**
         * Entries are in string order, not numeric order, so item10 through item14 sit between
         * item1 and item2. For example, bl_duration_item0 is 0x7f0400a0, item1 is 0x7f0400a1,
         * item10 is 0x7f0400a2 and item2 is 0x7f0400a7. Computing "item N" as item0 + N therefore
         * gives the wrong id for every N from 2 upward; refer to each constant by name.
         */
        @AttrRes
        public static final int bl_duration_item10 = 0x7f0400a2;
        @AttrRes
        public static final int bl_duration_item11 = 0x7f0400a3;
        @AttrRes
        public static final int bl_duration_item12 = 0x7f0400a4;
        @AttrRes
        public static final int bl_duration_item13 = 0x7f0400a5;
        @AttrRes
        public static final int bl_duration_item14 = 0x7f0400a6;
        @AttrRes
        public static final int bl_duration_item2 = 0x7f0400a7;
        @AttrRes
        public static final int bl_duration_item3 = 0x7f0400a8;
        @AttrRes
        public static final int bl_duration_item4 = 0x7f0400a9;
        @AttrRes
        public static final int bl_duration_item5 = 0x7f0400aa;
        @AttrRes
        public static final int bl_duration_item6 = 0x7f0400ab;
        @AttrRes
        public static final int bl_duration_item7 = 0x7f0400ac;
        @AttrRes
        public static final int bl_duration_item8 = 0x7f0400ad;
        @AttrRes
        public static final int bl_duration_item9 = 0x7f0400ae;
        @AttrRes
        public static final int bl_enabled_drawable = 0x7f0400af;
        @AttrRes
        public static final int bl_enabled_gradient_angle = 0x7f0400b0;
        @AttrRes
        public static final int bl_enabled_gradient_centerColor = 0x7f0400b1;
        @AttrRes
        public static final int bl_enabled_gradient_centerX = 0x7f0400b2;
        @AttrRes
        public static final int bl_enabled_gradient_centerY = 0x7f0400b3;
        @AttrRes
        public static final int bl_enabled_gradient_endColor = 0x7f0400b4;
        @AttrRes
        public static final int bl_enabled_gradient_gradientRadius = 0x7f0400b5;
        @AttrRes
        public static final int bl_enabled_gradient_startColor = 0x7f0400b6;
        @AttrRes
        public static final int bl_enabled_gradient_type = 0x7f0400b7;
        @AttrRes
        public static final int bl_enabled_gradient_useLevel = 0x7f0400b8;
        @AttrRes
        public static final int bl_enabled_solid_color = 0x7f0400b9;
        @AttrRes
        public static final int bl_enabled_stroke_color = 0x7f0400ba;
        @AttrRes
        public static final int bl_enabled_textColor = 0x7f0400bb;
        @AttrRes
        public static final int bl_expanded_textColor = 0x7f0400bc;
        @AttrRes
        public static final int bl_focused_activated = 0x7f0400bd;
        @AttrRes
        public static final int bl_focused_drawable = 0x7f0400be;
        @AttrRes
        public static final int bl_focused_gradient_angle = 0x7f0400bf;
        @AttrRes
        public static final int bl_focused_gradient_centerColor = 0x7f0400c0;
        @AttrRes
        public static final int bl_focused_gradient_centerX = 0x7f0400c1;
        @AttrRes
        public static final int bl_focused_gradient_centerY = 0x7f0400c2;
        @AttrRes
        public static final int bl_focused_gradient_endColor = 0x7f0400c3;
        @AttrRes
        public static final int bl_focused_gradient_gradientRadius = 0x7f0400c4;
        @AttrRes
        public static final int bl_focused_gradient_startColor = 0x7f0400c5;
        @AttrRes
        public static final int bl_focused_gradient_type = 0x7f0400c6;
        @AttrRes
        public static final int bl_focused_gradient_useLevel = 0x7f0400c7;
        @AttrRes
        public static final int bl_focused_hovered = 0x7f0400c8;
        @AttrRes
        public static final int bl_focused_solid_color = 0x7f0400c9;
        @AttrRes
        public static final int bl_focused_stroke_color = 0x7f0400ca;
        @AttrRes
        public static final int bl_focused_textColor = 0x7f0400cb;
        @AttrRes
        public static final int bl_frame_drawable_item0 = 0x7f0400cc;
        @AttrRes
        public static final int bl_frame_drawable_item1 = 0x7f0400cd;
        /**
         * The same string ordering applies to the frame drawable items. bl_frame_drawable_item10
         * is 0x7f0400ce, right after item1 at 0x7f0400cd, and item2 is 0x7f0400d3. No item can be
         * reached by adding an index to item0.
         */
        @AttrRes
        public static final int bl_frame_drawable_item10 = 0x7f0400ce;
        @AttrRes
        public static final int bl_frame_drawable_item11 = 0x7f0400cf;
        @AttrRes
        public static final int bl_frame_drawable_item12 = 0x7f0400d0;
        @AttrRes
        public static final int bl_frame_drawable_item13 = 0x7f0400d1;
        @AttrRes
        public static final int bl_frame_drawable_item14 = 0x7f0400d2;
        @AttrRes
        public static final int bl_frame_drawable_item2 = 0x7f0400d3;
        @AttrRes
        public static final int bl_frame_drawable_item3 = 0x7f0400d4;
        @AttrRes
        public static final int bl_frame_drawable_item4 = 0x7f0400d5;
        @AttrRes
        public static final int bl_frame_drawable_item5 = 0x7f0400d6;
        @AttrRes
        public static final int bl_frame_drawable_item6 = 0x7f0400d7;
        @AttrRes
        public static final int bl_frame_drawable_item7 = 0x7f0400d8;
        @AttrRes
        public static final int bl_frame_drawable_item8 = 0x7f0400d9;
        @AttrRes
        public static final int bl_frame_drawable_item9 = 0x7f0400da;
        @AttrRes
        public static final int bl_function = 0x7f0400db;
        @AttrRes
        public static final int bl_gradient_angle = 0x7f0400dc;
        @AttrRes
        public static final int bl_gradient_centerColor = 0x7f0400dd;
        @AttrRes
        public static final int bl_gradient_centerX = 0x7f0400de;
        @AttrRes
        public static final int bl_gradient_centerY = 0x7f0400df;
        @AttrRes
        public static final int bl_gradient_endColor = 0x7f0400e0;
        @AttrRes
        public static final int bl_gradient_gradientRadius = 0x7f0400e1;
    }

    /**
     * Ids in this class share the upper bytes 0x7f06 and run consecutively from 0x7f0601ce to
     * 0x7f060216. Because the third byte differs from the one used for attr (04) and bool (05), no
     * value here equals a value in those classes.
     */
    public static final class color {
        @ColorRes
        public static final int socket_bt_color = 0x7f0601ce;
        @ColorRes
        public static final int song_name_color = 0x7f0601cf;
        @ColorRes
        public static final int splash_background = 0x7f0601d0;
        @ColorRes
        public static final int status_text = 0x7f0601d1;
        @ColorRes
        public static final int sticky_color = 0x7f0601d2;
        @ColorRes
        public static final int style_gray1_color = 0x7f0601d3;
        @ColorRes
        public static final int style_gray2_color = 0x7f0601d4;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 0x7f0601d5;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 0x7f0601d6;
        @ColorRes
        public static final int switch_thumb_material_dark = 0x7f0601d7;
        @ColorRes
        public static final int switch_thumb_material_light = 0x7f0601d8;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 0x7f0601d9;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 0x7f0601da;
        @ColorRes
        public static final int tab_home_normal_text_color = 0x7f0601db;
        @ColorRes
        public static final int tab_normal_text_color = 0x7f0601dc;
        @ColorRes
        public static final int tab_selected_text_color = 0x7f0601dd;
        @ColorRes
        public static final int tab_unclick_color = 0x7f0601de;
        @ColorRes
        public static final int text = 0x7f0601df;
        @ColorRes
        public static final int text_color = 0x7f0601e0;
        /**
         * The hex text in this name is part of the name only. The int below is a resource id, not
         * a color value, so passing it straight to something that expects an ARGB int draws the
         * wrong color; the color itself has to be looked up through the id.
         */
        @ColorRes
        public static final int text_color_13D5DC = 0x7f0601e1;
        @ColorRes
        public static final int text_color_2F3133 = 0x7f0601e2;
        @ColorRes
        public static final int text_color_55F26161 = 0x7f0601e3;
        @ColorRes
        public static final int text_color_76787A = 0x7f0601e4;
        @ColorRes
        public static final int text_color_808080 = 0x7f0601e5;
        @ColorRes
        public static final int text_color_C8CACC = 0x7f0601e6;
        @ColorRes
        public static final int text_color_F26161 = 0x7f0601e7;
        @ColorRes
        public static final int text_color_black = 0x7f0601e8;
        @ColorRes
        public static final int text_color_gray = 0x7f0601e9;
        @ColorRes
        public static final int text_fist_page_black = 0x7f0601ea;
        @ColorRes
        public static final int text_gray = 0x7f0601eb;
        @ColorRes
        public static final int text_grey = 0x7f0601ec;
        @ColorRes
        public static final int text_grey_tr70 = 0x7f0601ed;
        @ColorRes
        public static final int text_highlight = 0x7f0601ee;
        @ColorRes
        public static final int text_highlight_alpha = 0x7f0601ef;
        @ColorRes
        public static final int text_normal = 0x7f0601f0;
        @ColorRes
        public static final int text_orange = 0x7f0601f1;
        @ColorRes
        public static final int tickBar_color = 0x7f0601f2;
        @ColorRes
        public static final int title_bg = 0x7f0601f3;
        @ColorRes
        public static final int tooltip_background_dark = 0x7f0601f4;
        @ColorRes
        public static final int tooltip_background_light = 0x7f0601f5;
        @ColorRes
        public static final int transparent = 0x7f0601f6;
        @ColorRes
        public static final int transparent_background = 0x7f0601f7;
        @ColorRes
        public static final int upgrade_text = 0x7f0601f8;
        @ColorRes
        public static final int viewfinder_corner = 0x7f0601f9;
        @ColorRes
        public static final int viewfinder_frame = 0x7f0601fa;
        @ColorRes
        public static final int viewfinder_laser = 0x7f0601fb;
        @ColorRes
        public static final int viewfinder_mask = 0x7f0601fc;
        @ColorRes
        public static final int viewfinder_result_point_color = 0x7f0601fd;
        @ColorRes
        public static final int viewfinder_text_color = 0x7f0601fe;
        @ColorRes
        public static final int wheel_view_color = 0x7f0601ff;
        @ColorRes
        public static final int white = 0x7f060200;
        @ColorRes
        public static final int white_10 = 0x7f060201;
        @ColorRes
        public static final int white_10A = 0x7f060202;
        @ColorRes
        public static final int white_12 = 0x7f060203;
        @ColorRes
        public static final int white_14 = 0x7f060204;
        @ColorRes
        public static final int white_15 = 0x7f060205;
        @ColorRes
        public static final int white_20 = 0x7f060206;
        @ColorRes
        public static final int white_25 = 0x7f060207;
        /**
         * The white_ entries also follow string order, not numeric order. white_3 (0x7f060208)
         * comes after white_25 (0x7f060207) and before white_30 (0x7f060209), and white_4 comes
         * after white_35. Do not assume these ids grow with the number in the name.
         */
        @ColorRes
        public static final int white_3 = 0x7f060208;
        @ColorRes
        public static final int white_30 = 0x7f060209;
        @ColorRes
        public static final int white_30_1 = 0x7f06020a;
        @ColorRes
        public static final int white_34 = 0x7f06020b;
        @ColorRes
        public static final int white_35 = 0x7f06020c;
        @ColorRes
        public static final int white_4 = 0x7f06020d;
        @ColorRes
        public static final int white_40 = 0x7f06020e;
        @ColorRes
        public static final int white_45 = 0x7f06020f;
        @ColorRes
        public static final int white_5 = 0x7f060210;
        @ColorRes
        public static final int white_50 = 0x7f060211;
        @ColorRes
        public static final int white_6 = 0x7f060212;
        @ColorRes
        public static final int white_60 = 0x7f060213;
        @ColorRes
        public static final int white_70 = 0x7f060214;
        @ColorRes
        public static final int white_8 = 0x7f060215;
        @ColorRes
        public static final int white_80 = 0x7f060216;
    }

    /**
     * Ids here share the upper bytes 0x7f05 and run from 0x7f050001 to 0x7f050009. Each constant
     * identifies a boolean resource; the true or false value is not stored here and must be read
     * through the id at run time.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f050001;
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f050002;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f050003;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7f050004;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7f050005;
        @BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f050006;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 0x7f050007;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f050008;
        @BoolRes
        public static final int mtrl_btn_textappearance_all_caps = 0x7f050009;
    }
}
