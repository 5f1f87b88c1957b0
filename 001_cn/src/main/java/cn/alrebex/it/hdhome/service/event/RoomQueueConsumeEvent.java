/*
 * Event carrying a room list for the room page queue. Both the constructor and the setter keep the
 * caller's list reference, including null.
 */
package cn.alrebex.it.hdhome.service.event;

import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import java.util.List;

/**
 * 房间页的消息队列可以继续处理
 */
public class RoomQueueConsumeEvent {

    private List<RoomInfo> roomInfoList;

    public List<RoomInfo> getRoomInfoList() {
        return roomInfoList;
    }

    public void setRoomInfoList(List<RoomInfo> roomInfoList) {
        this.roomInfoList = roomInfoList;
    }

    public RoomQueueConsumeEvent(List<RoomInfo> roomInfoList) {
        this.roomInfoList = roomInfoList;
    }
}
