/*
 * Writes switch-like settings of a washing machine into the device's third-party attribute JSON.
 * setModeSwitch first calls equalModeSwitch and stops if the stored value already equals the
 * requested one. Otherwise it fills UpdateDeviceParams with the device's ids, room, name and
 * access type, plus the last user and that user's last family. setConfig then merges the key and
 * value into the stored JSON, and DeviceManager.updateDevice sends the update. Failures are logged
 * and shown as a toast.
 */
package cn.alrebex.it.hdhome.base.presenter;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.params.UpdateDeviceParams;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.JsonObject;

public class WashMachineManagerPresenter extends BaseDeviceManagerPresenter<WashMachineManagerPresenter.IWashMachineManagerView> {

    private static final String TAG = WashMachineManagerPresenter.class.getSimpleName();

    public interface IWashMachineManagerView extends IDeviceView {
        
    }
    /**
     * OPEN and CLOSE are the "on"/"off" strings used as values for setModeSwitch and
     * equalModeSwitch.
     */
    public static final String OPEN = "on";
    public static final String CLOSE = "off";

    public void setModeSwitch(String nodeId, RoomDevice roomDevice, String key, String value) {
        // If the third-party JSON already holds {"k":"on"} and the call is for key "k" with value
        // "on", nothing is sent.
        if (equalModeSwitch(roomDevice, key, value)) {
            BHLog.e(TAG, "setModeSwitch switchStatus same !");
            return;
        }

        long user_id = UserModel.getInstance().getLastUserId();
        long family_id = FamilyModel.getInstance().getLastFamilyId(user_id);

        UpdateDeviceParams params = new UpdateDeviceParams();
        params.setDevice_uuid(roomDevice.getDevice_uuid());
        params.setFamily_id(family_id);
        params.setUser_id(user_id);
        params.setDevice_id(roomDevice.getDevice_id());
        params.setRoom_id(roomDevice.getRoom_id());
        params.setDevice_access_type(roomDevice.getDevice_access_type());
        params.setDevice_name(roomDevice.getDevice_name());

        // If the device has no third-party attribute JSON, setConfig sends an object holding only
        // the new key.
        setConfig(roomDevice, key, value, params);
        // The response is only logged; nothing here writes the new value back into roomDevice.
        new DeviceManager().updateDevice(params, new ModelCallback<RoomDevice>() {
            @Override
            public void onResponse(String method, RoomDevice roomDevice) {
                BHLog.e(TAG, "updateDevice onResponse, roomDevice " + roomDevice);
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.e(TAG, "updateDevice onFailure, errorCode: " + errorCode + " <<<< msg:" + msg);
                ToastUtil.toastError(R.string.op_fail_try_again);
            }
        });
    }


    /**
     * A null roomDevice leaves third_attribute unset on params.
     */
    protected void setConfig(RoomDevice roomDevice, String key, String value, UpdateDeviceParams params) {
        if (roomDevice != null) {
            String attr = roomDevice.getThirdAttrJson();
            // addProperty replaces only the named key and keeps the rest. {"a":"on","b":"off"}
            // with key "b" and value "on" becomes {"a":"on","b":"on"}.
            JsonObject jsonObject = TextUtils.isEmpty(attr) ? new JsonObject() : GsonUtil.str2JsonObj(attr);
            jsonObject.addProperty(key, value);
            params.setThird_attribute(jsonObject);
        }
    }

    /**
     * Returns false for a null device or an empty third-party JSON; otherwise it compares the
     * key's string value with expect.
     */
    public boolean equalModeSwitch(RoomDevice roomDevice, String key, String expect) {
        boolean ret = false;
        if (roomDevice != null) {
            String attr = roomDevice.getThirdAttrJson();
            if (!TextUtils.isEmpty(attr)) {
                String status = GsonUtil.getStringProp(key, attr);
                ret = TextUtils.equals(status, expect);
            }
        }
        return ret;
        
    }

    /**
     * Builds device-manager set parameters: uuid and access type from the device, user id from the
     * last user, family id from that user's last family.
     */
    protected BaseDmSetParams generateDmSetParams(RoomDevice roomDevice) {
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
}
