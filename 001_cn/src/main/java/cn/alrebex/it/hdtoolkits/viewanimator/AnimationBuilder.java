package cn.alrebex.it.hdtoolkits.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * The animations of some views within one step of a {@link ViewAnimator}. The timing calls
 * (duration, startDelay, interpolator, repeatCount, onStart, onStop) set the whole step.
 */
public class AnimationBuilder {

    private final ViewAnimator mViewAnimator;
    private final View[] mViews;
    private final List<Animator> mAnimators = new ArrayList<>();

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        mViewAnimator = viewAnimator;
        mViews = views;
    }

    public AnimationBuilder property(String propertyName, float... values) {
        for (View view : mViews) {
            mAnimators.add(ObjectAnimator.ofFloat(view, propertyName, values));
        }
        return this;
    }

    public AnimationBuilder alpha(float... values) {
        return property("alpha", values);
    }

    public AnimationBuilder scaleX(float... values) {
        return property("scaleX", values);
    }

    public AnimationBuilder scaleY(float... values) {
        return property("scaleY", values);
    }

    public AnimationBuilder scale(float... values) {
        scaleX(values);
        return scaleY(values);
    }

    /** In pixels. */
    public AnimationBuilder translationX(float... values) {
        return property("translationX", values);
    }

    /** In pixels. */
    public AnimationBuilder translationY(float... values) {
        return property("translationY", values);
    }

    public AnimationBuilder duration(long millis) {
        mViewAnimator.duration(millis);
        return this;
    }

    public AnimationBuilder startDelay(long millis) {
        mViewAnimator.startDelay(millis);
        return this;
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        mViewAnimator.interpolator(interpolator);
        return this;
    }

    /** How often each animation of the step repeats after its first run; -1 for ever. */
    public AnimationBuilder repeatCount(int repeatCount) {
        mViewAnimator.repeatCount(repeatCount == -1 ? ValueAnimator.INFINITE : repeatCount);
        return this;
    }

    public AnimationBuilder onStart(AnimationListener.Start listener) {
        mViewAnimator.onStart(listener);
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop listener) {
        mViewAnimator.onStop(listener);
        return this;
    }

    /** Other views, animated together with these in the same step. */
    public AnimationBuilder andAnimate(View... views) {
        return mViewAnimator.addAnimationBuilder(views);
    }

    /** Other views, animated in a step that follows this one. */
    public AnimationBuilder thenAnimate(View... views) {
        return mViewAnimator.thenAnimate(views);
    }

    /** Starts the chain from its first step. */
    public ViewAnimator start() {
        mViewAnimator.start();
        return mViewAnimator;
    }

    List<Animator> createAnimators() {
        return mAnimators;
    }
}
