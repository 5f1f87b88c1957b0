/*
 * Sends refrigerator commands to the device model: chooseMode sets a mode together with its
 * action, and setTemperature writes one temperature value. Both build a BaseDmSetParams through
 * generateDmSetParams, add a node id and attributes, and then call dmSetDevice asynchronously.
 * Success is only logged. Failure is logged and shown as a short error toast, and the view is
 * never notified.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.hdhome.base.presenter.BaseDeviceNativePresenter;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;

public class IceBoxPresenter extends BaseDeviceNativePresenter<IceBoxPresenter.IIceBoxView> {


    public void chooseMode(RoomDevice device, String mode, String action) {
        // The node id is always the literal "action"; the mode and action strings go in as the
        // mode and mode_action attributes.
        BaseDmSetParams deviceParams = buildModeDmSetParams(device, "action", mode, action);
        BHLog.d("IceBoxPresenter","mode: "+mode+"  action:"+action);
        DeviceModel.getInstance().dmSetDevice(deviceParams, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String o) {
                BHLog.d("IceBoxPresenter", "IceBoxPresenter mode:"+mode +" ==== " + method + " ==== " + o);
            }

            @Override
            public void onFailure(String method, int i, String s) {
                BHLog.d("IceBoxPresenter", "IceBoxPresenter  mode:"+mode +" ==== "+method + " ==== " + i+ " ==== " + s);
                ToastUtil.showShort(R.string.error_operation_tips);
            }
        });
    }

    public void setTemperature(RoomDevice roomDevice, String cmd, int value) {
        // cmd serves as both node id and attribute key, so cmd X with value 4 sends node X
        // carrying attribute X = 4.
        BaseDmSetParams deviceParams = buildTemperatureDmSetParams(roomDevice, cmd, cmd, value);
        BHLog.d("IceBoxPresenter","cmd: "+cmd +"  value:"+value);
        DeviceModel.getInstance().dmSetDevice(deviceParams, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String o) {
                BHLog.d("IceBoxPresenter", "IceBoxPresenter cmd:"+cmd +" ==== " + method + " ==== " + o);
            }

            @Override
            public void onFailure(String method, int i, String s) {
                BHLog.d("IceBoxPresenter", "IceBoxPresenter  cmd:"+cmd +" ==== "+method + " ==== " + i+ " ==== " + s);
                ToastUtil.showShort(R.string.error_operation_tips);
            }
        });
    }

    /**
     * The user and family ids are looked up at call time from UserModel and FamilyModel, the
     * family being the last one recorded for that user. The uuid and access type come from the
     * RoomDevice.
     */
    protected BaseDmSetParams generateDmSetParams(RoomDevice device) {
        String deviceUUID = device.getDevice_uuid();
        long lastUserId = UserModel.getInstance().getLastUserId();
        long lastFamilyId = FamilyModel.getInstance().getLastFamilyId(lastUserId);
        BaseDmSetParams baseDmSetParams = new BaseDmSetParams();
        baseDmSetParams.setDevice_uuid(deviceUUID);
        baseDmSetParams.setUser_id(lastUserId);
        baseDmSetParams.setFamily_id(lastFamilyId);
        baseDmSetParams.setDevice_access_type(device.getDevice_access_type());
        return baseDmSetParams;
    }

    /**
     * Each call starts from fresh base params, so attributes from earlier commands never carry
     * over.
     */
    private BaseDmSetParams buildModeDmSetParams(RoomDevice device, String nodeId, String modeValue, String modeActionValue) {
        BaseDmSetParams baseDmSetParams = generateDmSetParams(device);
        baseDmSetParams.setNodeId(nodeId);
        baseDmSetParams.addAttr("mode", modeValue);
        baseDmSetParams.addAttr("mode_action", modeActionValue);
        return baseDmSetParams;
    }

    private BaseDmSetParams buildTemperatureDmSetParams(RoomDevice device, String nodeId, String temperatureKey, int temperatureValue) {
        BaseDmSetParams baseDmSetParams = generateDmSetParams(device);
        baseDmSetParams.setNodeId(nodeId);
        baseDmSetParams.addAttr(temperatureKey, temperatureValue);
        return baseDmSetParams;
    }


    public interface IIceBoxView extends BaseDeviceNativePresenter.IDeviceView {
    }
}
