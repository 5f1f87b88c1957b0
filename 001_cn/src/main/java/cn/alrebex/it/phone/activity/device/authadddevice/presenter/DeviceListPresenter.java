/*
 * Loads the device list for the family and business name held by AuthManager through AuthModel,
 * and relays the outcome to the view. getDeviceList shows a loading dialog, then the asynchronous
 * callback hides it and either delivers the list or shows a toast; callbacks do nothing once the
 * view is detached. syncDeviceList makes no request and only signals success to the view.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddevicesdk.bean.ThdDevice;
import cn.alrebex.it.phone.activity.device.authadddevice.AuthManager;
import cn.alrebex.it.phone.activity.device.authadddevice.model.AuthModel;

import java.util.List;

public class DeviceListPresenter extends BasePresenter<DeviceListPresenter.View> {

    public interface View extends IBaseView {

        void onDeviceListSuccess(List<ThdDevice> deviceList);

        void onSyncDeviceSuccess();


    }

    public void getDeviceList() {
        long familyId = AuthManager.getInstance().getFamilyId();
        AuthManager.getInstance().getAuth();

        mView.showLoadingDialog();
        AuthModel.getInstance().getDevList(familyId, AuthManager.getInstance().getBizName(),
                new AuthModel.ModelCallback<List<ThdDevice>>() {
            @Override
            public void onResponse(String method, List<ThdDevice> thdDevices) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    // Only a null result counts as empty; a non-null empty list still goes to
                    // onDeviceListSuccess.
                    if (thdDevices != null) {
                        mView.onDeviceListSuccess(thdDevices);
                    } else {
                        mView.showToast("设备列表为空");
                    }
                }
            }

            @Override
            public void onFailure(String method, int errorCode, String msg) {
                if (mView != null) {
                    mView.hideLoadingDialog();
                    mView.showToast(msg);
                }
            }
        });

    }

    public void syncDeviceList() {
        mView.onSyncDeviceSuccess();
    }
}
