/*
 * Builds JSON request bodies for version queries on routers, devices, the app and H5 content, and
 * for starting device upgrades. Each method sends its body through a protocol QueryAction and
 * relays the outcome to a ModelCallback. GsonUtil serializes the JsonObject, the request starts,
 * and the method returns without waiting. The IJsonCallback treats code 0 as success and passes
 * the raw response string on unparsed. Any other code goes to onFailure with its message. Every
 * result carries a fixed method tag, so one callback can tell the calls apart.
 */
package cn.alrebex.it.hdhome.model;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.entity.upgrade.ProductReqBean;
import cn.alrebex.it.hdhome.protocol.upgrade.GetDeviceVersionRequest;
import cn.alrebex.it.hdhome.protocol.upgrade.GetVersionRequest;
import cn.alrebex.it.hdhome.protocol.upgrade.SetUpgrateRequest;
import cn.alrebex.it.hdhome.protocol.upgrade.UpgradeAppRequest;
import cn.alrebex.it.hdhome.protocol.upgrade.UpgradeH5Request;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.melvirel.external.IJsonCallback;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * UpgradeModel
 * 软件升级模块
 *
 */
public class UpgradeModel implements IBaseModel {
    /**
     * Volatile so the double-checked lock in getInstance never publishes a reference to a partly
     * constructed instance.
     */
    private static volatile UpgradeModel sInstance;
    private static final String TAG = "UpgradeModel";

    public static UpgradeModel getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (UpgradeModel.class) {
                if (sInstance == null) {
                    sInstance = new UpgradeModel();
                }
            }
        }
        return sInstance;
    }

    /**
     * 获取设备版本信息
     *
     * @param user_id 用户 id
     * @param family_id 家庭 id
     * @param device_id 设备 id
     * @param device_uuid 设备 uuid
     * @param parent_uuid 父设备 uuid
     */
    public void getRouterOrDeviceVersion(long user_id, long family_id, long device_id, String device_uuid, String parent_uuid, final ModelCallback<String> callback) {
        // parent_uuid is sent under the key router_uuid, not under a parent key.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", user_id);
        jsonObject.addProperty("family_id", family_id);
        jsonObject.addProperty("device_id", device_id);
        jsonObject.addProperty("device_uuid", device_uuid);
        jsonObject.addProperty("router_uuid", parent_uuid);
        new GetDeviceVersionRequest.QueryAction().start(GsonUtil.jsonObj2Str(jsonObject), new IJsonCallback() {
            @Override
            public void onResult(int code, String msg, String response) {
                // callback must be non-null here, as it is called without a check; success uses
                // the tag dm_get_device_version.
                if (code == 0) {
                    BHLog.i(TAG, "getRouterVersion onSuccess response=" + response);
                    callback.onResponse("dm_get_device_version", response);
                } else {
                    BHLog.e(TAG, "getRouterVersion onError errorCode = " + code);
                    callback.onFailure("dm_get_device_version", code, msg);
                }
            }
        });
    }

    /**
     * 获取路由器固件的信息
     *
     * @param user_id 用户 id
     * @param family_id 家庭 id
     * @param size 长度
     * @param begin 第一项
     */
    public void getRouterVersion(long user_id, long family_id, int size, int begin, final ModelCallback<String> callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("user_id", user_id);
        jsonObject.addProperty("family_id", family_id);
        // page
        final JsonObject pageObject = new JsonObject();
        // Paging is nested as an object, so size 10 and begin 0 produce
        // "page":{"size":10,"begin":0} inside the body.
        pageObject.addProperty("size", size);
        pageObject.addProperty("begin", begin);
        jsonObject.add("page", pageObject);
        new GetVersionRequest.QueryAction().start(GsonUtil.jsonObj2Str(jsonObject), new IJsonCallback() {
            @Override
            public void onResult(int code, String msg, String response) {
                // No success log is written here, unlike the device version query; both outcomes
                // carry the tag dm_get_version.
                if (code == 0) {
                    callback.onResponse("dm_get_version", response);
                } else {
                    BHLog.e(TAG, "getRouterVersion onError errorCode = " + code);
                    callback.onFailure("dm_get_version", code, msg);
                }
            }
        });
    }

    /**
     * 升级家庭下的所有的路由器，网关，智能设备
     *
     * @param family_id 家庭 id
     * @param device_uuid_list device uuid 列表
     */
    public void dmSetUpgrade(long family_id, List<String> device_uuid_list, final ModelCallback callback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("family_id", family_id);
        // The uuid list is turned by GsonUtil into a JSON array under the key list, next to
        // family_id.
        jsonObject.add("list", GsonUtil.list2JsonArray(device_uuid_list));
        new SetUpgrateRequest.QueryAction().start(GsonUtil.jsonObj2Str(jsonObject), new IJsonCallback() {
            @Override
            public void onResult(int code, String msg, String response) {
                // Unlike the other methods, callback may be null here, and the result is then
                // dropped.
                if (callback != null) {
                    if (code==0){
                        callback.onResponse("dm_set_upgrade", response);
                    } else{
                        callback.onFailure("dm_set_upgrade", code, msg);
                    }
                }
            }
        });
    }

    /**
     * 获取App 端的最新版本信息
     *
     * @param app_version app 版本号
     * @param router_version 路由器版本号
     * @param app_uuid 应用程序的唯一标识符
     * @param user_id 用户 id
     */
    public void checkUpgradeApp(String app_version, String router_version, String app_uuid, long user_id, final ModelCallback<String> callback) {
        JsonObject jsonObject = new JsonObject();
        // os_type is not a parameter; it is filled from RemoteProxyHelper, so every app check
        // carries it.
        jsonObject.addProperty("os_type", RemoteProxyHelper.getOsType());
        jsonObject.addProperty("app_version", app_version);
        jsonObject.addProperty("router_version", router_version);
        jsonObject.addProperty("app_uuid", app_uuid);
        jsonObject.addProperty("user_id", user_id);
        new UpgradeAppRequest.QueryAction().start(GsonUtil.jsonObj2Str(jsonObject), new IJsonCallback() {
            @Override
            public void onResult(int code, String msg, String response) {
                // callback must be non-null; results are tagged dl_upgrade_app.
                if (code == 0) {
                    callback.onResponse("dl_upgrade_app", response);
                } else {
                    callback.onFailure("dl_upgrade_app", code, msg);
                }
            }
        });
    }

    /**
     * 获取 h5 端的最新版本信息
     *
     * @param app_version app 版本号
     * @param router_version 路由器版本号
     * @param app_uuid 应用程序的唯一标识符
     * @param user_id 用户 id
     * @param productList 产品列表
     * @param callback 请求回调
     */
    public void checkUpgradeH5(String app_version, String router_version, String app_uuid, long user_id, List<ProductReqBean> productList, final ModelCallback<String> callback) {
        // productList must not be null, since its toString is logged before the body is built.
        BHLog.i(TAG, "dlUpgradeH5 ,productList="+productList.toString());
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("os_type", RemoteProxyHelper.getOsType());
        jsonObject.addProperty("app_version", app_version);
        // A null or empty router_version is sent as an empty string, so the router_version key
        // always holds a string.
        jsonObject.addProperty("router_version", TextUtils.isEmpty(router_version) ? "" :router_version);
        jsonObject.addProperty("app_uuid", app_uuid);
        jsonObject.addProperty("user_id", user_id);
        // 产品列表
        jsonObject.add("list", GsonUtil.list2JsonArray(productList));
        new UpgradeH5Request.QueryAction().start(GsonUtil.jsonObj2Str(jsonObject), new IJsonCallback() {
            @Override
            public void onResult(int code, String msg, String response) {
                // Results are tagged dl_upgrade_h5; callback must be non-null.
                if (code == 0) {
                    BHLog.i(TAG, "dlUpgradeH5 onSuccess response=" + response);
                    callback.onResponse("dl_upgrade_h5", response);
                } else {
                    BHLog.e(TAG, "dlUpgradeH5 onError errorCode = " + code);
                    callback.onFailure("dl_upgrade_h5", code, msg);
                }
            }
        });
    }

}
