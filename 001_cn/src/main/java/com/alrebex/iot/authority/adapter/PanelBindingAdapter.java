/*
 * Bundles three row delegates into one list adapter over MusicPanelBindingBean rows. Each delegate
 * claims a row when the bean's item type equals TITLE, ITEM or EMPTY_ITEM.
 */
package com.alrebex.iot.authority.adapter;

import android.content.Context;

import cn.alrebex.it.audiodevice.bean.MusicPanelBindingBean;
import cn.alrebex.it.common.ui.adapter.MultiItemTypeAdapter;

public class PanelBindingAdapter extends MultiItemTypeAdapter<MusicPanelBindingBean> {
    /**
     * These are the item-type values beans return from getItemType. Each delegate's isForViewType
     * compares the item type with exactly one of them.
     */
    public static final int TITLE = 1;
    public static final int ITEM = 2;
    public static final int EMPTY_ITEM = 3;

    public PanelBindingAdapter(Context context) {
        super(context, null);
        addItemViewDelegate(TITLE, new PanelBindingTitleImpl());
        addItemViewDelegate(ITEM, new PanelBindingItemImpl());
        addItemViewDelegate(EMPTY_ITEM, new PanelBindingEmptyItemImpl());
    }
}
