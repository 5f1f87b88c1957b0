package com.alrebex.ucenter.interfaces.sdk;

import android.support.annotation.NonNull;

import com.alrebex.ucenter.bean.RouteBean;
import com.alrebex.ucenter.interfaces.callback.RouteCallback;

/**
 * Routing entry points for in-app, H5 and other-app jumps. The two keys are shared string names,
 * so the sender and the receiver must use exactly these values.
 */
public interface IHDRouter {
    //auth code 的key
    String KEY_AUTH_CODE = "auth_code";
    //union_id的key
    String KEY_UNION_ID = "auth_union_id";

    /**
     * App内部跳转
     *
     * @param routeCallback Callback回调
     * @param routeBean     跳转参数
     */
    void startAppPage(@NonNull RouteCallback routeCallback, RouteBean routeBean);

    /**
     * H5跳转
     * @param routeCallback Callback回调
     * @param routeBean  跳转参数
     */
    void startH5Page(@NonNull RouteCallback routeCallback, RouteBean routeBean);

    /**
     * H5页面跳转
     * @param routeCallback Callback回调
     * @param url 跳转地址
     */
    void startH5Page(@NonNull RouteCallback routeCallback, String url);

    /**
     * 拉起对应Android App页面
     * @param routeCallback Callback回调
     * @param routeBean  跳转参数
     */
    void startApp(@NonNull RouteCallback routeCallback, RouteBean routeBean);

    /**
     * Activity跳转    --新的Activity
     * @param routeCallback Callback回调
     * @param routeBean  跳转参数
     */
    void startAppActivity(@NonNull RouteCallback routeCallback, RouteBean routeBean);
}
