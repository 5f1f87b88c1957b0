/*
 * Builds the request objects that device controls send. Each request is stamped with the last user
 * id and that user's last family id. It also fires batch requests through DeviceModel without
 * acting on the result. Subclasses call the generate methods, fill in device-specific values, then
 * send.
 */
package cn.alrebex.it.phone.modularity.adapter.control;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.family.request.BatchSetRequest;

public class BaseControl {

    /**
     * Copies the uuid and access type from the given device. The family id is looked up with the
     * user id, so the user is read first.
     */
    protected BaseDmSetParams generateDmSetParams(RoomDevice bean) {
        String device_uuid = bean.getDevice_uuid();
        long user_id = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(user_id);
        BaseDmSetParams params = new BaseDmSetParams();
        params.setDevice_uuid(device_uuid);
        params.setUser_id(user_id);
        params.setFamily_id(familyId);
        params.setDevice_access_type(bean.getDevice_access_type());
        return params;
    }

    protected BatchSetRequest generateBatchSetParams() {
        long user_id = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(user_id);
        BatchSetRequest params = new BatchSetRequest();
        params.setUser_id(user_id);
        params.setFamily_id(familyId);
        return params;
    }

    /**
     * 批量控制
     */
    protected void batchSet(BatchSetRequest params) {
        // Both callbacks are empty, so neither success nor failure reaches the caller.
        DeviceModel.getInstance().batchSet(params, new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String response) {
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {

            }
        });
    }

}
