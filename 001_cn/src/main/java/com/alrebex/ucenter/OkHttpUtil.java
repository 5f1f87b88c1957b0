/*
 * Builds signed JSON POST requests to the user-center server and returns each call as an RxJava
 * Observable. init() sets the static state once: a shared OkHttpClient, the base URL and a map of
 * extra headers. Every request path triggers init() on first use. Each endpoint method fills a
 * sorted TreeMap of query parameters, including a millisecond timestamp, and passes it with the
 * JSON body text to getParamString. That method appends the parameters and an MD5 sig computed
 * over the parameters, the body and the app key. rxPostJson posts the body to BASE_URL plus that
 * path on the io scheduler, and the endpoint maps the Response to its body text.
 */
package com.alrebex.ucenter;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http 请求类
 */
public class OkHttpUtil {

    private static final String TAG = "OkHttpUtil";
    /**
     * Endpoint paths are joined to BASE_URL by plain string concatenation in rxPostJson(String,
     * String), and the signed query string is appended after them.
     */
    private static final String URL_GET_AUTH_CODE = "/v1/user/get_auth_code";
    private static final String URL_LOGOUT = "/v1/user/logout";
    private static final String URL_GET_AUTH_LOGIN_INFO = "/v1/user/get_auth_login_info";
    private static final String URL_CHECK_AUTH_CODE = "/v1/user/check_auth_code";
    private static final String URL_CHECK_TOKEN = "/v1/user/check_access_token";
    private static final String URL_MODIFY_PROFILE = "/v1/user/modify_profile";
    private static final String URL_GET_PROFILE = "/v1/user/get_profile";

    /**
     * Server root read from the config in init(); it stays null until the first request triggers
     * init().
     */
    public static String BASE_URL ;
    /**
     * Set to true only after client and headers are assigned, so a caller that sees true without
     * taking the lock finds both ready.
     */
    private static volatile AtomicBoolean isInit = new AtomicBoolean();
    private static OkHttpClient client;
    /**
     * Entries from CommonUtil.getHeaderInfo that the interceptor adds to every request; the map is
     * raw, so keys and values are turned into text with String.valueOf.
     */
    static Map headers ;

    /**
     * Synchronized, with an inner check, so that concurrent first callers build the client only
     * once; callers test isInit first to skip the lock afterwards. HDUCenter.getConfig() must
     * return a config with a context by this point, or the calls below throw.
     */
    static synchronized void init() {
        if (!isInit.get()) {
            HDUCenterConfig config = HDUCenter.getConfig();
            headers = CommonUtil.getHeaderInfo(config.getContext().getApplicationContext(), config.getOsType());

            BASE_URL = config.getUcSeverUrl() ;
            // Limits TLS connections to versions 1.0 to 1.2 and the six listed cipher suites; a
            // server that offers none of them fails the handshake.
            final ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                    .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
                            CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
                            CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA)
                    .build();

            OkHttpClient.Builder clientBuild = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            //请求前
                            Request oldRequest = chain.request();

                            Request.Builder newRequestBuilder = oldRequest.newBuilder();
                            Response response = null;
                            // Null or empty headers send the original request unchanged.
                            if(headers!=null && headers.size() > 0) {
                                Set<Map.Entry> entries = headers.entrySet();
                                for (Map.Entry entry : entries) {
                                    newRequestBuilder.addHeader(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                                }
                                response = chain.proceed(newRequestBuilder.build());
                            }else{
                                response = chain.proceed(oldRequest);
                            }
                            return response ;
                        }
                    }).connectionSpecs(Arrays.asList(cs , ConnectionSpec.CLEARTEXT));

            client = clientBuild.build();
            isInit.compareAndSet(false , true);
        }
    }

    /**
     * 获取临时authcode
     * @param token 用户token
     * @param unionid 用户Unionid
     * @param appId appid
     * @param appKey appkey
     * @param channelId channelId
     * @return String
     */
    static Observable<String> rxGetAuthCode(String token, String unionid, String appId, String appKey, String channelId) {

        // The millisecond timestamp goes into both the query string and the signature, so every
        // call produces a different sig.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String url = URL_GET_AUTH_CODE;
        Observable<String> observalbe;

        try {
            JSONObject body = new JSONObject();
            // channel_appid travels in the JSON body, which is part of the signed text, while the
            // other values go into the query string.
            body.put("channel_appid", channelId);
            TreeMap<String, String> paramsMap = new TreeMap<>();
            paramsMap.put("appid", appId);
            paramsMap.put("access_token", token);
            paramsMap.put("union_id", unionid);
            paramsMap.put("timestamp", timestamp);

            // Example: appid=A, access_token=T, union_id=U, timestamp=1 give
            // /v1/user/get_auth_code?access_token=T&appid=A&timestamp=1&union_id=U&sig=..., with
            // keys in TreeMap order.
            url = url + getParamString(paramsMap, appKey, body.toString());
            observalbe = rxPostJson(url, body).map(new Function<Response, String>() {
                @Override
                public String apply(@NonNull Response response) throws Exception {
                    // Reads the whole body as text with no status check, so an HTTP error response
                    // is emitted as its body text, not as an error.
                    return response.body().string();
                }
            });

        } catch (JSONException e) {
            LogX.d(TAG, "rxGetAuthCode: json error");
            // A JSON failure is returned as an error Observable instead of being thrown to the
            // caller.
            observalbe = Observable.error(e);
        }
        return observalbe;
    }

    /**
     * 验证authcode
     *
     * @param auth_code auth_code
     * @return String
     */
    static Observable<String> rxCheckAuthCode(String auth_code, String appid, String appKey, String union_id, String os_type, String app_uuid) {
        String url = URL_CHECK_AUTH_CODE;
        TreeMap<String, String> paramsMap = new TreeMap<>();
        String timestamp = String.valueOf(System.currentTimeMillis());
        JSONObject body = new JSONObject();
        try {
            body.put("auth_code", auth_code);
            // os_type is part of the signed body here, while rxLogout sends it as a query
            // parameter.
            body.put("os_type", os_type);
        } catch (JSONException e) {
            e.printStackTrace();
            Observable.error(e);
        }

        paramsMap.put("appid", appid);
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("union_id", union_id);
        paramsMap.put("app_uuid", app_uuid);
        url = url + getParamString(paramsMap, appKey, body.toString());

        Observable<String> result = rxPostJson(url, body).map(new Function<Response, String>() {
            @Override
            public String apply(@NonNull Response response) throws Exception {
                return response.body().string();
            }
        });
        return result;
    }

    /**
     * 修改个人信息
     *
     * @param avatar_path avatar_path in oss
     * @return String
     */
    public static Observable<String> rxModifyProfile(String avatar_path, String appid, String appKey, String union_id, String access_token) {
        String url = URL_MODIFY_PROFILE;
        TreeMap<String, String> paramsMap = new TreeMap<>();
        String timestamp = String.valueOf(System.currentTimeMillis());
        JSONObject body = new JSONObject();
        try {
            // The Javadoc calls this a path in oss; OssCommonUtils.uploadImage reports such an
            // object key to its callback.
            body.put("avatar", avatar_path);
        } catch (JSONException e) {
            e.printStackTrace();
            Observable.error(e);
        }

        paramsMap.put("appid", appid);
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("union_id", union_id);
        paramsMap.put("access_token", access_token);
        url = url + getParamString(paramsMap, appKey, body.toString());

        Observable<String> result = rxPostJson(url, body).map(new Function<Response, String>() {
            @Override
            public String apply(@NonNull Response response) throws Exception {
                return response.body().string();
            }
        });
        return result;
    }

    /**
     * 获取用户个人信息
     *
     * @return String
     */
    public static Observable<String> rxGetProfile(String appid, String appKey, String unionid, String access_token) {
        final String url = URL_GET_PROFILE;
        TreeMap<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("access_token", access_token);
        paramsMap.put("union_id", unionid);
        paramsMap.put("appid", appid);
        String timestamp = String.valueOf(System.currentTimeMillis());
        paramsMap.put("timestamp", timestamp);
        // The empty body still counts: its text {} is signed and posted.
        JSONObject body = new JSONObject();

        return rxPostJson(url + getParamString(paramsMap, appKey, body.toString()), body).map(new Function<Response, String>() {
            @Override
            public String apply(@NonNull Response response) throws Exception {
                return response.body().string();
            }
        });
    }

    /**
     * 获取授权登录信息
     *
     * @param appId  应用ID
     * @param appKey 应用Key
     * @return String
     */
    static Observable<String> rxGetAuthLoginInfo(String appId, String appKey) {
        String url = URL_GET_AUTH_LOGIN_INFO;

        TreeMap<String, String> paramsMap = new TreeMap<>();

        String timestamp = String.valueOf(System.currentTimeMillis());

        paramsMap.put("timestamp", timestamp);
        // Only appid and timestamp are signed; this call needs no user token.
        paramsMap.put("appid", appId);


        JSONObject body = new JSONObject();
        url = url + getParamString(paramsMap, appKey, body.toString());
        // The logged URL includes the sig but not the app key.
        LogX.d(TAG, "rxGetAuthLoginInfo:  url= " + url);
        //执行请求

        Observable<String> result = rxPostJson(url, body).map(new Function<Response, String>() {
            @Override
            public String apply(@NonNull Response response) throws Exception {
                return response.body().string();
            }
        });

        return result;
    }



    static Observable<String> rxLogout(String token, String unionid, String appId, String appKey, String os_type, String app_uuid) {
        String url = URL_LOGOUT;

        TreeMap<String, String> paramsMap = new TreeMap<>();
        String timestamp = String.valueOf(System.currentTimeMillis());
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("appid", appId);
        paramsMap.put("access_token", token);
        // os_type is a query parameter here, so the signature covers it through the parameter list
        // rather than through the body.
        paramsMap.put("os_type", os_type);
        paramsMap.put("union_id", unionid);
        paramsMap.put("app_uuid", app_uuid);

        JSONObject body = new JSONObject();

        url = url + getParamString(paramsMap, appKey, body.toString());
        //执行请求
        LogX.d(TAG, "rxLogout:  url= " + url);
        Observable<String> result = rxPostJson(url, body).map(new Function<Response, String>() {
            @Override
            public String apply(@NonNull Response response) throws Exception {
                return response.body().string();
            }
        });

        return result;
    }


    static Observable<String> rxCheckAuthToken(String token, String unionid, String appId, String appKey) {
        String url = URL_CHECK_TOKEN;

        TreeMap<String, String> paramsMap = new TreeMap<>();
        String timestamp = String.valueOf(System.currentTimeMillis());
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("appid", appId);
        paramsMap.put("access_token", token);
        paramsMap.put("union_id", unionid);

        JSONObject body = new JSONObject();
        url = url + getParamString(paramsMap, appKey, body.toString());
        LogX.d(TAG, "rxGetAuthLoginInfo:  url= " + url);
        //执行请求
        Observable<String> result = rxPostJson(url, body).map(new Function<Response, String>() {
            @Override
            public String apply(@NonNull Response response) throws Exception {
                return response.body().string();
            }
        });

        return result;
    }

    /**
     * url is a caller-supplied path joined to BASE_URL, and bodyParams is posted as exactly the
     * text that was signed, so it must already be JSON.
     */
    static Observable<String> rxCallServerInterface(String appId, String appKey, String bodyParams, String url, String token, String unionId) {


        //添加请求参数
        TreeMap<String, String> paramsMap = new TreeMap<>();
        String timestamp = String.valueOf(System.currentTimeMillis());
        paramsMap.put("access_token", token);
        paramsMap.put("union_id", unionId);
        paramsMap.put("appid", appId);
        paramsMap.put("timestamp", timestamp);

        url = url + getParamString(paramsMap, appKey, bodyParams);

        return rxPostJson(url, bodyParams).map(new Function<Response, String>() {
            @Override
            public String apply(@NonNull Response response) throws Exception {
                return response.body().string();
            }
        });

    }

    /**
     * Signs a parameter map built by the caller and changes that map in place: a timestamp entry
     * is put into it, replacing any existing one.
     */
    static Observable<String> rxSignPost(String appKey, String body, TreeMap paramsMap, String url) {
        // A null map or an empty path returns an error Observable and sends nothing.
        if (paramsMap == null || TextUtils.isEmpty(url))
            return Observable.error(new Throwable("illegal argument"));

        String timestamp = String.valueOf(System.currentTimeMillis());
        paramsMap.put("timestamp", timestamp);
        return rxPostJson(url + getParamString(paramsMap, appKey, body), body).map(new Function<Response, String>() {
            @Override
            public String apply(@NonNull Response response) throws Exception {
                return response.body().string();
            }
        });
    }


    /**
     * Posts {} to a full URL, not joined to BASE_URL, with no signature or query string, and emits
     * the response text.
     */
    public static Observable<String> rxOssConfig(String ossUrl) {
        if (TextUtils.isEmpty(ossUrl))
            return Observable.error(new Throwable("illegal argument"));

        return rxPostJson(ossUrl).map(new Function<Response, String>() {
            @Override
            public String apply(@NonNull Response response) throws Exception {
                return response.body().string();
            }
        });
    }

    /**
     * Delegates with the JSONObject's text, so the posted body is built from the same unchanged
     * object that was signed.
     */
    static Observable<Response> rxPostJson(@NonNull String url, @NonNull JSONObject body) {

        return rxPostJson(url ,body.toString()) ;
    }

    @NonNull
    static Observable<Response> rxPostJson(@NonNull String url, @NonNull String data) {

        // The lock-free check keeps later calls cheap; init() checks again under its own lock.
        if(!isInit.get()){
            init();
        }

        // BASE_URL is prefixed by concatenation, so url here must be a path with its query string
        // already attached.
        String realUrl = BASE_URL + url;
        LogX.d(TAG, "rxPostJson:  real url = " + realUrl +";data="+data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);

        Request request = new Request.Builder().url(realUrl).post(body).build();

        // The Call is created when the Observable is built and runs through execute() on an io
        // thread at subscribe time; OkHttp runs a Call at most once, so each returned Observable
        // serves a single subscription.
        return Observable.just(client.newCall(request)).map(new Function<Call, Response>() {

            @Override
            public Response apply(@NonNull Call call) throws Exception {
                return call.execute();
            }
        }).subscribeOn(Schedulers.io());

    }

    static Observable<Response> rxPostJson(@NonNull String url) {
        if(!isInit.get()){
            init();
        }

        // Unlike the two-argument form, url is used as given, without BASE_URL.
        String realUrl = url;
        String data = new JSONObject().toString();
        LogX.d(TAG, "rxPostJson:  real url = " + realUrl);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);

        Request request = new Request.Builder().url(realUrl).post(body).build();

        return Observable.just(client.newCall(request)).map(new Function<Call, Response>() {

            @Override
            public Response apply(@NonNull Call call) throws Exception {
                return call.execute();
            }
        }).subscribeOn(Schedulers.io());


    }

    /**
     * Posts the given text to a full URL as given and emits the raw Response; its body is not read
     * or closed here.
     */
    static Observable<Response> rxCheckUpgrade(@NonNull String data, @NonNull String url) {
        if(!isInit.get()){
            init();
        }

        LogX.d(TAG, "rxCheckUpgrade "+ url + ";data="+data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);

        Request request = new Request.Builder().url(url).post(body).build();

        return Observable.just(client.newCall(request)).map(new Function<Call, Response>() {

            @Override
            public Response apply(@NonNull Call call) throws Exception {
                return call.execute();
            }
        }).subscribeOn(Schedulers.io());

    }

    /**
     * 下载文件
     * @param url 文件下载URL
     * @param filePath 本地保存路径
     * @return File
     */
    static Observable<File> rxDownloadFile(@NonNull String url, @NonNull final String filePath) {
        if(!isInit.get()){
            init();
        }

        // The builder is given no method, so this is a GET.
        Request request = new Request.Builder().url(url).build();
        return Observable.just(client.newCall(request)).map(new Function<Call, Response>() {

            @Override
            public Response apply(@NonNull Call call) throws Exception {
                return call.execute();
            }
        }).map(new Function<Response, File>() {
            @Override
            public File apply(@NonNull Response response) throws Exception {
                // A non-2xx status closes the body and fails the stream with its code, e.g.
                // "download failed, code = 404".
                if (!response.isSuccessful()) {
                    response.body().close();
                    throw new IOException("download failed, code = " + response.code());
                }
                File destFile = new File(filePath);
                File parentFile = destFile.getParentFile();
                // Parent directories are created as needed; the FileOutputStream below truncates
                // an existing file, so an earlier download is overwritten.
                if(!parentFile.exists()){
                    parentFile.mkdirs();
                }
                if(!destFile.exists()){
                    destFile.createNewFile();
                }

                // Copies in 2048-byte chunks until read() returns -1 at the end of the stream.
                byte[] buffer = new byte[2048];
                int len;
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(destFile);
                    InputStream is = response.body().byteStream();
                    //写入到本地
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                } finally {
                    if (fos != null) {
                        fos.close();
                    }
                    response.body().close();
                }

                return destFile;
            }
        });

    }


    /**
     * 根据map的key按照assic序列排序
     *
     * @param paramsMap 请求参数
     * @param appKey    appKey
     * @return String
     */
    @NonNull
    private static String getParamString(@NonNull TreeMap<String, String> paramsMap, @NonNull String appKey, String body) {

        // Returns a query string that starts with ? and ends with sig=<hex>. It returns an empty
        // string when there are no parameters or signing produced nothing, and the request is then
        // sent without a query.
        String pString = "";

        if (paramsMap == null || paramsMap.isEmpty()) {
            return pString;
        } else {
            String sigKey = getSignString(paramsMap, appKey, body);
            if(TextUtils.isEmpty(sigKey)){
                LogX.d(TAG, "getParamString:  sign error");
                return pString;
            }
            //拼接请求参数和sing
            StringBuilder paramSb = new StringBuilder();
            paramSb.append("?");
            // TreeMap iteration gives keys in ascending order, the same order used for the
            // signature; e.g. {timestamp=9, appid=A} becomes ?appid=A&timestamp=9&sig=....
            Iterator<Map.Entry<String, String>> iterator = paramsMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry paramEntry = iterator.next();
                paramSb.append(paramEntry.getKey()).append("=").append(paramEntry.getValue()).append("&");
            }

            paramSb.append("sig=").append(sigKey);
            pString = paramSb.toString();
            LogX.d(TAG, "param string = " + pString);
        }

        return pString;

    }

    /**
     * 获取签名
     *
     * @param paramsMap 请求参数
     * @param appKey    appKey
     * @return String
     */
    @NonNull
    private static String getSignString(@NonNull TreeMap<String, String> paramsMap, @NonNull String appKey, String body) {

        // The result stays empty when params or appKey are empty or when MD5 or UTF-8 is
        // unavailable; getParamString treats an empty result as a failure.
        String sigKey = "";
        if(paramsMap == null || paramsMap.isEmpty() || TextUtils.isEmpty(appKey)){
            return sigKey;
        }
        // Works on a copy so that the body entry never enters the caller's map and from there the
        // query string.
        TreeMap<String, String> sigMap = copyParams(paramsMap);
        // body sorts among the parameter keys: {appid=A, timestamp=9}, body {} and key K give
        // appid=A&body={}&timestamp=9&appkey=K. A null body is appended as the text null.
        sigMap.put("body", body);
        StringBuilder signSb = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = sigMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = iterator.next();
            signSb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        //拼接签名，md5 加密
        signSb.append("appkey=").append(appKey);
        String signString = signSb.toString();
        // The key is masked before logging; the rest of the signed text is logged as it is.
        LogX.d(TAG, "sign string = " + signString.replace("appkey=" + appKey, "appkey=***"));

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = signString.getBytes("UTF-8");

            byte[] digest = md5.digest(bytes);

            StringBuilder hexString = new StringBuilder();

            for (int i = 0; i < digest.length; i++) {
                // & 0xFF turns a signed byte into 0 to 255, and values below 16 get a leading 0,
                // so byte -1 gives ff and 5 gives 05. The 16-byte digest becomes 32 hex digits,
                // upper-cased at the end.
                int intVal = digest[i] & 0xFF;
                if (intVal < 0x10) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(intVal));
            }
            sigKey = hexString.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return sigKey;
    }

    /**
     * Copies entry by entry into a new TreeMap; only the map is new, and keys and values are
     * shared.
     */
    private static TreeMap<String, String> copyParams(TreeMap<String, String> from) {
        TreeMap<String, String> des = new TreeMap<>();
        Iterator<Map.Entry<String, String>> iterator = from.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            des.put(entry.getKey(), entry.getValue());
        }

        return des;
    }

}
