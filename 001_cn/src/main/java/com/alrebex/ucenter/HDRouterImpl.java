/*
 * Routes the user into another app, one of its activities, a scheme-addressed page or an H5 page,
 * after exchanging the caller's token for an auth code. Each route method checks its bean and then
 * calls checkParamsAndGetAuthCode. That method returns an Observable that requests the code from
 * the server and maps the JSON reply to result.auth_code. The route method subscribes, and once
 * the code arrives it launches through StartUtil with auth_code and auth_union_id attached.
 * Outcomes go to RouteCallback.onResult as a code and message: 0 on success, 1 for a bad bean, 2
 * when the SDK is not initialized, and 5 for a request or parsing error. Codes 4, 6, 7 and 9 mark
 * fallbacks and the remaining failures.
 */
package com.alrebex.ucenter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alrebex.ucenter.bean.ActivityRoute;
import com.alrebex.ucenter.bean.AppRoute;
import com.alrebex.ucenter.bean.RouteBean;
import com.alrebex.ucenter.bean.SchemaRoute;
import com.alrebex.ucenter.interfaces.callback.RouteCallback;
import com.alrebex.ucenter.interfaces.sdk.IHDRouter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

class HDRouterImpl implements IHDRouter {

    private static final String TAG = "HDRouterImpl";
    private Context mContext;
    private String mMyAppId;
    private String mAppKey;

    HDRouterImpl(HDUCenterConfig config) {
        // Only the application context is kept; StartUtil launches everything from it.
        mContext = config.getContext().getApplicationContext();
        mMyAppId = config.getMyAppId();
        mAppKey = config.getAppKey();
    }


    @Override
    public void startApp(@NonNull final RouteCallback jumpCallBack, final RouteBean routeBean) {
        // The cast throws ClassCastException for any other RouteBean subtype before the callback
        // is reached.
        final AppRoute appRoute = (AppRoute) routeBean;
        // At least one target is required, since an empty package can still fall back to the H5
        // URL.
        if (TextUtils.isEmpty(appRoute.getPackageName()) && TextUtils.isEmpty(appRoute.getH5Url())) {
            jumpCallBack.onResult(1, "fail to route ,package name and H5 url is all empty");
            return;
        }
        // A null result means the failure was already reported through jumpCallBack, so returning
        // is enough.
        Observable<String> observable = checkParamsAndGetAuthCode(jumpCallBack, appRoute);
        if (observable == null) {
            return;
        }
        observable.subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String authCode) {
                LogX.d(TAG, "onNext:  authCode = " + authCode);
                // The package is tried first; only a successful start ends the route. A failed
                // start or an empty package falls through to the H5 check below.
                if (!TextUtils.isEmpty(appRoute.getPackageName())) {
                    Map<String, String> params = new HashMap<>(5);
                    params.put("auth_code", authCode);
                    params.put("auth_union_id", routeBean.getUnionId());
                    boolean success = StartUtil.startApp(mContext, appRoute.getPackageName(), params);
                    if (success) {
                        jumpCallBack.onResult(0, "jump successfully");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(appRoute.getH5Url())) {
                    //if starting the app failed, navigate to h5
                    jumpCallBack.onResult(4, "we will route to h5");
                    // Code 4 is reported before the page opens; the same code also means
                    // activity-route failure in startAppActivity.
                    showUrl(getParamMap(authCode, routeBean.getUnionId()), appRoute.getH5Url());
                } else {
                    jumpCallBack.onResult(7, "fail to start app and h5 url is empty");
                }
            }

            @Override
            public void onError(Throwable e) {
                LogX.e(TAG, "onError: ", e);
                jumpCallBack.onResult(5, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void startAppActivity(@NonNull final RouteCallback jumpCallBack, final RouteBean routeBean) {
        final ActivityRoute activityRoute = (ActivityRoute) routeBean;

        // Package and class are not checked up front; empty values show up only after the auth
        // code request, as code 4.
        Observable<String> observable = checkParamsAndGetAuthCode(jumpCallBack, activityRoute);
        if (observable == null) {
            return;
        }
        observable.subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String authCode) {
                String packageName = activityRoute.getPackageName();
                String className = activityRoute.getClassName();
                if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className)) {
                    jumpCallBack.onResult(4, "fail to route activity ,packageName or className is empty");
                } else {
                    // Unlike the other routes, only the auth code is passed, not the union id.
                    boolean success = StartUtil.startActivity(mContext, packageName, className, authCode);
                    if (success) {
                        jumpCallBack.onResult(0, "route activity suceessfully");
                    } else {
                        jumpCallBack.onResult(4, "fail to route activity");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogX.e(TAG, "onError: ", e);
                jumpCallBack.onResult(5, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void startAppPage(@NonNull final RouteCallback jumpCallBack, final RouteBean routeBean) {
        final SchemaRoute schemaRoute = (SchemaRoute) routeBean;
        if (TextUtils.isEmpty(schemaRoute.getSchema()) && TextUtils.isEmpty(schemaRoute.getH5Url())) {
            jumpCallBack.onResult(1, "fail to route ,schema and h5 page is all empty");
            return;
        }
        Observable<String> observable = checkParamsAndGetAuthCode(jumpCallBack, schemaRoute);
        if (observable == null) {
            return;
        }
        observable.subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String authCode) {

                String schema = schemaRoute.getSchema();
                if (!TextUtils.isEmpty(schema)) {
                    schema = getCompleteSchema(authCode, schema, routeBean.getUnionId());
                    boolean success = StartUtil.startActivityWithScheme(mContext, schema);
                    if (success) {
                        jumpCallBack.onResult(0, "route activity by schema suceessfully");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(schemaRoute.getH5Url())) {
                    //if route by schema failed, navigation to h5
                    jumpCallBack.onResult(6, "we will route to h5");
                    // Reads the H5 URL from routeBean, which is the same object as schemaRoute.
                    showUrl(getParamMap(authCode, routeBean.getUnionId()), routeBean.getH5Url());
                } else {
                    jumpCallBack.onResult(7, "fail route by schema and h5 url is empty");
                }
            }

            @Override
            public void onError(Throwable e) {
                LogX.e(TAG, "onError: ", e);
                jumpCallBack.onResult(5, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void startH5Page(@NonNull final RouteCallback jumpCallBack, final RouteBean routeBean) {
        String url = routeBean.getH5Url();
        // Checked before any network call, so a missing URL is reported as 9 without requesting an
        // auth code.
        if (TextUtils.isEmpty(url)) {
            jumpCallBack.onResult(9, "fail to start H5 page, no right url");
            return;
        }
        Observable<String> observable = checkParamsAndGetAuthCode(jumpCallBack, routeBean);
        if (observable == null) {
            return;
        }
        observable.subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String authCode) {
                String url = routeBean.getH5Url();
                showUrl(getParamMap(authCode, routeBean.getUnionId()), url);
                jumpCallBack.onResult(0, "navigate to H5");
            }

            @Override
            public void onError(Throwable e) {
                // This route reports the error without logging it.
                jumpCallBack.onResult(5, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Built on a HashMap, so the order of the two query parameters that showUrl appends is not
     * fixed.
     */
    private Map getParamMap(String authCode, String unionId) {
        Map<String, String> params = new HashMap<>(5);
        params.put("auth_union_id", unionId);
        params.put("auth_code", authCode);
        return params;
    }

    @Override
    public void startH5Page(@NonNull final RouteCallback jumpCallBack, String url) {
        StartUtil.jumpToH5(mContext, url);
        jumpCallBack.onResult(0, "navigate to H5");
    }


    private void showUrl(Map<String, String> params, String url) {
        // An empty or null map opens nothing and reports nothing; the routes here always pass two
        // entries.
        if (params == null || params.isEmpty()) return;
        Uri oldUri = Uri.parse(url);
        String separator = TextUtils.isEmpty(oldUri.getQuery()) ? "?" : "&";
        Set<Map.Entry<String, String>> entries = params.entrySet();

        for (Map.Entry<String, String> entry : entries) {
            url = url.concat(separator).concat(entry.getKey()).concat("=").concat(entry.getValue());
            separator = "&";
        }
        LogX.d(TAG, "showUrl:  url = " + url);
        StartUtil.jumpToH5(mContext, url);
    }

    Observable<String> checkParamsAndGetAuthCode(RouteCallback jumpCallBack, RouteBean appRoute) {
        Observable<String> observable = null;
        // Initialization is checked before the bean, so a bad bean on an uninitialized SDK reports
        // only code 2.
        if (!checkInit()) {
            jumpCallBack.onResult(2, "sdk have not been initialized");
        } else if (!checkRouteBean(appRoute)) {
            jumpCallBack.onResult(1, "appid、token、unionid can not be null");
        } else {
            // The bean's token, union id and target app id are sent together with this app's own
            // id and key.
            observable = OkHttpUtil.rxGetAuthCode(appRoute.getToken(), appRoute.getUnionId(), mMyAppId, mAppKey, appRoute.getAppId())
                    .map(new Function<String, String>() {
                        @Override
                        public String apply(@NonNull String s) throws Exception {
                            LogX.d(TAG, "apply:  get auth code result = " + s);
                            // If result or auth_code is missing, the JSONException thrown here
                            // reaches the subscriber's onError, which reports code 5.
                            return new JSONObject(s).getJSONObject("result").getString("auth_code");
                        }
                    });
        }
        return observable;
    }


    private boolean checkRouteBean(RouteBean bean) {
        // A null bean fails here, as does an empty app id, token or union id.
        return bean != null && !TextUtils.isEmpty(bean.getAppId())
                && !TextUtils.isEmpty(bean.getToken()) && !TextUtils.isEmpty(bean.getUnionId());
    }

    private boolean checkInit() {
        return !TextUtils.isEmpty(mAppKey) && !TextUtils.isEmpty(mMyAppId) && mContext != null;
    }

    private String getCompleteSchema(String authCode, String schema, String authUnionId) {
        String completeSchema = null;
        Uri uri = Uri.parse(schema);
        // Like showUrl, it picks ? or & from whether the URI already has a query, but always
        // appends auth_code before auth_union_id.
        boolean includeQuery = !TextUtils.isEmpty(uri.getQuery());

        if (includeQuery) {
            completeSchema = schema.concat("&").concat("auth_code").concat("=").concat(authCode)
                    .concat("&").concat("auth_union_id").concat("=").concat(authUnionId);

        } else {
            completeSchema = schema.concat("?").concat("auth_code").concat("=").concat(authCode)
                    .concat("&").concat("auth_union_id").concat("=").concat(authUnionId);
        }
        LogX.d(TAG, "getCompleteSchema:  complete schema = " + completeSchema);
        return completeSchema;
    }

}
