/*
 * Handles a sensor card's centre tap by sending "on" or "off", chosen from isSingleOpen, through
 * SensorControl.setProtectStr. While the card is locked the value is kept in lockLastBean instead,
 * and doAfterCancelLock sends it once the lock lifts. A failed request shows an error toast,
 * resets the state text and stops the icon animation.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import cn.alrebex.it.hdhome.entity.device.common.LockLastBean;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.control.SensorControl;
import cn.alrebex.it.phone.modularity.widget.CardIconView;

/**
 * 传感器布防开关控制
 */

public class SensorControlImp extends IControl {

    /**
     * Key stored in the deferred LockLastBean; doAfterCancelLock sends the stored value without
     * checking it.
     */
    private static final String SENSOR_SWITCH = "sensor_switch";
    private SensorControl mSensorControl = new SensorControl();

    @Override
    public void cardDevice() {
        //点击卡片中间的情况
        String switchStr;
        if (isSingleOpen) {
            switchStr = "on";
        } else {
            switchStr = "off";
        }
        if (isUnLock()) {
            mSensorControl.setProtectStr(switchStr, roomDevice, new ModelCallback() {
                @Override
                public void onResponse(String method, Object obj) {
                    changeData(true);
                }

                @Override
                public void onFailure(String method, int failCode, String errMsg) {
                    ToastUtil.toastError(R.string.operate_fail);
                    changeData(false);
                    CardIconView iconView = (CardIconView) holder.getView(R.id.card_device);
                    iconView.cancelAnim();
                }
            });
        } else {
            lockLastBean = new LockLastBean(SENSOR_SWITCH, switchStr);
        }

        // Runs on both branches, so the card locks after every tap.
        lock();
    }

    @Override
    public void cardTopLeft() {

    }

    @Override
    public void cardTopRight() {

    }

    // 失败  改变数据
    private void changeData(boolean isRequestSuccess) {
        if (!isRequestSuccess) {
            // Shows the state opposite to the one requested: a tap asking for on (isSingleOpen
            // true) gets the closed text back.
            holder.setText(R.id.tv_device_state, isSingleOpen ? R.string.close_sensor_already : R.string.open_sensor_already);
        }
    }

    // 取消锁定后执行
    @Override
    public void doAfterCancelLock() {
        super.doAfterCancelLock();
        // The deferred value is sent without a callback and then cleared, so it goes out only
        // once.
        mSensorControl.setProtectStr(lockLastBean.getValueString(), roomDevice, null);
        lockLastBean = null;
    }
}
