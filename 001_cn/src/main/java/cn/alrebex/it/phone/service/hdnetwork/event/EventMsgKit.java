package cn.alrebex.it.phone.service.hdnetwork.event;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads the MDP push parameters: the event itself sits in their "content" property (an object,
 * or the same as a JSON string), as the other MDP listeners read it.
 */
public class EventMsgKit {

    public static BriefEventMsg analyzeEventMsg(JsonObject params) {
        JsonObject content = params;
        JsonElement element = params.get("content");
        if (element != null && element.isJsonObject()) {
            content = element.getAsJsonObject();
        } else if (element != null && element.isJsonPrimitive()) {
            JsonObject parsed = GsonUtil.str2JsonObj(element.getAsString());
            if (parsed != null) {
                content = parsed;
            }
        }
        BriefEventMsg msg = (BriefEventMsg) GsonUtil.jsonToObject(content.toString(), BriefEventMsg.class);
        return msg == null ? new BriefEventMsg() : msg;
    }
}
