/*
 * Scene card icon that turns a press on its host card into an animated on/off toggle. setData
 * stores the scene, derives the open flag, loads the icon into two stacked images and builds the
 * animator set; bindRootView then hooks the host card, where a dispatch filter (for CardRootLayout
 * hosts) decides which touches reach the card and a touch listener drives the animation. A press
 * flips the open flag at once and pulses the icons, pausing at the peak until the finger lifts. It
 * then fades the end icon and background to the new state while the name label shows an opened or
 * closed text and then the scene name again. setData must run before the first handled touch,
 * since the touch code starts the set it creates.
 */
package cn.alrebex.it.phone.modularity.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.baseui.R;
import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

public class CardSafetyView extends RelativeLayout {
    public static final String TAG = CardSafetyView.class.getSimpleName();

    /**
     * Pause threshold just below the 1.2 peak of the start animator's keyframes, so a frame that
     * lands near the peak still triggers the pause.
     */
    private static final float VALUE_HALF = 1.195F;

    private static final int DURATION_START = 1000;
    private static final int DURATION_END = 600;
    private static final int DURATION_INTERVAL = 200;
    /**
     * Length in milliseconds of the press timer started on ACTION_DOWN.
     */
    private static final int CLICK_DELAY = 1000;

    private View.OnClickListener mOnClickListener;
    private SceneInfoEntity mSceneInfoEntity;
    private ViewGroup mLayoutRoot;

    private ImageView mIvStart;
    private ImageView mIvEnd;
    private View mViewBg;

    private ValueAnimator mAnimatorStart;
    private ValueAnimator mAnimatorEnd;
    private AnimatorSet mAnimatorSet;
    /**
     * False from ACTION_DOWN until the finger lifts; while it is false, the start animator pauses
     * at its peak.
     */
    private boolean mIsActionUp;
    /**
     * Flipped as soon as a press starts and flipped back by cancelAnim, so during an animation it
     * already holds the target state the fade moves towards.
     */
    private boolean mIsOpen = true;
    private boolean mIsEditMode;
    /**
     * Non-null only while the press timer is pending.
     */
    private Subscription mSubscription;
    private ViewGroup mLayoutRipple;

    private Context mContext;

    public CardSafetyView(Context context) {
        this(context, null);
    }

    public CardSafetyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardSafetyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.view_card_safety_icon, this);
        mIvStart = view.findViewById(R.id.iv_start);
        mIvEnd = view.findViewById(R.id.iv_end);
    }


    /**
     * Icons and alpha are left alone while an animation runs so a data update does not snap the
     * icons mid-toggle; only this idle path rebuilds the animator set, through setImageViewAlpha.
     */
    public CardSafetyView setData(SceneInfoEntity sceneInfo) {
        mSceneInfoEntity = sceneInfo;
        // Auto-type scenes take their state from the enable flag, others from the open flag;
        // refreshData applies the same rule.
        mIsOpen = mSceneInfoEntity.isAutoType() ? mSceneInfoEntity.isEnable() : mSceneInfoEntity.isOpen();

        if (!isAnimRunning()) {
            XlImageLoadUtil.loadUrl(getContext(), mIvStart, mSceneInfoEntity.getScene_icon(), cn.alrebex.it.phone.R.drawable.ic_my_scene_default);
            XlImageLoadUtil.loadUrl(getContext(), mIvEnd, mSceneInfoEntity.getScene_icon(), cn.alrebex.it.phone.R.drawable.ic_my_scene_default);
            setImageViewAlpha();
        }
        return this;
    }

    /**
     * Updates the scene and its state only, without reloading icons or touching the animators.
     */
    public void refreshData(SceneInfoEntity sceneInfo) {
        mSceneInfoEntity = sceneInfo;
        mIsOpen = mSceneInfoEntity.isAutoType() ? mSceneInfoEntity.isEnable() : mSceneInfoEntity.isOpen();
    }

    /**
     * Only the first non-null group is bound; later calls skip the listener setup and just reapply
     * the idle background. The group must contain the layout_top and view_bg views, because
     * initViewBg uses both directly.
     */
    public CardSafetyView bindRootView(ViewGroup viewGroup) {
        if (viewGroup != null) {
            if (mLayoutRoot == null) {
                mLayoutRoot = viewGroup;
                mLayoutRipple = mLayoutRoot.findViewById(cn.alrebex.it.phone.R.id.layout_top);
                mViewBg = mLayoutRoot.findViewById(cn.alrebex.it.phone.R.id.view_bg);
                // Returning false lets the root's own onTouchEvent still run after the animation
                // logic.
                mLayoutRoot.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        dealOnTouch(v, event);
                        return false;
                    }
                });

                dispatchRootView(mLayoutRoot);
            }

            initViewBg();
        }
        return this;
    }

    /**
     * The background always carries the on shape; its alpha of 1 or 0 is what shows the open or
     * closed state.
     */
    private void initViewBg() {
        if (!isAnimRunning()) {
            mViewBg.setVisibility(VISIBLE);
            mViewBg.setAlpha(mIsOpen ? 1 : 0);
            mViewBg.setBackgroundResource(R.drawable.shape_home_safety_card_on);
            mLayoutRipple.setBackgroundResource(R.drawable.ripple_home_safety_card);
        }
    }

    public boolean isAnimRunning() {
        return mAnimatorSet != null && mAnimatorSet.isRunning();
    }

    public void setIsEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
    }

    /**
     * Only CardRootLayout hosts get this filter. For them it also decides which events reach the
     * touch listener set in bindRootView, since a false result stops dispatch before it.
     */
    private void dispatchRootView(ViewGroup root) {
        if (root instanceof CardRootLayout) {
            CardRootLayout cardRootLayout = (CardRootLayout) root;
            final ImageView ivArrow = cardRootLayout.findViewById(cn.alrebex.it.phone.R.id.iv_arrow);

            cardRootLayout.setOnDispatchTouchListener(new CardRootLayout.OnDispatchTouchListener() {
                @Override
                public boolean onDispatchTouch(MotionEvent event) {
                    // Raw coordinates are screen-based, matching getLocationOnScreen in
                    // isTouchInView.
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_CANCEL:
                            cancelAnim();
                            return true;
                        // Dragging out of the ripple area, or out of the root when there is no
                        // ripple view, cancels the toggle but still lets the event through.
                        case MotionEvent.ACTION_MOVE:
                            if (mLayoutRipple != null) {
                                if (!isTouchInView(mLayoutRipple, x, y)) {
                                    cancelAnim();
                                    return true;
                                }
                            } else if (mLayoutRoot != null)
                                if (!isTouchInView(mLayoutRoot, x, y)) {
                                    cancelAnim();
                                    return true;
                                }
                            break;
                        default:
                            break;
                    }

                    // Touches on a visible arrow pass straight through, even in edit mode, so the
                    // arrow stays usable.
                    boolean isInArrow = isTouchInView(ivArrow, x, y);
                    if (isInArrow && ivArrow.getVisibility() == VISIBLE) {
                        return true;
                    }
                    // In edit mode every other event is swallowed, so neither the animation nor
                    // the root's click runs.
                    if (mIsEditMode) {
                        return false;
                    }
                    // 不可控制时，抬起手指直接交给点击监听处理
                    if (!isSafetyEnable() && event.getAction() == MotionEvent.ACTION_UP) {
                        BHLog.d(TAG, "event.getAction():" + event.getAction());
                        if (mOnClickListener != null) {
                            mOnClickListener.onClick(mLayoutRoot);
                        }
                        // Returning false keeps the up event from reaching the root, so its own
                        // click handling does not fire a second time.
                        return false;
                    }
                    return true;
                }
            });
        }
    }

    /**
     * The two value animators are built once and reused; the set that chains them is rebuilt on
     * each call with a fresh cancel listener.
     */
    private void initClickAnim() {
        if (mAnimatorStart == null) {
            mAnimatorStart = ValueAnimator.ofFloat(1.0f, 1.2f, 0.9f, 1.0f);
            mAnimatorStart.setDuration(DURATION_START);
            mAnimatorStart.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float curValue = (float) animation.getAnimatedValue();
                    mIvStart.setScaleX(curValue);
                    mIvStart.setScaleY(curValue);

                    mIvEnd.setScaleX(curValue);
                    mIvEnd.setScaleY(curValue);

                    // 放大到峰值时若手指未抬起则暂停，等待抬起后继续
                    if (curValue >= VALUE_HALF || animation.getAnimatedFraction() >= 1f / 3 && curValue >= 1f) {
                        if (!mIsActionUp) {
                            mAnimatorSet.pause();
                        } else {
                            setTextState(false);
                        }
                    }
                }
            });
        }

        if (mAnimatorEnd == null) {
            mAnimatorEnd = ValueAnimator.ofFloat(0.0f, 1.0f);
            mAnimatorEnd.setDuration(DURATION_END);
            // The fade starts 200 ms after the pulse ends and runs for 600 ms.
            mAnimatorEnd.setStartDelay(DURATION_INTERVAL);
            mAnimatorEnd.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // Starting from the opposite alpha makes the end icon fade in when opening and
                    // fade out when closing.
                    mIvEnd.setAlpha(mIsOpen ? 0f : 1f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    setTextState(true);
                }
            });
            mAnimatorEnd.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float curValue = (float) animation.getAnimatedValue();
                    // The end icon and background both fade to 1 for the open state and to 0 for
                    // closed.
                    if (mIsOpen) {
                        mIvEnd.setAlpha(curValue);
                        mViewBg.setAlpha(curValue);
                    } else {
                        mIvEnd.setAlpha(1.0f - curValue);
                        mViewBg.setAlpha(1.0f - curValue);
                    }
                }
            });
        }

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playSequentially(mAnimatorStart, mAnimatorEnd);
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancelling restores full-size icons and ends the fade at once, so it lands on
                // the final alpha for the current open flag instead of stopping halfway.
                super.onAnimationCancel(animation);
                mIvStart.setScaleX(1.0f);
                mIvStart.setScaleY(1.0f);

                mIvEnd.setScaleX(1.0f);
                mIvEnd.setScaleY(1.0f);
                mAnimatorEnd.end();
            }
        });
    }

    private void dealOnTouch(View v, MotionEvent event) {
        // Needs bindRootView to have found both views and the scene to be controllable.
        if (mViewBg == null || mLayoutRipple == null || !isSafetyEnable()) return;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without a network and a cloud login, the press is refused before the open flag
                // changes.
                if (!isConnected()) {
                    ToastUtil.toastError(R.string.mobile_network_fail);
                    cancelAnim();
                    return;
                }
                mIsActionUp = false;
                startCountdown();
                // Example: open is true, and a press sets it to false so the fade heads to closed;
                // if the press is then cancelled, cancelAnim sets it back to true.
                mIsOpen = !mIsOpen;

                // A set still running from an earlier press is cancelled first so the new one
                // starts from the beginning.
                if (mAnimatorSet.isRunning()) {
                    mAnimatorSet.cancel();
                }

                mAnimatorSet.start();
                break;

            case MotionEvent.ACTION_UP:
                if (isConnected()) {
                    resumeAnim();
                    if (mSubscription != null) {
                        cancelSubscription();
                    }
                    // The click fires only while the toggle animation still runs, so a press
                    // cancelled by dragging out produces no click.
                    if (mOnClickListener != null && isAnimRunning()) {
                        mOnClickListener.onClick(v);
                    }
                } else {
                    // Losing the connection before the finger lifts rolls the toggle back.
                    cancelAnim();
                    cancelSubscription();

                    ToastUtil.toastError(R.string.mobile_network_fail);
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                cancelAnim();
                cancelSubscription();
                break;
            default:
                break;
        }
    }

    /**
     * Counts as connected only with both a network and a cloud login.
     */
    private boolean isConnected() {
        return NetworkUtils.isConnected() && LoginManager.getInstance().isCloudLogin();
    }

    private boolean isActionUp(MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_UP;
    }

    /**
     * Arms a one-second timer, delivered on the main thread, whose only effect when it fires is
     * clearing mSubscription; up and cancel events clear it earlier.
     */
    @SuppressLint("CheckResult")
    private void startCountdown() {
        // Cancelling first keeps a single pending timer per press.
        cancelSubscription();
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
                    public void accept(String s) {
                        cancelSubscription();
                    }
                });
    }

    private void cancelSubscription() {
        if (mSubscription != null) {
            mSubscription.cancel();
            mSubscription = null;
        }
    }

    /**
     * Marks the finger as up even when nothing is paused, so a pulse that has not yet reached its
     * peak runs through without stopping.
     */
    private void resumeAnim() {
        mIsActionUp = true;
        if (mAnimatorSet != null && mAnimatorSet.isPaused()) {
            setTextState(false);
            mAnimatorSet.resume();
        }
    }

    /**
     * Does nothing when no animation runs; otherwise it undoes the flip made on ACTION_DOWN before
     * cancelling.
     */
    public void cancelAnim() {
        if (isAnimRunning()) {
            mIsOpen = !mIsOpen;
            mAnimatorSet.cancel();
        }
    }

    public CardSafetyView setListener(View.OnClickListener listener) {
        mOnClickListener = listener;
        return this;
    }

    /**
     * Bounds use the measured size and are inclusive on all sides; a null view never contains the
     * point.
     */
    private boolean isTouchInView(View view, int x, int y) {
        if (view == null) return false;

        int[] leftTop = new int[2];
        view.getLocationOnScreen(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();

        return y >= top && y <= bottom && x >= left && x <= right;
    }

    /**
     * Only a label inside a CardRootLayout host changes; true shows the scene name, and false
     * shows the opened or closed text for the current open flag.
     */
    private void setTextState(boolean isEnd) {
        if (mLayoutRoot instanceof CardRootLayout) {
            CardRootLayout cardRootLayout = (CardRootLayout) mLayoutRoot;

            TextView tvName = cardRootLayout.findViewById(cn.alrebex.it.phone.R.id.tv_name);
            if (tvName != null) {
                if (isEnd) {
                    tvName.setText(mSceneInfoEntity.getScene_name());
                } else {
                    tvName.setText(mIsOpen ? R.string.open_already : R.string.close_already);
                }
            }
        }
    }

    /**
     * The start icon stays fully visible and the end icon shows only when open; the call also
     * rebuilds the animator set.
     */
    private void setImageViewAlpha() {
        mIvStart.setAlpha(1f);
        mIvEnd.setAlpha(!mIsOpen ? 0f : 1f);
        initClickAnim();
    }

    public boolean isOpen() {
        return mIsOpen;
    }

    /**
     * Controllability comes from the scene entity, so setData or refreshData must have run first.
     */
    private boolean isSafetyEnable() {
        return mSceneInfoEntity.isControlEnable();
    }

}
