/*
 * A custom layout that works as a TV remote pad. Tapping the centre label calls clickCenter, and a
 * swipe across the view is classed as up, down, left or right. onTouchEvent records where the
 * press starts. On each move it compares the raw displacement with SLIDE_FINISH_DISTANCE, stores
 * the direction in finishEvent, and briefly shows the matching arrow in its pressed state. On
 * release, dealSlide reports the stored direction to the RegionViewClickListener. finishEvent is
 * the state shared between these touch phases.
 */
package com.alrebex.tv.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alrebex.it.hdtoolkits.thread.ThreadManager;

import com.alrebex.tv.R;

public class TvRemoteControl extends RelativeLayout{

    private Context mContext;

    /**
     * 滑动变量
     */
    private int mTouchSlop;
    /**
     * Raw screen coordinates of the ACTION_DOWN that starts the current gesture. Every move is
     * measured from this point.
     */
    private int downX;
    private int downY;
    private int upX;
    private int upY;

    /**
     * A swipe must pass this many raw pixels on one axis while staying below it on the other. The
     * field is public and not final, so any code can change it at run time.
     */
    public static int SLIDE_FINISH_DISTANCE = 100;

    /**
     * dealSlide compares these strings with equals, so they only need to differ from one another.
     */
    public static String SLIDE_FINISH_LEFT = "slide_finish_left";
    public static String SLIDE_FINISH_RIGHT = "slide_finish_right";
    public static String SLIDE_FINISH_UP = "slide_finish_up";
    public static String SLIDE_FINISH_DOWN = "slide_finish_down";

    /**
     * Direction of the current swipe, or empty when there is none. Moves set it, and release reads
     * it.
     */
    private String finishEvent = "";

    private ImageView mIvUp;
    private ImageView mIvDown;
    private ImageView mIvLeft;
    private ImageView mIvRight;
    private TextView mTvEnsure;

    private RegionViewClickListener mListener;

    public TvRemoteControl(Context context) {
        this(context, null);
    }

    public TvRemoteControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvRemoteControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Passing this view as root attaches the layout's children directly to it.
        inflate(context, R.layout.tv_remote_control_layout, this);
    }

    @Override
    protected void onFinishInflate() {
        // The framework calls this after this view is inflated from XML. The lookups below rely on
        // the children added by the constructor's inflate.
        super.onFinishInflate();

        mIvUp = (ImageView) findViewById(R.id.iv_up);
        mIvDown = (ImageView) findViewById(R.id.iv_down);
        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mTvEnsure = (TextView) findViewById(R.id.tv_ensure);

        // Only the centre label gets a click listener. The arrow images change only through the
        // swipe handling below.
        mTvEnsure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.clickCenter();
                }
            }
        });
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so an action that carries a second finger's pointer bits
        // matches no case. Single-finger DOWN, MOVE and UP still match.
        int actionMasked = event.getAction();
        switch (actionMasked) {
            //当手指按下的时候
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                // Clearing the direction here stops a direction left over from an earlier gesture
                // from carrying into this one.
                finishEvent = "";
                break;
            //当手指移动的时候
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                int moveY = (int) event.getRawY();
                int disX = moveX - downX;
                int disY = moveY - downY;
                // With the threshold at 100: moving from (200,300) to (230,450) gives disX 30 and
                // disY 150, which is a down swipe. Moving to (350,450) gives 150 and 150, which
                // matches neither branch, so no direction is set. A distance of exactly 100 on an
                // axis also passes neither test.
                if(Math.abs(disY) > SLIDE_FINISH_DISTANCE && Math.abs(disX) < SLIDE_FINISH_DISTANCE){
                    // 向下滑动的手势 （>0 向 >0方向滑动）
                    if(disY > 0){
                        // This runs on every move past the threshold. finishEvent is overwritten
                        // with the latest direction, and a new restore task is posted each time.
                        finishEvent = SLIDE_FINISH_DOWN;
                        mIvDown.setImageResource(R.drawable.ic_tv_btn_down_pressed);
                        // The normal image comes back 1000 ms later, whenever the finger lifts.
                        ThreadManager.getInstance().postDelayedUITask(new Runnable() {
                            @Override
                            public void run() {
                                mIvDown.setImageResource(R.drawable.ic_tv_btn_down);
                            }
                        }, 1000);
                    // up向滑动
                    }else{
                        finishEvent = SLIDE_FINISH_UP;
                        mIvUp.setImageResource(R.drawable.ic_tv_btn_up_pressed);
                        ThreadManager.getInstance().postDelayedUITask(new Runnable() {
                            @Override
                            public void run() {
                                mIvUp.setImageResource(R.drawable.ic_tv_btn_up);
                            }
                        }, 1000);
                    }
                }else if(Math.abs(disY) < SLIDE_FINISH_DISTANCE && Math.abs(disX) > SLIDE_FINISH_DISTANCE){
                    // 向右滑动的手势 （>0 向 >0方向滑动）
                    if(disX > 0){
                        // The horizontal branch follows the same pattern. Positive disX means
                        // rightward, because raw X grows to the right.
                        finishEvent = SLIDE_FINISH_RIGHT;
                        mIvRight.setImageResource(R.drawable.ic_tv_btn_right_pressed);
                        ThreadManager.getInstance().postDelayedUITask(new Runnable() {
                            @Override
                            public void run() {
                                mIvRight.setImageResource(R.drawable.ic_tv_btn_right);
                            }
                        }, 1000);
                    // 向左滑动
                    }else{
                        finishEvent = SLIDE_FINISH_LEFT;
                        mIvLeft.setImageResource(R.drawable.ic_tv_btn_left_pressed);
                        ThreadManager.getInstance().postDelayedUITask(new Runnable() {
                            @Override
                            public void run() {
                                mIvLeft.setImageResource(R.drawable.ic_tv_btn_left);
                            }
                        }, 1000);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A gesture that never passed the threshold leaves finishEvent empty, so nothing
                // is reported.
                dealSlide();
                break;
        }
        // Returning true for every action takes the whole gesture, which keeps MOVE and UP events
        // arriving after DOWN.
        return true;
    }


    /**
     * 处理滑动事件
     */
    private void dealSlide(){
        // Here the recorded direction is cleared only when a listener is set and a direction
        // exists; a new press also clears it.
        if(!TextUtils.isEmpty(finishEvent) && mListener != null){
            if(SLIDE_FINISH_RIGHT.equals(finishEvent)){
                mListener.slideRight();
            }
            else if(SLIDE_FINISH_LEFT.equals(finishEvent)){
                mListener.slideLeft();
            }
            else if(SLIDE_FINISH_UP.equals(finishEvent)){
                mListener.slideUp();
            }
            else if(SLIDE_FINISH_DOWN.equals(finishEvent)){
                mListener.slideDown();
            }
            finishEvent = "";
        }

    }


    /**
     * 区域View点击事件
     */
    public void setRegionViewClickListener(RegionViewClickListener listener){
        // Passing null turns off all callbacks, because both the click path and the slide path
        // check for null.
        this.mListener = listener;
    }

    /**
     * 子View点击及滑动事件回调
     */
    public interface RegionViewClickListener {

        void clickCenter();

        /**
         * Each slide callback fires at most once per gesture, on release, for the last direction
         * detected.
         */
        void slideLeft();
        void slideRight();
        void slideDown();
        void slideUp();
    }
}
