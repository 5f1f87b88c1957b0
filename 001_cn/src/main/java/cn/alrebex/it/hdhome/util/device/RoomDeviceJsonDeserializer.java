/*
 * Gson deserializer for RoomDevice that binds the JSON with a fresh Gson and then keeps the
 * "attribute" and "third_attribute" objects as raw JSON strings through setAttrJson and
 * setThirdAttrJson. Binding with a new Gson rather than the context keeps this deserializer from
 * being called again for the same type.
 */
package cn.alrebex.it.hdhome.util.device;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class RoomDeviceJsonDeserializer implements JsonDeserializer<RoomDevice> {
    @Override
    public RoomDevice deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        RoomDevice roomDevice = new Gson().fromJson(json, RoomDevice.class);
        // This getAsJsonObject is outside both try blocks, so a top-level value that is not a JSON
        // object throws IllegalStateException out of deserialize.
        JsonObject resultObj = json.getAsJsonObject();
        JsonObject attrObj = null;
        JsonObject thirdAttrObj = null;
        // If a field is not an object its lookup fails on its own, leaving only that string
        // unset.
        try {
            //为json对象的attribute变量赋值

            attrObj = resultObj.getAsJsonObject("attribute");
        } catch (Exception e) {
            //云平台返回的attribute不是json对象时
            BHLog.e("云平台返回的attribute格式不正确", e);
        }
        try {
            thirdAttrObj = resultObj.getAsJsonObject("third_attribute");
        } catch (Exception e) {
            BHLog.e("云平台返回的third_attribute格式不正确", e);
        }
        // An absent or failed field leaves its setter uncalled, so the object keeps whatever the
        // Gson binding gave that property.
        String attributeStr = null;
        if (attrObj != null) {
            attributeStr = attrObj.toString();
        }
        String thirdAttributeStr = null;
        if (thirdAttrObj != null) {
            thirdAttributeStr = thirdAttrObj.toString();
        }
        // The null check on roomDevice covers Gson returning null, which happens for a JSON null
        // input.
        if (roomDevice != null && attributeStr != null) {
            roomDevice.setAttrJson(attributeStr);
        }
        if (roomDevice != null && thirdAttributeStr != null) {
            roomDevice.setThirdAttrJson(thirdAttributeStr);
        }
        return roomDevice;

    }
}
