/*
 * Adds a fixed number of pixels below each item of a RecyclerView, the last one included, and
 * leaves the other three sides unchanged.
 */
package cn.alrebex.it.common.ui.widget.view;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap (px) under every item of a list.
 */
public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {

    private final int mPadding;

    public SimplePaddingDecoration(int padding) {
        mPadding = padding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = mPadding;
    }
}
