/*
 * Drives one washing machine, fixed at construction, by sending single-node set requests through
 * DeviceModel.dmSetDevice. control, standby, switchControl and chooseMode build their requests
 * with buildBaseDmSetParams on mRoomDevice, through the overridden generateDmSetParams. For
 * control and chooseMode, fillGlobalSwitchStatus adds support_drying, support_detergent and
 * support_softer when the mode is in the matching SUPPORT_*_ON list, reading each value from the
 * device's getThirdAttrJson() and defaulting to "on". setModeSwitch instead takes the device as an
 * argument and first compares the wanted value with the device's getAttrJson(), sending nothing
 * when they already match. The built-in callbacks log replies and show a toast on failure.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

public class WashingMachineControl extends BaseControl {

    private String TAG = WashingMachineControl.class.getSimpleName();
    public static final String OPEN = "on";
    public static final String CLOSE = "off";


    //控制
    final String NODE_ID_CONTROL = "control";

    //待机
    final String NODE_ID_STANDBY = "standby";
    /**
     * Each NODE_ID_ value is passed to buildBaseDmSetParams as both the node id and the attribute
     * key, so for example the mode node carries a mode attribute.
     */
    final String NODE_ID_MODE = "mode";
    final String NODE_ID_SWITCH = "switch";

    final String METHOD_SET = "set";


    /**
     * Target of every command except setModeSwitch and equalModeSwitch; it is final, so one
     * instance controls one device for its whole life.
     */
    final RoomDevice mRoomDevice;

    public WashingMachineControl(RoomDevice roomDevice) {
        mRoomDevice = roomDevice;
    }

    public void control(final String cmd, String value) {
        // Sends control=value on the control node, then the support flags chosen by cmd, then
        // mode=cmd. Example: control("mix", v) gets all three flags, because mix is in every
        // SUPPORT_*_ON list, while control("drying", v) gets none.
        BaseDmSetParams params = buildBaseDmSetParams(NODE_ID_CONTROL, NODE_ID_CONTROL, value);
        this.fillGlobalSwitchStatus(cmd, params);
        params.addAttr("mode", cmd);

        BHLog.d(TAG, "cmd: " + value);
        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String response) {
                BHLog.d(TAG, "WashingMachineControl cmd:" + value + " ==== " + method + " ==== " + response);
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.d(TAG, "WashingMachineControl  cmd:" + value + " ==== " + method + " ==== " + errorCode + " ==== " + msg);
                ToastUtil.showShort(R.string.error_operation_tips);
            }
        });
    }

    public void standby(String cmd) {

        // Always sends standby set to OPEN ("on") on the standby node, with no support flags.
        BaseDmSetParams params = buildBaseDmSetParams(NODE_ID_STANDBY, NODE_ID_STANDBY, OPEN);
        BHLog.d(TAG, "cmd: standby on" + " >>>" + params);
        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String response) {
                BHLog.d(TAG, "WashingMachineControl cmd: standby on" + " ==== " + method + " ==== " + response);
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.d(TAG, "WashingMachineControl  cmd: standby on " + " ==== " + method + " ==== " + errorCode + " ==== " + msg);
                ToastUtil.showShort(R.string.error_operation_tips);
            }
        });
    }

    public void switchControl(String cmd) {
        switchControl(cmd, null);
    }

    public void switchControl(final String cmd, ModelCallback modelCallback) {
        // The switch attribute takes cmd directly, for example OPEN or CLOSE, and no support flags
        // are added.
        BaseDmSetParams params = buildBaseDmSetParams(NODE_ID_SWITCH, NODE_ID_SWITCH, cmd);
        BHLog.d(TAG, "cmd: switch " + cmd);

        // Only a null callback is replaced by this logging-and-toast one; a callback supplied by
        // the caller gets no toast from this class.
        if (modelCallback == null) {
            modelCallback = new ModelCallback() {
                @Override
                public void onResponse(String method, Object response) {
                    BHLog.d(TAG, "WashingMachineControl cmd: " + cmd + " ==== " + method + " ==== " + method);
                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {
                    BHLog.d(TAG, "WashingMachineControl cmd: " + cmd + " ==== " + method + " ==== " + errorCode + " ==== " + msg);
                    ToastUtil.showShort(R.string.error_operation_tips);

                }
            };
        }

        BHLog.d("WashDevice:" , "switchControl：" + params.toString());
        DeviceModel.getInstance().dmSetDevice(params, modelCallback);
    }

    public void chooseMode(final String cmd_mode) {
        // Sends mode=cmd_mode and then the support flags. Example: "wool" is in the detergent and
        // softer lists but not the dry list, so it gets support_detergent and support_softer only,
        // and "dewatering" gets only support_drying.
        BaseDmSetParams params = buildBaseDmSetParams(NODE_ID_MODE, NODE_ID_MODE, cmd_mode);
        this.fillGlobalSwitchStatus(cmd_mode, params);

        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String response) {
                BHLog.d(TAG, "WashingMachineControl " + method + " ==== " + response);
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.d(TAG, "WashingMachineControl " + method + " ==== " + errorCode + " ==== " + msg);
                ToastUtil.showShort(R.string.error_operation_tips);
            }
        });
    }

    /**
     * Modes that receive support_drying; the two lists below do the same for the detergent and
     * softener flags, and membership is exact string equality.
     */
    public final static String[] SUPPORT_DRY_ON = {
            WASHING_MACHINE_CMD.CMD_MODE_MIX,
            WASHING_MACHINE_CMD.CMD_MODE_SHIRT,
            WASHING_MACHINE_CMD.CMD_MODE_UNDERWEAR,
            WASHING_MACHINE_CMD.CMD_MODE_BABY,
            WASHING_MACHINE_CMD.CMD_MODE_LARGE,
            WASHING_MACHINE_CMD.CMD_MODE_COWBOY,
            WASHING_MACHINE_CMD.CMD_MODE_RINSE,
            WASHING_MACHINE_CMD.CMD_MODE_STRONG_WASH,
            WASHING_MACHINE_CMD.CMD_MODE_DEWATERING,
            WASHING_MACHINE_CMD.CMD_MODE_INTELLIGENCE,
            WASHING_MACHINE_CMD.CMD_MODE_QUICK_WASH,
    };
    public final static String[] SUPPORT_DETERGENT_ON = {
            WASHING_MACHINE_CMD.CMD_MODE_MIX,
            WASHING_MACHINE_CMD.CMD_MODE_QUICK_WASH,
            WASHING_MACHINE_CMD.CMD_MODE_WOOL,
            WASHING_MACHINE_CMD.CMD_MODE_SHIRT,
            WASHING_MACHINE_CMD.CMD_MODE_COAT,
            WASHING_MACHINE_CMD.CMD_MODE_STRONG_WASH,
            WASHING_MACHINE_CMD.CMD_MODE_SOFT,
            WASHING_MACHINE_CMD.CMD_MODE_UNDERWEAR,
            WASHING_MACHINE_CMD.CMD_MODE_BABY,
            WASHING_MACHINE_CMD.CMD_MODE_LARGE,
            WASHING_MACHINE_CMD.CMD_MODE_CASUAL,
            WASHING_MACHINE_CMD.CMD_MODE_HIGH_TEMP,
            WASHING_MACHINE_CMD.CMD_MODE_INTELLIGENCE,
            WASHING_MACHINE_CMD.CMD_MODE_COWBOY
    };

    /**
     * Same modes as SUPPORT_DETERGENT_ON plus rinse, so rinse gets a softener flag but no
     * detergent flag.
     */
    public final static String[] SUPPORT_SOFTER_ON = {
            WASHING_MACHINE_CMD.CMD_MODE_MIX,
            WASHING_MACHINE_CMD.CMD_MODE_QUICK_WASH,
            WASHING_MACHINE_CMD.CMD_MODE_WOOL,
            WASHING_MACHINE_CMD.CMD_MODE_SHIRT,
            WASHING_MACHINE_CMD.CMD_MODE_COAT,
            WASHING_MACHINE_CMD.CMD_MODE_STRONG_WASH,
            WASHING_MACHINE_CMD.CMD_MODE_SOFT,
            WASHING_MACHINE_CMD.CMD_MODE_UNDERWEAR,
            WASHING_MACHINE_CMD.CMD_MODE_BABY,
            WASHING_MACHINE_CMD.CMD_MODE_LARGE,
            WASHING_MACHINE_CMD.CMD_MODE_CASUAL,
            WASHING_MACHINE_CMD.CMD_MODE_HIGH_TEMP,
            WASHING_MACHINE_CMD.CMD_MODE_INTELLIGENCE,
            WASHING_MACHINE_CMD.CMD_MODE_COWBOY,
            WASHING_MACHINE_CMD.CMD_MODE_RINSE};

    private void fillGlobalSwitchStatus(String cmd_mode, BaseDmSetParams params) {

        BHLog.d("WashDevice:" , "" + mRoomDevice);
        // The three checks are independent, so a mode in several lists gets several attributes; a
        // null mode matches none, because no list holds null.
        if (ArraysKt.asList(SUPPORT_DRY_ON).contains(cmd_mode)) {
            // Reads the key drying_switch but writes support_drying, while the other two flags
            // read keys ending in _status.
            String support_drying = WashingMachineControl.this.getThirdAttr(mRoomDevice, "drying_switch");
            params.addAttr("support_drying", WashingMachineControl.this.getAttrOrDefault(support_drying));
        }
        if (ArraysKt.asList(SUPPORT_DETERGENT_ON).contains(cmd_mode)) {
            String detergent_status = WashingMachineControl.this.getThirdAttr(mRoomDevice, "detergent_status");
            params.addAttr("support_detergent", WashingMachineControl.this.getAttrOrDefault(detergent_status));
        }
        if (ArraysKt.asList(SUPPORT_SOFTER_ON).contains(cmd_mode)) {
            String softener_status = WashingMachineControl.this.getThirdAttr(mRoomDevice, "softener_status");
            params.addAttr("support_softer", WashingMachineControl.this.getAttrOrDefault(softener_status));
        }
        BHLog.d("WashDevice:" , "fillGlobalSwitchStatus: " + params.toString());
    }

    @NotNull
    private String getAttrOrDefault(String attr) {
        // Only null becomes CMD_ON ("on"), which getThirdAttr returns for a null device or empty
        // JSON; an empty string passes through unchanged.
        return attr == null ? WASHING_MACHINE_CMD.CMD_ON : attr;
    }

    //设置单键式开关
    public void setModeSwitch(String nodeId, RoomDevice mRoomDevice, final String cmd_mode, String cmd_status) {
        //判断 开关 状态 再进行动作
        if (equalModeSwitch(mRoomDevice, cmd_mode, cmd_status)) {
            // An early return produces no callback and no toast; this log line is the only trace.
            BHLog.e(TAG, "setModeSwitch switchStatus same !");
            return;
        }
        // Uses the mRoomDevice parameter, which shadows the field, so this can target any device;
        // the node id and attribute key both come from the caller.
        BaseDmSetParams params = generateDmSetParams(mRoomDevice);
        params.setNodeId(nodeId);
        params.addAttr(cmd_mode, cmd_status);
        BHLog.d(TAG, "setModeSwitch: " + params);
        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String response) {
                BHLog.i(TAG, "setModeSwitch: " + method + " <<< " + response);
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.e(TAG, "doControlDevice method " + method + " errorCode " + errorCode + " msg " + msg);
                // Uses a different string resource, from the hdhome module, than the other failure
                // toasts in this class.
                ToastUtil.toastError(cn.alrebex.it.hdhome.R.string.op_fail_try_again);
            }
        });

    }

    //比较 开关 状态
    public boolean equalModeSwitch(RoomDevice roomDevice, String switchKey, String expect) {
        // Stays false for a null device or empty attrJson, so setModeSwitch sends in those cases;
        // TextUtils.equals compares null-safely.
        boolean ret = false;
        if (roomDevice != null) {
            String attrJson = roomDevice.getAttrJson();
            if (!TextUtils.isEmpty(attrJson)) {
                String status = GsonUtil.getStringProp(switchKey, attrJson);
                ret = TextUtils.equals(status, expect);
            }
        }
        return ret;
    }

    //能力点  非状态   扩展属性  解析
    public String getThirdAttr(RoomDevice roomDevice, String attr) {
        // Stays null for a null device or empty thirdAttr JSON; otherwise it holds whatever
        // GsonUtil.getStringProp yields for attr.
        String nodeJson = null;
        if (roomDevice != null) {
            String thirdAttr = roomDevice.getThirdAttrJson();
            if (!TextUtils.isEmpty(thirdAttr)) {
                nodeJson = GsonUtil.getStringProp(attr, thirdAttr);
            }
        }
        return nodeJson;
    }

    @Override
    protected BaseDmSetParams generateDmSetParams(RoomDevice roomDevice) {
        // roomDevice must be non-null because it is read at once. No node id is set here, so every
        // caller must call setNodeId. The family is looked up from the same user id just read.
        String device_uuid = roomDevice.getDevice_uuid();
        long user_id = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(user_id);
        BaseDmSetParams params = new BaseDmSetParams();
        params.setDevice_uuid(device_uuid);
        params.setUser_id(user_id);
        params.setFamily_id(familyId);
        params.setDevice_access_type(roomDevice.getDevice_access_type());
        return params;
    }

    //以当前设备构建单属性设置参数
    private BaseDmSetParams buildBaseDmSetParams(String nodeId, String key, Object value) {
        // Every caller in this class passes the same string for nodeId and key.
        BaseDmSetParams params = generateDmSetParams(mRoomDevice);
        params.setNodeId(nodeId);
        params.addAttr(key, value);
        return params;
    }

    /**
     * Used only as a holder of string constants: its fields are implicitly public static final
     * compile-time constants, so SOURCE retention does not stop code from referencing them. Some
     * CMD_ and STATUS_ entries share a string ("standby", "halt"), so the same text serves as both
     * command and status.
     */
    @Retention(RetentionPolicy.SOURCE)
    public static @interface WASHING_MACHINE_CMD {
        String CMD_STANDBY = "standby";
        String CMD_START = "start";

        //暂停
        String CMD_PAUSE = "halt";

        String CMD_PROCESS_STOP = "empty_process";
        //宽松洗
        String CMD_MODE_MIX = "mix";

        /**
         * 快速洗
         */
        String CMD_MODE_QUICK_WASH = "quick_wash";

        /**
         * 羊毛洗
         */
        String CMD_MODE_WOOL = "wool";

        /**
         * 轻薄洗
         */
        String CMD_MODE_SHIRT = "shirt";

        /**
         * 羽绒服
         */
        String CMD_MODE_COAT = "down_coat";

        /**
         * 标准洗
         */
        String CMD_MODE_STRONG_WASH = "strong_wash";

        /**
         * 舒柔洗
         */
        String CMD_MODE_SOFT = "soft_wash";

        /**
         * 内衣呵护
         */
        String CMD_MODE_UNDERWEAR = "underwear";

        /**
         * 婴儿洗
         */
        String CMD_MODE_BABY = "baby_clothes";

        /**
         * 大容量洗
         */
        String CMD_MODE_LARGE = "large_wash";

        /**
         * 休闲洗
         */
        String CMD_MODE_CASUAL = "casual_clothes";


        /**
         * 高温洗
         */
        String CMD_MODE_HIGH_TEMP = "high_temp";

        /**
         * 智能洗
         */
        String CMD_MODE_INTELLIGENCE = "intelligence_wash";

        /**
         * 牛仔洗
         */
        String CMD_MODE_COWBOY = "cowboy";

        /**
         * 紫外线除菌
         */
        String CMD_MODE_UV = "uv_degerming";

        /**
         * 空气除菌
         */
        String CMD_MODE_AROMA_DEGERMING = "aroma_degerming";

        /**
         * 洗衣机自清洁
         */
        String CMD_MODE_SELF_CLEAN = "self_clean";

        /**
         * 碱液除菌
         */
        String CMD_MODE_AROMA_FRESH = "aroma_fresh";

        /**
         * 漂洗
         */
        String CMD_MODE_RINSE = "rinse";

        /**
         * 烘干
         */
        String CMD_MODE_DRYING = "drying";

        /**
         * 脱水
         */
        String CMD_MODE_DEWATERING = "dewatering";


        /**
         * These three keys equal the literal attribute names fillGlobalSwitchStatus writes.
         */
        String SUPPORT_DRYING = "support_drying";


        String SUPPORT_DETERGENT = "support_detergent";


        String SUPPORT_SOFTER = "support_softer";

        //工作状态
        //待机
        String STATUS_STANDBY = "standby";
        //暂停
        String STATUS_PAUSE = "halt";
        //洗涤中
        String STATUS_RUN = "run";
        //完成
        String STATUS_FINISH = "finish";
        //开机
        String STATUS_SWITCH_ON = "switch_on";
        //关机
        String CMD_OFF = "off";
        /**
         * Default that getAttrOrDefault substitutes when a support attribute is absent.
         */
        String CMD_ON = "on";
        //关机
        String STATUS_SWITCH_OFF = "switch_off";

        //断网
        String STATUS_OFFLINE = "offline";
    }
}
