/*
 * Smooth scroller for RecyclerView whose vertical scroll stops with the target item aligned to the
 * top edge of the list.
 */
package cn.alrebex.it.phone.scene.widget;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

public class LinearTopSmoothScroller extends LinearSmoothScroller{

    public LinearTopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
