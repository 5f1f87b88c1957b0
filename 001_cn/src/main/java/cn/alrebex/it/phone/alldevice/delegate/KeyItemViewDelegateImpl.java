/*
 * Renders key-type rows: a room-and-device name, a device icon, an optional arrow and, for
 * ordinary devices, a switch button. The device is fetched again by UUID from DeviceManager so the
 * row shows current data, with the bean's own device as the fallback. convert picks one branch by
 * checking, in order, music card, virtual air conditioner, the isPlcSubDevice flag, node
 * sub-device, virtual type 30 and finally the default. Only the default branch shows the switch.
 * The switch's tag records whether tapping it toggles power. Tapping the row opens the detail
 * screen only for the sub-device, virtual air conditioner and type 30 cases, and only for a
 * householder.
 */
package cn.alrebex.it.phone.alldevice.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.alrebex.it.common.ui.adapter.base.ItemViewDelegate;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.common.ui.widget.view.RoundIconView;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.user.Role;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.alldevice.adapter.CategoryDeviceAdapter;
import cn.alrebex.it.phone.alldevice.bean.DeviceManagerBean;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;

import com.alrebex.panel.util.PanelUtil;

public class KeyItemViewDelegateImpl implements ItemViewDelegate<DeviceManagerBean> {
    private static final String TAG = KeyItemViewDelegateImpl.class.getSimpleName();

    /**
     * Values stored as the switch view's tag; the icon click listener reads them to decide whether
     * a tap toggles power.
     */
    public static final String TAG_SWITCH = "tag_switch";
    public static final String TAG_OFFLINE = "tag_offline";
    private int layoutId;
    private Context context;

    public KeyItemViewDelegateImpl(Context context, int layoutId) {
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return layoutId;
    }

    @Override
    public boolean isForViewType(DeviceManagerBean item, int position) {
        return item.getType() == CategoryDeviceAdapter.VIEW_TYPE_KEY;
    }

    @Override
    public void convert(final ViewHolder holder, final DeviceManagerBean item, int position) {
        if (item != null && item.getRoomDevice() != null) {
            final RoundIconView iconView = (RoundIconView) holder.getView(R.id.iv_switch);
            ImageView ivKey = (ImageView) holder.getView(R.id.iv_key);
            ivKey.setVisibility(View.GONE);

            ImageView ivArrow = (ImageView) holder.getView(R.id.iv_arrow);
            // Prefers the copy held by DeviceManager so status and name are current; the bean's
            // device is used when the UUID is not found.
            RoomDevice roomDeviceNew = new DeviceManager().getDeviceByUUID(item.getRoomDevice().getDevice_uuid());
            final RoomDevice roomDevice = (roomDeviceNew == null) ? item.getRoomDevice() : roomDeviceNew;

            // The label is room and device name joined by a bullet when the room name is known,
            // else the device name alone. For example, room "Kitchen" and device "Lamp" give
            // "Kitchen•Lamp".
            String roomName = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
            String deviceName = roomDevice.getDevice_name();
            // A bean flagged as music wins over every device check below, and a virtual air
            // conditioner is handled before the sub-device flag is read.
            if (item.isMusic()) {
                iconView.setVisibility(View.GONE);
                String musicName = context.getString(R.string.music_card);
                holder.setText(R.id.tv_key, TextUtils.isEmpty(roomName)
                        ? musicName : roomName + "\u2022" + musicName);
                //icon
                ivKey.setBackgroundResource(R.drawable.ic_all_device_music);
                ivArrow.setVisibility(View.GONE);
            } else if (DeviceUtil.isVirtualAirCondition(roomDevice)) {
                iconView.setVisibility(View.GONE);

                holder.setText(R.id.tv_key, TextUtils.isEmpty(roomName)
                        ? deviceName : roomName + "\u2022" + deviceName);

                //icon
                ivKey.setBackgroundResource(DeviceStatusUtil.getDeviceIconsOffline(roomDevice,1));

                // The arrow shows only for householders, matching the role check in the row click
                // below.
                ivArrow.setVisibility(isHouseHolder() ? View.VISIBLE : View.GONE);
            } else if (item.isPlcSubDevice()) {
                iconView.setVisibility(View.GONE);

                holder.setText(R.id.tv_key, TextUtils.isEmpty(roomName) ?
                        deviceName : roomName + "\u2022" + deviceName);

                // The icon reflects the connection: the open-state icon when online, the offline
                // icon otherwise.
                boolean isConnect = !DeviceUtil.deviceOffline(roomDevice);
                //icon
                if (isConnect) {
                    ivKey.setBackgroundResource(DeviceStatusUtil.getDeviceIconsOpen(roomDevice, 1));
                } else {
                    ivKey.setBackgroundResource(DeviceStatusUtil.getDeviceIconsOffline(roomDevice,1));
                }
                ivArrow.setVisibility(View.VISIBLE);
            } else if (PanelUtil.isNodeSubDevice(roomDevice)) {
                iconView.setVisibility(View.GONE);

                //name
                holder.setText(R.id.tv_key, TextUtils.isEmpty(roomName) ?
                        deviceName : roomName + "\u2022" + deviceName);

                ivKey.setBackgroundResource(DeviceStatusUtil.getAllDeviceIcon(roomDevice));

                ivArrow.setVisibility(View.GONE);
            } else if (roomDevice.getVirtual_device_type() == 30) {
                iconView.setVisibility(View.GONE);

                holder.setText(R.id.tv_key, TextUtils.isEmpty(roomName) ?
                        deviceName : roomName + "\u2022" + deviceName);

                ivKey.setBackgroundResource(DeviceStatusUtil.getAllDeviceIcon(roomDevice));

                ivArrow.setVisibility(View.VISIBLE);
            } else {
                ivArrow.setVisibility(View.GONE);
                // The default branch is the only one that shows the switch button.
                iconView.setVisibility(View.VISIBLE);

                holder.setText(R.id.tv_key, TextUtils.isEmpty(roomName) ?
                        deviceName : roomName + "\u2022" + deviceName);

                //icon
                ivKey.setBackgroundResource(DeviceStatusUtil.getAllDeviceIcon(roomDevice));

                boolean isConnect = !DeviceUtil.deviceOffline(roomDevice);
                if (isConnect) {
                    iconView.setImageResource(R.drawable.selector_all_device_manager_switch);
                    // TAG_SWITCH lets the icon listener toggle power. The selected state mirrors
                    // whether the device is on.
                    iconView.setTag(TAG_SWITCH);
                    iconView.setSelected(DeviceUtil.isOpen(roomDevice));
                } else {
                    // An offline device gets TAG_OFFLINE, so taps on its icon do nothing.
                    iconView.setImageResource(R.drawable.ic_home_card_offline);
                    iconView.setTag(TAG_OFFLINE);
                }
            }
            // The listeners capture the resolved device, so later checks use the fresh copy.
            final RoomDevice device = roomDevice;
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals((String) iconView.getTag(), TAG_SWITCH)) {
                        // Requests the opposite of the current selected state: a selected switch
                        // asks to close, an unselected one asks to open.
                        MarshallDeviceUtil.closeOrOpen(device, !iconView.isSelected());
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops taps that FastClickUtil reports as following the previous one too
                    // quickly.
                    if (FastClickUtil.isFastClick()) {
                        return;
                    }

                    if (item.getRoomDevice() != null) {
                        // Only these three kinds open details; other rows ignore the tap. The
                        // detail screen receives the bean's own device with its room name filled
                        // in, not the copy looked up by UUID.
                        if (item.isPlcSubDevice() || DeviceUtil.isVirtualAirCondition(device)
                                || device.getVirtual_device_type() == 30) {
                            if (!isHouseHolder()) {
                                ToastUtil.toastError(R.string.only_home_administrator_can_do);
                            } else {
                                RoomDevice roomDevice = item.getRoomDevice();
                                String roomName = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
                                roomDevice.setRoom_name(roomName);
                                RouteUtil.gotoDeviceDetail(context, roomDevice);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Compares the current user's role with HOUSEHOLDER. It is read on every call, so a role
     * change takes effect on the next bind or tap.
     */
    private boolean isHouseHolder() {
        return UserModel.getInstance().judgeCurrUserRole() == Role.HOUSEHOLDER;
    }
}
