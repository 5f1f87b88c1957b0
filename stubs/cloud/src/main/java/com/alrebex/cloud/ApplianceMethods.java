package com.alrebex.cloud;

import com.google.gson.JsonObject;

import static com.alrebex.cloud.Methods.error;

/**
 * Stand-in for the app's cloud: what the appliance panels' add-ons need beyond the device methods
 * of {@link Devices}: a connector's icon, name and type (dm_update_connector_attribute, the
 * socket's icon page).
 */
final class ApplianceMethods {

    private ApplianceMethods() {
    }

    static void register(Methods m) {
        // SocketSelectIconRequest: {family_id, device_uuid, device_name, category_id, category_sub,
        // virtual_device_type, room_id, attribute:{icon}}; answers nothing (NoMsgResponse)
        m.on("dm_update_connector_attribute", c -> {
            JsonObject d = Devices.device(m, c, c.s("device_uuid"));
            String name = c.s("device_name");
            if (name == null || name.trim().isEmpty()) {
                throw error(Methods.ERR_NAME_EMPTY, "名称不能为空");
            }
            if (c.i("category_id") != d.get("device_category_id").getAsInt()) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            if (c.l("room_id") != d.get("room_id").getAsLong()) {
                long fid = d.get("family_id").getAsLong();
                JsonObject room = c.l("room_id") == 0 ? null : FamilyMethods.room(m.state, fid, c.l("room_id"));
                d.addProperty("room_id", c.l("room_id"));
                d.addProperty("room_name", room == null ? "" : CloudState.str(room, "room_name"));
            }
            d.addProperty("device_name", name);
            d.addProperty("category_sub", c.i("category_sub"));
            d.addProperty("virtual_device_type", c.i("virtual_device_type"));
            d.addProperty("updated_at", CloudState.now());
            Devices.setAttributes(m, d, c.o("attribute"), new JsonObject(), c.nodeId);
            Devices.pushDevice(m, "dm_update_device", d);
            return new JsonObject();
        });
    }
}
