/*
 * Binds the type-4 auto-scene section title and dims it when the item is not clickable.
 */
package cn.alrebex.it.phone.scene.adapter.delegate;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.adapter.base.XItemViewDelegate;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.AutoSceneEditItemBean;

public class AutoSceneItemTitleDelegateImpl extends XItemViewDelegate<AutoSceneEditItemBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.auto_scene_item_title;
    }

    @Override
    public boolean isForViewType(AutoSceneEditItemBean item, int position) {
        return item.getType() == 4;
    }

    @Override
    public void convert(ViewHolder holder, AutoSceneEditItemBean autoSceneEditItemBean, int position) {
        holder.setText(R.id.tv_auto_scene_item_title, autoSceneEditItemBean.getTitle());
        // Opacity is reset on every bind so a reused view drops the 0.3 alpha of a disabled row;
        // clickable rows show at 1.
        holder.getConvertView().setAlpha(autoSceneEditItemBean.isCanClick() ? 1f : 0.3f);
    }
}
