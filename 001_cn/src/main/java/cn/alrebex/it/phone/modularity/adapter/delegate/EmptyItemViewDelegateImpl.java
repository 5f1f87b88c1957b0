/*
 * Matches list items whose isEmpty() is true and inflates them with the layout id given at
 * construction. It reports category 0 and does no binding of its own here.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;

import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

public class EmptyItemViewDelegateImpl extends BaseViewDelegate {
    public static final long EMPTY_DEVICE_ID = -101;

    public EmptyItemViewDelegateImpl(Context context, int layoutId) {
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    protected int getCategoryId() {
        return 0;
    }

    @Override
    public int getItemViewLayoutId() {
        return layoutId;
    }

    @Override
    public boolean isForViewType(HomeItemBean homeItemBean, int position) {
        return homeItemBean != null && homeItemBean.isEmpty();
    }
}
