/*
 * Controls manual drag reordering of the scene list shown by MySceneAdapter. Title rows cannot be
 * picked up or dropped onto, and a manual scene cannot take the place of an automatic one, nor the
 * reverse. onMove shifts the entity inside the adapter's data list and reports the move. When the
 * drag ends, clearView asks for a full rebind, which notifyDataChangedFix postpones while the
 * RecyclerView is still computing a layout.
 */
package cn.alrebex.it.phone.scene.adapter;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import cn.alrebex.it.common.ui.adapter.callback.ItemTouchCallback;
import cn.alrebex.it.common.ui.adapter.callback.OnItemDragListener;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;

import io.reactivex.annotations.NonNull;

import java.util.Collections;
import java.util.List;

public class MySceneItemCallback extends ItemTouchCallback {

    /**
     * Handler on the main looper, so the postponed notify runs on the UI thread.
     */
    final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * First retry delay in milliseconds; each retry doubles it.
     */
    static final long DELAY_NOTIFY = 20;

    public MySceneItemCallback(OnItemDragListener mOnItemDragListener) {
        super(mOnItemDragListener);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press does not start a drag; ItemTouchHelper.startDrag has to be called for it.
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int movementFlags = 0;

        MySceneAdapter adapter = (MySceneAdapter) recyclerView.getAdapter();
        int fromPosition = viewHolder.getAdapterPosition();
        // A holder not bound to an adapter position gets no movement rather than being looked up.
        if (fromPosition == RecyclerView.NO_POSITION) {
            return 0;
        }
        SceneInfoEntity dispatchableItemBean = adapter.getItem(fromPosition);

        if(dispatchableItemBean.isTitle()) {
            movementFlags = 0;
        } else {
            // Non-title rows may be dragged in any of the four directions; swipe flags are 0, so
            // nothing can be swiped away.
            movementFlags = makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        return movementFlags;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        boolean change = false;
        MySceneAdapter adapter = (MySceneAdapter) recyclerView.getAdapter();

        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        SceneInfoEntity dispatchableItemFrom = adapter.getItem(fromPosition);
        SceneInfoEntity dispatchableItemTo = adapter.getItem(toPosition);

        // titles never move, and manual and auto scenes are not swapped with each other
        if(dispatchableItemFrom.isTitle() || dispatchableItemTo.isTitle()
                || dispatchableItemFrom.isManualType() && dispatchableItemTo.isAutoType()
                || dispatchableItemFrom.isAutoType() && dispatchableItemTo.isManualType()) {
            return false;
        }

        List<SceneInfoEntity> datas = adapter.getDatas();
        // Adjacent swaps move the dragged entity to the target index: from 4 to 2 takes the else
        // branch and swaps (4,3) and then (3,2).
        if (fromPosition < toPosition) {

            if (toPosition >= datas.size()) {
                return false;
            }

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

        adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());

        change = true;
        return change;

    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        notifyDataChangedFix(recyclerView, DELAY_NOTIFY);
    }

    private void notifyDataChangedFix(RecyclerView recyclerView, final long delay) {
        // RecyclerView throws IllegalStateException when notifyDataSetChanged is called during a
        // layout pass, so the call is postponed while a layout is being computed.
        if(recyclerView.isComputingLayout()) {
            mMainHandler.postDelayed(() -> {
                // Retries wait 20, 40, 80, 160 and 320 ms; after the 320 ms wait, 320 is no longer
                // below DELAY_NOTIFY * 16, so a layout still in progress ends the retries with no
                // notify sent.
                if(recyclerView.isComputingLayout() && delay < DELAY_NOTIFY * 16) {
                    notifyDataChangedFix(recyclerView, delay * 2);
                } else if(!recyclerView.isComputingLayout()) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }, delay);
        } else {
            // No layout pass is running, so the rebind is issued at once.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
