/*
 * Reorders the large panel's configured pages by drag, but only after setEdit(true). Both the
 * long-press start and the movement flags follow isEdit. Each accepted move swaps two pages in the
 * list shared with LargePanelConfigAdapter, renumbers every page's tab_order from its new index,
 * and then notifies the adapter.
 */
package com.alrebex.panel.config.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.alrebex.panel.config.bean.LargePanelPageBean;

import java.util.Collections;
import java.util.List;

/**
 * Drag of the large panel's configured pages in edit mode: a long press moves a page up or down,
 * and the pages' tab_order follows their new places.
 */
public class LargePanelConfigItemTouchHelper extends ItemTouchHelper.Callback {

    private final List<LargePanelPageBean> pages;
    private final LargePanelConfigAdapter adapter;
    /**
     * Starts as false, so nothing can be dragged until the screen calls setEdit(true).
     */
    private boolean isEdit;

    public LargePanelConfigItemTouchHelper(List<LargePanelPageBean> pages, LargePanelConfigAdapter adapter) {
        this.pages = pages;
        this.adapter = adapter;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isEdit;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Allows up and down in edit mode and no movement outside it. Swiping is never enabled.
        return isEdit ? makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) : 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from < 0 || to < 0 || from >= pages.size() || to >= pages.size()) {
            return false;
        }
        Collections.swap(pages, from, to);
        // Renumbers every page, not just the two that were swapped. Example: moving the page at
        // index 2 to index 1 in [A,B,C] gives [A,C,B] with tab_order 0, 1, 2.
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setTab_order(i);
        }
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
