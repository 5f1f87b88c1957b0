/*
 * Holds a list of DeviceAutoAction entries for devices that can serve as automation conditions;
 * the list is null until it is set.
 */
package cn.alrebex.it.hdhome.protocol.auto.response;

import cn.alrebex.it.hdhome.protocol.auto.bean.DeviceAutoAction;
import java.util.List;

/**
 * 可作为自动化条件的设备
 */
public class GetTriggerDeviceResponse {

    private List<DeviceAutoAction> list;

    public List<DeviceAutoAction> getList() {
        return list;
    }

    public void setList(List<DeviceAutoAction> list) {
        this.list = list;
    }
}
