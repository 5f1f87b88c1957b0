package cn.alrebex.it.common.http.builder;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.alrebex.it.common.http.HttpCallBack;
import cn.alrebex.it.common.http.HttpConfig;
import cn.alrebex.it.common.http.ssl.UnsafeHostnameVerify;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 网络请求构建基类. A subclass names its server ({@link #getBaseUrl()}), path ({@link #getPath()})
 * and method ({@link #getMethod()}: get, post, put or delete); the caller adds parameters and a
 * body, then {@link #build(HttpCallBack)} sends the request and parses the answer into the
 * callback's type (the builder's own T when the callback does not say).
 * <p>
 * GET and DELETE send the parameters in the query. POST and PUT send, in this order of choice,
 * the body object or body map as JSON, the form data, the files (multipart, with the parameters
 * as fields), or else the parameters as a JSON object. An HTTP status outside 2xx, a failed
 * connection or an unreadable body goes to {@link HttpCallBack#onError(int, String)}.
 * <p>
 * The builder's own fields are transient: response types extend their builder, and Gson skips
 * them when it parses the body.
 *
 * @param <T> the response type
 */
public abstract class CommonBuilder<T> {

    private static final String TAG = "CommonBuilder";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    private static OkHttpClient sClient;
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private transient Map<String, Object> mParams = new LinkedHashMap<>();
    private transient Object mBodyObj;
    private transient Map<String, ?> mBodyMap;
    private transient Map<String, String> mFormData;
    private transient Map<String, String> mFiles;
    private transient HttpConfig mHttpConfig;
    /** The calling app's id and key at the user centre (set by its builders), sent as the params "appid" and "appkey". */
    protected transient int mAppId;
    protected transient String mAppKey;

    protected abstract String getPath();

    protected abstract String getBaseUrl();

    /**
     * get, post, put or delete (any case)
     */
    protected abstract String getMethod();

    public CommonBuilder<T> addParam(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public CommonBuilder<T> addParamsMap(Map<String, String> params) {
        mParams.putAll(params);
        return this;
    }

    /**
     * An object sent as the JSON body.
     */
    public CommonBuilder<T> addBodyObj(Object body) {
        mBodyObj = body;
        return this;
    }

    /**
     * A map sent as the JSON body.
     */
    public CommonBuilder<T> addBodyMap(Map<String, ?> body) {
        mBodyMap = body;
        return this;
    }

    /**
     * Fields sent as a form body.
     */
    public CommonBuilder<T> addFormDataMap(Map<String, String> formData) {
        mFormData = formData;
        return this;
    }

    /**
     * A file sent as the multipart part of this name.
     */
    public CommonBuilder<T> addFile(String key, String filePath) {
        if (mFiles == null) {
            mFiles = new LinkedHashMap<>();
        }
        mFiles.put(key, filePath);
        return this;
    }

    public CommonBuilder<T> setHttpCustomConfig(HttpConfig httpConfig) {
        mHttpConfig = httpConfig;
        return this;
    }

    /**
     * Sends the request; the answer reaches the callback on the main thread.
     */
    public void build(final HttpCallBack<T> callBack) {
        final Type type = resolveResponseType(callBack);
        Request request;
        try {
            request = buildRequest(callBack);
        } catch (RuntimeException e) {
            BHLog.e(TAG, "build request failed: " + e);
            deliverError(callBack, -1, String.valueOf(e.getMessage()));
            return;
        }
        BHLog.i(TAG, request.method() + " " + request.url());
        client(mHttpConfig).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BHLog.e(TAG, "request failed: " + request.url() + " " + e);
                deliverError(callBack, -1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliverError(callBack, response.code(), String.valueOf(e.getMessage()));
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    deliverError(callBack, response.code(), body);
                    return;
                }
                final Object result;
                try {
                    result = String.class.equals(type) ? body : new Gson().fromJson(body, type);
                } catch (RuntimeException e) {
                    BHLog.e(TAG, "parse failed: " + e);
                    deliverError(callBack, response.code(), body);
                    return;
                }
                deliver(() -> {
                    if (callBack != null) {
                        @SuppressWarnings("unchecked") T t = (T) result;
                        callBack.onSuccess(t);
                    }
                });
            }
        });
    }

    private static void deliver(Runnable runnable) {
        sMainHandler.post(runnable);
    }

    private void deliverError(final HttpCallBack<T> callBack, final int code, final String info) {
        deliver(() -> {
            if (callBack != null) {
                callBack.onError(code, info);
            }
        });
    }

    private Request buildRequest(final HttpCallBack<T> callBack) {
        String method = TextUtils.isEmpty(getMethod()) ? "GET" : getMethod().toUpperCase(Locale.US);
        String baseUrl = getBaseUrl() == null ? "" : getBaseUrl();
        String path = getPath() == null ? "" : getPath();
        if (baseUrl.endsWith("/") && path.startsWith("/")) {
            path = path.substring(1);
        }
        HttpUrl url = HttpUrl.get(baseUrl + path);
        if (mAppKey != null) {
            mParams.put("appid", mAppId);
            mParams.put("appkey", mAppKey);
        }
        Request.Builder builder = new Request.Builder();
        if (mHttpConfig != null) {
            for (Map.Entry<String, String> header : mHttpConfig.getHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if ("GET".equals(method) || "DELETE".equals(method)) {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            for (Map.Entry<String, Object> param : mParams.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
            return builder.url(urlBuilder.build()).method(method, null).build();
        }
        return builder.url(url).method(method, buildBody(callBack)).build();
    }

    private RequestBody buildBody(final HttpCallBack<T> callBack) {
        Gson gson = new Gson();
        if (mBodyObj != null) {
            return RequestBody.create(JSON, gson.toJson(mBodyObj));
        }
        if (mBodyMap != null) {
            return RequestBody.create(JSON, gson.toJson(mBodyMap));
        }
        if (mFormData != null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> field : mFormData.entrySet()) {
                form.add(field.getKey(), field.getValue() == null ? "" : field.getValue());
            }
            return form.build();
        }
        if (mFiles != null) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> param : mParams.entrySet()) {
                multipart.addFormDataPart(param.getKey(), String.valueOf(param.getValue()));
            }
            for (Map.Entry<String, String> file : mFiles.entrySet()) {
                File f = new File(file.getValue());
                multipart.addFormDataPart(file.getKey(), f.getName(), RequestBody.create(STREAM, f));
            }
            return new ProgressBody(multipart.build(), callBack);
        }
        return RequestBody.create(JSON, gson.toJson(mParams));
    }

    private static synchronized OkHttpClient client(HttpConfig config) {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        if (config == null) {
            return sClient;
        }
        OkHttpClient.Builder builder = sClient.newBuilder()
                .connectTimeout(config.getTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getTimeout(), TimeUnit.MILLISECONDS);
        if (config.isUnsafeHostname()) {
            builder.hostnameVerifier(new UnsafeHostnameVerify());
        }
        return builder.build();
    }

    /**
     * The type the body is parsed into: the callback's type argument, else this builder's T,
     * else String.
     */
    private Type resolveResponseType(HttpCallBack<T> callBack) {
        Type type = callBack == null ? null : resolveArgument(callBack.getClass(), HttpCallBack.class);
        if (type == null) {
            type = resolveArgument(getClass(), CommonBuilder.class);
        }
        return type == null ? String.class : type;
    }

    /**
     * The type argument that {@code clazz} gives to the one type parameter of {@code target}, or
     * null when it is not known.
     */
    private static Type resolveArgument(Class<?> clazz, Class<?> target) {
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        Class<?> current = clazz;
        while (current != null && current != target) {
            Type superType = current.getGenericSuperclass();
            Class<?> superClass = current.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] params = superClass.getTypeParameters();
                for (int i = 0; i < params.length && i < args.length; i++) {
                    Type arg = args[i];
                    while (arg instanceof TypeVariable && bindings.containsKey(arg)) {
                        arg = bindings.get(arg);
                    }
                    bindings.put(params[i], arg);
                }
            }
            current = superClass;
        }
        if (current == null) {
            return null;
        }
        Type result = bindings.get(target.getTypeParameters()[0]);
        if (result instanceof Class || result instanceof ParameterizedType || result instanceof GenericArrayType) {
            return result;
        }
        return null;
    }

    /**
     * A request body that tells the callback how much of it is written.
     */
    private final class ProgressBody extends RequestBody {
        private final RequestBody mDelegate;
        private final HttpCallBack<T> mCallBack;

        ProgressBody(RequestBody delegate, HttpCallBack<T> callBack) {
            mDelegate = delegate;
            mCallBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mDelegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final int percent = total > 0 ? (int) (written * 100 / total) : 0;
                    if (percent != lastPercent && mCallBack != null) {
                        lastPercent = percent;
                        deliver(() -> mCallBack.onProgress(percent));
                    }
                }
            });
            mDelegate.writeTo(counting);
            counting.flush();
        }
    }
}
