/*
 * Request payload of family id, device uuid and a CreateTmpPswAttribute, each mapped by
 * @SerializedName to a snake_case key. The constructor is private, so instances come only from the
 * nested Builder, and the class exposes getters only. Its QueryAction sends
 * "dm_create_temp_password" with a null node id and expects a DoorLockResponse.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.response.device.DoorLockResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.google.gson.annotations.SerializedName;

public class CreateTmpPswRequest {
    @SerializedName("family_id")
    private long familyId;
    @SerializedName("device_uuid")
    private String deviceUuid;
    @SerializedName("attribute")
    private CreateTmpPswAttribute attribute;

    public long getFamilyId() {
        return familyId;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public CreateTmpPswAttribute getAttribute() {
        return attribute;
    }

    /**
     * Copies the builder's current values, so later builder calls do not change an already built
     * request, though the attribute object itself is shared by reference.
     */
    private CreateTmpPswRequest(Builder builder) {
        familyId = builder.familyId;
        deviceUuid = builder.deviceUuid;
        attribute = builder.attribute;
    }

    public static final class Builder {
        private long familyId;
        private String deviceUuid;
        private CreateTmpPswAttribute attribute;


        public Builder familyId(long val) {
            familyId = val;
            return this;
        }

        public Builder deviceUuid(String val) {
            deviceUuid = val;
            return this;
        }

        public Builder attribute(CreateTmpPswAttribute val) {
            attribute = val;
            return this;
        }

        public CreateTmpPswRequest build() {
            return new CreateTmpPswRequest(this);
        }
    }

    public static class QueryAction extends AsyncQuery<CreateTmpPswRequest, DoorLockResponse> {

        @Override
        public String getMethod() {
            return "dm_create_temp_password";
        }

        @Override
        protected String getNodeId() {
            return null;
        }

    }
}
