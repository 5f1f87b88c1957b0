/*
 * Checks and starts a firmware upgrade for a device in the current family. getVersion and update
 * each build a request carrying the device uuid and the family id from mFmModel, then show the
 * view's loading dialog. Each then starts a query action whose callback hides the dialog and
 * reports either success or a generic failure. Neither method passes the server's error message on
 * to the view.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import android.util.Log;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.VersionBean;
import cn.alrebex.it.hdhome.protocol.upgrade.GeneralGetDeviceVersionRequest;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.upgrade.GeneralSetVersionRequest;

import com.lorreno.opensdk.api.bean.UpgradeDevice;

public class AIDoorLockOtaPresenter extends BasePresenterImpl<AIDoorLockOtaPresenter.IAIDoorLockOtaView>{
    public interface IAIDoorLockOtaView extends IBaseView {
        void onGetVersionSuccess(VersionBean upgradeResult);
        void onStartUpdate();
        void onFailed();
    }


    @Override
    public void onAttachView(IAIDoorLockOtaView view) {
        super.onAttachView(view);
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
    }

    public void getVersion(String device_uuid) {
        GeneralGetDeviceVersionRequest request = new GeneralGetDeviceVersionRequest();
        // The family id is read from the base presenter's model at call time, so the request
        // targets whichever family is current at that moment.
        request.setFamilyId(mFmModel.getCurrentFamily().getFamily_id());
        request.setDeviceUuid(device_uuid);
        if (mView != null)
            mView.showLoadingDialog();
        GeneralGetDeviceVersionRequest.QueryAction queryAction = new GeneralGetDeviceVersionRequest.QueryAction();
        queryAction.start(request, new IModCallback<VersionBean>() {
            @Override
            public void onResult(int code, String errMessage, VersionBean response) {
                // The dialog is hidden only while a view is attached; a detached view skips both
                // the hide and the result.
                if (mView != null) {
                    mView.hideLoadingDialog();
                    BHLog.d("BasePresenterImpl", "getVersion result code=" + code + ",errorMsg=" + errMessage);
                    // Any non-zero code is reported as onFailed with no message; the code and text
                    // are only logged.
                    if (code == 0) {
                        mView.onGetVersionSuccess(response);
                    } else {
                        mView.onFailed();
                    }
                }
            }
        });
    }

    public void update(String uuid) {
        GeneralSetVersionRequest request = new GeneralSetVersionRequest();
        request.setFamilyId(mFmModel.getCurrentFamily().getFamily_id());
        request.setDeviceUuid(uuid);
        if (mView != null)
            mView.showLoadingDialog();
        GeneralSetVersionRequest.QueryAction queryAction = new GeneralSetVersionRequest.QueryAction();

        queryAction.start(request, new IModCallback<UpgradeDevice.Response>() {
            @Override
            public void onResult(int code, String errMessage, UpgradeDevice.Response response) {
                Log.d("lockota", "onResult: errorCode: "+code+"errorMsg:"+errMessage+"response:"+response);
                if (mView != null) {
                    mView.hideLoadingDialog();
                    // A zero code triggers onStartUpdate; this presenter does not follow the
                    // progress of the upgrade itself.
                    if (code == 0) {
                        mView.onStartUpdate();
                    } else {
                        mView.onFailed();
                    }
                }
            }
        });
    }

}
