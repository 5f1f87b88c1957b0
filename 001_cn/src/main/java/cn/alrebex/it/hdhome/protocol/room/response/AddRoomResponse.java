/*
 * Response holding a list of AddRoomBean entries, exposed as is through its getter and setter.
 */
package cn.alrebex.it.hdhome.protocol.room.response;

import cn.alrebex.it.hdhome.protocol.room.bean.AddRoomBean;

import java.util.List;

public class AddRoomResponse {

    private List<AddRoomBean> list;

    public List<AddRoomBean> getList() {
        return list;
    }

    public void setList(List<AddRoomBean> list) {
        this.list = list;
    }
}
