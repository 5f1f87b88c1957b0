package com.alrebex.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's cloud: the methods of its TCP channel. Each method reads or changes
 * {@link CloudState} and answers as the app parses it; a method it does not hold answers with
 * the app's "invalid command" code (-84002), never with a made-up success.
 */
final class Methods {

    /** The app's ErrorCode values the stand-in answers with. */
    static final int ERR_PARAM = -8003;          // 参数非法
    static final int ERR_FAMILY = -8011;         // 无效的家庭ID
    static final int ERR_WRONG_FAMILY = -8016;   // 验证权限表示，处于错误的家庭环境
    static final int ERR_FAMILY_NAME = -8014;    // 家庭名称为空
    static final int ERR_FAMILY_NAME_LONG = -8015;
    static final int ERR_ROOM_NAME = -8017;      // 房间名称为空
    static final int ERR_ROOM_NAME_LONG = -8018;
    static final int ERR_NAME_EMPTY = -8020;     // 名称不能为空
    static final int ERR_NO_RECORD = -80009;     // 非法的条目ID，无相关记录
    static final int ERR_AUTH = -91013;          // 帐号鉴权失败
    static final int ERR_NOT_LOGGED_IN = -83005; // 用户未登录
    static final int ERR_COMMAND = -84002;       // 无效的命令
    static final int ERR_DEVICE = -15001;        // 无效的device_id
    static final int ERR_DEVICE_EXISTS = -91003; // 向家庭内添加已存在设备
    static final int ERR_SCENE = -14004;         // 无效的场景ID
    static final int ERR_SCENE_NAME = -14001;
    static final int ERR_TRIGGER = -15013;       // 无效的trigger_id
    static final int ERR_TIMER = -15034;         // 无效的定时器id
    static final int ERR_NOT_OWNER = -90005;     // 取消非授权用户
    static final int ERR_MEMBER = -17015;        // 家庭无指定的人员
    static final int ERR_FAVORITE_EXISTS = -17036; // 收藏记录已存在
    /** Not in ErrorCode: the app's LoginManager reads 666 from um_auth as "token expired". */
    static final int ERR_TOKEN = 666;

    static final class CloudError extends Exception {
        final int code;

        CloudError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request as the method sees it. */
    static final class Call {
        final String method;
        final String nodeId;
        final JsonObject params;
        /** 0 before um_auth. */
        final long userId;
        final CloudServer.Session session;

        Call(String method, String nodeId, JsonObject params, long userId, CloudServer.Session session) {
            this.method = method;
            this.nodeId = nodeId;
            this.params = params == null ? new JsonObject() : params;
            this.userId = userId;
            this.session = session;
        }

        long l(String key) {
            JsonElement e = params.get(key);
            try {
                return e == null || e.isJsonNull() ? 0 : e.getAsLong();
            } catch (RuntimeException ex) {
                return 0;
            }
        }

        int i(String key) {
            return (int) l(key);
        }

        String s(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        boolean has(String key) {
            return params.has(key) && !params.get(key).isJsonNull();
        }

        JsonArray a(String key) {
            JsonElement e = params.get(key);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        JsonObject o(String key) {
            JsonElement e = params.get(key);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        long familyId() {
            long f = l("family_id");
            return f != 0 ? f : l("familyId");
        }
    }

    interface Handler {
        JsonElement handle(Call call) throws CloudError;
    }

    /** Sends an MDP push to every connected client of the given users. */
    interface Pusher {
        void push(Collection<Long> userIds, String method, JsonObject content);
    }

    final CloudState state;
    final Pusher pusher;
    private final Map<String, Handler> handlers = new TreeMap<>();

    Methods(CloudState state, Pusher pusher) {
        this.state = state;
        this.pusher = pusher;
        UserMethods.register(this);
        FamilyMethods.register(this);
        Devices.register(this);
        SceneMethods.register(this);
        OtherMethods.register(this);
        MusicMethods.register(this);
        ApplianceMethods.register(this);
        CameraMethods.register(this);
        PanelMethods.register(this);
        LockMethods.register(this);
        PluginMethods.register(this);
        AddDeviceMethods.register(this);
    }

    void on(String method, Handler h) {
        handlers.put(method, h);
    }

    void alias(String method, String existing) {
        handlers.put(method, handlers.get(existing));
    }

    /** The methods open before login; every other one needs um_auth (or a login method) first. */
    static final java.util.Set<String> OPEN = new java.util.HashSet<>(java.util.Arrays.asList("um_auth", "um_login_pwd",
            "um_login_code", "um_get_phone_code", "um_check_phone_code", "um_register_user", "um_reset_pwd"));

    /** Runs one method under the state lock. */
    JsonElement dispatch(Call call) throws CloudError {
        Handler h = handlers.get(call.method);
        if (h == null) {
            throw new CloudError(ERR_COMMAND, "无效的命令: " + call.method);
        }
        if (call.userId == 0 && !OPEN.contains(call.method)) {
            throw new CloudError(ERR_NOT_LOGGED_IN, "用户未登录");
        }
        synchronized (state) {
            return h.handle(call);
        }
    }

    // ---- helpers the method groups share ----

    static CloudError error(int code, String msg) {
        return new CloudError(code, msg);
    }

    /** The family, if the caller is one of its members. */
    JsonObject family(Call c, long familyId) throws CloudError {
        JsonObject f = state.families.get(familyId);
        if (f == null) {
            throw error(ERR_FAMILY, "无效的家庭ID");
        }
        Map<Long, JsonObject> m = state.members.get(familyId);
        if (m == null || !m.containsKey(c.userId)) {
            throw error(ERR_WRONG_FAMILY, "验证权限表示，处于错误的家庭环境");
        }
        return f;
    }

    JsonObject family(Call c) throws CloudError {
        return family(c, c.familyId());
    }

    void requireOwner(Call c, JsonObject family) throws CloudError {
        if (family.get("owner_id").getAsLong() != c.userId) {
            throw error(ERR_NOT_OWNER, "取消非授权用户");
        }
    }

    void push(long familyId, String method, JsonObject content) {
        pusher.push(state.memberIds(familyId), method, content);
    }

    static JsonObject content(String method) {
        JsonObject c = new JsonObject();
        c.addProperty("method", method);
        c.addProperty("req_id", 0);
        c.addProperty("timestamp", CloudState.now());
        return c;
    }

    /** A family or member push: ids at the top of the content and again in "params". */
    void pushFamily(long familyId, Collection<Long> to, String method, long userId, long operatorId) {
        JsonObject c = content(method);
        JsonObject p = new JsonObject();
        p.addProperty("family_id", familyId);
        p.addProperty("user_id", userId);
        p.addProperty("operater_id", operatorId);
        for (Map.Entry<String, JsonElement> kv : p.entrySet()) {
            c.add(kv.getKey(), kv.getValue());
        }
        c.add("params", p);
        pusher.push(to, method, c);
        Messages.familyEvent(state, pusher, familyId, to, method, userId, operatorId);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else if (v != null) {
                o.addProperty(k, v.toString());
            }
        }
        return o;
    }

    static JsonArray list(Collection<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o.deepCopy());
        }
        return a;
    }

    /** Copies into target every key of source except the listed ones. */
    static void merge(JsonObject target, JsonObject source, String... except) {
        outer:
        for (Map.Entry<String, JsonElement> kv : source.entrySet()) {
            for (String x : except) {
                if (x.equals(kv.getKey())) {
                    continue outer;
                }
            }
            target.add(kv.getKey(), kv.getValue().deepCopy());
        }
    }
}
