package com.alrebex.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.alrebex.cloud.Methods.obj;

/**
 * Stand-in for the app's cloud: the music accounts of a family (3d_music_auth_family_stat), as
 * the app's FamilyDevicesMusicAuthBean list reads them.
 */
final class AccountMethods {
    /** The AI pads, the panels that play music (the app's DeviceCategoryType.TYPE_AI_PAD). */
    private static final int AI_PAD = 159;

    private AccountMethods() {
    }

    /**
     * The family's music accounts: one record {family_id, family_name, user_id, user_name,
     * login_status, list} for each user who authorised devices with their account and for the user
     * signed in to the family's QQ音乐 (3d_music_source_login), with no devices if none (login_status 1),
     * then one for the devices nobody authorised (user_id -1, login_status -1); each list holds
     * MusicAuthBean records. The devices are the family's pads and music players (those with a
     * volume) and any device a user authorised.
     */
    static Methods.Handler familyStat(Methods m) {
        return c -> {
            CloudState st = m.state;
            JsonObject fam = m.family(c);
            long fid = fam.get("family_id").getAsLong();
            Map<Long, JsonArray> byUser = new LinkedHashMap<>();
            for (JsonObject d : Devices.devicesOf(st, fid)) {
                long uid = d.get("audio_user_id").getAsLong();
                if (uid == 0 && d.get("device_category_id").getAsInt() != AI_PAD && !d.getAsJsonObject("attribute").has("volume")) {
                    continue;
                }
                JsonObject room = st.room(fid, d.get("room_id").getAsLong());
                byUser.computeIfAbsent(uid == 0 ? -1 : uid, k -> new JsonArray()).add(obj("device_id", d.get("device_id").getAsLong(),
                        "device_uuid", CloudState.str(d, "device_uuid"), "device_name", CloudState.str(d, "device_name"),
                        "room_name", CloudState.str(room, "room_name"), "family_id", fid,
                        "family_name", CloudState.str(fam, "family_name"), "audio_user_id", uid,
                        "user_name", CloudState.str(st.users.get(uid), "nick"), "auth_stat", uid != 0 ? 1 : 0,
                        "login_status", uid != 0 ? 1 : -1));
            }
            JsonObject signIn = st.familySettings(fid).getAsJsonObject("music_source:7");
            if (signIn != null && signIn.has("user_id")) {
                byUser.putIfAbsent(signIn.get("user_id").getAsLong(), new JsonArray());
            }
            JsonArray unauthorised = byUser.remove(-1L);
            if (unauthorised != null) {
                byUser.put(-1L, unauthorised);
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<Long, JsonArray> e : byUser.entrySet()) {
                long uid = e.getKey();
                out.add(obj("family_id", fid, "family_name", CloudState.str(fam, "family_name"), "user_id", uid,
                        "user_name", CloudState.str(st.users.get(uid), "nick"), "login_status", uid != -1 ? 1 : -1,
                        "list", e.getValue()));
            }
            return out;
        };
    }
}
