/*
 * Sets attributes of a presence sensor. Each public setter names one attribute and passes it with
 * its value to setAttribute, which sends it on node "exit_sensor" through the device model with
 * the caller's callback.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.logger.BHLog;

/**
 * 人在传感器控制类
 */
public class ExistSensorControl extends BaseControl {
    private final String TAG = ExistSensorControl.class.getSimpleName();

    /**
     * 设置无人时间
     * @param device 房间设备
     * @param time 无人时间
     * @param callBack 回调
     */
    public void setNobodyTime(RoomDevice device, int time, ModelCallback callBack) {
        setAttribute(device, "nobody_time", time, callBack);
    }


    public void setSensitivity(RoomDevice device, int sensitivity, ModelCallback callBack) {
        setAttribute(device, "sensitivity", sensitivity, callBack);
    }

    public void setLuxChange(RoomDevice device, int lightChange, ModelCallback callBack) {
        setAttribute(device, "lux_change", lightChange, callBack);
    }

    /**
     * enable is sent as the given string, while the other setters send ints.
     */
    public void setLedSwitch(RoomDevice device, String enable, ModelCallback callBack) {
        setAttribute(device, "led_switch", enable, callBack);
    }

    /**
     * 设置属性
     * @param device
     * @param attr
     * @param value
     * @param callBack
     */
    private void setAttribute(RoomDevice device, String attr, Object value, ModelCallback callBack) {
        // A null device, empty attribute JSON, or null callback only logs an error. In that case
        // nothing is sent and the callback is never called, so the caller cannot tell that the
        // request was dropped.
        if (device == null || TextUtils.isEmpty(device.getAttrJson()) || callBack == null) {
            BHLog.e(TAG, "input error !");
            return;
        }
        BaseDmSetParams ps = generateDmSetParams(device);
        ps.setNodeId("exit_sensor");
        ps.addAttr(attr, value);
        DeviceModel.getInstance().dmSetDevice(ps, callBack);
    }
}
