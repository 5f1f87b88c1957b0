/*
 * Models a reply pairing a room id with a list of integer ids. room_id defaults to 0 and list
 * stays null until set; there is no further logic.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.response;

import java.util.List;

/**
 * 删除快捷方式的回复：删除的快捷方式id
 */
public class DmDelShortcutResultBean {

    private long room_id;
    private List<Integer> list;

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public List<Integer> getList() {
        return list;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }
}
