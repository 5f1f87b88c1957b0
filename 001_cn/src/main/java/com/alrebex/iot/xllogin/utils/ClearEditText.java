/*
 * Adds a clear mark to an AppCompat text input. The mark is the end compound drawable, shown only
 * while the input has focus and holds text. Releasing a tap over it empties the input. The
 * constructor loads and sizes the drawable, then a text watcher and onFocusChanged both call
 * updateClearMark, so the mark follows every edit and every change of focus. onTouchEvent acts on
 * a tap only while the mark is present.
 */
package com.alrebex.iot.xllogin.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.alrebex.iot.R;

/**
 * An input with a clear mark at its end, shown while it has focus and text; tapping the mark
 * empties it.
 */
public class ClearEditText extends AppCompatEditText {
    /**
     * Loaded once per view. Its intrinsic size gives both its bounds and the width of the tap zone
     * in onTouchEvent.
     */
    private final Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.shape_edit_clear);
        // setCompoundDrawables uses whatever bounds a drawable already has, so the bounds are set
        // before the drawable is first used.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Sets the starting state. After this, the watcher and onFocusChanged keep the mark
        // current.
        updateClearMark();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearMark();
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearMark();
    }

    private void updateClearMark() {
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the start, top and bottom drawables as they are and replaces only the end one at
        // index 2.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: width 300, right padding 20 and a mark 40 wide, so a release at x >= 240 clears
        // the input. This is checked only while the end drawable is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            // Clearing fires afterTextChanged, which hides the mark. Returning true consumes the
            // tap, so the normal text handling does not also act on it.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
