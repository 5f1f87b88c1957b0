package com.alrebex.panel.config.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import cn.alrebex.it.common.ui.adapter.callback.ItemTouchCallback;

/**
 * Drag of the small panel's chosen pages: started from a row's move handle in edit mode, up or
 * down only. The home page stays first: it does not move and nothing moves above it.
 */
public class PageItemCallback extends ItemTouchCallback {

    private final PanelConfigAdapter mAdapter;

    public PageItemCallback(PanelConfigAdapter adapter) {
        super(adapter);
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (!mAdapter.isEnableDrag() || viewHolder.getAdapterPosition() == 0) {
            return 0;
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        if (target.getAdapterPosition() == 0) {
            return false;
        }
        return super.onMove(recyclerView, source, target);
    }
}
