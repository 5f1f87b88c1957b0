/*
 * Binds the type-2 auto-scene row, showing the item's content string as a rounded image on the
 * right side of a CommonItemLayout.
 */
package cn.alrebex.it.phone.scene.adapter.delegate;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.adapter.base.XItemViewDelegate;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.AutoSceneEditItemBean;
import cn.alrebex.it.phone.scene.widget.CommonItemLayout;

public class AutoSceneItemIconDelegateImpl extends XItemViewDelegate<AutoSceneEditItemBean> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.auto_scene_item_icon;
    }

    @Override
    public boolean isForViewType(AutoSceneEditItemBean item, int position) {
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, AutoSceneEditItemBean autoSceneEditItemBean, int position) {
        CommonItemLayout commonItemLayout = holder.getView(R.id.cl_auto_scene_item_icon);
        // Content holds the image source here; when it is null or empty no load is made, so the
        // view keeps whatever image it already shows.
        if (!TextUtils.isEmpty(autoSceneEditItemBean.getContent())) {
            commonItemLayout.loadRightRoundSrc(autoSceneEditItemBean.getContent());
        }
    }
}
