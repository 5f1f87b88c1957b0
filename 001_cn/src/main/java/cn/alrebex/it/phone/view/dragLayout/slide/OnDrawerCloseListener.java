/*
 * Callback for when the drawer has finished closing.
 */
package cn.alrebex.it.phone.view.dragLayout.slide;

public interface OnDrawerCloseListener {
    void onDrawerClosed();
}
