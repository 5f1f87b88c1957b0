package com.alrebex.cloud;

import com.google.gson.JsonObject;

import static com.alrebex.cloud.Methods.error;
import static com.alrebex.cloud.Methods.obj;

/**
 * Stand-in for the app's cloud: the camera cloud account of a family (thr_account_auth). The cloud
 * issues the family's camera cloud token, {"token": ...}, as the app's TokenManager reads it; the
 * camera cloud itself is the camera SDK's stand-in, which answers "not available".
 */
final class CameraMethods {

    /** The camera cloud's business name and the camera category the app asks for it with. */
    static final String BUSINESS = "DAHUA";
    static final int CAMERA_CATEGORY = 7;

    private CameraMethods() {
    }

    static void register(Methods m) {
        CloudState st = m.state;
        // one token a family, issued on the first request and kept
        m.on("thr_account_auth", c -> {
            long fid = m.family(c).get("family_id").getAsLong();
            if (!BUSINESS.equals(c.s("bussiness_name")) || c.i("device_category_id") != CAMERA_CATEGORY) {
                throw error(Methods.ERR_PARAM, "参数非法");
            }
            JsonObject s = st.familySettings(fid);
            if (!s.has("camera_token")) {
                s.addProperty("camera_token", CloudState.token());
            }
            return obj("token", CloudState.str(s, "camera_token"));
        });
    }
}
