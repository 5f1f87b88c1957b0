/*
 * Switches smart-home devices on or off by their integer category id, and keeps a persisted list
 * of device uuids marked as newly added. Single devices are switched through per-category control
 * objects by the two closeOrOpen overloads: one takes an explicit target state, the other flips
 * the state decoded from the device's attributes. A folder of devices is switched with one
 * BatchSetRequest sent through DeviceModel.batchSet. New-device marks live in SPUtils under
 * "new_add_list". Removing the mark of a child device (uuid differs from its parent uuid) also
 * records it under "child_device_remove_list", which isChildRemove and delChildDevMark read and
 * trim.
 */
package cn.alrebex.it.phone.util;

import android.app.Activity;
import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.entity.device.AirCleanerBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.AirConditionAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.CurtainAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.ElectricOvenAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.IntelligentNodeSubAttrBean;
import cn.alrebex.it.hdhome.entity.device.light.LightAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.NewWindSwitchAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.SocketAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.WaterHeaterAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.switcher.SwitchAttrBean;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.family.request.BatchSetRequest;
import cn.alrebex.it.hdhome.service.event.RefreshDeviceEvent;
import cn.alrebex.it.hdhome.util.CanCloseDeviceType;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.rx.RxTaskCallBack;
import cn.alrebex.it.hdtoolkits.rx.RxTaskScheduler;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.adapter.control.AirCleanerControl;
import cn.alrebex.it.phone.modularity.adapter.control.AirConditionControl;
import cn.alrebex.it.phone.modularity.adapter.control.AudioControl;
import cn.alrebex.it.phone.modularity.adapter.control.CurtainControl;
import cn.alrebex.it.phone.modularity.adapter.control.ElectricOvenControl;
import cn.alrebex.it.phone.modularity.adapter.control.LightControl;
import cn.alrebex.it.phone.modularity.adapter.control.NewWindSwitchControl;
import cn.alrebex.it.phone.modularity.adapter.control.SensorControl;
import cn.alrebex.it.phone.modularity.adapter.control.SocketControl;
import cn.alrebex.it.phone.modularity.adapter.control.SwitchControl;
import cn.alrebex.it.phone.modularity.adapter.control.WaterHeaterControl;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.bean.FolderFirstBean;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import com.alrebex.panel.control.IntelligentNodeControl;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MarshallDeviceUtil {

    /**
     * Process-wide Activity reference, replaced on each setActivity call; because it is public it
     * can also be assigned directly.
     */
    public static Activity activity;
    private static final String TAG = MarshallDeviceUtil.class.getSimpleName();

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity activity) {
        MarshallDeviceUtil.activity = activity;
    }

    //上下线状态定义
    public static final int OFFLINE = -1; //离线
    /**
     * The five status values (-1, 2, 1, 0, -2) are all distinct, so one int can hold any of them
     * without ambiguity.
     */
    public static final int ONLINE = 2; //在线
    public static final int ON = 1;    //开
    public static final int OFF = 0;   //关
    public static final int NO_SWITCH_DEVICE = -2; //不能开关


    /**
     * 判断设备能否开关
     */
    public static boolean hasSwitch(RoomDevice device) {

        // Returns true only for the eleven category ids listed below; any other id gives false.
        // This includes 148, which setFolderSwitch and closeOrOpen do handle. The list is kept
        // here and does not consult CanCloseDeviceType.
        boolean flag = false;
        switch (device.getDevice_category_id()) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 8:
            case 16:
            case 18:
            case 25:
            case 177:
            case 181:
            case 203:
                flag = true;
                break;
        }
        return flag;
    }

    /**
     * Keeps devices whose category id is in CanCloseDeviceType.canCloseCids, in input order.
     * Returns a new list, which is empty when nothing matches; a null input list throws in the
     * for-each.
     */
    public static List<RoomDevice> getHasSwitchDevices(List<RoomDevice> deviceList){
        List<RoomDevice> list = new ArrayList<>();
        for (RoomDevice roomDevice : deviceList) {
            if(CanCloseDeviceType.canCloseCids.contains(roomDevice.getDevice_category_id())){
                list.add(roomDevice);
            }
        }
        return list;
    }

    /**
     * Null or empty lists return without a request. The flag is inverted before it is passed on:
     * isSelected true becomes isOpen false, which setFolderSwitch turns into "on". The callback
     * ignores both success and failure.
     */
    public static void setSwitch(List<RoomDevice> roomDevices, boolean isSelected) {
        if ((roomDevices == null) || (roomDevices.size() == 0)) {
            return;
        }
        setFolderSwitch(roomDevices, !isSelected, new ModelCallback() {
            @Override
            public void onResponse(String method, Object response) {
            }

            @Override
            public void onFailure(String method, int errcode, String msg) {
            }
        });

    }

    /**
     * 设置文件夹的状态
     *
     * @param isOpen      是否打开
     */
    public static void setFolderSwitch(List<RoomDevice> roomDevices, boolean isOpen, ModelCallback callback) {

        // isOpen true sends "off" and false sends "on". For example, setFolderSwitch(list, true,
        // cb) asks every matching device to switch off.
        String operationFlag="";

        if (isOpen) {
            operationFlag="off";
        }else {
            operationFlag="on";
        }

        int size = roomDevices.size();

        //设置批量开关
        List<RoomDevice> list=getHasSwitchDevices(roomDevices);

        // The batch is sent only when at least one device is in canCloseCids, but the commands
        // below are still built from the full roomDevices list, not from this filtered list.
        if((list==null) || (list.size()==0)){
            return;
        }


        if (size <= 0) {
            return;
        }

        BatchSetRequest batchSetRequest = new BatchSetRequest();
        // The request is tied to the currently selected family and the last logged-in user. Both
        // singletons must already hold them, or these calls throw.
        batchSetRequest.setFamily_id(FamilyModel.getInstance().getCurrentFamily().getFamily_id());
        batchSetRequest.setUser_id(UserModel.getInstance().getLastUserId());
        List<BatchSetRequest.Command> listCommand = new ArrayList<>();
        // Categories 5, 1, 18, 25 and 148 each add one command with a fixed node id and attribute
        // "switch". Category 8 adds one command per channel instead. Any other category adds
        // nothing, so a folder holding only such devices sends an empty command list.
        for (RoomDevice roomDevice : roomDevices) {
            BatchSetRequest.Command command = new BatchSetRequest.Command();
            switch (roomDevice.getDevice_category_id()) {

                case 5:
                    command.setNodeid("bulb.main.switch");
                    command.addAttr("switch", operationFlag);
                    listCommand.add(command);
                    break;
                case 1:
                    command.setNodeid("airconditioner.main.switch");
                    command.addAttr("switch", operationFlag);
                    listCommand.add(command);
                    break;
                case 8: {
                    SwitchAttrBean attr = roomDevice.decodeAttributeAlways(SwitchAttrBean.class);
                    // A switch whose attributes fail to decode counts as zero channels and adds no
                    // command. With chan_num 3 and "on", the request gets three commands whose
                    // attributes are switch_chan0, switch_chan1 and switch_chan2, each set to
                    // "on".
                    int chanNum = attr == null ? 0 : attr.getChan_num();
                    for (int i = 0; i < chanNum; i++) {
                        String custom_whichChan = "switch_chan" + i;
                        BatchSetRequest.Command commandThree = new BatchSetRequest.Command();
                        commandThree.setNodeid("switch.main.switch");
                        commandThree.addAttr(custom_whichChan, operationFlag);
                        commandThree.setDevice_uuid(roomDevice.getDevice_uuid());
                        listCommand.add(commandThree);
                    }
                    break;
                }
                case 18:
                    command.setNodeid("air_filter.main.switch");
                    command.addAttr("switch", operationFlag);
                    listCommand.add(command);
                    break;
                case 25:
                    command.setNodeid("water_heater.main.switch");
                    command.addAttr("switch", operationFlag);
                    listCommand.add(command);
                    break;
                case 148:
                    command.setNodeid("oven.main.switch");
                    command.addAttr("switch", operationFlag);
                    listCommand.add(command);
                    break;
            }
            // Setting the uuid after the switch still reaches the sent command, because the list
            // already holds a reference to this same object. For category 8 and unlisted
            // categories this command was never added, so the call has no effect on the request.
            command.setDevice_uuid(roomDevice.getDevice_uuid());
        }
        batchSetRequest.setList(listCommand);

        // The batch result, success or failure, is reported only through the caller's callback.
        DeviceModel.getInstance().batchSet(batchSetRequest, callback);

    }


    /**
     * Chooses the summary builder by the folder's category: 5 uses the light control, 1 uses the
     * air-conditioner control, and every other id falls back to the curtain control. getFolderBean
     * must not be null.
     */
    public static FolderFirstBean getFolderFirstBean(HomeItemBean homeItemBean) {
        //获取文件夹关联的设备数据
        int cid = homeItemBean.getDevice_category_id();
        List<RoomDevice> list = homeItemBean.getFolderBean().getRoomDeviceList();
        FolderFirstBean bean;
        if (cid == 5) {
            bean = new LightControl().getRoomDeviceOperate(list);
        } else if (cid == 1) {
            bean = new AirConditionControl().getRoomDeviceOperate(list);
        } else {
            bean = new CurtainControl().getRoomDeviceOperate(list);
        }
        return bean;
    }


    /**
     * Audio devices (category 159) report "open" when asyncPlayStatus says they are playing. Every
     * other device, and a null device, is judged by DeviceUtil.isOpen.
     */
    public static boolean isOpen(RoomDevice roomDevice) {
        boolean flag;
        if (roomDevice != null && roomDevice.getDevice_category_id() == 159) {
            flag = new AudioControl().asyncPlayStatus(roomDevice).isPlay();
        } else {
            flag = DeviceUtil.isOpen(roomDevice);
        }
        return flag;
    }

    /**
     * 关闭或者打开
     */
    public static void closeOrOpen(RoomDevice roomDevice, boolean isOpen) {

        // Drives the device to the requested state. For categories that decode attributes first, a
        // failed decode logs and returns without sending anything; curtains skip without a log.
        // Categories 18, 203, 25 and 148 send without decoding. Unlisted categories do nothing,
        // and a null device throws.
        switch (roomDevice.getDevice_category_id()) {

            case 1:
                AirConditionAttrBean airConditionAttrBean = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class);
                if (airConditionAttrBean == null) {
                    BHLog.e(TAG, "close airConditionAttr null !");
                    return;
                }

                // A null result from decodeAttributeAlways is the only check; the decoded values
                // are not read, and the target comes only from isOpen.
                new AirConditionControl().setAirconditionerSwitch(roomDevice, isOpen ? "on" : "off");
                break;
            case 2:
            case 181:
                CurtainAttrBean curtainAttrBean = roomDevice.decodeAttributeAlways(CurtainAttrBean.class);
                if (curtainAttrBean != null) {
                    if (isOpen) {
                        new CurtainControl().doSwitch(roomDevice, "on");
                    } else {
                        new CurtainControl().doSwitch(roomDevice, "off");
                    }
                }
                break;
            case 5: {

                LightAttrBean lightAttrBean = roomDevice.decodeAttributeAlways(LightAttrBean.class);
                if (lightAttrBean == null) {
                    BHLog.e(TAG, "close lightAttrBean null !");
                    return;
                }
                if (isOpen) {
                    new LightControl().open(roomDevice);
                } else {
                    new LightControl().close(roomDevice);
                }
            }
            break;
            case 8: {
                SwitchAttrBean switchAttrBean = roomDevice.decodeAttributeAlways(SwitchAttrBean.class);
                if (switchAttrBean == null) {
                    BHLog.e(TAG, "close switchAttrBean null !");
                    return;
                }
                int chanNum = switchAttrBean.getChan_num();
                // Each channel index from 0 to chan_num - 1 gets its own open or close call, so a
                // switch reporting chan_num 0 sends nothing.
                for (int i = 0; i < chanNum; i++) {
                    if (isOpen) {
                        new SwitchControl().open(roomDevice, i);
                    } else {
                        new SwitchControl().close(roomDevice, i);
                    }
                }
            }
            break;
            case 18:
                new AirCleanerControl().doSwitch(roomDevice, isOpen);
                break;
            case 177:
                NewWindSwitchAttrBean newWindSwitchAttrBean = roomDevice.decodeAttributeAlways(NewWindSwitchAttrBean.class);
                if (newWindSwitchAttrBean == null) {
                    BHLog.e(TAG, "close airConditionAttr null !");
                    return;
                }
                new NewWindSwitchControl().setNewWindSwitch(roomDevice, isOpen ? "on" : "off");
                break;
            case 203:
                new SocketControl().doSwitch(roomDevice, isOpen);
                break;
            case 25:
                new WaterHeaterControl().doSwitch(roomDevice, isOpen ? "on" : "off");
                break;
            case 148:
                new ElectricOvenControl().doSwitch(roomDevice, isOpen);
                break;
            case 180:
            case 182: {
                // Intelligent-node sub-devices ignore isOpen and call setIntelligentNode directly.
                // Nodes flagged as input are refused with a log.
                IntelligentNodeSubAttrBean attrBean = roomDevice.decodeAttributeAlways(IntelligentNodeSubAttrBean.class);
                if (attrBean == null) {
                    BHLog.e(TAG, " intelligentNodeSubAttrBean null !");
                    return;
                }
                if (attrBean.isInput()) {
                    BHLog.e(TAG, " intelligentNodeSubAttrBean is input !");
                    return;
                }
                IntelligentNodeControl control = new IntelligentNodeControl();
                control.setIntelligentNode(roomDevice);
                break;
            }
            // For sensors 138 and 139, isOpen is passed straight through as the arming state.
            case 138:
            case 139:
                //感应器用布防状态代替开关
                new SensorControl().setProtect(roomDevice, isOpen);
                break;
            // Audio toggles between play and pause, so the outcome depends on the device's current
            // playback and not on isOpen.
            case 159:
                //音频设备切换播放/暂停
                new AudioControl().playOrPauseControl(roomDevice);
                break;
        }
    }


    /**
     * 关闭或者打开
     */
    public static void closeOrOpen(RoomDevice roomDevice) {
        // Flips the current state read from the decoded attributes. For categories 1, 5, 18, 177,
        // 203, 25 and 148, a status other than exactly "on" or "off" (null included) sends
        // nothing. Unlisted categories do nothing, and a null device throws.
        switch (roomDevice.getDevice_category_id()) {

            case 1:
                AirConditionAttrBean airConditionAttrBean = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class);
                if (airConditionAttrBean == null) {
                    BHLog.e(TAG, "close airConditionAttr null !");
                    return;
                }

                if (TextUtils.equals(airConditionAttrBean.getSwitchStatus(), "on")) {
                    new AirConditionControl().setAirconditionerSwitch(roomDevice, "off");
                } else if (TextUtils.equals(airConditionAttrBean.getSwitchStatus(), "off")) {
                    new AirConditionControl().setAirconditionerSwitch(roomDevice, "on");
                }

                break;
            case 2:
            case 181:
                // A curtain treats any status other than "off" as open, so a null status sends
                // "off".
                CurtainAttrBean bean = roomDevice.decodeAttributeAlways(CurtainAttrBean.class);
                if (bean != null) {
                    int percent = bean.getOpen_percentage();//打开百分比
                    if (TextUtils.equals(bean.getSwitchStatus(), "off")) {
                        // The toast is only a warning, and the command is still sent. For example,
                        // status "off" with open_percentage 100 shows curtain_open_already (unless
                        // DeviceUtil.isFilterToast filters it) and then sends "on".
                        if (percent == 100 && !DeviceUtil.isFilterToast(roomDevice)) {
                            ToastUtil.showLong(R.string.curtain_open_already);
                        }
                        new CurtainControl().doSwitch(roomDevice, "on");
                    } else {
                        // Likewise, status "on" with percentage 0 shows curtain_close_already and
                        // still sends "off"; business id 23 suppresses this toast.
                        if (percent == 0 && roomDevice.getBusiness_id() != 23) {
                            ToastUtil.showLong(R.string.curtain_close_already);
                        }
                        new CurtainControl().doSwitch(roomDevice, "off");
                    }
                }
                break;
            case 5: {

                LightAttrBean lightAttrBean = roomDevice.decodeAttributeAlways(LightAttrBean.class);
                // The status is logged before the null check, so a failed decode is logged as
                // "null" and then reported again as an error.
                BHLog.d(TAG, "lightAttrBean: " + (lightAttrBean == null ? null : lightAttrBean.getSwitchStatus()));
                if (lightAttrBean == null) {
                    BHLog.e(TAG, "close lightAttrBean null !");
                    return;
                }
                if (TextUtils.equals(lightAttrBean.getSwitchStatus(), "on")) {
                    new LightControl().close(roomDevice);

                } else if (TextUtils.equals(lightAttrBean.getSwitchStatus(), "off")) {
                    new LightControl().open(roomDevice);
                }
            }
            break;
            case 8: {
                SwitchAttrBean switchAttrBean = roomDevice.decodeAttributeAlways(SwitchAttrBean.class);
                if (switchAttrBean == null) {
                    BHLog.e(TAG, "close switchAttrBean null !");
                    return;
                }
                int chanNum = switchAttrBean.getChan_num();
                for (int i = 0; i < chanNum; i++) {
                    // The single device-level status decides every channel, so all channels move
                    // together. Status "off" opens channel 0 through chan_num - 1, and any other
                    // status closes them all.
                    if (TextUtils.equals(switchAttrBean.getSwitchStatus(), "off")) {
                        new SwitchControl().open(roomDevice, i);
                    } else {
                        new SwitchControl().close(roomDevice, i);
                    }
                }
            }
            break;
            case 18:
                AirCleanerBean airCleanerBean = roomDevice.decodeAttributeAlways(AirCleanerBean.class);
                if (airCleanerBean == null) {
                    BHLog.e(TAG, "close airCleanerBean null !");
                    return;
                }
                if (TextUtils.equals(airCleanerBean.getSwitchStatus(), "on")) {
                    new AirCleanerControl().doSwitch(roomDevice, false);
                } else if (TextUtils.equals(airCleanerBean.getSwitchStatus(), "off")) {
                    new AirCleanerControl().doSwitch(roomDevice, true);
                }
                break;
            case 177:
                NewWindSwitchAttrBean newWindSwitchAttrBean = roomDevice.decodeAttributeAlways(NewWindSwitchAttrBean.class);
                if (newWindSwitchAttrBean == null) {
                    BHLog.e(TAG, "close airConditionAttr null !");
                    return;
                }

                if (TextUtils.equals(newWindSwitchAttrBean.getSwitchStatus(), "on")) {
                    new NewWindSwitchControl().setNewWindSwitch(roomDevice, "off");
                } else if (TextUtils.equals(newWindSwitchAttrBean.getSwitchStatus(), "off")) {
                    new NewWindSwitchControl().setNewWindSwitch(roomDevice, "on");
                }
                break;
            case 203:
                SocketAttrBean socketAttrBean = roomDevice.decodeAttributeAlways(SocketAttrBean.class);
                if (socketAttrBean == null) {
                    BHLog.e(TAG, "close socketAttrBean null !");
                    return;
                }
                // The socket's state comes from getSwitchX rather than getSwitchStatus; only exact
                // "on" or "off" values act.
                if (TextUtils.equals(socketAttrBean.getSwitchX(), "on")) {
                    new SocketControl().doSwitch(roomDevice, false);
                } else if (TextUtils.equals(socketAttrBean.getSwitchX(), "off")) {
                    new SocketControl().doSwitch(roomDevice, true);
                }
                break;
            case 25:
                WaterHeaterAttrBean waterHeaterAttrBean = roomDevice.decodeAttributeAlways(WaterHeaterAttrBean.class);
                if (waterHeaterAttrBean == null) {
                    BHLog.e(TAG, "close waterHeaterAttrBean null !");
                    return;
                }
                if (TextUtils.equals(waterHeaterAttrBean.getSwitchStatus(), "on")) {
                    new WaterHeaterControl().doSwitch(roomDevice, "off");
                } else if (TextUtils.equals(waterHeaterAttrBean.getSwitchStatus(), "off")) {
                    new WaterHeaterControl().doSwitch(roomDevice, "on");
                }
                break;
            case 148:
                ElectricOvenAttrBean electricOvenAttrBean = roomDevice.decodeAttributeAlways(ElectricOvenAttrBean.class);
                if (electricOvenAttrBean == null) {
                    BHLog.e(TAG, "close electricOvenAttrBean null !");
                    return;
                }
                if (TextUtils.equals(electricOvenAttrBean.getSwitchStatus(), "on")) {
                    new ElectricOvenControl().doSwitch(roomDevice, false);
                } else if (TextUtils.equals(electricOvenAttrBean.getSwitchStatus(), "off")) {
                    new ElectricOvenControl().doSwitch(roomDevice, true);
                }
                break;
            case 180:
            case 182: {
                IntelligentNodeSubAttrBean attrBean = roomDevice.decodeAttributeAlways(IntelligentNodeSubAttrBean.class);
                if (attrBean == null) {
                    BHLog.e(TAG, " intelligentNodeSubAttrBean null !");
                    return;
                }
                if (attrBean.isInput()) {
                    BHLog.e(TAG, " intelligentNodeSubAttrBean is input !");
                    return;
                }
                IntelligentNodeControl control = new IntelligentNodeControl();
                control.setIntelligentNode(roomDevice);
                break;
            }
            case 138:
            case 139:
                //感应器用布防状态代替开关
                String attr = roomDevice.getAttrJson();
                // Sensors read the raw attribute JSON and its "protect" property. A missing JSON
                // logs and returns; "on" disarms, "off" arms, and any other value sends nothing.
                if (attr == null) {
                    BHLog.e(TAG, "close attr null !");
                    return;
                }
                String protect = GsonUtil.getStringProp("protect", attr);
                if (TextUtils.equals(protect, "on")) {
                    new SensorControl().setProtect(roomDevice, false);
                } else if (TextUtils.equals(protect, "off")) {
                    new SensorControl().setProtect(roomDevice, true);
                }
                break;
            // Same play/pause toggle as in the explicit overload; no attribute is read.
            case 159:
                //音频设备切换播放/暂停
                new AudioControl().playOrPauseControl(roomDevice);
                break;
        }
    }

    /**
     * 批量添加新设备标记
     */
    public static void addNewMark(List<String> uuidList) {
        // Merges the stored uuids with the given ones through a HashSet, so duplicates collapse
        // and the stored order is not kept. Stored [a, b] plus input [b, c] saves a, b and c in
        // HashSet order. The list is written back even when nothing new was added, and a null
        // uuidList throws in addAll.
        List<String> newAddUUID = SPUtils.getDataList("new_add_list", new TypeToken<List<String>>() {
        }.getType());
        Set<String> uuidAllList = new HashSet<>();
        uuidAllList.addAll(uuidList);
        if (newAddUUID != null) {
            uuidAllList.addAll(newAddUUID);
        }
        List<String> allNewAddListUUID = new ArrayList<>(uuidAllList);
        SPUtils.putDataList("new_add_list", allNewAddListUUID);
    }

    /**
     * 添加新设备标记
     */
    public static void addNewMark(RoomDevice device) {
        if (device == null) {
            return;
        }
        //获取列表
        List<String> newAddUUID = SPUtils.getDataList("new_add_list", new TypeToken<List<String>>() {
        }.getType());
        // The mark is appended only when a stored list already exists and lacks this uuid. When
        // SPUtils returns null, nothing is saved.
        if (newAddUUID != null && !newAddUUID.contains(device.getDevice_uuid())) {
            newAddUUID.add(device.getDevice_uuid());
            SPUtils.putDataList("new_add_list", newAddUUID);
            if (device.getDevice_category_id() == 22) {
            }
        }
    }

    /**
     * 去除新设备标记
     */
    public static void removeNewMark(final RoomDevice roomDevice) {
        // The stored-list work runs in doWork, and its Boolean result reaches onSuccess. A refresh
        // event is posted only when a mark was actually removed.
        RxTaskScheduler.postLogicMainTask(new RxTaskCallBack<Boolean>() {
            @Override
            public Boolean doWork() {
                //获取列表
                List<String> newAddUUID = SPUtils.getDataList("new_add_list", new TypeToken<List<String>>() {
                }.getType());
                boolean isSend = false;
                // A device that was never marked leaves both stored lists untouched and returns
                // false, so no refresh event is posted.
                if (newAddUUID != null && newAddUUID.contains(roomDevice.getDevice_uuid())) {
                    // remove(Object) drops the first matching uuid; the add paths above keep at
                    // most one copy, so one call clears the mark.
                    newAddUUID.remove(roomDevice.getDevice_uuid());
                    SPUtils.putDataList("new_add_list", newAddUUID);
                    // A device whose uuid differs from its parent uuid is a child. Its uuid is
                    // also recorded in "child_device_remove_list", which is created when absent
                    // and never holds duplicates. For example, removing the mark of uuid "x" with
                    // parent "p" adds "x" there, while a device whose uuid equals its parent skips
                    // this step.
                    if (!TextUtils.equals(roomDevice.getDevice_uuid(), roomDevice.getParent_uuid())) {
                        List<String> childDeviceList = SPUtils.getDataList("child_device_remove_list", new TypeToken<List<String>>() {
                        }.getType());
                        if (childDeviceList == null) {
                            childDeviceList = new ArrayList<>();
                        }
                        if (!childDeviceList.contains(roomDevice.getDevice_uuid())) {
                            childDeviceList.add(roomDevice.getDevice_uuid());
                            SPUtils.putDataList("child_device_remove_list", childDeviceList);
                        }
                    }
                    isSend = true;
                }

                return isSend;
            }

            @Override
            public void onSuccess(Boolean isSend) {
                super.onSuccess(isSend);
                // onSuccess receives the flag from doWork, so the refresh event carries the same
                // device whose mark was just cleared.
                if (isSend) {
                    //通知刷新设备
                    EventBusUtils.post(new RefreshDeviceEvent(false, roomDevice));
                }
            }
        });
    }

    public static boolean isChildRemove(String device_uuid) {
        List<String> childDeviceList = SPUtils.getDataList("child_device_remove_list", new TypeToken<List<String>>() {
        }.getType());
        // True only when the child list exists and contains this uuid; an absent list means no
        // child has been recorded.
        if (childDeviceList != null && childDeviceList.contains(device_uuid)) {
            return true;
        }
        return false;
    }

    public static void delChildDevMark(String device_uuid) {
        // Null or empty uuids return at once; removeNewMark never records such a value in a way
        // this method would clear.
        if (TextUtils.isEmpty(device_uuid)) {
            return;
        }
        List<String> childDeviceList = SPUtils.getDataList("child_device_remove_list", new TypeToken<List<String>>() {
        }.getType());
        // One removal is enough, because removeNewMark adds a uuid to this list only when it is
        // not already present. The list is rewritten only when something was removed.
        if (childDeviceList != null && childDeviceList.contains(device_uuid)) {
            childDeviceList.remove(device_uuid);
            SPUtils.putDataList("child_device_remove_list", childDeviceList);
        }
    }

    /**
     * 查询设备是否为新设备
     */
    public static boolean isNewAdd(String device_uuid) {
        //获取列表
        List<String> newAddUUID = SPUtils.getDataList("new_add_list", new TypeToken<List<String>>() {
        }.getType());
        // True only when the stored list exists and contains the uuid. A device is new from
        // addNewMark until removeNewMark clears it.
        if (newAddUUID != null && newAddUUID.contains(device_uuid)) {
            return true;
        }
        return false;
    }
}
