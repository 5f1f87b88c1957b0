package cn.alrebex.it.phone.modularity.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The tabs of the all-devices and scene pages: the support TabLayout, with its Tab and listener
 * classes.
 */
public class GradientTabLayout extends TabLayout {

    public GradientTabLayout(Context context) {
        super(context);
    }

    public GradientTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
