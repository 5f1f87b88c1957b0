/*
 * Reports a press-and-hold on a RecyclerView item, but only while the edit-mode flag is on. Each
 * touch event goes to a gesture detector without being consumed. When the detector signals a shown
 * press, the handler finds the child under the finger and forwards its view holder and adapter
 * position to onShowPress. Subclasses override that empty hook, and setEditModel can switch the
 * behavior at any time.
 */
package cn.alrebex.it.hdhome.base.ui.activity;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView的条目按下：编辑模式下按住条目时回调onShowPress（用于开始拖动）
 */
public class OnRecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetectorCompat mGestureDetector;
    private final RecyclerView recyclerView;
    /**
     * Starts false, so no press is reported until setEditModel(true) is called.
     */
    private boolean editModel;

    public OnRecyclerItemTouchListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onShowPress(MotionEvent e) {
                        if (!editModel) {
                            return;
                        }
                        View child = OnRecyclerItemTouchListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                        if (child != null) {
                            RecyclerView.ViewHolder vh = OnRecyclerItemTouchListener.this.recyclerView.getChildViewHolder(child);
                            // Qualified with the outer class because an unqualified onShowPress
                            // here would look only at the anonymous listener's own one-argument
                            // method and fail to compile.
                            OnRecyclerItemTouchListener.this.onShowPress(vh, vh.getAdapterPosition());
                        }
                    }
                });
    }

    public void setEditModel(boolean editModel) {
        this.editModel = editModel;
    }

    public boolean isEditModel() {
        return editModel;
    }

    /**
     * An empty default, so an instance used without overriding this does nothing on press.
     */
    public void onShowPress(RecyclerView.ViewHolder vh, int pos) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
