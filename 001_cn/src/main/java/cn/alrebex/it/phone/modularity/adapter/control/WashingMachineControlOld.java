/*
 * Sends washing machine commands for the one RoomDevice given at construction. Each public method
 * builds a set request through buildBaseDmSetParams, which puts one attribute under a node whose
 * id equals the attribute key, and passes it to DeviceModel's dmSetDevice. The built-in callbacks
 * log the reply and, on failure, also show a short error toast; switchControl alone lets the
 * caller supply its own callback instead. WASHING_MACHINE_CMD groups the string values for
 * commands, modes and statuses, but none of the methods check their argument against it.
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

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p/>
 * Description:洗衣机控制类
 */

public class WashingMachineControlOld extends BaseControl {
    /**
     * Each node id is passed as both the node id and the attribute key, so a control request
     * carries control=<cmd> on node "control".
     */
    final String NODE_ID_CONTROL = "control";
    final String NODE_ID_STANDBY = "standby";
    final String NODE_ID_MODE = "mode";
    final String NODE_ID_SWITCH = "switch";
    final String METHOD_SET = "set";

    /**
     * Fixed at construction; every request this object builds targets this device.
     */
    final RoomDevice mRoomDevice;

    public WashingMachineControlOld(RoomDevice device) {
        this.mRoomDevice = device;
    }

    //控制类型发送命令   start/halt/empty_process
    public void control(String cmd) {
        // Example: control("start") sends node "control" with attribute control=start; cmd is
        // forwarded unchecked, so any string reaches the device request.
        final BaseDmSetParams params = buildBaseDmSetParams(NODE_ID_CONTROL, NODE_ID_CONTROL, cmd);
        BHLog.d("WashingMachineControl", "cmd: " + cmd);
        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String result) {
                BHLog.d("WashingMachineControl", "WashingMachineControl cmd:" + cmd + " ==== " + method + " ==== " + result);
            }

            // Failure is logged and shown to the user as a short toast, while the success path
            // above only logs.
            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.d("WashingMachineControl", "WashingMachineControl  cmd:" + cmd + " ==== " + method + " ==== " + errorCode + " ==== " + msg);
                ToastUtil.showShort(R.string.error_operation_tips);
            }
        });
    }

    //待机  standby/on
    public void standby() {
        // The value is fixed to "on"; this method cannot send any other standby value.
        final BaseDmSetParams params = buildBaseDmSetParams(NODE_ID_STANDBY, NODE_ID_STANDBY, "on");
        BHLog.d("WashingMachineControl", "cmd: standby on");
        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String result) {
                BHLog.d("WashingMachineControl", "WashingMachineControl cmd: standby on ==== " + method + " ==== " + result);
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.d("WashingMachineControl", "WashingMachineControl  cmd: standby on  ==== " + method + " ==== " + errorCode + " ==== " + msg);
                ToastUtil.showShort(R.string.error_operation_tips);
            }
        });
    }

    //开关 off/on
    public void switchControl(String cmd) {
        // Passing null makes the two-argument form install its default logging and toast callback.
        switchControl(cmd, null);
    }

    public void switchControl(final String cmd, ModelCallback modelCallback) {
        final BaseDmSetParams params = buildBaseDmSetParams(NODE_ID_SWITCH, NODE_ID_SWITCH, cmd);
        BHLog.d("WashingMachineControl", "cmd: switch " + cmd);

        // A caller-supplied callback replaces this default entirely, so logging and the error
        // toast then happen only if that callback does them itself.
        if (modelCallback == null) {
            modelCallback = new ModelCallback() {

                @Override
                public void onResponse(String method, Object o) {
                    BHLog.d("WashingMachineControl", "WashingMachineControl cmd: " + cmd + " ==== " + method + " ==== " + method);
                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {
                    BHLog.d("WashingMachineControl", "WashingMachineControl cmd: " + cmd + " ==== " + method + " ==== " + errorCode + " ==== " + msg);
                    ToastUtil.showShort(R.string.error_operation_tips);
                }
            };
        }

        DeviceModel.getInstance().dmSetDevice(params, modelCallback);
    }

    //模式设置
    public void chooseMode(String cmd_mode) {
        // Unlike control and switchControl, nothing is logged before sending; the mode string goes
        // out as given, e.g. "quick_wash" on node "mode".
        final BaseDmSetParams params = buildBaseDmSetParams(NODE_ID_MODE, NODE_ID_MODE, cmd_mode);
        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String result) {
                BHLog.d("WashingMachineControl", "WashingMachineControl " + method + " ==== " + result);
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.d("WashingMachineControl", "WashingMachineControl " + method + " ==== " + errorCode + " ==== " + msg);
                ToastUtil.showShort(R.string.error_operation_tips);
            }
        });
    }

    /**
     * Starts from the base class's params for mRoomDevice, then sets the node id and adds one
     * attribute; every caller here passes the same string as nodeId and key.
     */
    private BaseDmSetParams buildBaseDmSetParams(String nodeId, String key, Object value) {
        BaseDmSetParams params = generateDmSetParams(mRoomDevice);
        params.setNodeId(nodeId);
        params.addAttr(key, value);
        return params;
    }

    /**
     * With SOURCE retention the annotation is dropped at compile time; its members are implicitly
     * public static final constants, read as WASHING_MACHINE_CMD.CMD_START and so on.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WASHING_MACHINE_CMD {
        //待机/开始/暂停/所有程序停止
        String CMD_STANDBY = "standby";
        String CMD_START = "start";
        /**
         * "halt" is both the pause command value and the STATUS_PAUSE value below.
         */
        String CMD_PAUSE = "halt";
        String CMD_PROCESS_STOP = "empty_process";
        //开关/停止/开启
        String CMD_OFF = "off";
        String CMD_ON = "on";

        public static final String CMD_MODE_SHIRT = "shirt";//衬衫
        public static final String CMD_MODE_DEWATERING = "dewatering";//脱水

        public static final String CMD_MODE_HIGH_TEMP = "high_temp";//高温洗
        public static final String CMD_MODE_UV = "uv_degerming";//紫外线杀菌

        public static final String CMD_MODE_LARGE = "large_wash";//大件洗
        public static final String CMD_MODE_SOFT = "soft_wash";//柔和洗

        public static final String CMD_MODE_QUICK_WASH = "quick_wash";//快洗

        public static final String CMD_MODE_STRONG_WASH = "strong_wash";//强力洗

        public static final String CMD_MODE_COAT = "down_coat";//羽绒服

        public static final String CMD_MODE_UNDERWEAR = "underwear";//内衣
        public static final String CMD_MODE_BABY = "baby_clothes";//童装

        public static final String CMD_MODE_CASUAL = "casual_clothes";//休闲服

        public static final String CMD_MODE_WOOL = "wool";//羊毛

        public static final String CMD_MODE_RINSE = "rinse";//漂洗
        public static final String CMD_MODE_MIX = "mix";//混洗

        public static final String CMD_MODE_SELF_CLEAN = "self_clean";//自清洁

        //==========
        public static final String STATUS_RUN = "run";//运行
        /**
         * STATUS_STANDBY has the same value as CMD_STANDBY, so a comparison with either constant
         * matches the same string.
         */
        public static final String STATUS_STANDBY = "standby";//待机

        public static final String STATUS_PAUSE = "halt";//暂停
        public static final String STATUS_FINISH = "finish";//完成

        public static final String STATUS_OFFLINE = "offline";//离线

        public static final String STATUS_SWITCH_OFF = "switch_off";//电源关
        public static final String STATUS_SWITCH_ON = "switch_on";//电源开

    }
}
