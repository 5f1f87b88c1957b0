package cn.alrebex.it.phone.modularity.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The room tabs of the home page in edit mode: the support TabLayout, with its Tab and page
 * listener classes.
 */
public class DevMainTabLayout extends TabLayout {

    public DevMainTabLayout(Context context) {
        super(context);
    }

    public DevMainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DevMainTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
