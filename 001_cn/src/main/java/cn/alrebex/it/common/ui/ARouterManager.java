/*
 * Wraps ARouter navigation for the app behind one shared instance. init runs the setup in a fixed
 * order: it turns on logging and debug mode, tears down ARouter if an earlier Application already
 * initialized it, and registers the generated route tables through reflection. It then initializes
 * ARouter and adds the Kotlin activity routes as dynamic groups. The start* methods all follow one
 * pattern: build a Postcard for a path, attach extras or flags, add FLAG_ACTIVITY_NEW_TASK when no
 * Activity is given, and navigate.
 */
package cn.alrebex.it.common.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * 描述：实现页面跳转的统一管理
 */

public class ARouterManager {

    /**
     * Assigned at the end of each successful init. A non-null value means ARouter was already
     * initialized, so the next init calls destroy first.
     */
    private static Application mContext;

    /**
     * Created lazily by getInstance. The instance holds no state, and its methods act only on
     * ARouter's global instance.
     */
    private static ARouterManager INSTANCE = null;

    /**
     * Set from init's argument. Nothing in this class reads it.
     */
    public static String RESTART_PATH;


    //一般在启动的时候
    public static void init(Application application, String reStartPath) {
        // 这两行必须写在init之前，否则这些配置在init过程中将无效
        ARouter.openLog();     // 打印日志
        ARouter.openDebug();   // 开启调试模式

        // A second Application in the same process (each test makes one) starts ARouter over, so
        // that routes open from the new application.
        if (mContext != null) {
            ARouter.getInstance().destroy();
        }
        // The route tables made by arouter-compiler go through ARouter's own registration hook
        // (the one its Gradle plugin fills): this build has no dex files for ARouter to scan.
        registerRouteTables();
        ARouter.init(application);   // 尽可能早，推荐在Application中初始化
        // Runs after ARouter.init because the routes are added to the initialized ARouter
        // instance.
        registerKotlinRoutes();
        // Assigned last, so if a registration step above throws, mContext keeps its earlier value
        // and the next init sees the same state.
        mContext = application;
        RESTART_PATH = reStartPath;
    }

    /**
     * The tables of this app's routes and of ARouter's own services.
     */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
    };

    /**
     * Looks up LogisticsCenter's private static register(String) and calls it once for each table
     * class found on the classpath. A table that is absent is skipped. Any other reflective
     * failure aborts init before ARouter.init runs.
     */
    private static void registerRouteTables() {
        try {
            // If the library has no such method, NoSuchMethodException is thrown, which is a
            // ReflectiveOperationException and is caught below.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                try {
                    // Used only as an existence check before registering; note that it also
                    // initializes the class.
                    Class.forName(table);
                } catch (ClassNotFoundException e) {
                    // none made: the app has no routes of this kind
                    continue;
                }
                // The receiver is null because register is static. An exception thrown inside
                // register arrives wrapped as InvocationTargetException.
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            // Rethrown unchecked, so init fails instead of running with route tables missing.
            throw new IllegalStateException("ARouter route tables not registered", e);
        }
    }

    /**
     * The routes of the Kotlin activities, which arouter-compiler (run by javac) does not see: added to their
     * groups (the path's first part) through ARouter's own dynamic registration.
     */
    private static final String[][] KOTLIN_ROUTES = {
            {"/lock/ota", "cn.alrebex.it.phone.activity.devicenative.activity.AIDoorLockOtaActivity"},
            {"/lock/ota/list", "cn.alrebex.it.phone.activity.devicenative.activity.DeviceOtaListActivity"},
            {"/device/switch_channel_cfg/2", "cn.alrebex.it.phone.modularity.activity.ButtonConfigCategoryPickActivity"},
    };

    private static void registerKotlinRoutes() {
        for (String[] route : KOTLIN_ROUTES) {
            // The group is the first path segment: "/lock/ota/list".split("/") gives ["", "lock",
            // "ota", "list"], so index 1 is "lock". A path must start with "/" and have at least
            // one segment.
            String group = route[0].split("/")[1];
            Class<?> activity;
            try {
                // A route whose class cannot be loaded stops init with an error instead of being
                // skipped.
                activity = Class.forName(route[1]);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("no activity for route " + route[0], e);
            }
            // Each call adds a group holding this one route. RouteMeta gets no parameter-type map
            // (null), priority -1 and extra Integer.MIN_VALUE.
            ARouter.getInstance().addRouteGroup(atlas -> atlas.put(route[0],
                    RouteMeta.build(RouteType.ACTIVITY, activity, route[0], group, null, -1, Integer.MIN_VALUE)));
        }
    }

    //获取单个实例
    public static synchronized ARouterManager getInstance() {
        // The method is synchronized on the class, so concurrent first calls still create only one
        // instance.
        if (INSTANCE == null) {
            INSTANCE = new ARouterManager();
        }
        return INSTANCE;
    }

    /**
     * With a null payload this behaves like startARActivity. Otherwise the Serializable is stored
     * under a key equal to the route path, so the target must read it using its own path.
     */
    public void startARActivitySble(String path, Serializable mSble, Activity activity) {

        if (mSble == null) {
            startARActivity(path, activity);

        } else {
            Postcard postcard = ARouter.getInstance()
                    .build(path)
                    .withSerializable(path, mSble);
            // Without an Activity, ARouter starts the page from its application context, and
            // Android requires FLAG_ACTIVITY_NEW_TASK for that.
            if (activity == null) {
                postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            postcard.navigation(activity);
        }

    }

    public void startARActivity(String path, Activity activity) {
        Postcard postcard = ARouter.getInstance()
                .build(path);
        if (activity == null) {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        postcard.navigation(activity);
    }

    /**
     * greenChannel makes ARouter skip its interceptors for this jump.
     */
    public void startGreenARActivity(String path, Activity activity) {
        Postcard postcard = ARouter.getInstance()
                .build(path).greenChannel();
        if (activity == null) {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        postcard.navigation(activity);
    }

    public void startARActivityWithString(String path, String key, String value, Activity activity) {
        Postcard postcard = ARouter.getInstance()
                .build(path)
                .withString(key, value);
        if (activity == null) {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        postcard.navigation(activity);
    }

    /**
     * Passes one String extra and one boolean extra under the caller's keys.
     */
    public void startARActivity(String path, String key1, String value1, String key2, boolean value2, Activity activity) {
        Postcard postcard = ARouter.getInstance().build(path)
                .withString(key1, value1)
                .withBoolean(key2, value2);
        if (activity == null) {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        postcard.navigation(activity);
    }

    public void startARActivity(String path, String key1, String value1, String key2, boolean value2, String key3, boolean value3, Activity activity) {
        Postcard postcard = ARouter.getInstance().build(path)
                .withString(key1, value1)
                .withBoolean(key2, value2)
                .withBoolean(key3, value3);
        if (activity == null) {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        postcard.navigation(activity);
    }

    public void startARActivityWithInt(String path, String key, int value, Activity activity) {
        Postcard postcard = ARouter.getInstance()
                .build(path)
                .withInt(key, value);
        if (activity == null) {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        postcard.navigation(activity);
    }

    /**
     * Unlike the methods above, no NEW_TASK flag is added when activity is null; the given flag is
     * used exactly as passed.
     */
    public void startARActivity(String path, int flag, Activity activity) {
        ARouter.getInstance().build(path)
                .withFlags(flag)
                .navigation(activity);
    }

    public void startARActivity(String path, int flag, String key, String value, Activity activity) {
        ARouter.getInstance().build(path)
                .withString(key, value)
                .withFlags(flag)
                .navigation(activity);
    }

    /**
     * The no-argument navigation() starts the page from ARouter's application context, so the
     * caller's flag decides the task behaviour.
     */
    public void startARActivity(String path, int flag) {
        ARouter.getInstance().build(path)
                .withFlags(flag)
                .navigation();
    }

    /**
     * value is unboxed to boolean for withBoolean, so a null value throws NullPointerException.
     */
    public void startARActivityWithBoolean(String path, String key, Boolean value, Activity activity) {
        Postcard postcard = ARouter.getInstance()
                .build(path)
                .withBoolean(key, value);
        if (activity == null) {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        postcard.navigation(activity);
    }

    /**
     * Always adds NO_ANIMATION and NEW_TASK and always skips interceptors, whether or not activity
     * is null.
     */
    public void startActivityWithString(String path, String key, String value, Activity activity) {
        ARouter.getInstance().build(path)
                .withString(key, value)
                .greenChannel()
                .withFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(activity);
    }

    /**
     * 有回调的跳转
     */
    public void startActivityForResult(String path, String key, String value, Activity activity, int requestCode) {
        // navigation(activity, requestCode) starts the page for a result, which comes back to that
        // activity's onActivityResult.
        ARouter.getInstance().build(path)
                .withString(key, value).greenChannel().navigation(activity, requestCode);
    }

    /**
     * The picture limit is passed under the fixed key "multi_pic_num".
     */
    public void toMultiChooseGallery(String path, Activity activity, int multiPicNum, int requestCode) {
        ARouter.getInstance().build(path)
                .withInt("multi_pic_num", multiPicNum)
                .navigation(activity, requestCode);

    }

    /**
     * The same int serves as both the extra's value and the request code; for example, value 5
     * puts key=5 and requests code 5.
     */
    public void startActivityForResultFlag(String path, Activity activity, String key, int value, int activityFlag) {
        ARouter.getInstance().build(path).withFlags(activityFlag)
                .withInt(key, value).greenChannel().navigation(activity, value);
    }

    /*根据mBundle是否为空，决定是否携带Bundle跳转*/
    public void startARActivityBundle(String path, Bundle mBundle, Activity activity) {

        // A null Bundle means a plain jump. A non-null Bundle is stored under a key equal to the
        // route path.
        if (mBundle == null) {
            Postcard postcard = ARouter.getInstance()
                    .build(path);
            if (activity == null) {
                postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            postcard.navigation(activity);
        } else {
            Postcard postcard = ARouter.getInstance()
                    .build(path)
                    .withBundle(path, mBundle);
            if (activity == null) {
                postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            postcard.navigation(activity);
        }
    }

    /**
     * The Bundle goes under a key equal to the path, and the navigation runs without a context.
     */
    public void startARService(String path, Bundle mBundle) {

        ARouter.getInstance().build(path)
                .withBundle(path, mBundle)
                .navigation();

    }

    /**
     * Uses the same path-keyed Bundle and context-free navigation as startARService.
     */
    public void startARFragment(String path, Bundle mBundle) {
        ARouter.getInstance().build(path)
                .withBundle(path, mBundle)
                .navigation();
    }

}
