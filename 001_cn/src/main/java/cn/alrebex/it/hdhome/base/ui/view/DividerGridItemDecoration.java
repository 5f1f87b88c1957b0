package cn.alrebex.it.hdhome.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Lines between the cells of a grid. Each cell says which of its sides (left, top, right, bottom)
 * get a line of lineWidth dp in lineColor; a cell color other than transparent fills the cells.
 */
public abstract class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mLineWidth;
    private final Paint mPaint = new Paint();
    private final Paint mCellPaint = new Paint();

    public DividerGridItemDecoration(Context context, int lineWidthDp, int lineColor) {
        this(context, 0, lineWidthDp, lineColor);
    }

    public DividerGridItemDecoration(Context context, int cellColor, int lineWidthDp, int lineColor) {
        mCellPaint.setColor(cellColor);
        mLineWidth = dp(context, lineWidthDp);
        mPaint.setColor(lineColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Whether the cell at this position has a line on its left, top, right and bottom side.
     */
    public abstract boolean[] getItemSidesIsHaveOffsets(int itemPosition);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean[] sides = getItemSidesIsHaveOffsets(parent.getChildAdapterPosition(view));
        outRect.set(sides[0] ? mLineWidth : 0, sides[1] ? mLineWidth : 0,
                sides[2] ? mLineWidth : 0, sides[3] ? mLineWidth : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            boolean[] sides = getItemSidesIsHaveOffsets(parent.getChildAdapterPosition(child));
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            if (mCellPaint.getAlpha() != 0) {
                c.drawRect(left, top, right, bottom, mCellPaint);
            }
            if (sides[0]) {
                c.drawRect(left - mLineWidth, top, left, bottom, mPaint);
            }
            if (sides[1]) {
                c.drawRect(left, top - mLineWidth, right, top, mPaint);
            }
            if (sides[2]) {
                c.drawRect(right, top, right + mLineWidth, bottom, mPaint);
            }
            if (sides[3]) {
                c.drawRect(left - (sides[0] ? mLineWidth : 0), bottom, right + (sides[2] ? mLineWidth : 0),
                        bottom + mLineWidth, mPaint);
            }
        }
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
