/* Stand-in for MotionLayout of ConstraintLayout 2.x, which no support-library-28 build has (it
 * came with AndroidX). A ConstraintLayout whose transitions to the start and the end state end at
 * once: the listener hears the state reached, as the home screens' edit-mode bar expects; there is
 * no motion scene to play. */
package android.support.constraint.motion;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

public class MotionLayout extends ConstraintLayout {

    /**
     * Ids of the two states a transition goes between.
     */
    public static final int STATE_START = 0;
    public static final int STATE_END = 1;

    private TransitionListener mTransitionListener;
    private int mCurrentState = STATE_START;

    public MotionLayout(Context context) {
        super(context);
    }

    public MotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTransitionListener(TransitionListener listener) {
        mTransitionListener = listener;
    }

    public void transitionToStart() {
        transitionTo(STATE_START, 0f);
    }

    public void transitionToEnd() {
        transitionTo(STATE_END, 1f);
    }


    private void transitionTo(int state, float progress) {
        int from = mCurrentState;
        mCurrentState = state;
        if (mTransitionListener != null) {
            mTransitionListener.onTransitionChange(this, from, state, progress);
            mTransitionListener.onTransitionCompleted(this, state);
        }
    }

    public interface TransitionListener {
        void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress);

        void onTransitionCompleted(MotionLayout motionLayout, int currentId);
    }
}
