/*
 * Inflates its own layout into itself in the constructor and keeps references to the icon and hint
 * views, which the setters then change directly.
 */
package cn.alrebex.it.common.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.alrebex.baseui.R;

/**
 * 空页面/错误页面: an icon over a hint.
 */
public class EmptyLayout extends LinearLayout {

    private final ImageView mIcon;
    private final TextView mHint;
    private int mErrorIcon;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this LinearLayout, and the two ids looked up next must exist
        // in it, or the fields are null and the setters fail.
        LayoutInflater.from(context).inflate(R.layout.view_empty_layout_baseui, this, true);
        mIcon = findViewById(R.id.empty_iv);
        mHint = findViewById(R.id.empty_tv);
    }

    public void setEmptyIcon(int resId) {
        mIcon.setImageResource(resId);
    }

    /**
     * The icon for when loading failed.
     */
    public void setErrorIcon(int resId) {
        mErrorIcon = resId;
    }

    public void setEmptyHint(CharSequence hint) {
        mHint.setText(hint);
    }
}
