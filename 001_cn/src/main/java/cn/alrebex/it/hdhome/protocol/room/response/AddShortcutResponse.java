/*
 * Plain holder for an add-shortcut reply: user and family ids plus a list of entries typed by
 * DmAddShortcutResultBean's nested ListBean.
 */
package cn.alrebex.it.hdhome.protocol.room.response;

import cn.alrebex.it.hdhome.base.network.model.protocal.response.DmAddShortcutResultBean;

import java.util.List;

public class AddShortcutResponse {
    private long user_id;
    private long family_id;
    /**
     * The setter stores the given list reference as is, and the field stays null if it is never
     * set.
     */
    private List<DmAddShortcutResultBean.ListBean> list;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public List<DmAddShortcutResultBean.ListBean> getList() {
        return list;
    }

    public void setList(List<DmAddShortcutResultBean.ListBean> list) {
        this.list = list;
    }


}
