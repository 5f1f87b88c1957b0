/*
 * Shows a monitoring panel with an alarm number, an alarm type, a state line with an icon, and two
 * ring views that spin in opposite directions while the device is online. The constructor inflates
 * the layout and caches the children. setOnLineStatus is the single switch between the online and
 * offline looks, and it records the status in mIsOnline. The spinning is driven by one
 * ValueAnimator, which startAnim and cancelAnim create and drop. Window attach and detach use
 * mIsOnline to resume or stop the spinning.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import cn.alrebex.it.phone.R;

public class MonitoringView extends ConstraintLayout {
    private Context mContext;

    private AppCompatTextView mTvAlarmNum;
    private TextView mTvAlarmType;
    private RingProgressView mRingOutside;
    private RingProgressView mRingInside;

    private TextView mTvState;

    private ConstraintLayout mLayoutOvalBg;

    /**
     * Null whenever no spin is active, because cancelAnim drops the reference after cancelling it,
     * so each start builds a fresh animator.
     */
    private ValueAnimator mAnimator;

    /**
     * Remembered separately from the animator so the spin can be resumed when the view is attached
     * again after detach has cancelled it.
     */
    private boolean mIsOnline;

    public MonitoringView(Context context) {
        this(context, null);
    }

    public MonitoringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonitoringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The children are looked up right after they are inflated, so the view works whether it
        // is created in code or inflated from a layout.
        inflate(mContext, R.layout.view_monitoring, this);
        mRingOutside = findViewById(R.id.ring_outside);
        mRingInside = findViewById(R.id.ring_inside);
        mLayoutOvalBg = findViewById(R.id.layout_oval_bg);
        mTvAlarmNum = findViewById(R.id.tv_alarm_num);
        mTvAlarmType = findViewById(R.id.tv_alarm_type);
        mTvState = findViewById(R.id.tv_state);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The detach hook always cancels the animator, so this is the only way an online view
        // starts spinning again after it is re-attached.
        if (mIsOnline) {
            startAnim();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnim();
        super.onDetachedFromWindow();
    }

    private void startAnim() {
        // The check keeps repeated online updates from stacking a second animator and update
        // listener on top of one that is already spinning.
        if (mAnimator == null || !mAnimator.isRunning()) {
            mAnimator = ValueAnimator.ofFloat(0, 360);
            mAnimator.setInterpolator(new LinearInterpolator());
            // Each 0 to 360 pass lasts 2000 ms and runs linearly, which is a steady 180 degrees
            // per second repeated forever.
            mAnimator.setDuration(2000);

            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    mRingOutside.setRotation(value);
                    // The inner ring mirrors the outer one, so at a value of 90 the outer ring
                    // sits at 90 degrees and the inner ring sits at 270.
                    mRingInside.setRotation(360 - value);
                }
            });
            mAnimator.start();
        }

    }

    private void cancelAnim() {
        // Only a running animator is cancelled and cleared, so calling this when nothing is
        // spinning does nothing.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    public void setAlarmNum(String num) {
        mTvAlarmNum.setText(num);
    }

    public void setAlarmNumVisibility(boolean visibility) {
        mTvAlarmNum.setVisibility(visibility ? VISIBLE : GONE);
    }


    public void setAlarmType(String type) {
        mTvAlarmType.setText(type);
    }

    public void setAlarmSate(String state, int iconId) {
        mTvState.setText(state);
        // iconId is a drawable resource shown to the left of the text, and passing 0 removes the
        // icon.
        mTvState.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
    }

    public void setOnLineStatus(boolean isOnline) {
        mIsOnline = isOnline;
        if (isOnline) {
            // Color resource ids are handed to the rings here, not resolved color values.
            mRingOutside.setMainColor(R.color.color_347ADF);
            mRingInside.setMainColor(R.color.color_1DD3A6);
            mLayoutOvalBg.setBackgroundResource(R.drawable.ic_cgq_img_circle03_online);
            startAnim();
        } else {
            mRingOutside.setMainColor(R.color.color_4b4b4b);
            mRingInside.setMainColor(R.color.color_4b4b4b);
            // When offline, the alarm number is replaced by a fixed placeholder, the state icon is
            // cleared and the spin stops, so a later online call has to restore the text and icon
            // through the setters.
            mTvAlarmNum.setText("--/-- --:--");
            mTvState.setText(R.string.already_offline);
            mLayoutOvalBg.setBackgroundResource(R.drawable.shape_monitoring_gray_bg);
            mTvState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            cancelAnim();
        }

    }

}
