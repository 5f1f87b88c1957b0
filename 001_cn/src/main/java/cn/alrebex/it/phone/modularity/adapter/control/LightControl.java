/*
 * Sends light control commands through the device model: single-bulb switch, level, color
 * temperature and RGB; batch commands over a device list; and folder-wide commands keyed by a
 * folder id. Each single-device method builds parameters from the inherited generateDmSetParams,
 * sets a bulb node id and its attributes, then hands them to DeviceModel.dmSetDevice with a
 * callback. When no callback is given, an empty one is supplied. The list methods build one
 * command per device into a single batch request. The folder methods also write the last target
 * value into SPUtils under a folder-specific key. getRoomDeviceOperate summarizes how many lights
 * in a list are online and switched on.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.HomeConstants;
import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.base.deviceutils.LightUtil;
import cn.alrebex.it.hdhome.entity.device.light.LightAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.order.ExecuteFolderReq;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.protocol.family.request.BatchSetRequest;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.bean.FolderFirstBean;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 灯具控制基础类
 */
public class LightControl extends BaseControl {

    private String TAG = LightControl.class.getSimpleName();


    /**
     * 设置亮度
     *
     * @param roomDevice 实体类
     * @param bright     亮度值
     */
    public void setBright(RoomDevice roomDevice, int bright, ModelCallback callback) {
        // Brightness is routed through setLightTemperature, which writes the "level" attribute on
        // the "bulb.main.level" node, so the value is sent unchanged as the bulb level.
        setLightTemperature(roomDevice, bright, callback);
    }

    public void setBright(RoomDevice roomDevice, int bright) {
        // With a null callback, the called method substitutes an empty callback, so the result of
        // the request is not observed.
        setBright(roomDevice, bright, null);
    }

    /**
     * 设置模式
     *
     * @param roomDevice
     * @param tempture
     */

    public void setMode(RoomDevice roomDevice, int tempture) {
        // Like setBright, this sends the given value as the "level" attribute, not as a color
        // temperature.
        setLightTemperature(roomDevice, tempture, null);
    }


    /**
     * 开灯(指定回调)
     *
     * @param roomDevice
     * @param callback
     */
    public void open(RoomDevice roomDevice, ModelCallback callback) {
        // Both open overloads and both close overloads go through setLightSwitch and differ only
        // in the "on" or "off" string they pass.
        setLightSwitch(roomDevice, "on", callback);
    }

    /**
     * @param roomDevice
     */

    public void open(RoomDevice roomDevice) {
        open(roomDevice, null);
    }

    /**
     * 关灯
     *
     * @param roomDevice
     * @param callback
     */
    public void close(RoomDevice roomDevice, ModelCallback callback) {
        setLightSwitch(roomDevice, "off", callback);
    }

    /**
     * 关灯
     *
     * @param roomDevice
     */

    public void close(RoomDevice roomDevice) {
        close(roomDevice, null);
    }


    /**
     * 设置颜色
     */
    public void setColor(RoomDevice roomDevice, int pixel) {
        // LightUtil splits the packed color value into its red, green and blue channels, which are
        // then sent as three separate attributes.
        int red = LightUtil.getRed(pixel);
        int green = LightUtil.getGreen(pixel);
        int blue = LightUtil.getBlue(pixel);
        setColor(roomDevice, red, green, blue, null);
    }


    /**
     * This is the folder version of setColor(RoomDevice, int): the same channel split, but the
     * request is addressed to a folder rather than to one device.
     */
    public void setColorFolder(FolderBean folderBean, int pixel) {
        int red = LightUtil.getRed(pixel);
        int green = LightUtil.getGreen(pixel);
        int blue = LightUtil.getBlue(pixel);
        setColorFolder(folderBean, red, green, blue, null);
    }

    /**
     * 设置颜色
     *
     * @param roomDevice
     * @param red
     * @param green
     * @param blue
     */
    public void setColor(RoomDevice roomDevice, int red, int green, int blue) {
        setColor(roomDevice, red, green, blue, null);
    }

    /**
     * 设置色温
     *
     * @param roomDevice
     * @param temperature
     */
    public void setColorTemperature(RoomDevice roomDevice, int temperature) {
        setColorTemperature(roomDevice, temperature, null);
    }

    /**
     * 设置RGB值：red，green，blue
     */
    public void setColor(RoomDevice roomDevice, int red, int green, int blue, ModelCallback callback) {
        // The parameters identify the target device. The node id and attributes below say what to
        // change: "r", "g" and "b", plus the shared transition time and need_confirm set to false.
        BaseDmSetParams params = generateDmSetParams(roomDevice);

        params.setNodeId("bulb.main.rgb");
        params.addAttr("r", red);
        params.addAttr("g", green);
        params.addAttr("b", blue);
        params.addAttr("transition_time", HomeConstants.LIGHT_CONTROL_TRANSITION_TIME);
        params.addAttr("need_confirm",false);

        // A null callback is replaced with one that ignores both outcomes, so dmSetDevice always
        // receives a non-null callback.
        if (callback == null) {
            callback = new ModelCallback<String>() {
                @Override
                public void onResponse(String method, String s) {
                }

                @Override
                public void onFailure(String method, int error, String message) {
                }
            };
        }
        DeviceModel.getInstance().dmSetDevice(params, callback);
    }

    /**
     * The node id and the attribute name are both "transition_switch". The turnOn string is sent
     * as given, and the outcome is only logged.
     */
    public void setTransitionSwitch(RoomDevice roomDevice, String turnOn) {
        BaseDmSetParams params = generateDmSetParams(roomDevice);
        params.setNodeId("transition_switch");
        params.addAttr("transition_switch", turnOn);

        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String s) {
                BHLog.d("setTransitionSwitch", "onResponse");
            }

            @Override
            public void onFailure(String method, int error, String message) {
                BHLog.e(method + "::errorCode::" + error + "::" + message);
            }
        });
    }

    /**
     * 设置渐变延时
     *
     * @param roomDevice
     * @param key
     * @param time
     */
    public void setTransitionDelayTime(RoomDevice roomDevice, @NonNull String key, int time) {
        // The caller's key serves as both the node id and the attribute name, so one method covers
        // every delay setting whose node and attribute share a name. The key must not be null.
        BaseDmSetParams params = generateDmSetParams(roomDevice);
        params.setNodeId(key);
        params.addAttr(key, time);
        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String s) {
                BHLog.d("setTransitionDelayTime", key + time);
            }

            @Override
            public void onFailure(String method, int error, String message) {
                BHLog.e(method + "::errorCode::" + error + "::" + message);
            }
        });
    }

    /**
     * 灯开关
     *
     * @param roomDevice
     * @param mode        on | off
     * @param callback
     */
    public void setLightSwitch(RoomDevice roomDevice, String mode, ModelCallback callback) {
        // mode is sent as given in the "switch" attribute; open and close pass "on" and "off".
        BaseDmSetParams params = generateDmSetParams(roomDevice);

        params.setNodeId("bulb.main.switch");
        params.addAttr("switch", mode);

        if (callback == null) {
            callback = new ModelCallback<String>() {
                @Override
                public void onResponse(String method, String s) {
                }

                @Override
                public void onFailure(String method, int error, String message) {
                }
            };
        }
        DeviceModel.getInstance().dmSetDevice(params, callback);
    }

    /**
     * 设置亮度
     */
    public void setLightTemperature(RoomDevice roomDevice, int temperature, ModelCallback callback) {
        // Despite the parameter name, the value goes into the "level" attribute of
        // "bulb.main.level". It is sent with the same transition time and need_confirm flag as the
        // color and color temperature commands.
        BaseDmSetParams params = generateDmSetParams(roomDevice);

        params.setNodeId("bulb.main.level");
        params.addAttr("level", temperature);
        params.addAttr("transition_time", HomeConstants.LIGHT_CONTROL_TRANSITION_TIME);
        params.addAttr("need_confirm", false);

        if (callback == null) {
            callback = new ModelCallback<String>() {
                @Override
                public void onResponse(String method, String s) {
                }

                @Override
                public void onFailure(String method, int error, String message) {
                }
            };
        }
        DeviceModel.getInstance().dmSetDevice(params, callback);
    }

    /**
     * 调节灯光色温
     *
     * @param roomDevice
     * @param temperature
     */
    public void setColorTemperature(RoomDevice roomDevice, int temperature, ModelCallback callback) {
        // Writes the "temperature" attribute on "bulb.main.temperature". Without a callback the
        // response is ignored.
        BaseDmSetParams params = generateDmSetParams(roomDevice);

        params.setNodeId("bulb.main.temperature");
        params.addAttr("temperature", temperature);
        params.addAttr("transition_time", HomeConstants.LIGHT_CONTROL_TRANSITION_TIME);
        params.addAttr("need_confirm", false);

        if (callback == null) {
            callback = new ModelCallback<String>() {
                @Override
                public void onResponse(String method, String s) {
                }

                @Override
                public void onFailure(String method, int error, String message) {
                }
            };
        }
        DeviceModel.getInstance().dmSetDevice(params, callback);
    }

    /**
     * 批量调节灯光亮度
     *
     * @param roomDeviceList
     * @param temperature
     */
    public void setLightTemperatureBatch(List<RoomDevice> roomDeviceList, int temperature) {
        // A null or empty list returns before any request is built, so nothing is sent.
        if (roomDeviceList == null || roomDeviceList.size() == 0) return;
        BatchSetRequest params = generateBatchSetParams();

        List<BatchSetRequest.Command> commandList = new ArrayList<>();

        // Each device gets its own command carrying the same level and that device's uuid, all
        // collected into one batch request. These commands carry no transition_time or
        // need_confirm attribute.
        for (RoomDevice roomDevice : roomDeviceList) {
            BatchSetRequest.Command command = new BatchSetRequest.Command();

            command.setNodeid("bulb.main.level");
            command.addAttr("level", temperature);
            command.setDevice_uuid(roomDevice.getDevice_uuid());

            commandList.add(command);
        }
        params.setList(commandList);

        this.batchSet(params);
    }

    /**
     * 批量调节灯色温
     *
     * @param roomDeviceList
     * @param colorTemperature
     */
    public void setLightColorTemperatureBatch(List<RoomDevice> roomDeviceList, int colorTemperature) {
        // Same shape as the level batch: nothing happens for a null or empty list; otherwise there
        // is one "bulb.main.temperature" command per device, sent in one batch.
        if (roomDeviceList == null || roomDeviceList.size() == 0) return;
        BatchSetRequest params = generateBatchSetParams();

        List<BatchSetRequest.Command> commandList = new ArrayList<>();

        for (RoomDevice roomDevice : roomDeviceList) {
            BatchSetRequest.Command command = new BatchSetRequest.Command();

            command.setNodeid("bulb.main.temperature");
            command.addAttr("temperature", colorTemperature);
            command.setDevice_uuid(roomDevice.getDevice_uuid());

            commandList.add(command);
        }
        params.setList(commandList);

        this.batchSet(params);
    }

    /**
     * The stored flag for this folder is read with a default of -1 when absent. Only a value of 1
     * is changed, to 0; any other value, and a null folder, leave the preference as it is.
     */
    private void checkInFolderStatus(FolderBean folderBean){
        if (folderBean != null){
            int rule = SPUtils.getInt("key_new_create_folder_recent_opertion" + folderBean.getFolderId(),-1);
            if (rule == 1){
                SPUtils.put("key_new_create_folder_recent_opertion" + folderBean.getFolderId(),0);
            }
        }

    }
    /**
     * 调节灯光亮度批量
     */
    public void setLightBrightnessBatchFolder(final FolderBean folderBean, int target) {
        // A null folder returns at once. Otherwise the folder's flag is checked, the target level
        // is saved under a key ending in the folder id, and the request is then built for that
        // family and folder.
        if (folderBean == null) return;
        checkInFolderStatus(folderBean);
        SPUtils.put("key_folder_light_opertion_level" + folderBean.getFolderId(), target);
        ExecuteFolderReq params = generateBatchSetFolderParams();
        params.setFamily_id(folderBean.getFamilyId());
        params.setFolder_id(folderBean.getFolderId());
        params.addFolder_attr("level", target);
        params.setFolder_attr(params.getFolder_attr());
        this.batchSetFolder(params);
    }


    /**
     * 调节灯光色温批量
     */
    public void setLightColorTemperatureBatchFolder(final FolderBean folderBean, int target) {
        // Mirrors the folder level method, but saves and sends "temperature" instead of "level".
        if (folderBean == null) return;
        checkInFolderStatus(folderBean);
        SPUtils.put("key_folder_light_opertion_temperature" + folderBean.getFolderId(), target);
        ExecuteFolderReq params = generateBatchSetFolderParams();
        params.setFamily_id(folderBean.getFamilyId());
        params.setFolder_id(folderBean.getFolderId());
        params.addFolder_attr("temperature", target);
        params.setFolder_attr(params.getFolder_attr());
        this.batchSetFolder(params);
    }

    /**
     * 设置RGB值：red，green，blue
     */
    public void setColorFolder(FolderBean folderBean, int red, int green, int blue, ModelCallback callback) {
        // Unlike the other two folder methods, this one neither touches the folder flag nor stores
        // the value. It sends straight through DeviceModel.batchSetFolder with a caller-supplied
        // or empty callback.
        if (folderBean == null) return;
        ExecuteFolderReq params = generateBatchSetFolderParams();
        params.setFamily_id(folderBean.getFamilyId());

        params.setFolder_id(folderBean.getFolderId());
        params.addFolder_attr("r", red);
        params.addFolder_attr("g", green);
        params.addFolder_attr("b", blue);
        params.addFolder_attr("transition_time", HomeConstants.LIGHT_CONTROL_TRANSITION_TIME);
        params.addFolder_attr("need_confirm", false);
        params.setFolder_attr(params.getFolder_attr());




        if (callback == null) {
            callback = new ModelCallback<String>() {
                @Override
                public void onResponse(String method, String s) {
                }

                @Override
                public void onFailure(String method, int error, String message) {
                }
            };
        }

        DeviceModel.getInstance().batchSetFolder(params, callback);
    }

    /**
     * 分析灯具当前状态
     * @param roomDeviceList
     * @return
     */
    public FolderFirstBean  getRoomDeviceOperate(List<RoomDevice> roomDeviceList){
        // Returns null for a null or empty list. Otherwise every device is scanned. j counts
        // devices whose decoded attributes report "online", and i counts those online devices
        // whose switch is "on". The first such switched-on device is kept as the representative.
        if (roomDeviceList == null || roomDeviceList.size() == 0) return null;
        FolderFirstBean operateDevice = new FolderFirstBean();
        int i = 0;
        int j = 0;
        for (RoomDevice roomDevice : roomDeviceList){
            LightAttrBean lightAttrBean = roomDevice.decodeAttributeAlways(LightAttrBean.class);
            // A device whose attributes decode to null counts as not online.
            if (lightAttrBean != null && TextUtils.equals(lightAttrBean.getConnectivity(),"online")){
                j++;
                if (TextUtils.equals(lightAttrBean.getSwitchStatus(),"on")){
                    i++;
                    if (operateDevice.getRoomDevice() == null){
                        operateDevice.setRoomDevice(roomDevice);
                    }
                }
            }
        }
        // Example: A is online and on, B is online and off, C is offline. That gives j=2 and i=1,
        // so online is false, open is true, allOffline is false, the online count is 2, the opened
        // count is 1, and the kept device is A.
        operateDevice.setOnline(j == roomDeviceList.size() ? true : false);
        operateDevice.setOpen(i > 0 ? true : false);
        operateDevice.setAllOffline(j == 0 ? true : false);
        operateDevice.setCountOnline(j);
        operateDevice.setCountOpened(i);


        return operateDevice;
    }

}
