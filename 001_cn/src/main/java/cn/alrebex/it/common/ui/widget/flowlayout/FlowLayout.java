/*
 * Places children in rows, left to right, wrapping when the next child's width plus margins would
 * pass the space inside the padding, with an optional cap on the row count. onMeasure and onLayout
 * apply the same wrap rule separately. Measuring adds up row heights and keeps the widest row;
 * layout positions the children and shrinks those past the cap to zero size. mOverFlow is set only
 * while measuring, so isOverFlow reflects the last measure pass. The layout-params overrides make
 * sure every child carries MarginLayoutParams, which both passes cast to.
 */
package cn.alrebex.it.common.ui.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局: lays its children out left to right, starting a new line when one does not fit.
 * With a line limit set, lines past it are not shown and {@link #isOverFlow()} says so.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Integer.MAX_VALUE means no cap; setMaxLines maps zero or a negative value to it.
     */
    private int mMaxLines = Integer.MAX_VALUE;
    private boolean mOverFlow;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * requestLayout makes both passes run again with the new cap.
     */
    protected void setMaxLines(int maxLines) {
        mMaxLines = maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        requestLayout();
    }

    /**
     * Whether some children did not fit in the allowed lines at the last layout.
     */
    public boolean isOverFlow() {
        return mOverFlow;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width nothing ever wraps, so all children go on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int width = 0;
        int lines = 1;
        mOverFlow = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the whole spec, minus margins and padding, and not
            // against the space left in the current row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test keeps a child wider than maxWidth on a row of its own,
            // instead of leaving an empty row before it. Example: with maxWidth 300 and children
            // of 120 each, the third gives 360 > 300 and starts row 2. With mMaxLines 1 the loop
            // then stops with mOverFlow true, and only row 1's height counts.
            if (lineWidth > 0 && lineWidth + cw > maxWidth) {
                lines++;
                if (lines > mMaxLines) {
                    mOverFlow = true;
                    // Breaking here leaves lineWidth and lineHeight holding the last row that
                    // fits, and the lines after the loop add that row.
                    break;
                }
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        // The last row is committed here, because inside the loop a row is only added once the
        // next one begins.
        width = Math.max(width, lineWidth);
        height += lineHeight;
        // resolveSize limits the content size to an EXACTLY or AT_MOST spec from the parent.
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge in this view's own coordinates, the same space that x and y use.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + cw > maxRight) {
                lines++;
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            if (lines > mMaxLines) {
                // Children past the cap get empty bounds at the origin, so they take no space yet
                // stay attached.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false makes addView convert other params through generateLayoutParams(p), so
        // the casts to MarginLayoutParams hold.
        return p instanceof MarginLayoutParams;
    }
}
