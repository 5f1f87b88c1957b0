/*
 * Abstract base for device services. It reads the current family and the last user from singleton
 * models to supply ids for requests, and it logs request responses and failures. It fetches device
 * info through SwitchModel and forwards any non-null result to the subclass's updateDeviceAttr.
 * Subclasses supply updateDeviceAttr and updateDeviceRemarks.
 */
package cn.alrebex.it.phone.service;

import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.plugin.device.internal.IDeviceState;
import cn.alrebex.it.plugin.service.ServiceState;

public abstract class BaseDeviceService extends ServiceState implements IDeviceState {

    private static final String TAG = BaseDeviceService.class.getSimpleName();

    /**
     * Each instance takes the model singletons once, when it is constructed.
     */
    protected UserModel mUrModel = UserModel.getInstance();
    protected FamilyModel mFmModel = FamilyModel.getInstance();

    /**
     * Empty, so nothing is sent to a listener through this hook.
     */
    @Override
    protected void notifyFirst(OnStateListener listener) {

    }

    /**
     * Returns 0 and logs an error when there is no current family, so requests then go out with
     * family id 0.
     */
    protected long getFamilyId() {
        long familyId = 0;

        FamilyBean familyBean = mFmModel.getCurrentFamily();
        if (familyBean == null) {
            BHLog.e(TAG, "current family is null");
        } else {
            familyId = familyBean.getFamily_id();
        }

        return familyId;
    }

    protected long getUserId() {
        return mUrModel.getLastUserId();
    }

    /**
     * Uses the same fallback as getFamilyId: 0 when no current family is set.
     */
    protected long getRouterId() {
        long routerId = 0;

        FamilyBean familyBean = mFmModel.getCurrentFamily();
        if (familyBean == null) {
            BHLog.e(TAG, "current family is null");
        } else {
            routerId = familyBean.getRouter_id();
        }

        return routerId;
    }

    /**
     * The default handlers only log the request tag with the result or the error code.
     */
    public void onResponse(String tag, Object obj) {
        BHLog.i(TAG, "REQ: " + tag + " onResponse: " + obj);
    }

    public void onFailure(String tag, int code, String error) {
        BHLog.e(TAG, "REQ: " + tag + " onFailure, " + code + " " + error);
    }

    public void getDeviceInfo(final long deviceId, final String deviceUUID) {
        SwitchModel.getSwitchModel().getDeviceInfo(deviceUUID, new SwitchServiceModelCallback<RoomDevice>(this) {
            @Override
            public void onResponse(String tag, RoomDevice device) {
                super.onResponse(tag, device);

                if (device != null) {
                    // The UUID taken from the response, not the one passed in, decides which
                    // device is updated.
                    final String deviceUUID = device.getDevice_uuid();
                    BaseDeviceService.this.updateDeviceAttr(deviceUUID, device);
                }
            }
        });
    }

    protected abstract void updateDeviceAttr(String deviceUUID, RoomDevice device);

    public abstract void updateDeviceRemarks(String deviceUUID, SwitchRoad road);
}
