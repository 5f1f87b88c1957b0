/*
 * Gives subclasses helpers that build device-control requests stamped with the current user and
 * family, and send them through the DeviceModel singleton. Each builder reads the last user id
 * from UserModel and then asks FamilyModel for that user's last family id, so the two ids always
 * belong together. batchSet and batchSetFolder pass a filled request on, with callbacks that do
 * nothing with the reply.
 */
package cn.alrebex.it.hdhome.base.control;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.order.ExecuteFolderReq;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.family.request.BatchSetRequest;

public class BaseControl {

    /**
     * Copies the device's uuid and access type into a new params object alongside the current user
     * and family ids; device must be non-null, since its getters are called directly.
     */
    protected BaseDmSetParams generateDmSetParams(RoomDevice device) {
        String deviceUuid = device.getDevice_uuid();
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);

        BaseDmSetParams dmSetParams = new BaseDmSetParams();
        dmSetParams.setDevice_uuid(deviceUuid);
        dmSetParams.setUser_id(userId);
        dmSetParams.setFamily_id(familyId);
        dmSetParams.setDevice_access_type(device.getDevice_access_type());

        return dmSetParams;
    }

    protected BatchSetRequest generateBatchSetParams() {
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);

        BatchSetRequest batchSetRequest = new BatchSetRequest();
        batchSetRequest.setUser_id(userId);
        batchSetRequest.setFamily_id(familyId);

        return batchSetRequest;
    }

    /**
     * Sends the request without waiting; both callback bodies are empty, so success and failure
     * leave no trace here and the caller learns nothing of the result.
     */
    protected void batchSet(BatchSetRequest request) {
        DeviceModel.getInstance().batchSet(request, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String response) {

            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
            }
        });
    }

    /**
     * 文件夹方式一控
     */
    protected ExecuteFolderReq generateBatchSetFolderParams() {
        // Same user-then-family lookup as the other builders, but it returns an ExecuteFolderReq
        // for folder control rather than a BatchSetRequest.
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);

        ExecuteFolderReq batchSetRequest = new ExecuteFolderReq();
        batchSetRequest.setUser_id(userId);
        batchSetRequest.setFamily_id(familyId);

        return batchSetRequest;
    }

    /**
     * Like batchSet, this hands the request to DeviceModel with empty callbacks, so the folder
     * command's outcome is not reported back.
     */
    protected void batchSetFolder(ExecuteFolderReq request) {
        DeviceModel.getInstance().batchSetFolder(request, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String response) {

            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
            }
        });
    }
}
