package cn.alrebex.it.phone;

import android.support.annotation.AttrRes;

/**
 * Every field here is a static final int set from a literal, so Java treats it as a compile-time
 * constant and copies the value into each class that reads it. A changed value reaches those
 * classes only once they are recompiled. Being constants is also what lets these ids serve as
 * annotation arguments and switch case labels.
 */
public final class R2 {
  /**
   * Holds attribute resource ids only. Each value follows the Android resource id layout
   * 0xPPTTEEEE: a package byte, a type byte, then a 16-bit entry index. Every id in this class
   * shares the prefix 0x7f04, so all entries have the same package and type and differ only in the
   * low 16 bits.
   */
  public static final class attr {
    @AttrRes
    public static final int bl_gradient_startColor=0x7f0400e2;
    @AttrRes
    public static final int bl_gradient_type=0x7f0400e3;
    @AttrRes
    public static final int bl_gradient_useLevel=0x7f0400e4;
    @AttrRes
    public static final int bl_multi_selector1=0x7f0400e5;
    @AttrRes
    public static final int bl_multi_selector2=0x7f0400e6;
    @AttrRes
    public static final int bl_multi_selector3=0x7f0400e7;
    @AttrRes
    public static final int bl_multi_selector4=0x7f0400e8;
    @AttrRes
    public static final int bl_multi_selector5=0x7f0400e9;
    @AttrRes
    public static final int bl_multi_selector6=0x7f0400ea;
    @AttrRes
    public static final int bl_multi_text_selector1=0x7f0400eb;
    @AttrRes
    public static final int bl_multi_text_selector2=0x7f0400ec;
    @AttrRes
    public static final int bl_multi_text_selector3=0x7f0400ed;
    @AttrRes
    public static final int bl_multi_text_selector4=0x7f0400ee;
    @AttrRes
    public static final int bl_multi_text_selector5=0x7f0400ef;
    @AttrRes
    public static final int bl_multi_text_selector6=0x7f0400f0;
    @AttrRes
    public static final int bl_oneshot=0x7f0400f1;
    @AttrRes
    public static final int bl_padding_bottom=0x7f0400f2;
    @AttrRes
    public static final int bl_padding_left=0x7f0400f3;
    @AttrRes
    public static final int bl_padding_right=0x7f0400f4;
    @AttrRes
    public static final int bl_padding_top=0x7f0400f5;
    @AttrRes
    public static final int bl_position=0x7f0400f6;
    @AttrRes
    public static final int bl_pressed_color=0x7f0400f7;
    @AttrRes
    public static final int bl_pressed_drawable=0x7f0400f8;
    @AttrRes
    public static final int bl_pressed_gradient_angle=0x7f0400f9;
    @AttrRes
    public static final int bl_pressed_gradient_centerColor=0x7f0400fa;
    @AttrRes
    public static final int bl_pressed_gradient_centerX=0x7f0400fb;
    @AttrRes
    public static final int bl_pressed_gradient_centerY=0x7f0400fc;
    @AttrRes
    public static final int bl_pressed_gradient_endColor=0x7f0400fd;
    @AttrRes
    public static final int bl_pressed_gradient_gradientRadius=0x7f0400fe;
    @AttrRes
    public static final int bl_pressed_gradient_startColor=0x7f0400ff;
    @AttrRes
    public static final int bl_pressed_gradient_type=0x7f040100;
    @AttrRes
    public static final int bl_pressed_gradient_useLevel=0x7f040101;
    /**
     * bl_pressed_color and this entry have separate ids, 0x7f0400f7 and 0x7f040102, so each is
     * read on its own. The same holds for bl_pressed_stroke_color.
     */
    @AttrRes
    public static final int bl_pressed_solid_color=0x7f040102;
    @AttrRes
    public static final int bl_pressed_stroke_color=0x7f040103;
    @AttrRes
    public static final int bl_pressed_textColor=0x7f040104;
    @AttrRes
    public static final int bl_ripple_color=0x7f040105;
    @AttrRes
    public static final int bl_ripple_enable=0x7f040106;
    @AttrRes
    public static final int bl_selected_drawable=0x7f040107;
    @AttrRes
    public static final int bl_selected_gradient_angle=0x7f040108;
    @AttrRes
    public static final int bl_selected_gradient_centerColor=0x7f040109;
    @AttrRes
    public static final int bl_selected_gradient_centerX=0x7f04010a;
    @AttrRes
    public static final int bl_selected_gradient_centerY=0x7f04010b;
    @AttrRes
    public static final int bl_selected_gradient_endColor=0x7f04010c;
    @AttrRes
    public static final int bl_selected_gradient_gradientRadius=0x7f04010d;
    @AttrRes
    public static final int bl_selected_gradient_startColor=0x7f04010e;
    @AttrRes
    public static final int bl_selected_gradient_type=0x7f04010f;
    @AttrRes
    public static final int bl_selected_gradient_useLevel=0x7f040110;
    @AttrRes
    public static final int bl_selected_solid_color=0x7f040111;
    @AttrRes
    public static final int bl_selected_stroke_color=0x7f040112;
    @AttrRes
    public static final int bl_selected_textColor=0x7f040113;
    @AttrRes
    public static final int bl_shape=0x7f040114;
    @AttrRes
    public static final int bl_size_height=0x7f040115;
    @AttrRes
    public static final int bl_size_width=0x7f040116;
    @AttrRes
    public static final int bl_solid_color=0x7f040117;
    @AttrRes
    public static final int bl_stroke_color=0x7f040118;
    @AttrRes
    public static final int bl_stroke_dashGap=0x7f040119;
    @AttrRes
    public static final int bl_stroke_dashWidth=0x7f04011a;
    @AttrRes
    public static final int bl_stroke_position=0x7f04011b;
    @AttrRes
    public static final int bl_stroke_width=0x7f04011c;
    @AttrRes
    public static final int bl_unActivated_textColor=0x7f04011d;
    /**
     * bl_unActivated_textColor and this entry are two separate attributes with separate ids,
     * 0x7f04011d and 0x7f04011e. A value set under one name is not visible when reading the other.
     */
    @AttrRes
    public static final int bl_unActive_textColor=0x7f04011e;
    @AttrRes
    public static final int bl_unCheckable_drawable=0x7f04011f;
    @AttrRes
    public static final int bl_unCheckable_gradient_angle=0x7f040120;
    @AttrRes
    public static final int bl_unCheckable_gradient_centerColor=0x7f040121;
    @AttrRes
    public static final int bl_unCheckable_gradient_centerX=0x7f040122;
    @AttrRes
    public static final int bl_unCheckable_gradient_centerY=0x7f040123;
    @AttrRes
    public static final int bl_unCheckable_gradient_endColor=0x7f040124;
    @AttrRes
    public static final int bl_unCheckable_gradient_gradientRadius=0x7f040125;
    @AttrRes
    public static final int bl_unCheckable_gradient_startColor=0x7f040126;
    @AttrRes
    public static final int bl_unCheckable_gradient_type=0x7f040127;
    @AttrRes
    public static final int bl_unCheckable_gradient_useLevel=0x7f040128;
    @AttrRes
    public static final int bl_unCheckable_solid_color=0x7f040129;
    @AttrRes
    public static final int bl_unCheckable_stroke_color=0x7f04012a;
    @AttrRes
    public static final int bl_unCheckable_textColor=0x7f04012b;
    @AttrRes
    public static final int bl_unChecked_button_drawable=0x7f04012c;
    @AttrRes
    public static final int bl_unChecked_drawable=0x7f04012d;
    @AttrRes
    public static final int bl_unChecked_gradient_angle=0x7f04012e;
    @AttrRes
    public static final int bl_unChecked_gradient_centerColor=0x7f04012f;
    @AttrRes
    public static final int bl_unChecked_gradient_centerX=0x7f040130;
    @AttrRes
    public static final int bl_unChecked_gradient_centerY=0x7f040131;
    @AttrRes
    public static final int bl_unChecked_gradient_endColor=0x7f040132;
    @AttrRes
    public static final int bl_unChecked_gradient_gradientRadius=0x7f040133;
    @AttrRes
    public static final int bl_unChecked_gradient_startColor=0x7f040134;
    @AttrRes
    public static final int bl_unChecked_gradient_type=0x7f040135;
    @AttrRes
    public static final int bl_unChecked_gradient_useLevel=0x7f040136;
    @AttrRes
    public static final int bl_unChecked_solid_color=0x7f040137;
    @AttrRes
    public static final int bl_unChecked_stroke_color=0x7f040138;
    @AttrRes
    public static final int bl_unChecked_textColor=0x7f040139;
    @AttrRes
    public static final int bl_unEnabled_drawable=0x7f04013a;
    @AttrRes
    public static final int bl_unEnabled_gradient_angle=0x7f04013b;
    @AttrRes
    public static final int bl_unEnabled_gradient_centerColor=0x7f04013c;
    @AttrRes
    public static final int bl_unEnabled_gradient_centerX=0x7f04013d;
    @AttrRes
    public static final int bl_unEnabled_gradient_centerY=0x7f04013e;
    @AttrRes
    public static final int bl_unEnabled_gradient_endColor=0x7f04013f;
    @AttrRes
    public static final int bl_unEnabled_gradient_gradientRadius=0x7f040140;
    @AttrRes
    public static final int bl_unEnabled_gradient_startColor=0x7f040141;
    @AttrRes
    public static final int bl_unEnabled_gradient_type=0x7f040142;
    @AttrRes
    public static final int bl_unEnabled_gradient_useLevel=0x7f040143;
    @AttrRes
    public static final int bl_unEnabled_solid_color=0x7f040144;
    @AttrRes
    public static final int bl_unEnabled_stroke_color=0x7f040145;
    @AttrRes
    public static final int bl_unEnabled_textColor=0x7f040146;
    @AttrRes
    public static final int bl_unExpanded_textColor=0x7f040147;
    @AttrRes
    public static final int bl_unFocused_activated=0x7f040148;
    @AttrRes
    public static final int bl_unFocused_drawable=0x7f040149;
    @AttrRes
    public static final int bl_unFocused_gradient_angle=0x7f04014a;
    @AttrRes
    public static final int bl_unFocused_gradient_centerColor=0x7f04014b;
    @AttrRes
    public static final int bl_unFocused_gradient_centerX=0x7f04014c;
    @AttrRes
    public static final int bl_unFocused_gradient_centerY=0x7f04014d;
    @AttrRes
    public static final int bl_unFocused_gradient_endColor=0x7f04014e;
    @AttrRes
    public static final int bl_unFocused_gradient_gradientRadius=0x7f04014f;
    @AttrRes
    public static final int bl_unFocused_gradient_startColor=0x7f040150;
    @AttrRes
    public static final int bl_unFocused_gradient_type=0x7f040151;
    @AttrRes
    public static final int bl_unFocused_gradient_useLevel=0x7f040152;
    @AttrRes
    public static final int bl_unFocused_hovered=0x7f040153;
    @AttrRes
    public static final int bl_unFocused_solid_color=0x7f040154;
    @AttrRes
    public static final int bl_unFocused_stroke_color=0x7f040155;
    @AttrRes
    public static final int bl_unFocused_textColor=0x7f040156;
    @AttrRes
    public static final int bl_unPressed_drawable=0x7f040157;
    @AttrRes
    public static final int bl_unPressed_gradient_angle=0x7f040158;
    @AttrRes
    public static final int bl_unPressed_gradient_centerColor=0x7f040159;
    @AttrRes
    public static final int bl_unPressed_gradient_centerX=0x7f04015a;
    @AttrRes
    public static final int bl_unPressed_gradient_centerY=0x7f04015b;
    @AttrRes
    public static final int bl_unPressed_gradient_endColor=0x7f04015c;
    @AttrRes
    public static final int bl_unPressed_gradient_gradientRadius=0x7f04015d;
    @AttrRes
    public static final int bl_unPressed_gradient_startColor=0x7f04015e;
    @AttrRes
    public static final int bl_unPressed_gradient_type=0x7f04015f;
    @AttrRes
    public static final int bl_unPressed_gradient_useLevel=0x7f040160;
    @AttrRes
    public static final int bl_unPressed_solid_color=0x7f040161;
    @AttrRes
    public static final int bl_unPressed_stroke_color=0x7f040162;
    @AttrRes
    public static final int bl_unPressed_textColor=0x7f040163;
    @AttrRes
    public static final int bl_unSelected_drawable=0x7f040164;
    @AttrRes
    public static final int bl_unSelected_gradient_angle=0x7f040165;
    @AttrRes
    public static final int bl_unSelected_gradient_centerColor=0x7f040166;
    @AttrRes
    public static final int bl_unSelected_gradient_centerX=0x7f040167;
    @AttrRes
    public static final int bl_unSelected_gradient_centerY=0x7f040168;
    @AttrRes
    public static final int bl_unSelected_gradient_endColor=0x7f040169;
    @AttrRes
    public static final int bl_unSelected_gradient_gradientRadius=0x7f04016a;
    @AttrRes
    public static final int bl_unSelected_gradient_startColor=0x7f04016b;
    @AttrRes
    public static final int bl_unSelected_gradient_type=0x7f04016c;
    @AttrRes
    public static final int bl_unSelected_gradient_useLevel=0x7f04016d;
    @AttrRes
    public static final int bl_unSelected_solid_color=0x7f04016e;
    @AttrRes
    public static final int bl_unSelected_stroke_color=0x7f04016f;
    @AttrRes
    public static final int bl_unSelected_textColor=0x7f040170;
    /**
     * Entries are sorted by plain character-code order, not by case-insensitive order. Upper-case
     * letters sort before lower-case ones, so bl_unSelected_textColor comes just before this entry
     * even though "p" precedes "s" in the alphabet. Since ids follow list position, inserting a
     * name out of this order would also break the rising id sequence.
     */
    @AttrRes
    public static final int bl_unpressed_color=0x7f040171;
    /**
     * This entry follows all bl_ names because "_" (0x5F) sorts before "o" (0x6F). Its id,
     * 0x7f040172, is one more than bl_unpressed_color, as the position rule requires.
     */
    @AttrRes
    public static final int blockSizexx=0x7f040172;
    @AttrRes
    public static final int blurOverlayColor=0x7f040173;
    @AttrRes
    public static final int boldStyle=0x7f040174;
    /**
     * borderWidth and border_width are distinct names with distinct ids, 0x7f040175 and
     * 0x7f040178. Code reading one does not see a value set under the other.
     */
    @AttrRes
    public static final int borderWidth=0x7f040175;
    @AttrRes
    public static final int border_alpha=0x7f040176;
    /**
     * border_color, civ_border_color and boxStrokeColor each have their own id: 0x7f040177,
     * 0x7f0401ef and 0x7f040186. A lookup by one of these ids never returns a value given for
     * another.
     */
    @AttrRes
    public static final int border_color=0x7f040177;
    @AttrRes
    public static final int border_width=0x7f040178;
    @AttrRes
    public static final int borderlessButtonStyle=0x7f040179;
    @AttrRes
    public static final int bottomAppBarStyle=0x7f04017a;
    @AttrRes
    public static final int bottomNavigationStyle=0x7f04017b;
    @AttrRes
    public static final int bottomOffset=0x7f04017c;
    @AttrRes
    public static final int bottomSheetDialogTheme=0x7f04017d;
    @AttrRes
    public static final int bottomSheetStyle=0x7f04017e;
    @AttrRes
    public static final int boxBackgroundColor=0x7f04017f;
    @AttrRes
    public static final int boxBackgroundMode=0x7f040180;
    @AttrRes
    public static final int boxCollapsedPaddingTop=0x7f040181;
    @AttrRes
    public static final int boxCornerRadiusBottomEnd=0x7f040182;
    @AttrRes
    public static final int boxCornerRadiusBottomStart=0x7f040183;
    @AttrRes
    public static final int boxCornerRadiusTopEnd=0x7f040184;
    @AttrRes
    public static final int boxCornerRadiusTopStart=0x7f040185;
    @AttrRes
    public static final int boxStrokeColor=0x7f040186;
    @AttrRes
    public static final int boxStrokeWidth=0x7f040187;
    @AttrRes
    public static final int brightness=0x7f040188;
    /**
     * The bsb_ names run as one contiguous block, from 0x7f040189 up to bsb_track_size at
     * 0x7f0401ae. That is 0x1ae - 0x189 = 37 steps, so the block holds 38 ids, and the order
     * inside it is again plain character-code order.
     */
    @AttrRes
    public static final int bsb_always_show_bubble=0x7f040189;
    @AttrRes
    public static final int bsb_always_show_bubble_delay=0x7f04018a;
    @AttrRes
    public static final int bsb_anim_duration=0x7f04018b;
    @AttrRes
    public static final int bsb_auto_adjust_section_mark=0x7f04018c;
    @AttrRes
    public static final int bsb_bubble_color=0x7f04018d;
    @AttrRes
    public static final int bsb_bubble_text_color=0x7f04018e;
    @AttrRes
    public static final int bsb_bubble_text_size=0x7f04018f;
    @AttrRes
    public static final int bsb_colors=0x7f040190;
    @AttrRes
    public static final int bsb_hide_bubble=0x7f040191;
    @AttrRes
    public static final int bsb_is_float_type=0x7f040192;
    @AttrRes
    public static final int bsb_line_count=0x7f040193;
    @AttrRes
    public static final int bsb_marks=0x7f040194;
    @AttrRes
    public static final int bsb_max=0x7f040195;
    @AttrRes
    public static final int bsb_min=0x7f040196;
    @AttrRes
    public static final int bsb_progress=0x7f040197;
    @AttrRes
    public static final int bsb_rtl=0x7f040198;
    @AttrRes
    public static final int bsb_second_track_color=0x7f040199;
    @AttrRes
    public static final int bsb_second_track_size=0x7f04019a;
    @AttrRes
    public static final int bsb_section_count=0x7f04019b;
    @AttrRes
    public static final int bsb_section_text_color=0x7f04019c;
    @AttrRes
    public static final int bsb_section_text_interval=0x7f04019d;
    @AttrRes
    public static final int bsb_section_text_position=0x7f04019e;
    @AttrRes
    public static final int bsb_section_text_size=0x7f04019f;
    @AttrRes
    public static final int bsb_seek_by_section=0x7f0401a0;
    @AttrRes
    public static final int bsb_seek_step_section=0x7f0401a1;
    @AttrRes
    public static final int bsb_select_text_size=0x7f0401a2;
    @AttrRes
    public static final int bsb_show_progress_in_float=0x7f0401a3;
    @AttrRes
    public static final int bsb_show_section_mark=0x7f0401a4;
    @AttrRes
    public static final int bsb_show_section_text=0x7f0401a5;
    @AttrRes
    public static final int bsb_show_thumb_text=0x7f0401a6;
    @AttrRes
    public static final int bsb_thumb_color=0x7f0401a7;
    @AttrRes
    public static final int bsb_thumb_radius=0x7f0401a8;
    @AttrRes
    public static final int bsb_thumb_radius_on_dragging=0x7f0401a9;
    @AttrRes
    public static final int bsb_thumb_text_color=0x7f0401aa;
    @AttrRes
    public static final int bsb_thumb_text_size=0x7f0401ab;
    @AttrRes
    public static final int bsb_touch_to_seek=0x7f0401ac;
    @AttrRes
    public static final int bsb_track_color=0x7f0401ad;
    @AttrRes
    public static final int bsb_track_size=0x7f0401ae;
    @AttrRes
    public static final int btnName=0x7f0401af;
    @AttrRes
    public static final int buttonBarButtonStyle=0x7f0401b0;
    @AttrRes
    public static final int buttonBarNegativeButtonStyle=0x7f0401b1;
    @AttrRes
    public static final int buttonBarNeutralButtonStyle=0x7f0401b2;
    @AttrRes
    public static final int buttonBarPositiveButtonStyle=0x7f0401b3;
    @AttrRes
    public static final int buttonBarStyle=0x7f0401b4;
    @AttrRes
    public static final int buttonCompat=0x7f0401b5;
    @AttrRes
    public static final int buttonGravity=0x7f0401b6;
    @AttrRes
    public static final int buttonIconDimen=0x7f0401b7;
    @AttrRes
    public static final int buttonPanelSideLayout=0x7f0401b8;
    @AttrRes
    public static final int buttonStyle=0x7f0401b9;
    @AttrRes
    public static final int buttonStyleSmall=0x7f0401ba;
    @AttrRes
    public static final int buttonTint=0x7f0401bb;
    @AttrRes
    public static final int buttonTintMode=0x7f0401bc;
    /**
     * canLoop sorts before cancelButtonBackground because upper-case "L" (0x4C) is below
     * lower-case "c" (0x63), even though the two names share the prefix "can".
     */
    @AttrRes
    public static final int canLoop=0x7f0401bd;
    @AttrRes
    public static final int cancelButtonBackground=0x7f0401be;
    @AttrRes
    public static final int cancelButtonMarginTop=0x7f0401bf;
    @AttrRes
    public static final int cancelButtonTextColor=0x7f0401c0;
    @AttrRes
    public static final int cardBackgroundColor=0x7f0401c1;
    @AttrRes
    public static final int cardBg=0x7f0401c2;
    @AttrRes
    public static final int cardCornerRadius=0x7f0401c3;
    @AttrRes
    public static final int cardElevation=0x7f0401c4;
    @AttrRes
    public static final int cardMaxElevation=0x7f0401c5;
    @AttrRes
    public static final int cardPreventCornerOverlap=0x7f0401c6;
    @AttrRes
    public static final int cardUseCompatPadding=0x7f0401c7;
    @AttrRes
    public static final int cardViewStyle=0x7f0401c8;
    /**
     * cbBarHeight and cbThumbHeight sort before chainUseRtl because "b" precedes "h". Their ids,
     * 0x7f0401c9 and 0x7f0401ca, come first for the same reason.
     */
    @AttrRes
    public static final int cbBarHeight=0x7f0401c9;
    @AttrRes
    public static final int cbThumbHeight=0x7f0401ca;
    @AttrRes
    public static final int chainUseRtl=0x7f0401cb;
    @AttrRes
    public static final int changed_color=0x7f0401cc;
    @AttrRes
    public static final int checkColor=0x7f0401cd;
    @AttrRes
    public static final int checkboxStyle=0x7f0401ce;
    @AttrRes
    public static final int checkedChip=0x7f0401cf;
    @AttrRes
    public static final int checkedIcon=0x7f0401d0;
    @AttrRes
    public static final int checkedIconEnabled=0x7f0401d1;
    @AttrRes
    public static final int checkedIconVisible=0x7f0401d2;
    @AttrRes
    public static final int checkedTextViewStyle=0x7f0401d3;
    @AttrRes
    public static final int chipBackgroundColor=0x7f0401d4;
    @AttrRes
    public static final int chipCornerRadius=0x7f0401d5;
    @AttrRes
    public static final int chipEndPadding=0x7f0401d6;
    @AttrRes
    public static final int chipGroupStyle=0x7f0401d7;
    @AttrRes
    public static final int chipIcon=0x7f0401d8;
    @AttrRes
    public static final int chipIconEnabled=0x7f0401d9;
    @AttrRes
    public static final int chipIconSize=0x7f0401da;
    @AttrRes
    public static final int chipIconTint=0x7f0401db;
    @AttrRes
    public static final int chipIconVisible=0x7f0401dc;
    @AttrRes
    public static final int chipMinHeight=0x7f0401dd;
    @AttrRes
    public static final int chipSpacing=0x7f0401de;
    @AttrRes
    public static final int chipSpacingHorizontal=0x7f0401df;
    @AttrRes
    public static final int chipSpacingVertical=0x7f0401e0;
    @AttrRes
    public static final int chipStandaloneStyle=0x7f0401e1;
    @AttrRes
    public static final int chipStartPadding=0x7f0401e2;
    @AttrRes
    public static final int chipStrokeColor=0x7f0401e3;
    @AttrRes
    public static final int chipStrokeWidth=0x7f0401e4;
    @AttrRes
    public static final int chipStyle=0x7f0401e5;
    /**
     * The ci_ names, 0x7f0401e6 through 0x7f0401eb, are separate from the civ_ names that follow
     * at 0x7f0401ef. The two prefixes share no ids.
     */
    @AttrRes
    public static final int ci_background=0x7f0401e6;
    @AttrRes
    public static final int ci_gravity=0x7f0401e7;
    @AttrRes
    public static final int ci_margin=0x7f0401e8;
    @AttrRes
    public static final int ci_mode=0x7f0401e9;
    @AttrRes
    public static final int ci_radius=0x7f0401ea;
    @AttrRes
    public static final int ci_selected_background=0x7f0401eb;
    /**
     * circleColor and circleColorFalse are consecutive but separate ids, 0x7f0401ec and
     * 0x7f0401ed. Reading one never yields the other's value.
     */
    @AttrRes
    public static final int circleColor=0x7f0401ec;
    @AttrRes
    public static final int circleColorFalse=0x7f0401ed;
    @AttrRes
    public static final int circleRadius=0x7f0401ee;
    @AttrRes
    public static final int civ_border_color=0x7f0401ef;
    @AttrRes
    public static final int civ_border_overlay=0x7f0401f0;
    @AttrRes
    public static final int civ_border_width=0x7f0401f1;
    @AttrRes
    public static final int civ_fill_color=0x7f0401f2;
    @AttrRes
    public static final int clear_drawable=0x7f0401f3;
    @AttrRes
    public static final int clickArrowColor=0x7f0401f4;
    @AttrRes
    public static final int clickArrowColorEnd=0x7f0401f5;
    @AttrRes
    public static final int closeIcon=0x7f0401f6;
    @AttrRes
    public static final int closeIconEnabled=0x7f0401f7;
    @AttrRes
    public static final int closeIconEndPadding=0x7f0401f8;
    @AttrRes
    public static final int closeIconSize=0x7f0401f9;
    @AttrRes
    public static final int closeIconStartPadding=0x7f0401fa;
    @AttrRes
    public static final int closeIconTint=0x7f0401fb;
    @AttrRes
    public static final int closeIconVisible=0x7f0401fc;
    @AttrRes
    public static final int closeItemLayout=0x7f0401fd;
    @AttrRes
    public static final int collapseContentDescription=0x7f0401fe;
    @AttrRes
    public static final int collapseIcon=0x7f0401ff;
    @AttrRes
    public static final int collapsedTitleGravity=0x7f040200;
    @AttrRes
    public static final int collapsedTitleTextAppearance=0x7f040201;
    /**
     * The short name color still has one id of its own, 0x7f040202, distinct from every prefixed
     * color name in this table, such as colorAccent at 0x7f040203.
     */
    @AttrRes
    public static final int color=0x7f040202;
    @AttrRes
    public static final int colorAccent=0x7f040203;
    @AttrRes
    public static final int colorBackgroundFloating=0x7f040204;
    @AttrRes
    public static final int colorBarPosition=0x7f040205;
    @AttrRes
    public static final int colorButtonNormal=0x7f040206;
    @AttrRes
    public static final int colorControlActivated=0x7f040207;
    @AttrRes
    public static final int colorControlHighlight=0x7f040208;
    @AttrRes
    public static final int colorControlNormal=0x7f040209;
    @AttrRes
    public static final int colorError=0x7f04020a;
    @AttrRes
    public static final int colorPrimary=0x7f04020b;
    @AttrRes
    public static final int colorPrimaryDark=0x7f04020c;
    @AttrRes
    public static final int colorSecondary=0x7f04020d;
    /**
     * Last entry. Ids rise by exactly one per entry, from 0x7f0400e2 at the top to 0x7f04020e
     * here. That is 0x20e - 0xe2 = 526 - 226 = 300 steps, so the class holds 301 constants, each
     * with a unique value. Because no two names share an id, any id from this table maps back to a
     * single name.
     */
    @AttrRes
    public static final int colorSeeds=0x7f04020e;
  }
}
