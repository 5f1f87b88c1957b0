package cn.alrebex.it.hdhome;

import android.support.annotation.AttrRes;

/**
 * Holds resource ID constants for attributes. Every field is public static final and initialised
 * with a literal, so each one is a compile-time constant. It can appear as a switch case label or
 * an annotation argument, and javac copies its value into every class that reads it. If a value
 * here changes, those classes must be recompiled or they keep the old ID. The class is final and
 * declares no members of its own, so it is used only through its nested class.
 */
public final class R2 {

    public static final class attr {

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

    }
}
