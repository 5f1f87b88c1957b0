/*
 * Handles a smart bed card: a centre tap opens its details by clicking iv_detail, and the corner
 * taps do nothing. On lock cancel, the deferred lockLastBean is routed by key to the matching
 * SmartBedControl call: light, memory 1 or 2, back or leg adjustment. Any other key goes to a
 * generic mode control, and the bean is then cleared.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import android.text.TextUtils;

import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.control.SmartBedControl;

/**
 * 智能床设备控制
 */

public class SmartBedControlImp extends IControl {

    private SmartBedControl mSmartBedControl = new SmartBedControl();

    @Override
    public void cardDevice() {
        // Simulates a click on the detail view, so the centre tap behaves exactly like tapping it.
        holder.getView(R.id.iv_detail).performClick();
    }

    @Override
    public void cardTopRight() {

    }

    @Override
    public void cardTopLeft() {

    }

    @Override
    public void cardBottomRight() {

    }

    @Override
    public void cardBottomLeft() {

    }

    // 取消锁定后执行
    @Override
    public void doAfterCancelLock() {
        super.doAfterCancelLock();

        if (TextUtils.equals(lockLastBean.getKey(), "bed.main.light")) {
            mSmartBedControl.doSwitchStr(roomDevice, lockLastBean.getValueString());
        } else if (TextUtils.equals(lockLastBean.getKey(), "bed.main.memory1")) {
            mSmartBedControl.doMemory1Control(roomDevice, lockLastBean.getValueString());
        } else if (TextUtils.equals(lockLastBean.getKey(), "bed.main.memory2")) {
            mSmartBedControl.doMemory2Control(roomDevice, lockLastBean.getValueString());
        } else if (TextUtils.equals(lockLastBean.getKey(), "bed.main.back_adjust")) {
            mSmartBedControl.doBackAdjust(roomDevice, lockLastBean.getValueString());
        } else if (TextUtils.equals(lockLastBean.getKey(), "bed.main.leg_adjust")) {
            mSmartBedControl.doLegAdjust(roomDevice, lockLastBean.getValueString());
        } else {
            // Any key not matched above is sent as a mode/control command carrying the stored
            // value.
            mSmartBedControl.doControlDevice(roomDevice, "mode", "control", lockLastBean.getValueString());
        }

        // Cleared so the same deferred command is not sent again.
        lockLastBean = null;

    }
}
