/*
 * Handles two sensor actions. setIntervalsTime writes the "PIROccupiedToUnoccupiedDelay" attribute
 * on the "protect" node through DeviceModel.dmSetDevice, and only failures reach the user, as a
 * toast. getVersion asks GeneralGetDeviceVersionRequest.QueryAction for the device's version and
 * shows a loading dialog while it runs. The result hides the dialog and calls onGetVersionSuccess
 * or onGetVersionFailed on the view. Set parameters are built by generateDmSetParams from the last
 * user and that user's last family.
 */
package cn.alrebex.it.hdhome.base.presenter;

import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.entity.device.VersionBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.BaseDmSetParams;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.upgrade.GeneralGetDeviceVersionRequest;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;

public class SensorDeviceManagerPresenter extends BaseDeviceManagerPresenter<SensorDeviceManagerPresenter
        .ISensorManagerView> {

    /**
     * The view gets the parsed VersionBean when errorCode is 0, and the error message for any
     * other code.
     */
    public interface ISensorManagerView extends IDeviceView {
        void onGetVersionSuccess(VersionBean response);
        void onGetVersionFailed(String errorMsg);
    }

    public void setIntervalsTime(int intervalsTime, RoomDevice roomDevice) {
        BaseDmSetParams params = generateDmSetParams(roomDevice);
        params.setNodeId("protect");
        // The interval is sent as a decimal string, so 30 becomes "30".
        params.addAttr("PIROccupiedToUnoccupiedDelay",String.valueOf(intervalsTime));

        // Raw ModelCallback, so the success payload arrives as a plain Object and is ignored.
        DeviceModel.getInstance().dmSetDevice(params, new ModelCallback() {
            @Override
            public void onResponse(String method, Object o) {
                if (mView != null) {
                    // 成功时不做处理
                }
            }

            /**
             * @param method    请求方法
             * @param errorCode 错误码
             * @param msg       消息描述
             */
            @Override
            public void onFailure(String method, int errorCode, String msg) {
                ToastUtil.toastError(R.string.op_fail_try_again);
            }
        });

    }

    /**
     * The uuid and access type come from the device; the user is the last user, and the family is
     * that user's last family.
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
    /**
     * 获取设备版本
     *
     * @param device_uuid
     */
    public void getVersion(String device_uuid) {
        GeneralGetDeviceVersionRequest request = new GeneralGetDeviceVersionRequest();
        // The family id here comes from mFmModel.getCurrentFamily(), not from the last-family
        // lookup that generateDmSetParams uses.
        request.setFamilyId(mFmModel.getCurrentFamily().getFamily_id());
        request.setDeviceUuid(device_uuid);

        // The dialog is shown before the request starts so it covers the whole wait.
        if (mView != null) {
            mView.showLoadingDialog();
        }
        new GeneralGetDeviceVersionRequest.QueryAction().start(request, new IModCallback<VersionBean>() {
            @Override
            public void onResult(int errorCode, String errorMsg, VersionBean response) {
                // When mView is null at result time, the result is dropped and the dialog is not
                // hidden here.
                if (mView != null) {
                    mView.hideLoadingDialog();
                    BHLog.d("BasePresenterImpl", "getVersion result code=" + errorCode + ",errorMsg=" + errorMsg);
                    // Only code 0 counts as success; every other code passes errorMsg to the view.
                    if (errorCode == 0) {
                        mView.onGetVersionSuccess(response);
                    }else{
                        mView.onGetVersionFailed(errorMsg);
                    }
                }
            }
        });
    }
}
