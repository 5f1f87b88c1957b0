/*
 * Binds home cards for devices in categories 138 and 139. After the base binding, it reads the
 * "protect" value from the device's attribute JSON, counting only the exact string "on" as set. It
 * then draws the common UI with the online flag and writes the status text from that flag.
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

public class SensorItemViewDelegateImpl extends BaseViewDelegate {
    public static final String TAG = SensorItemViewDelegateImpl.class.getSimpleName();

    public SensorItemViewDelegateImpl(Context context, int layoutId, String pageType) {
        this.layoutId = layoutId;
        this.context = context;
        this.pageType = pageType;
    }

    @Override
    protected Integer[] getCategoryIds() {
        // These two category ids are what the base delegate matches for this card type.
        return new Integer[]{
                138,
                139,
        };
    }

    @Override
    public void convert(ViewHolder holder, HomeItemBean homeItemBean, int position) {
        super.convert(holder, homeItemBean, position);
        //布防 和 状态
        TextView statusTv = holder.getView(R.id.tv_device_state);
        RoomDevice roomDevice = homeItemBean.getRoomDevice();
        boolean isOnline = !DeviceUtil.deviceOffline(roomDevice);
        String attr = roomDevice.getAttrJson();
        // A missing value or any other text leaves isOpen false.
        String value = GsonUtil.getStringProp("protect", attr);
        boolean isOpen = TextUtils.equals(value, "on");
        initCommonUi(holder, homeItemBean, isOnline);
        DeviceStatusUtil.setTextStatus(statusTv, roomDevice, isOpen);
    }
}
