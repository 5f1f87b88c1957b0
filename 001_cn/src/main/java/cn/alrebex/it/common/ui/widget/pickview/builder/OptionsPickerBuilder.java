/*
 * Collects options-picker settings in one PickerOptions object, with the context and select
 * listener set at construction. Each setter writes one or two fields and returns the builder for
 * chaining. build() passes that same object, not a copy, to a new OptionsPickerView, which reads
 * most fields when it is built. Fields read later, such as cancelable, still follow builder calls
 * made after build.
 */
package cn.alrebex.it.common.ui.widget.pickview.builder;

import android.content.Context;
import android.view.ViewGroup;

import cn.alrebex.it.common.ui.widget.pickview.configure.PickerOptions;
import cn.alrebex.it.common.ui.widget.pickview.listener.OnOptionsSelectListener;
import cn.alrebex.it.common.ui.widget.pickview.view.OptionsPickerView;
import cn.alrebex.it.common.ui.widget.wheelview.view.WheelView;

/**
 * Builds an {@link OptionsPickerView}.
 */
public class OptionsPickerBuilder {

    private final PickerOptions mPickerOptions;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        mPickerOptions.context = context;
        mPickerOptions.optionsSelectListener = listener;
    }

    /**
     * The common look: a confirm button and a title.
     */
    public OptionsPickerBuilder setGenericTemplate(String submitText, String titleText) {
        mPickerOptions.textContentConfirm = submitText;
        mPickerOptions.textContentTitle = titleText;
        // The template runs last, so it overwrites any colours, sizes, spacing or divider type set
        // earlier on this builder. Call other setters after it.
        return genericTemplate();
    }

    /**
     * The common look with a unit after each of the two wheels.
     */
    public OptionsPickerBuilder setGenericTemplate(String submitText, String titleText, String op1Text, String op2Text) {
        mPickerOptions.op1Text = op1Text;
        mPickerOptions.op2Text = op2Text;
        // The units are stored first, then the two-argument form sets the texts and applies the
        // template.
        return setGenericTemplate(submitText, titleText);
    }

    /**
     * The app's picker colours, sizes and spacing.
     */
    public OptionsPickerBuilder genericTemplate() {
        // The context comes from the constructor. If it is null, getResources() below throws a
        // NullPointerException.
        Context c = mPickerOptions.context;
        mPickerOptions.dividerColor = c.getResources().getColor(cn.alrebex.baseui.R.color.white_8);
        mPickerOptions.textColorCenterStart = c.getResources().getColor(cn.alrebex.baseui.R.color.color_CAA381);
        mPickerOptions.textColorCenterEnd = c.getResources().getColor(cn.alrebex.baseui.R.color.color_FFEBD7);
        mPickerOptions.textColorOutStart = c.getResources().getColor(cn.alrebex.baseui.R.color.white_30);
        mPickerOptions.textColorOutEnd = c.getResources().getColor(cn.alrebex.baseui.R.color.white_30);
        mPickerOptions.bgColorWheel = c.getResources().getColor(cn.alrebex.baseui.R.color.color_1C1A19);
        mPickerOptions.textColorTitle = c.getResources().getColor(cn.alrebex.baseui.R.color.white);
        mPickerOptions.textSizeTitle = 14;
        mPickerOptions.textSizeSubmitCancel = 14;
        mPickerOptions.textSizeContent = 14;
        // Wider than the PickerOptions default of 2.0, so fewer rows fit in the wheel's height.
        mPickerOptions.lineSpacingMultiplier = 4.0f;
        mPickerOptions.dividerType = WheelView.DividerType.FILL;
        // Passed to each wheel's setScaleY; 1.0 leaves the height unscaled.
        mPickerOptions.scale = 1.0f;
        return this;
    }

    /**
     * The view the picker is laid over (default: the screen's content).
     */
    public OptionsPickerBuilder setDecorView(ViewGroup decorView) {
        // When this stays null, the picker falls back to the Activity's content view. If the
        // context is not an Activity, show() does nothing.
        mPickerOptions.decorView = decorView;
        return this;
    }

    public OptionsPickerBuilder setLayoutRes(int res) {
        // The layout is searched for ids tvTitle, rv_topbar, btnSubmit, tv_op1, tv_op2 and
        // options1 to options3. Each view that is missing is simply skipped.
        mPickerOptions.layoutRes = res;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        mPickerOptions.textContentConfirm = text;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        mPickerOptions.textContentTitle = text;
        return this;
    }

    public OptionsPickerBuilder setOp1Text(String text) {
        mPickerOptions.op1Text = text;
        return this;
    }

    public OptionsPickerBuilder setOp2Text(String text) {
        mPickerOptions.op2Text = text;
        return this;
    }

    /**
     * Read on every tap on the dimmed area, not only when the picker is built.
     */
    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        mPickerOptions.cancelable = cancelable;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        mPickerOptions.dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setDividerType(WheelView.DividerType type) {
        mPickerOptions.dividerType = type;
        return this;
    }

    /**
     * The two ends of a gradient on the selected row's text.
     */
    public OptionsPickerBuilder setTextColorCenterGraText(int startColor, int endColor) {
        mPickerOptions.textColorCenterStart = startColor;
        mPickerOptions.textColorCenterEnd = endColor;
        return this;
    }

    /**
     * The same colour at both ends, so rows away from the centre get no gradient.
     */
    public OptionsPickerBuilder setTextColorOut(int color) {
        mPickerOptions.textColorOutStart = color;
        mPickerOptions.textColorOutEnd = color;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        mPickerOptions.bgColorWheel = color;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        mPickerOptions.textColorTitle = color;
        return this;
    }

    public OptionsPickerBuilder setTitleBgDrawable(int drawableRes) {
        mPickerOptions.bgDrawableTitle = drawableRes;
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int size) {
        mPickerOptions.textSizeTitle = size;
        return this;
    }

    /**
     * The size of the confirm button's text.
     */
    public OptionsPickerBuilder setSubCalSize(int size) {
        mPickerOptions.textSizeSubmitCancel = size;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int size) {
        mPickerOptions.textSizeContent = size;
        return this;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float multiplier) {
        mPickerOptions.lineSpacingMultiplier = multiplier;
        return this;
    }

    public OptionsPickerBuilder setScale(float scale) {
        mPickerOptions.scale = scale;
        return this;
    }

    /**
     * T is inferred from the caller's target type.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mPickerOptions);
    }
}
