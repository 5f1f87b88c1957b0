/*
 * Renders auto-scene edit items of type 5 or 7 as a title line in the empty-condition layout, and
 * dims the row when the item is not clickable.
 */
package cn.alrebex.it.phone.scene.adapter.delegate;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.adapter.base.XItemViewDelegate;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.AutoSceneEditItemBean;

public class AutoSceneItemAddConditionEmptyDelegateImpl extends XItemViewDelegate<AutoSceneEditItemBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.auto_scene_item_add_condition_empty;
    }

    @Override
    public boolean isForViewType(AutoSceneEditItemBean item, int position) {
        return item.getType() == 5
                || item.getType() == 7;
    }

    @Override
    public void convert(ViewHolder holder, AutoSceneEditItemBean autoSceneEditItemBean, int position) {
        holder.setText(R.id.tv_auto_scene_item_add_condition_empty, autoSceneEditItemBean.getTitle());
        // Alpha is set on every bind, not only when disabled, because a reused view may still
        // carry 0.3 from an earlier row; 1 restores full opacity.
        holder.getConvertView().setAlpha(autoSceneEditItemBean.isCanClick() ? 1f : 0.3f);
    }
}
