/*
 * Drives drag reordering for an ItemTouchHelper. Items may be dragged only up and down, never
 * swiped, and only onto holders of the same view type. The start of a drag, each move and its end
 * go to the listener, and the adapter's listener reorders its data on each move.
 */
package cn.alrebex.it.common.ui.adapter.callback;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * ItemTouchHelper callback for dragging list items: items move up and down on a long press, and
 * the {@link OnItemDragListener} (usually the adapter) is told of the start, each move and the end.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    protected OnItemDragListener mOnItemDragListener;

    public ItemTouchCallback(OnItemDragListener onItemDragListener) {
        mOnItemDragListener = onItemDragListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so the helper never starts a swipe and onSwiped is not called.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Header and footer rows have their own view types (1001 and 1002), so they cannot trade
        // places with data rows. Returning false leaves both items where they are.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        if (mOnItemDragListener != null) {
            // The listener must update the data and notify the adapter before this returns,
            // because returning true tells the helper the move took place.
            mOnItemDragListener.onItemDragMoving(source, target);
        }
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Only the drag state is reported. Other states, and the null holder that comes with the
        // idle state, are ignored.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null && mOnItemDragListener != null) {
            mOnItemDragListener.onItemDragStart(viewHolder);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Called when the interaction ends. Super runs first to reset the view, so the end
        // callback sees it in its normal state.
        super.clearView(recyclerView, viewHolder);
        if (mOnItemDragListener != null) {
            mOnItemDragListener.onItemDragEnd(viewHolder);
        }
    }
}
