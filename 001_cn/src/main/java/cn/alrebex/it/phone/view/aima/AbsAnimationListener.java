package cn.alrebex.it.phone.view.aima;

/**
 * Told when a page animation of ActivityAnimationHelper has ended.
 */
public abstract class AbsAnimationListener {

    public abstract void onAnimationEnd();
}
