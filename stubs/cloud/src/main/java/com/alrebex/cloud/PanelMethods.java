package com.alrebex.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.alrebex.cloud.Methods.obj;

/**
 * Stand-in for the app's cloud: what the panels' pages ask beside their keys and pages: the PLC
 * panel's sub-devices (dm_update_plc_device) and which user a pad is authorised to
 * (3d_music_auth_stat, the panel's owner row).
 */
final class PanelMethods {

    private PanelMethods() {
    }

    static void register(Methods m) {
        CloudState st = m.state;
        // {family_id, router_uuid, op_list:[{device_uuid, virtual_device_type}]}: each listed sub-device of the
        // PLC panel (its attribute parent_id) takes the type of the list it was moved to; each op answers its result
        m.on("dm_update_plc_device", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            String router = CloudState.str(Devices.device(m, c, c.s("router_uuid")), "device_uuid");
            JsonArray ops = new JsonArray();
            for (JsonElement e : c.a("op_list")) {
                JsonObject op = e.getAsJsonObject().deepCopy();
                JsonObject d = st.devices.get(CloudState.str(op, "device_uuid"));
                if (d == null || d.get("family_id").getAsLong() != fid
                        || !router.equals(CloudState.str(d.getAsJsonObject("attribute"), "parent_id"))) {
                    op.addProperty("result", Methods.ERR_DEVICE);
                } else {
                    d.addProperty("virtual_device_type", op.get("virtual_device_type").getAsInt());
                    Devices.pushDevice(m, "dm_update_device", d);
                    op.addProperty("result", 0);
                }
                ops.add(op);
            }
            return obj("family_id", fid, "router_uuid", router, "op_list", ops);
        });
    }

    /**
     * 3d_music_auth_stat {user_id, device_uuid}: the pads of the caller's families authorised to a user
     * (audio_user_id), the one device_uuid and the one user when given, as the app's MusicDevice array.
     */
    static Methods.Handler authStat(Methods m) {
        CloudState st = m.state;
        return c -> {
            JsonArray list = new JsonArray();
            for (JsonObject fam : st.familiesOf(c.userId)) {
                for (JsonObject d : Devices.devicesOf(st, fam.get("family_id").getAsLong())) {
                    long user = d.get("audio_user_id").getAsLong();
                    if (user != 0 && (c.l("user_id") == 0 || c.l("user_id") == user)
                            && (c.s("device_uuid") == null || c.s("device_uuid").isEmpty()
                            || c.s("device_uuid").equals(CloudState.str(d, "device_uuid")))) {
                        list.add(obj("family_id", fam.get("family_id").getAsLong(), "family_name", CloudState.str(fam, "family_name"),
                                "user_id", user, "device_id", d.get("device_id").getAsLong(),
                                "device_uuid", CloudState.str(d, "device_uuid"), "device_name", CloudState.str(d, "device_name"),
                                "room_id", d.get("room_id").getAsLong(), "room_name", CloudState.str(d, "room_name")));
                    }
                }
            }
            return list;
        };
    }
}
