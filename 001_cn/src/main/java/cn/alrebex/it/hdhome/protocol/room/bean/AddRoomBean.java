package cn.alrebex.it.hdhome.protocol.room.bean;

/**
 * A room as the cloud answers an add-room request: its new id with what was sent.
 */
public class AddRoomBean {
    private long room_id;
    private long family_id;
    private String room_name;
    private int order;
    private String type;
    private long create_at;
    private long update_at;

    public long getRoom_id() {
        return room_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public int getOrder() {
        return order;
    }

    public String getType() {
        return type;
    }

    public long getCreate_at() {
        return create_at;
    }

    public long getUpdate_at() {
        return update_at;
    }
}
