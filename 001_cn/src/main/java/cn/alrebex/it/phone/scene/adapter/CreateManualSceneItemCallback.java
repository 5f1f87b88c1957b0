/*
 * Controls manual drag reordering of the manual-scene condition list, whose adapter shows header
 * rows ahead of its data. Rows at adapter positions below getHeadersCount() cannot be picked up,
 * and no row may be dropped onto one. onMove converts adapter positions to data indexes by
 * subtracting the header count before shifting SceneConditionBean items, then reports the move in
 * adapter positions; clearView rebinds everything once the drag ends.
 */
package cn.alrebex.it.phone.scene.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import cn.alrebex.it.common.ui.adapter.CommonAdapter;
import cn.alrebex.it.common.ui.adapter.callback.ItemTouchCallback;
import cn.alrebex.it.common.ui.adapter.callback.OnItemDragListener;
import cn.alrebex.it.phone.scene.beans.SceneConditionBean;

import io.reactivex.annotations.NonNull;

import java.util.Collections;
import java.util.List;

public class CreateManualSceneItemCallback  extends ItemTouchCallback {

    public CreateManualSceneItemCallback(OnItemDragListener mOnItemDragListener) {
        super(mOnItemDragListener);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press does not start a drag here; ItemTouchHelper.startDrag must be called
        // instead.
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int movementFlags = 0;

        CommonAdapter<SceneConditionBean> adapter = (CommonAdapter<SceneConditionBean>) recyclerView.getAdapter();
        int fromPosition = viewHolder.getAdapterPosition();
        // Header rows get 0 flags and stay fixed; data rows may be dragged up or down but never
        // swiped.
        if(fromPosition < adapter.getHeadersCount()){
            movementFlags = 0;
        } else {
            movementFlags = makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        return movementFlags;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        boolean change = false;
        CommonAdapter<SceneConditionBean> adapter = (CommonAdapter<SceneConditionBean>) recyclerView.getAdapter();

        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        // Rejecting any drop on a header keeps the headers at the top of the list.
        if(toPosition < adapter.getHeadersCount()){
            return  false;
        }

        int headerCount = adapter.getHeadersCount();
        // Converts to data indexes: with one header, a drag from adapter position 3 to 5 becomes
        // data index 2 to 4.
        fromPosition = fromPosition - headerCount;
        toPosition = toPosition - headerCount;
        List<SceneConditionBean> datas = adapter.getDatas();
        if (fromPosition < toPosition) {

            if (toPosition >= datas.size()) {
                return false;
            }

            // One adjacent swap per step moves the dragged item to the target index and shifts the
            // items in between by one place.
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

        // The unshifted adapter positions are used here because notifyItemMoved works in adapter
        // space, headers included.
        adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());

        change = true;
        return change;

    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        CommonAdapter<SceneConditionBean> adapter = (CommonAdapter<SceneConditionBean>) recyclerView.getAdapter();
        adapter.notifyDataSetChanged();
    }
}
