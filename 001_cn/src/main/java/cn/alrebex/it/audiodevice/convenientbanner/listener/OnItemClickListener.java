/*
 * Callback that receives the position of a clicked banner item.
 */
package cn.alrebex.it.audiodevice.convenientbanner.listener;

public interface OnItemClickListener {
	void onItemClick(int position);
}
