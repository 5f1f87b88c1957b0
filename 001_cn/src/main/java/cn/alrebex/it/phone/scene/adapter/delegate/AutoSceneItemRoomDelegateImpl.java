/*
 * Binds the type-3 auto-scene row, putting the item's content as the right-hand text of a
 * CommonItemLayout.
 */
package cn.alrebex.it.phone.scene.adapter.delegate;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.adapter.base.XItemViewDelegate;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.AutoSceneEditItemBean;
import cn.alrebex.it.phone.scene.widget.CommonItemLayout;

public class AutoSceneItemRoomDelegateImpl extends XItemViewDelegate<AutoSceneEditItemBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.auto_scene_item_room;
    }

    @Override
    public boolean isForViewType(AutoSceneEditItemBean item, int position) {
        return item.getType() == 3;
    }

    @Override
    public void convert(ViewHolder holder, AutoSceneEditItemBean autoSceneEditItemBean, int position) {
        CommonItemLayout commonItemLayout = holder.getView(R.id.cl_auto_scene_item_room);
        // Unlike the icon row, content is passed through unchecked, so an empty or null string is
        // handed to setRightText as it is.
        commonItemLayout.setRightText(autoSceneEditItemBean.getContent());
    }
}
