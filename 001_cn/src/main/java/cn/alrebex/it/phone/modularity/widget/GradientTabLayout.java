package cn.alrebex.it.phone.modularity.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The tabs of the all-devices and scene pages: the support TabLayout, whose tabs the page adds
 * itself. Linked to a pager, tab and page follow each other, and the tabs stay as added (the
 * support one would rebuild them from the pager's titles).
 */
public class GradientTabLayout extends TabLayout {

    private int mTabTextSize;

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

    /**
     * The tabs' text size in pixels, for the tabs added after.
     */
    public void setTabTextSize(int px) {
        mTabTextSize = px;
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        if (mTabTextSize > 0) {
            setTextSize(tab.view);
        }
    }

    private void setTextSize(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setTextSize(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
