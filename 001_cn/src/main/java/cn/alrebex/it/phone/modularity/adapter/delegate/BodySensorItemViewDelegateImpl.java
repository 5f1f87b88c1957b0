/*
 * Draws cards for devices of category 188 with sub-category 5229 and shows an on or off status.
 * After the base binding, it reads the online flag and the "protect" property from the device's
 * attribute JSON, fills the shared name and icon UI, then writes the status text.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

public class BodySensorItemViewDelegateImpl extends BaseViewDelegate {

    public static final String TAG = BodySensorItemViewDelegateImpl.class.getSimpleName();

    public BodySensorItemViewDelegateImpl(Context context, int layoutId, String pageType) {
        this.layoutId = layoutId;
        this.context = context;
        this.pageType = pageType;
    }

    @Override
    protected Integer[] getCategoryIds() {
        return new Integer[]{188};
    }

    @Override
    public boolean isForViewType(HomeItemBean item, int position) {
        // super runs first, so getRoomDevice is already known to be non-null before the
        // sub-category check; both category and sub-category must match.
        return super.isForViewType(item, position) && item.getRoomDevice().getDevice_category_id() == 188
                && item.getRoomDevice().getCategory_sub() == 5229;
    }

    @Override
    public void convert(ViewHolder holder, HomeItemBean homeItemBean, int position) {
        super.convert(holder, homeItemBean, position);

        TextView statusTv = holder.getView(R.id.tv_device_state);

        RoomDevice roomDevice = homeItemBean.getRoomDevice();
        boolean isOnline = !DeviceUtil.deviceOffline(roomDevice);

        String attr = roomDevice.getAttrJson();
        // Open only when "protect" is exactly "on"; a missing property or any other value counts
        // as closed.
        boolean isOpen = TextUtils.equals(GsonUtil.getStringProp("protect", attr), "on");

        initCommonUi(holder, homeItemBean, isOnline);
        DeviceStatusUtil.setTextStatus(statusTv,roomDevice,isOpen);
    }
}
