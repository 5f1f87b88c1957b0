/*
 * Plays a full-screen animation after a scene runs. A circular reveal grows a background from the
 * tapped list item while the visible list items shrink away. The scene icon then pops in, a
 * marquee cycles through the scene name and tips, and two images slide in and pulse. After one
 * second per marquee entry, the reveal plays in reverse and the items grow back. bindCurView must
 * come before startRevealAnim. endRevealAnim undoes the effect with animation and restoreAnim
 * undoes it without. View visibility, read by isAnimPlaying, is the only playing state.
 */
package cn.alrebex.it.phone.view;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.protocol.scene.response.ControlSceneResponse;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.viewanimator.AnimationListener;
import cn.alrebex.it.hdtoolkits.viewanimator.ViewAnimator;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.view.marquee.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class HomeSceneAnimView extends ConstraintLayout {

    private Context mContext;

    private View mViewBg;

    private ImageView mIvSmall;
    private ImageView mIvBig;
    private ImageView mIvSceneIcon;

    private MarqueeView mMarqueeView;
    /**
     * Marquee entries: the scene name with the executed text comes first, then tip titles joined
     * two per entry.
     */
    private List<String> mInfoList;

    /**
     * Tapped item supplied by bindCurView. Its horizontal midpoint becomes the reveal center, and
     * startRevealAnim does nothing while this is null.
     */
    private View mCurClickView;

    /**
     * Reveal geometry is saved here so endRevealAnim can shrink the circle back from the same
     * center and radius.
     */
    private int mMaxRadius;
    private int mCenterY;
    private int mCenterX;

    /**
     * May be null, in which case list items are never scaled.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * These endless pulse animators are kept so endCircleAnim can cancel them; each is null when
     * no pulse is running.
     */
    private ViewAnimator mSmallPulseAnimator;
    private ViewAnimator mBigPulseAnimator;

    public HomeSceneAnimView(Context context) {
        this(context, null);
    }

    public HomeSceneAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeSceneAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        inflate(mContext, R.layout.layout_home_scene_anim, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mViewBg = findViewById(R.id.view_bg);
        mIvSmall = findViewById(R.id.iv_small);
        mIvBig = findViewById(R.id.iv_big);
        mIvSceneIcon = findViewById(R.id.iv_scene_icon);
        mMarqueeView = findViewById(R.id.marquee_view);

        mInfoList = new ArrayList<>();
    }

    public void startRevealAnim(SceneInfoEntity item, List<ControlSceneResponse.ListBean> tipList) {
        // Ignored until a tapped view is bound, and while a previous run is still showing.
        if (mCurClickView == null || isAnimPlaying()) {
            return;
        }

        if (mViewBg != null) {
            int width = mViewBg.getWidth();
            int height = mViewBg.getHeight();
            // The radius is the background's diagonal, so the circle covers it from any center;
            // for example, a 400 by 300 background gives 500.
            mMaxRadius = (int) Math.sqrt(width * width + height * height);
            mCenterY = mViewBg.getHeight() / 2;
            // Center x is the tapped view's midpoint and center y is half the background height;
            // for example, x 100 and width 80 give 140.
            mCenterX = (int) (mCurClickView.getX() + mCurClickView.getWidth() / 2);

            // Clears any leftover pulse, icon and marquee before the new run starts.
            endCircleAnim();

            Animator animator = ViewAnimationUtils.createCircularReveal(mViewBg, mCenterX, mCenterY, 0, mMaxRadius);
            animator.setDuration(800);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The background becomes visible only when the reveal starts, and from then on
                    // isAnimPlaying reports true.
                    mViewBg.setVisibility(View.VISIBLE);

                    startRecyclerViewAnim();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The pulsing images appear only once the reveal fully covers the background.
                    startCircleAnim();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();

            XlImageLoadUtil.loadUrl(getContext(), mIvSceneIcon, item.getScene_icon(), R.drawable.ic_my_scene_default);
            // The icon scales and fades in from 200 ms to 800 ms after the call, overlapping the
            // 800 ms reveal.
            ViewAnimator
                    .animate(mIvSceneIcon)
                    .scale(0.f, 1.f)
                    .alpha(0.f, 1.f)
                    .onStart(new AnimationListener.Start() {
                        @Override
                        public void onStart() {
                            mIvSceneIcon.setAlpha(0.f);
                            mIvSceneIcon.setVisibility(View.VISIBLE);
                        }
                    })
                    .duration(600)
                    .startDelay(200)
                    .onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            // Alpha is reset because endRevealAnim fades the marquee to zero.
                            mMarqueeView.setAlpha(1.f);
                            mMarqueeView.setVisibility(View.VISIBLE);
                            mMarqueeView.startWithList(mInfoList);
                            // The marquee shows for one second per entry (three entries give 3000
                            // ms). After that, the reverse reveal runs if the view is still
                            // playing; otherwise only the marquee is stopped.
                            ThreadManager.getInstance().postDelayedUITask(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAnimPlaying()) {
                                        endRevealAnim();
                                    } else {
                                        stopMarquee();
                                    }
                                }
                            }, mInfoList.size() * 1000);
                        }
                    })
                    .start();

            // The list is filled after the animations are started. It is read only in the icon's
            // stop callback, which fires after the delayed icon animation ends.
            mInfoList.clear();
            mInfoList.add(item.getScene_name() + "\n" + getContext().getString(R.string.scene_executed));
            StringBuilder sb = new StringBuilder();
            // Empty titles are skipped and the rest are paired; for example, titles A, empty, B, C
            // give the entries "A\nB" and "C".
            for (ControlSceneResponse.ListBean bean : tipList) {
                if (TextUtils.isEmpty(bean.getTitle())) {
                    continue;
                }
                if (sb.length() == 0) {
                    sb.append(bean.getTitle());
                    continue;
                }

                sb.append("\n").append(bean.getTitle());
                mInfoList.add(sb.toString());
                sb.setLength(0);
            }
            // Adds a last title that was left without a partner.
            if (sb.length() != 0) {
                mInfoList.add(sb.toString());
                sb.setLength(0);
            }
        }
    }

    /**
     * Shrinks each visible list item to zero while the reveal plays. Scale is reset to 1 at the
     * start so every item begins at full size.
     */
    private void startRecyclerViewAnim() {
        if (mLayoutManager == null) {
            return;
        }

        final int first = mLayoutManager.findFirstVisibleItemPosition();
        final int last = mLayoutManager.findLastVisibleItemPosition();
        for (int i = first; i <= last; i++) {
            final View child = mLayoutManager.findViewByPosition(i);
            if (child != null) {
                ViewAnimator
                        .animate(child)
                        .scale(1.f, 0.f)
                        .duration(300)
                        .onStart(new AnimationListener.Start() {
                            @Override
                            public void onStart() {
                                child.setScaleX(1.f);
                                child.setScaleY(1.f);
                            }
                        })
                        .start();
            }
        }
    }

    /**
     * Undoes startRecyclerViewAnim by growing the visible items from 0 to 1, then pinning their
     * scale at 1 when done.
     */
    private void endRecyclerViewAnim() {
        if (mLayoutManager == null) {
            return;
        }

        final int first = mLayoutManager.findFirstVisibleItemPosition();
        final int last = mLayoutManager.findLastVisibleItemPosition();
        for (int i = first; i <= last; i++) {
            final View child = mLayoutManager.findViewByPosition(i);
            if (child != null) {
                ViewAnimator
                        .animate(child)
                        .scale(0.f, 1.f)
                        .duration(300)
                        .onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                child.setScaleX(1.f);
                                child.setScaleY(1.f);
                            }
                        })
                        .start();
            }
        }
    }

    /**
     * The small image starts offset up and right by its own height, and the big one starts offset
     * down by its height. Each slides home in 500 ms, then pulses in 3000 ms cycles.
     */
    @SuppressLint("WrongConstant")
    private void startCircleAnim() {
        mIvSmall.setVisibility(VISIBLE);
        mIvSmall.setAlpha(1.f);
        mIvSmall.setTranslationY(-mIvSmall.getHeight());
        mIvSmall.setTranslationX(mIvSmall.getHeight());
        // repeatCount -1 makes the pulse endless, which is why the animator is kept for
        // endCircleAnim to cancel.
        mSmallPulseAnimator = ViewAnimator
                .animate(mIvSmall)
                .translationY(0.f)
                .translationX(0.f)
                .duration(500)
                .thenAnimate(mIvSmall)
                .scaleX(1.f, 1.2f, 1.f)
                .scaleY(1.f, 1.12f, 1.f)
                .interpolator(new AccelerateDecelerateInterpolator())
                .repeatCount(-1)
                .duration(3000)
                .start();

        mIvBig.setVisibility(VISIBLE);
        mIvBig.setAlpha(1.f);
        mIvBig.setTranslationY(mIvBig.getHeight());
        mBigPulseAnimator = ViewAnimator
                .animate(mIvBig)
                .translationY(0.f)
                .duration(500)
                .thenAnimate(mIvBig)
                .scaleX(1.f, 1.15f, 1.f)
                .scaleY(1.f, 1.16f, 1.f)
                .interpolator(new DecelerateInterpolator())
                .repeatCount(-1)
                .duration(3000)
                .start();
    }

    /**
     * Hides the images and scene icon, cancels the pulses and stops the marquee, but leaves the
     * background and list items as they are.
     */
    public void endCircleAnim() {
        mIvSmall.setVisibility(GONE);
        mIvBig.setVisibility(GONE);
        mIvSceneIcon.setVisibility(GONE);
        if (mSmallPulseAnimator != null) {
            mSmallPulseAnimator.cancel();
            mSmallPulseAnimator = null;
        }
        if (mBigPulseAnimator != null) {
            mBigPulseAnimator.cancel();
            mBigPulseAnimator = null;
        }
        mIvSmall.clearAnimation();
        mIvBig.clearAnimation();
        mIvSceneIcon.clearAnimation();

        stopMarquee();
    }

    /**
     * A GONE marquee is half of the isAnimPlaying test.
     */
    private void stopMarquee() {
        mMarqueeView.setVisibility(GONE);
        mMarqueeView.removeAllViews();
        mMarqueeView.clearAnimation();
        mMarqueeView.stopFlipping();
    }

    public void endRevealAnim() {
        if (isAnimPlaying()) {
            // All four views fade out together over 200 ms while the circle shrinks.
            ViewAnimator
                    .animate(mIvBig)
                    .alpha(0.f)
                    .duration(200)
                    .andAnimate(mIvSmall)
                    .alpha(0.f)
                    .duration(200)
                    .andAnimate(mIvSceneIcon)
                    .alpha(0.f)
                    .duration(200)
                    .andAnimate(mMarqueeView)
                    .alpha(0.f)
                    .duration(200)
                    .start();

            // Reverse reveal that shrinks from the saved radius to 0 at the saved center over 400
            // ms.
            Animator animator1 = ViewAnimationUtils.createCircularReveal(mViewBg, mCenterX, mCenterY, mMaxRadius, 0);
            animator1.setDuration(400);
            animator1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hiding the background here, with endCircleAnim hiding the marquee, makes
                    // isAnimPlaying false again.
                    mViewBg.setVisibility(View.GONE);
                    mIvSceneIcon.setVisibility(View.GONE);
                    endCircleAnim();
                    endRecyclerViewAnim();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator1.start();
        }
    }

    public void bindCurView(View view, LinearLayoutManager layoutManager) {
        mCurClickView = view;
        mLayoutManager = layoutManager;
    }

    public boolean isAnimPlaying() {
        // Counts as playing while either the background or the marquee is not GONE.
        return !(mViewBg.getVisibility() == GONE && mMarqueeView.getVisibility() == GONE);
    }

    /**
     * Resets everything at once without animation, forcing the visible list items straight back to
     * full scale.
     */
    public void restoreAnim() {
        if (isAnimPlaying()) {
            mViewBg.setVisibility(View.GONE);
            mIvSceneIcon.setVisibility(View.GONE);
            endCircleAnim();
            if (mLayoutManager != null) {
                final int first = mLayoutManager.findFirstVisibleItemPosition();
                final int last = mLayoutManager.findLastVisibleItemPosition();
                for (int i = first; i <= last; i++) {
                    final View child = mLayoutManager.findViewByPosition(i);
                    if (child != null) {
                        child.setScaleX(1.f);
                        child.setScaleY(1.f);
                    }
                }
            }
        }
    }
}
