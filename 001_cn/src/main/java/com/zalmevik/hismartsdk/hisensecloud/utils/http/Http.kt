/*
 * Builds and sends HTTP requests through a small builder: http { } fills an Http holder with a
 * URL, parameters, files and callbacks, then sends it as a multipart upload, a JSON POST or a GET.
 * Every request carries the common parameters from getHeadParameterJson. Caller parameters are
 * merged over them, paramsJson first and then paramsMap, so on a shared key the later value wins.
 * Calls are enqueued on one shared OkHttpClient. httpResponse or httpFailure then turns the
 * outcome into a raw body string or a FailureBean and posts it to the success or fail callback on
 * the main thread.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils.http

import com.zalmevik.hismartsdk.R
import com.zalmevik.hismartsdk.hisensecloud.IxteRoSdkImpl
import com.zalmevik.hismartsdk.hisensecloud.log
import com.zalmevik.hismartsdk.hisensecloud.showToastSdk
import com.zalmevik.hismartsdk.hisensecloud.utils.SPUtil
import com.zalmevik.hismartsdk.service.FailureBean
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds one request's settings and callbacks; url is lateinit, so it must be set inside the http {
 * } block before dispatch or reading it throws.
 */
class Http {
    lateinit var url: String
    var post: Boolean = true
    /**
     * Merged after paramsJson and the common parameters, so a key here overrides both, for example
     * replacing the stored accessToken.
     */
    var paramsMap: HashMap<String, Any>? = null
    var paramsJson: JSONObject? = null
    /**
     * A non-empty list forces a multipart upload whatever post says, and that path sends neither
     * paramsMap nor paramsJson.
     */
    var filePathList: MutableList<String> = ArrayList()
    internal var success: ((String) -> Unit)? = null
    internal var fail: ((FailureBean) -> Unit)? = null

    /**
     * Replaces any earlier block; it receives the raw response body only after the signature and
     * resultCode checks pass.
     */
    fun success(block: (String) -> Unit) {

        success = block
    }

    fun fail(block: ((FailureBean) -> Unit)?) {
        fail = block
    }
}

/**
 * Shared by every request as the source of randStr; getRandStr wraps it to 0 after 9999.
 */
private var sequenceIndex: Int = 0

/**
 * One client serves GET, POST and upload alike, so all share its 15-second connect timeout and its
 * interceptor.
 */
private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15L, TimeUnit.SECONDS)
        .addInterceptor(HiCloudStandIn())
        .build()

private val JSON = MediaType.parse("application/json; charset=utf-8")

/**
 * The create block runs right away on the caller's thread, but the call is enqueued, so this
 * returns before any callback fires.
 */
fun http(create: Http.() -> Unit) {
    val http = Http().apply(create)

    // File upload takes priority over post, so a request with files is always multipart.
    if (http.filePathList.isNotEmpty()) {
        httpFiles(http)
    } else if (http.post) {
        httpPost(http)
    } else {
        httpGet(http)
    }
}

private fun httpGet(http: Http) {
    // Overwrites http.url with the full query URL, so the holder keeps the expanded form after
    // this call.
    http.url = addParamsToUrl(http.url, http)
    log("http", "get url: ${http.url.replace(Regex("accessToken=[^&]*"), "accessToken=***")}")

    val request: Request = Request.Builder().url(http.url).build()
    client.newCall(request).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            // OkHttp reports a cancelled call with the message "Canceled", and no failure callback
            // fires for it. A null message still reaches the failure callback.
            if (e.message?.contentEquals("Canceled") != true) {
                httpFailure(e, http)
            }
        }

        override fun onResponse(call: Call, response: Response) {
            httpResponse(response, http)
        }
    })
}

private fun httpPost(http: Http) {
    log("http", "post url: ${http.url}")

    // Starts from the common parameters, so a caller key such as languageId replaces the default
    // value instead of being sent twice.
    val json: JSONObject = getHeadParameterJson()
    http.paramsJson?.run {
        for (key in keys()) {
            json.put(key, this.get(key))
        }
    }
    http.paramsMap?.run {
        for (key in this.keys) {
            json.put(key, this.get(key))
        }
    }
    val jsonStr = json.toString()
    // Parses the sent string again so that only the logged copy has its tokens masked.
    log("http", "post json: ${JSONObject(jsonStr).put("accessToken", "***").apply { if (has("refreshToken")) put("refreshToken", "***") }}")

    val requestBody = RequestBody.create(JSON, jsonStr)
    val request = Request.Builder()
            .url(http.url)
            .post(requestBody)
            .build()

    client.newCall(request).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            if (e.message?.contentEquals("Canceled") != true) {
                httpFailure(e, http)
            }
        }

        override fun onResponse(call: Call, response: Response) {
            httpResponse(response, http)
        }
    })
}

private fun httpFiles(http: Http) {
    log("http", "url:${http.url}  filePathList:${http.filePathList}")
    val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
    // Every file goes under the same form name "headImg", so two paths give two parts with that
    // one name.
    for(i in 0 until http.filePathList.size){
        val picFile = File(http.filePathList[i])
        val image = RequestBody.create(MediaType.parse("multipart/form-data"), picFile)
        requestBody.addFormDataPart("headImg", picFile.name, image)
    }
    // Only the common parameters become text form fields, each value turned into a string with
    // toString().
    var json:JSONObject = getHeadParameterJson()
    json.run {
        for (key in keys()) {
            requestBody.addFormDataPart(key,  this.get(key).toString())
        }
    }
    val request = Request.Builder()
            .url(http.url)
            .post(requestBody.build())
            .build()
    client.newCall(request).enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            if (e.message?.contentEquals("Canceled") != true) {
                httpFailure(e, http)
            }
        }

        override fun onResponse(call: Call, response: Response) {
            httpResponse(response, http)
        }
    })
}


/**
 * Sorts the error by substrings of the exception message; a null message becomes the text "null"
 * and falls to the generic branch. errorCode and errorMsg are only logged, and the caller gets
 * just the FailureBean.
 */
private fun httpFailure(e: IOException, http: Http) {
    var errorCode = -1
    var errorMsg = e.message.toString()
    val errorBean: FailureBean

    when {
        errorMsg.contains("No address associated with hostname") -> {
            errorCode = 51001
            errorMsg = "网络未连接"
            errorBean = FailureBean.NETWORK_UNAVAILABLE_ERROR
            GlobalScope.launch(Dispatchers.Main) {
                showToastSdk(IxteRoSdkImpl.application.getString(R.string.check_network))
            }
        }
        // For example "failed to connect to host/…" or "timeout" both map to
        // NETWORK_TIMEOUT_ERROR.
        errorMsg.contains("failed to connect to") || errorMsg.contains("timeout") -> {
            errorCode = 51002
            errorMsg = "网络连接超时"
            errorBean = FailureBean.NETWORK_TIMEOUT_ERROR
            GlobalScope.launch(Dispatchers.Main) {
                showToastSdk(IxteRoSdkImpl.application.getString(R.string.timeout))
            }
        }
        else -> {
            errorBean = FailureBean.NETWORK_ERROR
            GlobalScope.launch(Dispatchers.Main) {
                showToastSdk(IxteRoSdkImpl.application.getString(R.string.check_network))
            }
        }
    }

    log("http", "fail: errorCode=$errorCode  errorMsg=$errorMsg")
    GlobalScope.launch(Dispatchers.Main) {
        http.fail?.invoke(errorBean)
    }
}

/**
 * The body is read once as a string, or as an empty string if there is no body, which JSONObject
 * rejects and which ends as JSON_PARSE_ERROR. The HTTP status code is not checked; only the body
 * decides the outcome.
 */
private fun httpResponse(response: Response, http: Http) {
    var errorCode = -999
    var errorMsg = ""
    val result = response.body()?.string() ?: ""
    // A login or refresh answer carries the tokens, so their values are masked in the log.
    log("http", "response:${result.replace(Regex("(\"(?:token|refreshToken)\"\\s*:\\s*\")[^\"]*"), "\$1***")}")
    // SERVER_ERROR together with errorCode -999 serves as the "no error" marker tested at the end,
    // not as a real server failure.
    var errorBean: FailureBean = FailureBean.SERVER_ERROR

    try {
        val resultJson = JSONObject(result)

        // 验签
        if (!HiCloudKey.verifySignature(result)) {
            errorBean = FailureBean.SECURITY_CHECK_ERROR
        } else if (resultJson.has("response") && resultJson.getJSONObject("response").has("resultCode")) {
            if (resultJson.getJSONObject("response").getInt("resultCode") != 0) {

                // errorCode is preferred over resultCode; for example resultCode 1 with no
                // errorCode gives 1, which maps to DEVICE_HAS_BEEN_DELETED_ERROR.
                errorCode = if (resultJson.getJSONObject("response").has("errorCode")) {
                    resultJson.getJSONObject("response").getInt("errorCode")
                } else {
                    resultJson.getJSONObject("response").getInt("resultCode")
                }

                // The server text only reaches the log; the fail callback never receives it.
                if (resultJson.getJSONObject("response").has("errorDesc")) {
                    errorMsg = "服务端:" + resultJson.getJSONObject("response").getString("errorDesc")
                } else if (resultJson.getJSONObject("response").has("desc")) {
                    errorMsg = "服务端:" + resultJson.getJSONObject("response").getString("desc")
                }

                errorBean = errorCodeAnalysis(errorCode)
            }

        } else {
            errorBean = FailureBean.JSON_PARSE_ERROR
        }
    } catch (e: JSONException) {
        errorBean = FailureBean.JSON_PARSE_ERROR
    } catch (e: Exception) {
        errorBean = FailureBean.SECURITY_CHECK_ERROR
    }

    // Both markers stay unchanged only when the signature passes and resultCode is 0, so success
    // receives the unmodified body.
    if (errorCode == -999 && errorBean == FailureBean.SERVER_ERROR) {
        GlobalScope.launch(Dispatchers.Main) {
            http.success?.invoke(result)
        }
    } else {
        log("http", "fail: errorCode=$errorCode  errorMsg=$errorMsg")
        GlobalScope.launch(Dispatchers.Main) {
            http.fail?.invoke(errorBean)
        }
    }
}

// 错误码解析
private fun errorCodeAnalysis(errorCode: Int): FailureBean {
    // Codes not listed give UNKNOWN_ERROR; 600713 and 600704 both give the same account-password
    // failure.
    return when(errorCode) {
        1 -> FailureBean.DEVICE_HAS_BEEN_DELETED_ERROR
        1002 -> FailureBean.CONTORL_ERROR_1
        1007 -> FailureBean.CONTORL_ERROR_3
        1006 -> FailureBean.CONTORL_ERROR_2
        1049 -> FailureBean.CONTORL_ERROR_4
        1064 -> FailureBean.CONTORL_ERROR_5
        232752 -> FailureBean.DEVICE_BIND_REPEAT
        232748 -> FailureBean.DEVICE_SHARE_REPEAT
        600717 -> FailureBean.AVATAR_ERROR
        600713 -> FailureBean.ACCOUNT_PASSWORD_IS_NOT_CORRECT_ERROR
        600703 -> FailureBean.AUTHCODE_ERROR
        600702 -> FailureBean.AUTHCODE_PHONE_HAS_BEEN_REGISTERED
        600704 -> FailureBean.ACCOUNT_PASSWORD_IS_NOT_CORRECT_ERROR
        600720 -> FailureBean.AUTHCODE_SEND_TOO_FREQUENTLY_AND_BEEN_LOCKED
        600705 -> FailureBean.WRONG_PASSWORD
        232715 -> FailureBean.QR_CODE_INVALIDATION
        232742 -> FailureBean.ROOM_IS_EXIST_ERROR
        else -> FailureBean.UNKNOWN_ERROR
    }
}

private fun addParamsToUrl(url: String, http: Http): String {
    // Appends with "&" if the URL already has a query string, otherwise starts one with "?".
    val diagonal = if (url.contains("?")) "&" else "?"
    val sb = StringBuilder()

    val json = getHeadParameterJson()
    http.paramsJson?.run {
        for (key in keys()) {
            json.put(key, this.get(key))
        }
    }
    http.paramsMap?.run {
        for (key in keys) {
            json.put(key, this[key])
        }
    }

    // Keys and values are URL-encoded as UTF-8 after toString(), so a space becomes "+".
    for (key in json.keys()) {
        sb.append("${URLEncoder.encode(key, "UTF-8")}=${URLEncoder.encode(json.get(key).toString(), "UTF-8")}&")
    }
    // Drops the trailing "&"; the builder is never empty because version, timeStamp, timezone and
    // randStr are always present.
    sb.deleteCharAt(sb.lastIndex)

    return "$url$diagonal$sb"
}

// 获取公共参数封装
private fun getHeadParameterJson(): JSONObject {
    val json = JSONObject()
    json.put("accessToken", SPUtil.token)
    json.put("version", "1.0")
    // Unix time in whole seconds, sent as a string.
    json.put("timeStamp", (System.currentTimeMillis() / 1000).toString())
    json.put("languageId", SPUtil.language)
    // Uses the short name without daylight time and strips "GMT" and ":00", so "GMT+08:00" gives
    // "+08" but "GMT+05:30" gives "+05:30".
    json.put("timezone", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT).replace("GMT","").replace(":00",""))
    json.put("randStr", getRandStr())

    return json
}

// 生成序列号 0000~9999
private fun getRandStr(): String {
    // The reset runs before use, so the value returned always lies in 0 to 9999.
    if (sequenceIndex > 9999) {
        sequenceIndex = 0
    }

    // Pads with zeros and keeps the last four characters: 7 gives "0007", and 1234 gives
    // "0001234", then "1234"; the post-increment moves the counter on for the next call.
    val randStr = "000${sequenceIndex++}"
    return randStr.substring(randStr.length - 4, randStr.length)
}
