/*
 * Holds the whole Brand list in one reply; it has no more field, so no paging is signalled here.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.Brand;
import java.util.List;

/**
 * 第三方厂商（品牌）列表
 */
public class GetDistributorListResponse {

    private List<Brand> list;

    public List<Brand> getList() {
        return list;
    }

    public void setList(List<Brand> list) {
        this.list = list;
    }
}
