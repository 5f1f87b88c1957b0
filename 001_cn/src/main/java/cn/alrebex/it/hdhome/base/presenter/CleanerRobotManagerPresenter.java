/*
 * Reads and toggles a cleaning robot's voice broadcast setting. getVoiceStatus reads the
 * "voice_broadcast" value from the device's attribute JSON. setVoiceStatus compares the requested
 * state with that value and stops if they match. Otherwise it builds set parameters through
 * generateDmSetParams, from the current user and family. It points them at the
 * "clean_robot.main.switch" node and sends them with DeviceModel.dmSetDevice. Success does
 * nothing; failure is logged and shown as a toast.
 */
package cn.alrebex.it.hdhome.base.presenter;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

public class CleanerRobotManagerPresenter extends BaseDeviceManagerPresenter<CleanerRobotManagerPresenter
        .ICleanerRobotManagerView> {
    public interface ICleanerRobotManagerView extends IDeviceView {
        
    }

    private static final String TAG = CleanerRobotManagerPresenter.class.getSimpleName();
    
    /**
     * 根据属性获取语音提示的状态
     * @param roomDevice
     * @return 返回当前的语音提示开关的状态，不能真实反应实际设备的状态
     */
    public boolean getVoiceStatus(RoomDevice roomDevice) {
        // Stays false for a null device, an empty attribute JSON, a missing key, or any value
        // other than "on".
        boolean ret = false;
        if (roomDevice != null) {
            String attr = roomDevice.getAttrJson();
            if (!TextUtils.isEmpty(attr)) {
                String status = GsonUtil.getStringProp("voice_broadcast", attr);
                ret = TextUtils.equals(status, "on");
            }
        }
        return ret;
    }
    
    /**
     * 设置语音提示的状态
     * @param roomDevice
     */
    public void setVoiceStatus(RoomDevice roomDevice, boolean switchStatus) {
        // The comparison uses the device's cached attributes. With {"voice_broadcast":"on"} and
        // switchStatus true, nothing is sent.
        if (switchStatus == getVoiceStatus(roomDevice)) {
            BHLog.e(TAG, "setVoiceStatus switchStatus same !");    
            return;
        }
        // roomDevice must be non-null here: getVoiceStatus tolerates null, but generateDmSetParams
        // calls its getters directly.
        BaseDmSetParams params = generateDmSetParams(roomDevice);
        params.setNodeId("clean_robot.main.switch");
        if (switchStatus) {
            params.addAttr("voice_broadcast", "on");
        } else {
            params.addAttr("voice_broadcast", "off");
        }
        BHLog.d(TAG, "setVoiceStatus " + params.toString());
        // Nothing here writes the new value back into roomDevice, so getVoiceStatus keeps reading
        // the old attribute JSON.
        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String s) {

            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                BHLog.e(TAG, "doControlDevice method " + method
                            + " errorCode " + errorCode
                            + " msg " + msg);
                ToastUtil.toastError(R.string.op_fail_try_again);
            }
        });
    }

    /**
     * The device uuid and access type come from roomDevice. The user id is the last user, and the
     * family id is the last family looked up for that user id.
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
