/*
 * Runs a username/password login against the service chosen by the current distributor sort and
 * reports the outcome to the view. auth asks AuthFactory for a service, registers this presenter
 * as its listener, starts the login and shows a loading dialog; the service then calls onSuccess
 * or onFailed, which hide the dialog and forward the result only while a view is attached.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.entity.device.auth.Auth;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.device.authadddevice.AuthManager;
import cn.alrebex.it.phone.activity.device.authadddevice.model.authservice.AuthFactory;
import cn.alrebex.it.phone.activity.device.authadddevice.model.authservice.BaseAuthService;

public class NativeAuthPresenter extends BasePresenter<NativeAuthPresenter.View> implements BaseAuthService.AuthServiceListener {

    private String TAG = "AuthPresenter";

    public interface View extends IBaseView {

        void onAuthSuccess();
        void onAuthFailed(int errorCode, String errorMsg);
    }

    public void auth(String userName, String pass) {
        Auth auth = AuthManager.getInstance().getAuth();
        int biz = auth.getDistributor_sort();
        BaseAuthService service = AuthFactory.getAuthService(biz);
        // An unsupported distributor sort yields no service; the view gets error code -100 and no
        // loading dialog is shown.
        if (service == null) {
            BHLog.e(TAG, "service is null biz_name=" + biz);
            mView.onAuthFailed(-100, "资源厂商不合法");
            return;
        }
        service.setListener(this);
        service.auth(userName, pass);

        mView.showLoadingDialog();
    }

    @Override
    public void onSuccess() {
        if (mView != null) {
            mView.hideLoadingDialog();
            mView.onAuthSuccess();
        }
    }

    @Override
    public void onFailed(int errorCode, String msg) {
        if (mView != null) {
            mView.hideLoadingDialog();
            mView.onAuthFailed(errorCode, msg);
        }
    }
}
