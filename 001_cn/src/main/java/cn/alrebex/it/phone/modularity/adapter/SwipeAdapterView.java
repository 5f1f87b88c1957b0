/*
 * Stacks up to three adapter views at the top-left, with the item at mTopIndex added last so it
 * draws on top. Every layout pass rebuilds the stack from the adapter. A horizontal drag beyond
 * the touch slop is taken from the children, and the top card follows the finger. Released past a
 * third of the width, the card moves mTopIndex forward, optionally slides off over 200 ms, and is
 * then reported to the listener. Adapter changes, setSelection and each removal all request a new
 * layout.
 */
package cn.alrebex.it.phone.modularity.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * A stack of cards from an adapter, the current one on top. The top card can be swiped aside to
 * bring the next one up; dismiss() takes it away after its item left the adapter. Each time the
 * top card goes, the listener hears removeFirstObjectInAdapter.
 */
public class SwipeAdapterView extends AdapterView<Adapter> {

    /**
     * At most this many cards exist at once, e.g. 5 items show 3 cards and 2 items show 2.
     */
    private static final int MAX_VISIBLE = 3;

    private Adapter mAdapter;
    private FlingListenerAdapter mFlingListener;
    private boolean mIsNeedSwipe = true;
    private boolean mIsNeedSwipeAnim = true;
    /**
     * Adapter position of the card on top. setAdapter and dismiss reset it to 0, and so does
     * layout once it reaches the count.
     */
    private int mTopIndex;
    /**
     * Set only during layout. It stays null while the adapter is empty, which also turns swipe
     * handling off.
     */
    private View mTopView;
    /**
     * X of the last down event, stored by whichever handler saw it; drag distances are measured
     * from here.
     */
    private float mDownX;
    /**
     * The platform's minimum travel before a move counts as a drag, so taps and small jitters
     * still reach the cards.
     */
    private final int mTouchSlop;

    /**
     * Any adapter change just reruns layout, which reads the adapter afresh.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public SwipeAdapterView(Context context) {
        this(context, null);
    }

    public SwipeAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIsNeedSwipe(boolean isNeedSwipe) {
        mIsNeedSwipe = isNeedSwipe;
    }

    public void setIsNeedSwipeAnim(boolean isNeedSwipeAnim) {
        mIsNeedSwipeAnim = isNeedSwipeAnim;
    }

    public void setFlingListener(FlingListenerAdapter flingListener) {
        mFlingListener = flingListener;
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            // Stops the old adapter's changes from relayouting this view.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mTopIndex = 0;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return mTopView;
    }

    @Override
    public void setSelection(int position) {
        // Not range-checked here; an index at or past the count is set back to 0 by the next
        // layout.
        mTopIndex = position;
        requestLayout();
    }

    /**
     * Takes the top card away; its item has already left the adapter.
     */
    public void dismiss() {
        // The listener gets the card that was on top when dismiss was called.
        View top = mTopView;
        // The next layout starts the stack again from adapter position 0.
        mTopIndex = 0;
        removeTop(top);
    }

    private void removeTop(View top) {
        if (mFlingListener != null) {
            mFlingListener.removeFirstObjectInAdapter(top);
        }
        // Layout then rebuilds the stack from the adapter, so the next card comes up.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every pass discards all children and asks the adapter for new views without passing a
        // recycled one, so no card keeps any state, such as a translation, across a layout.
        removeAllViewsInLayout();
        mTopView = null;
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        int count = mAdapter.getCount();
        // Wraps round after the last item, e.g. swiping the last of 4 cards sets the index to 4,
        // which becomes 0 here.
        if (mTopIndex >= count) {
            mTopIndex = 0;
        }
        int visible = Math.min(MAX_VISIBLE, count);
        // The lowest card is added first, so the top one draws last.
        for (int i = visible - 1; i >= 0; i--) {
            // The modulo wraps the stack round, e.g. with 4 items and top index 3 the cards are
            // positions 3, 0 and 1.
            int position = (mTopIndex + i) % count;
            View child = mAdapter.getView(position, null, this);
            // addViewInLayout adds the child without asking for another layout while this one is
            // running.
            addViewInLayout(child, -1, generateDefaultLayoutParams(), true);
            int widthSpec = MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY);
            // Cards get the full width and at most the full height, and each sits at the top-left
            // at its measured size.
            int heightSpec = MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.AT_MOST);
            child.measure(widthSpec, heightSpec);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            if (i == 0) {
                mTopView = child;
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off or no card, all touches go to the children.
        if (!mIsNeedSwipe || mTopView == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Takes the gesture only once the finger has moved horizontally past the slop;
            // vertical movement of any size never counts.
            return Math.abs(ev.getX() - mDownX) > mTouchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mIsNeedSwipe || mTopView == null) {
            return false;
        }
        // On a down event this value is not used, because mDownX is set again below.
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                // Claiming the down event keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The card follows the finger along the x axis only.
                mTopView.setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                final View top = mTopView;
                // The drag must pass a third of the width, e.g. 121 px in a 360 px view; anything
                // shorter snaps back.
                if (Math.abs(dx) > getWidth() / 3f) {
                    // Swiped aside: the next card comes up.
                    mTopIndex++;
                    if (mIsNeedSwipeAnim) {
                        // Slides the card a full width further in the swipe's direction. removeTop
                        // runs only when the animation ends, while mTopIndex already points past
                        // this card.
                        top.animate().translationX(dx > 0 ? getWidth() : -getWidth()).setDuration(200)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        removeTop(top);
                                    }
                                }).start();
                    } else {
                        removeTop(top);
                    }
                } else {
                    // A short drag, cancelled or not, puts the card back where it started.
                    top.setTranslationX(0);
                }
                return true;
            default:
                // Other actions, such as a second pointer, are not handled.
                return false;
        }
    }

    /**
     * Listener with empty defaults; override what is needed.
     */
    public static class FlingListenerAdapter {
        /**
         * Called with the card that just left the top, after a swipe or dismiss; the default does
         * nothing.
         */
        public void removeFirstObjectInAdapter(View topView) {
        }
    }
}
