/*
 * Implements IDeviceManager by forwarding each call to the DeviceManagerService instance captured
 * when the object is built, with one exception: getPadToAudioDevices gets its list from
 * DeviceUtil.getAudioDevices instead. Lookups by family, room, category, product id, parent uuid,
 * uuid or id return their lists or RoomDevice at once. Remote fetches, adds, deletes, updates,
 * moves, common-device changes and network configuration hand their ModelCallback straight to the
 * service and return nothing. Apart from that service reference, no state is kept here.
 */
package cn.alrebex.it.hdhome.service;

import cn.alrebex.it.hdhome.entity.device.MoveDeviceBean;
import cn.alrebex.it.hdhome.entity.device.common.CommonDeviceBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;
import cn.alrebex.it.hdhome.service.params.BaseDeleteDeviceParams;
import cn.alrebex.it.hdhome.service.params.BaseGetDeviceInfoParams;
import cn.alrebex.it.hdhome.service.params.MoveDeviceParams;
import cn.alrebex.it.hdhome.service.params.UpdateDeviceParams;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;

import java.util.List;

/**
 * DESCRIPTION：
 * 1、class@DeviceManager   设备相关业务模型层接口
 */

public class DeviceManager implements IDeviceManager {

    /**
     * Fetched once for each DeviceManager when the field is initialised; every method except
     * getPadToAudioDevices goes through it.
     */
    private final DeviceManagerService mDeviceService = DeviceManagerService.getInstance();

    @Override
    public List<RoomDevice> getDevicesByFamily() {
        return mDeviceService.getDevicesByFamily();
    }

    @Override
    public List<RoomDevice> getDevicesByRoom(long room_id) {
        return mDeviceService.getDevicesByRoom(room_id);
    }

    @Override
    public List<RoomDevice> getDevicesByRoom(long family_id, long room_id) {
        return mDeviceService.getDevicesByRoom(room_id);
    }

    @Override
    public List<RoomDevice> getRoomVisibleDevices(long room_id) {
        return mDeviceService.getRoomVisibleDevices(room_id);
    }

    @Override
    public List<RoomDevice> getDevicesByRoom(long room_id, int device_category_id) {
        // Narrows the room lookup by device_category_id, and both ids are passed on exactly as
        // given.
        return mDeviceService.getDevicesByRoom(room_id, device_category_id);
    }

    @Override
    public List<RoomDevice> getDevicesByCategory(int device_category_id) {
        return mDeviceService.getDevicesByCategory(device_category_id);
    }

    @Override
    public List<RoomDevice> getDevicesByCategory(long familyId, int device_category_id) {
        // Variant of getDevicesByCategory(int) limited to one family; familyId is passed on
        // together with the category.
        return mDeviceService.getDevicesByCategory(familyId, device_category_id);
    }

    @Override
    public List<RoomDevice> getDevicesByProductId(long familyId, String device_product_id) {
        return mDeviceService.getDevicesByProductId(familyId, device_product_id);
    }

    @Override
    public List<RoomDevice> getCanCloseDevice() {
        return mDeviceService.getCanCloseDevice();
    }

    @Override
    public List<RoomDevice> getOfflineDevice() {
        return mDeviceService.getOfflineDevice();
    }

    @Override
    public RoomDevice getDeviceByUUID(String device_uuid) {
        // Lookups of a single device, keyed by uuid here and by numeric id below; what comes back
        // when nothing matches is up to the service.
        return mDeviceService.getDeviceByUUID(device_uuid);
    }

    @Override
    public RoomDevice getDeviceByID(long device_id) {
        return mDeviceService.getDeviceByID(device_id);
    }

    @Override
    public List<RoomDevice> getDeviceByUuidList(List<String> device_uuid) {
        return mDeviceService.getDeviceByUuidList(device_uuid);
    }

    @Override
    public void getRemoteDeviceBean(BaseGetDeviceInfoParams params, ModelCallback<RoomDevice> modelCallback) {
        // Asynchronous: the device arrives through modelCallback, not as a return value.
        mDeviceService.getRemoteDeviceBean(params, modelCallback);
    }

    @Override
    public void getRemoteDeviceJson(BaseGetDeviceInfoParams params, ModelCallback<String> modelCallback) {
        // Takes the same params as getRemoteDeviceBean but delivers the device as a JSON string.
        mDeviceService.getRemoteDeviceJson(params, modelCallback);
    }

    @Override
    public List<RoomDevice> getCommonDeviceList() {
        return mDeviceService.getCommonDeviceList();
    }

    @Override
    public CommonDeviceBean getCommonDevice(String device_uuid) {
        // The overloads are chosen by argument type: a String uuid and a long commonId lead to
        // different service lookups.
        return mDeviceService.getCommonDevice(device_uuid);
    }

    @Override
    public CommonDeviceBean getCommonDevice(long commonId) {
        return mDeviceService.getCommonDevice(commonId);
    }

    @Override
    public void addDevice(BaseAddDeviceParams params, ModelCallback<RoomDevice> modelCallback) {
        // Add, delete and update each pass their params object and callback on unchanged, so
        // results and errors reach the caller only through modelCallback.
        mDeviceService.addDevice(params, modelCallback);
    }

    @Override
    public void deleteDevice(BaseDeleteDeviceParams params, ModelCallback<RoomDevice> modelCallback) {
        mDeviceService.deleteDevice(params, modelCallback);
    }

    @Override
    public void updateDevice(UpdateDeviceParams params, ModelCallback<RoomDevice> modelCallback) {
        mDeviceService.updateDevice(params, modelCallback);
    }

    @Override
    public boolean syncDeviceToLocal(RoomDevice roomDevice) {
        // Unlike the calls around it, this one returns its outcome directly as a boolean.
        return mDeviceService.syncDeviceToLocal(roomDevice);
    }

    @Override
    public void moveDevice(MoveDeviceParams params, ModelCallback<List<MoveDeviceBean>> modelCallback) {
        // Move results come back through the callback as a list of MoveDeviceBean.
        mDeviceService.moveDevice(params, modelCallback);
    }

    @Override
    public void addCommonDevice(long familyId, long userId, List<String> uuidList, ModelCallback callback) {
        // Takes a raw ModelCallback, so the result type is not checked at compile time;
        // delCommonDevice takes the same familyId, userId and uuid list.
        mDeviceService.addCommonDevice(familyId, userId, uuidList, callback);
    }

    @Override
    public void delCommonDevice(long familyId, long userId, List<String> uuidList, ModelCallback callback) {
        mDeviceService.delCommonDevice(familyId, userId, uuidList, callback);
    }

    @Override
    public PullState getPullDeviceState() {
        return mDeviceService.getPullDeviceState();
    }

    @Override
    public void pullLatestDeviceList(int pullType) {
        // pullType is passed through unchanged, and getPullDeviceState reads the pull state from
        // the same service.
        mDeviceService.pullLatestDeviceList(pullType);
    }

    @Override
    public List<RoomDevice> getPadToAudioDevices() {
        // The only method that skips mDeviceService; it returns whatever the static
        // DeviceUtil.getAudioDevices produces.
        return DeviceUtil.getAudioDevices();
    }

    @Override
    public void getDevStatusList(String type, int begin, int size, long deviceId, String deviceUuid,
                                 ModelCallback<String> modelCallback) {
        // begin and size are passed on untouched, so any range checks are up to the service; the
        // statuses arrive as a String.
        mDeviceService.getDevStatusList(type, begin, size, deviceId, deviceUuid, modelCallback);
    }

    @Override
    public void addCtrlDeviceAbort(String parentUuid, long familyId, long roomId,
                                   String pid, ModelCallback modelCallback) {
        // Passes parentUuid, familyId, roomId and pid on in that order, and any result arrives
        // through the untyped callback.
        mDeviceService.addCtrlDeviceAbort(parentUuid, familyId, roomId, pid, modelCallback);
    }

    @Override
    public List<RoomDevice> getDevicesByParentUuid(String parentUuid) {
        return mDeviceService.getDevicesByParentUuid(parentUuid);
    }

    @Override
    public void batchCfgNet(String deviceUuid, ModelCallback modelCallback) {
        mDeviceService.batchCfgNet(deviceUuid, modelCallback);
    }

    @Override
    public void stopBatchCfgNet(String deviceUuid, ModelCallback modelCallback) {
        // Stop call paired with batchCfgNet, keyed by the same deviceUuid and reporting through
        // its own callback.
        mDeviceService.stopBatchCfgNet(deviceUuid, modelCallback);
    }
}
