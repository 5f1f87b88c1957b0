package com.alrebex.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.alrebex.cloud.Methods.obj;

/**
 * Stand-in for the app's cloud: the message centre (mg_*). Family events leave a message for
 * each member, whose content is the Base64 of the JSON the app's TempletUtils reads (method,
 * user_id, family_name, user_family_nickname, operater_id, operater_family_nickname,
 * new_owner_id).
 */
final class Messages {

    /** MessageConstant.Type and State as the app numbers them. */
    static final int TYPE_ALL = 0;
    static final int TYPE_FAMILY = 2;
    static final int TYPE_DEVICE = 3;
    static final int STATE_ALL = 111;

    private static final Set<String> FAMILY_EVENTS = new HashSet<>(List.of(
            "syn_add_member", "syn_del_member", "syn_member_exit", "syn_transfer_owner", "syn_delete_family"));

    private Messages() {
    }

    static void familyEvent(CloudState st, Methods.Pusher pusher, long familyId, Collection<Long> to, String method,
                            long userId, long operatorId) {
        if (!FAMILY_EVENTS.contains(method)) {
            return;
        }
        JsonObject f = st.families.get(familyId);
        JsonObject body = obj("method", method, "family_id", familyId, "user_id", userId, "operater_id", operatorId,
                "family_name", f == null ? "" : CloudState.str(f, "family_name"),
                "user_family_nickname", nick(st, userId), "operater_family_nickname", nick(st, operatorId),
                "new_owner_id", method.equals("syn_transfer_owner") ? userId : 0);
        add(st, familyId, to, TYPE_FAMILY, method, body);
    }

    static void add(CloudState st, long familyId, Collection<Long> to, int type, String title, JsonObject body) {
        String content = Base64.getEncoder().encodeToString(body.toString().getBytes(StandardCharsets.UTF_8));
        for (long uid : to) {
            long id = st.newId();
            // the app keeps message times in microseconds, and pages by them: each message its own
            long time = Math.max(System.currentTimeMillis() * 1000, st.lastMessageTime + 1);
            st.lastMessageTime = time;
            st.messages.put(id, obj("msg_id", id, "user_id", uid, "family_id", familyId, "msg_type", type,
                    "msg_state", 0, "title", title, "content", content, "target_type", 0,
                    "from", String.valueOf(familyId), "msg_time", time));
        }
    }

    private static String nick(CloudState st, long userId) {
        JsonObject u = st.users.get(userId);
        return u == null ? "" : CloudState.str(u, "nick");
    }

    private static boolean matches(JsonObject msg, long userId, long familyId, int type, int state) {
        return msg.get("user_id").getAsLong() == userId
                && (familyId == 0 || msg.get("family_id").getAsLong() == familyId)
                && (type == TYPE_ALL || msg.get("msg_type").getAsInt() == type)
                && (state == STATE_ALL || msg.get("msg_state").getAsInt() == state);
    }

    static void register(Methods m) {
        CloudState st = m.state;
        // page {size, begin}: begin is the offset, newest first; timestamp bounds msg_time from above
        m.on("mg_get_msg_list", c -> {
            int state = c.has("msg_state") ? c.i("msg_state") : STATE_ALL;
            long ts = c.l("timestamp");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject msg : st.messages.values()) {
                if (matches(msg, c.userId, c.familyId(), c.i("msg_type"), state)
                        && (ts <= 0 || msg.get("msg_time").getAsLong() <= ts)) {
                    hits.add(msg);
                }
            }
            hits.sort((a, b) -> Long.compare(b.get("msg_id").getAsLong(), a.get("msg_id").getAsLong()));
            JsonObject page = c.o("page");
            int size = page.has("size") ? page.get("size").getAsInt()
                    : page.has("page_size") ? page.get("page_size").getAsInt() : hits.size();
            int begin = page.has("begin") ? page.get("begin").getAsInt()
                    : page.has("page_index") ? page.get("page_index").getAsInt() * size : 0;
            List<JsonObject> slice = hits.subList(Math.min(begin, hits.size()), Math.min(hits.size(), begin + Math.max(size, 0)));
            return obj("msg_list", Methods.list(slice), "list", Methods.list(slice),
                    "more", begin + slice.size() < hits.size() ? 1 : 0, "total", hits.size());
        });
        m.on("mg_get_msg_number", c -> {
            int state = c.has("msg_state") ? c.i("msg_state") : STATE_ALL;
            JsonArray list = new JsonArray();
            for (int type = 1; type <= 4; type++) {
                int n = 0;
                for (JsonObject msg : st.messages.values()) {
                    if (matches(msg, c.userId, c.familyId(), type, state)
                            && (c.l("timestamp") <= 0 || msg.get("msg_time").getAsLong() >= c.l("timestamp"))) {
                        n++;
                    }
                }
                list.add(obj("msgtype", type, "count", n));
            }
            return obj("list", list);
        });
        m.on("mg_del_msg", c -> {
            for (JsonElement e : c.a("mid_list")) {
                JsonObject msg = st.messages.get(e.getAsLong());
                if (msg != null && msg.get("user_id").getAsLong() == c.userId) {
                    st.messages.remove(e.getAsLong());
                }
            }
            return new JsonObject();
        });
        // marks the listed messages read, or with an empty list all of msg_type up to timestamp
        m.on("mg_ack_msg", c -> {
            JsonArray ids = c.a("mid_list");
            for (JsonObject msg : st.messages.values()) {
                boolean listed = false;
                for (JsonElement e : ids) {
                    listed |= e.getAsLong() == msg.get("msg_id").getAsLong();
                }
                if (msg.get("user_id").getAsLong() == c.userId && (listed || (ids.size() == 0
                        && matches(msg, c.userId, c.familyId(), c.i("msg_type"), STATE_ALL)
                        && (c.l("timestamp") <= 0 || msg.get("msg_time").getAsLong() <= c.l("timestamp"))))) {
                    msg.addProperty("msg_state", 1);
                }
            }
            return new JsonObject();
        });
    }
}
