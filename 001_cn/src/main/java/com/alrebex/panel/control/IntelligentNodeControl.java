/*
 * Builds device set parameters for a RoomDevice and sends them through the DeviceModel singleton.
 * One path toggles the switch and the other writes an electric level. The shorter overloads pass a
 * null callback to the full ones.
 */
package com.alrebex.panel.control;

import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.base.network.model.entity.device.IntelligentNodeSubAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;

/**
 * 控制智能节点设备的开关和电量
 */
public class IntelligentNodeControl extends BaseControl {
    public static final String TAG = IntelligentNodeControl.class.getSimpleName();

    /**
     * The null callback is swapped for a no-op only inside the 180 and 182 branches.
     */
    public void setIntelligentNode(RoomDevice roomDevice) {
        setIntelligentNode(roomDevice, null);
    }

    public void setIntelligentElectric(RoomDevice roomDevice, String electricLevel){
        setIntelligentElectric(roomDevice,electricLevel,null);
    }

    /**
     * Toggles by reading the current state and sending its opposite: for example, category 182
     * with isOpen() true sends switch=off, and category 180 with isXOpen() false sends IASWD=on.
     */
    public void setIntelligentNode(RoomDevice roomDevice, ModelCallback modelCallback) {
        BaseDmSetParams params = generateDmSetParams(roomDevice);
        String switchValue = null;
        int cId = roomDevice.getDevice_category_id();
        // 按设备类别切换开关状态
        if (cId == 180) {
            // Category 180 reads isXOpen and writes key IASWD, while 182 reads isOpen and writes
            // key switch; both use node bulb.main.switch.
            boolean status = roomDevice.decodeAttributeAlways(IntelligentNodeSubAttrBean.class).isXOpen();
            params.setNodeId("bulb.main.switch");
            switchValue = status ? "off" : "on";
            params.addAttr("IASWD", switchValue);
            // The empty callback ignores both response and failure, so callers that pass null get
            // no result back.
            if (modelCallback == null) {
                modelCallback = new ModelCallback<String>() {
                    @Override
                    public void onResponse(String method, String response) {

                    }

                    @Override
                    public void onFailure(String method, int errorCode, String desc) {

                    }

                };
            }
        }else if (cId == 182){
            boolean status = roomDevice.decodeAttributeAlways(IntelligentNodeSubAttrBean.class).isOpen();
            params.setNodeId("bulb.main.switch");
            switchValue = status ? "off" : "on";
            params.addAttr("switch", switchValue);
            if (modelCallback == null) {
                modelCallback = new ModelCallback<String>() {
                    @Override
                    public void onResponse(String method, String response) {

                    }

                    @Override
                    public void onFailure(String method, int errorCode, String desc) {

                    }

                };
            }
        }
        // For any other category no node id or attribute is added, and the callback goes through
        // as given, null included.
        DeviceModel.getInstance().dmSetDevice(params, modelCallback);
    }

    /**
     * electricLevel is sent unchanged as electriclevel with no range check. A null callback becomes a no-op.
     */
    public void setIntelligentElectric(RoomDevice roomDevice,String electricLevel,ModelCallback modelCallback){
        BaseDmSetParams params = generateDmSetParams(roomDevice);

        // Uses the same node id as the switch path, so level and switch commands address one node.
        params.setNodeId("bulb.main.switch");
        params.addAttr("electriclevel",electricLevel);
        if (modelCallback==null){
            modelCallback = new ModelCallback<String>() {
                @Override
                public void onResponse(String method, String response) {

                }

                @Override
                public void onFailure(String method, int errorCode, String desc) {

                }
            };
        }

        DeviceModel.getInstance().dmSetDevice(params,modelCallback);
    }

}
