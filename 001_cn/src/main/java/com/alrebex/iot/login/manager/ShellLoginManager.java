/*
 * Owns the login session. One eagerly created instance keeps the current LoginUserInfo in memory
 * and mirrors it as JSON under login_data in smart_sp_file. The password, SMS-code and
 * token-exchange logins each send a request and save the returned user through updateLoginData on
 * success. The first two then log in the smart-home module and notify the caller only after that
 * finishes. logout ends in reset, which clears both copies and logs the module out.
 * updateLoginData and clearLoginData change both copies together, while setData alone touches only
 * memory. Request builders read from here, some through getData (memory) and one through
 * getLoginData (storage).
 */
package com.alrebex.iot.login.manager;

import android.text.TextUtils;

import cn.alrebex.it.common.http.HttpCallBack;
import cn.alrebex.it.hdhome.entity.user.LoginUserInfo;
import cn.alrebex.it.hdhome.event.TokenFailedEvent;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.temp.HomeLoginCallback;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.modularity.ModuleSmartHome;

import com.alrebex.iot.base.resp.ErrorMapping;
import com.alrebex.iot.base.resp.ResponseCodeEnum;
import com.alrebex.iot.me.manager.OwnerInfoModel;
import com.alrebex.iot.request.IModelCallBack;
import com.alrebex.iot.request.login.LoginByPasswordRequest;
import com.alrebex.iot.request.login.LoginRequest;
import com.alrebex.iot.request.login.LogoutRequest;
import com.alrebex.iot.request.login.TokenRequest;
import com.alrebex.iot.request.login.bean.LoginByPwdBean;
import com.alrebex.iot.request.login.bean.LoginByVerifyCodeBean;
import com.alrebex.iot.request.login.bean.TokenReqBean;
import com.alrebex.iot.util.AgreementHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 主工程登录数据管理类
 */
public class ShellLoginManager implements ILogin {
    private final static String TAG = ShellLoginManager.class.getSimpleName();
    /**
     * Created when the class loads, so every caller of getManager shares this one instance.
     */
    private static ShellLoginManager manager = new ShellLoginManager();
    /**
     * The in-memory session. It is filled by a login, keepToken or setData, and set back to null
     * by reset.
     */
    private LoginUserInfo data;

    private ShellLoginManager() {
    }

    public static ShellLoginManager getManager() {
        return manager;
    }

    /**
     * Memory only. This can be non-null while isLogin is false, if the token or union id is empty.
     */
    public LoginUserInfo getData() {
        return data;
    }

    public void setData(LoginUserInfo data) {
        this.data = data;
    }

    public boolean isLogin() {
        // A record with only one of union_id or access_token counts as logged out. Storage is not
        // consulted, so after a restart this stays false until keepToken or a login fills memory.
        return data != null && !TextUtils.isEmpty(data.union_id) && !TextUtils.isEmpty(data.access_token);
    }

    /**
     * 持久化登录数据
     *
     * @param data
     */
    private void savaLoginData(LoginUserInfo data) {
        // Written under the same login_data key that getLoginData and keepToken read back.
        String loginDataJson = GsonUtil.objectToJson(data, LoginUserInfo.class);
        BHLog.i(TAG, "loginDataJson====================> saved");
        SPUtils.put("smart_sp_file", "login_data", loginDataJson);
    }

    /**
     * 读取登录数据
     *
     * @return
     */
    public LoginUserInfo getLoginData() {
        String loginDatajson = SPUtils.getString("smart_sp_file", "login_data", "");
        // A missing or cleared entry yields null without parsing. Each call parses a new object,
        // so changes to the returned object never reach the in-memory data.
        LoginUserInfo data = TextUtils.isEmpty(loginDatajson) ? null : GsonUtil.jsonToObject(loginDatajson, LoginUserInfo.class);
        return data;
    }


    /**
     * 持久化登录数据
     */
    public void updateLoginData(LoginUserInfo loginDataRespBean) {
        // Expects a non-null record, since its phone number is logged first. Storage is written
        // before memory, so a builder created afterwards sees the same data through either getData
        // or getLoginData.
        BHLog.i(TAG, "updateLoginData phoneNumber ====================>" + loginDataRespBean.phoneNumber);
        savaLoginData(loginDataRespBean);
        setData(loginDataRespBean);
    }

    //密码登录
    @Override
    public void loginByPwd(final String phone, String pwd, final IModelCallBack<LoginByPasswordRequest> callBack) {
        // Exceptions thrown while building or sending are only printed and the caller gets no
        // callback, unlike loginByCode, which reports -2.
        try {
            LoginByPwdBean loginByVerifyCodeBean = new LoginByPwdBean();
            loginByVerifyCodeBean.phone = phone;
            loginByVerifyCodeBean.pwd = pwd;
            loginByVerifyCodeBean.os_type = "Android_App";
            new LoginByPasswordRequest.Builder()
                    .addBodyObj(loginByVerifyCodeBean)
                    .build(new HttpCallBack<LoginByPasswordRequest>() {
                        @Override
                        public void onSuccess(final LoginByPasswordRequest loginResp) {
                            BHLog.e(TAG, "loginByPwd onSuccess ");
                            // Only code '0' is treated as success; any other code goes to the
                            // business-failure branch below.
                            if (ResponseCodeEnum.SUCCESS.getValue().equals(loginResp.code)) {
                                if (loginResp != null && loginResp.result != null) {
                                    BHLog.i(TAG, "loginByPwd onSuccess loginData received");
                                    // A fresh record is built from the phone argument and the
                                    // result's token and union id, with is_register and type set
                                    // to 0, instead of storing the result object itself.
                                    LoginUserInfo newUserInfo = new LoginUserInfo();
                                    newUserInfo.setPhoneNumber(phone);
                                    newUserInfo.setAccess_token(loginResp.result.getAccess_token());
                                    newUserInfo.setUnion_id(loginResp.result.getUnion_id());
                                    newUserInfo.setIs_register(0);
                                    newUserInfo.setType(0);
                                    updateLoginData(newUserInfo);

                                    // The caller's onSuccess fires only from this listener, so a
                                    // password login completes only once the smart-home module has
                                    // also logged in. The listener unregisters itself on either
                                    // outcome, so it runs once and does not pile up across logins.
                                    HomeLoginCallback homeLoginCallBack = new HomeLoginCallback() {
                                        @Override
                                        public void onSuccess() {
                                            ModuleSmartHome.getInstance().unRegisterHomeLoginCallback(this);
                                            callBack.onSuccess(loginResp);
                                        }

                                        @Override
                                        public void onFailed(int errorCode, String errorMessage) {
                                            ModuleSmartHome.getInstance().unRegisterHomeLoginCallback(this);
                                            // The caller receives the home-login error code with the
                                            // home-login failure text.
                                            callBack.onFailure(errorCode, "家居登录失败");
                                        }
                                    };
                                    // The listener is registered before login() is called, so the
                                    // module's result cannot arrive before a listener is in place.
                                    ModuleSmartHome.getInstance().registerHomeLoginCallback(homeLoginCallBack);
                                    ModuleSmartHome.getInstance().login(newUserInfo);

                                }
                                // These run for every '0' response, even when result is null, and
                                // they run at once instead of waiting for the home login.
                                OwnerInfoModel.getInstance().init();
                                UserModel.getInstance().addAccount(phone);
                            } else {
                                //业务失败
                                BHLog.e(TAG, " loginByPwd onError !");
                                // The code becomes the failure code through Integer.valueOf, so it
                                // must be a decimal string. For '-17026' the caller gets -17026
                                // together with the user_phone_pwd_error text.
                                callBack.onFailure(Integer.valueOf(loginResp.code), ErrorMapping.getMessageByCode(loginResp.code));
                            }
                        }

                        @Override
                        public void onError(int stateCode, String errorInfo) {
                            //请求错误
                            BHLog.e(TAG, " loginByPwd onError errorInfo=" + errorInfo);
                            // Transport errors pass through the state code and the raw error text,
                            // without mapping.
                            callBack.onFailure(stateCode, errorInfo);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //短信登录
    @Override
    public void loginByCode(String phone, String code, final IModelCallBack<LoginRequest> callBack) {
        try {
            final LoginByVerifyCodeBean loginByVerifyCodeBean = new LoginByVerifyCodeBean();
            loginByVerifyCodeBean.phone = phone;
            loginByVerifyCodeBean.code = code;
            final String phone_ = phone;
            new LoginRequest.Builder()
                    .addBodyObj(loginByVerifyCodeBean)
                    .build(new HttpCallBack<LoginRequest>() {
                        @Override
                        public void onSuccess(final LoginRequest loginRequest) {
                            if (ResponseCodeEnum.SUCCESS.getValue().equals(loginRequest.code)) {
                                BHLog.e(TAG, "loginByCode onSuccess ");
                                if (loginRequest != null && loginRequest.result != null) {
                                    // Unlike the password path, the result object itself becomes
                                    // the stored session, with only its phone number overwritten.
                                    LoginUserInfo newUserInfo = loginRequest.result;
                                    newUserInfo.setPhoneNumber(phone_);
                                    updateLoginData(newUserInfo);

                                    HomeLoginCallback homeLoginCallBack = new HomeLoginCallback() {
                                        @Override
                                        public void onSuccess() {
                                            ModuleSmartHome.getInstance().unRegisterHomeLoginCallback(this);
                                            callBack.onSuccess(loginRequest);
                                        }

                                        @Override
                                        public void onFailed(int errorCode, String errorMessage) {
                                            ModuleSmartHome.getInstance().unRegisterHomeLoginCallback(this);
                                            // Here the module's error code is dropped and -1 is
                                            // reported instead.
                                            callBack.onFailure(-1, "家居登录失败");
                                        }
                                    };
                                    ModuleSmartHome.getInstance().registerHomeLoginCallback(homeLoginCallBack);
                                    ModuleSmartHome.getInstance().login(newUserInfo);

                                }
                                OwnerInfoModel.getInstance().init();
                                UserModel.getInstance().addAccount(phone_);
                            } else {
                                //业务失败
                                BHLog.e(TAG, "loginByCode failed ::" + loginRequest.msg);
                                // Business failures always report -1, and the server code only
                                // chooses the message. For example, '-17029' gives the
                                // sms_code_total_limit text.
                                callBack.onFailure(-1, ErrorMapping.getMessageByCode(loginRequest.code));
                            }

                        }

                        @Override
                        public void onError(int stateCode, String errorInfo) {
                            //请求错误
                            BHLog.e(TAG, " loginByCode onError errorInfo=" + errorInfo);
                            // The transport state code doubles as a lookup key. State 1000 hits
                            // the NET_ERROR entry and its login_account_no_net text, while
                            // unmapped states get the generic message.
                            callBack.onFailure(stateCode, ErrorMapping.getMessageByCode("" + stateCode));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // Local exceptions reach the caller as code -2 with the exception's message.
            callBack.onFailure(-2, e.getMessage());
        }
    }

    /**
     * 一键登录: exchanges the code (the kept access token) and union id for a new login, which is
     * kept; a refused token reports TOKEN_INVALID.
     */
    public void loginByAuthCode(String unionId, String authCode, final String phone, final IModelCallBack<LoginUserInfo> callBack) {
        TokenReqBean tokenReqBean = new TokenReqBean();
        tokenReqBean.access_token = authCode;
        tokenReqBean.union_id = unionId;
        new TokenRequest.Builder()
                .addBodyObj(tokenReqBean)
                .build(new HttpCallBack<TokenRequest>() {
                    @Override
                    public void onSuccess(TokenRequest tokenResp) {
                        // Success needs both code '0' and a result. A '0' with a null result falls
                        // to the last branch, which reports -1 with the generic text because '0'
                        // is not in ErrorMapping.
                        if (ResponseCodeEnum.SUCCESS.getValue().equals(tokenResp.code) && tokenResp.result != null) {
                            LoginUserInfo newUserInfo = tokenResp.result;
                            newUserInfo.setPhoneNumber(phone);
                            // No smart-home login follows on this path: the record is saved and
                            // the caller is notified at once.
                            updateLoginData(newUserInfo);
                            callBack.onSuccess(newUserInfo);
                        } else if (ResponseCodeEnum.TOKEN_INVALID.getValue().equals(tokenResp.code)
                                || ResponseCodeEnum.TOKEN_EXPIRED.getValue().equals(tokenResp.code)) {
                            // TOKEN_INVALID here is ILogin's constant, 666, not the enum value. So
                            // both '-17009' and '-17010' reach the caller as 666, and since
                            // neither code is in ErrorMapping, the message is the generic one.
                            callBack.onFailure(TOKEN_INVALID, ErrorMapping.getMessageByCode(tokenResp.code));
                        } else {
                            callBack.onFailure(-1, ErrorMapping.getMessageByCode(tokenResp.code));
                        }
                    }

                    @Override
                    public void onError(int stateCode, String errorInfo) {
                        BHLog.e(TAG, " loginByAuthCode onError errorInfo=" + errorInfo);
                        callBack.onFailure(stateCode, errorInfo);
                    }
                });
    }

    //退出登录
    @Override
    public void logout(final IModelCallBack<String> callBack) {

        // With no in-memory data, nothing is sent; local state is cleared and success is reported.
        if (getData() != null) {
            Map<String, String> params = new HashMap<>();
            params.put("access_token", getData().access_token);
            new LogoutRequest.Builder()
                    .addBodyMap(params)
                    .build(new HttpCallBack<LogoutRequest>() {
                        @Override
                        public void onSuccess(LogoutRequest model) {
                            // Any response counts as success, whatever its code. The callback runs
                            // before reset, so during it getData still returns the old session.
                            callBack.onSuccess("退出登录成功");
                            reset();
                        }

                        @Override
                        public void onError(int stateCode, String errorInfo) {
                            // Even after a transport error the local session is cleared, so the
                            // app ends up logged out either way.
                            callBack.onFailure(stateCode, errorInfo);
                            reset();
                        }
                    });

        } else {
            callBack.onSuccess("退出登录成功");
            reset();
        }
    }

    /**
     * 保活 获取 TOKEN等数据
     */
    public void keepToken() {

        // Restores memory from the stored JSON so that isLogin and getData reflect the saved
        // session. No request is sent.
        String loginDatajson = SPUtils.getString(
                "smart_sp_file", "login_data", "");
        BHLog.i(TAG, "keepToken enter...");
        LoginUserInfo oldData = GsonUtil.jsonToObject(loginDatajson, LoginUserInfo.class);
        // When parsing yields null, memory is left as it was.
        if (oldData != null) {
            ShellLoginManager.getManager().setData(oldData);
            Map<String, String> params = new HashMap<>();
            params.put("access_token", getData().access_token);
            params.put("union_id", getData().union_id);
        }
    }


    public void notifyTokenFailed() {
        // Posts a TokenFailedEvent carrying ILogin.TOKEN_EXPIRED, which is 666. This method clears
        // no session data itself.
        EventBusUtils.post(new TokenFailedEvent(ILogin.TOKEN_EXPIRED));
    }

    private void logoutModule() {
        ModuleSmartHome.getInstance().loginOut();
    }

    private void clearLoginData() {
        // Clears memory, blanks the stored entry so getLoginData returns null, and drops the
        // agreement helper's stored user id.
        setData(null);
        SPUtils.put("smart_sp_file", "login_data", "");
        AgreementHelper.getInstance().clearReqUserId();
    }


    public void reset() {
        // Called on every logout outcome, after the caller's callback. It clears local data first,
        // then logs the smart-home module out.
        clearLoginData();
        logoutModule();
    }

    public String getToken() {
        // Reads memory only. It returns an empty string when no session is held, and otherwise the
        // token field as stored, which may itself be null.
        LoginUserInfo userInfo = getData();
        return userInfo == null ? "" : userInfo.access_token;
    }

}
