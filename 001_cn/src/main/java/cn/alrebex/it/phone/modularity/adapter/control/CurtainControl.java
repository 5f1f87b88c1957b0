/*
 * Controls curtains singly, in batches, or through a folder. Single-device methods send switch or
 * open-percentage requests through the device model and ignore the result. Batch methods build one
 * command per device into a BatchSetRequest for batchSet, while the folder path clears a stored
 * recent-operation mark and then sends one folder-level attribute. getRoomDeviceOperate summarizes
 * a device list into a FolderFirstBean describing online and open state.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.control.BaseControl;
import cn.alrebex.it.hdhome.base.network.model.entity.device.CurtainAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.order.ExecuteFolderReq;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.protocol.family.request.BatchSetRequest;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.phone.modularity.adapter.delegate.folder.bean.FolderFirstBean;

import java.util.ArrayList;
import java.util.List;

public class CurtainControl extends BaseControl {

    public static final String SWITCH_ON = "on";
    public static final String SWITCH_OFF = "off";
    /**
     * SWITCH_ON, SWITCH_OFF and SWITCH_PAUSE are the values of the "switch" attribute.
     */
    public static final String SWITCH_PAUSE = "pause";

    private String TAG = CurtainControl.class.getSimpleName();

    /**
     * 设置开/关/收缩/停止
     *
     * @param device
     * @param switchValue
     */
    public void doSwitch(RoomDevice device, String switchValue) {
        // switchValue is sent as given; pause() sends this same request with the value fixed to
        // SWITCH_PAUSE.
        BaseDmSetParams ps = generateDmSetParams(device);
        ps.setNodeId("curtain.main.switch");
        ps.addAttr("switch", switchValue);
        DeviceModel.getInstance().dmSetDevice(ps, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String o) {

            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {

            }
        });
    }

    /**
     * 设置开启百分比
     *
     * @param device
     */
    public void setPercent(RoomDevice device, int percent) {
        BaseDmSetParams ps = generateDmSetParams(device);
        ps.setNodeId("curtain.main.open_percentage");
        // percent is added as an int rather than a string, and no range is enforced here.
        ps.addAttr("open_percentage", percent);
        DeviceModel.getInstance().dmSetDevice(ps, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String o) {

            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {

            }
        });
    }

    public void pause(RoomDevice device) {
        BaseDmSetParams ps = generateDmSetParams(device);
        ps.setNodeId("curtain.main.switch");
        ps.addAttr("switch", SWITCH_PAUSE);
        DeviceModel.getInstance().dmSetDevice(ps, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String o) {

            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {

            }
        });
    }

    /**
     * 批量开关窗帘
     *
     * @param devices 开关的房间设备列表
     * @param value   开关 控制使用
     */
    public void doSwitchOrPauseBatch(List<RoomDevice> devices, String value) {
        // A null or empty list sends nothing rather than an empty batch.
        if (devices == null || devices.size() == 0) {
            return;
        }

        BatchSetRequest params = generateBatchSetParams();
        List<BatchSetRequest.Command> commands = new ArrayList<>();
        // Every device gets its own command with the same node and value, keyed by device_uuid and
        // ordered as in the list.
        for (RoomDevice temp : devices) {
            BatchSetRequest.Command cmd = new BatchSetRequest.Command();
            cmd.setNodeid("curtain.main.switch");
            cmd.addAttr("switch", value);
            cmd.setDevice_uuid(temp.getDevice_uuid());
            commands.add(cmd);
        }
        params.setList(commands);
        batchSet(params);
    }

    /**
     * 文件夹 开启或关闭窗帘
     *
     * @param value 开或关
     */
    public void doSwitchOrPauseBatchFolder(FolderBean folderBean, String value) {
        if (folderBean == null) {
            return;
        }
        // The folder's recent-operation mark is cleared before the request is built, whether or
        // not the request later succeeds.
        checkInFolderStatus(folderBean);

        ExecuteFolderReq params = generateBatchSetFolderParams();
        params.setFamily_id(folderBean.getFamilyId());
        params.setFolder_id(folderBean.getFolderId());
        params.addFolder_attr("switch", value);
        // The result of getFolder_attr is passed back to setFolder_attr after the switch value has
        // been added.
        params.setFolder_attr(params.getFolder_attr());
        batchSetFolder(params);
    }

    /**
     * 进入控制后重置文件夹最近操作标记
     */
    private void checkInFolderStatus(FolderBean folderBean) {
        if (folderBean == null) {
            return;
        }

        // The stored key is the prefix followed by the folder id; -1 comes back when nothing is
        // stored.
        int recentOperation = SPUtils.getInt("key_new_create_folder_recent_opertion" + folderBean.getFolderId(), -1);
        // Only a stored 1 is reset to 0; an absent value (-1) or any other value is left as it is.
        if (recentOperation == 1) {
            SPUtils.put("key_new_create_folder_recent_opertion" + folderBean.getFolderId(), Integer.valueOf(0));
        }
    }

    /**
     * 批量设置百分比
     *
     * @param devices 开关的房间设备列表
     */
    public void setPercentBatch(List<RoomDevice> devices, int percent) {
        // Same shape as doSwitchOrPauseBatch, sending open_percentage as an int for every device.
        if (devices == null || devices.size() == 0) {
            return;
        }

        BatchSetRequest params = generateBatchSetParams();
        List<BatchSetRequest.Command> commands = new ArrayList<>();
        for (RoomDevice temp : devices) {
            BatchSetRequest.Command cmd = new BatchSetRequest.Command();
            cmd.setNodeid("curtain.main.open_percentage");
            cmd.addAttr("open_percentage", percent);
            cmd.setDevice_uuid(temp.getDevice_uuid());
            commands.add(cmd);
        }
        params.setList(commands);
        batchSet(params);
    }


    /**
     * 从房间设备列表获取房间设备操作列表
     * @param roomDevices
     * @return
     */
    public FolderFirstBean getRoomDeviceOperate(List<RoomDevice> roomDevices) {
        // Returns null, not an empty summary, for a null or empty list.
        if (roomDevices == null || roomDevices.size() == 0) {
            return null;
        }

        FolderFirstBean folderFirstBean = new FolderFirstBean();
        int countOnline = 0;
        int countOpened = 0;
        for (RoomDevice roomDevice : roomDevices) {
            CurtainAttrBean curtainAttrBean = roomDevice.decodeAttributeAlways(CurtainAttrBean.class);
            // indexOf uses equals, so only the first element and any later element equal to it
            // take this branch, which is the only place being open is counted. Every other online
            // device adds to countOnline only.
            if (roomDevices.indexOf(roomDevice) == 0) {
                if (curtainAttrBean != null && TextUtils.equals(curtainAttrBean.getConnectivity(), "online")) {
                    countOnline += 1;
                    if (curtainAttrBean.isOpen()) {
                        countOpened += 1;

                        // The representative device is the first online one, except that a first
                        // element which is online but not open is skipped, so a later online
                        // device is picked.
                        if (folderFirstBean.getRoomDevice() == null) {
                            folderFirstBean.setRoomDevice(roomDevice);
                        }
                    }
                }
            } else {
                if (curtainAttrBean != null && TextUtils.equals(curtainAttrBean.getConnectivity(), "online")) {
                    countOnline += 1;
                    if (folderFirstBean.getRoomDevice() == null) {
                        folderFirstBean.setRoomDevice(roomDevice);
                    }
                }
            }
        }
        // Example: with three devices where the first is online and open, the second offline and
        // the third online, countOnline is 2 and countOpened is 1. That gives online false, open
        // true and allOffline false, with the first device as representative.
        folderFirstBean.setOnline(countOnline == roomDevices.size());
        folderFirstBean.setOpen(countOpened > 0);
        folderFirstBean.setAllOffline(countOnline == 0);
        folderFirstBean.setCountOnline(countOnline);
        folderFirstBean.setCountOpened(countOpened);
        return folderFirstBean;
    }
}
