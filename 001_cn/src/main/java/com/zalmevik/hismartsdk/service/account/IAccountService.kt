package com.zalmevik.hismartsdk.service.account

import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.account.bean.UserBean
import java.io.File

/**
 * Every operation reports its outcome through a lambda that receives a Callback wrapper, not
 * through a return value, so callers must handle results inside that lambda. errorCallback is the
 * only member with a body. An implementer that leaves it as is never invokes the lambda passed to
 * it.
 */
interface IAccountService {
    /**
     * 注册
     * @param [userName] 用户账号
     * @param [nickName] 昵称
     * @param [password] 密码
     * @param [authCode] 验证码
     */
    fun register(
        userName: String,
        nickName: String,
        password: String,
        authCode: String,
        callback: (Callback<String>) -> Unit
    )

    /**
     * 激活
     * @param [authcode] 授权码
     */
    fun activation(authcode: String, callback: (Callback<Unit>) -> Unit)

    /**
     * 重新发送激活邮件
     * @param [email] 登录名（邮箱）
     */
    fun resendActivationEmail(email: String, callback: (Callback<Unit>) -> Unit)

    /**
     * 登录
     * @param [userName] 用户名(邮箱号)
     * @param [password] 用户密码
     */
    fun login(userName: String, password: String, callback: (Callback<String>) -> Unit)


    /**
     * 登录
     * @param [phoneNum] 用户名(手机号)
     * @param [authCode] 验证码
     */
    fun loginByAuthCode(phoneNum: String, authCode: String, callback: (Callback<String>) -> Unit)

    /**
     * 验证码登录提醒：校验手机号码是否为登录账号，通过回调返回账号数量
     * @param [phoneNum] 用户名(手机号)
     */
    fun verifyAccount(phoneNum: String, callback: (Callback<Int>) -> Unit)


    /**
     * 刷新access_token
     */
    fun refreshToken(callback: (Callback<Unit>) -> Unit)

    /**
     * 校验登录密码
     * @param [password] 密码
     */
    fun checkPassword(password: String, callback: (Callback<Int>) -> Unit)

    /**
     * 修改密码
     * @param [currentPassword] 旧密码
     * @param [newPassword] 新密码
     */
    fun changePassword(
        currentPassword: String,
        newPassword: String,
        callback: (Callback<Unit>) -> Unit
    )

    /**
     * 忘记密码
     * @param [userName] 邮箱
     */
    fun forgetPassword(userName: String, callback: (Callback<Unit>) -> Unit)

    /**
     * 重置密码
     * @param [userName] 邮箱
     * @param [authCode] 验证码
     * @param [newPassword] 新密码
     */
    fun resetPassword(
        userName: String,
        authCode: String,
        newPassword: String,
        callback: (Callback<Unit>) -> Unit
    )

    /**
     * 退出登录
     */
    fun logout(callback: (Callback<Unit>) -> Unit)

    /**
     * 获取用户信息
     */
    fun getUserInfo(callback: (Callback<UserBean>) -> Unit)

    /**
     * 修改用户信息
     * @param [userBean] 用户信息
     */
    fun modifyUserInfo(userBean: UserBean, callback: (Callback<Unit>) -> Unit)

    /**
     * 更新用户头像
     * @param [avatar] 头像
     */
    fun uploadAvatar(avatar: File, callback: (Callback<Unit>) -> Unit)

    /**
     * 获取验证码
     * @param [phoneNum] 手机号
     * @param [type] 类型
     */
    fun getAuthCode(phoneNum: String, type: String, callback: (Callback<Unit>) -> Unit)

    /**
     * 改手机号
     * @param [phoneNum] 手机号
     * @param [authCode] 验证码
     */
    fun changePhone(phoneNum: String, authCode: String, callback: (Callback<Unit>) -> Unit)

    /**
     * Takes no user name, password or code argument, so which account is deleted depends only on
     * state the implementation already holds.
     */
    fun deleteAccount(callback: (Callback<Unit>) -> Unit)

    // Does nothing by default
    fun errorCallback(callback: () -> Unit) {
    }

}
