/*
 * Builds a GetShortcutListResponse from JSON in two passes. A plain Gson parse first fills the
 * response and its list. Then the raw list array is walked, and each element's device_category_id
 * picks a concrete content bean class. The element's content object is parsed again into that
 * class and stored on the DeviceShortcut2 at the same index. The raw array and the parsed list are
 * matched only by position. Fourteen ids map to subclasses: -1, -3, -4, 1, 2, 3, 5, 8, 11, 14, 15,
 * 17, 18 and 22.
 */
package cn.alrebex.it.hdhome.protocol.base;

import cn.alrebex.it.hdhome.base.network.model.entity.room.AirCleanerShortcutContentBean;
import cn.alrebex.it.hdhome.base.network.model.entity.room.AirConditionShortcutContentBean;
import cn.alrebex.it.hdhome.base.network.model.entity.room.BaseShortcutContentBean;
import cn.alrebex.it.hdhome.base.network.model.entity.room.CurtainShortcutContentBean;
import cn.alrebex.it.hdhome.base.network.model.entity.room.DeviceShortcut2;
import cn.alrebex.it.hdhome.base.network.model.entity.room.LightShortcutContentBean;
import cn.alrebex.it.hdhome.base.network.model.entity.room.RouterShortcutContentBean;
import cn.alrebex.it.hdhome.base.network.model.entity.room.SmartSwitchShortcutContentBean;
import cn.alrebex.it.hdhome.base.network.model.entity.room.SoundBoxShortcutContentBean;
import cn.alrebex.it.hdhome.base.network.model.entity.room.SwitchShortcutContentBean;
import cn.alrebex.it.hdhome.base.network.model.entity.room.TvShortcutContentBean;
import cn.alrebex.it.hdhome.base.network.model.entity.room.VisualIntercomShortcutContentBean;
import cn.alrebex.it.hdhome.base.network.model.entity.room.WashingMachineShortcutContentBean;
import cn.alrebex.it.hdhome.protocol.room.response.GetShortcutListResponse;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ShortcutListDeserializer implements JsonDeserializer<GetShortcutListResponse> {

    @Override
    public GetShortcutListResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A fresh Gson has no adapters registered, so this parse does not call back into this
        // deserializer. Content is decoded by default rules here and then overwritten in the loop.
        GetShortcutListResponse getShortcutListResponse = new Gson().fromJson(json, GetShortcutListResponse.class);
        // The response must hold a list array. When the key is missing, getAsJsonArray yields
        // null, and listArr.size() would throw a NullPointerException.
        JsonArray listArr = json.getAsJsonObject().getAsJsonArray("list");

        // Declared outside the loop but reset for each element. A category id that matches no
        // branch therefore gets an empty base bean of its own.
        BaseShortcutContentBean shortcutContentBean = new BaseShortcutContentBean();

        for (int i = 0; i < listArr.size(); i++) {
            shortcutContentBean = new BaseShortcutContentBean();
            JsonObject deviceCateObj = listArr.get(i).getAsJsonObject();
            // Each element needs a numeric device_category_id and an object-valued content.
            // Otherwise get returns null or the getAs call throws.
            int device_category_id = deviceCateObj.get("device_category_id").getAsInt();
            JsonObject deviceCateContentObj = deviceCateObj.get("content").getAsJsonObject();

            // Index i matches index i in listArr because both come from the same JSON array, read
            // in the same order.
            DeviceShortcut2 deviceShortcut = getShortcutListResponse.getList().get(i);

            // Example: an element with device_category_id -3 has its content parsed as
            // SwitchShortcutContentBean, while id 8 goes to SmartSwitchShortcutContentBean
            // instead.
            if (device_category_id == -1 || device_category_id == -3 || device_category_id == -4 ) {//智能开关

                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, SwitchShortcutContentBean.class);

            } else if (device_category_id == 5) {//智能灯具

                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, LightShortcutContentBean.class);


            } else if (device_category_id == 1) {//空调，地暖

                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, AirConditionShortcutContentBean.class);


            } else if (device_category_id == 11) {//wifi

                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, RouterShortcutContentBean.class);

            } else if (device_category_id == 14) {//视频门禁

                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, VisualIntercomShortcutContentBean.class);

            } else if (device_category_id == 8) {//智能开关

                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, SmartSwitchShortcutContentBean.class);

            } else if (device_category_id == 2) {//智能窗帘

                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, CurtainShortcutContentBean.class);

            } else if (device_category_id == 15) {//智能音响

                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, SoundBoxShortcutContentBean.class);

            } else if (device_category_id == 3) {//智能电视

                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, TvShortcutContentBean.class);

            } else if (device_category_id == 17) {//智能洗衣机

                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, WashingMachineShortcutContentBean.class);

            } else if (device_category_id == 22) {//空气净化器

                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, AirCleanerShortcutContentBean.class);

            } else if (device_category_id == 18) {// 智能路由器

                // Same class as id 11, so ids 11 and 18 both yield RouterShortcutContentBean
                // content.
                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, RouterShortcutContentBean.class);

            }

            // Replaces the content set by the first pass, so each element ends up with the bean
            // chosen above.
            deviceShortcut.setContent(shortcutContentBean);
            getShortcutListResponse.getList().set(i, deviceShortcut);

        }

        return getShortcutListResponse;
    }


}
