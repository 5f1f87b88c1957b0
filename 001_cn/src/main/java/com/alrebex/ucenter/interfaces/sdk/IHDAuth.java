package com.alrebex.ucenter.interfaces.sdk;

import android.support.annotation.NonNull;

import com.alrebex.ucenter.interfaces.callback.AKeyToLoginCallback;
import com.alrebex.ucenter.interfaces.callback.AuthCallback;

import java.util.List;

/**
 * 授权相关
 */
public interface IHDAuth {
    /**
     * 免密授权登录
     * @param getAuthCodeCallback 免密授权回调
     */
    void aKeyToLogin(@NonNull AKeyToLoginCallback getAuthCodeCallback);

    /**
     * 获取授权码 (首页自动本地获取)  获取成功之后，内部自动将当前的token信息存到本地
     * 返回的数据中不包含unionId和token信息
     * @param authCallback 加密授权回调
     */
    void authLogin(@NonNull AuthCallback authCallback);

    /**
     * 获取授权码
     * 获取成功之后，不会将当前的token信息存到本地
     * 返回的数据中包含unionId和token信息，开发者自行处理
     * @param appId 授权appId
     * @param authCallback 加密授权回调
     */
    void authLoginWithAppID(String appId, @NonNull AuthCallback authCallback);

    /**
     * 检测本地是否已存在授权app
     * @return 是否存在授权app
     */
    boolean isAuthAppExisted();

    /**
     * 检测本地是否已登录
     * @return true 登录完毕，手机中存在用户信息
     */
    boolean existLoginApp();

    /**
     * 登录状态更新 注销，登出
     * @param logged true 已登录, false 未登录
     */
    void updateLoginState(boolean logged);

    /**
     * 本地已存在的授权App列表
     *
     * @return 本地已存在的授权App列表
     */
    List<String> getExistedAppList();

    /**
     * 启动第三方授权页面 去授权登录
     *
     * @param appId                 授权appId
     * @param appName               App名称
     * @param appPackage            App包名
     * @param callBackUrl           返回APP后开发者需要处理的url
     * @param scope                 userInfo
     * @return 是否启动成功
     */
    boolean startAuthPage(String appId, String appName, String appPackage, String callBackUrl, String scope);
}
