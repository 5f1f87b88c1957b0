/*
 * Binds a plain light card for items under group tag 1001, showing a state text set through
 * DeviceStatusUtil rather than a slider. convert takes the attribute JSON from the item's device,
 * reloading the device by uuid through DeviceManager when that JSON is null. Only when the JSON is
 * non-empty and decodes does it compute the online and open states; otherwise both stay false.
 * isSmallType answers true for every position.
 */
package cn.alrebex.it.phone.modularity.adapter.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.entity.device.light.LightAttrBean;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

/**
 * 灯光的灯光列表ItemView {@link LightItemViewDelegateImpl#isForViewType(HomeItemBean, int)}
 * 灯光卡片: {@link LightItemViewDelegateImpl#isForViewType(HomeItemBean, int)}
 * <p>
 */
public class LightItemViewDelegateImpl extends BaseViewDelegate {
    public static final String TAG = LightItemViewDelegateImpl.class.getSimpleName();

    public LightItemViewDelegateImpl(Context context, boolean isPackage, final String pageType) {

        this.context = context;
        this.pageType = pageType;
        this.isPackage = isPackage;
        layoutId = isPackage ? R.layout.collapse_light_group_item : R.layout.collapse_light_item;
    }

    @Override
    public boolean isForViewType(HomeItemBean item, int position) {
        // No device capability test is made here, only the base check and group tag 1001.
        return super.isForViewType(item, position) && item.getGroupTagId() == 1001L;
    }


    @Override
    protected int getCategoryId() {
        return 5;
    }


    @Override
    public void convert(final ViewHolder holder, HomeItemBean homeItemBean, int position) {
        super.convert(holder, homeItemBean, position);
        TextView tvState = (TextView) holder.getView(R.id.tv_device_state);
        RoomDevice roomDevice = homeItemBean.getRoomDevice();
        boolean isOnline = false;
        boolean isOpen = false;
        String attributeJson = roomDevice.getAttrJson();
        // When the JSON is null the device is fetched again by uuid. From here roomDevice is the
        // fetched device, used for decoding and for the state text, while homeItemBean still holds
        // the original.
        if (attributeJson == null) {
            BHLog.e(TAG, "attributeJson null !");
            roomDevice = new DeviceManager().getDeviceByUUID(homeItemBean.getRoomDevice().getDevice_uuid());
            attributeJson = roomDevice.getAttrJson();
        }
        // An empty string skips decoding, leaving isOnline and isOpen false, so the card renders
        // offline and not open.
        if (!TextUtils.isEmpty(attributeJson)) {
            LightAttrBean attrBean = roomDevice.decodeAttributeAlways(LightAttrBean.class);
            // JSON that fails to decode returns early with the offline common UI and leaves
            // tvState as a previous bind left it.
            if (attrBean == null) {
                initCommonUi(holder, homeItemBean, false);
                return;
            }
            isOnline = !DeviceUtil.deviceOffline(roomDevice);
            isOpen = MarshallDeviceUtil.isOpen(roomDevice);
        }

        initCommonUi(holder, homeItemBean, isOnline);
        // 设置文字选中和未选中
        DeviceStatusUtil.setTextStatus(tvState, roomDevice, isOpen);
        // The sub text colour is set to active only when the device is both online and open.
        setSubTextColor(tvState, isOnline && isOpen);
    }

    @Override
    public boolean isSmallType(int pos) {
        return true;
    }
}
