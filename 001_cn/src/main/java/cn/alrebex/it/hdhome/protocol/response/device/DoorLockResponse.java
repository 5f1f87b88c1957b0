/*
 * Reply for one device: family id and device uuid are typed fields, while attribute is kept as a
 * raw Gson JsonElement rather than a typed class. toString prints all three.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class DoorLockResponse {
    @SerializedName("family_id")
    private long familyId; //family id
    @SerializedName("device_uuid")
    private String deviceUuid; //门禁id
    /**
     * Public, so it can be read or replaced directly as well as through getAttribute.
     */
    @SerializedName("attribute")
    public JsonElement attribute;

    public JsonElement getAttribute() {
        return attribute;
    }

    public long getFamilyId() {
        return familyId;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    /**
     * The attribute is printed through JsonElement.toString, which renders it as JSON text.
     */
    @Override
    public String toString() {
        return "DoorLockResponse{" +
                "familyId=" + familyId +
                ", deviceUuid='" + deviceUuid + '\'' +
                ", attribute=" + attribute +
                '}';
    }
}
