/*
 * Renders the placeholder row for a bean whose item type is EMPTY_ITEM. It picks between two
 * messages by whether the row's user id is -1, which the other delegates treat as having no bound
 * user.
 */
package com.alrebex.iot.authority.adapter;

import cn.alrebex.it.audiodevice.bean.MusicPanelBindingBean;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.adapter.base.XItemViewDelegate;

import com.alrebex.iot.R;

public class PanelBindingEmptyItemImpl extends XItemViewDelegate<MusicPanelBindingBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.music_panel_empty_item;
    }

    @Override
    public boolean isForViewType(MusicPanelBindingBean item, int position) {
        // A null item is rejected before the type check, so this delegate never claims a null row.
        return item != null && item.getItemType() == PanelBindingAdapter.EMPTY_ITEM;
    }

    @Override
    public void convert(ViewHolder holder, MusicPanelBindingBean bean, int position) {
        // With user id -1, both text views show, and the start and end strings read as one
        // message. Otherwise the start view is hidden and the end view holds only the add-panel
        // prompt.
        if (bean.getUserId() == -1) {
            holder.setVisible(R.id.tv_inform, true);
            holder.setText(R.id.tv_inform, R.string.panel_bind_empty_item_inform_start);
            holder.setText(R.id.tv_inform_end, R.string.panel_bind_empty_item_inform_end);
        } else {
            holder.setVisible(R.id.tv_inform, false);
            holder.setText(R.id.tv_inform_end, R.string.pls_add_panel);
        }
    }
}
