/*
 * Turns a body sensor's protection switch on or off from its card: "on" when `isSingleOpen` is
 * set, "off" otherwise. When unlocked, the value is sent at once through `BodySensorControl`, and
 * a failure shows a toast, resets the state text and cancels the card animation. When locked, the
 * value is stored in `lockLastBean`, and `doAfterCancelLock` sends it later and clears it.
 * `lock()` runs after either branch.
 */
package cn.alrebex.it.phone.modularity.adapter.control.factory;

import cn.alrebex.it.hdhome.entity.device.common.LockLastBean;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.control.BodySensorControl;
import cn.alrebex.it.phone.modularity.widget.CardIconView;

public class BodySensorControlImp extends IControl {

    private static final String SENSOR_SWITCH = "sensor_switch";

    private BodySensorControl mSensorControl = new BodySensorControl();

    @Override
    public void cardDevice() {
        String switchStr;
        if (isSingleOpen)
            switchStr = "on";
        else
            switchStr = "off";
        if (isUnLock()) {
            mSensorControl.setProtectStr(switchStr, roomDevice, new ModelCallback() {
                @Override
                public void onResponse(String method, Object data) {
                    changeData(true);
                }

                @Override
                public void onFailure(String method, int code, String error) {
                    ToastUtil.toastError(R.string.operate_fail);
                    changeData(false);
                    ((CardIconView) holder.getView(R.id.card_device)).cancelAnim();
                }
            });
        } else {
            // Locked case: remembers the requested value so `doAfterCancelLock` can replay it.
            lockLastBean = new LockLastBean(SENSOR_SWITCH, switchStr);
        }
        lock();
    }

    @Override
    public void cardTopLeft() {

    }

    @Override
    public void cardTopRight() {

    }

    /**
     * Only the failure path changes the state text, restoring the wording opposite to the switch
     * just requested. Success leaves it untouched.
     */
    private void changeData(boolean result) {
        if (!result) {
            holder.setText(R.id.tv_device_state, isSingleOpen ? R.string.close_sensor_already : R.string.open_sensor_already);
        }
    }

    @Override
    public void doAfterCancelLock() {
        super.doAfterCancelLock();
        // Relies on `lockLastBean` having been set by `cardDevice`. The replay passes no callback,
        // so its failure is not reported.
        mSensorControl.setProtectStr(lockLastBean.getValueString(), roomDevice, null);
        lockLastBean = null;
    }
}
