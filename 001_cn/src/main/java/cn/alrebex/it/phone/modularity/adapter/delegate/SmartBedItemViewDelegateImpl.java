/*
 * Renders the home-screen card for a device with category id 187. After the base class binds the
 * item, convert decodes the device attributes as SmartBedBean and passes an online flag to
 * initCommonUi. The card counts as online only when the decoded connectivity equals "online". An
 * attribute that cannot be decoded is logged and treated as offline.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.network.model.entity.device.SmartBedBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

/**
 * 智能床
 *
 */
public class SmartBedItemViewDelegateImpl extends BaseViewDelegate {

    public static final String TAG = SmartBedItemViewDelegateImpl.class.getSimpleName();

    /**
     * constructor
     */
    public SmartBedItemViewDelegateImpl(Context mContext, int layoutId, String pageType) {
        this.layoutId = layoutId;
        this.context = mContext;
        this.pageType = pageType;
    }


    @Override
    protected int getCategoryId() {
        // Fixed category id for this delegate; it does not override isForViewType.
        return 187;
    }

    @Override
    public void convert(ViewHolder holder, final HomeItemBean homeItemBean, int layoutPosition) {
        super.convert(holder, homeItemBean, layoutPosition);
        RoomDevice roomDevice = homeItemBean.getRoomDevice();
        SmartBedBean attrBean = roomDevice.decodeAttributeAlways(SmartBedBean.class);
        if (attrBean == null) {
            BHLog.e("SmartBedItemViewDelegateImpl attrBean null !");
            initCommonUi(holder, homeItemBean, false);

        } else {
            // TextUtils.equals gives false for a null connectivity, so a missing value shows the
            // card as offline.
            boolean isOnline = TextUtils.equals(attrBean.getConnectivity(), "online");
            initCommonUi(holder, homeItemBean, isOnline);
        }
    }

}
