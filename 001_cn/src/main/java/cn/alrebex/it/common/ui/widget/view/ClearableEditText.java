/*
 * Shows a clear icon as the end compound drawable while the field holds text, and empties the
 * field when a touch is released over the icon. A text watcher refreshes the icon after every
 * edit. onTouchEvent checks that the icon is showing before treating a release as a tap on it.
 */
package cn.alrebex.it.common.ui.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.alrebex.baseui.R;

/**
 * EditText with a clear button at its end while it has text; tapping the button empties it.
 */
public class ClearableEditText extends AppCompatEditText {

    private final Drawable mClear;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClear = getResources().getDrawable(R.drawable.ic_edit_clear_baseui);
        // setCompoundDrawables uses each drawable's own bounds, so they must be set first.
        mClear.setBounds(0, 0, mClear.getIntrinsicWidth(), mClear.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClear();
            }
        });
        // Text given in XML is set inside super's constructor, before the watcher exists, so the
        // icon is set here once.
        updateClear();
    }

    private void updateClear() {
        Drawable[] d = getCompoundDrawables();
        // Keeps the start, top and bottom drawables and changes only the end one.
        setCompoundDrawables(d[0], d[1], length() > 0 ? mClear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mClear.getIntrinsicWidth()) {
            // Emptying the text fires the watcher, which removes the icon. Returning true keeps
            // the release from reaching the base handling.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
