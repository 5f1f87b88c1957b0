/*
 * Response model carrying a long family id and the list of DeviceConfigBean entries returned with
 * it, with plain getters and setters only.
 */
package cn.alrebex.it.hdhome.protocol.scene.response;

import cn.alrebex.it.hdhome.protocol.scene.bean.DeviceConfigBean;

import java.util.List;

public class GetUserDeviceConfigResponse {
    private long family_id;

    private List<DeviceConfigBean> list;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public List<DeviceConfigBean> getList() {
        return list;
    }

    public void setList(List<DeviceConfigBean> list) {
        this.list = list;
    }
}
