/*
 * Overrides addView so that every child the NumberPicker adds to itself passes through configText.
 * Only the EditText child, the value field, is changed, to white text at 18 sp. The platform
 * picker adds its children while its own constructor runs, so the styling is already in place once
 * construction ends.
 */
package cn.alrebex.it.phone.modularity.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

/**
 * A NumberPicker whose text is set here: the value field gets the picker's text colour and size
 * as each child view is added.
 */
public class TextConfigNumberPicker extends NumberPicker {
    /**
     * In scaled pixels, so the size follows the user's font scale.
     */
    private static final float TEXT_SIZE_SP = 18f;

    public TextConfigNumberPicker(Context context) {
        super(context);
    }

    public TextConfigNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextConfigNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        configText(child);
    }

    /**
     * Any other child, such as a button, is left as the picker made it.
     */
    private void configText(View view) {
        if (view instanceof EditText) {
            ((EditText) view).setTextColor(Color.WHITE);
            ((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        }
    }
}
