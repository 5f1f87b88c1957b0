/*
 * CoordinatorLayout behavior that slides a bottom bar off screen while the song list is dragged
 * upward and back when it is dragged down or the list returns to its starting top. The first
 * dependency change captures the bar, the list's top and two translationY animators, and hooks the
 * TouchRecyclerView's touch dispatch; touches and later layout changes then share mViewHide so
 * each animator starts only on a state change.
 */
package cn.alrebex.it.audiodevice.manager;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.common.ui.TouchRecyclerView;

/**
 *
 * 音乐列表界面底部bar的设置实现，滚动时的显示与隐藏
 */

public class MusicListBottomBarHavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Finger travel in pixels from the down point that must be exceeded before the bar reacts.
     */
    private static final int BOTTOM_HIDE_DIST = 100;
    private View mChildView;
    private boolean mIsInit = false;
    private int mRecyclerTop;
    private float mDiffY = 0;
    private float mDownY = 0;
    private boolean mViewHide = false;
    private ObjectAnimator mUpAnim;
    private ObjectAnimator mDownAnim;

    public MusicListBottomBarHavior() {
        super();
    }

    public MusicListBottomBarHavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child,
                                   @NonNull View dependency) {
        return dependency.getId() == R.id.re_list;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child
            , @NonNull View dependency) {

        if (!mIsInit) {
            mIsInit = true;
            this.mChildView = child;

            mRecyclerTop = dependency.getTop();
            // Both animators use the bar's measured height at this moment: a 120px bar moves
            // between translationY 0 and 120.
            mUpAnim = ObjectAnimator.ofFloat(mChildView, "translationY"
                    , new float[]{mChildView.getMeasuredHeight(), 0});
            mDownAnim = ObjectAnimator.ofFloat(mChildView, "translationY"
                    , new float[]{0, mChildView.getMeasuredHeight()});


            TouchRecyclerView recyclerview = (TouchRecyclerView) dependency.findViewById(R.id
                    .recycle_view);

            recyclerview.setOnDispatchTouchEvent(new TouchRecyclerView.OnDispatchTouchEvent() {
                @Override
                public boolean dispatchTouchEvent(MotionEvent ev) {

                    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                        mDownY = ev.getY();

                    } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

                        // Positive means the finger moved up: down at y 500, move to 380 gives
                        // 120, above 100, so the bar hides.
                        mDiffY = mDownY - ev.getY();

                        if (Math.abs(mDiffY) > BOTTOM_HIDE_DIST) {
                            if (mDiffY > 0) {
                                if (!mViewHide) {
                                    mDownAnim.start();
                                }
                                mViewHide = true;
                            } else {
                                if (mViewHide) {
                                    mUpAnim.start();
                                }
                                mViewHide = false;
                            }
                        }
                    } else {
                        // Up, cancel and other actions reset the origin; the next gesture sets it
                        // again on ACTION_DOWN.
                        mDownY = 0;
                    }
                    return false;
                }
            });

        }
        // Back at the initial top, a hidden bar is always brought back.
        if (mViewHide && dependency.getTop() == mRecyclerTop) {
            mViewHide = false;
            mUpAnim.start();
        }

        return super.onDependentViewChanged(parent, child, dependency);
    }

    /**
     * Does nothing unless hidden, so it never starts mUpAnim before the first dependency change
     * creates it.
     */
    public void showBottom() {
        if (mViewHide) {
            mViewHide = false;
            mUpAnim.start();
        }
    }
}
