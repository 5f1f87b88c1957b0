/*
 * Sends GET requests whose business parameters travel as one plain JSON string in a "data" query
 * parameter. Identity and device fields go out as separate plain headers, not as an encrypted
 * Authorization value. Headers are rebuilt from CzlyInit, AppInfo and DeviceInfo on each call, so
 * configuration changes apply to the next request. Replies pass through TypedResultCallback to the
 * caller's ResultCallback.
 */
package com.rich.czlylibary.manager;

import android.os.Build;
import android.text.TextUtils;

import com.rich.czlylibary.util.AppInfo;
import com.rich.czlylibary.util.DeviceInfo;
import com.rich.czlylibary.util.JsonUtil;
import com.rich.czlylibary.util.LogUtil;
import com.rich.czlylibary.bean.Result;
import com.rich.czlylibary.http.HttpClient;
import com.rich.czlylibary.http.model.HttpHeaders;
import com.rich.czlylibary.http.request.GetRequest;
import com.rich.czlylibary.sdk.ResultCallback;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * get方式网络请求封装
 */
public class GetRequests{
    /**
     * 配置get请求公共部分header
     */
    private static HttpHeaders commonHeaders(){
        HttpHeaders headers = new HttpHeaders();
        // Only non-empty values become headers; absent ones are left out rather than sent blank.
        if (!TextUtils.isEmpty(CzlyInit.getInstance().getChannel())) {
            headers.put("channel", CzlyInit.getInstance().getChannel());
        }
        if (!TextUtils.isEmpty(CzlyInit.getInstance().getSubchannel())) {
            headers.put("subchannel", CzlyInit.getInstance().getSubchannel());
        }
        // Caches the user agent into CzlyInit the same way ApiRequests.commonJsonParams does, so
        // both paths send the same value.
        if (TextUtils.isEmpty(CzlyInit.getInstance().getUserAgent())) {
            CzlyInit.getInstance().setUserAgent(AppInfo.getUserAgent());
            headers.put("mgm_user_agent", AppInfo.getUserAgent());
        } else {
            headers.put("mgm_user_agent", CzlyInit.getInstance().getUserAgent());
        }
        if (!TextUtils.isEmpty(CzlyInit.getInstance().getDeviceNumber())) {
            headers.put("smartDeviceId", CzlyInit.getInstance().getDeviceNumber());
        }
        if (!TextUtils.isEmpty(CzlyInit.getInstance().getUserId())) {
            headers.put("uid", CzlyInit.getInstance().getUserId());
        }
        if (!TextUtils.isEmpty(CzlyInit.getInstance().getMsisdn())) {
            headers.put("msisdn", CzlyInit.getInstance().getMsisdn());
        }

        String netMode = DeviceInfo.getNetMode();
        if(!TextUtils.isEmpty(netMode)){
            // Maps the network name to a two-digit code: CMWAP gives 02, CMNET 03, WIFI 04, and
            // any other name keeps 01. Both network headers are omitted when no mode is reported.
            String mode = "01";
            switch (netMode){
                case "CMWAP":
                     mode = "02";
                    break;
                case "CMNET":
                    mode = "03";
                    break;
                case "WIFI":
                    mode = "04";
                    break;
            }
            headers.put("mgm_Network_type",mode);
            headers.put("mgm_Network_standard","04");
        }
        // version is always sent, unlike most of the other fields.
        headers.put("version", AppInfo.getVersion());
        if(!TextUtils.isEmpty(DeviceInfo.getImei())) {
            headers.put("IMEI", DeviceInfo.getImei());
        }
        if(!TextUtils.isEmpty(DeviceInfo.getImsi())) {
            headers.put("IMSI", DeviceInfo.getImsi());
        }
        if(!TextUtils.isEmpty(Build.VERSION.RELEASE)) {
            headers.put("os", Build.VERSION.RELEASE);
        }
        if(!TextUtils.isEmpty(Build.BRAND)) {
            headers.put("brand", Build.BRAND);
        }
        if(!TextUtils.isEmpty(AppInfo.getMacAddress())) {
            headers.put("mac", AppInfo.getMacAddress());
        }
        // A fresh millisecond timestamp is taken on every call.
        headers.put("timeStamp", ""+System.currentTimeMillis());
        headers.put("verify","111111");
        headers.put("ua","Cz_migu");
        headers.put("version=\"", "5.0.0\",");
        return headers ;
    }

    /**
     * Headers are built fresh for each request, and the business map is serialized once into the
     * single "data" value.
     */
    private static <T> GetRequest<T> buildRequest(String url, HashMap<String, String> params){

        /**
         * 1.配置公共请求头headers
         */
        HttpHeaders headers = commonHeaders();

        /**
         * 2.用业务参数生成json串
         */
        JSONObject jsonObjectParams = JsonUtil.toJsonObject(params);

        /**
         * 3.发送消息
         */
        return HttpClient.get(url).headers(headers).params("data", jsonObjectParams.toString());
    }

    /**
     * get请求
     */
    public static <T extends Result> void get(String url, Class responseClass, HashMap<String, String> params, ResultCallback<T> callback) {
        // params must be non-null, since toString is called on it here and the map is serialized
        // in buildRequest.
        LogUtil.log("url=" + url + "--- params=" + params.toString());
        // Tagged by URL, so ApiRequests.cancel(url) cancels it through the same HttpClient.
        GetRequest request = buildRequest(url, params).tag(url);
        request.execute(new TypedResultCallback<>(callback, responseClass));
    }
}
