/*
 * Bundles several UpdateDeviceParams entries under one family id, so a batch of device updates
 * travels as a single object; the list is held by reference.
 */
package cn.alrebex.it.hdhome.service.params;

import java.util.List;

public class UpdateCloudDeviceParams {
    private long family_id;
    private List<UpdateDeviceParams> list;
    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public List<UpdateDeviceParams> getList() {
        return list;
    }

    public void setList(List<UpdateDeviceParams> list) {
        this.list = list;
    }
}
