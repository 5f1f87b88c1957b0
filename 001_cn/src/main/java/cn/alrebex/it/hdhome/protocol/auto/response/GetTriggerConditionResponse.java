/*
 * Holds the list of DeviceAutoAction entries that the dm_get_trigger_cond query action decodes its
 * reply into. The list is null until setList is called.
 */
package cn.alrebex.it.hdhome.protocol.auto.response;

import cn.alrebex.it.hdhome.protocol.auto.bean.DeviceAutoAction;

import java.util.List;

public class GetTriggerConditionResponse {
    private List<DeviceAutoAction> list;

    public List<DeviceAutoAction> getList() {
        return list;
    }

    public void setList(List<DeviceAutoAction> list) {
        this.list = list;
    }
}
