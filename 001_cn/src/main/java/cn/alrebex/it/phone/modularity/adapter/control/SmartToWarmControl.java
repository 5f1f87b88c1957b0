/*
 * Builds and sends control commands for climate devices: switch, fan speed, mode, wind direction,
 * auxiliary heating and target temperature. Commands can go to one device, to a list of devices as
 * one batch request, or to a whole folder by its id. Single-device setters fill a BaseDmSetParams
 * from generateDmSetParams with a node id and attribute, then hand it to the DeviceModel
 * singleton, except that devices with business id 106 go through YYKSmartRemoteControlManager
 * instead. Temperature setters first run getSmartBleLinkError, which picks bounds per business id,
 * may show an error toast, and stops the send when the value falls outside them.
 * getRoomDeviceOperate summarises online and switch state for a group, and the folder setters
 * clear a stored recent-operation flag before sending.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import android.text.TextUtils;
import android.util.Log;

import cn.alrebex.it.hddevicesdk.brand.yyk.YYKSmartRemoteControlManager;
import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.base.network.model.entity.device.SmartToWarmAttrBean;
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

public class SmartToWarmControl extends BaseControl {

    private final static String TAG = SmartToWarmControl.class.getSimpleName();
    /**
     * Return codes of getTemperatureStatus for below the lower gate, within range and above the
     * upper gate; getSmartBleLinkError compares against the low and high codes for business id 18.
     */
    public final static int LOW_LIMIT_TEMP = -1;
    public final static int OK_TEMP = 0;
    public final static int HIGHT_LIMIT_TEMP = 1;
    /**
     * Upper limit before scaling; getTemperatureStatus multiplies it by ten, giving an upper gate
     * of 350.
     */
    private final static int MAX_TEMP_VALUE = 35;
    /**
     * Starting lower gate in getTemperatureStatus and getTemp. A non-null mode always replaces it
     * with one of the two gates below, and on the null-mode path neither method compares against
     * it.
     */
    private final static int MIN_TEMP_VALUE = 5;
    /**
     * Lower gate for every mode other than heat, including cold, dehumidify, wind and unknown
     * modes, on the same tenfold scale as the 350 upper gate.
     */
    private final static int MIN_TEMP_VALUE_HIGHT = 190;
    /**
     * Lower gate used only for heat mode.
     */
    private final static int MIN_TEMP_VALUE_LOW = 170;

    /**
     * Sends the lowtemp_protect attribute as given, with no range check and no business id 106
     * branch.
     */
    public void setLowtempProtect(RoomDevice roomDevice, String tempprotect, ModelCallback modelCallback) {
        BaseDmSetParams params = generateDmSetParams(roomDevice);
        params.setNodeId("smartblelink.main.lowtemp_protect");
        params.addAttr("lowtemp_protect", tempprotect);
        // A missing callback is replaced with an empty one, so dmSetDevice always receives a
        // non-null callback.
        if (modelCallback == null) {
            modelCallback = new ModelCallback<String>() {

                @Override
                public void onResponse(String s, String msg) {
                }

                @Override
                public void onFailure(String s, int code, String msg) {
                }
            };
        }
        DeviceModel.getInstance().dmSetDevice(params, modelCallback);
    }

    /**
     * 设置DC 制冷温度
     */
    public void setTempCool(RoomDevice roomDevice, double tempHeat) {
        // Truncates toward zero for the range check only: 26.7 is checked as 26 while the request
        // still carries "26.7", and a whole double is sent as text such as "26.0".
        int temperature = (int) (tempHeat);
        // An out-of-range value or undecodable attribute stops here and nothing is sent; any toast
        // is shown inside the check.
        if (getSmartBleLinkError(roomDevice, temperature)) {
            return;
        }
        BaseDmSetParams params = generateDmSetParams(roomDevice);
        params.setNodeId("smartblelink.main.temp_cool");
        params.addAttr("temp_cool", String.valueOf(tempHeat));
        // The response is not handled; both callback branches are empty.
        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String s, String msg) {
            }

            @Override
            public void onFailure(String s, int code, String msg) {
            }
        });
    }

    /**
     * 设置DC 制热温度
     */
    public void setTempHeat(RoomDevice roomDevice, double tempHeat) {
        // Same truncation and guard as setTempCool; only the node id and the attribute name
        // differ.
        int temperature = (int) (tempHeat);
        if (getSmartBleLinkError(roomDevice, temperature)) {
            return;
        }
        BaseDmSetParams params = generateDmSetParams(roomDevice);
        params.setNodeId("smarttowarm.main.temp_heat");
        params.addAttr("temp_heat", String.valueOf(tempHeat));
        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String s, String msg) {
            }

            @Override
            public void onFailure(String s, int code, String msg) {
            }
        });
    }

    /**
     * 设置DC 开关
     *
     * @param roomDevice DC设备
     * @param switchCmd  开关命令
     */
    public void setSmartBleLinkSwitch(RoomDevice roomDevice, String switchCmd) {
        // Delegates with a null callback, which the three-argument overload replaces with an empty
        // one on the non-106 path.
        setSmartBleLinkSwitch(roomDevice, switchCmd, null);
    }

    /**
     * 设置DC 开关
     *
     * @param roomDevice    DC设备
     * @param switchCmd     开关命令
     * @param modelCallback 回调
     */
    public void setSmartBleLinkSwitch(RoomDevice roomDevice, String switchCmd, ModelCallback modelCallback) {
        // Business id 106 bypasses DeviceModel: the raw switch command goes through the remote
        // control manager with no AirOrder, and a supplied callback is not invoked on this path.
        if (roomDevice.getBusiness_id() == 106) {
            YYKSmartRemoteControlManager.getInstance().sendAirCmdToXL(roomDevice.getDevice_uuid(), switchCmd, null);
        } else {

            BaseDmSetParams params = generateDmSetParams(roomDevice);
            params.setNodeId("smarttowarm.main.switch");
            params.addAttr("switch", switchCmd);
            if (modelCallback == null) {
                modelCallback = new ModelCallback<String>() {

                    @Override
                    public void onResponse(String s, String msg) {
                    }

                    @Override
                    public void onFailure(String s, int code, String msg) {
                    }
                };
            }
            DeviceModel.getInstance().dmSetDevice(params, modelCallback);
        }
    }


    /**
     * 设置风速
     *
     * @param roomDevice DC设备
     * @param speedCmd   风速命令
     */
    public void setSmartBleLinkSpeed(RoomDevice roomDevice, String speedCmd) {
        if (roomDevice.getBusiness_id() == 106) {
            // For business id 106 the speed goes in the second AirOrder field with the other four
            // empty; setSmartBleLinkMode uses the first field and setSmartBleLinkTemperature the
            // third.
            YYKSmartRemoteControlManager.getInstance().sendAirCmdToXL(roomDevice.getDevice_uuid(), null, new AirOrder("", speedCmd, "", "", ""));
        } else {
            BaseDmSetParams params = generateDmSetParams(roomDevice);
            params.setNodeId("smartblelink.main.speed");
            params.addAttr("speed", speedCmd);
            DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
                @Override
                public void onResponse(String s, String msg) {
                }

                @Override
                public void onFailure(String s, int code, String msg) {
                }
            });
        }
    }

    /**
     * 批量设置风速
     *
     * @param roomDeviceList
     * @param speedCmd
     */
    public void setSmartBleLinkSpeedBatch(List<RoomDevice> roomDeviceList, String speedCmd) {
        // A null or empty list returns before any request object is built, so no empty batch is
        // sent.
        if (roomDeviceList == null || roomDeviceList.size() == 0) {
            return;
        }
        BatchSetRequest params = generateBatchSetParams();
        List<BatchSetRequest.Command> list = new ArrayList<>();
        // One Command per device, all with the same node id and speed; unlike the single-device
        // setter, there is no business id 106 routing here.
        for (RoomDevice device : roomDeviceList) {
            BatchSetRequest.Command command = new BatchSetRequest.Command();
            command.setNodeid("smartblelink.main.speed");
            command.addAttr("speed", speedCmd);
            command.setDevice_uuid(device.getDevice_uuid());
            list.add(command);
        }
        params.setList(list);
        // batchSet, reached through the base class, sends the whole list as one request.
        batchSet(params);
    }

    /**
     * 设置mode
     *
     * @param roomDevice DC设备
     * @param modeCmd    mode命令
     */
    public void setSmartBleLinkMode(RoomDevice roomDevice, String modeCmd) {
        if (roomDevice.getBusiness_id() == 106) {
            // Mode travels in the first AirOrder field; the remaining four fields are empty
            // strings.
            YYKSmartRemoteControlManager.getInstance().sendAirCmdToXL(roomDevice.getDevice_uuid(), null, new AirOrder(modeCmd, "", "", "", ""));
        } else {
            BaseDmSetParams params = generateDmSetParams(roomDevice);
            params.setNodeId("smartblelink.main.mode");
            params.addAttr("mode", modeCmd);
            DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
                @Override
                public void onResponse(String s, String msg) {
                }

                @Override
                public void onFailure(String s, int code, String msg) {
                }
            });
        }
    }

    /**
     * 改变模式
     *
     * @param roomDevice
     * @param modeCmd
     * @param must
     * @param modelCallback
     */
    public void setSmartBleLinkMode(RoomDevice roomDevice, String modeCmd, boolean must, ModelCallback modelCallback) {
        // Unlike the two-argument overload, this always goes through DeviceModel whatever the
        // business id. It adds must as 1 or 0 and passes the caller's callback without
        // substituting an empty one.
        BaseDmSetParams params = generateDmSetParams(roomDevice);
        params.setNodeId("smartblelink.main.mode");
        params.addAttr("mode", modeCmd);
        params.addAttr("must", must ? 1 : 0);
        DeviceModel.getInstance().dmSetDevice(params, modelCallback);
    }

    /**
     * 批量设置模式
     *
     * @param roomDeviceList
     * @param modeCmd
     */
    public void setSmartBleLinkModeBatch(List<RoomDevice> roomDeviceList, String modeCmd) {
        // Same shape as setSmartBleLinkSpeedBatch, with node smartblelink.main.mode.
        if (roomDeviceList == null || roomDeviceList.size() == 0) {
            return;
        }
        BatchSetRequest params = generateBatchSetParams();
        List<BatchSetRequest.Command> list = new ArrayList<>();
        for (RoomDevice device : roomDeviceList) {
            BatchSetRequest.Command command = new BatchSetRequest.Command();
            command.setNodeid("smartblelink.main.mode");
            command.addAttr("mode", modeCmd);
            command.setDevice_uuid(device.getDevice_uuid());
            list.add(command);
        }
        params.setList(list);
        batchSet(params);
    }

    /**
     * 设置上下风
     */
    public void setWindUpDown(RoomDevice roomDevice, String windCmd) {
        // The wind direction setters target the airconditioner node namespace and have no business
        // id 106 branch.
        BaseDmSetParams params = generateDmSetParams(roomDevice);
        params.setNodeId("airconditioner.main.wind_up_down");
        params.addAttr("wind_up_down", windCmd);
        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String s, String msg) {

            }

            @Override
            public void onFailure(String s, int code, String msg) {

            }
        });
    }

    /**
     * 批量设置上下风
     *
     * @param roomDeviceList
     * @param windCmd
     */
    public void setWindUpDownBatch(List<RoomDevice> roomDeviceList, String windCmd) {
        // Null or empty input sends nothing; otherwise one wind_up_down command is built per
        // device uuid.
        if (roomDeviceList == null || roomDeviceList.size() == 0) {
            return;
        }
        BatchSetRequest params = generateBatchSetParams();
        List<BatchSetRequest.Command> list = new ArrayList<>();
        for (RoomDevice device : roomDeviceList) {
            BatchSetRequest.Command command = new BatchSetRequest.Command();
            command.setNodeid("airconditioner.main.wind_up_down");
            command.addAttr("wind_up_down", windCmd);
            command.setDevice_uuid(device.getDevice_uuid());
            list.add(command);
        }
        params.setList(list);
        batchSet(params);
    }

    /**
     * 设置左右风
     *
     * @param roomDevice
     * @param windCmd
     */
    public void setWindLeftRight(RoomDevice roomDevice, String windCmd) {
        BaseDmSetParams params = generateDmSetParams(roomDevice);
        params.setNodeId("airconditioner.main.wind_left_right");
        params.addAttr("wind_left_right", windCmd);
        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String s, String msg) {

            }

            @Override
            public void onFailure(String s, int code, String msg) {

            }
        });
    }

    /**
     * 批量设置左右风
     *
     * @param roomDeviceList
     * @param windCmd
     */
    public void setWindLeftRightBatch(List<RoomDevice> roomDeviceList, String windCmd) {
        // Same batch pattern as the up-down variant, with the wind_left_right node and attribute.
        if (roomDeviceList == null || roomDeviceList.size() == 0) {
            return;
        }
        BatchSetRequest params = generateBatchSetParams();
        List<BatchSetRequest.Command> list = new ArrayList<>();
        for (RoomDevice device : roomDeviceList) {
            BatchSetRequest.Command command = new BatchSetRequest.Command();
            command.setNodeid("airconditioner.main.wind_left_right");
            command.addAttr("wind_left_right", windCmd);
            command.setDevice_uuid(device.getDevice_uuid());
            list.add(command);
        }
        params.setList(list);
        batchSet(params);
    }


    /**
     * 电辅助加热
     *
     * @param roomDevice DC设备
     * @param heatCmd    开关命令
     */
    public void setElectricalHeating(RoomDevice roomDevice, String heatCmd) {
        // Auxiliary heating is written as an attribute under the airconditioner mode node, not as
        // a node of its own.
        BaseDmSetParams params = generateDmSetParams(roomDevice);
        params.setNodeId("airconditioner.main.mode");
        params.addAttr("auxiliary_heating_mode", heatCmd);
        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String s, String msg) {
            }

            @Override
            public void onFailure(String s, int code, String msg) {
            }
        });
    }

    /**
     * 设置DC 温度
     *
     * @param roomDevice DC设备
     * @param temp       温度
     */
    public void setSmartBleLinkTemperature(RoomDevice roomDevice, int temp) {
        // The range check runs before the business id split, so 106 devices are validated too.
        // temp is passed unscaled, so it must already be on the scale the matching branch expects.
        if (getSmartBleLinkError(roomDevice, temp)) {
            return;
        }
        if (roomDevice.getBusiness_id() == 106) {
            // The temperature travels as a string in the third AirOrder field.
            YYKSmartRemoteControlManager.getInstance().sendAirCmdToXL(roomDevice.getDevice_uuid(), null, new AirOrder("", "", String.valueOf(temp), "", ""));
        } else {
            BaseDmSetParams params = generateDmSetParams(roomDevice);
            params.setNodeId("smarttowarm.main.temp_heat");
            // Sent as an integer attribute named temperature on the temp_heat node; results are
            // only logged under the tempctl tag.
            params.addAttr("temperature", temp);
            DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
                @Override
                public void onResponse(String s, String msg) {
                    Log.d("tempctl", "set temp onResponse: " + msg);
                }

                @Override
                public void onFailure(String s, int code, String msg) {
                    Log.d("tempctl", "set temp onFailure: " + msg);
                }
            });
        }
    }


    /**
     * 设置DC 温度
     *
     * @param list 设备
     * @param temp 温度
     */
    public void setSmartBleLinkTemperatureBtach(List<RoomDevice> list, int temp) {
        // Null or empty input returns before any check or request.
        if (list == null || list.size() == 0) {
            return;
        }
        BatchSetRequest params = generateBatchSetParams();
        List<BatchSetRequest.Command> list1 = new ArrayList<>();
        // Each device is checked before its command is built. The first device that fails returns
        // from the whole method, so no batch is sent, not even for devices that passed.
        for (RoomDevice device : list) {
            if (getSmartBleLinkError(device, temp)) {
                return;
            }
            BatchSetRequest.Command command = new BatchSetRequest.Command();
            // The batch uses node smartblelink.main.temperature, a different node from the
            // single-device setter.
            command.setNodeid("smartblelink.main.temperature");
            command.addAttr("temperature", temp);
            command.setDevice_uuid(device.getDevice_uuid());
            list1.add(command);
        }
        params.setList(list1);
        batchSet(params);
    }


    /**
     * 判断DC温度是否大于阈值
     *
     * @param roomDevice DC 设置对象
     * @param temp       温度
     */
    public boolean getSmartBleLinkError(RoomDevice roomDevice, int temp) {

        // Decoded here for the null check and for the business id 18 branch; the other branches
        // read mode or limits through SmartBleLinkUtil or the raw attribute JSON.
        SmartToWarmAttrBean smartBleLinkAttr = roomDevice.decodeAttributeAlways(SmartToWarmAttrBean.class);
        boolean isError = false;
        if (smartBleLinkAttr == null) {
            BHLog.e(TAG, "smartBleLinkAttr null !");
            // An undecodable attribute counts as an error, so the calling setter sends nothing,
            // and no toast is shown in this case.
            return true;
        }
        // Each business id has its own scale and range; ids not listed fall through to the limits
        // from SmartBleLinkUtil.
        if (roomDevice.getBusiness_id() == 114) {
            // Limits apply only in cold or heat mode; other modes accept any value. The range is
            // 50 to 350 inclusive, so 49 is rejected as too low and 350 passes.
            if (SmartBleLinkUtil.getMode(roomDevice).equals("cold") || SmartBleLinkUtil.getMode(roomDevice).equals("heat")) {
                if (temp < 50) {
                    ToastUtil.toastError(R.string.temperature_already_low);
                    return true;
                }

                if (temp > 350) {
                    ToastUtil.toastError(R.string.temperature_already_high);
                    return true;
                }
            }
        } else if (roomDevice.getBusiness_id() == 18) {
            // Delegates to getTemperatureStatus with the decoded mode: heat allows 170 to 350,
            // every other mode 190 to 350, and a null mode accepts anything.
            if (LOW_LIMIT_TEMP == getTemperatureStatus(smartBleLinkAttr.getMode(), temp)) {
                ToastUtil.toastError(R.string.temperature_already_low);
                return true;
            }
            if (HIGHT_LIMIT_TEMP == getTemperatureStatus(smartBleLinkAttr.getMode(), temp)) {
                ToastUtil.toastError(R.string.temperature_already_high);
                return true;
            }
        } else if (roomDevice.getBusiness_id() == 23) {
            // Device limits are scaled by ten before comparing; a minimum of 16 and a maximum of
            // 30 give an accepted range of 160 to 300.
            int minTemp = SmartBleLinkUtil.getMinTemperature(roomDevice) * 10;
            int maxTemp = SmartBleLinkUtil.getMaxTemperature(roomDevice) * 10;
            if (temp < minTemp) {
                ToastUtil.toastError(R.string.temperature_already_low);
                return true;
            }
            if (temp > maxTemp) {
                ToastUtil.toastError(R.string.temperature_already_high);
                return true;
            }
        } else if (roomDevice.getBusiness_id() == 29) {
            // Here temp is scaled up instead, so it is taken in whole units: 25 becomes 250.
            int currentTemp = temp * 10;
            String attrJson = roomDevice.getAttrJson();
            // Limits come from the raw attribute JSON as strings; missing or empty values keep the
            // defaults of 31 and 16, and a non-numeric string makes Float.parseFloat throw
            // NumberFormatException.
            String maxTemperatureStr = GsonUtil.getStringProp("maxTemperature", attrJson);
            String minTemperatureStr = GsonUtil.getStringProp("minTemperature", attrJson);
            //PB 默认最高温度为31度
            float maxTemperature = 31.0F;
            float minTemperature = 16.0F;
            if (!TextUtils.isEmpty(maxTemperatureStr)) {
                maxTemperature = Float.parseFloat(maxTemperatureStr);
            }
            if (!TextUtils.isEmpty(minTemperatureStr)) {
                minTemperature = Float.parseFloat(minTemperatureStr);
            }
            // The casts bind before the multiplication, so the fraction is dropped first: 30.5
            // gives 30 and then 300, while 31.0 gives 310.
            int high = (int) (long) maxTemperature * 10;
            int low = (int) (long) minTemperature * 10;
            BHLog.i(TAG, "high " + high + " low " + low);
            if (currentTemp < low) {
                ToastUtil.toastError(R.string.temperature_already_low);
                return true;
            }
            if (currentTemp > high) {
                ToastUtil.toastError(R.string.temperature_already_high);
                return true;
            }
        } else if (roomDevice.getBusiness_id() == 25) {
            // Only an upper bound applies, and it is exclusive: 31 passes and 32 is rejected.
            if (temp >= 32) {
                ToastUtil.toastError(R.string.temperature_already_high);
                return true;
            }
        } else if (roomDevice.getBusiness_id() == 2) {
            // Whole-unit range of 16 to 30 inclusive, enforced only in cold or heat mode.
            if (SmartBleLinkUtil.getMode(roomDevice).equals("cold") || SmartBleLinkUtil.getMode(roomDevice).equals("heat")) {
                if (temp < 16) {
                    ToastUtil.toastError(R.string.temperature_already_low);
                    return true;
                }

                if (temp > 30) {
                    ToastUtil.toastError(R.string.temperature_already_high);
                    return true;
                }
            }
        } else {
            // Same tenfold scaling of device limits as the business id 23 branch.
            if (temp < SmartBleLinkUtil.getMinTemperature(roomDevice) * 10) {
                ToastUtil.toastError(R.string.temperature_already_low);
                return true;
            }
            if (temp > SmartBleLinkUtil.getMaxTemperature(roomDevice) * 10) {
                ToastUtil.toastError(R.string.temperature_already_high);
                return true;
            }
        }
        // Reached only when no rule rejected the value; isError is never reassigned, so this
        // returns false.
        return isError;
    }


    /**
     * 验证是否符合上下限温度
     *
     * @param roomDevice
     * @param temp
     * @param isUp
     * @return
     */
    public int verifyTempInterval(RoomDevice roomDevice, int temp, boolean isUp) {
        // Returns the bound in unscaled units while comparing temp against the bound times ten:
        // with a minimum of 16, temp 150 and isUp true returns 16.
        int low = SmartBleLinkUtil.getMinTemperature(roomDevice);
        if (temp < low * 10 && isUp) {
            return low;
        }
        int high = SmartBleLinkUtil.getMaxTemperature(roomDevice);
        // The upper bound is checked only when isUp is false; when neither condition holds,
        // including an over-range temp with isUp true, -1 is returned.
        if (temp > high * 10 && !isUp) {
            return high;
        }
        return -1;
    }

    /**
     * 判断是否超过阈值
     *
     * @param mode
     * @param temp
     * @return
     */
    public int getTemperatureStatus(String mode, int temp) {
        // Both gates are on the tenfold scale, with max_gate at 350.
        int min_gate = MIN_TEMP_VALUE;
        int max_gate = MAX_TEMP_VALUE * 10;
        int result = 0;
        // With a null mode only an error is logged and result stays 0, so the value counts as
        // within range.
        if (mode == null) {
            BHLog.e(TAG, "getTemp mode null !");
        } else {
            // The cold, dehumidify and wind cases set the same gate as the default branch, so only
            // heat changes the outcome.
            switch (mode) {
                case "heat":
                    min_gate = MIN_TEMP_VALUE_LOW;
                    break;
                case "cold":
                case "dehumidify":
                case "wind":
                    min_gate = MIN_TEMP_VALUE_HIGHT;
                    break;
                default:
                    min_gate = MIN_TEMP_VALUE_HIGHT;
                    break;
            }
            // Trace: heat with 175 gives OK_TEMP, cold with 175 gives LOW_LIMIT_TEMP, and any mode
            // with 351 gives HIGHT_LIMIT_TEMP; the boundary values 170, 190 and 350 count as
            // inside.
            if (temp < min_gate) {
                result = LOW_LIMIT_TEMP;//小于阈值
            } else if (temp > max_gate) {
                result = HIGHT_LIMIT_TEMP;//大于阈值
            } else {
                result = OK_TEMP;//阈值内
            }
        }
        return result;
    }

    /**
     * 获取当前温度 用于减少温度或者增加温度
     *
     * @param mode 模式
     * @return
     */
    public int getTemp(String mode, int temperature) {
        // Clamps only from below; no upper gate is applied.
        int min_gate = MIN_TEMP_VALUE;
        if (mode == null) {
            BHLog.e(TAG, "getTemp mode null !");
        } else {
            switch (mode) {
                case "heat":
                    min_gate = MIN_TEMP_VALUE_LOW;
                    break;
                case "cold":
                case "dehumidify":
                case "wind":
                    min_gate = MIN_TEMP_VALUE_HIGHT;
                    break;
                default:
                    min_gate = MIN_TEMP_VALUE_HIGHT;
                    break;
            }
            // Values at or below the gate are raised to it: heat with 160 returns 170 and cold
            // with 200 returns 200, while a null mode returns the input unchanged.
            if (temperature <= min_gate) {
                temperature = min_gate;
            }
        }
        return temperature;
    }


    /**
     * 根据每个房间的设备列表获得当前开关状态
     *
     * @param roomDeviceList
     * @return
     */
    public FolderFirstBean getRoomDeviceOperate(List<RoomDevice> roomDeviceList) {
        // A null or empty list returns null rather than an empty summary.
        if (roomDeviceList == null || roomDeviceList.size() == 0) {
            return null;
        }
        FolderFirstBean folderFirstBean = new FolderFirstBean();
        int countOnline = 0;
        int countOpen = 0;
        RoomDevice roomDevice = null;
        // Devices whose attributes fail to decode are skipped, yet they still count in the list
        // size used for the all-online test.
        for (RoomDevice bean : roomDeviceList) {
            SmartToWarmAttrBean smartToWarmAttrBean = bean.decodeAttributeAlways(SmartToWarmAttrBean.class);
            if (smartToWarmAttrBean == null) {
                continue;
            }
            if (TextUtils.equals(smartToWarmAttrBean.getConnectivity(), "online")) {
                countOnline++;
                // Remembers the first online device as a fallback representative.
                if (roomDevice == null) {
                    roomDevice = bean;
                }
                if (TextUtils.equals(smartToWarmAttrBean.getSwitchStatus(), "on")) {
                    countOpen++;

                    // The first device that is both online and switched on becomes the
                    // representative; a device reporting on while offline is not counted as open.
                    if (folderFirstBean.getRoomDevice() == null) {
                        folderFirstBean.setRoomDevice(bean);
                    }
                }
            }
        }
        // Fallback order: the first online-and-on device, else the first online device, else the
        // first list element even if its attributes did not decode.
        if (folderFirstBean.getRoomDevice() == null) {
            if (roomDevice != null) {
                folderFirstBean.setRoomDevice(roomDevice);
            } else {
                folderFirstBean.setRoomDevice(roomDeviceList.get(0));
            }
        }
        // Trace: three devices, two online, one of them on, give online false, open true,
        // allOffline false and counts of 2 and 1.
        folderFirstBean.setOnline(countOnline == roomDeviceList.size());//全部在线
        folderFirstBean.setOpen(countOpen != 0);//存在设备开启
        folderFirstBean.setAllOffline(countOnline == 0);//全部离线
        folderFirstBean.setCountOnline(countOnline);
        folderFirstBean.setCountOpened(countOpen);

        return folderFirstBean;
    }

    /**
     * Resets a per-folder flag in shared preferences: a stored 1 becomes 0, while an absent key
     * (read as -1) or any other value is left alone.
     */
    private void checkInFolderStatus(FolderBean folderBean) {
        if (folderBean != null) {
            //情景最近操作状态为1时重置为0
            String key = "key_new_create_folder_recent_opertion" + folderBean.getFolderId();
            int value = SPUtils.getInt(key, -1);
            if (value == 1) {
                SPUtils.put(key, 0);
            }
        }
    }

    /**
     * 根据情景批量设置风速
     *
     * @param folderBean
     * @param speedCmd
     */
    public void setSmartBleLinkSpeedBatchFolder(FolderBean folderBean, String speedCmd) {
        if (folderBean == null) {
            return;
        }
        // The flag is cleared before the request is built and sent, whatever the later result of
        // the request.
        checkInFolderStatus(folderBean);
        ExecuteFolderReq params = generateBatchSetFolderParams();
        params.setFamily_id(folderBean.getFamilyId());
        params.setFolder_id(folderBean.getFolderId());
        // Only speed is added, so the request carries this one attribute plus the family and
        // folder ids.
        params.addFolder_attr("speed", speedCmd);

        params.setFolder_attr(params.getFolder_attr());
        // batchSetFolder, reached through the base class, sends one request for the whole folder
        // instead of per-device commands.
        batchSetFolder(params);
    }

    /**
     * 根据情景批量改变模式
     * @param folderBean
     * @param modeCmd
     */
    public void setSmartBleLinkModeBatchFolder(FolderBean folderBean, String modeCmd) {
        // Same sequence as setSmartBleLinkSpeedBatchFolder, carrying the mode attribute.
        if (folderBean == null) {
            return;
        }
        checkInFolderStatus(folderBean);
        ExecuteFolderReq params = generateBatchSetFolderParams();
        params.setFamily_id(folderBean.getFamilyId());
        params.setFolder_id(folderBean.getFolderId());
        params.addFolder_attr("mode", modeCmd);
        params.setFolder_attr(params.getFolder_attr());
        batchSetFolder(params);
    }

    /**
     * 根据情景设置上下风
     * @param folderBean
     * @param windCmd
     */
    public void setWindUpDownBatchFolder(FolderBean folderBean, String windCmd) {
        // Same sequence as the other folder setters, carrying wind_up_down.
        if (folderBean == null) {
            return;
        }
        checkInFolderStatus(folderBean);
        ExecuteFolderReq params = generateBatchSetFolderParams();
        params.setFamily_id(folderBean.getFamilyId());
        params.setFolder_id(folderBean.getFolderId());
        params.addFolder_attr("wind_up_down", windCmd);
        params.setFolder_attr(params.getFolder_attr());
        batchSetFolder(params);

    }

    /**
     * 根据情景设置左右风
     * @param folderBean
     * @param windCmd
     */
    public void setWindLeftRightBatchFolder(FolderBean folderBean, String windCmd) {
        // Same sequence as the other folder setters, carrying wind_left_right.
        if (folderBean == null) {
            return;
        }
        checkInFolderStatus(folderBean);
        ExecuteFolderReq params = generateBatchSetFolderParams();
        params.setFamily_id(folderBean.getFamilyId());
        params.setFolder_id(folderBean.getFolderId());
        params.addFolder_attr("wind_left_right", windCmd);
        params.setFolder_attr(params.getFolder_attr());
        batchSetFolder(params);
    }

    /**
     * 根据情景设置温度
     * @param folderBean
     * @param temp
     */
    public void setSmartBleLinkTemperatureBtachFolder(FolderBean folderBean, int temp) {
        // Unlike setSmartBleLinkTemperatureBtach, no range check runs here; the value is sent for
        // the folder as given.
        if (folderBean == null) {
            return;
        }
        checkInFolderStatus(folderBean);
        ExecuteFolderReq params = generateBatchSetFolderParams();
        params.setFamily_id(folderBean.getFamilyId());
        params.setFolder_id(folderBean.getFolderId());
        // temp is added as an int, not a string.
        params.addFolder_attr("temperature", temp);
        params.setFolder_attr(params.getFolder_attr());
        batchSetFolder(params);
    }
}
