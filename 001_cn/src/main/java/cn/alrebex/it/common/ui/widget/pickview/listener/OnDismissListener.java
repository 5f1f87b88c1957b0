/*
 * Dismissal callback that receives one argument typed only as Object.
 */
package cn.alrebex.it.common.ui.widget.pickview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
