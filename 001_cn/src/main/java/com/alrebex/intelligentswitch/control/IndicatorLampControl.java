/*
 * Sends one device-model set request for the given device, built by generateDmSetParams, that
 * writes attribute dnd_mode on node bulb.main.switch. The request's outcome goes to an anonymous
 * ModelCallback.
 */
package com.alrebex.intelligentswitch.control;

import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;

public class IndicatorLampControl extends BaseControl {

    public void setIndicatorLampSwitch(RoomDevice roomDevice, final boolean switchStatus) {
        final BaseDmSetParams params = generateDmSetParams(roomDevice);
        params.setNodeId("bulb.main.switch");
        // The mapping is inverted: switchStatus true writes dnd_mode 0, and false writes 1.
        params.addAttr("dnd_mode", switchStatus ? 0 : 1);

        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback() {
            @Override
            public void onResponse(String method, Object obj) {

            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {

            }
        });
    }
}
