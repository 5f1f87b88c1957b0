/*
 * Placeholder delegate for the header slot; unlike the sibling empty delegates, it matches on the
 * item's id equalling EMPTY_HEADER_ID, -104, and leaves all binding to BaseViewDelegate.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;

import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

public class EmptyHeaderItemViewDelegateImpl extends BaseViewDelegate {

    public static final long EMPTY_HEADER_ID = -104;

    public EmptyHeaderItemViewDelegateImpl(Context context, int layoutId) {
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    protected int getCategoryId() {
        return 0;
    }

    @Override
    public boolean isForViewType(HomeItemBean item, int position) {
        return item != null && item.getId() == EMPTY_HEADER_ID;
    }
}
