package cn.alrebex.it.hdnetworklib.network.tcp;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.network.common.model.RemoteEventMsg;

import com.google.gson.JsonObject;

/**
 * Reads a pushed MDP message {"method": "mdp_msg", "params": {..., "content": {"method": ...}}}
 * into its inner method and its params json, as SessionCenter does for the live stack.
 */
public class MdpMessageParser {

    /**
     * Null when the message has no params object, no content object or no content method.
     */
    public static RemoteEventMsg handleMessage(String message) {
        JsonObject params = GsonUtil.getJsonObjProp("params", message);
        if (params == null || !params.has("content") || !params.get("content").isJsonObject()) {
            return null;
        }
        String method = GsonUtil.getStringProp("method", params.get("content").toString());
        return method == null ? null : new RemoteEventMsg(method, params.toString());
    }
}
