/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: a request being
 * built: its url, headers, query parameters and tag; execute sends it and answers the callback on
 * the main thread (start, then success or failure, then finish), retrying a failed call as often
 * as the client is set to. */
package com.rich.czlylibary.http.request.base;

import android.os.Handler;
import android.os.Looper;

import com.rich.czlylibary.http.HttpClient;
import com.rich.czlylibary.http.callback.Callback;
import com.rich.czlylibary.http.model.HttpHeaders;
import com.rich.czlylibary.http.model.HttpParams;
import com.rich.czlylibary.http.model.HttpResponse;
import com.rich.czlylibary.http.util.UrlBuilder;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.headersMap.putAll(headers.headersMap);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.urlParamsMap.putAll(params.urlParamsMap);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** The OkHttp request: url with the query parameters, the headers, and the subclass's body. */
    protected okhttp3.Request.Builder baseBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(UrlBuilder.buildUrl(url, params.urlParamsMap)).tag(tag);
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder;
    }

    protected abstract okhttp3.Request build();

    public void execute(final Callback<T> callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        send(callback, HttpClient.getInstance().getRetryCount());
    }

    private void send(final Callback<T> callback, final int retriesLeft) {
        final okhttp3.Request request;
        try {
            request = build();
        } catch (RuntimeException e) {
            deliver(callback, new HttpResponse<T>(null, e, -1));
            return;
        }
        HttpClient.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (retriesLeft > 0 && !call.isCanceled()) {
                    send(callback, retriesLeft - 1);
                } else {
                    deliver(callback, new HttpResponse<T>(null, e, -1));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliver(callback, new HttpResponse<T>(null, new IOException("http " + response.code()), response.code()));
                        return;
                    }
                    deliver(callback, new HttpResponse<>(callback.convertResponse(response), null, response.code()));
                } catch (Throwable t) {
                    deliver(callback, new HttpResponse<T>(null, t, response.code()));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final HttpResponse<T> response) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailed(response);
                }
                callback.onFinish();
            }
        });
    }
}
