package com.alrebex.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.alrebex.cloud.Methods.error;
import static com.alrebex.cloud.Methods.obj;

/**
 * Stand-in for the app's cloud: adding devices. The pairing guide of a product
 * (3d_get_product_guide_info), a panel's batch network configuration (dm_batch_cfg_net and
 * dm_batch_stop_cfg_net), and the third-party platforms' accounts, bound by the code the
 * platform's app shows (dm_bind_third_account) or by the account's user name
 * (dm_auth_user_login): the account's devices join the family's default room (room 1).
 * Guides and accounts are what a seed gives in its catalogues: "product_guides" (product id ->
 * {add_type, step1, step2, fail}) and "third_accounts" ([{business_id, biz_name, id, code,
 * user_name, devices}]).
 */
final class AddDeviceMethods {

    private AddDeviceMethods() {
    }

    static void register(Methods m) {
        CloudState st = m.state;

        // a product without a guide answers one without steps, which the app reads as "no guide"
        m.on("3d_get_product_guide_info", c -> {
            JsonObject p = c.s("product_id") == null ? null : st.products.get(c.s("product_id"));
            if (p == null) {
                throw error(Methods.ERR_NO_RECORD, "非法的条目ID，无相关记录");
            }
            int type = p.has("parent_type_id") ? p.get("parent_type_id").getAsInt() : 0;
            if (c.has("type_id") && c.i("type_id") != type) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            JsonObject guides = st.catalogues.has("product_guides") ? st.catalogues.getAsJsonObject("product_guides") : new JsonObject();
            JsonObject guide = guides.has(c.s("product_id")) ? guides.getAsJsonObject(c.s("product_id")).deepCopy() : new JsonObject();
            guide.addProperty("parent_type_id", type);
            return guide;
        });

        // the panel (a central of the family, category 159) is asked to look for new devices, and
        // to stop (when the search times out, and again when the page is left); the stand-in
        // commands no device, so none is found
        Methods.Handler batch = c -> {
            panel(m, c);
            return new JsonObject();
        };
        m.on("dm_batch_cfg_net", batch);
        m.on("dm_batch_stop_cfg_net", batch);

        // the platform's code {id, code}: the account's devices, as ThirdDevice rows
        m.on("dm_bind_third_account", c -> {
            JsonObject code = c.o("third_attribute");
            JsonObject account = account(st, c.i("business_id"), c.s("biz_name"), "id", CloudState.str(code, "id"));
            if (account == null || !String.valueOf(CloudState.str(account, "code")).equals(CloudState.str(code, "code"))) {
                throw error(Methods.ERR_AUTH, "帐号鉴权失败");
            }
            return obj("list", join(m, c, account));
        });
        // a platform's account by its user name (and password, where the platform has one)
        m.on("dm_auth_user_login", c -> {
            JsonObject account = account(st, -1, c.s("biz_name"), "user_name", c.s("user_name"));
            if (account == null || account.has("user_passwd") && !CloudState.str(account, "user_passwd").equals(c.s("user_passwd"))) {
                throw error(Methods.ERR_AUTH, "帐号鉴权失败");
            }
            return obj("family_id", c.familyId(), "list", join(m, c, account));
        });
    }

    private static JsonObject panel(Methods m, Methods.Call c) throws Methods.CloudError {
        m.family(c);
        JsonObject d = c.s("panel_uuid") == null ? null : m.state.devices.get(c.s("panel_uuid"));
        if (d == null || d.get("family_id").getAsLong() != c.familyId() || d.get("device_category_id").getAsInt() != 159) {
            throw error(Methods.ERR_DEVICE, "无效的device_id");
        }
        return d;
    }

    /** The seeded account of the platform (by business id, or by name when the id is below 0) with that key. */
    private static JsonObject account(CloudState st, int businessId, String bizName, String key, String value) {
        JsonArray accounts = st.catalogues.has("third_accounts") ? st.catalogues.getAsJsonArray("third_accounts") : new JsonArray();
        for (JsonElement e : accounts) {
            JsonObject a = e.getAsJsonObject();
            boolean platform = businessId >= 0 ? a.get("business_id").getAsInt() == businessId
                    : String.valueOf(bizName).equals(CloudState.str(a, "biz_name"));
            if (platform && value != null && value.equals(CloudState.str(a, key))) {
                return a;
            }
        }
        return null;
    }

    /** The account's devices join the caller's family (those it holds already stay as they are). */
    private static JsonArray join(Methods m, Methods.Call c, JsonObject account) throws Methods.CloudError {
        long fid = m.family(c).get("family_id").getAsLong();
        JsonArray list = new JsonArray();
        for (JsonElement e : account.getAsJsonArray("devices")) {
            String uuid = CloudState.str(e.getAsJsonObject(), "device_uuid");
            JsonObject d = m.state.devices.get(uuid);
            if (d == null || d.get("family_id").getAsLong() != fid) {
                JsonObject params = e.getAsJsonObject().deepCopy();
                params.addProperty("family_id", fid);
                params.addProperty("room_id", Devices.DEFAULT_ROOM);
                params.addProperty("business_id", account.get("business_id").getAsInt());
                d = m.dispatch(new Methods.Call("dm_add_device", c.nodeId, params, c.userId, c.session)).getAsJsonObject();
            }
            list.add(obj("device_id", d.get("device_id").getAsLong(), "device_uuid", uuid, "device_name", CloudState.str(d, "device_name"),
                    "device_category_type", d.get("device_category_id").getAsInt(), "room_id", d.get("room_id").getAsLong(),
                    "room_name", CloudState.str(d, "room_name")));
        }
        return list;
    }
}
