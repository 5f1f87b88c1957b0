/*
 * Binds the family safety card for any item whose scene info is of safety or auto type.
 * onCreateViewHolder makes a tap on the CardSafetyView fire point_card_safety's click. convert
 * fills in the scene name, the edit-mode arrow and the shake animation, then hands the scene to
 * the card view.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;
import android.view.View;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.widget.CardRootLayout;
import cn.alrebex.it.phone.modularity.widget.CardSafetyView;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

public class FamilySafetyItemViewDelegateImpl extends BaseViewDelegate {

    public FamilySafetyItemViewDelegateImpl(Context context, int layoutId) {
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    protected int getCategoryId() {
        return 0;
    }

    @Override
    public boolean isForViewType(HomeItemBean item, int position) {
        // Null scene info never matches, so such items are left to other delegates.
        return item != null && item.getSceneInfoBean() != null && (item.getSceneInfoBean().isSafetyType() || item
                .getSceneInfoBean().isAutoType());
    }

    @Override
    public void onCreateViewHolder(ViewHolder holder, int viewType) {
        CardSafetyView cardSafetyView = holder.getView(R.id.card_safety);
        if (cardSafetyView != null) {
            cardSafetyView.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.getView(R.id.point_card_safety).performClick();
                }
            });
        }
    }

    @Override
    public void convert(ViewHolder holder, HomeItemBean itemBean, int position) {
        super.convert(holder, itemBean, position);
        SceneInfoEntity bean = itemBean.getSceneInfoBean();
        holder.setText(R.id.tv_name, bean.getScene_name());
        holder.setVisible(R.id.iv_arrow, itemBean.isEditModel());
        attachItemShakeAnim(holder, itemBean);
        CardRootLayout layoutRoot = holder.getView(R.id.layout_root);
        CardSafetyView cardSafetyView = holder.getView(R.id.card_safety);
        // While the card's animation is running, data, root view and edit mode are not rebound. A
        // rebind during the animation therefore leaves the card with its earlier state until a
        // later convert.
        if (!cardSafetyView.isAnimRunning()) {
            cardSafetyView.setData(bean)
                    .bindRootView(layoutRoot)
                    .setIsEditMode(itemBean.isEditModel());
        }
    }
}
