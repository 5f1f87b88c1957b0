/*
 * Renders header rows in the scene list, using the entry's scene name as the heading text; any
 * non-null entry flagged as a title is matched here.
 */
package cn.alrebex.it.phone.scene.adapter.delegate;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.adapter.base.XItemViewDelegate;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.phone.R;

public class SceneItemTitleDelegateImpl extends XItemViewDelegate<SceneInfoEntity> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.scene_item_title;
    }

    @Override
    public boolean isForViewType(SceneInfoEntity item, int position) {
        // The auto and manual delegates both exclude titles, so title entries reach only this one.
        return item != null && item.isTitle();
    }

    @Override
    public void convert(ViewHolder holder, SceneInfoEntity itemBean, int position) {
        holder.setText(R.id.tv_title, itemBean.getScene_name());
    }
}
