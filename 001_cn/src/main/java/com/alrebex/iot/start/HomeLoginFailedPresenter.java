/*
 * Drives the login retry for the login-failed screen. It observes network state while a view is
 * attached. It also acts as the HomeLoginCallback for LoginManager.homeLogin. Each login outcome
 * becomes a hidden loading dialog followed by one onHomeLoginResult call.
 */
package com.alrebex.iot.start;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.temp.HomeLoginCallback;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.melvirel.connectivity.INetworkStateListener;
import cn.alrebex.it.melvirel.connectivity.NetworkStateManager;

public class HomeLoginFailedPresenter extends BasePresenter<HomeLoginFailedPresenter.View> implements INetworkStateListener, HomeLoginCallback {
    @Override
    public void onChange(NetworkStateManager.NET_WORK_STATE state) {
        if (LoginManager.getInstance().getLoginStatus() == -1) {
        }
    }

    @Override
    public void onAttachView(HomeLoginFailedPresenter.View view) {
        super.onAttachView(view);
        // Registration is tied to attach and undone in onDetachView, so the observer lives only as
        // long as the view.
        NetworkStateManager.registerObserver(this);
    }

    @Override
    public void onDetachView() {
        NetworkStateManager.unregisterObserver(this);
        super.onDetachView();
    }

    public void reHomeLogin(){
        // Passes this presenter as the callback, so the result comes back through onSuccess or
        // onFailed.
        LoginManager.getInstance().homeLogin(this);
    }

    @Override
    public void onSuccess() {
        if (mView != null){
            mView.hideLoadingDialog();
            // Success is always reported with code 0.
            mView.onHomeLoginResult(0, true);
        }
    }

    @Override
    public void onFailed(int errorCode, String errorInfo) {
        if (mView != null) {
            mView.hideLoadingDialog();
            // The login error code is forwarded unchanged so the view can react to specific codes.
            mView.onHomeLoginResult(errorCode, false);
        }
    }

    public interface View extends IBaseView{
        void onHomeLoginResult(int code, boolean loginSuccess);
    }
}
