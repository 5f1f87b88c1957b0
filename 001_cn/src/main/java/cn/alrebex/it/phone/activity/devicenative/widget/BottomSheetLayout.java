/*
 * Lets this panel be dragged down off the bottom edge and back up by touches on a separate parent
 * layout. The panel moves through its translationY, from 0 (fully shown) to its own height (fully
 * hidden). Nothing happens until bindParentLayout installs the touch listener on that parent. With
 * isScrollBottomMenu false, the listener still consumes every touch but moves nothing. On release,
 * a drag that stopped part way is finished by an animated move to the nearer end chosen by the
 * rules below.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

/**
 * 用于处理底部可以滑动的布局
 */
public class BottomSheetLayout extends ConstraintLayout {
    public BottomSheetLayout(Context context) {
        this(context, null);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundResource(R.drawable.shape_aircondition_bottom_bg);

    }


    private ViewGroup layoutParent ;
    private boolean isScrollBottomMenu ;

    /**
     * 绑定上部分个布局
     * @param layoutParent
     */
    public void bindParentLayout(ViewGroup layoutParent , boolean isScrollBottomMenu) {
        this.layoutParent = layoutParent;
        this.isScrollBottomMenu = isScrollBottomMenu ;
        setViewGroupOnTouch();
    }

    /**
     * Gesture state shared across events: downY and downTranslationY are taken on ACTION_DOWN, and
     * slide is updated on each move, then read again on ACTION_UP to pick the snap rule.
     */
    private int downY ;
    private int slide;
    private float downTranslationY;

    private void setViewGroupOnTouch() {

        // Returning true for every event makes the parent consume all its touches, even when
        // scrolling is off.
        layoutParent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isScrollBottomMenu) {
                    int maxHeight = getHeight();
                    float translationY = getTranslationY();

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:

                            downY = (int)event.getY() ;
                            downTranslationY = translationY;
                            break;

                        case MotionEvent.ACTION_MOVE:

                            // A positive slide means the finger moved up since touch down, a
                            // negative one means it moved down.
                            slide = downY - (int) event.getY();
                            // Downward drag: translationY becomes the drag distance alone, capped
                            // at the height, not added to downTranslationY. Example: with height
                            // 500, a finger moved down 620 gives 500.
                            if(slide < 0 && translationY != maxHeight){
                                int slideY = Math.abs(slide);
                                if(slideY > maxHeight){
                                    slideY = maxHeight ;
                                }
                                setTranslationY(slideY);
                                printLog("下滑slideY:" + slideY );
                            }else if(slide > 0 && translationY != 0){
                                // Upward drags measure from the position at touch down. Starting at
                                // 400 with slide 150, translationY becomes 250.
                                int slideY = (int) downTranslationY - slide ;
                                // Upward drags stop at 0, the fully shown position.
                                if(slideY < 0 ) {
                                    slideY = 0 ;
                                }
                                setTranslationY(slideY);
                                printLog("上滑slideY:" + slideY   );
                            }

                            printLog("slide:" + slide);
                            break;
                        case MotionEvent.ACTION_UP:
                            // translationY was read before this event, so a panel already resting
                            // at either end is left there without animating.
                            if(translationY == 0|| translationY == maxHeight){
                                break;
                            }
                            // After a downward last move, the panel hides if more than half of it
                            // is out. Example with height 600: at 350 it hides, at 300 (not above
                            // 300) it returns to 0.
                            if (slide < 0) {
                                if (translationY > maxHeight / 2) {
                                    smoothScrollTo(maxHeight);
                                } else {
                                    smoothScrollTo(0);
                                }
                            } else {
                                // Otherwise, including a slide of 0, the panel shows if more than
                                // a third of it is back in view. Example with height 600: at 350,
                                // 250 is above 200, so it goes to 0; at 450, 150 is not, so it
                                // hides.
                                if(Math.abs(maxHeight- translationY) > maxHeight / 3){
                                    smoothScrollTo(0);
                                }else{
                                    smoothScrollTo(maxHeight);
                                }
                            }
                            break;
                    }
                }
                return true;
            }
        });
    }

    private ValueAnimator animator ;
    /**
     * A request is ignored while an animation is still running. Duration shrinks as distance
     * grows: with height 600, moving from 400 to 600 gives 600*30/200 = 90 ms, and a 100 px move
     * gives 180 ms.
     */
    private void smoothScrollTo(int endY) {
        if (animator == null || !animator.isRunning()) {
            int maxHeight = getHeight();
            int startY = (int) getTranslationY();
            animator = ValueAnimator.ofInt(startY, endY);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            int duration = maxHeight * 30 / Math.abs(endY - startY);
            animator.setDuration(duration).start();
            // Each animated value is written to translationY, so the panel follows the animation
            // frame by frame.
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (Integer) animation.getAnimatedValue();
                    setTranslationY(value);
                }
            });
            animator.start();
        }
    }

    public void printLog(String msg){
        BHLog.e(BottomSheetLayout.class.getSimpleName() , msg);
    }

}
