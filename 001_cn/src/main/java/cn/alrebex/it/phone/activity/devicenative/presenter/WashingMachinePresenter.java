/*
 * Turns washing machine actions into commands on a WashingMachineControl built fresh for the
 * device on each call, and reads values from the device's third-party attribute JSON. Commands
 * report nothing back to a view.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.modularity.adapter.control.WashingMachineControl;

public class WashingMachinePresenter extends BaseDeviceNativePresenter<WashingMachinePresenter.IWashingMachineView> {

    public void powerControl(RoomDevice roomDevice, String cname, String val) {
        WashingMachineControl washingMachineControl = new WashingMachineControl(roomDevice);
        // val must not be null. "standby" sends standby with cname, and any other value is passed
        // on as control(cname, val).
        if (val.equals("standby")) {
            washingMachineControl.standby(cname);
        } else {
            washingMachineControl.control(cname, val);
        }
        BHLog.d("WashingMachine", "powerControl: " + cname + " <<< " + val);
    }

    public void chooseMode(RoomDevice roomDevice, String cname) {
        WashingMachineControl washingMachineControl = new WashingMachineControl(roomDevice);
    }

    public void switchControl(RoomDevice roomDevice, String cname) {
        WashingMachineControl washingMachineControl = new WashingMachineControl(roomDevice);
        washingMachineControl.switchControl(cname);
    }

    /**
     * True only when the property named attr in the device's third-party JSON equals equal as a
     * string, e.g. attr "mode" and equal "mix" with JSON holding mode "mix". A null device or
     * empty JSON gives false.
     */
    public boolean equalModeSwitch(RoomDevice roomDevice, String attr, String equal) {
        boolean ret = false;
        if (roomDevice != null) {
            String thirdJson = roomDevice.getThirdAttrJson();
            if (TextUtils.isEmpty(thirdJson)) {
                return ret;
            }
            String cname = GsonUtil.getStringProp(attr, thirdJson);
            if (TextUtils.equals(cname, equal)) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 获取当前模式
     */
    public String getThirdAttrMode(RoomDevice tmpAttrJson) {
        // The fallback applies only to a null device or empty JSON. When JSON is present, its
        // "mode" value is returned as read, with no default.
        if (tmpAttrJson != null) {
            String attrJson = tmpAttrJson.getThirdAttrJson();
            if (!TextUtils.isEmpty(attrJson)) {
                String mode = GsonUtil.getStringProp("mode", attrJson);
                return mode;
            }
        }
        return "mix";//返回没有模式的设备给的混合模式 为 "mix"
    }


    public interface IWashingMachineView extends IDeviceView {
    }
}
