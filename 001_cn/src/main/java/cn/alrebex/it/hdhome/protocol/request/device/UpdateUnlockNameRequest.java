/*
 * Request for renaming an unlock entry on a device. A Builder assembles the family id, device uuid
 * and an UpdateUnlockNameAttribute, and QueryAction sends it as "dm_update_unlock_name" with
 * EmptyResultResponse as the reply type. There are no setters, so every value has to be given to
 * the Builder before build. Gson takes the key names from @SerializedName, nesting the attribute
 * object under "attribute".
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.response.device.EmptyResultResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.google.gson.annotations.SerializedName;

/**
 * Request for修改解锁名称
 */

public class UpdateUnlockNameRequest {
    @SerializedName("family_id")
    private long familyId;      //门禁所在家庭id
    @SerializedName("device_uuid")
    private String deviceUuid;  //门禁设备id
    @SerializedName("attribute")
    private UpdateUnlockNameAttribute attribute; //请求Attribute

    public long getFamilyId() {
        return familyId;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public UpdateUnlockNameAttribute getAttribute() {
        return attribute;
    }

    public static class QueryAction extends AsyncQuery<UpdateUnlockNameRequest, EmptyResultResponse> {

        @Override
        public String getMethod() {
            return "dm_update_unlock_name";
        }

        /**
         * getNodeId returns null, so the call names no node.
         */
        @Override
        protected String getNodeId() {
            return null;
        }
    }

    /**
     * Reachable only through Builder.build, which is the sole way the private fields get set.
     */
    private UpdateUnlockNameRequest(Builder builder) {
        familyId = builder.familyId;
        deviceUuid = builder.deviceUuid;
        attribute = builder.attribute;
    }


    /**
     * {@code UpdateUnlockNameRequest} builder static inner class.
     */
    public static final class Builder {
        private long familyId;
        private String deviceUuid;
        private UpdateUnlockNameAttribute attribute;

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

        /**
         * The attribute is stored by reference, so the built request holds the same
         * UpdateUnlockNameAttribute instance that was passed in.
         */
        public Builder attribute(UpdateUnlockNameAttribute val) {
            attribute = val;
            return this;
        }

        /**
         * Fields left unset stay at 0 or null; build performs no checks.
         */
        public UpdateUnlockNameRequest build() {
            return new UpdateUnlockNameRequest(this);
        }
    }
}
