/*
 * Controls manual drag reordering of the automatic-scene edit list so that only operate rows move,
 * and only among other operate rows. getMovementFlags grants up and down drag to OPRATE rows,
 * onMove shifts the bean inside the adapter's own data list and reports the move, and clearView
 * rebinds the whole list when the drag ends. Adapter positions are used directly as list indexes,
 * with no header offset.
 */
package cn.alrebex.it.phone.scene.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import cn.alrebex.it.common.ui.adapter.callback.ItemTouchCallback;
import cn.alrebex.it.common.ui.adapter.callback.OnItemDragListener;
import cn.alrebex.it.phone.scene.beans.AutoSceneEditItemBean;

import io.reactivex.annotations.NonNull;

import java.util.Collections;
import java.util.List;

public class CreateAutoSceneItemCallback extends ItemTouchCallback {

    public CreateAutoSceneItemCallback(OnItemDragListener mOnItemDragListener) {
        super(mOnItemDragListener);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Returning false means a long press does not start a drag; ItemTouchHelper.startDrag has
        // to be called for a row to move.
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int movementFlags = 0;
        AutoSceneAdapter adapter = (AutoSceneAdapter) recyclerView.getAdapter();
        int fromPosition = viewHolder.getAdapterPosition();
        AutoSceneEditItemBean fromItem = adapter.getItem(fromPosition);

        if(fromItem.getType() == AutoSceneAdapter.OPRATE) {
            // Up and down drag only; the swipe flags are 0, so rows are never swiped away, and any
            // other row type keeps 0 and cannot be dragged.
            movementFlags = makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        return movementFlags;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        boolean change = false;
        AutoSceneAdapter adapter = (AutoSceneAdapter) recyclerView.getAdapter();

        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        AutoSceneEditItemBean fromItem = adapter.getItem(fromPosition);
        AutoSceneEditItemBean toItem = adapter.getItem(toPosition);

        // Both ends must be operate rows, so an operate row cannot be dropped over a header, add
        // or condition row; in that case false is returned and nothing moves.
        if(fromItem.getType() == AutoSceneAdapter.OPRATE && toItem.getType() == AutoSceneAdapter.OPRATE) {
            List<AutoSceneEditItemBean> datas = adapter.getDatas();

            if (fromPosition < toPosition) {

                if (toPosition >= datas.size()) {
                    return false;
                }

                // Adjacent swaps carry the dragged bean one step at a time: from 2 to 5 swaps
                // (2,3), (3,4) and (4,5), leaving it at 5 and shifting the beans that were at 3 to
                // 5 up by one.
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(datas, i, i + 1);
                }
            } else {
                if (fromPosition >= datas.size()) {
                    return false;
                }

                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(datas, i, i - 1);
                }
            }

            // The move is reported only after the list has changed, so the data and the views
            // agree.
            adapter.notifyItemMoved(fromPosition, toPosition);
            change = true;
        }

        return change;

    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        AutoSceneAdapter adapter = (AutoSceneAdapter) recyclerView.getAdapter();
        // Rebinds every row once the drag is released, so each view is bound again against the
        // reordered list.
        adapter.notifyDataSetChanged();
    }
}
