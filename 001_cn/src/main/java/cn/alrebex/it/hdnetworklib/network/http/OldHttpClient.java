/*
 * Lazily created singleton that sends JSON POST requests through a Retrofit service built once
 * with a Gson converter. reqPostHttp enqueues each call asynchronously and reports the outcome to
 * an HttpCallback. Every HttpResMsg is tagged with the caller's req_id and method so that
 * responses can be matched to requests.
 */
package cn.alrebex.it.hdnetworklib.network.http;

import cn.alrebex.it.logger.BHLog;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Deprecated
public class OldHttpClient {
    private static final String TAG = "HttpClient";

    /**
     * volatile ensures that a thread sees a fully built instance once the reference is published
     * by the double-checked locking in getInstance.
     */
    private volatile static OldHttpClient instance;

    private Retrofit mRetrofit;
    private RetrofitServiceApi mRetrofitServiceApi;

    private OldHttpClient() {
        mRetrofit = new Retrofit.Builder()
            .baseUrl("http://www.what.com/")// 任意，防止异常
            .addConverterFactory(GsonConverterFactory.create())
            .build();
        // The service proxy is created once and reused by every request.
        mRetrofitServiceApi = mRetrofit.create(RetrofitServiceApi.class);
    }

    public static OldHttpClient getInstance() {
        if (null == instance) {
            synchronized (OldHttpClient.class) {
                //第二次判空因为当我们第一次判空之后可能该对象已经被创建了，那么还是会重复创建
                if (null == instance) {
                    instance = new OldHttpClient();
                }
            }
        }
        return instance;
    }

    public void reqPostHttp(final int req_id, final String method, String url, String jsonData, final HttpCallback callback) {
        // The JSON string is sent unchanged as the body; a RequestBody parameter bypasses the Gson
        // converter.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);
        // Because the URL is passed with @Url, an absolute url replaces the base url given to the
        // builder.
        Call<ResponseBody> call = mRetrofitServiceApi.reqPost(url, body);

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit leaves the body null for non-2xx responses, so HTTP error statuses
                    // also end up in onError with this message.
                    if (response.body() != null) {
                        // string() consumes the body stream, so it can be read only once.
                        String result = response.body().string();

                        // 成功回调
                        BHLog.i(TAG, "reqPostHttp onResponse: " + result);

                        if (callback != null) {
                            callback.onSuccess(new HttpResMsg(req_id, method, result, null));
                        }

                    } else {
                        // 响应体body为null的处理
                        if (callback != null) {
                            callback.onError(new HttpResMsg(req_id, method, null, "response body is null"));
                        }
                    }
                } catch (IOException e) {
                    BHLog.e(TAG, "reqPostHttp onResponse exception: " + e.toString());
                    if (callback != null) {
                        callback.onError(new HttpResMsg(req_id, method, null, e.toString()));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Covers transport failures such as no connection, a timeout or a cancelled call.
                BHLog.e(TAG, "reqPostHttp onFailure: " + t.toString());
                if (callback != null) {
                    callback.onError(new HttpResMsg(req_id, method, null, t.toString()));
                }
            }
        });
    }

}
