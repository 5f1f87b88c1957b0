/*
 * Composes a pressable icon from an inflated card image, an icon image and an oval overlay, and
 * animates them while a finger is down. Styled attributes choose between card mode, plain icon
 * mode and a src mode that only shows a fixed-size image with no animation. On ACTION_DOWN,
 * startAnim scales the icon, and in card mode also pulses the overlay's alpha; the update
 * listeners pause both midway while mIsActionUp is false. ACTION_UP sets the flag and resumes
 * them, then calls the click listener if the network is connected or shows an error toast if it is
 * not. setGray, setClickable and the switch setters share mIsClickable with the touch handler.
 */
package cn.alrebex.it.common.ui.widget.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.alrebex.baseui.R;
import cn.alrebex.it.hdtoolkits.common.ConvertUtils;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

/**
 * 圆角的icon, 中间icon，外面的模糊背景
 */
public class RoundIconView extends RelativeLayout implements View.OnTouchListener {
    public static final String TAG = RoundIconView.class.getSimpleName();

    /** 点击延迟时间 */
    public static final int CLICK_DELAY =  1000;

    /** 默认时长 */
    public static final int DEFAULT_DURATION = 650;
    /** 操作拦截时间 */
    private static final int DEFAULT_INTERCEPT_DURATION = 300;

    /**
     * Scale threshold, just under the icon animation's 1.2 peak, at which a held press pauses the
     * animation.
     */
    private static final float VALUE_HALF = 1.195f;

    private ImageView           mIvCard;
    private ImageView           mIvIcon;
    private ImageView           mIvIconBg;
    private RelativeLayout      mLayoutContent;
    private Drawable            mCardBgDrawable;
    private Drawable            mIconDrawable;
    private Drawable            mSrcDrawable;
    private Context             mContext;
    private View.OnClickListener mOnClickListener;

    private boolean             mIsCard;
    private boolean             mNotCardEnable;
    private int                 mAnimDuration;
    /**
     * False from ACTION_DOWN until ACTION_UP. The animator listeners read it on every frame, so
     * setting it to true lets them run to the end.
     */
    private boolean             mIsActionUp;
    private ValueAnimator       mAnimatorIcon;
    private ValueAnimator       mAnimatorIconBg;
    private int                 mImageResource;
    private int                 mRippleColor;
    private int                 mInterceptDuration;
    private boolean     mIsClickable;  //是否可点击，默认为true

    public RoundIconView(Context context) {
        this(context, null);
    }

    public RoundIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundIconView);
        // Defaults are card mode on, clickable on, 650 ms animations and a black_7 overlay colour;
        // the array is recycled only after every attribute has been read.
        mIsCard = array.getBoolean(R.styleable.RoundIconView_isCard, true);
        mNotCardEnable = array.getBoolean(R.styleable.RoundIconView_notCardEnable, false);
        mIsClickable = array.getBoolean(R.styleable.RoundIconView_isClickable, true);
        mCardBgDrawable = array.getDrawable(R.styleable.RoundIconView_cardBg);
        mIconDrawable = array.getDrawable(R.styleable.RoundIconView_icon);
        mSrcDrawable = array.getDrawable(R.styleable.RoundIconView_src);
        mAnimDuration = array.getInteger(R.styleable.RoundIconView_animDuration, DEFAULT_DURATION);
        mRippleColor = array.getColor(R.styleable.RoundIconView_rippleColor, mContext.getResources().getColor(R.color.black_7));
        mInterceptDuration = array.getInteger(R.styleable.RoundIconView_interceptDuration, DEFAULT_INTERCEPT_DURATION);
        array.recycle();
        initView();
        initData();
    }

    /** 初始化基本View */
    private void initView() {
        // Inflating with this as root attaches the children to this layout and returns this view,
        // so the touch listener below is set on the whole control.
        View view = View.inflate(mContext, R.layout.view_round_icon, this);
        mIvCard =  view.findViewById(R.id.iv_card);
        mIvIcon =  view.findViewById(R.id.iv_icon);
        mIvIconBg =  view.findViewById(R.id.iv_icon_bg);
        mLayoutContent =  view.findViewById(R.id.layout_content);
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        // When not clickable, the handler returns false and leaves the event to the default
        // handling; when clickable, it returns true so it keeps receiving the rest of the gesture.
        if (mIsClickable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startAnim(false);
                    break;
                case MotionEvent.ACTION_UP:
                    // The flag is set before resuming so the update listeners do not pause the
                    // animations again on their next frame.
                    mIsActionUp = true;
                    resumeAnim();
                    if (mSubscription != null) {
                        cancelSubscription();
                    }
                    // The click is delivered on ACTION_UP only while the network is reported
                    // connected; otherwise the mobile_network_fail toast is shown and the listener
                    // is not called.
                    if(NetworkUtils.isConnected()) {
                        if(mOnClickListener != null) {
                            mOnClickListener.onClick(v);
                        }
                    }else{
                        ToastUtil.toastError(R.string.mobile_network_fail);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture jumps both animations to their end values and fires no
                    // click.
                    endAnim();
                    cancelSubscription();
                    break;
                default:
                    break;
            }
            result = true;
        }
        return result;
    }


    /**
     * Non-null from the moment a press's countdown subscribes until its delay elapses or it is
     * cancelled.
     */
    private Subscription mSubscription;

    @SuppressLint("CheckResult")
    private void startCountdown() {
        cancelSubscription();
        // Emits one item after CLICK_DELAY, subscribing on an IO thread, then clears mSubscription
        // on the main thread. doOnSubscribe stores the Subscription so that the next press,
        // ACTION_UP or ACTION_CANCEL can cancel an earlier countdown.
        Flowable.just("")
                .delay(CLICK_DELAY, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        mSubscription = subscription;
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String string) throws Exception {
                        cancelSubscription();
                    }
                });
    }

    /** 停止倒计时 */
    private void cancelSubscription() {
        if (mSubscription != null) {
            mSubscription.cancel();
            mSubscription = null;
        }
    }

    private void initData() {
        // With no src drawable, the control uses its icon, card and overlay layers, falling back
        // to bundled drawables for the icon and the card.
        if (mSrcDrawable == null) {
            mIvIcon.setImageDrawable(mIconDrawable == null ? mContext.getDrawable(R.drawable.ic_shouye_btn_down) : mIconDrawable);
            mIvCard.setBackground(mCardBgDrawable == null ? mContext.getDrawable(R.drawable.ic_shouye_btn_bg01) : mCardBgDrawable);
            GradientDrawable mGradientIcon = new GradientDrawable();
            mGradientIcon.setShape(GradientDrawable.OVAL);
            mGradientIcon.setColor(mRippleColor);
            mIvIconBg.setBackground(mGradientIcon);
            // The overlay starts fully transparent; only the animations and the alpha setters make
            // it visible.
            mIvIconBg.setAlpha(0);

            if (mIsCard) {
                mIvCard.setVisibility(View.VISIBLE);
            } else {
                // Without the card, the overlay is sized to 40dp square.
                mIvCard.setVisibility(View.GONE);
                final ViewGroup.LayoutParams layoutParams = mIvIconBg.getLayoutParams();
                final int size = ConvertUtils.dp2px(mContext, 40);
                layoutParams.height = size;
                layoutParams.width = size;
            }
        } else {
            // In src mode, the content layout takes the drawable's minimum size, and startAnim
            // plays no animation.
            ViewGroup.LayoutParams layoutParams = mLayoutContent.getLayoutParams();
            layoutParams.height = mSrcDrawable.getMinimumHeight();
            layoutParams.width = mSrcDrawable.getMinimumWidth();
            mIvIcon.setImageDrawable(mSrcDrawable);
        }
    }

    private void startCardAnim() {
        startIconAnim();
        // A new overlay animator is created on each press, pulsing alpha from 0 to 0.7 and back
        // over mAnimDuration.
        mAnimatorIconBg = ValueAnimator.ofFloat(0f, 0.7f, 0f);
        mAnimatorIconBg.setDuration(mAnimDuration);
        mAnimatorIconBg.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float value = (float) animation.getAnimatedValue();
                mIvIconBg.setAlpha(value);
                setPause(animation);
            }
        });
        mAnimatorIconBg.start();
    }

    private void startIconAnim() {
        // Created once and reused on later presses. The listener reads mIsActionUp on each frame,
        // so one instance serves every press.
        if (mAnimatorIcon == null) {
            mAnimatorIcon = ValueAnimator.ofFloat(1f, 1.2f, 0.9f, 1f);
            mAnimatorIcon.setDuration(mAnimDuration);
            mAnimatorIcon.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float value = (float) animation.getAnimatedValue();
                    mIvIcon.setScaleX(value);
                    mIvIcon.setScaleY(value);
                    // Pauses on the first frame at or above VALUE_HALF, or past the peak but not below 1, while
                    // pressed. resumeAnim() then plays the rest down to 0.9 and back to 1.
                    if ((value >= VALUE_HALF || animation.getAnimatedFraction() >= 1f / 3 && value >= 1f)
                            && !mIsActionUp) {
                        mAnimatorIcon.pause();
                    }
                }
            });
        }
        // A press during a still-running pass does not restart it, but the pause rule applies
        // again because mIsActionUp is now false.
        if (!mAnimatorIcon.isRunning()) {
            mAnimatorIcon.start();
        }
    }

    private void startRippleAnim() {
        startIconAnim();

        mAnimatorIconBg = ValueAnimator.ofFloat(1f, 0f);
        mAnimatorIconBg.setDuration(mAnimDuration);
        mAnimatorIconBg.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float value = (float) animation.getAnimatedValue();
                mIvIconBg.setAlpha(value);
                mIvIconBg.setScaleX(value);
                mIvIconBg.setScaleY(value);
                if (Math.abs(value - 1) <= 0.1f &&  !mIsActionUp) {
                    animation.pause();
                }
            }
        });
        mAnimatorIconBg.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIvIconBg.setAlpha(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });
        mAnimatorIconBg.start();
    }

    private void setPause(ValueAnimator animation) {
        // Pauses within 50 ms of the midpoint, near the 0.7 alpha peak, while pressed. With the
        // 650 ms default, the integer midpoint is 325, so the window runs from 275 to 375 ms.
        if (Math.abs(animation.getCurrentPlayTime() - mAnimDuration / 2) <= 50 &&  !mIsActionUp) {
            animation.pause();
        }
    }

    private void resumeAnim() {
        // Only paused animators are resumed; one that has already finished or is still running is
        // left alone.
        if (mAnimatorIcon != null && mAnimatorIcon.isPaused()) {
            mAnimatorIcon.resume();
        }

        if (mAnimatorIconBg != null && mAnimatorIconBg.isPaused()) {
            mAnimatorIconBg.resume();
        }
    }

    private void endAnim() {
        if (mAnimatorIcon != null) {
            // end() jumps to the final values, scale 1 and alpha 0, instead of leaving the icon
            // frozen mid-press.
            mAnimatorIcon.end();
        }
        if (mAnimatorIconBg != null) {
            mAnimatorIconBg.end();
        }
    }
    public void setImageResource(int resId) {
        // The id is kept for getImageResource; setImageDrawable does not change it.
        mImageResource = resId;
        mIvIcon.setImageDrawable(mContext.getDrawable(resId));
    }
    public void setImageDrawable(Drawable drawable) {
        mIvIcon.setImageDrawable(drawable);
    }

    public void setBackground(int resId) {
        // Takes a resource id and sets it on the card image, not on this layout.
        mIvCard.setBackground(mContext.getDrawable(resId));
    }
    public int getImageResource() {
        return mImageResource;
    }

    /**
     * Keeps the listener in a field instead of passing it to View, so it is called only from
     * onTouch on ACTION_UP.
     */
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void startAnim(boolean isActionUp) {
        // Also callable from outside; passing true plays the animation through without pausing.
        mIsActionUp = isActionUp;
        startCountdown();
        if (mSrcDrawable == null) {
            if (mIsCard) {
                startCardAnim();
            } else {
                startIconAnim();
            }
        }
    }

    public void setEnabled(boolean enabled) {
        // The framework does not call the OnTouchListener of a disabled View, so this also stops
        // presses. When disabled, the icon is shown at 0.3 and the overlay at 0.5.
        super.setEnabled(enabled);
        mIvIcon.setAlpha(enabled ? 1f : 0.3f);
        mIvIconBg.setAlpha(enabled ? 0f : 0.5f);
    }

    public void setEnabled(boolean enabled, boolean isGray) {
        super.setEnabled(enabled);
        // Appearance follows isGray alone, whatever enabled is.
        mIvIcon.setAlpha(isGray ? 0.3f : 1f);
        mIvIconBg.setAlpha(isGray ? 0.5f : 0f);
    }

    public void setEnabled(boolean enabled, float alpha) {
        super.setEnabled(enabled);
        mIvIcon.setAlpha(alpha);
        mIvIconBg.setAlpha(alpha);
    }

    public void setGray(boolean isGray) {
        if (mIvIcon != null) {
            // Graying also makes onTouch ignore presses, and ungraying makes them count again.
            mIsClickable = !isGray;
            mIvIcon.setAlpha(isGray ? 0.3f : 1f);
        }
    }

    public void setGrayAlpha(boolean isGray) {
        // true gives the full icon with a hidden overlay; false gives the dimmed look.
        mIvIcon.setAlpha(isGray ? 1f : 0.3f);
        mIvIconBg.setAlpha(isGray ? 0f : 0.5f);
    }

    public void setSwitch(boolean isOpen) {
        // Has no effect while the control is not clickable, for example after setGray(true).
        if (mIvIcon != null && mIsClickable) {
            mIvIcon.setAlpha(isOpen ? 1f : 0.5f);
        }
    }

	/**
	 * 设置开关渐变值
	 */
	public void setSwitchAlpha(float alpha) {
		if (mIvIcon != null && mIsClickable) {
            mIvIcon.setAlpha(alpha);
        }
	}

    public ImageView getIvIcon() {
        return mIvIcon;
    }

    public void setRootBackground(int resId) {
        mLayoutContent.setBackground(mContext.getDrawable(resId));
    }

    public void setClickable(boolean mIsClickable) {
        // Sets only this class's flag, which onTouch and the switch setters read; View's own
        // clickable state is not changed.
        this.mIsClickable = mIsClickable;
    }

    public boolean isClickable() {
        return mIsClickable;
    }
}
