/*
 * Carries a family id, a device uuid and a DeleteTmpPswAttribute for the dm_delete_temp_password
 * call, which answers with an EmptyResultResponse. The constructor is private and there are no
 * setters, so requests come only from Builder and do not change after build(). The @SerializedName
 * keys give the JSON names family_id, device_uuid and attribute.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.response.device.EmptyResultResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.google.gson.annotations.SerializedName;

/**
 * 删除临时秘钥
 *
 */

public class DeleteTmpPswRequest {

    @SerializedName("family_id")
    private long familyId;
    @SerializedName("device_uuid")
    private String deviceUuid;
    @SerializedName("attribute")
    private DeleteTmpPswAttribute attribute;

    /**
     * Copies the builder's current values once, so later builder calls do not reach this request.
     * The attribute object is shared by reference with the builder.
     */
    private DeleteTmpPswRequest(Builder builder) {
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

    public DeleteTmpPswAttribute getAttribute() {
        return attribute;
    }

    public static final class Builder {
        private long familyId;
        private String deviceUuid;
        private DeleteTmpPswAttribute attribute;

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

        public Builder attribute(DeleteTmpPswAttribute val) {
            attribute = val;
            return this;
        }

        /**
         * Unset values keep their defaults: new Builder().familyId(5).build() gives familyId 5
         * with a null deviceUuid and a null attribute.
         */
        public DeleteTmpPswRequest build() {
            return new DeleteTmpPswRequest(this);
        }
    }

    public static class QueryAction extends AsyncQuery<DeleteTmpPswRequest,
            EmptyResultResponse> {

        @Override
        public String getMethod() {
            return "dm_delete_temp_password";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
