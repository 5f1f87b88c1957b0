/*
 * Turns air conditioner control requests into device commands and checks temperature changes
 * against per-device limits. For business_id 106 the single-device setters for switch, speed, mode
 * and temperature send a command through YYKSmartRemoteControlManager; for any other id they build
 * params with the inherited generateDmSetParams and send them through DeviceModel. List variants
 * build one BatchSetRequest.Command per device for batchSet, and folder variants send one
 * ExecuteFolderReq per folder through batchSetFolder. Temperatures are in tenths of a degree
 * throughout, and only the single and list temperature setters run getAirConditionerError first.
 * Apart from constants, the only shared state is a per-folder int flag read and written through
 * SPUtils.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import android.text.TextUtils;

import cn.alrebex.it.hddevicesdk.brand.yyk.YYKSmartRemoteControlManager;
import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.base.network.model.entity.device.AirConditionAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.order.ExecuteFolderReq;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.protocol.family.request.BatchSetRequest;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.utils.AirConditionUtil;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.bean.FolderFirstBean;

import com.dorlavex.yaokansdk.model.AirOrder;

import java.util.ArrayList;
import java.util.List;

public class AirConditionControl extends BaseControl {
    private static final String TAG = AirConditionControl.class.getSimpleName();

    /**
     * Return codes of getTemperatureStatus: below the mode's floor, within range, and above the
     * ceiling.
     */
    public static final int LOW_LIMIT_TEMP = -1;     //低于制热模式最低温度
    public static final int OK_TEMP = 0;             //在制热模式最低温度和最高温度之内
    public static final int HIGHT_LIMIT_TEMP = 1;    //高于制热模式最高温度

    /**
     * Bounds are in tenths of a degree, so 190 means 19.0. Heat mode lowers the floor to
     * MIN_TEMP_VALUE_LOW, every other mode uses MIN_TEMP_VALUE_HIGHT, and MAX_TEMP_VALUE is the
     * ceiling in all modes.
     */
    private static final int MIN_TEMP_VALUE_HIGHT = 190;//190  其他状态下最低温度
    private static final int MIN_TEMP_VALUE_LOW = 170;//170 制热状态下最低温度
    private static final int MAX_TEMP_VALUE = 300;//最高温度


    /**
     * 空调开关
     *
     * @param roomDevice
     * @param switchValue
     */
    public void setAirconditionerSwitch(RoomDevice roomDevice, String switchValue) {
        // Delegates with a null callback, which the three-argument overload replaces with a no-op
        // one on the DeviceModel path.
        setAirconditionerSwitch(roomDevice, switchValue, null);
    }

    public void setAirconditionerSwitch(RoomDevice roomDevice, String switchValue, ModelCallback callBack) {
        //business_id 106 通过YYK遥控发送
        if (roomDevice.getBusiness_id() == 106) {
            // For business_id 106 the switch value goes to the YYK manager as its second argument
            // with no AirOrder. The callback is only handed on in the other branch, so it never
            // fires for these devices.
            YYKSmartRemoteControlManager.getInstance().sendAirCmdToXL(roomDevice.getDevice_uuid(), switchValue, null);
        } else {
            BaseDmSetParams params = generateDmSetParams(roomDevice);
            params.setNodeId("airconditioner.main.switch");
            params.addAttr("switch", switchValue);
            // A no-op callback is substituted so that dmSetDevice never receives null; responses
            // and failures are then dropped.
            if (callBack == null) {
                callBack = new ModelCallback<String>() {
                    @Override
                    public void onResponse(String method, String result) {

                    }

                    @Override
                    public void onFailure(String method, int code, String msg) {

                    }
                };
            }
            DeviceModel.getInstance().dmSetDevice(params, callBack);
        }
    }


    /**
     * 空调风速
     *
     * @param roomDevice
     * @param speedValue
     */
    public void setAirconditionerSpeed(RoomDevice roomDevice, String speedValue) {
        //business_id 106 通过YYK遥控发送
        if (roomDevice.getBusiness_id() == 106) {
            // AirOrder fields are positional: speed fills the second slot and the rest stay empty,
            // while mode uses the first slot and temperature the third.
            YYKSmartRemoteControlManager.getInstance().sendAirCmdToXL(roomDevice.getDevice_uuid(), null, new AirOrder("", speedValue, "", "", ""));
        } else {
            BaseDmSetParams params = generateDmSetParams(roomDevice);
            params.setNodeId("airconditioner.main.speed");
            params.addAttr("speed", speedValue);
            DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
                @Override
                public void onResponse(String method, String result) {

                }

                @Override
                public void onFailure(String method, int code, String msg) {

                }
            });
        }
    }

    /**
     * @param devices
     * @param speedValue
     */
    public void setAirconditionerSpeedBatch(List<RoomDevice> devices, String speedValue) {
        // A null or empty list sends nothing. Otherwise every device gets its own command with the
        // same speed and its own uuid, and all of them go out in one request.
        if (devices == null || devices.size() == 0) {
            return;
        }

        BatchSetRequest params = generateBatchSetParams();
        List<BatchSetRequest.Command> list = new ArrayList<>();
        for (RoomDevice device : devices) {
            BatchSetRequest.Command command = new BatchSetRequest.Command();
            command.setNodeid("airconditioner.main.speed");
            command.addAttr("speed", speedValue);
            command.setDevice_uuid(device.getDevice_uuid());
            list.add(command);
        }
        params.setList(list);
        batchSet(params);
    }

    /**
     * 空调模式
     *
     * @param roomDevice
     * @param modeValue
     */
    public void setAirconditionerMode(RoomDevice roomDevice, String modeValue) {
        //business_id 106 通过YYK遥控发送
        if (roomDevice.getBusiness_id() == 106) {
            // For YYK devices the mode goes in the first AirOrder slot.
            YYKSmartRemoteControlManager.getInstance().sendAirCmdToXL(roomDevice.getDevice_uuid(), null, new AirOrder(modeValue, "", "", "", ""));
        } else {
            BaseDmSetParams params = generateDmSetParams(roomDevice);
            params.setNodeId("airconditioner.main.mode");
            params.addAttr("mode", modeValue);
            DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
                @Override
                public void onResponse(String method, String result) {

                }

                @Override
                public void onFailure(String method, int code, String msg) {

                }
            });
        }
    }

    /**
     * 中央空调组控制
     *
     * @param roomDevice
     * @param modeValue
     * @param modelCallback
     */
    public void setCenterAirconditionerMode(RoomDevice roomDevice, String modeValue, boolean must, ModelCallback modelCallback) {
        // Unlike the other single setters there is no business_id 106 branch, so every device goes
        // through dmSetDevice. must is sent as 1 or 0, and the caller's callback receives the
        // outcome.
        BaseDmSetParams params = generateDmSetParams(roomDevice);
        params.setNodeId("airconditioner.main.mode");
        params.addAttr("mode", modeValue);
        params.addAttr("must", must ? 1 : 0);
        DeviceModel.getInstance().dmSetDevice(params, modelCallback);
    }


    /**
     * @param devices
     * @param modeValue
     */
    public void setAirconditionerModeBatch(List<RoomDevice> devices, String modeValue) {
        // Same batch shape as the speed batch, with no request at all for a null or empty list.
        if (devices == null || devices.size() == 0) {
            return;
        }

        BatchSetRequest params = generateBatchSetParams();
        List<BatchSetRequest.Command> list = new ArrayList<>();
        for (RoomDevice device : devices) {
            BatchSetRequest.Command command = new BatchSetRequest.Command();
            command.setNodeid("airconditioner.main.mode");
            command.addAttr("mode", modeValue);
            command.setDevice_uuid(device.getDevice_uuid());
            list.add(command);
        }
        params.setList(list);
        batchSet(params);
    }

    /**
     *
     * @param roomDevice
     * @param value on off
     */
    public void setWindUpDown(RoomDevice roomDevice,String value) {
        // There is no YYK branch, so swing commands always go through dmSetDevice, and the value
        // is passed on without checking.
        BaseDmSetParams params = generateDmSetParams(roomDevice);
        params.setNodeId("airconditioner.main.wind_up_down");
        params.addAttr("wind_up_down", value);
        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String result) {

            }

            @Override
            public void onFailure(String method, int code, String msg) {

            }
        });
    }
    public void setWindUpDownBatch(List<RoomDevice> devices,String value) {
        // One wind_up_down command per device, all sent in a single batchSet call.
        if (devices == null || devices.size() == 0) {
            return;
        }

        BatchSetRequest params = generateBatchSetParams();
        List<BatchSetRequest.Command> list = new ArrayList<>();
        for (RoomDevice device : devices) {
            BatchSetRequest.Command command = new BatchSetRequest.Command();
            command.setNodeid("airconditioner.main.wind_up_down");
            command.addAttr("wind_up_down", value);
            command.setDevice_uuid(device.getDevice_uuid());
            list.add(command);
        }
        params.setList(list);
        batchSet(params);
    }

    /**
     *
     * @param roomDevice
     * @param value on off
     */
    public void setWindLeftRight(RoomDevice roomDevice,String value) {
        // Same pattern as setWindUpDown for the horizontal swing; the documented values are on and
        // off.
        BaseDmSetParams params = generateDmSetParams(roomDevice);
        params.setNodeId("airconditioner.main.wind_left_right");
        params.addAttr("wind_left_right", value);
        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String result) {

            }

            @Override
            public void onFailure(String method, int code, String msg) {

            }
        });
    }
    public void setWindLeftRightBatch(List<RoomDevice> devices,String value) {
        // An empty or null list returns before any request is built.
        if (devices == null || devices.size() == 0) {
            return;
        }

        BatchSetRequest params = generateBatchSetParams();
        List<BatchSetRequest.Command> list = new ArrayList<>();
        for (RoomDevice device : devices) {
            BatchSetRequest.Command command = new BatchSetRequest.Command();
            command.setNodeid("airconditioner.main.wind_left_right");
            command.addAttr("wind_left_right", value);
            command.setDevice_uuid(device.getDevice_uuid());
            list.add(command);
        }
        params.setList(list);
        batchSet(params);
    }

    /**
     *
     * @param roomDevice
     * @param value on off
     */
    public void setElectricalHeating(RoomDevice roomDevice,String value) {
        BaseDmSetParams params = generateDmSetParams(roomDevice);
        params.setNodeId("airconditioner.main.mode");
        params.addAttr("auxiliary_heating_mode", value);
        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String result) {

            }

            @Override
            public void onFailure(String method, int code, String msg) {

            }
        });
    }

    /**
     * 空调温度
     *
     * @param roomDevice
     * @param temperatureValue 精确到10倍
     */
    public void setAirconditionerTemperature(RoomDevice roomDevice, int temperatureValue) {
        // The range check runs first, and a rejected value sends nothing on either path. The user
        // sees a toast unless the attribute bean could not be decoded.
        if (getAirConditionerError(roomDevice, temperatureValue)) {
            return;
        }

        //business_id 106 通过YYK遥控发送
        if (roomDevice.getBusiness_id() == 106) {
            // The YYK path receives the tenths value as text in the third AirOrder slot, so 260
            // becomes "260".
            YYKSmartRemoteControlManager.getInstance().sendAirCmdToXL(roomDevice.getDevice_uuid(), null, new AirOrder("", "", String.valueOf(temperatureValue), "", ""));
        } else {
            BaseDmSetParams params = generateDmSetParams(roomDevice);
            params.setNodeId("airconditioner.main.temperature");
            params.addAttr("temperature", temperatureValue);
            DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
                @Override
                public void onResponse(String method, String result) {

                }

                @Override
                public void onFailure(String method, int code, String msg) {

                }
            });
        }
    }


    /**
     * @param devices
     * @param temperatureValue 精确到10倍
     */
    public void setAirconditionerTemperatureBtach(List<RoomDevice> devices, int temperatureValue) {
        // A null or empty list returns before any check, so no toast appears.
        if (devices == null || devices.size() == 0) {
            return;
        }

        BatchSetRequest params = generateBatchSetParams();
        List<BatchSetRequest.Command> list = new ArrayList<>();
        // Each device is checked before its command is built. The first device that fails returns
        // from the method, so the whole batch is dropped even when earlier devices passed, and
        // only that device's toast is shown.
        for (RoomDevice device : devices) {
            //超过最高或者最低得温度
            if (getAirConditionerError(device, temperatureValue)) {
                return;
            }
            BatchSetRequest.Command command = new BatchSetRequest.Command();
            command.setNodeid("airconditioner.main.temperature");
            command.addAttr("temperature", temperatureValue);
            command.setDevice_uuid(device.getDevice_uuid());
            list.add(command);
        }
        params.setList(list);
        batchSet(params);
    }

    /**
     * 检查目标温度是否超出设备允许范围，超出时提示
     *
     * @param roomDevice
     * @param temperatureValue 精确到10倍，不进行单位切换
     * @return true 表示属性无法解析或温度超出范围
     */
    public boolean getAirConditionerError(RoomDevice roomDevice, int temperatureValue) {

        // If decoding yields null, the value is rejected with only a log entry. This happens for
        // every business_id, including ones whose branch below never reads the bean.
        AirConditionAttrBean airConditionAttr = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class);
        if (airConditionAttr == null) {
            BHLog.e(TAG, "airConditionAttr null !");
            return true;
        }

        // business_id 18 compares against the mode-dependent bounds of getTemperatureStatus. In
        // cold mode 180 is below the 190 floor and gives LOW_LIMIT_TEMP, while in heat mode 180
        // passes because that floor is 170.
        if (roomDevice.getBusiness_id() == 18) {
            if (LOW_LIMIT_TEMP == getTemperatureStatus(airConditionAttr.getMode(), temperatureValue)) {//单位切换
                ToastUtil.toastError(R.string.temperature_already_low);
                return true;
            }

            if (HIGHT_LIMIT_TEMP == getTemperatureStatus(airConditionAttr.getMode(), temperatureValue)) {//单位切换
                ToastUtil.toastError(R.string.temperature_already_high);
                return true;
            }
        } else if (roomDevice.getBusiness_id() == 23){

            // Device limits come in whole degrees and are scaled by 10 to match temperatureValue,
            // so a 16 to 30 range accepts 160 through 300 inclusive.
            int temp_min = AirConditionUtil.getMinTemperature(roomDevice) * 10;//最低温
            int temp_max = AirConditionUtil.getMaxTemperature(roomDevice) * 10;//最高温

            if (temperatureValue < temp_min) {
                ToastUtil.toastError(R.string.temperature_already_low);
                return true;
            }
            if (temperatureValue > temp_max) {
                ToastUtil.toastError(R.string.temperature_already_high);
                return true;
            }

        } else if (roomDevice.getBusiness_id() == 29) {
            // Truncates to a whole degree for this check only, so 255 becomes 250; the caller
            // still sends its own unrounded value.
            temperatureValue = (temperatureValue/10)*10;
            String jsonStr = roomDevice.getAttrJson();
            String maxTem = GsonUtil.getStringProp("maxTemperature", jsonStr);
            String minTem = GsonUtil.getStringProp("minTemperature", jsonStr);
            // A missing maxTemperature or minTemperature in the attribute JSON falls back to 31 or
            // 16 degrees; present values are parsed as floats.
            float fMax;
            if (TextUtils.isEmpty(maxTem)) {
                fMax = 31;
            } else {
                fMax = Float.parseFloat(maxTem);
            }
            float fMin;
            if (TextUtils.isEmpty(minTem)) {
                fMin = 16;
            } else {
                fMin = Float.parseFloat(minTem);
            }
            // The casts bind before the multiplication, so the fraction is dropped first: a
            // minTemperature of 16.5 becomes 16 and then 160.
            int temp_min = (int) (long) fMin * 10;//最低温 单位是10倍
            int temp_max = (int) (long) fMax * 10;//最高温 单位是10倍
            BHLog.i(TAG,"high " +  temp_max + " low " + temp_min);
            if (temperatureValue < temp_min) {
                ToastUtil.toastError(R.string.temperature_already_low);
                return true;
            }
            if (temperatureValue > temp_max) {
                ToastUtil.toastError(R.string.temperature_already_high);
                return true;
            }
        } else if (roomDevice.getBusiness_id() == 25){
            //大于等于32℃时提示温度过高
            if (temperatureValue >= 320) {
                // Only an upper bound applies here, so any value below 320, however low, passes.
                ToastUtil.toastError(R.string.temperature_already_high);
                return true;
            }
        } else if (roomDevice.getBusiness_id() == 2){
            // Limits apply only in cold or heat mode, with a fixed 160 floor and the 300 ceiling.
            // Any other mode accepts every value.
            if (AirConditionUtil.getMode(roomDevice).equals("cold") || AirConditionUtil.getMode(roomDevice).equals("heat")){
                if (temperatureValue < 160) {
                    ToastUtil.toastError(R.string.temperature_already_low);
                    return true;
                }
                if (temperatureValue > MAX_TEMP_VALUE) {
                    ToastUtil.toastError(R.string.temperature_already_high);
                    return true;
                }
            }
        }else {//其他设备
            // The remaining business ids use the device's own whole-degree limits scaled by 10, as
            // in the business_id 23 branch.
            if (temperatureValue < AirConditionUtil.getMinTemperature(roomDevice) * 10) {
                ToastUtil.toastError(R.string.temperature_already_low);
                return true;
            }
            if (temperatureValue > AirConditionUtil.getMaxTemperature(roomDevice) * 10) {
                ToastUtil.toastError(R.string.temperature_already_high);
                return true;
            }
        }

        return false;
    }

    /**
     * 检测最高最低温度 超出范围时返回对应的边界温度，否则返回-1
     * @param roomDevice
     * @param value 控制的温度 精确到10倍
     * @param isUpTemperature 判断是否是调高温度
     */
    public int verifyTempInterval(RoomDevice roomDevice , int value , boolean isUpTemperature){
        // Returns a boundary in whole degrees, not tenths, or -1 when no correction applies. Only
        // business_id 42 and 0 are checked; every other device gets -1.
        int tempInterval = -1;
        if (roomDevice.getBusiness_id() == 42 || roomDevice.getBusiness_id() == 0 ){
            int minTem = AirConditionUtil.getMinTemperature(roomDevice);
            // A value below the floor counts only while raising: with min 16, value 150 and
            // isUpTemperature true, the result is 16. A value above the ceiling counts only while
            // lowering, and any other combination leaves -1.
            if (value < minTem * 10 && isUpTemperature){
                tempInterval = minTem;
            }else {
                int maxTem = AirConditionUtil.getMaxTemperature(roomDevice);
                if (value > maxTem * 10 && !isUpTemperature){
                    tempInterval = maxTem;
                }
            }
        }

        return tempInterval;
    }

    /**
     * 温度目前的状态
     *
     * @param mode
     * @param temperatureValue 精确到10倍
     * @return LOW_LIMIT_TEMP、OK_TEMP 或 HIGHT_LIMIT_TEMP
     */
    public int getTemperatureStatus(String mode, int temperatureValue) {
        // A missing mode is treated as within range, so getAirConditionerError does not reject it.
        if (mode == null) {
            BHLog.e(TAG, "getTemp mode null !");
            return OK_TEMP;
        }

        int low = MIN_TEMP_VALUE_HIGHT;
        int max = MAX_TEMP_VALUE;

        // Only heat changes the floor; every other case repeats the default of
        // MIN_TEMP_VALUE_HIGHT.
        switch (mode) {
            case "heat": // 制热
                low = MIN_TEMP_VALUE_LOW;
                break;

            case "cold": // 制冷
                low = MIN_TEMP_VALUE_HIGHT;
                break;

            case "dehumidify": // 除湿
                low = MIN_TEMP_VALUE_HIGHT;
                break;

            case "wind": // 送风
                low = MIN_TEMP_VALUE_HIGHT;
                break;

            default: // 其他
                low = MIN_TEMP_VALUE_HIGHT;
                break;
        }

        // Both bounds are inclusive, so 190 in cold mode and 300 in any mode give OK_TEMP.
        if (temperatureValue < low) {
            return LOW_LIMIT_TEMP;
        } else if (temperatureValue > max) {
            return HIGHT_LIMIT_TEMP;
        } else {
            return OK_TEMP;
        }
    }

    /**
     * Raises a value up to the mode's floor and never lowers it: heat turns 150 into 170, cold
     * turns 150 into 190, and 250 comes back unchanged in every mode. The ceiling is not applied,
     * and a null mode returns the input as is.
     */
    public int getTemp(String mode, int temperatureValue) {
        if (mode == null) {
            BHLog.e(TAG, "getTemp mode null !");
            return temperatureValue;
        }

        int temperature = temperatureValue;

        switch (mode) {
            case "heat": // 制热
                if (temperature <= MIN_TEMP_VALUE_LOW) {
                    temperature = MIN_TEMP_VALUE_LOW;
                }
                break;

            case "cold": // 制冷
                if (temperature <= MIN_TEMP_VALUE_HIGHT) {
                    temperature = MIN_TEMP_VALUE_HIGHT;
                }
                break;

            case "dehumidify": // 除湿
                if (temperature <= MIN_TEMP_VALUE_HIGHT) {
                    temperature = MIN_TEMP_VALUE_HIGHT;
                }
                break;

            case "wind": // 送风
                if (temperature <= MIN_TEMP_VALUE_HIGHT) {
                    temperature = MIN_TEMP_VALUE_HIGHT;
                }
                break;

            default: // 其他
                if (temperature <= MIN_TEMP_VALUE_HIGHT) {
                    temperature = MIN_TEMP_VALUE_HIGHT;
                }
                break;
        }

        return temperature;
    }

    /**
     * 判断组内设备整体运行status
     *   1、全部在线 亮代表bright
     *   2、部分离线：亮代表bright
     *   3、全部离线 暗代表disable
     * @return 列表为空时返回null
     */
    public FolderFirstBean getRoomDeviceOperate(List<RoomDevice> devices) {
        // A null or empty list yields null, so callers must check for it before reading the bean.
        if (devices == null || devices.size() == 0) {
            return null;
        }
        FolderFirstBean folderFirstBean = new FolderFirstBean();
        // OpenNum counts only online devices whose switch is on, so it never exceeds onLineNum.
        int OpenNum = 0;
        int onLineNum = 0;
        RoomDevice deviceOnLine = null;
        for (RoomDevice device : devices) {
            AirConditionAttrBean airConditionAttr = device.decodeAttributeAlways(AirConditionAttrBean.class);
            // A device counts as online only when its attributes decode and connectivity is
            // exactly "online". The switch is read only for online devices, so an offline device
            // that reports on is not counted as open.
            if (airConditionAttr != null && TextUtils.equals(airConditionAttr.getConnectivity(), "online")) {
                onLineNum++;
                if (deviceOnLine == null) {
                    deviceOnLine = device;
                }
                if (TextUtils.equals(airConditionAttr.getSwitchStatus(), "on")) {
                    OpenNum++;
                    if (folderFirstBean.getRoomDevice() == null) {
                        folderFirstBean.setRoomDevice(device);//记录开关打开的设备，恢复的时候用
                    }
                }
            }
        }

        // The representative device is the first online device that is on, otherwise the first
        // online device. Example: with three devices where only the second and third are online
        // and only the third is on, the result holds the third device, online false, open true,
        // allOffline false, 2 online and 1 opened.
        if (folderFirstBean.getRoomDevice() == null){//如果都是关着的，每次获取第一台在线的空调
            if (deviceOnLine != null) {
                folderFirstBean.setRoomDevice(deviceOnLine);
            }else {
                // Falls back to the first list entry even when it is offline, so a non-empty list
                // always produces a representative device.
                folderFirstBean.setRoomDevice(devices.get(0));
            }
        }
        // 所有设备是否在线
        folderFirstBean.setOnline(onLineNum == devices.size());

        // 有在线设备开关打开即为打开
        folderFirstBean.setOpen(OpenNum != 0);

        //   3、全部离线 暗代表disabled
        folderFirstBean.setAllOffline(onLineNum == 0);
        // 在线个数
        folderFirstBean.setCountOnline(onLineNum);
        // 开启个数
        folderFirstBean.setCountOpened(OpenNum);
        return folderFirstBean;
    }

    /**
     * A flag of 1 stored under the folder id is reset to 0 on the first folder command. Missing
     * keys read as -1 and are left alone, and a null folder is ignored.
     */
    private void checkInFolderStatus(FolderBean folderBean) {
        if (folderBean != null && SPUtils.getInt("key_new_create_folder_recent_opertion" + folderBean.getFolderId(), -1) == 1) {
            SPUtils.put("key_new_create_folder_recent_opertion" + folderBean.getFolderId(), Integer.valueOf(0));//标识离线新建组已经执行过控制操作了
        }
    }

    /**
     * @param folderBean
     * @param speedValue
     */
    public void setAirconditionerSpeedBatchFolder(FolderBean folderBean, String speedValue) {
        if (folderBean == null) {
            return;
        }
        // The new-folder flag is cleared before the request is built, so it is reset even if the
        // request later fails.
        checkInFolderStatus(folderBean);

        // The request names the folder instead of listing devices, unlike the list-based batch
        // methods, and carries one attribute.
        ExecuteFolderReq params = generateBatchSetFolderParams();
        params.setFamily_id(folderBean.getFamilyId());
        params.setFolder_id(folderBean.getFolderId());
        params.addFolder_attr("speed", speedValue);
        params.setFolder_attr(params.getFolder_attr());
        batchSetFolder(params);
    }

    /**
     * @param folderBean
     * @param modeValue
     */
    public void setAirconditionerModeBatchFolder(FolderBean folderBean, String modeValue) {
        // A null folder sends nothing and leaves the stored flag untouched.
        if (folderBean == null) {
            return;
        }
        checkInFolderStatus(folderBean);
        ExecuteFolderReq params = generateBatchSetFolderParams();
        params.setFamily_id(folderBean.getFamilyId());
        params.setFolder_id(folderBean.getFolderId());
        params.addFolder_attr("mode", modeValue);
        params.setFolder_attr(params.getFolder_attr());
        batchSetFolder(params);
    }
    /**
     *
     * @param folderBean
     * @param value on off
     */
    public void setWindUpDownBatchFolder(FolderBean folderBean,String value) {
        if (folderBean == null) {
            return;
        }
        checkInFolderStatus(folderBean);
        ExecuteFolderReq params = generateBatchSetFolderParams();
        params.setFamily_id(folderBean.getFamilyId());
        params.setFolder_id(folderBean.getFolderId());
        params.addFolder_attr("wind_up_down", value);
        params.setFolder_attr(params.getFolder_attr());
        batchSetFolder(params);
    }
    /**
     * Same flow as the other folder setters: clear the flag, then send one wind_left_right
     * attribute for the folder.
     */
    public void setWindLeftRightBatchFolder(FolderBean folderBean,String value) {
        if (folderBean == null) {
            return;
        }
        checkInFolderStatus(folderBean);
        ExecuteFolderReq params = generateBatchSetFolderParams();
        params.setFamily_id(folderBean.getFamilyId());
        params.setFolder_id(folderBean.getFolderId());
        params.addFolder_attr("wind_left_right", value);
        params.setFolder_attr(params.getFolder_attr());
        batchSetFolder(params);
    }

    /**
     * @param folderBean
     * @param temperatureValue 精确到10倍
     */
    public void setAirconditionerTemperatureBtachFolder(FolderBean folderBean, int temperatureValue) {
        // Unlike the single and list temperature setters, no range check runs before the folder
        // request is sent.
        if (folderBean == null) {
            return;
        }
        checkInFolderStatus(folderBean);
        ExecuteFolderReq params = generateBatchSetFolderParams();
        params.setFamily_id(folderBean.getFamilyId());
        params.setFolder_id(folderBean.getFolderId());
        params.addFolder_attr("temperature", temperatureValue);
        params.setFolder_attr(params.getFolder_attr());
        batchSetFolder(params);
    }
}
