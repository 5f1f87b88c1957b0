/*
 * Builds an unlock-record query from a family id and a device uuid, with no attribute part. It
 * pairs this with a QueryAction naming "dm_get_unlock_info" and a DoorLockResponse result. Values
 * go into Builder, and build() hands them to the private constructor, which copies them. With no
 * setters, the request stays as built.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.response.device.DoorLockResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.google.gson.annotations.SerializedName;

public class GetUnlockListRequest {
    @SerializedName("family_id")
    private long familyId;
    @SerializedName("device_uuid")
    private String deviceUuid;

    /**
     * An unset familyId arrives as 0 and an unset deviceUuid as null; neither is checked here.
     */
    private GetUnlockListRequest(Builder builder) {
        familyId = builder.familyId;
        deviceUuid = builder.deviceUuid;
    }

    public long getFamilyId() {
        return familyId;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public static final class Builder {
        private long familyId;
        private String deviceUuid;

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

        public GetUnlockListRequest build() {
            return new GetUnlockListRequest(this);
        }
    }

    public static class QueryAction extends AsyncQuery<GetUnlockListRequest, DoorLockResponse> {
        @Override
        public String getMethod() {
            return "dm_get_unlock_info";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
