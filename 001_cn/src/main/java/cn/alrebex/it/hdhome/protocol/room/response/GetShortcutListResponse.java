/*
 * Holds a room's shortcuts as DeviceShortcut2 entries; the per-category parsing of each entry
 * happens outside this class, which only stores the list.
 */
package cn.alrebex.it.hdhome.protocol.room.response;

import cn.alrebex.it.hdhome.base.network.model.entity.room.DeviceShortcut2;
import java.util.List;

/**
 * 房间的快捷方式列表，content由ShortcutListDeserializer按分类解析
 */
public class GetShortcutListResponse {

    private List<DeviceShortcut2> list;

    public List<DeviceShortcut2> getList() {
        return list;
    }

    public void setList(List<DeviceShortcut2> list) {
        this.list = list;
    }
}
