/*
 * Login credentials held by a remote: loaded from a LoginInfo, cleared, checked for availability,
 * and read back as user id and token.
 */
package cn.alrebex.it.melvirel.remote.ictrl;

import cn.alrebex.it.melvirel.bean.LoginInfo;

/**
 * 远程控制登陆接口
 * */
public interface IRemoteLoginData {
    void loadLoginInfo(LoginInfo loginInfo);
    void clearLoginInfo();
    boolean isLoginAvailable();

    long getUserId();
    String getToken();
}
