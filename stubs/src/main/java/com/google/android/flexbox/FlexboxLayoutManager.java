/* Stand-in for Google's flexbox-layout library (com.google.android.flexbox), whose only builds
 * on Maven Central are for AndroidX. A RecyclerView layout manager that puts the items in rows,
 * left to right, and starts a new row where the next item no longer fits (FlexWrap.WRAP; NOWRAP
 * keeps one row). The items of a row are spread as JustifyContent says and placed across the row
 * as AlignItems says; the rows scroll vertically. Every item is laid out (the lists it serves are
 * short chip lists). */
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int mFlexWrap = FlexWrap.WRAP;
    private int mAlignItems = AlignItems.FLEX_START;
    private int mJustifyContent = JustifyContent.FLEX_START;
    private int mScrollY;
    private int mContentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexWrap(int flexWrap) {
        mFlexWrap = flexWrap;
        requestLayout();
    }

    public void setAlignItems(int alignItems) {
        mAlignItems = alignItems;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        mJustifyContent = justifyContent;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /** A wrap_content list is as tall as its rows (RecyclerView measures by laying them out). */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = decoratedWidth(child);
            if (mFlexWrap != FlexWrap.NOWRAP && !line.isEmpty() && lineWidth + w > right - left) {
                top += layoutLine(line, lineWidth, left, right, top);
                line.clear();
                lineWidth = 0;
            }
            line.add(child);
            lineWidth += w;
        }
        if (!line.isEmpty()) {
            top += layoutLine(line, lineWidth, left, right, top);
        }
        mContentHeight = top + getPaddingBottom();
        int maxScroll = Math.max(0, mContentHeight - getHeight());
        int scroll = Math.min(mScrollY, maxScroll);
        mScrollY = 0;
        offsetChildrenVertical(-scroll);
        mScrollY = scroll;
    }

    /**
     * Places one row of measured children and gives back its height.
     */
    private int layoutLine(List<View> line, int lineWidth, int left, int right, int top) {
        int lineHeight = 0;
        for (View child : line) {
            lineHeight = Math.max(lineHeight, decoratedHeight(child));
        }
        int free = Math.max(0, (right - left) - lineWidth);
        int x = left;
        int gap = 0;
        switch (mJustifyContent) {
            case JustifyContent.FLEX_END:
                x += free;
                break;
            case JustifyContent.CENTER:
                x += free / 2;
                break;
            case JustifyContent.SPACE_BETWEEN:
                gap = line.size() > 1 ? free / (line.size() - 1) : 0;
                break;
            case JustifyContent.SPACE_AROUND:
                gap = free / line.size();
                x += gap / 2;
                break;
            default:
                break;
        }
        for (View child : line) {
            int h = decoratedHeight(child);
            int y = top;
            if (mAlignItems == AlignItems.FLEX_END) {
                y += lineHeight - h;
            } else if (mAlignItems == AlignItems.CENTER) {
                y += (lineHeight - h) / 2;
            }
            int w = decoratedWidth(child);
            layoutDecoratedWithMargins(child, x, y, x + w, y + h);
            x += w + gap;
        }
        return lineHeight;
    }

    private int decoratedWidth(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    private int decoratedHeight(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxScroll = Math.max(0, mContentHeight - getHeight());
        int target = Math.max(0, Math.min(maxScroll, mScrollY + dy));
        int consumed = target - mScrollY;
        mScrollY = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
