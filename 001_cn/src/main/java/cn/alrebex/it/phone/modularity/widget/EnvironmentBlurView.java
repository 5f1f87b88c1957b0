/*
 * A ConstraintLayout that plays a sequence of tips, one at a time, each with its text and an
 * optional device icon. startAnimSet fades out the env-info layout of the bound ViewHolder and
 * shows the tip at mIndex. Each tip fades in and slides up, flies out after 800 ms, and is
 * replaced 1200 ms after it began. When mIndex reaches the list size, endAnimSet hides the tip
 * area and brings the env-info layout back. The timed steps share mIsStart, mIndex,
 * mAnimGeneration and mSubscription.
 */
package cn.alrebex.it.phone.modularity.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.protocol.environment.response.EnvironmentOptimizeResponse;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.hdtoolkits.viewanimator.ViewAnimator;
import cn.alrebex.it.phone.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

public class EnvironmentBlurView extends ConstraintLayout {

    private Context mContext;
    private ConstraintLayout mLayoutInfo;
    private ImageView mIvIcon;
    private TextView mTvInfo;

    /**
     * Tips to be shown, taken from the response in startAnimSet; mIndex is the position of the tip
     * on screen.
     */
    private List<EnvironmentOptimizeResponse.TipsListBean> mTipList;

    private boolean mIsStart;
    private int mIndex;
    /**
     * Raised by each startAnimSet call, so a delayed step from an earlier run can tell that it is
     * stale.
     */
    private int mAnimGeneration;

    private HomeEnvironmentOptimizeView mOptimizeView;
    private boolean mIsAutoReturn;

    /**
     * Handle for the pending 800 ms fly-out delay, kept so it can be cancelled.
     */
    private Subscription mSubscription;
    /**
     * Holder whose layout_env_info view is hidden while tips play and shown again in endAnimSet.
     */
    private ViewHolder mViewHolder;

    public EnvironmentBlurView(Context context) {
        this(context, null);
    }

    public EnvironmentBlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnvironmentBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * The stored view is read only when a fly-out animation ends.
     */
    public void bindOptimizeView(HomeEnvironmentOptimizeView optimizeView) {
        mOptimizeView = optimizeView;
    }

    /**
     * 初始化
     */
    private void initView() {
        View view = inflate(mContext, R.layout.view_environment_blur, this);

        mLayoutInfo = (ConstraintLayout) view.findViewById(R.id.layout_device_info);
        mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
        mTvInfo = (TextView) view.findViewById(R.id.tv_info);
    }

    /**
     * 执行动画
     *
     * @param optimizeResponse
     */
    public void startAnimSet(ViewHolder holder, EnvironmentOptimizeResponse optimizeResponse) {
        mViewHolder = holder;
        mIsStart = true;
        mIndex = 0;
        // Delayed steps already posted by a previous run compare against this counter and stop, so
        // two tip loops never run side by side.
        mAnimGeneration++;
        mTipList = optimizeResponse.getTips_list();
        // An exec_type of 1 sets the flag that the fly-out end checks.
        mIsAutoReturn = (optimizeResponse.getExec_type() == 1);

        if (mViewHolder != null) {
            ConstraintLayout envInfoLayout = (ConstraintLayout) mViewHolder.getView(R.id.layout_env_info);
            if (envInfoLayout != null) {
                // The offset is computed in int before it becomes a float, so a height of 101 px
                // gives -50, not -50.5.
                ViewAnimator.animate(envInfoLayout)
                        .alpha(1f, 0f)
                        .translationY(0f, -envInfoLayout.getHeight() / 2)
                        .duration(250L)
                        .start();
            }
        }

        startTextAnim();
    }

    /**
     * 执行文字动画
     */
    private void startTextAnim() {
        // With 3 tips the steps show indices 0, 1 and 2 at 0, 1200 and 2400 ms; at 3600 ms the
        // index is 3 and endAnimSet runs.
        if (mTipList.size() > mIndex) {
            EnvironmentOptimizeResponse.TipsListBean tipsListBean = mTipList.get(mIndex);
            // The device icon appears only when the tip names a device uuid; otherwise the icon is
            // removed from the layout.
            if (!TextUtils.isEmpty(tipsListBean.getDevice_uuid())) {
                RoomDevice device = (new DeviceManager()).getDeviceByUUID(tipsListBean.getDevice_uuid());
                mIvIcon.setVisibility(View.VISIBLE);
                mIvIcon.setImageResource(DeviceStatusUtil.getDeviceIconsOpen(device, 1));
            } else {
                mIvIcon.setVisibility(View.GONE);
            }
            mTvInfo.setText(tipsListBean.getText());

            // The alpha is set directly on mLayoutInfo for 300 ms, running alongside the slide
            // below.
            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, 1f);
            alphaAnimator.setDuration(300L);

            alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    mLayoutInfo.setAlpha(alpha);
                }
            });
            alphaAnimator.start();

            AnimationSet animationSet = new AnimationSet(true);
            // Moves the tip up by 0.3 of the parent height, e.g. 60 px in a 200 px parent.
            // fillAfter keeps it there, which is where the fly-out starts from.
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE,0f,Animation.RELATIVE_TO_PARENT,
                    0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, -0.3f);
            animationSet.addAnimation(translateAnimation);

            animationSet.setDuration(300L);
            animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animationSet.setFillAfter(true);
            mLayoutInfo.startAnimation(animationSet);
            // Needed because endAnimSet and restoreAnim leave the layout INVISIBLE.
            mLayoutInfo.setVisibility(View.VISIBLE);

            checkIsStartTextAnim();
        } else {
            endAnimSet();
        }
    }

    /**
     * 检查取消动画
     */
    @SuppressLint("CheckResult")
    private void checkIsStartTextAnim() {
        // Drops any earlier pending fly-out so only one is waiting.
        cancelSubscription();
        // Emits once after 800 ms and handles the value on the main thread.
        Flowable.just("")
                .delay(800, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        mSubscription = subscription;
                    }
                }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String value) throws Exception {
                if (mSubscription != null) {
                    textFlyOutAnim();
                }
                cancelSubscription();
            }
        });

        // Records the current run so the step below can tell whether startAnimSet has been called
        // again since.
        final int generation = mAnimGeneration;
        ThreadManager.getInstance().postDelayedUITask(new Runnable() {
            @Override
            public void run() {
                // endAnimSet does not remove this post, so the flag and the generation stop the loop.
                if (mIsStart && generation == mAnimGeneration) {
                    mIndex++;
                    startTextAnim();
                }

            }
        }, 1200L);
    }

    private void cancelSubscription() {
        if (mSubscription != null) {
            mSubscription.cancel();
        }
    }

    /**
     * 文字飞出动画
     */
    private void textFlyOutAnim() {
        // Continues upward from -0.3 to -0.9 of the parent height over 500 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE,0f,Animation.RELATIVE_TO_PARENT,
                0f, Animation.RELATIVE_TO_PARENT, -0.3f, Animation.RELATIVE_TO_PARENT, -0.9f);
        translateAnimation.setDuration(500L);

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the tip once it has flown out, until the next fade-in sets the alpha
                // again.
                mLayoutInfo.setAlpha(0f);
                if (mIsAutoReturn && mOptimizeView != null) {
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mLayoutInfo.startAnimation(translateAnimation);
    }

    /**
     * 结束动画
     */
    public void endAnimSet() {
        // Clearing the animation also drops the fillAfter offset left by the slide-in.
        mLayoutInfo.clearAnimation();
        mLayoutInfo.setAlpha(0f);
        mLayoutInfo.setVisibility(View.INVISIBLE);
        cancelSubscription();
        // Stops the pending 1200 ms step from moving on to the next tip.
        mIsStart = false;
        if (mViewHolder != null) {
            ConstraintLayout envInfoLayout = (ConstraintLayout) mViewHolder.getView(R.id.layout_env_info);
            if (envInfoLayout != null) {
                // The env-info layout comes back from its full height down to 0 over 400 ms, a
                // longer path than its half-height exit.
                ViewAnimator.animate(envInfoLayout)
                        .alpha(0f, 1f)
                        .translationY(envInfoLayout.getHeight(), 0f)
                        .duration(400L)
                        .start();
            }
        }
    }

    /**
     * 恢复动画
     */
    public void restoreAnim() {
        // Resets only the tip area. mIsStart, the subscription and the env-info layout are left as
        // they are, so a running loop still shows the next tip.
        mLayoutInfo.clearAnimation();
        mLayoutInfo.setAlpha(0f);
        mLayoutInfo.setVisibility(View.INVISIBLE);
    }

    public void autoReturn(int exec_type) {
    }

    /**
     * True from startAnimSet until endAnimSet.
     */
    public boolean isStart() {
        return mIsStart;
    }
}
