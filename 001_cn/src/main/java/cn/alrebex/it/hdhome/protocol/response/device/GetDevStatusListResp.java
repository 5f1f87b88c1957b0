/*
 * Holds one batch of DevState records together with an int named more, the same pair of fields the
 * device type and product list replies use for paging.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.DevState;
import java.util.List;

/**
 * 设备状态记录列表
 */
public class GetDevStatusListResp {

    private int more;
    private List<DevState> list;

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public List<DevState> getList() {
        return list;
    }

    public void setList(List<DevState> list) {
        this.list = list;
    }
}
