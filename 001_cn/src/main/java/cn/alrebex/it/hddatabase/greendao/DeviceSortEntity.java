/*
 * Holds one device's sort position within a folder of a family, and sorts by that position; id is
 * the row key and stays null until DeviceSortEntityDao sets it.
 */
package cn.alrebex.it.hddatabase.greendao;

import android.support.annotation.NonNull;

public class DeviceSortEntity implements Comparable<DeviceSortEntity>{
    private Long id;//设备排序对应数据库的id

    /**
     * Sort position; compareTo orders entities by it, smallest first.
     */
    private int order;

    private String deviceUuid;//排序的设备信息

    private long folderId;

    private long familyId;//设备排序信息对应的familyId

    public DeviceSortEntity() {
    }

    /**
     * Leaves id null, so inserting through DeviceSortEntityDao lets SQLite assign a new id.
     */
    public DeviceSortEntity(int order, String deviceUuid, long folderId, long familyId) {
        setOrder(order);
        setDeviceUuid(deviceUuid);
        setFolderId(folderId);
        setFamilyId(familyId);
    }

    /**
     * Sets every field including id; readEntity in DeviceSortEntityDao uses this constructor when
     * loading a row.
     */
    public DeviceSortEntity(Long id, int order, String deviceUuid, long folderId,
            long familyId) {
        this.id = id;
        this.order = order;
        this.deviceUuid = deviceUuid;
        this.folderId = folderId;
        this.familyId = familyId;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public long getFolderId() {
        return this.folderId;
    }

    public void setFolderId(long folderId) {
        this.folderId = folderId;
    }

    public long getFamilyId() {
        return this.familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    @Override
    public int compareTo(@NonNull DeviceSortEntity o) {
        // Ascending by order: with this.order 2 and o.order 5 the result is -3, so this entity
        // sorts first; equal orders give 0.
        return this.order - o.getOrder();
    }
}
