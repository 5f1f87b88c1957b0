package cn.alrebex.it.common.ui.adapter.callback;

import android.support.v7.widget.RecyclerView;

/**
 * Told when a drag of a list item starts, moves it and ends.
 */
public interface OnItemDragListener {

    void onItemDragStart(RecyclerView.ViewHolder viewHolder);

    void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder);
}
