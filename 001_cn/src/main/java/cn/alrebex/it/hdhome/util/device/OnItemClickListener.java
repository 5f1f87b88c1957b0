/*
 * Callback that receives the clicked view and its position.
 */
package cn.alrebex.it.hdhome.util.device;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
