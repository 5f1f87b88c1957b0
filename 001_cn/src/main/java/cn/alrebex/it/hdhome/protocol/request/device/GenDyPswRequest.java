/*
 * Carries a family id, a device uuid and a GetDyPswAttribute for the dm_get_dynamic_password call,
 * which answers with a DoorLockResponse. The constructor is private and there are no setters, so
 * requests come only from Builder and stay as built. @SerializedName fixes the JSON keys
 * family_id, device_uuid and attribute.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.response.device.DoorLockResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.google.gson.annotations.SerializedName;

/**
 * 生成动态密码
 *
 */

public class GenDyPswRequest {

    @SerializedName("family_id")
    private long familyId;
    @SerializedName("device_uuid")
    private String deviceUuid;
    @SerializedName("attribute")
    private GetDyPswAttribute attribute;

    /**
     * Copies the builder's current values; the attribute object is shared by reference, not
     * duplicated.
     */
    private GenDyPswRequest(Builder builder) {
        familyId = builder.familyId;
        deviceUuid = builder.deviceUuid;
        attribute = builder.attribute;
    }

    public long getFamilyId() {
        return familyId;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public GetDyPswAttribute getAttribute() {
        return attribute;
    }

    public static final class Builder {
        private long familyId;
        private String deviceUuid;
        private GetDyPswAttribute attribute;

        public Builder() {
        }

        public Builder familyId(long val) {
            familyId = val;
            return this;
        }

        public Builder deviceUuid(String val) {
            deviceUuid = val;
            return this;
        }

        public Builder attribute(GetDyPswAttribute val) {
            attribute = val;
            return this;
        }

        public GenDyPswRequest build() {
            return new GenDyPswRequest(this);
        }
    }

    public static class QueryAction extends AsyncQuery<GenDyPswRequest, DoorLockResponse> {

        /**
         * Declared public, wider than the protected getMethod in other requests here, so code
         * outside the query's package can read the name.
         */
        @Override
        public String getMethod() {
            return "dm_get_dynamic_password";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
