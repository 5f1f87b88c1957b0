/*
 * Drives drag-to-reorder for an XRecyclerView whose adapter rows include header rows that the
 * backing data list does not contain. ItemTouchHelper asks getMovementFlags for the allowed
 * directions, then calls onMove each time the dragged row crosses another row. onMove turns
 * adapter positions into list indexes by subtracting the header count, moves the element in the
 * list it was given, notifies the adapter and reports the indexes to an optional listener. Swiping
 * and long-press dragging are both off, so other code has to start each drag through the
 * ItemTouchHelper.
 */
package cn.alrebex.it.hdhome.base.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;
import cn.alrebex.it.logger.BHLog;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Collections;
import java.util.List;

public class ItemTouchHelperCallBack<T> extends ItemTouchHelper.Callback {

    private static final String TAG = "ItemTouchHelperCallBack";
    private OnItemMovedListener onItemMovedListener;
    private XRecyclerView mRecyclerVIew;
    /**
     * onMove reorders this list in place, so it has to be the same list the adapter displays or
     * the rows and data drift apart.
     */
    private List<T> datas;
    private MultiItemTypeAdapter<T> adapter;
    /**
     * When true, onMove also refuses any move whose target is the last index, so no item can be
     * dropped onto the last slot either.
     */
    private boolean fixedLastItem = false;//固定最后一条数据不允许拖动

    public ItemTouchHelperCallBack(XRecyclerView mRecyclerVIew, List<T> datas, MultiItemTypeAdapter<T> adapter) {
        this.mRecyclerVIew = mRecyclerVIew;
        this.datas = datas;
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        BHLog.i(TAG,"getMovementFlags");
        if (recyclerView == null) {
            return -1;
        }
        //ItemTouchHelper.LEFT表示向左边拖动，ItemTouchHelper.RIGHT表示向右边拖动，同理ItemTouchHelper.UP，ItemTouchHelper.DOWN分别表示向上向下拖动
        //makeMovementFlags(dragFlags ,swipeFlags)；dragFlags表示拖动的方向，swipeFlags表示可滑动的方向。
        int dragFlags;
        // A grid can move an item sideways into a neighbouring column, so it gets all four drag
        // directions; any other layout manager only moves items up and down.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Zero swipe flags turn swiping off, so onSwiped does nothing beyond logging.
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 当Item被拖动的时候，回调此方法
     *
     * @param viewHolder   当前拖动的ViewHolder
     * @param target       目的地ViewHolder
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        BHLog.i(TAG,"onMove");
        // With zero or one data item there is nothing to reorder, so the move is rejected.
        if (datas.size() > 1) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            //理论上Header在viewAdapter中占位，但实际上在data集合中没占位，所以需要减去
            int headerSize = mRecyclerVIew.getHeaders_includingRefreshCount();
            BHLog.i(TAG,"fromPosition=" + fromPosition + "   toPosition=" + toPosition);
            // Example: with 2 header rows, dragging adapter row 3 onto row 5 moves list index 1 to
            // list index 3.
            int fromRealPostion = fromPosition - headerSize;
            int toRealPostion = toPosition - headerSize;
            BHLog.i(TAG,"fromIndex=" + fromRealPostion + "   toIndex=" + toRealPostion);
            // A negative index means a header row was dragged or targeted; header rows are not in
            // the list, so the move is refused.
            if (fromRealPostion >= 0 && toRealPostion >= 0) {
                if (fixedLastItem && (fromRealPostion == datas.size() - 1 || toRealPostion == datas.size() - 1)) {
                    return false;
                }
                // The data list is moved by data index, but the adapter is notified with adapter
                // positions, because the headers occupy adapter rows.
                datas.add(toRealPostion, datas.remove(fromRealPostion));
                adapter.notifyItemMoved(fromPosition, toPosition);
                // The listener receives list indexes, not adapter positions, so it gets 1 and 3 in
                // the example above.
                if (onItemMovedListener != null) {
                    onItemMovedListener.onItemMoved(fromRealPostion, toRealPostion);
                }
                // Returning true tells ItemTouchHelper the row has moved, so the drag continues
                // from its new position.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        BHLog.i(TAG,"onSwiped");
    }

    /**
     * Optional; when it is null, moves still happen but no one is told.
     */
    public void setOnItemMovedListener(OnItemMovedListener onItemMovedListener) {
        this.onItemMovedListener = onItemMovedListener;
    }

    public void setFixedLastItem(boolean fixedLastItem) {
        this.fixedLastItem = fixedLastItem;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        boolean isLong = false;//不支持长按拖动
        BHLog.i(TAG,"isLongPressDragEnabled");
        return isLong;
    }

    /**
     * drag selected
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        BHLog.i(TAG,"onSelectedChanged  actionState=" + actionState);
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {//拖拽或滑动
            BHLog.i(TAG,"onSelectedChanged  actionState=" + actionState);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * called when drag finished
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        BHLog.i(TAG,"clearView");
        // Calling super lets ItemTouchHelper reset the translation and elevation it applied to the
        // dragged view.
        super.clearView(recyclerView, viewHolder);
    }

    /**
     * Fired once per single-step move, so one drag across several rows calls it once for each row
     * crossed.
     */
    public interface OnItemMovedListener {
        void onItemMoved(int fromPosition, int toPosition);
    }
}
