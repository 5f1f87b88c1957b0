/*
 * Checks the local login state through ShellLoginManager and, when a user is logged in, logs in
 * again with the stored union id, access token and phone number. Results go back to the view
 * through the IHDSchemeView callbacks. A missing user record reports -1 and a logged-out state
 * reports -3, both without a network call. The loading dialog is shown just before the request and
 * hidden in both the success and the failure callback.
 */
package com.alrebex.iot.authority;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IView;
import cn.alrebex.it.hdhome.entity.user.LoginUserInfo;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.request.IModelCallBack;

public class HDSchemePresenter extends BasePresenter<HDSchemePresenter.IHDSchemeView> {

    private static final String TAG = "HDSchemeActivity";

    /**
     * Contract the activity implements so it can be driven by this presenter.
     */
    interface IHDSchemeView extends IView {
        void onShowLoading();

        void onHideLoading();

        void checkLoginSuccess();

        void checkLoginFailed(int stateCode, String errorMsg);

        void authCodeLoginSuccess();

        void authCodeLoginFailed(int stateCode, String errorMsg);
    }

    public void checkLoginStatus(String appId) {
        if (isLogin()) {
            // The logged-in flag can be true while the stored user data is null, and that case is
            // reported as failure -1.
            LoginUserInfo userInfo = ShellLoginManager.getManager().getLoginData();
            if (null == userInfo) {
                BHLog.e(TAG, "checkLoginFailed  -1");
                mView.checkLoginFailed(-1, "checkLoginStatus userInfo == null");
                return;
            }

            // The stored access token is what gets passed as the authCode argument of
            // loginByAuthCode.
            String access_token = userInfo.access_token;
            String union_id = userInfo.union_id;
            String phoneNumber = userInfo.getPhoneNumber();

            // The view must be attached here because it is used without a null check.
            mView.onShowLoading();
            loginByAuthCode(union_id, access_token, phoneNumber);
        }
        else {
            BHLog.e(TAG, "checkLoginFailed  -3");
            mView.checkLoginFailed(-3, "checkLoginStatus login == false");
        }
    }

    public void loginByAuthCode(String unionId, String authCode, String phone) {
        ShellLoginManager.getManager().loginByAuthCode(unionId, authCode, phone, new IModelCallBack<LoginUserInfo>() {
            @Override
            public void onSuccess(LoginUserInfo data) {
                BHLog.d(TAG, "loginByAuthCode onSuccess");
                // The view may detach before the asynchronous result arrives, and in that case the
                // result is only logged.
                if (mView != null) {
                    mView.onHideLoading();
                    mView.authCodeLoginSuccess();
                }
            }

            @Override
            public void onFailure(int stateCode, String errorMsg) {
                BHLog.e(TAG, "loginByAuthCode onFailure stateCode=" + stateCode + " errorMsg=" + errorMsg);
                if (mView != null) {
                    mView.onHideLoading();
                    mView.authCodeLoginFailed(stateCode, errorMsg);
                }
            }
        });
    }

    private boolean isLogin() {
        return ShellLoginManager.getManager().isLogin();
    }
}
