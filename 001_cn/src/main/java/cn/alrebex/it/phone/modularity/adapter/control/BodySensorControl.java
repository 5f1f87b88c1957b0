/*
 * Sends the "protect" attribute to a body sensor through the device model. The boolean overloads
 * map true and false to "on" and "off" and pass them to setProtectStr, which builds and dispatches
 * the request.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;

public class BodySensorControl extends BaseControl {

    public void setProtect(RoomDevice roomDevice, boolean on) {
        // Passes a null callback, so the internal no-op callback is used and the result is
        // ignored.
        setProtect(on, roomDevice, null);
    }

    /**
     * 设置保护模式 true 是开启保护
     *
     * @param on
     * @param roomDevice
     * @param callBack       如果为非null则直接使用该回调 如果为null 则会在内部提供一个回调
     */
    public void setProtect(boolean on, RoomDevice roomDevice, ModelCallback callBack) {
        String value = on ? "on" : "off";
        setProtectStr(value, roomDevice, callBack);
    }

    public void setProtectStr(String value, RoomDevice roomDevice, ModelCallback callBack) {
        // The node id and the attribute key are both "protect". The value is sent as given, with
        // no check that it is "on" or "off".
        BaseDmSetParams ps = generateDmSetParams(roomDevice);
        ps.setNodeId("protect");
        ps.addAttr("protect", value);

        ModelCallback mc;
        // A null callback is replaced by one that ignores both outcomes, so dmSetDevice always
        // receives a callback.
        if (callBack == null) {
            mc = new ModelCallback() {
                @Override
                public void onResponse(String methodName, Object var) {
                }

                @Override
                public void onFailure(String methodName, int errorCode, String msg) {

                }
            };
        } else {
            mc = callBack;
        }

        DeviceModel.getInstance().dmSetDevice(ps, mc);
    }
}
