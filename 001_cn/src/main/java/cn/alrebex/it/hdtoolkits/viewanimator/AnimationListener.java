/*
 * Callback types a ViewAnimator step runs when its animations start and end.
 */
package cn.alrebex.it.hdtoolkits.viewanimator;

public class AnimationListener {

    private AnimationListener() {
    }

    public interface Start {
        void onStart();
    }

    public interface Stop {
        void onStop();
    }
}
