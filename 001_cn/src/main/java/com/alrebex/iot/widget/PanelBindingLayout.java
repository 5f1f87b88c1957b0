/*
 * Runs the drag of one RecyclerView row above the list. startDrag snapshots the row into a
 * translucent ImageView and hides the row; onTouchEvent then steers the snapshot through moveTo
 * and finishes through release, and endDrag clears the state. A non-null dragView marks a drag in
 * progress, and the three positions track where the dragged row started, where it was last and
 * where it is now. A delayed task asks for an insert when the finger rests over one row.
 */
package com.alrebex.iot.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Lets the user drag a row of the RecyclerView inside it: a picture of the row follows the
 * finger. Passing over another row asks the callback to swap them (onSwap); resting over a row for
 * a moment asks whether the dragged row may go into it (prepareInsert), and letting go there
 * inserts it (onInsert); letting go anywhere else drops it (onDrop).
 */
public class PanelBindingLayout extends FrameLayout {
    /**
     * How long, in ms, the finger must stay over one row before prepareInsert is asked.
     */
    private static final long INSERT_DELAY_MS = 600;

    public interface IDragActionCallback {
        void onDrop(View dragView, int startPosition, int lastPosition, int currentPosition, boolean isPack);

        void unPack(View dragView, int startPosition, boolean isPack);

        boolean prepareInsert(int startPos, int targetPos);

        void unPrepareInsert(boolean oldStatus);

        boolean onSwap(View dragView, int startPosition, int lastPosition, int currentPosition, boolean removed);

        boolean onInsert(View dragView, int startPosition, int lastPosition, int currentPosition, boolean removed);
    }

    private IDragActionCallback dragListener;
    private RecyclerView recyclerView;
    private View dragView;
    private ImageView shadow;
    private int bottomOffset;
    private int startPosition;
    private int lastPosition;
    private int currentPosition;
    private boolean isPack;
    private boolean insertPrepared;
    private float touchOffsetY;
    private final Runnable prepareInsertTask = new Runnable() {
        @Override
        public void run() {
            // Acts only during a drag, and not while the finger is over the dragged row's current
            // start position.
            if (dragView != null && currentPosition != startPosition && dragListener != null) {
                insertPrepared = dragListener.prepareInsert(startPosition, currentPosition);
            }
        }
    };

    public PanelBindingLayout(Context context) {
        super(context);
    }

    public PanelBindingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragListener(IDragActionCallback listener) {
        this.dragListener = listener;
    }

    /** Keeps the dragged picture this many px above the bottom (over the buttons there). */
    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    /** Starts dragging the row view at the position of the list. */
    public void startDrag(View itemView, int position, boolean isPack, int offsetY, RecyclerView list) {
        // A drag that is still running is ended first, so its snapshot is removed and its row is
        // shown again.
        endDrag();
        dragView = itemView;
        recyclerView = list;
        startPosition = lastPosition = currentPosition = position;
        this.isPack = isPack;
        touchOffsetY = offsetY;
        // At least 1 px each way, because Bitmap.createBitmap throws for a zero width or height,
        // as with a row that has not been laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, itemView.getWidth()), Math.max(1, itemView.getHeight()),
                Bitmap.Config.ARGB_8888);
        itemView.draw(new Canvas(bitmap));
        shadow = new ImageView(getContext());
        shadow.setImageBitmap(bitmap);
        shadow.setAlpha(0.8f);
        addView(shadow, new LayoutParams(itemView.getWidth(), itemView.getHeight()));
        // Placed at the row's top in this layout's coordinates, so the snapshot starts exactly
        // over the hidden row.
        shadow.setY(rowTop(itemView));
        itemView.setVisibility(INVISIBLE);
        if (isPack && dragListener != null) {
            dragListener.unPack(itemView, startPosition, true);
        }
    }

    /** Ends a drag without dropping (the callback already placed the row). */
    public void endDrag() {
        removeCallbacks(prepareInsertTask);
        if (shadow != null) {
            removeView(shadow);
            shadow = null;
        }
        if (dragView != null) {
            dragView.setVisibility(VISIBLE);
            dragView = null;
        }
        insertPrepared = false;
    }

    private float rowTop(View itemView) {
        int[] mine = new int[2];
        int[] row = new int[2];
        getLocationInWindow(mine);
        itemView.getLocationInWindow(row);
        // The two window positions are subtracted: a row at window y 500 and this layout at 120
        // give 380.
        return row[1] - mine[1];
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While dragging, every touch is taken from the children, so the list does not handle the
        // gesture itself.
        return dragView != null || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                // Other actions, such as ACTION_DOWN, are consumed as well, so the gesture's later
                // events keep coming here.
                return true;
        }
    }

    private void moveTo(float x, float y) {
        // The top is clamped between 0 and the height minus bottomOffset and the snapshot height.
        // With height 1000, bottomOffset 150 and a 100 px snapshot, y 900 and touchOffsetY 40 give
        // 860, which is limited to 750.
        float top = Math.min(y - touchOffsetY, getHeight() - bottomOffset - shadow.getHeight());
        shadow.setY(Math.max(0, top));
        int[] mine = new int[2];
        int[] list = new int[2];
        getLocationInWindow(mine);
        recyclerView.getLocationInWindow(list);
        // The touch point is moved from this layout's coordinates into the list's by way of both
        // window positions.
        View under = recyclerView.findChildViewUnder(x + mine[0] - list[0], y + mine[1] - list[1]);
        int position = under == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(under);
        // Staying over the same row leaves the pending insert task running, so resting there lets
        // it fire.
        if (position == RecyclerView.NO_POSITION || position == currentPosition) {
            return;
        }
        removeCallbacks(prepareInsertTask);
        // Moving to another row withdraws any prepared insert before the swap is asked for.
        if (insertPrepared) {
            insertPrepared = false;
            dragListener.unPrepareInsert(false);
        }
        lastPosition = currentPosition;
        // When onSwap returns true, the dragged row now sits at the new position, so that position
        // becomes its start.
        if (dragListener.onSwap(dragView, startPosition, lastPosition, position, false)) {
            startPosition = position;
        }
        currentPosition = position;
        postDelayed(prepareInsertTask, INSERT_DELAY_MS);
    }

    private void release() {
        removeCallbacks(prepareInsertTask);
        View view = dragView;
        // onInsert is tried only after prepareInsert agreed; if it returns false, the row is
        // dropped through onDrop instead.
        boolean inserted = insertPrepared
                && dragListener.onInsert(view, startPosition, lastPosition, currentPosition, false);
        if (!inserted) {
            dragListener.onDrop(view, startPosition, lastPosition, currentPosition, isPack);
        }
        insertPrepared = false;
        endDrag();
    }
}
