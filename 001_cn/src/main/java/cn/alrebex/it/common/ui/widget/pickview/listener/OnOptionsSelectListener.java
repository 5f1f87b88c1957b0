/*
 * Receives the three chosen option indices and a View when options are selected.
 */
package cn.alrebex.it.common.ui.widget.pickview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

	void onOptionsSelect(int options1, int option2, int options3, View v);
}
