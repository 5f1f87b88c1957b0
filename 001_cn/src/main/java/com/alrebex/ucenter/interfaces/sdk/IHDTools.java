package com.alrebex.ucenter.interfaces.sdk;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alrebex.ucenter.bean.CheckAuthParams;
import com.alrebex.ucenter.interfaces.callback.CheckAuthCallback;
import com.alrebex.ucenter.interfaces.callback.CheckTokenCallback;
import com.alrebex.ucenter.interfaces.callback.GetAuthCodeCallback;
import com.alrebex.ucenter.interfaces.callback.GetAvatorCallback;
import com.alrebex.ucenter.interfaces.callback.LogoutCallback;

/**
 * 工具类
 */
public interface IHDTools {

    /**
     * 个人中心用户注销
     * 调用后删除缓存的用户信息（如：头像）、关闭自己
     */
    void logout(String unionId, String token, LogoutCallback logoutRequestCallback);



    /**
     * 返回到原App
     * @param packageName App包名，a跳b，b被调用后返回调用a，直接通过这个包名返回a
     * @param activity 当前activity或者Fragment
     */
    void goBackToOrigin(String packageName, Context activity);

    /**
     * 检测token是否过期 检查过后，如果没有过期，则更新token有效期
     * @param token 校验token
     * @param unionId unionId
     * @param checkTokenCallback 回调
     */
    void checkTokenExpired(String token, String unionId, @NonNull CheckTokenCallback checkTokenCallback);

    /**
     * 获取authCode
     * @param appId 默认为5 公有云 ORA
     * @param state api添加 用来检测是否被篡改  其实本质为getTicket,添加是一个固定值ORA 还没添加
     * @param scope 约定字符串 用来检测是否被篡改 0, 1, 2 目前没填写
     */
    void getAuthCode(String appId, String state, String scope, @NonNull GetAuthCodeCallback callback);

    /**
     * Overload that takes only the parameter object. The other checkAuthCode overload passes
     * authCode and unionId separately as well as authParams, so both overloads must stay in step
     * when the parameters change.
     */
    void checkAuthCode(@NonNull CheckAuthCallback callback, CheckAuthParams authParams);

    /**
     * 后台检测authCode
     * @param authCode 要校验的authCode
     * @param unionId unionId
     * @param callback 回调
     */
    void checkAuthCode(String authCode, String unionId, @NonNull CheckAuthCallback callback, CheckAuthParams authParams);

    /**
     * 解密
     * @param text 需要解密的文本
     * @return 返回解密后的结果
     */
    String decrypt(String text);

    /**
     * 获取头像路径
     * @param unionId unionId
     * @param token token
     * @param compressed true 返回OSS压缩图片路径，false 返回OSS原始图路径
     * @param type 返回绝对路径还是相对路径，如果需要本地压缩图片，则一定是OSS_ABSOLUTE_URL，
     *             可以配合AvatorType 此参数填写null则使用默认AvatorType.OSS_ABSOLUTE_URL
     * @param getAvatorCallback 回调
     */
    void getAvatorPath(String unionId, String token, boolean compressed, AvatorType type, GetAvatorCallback getAvatorCallback);
}
