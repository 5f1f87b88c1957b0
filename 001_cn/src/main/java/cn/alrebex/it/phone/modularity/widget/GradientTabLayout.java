package cn.alrebex.it.phone.modularity.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The tabs of the all-devices and scene pages: the support TabLayout, whose tabs the page adds
 * itself. Linked to a pager, tab and page follow each other, and the tabs stay as added (the
 * support one would rebuild them from the pager's titles).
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

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(this));
            addOnTabSelectedListener(new ViewPagerOnTabSelectedListener(viewPager));
        }
    }
}
