package com.alrebex.iot.login.manager;

import com.alrebex.iot.request.IModelCallBack;
import com.alrebex.iot.request.login.LoginByPasswordRequest;
import com.alrebex.iot.request.login.LoginRequest;

/**
 * 登录约定接口
 */
public interface ILogin {
    /**
     * 固定错误码
     */
    int TOKEN_INVALID = 666;
    /**
     * Both constants hold the same value, so a receiver of the failure event cannot tell invalid
     * from expired.
     */
    int TOKEN_EXPIRED = 666;

    /**
     * 密码登录
     *
     * @param phone
     * @param pwd
     * @param callBack
     */
    void loginByPwd(String phone, String pwd, IModelCallBack<LoginByPasswordRequest> callBack);

    /**
     * 验证码登录
     *
     * @param phone
     * @param code
     * @param callBack
     */
    void loginByCode(String phone, String code, IModelCallBack<LoginRequest> callBack);

    /**
     * 退出登录
     * @param callBack
     */
    void logout(IModelCallBack<String> callBack);
}
