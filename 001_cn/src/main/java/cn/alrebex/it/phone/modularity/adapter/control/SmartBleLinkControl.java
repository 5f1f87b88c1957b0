/*
 * Turns user actions on air-conditioner-style devices into device commands. Single-device setters
 * fill a BaseDmSetParams with a node id and one attribute and pass it to DeviceModel. List
 * variants build one BatchSetRequest command per device for batchSet, and folder variants send one
 * ExecuteFolderReq naming the folder's family and folder ids. Devices with business id 106 go
 * through the YYK remote-control manager instead for switch, speed, mode and temperature.
 * Temperature setters first run getSmartBleLinkError, which picks limits and a scale by business
 * id, shows an error toast and blocks the send when the value is out of range;
 * getRoomDeviceOperate reduces a device list to a FolderFirstBean with one representative device
 * and online/open counts.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import android.text.TextUtils;
import android.util.Log;

import cn.alrebex.it.hddevicesdk.brand.yyk.YYKSmartRemoteControlManager;
import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.base.network.model.entity.device.SmartBleLinkAttrBean;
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
import cn.alrebex.it.phone.activity.devicenative.utils.SmartBleLinkUtil;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.bean.FolderFirstBean;

import com.dorlavex.yaokansdk.model.AirOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no instance fields of its own; each method reads what it needs from the RoomDevice,
 * FolderBean or list it is given.
 */
public class SmartBleLinkControl extends BaseControl {
    private static final String TAG = SmartBleLinkControl.class.getSimpleName();

    /**
     * Status codes returned by getTemperatureStatus and compared against in the business-id 18
     * branch of getSmartBleLinkError.
     */
    public static final int LOW_LIMIT_TEMP = -1;
    public static final int HIGHT_LIMIT_TEMP = 1;
    public static final int OK_TEMP = 0;
    /**
     * Lower gates on the tenfold temperature scale used by getTemperatureStatus and getTemp: 170
     * applies to "heat", 190 to every other mode.
     */
    private static final int MIN_TEMP_VALUE_LOW = 170;
    private static final int MIN_TEMP_VALUE_HIGHT = 190;
    /**
     * Whole-degree bounds: MAX_TEMP_VALUE is used as is for business id 114 and multiplied by ten
     * (350) in getTemperatureStatus, while MIN_TEMP_VALUE is only used for business id 114.
     */
    private static final int MAX_TEMP_VALUE = 35;
    private static final int MIN_TEMP_VALUE = 5;

    /**
     * 控制 低温保护
     */
    public void setLowtempProtect(RoomDevice roomDevice, String switchStr, ModelCallback modelCallback) {
        // Sends the low-temperature protection value unchanged under its own node id; no range
        // check is made and business id 106 is not routed separately.
        BaseDmSetParams smartBleLinkParams = generateDmSetParams(roomDevice);
        smartBleLinkParams.setNodeId("smartblelink.main.lowtemp_protect");
        smartBleLinkParams.addAttr("lowtemp_protect", switchStr);
        // A missing callback is replaced by an empty one, so dmSetDevice always receives a
        // non-null callback and the result is dropped.
        if (modelCallback == null) {
            modelCallback = new ModelCallback<String>() {
                @Override
                public void onResponse(String s, String s2) {

                }

                @Override
                public void onFailure(String s, int i, String s2) {

                }
            };
        }
        DeviceModel.getInstance().dmSetDevice(smartBleLinkParams, modelCallback);
    }

    /**
     * 子节点制冷温度
     */
    public void setTempCool(RoomDevice roomDevice, double switchStr) {
        // The check gets the value truncated to int while the sent value keeps its fraction, so
        // 26.7 is checked as 26 but sent as "26.7", and a whole 26.0 is sent as "26.0"; a failed
        // check sends nothing.
        if (getSmartBleLinkError(roomDevice, (int) switchStr)) {
            return;
        }
        BaseDmSetParams smartBleLinkParams = generateDmSetParams(roomDevice);
        smartBleLinkParams.setNodeId("smartblelink.main.temp_cool");
        smartBleLinkParams.addAttr("temp_cool", String.valueOf(switchStr));
        DeviceModel.getInstance().dmSetDevice(smartBleLinkParams, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String single) {

            }

            @Override
            public void onFailure(String method, int code, String message) {

            }
        });
    }

    /**
     * 子节点制热温度
     */
    public void setTempHeat(RoomDevice roomDevice, double switchStr) {
        // Same truncation as setTempCool: the int part is validated and the double's text is sent.
        if (getSmartBleLinkError(roomDevice, (int) switchStr)) {
            return;
        }
        BaseDmSetParams smartBleLinkParams = generateDmSetParams(roomDevice);
        smartBleLinkParams.setNodeId("smartblelink.main.temp_heat");
        smartBleLinkParams.addAttr("temp_heat", String.valueOf(switchStr));
        DeviceModel.getInstance().dmSetDevice(smartBleLinkParams, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String single) {

            }

            @Override
            public void onFailure(String method, int code, String message) {

            }
        });
    }

    /**
     * Overload with no callback; the three-argument version substitutes an empty one.
     */
    public void setSmartBleLinkSwitch(RoomDevice roomDevice, String switchStr) {
        setSmartBleLinkSwitch(roomDevice, switchStr, null);
    }

    public void setSmartBleLinkSwitch(RoomDevice roomDevice, String switchStr, ModelCallback modelCallback) {
        // Business id 106 goes to the YYK manager with the switch value and no AirOrder; the
        // callback is not used on this path.
        if (roomDevice.getBusiness_id() == 106) {
            YYKSmartRemoteControlManager.getInstance().sendAirCmdToXL(roomDevice.getDevice_uuid(), switchStr, null);
        } else {
            BaseDmSetParams smartBleLinkParams = generateDmSetParams(roomDevice);
            smartBleLinkParams.setNodeId("smartblelink.main.switch");
            smartBleLinkParams.addAttr("switch", switchStr);
            if (modelCallback == null) {
                modelCallback = new ModelCallback<String>() {
                    @Override
                    public void onResponse(String s, String s2) {

                    }

                    @Override
                    public void onFailure(String s, int i, String s2) {

                    }
                };
            }
            DeviceModel.getInstance().dmSetDevice(smartBleLinkParams, modelCallback);
        }
    }

    public void setSmartBleLinkSpeed(RoomDevice roomDevice, String speed) {
        if (roomDevice.getBusiness_id() == 106) {
            // For business id 106 the speed is the second field of an AirOrder whose other fields
            // are empty strings; the mode and temperature setters fill the first and third fields
            // in the same way.
            YYKSmartRemoteControlManager.getInstance().sendAirCmdToXL(roomDevice.getDevice_uuid(), null, new AirOrder("", speed, "", "", ""));
        } else {
            BaseDmSetParams smartBleLinkParams = generateDmSetParams(roomDevice);
            smartBleLinkParams.setNodeId("smartblelink.main.speed");
            smartBleLinkParams.addAttr("speed", speed);
            DeviceModel.getInstance().dmSetDevice(smartBleLinkParams, new ModelCallback<String>() {
                @Override
                public void onResponse(String method, String single) {

                }

                @Override
                public void onFailure(String method, int code, String message) {

                }
            });
        }
    }

    /**
     * Sends one command per device, all with the same speed node and value, in a single batchSet
     * call; business id 106 is not special-cased here and the value is not checked. A null or
     * empty list sends nothing.
     */
    public void setSmartBleLinkSpeedBatch(List<RoomDevice> deviceList, String speed) {
        if (deviceList == null || deviceList.size() == 0) {
            return;
        }
        BatchSetRequest smartBleLinkParams = generateBatchSetParams();
        List<BatchSetRequest.Command> commandList = new ArrayList<>();
        for (RoomDevice roomDevice : deviceList) {
            BatchSetRequest.Command command = new BatchSetRequest.Command();
            command.setNodeid("smartblelink.main.speed");
            command.addAttr("speed", speed);
            command.setDevice_uuid(roomDevice.getDevice_uuid());
            commandList.add(command);
        }
        smartBleLinkParams.setList(commandList);
        batchSet(smartBleLinkParams);
    }

    public void setSmartBleLinkMode(RoomDevice roomDevice, String mode) {
        if (roomDevice.getBusiness_id() == 106) {
            YYKSmartRemoteControlManager.getInstance().sendAirCmdToXL(roomDevice.getDevice_uuid(), null, new AirOrder(mode, "", "", "", ""));
        } else {
            BaseDmSetParams smartBleLinkParams = generateDmSetParams(roomDevice);
            smartBleLinkParams.setNodeId("smartblelink.main.mode");
            smartBleLinkParams.addAttr("mode", mode);
            DeviceModel.getInstance().dmSetDevice(smartBleLinkParams, new ModelCallback<String>() {
                @Override
                public void onResponse(String method, String single) {

                }

                @Override
                public void onFailure(String method, int code, String message) {
                }
            });
        }
    }

    /**
     * Unlike the two-argument overload, this one always uses dmSetDevice, even for business id
     * 106, adds a "must" attribute as 1 or 0, and passes the caller's callback through unchanged.
     */
    public void setSmartBleLinkMode(RoomDevice roomDevice, String mode, boolean must, ModelCallback modelCallback) {
        BaseDmSetParams smartBleLinkParams = generateDmSetParams(roomDevice);
        smartBleLinkParams.setNodeId("smartblelink.main.mode");
        smartBleLinkParams.addAttr("mode", mode);
        smartBleLinkParams.addAttr("must", must ? 1 : 0);
        DeviceModel.getInstance().dmSetDevice(smartBleLinkParams, modelCallback);
    }

    /**
     * Same pattern as setSmartBleLinkSpeedBatch, with the mode node and attribute.
     */
    public void setSmartBleLinkModeBatch(List<RoomDevice> deviceList, String mode) {
        if (deviceList == null || deviceList.size() == 0) {
            return;
        }
        BatchSetRequest smartBleLinkParams = generateBatchSetParams();
        List<BatchSetRequest.Command> commandList = new ArrayList<>();
        for (RoomDevice roomDevice : deviceList) {
            BatchSetRequest.Command command = new BatchSetRequest.Command();
            command.setNodeid("smartblelink.main.mode");
            command.addAttr("mode", mode);
            command.setDevice_uuid(roomDevice.getDevice_uuid());
            commandList.add(command);
        }
        smartBleLinkParams.setList(commandList);
        batchSet(smartBleLinkParams);
    }

    /**
     * 控制 上下扫风
     */
    public void setWindUpDown(RoomDevice roomDevice, String switchStr) {
        BaseDmSetParams smartBleLinkParams = generateDmSetParams(roomDevice);
        // The wind and electrical-heating setters use node ids with the airconditioner.main prefix
        // rather than smartblelink.main, whatever the business id.
        smartBleLinkParams.setNodeId("airconditioner.main.wind_up_down");
        smartBleLinkParams.addAttr("wind_up_down", switchStr);

        DeviceModel.getInstance().dmSetDevice(smartBleLinkParams, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String single) {

            }

            @Override
            public void onFailure(String method, int code, String message) {

            }
        });
    }

    /**
     * Same one-command-per-device pattern as the other list methods, with the up/down wind node.
     */
    public void setWindUpDownBatch(List<RoomDevice> deviceList, String switchStr) {
        if (deviceList == null || deviceList.size() == 0) {
            return;
        }
        BatchSetRequest smartBleLinkParams = generateBatchSetParams();
        List<BatchSetRequest.Command> commandList = new ArrayList<>();
        for (RoomDevice roomDevice : deviceList) {
            BatchSetRequest.Command command = new BatchSetRequest.Command();
            command.setNodeid("airconditioner.main.wind_up_down");
            command.addAttr("wind_up_down", switchStr);
            command.setDevice_uuid(roomDevice.getDevice_uuid());
            commandList.add(command);
        }
        smartBleLinkParams.setList(commandList);
        batchSet(smartBleLinkParams);
    }

    /**
     * 控制 左右扫风
     */
    public void setWindLeftRight(RoomDevice roomDevice, String switchStr) {
        BaseDmSetParams smartBleLinkParams = generateDmSetParams(roomDevice);
        smartBleLinkParams.setNodeId("airconditioner.main.wind_left_right");
        smartBleLinkParams.addAttr("wind_left_right", switchStr);
        DeviceModel.getInstance().dmSetDevice(smartBleLinkParams, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String single) {

            }

            @Override
            public void onFailure(String method, int code, String message) {

            }
        });
    }

    /**
     * Same pattern again with the left/right wind node; a null or empty list sends nothing.
     */
    public void setWindLeftRightBatch(List<RoomDevice> deviceList, String switchStr) {
        if (deviceList == null || deviceList.size() == 0) {
            return;
        }
        BatchSetRequest smartBleLinkParams = generateBatchSetParams();
        List<BatchSetRequest.Command> commandList = new ArrayList<>();
        for (RoomDevice roomDevice : deviceList) {
            BatchSetRequest.Command command = new BatchSetRequest.Command();
            command.setNodeid("airconditioner.main.wind_left_right");
            command.addAttr("wind_left_right", switchStr);
            command.setDevice_uuid(roomDevice.getDevice_uuid());
            commandList.add(command);
        }
        smartBleLinkParams.setList(commandList);
        batchSet(smartBleLinkParams);
    }

    /**
     * 控制 辅热
     */
    public void setElectricalHeating(RoomDevice roomDevice, String speedStr) {
        BaseDmSetParams smartBleLinkParams = generateDmSetParams(roomDevice);
        // The node id is the air conditioner's mode node, but only the auxiliary_heating_mode
        // attribute is put in the request; no mode attribute is added.
        smartBleLinkParams.setNodeId("airconditioner.main.mode");
        smartBleLinkParams.addAttr("auxiliary_heating_mode", speedStr);
        DeviceModel.getInstance().dmSetDevice(smartBleLinkParams, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String single) {

            }

            @Override
            public void onFailure(String method, int code, String message) {

            }
        });
    }

    public void setSmartBleLinkTemperature(RoomDevice roomDevice, int temperature) {

        // Validation runs before the routing, so an out-of-range value is blocked, with a toast,
        // for business id 106 as well.
        if (getSmartBleLinkError(roomDevice, temperature)) {
            return;
        }

        // The YYK path sends the temperature as text in AirOrder's third field; the other path
        // sends it as an int attribute, and its callbacks only log under the tempdebug tag.
        if (roomDevice.getBusiness_id() == 106) {
            YYKSmartRemoteControlManager.getInstance().sendAirCmdToXL(roomDevice.getDevice_uuid(), null, new AirOrder("", "", String.valueOf(temperature), "", ""));
        } else {
            BaseDmSetParams smartBleLinkParams = generateDmSetParams(roomDevice);
            smartBleLinkParams.setNodeId("smartblelink.main.temperature");
            smartBleLinkParams.addAttr("temperature", temperature);
            DeviceModel.getInstance().dmSetDevice(smartBleLinkParams, new ModelCallback<String>() {
                @Override
                public void onResponse(String method, String single) {
                    Log.d("tempdebug", "set temp onResponse: " + single);
                }

                @Override
                public void onFailure(String method, int code, String message) {
                    Log.d("tempdebug", "set temp onFailure: " + message);
                }
            });
        }
    }

    public void setSmartBleLinkTemperatureBtach(List<RoomDevice> deviceList, int temperature) {
        if (deviceList == null || deviceList.size() == 0) {
            return;
        }
        BatchSetRequest smartBleLinkParams = generateBatchSetParams();
        List<BatchSetRequest.Command> commandList = new ArrayList<>();
        for (RoomDevice roomDevice : deviceList) {
            // Each device is checked in list order before its command is built; the first one that
            // fails returns from the method, so no command is sent for any device, including those
            // already collected.
            if (getSmartBleLinkError(roomDevice, temperature)) {
                return;
            }
            BatchSetRequest.Command command = new BatchSetRequest.Command();
            command.setNodeid("smartblelink.main.temperature");
            command.addAttr("temperature", temperature);
            command.setDevice_uuid(roomDevice.getDevice_uuid());
            commandList.add(command);
        }
        smartBleLinkParams.setList(commandList);
        batchSet(smartBleLinkParams);
    }

    /**
     * Returns true, after showing a low or high toast, when the temperature is outside the limits
     * for the device's business id, and callers then skip sending. Ids 114, 2 and 25 compare
     * against small whole-number limits, id 29 multiplies the value by ten itself, and ids 18, 23
     * and the default branch compare against tenfold limits.
     */
    public boolean getSmartBleLinkError(RoomDevice roomDevice, int temperature) {
        boolean err = false;
        SmartBleLinkAttrBean smartBleLinkAttr = roomDevice.decodeAttributeAlways(SmartBleLinkAttrBean.class);
        // An attribute bean that cannot be decoded is only logged; err stays false and the send
        // goes ahead.
        if (smartBleLinkAttr == null) {
            BHLog.e(TAG, "smartBleLinkAttr null !");
        } else {

            if (roomDevice.getBusiness_id() == 114) {
                // Only "cold" and "heat" modes are range-checked for id 114, 5 to 35 inclusive;
                // any other mode accepts every value.
                if(SmartBleLinkUtil.getMode(roomDevice).equals("cold")||SmartBleLinkUtil.getMode(roomDevice).equals("heat")){
                    if (temperature<MIN_TEMP_VALUE) {
                        err = true;
                        ToastUtil.toastError(R.string.temperature_already_low);
                    } else if (temperature >MAX_TEMP_VALUE ) {
                        err = true;
                        ToastUtil.toastError(R.string.temperature_already_high);
                    }
                }

            } else if (roomDevice.getBusiness_id() == 18) {

                // Id 18 uses getTemperatureStatus on the bean's mode: for "heat" 165 is too low
                // (gate 170), for "cold" 185 is too low (gate 190), and 360 is too high in any
                // mode (limit 350).
                if (LOW_LIMIT_TEMP == getTemperatureStatus(smartBleLinkAttr.getMode(), temperature)) {
                    err = true;
                    ToastUtil.toastError(R.string.temperature_already_low);
                } else if (HIGHT_LIMIT_TEMP == getTemperatureStatus(smartBleLinkAttr.getMode(), temperature)) {
                    err = true;
                    ToastUtil.toastError(R.string.temperature_already_high);
                }

            } else if (roomDevice.getBusiness_id() == 23) {        // 温度上下限按10倍比较
                // Limits from SmartBleLinkUtil are scaled by ten: with a minimum of 16 and a
                // maximum of 30, the accepted range is 160 to 300 inclusive.
                int minValue = SmartBleLinkUtil.getMinTemperature(roomDevice) * 10;
                int maxValue = SmartBleLinkUtil.getMaxTemperature(roomDevice) * 10;
                if (temperature < minValue) {
                    err = true;
                    ToastUtil.toastError(R.string.temperature_already_low);
                } else if (temperature > maxValue) {
                    err = true;
                    ToastUtil.toastError(R.string.temperature_already_high);
                }
            } else if (roomDevice.getBusiness_id() == 29) {// 温度改为10的倍数
                // Id 29 scales the input instead: 17 becomes 170 and is compared with limits read
                // from the attribute JSON, falling back to 31 and 16 when a key is missing or
                // empty.
                int zwValue = temperature * 10;
                String attrMaxTempValue = roomDevice.getAttrJson();
                String max = GsonUtil.getStringProp("maxTemperature", attrMaxTempValue);
                String min = GsonUtil.getStringProp("minTemperature", attrMaxTempValue);
                float maxFloat = 31;
                if (!TextUtils.isEmpty(max)) {
                    maxFloat = Float.parseFloat(max);
                }

                float minFloat = 16;
                if (!TextUtils.isEmpty(min)) {
                    minFloat = Float.parseFloat(min);
                }
                // The casts apply before the multiplication, so a fractional limit loses its
                // fraction first: 30.5 becomes 30 and then 300.
                int maxValue = (int) (long) maxFloat * 10;
                int minValue = (int) (long) minFloat * 10;
                BHLog.i(TAG, "high " + maxValue + " low " + minValue);
                if (zwValue < minValue) {
                    err = true;
                    ToastUtil.toastError(R.string.temperature_already_low);
                } else if (zwValue > maxValue) {
                    err = true;
                    ToastUtil.toastError(R.string.temperature_already_high);
                }
            } else if (roomDevice.getBusiness_id() == 25) {// 温度最高31
                // Id 25 has only an upper bound: 31 passes, 32 and above are rejected, and no low
                // limit is applied.
                if (temperature >= 32) {
                    err = true;
                    ToastUtil.toastError(R.string.temperature_already_high);
                }
            } else if (roomDevice.getBusiness_id() == 2) {
                // Id 2 checks 16 to 30 inclusive, again only in "cold" or "heat" mode.
                if(SmartBleLinkUtil.getMode(roomDevice).equals("cold")||SmartBleLinkUtil.getMode(roomDevice).equals("heat")){
                    if (temperature<16) {
                        err = true;
                        ToastUtil.toastError(R.string.temperature_already_low);
                    } else if (temperature >30 ) {
                        err = true;
                        ToastUtil.toastError(R.string.temperature_already_high);
                    }
                }
            } else {
                // Any other business id uses the SmartBleLinkUtil limits times ten, as id 23 does.
                if (temperature < SmartBleLinkUtil.getMinTemperature(roomDevice) * 10) {
                    err = true;
                    ToastUtil.toastError(R.string.temperature_already_low);
                } else if (temperature > SmartBleLinkUtil.getMaxTemperature(roomDevice) * 10) {
                    err = true;
                    ToastUtil.toastError(R.string.temperature_already_high);
                }
            }
        }
        return err;
    }

    /**
     * 温度超出上下限时返回应调整到的温度，否则返回-1
     */
    public int verifyTempInterval(RoomDevice roomDevice, int temp, boolean isUp) {
        int tempNew = -1;

        // Applies only to business ids 42 and 0; every other id gets -1. The comparison is on the
        // tenfold scale but the returned value is the raw limit: with a minimum of 16, temp 150
        // and isUp true return 16, while pressing down below the minimum or up above the maximum
        // returns -1.
        if (roomDevice.getBusiness_id() == 42 ||
                roomDevice.getBusiness_id() == 0) {

            int gate = SmartBleLinkUtil.getMinTemperature(roomDevice);

            //如果低温度限制，点+按钮时，
            if (temp < gate * 10 && isUp) {
                tempNew = gate;
            } else {
                // The maximum is only read when the minimum case did not apply; with a maximum of
                // 30, temp 310 and isUp false return 30.
                int maxT = SmartBleLinkUtil.getMaxTemperature(roomDevice);
                //如果高温度限制，点-按钮时，
                if (temp > maxT * 10 && !isUp) {
                    tempNew = maxT;
                }
            }
        }

        return tempNew;
    }

    /**
     * Returns LOW_LIMIT_TEMP below the mode's gate, HIGHT_LIMIT_TEMP above MAX_TEMP_VALUE * 10, and
     * OK_TEMP otherwise. "heat" uses MIN_TEMP_VALUE_LOW. Every other mode, known or not, uses
     * MIN_TEMP_VALUE_HIGHT. A null mode is logged and counts as OK_TEMP.
     */
    public int getTemperatureStatus(String mode, int temp) {
        int ret = OK_TEMP;
        if (mode == null) {
            BHLog.e(TAG, "getTemp mode null !");
        } else {
            int gate = 0;
            switch (mode) {
                case "heat":
                    gate = MIN_TEMP_VALUE_LOW;
                    break;
                case "cold":
                case "dehumidify":
                case "wind":
                    gate = MIN_TEMP_VALUE_HIGHT;
                    break;
                default:
                    gate = MIN_TEMP_VALUE_HIGHT;
                    break;
            }

            // Both bounds are exclusive: for "heat", 170 and 350 are each OK_TEMP, while 169 and
            // 351 are not.
            if (temp < gate) {
                ret = LOW_LIMIT_TEMP;
            } else if (temp > MAX_TEMP_VALUE * 10) {
                ret = HIGHT_LIMIT_TEMP;
            }
        }
        return ret;
    }

    /**
     * Raises a value at or below the mode's gate to that gate and returns anything higher
     * unchanged, with no upper clamp: "cold" with 150 gives 190, "heat" with 200 stays 200. A null
     * mode is logged and the input comes back as is.
     */
    public int getTemp(String mode, int temp) {
        if (mode == null) {
            BHLog.e(TAG, "getTemp mode null !");
        } else {
            int gate = 0;
            switch (mode) {
                case "heat":
                    gate = MIN_TEMP_VALUE_LOW;
                    break;
                case "cold":
                case "dehumidify":
                case "wind":
                    gate = MIN_TEMP_VALUE_HIGHT;
                    break;
                default:
                    gate = MIN_TEMP_VALUE_HIGHT;
                    break;
            }

            if (temp <= gate) {
                temp = gate;
            }
        }
        return temp;
    }

    public FolderFirstBean getRoomDeviceOperate(List<RoomDevice> deviceList) {

        FolderFirstBean folderFirstBean = null;
        // A null or empty list returns null rather than an empty bean, so callers must check the
        // result.
        if (deviceList != null && deviceList.size() != 0) {
            folderFirstBean = new FolderFirstBean();
            RoomDevice roomDeviceOnline = null;//记录第一个在线设备，可以操作的
            int countOnline = 0;//记录在线的个数
            int countOpened = 0;//记录开的设备个数
            for (RoomDevice roomDevice : deviceList) {

                SmartBleLinkAttrBean smartBleLinkAttr = roomDevice.decodeAttributeAlways(SmartBleLinkAttrBean.class);

                //记录在线的设备！！！
                if (TextUtils.equals(smartBleLinkAttr.getConnectivity(), "online") ) {
                    countOnline++;
                    if (roomDeviceOnline == null) {
                        roomDeviceOnline = roomDevice;
                    }

                    if (TextUtils.equals(smartBleLinkAttr.getSwitchStatus(),"on")) {//记录开的设备个数
                        countOpened++;
                        // The first online device that is on becomes the representative; later
                        // ones only raise the count.
                        if (folderFirstBean.getRoomDevice() == null) {
                            folderFirstBean.setRoomDevice(roomDevice);
                        }
                    }
                }
            }

            if (folderFirstBean.getRoomDevice() == null) {//俩种设备都没有的时候，第一操作设备没赋值时，给状态改为开的第一个设备是null，这时给第一个在线的
                if (roomDeviceOnline != null) {
                    folderFirstBean.setRoomDevice(roomDeviceOnline);
                } else {//如果全部离线，直接第一个
                    folderFirstBean.setRoomDevice(deviceList.get(0));
                }
            }

            // With three devices where A is offline, B online and off, and C online and on: the
            // device is C, countOnline 2, countOpened 1, online false, open true, allOffline
            // false.
            folderFirstBean.setOnline(countOnline == deviceList.size());
            folderFirstBean.setOpen(countOpened != 0);
            folderFirstBean.setAllOffline(countOnline == 0);
            folderFirstBean.setCountOnline(countOnline);
            folderFirstBean.setCountOpened(countOpened);

        }
        return folderFirstBean;
    }

    //检查文件夹里的属性是否是云端不同步，如果不同步先设置为一致
    private void checkInFolderStatus(FolderBean folderBean) {
        if (folderBean == null) {
            return;
        }
        // Reads a per-folder integer stored under the fixed prefix plus the folder id, defaulting
        // to -1; only a stored 1 is rewritten to 0, and any other value is left alone.
        int operate = SPUtils.getInt("key_new_create_folder_recent_opertion" + folderBean.getFolderId(), -1);
        if (operate == 1) {//场景内属性不同，先设置为同步属性状态，然后在执行控制属性
            SPUtils.put("key_new_create_folder_recent_opertion" + folderBean.getFolderId(), 0);
        }
    }

    public void setSmartBleLinkSpeedBatchFolder(FolderBean folderBean, String speed) {
        if (folderBean == null ) {
            return;
        }
        // The folder flag is reset before the request is built; unlike the list methods, the
        // request names the folder by family and folder id instead of listing device uuids, and
        // carries a single attribute.
        checkInFolderStatus(folderBean);
        ExecuteFolderReq executeFolderReq = generateBatchSetFolderParams();
        executeFolderReq.setFamily_id(folderBean.getFamilyId());
        executeFolderReq.setFolder_id(folderBean.getFolderId());
        executeFolderReq.addFolder_attr("speed", speed);
        executeFolderReq.setFolder_attr(executeFolderReq.getFolder_attr());
        batchSetFolder(executeFolderReq);
    }

    public void setSmartBleLinkModeBatchFolder(FolderBean folderBean, String mode) {
        if (folderBean == null) {
            return;
        }
        // Same sequence as setSmartBleLinkSpeedBatchFolder with the mode attribute; a null folder
        // sends nothing.
        checkInFolderStatus(folderBean);
        ExecuteFolderReq executeFolderReq = generateBatchSetFolderParams();
        executeFolderReq.setFamily_id(folderBean.getFamilyId());
        executeFolderReq.setFolder_id(folderBean.getFolderId());
        executeFolderReq.addFolder_attr("mode", mode);
        executeFolderReq.setFolder_attr(executeFolderReq.getFolder_attr());
        batchSetFolder(executeFolderReq);
    }

    public void setWindUpDownBatchFolder(FolderBean folderBean, String switchStr) {
        if (folderBean == null) {
            return;
        }
        // Same sequence with the up/down wind attribute.
        checkInFolderStatus(folderBean);
        ExecuteFolderReq executeFolderReq = generateBatchSetFolderParams();
        executeFolderReq.setFamily_id(folderBean.getFamilyId());
        executeFolderReq.setFolder_id(folderBean.getFolderId());
        executeFolderReq.addFolder_attr("wind_up_down", switchStr);
        executeFolderReq.setFolder_attr(executeFolderReq.getFolder_attr());
        batchSetFolder(executeFolderReq);
    }

    public void setWindLeftRightBatchFolder(FolderBean folderBean, String switchStr) {
        if (folderBean == null) {
            return;
        }
        // Same sequence with the left/right wind attribute.
        checkInFolderStatus(folderBean);
        ExecuteFolderReq executeFolderReq = generateBatchSetFolderParams();
        executeFolderReq.setFamily_id(folderBean.getFamilyId());
        executeFolderReq.setFolder_id(folderBean.getFolderId());
        executeFolderReq.addFolder_attr("wind_left_right", switchStr);
        executeFolderReq.setFolder_attr(executeFolderReq.getFolder_attr());
        batchSetFolder(executeFolderReq);
    }

    public void setSmartBleLinkTemperatureBtachFolder(FolderBean folderBean, int temperature) {
        if (folderBean == null) {
            return;
        }
        checkInFolderStatus(folderBean);
        ExecuteFolderReq executeFolderReq = generateBatchSetFolderParams();
        executeFolderReq.setFamily_id(folderBean.getFamilyId());
        executeFolderReq.setFolder_id(folderBean.getFolderId());
        // The temperature goes into the folder request without getSmartBleLinkError, so
        // folder-wide temperature changes are not range-checked here.
        executeFolderReq.addFolder_attr("temperature", temperature);
        executeFolderReq.setFolder_attr(executeFolderReq.getFolder_attr());
        batchSetFolder(executeFolderReq);
    }

}
