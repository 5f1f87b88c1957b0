/*
 * Renders the home card for a device with category id 189. isForViewType accepts any non-null item
 * with that category unless the view type marks a small-card position. convert decodes the
 * attributes as SmartPillowDeviceBean and hands initCommonUi an online flag. When decoding yields
 * null, it logs and falls back to offline.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.network.model.entity.device.SmartPillowDeviceBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

/**
 * 智能枕头
 *
 */
public class SmartPillowItemViewDelegateImpl extends BaseViewDelegate {

    public static final String TAG = SmartPillowItemViewDelegateImpl.class.getSimpleName();

    /**
     * constructor
     */
    public SmartPillowItemViewDelegateImpl(Context mContext, int layoutId, String pageType) {
        this.layoutId = layoutId;
        this.context = mContext;
        this.pageType = pageType;
    }

    @Override
    protected int getCategoryId() {
        return 189;
    }


    @Override
    public boolean isForViewType(HomeItemBean item, int vt) {
        // Small-card positions are excluded before the category check, so this delegate only binds
        // full-size cards.
        if (item == null || isSmallCardPos(vt)) {
            return false;
        }
        return item != null && item.getDevice_category_id() == getCategoryId();
    }

    @Override
    public void convert(ViewHolder holder, final HomeItemBean homeItemBean, int layoutPosition) {
        super.convert(holder, homeItemBean, layoutPosition);
        RoomDevice roomDevice = homeItemBean.getRoomDevice();
        SmartPillowDeviceBean attrBean = roomDevice.decodeAttributeAlways(SmartPillowDeviceBean.class);
        if (attrBean == null) {
            BHLog.e("SmartPillowItemViewDelegateImpl attrBean null !");
            initCommonUi(holder, homeItemBean, false);

        } else {
            // Online only when connectivity is exactly "online"; any other value, including null,
            // gives an offline card.
            boolean isOnline = TextUtils.equals(attrBean.getConnectivity(), "online");
            initCommonUi(holder, homeItemBean, isOnline);
        }
    }

}
