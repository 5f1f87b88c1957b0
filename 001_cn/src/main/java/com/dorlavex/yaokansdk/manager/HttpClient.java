/*
 * Holds one shared OkHttp client and builds requests whose User-Agent carries the app language,
 * app id, a fixed version, a signature and a timestamp. It also reads response bodies into trimmed
 * text, unzipping gzip bodies by hand.
 */
package com.dorlavex.yaokansdk.manager;

import com.dorlavex.yaokansdk.Contants;
import com.dorlavex.yaokansdk.utils.Utility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.Request;
import okhttp3.Response;

public class HttpClient {
    public static okhttp3.OkHttpClient client = null;

    public static Request.Builder getBuilder(String url, String time, String auth) {
        // Calling removeHeader before addHeader leaves a single User-Agent, for example "Android
        // YK; zh;ID;1.0.0;SIG;TIME" with the caller's auth and time.
        return new Request.Builder()
                .url(url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", "Android YK; " + Contants.getAppLanguage() + ";" + Yaokan.APP_ID + ";1.0.0;" + auth + ";" + time);
    }

    public static okhttp3.OkHttpClient getClient() {
        // Lazy creation with a second null check inside the lock, so concurrent first calls build
        // only one client; timeouts are 10 s for connect and 20 s for read.
        if (client == null) {
            synchronized (HttpClient.class) {
                if (client == null) {
                    client = new okhttp3.OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS) //设置连接超时时间
                            .readTimeout(20, TimeUnit.SECONDS) //设置读取超时时间
                            .retryOnConnectionFailure(true) //设置auto retry
                            .build();
                }
            }
        }

        return client;
    }

    public static String getOkString(Response response) throws IOException {
        String result = "";
        byte[] data = null;
        // Gzip bodies are read as bytes and unzipped here; other bodies use OkHttp's string
        // decoding. Either way the result is trimmed.
        if (!Utility.isEmpty(response.headers().get("Content-Encoding")) && response.headers().get("Content-Encoding").contains("gzip")) {
            byte[] srcData = response.body().bytes();
            data = unzip(srcData);
            String originalString = new String(data, "UTF-8");
            result = originalString.trim();
        } else {
            data = response.body().string().getBytes();
            String originalString = new String(data, "UTF-8");
            result = originalString.trim();
        }

        return result;
    }

    public static byte[] unzip(byte[] srcData) throws IOException {
        //创建GZIP解压流
        GZIPInputStream inputStream = new GZIPInputStream(new ByteArrayInputStream(srcData));
        //读取解压后的字节
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        byte[] temp = new byte[1024];
        int len = 0;
        // Copies the decompressed stream in 1024-byte chunks until read returns -1.
        while ((len = inputStream.read(temp, 0, 1024)) != -1) {
            arrayOutputStream.write(temp, 0, len);
        }
        arrayOutputStream.close();
        inputStream.close();
        return arrayOutputStream.toByteArray();
    }
}
