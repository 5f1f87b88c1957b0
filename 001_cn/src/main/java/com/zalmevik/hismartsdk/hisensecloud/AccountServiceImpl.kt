/*
 * Implements the account operations of a cloud service as a singleton that callers reach through
 * IAccountService. Each method turns the caller's configuration lambda into a Callback, builds a
 * request with the http builder (url, paramsMap, an optional post flag or file list), and routes
 * the success and fail blocks to onSuccess and onFailure. Login, auth-code login, register and
 * token refresh store the server's "response" object through AccountServiceUtil.saveAccountInfo,
 * while logout and deleteAccount clear it. Calls that read appKeyCache and appSecretCache with !!
 * require both to be set first. Logout and token refresh also need a stored refresh token.
 */
package com.zalmevik.hismartsdk.hisensecloud

import com.zalmevik.hismartsdk.hisensecloud.utils.AccountServiceUtil
import com.zalmevik.hismartsdk.hisensecloud.utils.http.HiCloudKey
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.hisensecloud.utils.http.http
import com.zalmevik.hismartsdk.service.Callback
import com.zalmevik.hismartsdk.service.FailureBean
import com.zalmevik.hismartsdk.service.account.IAccountService
import com.zalmevik.hismartsdk.service.account.bean.UserBean
import org.json.JSONObject
import java.io.File

object AccountServiceImpl :
    IAccountService {
    /**
     * Log tag built from the singleton's simple class name; only refreshToken logs with it.
     */
    private val TAG = this::class.java.simpleName
    /**
     * Only delegates to the interface's default implementation and adds no behaviour of its own.
     */
    override fun errorCallback(callback: () -> Unit) {
        super.errorCallback(callback)
    }

    /**
     * Password login sends the encrypted password together with the app credentials, and reports
     * the customer id as a string once the account info is saved.
     */
    override fun login(userName: String, password: String, callback: Callback<String>.() -> Unit) {
        val callBack = Callback.create(callback)
        http {
            url = UrlInternal.LOGIN_BY_PASSWORD
            paramsMap = hashMapOf(
                "mobileNum" to userName,
                "password" to HiCloudKey.encryptPassword(password),
                "appId" to appKeyCache!!,
                "appSecret" to appSecretCache!!
            )
            success {
                // getJSONObject throws if the body has no "response" object, so in that case
                // nothing is saved and onSuccess is not reached.
                val response = JSONObject(it).getJSONObject("response")
                // 存储AccountInfo
                AccountServiceUtil.saveAccountInfo(response)
                // The id is read back from AccountServiceUtil after saving, so it is only current
                // because saveAccountInfo runs first.
                callBack.onSuccess?.invoke(AccountServiceUtil.customerId.toString())
            }
            fail {
                callBack.onFailure?.invoke(it)
            }
        }
    }

    /**
     * Same flow as login, but the auth code is sent as-is and no password is encrypted.
     */
    override fun loginByAuthCode(phoneNum: String, authCode: String, callback: Callback<String>.() -> Unit) {
        val callBack = Callback.create(callback)
        http {
            url = UrlInternal.LOGIN_BY_AUTHCODE
            paramsMap = hashMapOf(
                "mobileNum" to phoneNum,
                "appId" to appKeyCache!!,
                "appSecret" to appSecretCache!!,
                "authCode" to authCode
            )
            success {
                val response = JSONObject(it).getJSONObject("response")
                // 存储AccountInfo
                AccountServiceUtil.saveAccountInfo(response)
                callBack.onSuccess?.invoke(AccountServiceUtil.customerId.toString())
            }
            fail {
                callBack.onFailure?.invoke(it)
            }
        }
    }

    override fun logout(callback: Callback<Unit>.() -> Unit) {
        val callBack = Callback.create(callback)
        http {
            url = UrlInternal.LOGOUT
            // The !! throws when no refresh token is stored, so this call needs a prior successful
            // login.
            val refToken = AccountServiceUtil.refreshToken!!
            paramsMap = hashMapOf("refreshToken" to refToken)
            success {
                // Local account info is cleared only after the server accepts the logout. On
                // failure the stored tokens stay in place.
                AccountServiceUtil.clearAccountInfo()
                callBack.onSuccess?.invoke(Unit)
            }
            fail {
                callBack.onFailure?.invoke(it)
            }
        }
    }

    override fun register(
        userName: String,
        nickName: String,
        password: String,
        authCode: String,
        callback: Callback<String>.() -> Unit
    ) {
        val callBack = Callback.create(callback)
        http {
            url = UrlInternal.REGISTER
            //提交手机号，密码
            paramsMap = hashMapOf(
                "mobileNum" to userName,
                "password" to HiCloudKey.encryptPassword(password),
                "appId" to appKeyCache!!,
                "appSecret" to appSecretCache!!,
                "authCode" to authCode
            )
            // An empty nickname is left out of the request rather than sent as an empty value; the
            // !! holds because paramsMap was assigned just above.
            if (nickName.isNotEmpty()) {
                paramsMap!!["nickName"] = nickName
            }
            success {
                val response = JSONObject(it).getJSONObject("response")
                // 存储AccountInfo
                AccountServiceUtil.saveAccountInfo(response)
                callBack.onSuccess?.invoke(AccountServiceUtil.customerId.toString())
            }
            fail {
                callBack.onFailure?.invoke(it)
            }
        }
    }

    override fun deleteAccount(callback: Callback<Unit>.() -> Unit) {
        val callBack = Callback.create(callback)
        http {
            url = UrlInternal.DELETE_ACCOUNT
            success {
                AccountServiceUtil.clearAccountInfo()
                callBack.onSuccess?.invoke(Unit)
            }
            fail {
                callBack.onFailure?.invoke(it)
            }
        }
    }

    override fun refreshToken(callback: Callback<Unit>.() -> Unit) {
        val callBack = Callback.create(callback)

        // Local checks run in order and both return before any request: a missing or empty token
        // fails first, then an expired one. A token that is both empty and expired therefore
        // reports TOKEN_UNAVAILABLE_ERROR.
        if (AccountServiceUtil.token.isNullOrEmpty()) {
            log(TAG, " [refreshToken] 50002 缺少token，需重新登录")
            callBack.onFailure?.invoke(FailureBean.TOKEN_UNAVAILABLE_ERROR)
            return
        }

        if (AccountServiceUtil.checkTokenExpired()) {
            log(TAG, " [refreshToken] 50001 token过期，需重新登录")
            callBack.onFailure?.invoke(FailureBean.TOKEN_OUTDATE_ERROR)
            return
        }

        // Only when a non-empty, unexpired token exists is the refresh token sent. The returned
        // "response" replaces the stored account info.
        http {
            url = UrlInternal.REFRESH_TOKEN
            val refToken = AccountServiceUtil.refreshToken!!
            paramsMap = hashMapOf("refreshToken" to refToken)
            success {
                val response = JSONObject(it)
                val resultJson = response.getJSONObject("response")

                log(TAG, "refreshToken--refreshToken updated")
                log(TAG, "refreshToken--token updated")

                // 存储AccountInfo
                AccountServiceUtil.saveAccountInfo(resultJson)
                callBack.onSuccess?.invoke(Unit)
            }
            fail {
                log(TAG, "refreshToken--onFailure: $it")
                callBack.onFailure?.invoke(it)
            }
        }
    }

    override fun getUserInfo(callback: Callback<UserBean>.() -> Unit) {
        val callBack = Callback.create(callback)
        http {
            url = UrlInternal.GET_ACCOUNT_INFO
            // The profile is fetched with post set to false; every other request here leaves that
            // flag at its default.
            post = false
            success {
                val response = JSONObject(it)
                val resultJson = response.getJSONObject("response")
                // Missing fields do not throw: optInt gives 0 and optString gives "". A body
                // without customerId and gender therefore yields "0" for both id and sex.
                val userBean = UserBean(
                    resultJson.optInt("customerId").toString(),
                    resultJson.optString("mail"),
                    resultJson.optString("mobileNum"),
                    resultJson.optInt("gender").toString(),
                    resultJson.optString("birthday"),
                    resultJson.optString("headImgUrl"),
                    resultJson.optString("nickname")
                )
                callBack.onSuccess?.invoke(userBean)
            }
            fail {
                callBack.onFailure?.invoke(it)
            }
        }
    }

    override fun modifyUserInfo(userBean: UserBean, callback: Callback<Unit>.() -> Unit) {
        val callBack = Callback.create(callback)
        http {
            url = UrlInternal.UPDATE_ACCOUNT_INFO

            // The map starts empty and gains only the non-empty fields. A UserBean with every
            // field empty sends an empty parameter map.
            paramsMap = HashMap()
            if (userBean.nickName.isNotEmpty()) {
                paramsMap!!["nickname"] = userBean.nickName
            }
            if (userBean.sex.isNotEmpty()) {
                // Only "0" and "1" are sent, converted to Int. Any other value such as "2" is
                // dropped without reporting an error.
                if (userBean.sex == "1" || userBean.sex == "0") {
                    paramsMap!!["gender"] = userBean.sex.toInt()
                }
            }
            if (userBean.email.isNotEmpty()) {
                paramsMap!!["mail"] = userBean.email
            }
            if (userBean.birthday.isNotEmpty()) {
                paramsMap!!["birthday"] = userBean.birthday
            }
            success {
                callBack.onSuccess?.invoke(Unit)
            }
            fail {
                callBack.onFailure?.invoke(it)
            }
        }
    }

    override fun uploadAvatar(avatar: File, callback: Callback<Unit>.() -> Unit) {
        val callBack = Callback.create(callback)
        http {
            url = UrlInternal.UPLOAD_HEADIMG
            // The avatar goes by its path in filePathList rather than as a parameter; no other
            // fields are set.
            filePathList.add(avatar.path)
            success {
                callBack.onSuccess?.invoke(Unit)
            }
            fail {
                callBack.onFailure?.invoke(it)
            }
        }
    }

    override fun forgetPassword(userName: String, callback: Callback<Unit>.() -> Unit) {
        // Reuses getAuthCode with the fixed type "3" and passes the caller's callback straight
        // through.
        getAuthCode(userName, "3", callback)
    }

    override fun resetPassword(
        userName: String,
        authCode: String,
        newPassword: String,
        callback: Callback<Unit>.() -> Unit
    ) {
        val callBack = Callback.create(callback)
        http {
            url = UrlInternal.RESET_PWD
            // Unlike getAuthCode and register, this request carries no appId or appSecret.
            paramsMap = hashMapOf(
                "mobileNum" to userName,
                "password" to HiCloudKey.encryptPassword(newPassword),
                "authCode" to authCode
            )
            success {
                callBack.onSuccess?.invoke(Unit)
            }
            fail {
                callBack.onFailure?.invoke(it)
            }
        }
    }

    override fun changePassword(
        currentPassword: String,
        newPassword: String,
        callback: Callback<Unit>.() -> Unit
    ) {
        val callBack = Callback.create(callback)
        http {
            url = UrlInternal.UPDATE_PWD
            // Both the old and the new password pass through encryptPassword. Success changes no
            // locally stored account info.
            paramsMap = hashMapOf(
                "oldPassword" to HiCloudKey.encryptPassword(currentPassword),
                "newPassword" to HiCloudKey.encryptPassword(newPassword)
            )
            success {
                callBack.onSuccess?.invoke(Unit)
            }
            fail {
                callBack.onFailure?.invoke(it)
            }
        }
    }

    override fun getAuthCode(phoneNum: String, type: String, callback: Callback<Unit>.() -> Unit) {
        val callBack = Callback.create(callback)
        http {
            url = UrlInternal.GET_MOBILE_AUTHCODE
            // The type string is forwarded unchanged as authCodeType; no values are checked here.
            paramsMap = hashMapOf(
                "mobileNum" to phoneNum,
                "appId" to appKeyCache!!,
                "appSecret" to appSecretCache!!,
                "authCodeType" to type
            )
            success {
                callBack.onSuccess?.invoke(Unit)
            }
            fail {
                callBack.onFailure?.invoke(it)
            }
        }
    }

    override fun verifyAccount(phoneNum: String, callback: Callback<Int>.() -> Unit) {
        val callBack = Callback.create(callback)
        http {
            url = UrlInternal.CHECK_MOBILENUM
            paramsMap = hashMapOf("mobileNum" to phoneNum)
            success {
                val response = JSONObject(it)
                val resultJson = response.getJSONObject("response")
                // optInt yields 0 when "isRegisted" is absent, so a missing flag reads the same as
                // a returned 0.
                callBack.onSuccess?.invoke(resultJson.optInt("isRegisted"))
            }
            fail {
                callBack.onFailure?.invoke(it)
            }
        }
    }

    override fun resendActivationEmail(email: String, callback: Callback<Unit>.() -> Unit) {
    }

    override fun activation(authcode: String, callback: Callback<Unit>.() -> Unit) {
    }

    override fun changePhone(phoneNum: String, authCode: String, callback: Callback<Unit>.() -> Unit) {
        val callBack = Callback.create(callback)
        http {
            // Success updates no locally stored account info, so the phone number kept by
            // AccountServiceUtil is not refreshed here.
            url = UrlInternal.UPDATE_MOBILENUM
            paramsMap = hashMapOf(
                "newMobileNum" to phoneNum,
                "authCode" to authCode
            )
            success {
                callBack.onSuccess?.invoke(Unit)
            }
            fail {
                callBack.onFailure?.invoke(it)
            }
        }
    }

    override fun checkPassword(password: String, callback: Callback<Int>.() -> Unit) {
        val callBack = Callback.create(callback)
        http {
            url = UrlInternal.CHECK_PWD
            paramsMap = hashMapOf("password" to HiCloudKey.encryptPassword(password))
            success {
                val response = JSONObject(it)
                val resultJson = response.getJSONObject("response")
                // optInt yields 0 when "checkResult" is absent, so a missing result reads the same
                // as a returned 0.
                callBack.onSuccess?.invoke(resultJson.optInt("checkResult"))
            }
            fail {
                callBack.onFailure?.invoke(it)
            }
        }
    }
}
