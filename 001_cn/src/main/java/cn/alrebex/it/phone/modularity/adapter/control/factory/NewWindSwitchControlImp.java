/*
 * Controls a NewWindSwitch card: a tap toggles power, and the top-left and top-right buttons step
 * the speed one place down or up through NewWindSwitchConstraint's ordered lists. While locked,
 * the newest power or speed request is kept in the inherited lockLastBean and sent by
 * doAfterCancelLock. unLockRefresh reloads the speed label from DeviceManager.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import android.text.TextUtils;
import android.widget.TextView;

import cn.alrebex.it.hdhome.base.network.model.entity.device.NewWindSwitchAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.LockLastBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.utils.NewWindSwitchConstraint;
import cn.alrebex.it.phone.modularity.adapter.control.NewWindSwitchControl;

import java.util.List;

/**
 * <p><b></b> 新风开关控制实现.</p>
 */
public class NewWindSwitchControlImp extends IControl {
    private static final String NEW_WIND_SWITCH = "switch_new_wind_switch";
    private static final String NEW_WIND_SPEED = "switch_new_wind_speed";

    private NewWindSwitchControl mNewWindSwitchControl = new NewWindSwitchControl();

    /**
     * Sends "on" or "off" based on isSingleOpen, or keeps it in lockLastBean when locked; lock()
     * runs in both cases.
     */
    @Override
    public void cardDevice() {
        //开关设备
        String switchStr = isSingleOpen ? "on" : "off";
        if (isUnLock()) {
            mNewWindSwitchControl.setNewWindSwitch(roomDevice, switchStr);
        }else {
            lockLastBean = new LockLastBean(NEW_WIND_SWITCH, switchStr);
        }
        lock();
    }

    @Override
    public void cardTopLeft() {
        setNewWindSwitchSpeed(false);
    }

    @Override
    public void cardTopRight() {
        setNewWindSwitchSpeed(true);
    }

    /**
     * Finds the label's position in the name list, moves one step, and sends the key at the same
     * position in the key list. If the label is not in the list, index is -1, so up selects the
     * first speed and down does nothing. At either end speed stays empty and nothing changes; for
     * example, with three speeds at index 2, up finds that 3 is not below 3 and stops.
     */
    private void setNewWindSwitchSpeed(boolean up) {
        if (!checkSwitchOff()) {
            TextView tvMode = holder.getView(R.id.tv_mode);
            List<String> speedKeyList = NewWindSwitchConstraint.getSpeedKeyList();
            List<String> speedNameList = NewWindSwitchConstraint.getSpeedNameList();
            int index = speedNameList.indexOf(tvMode.getText().toString());
            String speed = "";
            if (up) {
                if ((index + 1) < speedNameList.size()) {
                    speed = speedNameList.get(index + 1);
                }
            }else {
                if ((index - 1) >= 0) {
                    speed = speedNameList.get(index - 1);
                }
            }
            if (!TextUtils.isEmpty(speed)) {
                tvMode.setText(speed);
                String valueSpeed = speedKeyList.get(speedNameList.indexOf(speed));
                if (isUnLock()) {
                    BHLog.e(TAG, "lock====");
                    mNewWindSwitchControl.setNewWindSwitchSpeed(roomDevice, valueSpeed);
                }else {
                    BHLog.e(TAG, "lockLastBean====");
                    lockLastBean = new LockLastBean(NEW_WIND_SPEED, valueSpeed);
                }
                lock();
            }
        }
    }

    /**
     * Any queued key other than the switch key is sent as a speed, and lockLastBean is then
     * cleared.
     */
    @Override
    public void doAfterCancelLock() {
        super.doAfterCancelLock();
        if (TextUtils.equals(lockLastBean.getKey(), NEW_WIND_SWITCH)) {
            mNewWindSwitchControl.setNewWindSwitch(roomDevice, (String) lockLastBean.getValueString());
        }else {
            mNewWindSwitchControl.setNewWindSwitchSpeed(roomDevice, (String) lockLastBean.getValueString());
        }
        lockLastBean = null;
    }

    @Override
    public void unLockRefresh() {
        TextView tvMode = holder.getView(R.id.tv_mode);
        if(tvMode!=null){
            // Looks the device up again by uuid so that the label shows the stored speed rather
            // than the speed in the card's copy.
            RoomDevice newRoomDevice = new DeviceManager().getDeviceByUUID(roomDevice.getDevice_uuid());
            NewWindSwitchAttrBean attrBean = newRoomDevice.decodeAttributeAlways(NewWindSwitchAttrBean.class);
            String speedName = NewWindSwitchConstraint.getSpeedName(attrBean.getSpeed());
            tvMode.setText(speedName);
            attrBean.setSwitchStatus(isSingleOpen?"on":"off");
        }
    }
}
