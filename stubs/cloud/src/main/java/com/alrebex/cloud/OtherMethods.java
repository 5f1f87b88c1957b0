package com.alrebex.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

import static com.alrebex.cloud.Methods.error;
import static com.alrebex.cloud.Methods.obj;

/**
 * Stand-in for the app's cloud: messages (see {@link Messages}), room environment (ev_*), the
 * audio device's player (cmd_music_*), music authorisations and sources (3d_music_*), the large
 * panel's pages (hp_*), the panels' catalogues (dm_get_devcard_*, 3d_get_panel_page_config,
 * hp_get_icon_list, 3d_get_distributor_list) and replacement (hr_replace_router), the product catalogue (3d_get_dev_product_list_ext, searched by keyword) and the family's
 * city (we_set_weather_city).
 */
final class OtherMethods {

    /**
     * The readings a room shows, as the app's environment types: attribute, env_type, title, unit,
     * the bounds under and over which the level is low (-1) or high (1), and the attribute's scale
     * (the sensors report temperature and humidity in hundredths).
     */
    private static final Object[][] ENV_TYPES = {{"temperature", 1, "温度", "℃", 18.0, 28.0, 100.0},
            {"humidity", 2, "湿度", "%", 30.0, 70.0, 100.0}, {"pm2_5", 4, "PM2.5", "μg/m³", -1.0, 75.0, 1.0},
            {"co2", 5, "二氧化碳", "ppm", -1.0, 1000.0, 1.0}, {"formaldehyde", 6, "甲醛", "mg/m³", -1.0, 0.08, 1.0}};
    /** The sensors' categories: air quality (9), temperature/humidity (144). */
    private static final int AIR_SENSOR = 9;
    private static final int TEMP_HUM_SENSOR = 144;

    private OtherMethods() {
    }

    static void register(Methods m) {
        Messages.register(m);
        environment(m);
        audio(m);
        panel(m);
        deviceExtras(m);
        catalogue(m);
    }

    /**
     * The product catalogue, paged by begin and number: products of a status, a parent type and
     * a brand when asked, holding a search keyword (in names, brands or models), changed after
     * "time" (seconds) when it is above 0. The family's city is
     * kept on the family object, as fm_update_family keeps it.
     */
    private static void catalogue(Methods m) {
        CloudState st = m.state;
        m.on("3d_get_dev_product_list_ext", c -> {
            List<JsonObject> hits = new java.util.ArrayList<>();
            for (JsonObject p : st.products.values()) {
                if ((!c.has("status") || p.has("status") && p.get("status").getAsInt() == c.i("status"))
                        && (!c.has("parent_type_id") || p.has("parent_type_id") && p.get("parent_type_id").getAsInt() == c.i("parent_type_id"))
                        && (c.s("brand") == null || String.valueOf(CloudState.str(p, "brand_name")).contains(c.s("brand")))
                        && (c.s("keyword") == null || names(p).contains(c.s("keyword")))
                        && (c.l("time") <= 0 || p.get("updated_at").getAsLong() > c.l("time"))) {
                    hits.add(p);
                }
            }
            hits.sort((a, b) -> Long.compare(a.get("updated_at").getAsLong(), b.get("updated_at").getAsLong()));
            int begin = Math.max(0, c.i("begin"));
            int number = c.i("number") > 0 ? c.i("number") : hits.size();
            List<JsonObject> slice = hits.subList(Math.min(begin, hits.size()), Math.min(hits.size(), begin + number));
            return obj("list", Methods.list(slice), "more", begin + slice.size() < hits.size() ? 1 : 0, "total", hits.size());
        });
        // the add-device page's groups, each naming its device categories (type_id), as a seed gives them
        m.on("3d_get_product_apptype", c -> obj("list", catalogue(st, "product_apptype")));
        // the device categories changed after "time", by updated_at, "number" a page; online_num
        // counts the catalogue's products of the category that are on sale (status 6)
        m.on("dm_get_family_dev_type_list", c -> {
            List<JsonObject> hits = new java.util.ArrayList<>();
            for (JsonElement e : catalogue(st, "dev_type_list").getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("updated_at").getAsLong() > c.l("time")) {
                    int online = 0;
                    for (JsonObject p : st.products.values()) {
                        online += p.has("parent_type_id") && p.get("parent_type_id").getAsInt() == t.get("id").getAsInt()
                                && p.has("status") && p.get("status").getAsInt() == 6 ? 1 : 0;
                    }
                    t.addProperty("online_num", online);
                    hits.add(t);
                }
            }
            hits.sort((a, b) -> Long.compare(a.get("updated_at").getAsLong(), b.get("updated_at").getAsLong()));
            int number = c.i("number") > 0 ? c.i("number") : hits.size();
            List<JsonObject> slice = hits.subList(0, Math.min(hits.size(), number));
            return obj("list", Methods.list(slice), "more", slice.size() < hits.size() ? 1 : 0, "total", hits.size());
        });
        m.on("we_set_weather_city", c -> {
            JsonObject f = m.family(c);
            f.addProperty("province_name", c.s("province"));
            f.addProperty("city_name", c.s("city"));
            f.addProperty("county_name", c.s("area"));
            f.addProperty("updated_at", CloudState.now());
            long fid = f.get("family_id").getAsLong();
            m.pushFamily(fid, st.memberIds(fid), "syn_update_family", c.userId, c.userId);
            return new JsonObject();
        });
    }

    /**
     * Push subscriptions, status lists, the audio devices' wake-up setting, the router's night
     * mode, defence (alert) status and the alert lists, and aliases for alarms.
     */
    private static void deviceExtras(Methods m) {
        CloudState st = m.state;
        m.on("dr_subscibe_push", c -> {
            c.session.subscribed = true;
            return new JsonObject();
        });
        m.on("dr_unsubscibe_push", c -> {
            c.session.subscribed = false;
            return new JsonObject();
        });
        m.on("dr_get_dev_status_list", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            java.util.List<JsonObject> list = new java.util.ArrayList<>();
            for (JsonObject d : Devices.devicesOf(st, fid)) {
                if (c.l("device_id") == 0 || d.get("device_id").getAsLong() == c.l("device_id")) {
                    list.add(obj("family_id", fid, "device_id", d.get("device_id").getAsLong(),
                            "device_uuid", CloudState.str(d, "device_uuid"), "status_modified_at", d.get("status_modified_at").getAsLong(),
                            "attribute", d.getAsJsonObject("attribute").deepCopy()));
                }
            }
            return Devices.page(c, list);
        });
        m.on("dm_get_wake_up_status", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonObject s = st.familySettings(fid);
            JsonArray list = new JsonArray();
            for (JsonObject d : Devices.devicesOf(st, fid)) {
                if (d.get("device_category_id").getAsInt() == 15) {
                    JsonObject a = d.getAsJsonObject("attribute");
                    list.add(obj("device_uuid", CloudState.str(d, "device_uuid"), "device_name", CloudState.str(d, "device_name"),
                            "room_id", d.get("room_id").getAsLong(), "connectivity", CloudState.str(a, "connectivity"),
                            "product_id", CloudState.str(d, "product_id"),
                            "microphone_status", a.has("microphone_status") ? a.get("microphone_status").getAsInt() : 1));
                }
            }
            return obj("is_open_wake_up", s.has("is_open_wake_up") ? s.get("is_open_wake_up").getAsInt() : 0,
                    "sensitivity", s.has("sensitivity") ? s.get("sensitivity").getAsInt() : 0, "list", list);
        });
        m.on("dm_set_wake_up_status", c -> {
            JsonObject s = st.familySettings(m.family(c).get("family_id").getAsLong());
            s.addProperty("is_open_wake_up", c.i("is_open_wake_up"));
            s.addProperty("sensitivity", c.i("sensitivity"));
            return new JsonObject();
        });
        m.on("dm_get_night", c -> {
            JsonObject d = Devices.device(m, c, c.s("device_uuid"));
            JsonObject night = d.getAsJsonObject("attribute").has("night") ? d.getAsJsonObject("attribute").getAsJsonObject("night")
                    : obj("enable", 0, "begin_hour", 0, "end_hour", 0, "begin_min", 0, "end_min", 0);
            return obj("family_id", d.get("family_id").getAsLong(), "user_id", c.userId,
                    "device_uuid", CloudState.str(d, "device_uuid"), "attribute", night.deepCopy());
        });
        m.on("dm_set_night", c -> {
            JsonObject d = Devices.device(m, c, c.s("device_uuid"));
            JsonObject a = new JsonObject();
            a.add("night", c.o("attribute").deepCopy());
            Devices.setAttributes(m, d, a, new JsonObject(), c.nodeId);
            return obj("family_id", d.get("family_id").getAsLong(), "user_id", c.userId,
                    "device_uuid", CloudState.str(d, "device_uuid"), "attribute", c.o("attribute").deepCopy());
        });
        // defence status per device (da_*): 1 armed, 0 not
        m.on("da_set_alert_status", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonObject d = Devices.device(m, c, null);
            d.addProperty("defenceStatus", c.i("status"));
            return obj("family_id", fid, "device_id", d.get("device_id").getAsLong(), "status", c.i("status"));
        });
        m.on("da_get_alert_status", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonArray out = new JsonArray();
            for (JsonElement e : c.a("list")) {
                long id = e.getAsJsonObject().get("device_id").getAsLong();
                for (JsonObject d : Devices.devicesOf(st, fid)) {
                    if (d.get("device_id").getAsLong() == id) {
                        out.add(obj("device_id", id, "status", d.has("defenceStatus") ? d.get("defenceStatus").getAsInt() : 0));
                    }
                }
            }
            return obj("family_id", fid, "list", out);
        });
        // alerts come from devices; the stand-in has none raised, so the lists are what is kept
        Methods.Handler alerts = c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonObject s = st.familySettings(fid);
            java.util.List<JsonObject> list = new java.util.ArrayList<>();
            for (JsonElement e : s.has("alerts") ? s.getAsJsonArray("alerts") : new JsonArray()) {
                list.add(e.getAsJsonObject());
            }
            return Devices.page(c, list);
        };
        m.on("da_get_dev_alert_list", alerts);
        m.on("da_get_family_alert", alerts);
        String[][] aliases = {{"dm_add_alarm", "dm_add_event"}, {"dm_update_alarm", "dm_update_event"},
                {"dm_del_alarm", "dm_del_event"}, {"dm_get_alarm_list", "dm_get_event_list"}, {"dm_update_device_user", "dm_update_device"}};
        for (String[] a : aliases) {
            m.alias(a[0], a[1]);
        }
    }

    /** A room's environment is read from the attributes its sensors report. */
    private static void environment(Methods m) {
        CloudState st = m.state;
        m.on("ev_roomenv_detail", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            JsonObject cards = st.familySettings(fid);
            JsonArray ids = c.a("room_id_list");
            JsonArray out = new JsonArray();
            for (JsonObject r : FamilyMethods.roomsOf(st, fid)) {
                long rid = r.get("room_id").getAsLong();
                if (ids.size() > 0 && !ids.contains(r.get("room_id"))) {
                    continue;
                }
                JsonArray env = new JsonArray();
                int score = 100;
                for (int t = 0; t < ENV_TYPES.length; t++) {
                    Object[] type = ENV_TYPES[t];
                    JsonObject reading = obj("env_type", type[1], "title", type[2], "unit", type[3], "order", t + 1,
                            "level", -100, "value", "--", "human", "", "device_uuid", "");
                    for (JsonObject d : Devices.devicesOf(st, fid)) {
                        int category = d.get("device_category_id").getAsInt();
                        JsonObject attr = d.getAsJsonObject("attribute");
                        if (d.get("room_id").getAsLong() != rid || (category != AIR_SENSOR && category != TEMP_HUM_SENSOR)
                                || !attr.has((String) type[0])) {
                            continue;
                        }
                        double v = attr.get((String) type[0]).getAsDouble() / (double) type[6];
                        int level = v < (double) type[4] ? -1 : v > (double) type[5] ? 1 : 0;
                        score -= level == 0 ? 0 : 15;
                        reading.addProperty("value", v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v));
                        reading.addProperty("level", level);
                        reading.addProperty("human", level < 0 ? "偏低" : level > 0 ? "偏高" : "适宜");
                        reading.addProperty("device_uuid", CloudState.str(d, "device_uuid"));
                        break;
                    }
                    env.add(reading);
                }
                out.add(obj("family_id", fid, "room_id", rid, "room_name", CloudState.str(r, "room_name"),
                        "main_page_order", order(cards, "main_page_list", rid), "env_page_order", order(cards, "env_page_list", rid),
                        "keep_optimize", 0, "env_list", env, "optimize_devices", new JsonArray(),
                        "score", score, "score_color", score >= 80 ? "#4CAF50" : "#FF9800"));
            }
            return obj("family_id", fid, "list", out);
        });
        m.on("ev_roomenv_set_card", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            st.familySettings(fid).add("main_page_list", c.a("main_page_list").deepCopy());
            st.familySettings(fid).add("env_page_list", c.a("env_page_list").deepCopy());
            JsonObject content = Methods.content("syn_roomenv_change");
            content.addProperty("family_id", fid);
            content.add("params", obj("family_id", fid));
            m.push(fid, "syn_roomenv_change", content);
            return new JsonObject();
        });
    }

    private static int order(JsonObject cards, String key, long roomId) {
        JsonArray list = cards.has(key) ? cards.getAsJsonArray(key) : new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsLong() == roomId) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * The audio device's player, one per device: the playlist is the one the last cmd_music_play
     * sent (its mateDataBean's songs, from cur_index), next and prev move in it, insert_next_play
     * sends the new list and the current song's place in it, and the other commands set the state.
     * After each command the pad reports to the family what changed and then its whole state
     * (cmd_music_playinfo), as the app's player listens for them.
     */
    private static void audio(Methods m) {
        CloudState st = m.state;
        String[] commands = {"cmd_music_play", "cmd_music_pause", "cmd_music_resume", "cmd_music_next", "cmd_music_get_prev",
                "cmd_music_set_volume", "cmd_music_set_mode", "cmd_music_mode", "cmd_music_seek", "cmd_music_set_play_speed",
                "cmd_music_get_playinfo", "cmd_music_playinfo", "cmd_music_get_position", "cmd_music_clear_playlist",
                "cmd_music_insert_next_play"};
        for (String method : commands) {
            m.on(method, c -> {
                long deviceId = c.l("deviceId") != 0 ? c.l("deviceId") : c.l("device_id");
                JsonObject dev = null;
                for (JsonObject d : st.devices.values()) {
                    if (d.get("device_id").getAsLong() == deviceId
                            || (c.s("device_uuid") != null && c.s("device_uuid").equals(CloudState.str(d, "device_uuid")))) {
                        dev = d;
                    }
                }
                if (dev == null) {
                    throw error(Methods.ERR_DEVICE, "无效的device_id");
                }
                m.family(c, dev.get("family_id").getAsLong());
                JsonObject p = player(st, dev);
                JsonArray list = p.getAsJsonArray("playlist");
                Reports reports = new Reports(m, dev);
                switch (method) {
                    case "cmd_music_play":
                        JsonObject bean = c.has("mateDataBean") ? c.o("mateDataBean") : c.o("musicMateDataBean");
                        if (bean.has("songs") && bean.get("songs").isJsonArray() && bean.getAsJsonArray("songs").size() > 0) {
                            list = bean.getAsJsonArray("songs").deepCopy();
                            MusicMethods.withLyrics(st, list);
                            p.add("playlist", list);
                            p.addProperty("index", Math.max(0, Math.min(bean.has("cur_index") ? bean.get("cur_index").getAsInt() : 0, list.size() - 1)));
                            JsonObject meta = bean.deepCopy();
                            meta.remove("songs");
                            p.add("meta", meta);
                        }
                        p.addProperty("playState", 1);
                        p.addProperty("position", "0");
                        reports.prepared(p);
                        reports.add("play_succeed", obj("play", "play"));
                        break;
                    case "cmd_music_insert_next_play":
                        // the app sends its whole new list and the current song's place in it
                        JsonObject sent = c.o("musicMateDataBean");
                        if (!sent.has("songs") || !sent.get("songs").isJsonArray() || sent.getAsJsonArray("songs").size() == 0) {
                            throw error(Methods.ERR_PARAM, "参数非法");
                        }
                        JsonArray songs = sent.getAsJsonArray("songs").deepCopy();
                        MusicMethods.withLyrics(st, songs);
                        p.add("playlist", songs);
                        p.addProperty("index", Math.max(0, Math.min(sent.has("cur_index") ? sent.get("cur_index").getAsInt() : 0, songs.size() - 1)));
                        reports.add("cmd_sync_playlist", obj("musicMateDataBean", mateData(p)));
                        break;
                    case "cmd_music_pause":
                        p.addProperty("playState", 2);
                        reports.add("cmd_music_pause", obj("isPause", "pause"));
                        break;
                    case "cmd_music_resume":
                        p.addProperty("playState", 1);
                        reports.add("play_succeed", obj("play", "play"));
                        break;
                    case "cmd_music_next":
                    case "cmd_music_get_prev":
                        if (list.size() > 0) {
                            int step = method.equals("cmd_music_next") ? 1 : -1;
                            p.addProperty("index", Math.floorMod(p.get("index").getAsInt() + step, list.size()));
                            p.addProperty("position", "0");
                            reports.prepared(p);
                        }
                        break;
                    case "cmd_music_set_volume":
                        p.addProperty("volume", c.i("volume"));
                        reports.add("cmd_play_vol", obj("vol", String.valueOf(c.i("volume"))));
                        break;
                    case "cmd_music_set_mode":
                    case "cmd_music_mode":
                        if (c.has("playMode") || c.has("mode")) {
                            p.addProperty("playMode", c.has("playMode") ? c.s("playMode") : c.s("mode"));
                        }
                        reports.add("cmd_music_mode", obj("mode", CloudState.str(p, "playMode")));
                        break;
                    case "cmd_music_seek":
                        p.addProperty("position", millis(c.s("position")));
                        reports.add("cur_position", obj("position", CloudState.str(p, "position")));
                        break;
                    case "cmd_music_get_position":
                        reports.add("cur_position", obj("position", CloudState.str(p, "position")));
                        break;
                    case "cmd_music_set_play_speed":
                        p.addProperty("playSpeed", c.i("playSpeed"));
                        reports.add("cmd_play_speed", obj("speed", String.valueOf(c.i("playSpeed"))));
                        break;
                    case "cmd_music_clear_playlist":
                        p.add("playlist", new JsonArray());
                        p.addProperty("index", 0);
                        p.addProperty("playState", 0);
                        reports.add("cmd_clear_playlist", new JsonObject());
                        break;
                    default:
                        break;
                }
                JsonObject info = playInfo(dev, p);
                reports.add("cmd_music_playinfo", info.deepCopy());
                reports.send();
                return info;
            });
        }
        // which users and families allowed an audio device to use their music accounts
        Methods.Handler auth = c -> {
            JsonArray uuids = c.a("device_uuid_list");
            if (c.s("device_uuid") != null) {
                uuids.add(c.s("device_uuid"));
            }
            if (uuids.size() == 0 && c.a("list").size() == 0) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            for (JsonElement e : uuids) {
                JsonObject d = Devices.device(m, c, e.getAsString());
                d.addProperty("audio_user_id", c.method.equals("3d_music_device_unauth") ? 0 : c.userId);
            }
            // a batch's {device_id, family_id, device_uuid, auth, user_id}: auth 1 gives the device to that user (0: the caller), 0 to none
            for (JsonElement e : c.a("list")) {
                JsonObject b = e.getAsJsonObject();
                long user = b.has("user_id") && b.get("user_id").getAsLong() != 0 ? b.get("user_id").getAsLong() : c.userId;
                Devices.device(m, c, CloudState.str(b, "device_uuid")).addProperty("audio_user_id", b.get("auth").getAsInt() == 1 ? user : 0);
            }
            return new JsonObject();
        };
        m.on("3d_music_device_auth", auth);
        m.on("3d_music_device_auth_batch", auth);
        m.on("3d_music_device_unauth", auth);
        Methods.Handler stat = c -> {
            JsonArray list = new JsonArray();
            for (JsonObject fam : st.familiesOf(c.userId)) {
                long fid = fam.get("family_id").getAsLong();
                if (c.familyId() != 0 && fid != c.familyId()) {
                    continue;
                }
                for (JsonObject d : Devices.devicesOf(st, fid)) {
                    if (d.get("audio_user_id").getAsLong() != 0 || d.getAsJsonObject("attribute").has("volume")) {
                        list.add(obj("device_uuid", CloudState.str(d, "device_uuid"), "device_name", CloudState.str(d, "device_name"),
                                "family_id", fid, "audio_user_id", d.get("audio_user_id").getAsLong(),
                                "auth_stat", d.get("audio_user_id").getAsLong() == c.userId ? 1 : 0));
                    }
                }
            }
            return obj("list", list);
        };
        m.on("3d_music_auth_stat", PanelMethods.authStat(m));
        m.on("3d_music_auth_family_stat", AccountMethods.familyStat(m));
        m.on("3d_music_auth_user_stat", stat);
        // the music sources a device can play from, each with whether the family signed in to it
        // (3d_music_source_login keeps the family's sign-in and who signed in, 3d_music_source_logout drops it)
        m.on("3d_music_get_source", c -> {
            JsonObject fam = st.familySettings(Devices.device(m, c, c.s("device_uuid")).get("family_id").getAsLong());
            JsonArray list = new JsonArray();
            String[] names = {"QQ音乐", "喜马拉雅"};
            for (int i = 0; i < names.length; i++) {
                // source_login_status 1 signed in, -1 not (MusicConstant's STAT_LOGIN, STAT_LOGOUT)
                list.add(obj("source_index", i, "source_type", 7 + i, "source_name", names[i], "min_page", 1,
                        "max_page_count", 10, "source_login_status", fam.has("music_source:" + (7 + i)) ? 1 : -1));
            }
            return list;
        });
        Methods.Handler sourceLogin = c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            boolean login = c.method.equals("3d_music_source_login");
            if (login && (c.s("access_token") == null || c.s("access_token").isEmpty())) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            JsonObject fam = st.familySettings(fid);
            if (login) {
                fam.add("music_source:" + c.i("source_type"), obj("open_id", c.s("open_id"), "access_token", c.s("access_token"), "user_id", c.userId));
            } else {
                fam.remove("music_source:" + c.i("source_type"));
                // the devices the user gave their account to lose it with the sign-out
                for (JsonObject d : Devices.devicesOf(st, fid)) {
                    if (d.get("audio_user_id").getAsLong() == c.userId) {
                        d.addProperty("audio_user_id", 0);
                    }
                }
            }
            JsonObject content = Methods.content(login ? "syn_music_source_login" : "syn_music_source_logout");
            content.add("params", obj("family_id", fid, "source_type", c.i("source_type")));
            m.push(fid, content.get("method").getAsString(), content);
            // the app reads these replies' result as a String (MediaHelper's IModCallback<String>)
            return new JsonPrimitive("");
        };
        m.on("3d_music_source_login", sourceLogin);
        m.on("3d_music_source_logout", sourceLogin);
    }

    /** The player's state as the pad reports it (the app's AudioPlayInfoResponse). */
    private static JsonObject playInfo(JsonObject dev, JsonObject p) {
        JsonObject current = current(p);
        return obj("deviceId", dev.get("device_id").getAsLong(), "playState", p.get("playState").getAsInt(),
                "playSpeed", p.get("playSpeed").getAsInt(), "volume", p.get("volume").getAsInt(),
                "playMode", CloudState.str(p, "playMode"), "position", CloudState.str(p, "position"),
                "durtion", durationMillis(current), "musicMateDataBean", mateData(p), "mateDataBean", mateData(p));
    }

    private static JsonObject current(JsonObject p) {
        JsonArray pl = p.getAsJsonArray("playlist");
        return pl.size() > 0 ? pl.get(Math.min(p.get("index").getAsInt(), pl.size() - 1)).getAsJsonObject() : new JsonObject();
    }

    /** The playlist as the app's MusicMateDataBean: what play sent, the songs and the current index. */
    private static JsonObject mateData(JsonObject p) {
        JsonObject bean = p.has("meta") ? p.getAsJsonObject("meta").deepCopy() : new JsonObject();
        bean.addProperty("cur_index", p.get("index").getAsInt());
        bean.addProperty("song_list_size", p.getAsJsonArray("playlist").size());
        bean.add("songs", p.getAsJsonArray("playlist").deepCopy());
        return bean;
    }

    /** A song's duration (seconds) in milliseconds, as the pad reports it. */
    private static String durationMillis(JsonObject song) {
        return String.valueOf(song.has("duration") ? song.get("duration").getAsLong() * 1000 : 0);
    }

    /** A seek target ("hh:mm:ss.mmm" as the app sends it, or milliseconds) in milliseconds. */
    private static String millis(String position) {
        if (position == null || !position.contains(":")) {
            return position == null ? "0" : position;
        }
        double seconds = 0;
        for (String part : position.split(":")) {
            seconds = seconds * 60 + Double.parseDouble(part);
        }
        return String.valueOf(Math.round(seconds * 1000));
    }

    /**
     * What the pad reports after a command: each an MDP push to the device's family, in order,
     * naming the device (its family goes unnamed: the app checks one only against its current family).
     */
    private static final class Reports {
        private final Methods m;
        private final JsonObject dev;
        private final List<JsonObject> pending = new java.util.ArrayList<>();

        Reports(Methods m, JsonObject dev) {
            this.m = m;
            this.dev = dev;
        }

        void add(String method, JsonObject result) {
            JsonObject content = Methods.content(method);
            content.addProperty("device_id", dev.get("device_id").getAsLong());
            content.add("result", result);
            pending.add(content);
        }

        /** A new current song: its playlist, then its duration. */
        void prepared(JsonObject p) {
            add("play_prepared", obj("mateDataBean", mateData(p)));
            add("music_durtion", obj("durtion", durationMillis(current(p))));
        }

        void send() {
            for (JsonObject content : pending) {
                m.push(dev.get("family_id").getAsLong(), content.get("method").getAsString(), content);
            }
        }
    }

    private static JsonObject player(CloudState st, JsonObject dev) {
        JsonObject s = st.familySettings(dev.get("family_id").getAsLong());
        String key = "player:" + CloudState.str(dev, "device_uuid");
        if (!s.has(key)) {
            s.add(key, obj("playlist", new JsonArray(), "index", 0, "playState", 0, "playSpeed", 10, "volume",
                    dev.getAsJsonObject("attribute").has("volume") ? dev.getAsJsonObject("attribute").get("volume").getAsInt() : 50,
                    "playMode", "NORMAL", "position", "0"));
        }
        return s.getAsJsonObject(key);
    }

    /** The large panel's pages: tabs, cards on a page, and device groups, kept per panel. */
    private static void panel(Methods m) {
        CloudState st = m.state;
        // each tab is its own control page: control_page_id is its tab_id, card_list the cards saved for it, in card_order
        m.on("hp_get_tab_list", c -> {
            JsonArray tabs = panelList(m, c, "tabs:" + c.s("pad_uuid")).deepCopy();
            for (JsonElement e : tabs) {
                JsonObject t = e.getAsJsonObject();
                t.addProperty("control_page_id", CloudState.str(t, "tab_id"));
                JsonArray cards = panelList(m, c, "cards:" + CloudState.str(t, "tab_id")).deepCopy();
                cards.asList().sort((a, b) -> Integer.compare(a.getAsJsonObject().get("card_order").getAsInt(),
                        b.getAsJsonObject().get("card_order").getAsInt()));
                t.add("card_list", cards);
            }
            return obj("resource_result", tabs);
        });
        // tab_info is the panel's whole page list: it replaces the one kept, and a dropped page's cards go with it
        m.on("hp_batch_update_tab", c -> {
            JsonArray tabs = panelList(m, c, "tabs:" + c.s("pad_uuid"));
            JsonArray dropped = tabs.deepCopy();
            tabs.asList().clear();
            for (JsonElement e : c.a("tab_info")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                if (!t.has("tab_id") || CloudState.str(t, "tab_id").isEmpty()) {
                    t.addProperty("tab_id", String.valueOf(st.newId()));
                }
                upsert(tabs, "tab_id", t);
                remove(dropped, "tab_id", CloudState.str(t, "tab_id"));
            }
            for (JsonElement e : dropped) {
                panelList(m, c, "cards:" + CloudState.str(e.getAsJsonObject(), "tab_id")).asList().clear();
            }
            return obj("resource_result", tabs.deepCopy());
        });
        // card_list is the page's whole card selection: it replaces the cards kept for the page (a saved tab's id)
        m.on("hp_batch_update_card", c -> {
            if (c.s("control_page_id") == null || c.s("control_page_id").isEmpty()) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            JsonArray cards = panelList(m, c, "cards:" + c.s("control_page_id"));
            cards.asList().clear();
            for (JsonElement e : c.a("card_list")) {
                JsonObject card = e.getAsJsonObject().deepCopy();
                if (!card.has("card_id") || CloudState.str(card, "card_id").isEmpty()) {
                    card.addProperty("card_id", String.valueOf(st.newId()));
                }
                upsert(cards, "card_id", card);
            }
            return obj("card_list", cards.deepCopy());
        });
        m.on("hp_order_card", c -> {
            JsonArray cards = panelList(m, c, "cards:" + c.s("control_page_id"));
            for (JsonElement e : c.a("card_list")) {
                JsonObject o = e.getAsJsonObject();
                for (JsonElement x : cards) {
                    if (CloudState.str(x.getAsJsonObject(), "card_id").equals(CloudState.str(o, "card_id"))) {
                        x.getAsJsonObject().addProperty("card_order", o.get("card_order").getAsInt());
                    }
                }
            }
            return new JsonObject();
        });
        m.on("hp_bind_notice", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            Devices.device(m, c, c.s("pad_uuid"));
            st.familySettings(fid).addProperty("pad:" + c.s("pad_uuid"), c.userId);
            return new JsonObject();
        });
        // the vendor's catalogues, as a seed gives them; where none is held, the app's "no record" error
        m.on("3d_get_panel_page_config", c -> obj("data", catalogue(st, "panel_page_config")));
        m.on("3d_get_distributor_list", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement d : catalogue(st, "distributors").getAsJsonArray()) {
                if (!c.has("is_third") || d.getAsJsonObject().get("is_third").getAsInt() == c.i("is_third")) {
                    list.add(d);
                }
            }
            return obj("list", list);
        });
        m.on("dm_get_devcard_template", c -> catalogue(st, "devcard_template"));
        m.on("dm_get_devcard_rect", c -> catalogue(st, "devcard_rect"));
        m.on("dm_get_devcard_gtag", c -> catalogue(st, "devcard_gtag"));
        m.on("dm_get_devcard_prd", c -> {
            JsonElement cards = catalogue(st, "devcard_prd").getAsJsonObject().get(c.s("pid"));
            if (cards == null) {
                throw error(Methods.ERR_NO_RECORD, "非法的条目ID，无相关记录");
            }
            return obj("pid", c.s("pid"), "cards", cards.deepCopy());
        });
        m.on("hp_get_icon_list", c -> {
            JsonElement icons = catalogue(st, "hp_icon_list").getAsJsonObject().get(String.valueOf(c.i("resource_type")));
            if (icons == null) {
                throw error(Methods.ERR_NO_RECORD, "非法的条目ID，无相关记录");
            }
            return obj("resource_result", icons.deepCopy());
        });
        // a panel replaced by another (its QR code's uuid and mac): the device, its keys, pages and groups move over
        m.on("hr_replace_router", c -> {
            JsonObject d = Devices.device(m, c, c.s("logic_id"));
            String old = CloudState.str(d, "device_uuid");
            String uuid = c.s("uuid");
            if (uuid == null || uuid.isEmpty()) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            if (st.devices.containsKey(uuid)) {
                throw error(Methods.ERR_DEVICE_EXISTS, "向家庭内添加已存在设备");
            }
            st.devices.remove(old);
            d.addProperty("device_uuid", uuid);
            d.addProperty("mac", c.s("mac"));
            st.devices.put(uuid, d);
            JsonObject settings = st.familySettings(d.get("family_id").getAsLong());
            for (String k : new String[]{"keys:", "tabs:", "groups:", "pad:"}) {
                if (settings.has(k + old)) {
                    settings.add(k + uuid, settings.remove(k + old));
                }
            }
            Devices.pushDevice(m, "dm_update_device", d);
            return new JsonObject();
        });
        m.on("hp_pad_get_dev_array_list", c -> obj("resource_result", panelList(m, c, "groups:" + c.s("pad_uuid")).deepCopy()));
        m.on("hp_pad_add_dev_array", c -> {
            JsonArray groups = panelList(m, c, "groups:" + c.s("pad_uuid"));
            JsonObject g = c.o("dev_array").deepCopy();
            if (!g.has("dev_array_id") || CloudState.str(g, "dev_array_id").isEmpty()) {
                g.addProperty("dev_array_id", String.valueOf(st.newId()));
            }
            upsert(groups, "dev_array_id", g);
            return obj("dev_array_id", CloudState.str(g, "dev_array_id"));
        });
        m.on("hp_pad_del_dev_array", c -> {
            JsonArray groups = panelList(m, c, "groups:" + c.s("pad_uuid"));
            if (!remove(groups, "dev_array_id", c.s("dev_array_id"))) {
                throw error(Methods.ERR_NO_RECORD, "非法的条目ID，无相关记录");
            }
            return new JsonObject();
        });
        m.on("hp_pad_del_dev_array_dev", c -> {
            for (JsonObject fam : st.familiesOf(c.userId)) {
                for (java.util.Map.Entry<String, JsonElement> kv : st.familySettings(fam.get("family_id").getAsLong()).entrySet()) {
                    if (!kv.getKey().startsWith("groups:")) {
                        continue;
                    }
                    for (JsonElement g : kv.getValue().getAsJsonArray()) {
                        JsonObject group = g.getAsJsonObject();
                        if (c.s("dev_array_id").equals(CloudState.str(group, "dev_array_id")) && group.has("dev_list")) {
                            remove(group.getAsJsonArray("dev_list"), "dev_id", c.s("dev_id"));
                            return new JsonObject();
                        }
                    }
                }
            }
            throw error(Methods.ERR_NO_RECORD, "非法的条目ID，无相关记录");
        });
    }

    /** What a search keyword is looked for in: the product's name, brand and type, and its compatible models' names, brands and models. */
    private static String names(JsonObject p) {
        StringBuilder out = new StringBuilder();
        for (String k : new String[]{"name", "brand_name", "type_name"}) {
            out.append(CloudState.str(p, k)).append('\n');
        }
        for (JsonElement e : p.has("compat_list") ? p.getAsJsonArray("compat_list") : new JsonArray()) {
            for (String k : new String[]{"name", "brand", "compat"}) {
                out.append(CloudState.str(e.getAsJsonObject(), k)).append('\n');
            }
        }
        return out.toString();
    }

    private static JsonElement catalogue(CloudState st, String name) throws Methods.CloudError {
        if (!st.catalogues.has(name)) {
            throw error(Methods.ERR_NO_RECORD, "非法的条目ID，无相关记录");
        }
        return st.catalogues.get(name).deepCopy();
    }

    /** A list kept under the caller's current family (the one the panel belongs to). */
    private static JsonArray panelList(Methods m, Methods.Call c, String key) throws Methods.CloudError {
        long fid = c.familyId();
        if (fid == 0) {
            List<JsonObject> fams = m.state.familiesOf(c.userId);
            if (fams.isEmpty()) {
                throw error(Methods.ERR_FAMILY, "无效的家庭ID");
            }
            fid = fams.get(0).get("family_id").getAsLong();
        }
        JsonObject s = m.state.familySettings(m.family(c, fid).get("family_id").getAsLong());
        if (!s.has(key)) {
            s.add(key, new JsonArray());
        }
        return s.getAsJsonArray(key);
    }

    private static void upsert(JsonArray list, String idKey, JsonObject item) {
        remove(list, idKey, CloudState.str(item, idKey));
        list.add(item);
    }

    private static boolean remove(JsonArray list, String idKey, String id) {
        boolean removed = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (id != null && id.equals(CloudState.str(list.get(i).getAsJsonObject(), idKey))) {
                list.remove(i);
                removed = true;
            }
        }
        return removed;
    }
}
