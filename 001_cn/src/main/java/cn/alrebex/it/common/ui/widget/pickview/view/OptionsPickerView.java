/*
 * Builds the whole sheet in its constructor from PickerOptions: a dimmed full-size FrameLayout
 * holding the inflated layout pinned to the bottom, with texts, colours and wheel styling copied
 * in. The parent to attach to is stored as a tag on the root. show() adds the root to that parent
 * and dismiss() removes it, and mShowing makes repeat calls do nothing. The setPicker overloads
 * pass lists to WheelOptions. A confirm tap reads the current indexes from it, reports them, then
 * closes the sheet.
 */
package cn.alrebex.it.common.ui.widget.pickview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.alrebex.baseui.R;
import cn.alrebex.it.common.ui.widget.pickview.configure.PickerOptions;
import cn.alrebex.it.common.ui.widget.pickview.utils.PickerViewAnimateUtil;

import java.util.List;

/**
 * 条件选择器: a sheet at the bottom of a view (the decor view given, else the screen) with one or
 * two wheels, a title and a confirm button. Confirming hands the chosen indexes to the
 * {@link cn.alrebex.it.common.ui.widget.pickview.listener.OnOptionsSelectListener} and closes the
 * sheet; a tap outside it closes it when cancelable.
 */
public class OptionsPickerView<T> implements View.OnClickListener {

    private final PickerOptions mPickerOptions;
    private final ViewGroup mRootView;
    private final View mContentContainer;
    private final WheelOptions<T> wheelOptions;
    private final TextView mSubmit;
    /**
     * True from a successful show() until dismiss().
     */
    private boolean mShowing;

    public OptionsPickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        Context context = pickerOptions.context;
        ViewGroup decorView = pickerOptions.decorView;
        // Falls back only for an Activity context; otherwise decorView stays null and show()
        // returns without adding anything.
        if (decorView == null && context instanceof Activity) {
            decorView = ((Activity) context).findViewById(android.R.id.content);
        }
        FrameLayout root = new FrameLayout(context);
        // A translucent black scrim over the parent.
        root.setBackground(new ColorDrawable(0x66000000));
        // Clickable so taps on the scrim don't reach views underneath and they fire the listener
        // below.
        root.setClickable(true);
        mRootView = root;
        // Kept as a tag until show() attaches the root to it.
        mRootView.setTag(R.id.picker_decor_view, decorView);
        // The root is passed only to build layout params; the view is attached next with bottom
        // gravity.
        mContentContainer = LayoutInflater.from(context).inflate(pickerOptions.layoutRes, root, false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        root.addView(mContentContainer, lp);
        // Consumes taps inside the sheet so they don't reach the root's listener and close it.
        mContentContainer.setClickable(true);
        root.setOnClickListener(v -> {
            // Read at tap time, so changes to the shared options take effect later too.
            if (mPickerOptions.cancelable) {
                dismiss();
            }
        });

        mContentContainer.setBackgroundColor(pickerOptions.bgColorWheel);
        TextView title = mContentContainer.findViewById(R.id.tvTitle);
        if (title != null) {
            title.setText(pickerOptions.textContentTitle);
            title.setTextColor(pickerOptions.textColorTitle);
            title.setTextSize(pickerOptions.textSizeTitle);
        }
        View titleBar = mContentContainer.findViewById(R.id.rv_topbar);
        if (titleBar != null && pickerOptions.bgDrawableTitle != 0) {
            titleBar.setBackgroundResource(pickerOptions.bgDrawableTitle);
        }
        mSubmit = mContentContainer.findViewById(R.id.btnSubmit);
        if (mSubmit != null) {
            // Null or empty text falls back to the ensure string resource.
            mSubmit.setText(TextUtils.isEmpty(pickerOptions.textContentConfirm) ? context.getString(R.string.ensure) : pickerOptions.textContentConfirm);
            mSubmit.setTextSize(pickerOptions.textSizeSubmitCancel);
            // onClick handles this button; it is the only view registered with this listener.
            mSubmit.setOnClickListener(this);
        }
        // The unit labels are hidden when no text is given.
        setText(R.id.tv_op1, pickerOptions.op1Text);
        setText(R.id.tv_op2, pickerOptions.op2Text);

        // Wheels are styled only after WheelOptions has found them in the inflated layout.
        wheelOptions = new WheelOptions<>(mContentContainer, pickerOptions.isRestoreItem);
        if (pickerOptions.optionsSelectChangeListener != null) {
            wheelOptions.setOptionsSelectChangeListener(pickerOptions.optionsSelectChangeListener);
        }
        wheelOptions.setTextContentSize(pickerOptions.textSizeContent);
        wheelOptions.setLabels(pickerOptions.label1, pickerOptions.label2, pickerOptions.label3);
        wheelOptions.setTextXOffset(pickerOptions.x_offset_one, pickerOptions.x_offset_two, pickerOptions.x_offset_three);
        wheelOptions.setCyclic(pickerOptions.cyclic1, pickerOptions.cyclic2, pickerOptions.cyclic3);
        wheelOptions.setTypeface(pickerOptions.font);
        wheelOptions.setDividerColor(pickerOptions.dividerColor);
        wheelOptions.setDividerType(pickerOptions.dividerType);
        wheelOptions.setLineSpacingMultiplier(pickerOptions.lineSpacingMultiplier);
        wheelOptions.setTextColorOut(pickerOptions.textColorOutStart, pickerOptions.textColorOutEnd);
        wheelOptions.setTextColorCenterGraText(pickerOptions.textColorCenterStart, pickerOptions.textColorCenterEnd);
        wheelOptions.isCenterLabel(pickerOptions.isCenterLabel);
        wheelOptions.setScale(pickerOptions.scale);
    }

    private void setText(int id, String text) {
        TextView view = mContentContainer.findViewById(id);
        if (view != null) {
            view.setText(text);
            // GONE for null or empty text, so no gap is left.
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * One wheel of items.
     */
    public void setPicker(List<T> optionsItems) {
        wheelOptions.setPicker(optionsItems, null);
        // Only this overload applies the stored option indexes, after the adapter is set. Hidden
        // wheels that still have an adapter from an earlier call are set too.
        wheelOptions.setCurrentItems(mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    /**
     * One wheel of items with the given one in the middle.
     */
    public void setPicker(List<T> optionsItems, T selected) {
        wheelOptions.setPicker(optionsItems, selected);
    }

    /**
     * Two linked wheels: the first's items, then the second's list for each of them.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        // Changing wheel one swaps wheel two's list to options2Items at that index.
        wheelOptions.setLinkedPicker(options1Items, options2Items);
    }

    /**
     * Two independent wheels, each with its given item in the middle.
     */
    public void setPicker(List<T> options1Items, List<T> options2Items, T selected1, T selected2) {
        wheelOptions.setPicker(options1Items, options2Items, selected1, selected2);
    }

    public void setSelectOptions(int option1) {
        mPickerOptions.option1 = option1;
        // Only option1 changes; the other two indexes are reapplied from the stored options.
        wheelOptions.setCurrentItems(option1, mPickerOptions.option2, mPickerOptions.option3);
    }

    public void show() {
        show(true);
    }

    /**
     * Shows the sheet, sliding it in when animated.
     */
    public void show(boolean withAnim) {
        if (mShowing) {
            return;
        }
        // Null when neither a decor view nor an Activity context was given, and then nothing is
        // shown.
        ViewGroup decorView = (ViewGroup) mRootView.getTag(R.id.picker_decor_view);
        if (decorView == null) {
            return;
        }
        // Set before attaching, so a second call returns early even during the animation.
        mShowing = true;
        decorView.addView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (withAnim) {
            // Slides the sheet in from the bottom. The scrim appears at once.
            mContentContainer.startAnimation(AnimationUtils.loadAnimation(mContentContainer.getContext(),
                    PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true)));
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        // Removed from its current parent with no exit animation.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
    }

    @Override
    public void onClick(View v) {
        // Hidden wheels report 0. dismiss() below runs whether or not a listener is set.
        if (v == mSubmit && mPickerOptions.optionsSelectListener != null) {
            int[] items = wheelOptions.getCurrentItems();
            mPickerOptions.optionsSelectListener.onOptionsSelect(items[0], items[1], items[2], v);
        }
        dismiss();
    }
}
