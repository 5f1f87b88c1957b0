/*
 * Callback notified when a tagged run of pending drag-reorder animations finishes.
 */
package cn.alrebex.it.phone.view.dragLayout.api.anim;

public interface OnRunAllAnimListener {

    /**
     * 动画全部完成回调
     */
    void onAnimationEnd();

}
