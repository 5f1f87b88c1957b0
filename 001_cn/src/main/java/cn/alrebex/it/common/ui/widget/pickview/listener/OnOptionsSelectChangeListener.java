/*
 * Receives the three option indices each time the option selection changes.
 */
package cn.alrebex.it.common.ui.widget.pickview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int option2, int options3);
}
