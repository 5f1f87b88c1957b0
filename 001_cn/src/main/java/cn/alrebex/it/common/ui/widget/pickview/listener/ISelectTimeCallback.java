/*
 * Argument-free callback fired when the time selection changes; no values are passed.
 */
package cn.alrebex.it.common.ui.widget.pickview.listener;

public interface ISelectTimeCallback {
   void onTimeSelectChanged();
}
