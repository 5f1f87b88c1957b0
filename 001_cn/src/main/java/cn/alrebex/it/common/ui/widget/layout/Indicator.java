/*
 * Builds a row of small dot views, one per page, that marks the current page of a ViewPager and
 * lets a tap on a dot jump to that page. Size, margin and background are read when setCount builds
 * the dots, so their setters must run first; setCurrentIndicator then moves the selected state,
 * and onMeasure sizes the row from the count.
 */
package cn.alrebex.it.common.ui.widget.layout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.alrebex.baseui.R;
import cn.alrebex.it.hdtoolkits.common.CommonConfig;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;

/**
 * 滚动下面的水平指示器
 */
public class Indicator extends LinearLayout {
    private static final int INVALID_VALUE = -1;
    /**
     * Defaults in pixels, fixed once at class load, with smaller dp sizes when the configured
     * output type is PHONE.
     */
    private static final int DEFAULT_WIDTH = CommonConfig.OUTPUT_TYPE.equals("PHONE") ? ScreenUtils.dpToPx(12) : ScreenUtils.dpToPx(20);
    private static final int DEFAULT_HEIGHT = CommonConfig.OUTPUT_TYPE.equals("PHONE") ? ScreenUtils.dpToPx(2) : ScreenUtils.dpToPx(5);
    private static final int DEFAULT_MARGIN = CommonConfig.OUTPUT_TYPE.equals("PHONE") ? ScreenUtils.dpToPx(6) : ScreenUtils.dpToPx(8);

    private ViewPager pager;
    private int count;
    private int width = DEFAULT_WIDTH;
    private int height = DEFAULT_HEIGHT;
    private int margin = DEFAULT_MARGIN;
    private int bgId = INVALID_VALUE;
    /**
     * Index of the selected dot; -1 until the first setCurrentIndicator call.
     */
    private int currentPosition =INVALID_VALUE;

    public Indicator(Context context) {
        super(context);
    }

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Indicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPager(ViewPager pager) {
        this.pager = pager;
    }

    public void setBgId(int bgId) {
        this.bgId = bgId;
    }

    public void setItemSize(int width, int height, int margin) {
        this.width = width;
        this.height = height;
        this.margin = margin;
    }

    public void setCount(int count) {
        this.count = count;
        removeAllViews();

        // One LayoutParams object is shared by every dot, giving each the same size and a margin
        // on both sides.
        LinearLayout.LayoutParams lp = new LayoutParams(width, height);
        lp.setMargins(margin, 0, margin, 0);

        for (int i = 0; i < count; ++i) {
            View view = new View(getContext());
            if (bgId ==INVALID_VALUE) {
                view.setBackgroundResource(R.drawable.selector_indicator);  //  default setting
            } else{
                view.setBackgroundResource(bgId);
            }
            view.setLayoutParams(lp);
            // The tag holds the dot's index, read back on click to pick the page; with no pager
            // set, clicks do nothing.
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pager != null) {
                        pager.setCurrentItem((int) v.getTag());
                    }
                }
            });
            addView(view);
        }

        // Rebuilt dots start unselected, so this marks the first one; if 0 was already current,
        // the equal-position branch reselects the new child.
        setCurrentIndicator(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (count != 0) {
            // Passes a computed pixel total in place of the width spec: with count 3, width 12 and
            // margin 6 that is 3*12 + 4*6 = 60.
            super.onMeasure(width * count + (count + 1) * margin, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setCurrentIndicator(int position) {
        // Same position only re-applies the selected state, which matters after setCount has
        // replaced the children.
        if (currentPosition == position) {
            if (position < count && position >= 0) {
                View view = getChildAt(position);
                if (view != null) {
                    view.setSelected(true);
                }
            }
        } else {
            if (position < count) {
                // getChildAt returns null for -1 or an index past the children, so the first call
                // deselects nothing.
                View view = getChildAt(currentPosition);
                if (view != null) {
                    view.setSelected(false);
                }
                currentPosition = position;
                view = getChildAt(currentPosition);
                view.setSelected(true);
            }
        }
    }
}
