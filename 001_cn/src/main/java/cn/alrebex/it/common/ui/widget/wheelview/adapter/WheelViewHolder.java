/*
 * A package-private RecyclerView holder for one wheel row that adds nothing beyond the base
 * ViewHolder.
 */
package cn.alrebex.it.common.ui.widget.wheelview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 滚轮组件的ViewHolder
 */
class WheelViewHolder extends RecyclerView.ViewHolder {

    WheelViewHolder(View itemView) {
        super(itemView);
    }

}
