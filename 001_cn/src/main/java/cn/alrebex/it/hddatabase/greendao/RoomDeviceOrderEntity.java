/*
 * Holds one row of the room device order table, with the same fields as the home variant: key,
 * family, room, device uuid, an order value, and folder, category and group tag ids. Sorting a
 * list of these orders them by ascending order value.
 */
package cn.alrebex.it.hddatabase.greendao;

import android.support.annotation.NonNull;

public class RoomDeviceOrderEntity implements Comparable<RoomDeviceOrderEntity> {
    /**
     * Null before insert; the DAO fills in the SQLite row id once the row is stored.
     */
    private Long id;
    private long family_id;
    private long room_id;
    /**
     * Its column is NOT NULL with a unique index, so two stored rows may not share a uuid and none
     * may lack one.
     */
    private String device_uuid;
    private int order;
    private long folderId;
    private int category_id;
    private long group_tag_id;


    /**
     * Parameters follow the table's column order, which is the order the DAO passes cursor values
     * in.
     */
    public RoomDeviceOrderEntity(Long id, long family_id, long room_id,
            String device_uuid, int order, long folderId, int category_id,
            long group_tag_id) {
        this.id = id;
        this.family_id = family_id;
        this.room_id = room_id;
        this.device_uuid = device_uuid;
        this.order = order;
        this.folderId = folderId;
        this.category_id = category_id;
        this.group_tag_id = group_tag_id;
    }

    /**
     * Blank instance whose fields are set afterwards through the setters.
     */
    public RoomDeviceOrderEntity() {
    }


    public Long getId() {
        return this.id;
    }


    public void setId(Long id) {
        this.id = id;
    }


    public long getFamily_id() {
        return this.family_id;
    }


    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }


    public long getRoom_id() {
        return this.room_id;
    }


    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }


    public String getDevice_uuid() {
        return this.device_uuid;
    }


    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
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

    @Override
    public int compareTo(@NonNull RoomDeviceOrderEntity o) {
        // Subtracts the order values: order 7 against order 4 gives 3, so this entity sorts after
        // the other; a zero result keeps them equal for sorting.
        return this.order - o.getOrder();//ascending order.
    }


    public int getCategory_id() {
        return this.category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }


    public long getGroup_tag_id() {
        return this.group_tag_id;
    }


    public void setGroup_tag_id(long group_tag_id) {
        this.group_tag_id = group_tag_id;
    }
}
