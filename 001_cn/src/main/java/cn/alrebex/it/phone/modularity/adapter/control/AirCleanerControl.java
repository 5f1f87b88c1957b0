/*
 * Sends switch and speed commands to an air purifier. Each public method fixes a node id and an
 * attribute name, then hands off to doControlDevice. That method builds params from the room
 * device with the inherited generateDmSetParams and submits them through DeviceModel.dmSetDevice.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;

/**
 * 空气净化器控制
 */

public class AirCleanerControl extends BaseControl {

    /**
     * Wire values for the switch attribute. doSwitch maps true to on and false to off, while
     * doSwitchStr passes its string on without checking it.
     */
    public static final String SWITCH_ON = "on";
    public static final String SWITCH_OFF = "off";

    public void doSpeedControl(RoomDevice roomDevice, String speed){
        String noteId = "air_filter.main.speed";
        String attr = "speed";
        doControlDevice(roomDevice, noteId, attr, speed);
    }

    public void doControlDevice(RoomDevice roomDevice, String noteId, String attr, String object) {
        BaseDmSetParams params = generateDmSetParams(roomDevice);
        params.setNodeId(noteId);
        params.addAttr(attr, object);
        // The callback ignores both the response and any failure, so callers of every method here
        // get no result or error back.
        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String result) {

            }

            @Override
            public void onFailure(String method, int code, String msg) {

            }
        });
    }

    public void doSwitch(RoomDevice roomDevice, boolean open){
        doControlDevice(roomDevice, "air_filter.main.switch",
                "switch", open ? SWITCH_ON : SWITCH_OFF);
    }

    public void doSwitchStr(RoomDevice roomDevice, String switchStr){
        doControlDevice(roomDevice, "air_filter.main.switch",
                "switch", switchStr);
    }
}
