/*
 * Carries a family_id, a user_id and a list of MoveDeviceBean entries for a device move, with a
 * plain getter and setter for each field.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import cn.alrebex.it.hdhome.entity.device.MoveDeviceBean;

import java.util.List;

public class MoveDevicesResponse {
    private long family_id;
    private long user_id;
    private List<MoveDeviceBean> list;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public List<MoveDeviceBean> getList() {
        return list;
    }

    public void setList(List<MoveDeviceBean> list) {
        this.list = list;
    }
}
