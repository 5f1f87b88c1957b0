package cn.alrebex.it.phone.view.dragLayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.alrebex.it.phone.view.dragLayout.api.ItemTouchUIUtilImpl;

/**
 * Root of a card page and its drag layer. It holds the picture of a dragged card above
 * everything: the device cards draw theirs through ItemTouchUIUtilImpl (the page last touched is
 * the one that does), and a scene card dragged with startDrag follows the finger here, the
 * listener hearing where it would go, and the page callback when it nears a side.
 */
public class NewLauncherView extends RelativeLayout {

    /**
     * A finger this close to a side, in dp, turns the scene page.
     */
    private static final int EDGE_DP = 30;

    private ImageView mIvDrag;
    private IDragActionCallback mDropSwapListener;
    private IPageChangeCallback mPageChangeCallback;
    private RecyclerView mRecyclerView;
    private FROMTYPE mFromType = FROMTYPE.UNDEFINE;

    private View mDragView;
    private boolean mDragging;
    private int mStartPosition;
    private int mLastPosition;
    private float mTouchOffsetX;
    private float mTouchOffsetY;
    private boolean mPageTurned;

    public NewLauncherView(Context context) {
        this(context, null);
    }

    public NewLauncherView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewLauncherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIvDrag = new ImageView(context);
        mIvDrag.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added last so that it draws above every card.
        addView(mIvDrag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !mDragging) {
            ((ItemTouchUIUtilImpl) ItemTouchUIUtilImpl.getInstance()).setLauncherView(this, mIvDrag);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setDropSwapListener(IDragActionCallback listener) {
        mDropSwapListener = listener;
    }

    public void setPageChangeCallback(IPageChangeCallback callback) {
        mPageChangeCallback = callback;
    }

    /**
     * The list that cards dragged with startDrag move in, and where its data comes from.
     */
    public void updateRecyclerView(RecyclerView recyclerView, int position, FROMTYPE fromType) {
        mRecyclerView = recyclerView;
        mFromType = fromType;
    }


    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Lifts the card child at position of recyclerView: its picture follows the finger until it
     * is released.
     */
    public void startDrag(View child, int position, boolean fromPackage, int itemType, RecyclerView recyclerView) {
        if (mDragging || child == null) {
            return;
        }
        mRecyclerView = recyclerView;
        mFromType = fromPackage ? FROMTYPE.FROM_PACKAGE : FROMTYPE.FROM_HOME;
        mDragView = child;
        mStartPosition = position;
        mLastPosition = position;
        mDragging = true;
        mPageTurned = false;
        int[] childLoc = new int[2];
        int[] myLoc = new int[2];
        child.getLocationInWindow(childLoc);
        getLocationInWindow(myLoc);
        mIvDrag.setImageBitmap(Utils.getViewSnapshot(child));
        mIvDrag.setTranslationX(childLoc[0] - myLoc[0]);
        mIvDrag.setTranslationY(childLoc[1] - myLoc[1]);
        mIvDrag.setVisibility(VISIBLE);
        mIvDrag.bringToFront();
        child.setVisibility(INVISIBLE);
        mTouchOffsetX = -1;
        Utils.vibrate(getContext());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        if (mTouchOffsetX < 0) {
            mTouchOffsetX = ev.getX() - mIvDrag.getTranslationX();
            mTouchOffsetY = ev.getY() - mIvDrag.getTranslationY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mIvDrag.setTranslationX(ev.getX() - mTouchOffsetX);
                mIvDrag.setTranslationY(ev.getY() - mTouchOffsetY);
                turnPageNearSide(ev.getX());
                swapTo(positionUnder(ev));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drop(positionUnder(ev));
                return true;
            default:
                return true;
        }
    }

    private void turnPageNearSide(float x) {
        float edge = EDGE_DP * getResources().getDisplayMetrics().density;
        boolean nearSide = x < edge || x > getWidth() - edge;
        if (nearSide && !mPageTurned && mPageChangeCallback != null) {
            mPageChangeCallback.onChangePage(x > getWidth() - edge);
        }
        // One turn per visit to a side.
        mPageTurned = nearSide;
    }

    private void swapTo(int position) {
        if (position < 0 || position == mStartPosition || mDropSwapListener == null) {
            return;
        }
        if (mDropSwapListener.onSwap(mDragView, mStartPosition, mLastPosition, position, false)) {
            mLastPosition = mStartPosition;
            mStartPosition = position;
        }
    }

    private void drop(int position) {
        mDragging = false;
        mIvDrag.setVisibility(GONE);
        int current = position < 0 ? mStartPosition : position;
        if (mDropSwapListener != null) {
            mDropSwapListener.onDrop(mDragView, mStartPosition, mLastPosition, current, position < 0);
        }
        if (mDragView != null) {
            mDragView.setVisibility(VISIBLE);
        }
        mDragView = null;
    }

    /**
     * Adapter position of the card of the drag list under the finger, or -1.
     */
    private int positionUnder(MotionEvent ev) {
        if (mRecyclerView == null) {
            return -1;
        }
        int[] listLoc = new int[2];
        int[] myLoc = new int[2];
        mRecyclerView.getLocationInWindow(listLoc);
        getLocationInWindow(myLoc);
        float x = ev.getX() - (listLoc[0] - myLoc[0]);
        float y = ev.getY() - (listLoc[1] - myLoc[1]);
        View child = mRecyclerView.findChildViewUnder(x, y);
        return child == null ? -1 : mRecyclerView.getChildAdapterPosition(child);
    }

    /**
     * What the page of the dragged card does with it.
     */
    public interface IDragActionCallback {
        boolean prepareInsert(int startPos, int targetPos);

        void unPrepareInsert();

        boolean onSwap(View dragView, int startPosition, int lastPosition, int currentPosition, boolean out);

        void onDrop(View dragView, int startPosition, int lastPosition, int currentPosition, boolean out);

        boolean onInsert(View dragView, int startPosition, int lastPosition, int currentPosition, boolean needOpenPack);

        void unPack(View dragView, int startPosition, boolean hidePack);
    }

    /**
     * Told to show the next (true) or the previous page while a card is dragged near a side.
     */
    public interface IPageChangeCallback {
        void onChangePage(boolean isNextPage);
    }
}
