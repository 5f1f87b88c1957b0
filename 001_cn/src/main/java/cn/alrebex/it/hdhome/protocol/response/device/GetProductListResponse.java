/*
 * Holds one page of RemoteProductModel entries, so paging through all products means asking again
 * while more is above 0; for example more=1 continues and more=0 stops.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import java.util.List;

/**
 * 产品列表，more大于0表示还有下一页
 */
public class GetProductListResponse {

    private int more;
    private List<RemoteProductModel> list;

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public List<RemoteProductModel> getList() {
        return list;
    }

    public void setList(List<RemoteProductModel> list) {
        this.list = list;
    }
}
