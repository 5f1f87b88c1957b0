/*
 * Gson deserializer for ReportDevStatus that binds the JSON with a fresh Gson and then stores the
 * raw "attribute" object as a JSON string through setAttributeJson. Using a new Gson rather than
 * the context means this deserializer is not called again for the same type.
 */
package cn.alrebex.it.hdhome.util.device;

import cn.alrebex.it.hdhome.protocol.response.device.ReportDevStatus;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ReportStatusJsonDeserializer implements JsonDeserializer<ReportDevStatus> {
    @Override
    public ReportDevStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        ReportDevStatus RoomDevice = new Gson().fromJson(json, ReportDevStatus.class);

        // A failure here, such as a top level or an "attribute" that is not an object, is only
        // logged, and the bound object is returned without the attribute string; the binding above
        // is outside this try.
        try {
            //为json对象的attribute变量赋值

            JsonObject attrObj = json.getAsJsonObject().getAsJsonObject("attribute");
            String attributeStr = null;
            if (attrObj != null) {
                attributeStr = attrObj.toString();
            }
            if (RoomDevice != null && attributeStr != null) {
                RoomDevice.setAttributeJson(attributeStr);
            }
        } catch (Exception e) {
            BHLog.i("ReportStatusJsonDeserializer", "e is: " + e);
        }

        return RoomDevice;
    }
}
