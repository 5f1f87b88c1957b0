/*
 * Builds and sends the SDK's HTTP requests through HttpClient. A POST body is the business
 * parameters turned into JSON and encrypted with a Crypto keyed by the channel code. Its headers
 * carry an Authorization value built from CzlyInit and device fields and encrypted the same way.
 * The GET upload path instead nests common and business fields inside a bracketed "content" query
 * parameter and signs the whole URL. Every request is tagged with its own URL so that cancel(url)
 * can drop it, and all settings are read from the CzlyInit singleton, so that singleton has to be
 * configured before any call.
 */
package com.rich.czlylibary.manager;

import android.os.Build;
import android.text.TextUtils;

import com.rich.czlylibary.util.AppContext;
import com.rich.czlylibary.util.AppInfo;
import com.rich.czlylibary.util.Crypto;
import com.rich.czlylibary.util.DeviceInfo;
import com.rich.czlylibary.util.JsonUtil;
import com.rich.czlylibary.util.LogUtil;
import com.rich.czlylibary.util.SignUtil;
import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.http.HttpClient;
import com.rich.czlylibary.http.util.UrlBuilder;
import com.rich.czlylibary.http.model.HttpHeaders;
import com.rich.czlylibary.http.model.HttpParams;
import com.rich.czlylibary.http.request.GetRequest;
import com.rich.czlylibary.http.request.PostRequest;
import com.rich.czlylibary.sdk.MiguResultCallback;
import com.rich.czlylibary.sdk.ResultCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求封装
 */
public class ApiRequests {
    /**
     * Static timestamp shared by all calls: commonParams writes it and buildGetRequest reads it
     * back for the signature, so the signature uses the same value that was sent as the timestamp
     * parameter.
     */
    private static String ts;

    /**
     * Top-level query parameters for a GET upload; the timestamp is also stored in ts so that the
     * later sign step covers exactly this value.
     */
    private static HttpParams commonParams() {
        HttpParams params = new HttpParams();
        params.put("version", AppInfo.getVersion());
        params.put("osType", 1);
        params.put("channel", CzlyInit.getInstance().getChannelCode());
        params.put("signType", "RSA");
        params.put("timestamp", ts = "" + System.currentTimeMillis());
        params.put("method","method");
        return params;
    }

    /**
     * 根据tag清除对应请求
     */
    public static void cancel(String tag) {
        // The tag to pass is the URL, because post, upload and postForString each set tag(url).
        HttpClient.getInstance().cancel(tag);
    }

    /**
     * post请求
     */
    public static <T extends Result> void post(String url, Class responseClass, HashMap<String, String> params, ResultCallback<T> callback) {
        // params must be non-null, since toString is called on it before anything else.
        LogUtil.log("url=" + url + "--- params=" + params.toString());
        // Tagging by URL means cancel(url) stops every pending request to that URL.
        PostRequest request = buildPostRequest(url, params).tag(url);
        // The adapter decrypts the reply with the channel-code Crypto and parses it into
        // responseClass before calling back.
        request.execute(new ResultCallbackAdapter<>(callback, responseClass));
    }

    /**
     * 上传请求（get方式）
     */
    public static void upload(String url, HashMap<String, String> params) {
        // Unlike post, the parameters go into a signed query string rather than an encrypted body,
        // and the outcome only reaches CzlyUploadCallback.
        GetRequest request = buildGetRequest(url, params).tag(url);
        request.execute(new CzlyUploadCallback());
    }

    /**
     * 请求结果转化为String发送到上层
     */
    public static void postForString(String url, HashMap<String, String> params, MiguResultCallback<String> callback) {
        PostRequest request = buildPostRequest(url, params).tag(url);
        // Uses the same encrypted body and headers as post, but the reply goes through
        // StringResultCallback instead of being parsed into a Result type.
        request.execute(new StringResultCallback(callback));
    }

    /**
     * 配置post中的参数
     */
    private static <T> PostRequest<T> buildPostRequest(String url, HashMap<String, String> params) {
        HttpHeaders headers = buildHeaders();
        JSONObject jsonObjectParams = JsonUtil.toJsonObject(params);
        String encryptString = "";
        try {
            // If encryption throws, the exception is only printed and the body stays the empty
            // string, which is still sent.
            encryptString = new Crypto(CzlyInit.getInstance().getChannelCode()).encrypt(jsonObjectParams.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return HttpClient.post(url).headers(headers).upJson(encryptString);
    }

    /**
     * 配置拼接的公共参数
     */
    private static JSONObject commonJsonParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", CzlyInit.getInstance().getUserId());
            jsonObject.put("appID", CzlyInit.getInstance().getAppId());
            // Prefers the msisdn set through CzlyInit and falls back to the one DeviceInfo
            // reports.
            if (TextUtils.isEmpty(CzlyInit.getInstance().getMsisdn())) {
                jsonObject.put("msisdn", DeviceInfo.getMsisdn());
            } else {
                jsonObject.put("msisdn", CzlyInit.getInstance().getMsisdn());
            }
            jsonObject.put("deviceNumber", CzlyInit.getInstance().getDeviceNumber());
            jsonObject.put("channel", CzlyInit.getInstance().getChannelCode());
            jsonObject.put("subchannel", CzlyInit.getInstance().getSubchannel());
            // The first time this runs, it caches AppInfo's user agent into CzlyInit, so later
            // calls here and in GetRequests reuse that value.
            if (TextUtils.isEmpty(CzlyInit.getInstance().getUserAgent())) {
                CzlyInit.getInstance().setUserAgent(AppInfo.getUserAgent());
                jsonObject.put("mgm_user_agent", AppInfo.getUserAgent());
            } else {
                jsonObject.put("mgm_user_agent", CzlyInit.getInstance().getUserAgent());
            }
            jsonObject.put("IMEI", DeviceInfo.getImei());
            jsonObject.put("IMSI", DeviceInfo.getImsi());
            jsonObject.put("ip", DeviceInfo.getIp());
        } catch (JSONException e) {
            e.printStackTrace();
            // A null return tells buildGetRequest that building the JSON failed, and it turns that
            // into an IllegalArgumentException.
            jsonObject = null;
        }
        return jsonObject;
    }

    /**
     * 配置post公共请求部分header
     */
    private static HttpHeaders buildHeaders() {
        HttpHeaders headers = new HttpHeaders();
        StringBuilder builder = new StringBuilder();
        // Builds a list of key="value", pairs after the prefix, skipping empty fields; with only
        // channel code C and version V present it becomes OEPAUTH chCode="C",version="V" once the
        // trailing comma is cut.
        builder.append("OEPAUTH ");
        if (!TextUtils.isEmpty(CzlyInit.getInstance().getChannelCode())) {
            builder.append("chCode=\"" + CzlyInit.getInstance().getChannelCode() + "\",");
        }
        if (!TextUtils.isEmpty(CzlyInit.getInstance().getDeviceNumber())) {
            builder.append("smartDeviceId=\"" + CzlyInit.getInstance().getDeviceNumber() + "\",");
        }
        if (!TextUtils.isEmpty(CzlyInit.getInstance().getUserId())) {
            builder.append("uid=\"" + CzlyInit.getInstance().getUserId() + "\",");
        }
        if (!TextUtils.isEmpty(CzlyInit.getInstance().getAppId())) {
            builder.append("appID=\"" + CzlyInit.getInstance().getAppId() + "\",");
        }
        if (!TextUtils.isEmpty(CzlyInit.getInstance().getMsisdn())) {
            builder.append("msisdn=\"" + CzlyInit.getInstance().getMsisdn() + "\",");
        }
        if (!TextUtils.isEmpty(CzlyInit.getInstance().getPubKey())) {
            builder.append("pubKey=\"" + CzlyInit.getInstance().getPubKey() + "\",");
        }

        if (!TextUtils.isEmpty(DeviceInfo.getNetMode())) {
            builder.append("netMode=\"" + DeviceInfo.getNetMode() + "\",");
        }
        if (!TextUtils.isEmpty(AppContext.getInstance().getPackageName())) {
            builder.append("packageName=\"" + AppContext.getInstance().getPackageName() + "\",");
        }
        // version is appended with no empty check, so the builder always holds at least one pair,
        // and cutting the final comma is always valid.
        builder.append("version=\"" + AppInfo.getVersion() + "\",");
        if (!TextUtils.isEmpty(DeviceInfo.getImei())) {
            builder.append("imei=\"" + DeviceInfo.getImei() + "\",");
        }
        if (!TextUtils.isEmpty(DeviceInfo.getImsi())) {
            builder.append("sim=\"" + DeviceInfo.getImsi() + "\",");
        }
        if (!TextUtils.isEmpty(Build.VERSION.RELEASE)) {
            builder.append("os=\"" + Build.VERSION.RELEASE + "\",");
        }
        if (!TextUtils.isEmpty(Build.BRAND)) {
            builder.append("brand=\"" + Build.BRAND + "\",");
        }
        if (!TextUtils.isEmpty(Build.MODEL)) {
            builder.append("model=\"" + Build.MODEL + "\",");
        }
        if (!TextUtils.isEmpty(AppInfo.getMacAddress())) {
            builder.append("mac=\"" + AppInfo.getMacAddress() + "\",");
        }
        String authorization = builder.substring(0, builder.length() - 1);
        try {
            Crypto crypto = new Crypto("YOUR_SIGN_KEY");
            // Sign is the encryption of channelCode|android_v1.0|local time formatted as
            // yyyyMMddHHmmss; if encryption throws, no Sign header is added.
            DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            String date = df.format(new Date());
            headers.put("Sign", crypto.encrypt(CzlyInit.getInstance().getChannelCode() + "|" + "android_v1.0" + "|" + date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Matches the version text embedded in Sign.
        headers.put("Version", "android_v1.0");
        try {
            // Replaces the plain Authorization text with its channel-code encryption; if that
            // throws, the unencrypted text is sent as is.
            authorization = new Crypto(CzlyInit.getInstance().getChannelCode()).encrypt(authorization);
        } catch (Exception e) {
            e.printStackTrace();
        }
        headers.put("Authorization", authorization);
        return headers;
    }

    /**
     * Assembles the request in layers: top-level common params, then a JSON object of common
     * fields with the business entries merged in, wrapped in brackets as "content", and finally a
     * signature computed over the resulting URL.
     */
    private static <T> GetRequest<T> buildGetRequest(String url, HashMap<String, String> szParams) {

        /**
         * 0.第一层拼接 common params
         */
        HttpParams params = commonParams();

        /**
         * 1.第二层拼接 common content params
         */
        JSONObject commonContentJson = commonJsonParams();
        // Any JSON failure while gathering the common fields aborts building the request instead
        // of sending incomplete content.
        if (commonContentJson == null) {
            throw new IllegalArgumentException("get common \"content\" params has json err");
        }

        /**
         * 2.第二层拼接 业务content params
         */
        if (szParams != null && szParams.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = szParams.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                try {
                    // JSONObject.put replaces an existing key, so a business entry named, for
                    // example, userId overrides the common value; an entry that fails is printed
                    // and skipped.
                    commonContentJson.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * 3.配置第一层拼接 common params
         */
        params.put("content", "[" + commonContentJson.toString() + "]");

        /**
         * 4.配置第一层拼接 public sign
         */
        String unSignString = UrlBuilder.buildUrl(url, params.urlParamsMap) + ts + "YOUR_SIGN_SALT";

        // The signed text is the full URL with its query string, then ts, then a fixed salt;
        // "content" is put before this step so the signature covers it.
        params.put("sign", SignUtil.sign(unSignString));

        // The sign parameter is added last, so it is not part of the text it signs.
        return HttpClient.get(url).params(params);
    }
}
