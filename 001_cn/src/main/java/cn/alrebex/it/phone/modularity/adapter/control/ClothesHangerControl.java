/*
 * Drives a clothes hanger on node "clothes_hanger.main.control". up, down and pause send a
 * "control" attribute, while the sterilization, light, drying and air-drying switches send their
 * own attribute set to "on" or "off". up and down first read the device's decoded attributes to
 * skip requests that would have no effect, and show a tip at the travel limit. Results are only
 * logged, and no callback reaches the caller.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.base.network.model.entity.device.ClothesHangerAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

public class ClothesHangerControl extends BaseControl {

    private static final String TAG = ClothesHangerControl.class.getSimpleName();

    /**
     * Values of the "control" attribute sent by control().
     */
    public static final String UP = "up";
    public static final String PAUSE = "pause";
    public static final String DOWN = "down";

    /**
     * HIGH_STATUS and BOTTOM_STATUS are compared with position or open_percentage, while UP_STATUS
     * and DOWN_STATUS are compared with open_status. PAUSE_STATUS has the same value 0 as
     * BOTTOM_STATUS.
     */
    public static final int HIGH_STATUS = 100;
    public static final int BOTTOM_STATUS = 0;
    public static final int UP_STATUS = 1;
    public static final int DOWN_STATUS = 2;
    public static final int PAUSE_STATUS = 0;

    // 杀菌
    public static final String STERILIZATION = "sterilization";
    // 照明
    public static final String LIGHT = "light";
    // 烘干
    public static final String DRYING = "drying";
    // 空气干燥
    public static final String AIR_DRYING = "air_drying";

    /**
     * 上升
     *
     * @param device
     */
    public void up(RoomDevice device) {
        //展开状态：1上升(收起状态) 2下降(展开状态)；子类型5017按位置判断
        if (device.getCategory_sub() == 5017) {
            // Subtype 5017 is judged by position, all others by open_percentage. At 100, a tip is
            // shown and nothing is sent.
            if (getPosition(device) == HIGH_STATUS) {
                ToastUtil.showShort(R.string.clothes_up_high_tip);
                return;
            }
        } else {
            if (getOpenPercentageStatus(device) == HIGH_STATUS) {
                ToastUtil.showShort(R.string.clothes_up_high_tip);
                return;
            }
        }
        // The request is skipped when open_status already reports 1. For example, position 40 with
        // open_status 2 sends "up", but open_status 1 sends nothing.
        if (getOpenStatus(device) != UP_STATUS) {
            control(device, UP);
        }
    }

    /**
     * 暂停
     *
     * @param device
     */
    public void pause(RoomDevice device) {
        // Pause is sent without any state check.
        control(device, PAUSE);
    }


    /**
     * 下降
     *
     * @param device
     */
    public void down(RoomDevice device) {
        // Mirrors up: at 0, the bottom tip is shown and the method returns.
        if (device.getCategory_sub() == 5017) {
            if (getPosition(device) == BOTTOM_STATUS) {
                ToastUtil.showShort(R.string.clothes_down_bottom_tip);
                return;
            }
        } else {
            if (getOpenPercentageStatus(device) == BOTTOM_STATUS) {
                ToastUtil.showShort(R.string.clothes_down_bottom_tip);
                return;
            }
        }
        // Sends "down" only when open_status is not already 2.
        if (getOpenStatus(device) != DOWN_STATUS) {
            control(device, DOWN);
        }
    }


    /**
     * 获取开启状态
     *
     * @param roomDevice
     * @return
     */
    public int getOpenStatus(RoomDevice roomDevice) {
        // The attribute JSON is decoded on every call, so up and down decode it up to twice. The
        // result is dereferenced directly, so these getters depend on decodeAttributeAlways
        // returning a bean.
        ClothesHangerAttrBean bean = roomDevice.decodeAttributeAlways(ClothesHangerAttrBean.class);
        return bean.getOpen_status();
    }

    /**
     * 获取开启百分比
     *
     * @param roomDevice
     * @return
     */
    public int getOpenPercentageStatus(RoomDevice roomDevice) {
        ClothesHangerAttrBean bean = roomDevice.decodeAttributeAlways(ClothesHangerAttrBean.class);
        return bean.getOpen_percentage();
    }

    /**
     * 获取位置
     *
     * @param roomDevice
     * @return
     */
    public int getPosition(RoomDevice roomDevice) {
        ClothesHangerAttrBean bean = roomDevice.decodeAttributeAlways(ClothesHangerAttrBean.class);
        return bean.getPosition();
    }

    /**
     * 通用控制
     *
     * @param device
     * @param control
     */
    private void control(RoomDevice device, final String control) {
        // control is final so the anonymous callback can capture it for its log lines.
        BaseDmSetParams ps = generateDmSetParams(device);
        ps.setNodeId("clothes_hanger.main.control");
        ps.addAttr("control", control);
        // Success and failure are both only logged at error level, so the UI is never told of a
        // failure.
        DeviceModel.getInstance().dmSetDevice(ps, new ModelCallback<String>() {
            @Override
            public void onResponse(String methodName, String var) {
                BHLog.e(TAG, "control " + control + " success ");
            }

            @Override
            public void onFailure(String methodName, int errorCode, String msg) {
                BHLog.e(TAG, "control " + control + " fail errorCode " + errorCode);
            }
        });
    }


    /**
     * 开启杀菌模式状态
     *
     * @param device
     */
    public void sterilizationOn(RoomDevice device) {
        // Each on/off pair below only fixes the mode key and the switch value passed to setMode.
        setMode(device, STERILIZATION, true);
    }

    /**
     * 关闭杀菌模式状态
     *
     * @param device
     */
    public void sterilizationOff(RoomDevice device) {
        setMode(device, STERILIZATION, false);
    }

    /**
     * 开启照明
     *
     * @param device
     */
    public void lightOn(RoomDevice device) {
        setMode(device, LIGHT, true);
    }

    /**
     * 关闭照明
     *
     * @param device
     */
    public void lightOff(RoomDevice device) {
        setMode(device, LIGHT, false);
    }

    /**
     * 开启烘干
     *
     * @param device
     */
    public void dryingOn(RoomDevice device) {
        setMode(device, DRYING, true);
    }

    /**
     * 关闭烘干
     *
     * @param device
     */
    public void dryingOff(RoomDevice device) {
        setMode(device, DRYING, false);
    }

    /**
     * 空气干燥开
     *
     * @param device
     */
    public void airDryingOn(RoomDevice device) {
        setMode(device, AIR_DRYING, true);
    }

    /**
     * 空气干燥关
     *
     * @param device
     */
    public void airDryingOff(RoomDevice device) {
        setMode(device, AIR_DRYING, false);
    }


    /**
     * 设置开关模式
     *
     * @param device
     * @param mode
     * @param switchStatus
     */
    public void setMode(RoomDevice device, final String mode, final boolean switchStatus) {
        BaseDmSetParams ps = generateDmSetParams(device);
        ps.setNodeId("clothes_hanger.main.control");
        // mode is the attribute key, so lightOn, for example, sends light=on on the same node used
        // by control().
        ps.addAttr(mode, switchStatus ? "on" : "off");
        DeviceModel.getInstance().dmSetDevice(ps, new ModelCallback<String>() {
            @Override
            public void onResponse(String methodName, String var) {
                BHLog.e(TAG, "mode " + mode + " switchStatus " + switchStatus + " success ");
            }

            @Override
            public void onFailure(String methodName, int errorCode, String msg) {
                BHLog.e(TAG, "mode " + mode + " switchStatus " + switchStatus + " fail errorCode " + errorCode);
            }
        });
    }

}
