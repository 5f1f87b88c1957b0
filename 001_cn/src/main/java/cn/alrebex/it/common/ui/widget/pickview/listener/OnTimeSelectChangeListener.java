/*
 * Receives the newly selected Date each time the time selection changes.
 */
package cn.alrebex.it.common.ui.widget.pickview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {

    public void onTimeSelectChanged(Date date);
}
