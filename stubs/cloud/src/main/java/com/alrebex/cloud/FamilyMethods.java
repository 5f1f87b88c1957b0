package com.alrebex.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.alrebex.cloud.Methods.error;
import static com.alrebex.cloud.Methods.obj;

/**
 * Stand-in for the app's cloud: families, members, invitations (fm_*) and rooms.
 */
final class FamilyMethods {

    private static final int APPLY_CODE_SECONDS = 24 * 3600;

    private FamilyMethods() {
    }

    static void register(Methods m) {
        CloudState st = m.state;

        m.on("fm_get_family_list", c -> obj("list", Methods.list(st.familiesOf(c.userId))));
        m.on("fm_get_family_info", c -> m.family(c).deepCopy());
        m.on("fm_create_family", c -> {
            String name = c.s("family_name");
            checkName(name, Methods.ERR_FAMILY_NAME, Methods.ERR_FAMILY_NAME_LONG);
            JsonObject f = st.newFamily(st.newId(), name, st.users.get(c.userId));
            // the cloud gives a new family its default room, room 1, where the app adds devices
            long fid = f.get("family_id").getAsLong();
            long now = CloudState.now();
            st.rooms(fid).put(Devices.DEFAULT_ROOM, obj("room_id", Devices.DEFAULT_ROOM, "family_id", fid, "room_name", "默认房间",
                    "order", 0, "type", "room_icn_keting", "is_default", 1, "user_id", c.userId, "create_at", now, "update_at", now));
            st.refreshCounts(fid);
            return obj("family_id", fid);
        });
        m.on("fm_update_family", c -> {
            JsonObject f = m.family(c);
            if (c.has("family_name")) {
                checkName(c.s("family_name"), Methods.ERR_FAMILY_NAME, Methods.ERR_FAMILY_NAME_LONG);
                f.addProperty("family_name", c.s("family_name"));
            }
            if (c.has("family_avatar")) {
                f.addProperty("family_avatar", c.s("family_avatar"));
            }
            for (String k : new String[]{"family_backgroud", "family_background"}) {
                if (c.has(k)) {
                    f.addProperty("family_background", c.s(k));
                }
            }
            for (String k : new String[]{"province_name", "city_name", "county_name", "address"}) {
                if (c.has(k)) {
                    f.addProperty(k, c.s(k));
                }
            }
            f.addProperty("updated_at", CloudState.now());
            long fid = f.get("family_id").getAsLong();
            m.pushFamily(fid, st.memberIds(fid), "syn_update_family", c.userId, c.userId);
            return new JsonObject();
        });
        m.on("fm_delete_family", c -> {
            JsonObject f = m.family(c);
            m.requireOwner(c, f);
            long fid = f.get("family_id").getAsLong();
            List<Long> to = st.memberIds(fid);
            deleteFamily(st, fid);
            m.pushFamily(fid, to, "syn_delete_family", c.userId, c.userId);
            return new JsonObject();
        });
        m.on("fm_get_backgroud_list", c -> obj("list", new JsonArray()));

        // members
        m.on("fm_get_member_list", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            return obj("family_id", fid, "list", Methods.list(st.members.get(fid).values()));
        });
        m.on("fm_get_member_id_list", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonArray ids = new JsonArray();
            st.memberIds(fid).forEach(ids::add);
            return obj("family_id", fid, "list", ids);
        });
        m.on("fm_get_member_info", c -> member(m, c, c.l("target_user_id")).deepCopy());
        m.on("fm_update_member", c -> {
            JsonObject me = member(m, c, c.l("target_user_id"));
            String name = c.s("user_name");
            if (name == null || name.isEmpty()) {
                throw error(Methods.ERR_NAME_EMPTY, "名称不能为空");
            }
            me.addProperty("remark_name", name);
            me.addProperty("updated_at", CloudState.now());
            long fid = c.familyId();
            m.pushFamily(fid, st.memberIds(fid), "syn_update_member", me.get("user_id").getAsLong(), c.userId);
            return new JsonObject();
        });
        m.on("fm_update_member_rights", c -> {
            JsonObject f = m.family(c);
            m.requireOwner(c, f);
            long fid = f.get("family_id").getAsLong();
            for (JsonElement e : c.a("list")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject me = st.members.get(fid).get(r.has("user_id") ? r.get("user_id").getAsLong() : 0);
                if (me == null) {
                    throw error(Methods.ERR_MEMBER, "家庭无指定的人员");
                }
                me.add("rights", r.deepCopy());
            }
            return new JsonObject();
        });
        m.on("fm_remove_member", c -> {
            JsonObject f = m.family(c);
            m.requireOwner(c, f);
            long fid = f.get("family_id").getAsLong();
            long target = c.l("target_user_id");
            if (target == c.userId || !st.members.get(fid).containsKey(target)) {
                throw error(Methods.ERR_MEMBER, "家庭无指定的人员");
            }
            List<Long> to = st.memberIds(fid);
            st.members.get(fid).remove(target);
            st.refreshCounts(fid);
            m.pushFamily(fid, to, "syn_del_member", target, c.userId);
            return new JsonObject();
        });
        m.on("fm_exit_family", c -> {
            JsonObject f = m.family(c);
            long fid = f.get("family_id").getAsLong();
            if (f.get("owner_id").getAsLong() == c.userId) {
                throw error(Methods.ERR_NOT_OWNER, "取消非授权用户");
            }
            List<Long> to = st.memberIds(fid);
            st.members.get(fid).remove(c.userId);
            st.refreshCounts(fid);
            m.pushFamily(fid, to, "syn_member_exit", c.userId, c.userId);
            return new JsonObject();
        });
        m.on("fm_transfer_owner", c -> {
            JsonObject f = m.family(c);
            m.requireOwner(c, f);
            long fid = f.get("family_id").getAsLong();
            long newOwner = c.l("new_owner_id");
            JsonObject target = st.members.get(fid).get(newOwner);
            if (target == null || newOwner == c.userId) {
                throw error(Methods.ERR_MEMBER, "家庭无指定的人员");
            }
            st.members.get(fid).get(c.userId).addProperty("role", 1);
            target.addProperty("role", 0);
            JsonObject u = st.users.get(newOwner);
            f.addProperty("owner_id", newOwner);
            f.addProperty("owner_name", CloudState.str(u, "nick"));
            f.addProperty("owner_phone", CloudState.str(u, "phone"));
            m.pushFamily(fid, st.memberIds(fid), "syn_transfer_owner", newOwner, c.userId);
            return obj("family_id", fid, "owner_id", newOwner, "new_owner_id", newOwner, "old_owner_id", c.userId);
        });

        // invitations: the owner gets a code, another user joins with it
        m.on("fm_get_apply_code", c -> {
            JsonObject f = m.family(c);
            long now = CloudState.now();
            String code;
            do {
                code = String.valueOf(100000 + (long) (Math.random() * 900000));
            } while (st.applyCodes.containsKey(code));
            JsonObject a = obj("family_id", f.get("family_id").getAsLong(), "code", code, "create_at", now,
                    "expire_at", now + APPLY_CODE_SECONDS, "user_id", c.userId);
            st.applyCodes.put(code, a);
            return obj("code", code, "create_at", now, "expire_at", now + APPLY_CODE_SECONDS);
        });
        m.on("fm_get_invitation", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonArray list = new JsonArray();
            for (JsonObject a : st.applyCodes.values()) {
                if (a.get("family_id").getAsLong() == fid && a.get("expire_at").getAsLong() > CloudState.now()) {
                    list.add(a.deepCopy());
                }
            }
            return obj("family_id", fid, "list", list);
        });
        m.on("fm_create_member", c -> {
            JsonObject a = st.applyCodes.get(c.s("code"));
            if (a == null || a.get("expire_at").getAsLong() <= CloudState.now()
                    || (c.familyId() != 0 && c.familyId() != a.get("family_id").getAsLong())) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            long fid = a.get("family_id").getAsLong();
            Map<Long, JsonObject> fm = st.members.get(fid);
            if (fm == null) {
                throw error(Methods.ERR_FAMILY, "无效的家庭ID");
            }
            if (!fm.containsKey(c.userId)) {
                fm.put(c.userId, st.newMember(fid, st.users.get(c.userId), 1));
                st.refreshCounts(fid);
                m.pushFamily(fid, st.memberIds(fid), "syn_add_member", c.userId, c.userId);
            }
            return obj("family_id", fid, "user_id", c.userId);
        });

        // the family's router (gateway) and the servers it is told to use
        m.on("fm_bind_router", c -> {
            JsonObject f = m.family(c);
            long fid = f.get("family_id").getAsLong();
            String uuid = c.s("router_uuid");
            if (uuid == null || uuid.isEmpty()) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            JsonObject router = st.devices.get(uuid);
            if (router != null && router.get("family_id").getAsLong() != fid) {
                throw error(Methods.ERR_DEVICE_EXISTS, "向家庭内添加已存在设备");
            }
            if (router == null) {
                JsonObject d = obj("device_uuid", uuid, "family_id", fid, "user_id", c.userId,
                        "device_category_id", c.i("device_category_id") != 0 ? c.i("device_category_id") : 159,
                        "device_name", "中控", "product_id", c.s("product_id"),
                        "attribute", obj("connectivity", "online"));
                router = Devices.complete(st, d);
                st.devices.put(uuid, router);
            }
            long rid = router.get("device_id").getAsLong();
            f.addProperty("router_id", rid);
            // the family's central type as the app reads it: 1 a panel (category 159), 0 an old router (22)
            f.addProperty("has_new_router", router.get("device_category_id").getAsInt() == 159 ? 1 : 0);
            JsonArray rl = f.getAsJsonArray("router_list");
            if (!rl.contains(router.get("device_id"))) {
                rl.add(rid);
            }
            JsonObject content = Methods.content("syn_router_binding");
            content.add("params", obj("family_id", fid, "router_id", rid, "router_uuid", uuid, "type", "bind"));
            m.push(fid, "syn_router_binding", content);
            m.pushFamily(fid, st.memberIds(fid), "syn_update_family", c.userId, c.userId);
            return obj("family_id", fid, "router_id", rid, "router_uuid", uuid);
        });
        m.on("fm_unbind_router", c -> {
            JsonObject f = m.family(c);
            long fid = f.get("family_id").getAsLong();
            JsonObject router = c.s("router_uuid") == null ? null : st.devices.get(c.s("router_uuid"));
            if (router == null && f.get("router_id").getAsLong() != 0) {
                for (JsonObject d : st.devices.values()) {
                    if (d.get("device_id").getAsLong() == f.get("router_id").getAsLong()) {
                        router = d;
                    }
                }
            }
            if (router == null || router.get("family_id").getAsLong() != fid) {
                throw error(Methods.ERR_DEVICE, "无效的device_id");
            }
            long rid = router.get("device_id").getAsLong();
            st.devices.remove(CloudState.str(router, "device_uuid"));
            JsonArray rl = f.getAsJsonArray("router_list");
            for (Iterator<JsonElement> it = rl.iterator(); it.hasNext(); ) {
                if (it.next().getAsLong() == rid) {
                    it.remove();
                }
            }
            f.addProperty("router_id", rl.size() > 0 ? rl.get(rl.size() - 1).getAsLong() : 0);
            JsonObject content = Methods.content("syn_router_binding");
            content.add("params", obj("family_id", fid, "router_id", rid, "router_uuid",
                    CloudState.str(router, "device_uuid"), "type", "unbind"));
            m.push(fid, "syn_router_binding", content);
            m.pushFamily(fid, st.memberIds(fid), "syn_update_family", c.userId, c.userId);
            return obj("family_id", fid, "router_id", rid);
        });
        m.on("fm_get_cloud_info", c -> {
            JsonObject s = st.familySettings(m.family(c).get("family_id").getAsLong());
            return obj("cloud_server", CloudState.str(s, "cloud_server"), "lb_server", CloudState.str(s, "lb_server"));
        });
        m.on("fm_set_cloud_info", c -> {
            JsonObject s = st.familySettings(m.family(c).get("family_id").getAsLong());
            s.addProperty("cloud_server", c.s("cloud_server"));
            s.addProperty("lb_server", c.s("lb_server"));
            return new JsonObject();
        });

        rooms(m);
    }

    private static void rooms(Methods m) {
        CloudState st = m.state;
        m.on("dm_get_room_list", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            return obj("family_id", fid, "list", Methods.list(roomsOf(st, fid)));
        });
        m.on("dm_add_room", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonArray items = c.a("list");
            if (items.size() == 0 && c.has("room_name")) {
                items.add(c.params.deepCopy());
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                String name = CloudState.str(item, "room_name");
                checkName(name, Methods.ERR_ROOM_NAME, Methods.ERR_ROOM_NAME_LONG);
                for (JsonObject r : roomsOf(st, fid)) {
                    if (name.equals(CloudState.str(r, "room_name"))) {
                        throw error(Methods.ERR_PARAM, "参数非法");
                    }
                }
                long now = CloudState.now();
                JsonObject r = obj("room_id", st.newId(), "family_id", fid, "room_name", name,
                        "order", item.has("order") ? item.get("order").getAsInt() : roomsOf(st, fid).size(),
                        "type", item.has("type") ? item.get("type").deepCopy() : new JsonPrimitive(0),
                        "is_default", item.has("is_default") ? item.get("is_default").getAsInt() : 0,
                        "user_id", c.userId, "create_at", now, "update_at", now);
                st.rooms(fid).put(r.get("room_id").getAsLong(), r);
                out.add(r.deepCopy());
                pushRoom(m, fid, "add", r.get("room_id").getAsLong());
            }
            st.refreshCounts(fid);
            return obj("family_id", fid, "list", out);
        });
        m.on("dm_update_room", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonArray items = c.a("list");
            if (items.size() == 0) {
                items.add(c.params.deepCopy());
            }
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                JsonObject r = room(st, fid, item.has("room_id") ? item.get("room_id").getAsLong() : 0);
                if (item.has("room_name")) {
                    checkName(CloudState.str(item, "room_name"), Methods.ERR_ROOM_NAME, Methods.ERR_ROOM_NAME_LONG);
                    r.addProperty("room_name", CloudState.str(item, "room_name"));
                    for (JsonObject d : st.devices.values()) {
                        if (d.get("family_id").getAsLong() == fid && d.get("room_id").getAsLong() == r.get("room_id").getAsLong()) {
                            d.addProperty("room_name", CloudState.str(item, "room_name"));
                        }
                    }
                }
                if (item.has("type")) {
                    r.add("type", item.get("type").deepCopy());
                }
                r.addProperty("update_at", CloudState.now());
                pushRoom(m, fid, "update", r.get("room_id").getAsLong());
            }
            return new JsonObject();
        });
        m.on("dm_del_room", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            List<Long> ids = new ArrayList<>();
            for (JsonElement e : c.a("list")) {
                ids.add(e.isJsonObject() ? e.getAsJsonObject().get("room_id").getAsLong() : e.getAsLong());
            }
            if (ids.isEmpty() && c.has("room_id")) {
                ids.add(c.l("room_id"));
            }
            for (long id : ids) {
                room(st, fid, id);
            }
            for (long id : ids) {
                st.rooms(fid).remove(id);
            }
            // the devices of a deleted room move to the family's default room (as the app tells its user)
            JsonObject home = null;
            for (JsonObject r : st.rooms(fid).values()) {
                if (r.get("family_id").getAsLong() == fid && r.has("is_default") && r.get("is_default").getAsInt() == 1) {
                    home = r;
                }
            }
            for (long id : ids) {
                for (JsonObject d : st.devices.values()) {
                    if (d.get("family_id").getAsLong() == fid && d.get("room_id").getAsLong() == id) {
                        d.addProperty("room_id", home == null ? 0 : home.get("room_id").getAsLong());
                        d.addProperty("room_name", home == null ? "" : CloudState.str(home, "room_name"));
                        Devices.pushDevice(m, "dm_update_device", d);
                    }
                }
                pushRoom(m, fid, "del", id);
            }
            st.refreshCounts(fid);
            return new JsonObject();
        });
        m.on("dm_update_room_order", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonArray out = new JsonArray();
            for (JsonElement e : c.a("list")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject r = room(st, fid, item.get("room_id").getAsLong());
                r.addProperty("order", item.has("order") ? item.get("order").getAsInt() : 0);
                r.addProperty("update_at", CloudState.now());
                out.add(obj("room_id", r.get("room_id").getAsLong(), "order", r.get("order").getAsInt(),
                        "family_id", fid, "room_name", CloudState.str(r, "room_name")));
            }
            pushRoom(m, fid, "update", 0);
            return obj("family_id", fid, "list", out);
        });
    }

    static List<JsonObject> roomsOf(CloudState st, long familyId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : st.rooms(familyId).values()) {
            if (r.get("family_id").getAsLong() == familyId) {
                out.add(r);
            }
        }
        out.sort((a, b) -> Integer.compare(a.get("order").getAsInt(), b.get("order").getAsInt()));
        return out;
    }

    static JsonObject room(CloudState st, long familyId, long roomId) throws Methods.CloudError {
        JsonObject r = st.room(familyId, roomId);
        if (r == null || r.get("family_id").getAsLong() != familyId) {
            throw error(Methods.ERR_NO_RECORD, "非法的条目ID，无相关记录");
        }
        return r;
    }

    /** syn_room_info: RoomModel reads content.params {type add|update|del, family_id, list}. */
    private static void pushRoom(Methods m, long familyId, String type, long roomId) {
        JsonObject content = Methods.content("syn_room_info");
        content.add("params", obj("type", type, "family_id", familyId, "list", roomId));
        m.push(familyId, "syn_room_info", content);
    }

    private static JsonObject member(Methods m, Methods.Call c, long userId) throws Methods.CloudError {
        long fid = m.family(c).get("family_id").getAsLong();
        JsonObject me = m.state.members.get(fid).get(userId == 0 ? c.userId : userId);
        if (me == null) {
            throw error(Methods.ERR_MEMBER, "家庭无指定的人员");
        }
        return me;
    }

    static void checkName(String name, int emptyCode, int longCode) throws Methods.CloudError {
        if (name == null || name.trim().isEmpty()) {
            throw error(emptyCode, "名称不能为空");
        }
        if (name.getBytes(java.nio.charset.StandardCharsets.UTF_8).length > 40) {
            throw error(longCode, "名称过长");
        }
    }

    private static void deleteFamily(CloudState st, long fid) {
        st.families.remove(fid);
        st.members.remove(fid);
        st.rooms.remove(fid);
        st.devices.values().removeIf(d -> d.get("family_id").getAsLong() == fid);
        st.scenes.values().removeIf(s -> s.has("family_id") && s.get("family_id").getAsLong() == fid);
        st.applyCodes.values().removeIf(a -> a.get("family_id").getAsLong() == fid);
        st.familySettings.remove(fid);
    }
}
