/*
 * Response returning a list of RoomOrderBean entries, the same type the update room order request
 * sends.
 */
package cn.alrebex.it.hdhome.protocol.room.response;

import cn.alrebex.it.hdhome.base.network.model.entity.room.RoomOrderBean;

import java.util.List;

public class UpdateRoomOrderResponse {

    private List<RoomOrderBean> list;

    public List<RoomOrderBean> getList() {
        return list;
    }

    public void setList(List<RoomOrderBean> list) {
        this.list = list;
    }
}
