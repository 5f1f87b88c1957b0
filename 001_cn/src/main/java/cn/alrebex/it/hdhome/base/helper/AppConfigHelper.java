/*
 * Holds the app-wide configuration JSON fetched through DeviceModel and answers key lookups
 * against its "list" object. initAppConfig must run, and its callback must arrive, before the
 * getters see any data; until then both see null.
 */
package cn.alrebex.it.hdhome.base.helper;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.logger.BHLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigHelper {
    private String TAG = AppConfigHelper.class.getSimpleName();
    /**
     * Created eagerly when the class loads, and shared by every caller of getAppConfigHelper.
     */
    private static AppConfigHelper appConfigHelper = new AppConfigHelper();


    private AppConfigHelper() {
    }

    public static AppConfigHelper getAppConfigHelper() {
        return appConfigHelper;
    }


    /**
     * 配置全局变量
     */
    public void initAppConfig() {
        // The request is asynchronous, so the field is filled only when the response arrives. A
        // failure leaves any earlier value in place.
        DeviceModel.getInstance().getAppConfig(new ModelCallback<String>() {
            @Override
            public void onResponse(String method, String response) {
                appConfigJson = response;
            }

            @Override
            public void onFailure(String method, int error_code, String message) {
            }
        });
    }

    private String appConfigJson;

    public String getAppConfigJson() {
        BHLog.i(TAG, "appConfigJson is " + appConfigJson);
        return appConfigJson;
    }

    /**
     * Parses the whole stored JSON on every call. Returns null when nothing is stored, when the
     * "list" object is absent, or when parsing fails. A key missing inside "list" gives "" from
     * optString. For example, {"list":{"a":"1"}} yields "1" for key "a" and "" for key "b".
     */
    public String getAppConfigByKey(String key) {
        BHLog.i(TAG, "appConfigJson is " + appConfigJson);
        String value = null;
        if (!TextUtils.isEmpty(appConfigJson)) {
            try {
                JSONObject jsonObject = new JSONObject(appConfigJson);
                JSONObject listObj = jsonObject.optJSONObject("list");
                value = listObj != null ? listObj.optString(key) : null;
                BHLog.i(TAG, "getAppConfigByKey key=" + key + "value " + value);
            } catch (JSONException e) {
                BHLog.e(TAG, "appConfigJson JSONException =====" + e.getMessage() + "cause" + e.getCause());
                e.printStackTrace();
            }
        } else {
            BHLog.e(TAG, "appConfigJson is null");
        }

        return value;
    }
}
