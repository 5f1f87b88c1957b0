/*
 * Renders header-type rows in the same way as the single rows: a title built from room and device
 * name, the device icon, and an arrow limited to householders. Tapping the row is throttled, then
 * role-checked; music cards and devices that are not normal are ignored, and any other device
 * opens its detail screen after its room name is filled in.
 */
package cn.alrebex.it.phone.alldevice.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.alrebex.it.common.ui.adapter.base.ItemViewDelegate;
import cn.alrebex.it.common.ui.adapter.base.ViewHolder;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.user.Role;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdtoolkits.common.FastClickUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.alldevice.adapter.CategoryDeviceAdapter;
import cn.alrebex.it.phone.alldevice.bean.DeviceManagerBean;

public class TitleItemViewDelegateImpl implements ItemViewDelegate<DeviceManagerBean> {
    private static final String TAG = TitleItemViewDelegateImpl.class.getSimpleName();

    private int layoutId;
    private Context context;

    public TitleItemViewDelegateImpl(Context context, int layoutId) {
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return layoutId;
    }

    @Override
    public boolean isForViewType(DeviceManagerBean item, int position) {
        return item.getType() == CategoryDeviceAdapter.VIEW_TYPE_HEAD;
    }

    @Override
    public void convert(ViewHolder holder, final DeviceManagerBean item, int position) {
        if (item != null && item.getRoomDevice() != null) {
            RoomDevice roomDevice = item.getRoomDevice();
            String roomName=RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
            String deviceName=roomDevice.getDevice_name();
            // The room name and the device name are separated by a space. When RoomModel returns
            // an empty name for the room id, the title falls back to the device name alone.
            holder.setText(R.id.tv_title, TextUtils.isEmpty(roomName)?deviceName:roomName+" "+deviceName);
            int icon = DeviceStatusUtil.getAllDeviceIcon(roomDevice);
            // The icon comes from DeviceStatusUtil.getAllDeviceIcon, the same source the key rows
            // use in most of their branches.
            holder.setImageResource(R.id.iv_left, icon);

            // Shown only while the current user is a householder, as a hint that tapping the row
            // leads somewhere.
            holder.setVisible(R.id.iv_arrow, isHouseHolder());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that FastClickUtil reports as too soon after the previous one returns
                    // before any toast or routing.
                    if (FastClickUtil.isFastClick()) {
                        return;
                    }

                    // Whatever the arrow showed at bind time, the role read at tap time decides
                    // whether the user may continue.
                    if (!isHouseHolder()) {
                        ToastUtil.toastError(R.string.only_home_administrator_can_do);
                    } else {
                        if (item.getRoomDevice() != null) {
                            RoomDevice roomDevice = item.getRoomDevice();
                            // The bean's isMusic flag and the device's isNormal result both block
                            // routing; only an error log is written.
                            if (!roomDevice.isNormal() || item.isMusic()) {//非已接入设备和音乐卡片
                                BHLog.e(TAG, "Virtual Or Music Card do not clicked!!!");
                            } else {
                                String roomName = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
                                // setRoom_name changes the device object held by the bean, so the
                                // name stays set on it after the screen opens.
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
     * Looks up the role through UserModel on every call rather than caching it in a field.
     */
    public boolean isHouseHolder() {
        UserModel userModel = UserModel.getInstance();
        Role role = userModel.judgeCurrUserRole();
        return role == Role.HOUSEHOLDER;
    }
}
