/*
 * Wraps one device status record from the server: family and device ids, a type string, two
 * timestamps and a nested "attribute" object that Gson parses into a MagicMirrorBean of readings.
 */
package com.alrebex.healthequipment.magicmirror;

import com.google.gson.annotations.SerializedName;

public class MagicMirrorDeviceBean {

    @SerializedName("family_id")
    private int familyId;

    @SerializedName("device_id")
    private int deviceId;

    @SerializedName("type")
    private String type;

    /**
     * Stays null when the JSON has no "attribute" key; the fragment's fillAttr reads it without a
     * null check.
     */
    @SerializedName("attribute")
    private MagicMirrorBean mAttr;

    @SerializedName("updated_at")
    private long updatedAt;

    /**
     * The fragment multiplies this by 1000 before formatting it as a date, so it holds seconds;
     * being a long, the product is computed in long arithmetic.
     */
    @SerializedName("status_modified_at")
    private long statusModifiedAt;

    public int getFamilyId() {
        return familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MagicMirrorBean getAttr() {
        return mAttr;
    }

    public void setAttr(MagicMirrorBean mAttr) {
        this.mAttr = mAttr;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long getStatusModifiedAt() {
        return statusModifiedAt;
    }

    public void setStatusModifiedAt(long statusModifiedAt) {
        this.statusModifiedAt = statusModifiedAt;
    }

    @Override
    public String toString() {
        return "MagicMirrorDeviceBean{" +
                "familyId=" + familyId +
                ", deviceId=" + deviceId +
                ", type='" + type + '\'' +
                ", mAttr=" + mAttr +
                ", updatedAt=" + updatedAt +
                ", statusModifiedAt=" + statusModifiedAt +
                '}';
    }
}
