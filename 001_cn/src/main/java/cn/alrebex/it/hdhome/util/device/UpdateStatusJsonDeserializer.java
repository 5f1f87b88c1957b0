/*
 * Gson deserializer for UpdateDevStatus that binds the JSON with a fresh Gson and then stores the
 * raw "attribute" object as a JSON string through setAttributeJson.
 */
package cn.alrebex.it.hdhome.util.device;

import cn.alrebex.it.hdhome.protocol.response.device.UpdateDevStatus;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class UpdateStatusJsonDeserializer implements JsonDeserializer<UpdateDevStatus> {
    @Override
    public UpdateDevStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        UpdateDevStatus RoomDevice = new Gson().fromJson(json, UpdateDevStatus.class);

        //为json对象的attribute变量赋值

        JsonObject attrObj = json.getAsJsonObject().getAsJsonObject("attribute");
        String attributeStr = null;
        if (attrObj != null) {
            attributeStr = attrObj.toString();
        }
        if (RoomDevice != null && attributeStr != null) {
            RoomDevice.setAttributeJson(attributeStr);
        }

        return RoomDevice;
    }
}
