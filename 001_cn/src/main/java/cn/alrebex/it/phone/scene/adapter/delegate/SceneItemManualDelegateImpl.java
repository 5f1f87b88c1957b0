/*
 * Renders manual scenes in the scene list with their name, an edit-mode arrow, a householder-only
 * detail icon, a new marker and the scene icon loaded from its URL.
 */
package cn.alrebex.it.phone.scene.adapter.delegate;

import android.widget.ImageView;

import cn.alrebex.it.audiodevice.utils.XlImageLoadUtil;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.adapter.base.XItemViewDelegate;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.base.FamilyUtil;

public class SceneItemManualDelegateImpl extends XItemViewDelegate<SceneInfoEntity> {

    /**
     * Captured at construction, so the detail icon reflects the role at the time this delegate was
     * made.
     */
    private boolean mIsHouseHolder = FamilyUtil.isHouseHolder();

    @Override
    public int getItemViewLayoutId() {
        return R.layout.scene_item_manual;
    }

    @Override
    public boolean isForViewType(SceneInfoEntity item, int position) {
        return item != null && !item.isTitle() && item.isManualType();
    }

    @Override
    public void convert(ViewHolder holder, SceneInfoEntity itemBean, int position) {
        holder.setText(R.id.tv_name, itemBean.getScene_name())
                .setVisible(R.id.iv_arrow, itemBean.isEditModel())
                .setVisible(R.id.iv_detail, mIsHouseHolder)
                .setInvisible(R.id.iv_new, itemBean.getIs_new()==0);

        ImageView ivIcon = holder.getView(R.id.iv_icon);
        // The extra drawable argument is a default scene image handed to the loader along with the
        // icon URL.
        XlImageLoadUtil.loadUrl(holder.itemView.getContext(), ivIcon, itemBean.getScene_icon(), R.drawable.ic_my_scene_default_big);

    }
}
