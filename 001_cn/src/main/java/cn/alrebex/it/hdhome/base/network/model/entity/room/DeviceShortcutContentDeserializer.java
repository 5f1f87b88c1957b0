/*
 * Parses a shortcut list response in two passes: a plain Gson call builds the whole result with
 * bare content objects, then the raw list array is walked and each entry's content object is
 * parsed again into the subclass picked by its device_category_id. Entry i of the parsed list is
 * paired with element i of the array, so both must have the same length and order.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.room;

import cn.alrebex.it.hdhome.base.network.model.protocal.response.DmGetShortcutListResultBean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * desc:根据device_category_id，解析不同设备content对应的bean
 */

public class DeviceShortcutContentDeserializer implements JsonDeserializer<DmGetShortcutListResultBean> {

    @Override
    public DmGetShortcutListResultBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A new Gson with no adapters registered, not context, so this call does not come back
        // into this deserializer.
        DmGetShortcutListResultBean dmGetShortcutListResultBean = new Gson().fromJson(json, DmGetShortcutListResultBean.class);
        //list json array
        JsonArray listArr = json.getAsJsonObject().getAsJsonArray("list");

        // An empty list skips the loop; a missing list key leaves listArr null and size() throws.
        for (int i = 0; i < listArr.size(); i++) {
            // Kept for any category the chain below does not match, leaving that entry an empty
            // base object.
            BaseShortcutContentBean shortcutContentBean = new BaseShortcutContentBean();
            JsonObject deviceCateObj = listArr.get(i).getAsJsonObject();
            // Each entry needs a numeric device_category_id and an object content; a missing key
            // makes get return null and the call throw.
            int device_category_id = deviceCateObj.get("device_category_id").getAsInt();
            JsonObject deviceCateContentObj = deviceCateObj.get("content").getAsJsonObject();
            DeviceShortcut2 deviceShortcut = dmGetShortcutListResultBean.getList().get(i);
            // E.g. category 2 yields a CurtainShortcutContentBean with device_uuid and attribute
            // filled; -1, -3 and -4 share the switch form, and 11 and 18 both give
            // RouterShortcutContentBean.
            if (device_category_id == -1 || device_category_id == -3 || device_category_id == -4) {
                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, SwitchShortcutContentBean.class);
            } else if (device_category_id == 5) {
                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, LightShortcutContentBean.class);
            } else if (device_category_id == 1) {
                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, AirConditionShortcutContentBean.class);
            } else if (device_category_id == 11) {
                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, RouterShortcutContentBean.class);
            } else if (device_category_id == 14) {
                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, VisualIntercomShortcutContentBean.class);
            } else if (device_category_id == 8) {
                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, SmartSwitchShortcutContentBean.class);
            } else if (device_category_id == 2) {
                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, CurtainShortcutContentBean.class);
            } else if (device_category_id == 15) {
                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, SoundBoxShortcutContentBean.class);
            } else if (device_category_id == 3) {
                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, TvShortcutContentBean.class);
            } else if (device_category_id == 17) {
                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, WashingMachineShortcutContentBean.class);
            }else if(device_category_id == 22){
                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, AirCleanerShortcutContentBean.class);
            }else if(device_category_id == 18){
                shortcutContentBean = new Gson().fromJson(deviceCateContentObj, RouterShortcutContentBean.class);
            }
            // Updates the first-pass object in place; set then stores that same object back at
            // index i.
            deviceShortcut.setContent(shortcutContentBean);
            dmGetShortcutListResultBean.getList().set(i, deviceShortcut);
        }
        return dmGetShortcutListResultBean;
    }
}
