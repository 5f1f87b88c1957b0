/*
 * Plays a scene's execution tips one after another as text that fades in, slides up, holds, then
 * flies out the top. After the last tip it fades the whole view out and returns a bound
 * MotionLayout to its start state. startAnimSet loads the tip list and starts the chain; each tip
 * schedules its own fly-out after 800 ms, and the end of the fly-out shows the next tip while
 * mIsStart holds. endAnimSet, also run when the window loses focus, stops the chain. The tip text
 * view is found in onFinishInflate, and bindMotionLayout must be called before any run ends.
 */
package cn.alrebex.it.phone.modularity.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.motion.MotionLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import cn.alrebex.it.hdhome.protocol.scene.response.ControlSceneResponse;
import cn.alrebex.it.hdtoolkits.viewanimator.AnimationListener;
import cn.alrebex.it.hdtoolkits.viewanimator.ViewAnimator;
import cn.alrebex.it.phone.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

public class SceneManualView extends ConstraintLayout {

    private Context mContext;
    private TextView mTvInfo;
    private MotionLayout mMotionLayout;
    /**
     * Position of the tip now shown; startTextAnim ends the run once it reaches the list size.
     */
    private int mIndex;
    private Subscription mSubscription;
    /**
     * Guards the chain: a fly-out that ends after endAnimSet does not advance to another tip.
     */
    private boolean mIsStart;
    private List<ControlSceneResponse.ListBean> mTipList;

    public SceneManualView(Context context) {
        this(context, null);
    }

    public SceneManualView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SceneManualView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Starts hidden and fully transparent; the first tip fades it in.
        restoreAnim();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Adds the layout as children of this view.
        View view = View.inflate(mContext, R.layout.view_scene_device_info, this);
        mTvInfo = view.findViewById(R.id.tv_info);
    }

    /**
     * The response's list must be non-null; an empty list ends the run at once with the fade-out.
     */
    public void startAnimSet(ControlSceneResponse response) {
        mIsStart = true;
        mIndex = 0;
        mTipList = response.getList();
        startTextAnim();
    }

    private void startTextAnim() {
        if (mTipList.size() <= mIndex) {
            endAnimSet();
        } else {
            ControlSceneResponse.ListBean bean = mTipList.get(mIndex);
            // Tips without a title fall back to the generic executed text.
            if (!TextUtils.isEmpty(bean.getTitle()))
                mTvInfo.setText(bean.getTitle());
            else
                mTvInfo.setText(R.string.scene_executed);
            // Fades in only when the view is hidden, which is the case for the first tip; later
            // tips find it already visible.
            if (getVisibility() != View.VISIBLE) {
                ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0F, 1F);
                alphaAnimator.setDuration(300);
                alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float curValue = (float) animation.getAnimatedValue();
                        setAlpha(curValue);
                    }
                });
                alphaAnimator.start();
            }
            mTvInfo.setVisibility(View.VISIBLE);
            // 移动动画
            AnimationSet as = new AnimationSet(true);
            // Slides the text up from its laid-out place by 35% of the parent's height over 300
            // ms; fill-after holds it there while it is read.
            TranslateAnimation ta0 = new TranslateAnimation(
                    Animation.ABSOLUTE, 0f,
                    Animation.RELATIVE_TO_PARENT, 0,
                    Animation.ABSOLUTE, 0f,
                    Animation.RELATIVE_TO_PARENT, -0.35f);
            as.addAnimation(ta0);
            as.setDuration(300);
            as.setInterpolator(new DecelerateInterpolator());
            as.setFillAfter(true);
            mTvInfo.startAnimation(as);
            setVisibility(View.VISIBLE);
            // The fly-out is timed from the start of the slide-in, so each tip takes 800 ms plus
            // the 300 ms fly-out, 1100 ms in all.
            checkIsStartTextAnim();
        }
    }

    @SuppressLint("CheckResult")
    private void checkIsStartTextAnim() {
        cancelSubscription();
        Flowable.just("")
                .delay(800, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) {
                        mSubscription = subscription;
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String aLong) {
                        // Runs the fly-out only if a subscription is still recorded.
                        if (mSubscription != null)
                            textFlyOutAnim();
                        cancelSubscription();
                    }
                });
    }

    private void cancelSubscription() {
        if (mSubscription != null)
            mSubscription.cancel();
    }

    private void textFlyOutAnim() {
        // Starts at the same -35% where the slide-in left the text and moves it up a full parent
        // height, out of view.
        TranslateAnimation anim = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, -0.35f,
                Animation.RELATIVE_TO_PARENT, -1f);
        anim.setDuration(300);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Example with two tips: the first shows at 0 ms and flies out from 800 to 1100
                // ms; the second shows at 1100 ms and flies out from 1900 to 2200 ms. The index
                // then reaches 2 and endAnimSet fades the view.
                if (mIsStart) {
                    // 显示下一条提示
                    mIndex++;
                    startTextAnim();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mTvInfo.startAnimation(anim);
    }

    /**
     * Hides the text and fades this view out over 200 ms. Only when that fade stops does it hide
     * the view and move the MotionLayout back to start with the anim_start tag. Clearing mIsStart
     * here keeps a fly-out already playing from showing another tip.
     */
    public void endAnimSet() {
        // 停止动画
        clearAnimation();
        mTvInfo.setVisibility(View.GONE);
        ViewAnimator
                .animate(this)
                .alpha(1F, 0F)
                .duration(200)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        setVisibility(View.INVISIBLE);
                        mMotionLayout.setTag("anim_start");
                        mMotionLayout.transitionToStart();
                    }
                })
                .start();
        cancelSubscription();
        mIsStart = false;
    }

    /**
     * Resets to the hidden, transparent state used before the first tip.
     */
    public void restoreAnim() {
        clearAnimation();
        setAlpha(0F);
        setVisibility(View.INVISIBLE);
    }

    public boolean isStart() {
        return mIsStart;
    }

    /**
     * Expected run length in ms: size × 1000 for two or more tips, so 3 tips give 3000; 800 for
     * zero or one tip, or before any run.
     */
    public int getAnimDuration() {
        return mTipList != null && mTipList.size() > 1 ? mTipList.size() * 1000 : 800;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing focus ends the run and then hides the view at once, without waiting for the 200
        // ms fade.
        if (!hasWindowFocus) {
            endAnimSet();
            restoreAnim();
        }
    }

    public void bindMotionLayout(MotionLayout motionLayout) {
        this.mMotionLayout = motionLayout;
    }
}
