/*
 * Public fields holding an options picker's settings and their defaults. OptionsPickerBuilder
 * fills them in and OptionsPickerView reads them in its constructor. cancelable, option1 to
 * option3 and optionsSelectListener are read again while the picker is in use. type is fixed when
 * the object is created.
 */
package cn.alrebex.it.common.ui.widget.pickview.configure;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;

import cn.alrebex.baseui.R;
import cn.alrebex.it.common.ui.widget.pickview.listener.OnOptionsSelectChangeListener;
import cn.alrebex.it.common.ui.widget.pickview.listener.OnOptionsSelectListener;
import cn.alrebex.it.common.ui.widget.wheelview.view.WheelView;

/**
 * The settings of an options picker, filled by its builder (or directly) and read when the
 * picker is made.
 */
public class PickerOptions {

    /** The options picker. */
    public static final int TYPE_PICKER_OPTIONS = 1;

    public final int type;

    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;

    public Context context;
    public ViewGroup decorView;
    /**
     * Must hold the views the picker looks up by id, including wheels options1 to options3.
     */
    public int layoutRes = R.layout.pickerview_options_baseui;

    public String textContentConfirm;
    public String textContentTitle;
    public String op1Text;
    public String op2Text;
    public String label1;
    public String label2;
    public String label3;

    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;
    /**
     * Starting wheel indexes. They are applied by the single-list setPicker and by
     * setSelectOptions.
     */
    public int option1;
    public int option2;
    public int option3;
    public int x_offset_one;
    public int x_offset_two;
    public int x_offset_three;

    /**
     * Passed to and stored by WheelOptions.
     */
    public boolean isRestoreItem;
    public boolean isCenterLabel = true;
    public boolean cancelable = true;
    public Typeface font = Typeface.DEFAULT;
    public int textGravity = Gravity.CENTER;

    public int textColorTitle = Color.WHITE;
    /**
     * Defaults; OptionsPickerBuilder.genericTemplate replaces these with resource colours.
     */
    public int bgColorWheel = Color.parseColor("#1C1A19");
    /**
     * Zero means no title background is set.
     */
    public int bgDrawableTitle;
    public int dividerColor = Color.parseColor("#14FFFFFF");
    public int textColorCenter = Color.WHITE;
    public int textColorCenterStart = Color.WHITE;
    public int textColorCenterEnd = Color.WHITE;
    public int textColorOut = Color.GRAY;
    public int textColorOutStart = Color.GRAY;
    public int textColorOutEnd = Color.GRAY;
    public int textSizeTitle = 16;
    public int textSizeSubmitCancel = 16;
    public int textSizeContent = 16;
    /**
     * Overridden to 4.0 by the builder's template.
     */
    public float lineSpacingMultiplier = 2.0f;
    /**
     * Applied as each wheel's vertical scale.
     */
    public float scale = 1.0f;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;

    public PickerOptions(int buildType) {
        type = buildType;
    }
}
