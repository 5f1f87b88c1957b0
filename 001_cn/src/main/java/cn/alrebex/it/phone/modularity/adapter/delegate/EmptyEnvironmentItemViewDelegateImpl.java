/*
 * Placeholder delegate for the environment section, matched by the item's isEnvironmentEmpty flag
 * rather than by EMPTY_ENVIRONMENT_ID; with no convert override, binding is left entirely to
 * BaseViewDelegate.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;

import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

public class EmptyEnvironmentItemViewDelegateImpl extends BaseViewDelegate {

    public static final long EMPTY_ENVIRONMENT_ID = -105;

    public EmptyEnvironmentItemViewDelegateImpl(Context context, int layoutId) {
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    protected int getCategoryId() {
        return 0;
    }

    @Override
    public boolean isForViewType(HomeItemBean item, int position) {
        return item != null && item.isEnvironmentEmpty();
    }
}
