/*
 * A compound view that shows a robot picture plus one of three animated overlays, chosen by
 * showAni: a frame animation for charging, a repeating view animation for the way image, and an
 * endless up-and-down slide for the cleaning image. The child views and animations are looked up
 * in onFinishInflate, so showAni and the attach and detach hooks rely on it having run. Leaving
 * the window stops all three animations. Attaching again restarts only the cleaning slide, and
 * only if its image is visible.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import cn.alrebex.it.phone.R;

/**
 * 扫地机器人view
 */
public class CleannerRobotView extends ConstraintLayout {
    /**
     * These are the states showAni accepts; any other value changes nothing.
     */
    public static final int STATE_NORMAL = 0 ;
    public static final int STATE_CHARGING = 1 ;
    public static final int STATE_WAY = 2 ;
    public static final int STATE_CLEANNING = 3 ;
    public CleannerRobotView(Context context) {
        super(context);
        initView(context) ;
    }

    public CleannerRobotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context) ;
    }

    public CleannerRobotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context) ;
    }

    private ImageView ivNormal,ivCharging,ivWay,ivCleanning ;
    private AnimationDrawable adCharging ;
    private Animation aWay,aCleanning ;
    private ObjectAnimator objACleaning ;
    /**
     * Inflates the child layout into this view. Every constructor calls it, and the children are
     * looked up later in onFinishInflate.
     */
    private void initView(Context context) {
        inflate(context , R.layout.widget_cleanner_robot_view , this) ;

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivNormal = findViewById(R.id.iv_normal) ;
        ivCharging = findViewById(R.id.iv_charging) ;
        ivWay = findViewById(R.id.iv_way) ;
        ivCleanning = findViewById(R.id.iv_cleanning) ;
        // The charging image's background must be an AnimationDrawable, or this cast throws.
        adCharging = (AnimationDrawable) ivCharging.getBackground();
        aWay = AnimationUtils.loadAnimation(getContext(), R.anim.cleanning_robot_rotaterepeat);
        // Slides the cleaning image 50 px down and back, 1200 ms each way, reversing and repeating
        // until it is cancelled.
        objACleaning = ObjectAnimator.ofFloat(ivCleanning, "translationY", 0f, 50f) ;
        objACleaning.setDuration(1200) ;
        objACleaning.setRepeatMode(ValueAnimator.REVERSE);
        objACleaning.setRepeatCount(ValueAnimator.INFINITE) ;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels the slide, so it is restarted here, but only when its image is visible
        // and it is not already started.
        if(objACleaning != null && ivCleanning.getVisibility() == View.VISIBLE && !objACleaning.isStarted()){
            objACleaning.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Every animation is stopped so none keeps running for a view that is no longer in a
        // window.
        if(adCharging.isRunning()){
            adCharging.stop() ;
        }
        ivWay.clearAnimation();
        ivCleanning.clearAnimation();
        if(objACleaning != null){
            objACleaning.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void showCharging(boolean isShow){
        if(isShow){
            ivCharging.setVisibility(View.VISIBLE);
            // Starting is skipped when the frames are already running, so they do not restart from
            // the first frame.
            if(!adCharging.isRunning()){
                adCharging.start() ;
            }
        }else{
            ivCharging.setVisibility(View.GONE);
            adCharging.stop() ;
        }
    }

    private void showWay(boolean isShow){
        if(isShow){
            ivWay.setVisibility(View.VISIBLE);
            if(aWay != null){
                ivWay.startAnimation(aWay);
            }
        }else{
            ivWay.setVisibility(View.GONE);
            ivWay.clearAnimation();
        }
    }

    private void showCleanning(boolean isShow){
        if(isShow){
            ivCleanning.setVisibility(View.VISIBLE);
            if(objACleaning != null){
                objACleaning.start();
            }

        }else{
            ivCleanning.setVisibility(View.GONE);
            objACleaning.cancel();
        }
    }

    /**
     * Each state keeps the normal image visible, turns on at most one overlay (none for
     * STATE_NORMAL) and turns the others off, so switching states never leaves two overlays
     * running.
     */
    public void showAni(int state){
        switch (state){
            case STATE_NORMAL:
                ivNormal.setVisibility(View.VISIBLE);
                showCharging(false);
                showWay(false);
                showCleanning(false);
                break;
            case STATE_CHARGING:
                ivNormal.setVisibility(View.VISIBLE);
                showCharging(true);
                showWay(false);
                showCleanning(false);
                break;
            case STATE_WAY:
                ivNormal.setVisibility(View.VISIBLE);
                showCharging(false);
                showWay(true);
                showCleanning(false);
                break;
            case STATE_CLEANNING:
                ivNormal.setVisibility(View.VISIBLE);
                showCharging(false);
                showWay(false);
                showCleanning(true);
                break;
        }

    }

}
