package com.alrebex.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import static com.alrebex.cloud.Methods.error;
import static com.alrebex.cloud.Methods.obj;

/**
 * Stand-in for the app's cloud: the smart lock's records and passwords, and device firmware.
 * What a lock reported is kept on its device object, as a seed gives it: "lock_logs" (the app's
 * LockLogRecordItem: id, createTime in ms, logType 1 unlock / 2 alarm, logAttribute, unlockId,
 * unlockName, imageUrl; newest first) and "unlock_info" ([{unlock_type 1 password / 2 finger /
 * 3 card / 4 face, list:[{unlock_no, create_time, unlock_name}]}]). Temporary passwords made here
 * are kept there as "temp_passwords". Answers are {family_id, device_uuid, attribute}, the app's
 * DoorLockResponse. Firmware: a device's version is its attribute "version"; the seed's
 * catalogue "firmwares" ([{product_id, version, description}]) holds the newest of a product.
 */
final class LockMethods {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** The dynamic password's life, as the app counts it down (5 minutes). */
    private static final long DYNAMIC_SECONDS = 300;

    private LockMethods() {
    }

    static void register(Methods m) {
        CloudState st = m.state;

        // the log of one type (logType 0: all), page_no from 0, page_size records a page
        m.on("dm_get_dev_log", c -> {
            JsonObject d = Devices.device(m, c, c.s("device_uuid"));
            JsonObject a = c.o("attribute");
            int size = a.has("page_size") ? a.get("page_size").getAsInt() : 0;
            int pageNo = a.has("page_no") ? a.get("page_no").getAsInt() : 0;
            int type = a.has("logType") ? a.get("logType").getAsInt() : 0;
            if (size <= 0 || pageNo < 0) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : list(d, "lock_logs")) {
                if (type == 0 || e.getAsJsonObject().get("logType").getAsInt() == type) {
                    hits.add(e.getAsJsonObject());
                }
            }
            int begin = Math.min(hits.size(), pageNo * size);
            List<JsonObject> page = hits.subList(begin, Math.min(hits.size(), begin + size));
            return answer(d, obj("has_more", begin + page.size() < hits.size(), "total", hits.size(),
                    "total_pages", (hits.size() + size - 1) / size, "records", Methods.list(page)));
        });

        // the lock's users by unlock type; a name changed here is the one the list shows
        m.on("dm_get_unlock_info", c -> {
            JsonObject d = Devices.device(m, c, c.s("device_uuid"));
            return answer(d, list(d, "unlock_info").deepCopy());
        });
        m.on("dm_update_unlock_name", c -> {
            JsonObject d = Devices.device(m, c, c.s("device_uuid"));
            JsonObject a = c.o("attribute");
            String name = CloudState.str(a, "unlock_name");
            if (name == null || name.trim().isEmpty()) {
                throw error(Methods.ERR_NAME_EMPTY, "名称不能为空");
            }
            for (JsonElement g : list(d, "unlock_info")) {
                if (g.getAsJsonObject().get("unlock_type").getAsInt() == (a.has("unlock_type") ? a.get("unlock_type").getAsInt() : -1)) {
                    for (JsonElement e : g.getAsJsonObject().getAsJsonArray("list")) {
                        if (e.getAsJsonObject().get("unlock_no").getAsInt() == (a.has("unlock_no") ? a.get("unlock_no").getAsInt() : -1)) {
                            e.getAsJsonObject().addProperty("unlock_name", name);
                            return answer(d, new JsonObject());
                        }
                    }
                }
            }
            throw error(Methods.ERR_NO_RECORD, "非法的条目ID，无相关记录");
        });

        // temporary passwords: times in seconds; valid 1 lists those not yet expired
        m.on("dm_create_temp_password", c -> {
            JsonObject d = Devices.device(m, c, c.s("device_uuid"));
            JsonObject a = c.o("attribute");
            String name = CloudState.str(a, "name");
            String password = CloudState.str(a, "password");
            long from = a.has("effective_time") ? a.get("effective_time").getAsLong() : 0;
            long to = a.has("invalid_time") ? a.get("invalid_time").getAsLong() : 0;
            if (name == null || name.trim().isEmpty()) {
                throw error(Methods.ERR_NAME_EMPTY, "名称不能为空");
            }
            if (password == null || !password.matches("\\d{6,10}") || to <= from || to <= CloudState.now()) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            long id = st.newId();
            JsonObject p = obj("password_id", id, "name", name, "password", password, "effective_time", from,
                    "invalid_time", to, "phase", 1);
            list(d, "temp_passwords").add(p);
            return answer(d, obj("password_id", id));
        });
        m.on("dm_get_temp_password", c -> {
            JsonObject d = Devices.device(m, c, c.s("device_uuid"));
            boolean valid = c.o("attribute").has("valid") && c.o("attribute").get("valid").getAsInt() == 1;
            JsonArray out = new JsonArray();
            for (JsonElement e : list(d, "temp_passwords")) {
                if (!valid || e.getAsJsonObject().get("invalid_time").getAsLong() > CloudState.now()) {
                    out.add(e.deepCopy());
                }
            }
            return answer(d, out);
        });
        m.on("dm_delete_temp_password", c -> {
            JsonObject d = Devices.device(m, c, c.s("device_uuid"));
            JsonObject a = c.o("attribute");
            JsonArray kept = list(d, "temp_passwords");
            for (int i = 0; i < kept.size(); i++) {
                if (a.has("password_id") && kept.get(i).getAsJsonObject().get("password_id").getAsLong() == a.get("password_id").getAsLong()) {
                    kept.remove(i);
                    return answer(d, new JsonObject());
                }
            }
            throw error(Methods.ERR_NO_RECORD, "非法的条目ID，无相关记录");
        });

        // a one-time password for the next 5 minutes; asked again within them, the same one
        m.on("dm_get_dynamic_password", c -> {
            JsonObject d = Devices.device(m, c, c.s("device_uuid"));
            String pid = CloudState.str(c.o("attribute"), "product_id");
            if (pid == null || !pid.equals(CloudState.str(d, "product_id"))) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            JsonObject dynamic = d.has("dynamic_password") ? d.getAsJsonObject("dynamic_password") : null;
            if (dynamic == null || dynamic.get("expire_at").getAsLong() <= CloudState.now()) {
                dynamic = obj("password", String.format("%08d", RANDOM.nextInt(100_000_000)),
                        "expire_at", CloudState.now() + DYNAMIC_SECONDS);
                d.add("dynamic_password", dynamic);
            }
            return answer(d, obj("dynamic_password", CloudState.str(dynamic, "password")));
        });

        // firmware: the device's version and whether the catalogue holds a newer one
        m.on("dm_get_device_version", c -> {
            JsonObject d = Devices.device(m, c, c.s("device_uuid"));
            JsonObject newest = firmware(st, d);
            String version = CloudState.str(d.getAsJsonObject("attribute"), "version");
            boolean newer = newest != null && !CloudState.str(newest, "version").equals(version);
            JsonObject out = obj("device_uuid", CloudState.str(d, "device_uuid"), "version", version == null ? "" : version,
                    "canBeUpgrade", String.valueOf(newer));
            if (newer) {
                out.add("upgradeInfo", obj("version", CloudState.str(newest, "version"), "description", CloudState.str(newest, "description")));
            }
            return out;
        });
        // an upgrade asked for one device (device_uuid) or several (list): each must have a newer firmware
        m.on("dm_set_upgrade", c -> {
            m.family(c);
            JsonArray uuids = c.a("list").deepCopy();
            if (c.s("device_uuid") != null) {
                uuids.add(c.s("device_uuid"));
            }
            if (uuids.size() == 0) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            List<JsonObject> targets = new ArrayList<>();
            for (JsonElement e : uuids) {
                JsonObject d = Devices.device(m, c, e.getAsString());
                JsonObject newest = firmware(st, d);
                if (newest == null || CloudState.str(newest, "version").equals(CloudState.str(d.getAsJsonObject("attribute"), "version"))) {
                    throw error(Methods.ERR_PARAM, "参数非法");
                }
                targets.add(d);
            }
            for (JsonObject d : targets) {
                d.addProperty("upgrading_to", CloudState.str(firmware(st, d), "version"));
            }
            return obj("family_id", c.familyId(), "list", uuids);
        });
    }

    private static JsonObject answer(JsonObject d, JsonElement attribute) {
        return obj("family_id", d.get("family_id").getAsLong(), "device_uuid", CloudState.str(d, "device_uuid"), "attribute", attribute);
    }

    /** The device's kept list under key, made when it has none. */
    private static JsonArray list(JsonObject d, String key) {
        if (!d.has(key) || !d.get(key).isJsonArray()) {
            d.add(key, new JsonArray());
        }
        return d.getAsJsonArray(key);
    }

    private static JsonObject firmware(CloudState st, JsonObject d) {
        if (st.catalogues.has("firmwares")) {
            for (JsonElement e : st.catalogues.getAsJsonArray("firmwares")) {
                if (CloudState.str(d, "product_id").equals(CloudState.str(e.getAsJsonObject(), "product_id"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
