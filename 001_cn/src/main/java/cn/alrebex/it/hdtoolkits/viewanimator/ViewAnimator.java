/*
 * Each ViewAnimator is one step in a chain linked both ways by mPrev and mNext, which thenAnimate
 * builds. A step gathers AnimationBuilders, whose animators all play together in one AnimatorSet
 * with the step's duration, delay, interpolator and repeat count. start walks back to the first
 * step and plays it. When a step's set ends, its stop listener runs and the next step plays,
 * unless the chain was cancelled. Builder timing calls only write the step's fields, so they take
 * effect when play reads them.
 */
package cn.alrebex.it.hdtoolkits.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Animates views by their properties, in steps: the views of a step move together
 * (andAnimate), each step starts when the one before it ends (thenAnimate).
 * {@code ViewAnimator.animate(v).alpha(0f, 1f).duration(300).thenAnimate(w).scale(1f, 0f).start();}
 */
public class ViewAnimator {

    /**
     * The length, in milliseconds, of a step that never sets a duration.
     */
    private static final long DEFAULT_DURATION = 300;

    private final List<AnimationBuilder> mBuilders = new ArrayList<>();
    private long mDuration = DEFAULT_DURATION;
    private long mStartDelay;
    private Interpolator mInterpolator;
    /**
     * With 0, each animator runs once; ValueAnimator.INFINITE (what the builder makes of -1)
     * repeats it for ever.
     */
    private int mRepeatCount;
    private AnimationListener.Start mStartListener;
    private AnimationListener.Stop mStopListener;
    private ViewAnimator mPrev;
    private ViewAnimator mNext;
    /**
     * The set of this step once it plays, kept so that cancel can stop it; null before then.
     */
    private AnimatorSet mAnimatorSet;
    /**
     * Set on every step by cancel, and read when a set ends so that no later step starts.
     */
    private boolean mCancelled;

    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator().addAnimationBuilder(views);
    }

    AnimationBuilder addAnimationBuilder(View... views) {
        AnimationBuilder builder = new AnimationBuilder(this, views);
        mBuilders.add(builder);
        return builder;
    }

    /**
     * The new step starts with default timing; none of this step's settings carry over.
     */
    AnimationBuilder thenAnimate(View... views) {
        ViewAnimator next = new ViewAnimator();
        next.mPrev = this;
        mNext = next;
        return next.addAnimationBuilder(views);
    }

    void duration(long millis) {
        mDuration = millis;
    }

    void startDelay(long millis) {
        mStartDelay = millis;
    }

    void interpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    void repeatCount(int repeatCount) {
        mRepeatCount = repeatCount;
    }

    void onStart(AnimationListener.Start listener) {
        mStartListener = listener;
    }

    void onStop(AnimationListener.Stop listener) {
        mStopListener = listener;
    }

    /** Starts the first step of the chain this step belongs to. */
    public ViewAnimator start() {
        // For a chain a→b→c, c.start() calls b.start(), which calls a.start(), and a plays; b and
        // c then play from the end callbacks.
        if (mPrev != null) {
            mPrev.start();
        } else {
            play();
        }
        return this;
    }

    /** Cancels the chain this step belongs to: the running step stops and no later step starts. */
    public void cancel() {
        // Walking back to the head lets cancel, called from any step, reach the whole chain.
        ViewAnimator step = this;
        while (step.mPrev != null) {
            step = step.mPrev;
        }
        for (; step != null; step = step.mNext) {
            // The flag is set before the set is cancelled, because AnimatorSet.cancel also ends
            // the set and runs onAnimationEnd, which must already see it.
            step.mCancelled = true;
            if (step.mAnimatorSet != null) {
                step.mAnimatorSet.cancel();
            }
        }
    }

    private void play() {
        List<Animator> animators = new ArrayList<>();
        for (AnimationBuilder builder : mBuilders) {
            for (Animator animator : builder.createAnimators()) {
                // Each animator gets the repeat count itself, since the repeat count is kept on
                // the animators and not on the AnimatorSet.
                if (animator instanceof ValueAnimator) {
                    ((ValueAnimator) animator).setRepeatCount(mRepeatCount);
                }
                animators.add(animator);
            }
        }
        AnimatorSet set = new AnimatorSet();
        // Stored before start so that a cancel during the step can reach the running set.
        mAnimatorSet = set;
        set.playTogether(animators);
        // The set's duration overrides each child animator's own.
        set.setDuration(mDuration);
        set.setStartDelay(mStartDelay);
        if (mInterpolator != null) {
            set.setInterpolator(mInterpolator);
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mStartListener != null) {
                    mStartListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mStopListener != null) {
                    mStopListener.onStop();
                }
                // This is also reached after cancel, so the stop listener still runs. mCancelled
                // is never cleared, so a cancelled chain that is started again plays only its
                // first step.
                if (mNext != null && !mCancelled) {
                    // The next step plays with its own settings, and its start delay counts from
                    // this moment.
                    mNext.play();
                }
            }
        });
        set.start();
    }
}
