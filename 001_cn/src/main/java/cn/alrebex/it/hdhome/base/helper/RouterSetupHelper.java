/*
 * Stores a router setup token through SPUtils and posts JSON requests to the router's HTTP
 * endpoint. postRouterHttpData wraps the caller's method and params in an envelope with a request
 * id and a timestamp. It sends the envelope to the URL that getRouteIp builds from the Wi-Fi
 * gateway, then hands the outcome to the ModelCallback on the UI thread. The token methods use
 * their own storage file and share no state with the request path.
 */
package cn.alrebex.it.hdhome.base.helper;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.network.common.biz.ProtocolUtil;
import cn.alrebex.it.hdnetworklib.network.http.HttpCallback;
import cn.alrebex.it.hdnetworklib.network.http.HttpResMsg;
import cn.alrebex.it.hdnetworklib.network.http.OldHttpClient;
import cn.alrebex.it.melvirel.config.Config;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.JsonObject;

public class RouterSetupHelper {
    private static final String TAG = RouterSetupHelper.class.getSimpleName();

    public static final String ROUTER_SETUP_FILE_NAME = "sp_router_setup";
    public static final String KEY_ROUTER_SETUP_TOKEN = "router_setup_token";

    /**
     * Clears the whole storage file, not only the token key.
     */
    public void clearRouterSetupToken() {
        SPUtils.clear(ROUTER_SETUP_FILE_NAME);
    }

    public void saveRouterSetupToken(String router_setup_token) {
        SPUtils.put(ROUTER_SETUP_FILE_NAME, KEY_ROUTER_SETUP_TOKEN, router_setup_token);
    }

    /**
     * Returns "" when no token has been saved.
     */
    public String getRouterSetupToken() {
        return SPUtils.getString(ROUTER_SETUP_FILE_NAME, KEY_ROUTER_SETUP_TOKEN, "");
    }

    /**
     * 路由器HTTP请求
     * @param method
     * @param jsonpm
     * @param callback
     */
    public void postRouterHttpData(final String method, JsonObject jsonpm, final ModelCallback<String> callback) {
        // req_id ties this request to its reply. A reply carrying a different id is only logged
        // and is still handled normally.
        final int req_id = ProtocolUtil.getReq_id();
        long timestamp = System.currentTimeMillis();

        final JsonObject contentJO = new JsonObject();

        contentJO.addProperty("req_id", req_id);
        contentJO.addProperty("method", method);
        contentJO.addProperty("timestamp", timestamp);

        // Only getNetStatus gets the extra nodeid field.
        if ("getNetStatus".equals(method)) {
            contentJO.addProperty("nodeid", "AI_router.main.net_status");
        }

        // A null params argument becomes an empty object, so the body always has a params member.
        JsonObject paramsJO = (null == jsonpm) ? new JsonObject() : jsonpm;
        contentJO.add("params", paramsJO);
        final String jsonData = GsonUtil.jsonObj2Str(contentJO);

        BHLog.i(TAG, "[<---] method=" + method + ",getRouterSetUrl= " + getRouteIp() + ",content=" + jsonData);

        // getRouteIp reads the Wi-Fi state again here, separately from the call in the log line
        // above.
        OldHttpClient.getInstance().reqPostHttp(req_id, method, getRouteIp(), jsonData, new HttpCallback() {
            @Override
            public void onSuccess(final HttpResMsg httpResMsg) {
                int resReqId = httpResMsg.getReq_id();
                if (req_id != resReqId) {
                    BHLog.e(TAG, "reqPostHttp onSuccess ******Oops!**** req_id=" + req_id + ",httpResMsg=" + httpResMsg);
                }
                String content = httpResMsg.getData();
                // The method passed to onResponse comes from the reply body, while onFailure below
                // receives the transport's method.
                final String method = GsonUtil.getStringProp("method", content);
                final int code = GsonUtil.getIntProp("code", content);
                final String msg = GsonUtil.getStringProp("msg", content);
                final String resultJson = GsonUtil.getResultJsonStr(content);

                // Only code 200 counts as success, and the result part of the body goes to
                // onResponse. Any other code sends msg_code and msg to onFailure.
                if (code == 200) {
                    // Both outcomes are posted to the UI thread, so callers receive results there
                    // whatever thread the HTTP client used.
                    ThreadManager.getInstance().postUITask(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(method, resultJson);
                        }
                    });
                } else {
                    final int msgCode = GsonUtil.getIntProp("msg_code", content);
                    BHLog.e(TAG, "reqPostHttp onSuccess ******Oops!**** req_id=" + req_id + " resReqId=" + resReqId + ",method=" + method + ",msgCode=" + msgCode);
                    ThreadManager.getInstance().postUITask(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(httpResMsg.getMethod(), msgCode, msg);
                        }
                    });
                }
            }

            @Override
            public void onError(HttpResMsg httpResMsg) {
                int resReqId = httpResMsg.getReq_id();
                final String method = httpResMsg.getMethod();
                final String msg = httpResMsg.getErrorMsg();
                BHLog.e(TAG, "reqPostHttp onError  req_id=" + req_id + " resReqId=" + resReqId + ",method=" + method + ",msg=" + msg);
                ThreadManager.getInstance().postUITask(new Runnable() {
                    @Override
                    public void run() {
                        // Transport errors reach the caller with the fixed code -90004 and the
                        // client's error message.
                        callback.onFailure(method, -90004, msg);
                    }
                });
            }
        });
    }

    /**
     * The router is reached at the gateway of the current Wi-Fi DHCP lease, or at the host the
     * iot.router.host setting names. The address is read
     * afresh on each call.
     */
    private String getRouteIp() {
        WifiManager wifiManager = (WifiManager) AppTrace.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // The system property takes precedence when set. If it is set to an empty string, the
        // method returns null instead of a URL.
        String ipAddress = System.getProperty("iot.router.host", intToIp(dhcpInfo.gateway));
        return TextUtils.isEmpty(ipAddress) ? null : Config.getRouterSetUrl(ipAddress);

    }

    /**
     * 将获取的int转为真正的ip地址
     *
     * @param ipInt
     * @return
     */
    private static String intToIp(int ipInt) {
        return String.format("%d.%d.%d.%d", (ipInt & 0xff), (ipInt >> 8 & 0xff), (ipInt >> 16 & 0xff), (ipInt >> 24 & 0xff));
    }
}
