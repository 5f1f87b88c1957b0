package cn.alrebex.it.phone;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;

/**
 * These are compile-time constants, so javac copies each value into every class that reads it
 * instead of loading it from here. Any class compiled against an older value keeps that old number
 * until it is recompiled too. Because they are constant expressions, they can be used as
 * annotation arguments and as switch case labels, which a non-final field could not.
 */
public final class R2 {

    /**
     * The ArrayRes annotation is only a lint hint that the int must name an array resource. javac
     * itself accepts these values anywhere an int is expected, so a wrong-type id only shows up as
     * a lint warning or as a failure at run time.
     */
    public static final class array {
        /**
         * A worked example of the id layout: 2130903041 is 0x7F030001. The top byte 0x7F is the
         * application package, the next byte 0x03 is the type index shared by every entry in this
         * class, and the low 16 bits 0x0001 are the entry. Since the top byte is below 0x80, every
         * id here is a positive int. Zero is Android's "no resource" value, so it never appears
         * here.
         */
        @ArrayRes
        public static final int ai_pad_board_keys = 2130903041;
        @ArrayRes
        public static final int air_clean_mode_name = 2130903042;
        @ArrayRes
        public static final int air_clean_mode_name2 = 2130903043;
        @ArrayRes
        public static final int bed_light_time_list = 2130903044;
        @ArrayRes
        public static final int body_fat_scales_titles = 2130903045;
        @ArrayRes
        public static final int carrier_name = 2130903046;
        @ArrayRes
        public static final int carrier_number = 2130903047;
        @ArrayRes
        public static final int close_stool_mode_name = 2130903048;
        @ArrayRes
        public static final int close_stool_water_outlet_pos_name = 2130903049;
        @ArrayRes
        public static final int close_stool_water_pressure_name = 2130903050;
        @ArrayRes
        public static final int close_stool_water_temp_name = 2130903051;
        @ArrayRes
        public static final int environment_hum_level = 2130903052;
        @ArrayRes
        public static final int environment_pm_level = 2130903053;
        @ArrayRes
        public static final int environment_temp_level = 2130903054;
        @ArrayRes
        public static final int ice_box_mode_array = 2130903055;
        @ArrayRes
        public static final int ice_box_mode_array_en = 2130903056;
        @ArrayRes
        public static final int light_strip_toning = 2130903057;
        @ArrayRes
        public static final int mode_name = 2130903058;
        @ArrayRes
        public static final int my_scene = 2130903059;
        @ArrayRes
        public static final int new_wind_switch_speed_key_name = 2130903060;
        @ArrayRes
        public static final int privacy_policy_names = 2130903061;
        @ArrayRes
        public static final int privacy_policy_urls = 2130903062;
        @ArrayRes
        public static final int scene_air_condition = 2130903063;
        @ArrayRes
        public static final int scene_config_popup_window_menus = 2130903064;
        @ArrayRes
        public static final int scene_config_tabs = 2130903065;
        @ArrayRes
        public static final int scene_safety = 2130903066;
        @ArrayRes
        public static final int scene_template = 2130903067;
        @ArrayRes
        public static final int scene_week = 2130903068;
        @ArrayRes
        public static final int schedule_event_month_array = 2130903069;
        @ArrayRes
        public static final int schedule_event_week_array = 2130903070;
        @ArrayRes
        public static final int smart_bed_mode_name = 2130903071;
        @ArrayRes
        public static final int speed_key_name = 2130903072;
        @ArrayRes
        public static final int suction_name = 2130903073;
        @ArrayRes
        public static final int timer_week_period_list = 2130903074;
        @ArrayRes
        public static final int timer_week_value_list = 2130903075;
        @ArrayRes
        public static final int washing_machine_common_mode_en_name = 2130903076;
        @ArrayRes
        public static final int washing_machine_common_mode_icon = 2130903077;
        @ArrayRes
        public static final int washing_machine_common_mode_icon_pressed = 2130903078;
        @ArrayRes
        public static final int washing_machine_common_mode_name = 2130903079;
        @ArrayRes
        public static final int washing_machine_mode_name = 2130903080;
        @ArrayRes
        public static final int washing_machine_old_common_mode_en_name = 2130903081;
        @ArrayRes
        public static final int washing_machine_old_common_mode_icon = 2130903082;
        @ArrayRes
        public static final int washing_machine_old_common_mode_icon_pressed = 2130903083;
        @ArrayRes
        public static final int washing_machine_old_common_mode_name = 2130903084;
        @ArrayRes
        public static final int washing_machine_old_other_mode_en_name = 2130903085;
        @ArrayRes
        public static final int washing_machine_old_other_mode_icon = 2130903086;
        @ArrayRes
        public static final int washing_machine_old_other_mode_icon_pressed = 2130903087;
        @ArrayRes
        public static final int washing_machine_old_other_mode_name = 2130903088;
        @ArrayRes
        public static final int washing_machine_other_mode_en_name = 2130903089;
        @ArrayRes
        public static final int washing_machine_other_mode_icon = 2130903090;
        @ArrayRes
        public static final int washing_machine_other_mode_icon_pressed = 2130903091;
        @ArrayRes
        public static final int washing_machine_other_mode_name = 2130903092;
        @ArrayRes
        public static final int water_heater_mode = 2130903093;
        @ArrayRes
        public static final int water_tank_name = 2130903094;
        /**
         * The last array id is 0x7F030037, so this class covers entries 0x0001 to 0x0037, which is
         * 55 contiguous ids with no gaps. The values climb in the same order as the names, but
         * callers should not do arithmetic between ids or rely on their order. Two constants
         * sharing a value would load the same array for both names, and would also make a switch
         * over them fail to compile with a duplicate case label.
         */
        @ArrayRes
        public static final int week_array = 2130903095;
    }

    /**
     * Each of these ids names an attribute, not a value. To read one, resolve it against a theme
     * or a styled-attribute lookup. Passing it directly to a getter that expects a string, color
     * or dimension id looks up the wrong thing. The AttrRes annotation lets lint flag that kind of
     * mix-up. The compiler still accepts any int.
     */
    public static final class attr {
        /**
         * A worked example for attributes: 2130969758 is 0x7F04049E. That is the same 0x7F package
         * byte, type index 0x04 for every attribute here, and entry 0x049E (1182).
         */
        @AttrRes
        public static final int skinAlertDialogNeutralButtonTextColor = 2130969758;
        @AttrRes
        public static final int skinAlertDialogPositiveButtonTextColor = 2130969759;
        @AttrRes
        public static final int skinAlertDialogTitleTextColor = 2130969760;
        @AttrRes
        public static final int skinListChoiceIndicatorMultiple = 2130969761;
        @AttrRes
        public static final int skinListChoiceIndicatorSingle = 2130969762;
        @AttrRes
        public static final int snackbarButtonStyle = 2130969763;
        @AttrRes
        public static final int snackbarStyle = 2130969764;
        @AttrRes
        public static final int spanCount = 2130969765;
        @AttrRes
        public static final int speed = 2130969766;
        @AttrRes
        public static final int speedVector = 2130969767;
        @AttrRes
        public static final int spinBars = 2130969768;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 2130969769;
        @AttrRes
        public static final int spinnerStyle = 2130969770;
        @AttrRes
        public static final int splitTrack = 2130969771;
        @AttrRes
        public static final int spread_range = 2130969772;
        @AttrRes
        public static final int src = 2130969773;
        @AttrRes
        public static final int srcCompat = 2130969774;
        @AttrRes
        public static final int srcxx = 2130969775;
        @AttrRes
        public static final int srlAccentColor = 2130969776;
        @AttrRes
        public static final int srlAnimatingColor = 2130969777;
        @AttrRes
        public static final int srlClassicsSpinnerStyle = 2130969778;
        @AttrRes
        public static final int srlDisableContentWhenLoading = 2130969779;
        @AttrRes
        public static final int srlDisableContentWhenRefresh = 2130969780;
        @AttrRes
        public static final int srlDragRate = 2130969781;
        @AttrRes
        public static final int srlDrawableArrow = 2130969782;
        @AttrRes
        public static final int srlDrawableArrowSize = 2130969783;
        @AttrRes
        public static final int srlDrawableMarginRight = 2130969784;
        @AttrRes
        public static final int srlDrawableProgress = 2130969785;
        @AttrRes
        public static final int srlDrawableProgressSize = 2130969786;
        @AttrRes
        public static final int srlDrawableSize = 2130969787;
        @AttrRes
        public static final int srlEnableAutoLoadMore = 2130969788;
        @AttrRes
        public static final int srlEnableClipFooterWhenFixedBehind = 2130969789;
        @AttrRes
        public static final int srlEnableClipHeaderWhenFixedBehind = 2130969790;
        @AttrRes
        public static final int srlEnableFooterFollowWhenLoadFinished = 2130969791;
        @AttrRes
        public static final int srlEnableFooterTranslationContent = 2130969792;
        @AttrRes
        public static final int srlEnableHeaderTranslationContent = 2130969793;
        @AttrRes
        public static final int srlEnableHorizontalDrag = 2130969794;
        @AttrRes
        public static final int srlEnableLastTime = 2130969795;
        @AttrRes
        public static final int srlEnableLoadMore = 2130969796;
        @AttrRes
        public static final int srlEnableLoadMoreWhenContentNotFull = 2130969797;
        @AttrRes
        public static final int srlEnableNestedScrolling = 2130969798;
        @AttrRes
        public static final int srlEnableOverScrollBounce = 2130969799;
        @AttrRes
        public static final int srlEnableOverScrollDrag = 2130969800;
        @AttrRes
        public static final int srlEnablePreviewInEditMode = 2130969801;
        @AttrRes
        public static final int srlEnablePureScrollMode = 2130969802;
        @AttrRes
        public static final int srlEnableRefresh = 2130969803;
        @AttrRes
        public static final int srlEnableScrollContentWhenLoaded = 2130969804;
        @AttrRes
        public static final int srlEnableScrollContentWhenRefreshed = 2130969805;
        @AttrRes
        public static final int srlFinishDuration = 2130969806;
        @AttrRes
        public static final int srlFixedFooterViewId = 2130969807;
        @AttrRes
        public static final int srlFixedHeaderViewId = 2130969808;
        @AttrRes
        public static final int srlFooterHeight = 2130969809;
        @AttrRes
        public static final int srlFooterInsetStart = 2130969810;
        @AttrRes
        public static final int srlFooterMaxDragRate = 2130969811;
        @AttrRes
        public static final int srlFooterTriggerRate = 2130969812;
        @AttrRes
        public static final int srlHeaderHeight = 2130969813;
        @AttrRes
        public static final int srlHeaderInsetStart = 2130969814;
        @AttrRes
        public static final int srlHeaderMaxDragRate = 2130969815;
        @AttrRes
        public static final int srlHeaderTriggerRate = 2130969816;
        @AttrRes
        public static final int srlIndicatorColor = 2130969817;
        @AttrRes
        public static final int srlNormalColor = 2130969818;
        @AttrRes
        public static final int srlPrimaryColor = 2130969819;
        @AttrRes
        public static final int srlReboundDuration = 2130969820;
        @AttrRes
        public static final int srlTextSizeTime = 2130969821;
        @AttrRes
        public static final int srlTextSizeTitle = 2130969822;
        @AttrRes
        public static final int srlTextTimeMarginTop = 2130969823;
        @AttrRes
        public static final int stackFromEnd = 2130969824;
        @AttrRes
        public static final int staggered = 2130969825;
        @AttrRes
        public static final int startColor = 2130969826;
        @AttrRes
        public static final int startColorRect = 2130969827;
        @AttrRes
        public static final int startDestination = 2130969828;
        @AttrRes
        public static final int start_location = 2130969829;
        @AttrRes
        public static final int state_above_anchor = 2130969830;
        @AttrRes
        public static final int state_collapsed = 2130969831;
        @AttrRes
        public static final int state_collapsible = 2130969832;
        @AttrRes
        public static final int state_liftable = 2130969833;
        @AttrRes
        public static final int state_lifted = 2130969834;
        @AttrRes
        public static final int statusBarBackground = 2130969835;
        @AttrRes
        public static final int statusBarScrim = 2130969836;
        @AttrRes
        public static final int strokeColor = 2130969837;
        @AttrRes
        public static final int strokeWidth = 2130969838;
        @AttrRes
        public static final int strokeWidths = 2130969839;
        @AttrRes
        public static final int stroke_type = 2130969840;
        @AttrRes
        public static final int style = 2130969841;
        @AttrRes
        public static final int subMenuArrow = 2130969842;
        @AttrRes
        public static final int submitBackground = 2130969843;
        @AttrRes
        public static final int subtitle = 2130969844;
        @AttrRes
        public static final int subtitleTextAppearance = 2130969845;
        @AttrRes
        public static final int subtitleTextColor = 2130969846;
        @AttrRes
        public static final int subtitleTextStyle = 2130969847;
        @AttrRes
        public static final int suggestionRowLayout = 2130969848;
        @AttrRes
        public static final int switchMinWidth = 2130969849;
        @AttrRes
        public static final int switchPadding = 2130969850;
        @AttrRes
        public static final int switchStyle = 2130969851;
        @AttrRes
        public static final int switchTextAppearance = 2130969852;
        @AttrRes
        public static final int tabBackground = 2130969853;
        @AttrRes
        public static final int tabColor = 2130969854;
        @AttrRes
        public static final int tabContentStart = 2130969855;
        @AttrRes
        public static final int tabGravity = 2130969856;
        @AttrRes
        public static final int tabIconTint = 2130969857;
        @AttrRes
        public static final int tabIconTintMode = 2130969858;
        @AttrRes
        public static final int tabIndicator = 2130969859;
        @AttrRes
        public static final int tabIndicatorAnimationDuration = 2130969860;
        @AttrRes
        public static final int tabIndicatorColor = 2130969861;
        @AttrRes
        public static final int tabIndicatorFullWidth = 2130969862;
        @AttrRes
        public static final int tabIndicatorGravity = 2130969863;
        @AttrRes
        public static final int tabIndicatorHeight = 2130969864;
        @AttrRes
        public static final int tabIndicatorWidth = 2130969865;
        @AttrRes
        public static final int tabInlineLabel = 2130969866;
        @AttrRes
        public static final int tabMaxWidth = 2130969867;
        @AttrRes
        public static final int tabMinWidth = 2130969868;
        @AttrRes
        public static final int tabMode = 2130969869;
        @AttrRes
        public static final int tabPadding = 2130969870;
        @AttrRes
        public static final int tabPaddingBottom = 2130969871;
        @AttrRes
        public static final int tabPaddingEnd = 2130969872;
        @AttrRes
        public static final int tabPaddingLeft = 2130969873;
        @AttrRes
        public static final int tabPaddingRight = 2130969874;
        @AttrRes
        public static final int tabPaddingStart = 2130969875;
        @AttrRes
        public static final int tabPaddingTop = 2130969876;
        @AttrRes
        public static final int tabRippleColor = 2130969877;
        @AttrRes
        public static final int tabSelectTextColor = 2130969878;
        @AttrRes
        public static final int tabSelectedTextColor = 2130969879;
        @AttrRes
        public static final int tabStyle = 2130969880;
        @AttrRes
        public static final int tabTextAppearance = 2130969881;
        @AttrRes
        public static final int tabTextColor = 2130969882;
        @AttrRes
        public static final int tabTextSize = 2130969883;
        @AttrRes
        public static final int tabUnboundedRipple = 2130969884;
        @AttrRes
        public static final int tab_Mode = 2130969885;
        @AttrRes
        public static final int tag_color = 2130969886;
        @AttrRes
        public static final int tag_gravity = 2130969887;
        @AttrRes
        public static final int target = 2130969888;
        @AttrRes
        public static final int text = 2130969889;
        @AttrRes
        public static final int textAllCaps = 2130969890;
        @AttrRes
        public static final int textAppearanceBody1 = 2130969891;
        @AttrRes
        public static final int textAppearanceBody2 = 2130969892;
        @AttrRes
        public static final int textAppearanceButton = 2130969893;
        @AttrRes
        public static final int textAppearanceCaption = 2130969894;
        @AttrRes
        public static final int textAppearanceHeadline1 = 2130969895;
        @AttrRes
        public static final int textAppearanceHeadline2 = 2130969896;
        @AttrRes
        public static final int textAppearanceHeadline3 = 2130969897;
        @AttrRes
        public static final int textAppearanceHeadline4 = 2130969898;
        @AttrRes
        public static final int textAppearanceHeadline5 = 2130969899;
        @AttrRes
        public static final int textAppearanceHeadline6 = 2130969900;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 2130969901;
        @AttrRes
        public static final int textAppearanceListItem = 2130969902;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 2130969903;
        @AttrRes
        public static final int textAppearanceListItemSmall = 2130969904;
        @AttrRes
        public static final int textAppearanceOverline = 2130969905;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 2130969906;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130969907;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 2130969908;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130969909;
        @AttrRes
        public static final int textAppearanceSubtitle1 = 2130969910;
        @AttrRes
        public static final int textAppearanceSubtitle2 = 2130969911;
        @AttrRes
        public static final int textColor = 2130969912;
        @AttrRes
        public static final int textColorAlertDialogListItem = 2130969913;
        @AttrRes
        public static final int textColorError = 2130969914;
        @AttrRes
        public static final int textColorSearchUrl = 2130969915;
        @AttrRes
        public static final int textDes = 2130969916;
        @AttrRes
        public static final int textEndPadding = 2130969917;
        @AttrRes
        public static final int textInputStyle = 2130969918;
        @AttrRes
        public static final int textIsDisplayable = 2130969919;
        @AttrRes
        public static final int textLeft = 2130969920;
        @AttrRes
        public static final int textLocale = 2130969921;
        @AttrRes
        public static final int textMessage = 2130969922;
        @AttrRes
        public static final int textRight = 2130969923;
        @AttrRes
        public static final int textSize = 2130969924;
        @AttrRes
        public static final int textStartPadding = 2130969925;
        @AttrRes
        public static final int textTitle = 2130969926;
        @AttrRes
        public static final int textValue = 2130969927;
        @AttrRes
        public static final int text_left_src = 2130969928;
        @AttrRes
        public static final int text_right_src = 2130969929;
        @AttrRes
        public static final int text_size = 2130969930;
        @AttrRes
        public static final int theme = 2130969931;
        @AttrRes
        public static final int thickness = 2130969932;
        @AttrRes
        public static final int thumbDrawablexx = 2130969933;
        @AttrRes
        public static final int thumbHeight = 2130969934;
        @AttrRes
        public static final int thumbTextPadding = 2130969935;
        @AttrRes
        public static final int thumbTint = 2130969936;
        @AttrRes
        public static final int thumbTintMode = 2130969937;
        @AttrRes
        public static final int tickMark = 2130969938;
        @AttrRes
        public static final int tickMarkTint = 2130969939;
        @AttrRes
        public static final int tickMarkTintMode = 2130969940;
        @AttrRes
        public static final int tint = 2130969941;
        @AttrRes
        public static final int tintMode = 2130969942;
        @AttrRes
        public static final int title = 2130969943;
        @AttrRes
        public static final int titleEnabled = 2130969944;
        @AttrRes
        public static final int titleMargin = 2130969945;
        @AttrRes
        public static final int titleMarginBottom = 2130969946;
        @AttrRes
        public static final int titleMarginEnd = 2130969947;
        @AttrRes
        public static final int titleMarginStart = 2130969948;
        @AttrRes
        public static final int titleMarginTop = 2130969949;
        @AttrRes
        public static final int titleMargins = 2130969950;
        @AttrRes
        public static final int titleTextAppearance = 2130969951;
        @AttrRes
        public static final int titleTextColor = 2130969952;
        @AttrRes
        public static final int titleTextStyle = 2130969953;
        @AttrRes
        public static final int title_center = 2130969954;
        @AttrRes
        public static final int toolbarId = 2130969955;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 2130969956;
        @AttrRes
        public static final int toolbarStyle = 2130969957;
        @AttrRes
        public static final int tooltipForegroundColor = 2130969958;
        @AttrRes
        public static final int tooltipFrameBackground = 2130969959;
        @AttrRes
        public static final int tooltipText = 2130969960;
        @AttrRes
        public static final int topOffset = 2130969961;
        @AttrRes
        public static final int touchAnchorId = 2130969962;
        @AttrRes
        public static final int touchAnchorSide = 2130969963;
        @AttrRes
        public static final int track = 2130969964;
        @AttrRes
        public static final int trackTint = 2130969965;
        @AttrRes
        public static final int trackTintMode = 2130969966;
        @AttrRes
        public static final int transitionEasing = 2130969967;
        @AttrRes
        public static final int transitionPathRotate = 2130969968;
        @AttrRes
        public static final int ttcIndex = 2130969969;
        @AttrRes
        public static final int type = 2130969970;
        @AttrRes
        public static final int unselectedAlpha = 2130969971;
        @AttrRes
        public static final int unselectedSaturation = 2130969972;
        @AttrRes
        public static final int unselectedScale = 2130969973;
        @AttrRes
        public static final int uri = 2130969974;
        @AttrRes
        public static final int useCompatPadding = 2130969975;
        @AttrRes
        public static final int use_type = 2130969976;
        @AttrRes
        public static final int viewInflaterClass = 2130969977;
        @AttrRes
        public static final int view_psd_drawable = 2130969978;
        @AttrRes
        public static final int voiceIcon = 2130969979;
        @AttrRes
        public static final int warmth = 2130969980;
        @AttrRes
        public static final int waveLengthRatio = 2130969981;
        @AttrRes
        public static final int waveOffset = 2130969982;
        @AttrRes
        public static final int wavePeriod = 2130969983;
        @AttrRes
        public static final int waveShape = 2130969984;
        @AttrRes
        public static final int waveShiftRatio = 2130969985;
        @AttrRes
        public static final int waveVariesBy = 2130969986;
        @AttrRes
        public static final int waveViewShape = 2130969987;
        @AttrRes
        public static final int waveWaterLevel = 2130969988;
        @AttrRes
        public static final int wheelDividerSize = 2130969989;
        @AttrRes
        public static final int wheelGravity = 2130969990;
        @AttrRes
        public static final int wheelItemCount = 2130969991;
        @AttrRes
        public static final int wheelItemSize = 2130969992;
        @AttrRes
        public static final int wheelOrientation = 2130969993;
        @AttrRes
        public static final int wheelTextColor = 2130969994;
        @AttrRes
        public static final int wheelTextColorCenter = 2130969995;
        @AttrRes
        public static final int wheelTextSize = 2130969996;
        @AttrRes
        public static final int wheelview_dividerColor = 2130969997;
        @AttrRes
        public static final int wheelview_gravity = 2130969998;
        @AttrRes
        public static final int wheelview_lineSpacingMultiplier = 2130969999;
        @AttrRes
        public static final int wheelview_textColorCenter = 2130970000;
        @AttrRes
        public static final int wheelview_textColorOut = 2130970001;
        @AttrRes
        public static final int wheelview_textSize = 2130970002;
        @AttrRes
        public static final int widthPercent = 2130970003;
        @AttrRes
        public static final int width_according_to_height_ratio = 2130970004;
        @AttrRes
        public static final int width_scale_ratio = 2130970005;
        @AttrRes
        public static final int windowActionBar = 2130970006;
        @AttrRes
        public static final int windowActionBarOverlay = 2130970007;
        @AttrRes
        public static final int windowActionModeOverlay = 2130970008;
        @AttrRes
        public static final int windowFixedHeightMajor = 2130970009;
        @AttrRes
        public static final int windowFixedHeightMinor = 2130970010;
        @AttrRes
        public static final int windowFixedWidthMajor = 2130970011;
        @AttrRes
        public static final int windowFixedWidthMinor = 2130970012;
        @AttrRes
        public static final int windowMinWidthMajor = 2130970013;
        @AttrRes
        public static final int windowMinWidthMinor = 2130970014;
        @AttrRes
        public static final int windowNoTitle = 2130970015;
        @AttrRes
        public static final int xml_type = 2130970016;
        /**
         * The last attribute id is 0x7F0405A1, entry 1441. Together with the first entry at 1182,
         * that gives 260 contiguous attribute ids in this class, one per constant and with no
         * repeats.
         */
        @AttrRes
        public static final int y_offset_step = 2130970017;
    }
}
