/*
 * Binds a scanned central device to the user's current family in two steps. First comes a bind
 * request with the device's uuid, password, product, category, sub-type and coordinates. Only if
 * that succeeds does a device-info fetch by uuid follow, and its RoomDevice goes to onSuccess. A
 * failure in either step goes to onFailed.
 */
package cn.alrebex.it.hdhome.model.action;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.request.device.BindRouterToCloudRequest;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.params.BaseGetDeviceInfoParams;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.melvirel.external.IJsonCallback;

/**
 * 把扫码得到的中控（路由器、面板）绑定到当前家庭，成功后取回这台设备
 */
public class CentralBindAction {

    private static final String TAG = CentralBindAction.class.getSimpleName();
    /**
     * This is the title passed to onFailed when the bind request itself fails; a failed fetch
     * passes the fetch's own method name instead.
     */
    private static final String METHOD = "fm_bind_router";

    public interface IBindCentralCallBack {
        void onSuccess(RoomDevice roomDevice);

        void onFailed(String title, int errorCode, String errorMsg);
    }

    /**
     * @param deviceUUID 中控的uuid
     * @param randomCode 二维码中的绑定密码
     * @param hashCode   二维码的校验串，只用于日志
     * @param centralPid 产品id
     * @param type       绑定的子类型
     * @param cId        设备分类id
     */
    public void bindCentral(final String deviceUUID, String randomCode, String hashCode, String centralPid,
                            double latitude, double longitude, int type, int cId,
                            final IBindCentralCallBack callBack) {
        // User and family are read once here and captured, so the later fetch uses the same family
        // as the bind even if the current family changes in between.
        final long userId = UserModel.getInstance().getLastUserId();
        final long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        BHLog.i(TAG, "bindCentral uuid=" + deviceUUID + " pid=" + centralPid + " hash=" + hashCode + " familyId=" + familyId);
        BindRouterToCloudRequest request = new BindRouterToCloudRequest();
        request.setFamily_id(familyId);
        request.setRouter_uuid(deviceUUID);
        request.setRouter_pwd(randomCode);
        request.setProduct_id(centralPid);
        request.setDevice_category_id(cId);
        request.setLat(latitude);
        request.setLon(longitude);
        request.setBind_sub_category(type);
        new BindRouterToCloudRequest.QueryAction().start(request, new IJsonCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, String json) {
                // A nonzero error code ends the flow, and the device is not fetched.
                if (errorCode != 0) {
                    BHLog.e(TAG, "bindCentral onError errorCode=" + errorCode);
                    callBack.onFailed(METHOD, errorCode, errorMsg);
                    return;
                }
                // The empty braces create an anonymous subclass, which works whether or not
                // BaseGetDeviceInfoParams is abstract.
                BaseGetDeviceInfoParams params = new BaseGetDeviceInfoParams() {
                };
                params.setFamily_id(familyId);
                params.setUser_id(userId);
                params.setDevice_uuid(deviceUUID);
                // Fetches the newly bound device by family, user and uuid, and passes the fetch's
                // result or error straight to the caller's callback.
                new DeviceManager().getRemoteDeviceBean(params, new ModelCallback<RoomDevice>() {
                    @Override
                    public void onResponse(String method, RoomDevice roomDevice) {
                        callBack.onSuccess(roomDevice);
                    }

                    @Override
                    public void onFailure(String method, int code, String msg) {
                        callBack.onFailed(method, code, msg);
                    }
                });
            }
        });
    }
}
