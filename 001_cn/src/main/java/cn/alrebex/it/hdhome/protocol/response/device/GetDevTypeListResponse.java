/*
 * Holds one page of DeviceCategory entries, a type nested in DmGetDevTypeListResultBean; for
 * example more=2 means another page follows, while more=0 means this page is the last.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import cn.alrebex.it.hdhome.base.network.model.protocal.response.DmGetDevTypeListResultBean;
import java.util.List;

/**
 * 设备分类列表，more大于0表示还有下一页
 */
public class GetDevTypeListResponse {

    private int more;
    private List<DmGetDevTypeListResultBean.DeviceCategory> list;

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public List<DmGetDevTypeListResultBean.DeviceCategory> getList() {
        return list;
    }

    public void setList(List<DmGetDevTypeListResultBean.DeviceCategory> list) {
        this.list = list;
    }
}
