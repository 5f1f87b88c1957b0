/*
 * Plain holder for a bound router's details: name, id, category, room name and id, and bind time.
 * It has getters, setters and a readable toString.
 */
package cn.alrebex.it.hdhome.entity.device.router;

public class BindRouterBean {
    private String router_name;
    private long router_id;
    private int category_id;
    private String room_name;
    private long room_id;
    /**
     * A long value as received; nothing here fixes its unit.
     */
    private long bind_time;

    public String getRouter_name() {
        return router_name;
    }

    public void setRouter_name(String router_name) {
        this.router_name = router_name;
    }

    public long getRouter_id() {
        return router_id;
    }

    public void setRouter_id(long router_id) {
        this.router_id = router_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public long getBind_time() {
        return bind_time;
    }

    public void setBind_time(long bind_time) {
        this.bind_time = bind_time;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are printed bare. A null name
        // prints inside the quotes, as in router_name='null'.
        return "BindRouterBean{" +
                "router_name='" + router_name + '\'' +
                ", router_id=" + router_id +
                ", category_id=" + category_id +
                ", room_name='" + room_name + '\'' +
                ", room_id=" + room_id +
                ", bind_time=" + bind_time +
                '}';
    }
}
