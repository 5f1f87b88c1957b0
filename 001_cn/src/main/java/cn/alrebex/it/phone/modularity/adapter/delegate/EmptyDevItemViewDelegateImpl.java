/*
 * Binds placeholder slots in the device grid, matched by item.isEmpty(). Outside edit mode it
 * paints a perch background chosen from the slot's offset within repeating groups of eight and
 * shows the empty layout. In edit mode it clears the background and uses the item's add-device and
 * perch flags to show or hide the slot. It sets the item height itself instead of calling the base
 * convert.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

/**
 * 空位子
 */
public class EmptyDevItemViewDelegateImpl extends BaseViewDelegate {

    public static final long EMPTY_DEVICE_ID = -101;

    public EmptyDevItemViewDelegateImpl(Context context, int layoutId) {
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    protected int getCategoryId() {
        return 0;
    }

    @Override
    public int getItemViewLayoutId() {
        return layoutId;
    }

    @Override
    public boolean isForViewType(HomeItemBean item, int position) {
        return item != null && item.isEmpty();
    }

    @Override
    public void convert(ViewHolder holder, HomeItemBean itemBean, int position) {
        setItemHeight(holder);

        ConstraintLayout layoutGroupHint = (ConstraintLayout) holder.getView(R.id.layout_group_hint);
        if (layoutGroupHint != null) {
            if (itemBean.isEditModel()) {
                // The group hint shows only in edit mode for marshalling items; every other case
                // hides it.
                layoutGroupHint.setVisibility(itemBean.isMarshalling() ? View.VISIBLE : View.GONE);
            }else {
                layoutGroupHint.setVisibility(View.GONE);
            }
        }
        if(!itemBean.isEditModel()) {
            // Offset within a group of eight, counted from the device start index: position
            // start+10 gives 2. A position before the start gives a negative remainder and lands
            // on the default background.
            int dexIndex = (position - getDevStartIndex()) % 8;
            // Small slots use the 02 perch at offsets 2 and 7, large slots at 3 and 6; every other
            // offset gets 01.
            if (isSmallCardPos(position)) {
                switch (dexIndex) {
                    case 2:
                    case 7:
                        holder.getView(R.id.view_root).setBackgroundResource(R.drawable.ic_card_dev_perch_02);
                        break;
                    case 0:
                    case 5:
                    default:
                        holder.getView(R.id.view_root).setBackgroundResource(R.drawable.ic_card_dev_perch_01);
                        break;
                }
            } else {
                switch (dexIndex) {
                    case 3:
                    case 6:
                        holder.getView(R.id.view_root).setBackgroundResource(R.drawable.ic_card_dev_perch_big_02);
                        break;
                    case 1:
                    case 4:
                    default:
                        holder.getView(R.id.view_root).setBackgroundResource(R.drawable.ic_card_dev_perch_big_01);
                        break;
                }
            }
            // a perch bound in edit mode was hidden there
            holder.itemView.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.layout_empty,true);
            holder.setVisible(R.id.tv_add_device,false);
        }else {
            // Resource id 0 removes the background.
            holder.getView(R.id.view_root).setBackgroundResource(0);
            holder.setVisible(R.id.layout_empty,itemBean.isAddDev());
            // A dev-perch slot is hidden entirely and shows no add-device text; other slots stay
            // visible with it.
            holder.itemView.setVisibility(itemBean.isDevPerch()? View.GONE : View.VISIBLE);
            holder.setVisible(R.id.tv_add_device,itemBean.isDevPerch()? false : true);
        }
    }
}
