/*
 * A list whose rows can be dragged left to reveal a hidden delete panel, with one status field
 * stepping through CLOSE, CLOSING, OPENING and OPEN. onTouchEvent picks the row under the finger
 * on ACTION_DOWN and scrolls that row's content with horizontal moves. On ACTION_UP it settles the
 * row open or closed with a Scroller, and computeScroll plays that animation and turns CLOSING or
 * OPENING into the final state. onScrollStateChanged records vertical drags so that row sliding
 * and clicks are held back while the list scrolls. A single mItemView is tracked at a time, and
 * the listener hears about row clicks, delete clicks, and when the outer container may scroll
 * again.
 */
package cn.alrebex.it.audiodevice.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import cn.alrebex.it.audiodevice.adapter.MyMusicCollectionAdapter;
import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.logger.BHLog;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SlideItemRecycler extends XRecyclerView {

    private String TAG = SlideItemRecycler.class.getSimpleName();

    /**
     * Minimum horizontal speed, in pixels per second (the tracker is computed with units of 1000),
     * at which a release settles by fling direction instead of by distance.
     */
    public static final int VELOCITY = 100;
    /**
     * Duration in milliseconds of every open or close animation.
     */
    public static final int DEFAULT_TIME = 200;

    public static final int CLOSE = 0;
    public static final int CLOSING = 1;
    public static final int OPENING = 2;
    public static final int OPEN = 3;

    private int mMaxLength; // 滑动的最大长度
    /**
     * Previous touch position, against which ACTION_MOVE measures dx and dy.
     */
    private int mLastX;
    private int mLastY;

    private Context mContext;
    private VelocityTracker mVelocityTracker;
    private Scroller mScroller;
    /**
     * Only CLOSE and OPEN accept a new gesture; during CLOSING or OPENING, ACTION_DOWN is consumed
     * and nothing else happens.
     */
    private int status = CLOSE;

    private View mItemView;
    private LinearLayout mRightHideTv; // 右侧删除

    private int mPosition;

    private OnItemClickListener mListener;
    private boolean isHorMoving; // 是否在横向滑动item
    private boolean isStartScroll; // 是否开始缓慢滚动

    private boolean isVerMoving; // 是否在纵向滑动list
    /**
     * Set for a single move event whose vertical part dominates, and reset at the end of
     * onTouchEvent.
     */
    private boolean isOration = false;//非横向滑动
    /**
     * Set when a touch starts on an open row, and cleared by that gesture's ACTION_UP or
     * ACTION_CANCEL. While set, the gesture neither slides the row nor counts as a click.
     */
    private boolean isOpenDown = false;//已经在open状态下点击
    private boolean isLeftMoving;

    public SlideItemRecycler(Context context) {
        this(context, null);
    }

    public SlideItemRecycler(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideItemRecycler(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mScroller = new Scroller(mContext, new LinearInterpolator());
        // The tracker is recycled in onDetachedFromWindow, so onTouchEvent obtains a new one if
        // the field is null.
        mVelocityTracker = VelocityTracker.obtain();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(e);
        int curX = (int) e.getX();
        int curY = (int) e.getY();

        View childView;
        int dx;
        int dy;

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                BHLog.i(TAG,"ACTION_DOWN");
                // Each new gesture on a closed row re-targets mItemView, mPosition and the panel
                // width.
                if (status == CLOSE) {
                    BHLog.i(TAG,"ACTION_DOWN CLOSE");
                    childView = findChildViewUnder(curX, curY);
                    // Returning false on ACTION_DOWN means the rest of this gesture is not
                    // delivered here.
                    if (childView == null) {
                        BHLog.i(TAG,"ACTION_DOWN CLOSE view == null");
                       return false;
                    }

                    // The cast requires the adapter's view holders to be
                    // MyMusicCollectionAdapter.ViewHolder.
                    MyMusicCollectionAdapter.ViewHolder holder = (MyMusicCollectionAdapter.ViewHolder) getChildViewHolder(childView);
                    mItemView = holder.rlItem;
                    mPosition = holder.getAdapterPosition();
                    mRightHideTv = (LinearLayout) mItemView.findViewById(R.id.collect_delete_item_hidden);
                    // The panel's width sets the slide limit, so it is 0 until the row has been
                    // laid out.
                    mMaxLength = mRightHideTv.getWidth();
                    // Re-installed on every down. A tap snaps the row shut, reports mPosition as
                    // captured at this down, and lets the container scroll again.
                    mRightHideTv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mItemView.scrollTo(0, 0);
                            status = CLOSE;
                            if (mListener != null) {
                                mListener.onDeleteClick(mPosition);
                                mListener.setScrollable(true);
                            }
                        }
                    });
                } else if (status == OPEN) {
                    BHLog.i(TAG,"ACTION_DOWN OPEN");
                    // Animates back by the full panel width, for example from scrollX 120 with
                    // mMaxLength 120 to 0. Status goes straight to CLOSE, so computeScroll will
                    // not re-enable scrolling, and that is done here instead.
                    mScroller.startScroll(mItemView.getScrollX(), 0, -mMaxLength, 0, DEFAULT_TIME);
                    invalidate();
                    status = CLOSE;
                    isHorMoving = false; // 可以让RecyclerView纵向滚动了
                    if(mListener != null) mListener.setScrollable(true);//已经展开状态下点击不触发点击事件
                    isOpenDown = true;
                    return true;
                }else {
                    BHLog.i(TAG,"ACTION_DOWN else");
                    return true;
                }

                break;
            }

            case MotionEvent.ACTION_MOVE: {
                BHLog.i(TAG,"mLastX mLastY are: " + mLastX + ", " + mLastY);
                // dx is positive when the finger moves left: lastX 300 and curX 280 give dx 20,
                // which scrolls the content 20 pixels further toward the panel.
                dx = mLastX - curX;
                dy = mLastY - curY;

                // 获取当前ScrollX值
                int scrollX = mItemView.getScrollX();
                // A move with equal horizontal and vertical distance also counts as
                // non-horizontal.
                if (Math.abs(dx) <= Math.abs(dy)) {
                    BHLog.i(TAG,"ACTION_MOVE------>1");
                    isOration = true;
                }
                // 判断为横向滑动
                if (Math.abs(dx) > Math.abs(dy)) {
                    // 并且纵向滑动状态为静止
                    if(!isVerMoving && !isOration && !isOpenDown){
                        if (mListener != null) {
                            mListener.setScrollable(false);
                        }
                        isHorMoving = true; // 禁止item滑动冲突
                        BHLog.i(TAG,"scrollX dx mMaxLength are: " + scrollX + ", " + dx + ", " + mMaxLength);
                        // Clamps to the panel width: scrollX 110 plus dx 20 is 130, which reaches
                        // mMaxLength 120, so the row is pinned at 120.
                        if (scrollX + dx >= mMaxLength) {
                            mItemView.scrollTo(mMaxLength, 0);
                            BHLog.i(TAG,"ACTION_MOVE------>2");
                            return true;
                        } else if (scrollX + dx <= 0) {
                            BHLog.i(TAG,"ACTION_MOVE------>3");
                            mItemView.scrollTo(0, 0);
                            return true;
                        } else {
                            BHLog.i(TAG,"ACTION_MOVE------>4");
                            mItemView.scrollBy(dx, 0);
                            return true;
                        }
                    }
                }
                break;
            }

            case MotionEvent.ACTION_UP: {
                BHLog.i(TAG,"ACTION_UP");
                BHLog.i(TAG,"ACTION_UP------>1");
                // The up that ends a tap on an already open row only clears the flag, and the row
                // is already closing.
                if(isOpenDown){
                    isOpenDown = false;
                }else {
                    // 既没有横向也没有纵向滑动时才触发点击
                    if (!isHorMoving && !isVerMoving) {
                        if (mListener != null) {
                            mListener.onItemClick(mItemView, mPosition);
                        }
                    }
                    // 如果不是纵向滚动才执行,否则items自动回弹
                    if (!isVerMoving && !isOration) {
                        BHLog.i(TAG,"ACTION_UP------>2");
                        // 停止滑动,根据item距离或者速度回弹
                        mVelocityTracker.computeCurrentVelocity(1000);
                        float xVelocity = mVelocityTracker.getXVelocity();
                        float yVelocity = mVelocityTracker.getYVelocity();
                        int move = 0;
                        int upScrollX = mItemView.getScrollX();
                        // 判断Item的回弹方式
                        if (Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) >= VELOCITY) {
                            // 达到指定速度时,根据速度判断回弹状态
                            if (xVelocity >= VELOCITY) {
                                //开始缓慢滚动
                                BHLog.i(TAG,"ACTION_UP------>3");
                                move = -upScrollX;
                                status = CLOSING;
                                isHorMoving = false;
                            } else if (xVelocity <= -VELOCITY) {
                                BHLog.i(TAG,"ACTION_UP------>4");
                                move = mMaxLength - upScrollX;
                                status = OPENING;
                            }
                        } else {
                            // 无法达到速度时,根据值判断最终状态
                            BHLog.i(TAG,"ACTION_UP------>5");
                            // Settles by distance, splitting at half the width. With mMaxLength
                            // 120, upScrollX 70 reaches 60, so the row opens with move 50, while
                            // 50 would close with move -50.
                            if (upScrollX >= mMaxLength / 2) {
                                BHLog.i(TAG,"ACTION_UP------>6");
                                move = mMaxLength - upScrollX;
                                status = OPENING;
                            } else {
                                BHLog.i(TAG,"ACTION_UP------>7");
                                move = -upScrollX;
                                status = CLOSING;
                                isHorMoving = false;
                            }
                        }
                        BHLog.i(TAG,"ACTION_UP------>8");
                        // isStartScroll lets computeScroll replace the transient CLOSING or
                        // OPENING status once the animation ends.
                        mScroller.startScroll(upScrollX, 0, move, 0, DEFAULT_TIME);
                        isStartScroll = true;
                        invalidate();
                        mVelocityTracker.clear();
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                isOpenDown = false;
                // Only a row that was being dragged sideways is animated shut when the gesture is
                // cancelled.
                if (isHorMoving) {
                    isHorMoving = false;
                    int cancelScrollX = mItemView.getScrollX();
                    mScroller.startScroll(cancelScrollX, 0, -cancelScrollX, 0, DEFAULT_TIME);
                    status = CLOSING;
                    isStartScroll = true;
                    invalidate();
                }
                mVelocityTracker.clear();
                break;
            }
        }
        mLastX = curX;
        mLastY = curY;
        isOration = false;
        // Events not returned early above also reach XRecyclerView's own handling, which keeps
        // vertical list scrolling working.
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        // Called during drawing. While the Scroller is running, each frame moves the row and
        // invalidate requests the next frame.
        if (mScroller.computeScrollOffset()) {
            mItemView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        } else if (isStartScroll) {
            // 缓慢滚动停止后,更新为最终的关闭或展开状态
            isStartScroll = false;
            // Re-enables the container scrolling that was switched off when the horizontal drag
            // began.
            if (status == CLOSING) {
                status = CLOSE;
                if (mListener != null) {
                    mListener.setScrollable(true);
                }
            }

            if (status == OPENING) {
                status = OPEN;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    // 记录列表是否正在被纵向拖拽
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // 0停止1拖拽中
        isVerMoving = (state == 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * setScrollable receives false when a row starts sliding sideways, and true when a row
     * finishes closing or its delete panel is tapped.
     */
    interface OnItemClickListener{
        void onItemClick(View view, int position);
        void onDeleteClick(int position);
        void setScrollable(boolean enable);
    }
}
