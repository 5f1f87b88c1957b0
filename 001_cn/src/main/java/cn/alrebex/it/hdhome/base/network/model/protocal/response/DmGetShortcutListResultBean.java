/*
 * Models a reply pairing a room id with a list of DeviceShortcut2 entries. The getter returns the
 * stored list itself, so changes made through it show up in this object.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.response;

import cn.alrebex.it.hdhome.base.network.model.entity.room.DeviceShortcut2;
import java.util.List;

/**
 * 房间快捷方式列表的回复
 */
public class DmGetShortcutListResultBean {

    private long room_id;
    private List<DeviceShortcut2> list;

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public List<DeviceShortcut2> getList() {
        return list;
    }

    public void setList(List<DeviceShortcut2> list) {
        this.list = list;
    }
}
