/*
 * Decides whether a switched-on environment device sits in a room whose environment record is
 * being optimized. It also shows a bottom window naming the devices that optimization closes.
 * checkIsOptimizing remembers the last non-null device it was given, and the no-argument
 * showDialog later shows that remembered device.
 */
package cn.alrebex.it.hdhome.base.helper;

import android.app.Activity;

import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.base.ui.dialog.MainBottomWindow;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.family.EnvironmentBean;
import cn.alrebex.it.hdhome.service.EnvironmentBiz;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class EnvironmentTipHelper {

    private RoomDevice mRoomDevice;

    /**
     * Needs an earlier checkIsOptimizing call with a non-null device, because the one-item list it
     * builds holds that remembered device.
     */
    public void showDialog() {
        List<RoomDevice> list = new ArrayList<>();
        list.add(mRoomDevice);
        showDialog(list);
    }

    /**
     * Appends the device names to the hint, joined by "、". For example, devices A, B and C give
     * hint + "A、B、C", and an empty list shows the hint alone. Nothing is shown when no activity is
     * on top.
     */
    public void showDialog(List<RoomDevice> list) {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(topActivity.getString(R.string.optimization_close_hint));
            int len = list.size();
            for (int i = 0; i < len; i++) {
                RoomDevice device = list.get(i);
                sb.append(device.getDevice_name());
                if (i != len - 1) {
                    sb.append("、");
                }
            }

            new MainBottomWindow(topActivity).setTitle(topActivity.getString(R.string.automatic_optimization_title))
                    .setMessage(sb.toString()).show();
        }
    }


    private EnvironmentBiz mEnvironmentBiz = new EnvironmentBiz();


    public boolean checkIsOptimizing(RoomDevice roomDevice) {
        if (roomDevice == null)
            return false;
        return checkIsOptimizing(roomDevice, DeviceUtil.isOpen(roomDevice));
    }

    /**
     * The device is remembered even when the result is false. The room's EnvironmentBean is looked
     * up only when isMySwitch is true and the device is an environment device. A missing bean
     * counts as not optimizing.
     */
    public boolean checkIsOptimizing(RoomDevice roomDevice, boolean isMySwitch) {
        boolean isOptimizing = false;
        if (null != roomDevice) {
            mRoomDevice = roomDevice;
            if (isMySwitch && DeviceUtil.isEnvironmentDev(roomDevice)) {//自己已经开了，并且是环境设备将判断是否在优化中
                EnvironmentBean environmentBean = mEnvironmentBiz.findByRoomId(roomDevice.getRoom_id());
                if (environmentBean != null && environmentBean.isOptimizing()) {
                    isOptimizing = true;
                }
            }
        }
        return isOptimizing;
    }
}
