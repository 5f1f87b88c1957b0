/*
 * Sends toilet-seat function commands for one device fixed at construction. Both changeMode
 * overloads turn their value into a string and pass it to doSend, which uses the node id as both
 * node and attribute key and dispatches through the device model. ModeNodeId lists the node ids
 * callers pass in. A caller's callback is used as given; without one, a default logs failures and
 * shows a retry toast.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

public class CloseStoolControl extends BaseControl{
    public static final String TAG = CloseStoolControl.class.getSimpleName();

    /**
     * The device that every request targets; changeMode takes no per-call device.
     */
    private RoomDevice roomDevice;

    public CloseStoolControl(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }

    /**
     * 可开关的
     * 参数：true开启，false关闭
     */
    public void changeMode(String nodeId, boolean isOpen, ModelCallback<String> callback) {
        // Booleans are sent as the strings "true" and "false", unlike the "on" and "off" used by
        // the other controls in this package.
        doSend(roomDevice, nodeId, isOpen ? "true" : "false", callback);
    }

    /**
     * 可调节强度的
     * 参数：对应的强度或温度值
     */
    public void changeMode(String nodeId, String tap, ModelCallback<String> callback) {
        // tap is passed through unchanged, for example a strength or temperature level; no range
        // is checked here.
        doSend(roomDevice, nodeId, tap, callback);
    }

    private void doSend(RoomDevice roomDevice, String nodeId, String value, ModelCallback<String> callback) {
        BaseDmSetParams ps = generateDmSetParams(roomDevice);
        ps.setNodeId(nodeId);
        // The attribute key equals the node id. For example, WATER_TEMPERATURE with tap "3" sends
        // node "water_temperature" carrying water_temperature=3.
        ps.addAttr(nodeId, value);
        BHLog.d("controlParams", ps.toString());

        // Replaces a null callback so that dmSetDevice always gets one; successes stay silent
        // either way.
        if (callback == null) {
            callback = new ModelCallback<String>() {
                @Override
                public void onResponse(String method, String s) {
                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {
                    BHLog.e(TAG, "doControlDevice method " + method + " errorCode " + errorCode + " msg " + msg);
                    ToastUtil.toastError(R.string.op_fail_try_again);
                }
            };
        }

        //对应功能状态
        DeviceModel.getInstance().dmSetDevice(ps, callback);
    }

    /*
    模式nodeId
     */
    public interface ModeNodeId {
        String STOP = "stop";  //暂停
        String SERVICE = "service"; //我的服务
        String WOMAN_WASH = "woman_wash"; //女生洗
        String AUTO_WOMAN_WASH = "auto_woman_wash";//自动女生洗
        String ENERGY_CONSERVATION = "energy_conservation";       //节能模式
        String MASSAGE = "massage";       //按摩
        String TOILET_WASH = "toilet_wash"; //马桶清洗
        String AUTO_TOILET_WASH = "auto_toilet_wash";//自动马桶清洗
        String AUTO_FLUSHING = "auto_flushing";//自动冲水
        String FLUSHING = "flushing";//冲水
        String AUTO_FLIP = "auto_flip";//自动翻转
        String TURN_OVER_FLIP = "turn_over_flip";//翻转
        String TURN_OVER_CIRCLE = "turn_over_circle";//翻转
        String NIGHT_LIGHT = "night_light"; //夜灯
        String WATER_TEMPERATURE = "water_temperature"; //水温
        String WIND_TEMPERATURE = "wind_temperature"; //风温
        String SEAT_TEMPERATURE = "seat_temperature"; //座温
        String HYDRAULIC_PRESSURE = "hydraulic_pressure"; //水压
        String DRY = "dry"; //烘干
        String BUZZER_MUTE_STATUS = "buzzer_mute_status"; //蜂鸣器静音
        String MOBILE_CLEANING = "mobile_cleaning"; //移动清洁
        String SPRAY_GUN = "spray_gun"; //喷枪
    }
}
