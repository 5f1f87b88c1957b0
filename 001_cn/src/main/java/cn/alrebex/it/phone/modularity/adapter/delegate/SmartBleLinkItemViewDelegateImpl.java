/*
 * Renders the home card for a device with category id 164 and sub-category 5228. isForViewType
 * claims an item only outside small-card positions and only when both ids match. convert then
 * reloads the device by UUID from DeviceManager when the item carries no attribute JSON. It
 * decodes the attributes as SmartBleLinkAttrBean and passes an online flag to initCommonUi.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.network.model.entity.device.SmartBleLinkAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

/**
 * 蓝牙网关 子设备
 *
 */
public class SmartBleLinkItemViewDelegateImpl extends BaseViewDelegate {

    public static final String TAG = SmartBleLinkItemViewDelegateImpl.class.getSimpleName();

    /**
     * constructor
     */
    public SmartBleLinkItemViewDelegateImpl(Context mContext, int layoutId, String pageType) {
        this.context = mContext;
        this.layoutId = layoutId;
        this.pageType = pageType;
    }

    @Override
    protected int getCategoryId() {
        return 164;
    }

    @Override
    public boolean isForViewType(HomeItemBean item, int vt) {
        // Small-card positions are rejected first, so this delegate never binds them, even for a
        // matching device.
        if (item == null || isSmallCardPos(vt)) {
            return false;
        }
        // Both the top-level category and the sub-category must match. For example, category 164
        // with a sub-category other than 5228 is not claimed here.
        return item != null && item.getDevice_category_id() == getCategoryId() && item.getRoomDevice().getCategory_sub() == 5228;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreateViewHolder(ViewHolder holder, int viewType) {
        super.onCreateViewHolder(holder, viewType);
    }

    @Override
    public void convert(ViewHolder holder, final HomeItemBean homeItemBean, int layoutPosition) {
        super.convert(holder, homeItemBean, layoutPosition);
        RoomDevice roomDevice = homeItemBean.getRoomDevice();
        // An empty or null attribute JSON cannot be decoded, so the device is fetched again by its
        // UUID. Only the local variable is replaced; homeItemBean keeps its original RoomDevice.
        if (TextUtils.isEmpty(roomDevice.getAttrJson())){
            BHLog.e("SmartBleLinkItemViewDelegateImpl attrBean null !");
            roomDevice = new DeviceManager().getDeviceByUUID(roomDevice.getDevice_uuid());
        }
        SmartBleLinkAttrBean attrBean = roomDevice.decodeAttributeAlways(SmartBleLinkAttrBean.class);
        if (attrBean == null) {
            initCommonUi(holder, homeItemBean, false);
        } else {
            // Any connectivity other than exactly "online", including null, shows the card as
            // offline.
            boolean isOnline = TextUtils.equals(attrBean.getConnectivity(), "online");
            initCommonUi(holder, homeItemBean, isOnline);
        }
    }
}
