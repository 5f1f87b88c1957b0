/*
 * Renders section-title rows in the home list. Any item flagged as a title is claimed regardless
 * of view type. convert only writes the item's title into tv_title and does not call the base
 * class binding.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

public class TitleItemViewDelegateImpl extends BaseViewDelegate {

    /**
     * 标题编号  固定 -103  开头
     */
    public static final long TITLE_ID = -103L;


    public TitleItemViewDelegateImpl(Context context, int layoutId) {
        this.layoutId = layoutId;
        this.context = context;

    }

    @Override
    protected int getCategoryId() {
        // Category id 0; isForViewType ignores it and matches on the title flag instead.
        return 0;
    }


    @Override
    public boolean isForViewType(HomeItemBean item, int vt) {
        return item != null && item.isTitle();
    }

    @Override
    public void convert(ViewHolder holder, HomeItemBean itemBean, int layoutPosition) {
        holder.setText(R.id.tv_title, itemBean.getTitle());

    }
}
