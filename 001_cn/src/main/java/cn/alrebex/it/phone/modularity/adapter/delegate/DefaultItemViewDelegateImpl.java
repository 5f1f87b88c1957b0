/*
 * Fallback delegate for device cards at large-card positions whose category has no dedicated
 * delegate. It draws the common UI with online state from DeviceUtil.deviceOffline and the status
 * text from DeviceUtil.isOpen, but only when the layout has a status view.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

public class DefaultItemViewDelegateImpl extends BaseViewDelegate {
    public static final String TAG = DefaultItemViewDelegateImpl.class.getSimpleName();

    public DefaultItemViewDelegateImpl(Context context, int layoutId, String pageType) {
        this.layoutId = layoutId;
        this.context = context;
        this.pageType = pageType;
    }

    @Override
    protected int getCategoryId() {
        return 0;
    }

    @Override
    public boolean isForViewType(HomeItemBean item, int position) {
        boolean flag = false;
        if (item != null && item.getRoomDevice() != null
                && !item.isTitle() && !item.isBelongEmpty() && !item.isScene() && !item.isEnvironment() && !isSmallCardPos(position)) {
            int cId = item.getRoomDevice().getDevice_category_id();
            // Claims items whose category is missing from DelegateTypeConfig.currentCategory, or
            // central air conditioning (business 106) outside category 1. Category 5 with business
            // 106 matches, category 1 with business 106 does not, and an unlisted category matches
            // with any business id.
            if(!DelegateTypeConfig.currentCategory.contains(cId)
                    || (item.getRoomDevice().getBusiness_id() ==( 106 /*中央空调*/) && cId != 1/*空调 */)){
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public void convert(ViewHolder holder, HomeItemBean homeItemBean, int position) {
        super.convert(holder, homeItemBean, position);

        TextView statusTv = (TextView)holder.getView(R.id.tv_device_state);
        // Without a tv_device_state view nothing is bound, including initCommonUi.
        if (statusTv != null) {
            RoomDevice roomDevice = homeItemBean.getRoomDevice();
            initCommonUi(holder, homeItemBean, !DeviceUtil.deviceOffline(homeItemBean.getRoomDevice()));
            DeviceStatusUtil.setTextStatus(statusTv, roomDevice, DeviceUtil.isOpen(roomDevice));
        }
    }
}
