/*
 * Receives the selected Date and a View when a time is selected.
 */
package cn.alrebex.it.common.ui.widget.pickview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
	void onTimeSelect(Date date, View v);
}
