/*
 * Draws grid divider lines and an optional item background for a RecyclerView, and the subclass
 * decides per layout position which of the four sides get a line. getItemOffsets reserves
 * lineWidth pixels on each chosen side. onDraw then paints the background inside each child and
 * the lines into that reserved space. Both methods call the same side query, so gaps and lines
 * stay aligned.
 */
package cn.alrebex.it.hdhome.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分隔线：子类按位置给出四边（左、上、右、下）是否留线，线宽单位为dp
 */
public abstract class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int lineWidth;

    public DividerGridItemDecoration(Context context, int lineWidthDp, int lineColor) {
        this(context, 0, lineWidthDp, lineColor);
    }

    /**
     * @param backgroundColor 条目底色，0为不画
     */
    public DividerGridItemDecoration(Context context, int backgroundColor, int lineWidthDp, int lineColor) {
        // Converts dp to pixels, rounding to nearest. For example, 1 dp at density 2.75 gives 2.75
        // + 0.5 = 3.25, which truncates to 3 px.
        lineWidth = (int) (lineWidthDp * context.getResources().getDisplayMetrics().density + 0.5f);
        mPaint.setColor(lineColor);
        mPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(backgroundColor);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 四个值依次为左、上、右、下是否留出分隔线
     */
    public abstract boolean[] getItemSidesIsHaveOffsets(int itemPosition);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The returned array must have at least four entries, or reading sides[3] throws
        // ArrayIndexOutOfBoundsException.
        boolean[] sides = getItemSidesIsHaveOffsets(((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition());
        outRect.set(sides[0] ? lineWidth : 0, sides[1] ? lineWidth : 0, sides[2] ? lineWidth : 0, sides[3] ? lineWidth : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A color of 0, the default from the three-argument constructor, means no background
            // is drawn.
            if (mBackgroundPaint.getColor() != 0) {
                c.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), mBackgroundPaint);
            }
            boolean[] sides = getItemSidesIsHaveOffsets(((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition());
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            if (sides[0]) c.drawRect(l - lineWidth, t, l, b, mPaint);
            // Top and bottom lines stretch into the left and right gaps when those sides also have
            // lines, which fills the corners. With lineWidth 3 and both sides on, the top line
            // spans from l - 3 to r + 3.
            if (sides[1]) c.drawRect(l - (sides[0] ? lineWidth : 0), t - lineWidth, r + (sides[2] ? lineWidth : 0), t, mPaint);
            if (sides[2]) c.drawRect(r, t, r + lineWidth, b, mPaint);
            if (sides[3]) c.drawRect(l - (sides[0] ? lineWidth : 0), b, r + (sides[2] ? lineWidth : 0), b + lineWidth, mPaint);
        }
    }
}
