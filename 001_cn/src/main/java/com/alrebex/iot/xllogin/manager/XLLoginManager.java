package com.alrebex.iot.xllogin.manager;

import com.alrebex.iot.config.ApiConfig;
import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.xllogin.protocal.IXLLoginResult;
import com.alrebex.iot.xllogin.protocal.XLLoginRequestManager;
import com.google.gson.JsonObject;

/**
 * The account service's calls (agreements, captcha, one-key login, logout), made through
 * XLLoginRequestManager against ApiConfig.BASE_USER_URL. Every answer is HTTP 200 with the body
 * {"code":200,"data":...,"message":...}; a refused call carries another code (500) and the
 * reason in "message". The paths and the "data" each one answers:
 * <ul>
 * <li>GET  xl/privacy/list: the agreements, [{"id":1,"name":..,"url":..,"version":..}]</li>
 * <li>GET  xl/captcha: the url of the slider-captcha picture</li>
 * <li>POST xl/login/onekey {"token"}: {"userId","accessToken","phoneNumber"}</li>
 * <li>POST xl/logout {"accessToken"}: true</li>
 * </ul>
 */
public class XLLoginManager {
    private static final String PATH_PRIVACY_LIST = "xl/privacy/list";
    private static final String PATH_CAPTCHA = "xl/captcha";
    private static final String PATH_LOGIN_ONEKEY = "xl/login/onekey";
    private static final String PATH_LOGOUT = "xl/logout";

    private static String url(String path) {
        return ApiConfig.BASE_USER_URL + path;
    }

    /** The current agreements (and their versions). */
    public void privacyListVersion(IXLLoginResult result) {
        XLLoginRequestManager.getInstance().doGet(url(PATH_PRIVACY_LIST), result);
    }

    /** A new slider-captcha picture. */
    public void verifyPhoto(IXLLoginResult result) {
        XLLoginRequestManager.getInstance().doGet(url(PATH_CAPTCHA), result);
    }

    /** Logs in with the operator token of one-key login. */
    public void onekeyLogin(String token, IXLLoginResult result) {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        XLLoginRequestManager.getInstance().doPost(url(PATH_LOGIN_ONEKEY), body.toString(), result);
    }

    /** Ends the current login on the service. */
    public void logout(IXLLoginResult result) {
        JsonObject body = new JsonObject();
        body.addProperty("accessToken", ShellLoginManager.getManager().getToken());
        XLLoginRequestManager.getInstance().doPost(url(PATH_LOGOUT), body.toString(), result);
    }
}
