/*
 * Wraps a list of FamilyBean; the setter keeps the given list reference, and the getter returns
 * that same reference.
 */
package cn.alrebex.it.hdhome.protocol.family.response;

import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;

import java.util.List;

public class GetFamilyListFromCloudResponse {
    private List<FamilyBean> list;

    public List<FamilyBean> getList() {
        return list;
    }

    public void setList(List<FamilyBean> list) {
        this.list = list;
    }
}
