/*
 * Sends smart bed commands, each as a single string attribute on a "bed.main" node. Every public
 * method picks a node id and attribute key and delegates to doControlDevice. That method builds
 * parameters with the inherited generateDmSetParams and calls DeviceModel.dmSetDevice with a
 * callback that ignores success and failure, so callers never learn the outcome.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;

/**
 * 智能床
 */

public class SmartBedControl extends BaseControl {

    public void doLightControl(RoomDevice unit,String isOpen) {
        // The light node receives the attribute "light" here. doSwitch and doSwitchStr target the
        // same node with the attribute "switch".
        String nodeId = "bed.main.light";

        String key = "light";
        doControlDevice(unit, nodeId, key, isOpen);
    }


    /**
     * 记忆1
     */

    public void doMemory1Control(RoomDevice unit,String isOpen) {
        // The isOpen string is sent unchanged as the "memory1" value. doMemory2Control is the
        // same, using "memory2".
        String nodeId = "bed.main.memory1";

        String key = "memory1";
        doControlDevice(unit, nodeId, key, isOpen);
    }


    /**
     * 记忆2
     */
    public void doMemory2Control(RoomDevice unit,String isOpen) {
        String nodeId = "bed.main.memory2";
        String key = "memory2";
        doControlDevice(unit, nodeId, key, isOpen);
    }


    /**
     * 背部调节
     */
    public void doBackAdjust(RoomDevice unit,String adjust) {
        // The adjust value is passed through as the "back_adjust" attribute. The leg and mode
        // methods follow the same pattern with their own node and key.
        String nodeId = "bed.main.back_adjust";
        String key = "back_adjust";
        doControlDevice(unit, nodeId, key, adjust);
    }

    /**
     * 腿部调节
     */

    public void doLegAdjust(RoomDevice unit, String adjust) {
        String nodeId = "bed.main.leg_adjust";
        String key = "leg_adjust";
        doControlDevice(unit, nodeId, key, adjust);
    }

    /**
     * 模式
     */

    public void doSetMode(RoomDevice unit, String adjust) {
        String nodeId = "bed.main.mode";
        String key = "mode";
        doControlDevice(unit, nodeId, key, adjust);
    }


    /**
     * @param unit   unit
     * @param nodeId
     * @param key
     * @param object
     */

    public void doControlDevice(RoomDevice unit, String nodeId, String key, String object) {
        // Exactly one attribute is set per request. The object string is sent as given, with no
        // mapping or checks.
        BaseDmSetParams params = generateDmSetParams(unit);
        params.setNodeId(nodeId);
        params.addAttr(key, object);
        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String result) {
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
            }
        });
    }

    public void doSwitch(RoomDevice unit, boolean isOpen) {
        // Maps true to "on" and false to "off". doSwitchStr sends the caller's string directly
        // instead.
        String nodeId = "bed.main.light";
        String key = "switch";
        doControlDevice(unit, nodeId, key, isOpen ? "on" : "off");
    }

    public void doSwitchStr(RoomDevice unit, String value) {
        String nodeId = "bed.main.light";
        String key = "switch";
        doControlDevice(unit, nodeId, key, value);
    }
}
