package com.alrebex.ucenter.interfaces.sdk;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.alrebex.ucenter.dsbridge.HeaderWebView;

/**
 * 个人信息相关
 */
public interface IHDProfile {
    /**
     * '个人信息维护'页面 App需求
     *
     * @param unionId   接口返回的unionId
     * @param token     接口返回的token
     * @param accountId account_id if has
     */
    void startProfilePage(String unionId, String token, int accountId);

    /**
     * '个人信息维护'页面 App需求, 带返回值
     *
     * @param unionId         接口返回的unionId
     * @param token           接口返回的token
     * @param accountId       account_id if has
     * @param callerActivity  如果热启动,需要关闭自己,不管成功或者失败都销毁自己
     * @param activityRequest 销毁自己并返回码
     */
    void startProfilePageForResult(String unionId, String token, int accountId, Activity callerActivity, int activityRequest);

    /**
     * '个人信息维护'页面 App需求, 带返回值
     *
     * @param unionId         接口返回的unionId
     * @param token           接口返回的token
     * @param accountId       account_id if has
     * @param callerFragment  如果热启动,需要关闭自己,不管成功或者失败都销毁自己
     * @param activityRequest 销毁自己并返回码
     */
    void startProfilePageForResultFragment(String unionId, String token, int accountId, Fragment callerFragment, int activityRequest);

    /**
     * 启动个人信息完善检测程序
     *
     * @param unionId   接口返回的unionId
     * @param token     接口返回的token
     */
    void startProfileCheck(String unionId, String token);

    /**
     * VIP会员申请, 带返回值
     *
     * @param unionId        接口返回的unionId
     * @param token          接口返回的token
     * @param accountId      account_id if has
     * @param callerActivity 如果热启动,需要在接口中关闭自己
     * @param requestCode    关闭自己并返回码
     */
    void startVipMemberForResult(String unionId, String token,
                                 String accountId, Context callerActivity, int requestCode);

    /**
     * 关闭个人资料维护界面，个人中心业务使用
     */
    void closeLoginPage();

    /**
     * 获取当前用户头像
     *
     * @return 用户头像路径
     */
    String getUserAvatar();

    /**
     * 设置用户头像
     *
     * @param path 头像路径
     */
    void setUserAvatar(String path);

    /**
     * 获取webView
     *
     * @param unionId         unionId
     * @param token           用户token，登录成功获取token
     * @param activity        当前Activity
     * @return webView对象以及相关状态 HeaderWebView
     */
    HeaderWebView getWebView(String unionId, String token,
                             Activity activity);

    /**
     * 重新加载webview
     *
     * @param unionId         unionId
     * @param token           用户token，登录成功获取token
     * @param headerWebView   webview对象
     */
    void reloadWebView(String unionId, String token,
                       HeaderWebView headerWebView);

    /**
     * 设置用户的vip图标路径
     *
     * @param vipLevelImageUrl URL
     * @param headerWebView 返回的WebView
     */
    void setVipLevelImageUrl(String vipLevelImageUrl, HeaderWebView headerWebView);
}
