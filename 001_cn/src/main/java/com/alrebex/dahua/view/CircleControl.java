/*
 * Builds a compound view by inflating a layout into this FrameLayout and caching its four
 * directional child views. All three constructors run the same initView step, so the children
 * exist however the view is created, including from XML. No listeners or other behaviour are
 * attached to the cached views here.
 */
package com.alrebex.dahua.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alrebex.dahua.R;

public class CircleControl extends FrameLayout {

    /**
     * Set by findViewById in initView; null if the inflated layout has no view with the matching
     * id.
     */
    private View mViewUp;
    private View mViewLeft;
    private View mViewRight;
    private View mViewDown;

    public CircleControl(@NonNull Context context) {
        super(context);
        initView();
    }

    public CircleControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CircleControl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the layout's contents under this FrameLayout, which is
        // why the findViewById calls below can reach them.
        inflate(getContext(), R.layout.dahua_circle_control, this);

        mViewUp = findViewById(R.id.iv_up);
        mViewLeft = findViewById(R.id.iv_left);
        mViewRight = findViewById(R.id.iv_right);
        mViewDown = findViewById(R.id.iv_down);


    }
}
