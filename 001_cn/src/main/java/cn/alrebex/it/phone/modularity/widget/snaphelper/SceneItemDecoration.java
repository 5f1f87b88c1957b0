/*
 * Gives every card 4 dp on its left and right and nothing above or below, so two neighbouring
 * cards sit 8 dp apart and the row's two ends get 4 dp.
 */
package cn.alrebex.it.phone.modularity.widget.snaphelper;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Even spacing between the scene cards of the home scene row.
 */
public class SceneItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHalfSpace;

    public SceneItemDecoration(Context context) {
        // Converted once from the context's display metrics when the decoration is built.
        mHalfSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mHalfSpace, 0, mHalfSpace, 0);
    }
}
