package com.alrebex.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's cloud: what it keeps. Users, families, members, rooms, devices and the
 * rest are held in memory as the JSON objects the app reads, seeded from a JSON file when one is
 * given. Every access goes through the owning {@link Methods} under this object's lock.
 */
final class CloudState {

    private static final SecureRandom RANDOM = new SecureRandom();

    private long nextId = 1000;
    /** The newest message time handed out, in microseconds. */
    long lastMessageTime;

    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    /** HTTP access token -> user id. */
    final Map<String, Long> accessTokens = new LinkedHashMap<>();
    /** user id -> token handed out by um_auth (the app's "home token"). */
    final Map<Long, String> homeTokens = new LinkedHashMap<>();
    final Map<Long, JsonObject> families = new LinkedHashMap<>();
    /** family id -> (user id -> member). */
    final Map<Long, Map<Long, JsonObject>> members = new LinkedHashMap<>();
    /** family id -> (room id -> room): a room id is the family's own (every family has its default room 1). */
    final Map<Long, Map<Long, JsonObject>> rooms = new LinkedHashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<Long, JsonObject> scenes = new LinkedHashMap<>();
    final Map<Long, JsonObject> triggers = new LinkedHashMap<>();
    final Map<Long, JsonObject> shortcuts = new LinkedHashMap<>();
    final Map<String, JsonObject> timers = new LinkedHashMap<>();
    final Map<Long, JsonObject> messages = new LinkedHashMap<>();
    /** product id -> the product catalogue entry the app's RemoteProductModel reads. */
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    /** invitation code -> {family_id, code, create_at, expire_at}. */
    final Map<String, JsonObject> applyCodes = new LinkedHashMap<>();
    /** phone -> {code, expire_at}: SMS codes sent and not yet used. */
    final Map<String, JsonObject> smsCodes = new LinkedHashMap<>();
    /** phone -> the last SMS code sent to it. */
    final Map<String, String> lastSms = new LinkedHashMap<>();
    /** secret handed out for a checked SMS code -> phone. */
    final Map<String, String> secrets = new LinkedHashMap<>();
    /** family id -> {key -> value} for per-family settings (env cards, folders, panels ...). */
    final Map<Long, JsonObject> familySettings = new LinkedHashMap<>();
    /** user id -> {key -> value} for per-user settings (device config, favourites ...). */
    final Map<Long, JsonObject> userSettings = new LinkedHashMap<>();
    /** The vendor's catalogues (panel templates, card shapes, tag groups, icons ...): name -> what a seed gives. */
    final JsonObject catalogues = new JsonObject();
    /** The music catalogue the audio pages browse (a seed's "music": categories, albums, songs). */
    final JsonObject music = new JsonObject();
    /** Where HttpApi serves, "http://127.0.0.1:port/", for the addresses the methods hand out. */
    String httpBase = "";

    long newId() {
        return ++nextId;
    }

    static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static final long SMS_SECONDS = 300;

    /** Makes the SMS code for a phone, as the SMS gateway would send it, and prints it. */
    String sendSms(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        JsonObject sent = new JsonObject();
        sent.addProperty("code", code);
        sent.addProperty("expire_at", now() + SMS_SECONDS);
        smsCodes.put(phone, sent);
        lastSms.put(phone, code);
        System.out.println("[cloud] SMS code for " + phone + ": " + code);
        return code;
    }

    /** Null when the code is the one sent and still valid, else "wrong" or "expired". */
    String checkSms(String phone, String code) {
        JsonObject sent = phone == null ? null : smsCodes.get(phone);
        if (sent == null || code == null || !code.equals(str(sent, "code"))) {
            return "wrong";
        }
        return sent.get("expire_at").getAsLong() < now() ? "expired" : null;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A time as the cloud writes it in its answers: "yyyy-MM-dd HH:mm:ss" in UTC+8. */
    static String time(long millis) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT);
        f.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
        return f.format(new java.util.Date(millis));
    }

    JsonObject familySettings(long familyId) {
        return familySettings.computeIfAbsent(familyId, k -> new JsonObject());
    }

    Map<Long, JsonObject> rooms(long familyId) {
        return rooms.computeIfAbsent(familyId, k -> new LinkedHashMap<>());
    }

    /** The family's room of that id, or null. */
    JsonObject room(long familyId, long roomId) {
        return rooms(familyId).get(roomId);
    }

    JsonObject userSettings(long userId) {
        return userSettings.computeIfAbsent(userId, k -> new JsonObject());
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (phone != null && phone.equals(str(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    /** Makes a user for a phone number, as the user centre's auto_register does. */
    JsonObject addUser(String phone) {
        long id = newId();
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("phone", phone);
        u.addProperty("name", phone);
        u.addProperty("nick", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("gender", 0);
        u.addProperty("avatar", "");
        u.addProperty("birthday", "");
        u.addProperty("union_id", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("last_login_time", 0);
        u.addProperty("last_family_id", 0);
        users.put(id, u);
        return u;
    }

    List<JsonObject> familiesOf(long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Long, Map<Long, JsonObject>> e : members.entrySet()) {
            if (e.getValue().containsKey(userId) && families.containsKey(e.getKey())) {
                out.add(families.get(e.getKey()));
            }
        }
        return out;
    }

    List<Long> memberIds(long familyId) {
        Map<Long, JsonObject> m = members.get(familyId);
        return m == null ? new ArrayList<>() : new ArrayList<>(m.keySet());
    }

    JsonObject newMember(long familyId, JsonObject user, int role) {
        long now = now();
        JsonObject m = new JsonObject();
        m.addProperty("family_id", familyId);
        m.addProperty("user_id", str(user, "user_id") == null ? 0 : user.get("user_id").getAsLong());
        m.addProperty("role", role);
        m.addProperty("phone", str(user, "phone"));
        m.addProperty("user_name", str(user, "nick"));
        m.addProperty("nick_name", str(user, "nick"));
        m.addProperty("remark_name", "");
        m.addProperty("avatar", str(user, "avatar"));
        m.addProperty("gender", user.has("gender") ? user.get("gender").getAsInt() : 0);
        m.addProperty("birthday", str(user, "birthday"));
        m.add("rights", new JsonArray());
        m.addProperty("created_at", now);
        m.addProperty("updated_at", now);
        return m;
    }

    /** Recounts what a family object reports of its members and rooms. */
    void refreshCounts(long familyId) {
        JsonObject f = families.get(familyId);
        if (f == null) {
            return;
        }
        f.addProperty("member_num", memberIds(familyId).size());
        f.addProperty("room_num", rooms(familyId).size());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Loads a seed: {"users":[...],"families":[...],"rooms":[...],"devices":[...],"scenes":[...],"products":[...],"catalogues":{...},"music":{...}}. */
    void load(String path) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        for (JsonElement e : array(seed, "users")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject user = addUser(str(u, "phone"));
            long id = u.has("user_id") ? u.get("user_id").getAsLong() : user.get("user_id").getAsLong();
            users.remove(user.get("user_id").getAsLong());
            for (Map.Entry<String, JsonElement> kv : u.entrySet()) {
                user.add(kv.getKey(), kv.getValue());
            }
            user.addProperty("user_id", id);
            users.put(id, user);
            nextId = Math.max(nextId, id);
        }
        for (JsonElement e : array(seed, "families")) {
            JsonObject src = e.getAsJsonObject();
            long ownerId = src.get("owner_id").getAsLong();
            JsonObject f = newFamily(src.get("family_id").getAsLong(), str(src, "family_name"), users.get(ownerId));
            for (Map.Entry<String, JsonElement> kv : src.entrySet()) {
                if (!kv.getKey().equals("members")) {
                    f.add(kv.getKey(), kv.getValue());
                }
            }
            for (JsonElement m : array(src, "members")) {
                long uid = m.getAsLong();
                if (uid != ownerId && users.containsKey(uid)) {
                    members.get(f.get("family_id").getAsLong()).put(uid, newMember(f.get("family_id").getAsLong(), users.get(uid), 1));
                }
            }
            nextId = Math.max(nextId, f.get("family_id").getAsLong());
        }
        for (JsonElement e : array(seed, "rooms")) {
            JsonObject r = e.getAsJsonObject();
            long now = now();
            r.addProperty("create_at", r.has("create_at") ? r.get("create_at").getAsLong() : now);
            r.addProperty("update_at", r.has("update_at") ? r.get("update_at").getAsLong() : now);
            if (!r.has("order")) {
                r.addProperty("order", rooms(r.get("family_id").getAsLong()).size());
            }
            if (!r.has("type")) {
                r.addProperty("type", 0);
            }
            rooms(r.get("family_id").getAsLong()).put(r.get("room_id").getAsLong(), r);
            nextId = Math.max(nextId, r.get("room_id").getAsLong());
        }
        for (JsonElement e : array(seed, "devices")) {
            JsonObject d = Devices.complete(this, e.getAsJsonObject());
            devices.put(str(d, "device_uuid"), d);
            nextId = Math.max(nextId, d.get("device_id").getAsLong());
        }
        for (JsonElement e : array(seed, "scenes")) {
            JsonObject s = e.getAsJsonObject();
            scenes.put(s.get("scene_id").getAsLong(), s);
            nextId = Math.max(nextId, s.get("scene_id").getAsLong());
        }
        for (JsonElement e : array(seed, "products")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.has("updated_at")) {
                p.addProperty("updated_at", now());
            }
            products.put(str(p, "product_id"), p);
        }
        if (seed.has("catalogues") && seed.get("catalogues").isJsonObject()) {
            for (Map.Entry<String, JsonElement> kv : seed.getAsJsonObject("catalogues").entrySet()) {
                catalogues.add(kv.getKey(), kv.getValue());
            }
        }
        if (seed.has("music") && seed.get("music").isJsonObject()) {
            for (Map.Entry<String, JsonElement> kv : seed.getAsJsonObject("music").entrySet()) {
                music.add(kv.getKey(), kv.getValue());
            }
        }
        for (Long fid : families.keySet()) {
            refreshCounts(fid);
        }
    }

    JsonObject newFamily(long familyId, String name, JsonObject owner) {
        long now = now();
        JsonObject f = new JsonObject();
        f.addProperty("family_id", familyId);
        f.addProperty("family_name", name);
        f.addProperty("family_avatar", "");
        f.addProperty("family_background", "");
        f.addProperty("owner_id", owner.get("user_id").getAsLong());
        f.addProperty("owner_name", str(owner, "nick"));
        f.addProperty("owner_phone", str(owner, "phone"));
        f.addProperty("router_id", 0);
        f.add("router_list", new JsonArray());
        f.addProperty("has_new_router", 0);
        f.addProperty("province_name", "");
        f.addProperty("city_name", "");
        f.addProperty("county_name", "");
        f.addProperty("address", "");
        f.addProperty("created_at", now);
        f.addProperty("updated_at", now);
        families.put(familyId, f);
        Map<Long, JsonObject> m = new LinkedHashMap<>();
        m.put(owner.get("user_id").getAsLong(), newMember(familyId, owner, 0));
        members.put(familyId, m);
        refreshCounts(familyId);
        return f;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }
}
