/*
 * Shows group headers in a RecyclerView and keeps the current group's header pinned at the top.
 * getItemOffsets reserves a 32 dp strip above each item the listener marks with isDrawSticky.
 * onDrawOver paints over the children: a pinned header for the first visible child and a header in
 * the reserved strip for later children. The listener supplies group names by adapter position,
 * and an empty name means no header for that item.
 */
package cn.alrebex.it.hdhome.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

/**
 * 分组标题（吸顶）：需要显示标题的条目上方留出标题栏，顶部始终画当前分组的标题
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    public interface OnGroupListener {
        String getGroupName(int position);

        boolean isDrawSticky(int position);
    }

    private final OnGroupListener mListener;
    private final int mHeight;
    private final int mPadding;
    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickyItemDecoration(Context context, OnGroupListener listener) {
        mListener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        // Header height and text inset in pixels, truncated rather than rounded.
        mHeight = (int) (32 * density);
        mPadding = (int) (16 * density);
        mBackgroundPaint.setColor(0xFFF5F5F5);
        mTextPaint.setColor(0xFF333333);
        mTextPaint.setTextSize(14 * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) while items are being
        // removed or changed, so the listener must accept that value.
        outRect.top = mListener.isDrawSticky(position) ? mHeight : 0;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String name = mListener.getGroupName(position);
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            if (i == 0) {
                // Keeps the header's bottom at least mHeight from the top. If the child's top is
                // lower than that, the header sits directly above the child instead.
                int bottom = Math.max(mHeight, child.getTop());
                int next = position + 1;
                // When the next item starts a new group and this child's bottom rises above the
                // pin line, the header follows that bottom upward and is pushed out. For example,
                // mHeight 96 and a child bottom of 40 give a header from -56 to 40.
                if (next < state.getItemCount() && !TextUtils.equals(name, mListener.getGroupName(next))
                        && child.getBottom() < bottom) {
                    bottom = child.getBottom();
                }
                drawTitle(c, left, bottom - mHeight, right, bottom, name);
            } else if (mListener.isDrawSticky(position)) {
                drawTitle(c, left, child.getTop() - mHeight, right, child.getTop(), name);
            }
        }
    }

    private void drawTitle(Canvas c, int left, int top, int right, int bottom, String name) {
        c.drawRect(left, top, right, bottom, mBackgroundPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centers the text vertically in the strip. With font metrics top -30 and bottom 8 and
        // mHeight 96, the baseline is top + (96 - 8 + 30) / 2 = top + 59.
        float baseline = top + (mHeight - fm.bottom - fm.top) / 2f;
        c.drawText(name, left + mPadding, baseline, mTextPaint);
    }
}
