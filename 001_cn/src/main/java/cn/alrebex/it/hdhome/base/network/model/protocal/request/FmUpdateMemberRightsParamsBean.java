/*
 * Carries a family id and a list of per-member rights entries for a request that edits members'
 * rights.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import cn.alrebex.it.hdhome.base.network.model.entity.family.UserRightsBean;
import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

import java.util.List;

/**
 * 更新成员信息
 * 成员权限编辑
 */
public class FmUpdateMemberRightsParamsBean extends ParamsBean {
    /**
     * "family_id": "6342244249428161044",
     * "list": [
     *   user_id`、`user_rights_mask`、`status`、`nick_name`、`type
     *”
     */
    private long family_id;
    private List<UserRightsBean> list;
    public long getFamily_id() {
        return family_id;
    }
    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }
    public List<UserRightsBean> getList() {
        return list;
    }
    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in this
     * object; a null argument is kept as null.
     */
    public void setList(List<UserRightsBean> list) {
        this.list = list;
    }

}
