/*
 * Registers with Methods the handlers for login, profile, other sessions, phone accounts,
 * favourites and the family's operation history, all reading and changing the maps held in the
 * shared CloudState. A passed SMS check in um_check_phone_code stores a secret, and
 * um_register_user or um_reset_pwd remove that secret when they use it. Both password and code
 * login reuse the user's home token or create one, then log the session in. um_auth with
 * is_ac_token 0 accepts only that home token. Favourites live in per-user settings arrays named
 * "favorite_" plus the type, and they are paged newest first, as is the operation history that
 * record appends to.
 */
package com.alrebex.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

import static com.alrebex.cloud.Methods.error;
import static com.alrebex.cloud.Methods.obj;

/**
 * Stand-in for the app's cloud: login on the TCP channel (um_auth, acc_logout) and the user's
 * profile, account, other clients and favourites (um_*).
 */
final class UserMethods {
    /** Not in ErrorCode: the code LogoutVerifyCodeActivity reads as a wrong SMS code. */
    private static final int ERR_SMS_CHECK = 500;

    private UserMethods() {
    }

    static void register(Methods m) {
        CloudState st = m.state;

        // is_ac_token 1: token is the user centre's access token (and union_id must match);
        // is_ac_token 0: user_id and the token this method handed out before.
        m.on("um_auth", c -> {
            JsonObject user;
            String token = c.s("token");
            if (c.i("is_ac_token") == 1) {
                Long uid = token == null ? null : st.accessTokens.get(token);
                user = uid == null ? null : st.users.get(uid);
                String union = c.s("union_id");
                if (user != null && union != null && !union.isEmpty() && !union.equals(CloudState.str(user, "union_id"))) {
                    user = null;
                }
            } else {
                user = st.users.get(c.l("user_id"));
                if (user != null && (token == null || !token.equals(st.homeTokens.get(c.l("user_id"))))) {
                    user = null;
                }
            }
            if (user == null) {
                throw error(Methods.ERR_TOKEN, "token已经失效");
            }
            long uid = user.get("user_id").getAsLong();
            String homeToken = st.homeTokens.computeIfAbsent(uid, k -> CloudState.token());
            user.addProperty("last_login_time", CloudState.now());
            c.session.login(uid, c.params);
            return obj("user_id", uid, "token", homeToken, "union_id", CloudState.str(user, "union_id"),
                    "phone", CloudState.str(user, "phone"), "session_id", c.session.id);
        });
        m.on("acc_logout", c -> {
            st.homeTokens.remove(c.userId);
            c.session.logout();
            return new JsonObject();
        });
        m.on("um_get_user_profile", c -> {
            long uid = c.l("user_id") != 0 ? c.l("user_id") : c.userId;
            JsonObject u = st.users.get(uid);
            if (u == null) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            return profile(st, u);
        });
        m.on("um_update_user_profile", c -> {
            JsonObject u = st.users.get(c.userId);
            for (String k : new String[]{"name", "nick", "gender", "avatar", "birthday"}) {
                if (c.has(k)) {
                    u.add(k, c.params.get(k).deepCopy());
                }
            }
            for (Map<Long, JsonObject> fm : st.members.values()) {
                JsonObject me = fm.get(c.userId);
                if (me != null && c.has("nick")) {
                    me.addProperty("nick_name", c.s("nick"));
                    me.addProperty("user_name", c.s("nick"));
                }
            }
            return new JsonObject();
        });
        m.on("um_get_user_account", c -> {
            JsonObject u = st.users.get(c.userId);
            return obj("user_id", c.userId, "phone", CloudState.str(u, "phone"), "union_id", CloudState.str(u, "union_id"),
                    "account", CloudState.str(u, "phone"), "list", new JsonArray());
        });
        m.on("um_get_other_login_clients", c -> {
            JsonArray list = new JsonArray();
            for (CloudServer.Session s : c.session.server().sessionsOf(c.userId)) {
                if (s != c.session) {
                    list.add(s.clientInfo());
                }
            }
            return obj("list", list);
        });
        m.on("um_kickoff_client", c -> {
            String uuid = c.s("target_uuid");
            boolean found = false;
            for (CloudServer.Session s : c.session.server().sessionsOf(c.userId)) {
                if (s != c.session && uuid != null && uuid.equals(s.uuid)) {
                    JsonObject content = Methods.content("sys_kickoff_uuid_client");
                    content.addProperty("target_id", s.userId);
                    content.addProperty("target_uuid", s.uuid);
                    content.addProperty("kicker_name", c.s("kicker_name"));
                    content.addProperty("login_time", CloudState.now());
                    content.add("params", obj("kicker_name", c.s("kicker_name"), "login_time", CloudState.now()));
                    s.push("sys_kickoff_uuid_client", content);
                    s.logout();
                    found = true;
                }
            }
            if (!found) {
                throw error(Methods.ERR_NO_RECORD, "非法的条目ID，无相关记录");
            }
            return new JsonObject();
        });
        favourites(m);
        phoneAccount(m);
    }

    /**
     * The account calls of the TCP channel (UserModel): SMS codes shared with the HTTP user
     * centre, registration, password login and change, code login, unregistering. A wrong or
     * expired code, an unknown phone or a wrong password answer -8003 (参数非法), a wrong code to
     * unregister 500; passwords are compared as sent (the app sends MD5).
     */
    private static void phoneAccount(Methods m) {
        CloudState st = m.state;
        m.on("um_get_phone_code", c -> {
            String phone = c.s("phone");
            if (phone == null || !phone.matches("\\+?\\d{5,15}")) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            st.sendSms(phone);
            return new JsonObject();
        });
        m.on("um_check_phone_code", c -> {
            if (st.checkSms(c.s("phone"), c.s("code")) != null) {
                throw error(Methods.ERR_PARAM, "验证码错误");
            }
            String secret = CloudState.token();
            st.secrets.put(secret, c.s("phone"));
            return obj("secret", secret, "phone", c.s("phone"));
        });
        m.on("um_register_user", c -> {
            String phone = st.secrets.get(String.valueOf(c.s("secret")));
            if (phone == null || !phone.equals(c.s("phone")) || st.userByPhone(phone) != null) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            st.secrets.remove(c.s("secret"));
            JsonObject u = st.addUser(phone);
            u.addProperty("pwd", c.s("pwd"));
            return obj("user_id", u.get("user_id").getAsLong());
        });
        m.on("um_reset_pwd", c -> {
            JsonObject u = st.userByPhone(st.secrets.remove(String.valueOf(c.s("secret"))));
            if (u == null) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            u.addProperty("pwd", c.s("pwd"));
            return new JsonObject();
        });
        m.on("um_set_pwd", c -> {
            JsonObject u = st.users.get(c.userId);
            if (!String.valueOf(CloudState.str(u, "pwd")).equals(c.s("pwd_old")) || c.s("pwd_new") == null) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            u.addProperty("pwd", c.s("pwd_new"));
            return new JsonObject();
        });
        m.on("um_login_pwd", c -> {
            JsonObject u = st.userByPhone(c.s("phone"));
            if (u == null || CloudState.str(u, "pwd") == null || !CloudState.str(u, "pwd").equals(c.s("pwd"))) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            return loginAs(st, c, u);
        });
        m.on("um_login_code", c -> {
            if (st.checkSms(c.s("phone"), c.s("code")) != null) {
                throw error(Methods.ERR_PARAM, "验证码错误");
            }
            st.smsCodes.remove(c.s("phone"));
            JsonObject u = st.userByPhone(c.s("phone"));
            return loginAs(st, c, u != null ? u : st.addUser(c.s("phone")));
        });
        // the captcha is the code texted to the user's phone; a wrong one refuses as
        // LogoutVerifyCodeActivity reads it (500, 短信验证码校验失败)
        m.on("um_unregister_user", c -> {
            if (st.checkSms(CloudState.str(st.users.get(c.userId), "phone"), c.s("captcha")) != null) {
                throw error(ERR_SMS_CHECK, "短信验证码校验失败");
            }
            st.smsCodes.remove(CloudState.str(st.users.get(c.userId), "phone"));
            st.homeTokens.remove(c.userId);
            st.accessTokens.values().removeIf(v -> v == c.userId);
            for (Map<Long, JsonObject> fm : st.members.values()) {
                fm.remove(c.userId);
            }
            st.users.remove(c.userId);
            c.session.logout();
            return new JsonObject();
        });
    }

    private static JsonObject loginAs(CloudState st, Methods.Call c, JsonObject u) {
        long uid = u.get("user_id").getAsLong();
        String token = st.homeTokens.computeIfAbsent(uid, k -> CloudState.token());
        c.session.login(uid, c.params);
        return obj("user_id", uid, "token", token, "union_id", CloudState.str(u, "union_id"), "phone", CloudState.str(u, "phone"),
                "session_id", c.session.id);
    }

    static JsonObject profile(CloudState st, JsonObject u) {
        JsonObject p = u.deepCopy();
        p.remove("pwd");
        p.remove("union_id");
        return p;
    }

    /** Favourites (songs and the like) kept per user under the "type" the app sends. */
    private static void favourites(Methods m) {
        // favourites of a type, keyed by the content's key: append {type, key, data}; del and
        // check_exist {type, list:[keys]}, check_exist answering the keys held; get {type, page}
        m.on("um_favorite_append", c -> {
            JsonArray list = favList(m, c);
            if (c.s("key") == null || c.s("key").isEmpty()) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            if (favorite(list, c.s("key")) >= 0) {
                throw error(Methods.ERR_FAVORITE_EXISTS, "收藏记录已存在");
            }
            list.add(obj("key", c.s("key"), "type", c.i("type"), "data", c.s("data"), "created_at", CloudState.now()));
            return new JsonObject();
        });
        m.on("um_favorite_del", c -> {
            JsonArray list = favList(m, c);
            for (JsonElement key : c.a("list")) {
                int i = favorite(list, key.getAsString());
                if (i >= 0) {
                    list.remove(i);
                }
            }
            return new JsonObject();
        });
        m.on("um_favorite_check_exist", c -> {
            JsonArray held = new JsonArray();
            for (JsonElement key : c.a("list")) {
                if (favorite(favList(m, c), key.getAsString()) >= 0) {
                    held.add(key.getAsString());
                }
            }
            return obj("list", held);
        });
        // newest first, page {size, begin}
        m.on("um_favorite_get", c -> {
            JsonArray all = favList(m, c);
            int size = c.o("page").has("size") ? c.o("page").get("size").getAsInt() : all.size();
            int begin = c.o("page").has("begin") ? c.o("page").get("begin").getAsInt() : 0;
            JsonArray page = new JsonArray();
            for (int i = all.size() - 1 - begin; i >= 0 && page.size() < size; i--) {
                page.add(all.get(i).deepCopy());
            }
            return obj("list", page, "total", all.size(), "is_more", all.size() > begin + size ? 1 : 0);
        });
        // the family's operation records, newest first, page_index from 0
        m.on("um_get_oper_history", c -> {
            JsonObject s = m.state.familySettings(m.family(c).get("family_id").getAsLong());
            JsonArray all = s.has("history") ? s.getAsJsonArray("history") : new JsonArray();
            int size = c.has("page_size") ? c.i("page_size") : 50;
            JsonArray page = new JsonArray();
            for (int i = all.size() - 1 - c.i("page_index") * size; i >= 0 && page.size() < size; i--) {
                page.add(all.get(i).deepCopy());
            }
            return obj("total", all.size(), "more", all.size() > (c.i("page_index") + 1) * size ? 1 : 0, "data", page);
        });
    }

    /** Adds a record of what the user did from the app (oper_src 1) to the family's operation records. */
    static void record(Methods m, Methods.Call c, long familyId, JsonObject entry) {
        JsonObject user = m.state.users.get(c.userId);
        entry.addProperty("user_id", c.userId);
        entry.addProperty("user_name", user == null ? "" : CloudState.str(user, "nick"));
        entry.addProperty("family_id", familyId);
        entry.addProperty("oper_src", 1);
        entry.addProperty("oper_time", CloudState.time(System.currentTimeMillis()));
        JsonObject s = m.state.familySettings(familyId);
        if (!s.has("history")) {
            s.add("history", new JsonArray());
        }
        s.getAsJsonArray("history").add(entry);
    }

    private static JsonArray favList(Methods m, Methods.Call c) {
        JsonObject s = m.state.userSettings(c.userId);
        String key = "favorite_" + (c.s("type") == null ? "" : c.s("type"));
        if (!s.has(key)) {
            s.add(key, new JsonArray());
        }
        return s.getAsJsonArray(key);
    }

    /** The favourite's index in the list, or -1. */
    private static int favorite(JsonArray list, String key) {
        for (int i = 0; i < list.size(); i++) {
            if (key.equals(CloudState.str(list.get(i).getAsJsonObject(), "key"))) {
                return i;
            }
        }
        return -1;
    }

    static Iterable<Long> one(long id) {
        return Collections.singletonList(id);
    }
}
