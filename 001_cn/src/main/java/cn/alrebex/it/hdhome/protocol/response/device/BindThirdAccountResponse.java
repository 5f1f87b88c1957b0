/*
 * Wraps a list of ThirdDevice entries; the getter returns the stored list reference, which is null
 * until set.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import cn.alrebex.it.hdhome.entity.device.ThirdDevice;

import java.util.List;

public class BindThirdAccountResponse {
    private List<ThirdDevice> list;

    public List<ThirdDevice> getList() {
        return list;
    }

    public void setList(List<ThirdDevice> list) {
        this.list = list;
    }
}
