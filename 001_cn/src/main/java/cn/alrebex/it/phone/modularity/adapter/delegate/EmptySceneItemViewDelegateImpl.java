/*
 * Placeholder delegate for the scene section, matched by the item's isSceneEmpty flag rather than
 * EMPTY_SCENE_ID; binding is inherited unchanged from BaseViewDelegate.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;

import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

public class EmptySceneItemViewDelegateImpl extends BaseViewDelegate {

    public static final long EMPTY_SCENE_ID = -102;

    public EmptySceneItemViewDelegateImpl(Context context, int layoutId) {
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    protected int getCategoryId() {
        return 0;
    }

    @Override
    public boolean isForViewType(HomeItemBean item, int position) {
        return item != null && item.isSceneEmpty();
    }

}
