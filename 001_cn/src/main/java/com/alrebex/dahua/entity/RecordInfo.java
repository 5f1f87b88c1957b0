package com.alrebex.dahua.entity;

/**
 * A recording of a camera channel: kept on the device's SD card or in the camera cloud (then
 * found by its region id).
 */
public class RecordInfo extends BaseRecordInfo {

    public enum RecordType {
        DeviceLocal,
        PublicCloud
    }

    private RecordType type = RecordType.DeviceLocal;
    private String recordRegionId;

    public RecordType getType() {
        return type;
    }

    public void setType(RecordType type) {
        this.type = type;
    }

    public String getRecordRegionId() {
        return recordRegionId;
    }

    public void setRecordRegionId(String recordRegionId) {
        this.recordRegionId = recordRegionId;
    }

    @Override
    public String getRecordID() {
        Object id = super.getRecordID();
        return id == null ? null : id.toString();
    }
}
