/*
 * Adds a gap after each row of a RecyclerView and paints the divider drawable in it, in one of two
 * orientations. getItemOffsets reserves the space and onDraw paints into it. Both ask hasDivider,
 * so a row gets a line only when a drawable is set, the row is VISIBLE, it has an adapter position
 * and it is not the last item. Until setDrawable is called, no row gets space or a line.
 */
package com.alrebex.panel.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider between the rows of a list that leaves out the line after the last row and beside
 * rows that are not visible.
 */
public class VisibleItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;
    private Drawable divider;

    /**
     * The context is not kept; only the orientation is stored, and any value other than VERTICAL
     * lays dividers out horizontally.
     */
    public VisibleItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        this.divider = drawable;
    }

    private boolean hasDivider(View child, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        // Example: with 5 items, positions 0 to 3 get a divider and position 4, the last, does
        // not. Views without an adapter position, reported as NO_POSITION, get none.
        return divider != null && child.getVisibility() == View.VISIBLE
                && position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == VERTICAL) {
            // Only the bottom edge (vertical) or right edge (horizontal) grows, by the drawable's
            // intrinsic size, which is where onDraw paints.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                // Starts below the row's bottom margin, so the line fills the gap getItemOffsets
                // added, and it spans the list's width inside its padding.
                int top = child.getBottom() + lp.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + lp.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(),
                        parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
