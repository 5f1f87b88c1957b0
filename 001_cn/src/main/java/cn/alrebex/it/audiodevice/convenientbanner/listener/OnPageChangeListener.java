/*
 * Callbacks for banner paging: raw RecyclerView scroll deltas and state changes, plus the index of
 * the page that becomes selected.
 */
package cn.alrebex.it.audiodevice.convenientbanner.listener;

import android.support.v7.widget.RecyclerView;

public interface OnPageChangeListener {
	void onScrolled(RecyclerView recyclerView, int dx, int dy);

	void onPageSelected(int index);

	void onScrollStateChanged(RecyclerView recyclerView, int newState);
}
