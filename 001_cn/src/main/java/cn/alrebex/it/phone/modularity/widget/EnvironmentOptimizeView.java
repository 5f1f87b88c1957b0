/*
 * Implements an on/off switch for one room's automatic optimization: a green knob slides and spins
 * between two ends, two labels swap, and a progress ring with a background spins while the switch
 * is on. A tap on the layout reaches clickOptimize, which flips mIsStart, plays the start or end
 * animation, then arms a 2-second send lock and a 5-second UI lock. The send lock merges taps made
 * inside its window into one listener callback when it expires. The UI lock holds off restoreAnim,
 * then checks the room's stored EnvironmentBean and snaps the view to it if they differ. Each
 * timer is a delayed RxJava Flowable delivered on the main thread; its Subscription is kept in a
 * field and cancelled on detach.
 */
package cn.alrebex.it.phone.modularity.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.widget.view.OnMultiClickListener;
import cn.alrebex.it.hdhome.entity.family.EnvironmentBean;
import cn.alrebex.it.hdhome.service.EnvironmentBiz;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

/**
 * 自动优化控制界面，包含两种尺寸
 */
public class EnvironmentOptimizeView extends ConstraintLayout {

    /**
     * Log tag used by restoreAnim.
     */
    public static final String TAG = EnvironmentOptimizeView.class.getSimpleName();

    /** 大尺寸显示 */
    public static final int SIZE_TYPE_LARGE = 3;

    /** 中尺寸显示 */
    public static final int SIZE_TYPE_MIDDLE = 2;

    /** 小尺寸显示 */
    public static final int SIZE_TYPE_SMALL = 1;

    /** 旋转动画周期，即旋转图形 */
    protected static final int ANIM_ROTATE_PERIOD = 2000;

    /** 开始移动的动画时间 */
    protected static final int ANIM_TRANSLATE_PERIOD = 200;

    /** 动画启动延迟 */
    protected static final int ANIM_DELAY = 100;

    /** 发送后锁定界面的时间 */
    protected static final int LOCK_UI_DELAY = 5000;

    /** 发送后锁定时间 */
    protected static final int LOCK_SEND_DELAY = 2000;

    /**
     * Receives one onClick per accepted toggle, or one per merged burst of quick taps.
     */
    private OnOptimizeClickListener mOnClickListener;

    private Context mContext;

    /**
     * Background that is fully visible (alpha 1) while the switch is on and hidden while off.
     */
    private View mViewBgOn;

    private ImageView mIvGreen;

    private TextView mTvAutoOptimize;

    private TextView mTvStopOptimize;

    /**
     * Ring that fades in and spins while on; it is driven by mRotateAnimator.
     */
    private ImageView mIvProgress;

    /** 默认是控制板使用 */
    private boolean mIsEditMode;

    /** 动画是否进行中 */
    private boolean mIsStart;

    /** 所属房间 */
    private long mRoomId;

    /** true:大尺寸 false:小尺寸 */
    private boolean mIsLarger;

    /** 设置类型，小尺寸 < 中尺寸 < 大尺寸 */
    private int mSizeType;

    /**
     * 多控背景
     */
    private EnvironmentBlurView mViewBlur;

    /**
     * Lazily built endless rotation for mIvProgress, shared by the start set, restoreAnim and
     * onAttachedToWindow.
     */
    private ValueAnimator mRotateAnimator;
    /**
     * Last set built by startAnimSet, kept so onDetachedFromWindow can cancel it.
     */
    private AnimatorSet mStartAnimatorSet;

    /** 开始移动时的偏移值 */
    private float mToXValue;

    /**
     * Looks up the room's stored state when the UI lock expires.
     */
    private EnvironmentBiz mEnvironmentBiz;

    /** 快速点击的标志，触发一个点击会开启两个监听，因此可利用该标志进行合并操作 */
    private boolean mIsQuicklyClick;

    /**
     * Non-null while the 2-second send lock is pending; clickOptimize reads it to choose between
     * notifying now and deferring.
     */
    private Subscription mSendSub;

    /**
     * Non-null while the 5-second UI lock is pending; restoreAnim returns early while it is set.
     */
    private Subscription mUISub;

    /** 触发快速点击事件延迟处理的监听 */
    private Subscription mDelayedClickSub;

    public EnvironmentOptimizeView(Context context) {
        this(context, null);
    }

    public EnvironmentOptimizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The sizeType attribute is read before initView because the layout choice depends on it; it
     * defaults to small when absent.
     */
    public EnvironmentOptimizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.EnvironmentOptimizeView);
        mSizeType = typedArray.getInt(R.styleable.EnvironmentOptimizeView_sizeType, SIZE_TYPE_SMALL);
        typedArray.recycle();

        mEnvironmentBiz = new EnvironmentBiz();
        initView();
    }

    private void initView() {
        int layoutId;
        // Only the small type gets the small layout; both middle and large use the large layout.
        if (mSizeType == SIZE_TYPE_SMALL) {
            layoutId = R.layout.view_environment_optimize_small;
            mIsLarger = false;
        } else {
            layoutId = R.layout.view_environment_optimize_large;
            mIsLarger = true;
        }

        // Knob travel as a fraction of the parent width: in a 300 px parent the knob moves 0.69 ×
        // 300 = 207 px.
        mToXValue = 0.69f;

        // Inflates with this as the root, so the findViewById calls below find the inflated
        // children.
        inflate(mContext, layoutId, this);

        this.mViewBgOn = findViewById(R.id.view_bg_on);

        this.mIvGreen = findViewById(R.id.iv_green);
        mTvAutoOptimize = findViewById(R.id.tv_auto_optimize);
        mTvStopOptimize = findViewById(R.id.tv_stop_optimize);
        this.mIvProgress = findViewById(R.id.iv_progress);

        // Taps anywhere on layout_optimize go to clickOptimize through the multi-click wrapper.
        findViewById(R.id.layout_optimize).setOnClickListener(new OnMultiClickListener(200) {

            @Override
            public void onMultiClick(View v) {
                clickOptimize();
            }
        });
    }

    /**
     * 触发优化事件
     */
    public void clickOptimize() {
        // In edit mode taps do nothing, and delayedClick does nothing either, because it also ends
        // here.
        if (mIsEditMode) {
            return;
        }

        // The visual state flips at once on every tap, even while the locks are held.
        if (!isStart()) {
            setIsStart(true);
            startAnimSet();
        } else {
            setIsStart(false);
            endAnimSet();
        }

        // Trace: a tap at 0 ms notifies now and locks until 2000 ms. A tap at 500 ms finds
        // mSendSub set, marks a quick click and re-arms the lock to 2500 ms, when one deferred
        // onClick fires.
        if (mSendSub == null) {
            mIsQuicklyClick = false;
            if (mOnClickListener != null) {
                mOnClickListener.onClick();
            }
        } else {
            mIsQuicklyClick = true;
        }

        // Both locks restart on every tap, so each window counts from the latest tap.
        lockSend();
        lockUI();
    }

    public interface OnOptimizeClickListener {
        /** 单击控制按键回调 */
        void onClick();
    }

    public void setOnClickListener(OnOptimizeClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Timeline with the defaults: the knob spins 400° and slides 0–200 ms, the old label leaves
     * 0–100 ms, the new one arrives 100–200 ms, the ring and background fade in 200–300 ms, and
     * the ring spins from 300 ms on.
     */
    private void startAnimSet() {
        AnimationSet animSetSwitch = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 400,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // X moves from 0 px to mToXValue of the parent width; Y stays at 0. Fill-after keeps the
        // knob at the far end once the animation finishes.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, mToXValue,
                Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, 0);
        animSetSwitch.addAnimation(rotateAnimation);
        animSetSwitch.addAnimation(translateAnimation);
        animSetSwitch.setDuration(ANIM_TRANSLATE_PERIOD);

        animSetSwitch.setInterpolator(new AccelerateDecelerateInterpolator());
        animSetSwitch.setFillAfter(true);

        mIvGreen.startAnimation(animSetSwitch);

        // 文字动画
        startTextAnim(ANIM_DELAY);

        // 指示动画，延迟执行
        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);
        fadeOutAnimator.setDuration(ANIM_DELAY);
        // The value runs 1 to 0, so the alpha 1 − ratio runs 0 to 1 and fades the ring and
        // background in.
        fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (float) animation.getAnimatedValue();
                mIvProgress.setAlpha(1 - ratio);
                mViewBgOn.setAlpha(1 - ratio);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // The delay equals the knob's slide time, so the ring appears only once the knob has
        // arrived.
        animatorSet.setStartDelay(ANIM_TRANSLATE_PERIOD);
        animatorSet.playSequentially(fadeOutAnimator, getRotateProgress());
        animatorSet.start();
        mStartAnimatorSet = animatorSet;
    }

    /**
     * Builds the animator on first use and returns that same instance afterwards, so isRunning
     * checks elsewhere see one shared rotation. It turns 0 to 359 degrees every 2000 ms, linear
     * and endless.
     */
    private ValueAnimator getRotateProgress() {
        if (mRotateAnimator == null) {
            mRotateAnimator = ValueAnimator.ofFloat(0f, 359f);
            mRotateAnimator.setDuration(ANIM_ROTATE_PERIOD);
            mRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mRotateAnimator.setInterpolator(new LinearInterpolator());
            mRotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float ratio = (float) animation.getAnimatedValue();
                    mIvProgress.setRotation(ratio);
                }
            });
        }

        return mRotateAnimator;
    }

    /**
     * Swaps the auto label out and the stop label in: the auto label fades and moves left 10% of
     * the parent over delay ms, then the stop label fades in over the next delay ms.
     */
    private void startTextAnim(long delay) {

        // 显示停止优化
        mTvAutoOptimize.clearAnimation();
        mTvStopOptimize.clearAnimation();
        // Hidden first so the stop label starts its fade-in from invisible.
        mTvStopOptimize.setAlpha(0);

        // 移动Text
        AnimationSet animSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, -0.1f,
                Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, 0);
        animSet.addAnimation(alphaAnimation);
        animSet.addAnimation(translateAnimation);
        animSet.setDuration(delay);
        animSet.setFillAfter(true);
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Setting the view's own alpha keeps the label hidden after a later clearAnimation
                // drops the fill-after state.
                mTvAutoOptimize.setAlpha(0);
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mTvAutoOptimize.startAnimation(animSet);

        // 淡入停止优化
        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(0, 1);
        fadeOutAnimator.setDuration(delay);
        fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (float) animation.getAnimatedValue();
                mTvStopOptimize.setAlpha(ratio);
            }
        });
        // Starts only when the outgoing label's animation ends, so the two labels do not overlap.
        fadeOutAnimator.setStartDelay(delay);
        fadeOutAnimator.start();
    }

    /**
     * 结束动画
     *
     */
    private void endAnimSet() {
        // Stops the blur background's animation if one is attached and still running.
        if (mViewBlur != null && mViewBlur.isStart()) {
            mViewBlur.endAnimSet();
        }
        // restoreAnim(true) sets the knob's alpha to 0, so it is made visible again before sliding
        // back.
        mIvGreen.setAlpha(1f);

        AnimationSet animSetSwitch = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(0, -400, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Mirror of the start slide: X goes from mToXValue of the parent width back to 0 px while
        // the knob spins −400°.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, mToXValue, Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, 0);
        animSetSwitch.addAnimation(rotateAnimation);
        animSetSwitch.addAnimation(translateAnimation);
        animSetSwitch.setDuration(ANIM_TRANSLATE_PERIOD);

        animSetSwitch.setInterpolator(new AccelerateDecelerateInterpolator());
        animSetSwitch.setFillAfter(true);

        mIvGreen.startAnimation(animSetSwitch);

        // 文字动画
        endTextAnim(ANIM_DELAY);

        // 淡出
        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1, 0);
        fadeOutAnimator.setDuration(ANIM_DELAY);
        // Here the value is the alpha itself, 1 down to 0, and it starts at once with no delay.
        fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (float) animation.getAnimatedValue();
                mIvProgress.setAlpha(ratio);
                mViewBgOn.setAlpha(ratio);
            }
        });
        fadeOutAnimator.start();
    }

    /**
     * Mirror of startTextAnim: the stop label fades and moves right 10% of the parent, then the
     * auto label fades in after delay ms.
     */
    private void endTextAnim(long delay) {

        // 显示自动优化
        mTvAutoOptimize.clearAnimation();
        mTvStopOptimize.clearAnimation();
        mTvAutoOptimize.setAlpha(0);

        AnimationSet animSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, 0.1f,
                Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, 0);
        animSet.addAnimation(alphaAnimation);
        animSet.addAnimation(translateAnimation);
        animSet.setDuration(delay);
        animSet.setFillAfter(true);

        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Same reason as in startTextAnim: the view's alpha keeps the stop label hidden
                // once the animation is cleared.
                mTvStopOptimize.setAlpha(0);
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mTvStopOptimize.startAnimation(animSet);

        // 淡入自动优化
        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(0, 1);
        fadeOutAnimator.setDuration(delay);
        fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (float) animation.getAnimatedValue();
                mTvAutoOptimize.setAlpha(ratio);
            }
        });
        fadeOutAnimator.setStartDelay(delay);
        fadeOutAnimator.start();
    }

    /**
     * Sets the room whose stored state lockUI checks; returns this for chaining.
     */
    public EnvironmentOptimizeView bindRoomId(long id) {
        mRoomId = id;
        return this;
    }

    /**
     * When true, clickOptimize ignores all taps.
     */
    public EnvironmentOptimizeView bindEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
        return this;
    }

    public boolean isStart() {
        return mIsStart;
    }

    /**
     * Changes only the flag; no animation is played.
     */
    public void setIsStart(boolean start) {
        mIsStart = start;
    }

    /**
     * Re-arms the 2-second window. While mSendSub is set, taps are only marked, and at expiry a
     * single deferred onClick is sent for them.
     */
    @SuppressLint("CheckResult")
    public void lockSend() {
        this.cancelSendLock();
        // Emits once after LOCK_SEND_DELAY; observeOn puts the callback on the main thread, where
        // the view and listener are touched.
        Flowable.just("")
                .delay(LOCK_SEND_DELAY, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        // Stores the handle so cancelSendLock, and the next clickOptimize, can see
                        // that the lock is pending.
                        mSendSub = subscription;
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String ignored) throws Exception {
                        // Acts only if the lock was not cancelled in the meantime, since
                        // cancelSendLock nulls the field.
                        if (mSendSub != null) {
                            // Clearing the lock first lets the next tap notify at once.
                            cancelSendLock();

                            if (mIsQuicklyClick && mOnClickListener != null) {
                                mIsQuicklyClick = false;
                                mOnClickListener.onClick();
                            }
                        }
                    }
                });
    }

    /**
     * Re-arms the 5-second window during which restoreAnim is ignored, so outside state updates
     * cannot undo a fresh tap.
     */
    @SuppressLint("CheckResult")
    public void lockUI() {
        this.cancelUILock();
        Flowable.just("")
                .delay(LOCK_UI_DELAY, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        mUISub = subscription;
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String ignored) throws Exception {
                        if (mUISub != null) {
                            // Must run before restoreAnim, which returns early while mUISub is
                            // still set.
                            cancelUILock();

                            EnvironmentBean bean = mEnvironmentBiz.findByRoomId(mRoomId);
                            // Snaps the view only when the room's stored flag disagrees with what
                            // is shown; a missing bean leaves it alone.
                            if (bean != null && bean.isOptimizing() != mIsStart) {
                                restoreAnim(bean.isOptimizing());
                            }
                        }
                    }
                });
    }

    /**
     * Safe to call repeatedly; it does nothing once the field is null.
     */
    public void cancelSendLock() {
        if (mSendSub != null) {
            mSendSub.cancel();
            mSendSub = null;
        }
    }

    public void cancelUILock() {
        if (mUISub != null) {
            mUISub.cancel();
            mUISub = null;
        }
    }

    /**
     * 1秒延后触发一个点击事件
     */
    @SuppressLint("CheckResult")
    public void delayedClick() {
        // Each call cancels the pending one, so calls that come within 1000 ms of each other
        // produce one click, 1000 ms after the last.
        this.cancelDelayedLock();
        Flowable.just("")
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        mDelayedClickSub = subscription;
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String ignored) throws Exception {
                        if (mDelayedClickSub != null) {
                            cancelDelayedLock();
                            // Runs the full tap path, including the edit-mode check and both
                            // locks.
                            clickOptimize();
                        }
                    }
                });
    }

    public void cancelDelayedLock() {
        if (mDelayedClickSub != null) {
            mDelayedClickSub.cancel();
            mDelayedClickSub = null;
        }
    }

    public long getRoomId() {
        return mRoomId;
    }

    /**
     * Sets the shown state with no transitions, unless the UI lock is pending. Example start =
     * true: toAlpha is 0, so the knob is hidden, the ring and background show at alpha 1, the stop
     * label shows, and the ring spin starts if it is idle.
     */
    public EnvironmentOptimizeView restoreAnim(boolean start) {

        BHLog.d(TAG, "restoreAnim: " + start + " isLock:" + (mUISub != null));

        if (mUISub != null) {
            return this;
        }

        setIsStart(start);
        float toAlpha = mIsStart ? 0 : 1;

        // clearAnimation drops the fill-after slide, so the knob returns to its layout position;
        // its visibility now comes only from alpha.
        mIvGreen.clearAnimation();
        mIvGreen.setAlpha(toAlpha);
        mIvProgress.clearAnimation();
        mIvProgress.setAlpha(1 - toAlpha);
        mTvStopOptimize.clearAnimation();
        mTvAutoOptimize.clearAnimation();

        if (start) {
            mTvStopOptimize.setAlpha(1);
            mTvAutoOptimize.setAlpha(0);
        } else {
            mTvStopOptimize.setAlpha(0);
            mTvAutoOptimize.setAlpha(1);
        }

        mViewBgOn.setAlpha(1 - toAlpha);

        // Lets the attached blur background reset itself too.
        if (mViewBlur != null) {
            mViewBlur.restoreAnim();
        }

        // 根据状态开启动画
        if (mIsStart && !getRotateProgress().isRunning()) {
            getRotateProgress().start();
        }

        return this;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the ring rotation that was stopped when the view left the window.
        if (mIsStart && mRotateAnimator != null && !mRotateAnimator.isRunning()) {
            mRotateAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels all three pending timers so none of their callbacks runs on the detached view.
        this.cancelDelayedLock();
        this.cancelUILock();
        this.cancelSendLock();
        // The set keeps pulsing its endless rotation child, so it is cancelled too.
        if (mStartAnimatorSet != null) {
            mStartAnimatorSet.cancel();
        }
        // Cancelled on its own because restoreAnim and onAttachedToWindow can start it outside
        // mStartAnimatorSet.
        if (mRotateAnimator != null) {
            mRotateAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
