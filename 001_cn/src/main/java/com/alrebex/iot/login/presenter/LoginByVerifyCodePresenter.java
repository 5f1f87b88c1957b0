/*
 * Drives login and the user-agreement prompt for a view that implements View. login() either hands
 * control to the view's own flow or calls HDAuthorityManager, saving the decoded user info before
 * turning the callback into a view call. getAgreementVersion() fetches the agreement list only
 * while the stored "agreement_first" flag is still true, caches it as JSON and asks the view to
 * show it. setFirst() clears that flag so later fetches are skipped. Every callback checks mView
 * for null because results arrive asynchronously and the view may be null by then.
 */
package com.alrebex.iot.login.presenter;

import android.content.Intent;

import cn.alrebex.it.common.http.HttpCallBack;
import cn.alrebex.it.common.ui.ARouterManager;
import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.entity.user.LoginUserInfo;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.authority.HDAuthorityManager;
import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.request.me.AgreementList;
import com.alrebex.iot.request.me.bean.AgreementRespBean;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

public class LoginByVerifyCodePresenter extends BasePresenter<LoginByVerifyCodePresenter.View> {

    private String TAG = LoginByVerifyCodePresenter.class.getSimpleName();

    /**
     * Failure code that is sent to onBack instead of being reported as a login failure.
     */
    private static final int HDAUTHORITY_KEY_BACK = 160;
    //是否新登录流程
    boolean isNewLogin = true;

    public void login() {

        // In the new flow the presenter does no login itself; the view performs it from
        // onNewLogin.
        if (isNewLogin) {
            if (mView != null) {
                mView.onNewLogin();
            }
        }else{
            //调用权限模块，统一登陆操作
            HDAuthorityManager.getInstance().goLogin(new HDAuthorityManager.IHDULogin() {
                @Override
                public void onSuccess(String loginInfo) {
                    BHLog.i(TAG, "login success loginInfo " + loginInfo);

                    //保存登录信息
                    LoginUserInfo loginUserInfo = GsonUtil.jsonToObject(loginInfo, LoginUserInfo.class);
                    // The session data and the phone number are stored before any navigation, so
                    // the next screen starts with the account already recorded.
                    ShellLoginManager.getManager().updateLoginData(loginUserInfo);
                    UserModel.getInstance().addAccount(loginUserInfo.getPhoneNumber());

                    if (mView != null) {
                        mView.onLoginSuccess();
                    } else {
                        BHLog.i(TAG, "mView null to main activity !");
                        // With no view attached, the main screen is opened with NEW_TASK and
                        // CLEAR_TASK, which drops the existing back stack; the top activity serves
                        // as context.
                        ARouterManager.getInstance().startARActivity("/smartShell/start/main",
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, ActivityUtils.getTopActivity());
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    BHLog.e(TAG, "login fail errorCode " + errorCode + " errorMsg " + errorMsg);
                    if (mView != null) {
                        // Code 160 makes the view leave the screen; any other code shows a failure
                        // with the message. With no view, nothing happens beyond the log.
                        if (errorCode == HDAUTHORITY_KEY_BACK) {
                            mView.onBack();
                        } else {
                            mView.onLoginFailed(errorMsg);
                        }
                    }
                }
            });
        }
    }

    /**
     * 获得协议版本-协议列表
     */
    public void getAgreementVersion() {
        // getFirst() defaults to true when the key has never been written, so the list is fetched
        // on a fresh install and never again after setFirst().
        if (getFirst()) {
            new AgreementList.Builder()
                    .build(new HttpCallBack<AgreementList>() {
                        @Override
                        public void onSuccess(AgreementList agreementList) {
                            if (mView == null) {
                                BHLog.e(TAG, "mView null !");
                                return;
                            }

                            // A null or empty result only logs and returns, so neither the dialog
                            // nor onAgreedAgreement is triggered.
                            if (agreementList == null || agreementList.result == null
                                    || agreementList.result.length == 0) {
                                BHLog.e(TAG, "agreementListsRequest null !");
                                return;
                            }

                            //保存协议列表
                            SPUtils.put("agreement_version", "agreement_list",
                                    new Gson().toJson(agreementList.result));

                            // State is always 1 here; the list is passed to the view as a
                            // fixed-size list wrapping the response array.
                            mView.onAgreementState(1,
                                    Arrays.asList(agreementList.result));
                        }

                        @Override
                        public void onError(int error, String errorInfo) {
                            if (mView == null) {
                                BHLog.e(TAG, "mView null !");
                                return;
                            }
                            // A request error is treated as if the agreement were already
                            // accepted, and the view moves on.
                            mView.onAgreedAgreement();
                        }
                    });
        }
    }

    /**
     * Writes false to the same file and key that getFirst() reads, which turns off future
     * agreement fetches.
     */
    public void setFirst() {
        SPUtils.put("agreement_version", "agreement_first", false);
    }

    private boolean getFirst() {
        return SPUtils.getBoolean("agreement_version", "agreement_first", true);
    }

    /**
     * Callbacks the presenter uses to hand results back to the screen; each is called on the view
     * only when mView is non-null.
     */
    public interface View extends IBaseView {
        void onLoginSuccess();

        void onLoginFailed(String errorMsg);

        /**
         * 同意协议
         */
        void onAgreedAgreement();

        /**
         * 协议状态更新
         */
        void onAgreementState(int state, List<AgreementRespBean> agreementRespBeans);

        void onBack();

        void onNewLogin();
    }
}
