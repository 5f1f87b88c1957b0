package com.zalmevik.hismartsdk.hisensecloud.utils

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.zalmevik.hismartsdk.hisensecloud.utils.http.HiCloudStandIn
import com.zalmevik.hismartsdk.hisensecloud.utils.http.UrlInternal
import com.zalmevik.hismartsdk.service.FailureBean
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/*
 * The SDK's Retrofit-style request DSL:
 *   http { onSuccess {}; onFailure {}; request { urlHead {}; params {}; post(url); onResponse { success {}; failure {} } } }
 * urlHead pairs go into the URL's query, params into the form body (the query of a get). success turns the
 * response into the result; failure answers a transport error or rethrows it, and what is thrown reaches
 * onFailure. Both handlers run on the main thread.
 */

object RetrofitManager {
    val gson: Gson = Gson()

    internal val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15L, TimeUnit.SECONDS)
        .addInterceptor(HiCloudStandIn())
        .build()
}

object EnvConfig {
    /** The device-management gateway the v2 things/user calls go to. */
    val baseUrlAms: String
        get() = UrlInternal.DEVICE_INTERACTIVE_HOST + "/"
}

/**
 * The cloud's reply: its result code, message and data.
 */
data class HttpResponseEntity<T>(val code: Int, val msg: String?, val data: T)

class RetrofitResponse(val code: Int, val body: ResponseBody)

fun <T> http(block: RetrofitHttp<T>.() -> Unit) {
    RetrofitHttp<T>().apply(block).send()
}

class RetrofitHttp<T> {
    private var onSuccess: ((T) -> Unit)? = null
    private var onFailure: ((FailureBean) -> Unit)? = null
    private var request: RetrofitRequest<T>? = null

    fun onSuccess(block: (T) -> Unit) {
        onSuccess = block
    }

    fun onFailure(block: (FailureBean) -> Unit) {
        onFailure = block
    }

    fun request(block: RetrofitRequest<T>.() -> Unit) {
        request = RetrofitRequest<T>().apply(block)
    }

    internal fun send() {
        val request = request ?: return
        RetrofitManager.client.newCall(request.build()).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliver { request.answer.fail(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                deliver {
                    response.use {
                        if (!it.isSuccessful) {
                            request.answer.fail(IOException("HTTP ${it.code()}"))
                        } else {
                            request.answer.succeed(RetrofitResponse(it.code(), it.body()!!))
                        }
                    }
                }
            }
        })
    }

    private fun deliver(result: () -> T) {
        val outcome = try {
            Result.success(result() ?: throw JsonParseException("no data"))
        } catch (e: Throwable) {
            Result.failure(e)
        }
        GlobalScope.launch(Dispatchers.Main) {
            outcome.fold({ onSuccess?.invoke(it) }, { onFailure?.invoke(failureOf(it)) })
        }
    }

    private fun failureOf(e: Throwable): FailureBean = when (e) {
        is UnknownHostException -> FailureBean.NETWORK_UNAVAILABLE_ERROR
        is SocketTimeoutException -> FailureBean.NETWORK_TIMEOUT_ERROR
        is JsonParseException -> FailureBean.JSON_PARSE_ERROR
        is IOException -> FailureBean.NETWORK_ERROR
        else -> FailureBean.UNKNOWN_ERROR
    }
}

class RetrofitRequest<T> {
    private val query = linkedMapOf<String, String>()
    private val fields = linkedMapOf<String, String>()
    private var url = ""
    private var post = false
    internal val answer = RetrofitAnswer<T>()

    inner class UrlHead {
        infix fun String.to(value: String) {
            query[this] = value
        }
    }

    inner class Params {
        infix fun String.uTo(value: Any?) {
            fields[this] = value?.toString() ?: ""
        }
    }

    fun urlHead(block: UrlHead.() -> Unit) {
        UrlHead().block()
    }

    fun params(block: Params.() -> Unit) {
        Params().block()
    }

    fun get(url: String) {
        this.url = url
        post = false
    }

    fun post(url: String) {
        this.url = url
        post = true
    }

    fun onResponse(block: RetrofitAnswer<T>.() -> Unit) {
        answer.block()
    }

    internal fun build(): Request {
        val httpUrl = HttpUrl.get(url).newBuilder()
        query.forEach { (k, v) -> httpUrl.addQueryParameter(k, v) }
        if (!post) {
            fields.forEach { (k, v) -> httpUrl.addQueryParameter(k, v) }
            return Request.Builder().url(httpUrl.build()).build()
        }
        val body = FormBody.Builder()
        fields.forEach { (k, v) -> body.add(k, v) }
        return Request.Builder().url(httpUrl.build()).post(body.build()).build()
    }
}

class RetrofitAnswer<T> {
    private var onSuccess: (RetrofitResponse.() -> T)? = null
    private var onFailure: ((Throwable) -> T)? = null

    fun success(block: RetrofitResponse.() -> T) {
        onSuccess = block
    }

    fun failure(block: (Throwable) -> T) {
        onFailure = block
    }

    internal fun succeed(response: RetrofitResponse): T =
        (onSuccess ?: throw IllegalStateException("no success handler"))(response)

    internal fun fail(e: Throwable): T = (onFailure ?: throw e)(e)
}
