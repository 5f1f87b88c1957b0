package cn.alrebex.it.phone.view.dragLayout.api;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.phone.view.dragLayout.Utils;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

/**
 * Drag of the home cards. A long press on a device or folder card in edit mode (or on any card
 * the callback allows) lifts it; while it moves, the card under the finger is the target, and a
 * finger in the middle of that card asks the callback whether the two may merge into a folder
 * (mode 2) rather than just move (mode 1). On release the callback merges, moves, or cancels.
 */
public class ItemTouchHelper extends RecyclerView.ItemDecoration {

    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;

    /**
     * Modes handed to Callback.onMove: over the edge of a card, or over its middle.
     */
    public static final int MODE_MOVE = 1;
    public static final int MODE_MERGE = 2;

    private static final int DIRECTION_FLAG_COUNT = 8;
    private static final int ACTION_MODE_IDLE_MASK = (1 << DIRECTION_FLAG_COUNT) - 1;
    private static final int ACTION_MODE_DRAG_MASK = ACTION_MODE_IDLE_MASK << (2 * DIRECTION_FLAG_COUNT);
    /**
     * Share of a card's width and height, around its centre, that counts as its middle.
     */
    private static final float MERGE_REGION = 0.5f;

    private final Callback mCallback;
    private RecyclerView mRecyclerView;
    private GestureDetector mGestureDetector;
    private ViewHolder mSelected;
    private ViewHolder mTarget;
    private boolean mCanMerge;
    private float mInitialX;
    private float mInitialY;
    private float mDx;
    private float mDy;
    private OnDragListener mOnDragListener;

    public ItemTouchHelper(Callback callback) {
        mCallback = callback;
    }

    public void setOnDragListener(OnDragListener listener) {
        mOnDragListener = listener;
    }

    public boolean isDragging() {
        return mSelected != null;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        mRecyclerView = recyclerView;
        mRecyclerView.addItemDecoration(this);
        mGestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                startDrag(e);
            }
        });
        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (mSelected == null) {
                    mGestureDetector.onTouchEvent(e);
                    return mSelected != null;
                }
                handleDragEvent(e);
                return true;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (mSelected != null) {
                    handleDragEvent(e);
                } else {
                    mGestureDetector.onTouchEvent(e);
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

    private void startDrag(MotionEvent e) {
        if (mSelected != null || !mCallback.isLongPressDragEnabled()) {
            return;
        }
        View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null || !(mRecyclerView.getChildViewHolder(child) instanceof ViewHolder)) {
            return;
        }
        ViewHolder holder = (ViewHolder) mRecyclerView.getChildViewHolder(child);
        int position = holder.getAdapterPosition();
        HomeItemBean bean = position < 0 ? null : mCallback.findHomeItemByPos(position);
        if (bean == null || !bean.isCommon()) {
            return;
        }
        int dragFlags = (mCallback.getMovementFlags(mRecyclerView, holder) & ACTION_MODE_DRAG_MASK);
        if (dragFlags == 0 || !(bean.isEditModel() || mCallback.isAllowDrag(holder))) {
            return;
        }
        mSelected = holder;
        mTarget = null;
        mCanMerge = false;
        mInitialX = e.getX();
        mInitialY = e.getY();
        mDx = 0;
        mDy = 0;
        Utils.vibrate(mRecyclerView.getContext());
        mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        ItemTouchUIUtilImpl uiUtil = (ItemTouchUIUtilImpl) ItemTouchUIUtilImpl.getInstance();
        uiUtil.dealTouchEvent(0);
        mCallback.onSelectedChanged(holder, ACTION_STATE_DRAG);
        mCallback.onStartDrag(mRecyclerView, holder);
        if (mOnDragListener != null) {
            mOnDragListener.onDragStateChanged(true);
        }
        mRecyclerView.invalidate();
    }

    private void handleDragEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mDx = e.getX() - mInitialX;
                mDy = e.getY() - mInitialY;
                findTarget(e.getX(), e.getY());
                mRecyclerView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                mDx = e.getX() - mInitialX;
                mDy = e.getY() - mInitialY;
                findTarget(e.getX(), e.getY());
                endDrag(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag(true);
                break;
            default:
                break;
        }
    }

    /**
     * The card under the finger becomes the target; whether it may merge comes from the callback.
     */
    private void findTarget(float x, float y) {
        View child = mRecyclerView.findChildViewUnder(x, y);
        if (child == null || !(mRecyclerView.getChildViewHolder(child) instanceof ViewHolder)) {
            mTarget = null;
            mCanMerge = false;
            ((ItemTouchUIUtilImpl) ItemTouchUIUtilImpl.getInstance()).updateTargetVh(null);
            return;
        }
        ViewHolder target = (ViewHolder) mRecyclerView.getChildViewHolder(child);
        int position = target.getAdapterPosition();
        HomeItemBean bean = position < 0 ? null : mCallback.findHomeItemByPos(position);
        // Headers, titles, scenes and the cells past the last add tile (when the grid has one) take no card.
        if (bean == null || bean.isHeader() || bean.isTitle() || bean.isScene() || bean.isEnvironment()
                || hasAddTile() && mCallback.isAllAddItemBefore(position)) {
            return;
        }
        Rect middle = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        int insetX = (int) (child.getWidth() * (1 - MERGE_REGION) / 2);
        int insetY = (int) (child.getHeight() * (1 - MERGE_REGION) / 2);
        middle.inset(insetX, insetY);
        int mode = middle.contains((int) x, (int) y) ? MODE_MERGE : MODE_MOVE;
        mTarget = target;
        mCanMerge = mCallback.onMove(mRecyclerView, mSelected, target, mode);
        ((ItemTouchUIUtilImpl) ItemTouchUIUtilImpl.getInstance()).updateTargetVh(target);
    }

    private boolean hasAddTile() {
        for (int i = 0; i < mRecyclerView.getAdapter().getItemCount(); i++) {
            HomeItemBean bean = mCallback.findHomeItemByPos(i);
            if (bean != null && bean.isAddDev()) {
                return true;
            }
        }
        return false;
    }

    private void endDrag(boolean cancel) {
        ViewHolder selected = mSelected;
        ItemTouchUIUtilImpl uiUtil = (ItemTouchUIUtilImpl) ItemTouchUIUtilImpl.getInstance();
        uiUtil.dealTouchEvent(1);
        if (cancel || mTarget == null) {
            mCallback.onCancelDrag(mRecyclerView, selected);
        } else if (mCanMerge && mTarget != selected) {
            mCallback.onMerge(mRecyclerView, selected, mTarget);
        } else {
            mCallback.onUpMove(mRecyclerView, selected, mTarget);
        }
        if (uiUtil.getIvDrag() != null) {
            uiUtil.clearView(selected.itemView);
        }
        uiUtil.updateTargetVh(null);
        uiUtil.dealTouchEvent(0);
        mSelected = null;
        mTarget = null;
        mCanMerge = false;
        mCallback.onSelectedChanged(null, ACTION_STATE_IDLE);
        if (mOnDragListener != null) {
            mOnDragListener.onDragStateChanged(false);
        }
        mRecyclerView.invalidate();
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mSelected != null) {
            ItemTouchUIUtilImpl.getInstance().onDraw(c, parent, mSelected, mDx, mDy, ACTION_STATE_DRAG, true);
        }
    }

    /**
     * Told when a drag starts and ends.
     */
    public interface OnDragListener {
        void onDragStateChanged(boolean dragging);
    }

    /**
     * What the home grid decides about a drag.
     */
    public abstract static class Callback {

        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return (swipeFlags | dragFlags)
                    | (swipeFlags << DIRECTION_FLAG_COUNT)
                    | (dragFlags << (2 * DIRECTION_FLAG_COUNT));
        }

        public abstract int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder);

        public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
            if (viewHolder != null) {
                ItemTouchUIUtilImpl.getInstance().onSelected(viewHolder.itemView);
            }
        }

        /**
         * The card is lifted.
         */
        public abstract boolean onStartDrag(@NonNull RecyclerView rv, @NonNull ViewHolder fromHolder);

        /**
         * The finger is over target; returns whether the two may merge.
         */
        public abstract boolean onMove(@NonNull RecyclerView rv, @NonNull ViewHolder source,
                                       @NonNull ViewHolder target, int mode);

        /**
         * Released over target: the card takes its place.
         */
        public abstract boolean onUpMove(@NonNull RecyclerView rv, @NonNull ViewHolder fromHolder,
                                         @NonNull ViewHolder toHolder);

        /**
         * Released over the middle of a card it may merge with.
         */
        public abstract boolean onMerge(@NonNull RecyclerView rv, @NonNull ViewHolder fromHolder,
                                        @NonNull ViewHolder toHolder);

        /**
         * Released over no card.
         */
        public abstract boolean onCancelDrag(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder);

        public abstract void onSwiped(@NonNull ViewHolder viewHolder, int direction);

        public boolean isLongPressDragEnabled() {
            return true;
        }

        /**
         * Whether this card may be dragged outside edit mode.
         */
        public boolean isAllowDrag(ViewHolder viewHolder) {
            return false;
        }

        public abstract HomeItemBean findHomeItemByPos(int position);

        /**
         * Whether position lies after the last add tile.
         */
        public abstract boolean isAllAddItemBefore(int position);

        public abstract boolean isBelongRoom();
    }
}
