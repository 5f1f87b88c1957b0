/*
 * Turns a sensor's protect mode on or off through the device model. The two boolean overloads map
 * true to "on" and false to "off", then delegate to setProtectStr. That method writes the string
 * into the "protect" attribute on the "protect" node and calls DeviceModel.dmSetDevice.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;

/**
 * 传感器
 */

public class SensorControl extends BaseControl {
    public void setProtect(RoomDevice unit, boolean isProtect) {
        // Passes a null callback, which setProtectStr replaces with one that ignores the result.
        setProtect(isProtect, unit, null);
    }

    public void setProtect(boolean isProtect, RoomDevice unit, ModelCallback callBack) {
        setProtectStr(isProtect ? "on" : "off", unit, callBack);
    }

    public void setProtectStr(String isProtect, RoomDevice unit, ModelCallback callBack) {
        // The value is passed through unchanged, so callers of this method must supply the exact
        // string to send.
        BaseDmSetParams params = generateDmSetParams(unit);
        params.setNodeId("protect");
        params.addAttr("protect", isProtect);
        if (callBack == null) {
            callBack = new ModelCallback() {
                @Override
                public void onResponse(String method, Object o) {
                }

                @Override
                public void onFailure(String method, int error, String message) {
                }
            };
        }
        DeviceModel.getInstance().dmSetDevice(params, callBack);
    }

}
