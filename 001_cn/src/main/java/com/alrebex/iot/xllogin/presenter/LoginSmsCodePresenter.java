/*
 * Sends the SMS-code request and the code-login request and reports each outcome to the attached
 * view. getLoginSmsCode posts a login-type code request and turns the answer's string code into
 * success or a numeric failure with a mapped message. getLoginSms hands the phone and code to
 * ShellLoginManager and wraps the returned user in LoginBeans. Each callback checks mView first,
 * because the view may have detached while the request ran.
 */
package com.alrebex.iot.xllogin.presenter;

import cn.alrebex.it.common.http.HttpCallBack;
import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;

import com.alrebex.iot.base.resp.ErrorMapping;
import com.alrebex.iot.base.resp.ResponseCodeEnum;
import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.request.IModelCallBack;
import com.alrebex.iot.request.login.GetVerifyCodeRequest;
import com.alrebex.iot.request.login.LoginRequest;
import com.alrebex.iot.request.login.bean.GetVerifyCodeBean;
import com.alrebex.iot.xllogin.beans.LoginBeans;

/**
 * The SMS-code step (of login, and of account deletion): has the user centre text the code, and
 * logs in with it through ShellLoginManager, which keeps the login and logs the smart-home module
 * in before it answers.
 */
public class LoginSmsCodePresenter extends BasePresenter<LoginSmsCodePresenter.IView> {
    /** GetVerifyCodeBean.type of a login code. */
    private static final int CODE_TYPE_LOGIN = 0;

    public interface IView extends IBaseView {
        void onSendSuccess();

        void onSendFailed(int errorCode, String errorMsg);

        void onLoginSuccess(LoginBeans loginBeans);

        void onLoginFailed();
    }

    public void getLoginSmsCode(String phone) {
        GetVerifyCodeBean bean = new GetVerifyCodeBean();
        bean.phone = phone;
        bean.type = CODE_TYPE_LOGIN;
        new GetVerifyCodeRequest.Builder().addBodyObj(bean).build(new HttpCallBack<GetVerifyCodeRequest>() {
            @Override
            public void onSuccess(GetVerifyCodeRequest resp) {
                if (mView == null) {
                    return;
                }
                // Success means the answer's code string equals ResponseCodeEnum.SUCCESS's value;
                // any other code fails with the message ErrorMapping gives for it.
                if (ResponseCodeEnum.SUCCESS.getValue().equals(resp.code)) {
                    mView.onSendSuccess();
                } else {
                    mView.onSendFailed(parseCode(resp.code), ErrorMapping.getMessageByCode(resp.code));
                }
            }

            @Override
            public void onError(int stateCode, String errorInfo) {
                if (mView != null) {
                    // Request errors pass the state code through as it is, with a null message
                    // turned into an empty one.
                    mView.onSendFailed(stateCode, errorInfo == null ? "" : errorInfo);
                }
            }
        });
    }

    public void getLoginSms(String phone, String code) {
        ShellLoginManager.getManager().loginByCode(phone, code, new IModelCallBack<LoginRequest>() {
            @Override
            public void onSuccess(LoginRequest loginRequest) {
                if (mView != null) {
                    mView.onLoginSuccess(new LoginBeans(loginRequest.result));
                }
            }

            @Override
            public void onFailure(int stateCode, String errorInfo) {
                // The failure's code and message are not passed on; the view only learns that
                // login failed.
                if (mView != null) {
                    mView.onLoginFailed();
                }
            }
        });
    }

    /**
     * Codes that are not integers become -1: "10002" gives 10002, while "E01" gives -1.
     */
    private static int parseCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
