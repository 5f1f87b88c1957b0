/*
 * Callbacks for the start and end of a drawer scroll.
 */
package cn.alrebex.it.phone.view.dragLayout.slide;

public interface OnDrawerScrollListener {
    //当滚动开始
    void onScrollStarted();

    //当滚动结束
    void onScrollEnded();
}
