/*
 * Builds a lock-log query for one device in one family, and pairs it with a QueryAction that names
 * the remote method "dm_get_dev_log" and expects a DoorLockResponse. Callers set values on Builder
 * and then call build(), and the private constructor copies the three values once. The request has
 * getters but no setters, so it cannot change after build. The SerializedName keys fix the JSON
 * names Gson uses, whatever the Java field names are.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.response.device.DoorLockResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.google.gson.annotations.SerializedName;

public class GetLockLogInfoListRequest {
    @SerializedName("family_id")
    private long familyId;
    @SerializedName("device_uuid")
    private String deviceUuid;
    @SerializedName("attribute")
    private GetLockLogInfoListAttribute attribute;

    /**
     * Copies the builder's values. Anything never set on Builder arrives as 0 for familyId and
     * null for deviceUuid and attribute.
     */
    private GetLockLogInfoListRequest(Builder builder) {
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

    public GetLockLogInfoListAttribute getAttribute() {
        return attribute;
    }

    public static final class Builder {
        private long familyId;
        private String deviceUuid;
        private GetLockLogInfoListAttribute attribute;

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

        public Builder attribute(GetLockLogInfoListAttribute val) {
            attribute = val;
            return this;
        }

        /**
         * Each call makes a new request from the builder's current values, so one builder can
         * produce several requests.
         */
        public GetLockLogInfoListRequest build() {
            return new GetLockLogInfoListRequest(this);
        }
    }

    public static class QueryAction extends AsyncQuery<GetLockLogInfoListRequest, DoorLockResponse> {
        @Override
        public String getMethod() {
            return "dm_get_dev_log";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
