/*
 * Renders the section title row for a bean whose item type is TITLE. A bound row names the user
 * and marks them as household owner or not by comparing the user id with the current family's
 * owner id. It also shows a token-expired label when the login status is -2. An unbound row shows
 * a fixed title and hides the label.
 */
package com.alrebex.iot.authority.adapter;

import cn.alrebex.it.audiodevice.bean.MusicPanelBindingBean;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.adapter.base.XItemViewDelegate;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdtoolkits.app.AppTrace;

import com.alrebex.iot.R;

public class PanelBindingTitleImpl extends XItemViewDelegate<MusicPanelBindingBean> {
    /**
     * This is the login status value that makes the token-expired label visible.
     */
    final int STATUS_TOKEN_EXPIRED = -2;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.music_panel_title_item;
    }

    @Override
    public boolean isForViewType(MusicPanelBindingBean item, int position) {
        return item != null && item.getItemType() == PanelBindingAdapter.TITLE;
    }

    @Override
    public void convert(ViewHolder holder, MusicPanelBindingBean bean, int position) {

        if (bean.getUserId() != -1) {//绑定
            String userName = bean.getUserName();
            // The current family is used with no null check, so one must exist whenever a bound
            // title row is rendered.
            FamilyBean familyBean = FamilyModel.getInstance().getCurrentFamily();
            long owner_id = familyBean.getOwner_id();
            if (bean.getUserId() == owner_id) {
                // The owner or non-owner suffix is appended to the user name, and the result fills
                // the single format argument of panel_bind_user.
                holder.setText(R.id.tv_title, AppTrace.getContext().getString(R.string.panel_bind_user, userName + "（户主）"));
            } else {
                holder.setText(R.id.tv_title, AppTrace.getContext().getString(R.string.panel_bind_user, userName + "（非户主）"));
            }

            // The label is set on both branches, so a recycled holder never keeps a stale expired
            // notice.
            holder.setVisible(R.id.tv_token_expired, bean.getLoginStatus() == STATUS_TOKEN_EXPIRED);
        } else {
            holder.setVisible(R.id.tv_token_expired, false);
            holder.setText(R.id.tv_title, R.string.unbind_panel);
        }
    }
}
