/*
 * Builds a temporary-password list query for one device and family, with a GetTmpPswListAttribute
 * as its filter. It pairs this with a QueryAction naming "dm_get_temp_password" and a
 * DoorLockResponse result. Builder collects the values and the private constructor copies them, so
 * the request is fixed after build(). The same DoorLockResponse type also serves the lock-log and
 * unlock-list requests.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.response.device.DoorLockResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.google.gson.annotations.SerializedName;

public class GetTmpPswListRequest {
    @SerializedName("family_id")
    private long familyId;
    @SerializedName("device_uuid")
    private String deviceUuid;
    @SerializedName("attribute")
    private GetTmpPswListAttribute attribute;

    /**
     * Copies the builder's values once. An attribute never set on the builder reaches the request
     * as null.
     */
    private GetTmpPswListRequest(Builder builder) {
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

    public GetTmpPswListAttribute getAttribute() {
        return attribute;
    }

    public static final class Builder {
        private long familyId;
        private String deviceUuid;
        private GetTmpPswListAttribute attribute;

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

        public Builder attribute(GetTmpPswListAttribute val) {
            attribute = val;
            return this;
        }

        public GetTmpPswListRequest build() {
            return new GetTmpPswListRequest(this);
        }
    }

    public static class QueryAction extends AsyncQuery<GetTmpPswListRequest, DoorLockResponse> {
        @Override
        public String getMethod() {
            return "dm_get_temp_password";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
