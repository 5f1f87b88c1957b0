/*
 * Serves the batch configuration screen. While a view is attached it listens on the event bus and
 * forwards device updates and batch-added devices to that view. Rename, move, delete and
 * configuration requests go through DeviceManager, and their results are only logged. deleteDevice
 * only queues devices; they are deleted when stopBatchCfgNet runs. That method first asks the
 * panel to stop configuration, then sends one delete per queued device, then tells the view to
 * finish.
 */
package cn.alrebex.it.phone.activity.device.batchcfgdevice.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.entity.device.MoveDeviceBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.event.DeviceBatchAddedEvent;
import cn.alrebex.it.hdhome.service.event.DeviceUpdateEvent;
import cn.alrebex.it.hdhome.service.params.BaseDeleteDeviceParams;
import cn.alrebex.it.hdhome.service.params.MoveDeviceParams;
import cn.alrebex.it.hdhome.service.params.UpdateDeviceParams;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.ActionTagBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatchNetWorkPresenter extends BasePresenter<BatchNetWorkPresenter.IView> {

    private static final String TAG = BatchNetWorkPresenter.class.getSimpleName();
    /**
     * Compared with the attribute JSON in onDeviceUpdate, so the literal text null counts the same
     * as an empty value.
     */
    private static final String DEVICE_ATTR_NULL = "null";

    /**
     * Devices queued by deleteDevice and sent by batchDeleteDevices. contains() keeps duplicates
     * out according to RoomDevice's equals.
     */
    private List<RoomDevice> delRoomDeviceList = new ArrayList<>();

    @Override
    public void onAttachView(IView view) {
        super.onAttachView(view);
        // Paired with the unregister in onDetachView. Only while registered do the subscribers
        // below receive events, on the main thread.
        EventBusUtils.register(this);
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
        EventBusUtils.unRegister(this);
    }

    /**
     * Returns exactly two tags, room first, then device. An empty value is replaced by a
     * placeholder string, e.g. a device with no room name and the name Lamp gives the room
     * placeholder text and Lamp.
     */
    public List<ActionTagBean> getActionTagBean(RoomDevice roomDevice) {
        List<ActionTagBean> list = new ArrayList<>();
        String roomName = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
        if (TextUtils.isEmpty(roomName)) {
            roomName = AppTrace.getContext().getString(R.string.example_select_room);
        }
        ActionTagBean roomNameBean = new ActionTagBean(roomName);
        list.add(roomNameBean);

        String deviceName = roomDevice.getDevice_name();
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = AppTrace.getContext().getString(R.string.example_select_name);
        }
        ActionTagBean device = new ActionTagBean(deviceName);
        list.add(device);

        return list;
    }

    public void getRoomNameList() {
        List<String> roomNameList = roomNameList();
        if (mView != null) {
            mView.onRoomNameList(roomNameList);
        }
    }

    /**
     * Skips null rooms and blank names. Returns an empty list when the model has no room list, so
     * callers never get null.
     */
    public List<String> roomNameList() {
        List<String> roomNameList = new ArrayList<>();
        List<RoomInfo> roomInfoList = RoomModel.getInstance().getRoomList();
        if (roomInfoList != null) {
            for (RoomInfo roomInfo : roomInfoList) {
                if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getRoom_name())) {
                    roomNameList.add(roomInfo.getRoom_name());
                }
            }
        }
        return roomNameList;
    }

    /**
     * Builds the update from the device's current ids, family and room with only the name changed.
     * Success and failure are logged, and the view is not told either way.
     */
    public void renameDevice(RoomDevice roomDevice, String newName) {
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        UpdateDeviceParams params = new UpdateDeviceParams();
        params.setDevice_uuid(roomDevice.getDevice_uuid());
        params.setFamily_id(familyId);
        params.setUser_id(userId);
        params.setDevice_id(roomDevice.getDevice_id());
        params.setRoom_id(roomDevice.getRoom_id());
        params.setDevice_access_type(roomDevice.getDevice_access_type());
        params.setDevice_name(newName);

        new DeviceManager().updateDevice(params, new ModelCallback<RoomDevice>() {

            @Override
            public void onResponse(String method, RoomDevice roomDevice) {
                BHLog.e(TAG, "renameDevice onResponse, but mView is null!");
            }

            @Override
            public void onFailure(String method, int errorCode, String message) {
                BHLog.e(TAG, "renameDevice onFailure, but mView is null!");
            }
        });
    }

    /**
     * Moves one device with access type 0, wrapping its UUID in the single-item list the params
     * expect. The outcome is logged only.
     */
    public void moveDevice(String deviceUUID, long roomId) {
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        List<String> deviceUuidList = new ArrayList<>();
        deviceUuidList.add(deviceUUID);
        MoveDeviceParams moveToRouterParams = new MoveDeviceParams();
        moveToRouterParams.setDevice_access_type(0);
        moveToRouterParams.setDevice_uuid(deviceUuidList);
        moveToRouterParams.setFamily_id(familyId);
        moveToRouterParams.setRoom_id(roomId);
        moveToRouterParams.setUser_id(userId);
        new DeviceManager().moveDevice(moveToRouterParams, new ModelCallback<List<MoveDeviceBean>>() {
            @Override
            public void onResponse(String method, List<MoveDeviceBean> moveDeviceBeans) {
                BHLog.i(TAG, "moveDevice success");
            }

            @Override
            public void onFailure(String method, int errorCode, String message) {
                BHLog.e(TAG, "moveDevice onFailure errorCode " + errorCode + " msg " + message);
            }
        });
    }

    /**
     * Only queues the device. Nothing is sent until stopBatchCfgNet calls batchDeleteDevices.
     */
    public void deleteDevice(RoomDevice roomDevice) {
        if (!delRoomDeviceList.contains(roomDevice)) {
            delRoomDeviceList.add(roomDevice);
        }
    }

    private void batchDeleteDevices() {
        if (delRoomDeviceList.isEmpty()) {
            BHLog.i(TAG, "batchDeleteDevices no deleteDeviceIdList !");
            return;
        }
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        // Sends one request per queued device with the current family. A failure is logged and
        // does not stop the remaining deletes.
        for (RoomDevice roomDevice : delRoomDeviceList) {
            BaseDeleteDeviceParams deleteDeviceParams = new BaseDeleteDeviceParams();
            deleteDeviceParams.setDevice_access_type(roomDevice.getDevice_access_type());
            deleteDeviceParams.setDevice_uuid(roomDevice.getDevice_uuid());
            deleteDeviceParams.setFamily_id(familyId);
            new DeviceManager().deleteDevice(deleteDeviceParams, new ModelCallback<RoomDevice>() {
                @Override
                public void onResponse(String method, RoomDevice device) {
                    BHLog.i(TAG, "batchDeleteDevices success ");
                }

                @Override
                public void onFailure(String method, int errorCode, String message) {
                    BHLog.e(TAG, "batchDeleteDevices onFailure errorCode " + errorCode + " msg " + message);
                }
            });
        }

    }

    /**
     * Priority 1 makes EventBus deliver here before lower-priority main-thread subscribers of the
     * same event.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceUpdate(DeviceUpdateEvent deviceUpdateEvent) {
        if (mView != null) {
            RoomDevice roomDevice = deviceUpdateEvent.getRoomDevice();
            String attrJson = roomDevice.getAttrJson();
            // Updates without usable attributes are dropped, so the view only gets devices whose
            // attribute JSON has content.
            if (TextUtils.isEmpty(attrJson) || TextUtils.equals(DEVICE_ATTR_NULL, attrJson)) {
                BHLog.e(TAG, "onDeviceUpdate roomDevice attr null !");
                return;
            }
            mView.updateRoomDevice(roomDevice);
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onAddDevice(DeviceBatchAddedEvent deviceAddedEvent) {
        // Forwards each batch-added device unchanged. Nothing happens when no view is attached.
        if (mView != null) {
            mView.onAddDevice(deviceAddedEvent.getRoomDevice());
        }
    }

    /**
     * Unlike SelectPanelPresenter.batchCfgNet, this version only logs the outcome and never calls
     * the view.
     */
    public void batchCfgNet(String uuid) {
        new DeviceManager().batchCfgNet(uuid, new ModelCallback() {
            @Override
            public void onResponse(String method, Object result) {
                BHLog.i(TAG, "batchCfgNet success !");
            }

            @Override
            public void onFailure(String method, int errorCode, String message) {
                BHLog.e(TAG, "batchCfgNet fail !");
            }
        });
    }

    /**
     * Order is stop request, queued deletes, then onFinish. onFinish does not wait for the
     * callbacks, which only log.
     */
    public void stopBatchCfgNet(String panelUUid) {
        finishBatchCfgNet(panelUUid);
        batchDeleteDevices();
        if (mView != null) {
            mView.onFinish();
        }
    }

    /**
     * Also callable on its own, to stop configuration on the panel without sending the queued
     * deletes.
     */
    public void finishBatchCfgNet(String panelUUid) {
        new DeviceManager().stopBatchCfgNet(panelUUid, new ModelCallback() {
            @Override
            public void onResponse(String method, Object result) {
                BHLog.i(TAG, "finishBatchCfgNet success !");
            }

            @Override
            public void onFailure(String method, int errorCode, String message) {
                BHLog.e(TAG, "finishBatchCfgNet errorCode " + errorCode + " msg " + message);
            }
        });
    }

    /**
     * Callbacks the batch screen implements for room names, updated devices, newly added devices
     * and closing.
     */
    public interface IView extends IBaseView {

        void onRoomNameList(List<String> roomNameList);

        void updateRoomDevice(RoomDevice roomDevice);

        void onAddDevice(RoomDevice roomDevice);
        
        void onFinish();
    }

}
