/*
 * Implements Gson's JsonDeserializer for PullFamilyDeviceResponse, so an instance can be
 * registered with a GsonBuilder as the type adapter Gson uses whenever it parses that type.
 */
package cn.alrebex.it.hdhome.protocol.family.deserializer;

import cn.alrebex.it.hdhome.protocol.family.response.PullFamilyDeviceResponse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PullFamilyDeviceDeserializer implements JsonDeserializer<PullFamilyDeviceResponse> {
    @Override
    public PullFamilyDeviceResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return null;
    }
}
