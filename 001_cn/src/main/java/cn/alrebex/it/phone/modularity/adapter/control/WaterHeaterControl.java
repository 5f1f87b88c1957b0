/*
 * Builds and sends set requests for a water heater. Each do* action has a short form that passes a
 * null callback and a full form that gets params for the given device from the base class's
 * generateDmSetParams, sets a "water_heater.main.<attr>" node id, adds the attribute, and hands
 * the result to DeviceModel's dmSetDevice. A null callback is replaced by one with empty bodies,
 * so replies and failures are then dropped without logging. The static helpers and constants
 * classify modes and temperature limits for callers; none of the senders here check a temperature
 * or mode against them. The device is passed per call rather than held, so one instance can serve
 * several heaters.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;

/**
 * <p/>
 * Description:热水器控制类
 */

public class WaterHeaterControl extends BaseControl {

    /**
     * Mode names compared by the helpers below; only ADAPTIVE counts as allowing temperature
     * adjustment in isCanAdjustTemp.
     */
    public static final String ADAPTIVE = "adaptive";
    public static final String KITCHEN = "kitchen";
    public static final String COMMON = "common";
    public static final String GREEN = "green";

    /**
     * Temperatures are plain ints between TEM_MIN 35 and TEM_MAX 65; LOCK_TEM_MAX 48 is the
     * exclusive upper bound used by isSmallRange.
     */
    public static final int LOCK_TEM_MAX = 48;
    public static final int TEM_MAX = 65;
    public static final int TEM_MIN = 35;
    public static final int KITCHEN_TEM_MAX = 45;

    /**
     * 执行开关
     *
     * @param roomDevice
     * @param switchStr
     */
    public void doSwitch(RoomDevice roomDevice, String switchStr) {
        doSwitch(roomDevice, switchStr, null);
    }

    /**
     * 当前模式是否可调节温度
     *
     * @param currentMode
     * @return
     */
    public boolean isCanAdjustTemp(String currentMode) {
        // TextUtils.equals is null-safe: a null mode returns false here because ADAPTIVE is not
        // null, and "kitchen" or "common" also return false.
        return TextUtils.equals(currentMode, ADAPTIVE);
    }

    public static boolean isSmallRange(int maxTemp) {
        // Half-open range [35, 48): 35 and 47 give true, 48 and 65 give false, and anything below
        // 35 gives false.
        return (maxTemp >= TEM_MIN && maxTemp < LOCK_TEM_MAX);
    }

    public static boolean isCommonOrGreen(String mode) {
        // True for exactly "common" or "green"; null or any other string gives false.
        return TextUtils.equals(mode, COMMON) || TextUtils.equals(mode, GREEN);
    }

    public static boolean isKitchen(String mode) {
        return TextUtils.equals(mode, KITCHEN);
    }


    /**
     * 执行开关
     *
     * @param roomDevice
     * @param switchStr
     * @param callback
     */
    public void doSwitch(RoomDevice roomDevice, String switchStr, ModelCallback callback) {
        // Node id and attribute key share the suffix "switch"; the value is sent as given, for
        // example switch=on.
        BaseDmSetParams dmSetParams = generateDmSetParams(roomDevice);
        dmSetParams.setNodeId("water_heater.main.switch");
        dmSetParams.addAttr("switch", switchStr);
        // The substitute callback has empty bodies, so with a null callback the outcome of the
        // request is not reported anywhere.
        if (null == callback) {
            callback = new ModelCallback() {

                @Override
                public void onResponse(String method, Object o) {

                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {

                }
            };
        }
        DeviceModel.getInstance().dmSetDevice(dmSetParams, callback);
    }

    /**
     * 执行模式切换
     *
     * @param roomDevice
     * @param mode
     */
    public void doMode(RoomDevice roomDevice, String mode) {
        doMode(roomDevice, mode, null);
    }

    /**
     * 执行模式切换
     *
     * @param roomDevice
     * @param mode
     * @param callback
     */
    public void doMode(RoomDevice roomDevice, String mode, ModelCallback callback) {
        BaseDmSetParams dmSetParams = generateDmSetParams(roomDevice);
        // The mode value is forwarded unchecked; it need not be one of the mode constants above.
        dmSetParams.setNodeId("water_heater.main.mode");
        dmSetParams.addAttr("mode", mode);
        if (null == callback) {
            callback = new ModelCallback() {

                @Override
                public void onResponse(String method, Object o) {

                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {

                }
            };
        }
        DeviceModel.getInstance().dmSetDevice(dmSetParams, callback);
    }

    /**
     * 执行儿童锁切换
     *
     * @param roomDevice
     * @param childLockStatus
     */
    public void doChildLock(RoomDevice roomDevice, String childLockStatus) {
        doChildLock(roomDevice, childLockStatus, null);
    }

    /**
     * 执行儿童锁切换
     *
     * @param roomDevice
     * @param childLockStatus
     * @param callback
     */
    public void doChildLock(RoomDevice roomDevice, String childLockStatus, ModelCallback callback) {
        BaseDmSetParams dmSetParams = generateDmSetParams(roomDevice);
        // Same pattern as the switch and mode requests, with the childLock status string sent
        // unchanged.
        dmSetParams.setNodeId("water_heater.main.childLock");
        dmSetParams.addAttr("childLock", childLockStatus);
        if (null == callback) {
            callback = new ModelCallback() {

                @Override
                public void onResponse(String method, Object o) {

                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {

                }
            };
        }
        DeviceModel.getInstance().dmSetDevice(dmSetParams, callback);
    }

    /**
     * 执行防冻切换
     *
     * @param roomDevice
     * @param antiFreeze
     */
    public void doAntiFreeze(RoomDevice roomDevice, String antiFreeze) {
        doAntiFreeze(roomDevice, antiFreeze, null);
    }

    /**
     * 执行防冻切换
     *
     * @param roomDevice
     * @param antiFreeze
     * @param callback
     */
    public void doAntiFreeze(RoomDevice roomDevice, String antiFreeze, ModelCallback callback) {
        BaseDmSetParams dmSetParams = generateDmSetParams(roomDevice);
        dmSetParams.setNodeId("water_heater.main.antiFreeze");
        dmSetParams.addAttr("antiFreeze", antiFreeze);
        if (null == callback) {
            callback = new ModelCallback() {
                @Override
                public void onResponse(String method, Object o) {

                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {

                }
            };
        }
        DeviceModel.getInstance().dmSetDevice(dmSetParams, callback);
    }

    /**
     * 直接设置温度
     *
     * @param roomDevice
     * @param temperature
     */
    public void doSetTemp(RoomDevice roomDevice, int temperature) {
        doSetTemp(roomDevice, temperature, null);
    }

    /**
     * 直接设置温度
     *
     * @param roomDevice
     * @param temperature
     * @param callback
     */
    public void doSetTemp(RoomDevice roomDevice, int temperature, ModelCallback callback) {
        BaseDmSetParams dmSetParams = generateDmSetParams(roomDevice);
        dmSetParams.setNodeId("water_heater.main.setWTemp");
        // The temperature is added as an int, not a string, and is not clamped to TEM_MIN..TEM_MAX
        // or KITCHEN_TEM_MAX here.
        dmSetParams.addAttr("setWTemp", temperature);
        if (null == callback) {
            callback = new ModelCallback() {

                @Override
                public void onResponse(String method, Object o) {

                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {

                }
            };
        }
        DeviceModel.getInstance().dmSetDevice(dmSetParams, callback);
    }

    /**
     * 设置温度且切换模式
     *
     * @param roomDevice
     * @param mode
     * @param temperature
     */
    public void doSetTemp(RoomDevice roomDevice, String mode, int temperature) {
        // Argument order differs: this overload takes mode before temperature but delegates to the
        // overload that takes temperature before mode.
        doSetTemp(roomDevice, temperature, mode, null);
    }

    /**
     * 设置温度且切换模式
     *
     * @param roomDevice
     * @param temperature
     * @param mode
     * @param callback
     */
    public void doSetTemp(RoomDevice roomDevice, int temperature, String mode, ModelCallback callback) {
        BaseDmSetParams dmSetParams = generateDmSetParams(roomDevice);
        // Same node as the plain temperature request, but this request carries two attributes,
        // mode and setWTemp, so both change in one call; for example mode "kitchen" with 45 sends
        // mode=kitchen and setWTemp=45.
        dmSetParams.setNodeId("water_heater.main.setWTemp");
        dmSetParams.addAttr("mode", mode);
        dmSetParams.addAttr("setWTemp", temperature);
        if (null == callback) {
            callback = new ModelCallback() {

                @Override
                public void onResponse(String method, Object o) {

                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {

                }
            };
        }
        DeviceModel.getInstance().dmSetDevice(dmSetParams, callback);
    }
}
