/*
 * Turns an oven on or off by sending "on" or "off" for the "switch" attribute on node
 * "oven.main.switch". The result of the request is ignored.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;

public class ElectricOvenControl extends BaseControl {

    public static final String SWITCH_ON = "on";
    public static final String SWITCH_OFF = "off";

    //开启/关闭烤箱
    public void doSwitch(RoomDevice roomDevice, boolean onOff) {
        BaseDmSetParams ps = generateDmSetParams(roomDevice);
        ps.setNodeId("oven.main.switch");
        ps.addAttr("switch", onOff ? SWITCH_ON : SWITCH_OFF);
        // Both callback methods are empty, so the caller gets no sign of success or failure.
        DeviceModel.getInstance().dmSetDevice(ps, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String o) {

            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {

            }
        });
    }
}
