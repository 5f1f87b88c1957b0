/*
 * Reorders the cards of a large-panel page by vertical drag. Each move swaps two cards in the list
 * shared with LargePanelCardSortAdapter and tells that adapter, so the list holds the new order
 * when the drag ends. Dragging starts on ItemTouchHelper's default long press, and swiping is off.
 */
package com.alrebex.panel.config.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.alrebex.panel.config.bean.LargePanelCardBean;

import java.util.Collections;
import java.util.List;

/**
 * Drag of the cards of a large-panel page: a long press moves a card up or down in the list that
 * is sent as the new order.
 */
public class LargePanelCardItemTouchHelper extends ItemTouchHelper.Callback {

    private final List<LargePanelCardBean> cards;
    private final LargePanelCardSortAdapter adapter;

    public LargePanelCardItemTouchHelper(List<LargePanelCardBean> cards, LargePanelCardSortAdapter adapter) {
        this.cards = cards;
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Allows dragging up and down only. The swipe flags are 0, so swiping is disabled.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        // getAdapterPosition gives -1 (NO_POSITION) while an item is being removed or the data is
        // changing. Such moves are refused, and so are positions past the end of the list.
        if (from < 0 || to < 0 || from >= cards.size() || to >= cards.size()) {
            return false;
        }
        Collections.swap(cards, from, to);
        // The list is swapped before notifying, so the adapter binds rows from the order that is
        // already updated.
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
