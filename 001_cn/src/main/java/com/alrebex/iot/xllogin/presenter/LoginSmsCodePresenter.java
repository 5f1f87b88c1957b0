package com.alrebex.iot.xllogin.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.entity.user.LoginUserInfo;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.visibleconversation.beans.ProtocalResponseBean;

import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.xllogin.beans.LoginBeans;
import com.alrebex.iot.xllogin.manager.XLLoginManager;
import com.alrebex.iot.xllogin.protocal.IXLLoginResult;

/**
 * The SMS-code step: has the code sent, and logs in with it. A login keeps the user's id, token
 * and phone (ShellLoginManager) and records the account, as one-key login does.
 */
public class LoginSmsCodePresenter extends BasePresenter<LoginSmsCodePresenter.IView> {
    private static final String TAG = LoginSmsCodePresenter.class.getSimpleName();

    public interface IView extends IBaseView {
        void onSendSuccess();

        void onSendFailed(int errorCode, String errorMsg);

        void onLoginSuccess(LoginBeans loginBeans);

        void onLoginFailed();
    }

    public void getLoginSmsCode(String phone) {
        new XLLoginManager().sendSmsCode(phone, new IXLLoginResult() {
            @Override
            public void onResult(ProtocalResponseBean result) {
                if (mView == null) {
                    return;
                }
                if (result.isValid()) {
                    mView.onSendSuccess();
                } else {
                    mView.onSendFailed(result.getCode(), result.getMessage() == null ? "" : result.getMessage());
                }
            }
        });
    }

    public void getLoginSms(final String phone, String code) {
        new XLLoginManager().smsLogin(phone, code, new IXLLoginResult() {
            @Override
            public void onResult(ProtocalResponseBean result) {
                LoginBeans loginBeans = result.isValid() ? GsonUtil.jsonToObject(result.getData(), LoginBeans.class) : null;
                if (loginBeans == null || loginBeans.getUserId() == 0 || TextUtils.isEmpty(loginBeans.getAccessToken())) {
                    BHLog.e(TAG, "sms login refused: " + result.getMessage());
                    if (mView != null) {
                        mView.onLoginFailed();
                    }
                    return;
                }
                LoginUserInfo loginUserInfo = new LoginUserInfo();
                loginUserInfo.setUnion_id(String.valueOf(loginBeans.getUserId()));
                loginUserInfo.setAccess_token(loginBeans.getAccessToken());
                loginUserInfo.setPhoneNumber(TextUtils.isEmpty(loginBeans.getPhoneNumber()) ? phone : loginBeans.getPhoneNumber());
                ShellLoginManager.getManager().updateLoginData(loginUserInfo);
                UserModel.getInstance().addAccount(loginUserInfo.getPhoneNumber());
                if (mView != null) {
                    mView.onLoginSuccess(loginBeans);
                }
            }
        });
    }
}
