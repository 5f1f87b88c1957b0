package com.alrebex.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.alrebex.cloud.Methods.error;
import static com.alrebex.cloud.Methods.obj;

/**
 * Stand-in for the app's cloud: devices and what hangs on them (dm_*): adding, binding,
 * renaming, moving and deleting devices, their attributes (dm_set and batches), status,
 * shortcuts, timers, folders and common devices. It commands no real device: an attribute
 * changes only when a request sets it, and the change is pushed as dr_report_dev_status.
 */
final class Devices {

    private Devices() {
    }

    /** Fills what the app's RoomDevice reads, keeping what the object already has. */
    static JsonObject complete(CloudState st, JsonObject d) {
        long now = CloudState.now();
        if (!d.has("device_id")) {
            d.addProperty("device_id", st.newId());
        }
        if (!d.has("device_uuid") || CloudState.str(d, "device_uuid").isEmpty()) {
            String pid = d.has("product_id") && CloudState.str(d, "product_id") != null ? CloudState.str(d, "product_id") : "";
            d.addProperty("device_uuid", String.format("%-10s", pid).replace(' ', '0').substring(0, 10)
                    + CloudState.token().substring(0, 22));
        }
        if (!d.has("product_id") || d.get("product_id").isJsonNull()) {
            d.addProperty("product_id", CloudState.str(d, "device_uuid").substring(0, Math.min(10, CloudState.str(d, "device_uuid").length())));
        }
        String[][] defaults = {{"room_id", "0"}, {"user_id", "0"}, {"device_category_id", "0"}, {"category_sub", "0"},
                {"is_common", "0"}, {"is_visible", "1"}, {"is_virtual", "0"}, {"virtual_device_type", "0"},
                {"business_id", "0"}, {"device_access_type", "0"}, {"group_tag_id", "0"}, {"audio_user_id", "0"}};
        for (String[] kv : defaults) {
            if (!d.has(kv[0])) {
                d.addProperty(kv[0], Long.parseLong(kv[1]));
            }
        }
        for (String k : new String[]{"device_sn", "card_size", "parent_uuid"}) {
            if (!d.has(k)) {
                d.addProperty(k, "");
            }
        }
        if (!d.has("device_name")) {
            d.addProperty("device_name", d.has("default_device_name") ? CloudState.str(d, "default_device_name") : "设备");
        }
        if (!d.has("default_device_name")) {
            d.addProperty("default_device_name", CloudState.str(d, "device_name"));
        }
        for (String k : new String[]{"attribute", "third_attribute"}) {
            if (!d.has(k) || !d.get(k).isJsonObject()) {
                d.add(k, new JsonObject());
            }
        }
        if (isKonkeSocket(d) && !d.getAsJsonObject("attribute").has("delayClose")) {
            // the Konke socket reports its delay pair, none set
            d.getAsJsonObject("attribute").add("delayOpen", obj("openEnable", "n", "openTime", ""));
            d.getAsJsonObject("attribute").add("delayClose", obj("closeEnable", "n", "closeTime", ""));
        }
        JsonObject room = st.room(d.get("family_id").getAsLong(), d.get("room_id").getAsLong());
        d.addProperty("room_name", room == null ? "" : CloudState.str(room, "room_name"));
        for (String k : new String[]{"created_at", "create_at", "updated_at", "update_at", "status_modified_at"}) {
            if (!d.has(k)) {
                d.addProperty(k, now);
            }
        }
        return d;
    }

    static JsonObject device(Methods m, Methods.Call c, String uuid) throws Methods.CloudError {
        JsonObject d = uuid == null ? null : m.state.devices.get(uuid);
        if (d == null) {
            for (JsonObject x : m.state.devices.values()) {
                if (c.has("device_id") && x.get("device_id").getAsLong() == c.l("device_id")) {
                    d = x;
                }
            }
        }
        if (d == null) {
            throw error(Methods.ERR_DEVICE, "无效的device_id");
        }
        m.family(c, d.get("family_id").getAsLong());
        return d;
    }

    static List<JsonObject> devicesOf(CloudState st, long familyId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : st.devices.values()) {
            if (d.get("family_id").getAsLong() == familyId) {
                out.add(d);
            }
        }
        return out;
    }

    /** {"list":[...],"more":0|1} for page {size, begin} (begin is an offset, as the app sends it). */
    static JsonObject page(Methods.Call c, List<JsonObject> all) {
        JsonObject page = c.o("page");
        int size = page.has("size") ? page.get("size").getAsInt() : all.size();
        int begin = page.has("begin") ? page.get("begin").getAsInt() : 0;
        if (size <= 0) {
            size = all.size();
        }
        List<JsonObject> slice = all.subList(Math.min(begin, all.size()), Math.min(all.size(), begin + size));
        return obj("family_id", c.familyId(), "list", Methods.list(slice), "more", begin + slice.size() < all.size() ? 1 : 0,
                "total", all.size());
    }

    /** The room id the app's device adding sends for "no room chosen yet" (its default room). */
    static final long DEFAULT_ROOM = 1;

    private static boolean isRoomOf(CloudState st, long familyId, long roomId) {
        JsonObject r = st.room(familyId, roomId);
        return r != null && r.get("family_id").getAsLong() == familyId;
    }

    /** The family's room marked is_default, or 0 (no room) when it has none. */
    private static long defaultRoom(CloudState st, long familyId) {
        for (JsonObject r : FamilyMethods.roomsOf(st, familyId)) {
            if (r.has("is_default") && r.get("is_default").getAsInt() == 1) {
                return r.get("room_id").getAsLong();
            }
        }
        return 0;
    }

    static void register(Methods m) {
        CloudState st = m.state;

        Methods.Handler add = c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            String uuid = c.s("device_uuid");
            if (uuid != null && st.devices.containsKey(uuid)) {
                throw error(Methods.ERR_DEVICE_EXISTS, "向家庭内添加已存在设备");
            }
            long roomId = c.l("room_id");
            if (roomId == DEFAULT_ROOM && !isRoomOf(st, fid, roomId)) {
                roomId = defaultRoom(st, fid);
            }
            if (roomId != 0) {
                FamilyMethods.room(st, fid, roomId);
            }
            JsonObject d = new JsonObject();
            Methods.merge(d, c.params, "page", "nodeId", "req_id", "method");
            d.addProperty("family_id", fid);
            d.addProperty("user_id", c.userId);
            d.addProperty("room_id", roomId);
            if (!d.has("product_id") && (c.s("pid") != null || c.s("device_pid") != null)) {
                d.addProperty("product_id", c.s("pid") != null ? c.s("pid") : c.s("device_pid"));
            }
            if (!d.has("business_id") && c.has("bussiness_id")) {
                d.addProperty("business_id", c.l("bussiness_id"));
            }
            if (c.has("name") && !d.has("device_name")) {
                d.addProperty("device_name", c.s("name"));
            }
            d.remove("device_id");
            complete(st, d);
            // it joins online, in its kind's initial state, under what the request sent
            JsonObject attribute = initialState(d.get("device_category_id").getAsInt());
            Methods.merge(attribute, d.getAsJsonObject("attribute"));
            d.add("attribute", attribute);
            // the card type the cloud keeps on the product (a light's 1001-1005), as the seed's devices carry it
            JsonObject product = st.products.get(CloudState.str(d, "product_id"));
            if (product != null && product.has("group_tag_id")) {
                d.add("group_tag_id", product.get("group_tag_id"));
            }
            st.devices.put(CloudState.str(d, "device_uuid"), d);
            pushDevice(m, "dm_add_device", d);
            Messages.add(st, fid, st.memberIds(fid), Messages.TYPE_DEVICE, "dr_new_device_join_notice",
                    obj("method", "dr_new_device_join_notice", "family_id", fid, "device_uuid", CloudState.str(d, "device_uuid"),
                            "device_name", CloudState.str(d, "device_name"), "text", "新设备接入：" + CloudState.str(d, "device_name")));
            return d.deepCopy();
        };
        m.on("dm_add_device", add);
        m.on("dm_add_ctrl_device", add);
        // a device bound through the cloud is known by its serial (its QR code's or its vendor's)
        m.on("dm_bind_device", c -> {
            if (c.s("device_sn") == null || c.s("device_sn").isEmpty()) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            return add.handle(c);
        });
        m.on("dm_add_device_user", add);

        Methods.Handler abort = c -> {
            m.family(c);
            return new JsonObject();
        };
        m.on("dm_add_device_abort", abort);
        m.on("dm_add_ctrl_device_abort", abort);

        Methods.Handler del = c -> {
            JsonObject d = device(m, c, c.s("device_uuid"));
            st.devices.remove(CloudState.str(d, "device_uuid"));
            pushDevice(m, "dm_del_device", d);
            return d.deepCopy();
        };
        m.on("dm_del_device", del);
        m.on("dm_del_ctrl_device", del);
        m.on("dm_unbind_device", del);
        m.on("dm_del_device_user", del);

        // rename and/or move one device, set its category (a relay's) and third_attribute; answers the device,
        // plus {family_id,user_id,list} for the cloud caller. What the relay page leaves unchanged it sends as
        // device_name "", room_id -1, category_sub -1; a rename sends "name", whose empty value is refused
        Methods.Handler single = c -> {
            JsonObject d = device(m, c, c.s("device_uuid"));
            String name = c.s("name") != null ? c.s("name") : c.s("device_name");
            if (name != null && (c.has("name") || !name.isEmpty())) {
                if (name.trim().isEmpty()) {
                    throw error(Methods.ERR_NAME_EMPTY, "名称不能为空");
                }
                d.addProperty("device_name", name);
            }
            if (c.has("room_id") && c.l("room_id") != -1) {
                moveTo(m, c, d, c.l("room_id"));
            }
            if (c.has("category_id")) {
                d.addProperty("device_category_id", c.i("category_id"));
            }
            if (c.has("category_sub") && c.i("category_sub") != -1) {
                d.addProperty("category_sub", c.i("category_sub"));
            }
            Methods.merge(d.getAsJsonObject("third_attribute"), c.o("third_attribute"));
            d.addProperty("update_at", CloudState.now());
            d.addProperty("updated_at", CloudState.now());
            pushDevice(m, "dm_update_device", d);
            JsonObject out = d.deepCopy();
            JsonArray list = new JsonArray();
            list.add(d.deepCopy());
            out.add("list", list);
            return out;
        };
        // the cloud caller's form {family_id, list:[{device_uuid, device_name, room_id ...}]}: each listed device
        Methods.Handler update = c -> {
            if (!c.has("list")) {
                return single.handle(c);
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : c.a("list")) {
                JsonObject one = single.handle(new Methods.Call(c.method, c.nodeId, e.getAsJsonObject(), c.userId, c.session)).getAsJsonObject();
                one.remove("list");
                list.add(one);
            }
            return obj("family_id", c.familyId(), "user_id", c.userId, "list", list);
        };
        m.on("dm_update_device", update);
        // a switch key's name: chan_name on the key chan_index of the switch's list, reported as the switch's state
        m.on("dm_update_switch_name", c -> {
            JsonObject d = device(m, c, c.s("device_uuid"));
            String name = c.s("chan_name");
            if (name == null || name.trim().isEmpty()) {
                throw error(Methods.ERR_NAME_EMPTY, "名称不能为空");
            }
            JsonElement keys = d.getAsJsonObject("attribute").get("list");
            for (JsonElement key : keys != null && keys.isJsonArray() ? keys.getAsJsonArray() : new JsonArray()) {
                if (key.getAsJsonObject().has("chan_index") && key.getAsJsonObject().get("chan_index").getAsInt() == c.i("chan_index")) {
                    key.getAsJsonObject().addProperty("chan_name", name);
                    setAttributes(m, d, new JsonObject(), new JsonObject(), null);
                    return new JsonObject();
                }
            }
            throw error(Methods.ERR_PARAM, "参数非法");
        });
        // the panel's own settings (template, card devices, pages): each listed device gets the third_attribute sent,
        // pushed as an update (the app drops a status report of a panel, category 159)
        m.on("dm_page_update_device", c -> {
            m.family(c);
            List<JsonObject> targets = new ArrayList<>();
            for (JsonElement e : c.a("list")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject d = item.has("device_uuid") ? st.devices.get(CloudState.str(item, "device_uuid")) : null;
                for (JsonObject x : st.devices.values()) {
                    if (d == null && item.has("device_id") && x.get("device_id").getAsLong() == item.get("device_id").getAsLong()) {
                        d = x;
                    }
                }
                if (d == null) {
                    throw error(Methods.ERR_DEVICE, "无效的device_id");
                }
                m.family(c, d.get("family_id").getAsLong());
                targets.add(d);
            }
            int i = 0;
            for (JsonElement e : c.a("list")) {
                JsonElement third = e.getAsJsonObject().get("third_attribute");
                setAttributes(m, targets.get(i), new JsonObject(), third != null && third.isJsonObject() ? third.getAsJsonObject() : new JsonObject(), null);
                pushDevice(m, "dm_update_device", targets.get(i++));
            }
            return new JsonObject();
        });

        m.on("dm_move_devices", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonArray uuids = c.a("device_uuid");
            JsonArray out = new JsonArray();
            List<JsonObject> moved = new ArrayList<>();
            for (JsonElement e : uuids) {
                JsonObject d = device(m, c, e.getAsString());
                moveTo(m, c, d, c.l("room_id"));
                moved.add(d);
                out.add(obj("device_uuid", CloudState.str(d, "device_uuid"), "room_id", c.l("room_id"),
                        "room_name", CloudState.str(d, "room_name"), "device_id", d.get("device_id").getAsLong()));
            }
            JsonObject content = Methods.content("dm_move_devices");
            JsonObject r = obj("family_id", fid, "room_id", c.l("room_id"), "device_uuid", uuids.deepCopy(), "list", out.deepCopy());
            content.add("result", r);
            content.add("params", r.deepCopy());
            m.push(fid, "dm_move_devices", content);
            for (JsonObject d : moved) {
                pushDevice(m, "dm_update_device", d);
            }
            return obj("family_id", fid, "user_id", c.userId, "list", out);
        });

        // reading
        m.on("dm_get_devices_by_family", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            return page(c, filter(devicesOf(st, fid), c.i("device_category_id"), -1));
        });
        m.on("dm_get_devices_by_room", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            return page(c, filter(devicesOf(st, fid), c.i("device_category_id"), c.l("room_id")));
        });
        m.on("dm_get_device_list", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            return page(c, filter(devicesOf(st, fid), c.i("device_category_id"), c.has("room_id") ? c.l("room_id") : -1));
        });
        m.on("dm_get_device_info", c -> device(m, c, c.s("device_uuid")).deepCopy());
        Methods.Handler status = c -> {
            JsonObject d = device(m, c, c.s("device_uuid"));
            JsonObject out = d.getAsJsonObject("attribute").deepCopy();
            String conn = CloudState.str(out, "connectivity");
            out.addProperty("online_status", conn == null || conn.equals("online") ? 1 : 0);
            out.addProperty("device_uuid", CloudState.str(d, "device_uuid"));
            out.addProperty("status_modified_at", d.get("status_modified_at").getAsLong());
            out.add("attribute", d.getAsJsonObject("attribute").deepCopy());
            return out;
        };
        m.on("dm_get_dev_status", status);
        m.on("dm_get_device_status", status);
        m.on("dm_get", status);

        // attributes
        m.on("dm_set", c -> {
            JsonObject d = device(m, c, c.s("device_uuid"));
            delayTask(d, c.o("attribute"));
            setAttributes(m, d, c.o("attribute"), c.o("third_attribute"), c.nodeId);
            recordSet(m, c, d, c.o("attribute"));
            return obj("device_uuid", CloudState.str(d, "device_uuid"), "family_id", d.get("family_id").getAsLong(),
                    "attribute", d.getAsJsonObject("attribute").deepCopy());
        });
        Methods.Handler batch = c -> {
            m.family(c);
            List<JsonObject> targets = new ArrayList<>();
            for (JsonElement e : c.a("list")) {
                targets.add(device(m, c, CloudState.str(e.getAsJsonObject(), "device_uuid")));
            }
            JsonArray out = new JsonArray();
            int i = 0;
            for (JsonElement e : c.a("list")) {
                JsonObject cmd = e.getAsJsonObject();
                JsonObject d = targets.get(i++);
                setAttributes(m, d, cmd.has("attribute") && cmd.get("attribute").isJsonObject() ? cmd.getAsJsonObject("attribute") : new JsonObject(),
                        new JsonObject(), CloudState.str(cmd, "nodeid"));
                recordSet(m, c, d, cmd.has("attribute") && cmd.get("attribute").isJsonObject() ? cmd.getAsJsonObject("attribute") : new JsonObject());
                out.add(obj("device_uuid", CloudState.str(d, "device_uuid"), "code", 0));
            }
            return obj("family_id", c.familyId(), "list", out);
        };
        m.on("dm_batch_set", batch);
        m.on("dm_trd_batch_set", batch);
        // sets the given attribute on the switchable devices of a room (room 0: the family)
        m.on("dm_set_total_control", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonObject attr = c.o("attribute").deepCopy();
            if (attr.has("switchX")) {
                attr.add("switch", attr.remove("switchX"));
            }
            for (JsonObject d : devicesOf(st, fid)) {
                if ((c.l("room_id") == 0 || d.get("room_id").getAsLong() == c.l("room_id"))
                        && d.getAsJsonObject("attribute").has("switch")) {
                    JsonObject a = new JsonObject();
                    for (Map.Entry<String, JsonElement> kv : attr.entrySet()) {
                        if (d.getAsJsonObject("attribute").has(kv.getKey())) {
                            a.add(kv.getKey(), kv.getValue());
                        }
                    }
                    setAttributes(m, d, a, new JsonObject(), null);
                }
            }
            return obj("family_id", fid, "user_id", c.userId, "shortcut_id", c.i("shortcut_id"));
        });
        // flags a set of devices (is_common, is_visible ...) named by "type"
        m.on("dm_set_device_attribute", c -> flag(m, c, 1));
        m.on("dm_unset_device_attribute", c -> flag(m, c, 0));

        folders(m);
        timers(m);
        shortcuts(m);
        common(m);
    }

    private static JsonObject flag(Methods m, Methods.Call c, int value) throws Methods.CloudError {
        String type = c.s("type");
        if (type == null || type.isEmpty()) {
            throw error(Methods.ERR_PARAM, "参数非法");
        }
        for (JsonElement e : c.a("device_uuid_list")) {
            JsonObject d = device(m, c, e.getAsString());
            d.addProperty(type, value);
            pushDevice(m, "dm_update_device", d);
        }
        return new JsonObject();
    }

    private static List<JsonObject> filter(List<JsonObject> all, int category, long roomId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : all) {
            if ((category <= 0 || d.get("device_category_id").getAsInt() == category)
                    && (roomId < 0 || d.get("room_id").getAsLong() == roomId)) {
                out.add(d);
            }
        }
        return out;
    }

    private static void moveTo(Methods m, Methods.Call c, JsonObject d, long roomId) throws Methods.CloudError {
        long fid = d.get("family_id").getAsLong();
        JsonObject room = roomId == 0 ? null : FamilyMethods.room(m.state, fid, roomId);
        d.addProperty("room_id", roomId);
        d.addProperty("room_name", room == null ? "" : CloudState.str(room, "room_name"));
    }

    /** Merges the attributes the request sets and reports the new state to the family. */
    static void setAttributes(Methods m, JsonObject d, JsonObject attribute, JsonObject third, String nodeId) {
        JsonObject attr = d.getAsJsonObject("attribute");
        for (Map.Entry<String, JsonElement> kv : attribute.entrySet()) {
            if (!kv.getKey().equals("need_confirm") && !kv.getKey().equals("transition_time")) {
                attr.add(kv.getKey(), kv.getValue().deepCopy());
            }
        }
        // a curtain or window pusher opened or closed reports itself fully open or closed (paused, where it stopped)
        int category = d.get("device_category_id").getAsInt();
        if ((category == 2 || category == 181) && attribute.has("switch") && !attribute.has("open_percentage")) {
            String sw = attribute.get("switch").getAsString();
            if (sw.equals("on") || sw.equals("off")) {
                attr.addProperty("open_percentage", sw.equals("on") ? 100 : 0);
            }
        }
        switchKeys(d, attribute);
        JsonObject thirdAttr = d.getAsJsonObject("third_attribute");
        for (Map.Entry<String, JsonElement> kv : third.entrySet()) {
            thirdAttr.add(kv.getKey(), kv.getValue().deepCopy());
        }
        long now = CloudState.now();
        d.addProperty("updated_at", now);
        d.addProperty("status_modified_at", now);
        JsonObject content = Methods.content("dr_report_dev_status");
        content.add("result", obj("device_uuid", CloudState.str(d, "device_uuid"), "device_id", d.get("device_id").getAsLong(),
                "family_id", d.get("family_id").getAsLong(), "room_id", d.get("room_id").getAsLong(),
                "device_category_id", d.get("device_category_id").getAsInt(), "updated_at", now,
                "status_modified_at", now, "attribute", attr.deepCopy(), "third_attribute", thirdAttr.deepCopy(),
                "nodeid", nodeId));
        m.push(d.get("family_id").getAsLong(), "dr_report_dev_status", content);
    }

    /** A switch reports each key's state in its list: switch_chanN sets chan_status of the key whose chan_index is N. */
    private static void switchKeys(JsonObject d, JsonObject attribute) {
        JsonElement keys = d.getAsJsonObject("attribute").get("list");
        if (d.get("device_category_id").getAsInt() != 8 || keys == null || !keys.isJsonArray()) {
            return;
        }
        for (JsonElement key : keys.getAsJsonArray()) {
            JsonElement index = key.getAsJsonObject().get("chan_index");
            JsonElement set = index == null ? null : attribute.get("switch_chan" + index.getAsInt());
            if (set != null) {
                key.getAsJsonObject().add("chan_status", set.deepCopy());
            }
        }
    }

    /** A new device's state, as the seed's devices of its kind start: online and off (air conditioner, curtain, light). */
    private static JsonObject initialState(int category) {
        switch (category) {
            case 1:
                return obj("connectivity", "online", "switch", "off", "temperature", 260, "mode", "cold", "speed", "low");
            case 2:
                return obj("connectivity", "online", "switch", "off", "open_percentage", 0);
            case 5:
                return obj("connectivity", "online", "switch", "off", "level", 100, "temperature", 3000);
            default:
                return obj("connectivity", "online");
        }
    }

    /** A Konke socket (sockets are category 203; Konke's business id is 13), as the app's panel picks it. */
    private static boolean isKonkeSocket(JsonObject d) {
        return d.get("device_category_id").getAsInt() == 203 && d.get("business_id").getAsInt() == 13;
    }

    /**
     * A Konke socket's set_delay_task ({closeEnable, countdownClose} or {openEnable, countdownOpen}, in minutes)
     * becomes the delay it reports: delayClose {closeEnable "y", closeTime} or delayOpen {openEnable "y",
     * openTime}, the end time as yyyy-MM-dd-HH:mm:ss. A task that enables neither or both is refused.
     */
    private static void delayTask(JsonObject d, JsonObject attribute) throws Methods.CloudError {
        if (!isKonkeSocket(d) || !attribute.has("set_delay_task") || !attribute.get("set_delay_task").isJsonObject()) {
            return;
        }
        JsonObject task = attribute.remove("set_delay_task").getAsJsonObject();
        boolean close = task.has("closeEnable") && task.get("closeEnable").getAsBoolean();
        boolean open = task.has("openEnable") && task.get("openEnable").getAsBoolean();
        String minutes = close ? "countdownClose" : "countdownOpen";
        if (close == open || !task.has(minutes) || task.get(minutes).getAsInt() < 0) {
            throw error(Methods.ERR_PARAM, "参数非法");
        }
        String end = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss")
                .format(new Date(System.currentTimeMillis() + task.get(minutes).getAsInt() * 60_000L));
        attribute.add(close ? "delayClose" : "delayOpen",
                close ? obj("closeEnable", "y", "closeTime", end) : obj("openEnable", "y", "openTime", end));
    }

    /** An operation record of a device set from the app: a switch turned on (oper_mode 1) or off (2), or the values set. */
    private static void recordSet(Methods m, Methods.Call c, JsonObject d, JsonObject attribute) {
        String sw = attribute.has("switch") && attribute.get("switch").isJsonPrimitive() ? attribute.get("switch").getAsString() : null;
        StringBuilder desc = new StringBuilder();
        for (Map.Entry<String, JsonElement> kv : attribute.entrySet()) {
            if (!kv.getKey().equals("switch") && !kv.getKey().equals("need_confirm") && !kv.getKey().equals("transition_time")) {
                desc.append(desc.length() == 0 ? "" : " ").append(kv.getKey()).append(' ').append(kv.getValue());
            }
        }
        JsonObject room = m.state.room(d.get("family_id").getAsLong(), d.get("room_id").getAsLong());
        UserMethods.record(m, c, d.get("family_id").getAsLong(), obj("device_uuid", CloudState.str(d, "device_uuid"),
                "device_name", CloudState.str(d, "device_name"), "room_name", room == null ? "" : CloudState.str(room, "room_name"),
                "device_category_id", d.get("device_category_id").getAsInt(),
                "device_category_subid", d.has("category_sub") ? d.get("category_sub").getAsInt() : 0,
                "business_id", d.has("business_id") ? d.get("business_id").getAsInt() : 0,
                "oper_mode", "off".equals(sw) ? 2 : 1,
                "oper_desc", sw == null ? "设置 " + desc : ("on".equals(sw) ? "打开" : "关闭") + (desc.length() == 0 ? "" : " " + desc)));
    }

    /** dm_add_device, dm_del_device, dm_update_device: the device in "result". */
    static void pushDevice(Methods m, String method, JsonObject d) {
        JsonObject content = Methods.content(method);
        content.add("result", d.deepCopy());
        m.push(d.get("family_id").getAsLong(), method, content);
        JsonObject syn = Methods.content("syn_device_info");
        JsonArray uuids = new JsonArray();
        uuids.add(CloudState.str(d, "device_uuid"));
        String type = method.equals("dm_add_device") ? "add" : method.equals("dm_del_device") ? "del" : "update";
        syn.add("params", obj("type", type, "family_id", d.get("family_id").getAsLong(), "device_uuid_list", uuids));
        m.push(d.get("family_id").getAsLong(), "syn_device_info", syn);
    }

    /** Folders of devices: saved as the app sends them; executing one sets folder_attr on its devices. */
    private static void folders(Methods m) {
        CloudState st = m.state;
        m.on("dm_folder_get", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonObject s = st.familySettings(fid);
            return obj("family_id", fid, "folder_list", s.has("folder_list") ? s.get("folder_list").deepCopy() : new JsonArray(),
                    "last_time", CloudState.time(s.has("folder_time") ? s.get("folder_time").getAsLong() : 0));
        });
        m.on("dm_folder_save", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonArray list = c.a("folder_list").deepCopy();
            for (JsonElement e : list) {
                JsonObject f = e.getAsJsonObject();
                if (!f.has("folder_id") || f.get("folder_id").getAsLong() == 0) {
                    f.addProperty("folder_id", st.newId());
                }
            }
            st.familySettings(fid).add("folder_list", list);
            st.familySettings(fid).addProperty("folder_time", String.valueOf(System.currentTimeMillis()));
            return obj("family_id", fid, "folder_list", list.deepCopy(), "last_time", CloudState.time(st.familySettings(fid).get("folder_time").getAsLong()));
        });
        m.on("dm_execute_folder", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonObject s = st.familySettings(fid);
            JsonObject folder = null;
            for (JsonElement e : s.has("folder_list") ? s.getAsJsonArray("folder_list") : new JsonArray()) {
                if (e.getAsJsonObject().get("folder_id").getAsLong() == c.l("folder_id")) {
                    folder = e.getAsJsonObject();
                }
            }
            if (folder == null) {
                throw error(Methods.ERR_NO_RECORD, "非法的条目ID，无相关记录");
            }
            JsonObject attr = c.o("folder_attr");
            for (JsonElement e : folder.has("dev_list") ? folder.getAsJsonArray("dev_list") : new JsonArray()) {
                String uuid = CloudState.str(e.getAsJsonObject(), "device_uuid");
                JsonObject d = uuid == null ? null : st.devices.get(uuid);
                if (d != null && d.get("family_id").getAsLong() == fid) {
                    setAttributes(m, d, attr, new JsonObject(), null);
                }
            }
            folder.add("folder_attr", attr.deepCopy());
            return obj("family_id", fid, "folder_id", c.l("folder_id"));
        });
    }

    /** Timers of one device (dm_ontime_*) and schedule events (dm_*_event). */
    private static void timers(Methods m) {
        CloudState st = m.state;
        m.on("dm_ontime_add", c -> {
            JsonObject d = device(m, c, c.s("device_uuid"));
            String id = String.valueOf(st.newId());
            JsonObject t = c.params.deepCopy();
            t.addProperty("timer_id", id);
            t.addProperty("family_id", d.get("family_id").getAsLong());
            st.timers.put(id, t);
            pushTimers(m, d, t);
            return obj("timer_id", id);
        });
        m.on("dm_ontime_update", c -> {
            JsonObject t = st.timers.get(c.s("timer_id"));
            if (t == null) {
                throw error(Methods.ERR_TIMER, "无效的定时器id");
            }
            JsonObject d = device(m, c, CloudState.str(t, "device_uuid"));
            Methods.merge(t, c.params, "timer_id", "device_uuid", "family_id");
            pushTimers(m, d, t);
            return new JsonObject();
        });
        m.on("dm_ontime_delete", c -> {
            JsonObject t = st.timers.get(c.s("timer_id"));
            if (t == null) {
                throw error(Methods.ERR_TIMER, "无效的定时器id");
            }
            JsonObject d = device(m, c, CloudState.str(t, "device_uuid"));
            pushTimers(m, d, st.timers.remove(c.s("timer_id")));
            return new JsonObject();
        });
        m.on("dm_ontime_query", c -> {
            JsonObject d = device(m, c, c.s("device_uuid"));
            JsonArray list = new JsonArray();
            for (JsonObject t : st.timers.values()) {
                if (CloudState.str(d, "device_uuid").equals(CloudState.str(t, "device_uuid"))) {
                    list.add(t.deepCopy());
                }
            }
            return obj("family_id", d.get("family_id").getAsLong(), "list", list);
        });
        // schedule events (alarms, reminders) kept per device as the app sends them
        m.on("dm_add_event", c -> {
            m.family(c);
            JsonObject e = c.params.deepCopy();
            long id = st.newId();
            e.addProperty("event_id", id);
            e.addProperty("id", id);
            e.addProperty("timer_id", String.valueOf(id));
            st.timers.put("event:" + id, e);
            return e.deepCopy();
        });
        m.on("dm_update_event", c -> {
            m.family(c);
            JsonObject e = st.timers.get("event:" + eventId(c));
            if (e == null) {
                throw error(Methods.ERR_NO_RECORD, "非法的条目ID，无相关记录");
            }
            Methods.merge(e, c.params, "event_id", "id");
            return e.deepCopy();
        });
        m.on("dm_del_event", c -> {
            m.family(c);
            if (st.timers.remove("event:" + eventId(c)) == null) {
                throw error(Methods.ERR_NO_RECORD, "非法的条目ID，无相关记录");
            }
            return new JsonObject();
        });
        m.on("dm_get_event_list", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, JsonObject> e : st.timers.entrySet()) {
                JsonObject ev = e.getValue();
                if (e.getKey().startsWith("event:") && ev.has("family_id") && ev.get("family_id").getAsLong() == fid
                        && (c.s("device_uuid") == null || c.s("device_uuid").equals(CloudState.str(ev, "device_uuid")))) {
                    list.add(ev);
                }
            }
            return page(c, list);
        });
    }

    private static long eventId(Methods.Call c) {
        return c.has("event_id") ? c.l("event_id") : c.has("id") ? c.l("id") : c.l("timer_id");
    }

    /**
     * syn_device_ontime: the phone's TimingPresenter reads the changed timer from "result" as its
     * TimerBean, which holds set_content as text.
     */
    private static void pushTimers(Methods m, JsonObject d, JsonObject timer) {
        JsonObject content = Methods.content("syn_device_ontime");
        content.add("params", obj("family_id", d.get("family_id").getAsLong(), "device_uuid", CloudState.str(d, "device_uuid")));
        JsonObject result = timer.deepCopy();
        if (result.has("set_content") && !result.get("set_content").isJsonPrimitive()) {
            result.addProperty("set_content", result.get("set_content").toString());
        }
        content.add("result", result);
        m.push(d.get("family_id").getAsLong(), "syn_device_ontime", content);
    }

    /** Shortcuts of a room: {shortcut_id, name, device_category_id, order, app_visible, content}. */
    private static void shortcuts(Methods m) {
        CloudState st = m.state;
        m.on("dm_get_shortcut_list", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : st.shortcuts.values()) {
                if (s.get("family_id").getAsLong() == fid && (c.l("room_id") == 0 || s.get("room_id").getAsLong() == c.l("room_id"))) {
                    list.add(s);
                }
            }
            list.sort((a, b) -> Integer.compare(a.get("order").getAsInt(), b.get("order").getAsInt()));
            return page(c, list);
        });
        m.on("dm_add_shortcut", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonObject s = c.params.deepCopy();
            long id = st.newId();
            s.addProperty("shortcut_id", id);
            s.addProperty("family_id", fid);
            s.addProperty("room_id", c.l("room_id"));
            if (!s.has("order")) {
                s.addProperty("order", st.shortcuts.size());
            }
            if (!s.has("app_visible")) {
                s.addProperty("app_visible", 1);
            }
            if (!s.has("content") || !s.get("content").isJsonObject()) {
                s.add("content", new JsonObject());
            }
            st.shortcuts.put(id, s);
            return s.deepCopy();
        });
        m.on("dm_update_shortcut", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonObject s = st.shortcuts.get(c.l("shortcut_id"));
            if (s == null || s.get("family_id").getAsLong() != fid) {
                throw error(Methods.ERR_NO_RECORD, "非法的条目ID，无相关记录");
            }
            Methods.merge(s, c.params, "shortcut_id", "family_id");
            return s.deepCopy();
        });
        m.on("dm_del_shortcut", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonArray ids = c.a("list");
            for (JsonElement e : ids) {
                JsonObject s = st.shortcuts.get(e.getAsLong());
                if (s == null || s.get("family_id").getAsLong() != fid) {
                    throw error(Methods.ERR_NO_RECORD, "非法的条目ID，无相关记录");
                }
            }
            for (JsonElement e : ids) {
                st.shortcuts.remove(e.getAsLong());
            }
            return obj("family_id", fid, "list", ids.deepCopy());
        });
        m.on("dm_sort_shortcut", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            for (JsonElement e : c.a("list")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject s = st.shortcuts.get(item.get("shortcut_id").getAsLong());
                if (s != null && s.get("family_id").getAsLong() == fid) {
                    s.addProperty("order", item.has("order") ? item.get("order").getAsInt() : 0);
                }
            }
            return new JsonObject();
        });
        m.on("dm_get_shortcut_mode", c -> {
            JsonObject s = st.familySettings(m.family(c).get("family_id").getAsLong());
            return obj("mode", s.has("shortcut_mode") ? s.get("shortcut_mode").getAsInt() : 0);
        });
        m.on("dm_set_shortcut_mode", c -> {
            st.familySettings(m.family(c).get("family_id").getAsLong()).addProperty("shortcut_mode", c.i("mode"));
            return new JsonObject();
        });
    }

    /** Devices shared on the home page: common entries {common_id, name, device_category_id, order, app_visible, content}. */
    private static void common(Methods m) {
        CloudState st = m.state;
        Methods.Handler list = c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonArray out = new JsonArray();
            for (JsonObject d : devicesOf(st, fid)) {
                if (d.get("is_common").getAsInt() == 1) {
                    JsonObject e = d.deepCopy();
                    e.addProperty("common_id", d.get("device_id").getAsLong());
                    e.addProperty("name", CloudState.str(d, "device_name"));
                    e.addProperty("order", 0);
                    e.addProperty("app_visible", 1);
                    e.add("content", obj("device_uuid", CloudState.str(d, "device_uuid")));
                    out.add(e);
                }
            }
            return obj("family_id", fid, "user_id", c.userId, "list", out);
        };
        m.on("dm_get_common_devices", list);
        m.on("dm_get_common_dev_list", list);
        Methods.Handler set = c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            int value = c.method.equals("dm_add_common_device") ? 1 : 0;
            JsonArray uuids = c.a("device_uuid_list");
            if (uuids.size() == 0 && c.s("device_uuid") != null) {
                uuids.add(c.s("device_uuid"));
            }
            for (JsonElement e : c.a("list")) {
                if (e.isJsonObject() && e.getAsJsonObject().has("device_uuid")) {
                    uuids.add(e.getAsJsonObject().get("device_uuid"));
                } else if (e.isJsonPrimitive()) {
                    uuids.add(e);
                }
            }
            for (JsonElement e : uuids) {
                JsonObject d = device(m, c, e.getAsString());
                d.addProperty("is_common", value);
            }
            JsonObject content = Methods.content(value == 1 ? "syn_dm_add_common_device" : "syn_dm_del_common_device");
            content.addProperty("family_id", fid);
            content.add("list", uuids.deepCopy());
            m.push(fid, CloudState.str(content, "method"), content);
            return new JsonObject();
        };
        m.on("dm_add_common_device", set);
        m.on("dm_del_common_device", set);
    }
}
