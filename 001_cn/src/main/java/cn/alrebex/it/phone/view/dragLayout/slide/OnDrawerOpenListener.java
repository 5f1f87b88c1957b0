/*
 * Callback for when the drawer has fully opened.
 */
package cn.alrebex.it.phone.view.dragLayout.slide;

public interface OnDrawerOpenListener {
    //当抽屉打开完全
    void onDrawerOpened();
}
