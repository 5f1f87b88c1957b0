/*
 * Plain holder for one room in a family, with getters and setters only. family_id names the family
 * the room belongs to, and setters store values unchecked.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.room;

/**
 * 房间列表的一项
 */
public class RoomBean {

    private long room_id;
    private long family_id;
    private String room_name;
    /**
     * order is stored as given; this bean neither sorts rooms by it nor rejects duplicate values.
     */
    private int order;
    /**
     * type is a free-form String, and no allowed values are listed or checked here.
     */
    private String type;
    /**
     * create_at and update_at are plain longs that the bean never fills in or compares itself.
     */
    private long create_at;
    private long update_at;

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public long getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(long update_at) {
        this.update_at = update_at;
    }
}
