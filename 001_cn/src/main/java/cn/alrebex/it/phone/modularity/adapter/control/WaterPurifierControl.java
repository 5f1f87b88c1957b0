/*
 * Sends set requests to a water purifier through the base class's params builder and DeviceModel's
 * dmSetDevice, each method targeting a "water_filter.main.<attr>" node for the device passed in.
 * The short overloads pass null, and a null callback is swapped for one with empty bodies, so the
 * result is then ignored. setReset reuses the control node with the fixed RESET_FILTER value plus
 * code and index attributes.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;

/**
 * <p>
 * Description:净水器控制逻辑
 * </p>
 */

public class WaterPurifierControl extends BaseControl {

    /**
     * Public, so it is the same value a caller could send through setControl; setReset always
     * sends it.
     */
    public static final String RESET_FILTER = "resetFilter";

    /**
     * set switch
     *
     * @param roomDevice
     * @param switchStr
     * @param callback
     */
    public void setSwitch(RoomDevice roomDevice, String switchStr, ModelCallback callback) {
        BaseDmSetParams dmSetParams = generateDmSetParams(roomDevice);
        // set
        dmSetParams.setNodeId("water_filter.main.switch");
        // add attr
        dmSetParams.addAttr("switch", switchStr);
        // The substitute callback does nothing, so with a null callback success and failure go
        // unreported.
        if (null == callback) {
            callback = new ModelCallback<String>() {
                @Override
                public void onResponse(String method, String result) {

                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {

                }
            };
        }
        DeviceModel.getInstance().dmSetDevice(dmSetParams, callback);
    }

    /**
     * set switch
     *
     * @param roomDevice
     * @param switchStr
     */
    public void setSwitch(RoomDevice roomDevice, String switchStr) {
        setSwitch(roomDevice, switchStr, null);
    }

    /**
     * set control
     *
     * @param roomDevice
     * @param control
     * @param callback
     */
    public void setControl(RoomDevice roomDevice, String control, ModelCallback callback) {
        BaseDmSetParams dmSetParams = generateDmSetParams(roomDevice);
        // set
        dmSetParams.setNodeId("water_filter.main.control");
        // add attr
        dmSetParams.addAttr("control", control);
        // The control string is sent unchecked on the control node, with the same empty default
        // callback as setSwitch.
        if (null == callback) {
            callback = new ModelCallback<String>() {
                @Override
                public void onResponse(String method, String result) {

                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {

                }
            };
        }
        DeviceModel.getInstance().dmSetDevice(dmSetParams, callback);
    }

    public void setControl(RoomDevice roomDevice, String control) {
        setControl(roomDevice, control, null);
    }

    /**
     * setReset
     *
     * @param roomDevice
     * @param code
     * @param index
     * @param callback
     */
    public void setReset(RoomDevice roomDevice, String code, int index, ModelCallback callback) {
        // Goes to the same node as setControl with control=resetFilter, plus code and index; for
        // example code "A" with index 1 sends control=resetFilter, code=A, index=1, with index
        // added as an int.
        BaseDmSetParams dmSetParams = generateDmSetParams(roomDevice);
        // set
        dmSetParams.setNodeId("water_filter.main.control");
        // add attr
        dmSetParams.addAttr("control", RESET_FILTER);
        dmSetParams.addAttr("code", code);
        dmSetParams.addAttr("index", index);
        if (null == callback) {
            callback = new ModelCallback<String>() {
                @Override
                public void onResponse(String method, String result) {

                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {

                }
            };
        }
        DeviceModel.getInstance().dmSetDevice(dmSetParams, callback);
    }
}
