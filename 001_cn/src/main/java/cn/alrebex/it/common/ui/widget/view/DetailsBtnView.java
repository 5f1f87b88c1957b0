/*
 * A pressable button with a background image, an icon and a label, set up from XML attributes. A
 * touch down scales the whole widget, can also fade the icon and label, and starts a one-second
 * countdown. While the finger stays down, the scale pauses near its peak. On touch up the scale
 * resumes to its end, the countdown is cancelled, and the stored click listener runs only if the
 * network is connected; otherwise an error toast is shown. A cancelled gesture ends the animations
 * and the countdown without a click.
 */
package cn.alrebex.it.common.ui.widget.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.baseui.R;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

public class DetailsBtnView extends ConstraintLayout implements View.OnTouchListener {

	public static final int DEFAULT_DURATION = 600;

	private static final int DEFAULT_INTERCEPT_DURATION = 300;

	/**
	 * Scale threshold just under the 1.2 peak of the icon animation, so a frame that lands
	 * slightly before the exact peak still pauses the animation.
	 */
	private static final float VALUE_HALF = 1.195f;

	private View view;
	private ImageView mIvBg;
	private ImageView mIvIcon;
	private TextView mTvName;
	/**
	 * When false, onTouch returns false at once, so there is no animation and no click.
	 */
	private boolean mIsClickable;
	/**
	 * touch action up
	 */
	private boolean mIsActionUp = false;
	/**
	 * 点击事件
	 */
	private View.OnClickListener mOnClickListener;
	/**
	 * icon的资源
	 */
	private Drawable mIconDrawable;
	/**
	 * iconbg的资源
	 */
	private Drawable mIconBgDrawable;
	/**
	 * Shared by the scale and alpha animators; it defaults to 600 ms when the attribute is absent.
	 */
	private int mAnimDuration;
	private int mInterceptDuration;
	private String mName = "";
	private Context mContext;

	/**
	 * Created on the first press and reused by every later press.
	 */
	private ValueAnimator mAnimatorIcon;
	private ValueAnimator mAlphaAnim;
	private boolean mIsShowAlpha;

	/**
	 * Attributes are read and the TypedArray recycled before initView and initData run, because
	 * initData needs the drawables and name read here.
	 */
	public DetailsBtnView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		// 获取自定义属性
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DetailsBtnView);
		mIsClickable = typedArray.getBoolean(R.styleable.DetailsBtnView_isClickable, true);
		mIconDrawable = typedArray.getDrawable(R.styleable.DetailsBtnView_icon);
		mIconBgDrawable = typedArray.getDrawable(R.styleable.DetailsBtnView_iconBg);
		mAnimDuration = typedArray.getInteger(R.styleable.DetailsBtnView_animDuration, DEFAULT_DURATION);
		mInterceptDuration = typedArray.getInteger(R.styleable.DetailsBtnView_interceptDuration, DEFAULT_INTERCEPT_DURATION);
		mName = typedArray.getString(R.styleable.DetailsBtnView_btnName);
		mIsShowAlpha = typedArray.getBoolean(R.styleable.DetailsBtnView_isShowAlpha, false);
		typedArray.recycle();
		initView();
		initData();
	}

	public DetailsBtnView(Context context) {
		this(context, null);
	}

	public DetailsBtnView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		// With this widget as the root, inflate attaches the layout and returns this widget, so
		// view, the touch target and the scaled view are all the widget itself.
		view = View.inflate(mContext, R.layout.view_detail_btn, this);
		mIvBg = view.findViewById(R.id.iv_bg);
		mIvIcon = view.findViewById(R.id.iv_icon);
		mTvName = view.findViewById(R.id.tv_name);
		view.setOnTouchListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Falls back to built-in drawables when the icon or iconBg attribute is missing.
		mIvBg.setImageDrawable(mIconBgDrawable == null ? mContext.getDrawable(R.drawable.ic_shouye_btn_down) : mIconBgDrawable);
		mIvIcon.setImageDrawable(mIconDrawable == null ? mContext.getDrawable(R.drawable.ic_shouye_btn_bg01) : mIconDrawable);
		mTvName.setText(mName);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!mIsClickable) {
			return false;
		}
		// Returning true below for every action keeps the rest of the gesture coming here, so
		// ACTION_UP and ACTION_CANCEL arrive after ACTION_DOWN.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mIsActionUp = false;
				startAnim();
				break;
			case MotionEvent.ACTION_UP:
				// The flag is set before resumeAnim, so the update listener stops pausing and the
				// scale runs 1.2 -> 0.9 -> 1 to its end.
				mIsActionUp = true;
				resumeAnim();
				// A non-null subscription means the countdown from this press has not yet reached
				// CLICK_DELAY.
				if (mSubscription != null) {
					// 取消订阅小于最小的延迟要执行的事件
					cancelSubscription();
				}
				//判断是否有网络
				boolean connected = NetworkUtils.isConnected();
				if (connected) {
					if (mOnClickListener != null) {
						mOnClickListener.onClick(v);
					}
				} else {
					ToastUtil.toastError(R.string.mobile_network_fail);
				}
				break;
			// end() jumps the animators to their final values, so the scale goes back to 1 and no
			// click is sent.
			case MotionEvent.ACTION_CANCEL:
				endAnim();
				cancelSubscription();
				break;
			default:
				break;
		}
		return true;
	}

	/**
	 * Stores the listener instead of passing it to the superclass, so clicks come only from
	 * ACTION_UP in onTouch, after the network check.
	 */
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		mOnClickListener = listener;
	}

	private void startAnim() {
		startCountdown();
		startIconAnim();
		if (mIsShowAlpha) {
			startAlphaAnim();
		}
	}

	private void startAlphaAnim() {
		// Toggles on each press: a label at exactly 0.3 fades up to 1, and any other alpha fades
		// down to 0.3.
		if (mTvName.getAlpha() == 0.3f) {
			mAlphaAnim = ValueAnimator.ofFloat(0.3f, 1f);
		} else {
			mAlphaAnim = ValueAnimator.ofFloat(1f, 0.3f);
		}
		mAlphaAnim.setDuration(mAnimDuration);
		mAlphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (float) animation.getAnimatedValue();
				mTvName.setAlpha(value);
				mIvIcon.setAlpha(value);
			}
		});
		mAlphaAnim.start();
		if (!mAlphaAnim.isRunning()) {
			mAlphaAnim.start();
		}
	}

	/**
	 * icon变化动画，1->1.2->0.9->1对应倍数
	 */
	private void startIconAnim() {
		if (mAnimatorIcon == null) {
			// The keyframes are evenly spaced, so the 1.2 peak sits at a fraction of 1/3, which is
			// 200 ms at the default 600 ms.
			mAnimatorIcon = ValueAnimator.ofFloat(1f, 1.2f, 0.9f, 1f);
			mAnimatorIcon.setDuration(mAnimDuration);
			mAnimatorIcon.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float value = (float) animation.getAnimatedValue();
					view.setScaleX(value);
					view.setScaleY(value);
					// While the finger is down, the animation pauses at the peak: either the value
					// reaches 1.195, or the fraction has passed 1/3 and the value is still at
					// least 1, which catches a frame that skipped over the peak.
					if ((value >= VALUE_HALF || animation.getAnimatedFraction() >= 1f / 3 && value >= 1f) && !mIsActionUp) {
						mAnimatorIcon.pause();
					}
				}
			});
		}
		// A press while the scale is already running does not restart it.
		if (!mAnimatorIcon.isRunning()) {
			mAnimatorIcon.start();
		}
	}

	private void resumeAnim() {
		// Only paused animators are resumed, so a release after the animation has finished does
		// nothing.
		if (mAnimatorIcon != null && mAnimatorIcon.isPaused()) {
			mAnimatorIcon.resume();
		}
		if (mAlphaAnim != null && mAlphaAnim.isPaused()) {
			mAlphaAnim.resume();
		}
	}

	private void endAnim() {
		if (mAnimatorIcon != null) {
			mAnimatorIcon.end();
		}
		if (mAlphaAnim != null) {
			mAlphaAnim.end();
		}
	}

	private Subscription mSubscription;
	public static final int CLICK_DELAY = 1000;

	/**
	 * 倒计时
	 */
	@SuppressLint("CheckResult")
	private void startCountdown() {
		//取消其他订阅然后继续订阅
		cancelSubscription();
		// Emits once after CLICK_DELAY ms; doOnSubscribe stores the subscription so that touch up,
		// touch cancel or the next press can cancel it.
		Flowable.just("")
				.delay(CLICK_DELAY, TimeUnit.MILLISECONDS)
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
					public void accept(String str) {
						// When the delay ends, the subscription is cleared, so mSubscription goes
						// back to null.
						cancelSubscription();
					}
				});
	}

	/**
	 * 取消某个订阅
	 */
	private void cancelSubscription() {
		if (mSubscription != null) {
			mSubscription.cancel();
			mSubscription = null;
		}
	}

	/**
	 * 设置alpha是否变化
	 */
	public void setIsShowAlpha(boolean isShowAlpha) {
		mIsShowAlpha = isShowAlpha;
		// Enabled means full opacity (1); disabled means dimmed (0.3) for the icon and label.
		if (mIsShowAlpha) {
			setAlpha(1f);
		} else {
			setAlpha(0.3f);
		}
	}

	@Override
	public void setAlpha(float alpha) {
		// Guards calls made before initView has set the children, for example from the superclass
		// constructor.
		if (mIvIcon == null) {
			return;
		}
		// Only the icon and label change; the container and background keep their own alpha.
		mIvIcon.setAlpha(alpha);
		mTvName.setAlpha(alpha);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Only the icon is dimmed; the background and label are left as they are.
		mIvIcon.setAlpha(enabled ? 1f : 0.3f);
	}

	public void setEnabled(boolean enabled, float alpha) {
		super.setEnabled(enabled);
		// Unlike the one-argument form, this sets the given alpha on the icon and background, not
		// the label.
		mIvIcon.setAlpha(alpha);
		mIvBg.setAlpha(alpha);
	}
}
