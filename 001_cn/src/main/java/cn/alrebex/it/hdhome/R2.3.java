package cn.alrebex.it.hdhome;

import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;

/**
 * Holds Android resource IDs as static final int literals, so each is a compile-time constant.
 * Java inlines such constants into every class that reads them, so a class compiled against an
 * older value keeps that value until it is recompiled too. Being constant expressions, they can
 * also appear in annotation arguments and switch case labels, where a plain field read could not.
 */
public final class R2 {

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
  }
}
