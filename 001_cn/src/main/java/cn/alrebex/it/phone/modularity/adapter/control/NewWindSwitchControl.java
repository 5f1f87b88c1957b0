/*
 * Sends switch and fan-speed commands for a fresh-air device through the device model, using the
 * "airconditioner.main" node ids. Each method builds parameters with the inherited
 * generateDmSetParams, sets one node and attribute, and calls DeviceModel.dmSetDevice.
 * setNewWindSwitch also writes the requested switch state onto the device's decoded attribute bean
 * as soon as the request is sent.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.base.network.model.entity.device.NewWindSwitchAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;

public class NewWindSwitchControl extends BaseControl {
    private static final String TAG = NewWindSwitchControl.class.getSimpleName();

    /**
     * 设置开关，然后本地设置对应的属性
     * @param roomDevice
     * @param onOff
     */
    public void setNewWindSwitch(RoomDevice roomDevice, String onOff) {
        // The request is sent first, and the local switch status is set right away without waiting
        // for any response. The bean therefore shows the requested state even if the request later
        // fails.
        setAirconditionerSwitch(roomDevice, onOff, null);
        NewWindSwitchAttrBean newWindSwitchAttrBean = roomDevice.decodeAttributeAlways(NewWindSwitchAttrBean.class);
        newWindSwitchAttrBean.setSwitchStatus(onOff);
    }

    /**
     * 设置空调开关
     * @param roomDevice
     * @param mode
     * @param callback
     */
    public void setAirconditionerSwitch(RoomDevice roomDevice, String mode, ModelCallback callback) {
        // mode is sent unchanged in the "switch" attribute. A null callback becomes an empty one.
        BaseDmSetParams params = generateDmSetParams(roomDevice);

        params.setNodeId("airconditioner.main.switch");
        params.addAttr("switch", mode);

        if (callback == null) {
            callback = new ModelCallback<String>() {
                @Override
                public void onResponse(String method, String s) {

                }

                @Override
                public void onFailure(String method, int error, String message) {

                }
            };
        }
        DeviceModel.getInstance().dmSetDevice(params, callback);
    }

    public void setNewWindSwitchSpeed(RoomDevice roomDevice,String speed) {
        // speed is sent as a string on the "airconditioner.main.speed" node. Both the response and
        // any failure are ignored.
        BaseDmSetParams params = generateDmSetParams(roomDevice);
        params.setNodeId("airconditioner.main.speed");
        params.addAttr("speed",speed);
        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String s) {}

            @Override
            public void onFailure(String method, int error, String message) {
            }
        });

    }

}
