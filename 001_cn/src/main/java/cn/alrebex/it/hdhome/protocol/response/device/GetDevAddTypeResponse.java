/*
 * Wraps the list of DeviceAddType entries for adding a device; the getter returns the stored list
 * reference, which is null until set.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.DeviceAddType;

import java.util.List;

/**
 * 设备添加方式
 */

public class GetDevAddTypeResponse {
    private List<DeviceAddType> list;

    public List<DeviceAddType> getList() {
        return list;
    }

    public void setList(List<DeviceAddType> list) {
        this.list = list;
    }
}
