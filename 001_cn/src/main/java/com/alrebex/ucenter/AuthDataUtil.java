/*
 * Keeps a cached list of app entries (appid, app_name, priority, package_name) as JSON of the form
 * {"list": [...]} in the private SharedPreferences file sp_cache_info. initData runs on an RxJava
 * io thread. It first seeds a built-in default list if the key is absent. It then requests the
 * list from the server through OkHttpUtil.rxGetAuthLoginInfo, sorts it by priority and writes it
 * into the cache. getAppInfo and queryAppNameByAppId only read that cached string, so they see the
 * defaults until a server response has been stored.
 */
package com.alrebex.ucenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AuthDataUtil {

    private static final String KEY_SERVER_APP_INFO = "key_local_app_info";
    static final String KEY_LOCAL_APP_INFO = "key_local_app_info";

    /**
     * Name of the array inside the stored JSON object; the seeded defaults and the server result
     * are both wrapped under it, and both readers look it up by this name.
     */
    static final String KEY_APP_INFO_LIST = "list";
    private static final String TAG = "AuthDataUtil";

    /**
     * 初始化数据
     * @param context
     */
    static void initData(final Context context, final String appId, final String appKey) {
        LogX.d(TAG, "initData_initServerAppInfo ");
        // The seeding step emits onComplete only after initLocalData returns, so the server
        // request in andThen starts only once the defaults are in place, and a later server result
        // overwrites them.
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                initLocalData(context);
                emitter.onComplete();
                Log.d(TAG, "run:  current thread = " + Thread.currentThread().getName());
            }
        }).andThen(Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                // initServerAppInfo subscribes its own chain and returns at once, so this
                // Completable completes before the network response arrives.
                initServerAppInfo(context, appId, appKey);
                Log.d(TAG, "run:  current thread = " + Thread.currentThread().getName());
            }
        }))
                .subscribeOn(Schedulers.io())
                .subscribe();

    }

    private static void initLocalData(final Context context) {
        //应用信息缓存
        SharedPreferences sp = context.getSharedPreferences("sp_cache_info",
                Context.MODE_PRIVATE);
        // Seeds only when the key is absent, so an existing cached list, whether seeded earlier or
        // taken from the server, is never replaced by the defaults.
        if (!sp.contains(KEY_LOCAL_APP_INFO)) {
            JSONObject root;
            JSONArray list;
            JSONObject temp;
            try {
                root = new JSONObject();
                list = new JSONArray();

                // Each entry carries appid, app_name, priority and package_name, and the defaults
                // are added already in ascending priority order, the same order the server result
                // is sorted into.
                temp = new JSONObject();
                temp.put("appid", "100003");
                temp.put("app_name", "恒房通");
                temp.put("priority", 1);
                temp.put("package_name", "com.movitech.grandehb");
                list.put(temp);

                temp = new JSONObject();
                temp.put("appid", "100005");
                temp.put("app_name", "恒大财富");
                temp.put("priority", 2);
                temp.put("package_name", "com.alrebex.eif.android.hengjiaosuo");
                list.put(temp);

                temp = new JSONObject();
                temp.put("appid", "100001");
                temp.put("app_name", "智慧社区");
                temp.put("priority", 3);
                temp.put("package_name", "com.hd.smartVillage");
                list.put(temp);

                temp = new JSONObject();
                temp.put("appid", "100002");
                temp.put("app_name", "国网恒大");
                temp.put("priority", 4);
                temp.put("package_name", "com.hd.smartCharge");
                list.put(temp);

                temp = new JSONObject();
                temp.put("appid", "1000010");
                temp.put("app_name", "星络家居");
                temp.put("priority", 5);
                temp.put("package_name", "com.alrebex.iot");
                list.put(temp);

                temp = new JSONObject();
                temp.put("appid", "100007");
                temp.put("app_name", "海花岛度假区");
                temp.put("priority", 6);
                temp.put("package_name", "com.hd.smarttour");
                list.put(temp);

                temp = new JSONObject();
                temp.put("appid", "100008");
                temp.put("app_name", "恒大超级VIP");
                temp.put("priority", 10);
                temp.put("package_name", "com.alrebex.member");
                list.put(temp);

                temp = new JSONObject();
                temp.put("appid", "100011");
                temp.put("app_name", "恒大好房");
                temp.put("priority", 100);
                temp.put("package_name", "com.alrebex.estate");
                list.put(temp);

                temp = new JSONObject();
                temp.put("appid", "100012");
                temp.put("app_name", "广州队");
                temp.put("priority", 101);
                temp.put("package_name", "com.alrebex.football");
                list.put(temp);

                temp = new JSONObject();
                temp.put("appid", "100020");
                temp.put("app_name", "星络充电通");
                temp.put("priority", 102);
                temp.put("package_name", "com.hd.chargePlatform");
                list.put(temp);

                root.put(KEY_APP_INFO_LIST, list);
                LogX.d(TAG, "initLocalData:  root = " + root);
                // apply() writes to disk asynchronously, but the new value is visible at once to
                // readers of the same SharedPreferences in this process.
                sp.edit()
                  .putString(KEY_LOCAL_APP_INFO, root.toString())
                  .apply();
            } catch (JSONException e) {
                // On a JSON error nothing is stored, so the key stays absent and the next initData
                // tries seeding again.
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the app list for appId and appKey, keeps the entries found under result.list of the
     * response, sorts them by ascending priority and caches them as {"list": [...]}; the method
     * returns before the request finishes.
     */
    static void initServerAppInfo(final Context context, final String appId, final String appKey) {
        LogX.d(TAG, "initServerAppInfo  ");
        OkHttpUtil.rxGetAuthLoginInfo(appId, appKey)
                .map(new Function<String, List<JSONObject>>() {
                    @Override
                    public List<JSONObject> apply(String s) throws Exception {
                        LogX.d(TAG, "rxGetAuthLoginInfo apply:  server app info = " + s);
                        List<JSONObject> objectList = new ArrayList<>();
                        // A response without a result object or a result.list array throws here,
                        // which ends the stream in onError and leaves the cached list unchanged.
                        JSONObject root = new JSONObject(s);
                        JSONArray temp = root.getJSONObject("result")
                                             .getJSONArray("list");
                        int lenth = temp.length();
                        LogX.d(TAG, "apply:  lenth = " + lenth);
                        for (int i=0; i<lenth; i++){
                            objectList.add(temp.getJSONObject(i));
                        }
                        return objectList;
                    }
                })
                .map(new Function<List<JSONObject>, JSONObject>() {
                    @Override
                    public JSONObject apply(List<JSONObject> jsonObjects) throws Exception {
                        // Sorts in place by ascending priority, e.g. priorities 100, 1, 6 become
                        // 1, 6, 100. An entry without an integer priority makes compare return 0,
                        // so it counts as equal to whatever it is compared with.
                        Collections.sort(jsonObjects, new Comparator<JSONObject>() {
                            @Override
                            public int compare(JSONObject o1, JSONObject o2) {
                                int num = 0;
                                try {
                                    num = o1.getInt("priority") - o2.getInt("priority");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                return num;
                            }
                        });
                        JSONObject root = new JSONObject();
                        JSONArray list = new JSONArray();
                        for (int i=0, length=jsonObjects.size(); i<length; i++){
                            // put(i, ...) fills index i, and since i runs upward from 0 this
                            // appends the entries in sorted order.
                            list.put(i, jsonObjects.get(i));
                        }
                        root.put(KEY_APP_INFO_LIST, list);
                        return root;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Runs on an io thread because of observeOn, so the preferences write happens
                    // off the main thread.
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        LogX.d(TAG, "onNext:  result = " + jsonObject);
                        SharedPreferences sp = context.getSharedPreferences("sp_cache_info",
                                Context.MODE_PRIVATE);
                        sp.edit()
                          .putString(KEY_LOCAL_APP_INFO, jsonObject.toString())
                          .apply();
                        sp.edit()
                          .putString(KEY_SERVER_APP_INFO, jsonObject.toString())
                          .apply();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures end here and are only logged; no retry is
                        // made and the previous cache is kept.
                        LogX.e(TAG, "onError: error = ", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Returns the cached list array, or null when context is null, when nothing is cached (the
     * empty default does not parse as JSON), or when the stored text lacks a list array.
     */
    static JSONArray getAppInfo(Context context) {
        if (context == null) {
            return null;
        }
        JSONArray result = null;
        SharedPreferences sp = context.getSharedPreferences("sp_cache_info",
                Context.MODE_PRIVATE);
        String temp;
        if (sp.contains(KEY_SERVER_APP_INFO)){
            temp = sp.getString(KEY_SERVER_APP_INFO, "");
        }else{
            temp = sp.getString(KEY_LOCAL_APP_INFO, "");
        }
        LogX.d(TAG, "getAppInfo:  string = " + temp);
        try {
            result = new JSONObject(temp).getJSONArray(AuthDataUtil.KEY_APP_INFO_LIST);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns app_name of the first cached entry whose appid string equals appId. It returns null
     * for an empty or null appId, when no entry matches, or when the cache cannot be parsed. An
     * entry missing appid or app_name throws JSONException, which ends the whole search with null.
     */
    static String queryAppNameByAppId(final String appId, Context context) {
        String appName = null;
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences("sp_cache_info",
                Context.MODE_PRIVATE);
        String temp;
        if (sp.contains(KEY_SERVER_APP_INFO)){
            temp = sp.getString(KEY_SERVER_APP_INFO, "");
        }else{
            temp = sp.getString(KEY_LOCAL_APP_INFO, "");
        }
        JSONObject root;
        JSONArray list;
        JSONObject app;
        try {
            root = new JSONObject(temp);
            list = root.getJSONArray(KEY_APP_INFO_LIST);
            for (int i=0, length=list.length(); i<length; i++){
                app = list.getJSONObject(i);
                LogX.d(TAG, "queryAppNameByAppId: temp = " + app);
                if (appId.equals(app.getString("appid"))){
                    return app.getString("app_name");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return appName;
    }


}
