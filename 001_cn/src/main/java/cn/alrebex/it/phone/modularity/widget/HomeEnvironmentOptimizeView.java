/*
 * Shows an optimize toggle as a green icon that swaps with a spinning ring through a 200 ms
 * shrink-then-grow hand-off, and reports taps to a listener. A tap outside edit mode flips
 * mIsStart and plays the matching swap, then restarts two timers. The first is a 2-second send
 * lock; taps inside it only reset the icon and are folded into one deferred listener call when the
 * lock expires. The second is a 5-second UI lock; when it expires the view compares its state with
 * the room's stored environment record and snaps to that record. An optional blur view is linked
 * both ways and reset alongside, and the timers and rotation are cancelled on detach.
 */
package cn.alrebex.it.phone.modularity.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import cn.alrebex.it.common.ui.widget.view.OnMultiClickListener;
import cn.alrebex.it.hdhome.entity.family.EnvironmentBean;
import cn.alrebex.it.hdhome.service.EnvironmentBiz;
import cn.alrebex.it.hdtoolkits.viewanimator.AnimationListener;
import cn.alrebex.it.hdtoolkits.viewanimator.ViewAnimator;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

public class HomeEnvironmentOptimizeView extends ConstraintLayout {

    public static final String TAG = HomeEnvironmentOptimizeView.class.getSimpleName();

    private Context mContext;
    private ImageView mIvBg;
    private ImageView mIvGreen;
    private ImageView mIvProgress;
    private ValueAnimator mRotateAnimator;
    /**
     * True while the ring (running) state is shown; taps toggle it, quick taps force it false, and
     * restoreAnim overwrites it.
     */
    private boolean mIsStart;
    /**
     * When true, clickOptimize ignores taps entirely, including the ones made by delayedClick.
     */
    private boolean mIsEditMode;
    /**
     * Non-null while the 2-second send lock is pending; while it is set, a tap goes to the
     * quick-click branch.
     */
    private Subscription mSendSub;
    private EnvironmentBlurView mViewBlur;
    /**
     * Non-null while the 5-second UI lock is pending; restoreAnim does nothing while it is set.
     */
    private Subscription mUISub;
    private Subscription mDelayedClickSub;
    private long mRoomId;
    private EnvironmentBiz mEnvironmentBiz;
    private OnOptimizeClickListener mOnClickListener;
    protected static final int LOCK_SEND_DELAY = 2000;
    protected static final int LOCK_UI_DELAY = 5000;
    /**
     * One full ring turn (0 to 359 degrees) takes 2000 ms.
     */
    protected static final int ANIM_ROTATE_PERIOD = 2000;
    /**
     * Length of each half of the icon swap, also passed to OnMultiClickListener; a full swap takes
     * 2 × 200 = 400 ms.
     */
    protected static final int ANIM_TRANSLATE_PERIOD = 200;

    /**
     * Set when a tap lands inside the send lock; when the lock expires it leads to one listener
     * call for all such taps and is cleared.
     */
    private boolean mIsQuicklyClick;

    public HomeEnvironmentOptimizeView(Context context) {
        this(context, null);
    }

    public HomeEnvironmentOptimizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeEnvironmentOptimizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mEnvironmentBiz = new EnvironmentBiz();
        initView();
    }

    private void initView() {
        final int layoutId = R.layout.view_home_environment_optimize;
        // Inflates into this view itself, so the child views below are found on this layout.
        View.inflate(mContext, layoutId, this);
        mIvBg = findViewById(R.id.iv_bg);
        mIvGreen = findViewById(R.id.iv_green);
        mIvProgress = findViewById(R.id.iv_progress);
        // Taps are taken on the inner layout_optimize child, not on this view.
        findViewById(R.id.layout_optimize).setOnClickListener(new OnMultiClickListener(ANIM_TRANSLATE_PERIOD) {

            @Override
            public void onMultiClick(View v) {
                clickOptimize();
            }
        });
    }

    /**
     * Example: a tap at 0 ms starts the ring and notifies the listener. A second tap at 1 s hits
     * the send lock, sets mIsStart false, swaps back to green and notifies nobody. At 3 s the
     * restarted send lock expires and makes the deferred listener call. The UI lock, restarted at
     * 1 s, checks the stored record at 6 s.
     */
    public void clickOptimize() {
        if (!mIsEditMode) {
            if (mSendSub == null) {// 点击发送命令延迟2秒恢复, ui逻辑不锁定
                if (!mIsStart) {
                    mIsStart = true;
                    startAnimSet();
                } else {
                    mIsStart = false;
                    endAnimSet();
                }
                mIsQuicklyClick = false;
                if (mOnClickListener != null) {
                    mOnClickListener.onClick();
                }
            } else {// 快速点击的场景
                mIsQuicklyClick = true;
                mIsStart = false;
                // Swap back only if the ring is at least partly showing; when green is already up,
                // endAnimSet would first set the ring to full alpha and flash it.
                if (mIvProgress.getAlpha() != 0F) {
                    endAnimSet();
                }
            }
            // Both locks restart on each tap outside edit mode, so they count from the last tap,
            // not the first.
            lockSend();
            lockUI();
        }
    }

    /**
     * Overload taking OnOptimizeClickListener, so it does not replace View's own click listener or
     * the inner layout's handler.
     */
    public void setOnClickListener(OnOptimizeClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    // 切换至圆环动画
    private void startAnimSet() {
        // Jump to the resting green state first, so the swap starts from full size whatever an
        // earlier swap left behind.
        mIvGreen.setAlpha(1F);
        mIvGreen.setScaleX(1F);
        mIvGreen.setScaleY(1F);
        mIvProgress.setAlpha(0F);
        mIvProgress.setScaleX(0F);
        mIvProgress.setScaleY(0F);
        ViewAnimator
                .animate(mIvGreen)
                .alpha(1F, 0F)
                .scale(1F, 0F)
                .duration(ANIM_TRANSLATE_PERIOD)
                .thenAnimate(mIvProgress)
                .alpha(0F, 1F)
                .scale(0F, 1F)
                .duration(ANIM_TRANSLATE_PERIOD)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        // Rotation starts only after the whole 400 ms swap ends; the running check
                        // keeps it from restarting at 0 degrees.
                        if (!getRotateProgress().isRunning())
                            getRotateProgress().start();
                    }
                })
                .start();
    }

    // 切换至绿色圆环动画
    private void endAnimSet() {
        // Stops the linked blur animation first, so both views go back to idle together.
        if (mViewBlur != null && mViewBlur.isStart())
            mViewBlur.endAnimSet();
        mIvProgress.setAlpha(1F);
        mIvProgress.setScaleX(1F);
        mIvProgress.setScaleY(1F);
        mIvGreen.setAlpha(0F);
        mIvGreen.setScaleX(0F);
        mIvGreen.setScaleY(0F);
        ViewAnimator
                .animate(mIvProgress)
                .alpha(1F, 0F)
                .scale(1F, 0F)
                .duration(ANIM_TRANSLATE_PERIOD)
                .thenAnimate(mIvGreen)
                .alpha(0F, 1F)
                .scale(0F, 1F)
                .duration(ANIM_TRANSLATE_PERIOD)
                .start();
    }

    // 旋转动画
    private ValueAnimator getRotateProgress() {
        // Built once and reused, so its update listener is added only once.
        if (mRotateAnimator == null) {
            // 圆环旋转动画
            mRotateAnimator = ValueAnimator.ofFloat(0, 359);
            // Linear over 2000 ms, so at 500 ms the ring is at about 89.75 degrees (359 × 0.25);
            // it repeats until cancelled.
            mRotateAnimator.setDuration(ANIM_ROTATE_PERIOD);
            mRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mRotateAnimator.setInterpolator(new LinearInterpolator());
            mRotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float currentAngle = (float) animation.getAnimatedValue();
                    mIvProgress.setRotation(currentAngle);
                }
            });
        }
        return mRotateAnimator;
    }

    /**
     * Room whose environment record lockUI reads; returns this for chaining.
     */
    public HomeEnvironmentOptimizeView bindRoomId(long roomId) {
        this.mRoomId = roomId;
        return this;
    }

    public HomeEnvironmentOptimizeView bindEditMode(boolean isEditMode) {
        this.mIsEditMode = isEditMode;
        return this;
    }

    /**
     * Links both ways, since the blur view gets a reference back to this one; viewBlur must be
     * non-null.
     */
    public HomeEnvironmentOptimizeView bindBlurView(EnvironmentBlurView viewBlur) {
        this.mViewBlur = viewBlur;
        mViewBlur.bindOptimizeView(this);
        return this;
    }

    public boolean isStart() {
        return mIsStart;
    }

    /**
     * Sets the flag only; no animation is played.
     */
    public void setIsStart(boolean isStart) {
        this.mIsStart = isStart;
    }

    @SuppressLint("CheckResult")
    public void lockSend() {
        cancelSendLock();
        Flowable.just("")
                .delay(LOCK_SEND_DELAY, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) {
                        mSendSub = subscription;
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String aLong) {
                        // Does nothing if the lock was cancelled in the meantime, since cancelling
                        // nulls the field.
                        if (mSendSub != null) {
                            cancelSendLock();
                            if (mIsQuicklyClick) {// 快速点击需要恢复锁定时间内的记录
                                if (mOnClickListener != null) {
                                    mIsQuicklyClick = false;
                                    mOnClickListener.onClick();
                                }
                            }
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void lockUI() {
        cancelUILock();
        Flowable.just("")
                .delay(LOCK_UI_DELAY, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) {
                        mUISub = subscription;
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String aLong) {
                        if (mUISub != null) {
                            cancelUILock();
                            // 检查是否改变UI
                            EnvironmentBean env = mEnvironmentBiz.findByRoomId(mRoomId);
                            if (env != null && env.isOptimizing() != mIsStart) {
                                restoreAnim(env.isOptimizing());
                            }
                        }
                    }
                });
    }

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

    @SuppressLint("CheckResult")
    public void delayedClick() {
        cancelDelayedLock();
        Flowable.just("")
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) {
                        mDelayedClickSub = subscription;
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String aLong) {
                        if (mDelayedClickSub != null) {
                            cancelDelayedLock();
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

    // 恢复动画
    public HomeEnvironmentOptimizeView restoreAnim(boolean isStart) {
        BHLog.d(TAG, "restoreAnim: " + isStart + " isLock:" + (mUISub != null));
        if (mUISub == null) {
            setIsStart(isStart);
            float alpha = mIsStart ? 0F : 1F;
            mIvGreen.clearAnimation();
            mIvProgress.clearAnimation();
            // 应该还原到原来值
            mIvGreen.setScaleX(1F);
            mIvGreen.setScaleY(1F);
            mIvProgress.setScaleX(1F);
            mIvProgress.setScaleY(1F);
            mIvGreen.setAlpha(alpha);
            mIvProgress.setAlpha(1F - alpha);
            if (mViewBlur != null) {
                mViewBlur.restoreAnim();
            }
            // 恢复旋转动画
            if (mIsStart) {
                if (!getRotateProgress().isRunning())
                    getRotateProgress().start();
            }
        }
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsStart && mRotateAnimator != null && !mRotateAnimator.isRunning()) {
            mRotateAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels each pending timer so none calls back into the detached view, then stops the
        // rotation.
        cancelDelayedLock();
        cancelUILock();
        cancelSendLock();
        if (mRotateAnimator != null) {
            mRotateAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Called for a tap either at once or, after quick taps, as the deferred call when the send
     * lock expires.
     */
    public interface OnOptimizeClickListener {

        void onClick();
    }
}
