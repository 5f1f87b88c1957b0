/*
 * Pairs a family id with its list of MemberBean entries as returned; the id reads 0 and the list
 * null when not set, and both getters return the stored values directly.
 */
package cn.alrebex.it.hdhome.protocol.family.response;

import cn.alrebex.it.hdhome.base.network.model.entity.family.MemberBean;
import java.util.List;

/**
 * 家庭成员列表
 */
public class GetFamilyMembersResponse {

    private long family_id;
    private List<MemberBean> list;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public List<MemberBean> getList() {
        return list;
    }

    public void setList(List<MemberBean> list) {
        this.list = list;
    }
}
