/*
 * A vertical layout built in code, with a title TextView above a horizontal row of dots.
 * setViewPager rebuilds the dots from a title list and calls select, and bindViewPager adds a
 * pager listener that calls select and then forwards the position to the listener set here. select
 * recolours every dot and shows or hides the title, so setViewPager should run before pages
 * change, or there are no dots to light.
 */
package cn.alrebex.it.phone.modularity.widget.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The room pager's indicator: the current page's title (when asked to show it) above one dot a
 * page, the current one lit.
 */
public class CircleIndicator extends LinearLayout {

    private TextView mTvTitle;
    private LinearLayout mDotLayout;
    /**
     * The caller's titles are copied into this list, so later changes to that list do not reach
     * the indicator.
     */
    private final List<String> mTitles = new ArrayList<>();
    private boolean mShowTitle;
    private int mCurrent;
    private OnPageChangeListener mListener;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(Color.WHITE);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(mTvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mDotLayout = new LinearLayout(context);
        mDotLayout.setOrientation(HORIZONTAL);
        addView(mDotLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindViewPager(ViewPager viewPager) {
        // Binding does not light the current page itself; that starting state comes from
        // setViewPager.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
                if (mListener != null) {
                    mListener.onPageSelected(position);
                }
            }
        });
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Shows one dot a title, the one at current lit, and that title when showTitle is set.
     */
    public void setViewPager(List<String> titles, int current, boolean showTitle) {
        mTitles.clear();
        mTitles.addAll(titles);
        mShowTitle = showTitle;
        mDotLayout.removeAllViews();
        // 6 dp a dot; at density 2.0 that is 12 px, with 6 px side margins and an 8 px top gap
        // above the row.
        int size = dp(6);
        for (int i = 0; i < mTitles.size(); i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, dp(4), size / 2, 0);
            mDotLayout.addView(dot, params);
        }
        select(current);
    }

    /**
     * No pages: nothing shows.
     */
    public void setViewPager() {
        setViewPager(new ArrayList<String>(), 0, false);
    }

    private void select(int position) {
        mCurrent = position;
        for (int i = 0; i < mDotLayout.getChildCount(); i++) {
            // Each dot gets a new oval drawable on every select: solid white for the current page,
            // translucent white for the others.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#66FFFFFF"));
            mDotLayout.getChildAt(i).setBackground(dot);
        }
        // With showTitle off, or a position outside the titles, such as -1 or one past the last,
        // the title is hidden, and in the out-of-range case no dot is lit.
        boolean hasTitle = mShowTitle && position >= 0 && position < mTitles.size();
        mTvTitle.setText(hasTitle ? mTitles.get(position) : "");
        mTvTitle.setVisibility(hasTitle ? VISIBLE : GONE);
    }

    private int dp(int value) {
        // The cast truncates, so 6 dp at density 1.5 gives 9 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
