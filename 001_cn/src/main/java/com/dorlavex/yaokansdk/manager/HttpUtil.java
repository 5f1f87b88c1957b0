/*
 * Sends signed form POST and query GET requests through HttpClient and returns the body text. Both
 * methods take params as "name=value" strings. They sign the key, then each value in list order,
 * then the current time in seconds, using LogUtil, and the same time goes into the User-Agent. On
 * any exception they log, store a crash record, report a YkMessage with code -1 to
 * Yaokan.instance().onBBC, and return an empty string. Callers therefore cannot tell failure from
 * an empty body by the return value.
 */
package com.dorlavex.yaokansdk.manager;

import com.google.gson.Gson;
import com.dorlavex.yaokansdk.model.BaseResult;
import com.dorlavex.yaokansdk.model.HttpError;
import com.dorlavex.yaokansdk.model.YkMessage;
import com.dorlavex.yaokansdk.model.e.MsgType;
import com.dorlavex.yaokansdk.utils.DBUtils;
import com.dorlavex.yaokansdk.utils.Logger;
import com.dorlavex.yaokansdk.utils.Utility;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.zip.GZIPInputStream;

import okhttp3.Request;
import okhttp3.Response;

public class HttpUtil {
    public String postMethod(String url, List<String> params, String key) {
        Logger.e("HTTPQQ", url);
        okhttp3.FormBody.Builder formBuilder = new okhttp3.FormBody.Builder();
        StringBuffer result = new StringBuffer();
        // Example: key K, params a=1 and b=2, and time 100 give the signing input K12100.
        result.append(key);
        String auth = "";
        if (!Utility.isEmpty(params)) {
            for (String p : params) {
                if (!Utility.isEmpty(p)) {
                    String array[] = p.split("=");
                    // Params that do not split into exactly two parts, such as a=b=c or a bare
                    // name, are left out of both the form and the signature, though they are still
                    // logged.
                    if (array.length == 2) {
                        if (array[0].equals("token")) {
                            String token = p.replace("token=", "");
                            formBuilder.add(array[0], token);
                            result.append(token);
                        } else {
                            formBuilder.add(array[0], array[1]);
                            result.append(array[1]);
                        }
                    }
                    // 不在日志中输出token
                    if (!p.startsWith("token=")) {
                        Logger.e(p);
                    }
                }
            }
        }

        // Seconds, not milliseconds; the same string is sent in the User-Agent, keeping header and
        // signature in step.
        String time = (System.currentTimeMillis() / 1000) + "";
        result.append(time);
        auth = new LogUtil().sign(result.toString());

        okhttp3.FormBody formBody = formBuilder.build();
        Request request = HttpClient.getBuilder(url, time, auth).post(formBody).build();

        try {
            String r = "";
            try {
                Response response = HttpClient.getClient().newCall(request).execute();
                r = HttpClient.getOkString(response);

                Logger.d("demo.example", "url:" + url + " r:" + r);
                response.body().close();
            } catch (Exception e) {
                // Timeout and connect failures get fixed messages; other exceptions use their own
                // message, which may be null.
                if (e instanceof SocketTimeoutException) {
                    r = new Gson().toJson(new BaseResult("请求超时"));
                } else if (e instanceof ConnectException) {
                    r = new Gson().toJson(new BaseResult("连接异常"));
                } else {
                    r = new Gson().toJson(new BaseResult(e.getMessage()));
                }
                DBUtils.saveCrashLog("Http", new Gson().toJson(new HttpError(url, e.getMessage())));
                Yaokan.instance().onBBC(MsgType.Other, new YkMessage(-1, r), null);
                // r is cleared after the JSON message has been reported, so the failure reaches
                // the caller only as an empty string.
                r = "";
                Logger.d("http.exception", e.getMessage());
            }
            return r;
        } finally {

        }
    }

    public String getMethod(String url, List<String> params, String key) {
        Logger.e("HTTPQQ", url);
        // The base URL without the query is kept for logs and crash records, so parameters such as
        // the token do not appear there.
        String logUrl = url;
        StringBuffer result = new StringBuffer();
        result.append(key);
        if (!Utility.isEmpty(params)) {
            url += "?";
            int lastPos = 0;
            for (String p : params) {
                if (!Utility.isEmpty(p)) {
                    // lastPos counts params already appended, so only the first gets no & before
                    // it: /p with a=1 and b=2 becomes /p?a=1&b=2. Values are appended without URL
                    // encoding.
                    if (lastPos != 0) {
                        url += "&";
                    }
                    url += p;
                    String array[] = p.split("=");
                    // Every non-empty param goes into the URL, but only those with exactly one =
                    // add their value to the signature.
                    if (array.length == 2) {
                        result.append(array[1]);
                    }
                    lastPos++;
                    // 不在日志中输出token
                    if (!p.startsWith("token=")) {
                        Logger.e(p);
                    }
                }
            }
        }

        String time = (System.currentTimeMillis() / 1000) + "";
        result.append(time);

        String auth = new LogUtil().sign(result.toString());
        Request request = HttpClient.getBuilder(url, time, auth).get().build();

        try {
            String r = "";

            try {
                Response response = HttpClient.getClient().newCall(request).execute();
                r = HttpClient.getOkString(response);

                Logger.d("demo.example", "url:" + logUrl + " r:" + r);
                response.body().close();
            } catch (Exception e) {
                if (e instanceof SocketTimeoutException) {
                    r = new Gson().toJson(new BaseResult("请求超时"));
                } else if (e instanceof ConnectException) {
                    r = new Gson().toJson(new BaseResult("连接异常"));
                } else {
                    r = new Gson().toJson(new BaseResult(e.getMessage()));
                }
                Logger.d("http.exception", e.getMessage());
                DBUtils.saveCrashLog("Http", new Gson().toJson(new HttpError(logUrl, e.getMessage())));
                Yaokan.instance().onBBC(MsgType.Other, new YkMessage(-1, r), null);
                r = "";
            }

            return r;
        } finally {

        }

    }
    

    /**
     * Same chunked gzip copy as HttpClient.unzip, reading 1024 bytes at a time until -1.
     */
    public byte[] unzip(byte[] srcData) throws IOException {
        //创建GZIP解压流
        GZIPInputStream inputStream = new GZIPInputStream(new ByteArrayInputStream(srcData));
        //读取解压后的字节
        java.io.ByteArrayOutputStream arrayOutputStream = new java.io.ByteArrayOutputStream();
        byte[] temp = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(temp, 0, 1024)) != -1) {
            arrayOutputStream.write(temp, 0, len);
        }
        arrayOutputStream.close();
        inputStream.close();
        return arrayOutputStream.toByteArray();
    }

}
