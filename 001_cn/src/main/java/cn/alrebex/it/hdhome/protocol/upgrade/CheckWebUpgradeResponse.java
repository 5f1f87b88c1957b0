/*
 * Response model for dl_upgrade_h5, used as the result type of CheckWebUpgradeRequest.QueryAction,
 * holding the returned ProductResBean list.
 */
package cn.alrebex.it.hdhome.protocol.upgrade;

import cn.alrebex.it.hdhome.base.network.model.entity.upgrade.ProductResBean;

import java.util.List;

public class CheckWebUpgradeResponse {
    private List<ProductResBean> list;

    public List<ProductResBean> getList() {
        return list;
    }

    public void setList(List<ProductResBean> list) {
        this.list = list;
    }
}
