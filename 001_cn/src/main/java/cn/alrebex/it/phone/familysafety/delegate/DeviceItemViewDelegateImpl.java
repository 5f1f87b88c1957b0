/*
 * Fills device rows of the family-safety list. isForViewType claims items of type 11, and convert
 * writes the name, icon and online text from the RoomDevice. It then sets a right-hand label and a
 * low-battery icon chosen by device category, and for door sensors it may replace the status text.
 * It pairs with the title delegate, which claims type 10.
 */
package cn.alrebex.it.phone.familysafety.delegate;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.common.ui.adapter.base.ItemViewDelegate;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.network.model.entity.device.SOSBean;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.bean.DoorLockAttrBean;
import cn.alrebex.it.phone.familysafety.bean.FamilySafetyDetailBean;

public class DeviceItemViewDelegateImpl implements ItemViewDelegate<FamilySafetyDetailBean> {

    private Context context;
    private int layoutId;

    public DeviceItemViewDelegateImpl(Context context, int layoutId) {
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return layoutId;
    }

    @Override
    public boolean isForViewType(FamilySafetyDetailBean item, int position) {
        // Type 11 marks device rows and the title delegate claims 10, so a row of any other type
        // matches neither delegate.
        return item.getType() == 11;
    }

    @Override
    public void convert(ViewHolder holder, FamilySafetyDetailBean familySafetyDetailBean, int position) {
        // Null items and title rows are skipped even when their type is 11, so the holder keeps
        // whatever it showed before.
        if (familySafetyDetailBean != null && !familySafetyDetailBean.isTitle()) {
            final RoomDevice roomDevice = familySafetyDetailBean.getRoomDevice();
            if (roomDevice == null) {
                return;
            }
            holder.setText(R.id.name, roomDevice.getDevice_name());
            holder.setBackgroundRes(R.id.image, DeviceStatusUtil.getAllDeviceIcon(roomDevice));

            boolean isOnline = !DeviceUtil.deviceOffline(roomDevice);
            String attr = roomDevice.getAttrJson();
            // True only for the exact string "on", so a missing or different "protect" value shows
            // the not-armed label.
            boolean isOpen = TextUtils.equals(GsonUtil.getStringProp("protect", attr), "on");
            // The decoded SOSBean may be null; the door-sensor branch checks for that before
            // reading it.
            SOSBean sosBean = roomDevice.decodeAttributeAlways(SOSBean.class);
            // Online or offline is written first; categories 138 and 139 may overwrite this text
            // below.
            holder.setText(R.id.status, isOnline ? R.string.online : R.string.offline);
            // The low-power icon starts hidden and the right icon visible; categories not listed hide the right icon.
            holder.setVisible(R.id.iv_low_power, false);
            holder.setVisible(R.id.iv_right, true);
            switch (roomDevice.getDevice_category_id()) {
                // Categories 138 and 139 share the armed label. Either shows the alarm text when
                // online with alarm_removal "on", and only 139 falls back to open or closed text.
                // For example, an online 139 with alarm_removal "off" and status "on" shows the
                // door-open string.
                case 138:
                case 139://门磁
                    holder.setImageResource(R.id.iv_right, isOpen ? R.drawable.ic_label_armed : R.drawable.ic_label_close_armed);
                    if (sosBean != null) {
                        if (isOnline) {
                            if (TextUtils.equals(sosBean.getAlarm_removal(), "on")) {
                                holder.setText(R.id.status, R.string.ai_door_lock_alarm);
                            } else if (roomDevice.getDevice_category_id() == 139) {
                                holder.setText(R.id.status, TextUtils.equals(sosBean.getStatus(), "on") ? R.string.sensor_door_open : R.string.sensor_door_close);
                            }
                        }
                        // The low-battery flag comes from the raw attribute JSON rather than the
                        // SOSBean. It is applied whether the device is online or not, but only
                        // when the SOSBean decoded.
                        boolean isLowPow = TextUtils.equals(GsonUtil.getStringProp("alarm_low_battery", attr), "on");
                        holder.setVisible(R.id.iv_low_power, isLowPow);
                    }
                    break;
                case 7:
                    // Category 7 shows the normal label, and its low-power icon stays hidden.
                    holder.setImageResource(R.id.iv_right, R.drawable.ic_label_normal);
                    break;
                case 23:
                    holder.setImageResource(R.id.iv_right, R.drawable.ic_label_normal);
                    DoorLockAttrBean doorLockAttrBean = roomDevice.decodeAttributeAlways(DoorLockAttrBean.class);
                    if (doorLockAttrBean != null) {
                        int percentLock = doorLockAttrBean.getBattery_percentage();
                        // A battery below 30 percent shows the low-power icon: 29 shows it, 30
                        // hides it. If the attributes fail to decode, the icon stays hidden.
                        holder.setVisible(R.id.iv_low_power, percentLock < 30);
                    }
                    break;
                default:
                    holder.setVisible(R.id.iv_right, false);
                    break;
            }
        }
    }

}
