package cn.alrebex.it.phone.visibleconversation.utils;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * The divider between the rows of the entrance-machine list: the drawable given to setDrawable,
 * drawn across the list (orientation 1, vertical) under each row.
 */
public class VisibleItemDecoration extends DividerItemDecoration {

    public VisibleItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
