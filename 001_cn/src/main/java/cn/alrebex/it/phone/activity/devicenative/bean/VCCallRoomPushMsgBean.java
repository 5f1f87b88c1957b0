/*
 * Holds a video intercom call push message read by Moshi. It carries method, method_sub,
 * message_level and show_type, the family id, and a nested Attribute with the calling device, the
 * community, building and unit, a call id and start and end timestamps. The top-level numbers are
 * boxed Integers, so each stays null when its key is absent, and unboxing such a result into an
 * int throws NullPointerException. family_id and Attribute.familyId are separate fields read from
 * the keys "family_id" and "familyId".
 */
package cn.alrebex.it.phone.activity.devicenative.bean;

import com.squareup.moshi.Json;

/**
 * Description:    可视对讲呼叫推送消息实体
 */

public class VCCallRoomPushMsgBean {

    /**
     * Null when the message has no attribute object; check it before reading call details.
     */
    @Json(name = "attribute") private Attribute attribute;
    @Json(name = "family_id") private Integer family_id;
    @Json(name = "message_level") private Integer message_level;
    @Json(name = "method") private String method;
    @Json(name = "method_sub") private String method_sub;
    @Json(name = "show_type") private Integer show_type;

    public Attribute getAttribute() {
        return attribute;
    }

    public void setAttribute(Attribute attribute) {
        this.attribute = attribute;
    }

    public Integer getFamily_id() {
        return family_id;
    }

    public void setFamily_id(Integer family_id) {
        this.family_id = family_id;
    }

    public Integer getMessage_level() {
        return message_level;
    }

    public void setMessage_level(Integer message_level) {
        this.message_level = message_level;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMethod_sub() {
        return method_sub;
    }

    public void setMethod_sub(String method_sub) {
        this.method_sub = method_sub;
    }

    public Integer getShow_type() {
        return show_type;
    }

    public void setShow_type(Integer show_type) {
        this.show_type = show_type;
    }

    /**
     * Details of the call; string fields stay null when missing, while the two long timestamps
     * fall back to 0.
     */
    public static class Attribute {

        @Json(name = "buildingNo") private String buildingNo;
        @Json(name = "callId") private String callId;
        @Json(name = "communityName") private String communityName;
        @Json(name = "deviceName") private String deviceName;
        @Json(name = "deviceSn") private String deviceSn;
        /**
         * Boxed like the outer family id, so it can be null as well.
         */
        @Json(name = "familyId") private Integer familyId;

        /**
         * 呼叫时间戳
         */
        @Json(name = "timestamp") private long timestamp;

        /**
         * 结束时间戳
         */
        @Json(name = "endTimestamp") private long endTimestamp;

        /**
         * 单元号
         */
        @Json(name = "unitNo") private String unitNo;

        public String getUnitNo() {
            return unitNo;
        }

        public void setUnitNo(String unitNo) {
            this.unitNo = unitNo;
        }

        public String getBuildingNo() {
            return buildingNo;
        }

        public void setBuildingNo(String buildingNo) {
            this.buildingNo = buildingNo;
        }

        public String getCallId() {return callId;}

        public void setCallId(String callId) {this.callId = callId;}

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public Integer getFamilyId() {
            return familyId;
        }

        public void setFamilyId(Integer familyId) {
            this.familyId = familyId;
        }

        /**
         * Returns 0 when the key was absent; nothing here checks its unit or that it comes before
         * endTimestamp.
         */
        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public long getEndTimestamp() {
            return endTimestamp;
        }

        public void setEndTimestamp(long endTimestamp) {
            this.endTimestamp = endTimestamp;
        }
    }
}
