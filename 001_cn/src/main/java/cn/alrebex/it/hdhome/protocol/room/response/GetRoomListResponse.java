/*
 * Holds the rooms as RoomBean entries in one list with no paging field, so one reply carries every
 * room returned.
 */
package cn.alrebex.it.hdhome.protocol.room.response;

import cn.alrebex.it.hdhome.base.network.model.entity.room.RoomBean;
import java.util.List;

/**
 * 房间列表
 */
public class GetRoomListResponse {

    private List<RoomBean> list;

    public List<RoomBean> getList() {
        return list;
    }

    public void setList(List<RoomBean> list) {
        this.list = list;
    }
}
