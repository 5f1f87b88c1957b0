/*
 * Fills room title rows of the family-safety list. isForViewType claims items of type 10, and
 * convert looks up the room name in RoomModel by the row's roomId and writes it to the name view.
 */
package cn.alrebex.it.phone.familysafety.delegate;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.common.ui.adapter.base.ItemViewDelegate;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.familysafety.bean.FamilySafetyDetailBean;

public class TitleItemViewDelegateImpl implements ItemViewDelegate<FamilySafetyDetailBean> {

    private Context context;
    private int layoutId;

    public TitleItemViewDelegateImpl(Context context, int layoutId) {
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {

        return layoutId;
    }

    @Override
    public boolean isForViewType(FamilySafetyDetailBean item, int position) {
        // Type 10 marks title rows; device rows use 11 and go to the device delegate.
        return item.getType() == 10;
    }

    @Override
    public void convert(ViewHolder holder, FamilySafetyDetailBean familySafetyDetailBean, int position) {
        // Null items and rows whose isTitle is false are skipped even when their type is 10,
        // leaving the holder's earlier text in place.
        if (familySafetyDetailBean != null && familySafetyDetailBean.isTitle()) {
            String name = RoomModel.getInstance().getRoomNameById(familySafetyDetailBean.getRoomId());
            // A name made only of digits, such as "101", is not shown, so the view is cleared.
            if (!TextUtils.isDigitsOnly(name)) {//名称不全为数字时才显示
                holder.setText(R.id.name, name);
            } else {
                holder.setText(R.id.name, "");
            }
        }
    }

}
