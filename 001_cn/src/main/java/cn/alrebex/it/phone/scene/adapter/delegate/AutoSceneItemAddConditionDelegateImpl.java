/*
 * Renders auto-scene edit items of type 6 or 8 as a single title line in the add-condition layout,
 * taking the text from the item's title.
 */
package cn.alrebex.it.phone.scene.adapter.delegate;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.adapter.base.XItemViewDelegate;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.AutoSceneEditItemBean;

public class AutoSceneItemAddConditionDelegateImpl extends XItemViewDelegate<AutoSceneEditItemBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.auto_scene_item_add_condition;
    }

    @Override
    public boolean isForViewType(AutoSceneEditItemBean item, int position) {
        // Two type codes share this layout; types 5 and 7 go to the empty-state variant instead.
        return item.getType() == 6
                || item.getType() == 8;
    }

    @Override
    public void convert(ViewHolder holder, AutoSceneEditItemBean autoSceneEditItemBean, int position) {
        holder.setText(R.id.tv_auto_scene_add_condition_title, autoSceneEditItemBean.getTitle());
    }
}
