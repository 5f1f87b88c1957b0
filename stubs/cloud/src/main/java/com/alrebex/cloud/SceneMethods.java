package com.alrebex.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.alrebex.cloud.Methods.error;
import static com.alrebex.cloud.Methods.obj;

/**
 * Stand-in for the app's cloud: scenes (dm_*scene*, custom_scene_*), automation triggers and
 * panel key bindings. A scene is kept as the app's SceneInfoEntity fields; running one records
 * its control_state (the stand-in commands no device).
 */
final class SceneMethods {

    private SceneMethods() {
    }

    static List<JsonObject> scenesOf(CloudState st, long familyId, int sceneType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : st.scenes.values()) {
            if (s.get("family_id").getAsLong() == familyId
                    && (sceneType < 0 || (s.has("scene_type") && s.get("scene_type").getAsInt() == sceneType))) {
                out.add(s);
            }
        }
        out.sort((a, b) -> Integer.compare(order(a), order(b)));
        return out;
    }

    private static int order(JsonObject s) {
        return s.has("order") ? s.get("order").getAsInt() : 0;
    }

    static JsonObject scene(Methods m, Methods.Call c, long sceneId) throws Methods.CloudError {
        JsonObject s = m.state.scenes.get(sceneId);
        if (s == null) {
            throw error(Methods.ERR_SCENE, "无效的场景ID");
        }
        m.family(c, s.get("family_id").getAsLong());
        return s;
    }

    static void register(Methods m) {
        CloudState st = m.state;

        m.on("dm_get_scene", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : scenesOf(st, fid, -1)) {
                if (!c.has("type") || c.i("type") == 0 || !s.has("type") || s.get("type").getAsInt() == c.i("type")) {
                    list.add(s);
                }
            }
            return obj("family_id", fid, "list", Methods.list(list));
        });
        m.on("dm_get_scenes_by_family", c -> obj("list", Methods.list(scenesOf(st, m.family(c).get("family_id").getAsLong(), -1))));
        m.on("dm_get_scene_detail", c -> scene(m, c, c.l("scene_id")).deepCopy());
        Methods.Handler control = c -> {
            JsonObject s = scene(m, c, c.l("scene_id"));
            // a scene run in the state it has changes nothing the scene screens show: no update is pushed
            boolean changed = c.has("control_state") && c.i("control_state") != (s.has("control_state") ? s.get("control_state").getAsInt() : 0)
                    || c.has("enable") && c.i("enable") != (s.has("is_enable") ? s.get("is_enable").getAsInt() : 1);
            if (c.has("control_state")) {
                s.addProperty("control_state", c.i("control_state"));
                s.addProperty("last_run_user", c.s("user_name"));
                s.addProperty("last_run_at", CloudState.now());
                UserMethods.record(m, c, s.get("family_id").getAsLong(), obj("scene_name", CloudState.str(s, "scene_name"),
                        "scene_icon", CloudState.str(s, "scene_icon"), "oper_mode", 1, "oper_desc", "执行"));
            }
            if (c.has("enable")) {
                s.addProperty("is_enable", c.i("enable"));
                s.addProperty("enable", c.i("enable"));
            }
            if (changed) {
                pushScenes(m, s.get("family_id").getAsLong(), s.get("scene_id").getAsLong(), 1, s);
            }
            return obj("scene_id", s.get("scene_id").getAsLong(), "family_id", s.get("family_id").getAsLong(),
                    "control_state", s.has("control_state") ? s.get("control_state").getAsInt() : 0,
                    "scene_name", CloudState.str(s, "scene_name"));
        };
        m.on("dm_update_scene", control);
        m.on("custom_scene_execute", control);
        m.on("dm_update_scene_order", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            for (JsonElement e : c.a("list")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject s = scene(m, c, item.get("scene_id").getAsLong());
                s.addProperty("order", item.has("order") ? item.get("order").getAsInt() : item.has("sort") ? item.get("sort").getAsInt() : 0);
            }
            pushScenes(m, fid, 0, 0, null);
            return new JsonObject();
        });
        m.on("dm_set_scenes_by_family", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            for (JsonElement e : c.a("select_list")) {
                scene(m, c, e.getAsLong()).addProperty("is_display", 1);
            }
            for (JsonElement e : c.a("unselect_list")) {
                scene(m, c, e.getAsLong()).addProperty("is_display", 0);
            }
            pushScenes(m, fid, 0, 0, null);
            return new JsonObject();
        });
        // list [138, 139]: the family's devices of those categories (as the safety settings ask), each with
        // is_control 1 when the scene holds it; without categories, the scene's own devices
        m.on("dm_get_devices_by_scene", c -> {
            JsonObject s = scene(m, c, c.l("scene_id"));
            JsonArray list = s.has("device_list") ? s.getAsJsonArray("device_list") : new JsonArray();
            JsonArray categories = c.a("list");
            JsonArray out = new JsonArray();
            for (JsonObject d : Devices.devicesOf(st, s.get("family_id").getAsLong())) {
                JsonElement uuid = d.get("device_uuid");
                if ((categories.size() == 0 ? list.contains(uuid) : categories.contains(d.get("device_category_id")))
                        && (c.i("device_category_id") <= 0 || d.get("device_category_id").getAsInt() == c.i("device_category_id"))) {
                    JsonObject row = d.deepCopy();
                    row.addProperty("is_control", list.contains(uuid) ? 1 : 0);
                    out.add(row);
                }
            }
            return obj("family_id", s.get("family_id").getAsLong(), "scene_id", c.l("scene_id"), "list", out);
        });
        m.on("dm_set_devices_by_scene", c -> {
            JsonObject s = scene(m, c, c.l("scene_id"));
            for (JsonElement e : c.a("device_list")) {
                Devices.device(m, c, e.getAsString());
            }
            s.add("device_list", c.a("device_list").deepCopy());
            return new JsonObject();
        });
        m.on("dm_set_scene_config", c -> {
            JsonObject s = scene(m, c, c.l("scene_id"));
            Methods.merge(s, c.params, "scene_id", "family_id");
            return new JsonObject();
        });

        // custom scenes: created and edited by the app, listed by scene_type (0 manual, 1 automatic, 2 safety;
        // 3, as 场景管理 asks for its list: the manual and automatic ones)
        m.on("custom_scene_list", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            int type = c.has("scene_type") && c.i("scene_type") > 0 && c.i("scene_type") != 3 ? c.i("scene_type") : -1;
            Map<Integer, JsonArray> byType = new LinkedHashMap<>();
            for (JsonObject s : scenesOf(st, fid, type)) {
                int sceneType = s.has("scene_type") ? s.get("scene_type").getAsInt() : 0;
                if (type >= 0 || sceneType != 2) {
                    byType.computeIfAbsent(sceneType, k -> new JsonArray()).add(s.deepCopy());
                }
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<Integer, JsonArray> e : byType.entrySet()) {
                out.add(obj("scene_type", e.getKey(), "scene_type_name", e.getKey() == 1 ? "自动" : e.getKey() == 2 ? "安防" : "手动",
                        "list", e.getValue()));
            }
            return obj("scene_list", out, "more", 0);
        });
        // scene_types "0,2": the scenes of those types, all when empty or "3" (as the app asks);
        // is_display 1: those shown on the home page only, 0: all (the panel's scene picker, the scene list)
        m.on("custom_scene_home_page_list", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            List<String> types = split(c.s("scene_types"));
            types.remove("3");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : scenesOf(st, fid, -1)) {
                if ((types.isEmpty() || types.contains(String.valueOf(s.has("scene_type") ? s.get("scene_type").getAsInt() : 0)))
                        && (c.i("is_display") != 1 || !s.has("is_display") || s.get("is_display").getAsInt() == 1)) {
                    list.add(s);
                }
            }
            JsonObject page = Devices.page(c, list);
            return obj("scene_list", page.get("list"), "more", page.get("more"));
        });
        m.on("custom_scene_edit", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonObject s;
            boolean added = c.l("scene_id") <= 0;
            if (!added) {
                s = scene(m, c, c.l("scene_id"));
            } else {
                s = obj("scene_id", st.newId(), "family_id", fid, "control_state", 0, "is_enable", 1, "enable", 1,
                        "is_display", 1, "is_new", 1, "order", scenesOf(st, fid, -1).size(), "type", 1, "status", 0);
                st.scenes.put(s.get("scene_id").getAsLong(), s);
            }
            if (c.has("scene_name")) {
                FamilyMethods.checkName(c.s("scene_name"), Methods.ERR_SCENE_NAME, -14002);
            }
            Methods.merge(s, c.params, "scene_id", "family_id", "user_id");
            pushScenes(m, fid, s.get("scene_id").getAsLong(), added ? 0 : 1, s);
            return obj("scene_id", s.get("scene_id").getAsLong(), "family_id", fid);
        });
        m.on("custom_scene_enable", c -> {
            JsonObject s = scene(m, c, c.l("scene_id"));
            s.addProperty("is_enable", c.i("is_enable"));
            pushScenes(m, s.get("family_id").getAsLong(), s.get("scene_id").getAsLong(), 1, s);
            return new JsonObject();
        });
        // delete_ids "1,2" removes scenes; order_data [{scene_type, scene_ids "3,4"}] orders the rest
        m.on("custom_scene_order", c -> {
            List<JsonObject> touched = new ArrayList<>();
            for (String id : split(c.s("delete_ids"))) {
                touched.add(scene(m, c, Long.parseLong(id)));
            }
            for (JsonElement e : c.a("order_data")) {
                int i = 0;
                for (String id : split(CloudState.str(e.getAsJsonObject(), "scene_ids"))) {
                    scene(m, c, Long.parseLong(id)).addProperty("order", i++);
                }
            }
            for (JsonObject s : touched) {
                st.scenes.remove(s.get("scene_id").getAsLong());
                pushScenes(m, s.get("family_id").getAsLong(), s.get("scene_id").getAsLong(), 2, s);
            }
            return new JsonObject();
        });
        m.on("custom_scene_home_page_sort", c -> {
            for (JsonElement e : c.a("list")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject s = scene(m, c, item.get("scene_id").getAsLong());
                s.addProperty("sort", item.has("sort") ? item.get("sort").getAsInt() : item.has("order") ? item.get("order").getAsInt() : 0);
            }
            for (String id : split(c.s("scene_ids"))) {
                scene(m, c, Long.parseLong(id));
            }
            int i = 0;
            for (String id : split(c.s("scene_ids"))) {
                st.scenes.get(Long.parseLong(id)).addProperty("sort", i++);
            }
            return new JsonObject();
        });

        m.on("custom_scene_detail", c -> scene(m, c, c.l("scene_id")).deepCopy());
        m.on("custom_scene_modify_name", c -> {
            JsonObject s = scene(m, c, c.l("scene_id"));
            FamilyMethods.checkName(c.s("scene_name"), Methods.ERR_SCENE_NAME, -14002);
            s.addProperty("scene_name", c.s("scene_name"));
            pushScenes(m, s.get("family_id").getAsLong(), s.get("scene_id").getAsLong(), 1, s);
            return new JsonObject();
        });
        m.on("custom_scene_delete", c -> {
            List<JsonObject> gone = new ArrayList<>();
            if (c.l("scene_id") > 0) {
                gone.add(scene(m, c, c.l("scene_id")));
            }
            for (String id : split(c.s("scene_ids"))) {
                gone.add(scene(m, c, Long.parseLong(id)));
            }
            if (gone.isEmpty()) {
                throw error(Methods.ERR_SCENE, "无效的场景ID");
            }
            for (JsonObject s : gone) {
                st.scenes.remove(s.get("scene_id").getAsLong());
                pushScenes(m, s.get("family_id").getAsLong(), s.get("scene_id").getAsLong(), 2, s);
            }
            return new JsonObject();
        });

        catalogues(m);
        triggers(m);
        panelKeys(m);
        userConfig(m);
    }

    /**
     * The vendor's scene catalogues, as the seed's "catalogues" give them: scene_resources (the
     * scene pictures and the kinds of task and condition, by resource_type), scene_models (the object
     * model of the timer, safety and each device kind, by mode_type and category) and
     * scene_templates (the recommended scenes, in their groups).
     */
    private static void catalogues(Methods m) {
        CloudState st = m.state;
        m.on("custom_scene_resource_list", c -> {
            if (!c.has("resource_type")) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : catalogue(st, "scene_resources")) {
                if (e.getAsJsonObject().get("resource_type").getAsInt() == c.i("resource_type")) {
                    out.add(e.deepCopy());
                }
            }
            return obj("resource_list", out);
        });
        // model_list [{mode_type, device_category_id, device_sub_category_id, business_id, mode_md5}]: the
        // models asked for whose md5 the app does not hold yet
        m.on("custom_scene_check_model", c -> {
            if (!c.has("model_list")) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : c.a("model_list")) {
                JsonObject asked = e.getAsJsonObject();
                for (JsonElement s : catalogue(st, "scene_models")) {
                    JsonObject model = s.getAsJsonObject();
                    if (same(model, "mode_type", asked, "mode_type")
                            && (model.get("mode_type").getAsInt() != 1 || same(model, "category_id", asked, "device_category_id")
                            && same(model, "sub_category_id", asked, "device_sub_category_id")
                            && same(model, "business_id", asked, "business_id"))
                            && !CloudState.str(model, "mode_md5").equals(CloudState.str(asked, "mode_md5"))) {
                        out.add(model.deepCopy());
                    }
                }
            }
            return obj("list", out);
        });
        m.on("custom_scene_template_list", c -> obj("template_list", catalogue(st, "scene_templates").deepCopy()));
        m.on("custom_scene_template_detail", c -> template(st, c.l("scene_id")).deepCopy());
        // the template made a manual scene of the family: its name, icon, type and tasks
        m.on("custom_scene_template_apply", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            m.requireOwner(c, m.family(c));
            JsonObject t = template(st, c.l("scene_id"));
            JsonObject s = obj("scene_id", st.newId(), "family_id", fid, "scene_name", CloudState.str(t, "scene_name"),
                    "scene_icon", CloudState.str(t, "scene_icon"), "scene_type", t.has("scene_type") ? t.get("scene_type").getAsInt() : 0,
                    "control_state", 0, "is_enable", 1, "enable", 1, "is_display", 1, "is_new", 1,
                    "order", scenesOf(st, fid, -1).size(), "type", 1, "status", 0, "room_id", 0,
                    "condition_list", t.has("condition_list") ? t.get("condition_list").deepCopy() : new JsonArray());
            st.scenes.put(s.get("scene_id").getAsLong(), s);
            pushScenes(m, fid, s.get("scene_id").getAsLong(), 0, s);
            return s.deepCopy();
        });
    }

    private static JsonObject template(CloudState st, long sceneId) throws Methods.CloudError {
        for (JsonElement group : catalogue(st, "scene_templates")) {
            for (JsonElement e : group.getAsJsonObject().getAsJsonArray("template_items")) {
                if (e.getAsJsonObject().get("scene_id").getAsLong() == sceneId) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw error(Methods.ERR_SCENE, "无效的场景ID");
    }

    private static JsonArray catalogue(CloudState st, String name) {
        return st.catalogues.has(name) ? st.catalogues.getAsJsonArray(name) : new JsonArray();
    }

    private static boolean same(JsonObject a, String keyA, JsonObject b, String keyB) {
        return (a.has(keyA) ? a.get(keyA).getAsLong() : 0) == (b.has(keyB) ? b.get(keyB).getAsLong() : 0);
    }

    private static List<String> split(String ids) {
        List<String> out = new ArrayList<>();
        if (ids != null) {
            for (String s : ids.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    /**
     * custom_scene_update_notification (home page, scene screens) and syn_family_scene. The result
     * is what the app reads: the family, the change (0 added or the list reordered, 1 changed, 2
     * deleted) and the scene.
     */
    private static void pushScenes(Methods m, long familyId, long sceneId, int type, JsonObject scene) {
        for (String method : new String[]{"custom_scene_update_notification", "syn_family_scene"}) {
            JsonObject content = Methods.content(method);
            JsonObject p = obj("family_id", familyId, "scene_id", sceneId);
            Methods.merge(content, p);
            content.add("params", p);
            JsonObject result = obj("family_id", familyId, "type", type);
            if (scene != null) {
                result.add("content", scene.deepCopy());
            }
            content.add("result", result);
            m.push(familyId, method, content);
        }
    }

    private static void triggers(Methods m) {
        CloudState st = m.state;
        m.on("dm_get_family_trigger", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : st.triggers.values()) {
                if (t.get("family_id").getAsLong() == fid) {
                    list.add(t);
                }
            }
            return obj("family_id", fid, "list", Methods.list(list));
        });
        m.on("dm_update_family_trigger", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonObject t;
            if (c.l("trigger_id") > 0) {
                t = st.triggers.get(c.l("trigger_id"));
                if (t == null || t.get("family_id").getAsLong() != fid) {
                    throw error(Methods.ERR_TRIGGER, "无效的trigger_id");
                }
            } else {
                t = obj("trigger_id", st.newId(), "family_id", fid);
                st.triggers.put(t.get("trigger_id").getAsLong(), t);
            }
            if (c.l("scene_id") > 0) {
                scene(m, c, c.l("scene_id"));
            }
            if (c.s("device_uuid") != null && !c.s("device_uuid").isEmpty()) {
                Devices.device(m, c, c.s("device_uuid"));
            }
            Methods.merge(t, c.params, "trigger_id", "family_id");
            return obj("trigger_id", t.get("trigger_id").getAsLong(), "family_id", fid);
        });
        m.on("dm_del_family_trigger", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonObject t = st.triggers.get(c.l("trigger_id"));
            if (t == null || t.get("family_id").getAsLong() != fid) {
                throw error(Methods.ERR_TRIGGER, "无效的trigger_id");
            }
            st.triggers.remove(c.l("trigger_id"));
            return new JsonObject();
        });
        m.on("dm_get_trigger_devices", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonObject t = st.triggers.get(c.l("trigger_id"));
            if (t == null || t.get("family_id").getAsLong() != fid) {
                throw error(Methods.ERR_TRIGGER, "无效的trigger_id");
            }
            JsonArray list = new JsonArray();
            JsonObject d = st.devices.get(CloudState.str(t, "device_uuid"));
            if (d != null) {
                list.add(d.deepCopy());
            }
            return obj("family_id", fid, "trigger_id", c.l("trigger_id"), "list", list);
        });
    }

    /**
     * Bindings of a panel's keys, as the panel's PanelManager sends them: the panel is parent_uuid,
     * each binding a PanelOperateBean keyed by its key_uuid. The panel's keys are the chan_num its
     * attribute reports (key_uuid "&lt;panel uuid&gt;_&lt;n&gt;"), listed in order, bound or with empty bindings.
     */
    private static void panelKeys(Methods m) {
        CloudState st = m.state;
        m.on("dm_get_key_binding", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonObject panel = Devices.device(m, c, c.s("parent_uuid"));
            JsonArray all = keys(st, fid, c.s("parent_uuid")).deepCopy();
            JsonElement chans = panel.getAsJsonObject("attribute").get("chan_num");
            for (int n = chans == null ? 0 : chans.getAsInt(); n > 0; n--) {
                String key = c.s("parent_uuid") + "_" + n;
                JsonObject bound = obj("key_uuid", key, "key_name", "按键" + n, "binded_id", "", "binded_name", "", "binded_type", "");
                for (JsonElement e : all) {
                    if (key.equals(CloudState.str(e.getAsJsonObject(), "key_uuid"))) {
                        bound = e.getAsJsonObject();
                    }
                }
                removeKey(all, key);
                all.asList().add(0, bound);
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : all) {
                if (c.s("key_uuid") == null || c.s("key_uuid").equals(CloudState.str(e.getAsJsonObject(), "key_uuid"))) {
                    out.add(e.deepCopy());
                }
            }
            return obj("family_id", fid, "parent_uuid", c.s("parent_uuid"), "list", out);
        });
        m.on("dm_bind_device_key", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            Devices.device(m, c, c.s("parent_uuid"));
            JsonArray keys = keys(st, fid, c.s("parent_uuid"));
            for (JsonElement e : c.a("list")) {
                removeKey(keys, CloudState.str(e.getAsJsonObject(), "key_uuid"));
                keys.add(e.deepCopy());
            }
            return new JsonObject();
        });
        m.on("dm_unbind_device_key", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonArray keys = keys(st, fid, c.s("parent_uuid"));
            for (JsonElement e : c.a("list")) {
                removeKey(keys, e.getAsString());
            }
            return new JsonObject();
        });
        m.on("dm_execute_key_binding", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            for (JsonElement e : keys(st, fid, c.s("parent_uuid"))) {
                if (CloudState.str(e.getAsJsonObject(), "key_uuid").equals(c.s("key_uuid"))) {
                    return obj("family_id", fid, "parent_uuid", c.s("parent_uuid"), "key_uuid", c.s("key_uuid"));
                }
            }
            throw error(Methods.ERR_NO_RECORD, "非法的条目ID，无相关记录");
        });
    }

    private static JsonArray keys(CloudState st, long familyId, String panelUuid) {
        JsonObject s = st.familySettings(familyId);
        String k = "keys:" + panelUuid;
        if (!s.has(k)) {
            s.add(k, new JsonArray());
        }
        return s.getAsJsonArray(k);
    }

    private static void removeKey(JsonArray keys, String keyUuid) {
        for (int i = keys.size() - 1; i >= 0; i--) {
            if (keyUuid != null && keyUuid.equals(CloudState.str(keys.get(i).getAsJsonObject(), "key_uuid"))) {
                keys.remove(i);
            }
        }
    }

    /** Per-user device and scene preferences, kept as sent. */
    private static void userConfig(Methods m) {
        CloudState st = m.state;
        // a device the user has set nothing for is answered with its own flags, as a server keeps a config per device
        m.on("dm_get_user_device_config", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonObject s = st.userSettings(c.userId);
            JsonArray list = s.has("device_config:" + fid) ? s.get("device_config:" + fid).deepCopy().getAsJsonArray() : new JsonArray();
            Set<String> kept = new HashSet<>();
            list.forEach(e -> kept.add(CloudState.str(e.getAsJsonObject(), "device_uuid")));
            for (JsonObject d : Devices.devicesOf(st, fid)) {
                if (kept.add(CloudState.str(d, "device_uuid"))) {
                    list.add(obj("device_uuid", CloudState.str(d, "device_uuid"), "is_common", d.get("is_common").getAsInt(),
                            "is_visible", d.get("is_visible").getAsInt()));
                }
            }
            return obj("family_id", fid, "list", list);
        });
        m.on("dm_set_user_device_config", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            st.userSettings(c.userId).add("device_config:" + fid, c.a("list").deepCopy());
            return new JsonObject();
        });
        m.on("dm_get_user_scense_config", c -> {
            JsonObject s = st.userSettings(c.userId);
            return s.has("scense_config") ? s.get("scense_config").deepCopy() : new JsonObject();
        });
        m.on("dm_set_user_scense_config", c -> {
            st.userSettings(c.userId).add("scense_config", c.params.deepCopy());
            return new JsonObject();
        });
    }
}
