/*
 * Wraps a list of MessageNumBean; the setter stores the passed list itself, so later changes to
 * that list show through the getter.
 */
package cn.alrebex.it.hdhome.protocol.family.response;

import cn.alrebex.it.hdhome.base.network.model.entity.message.MessageNumBean;

import java.util.List;

public class GetFamilyMsgNumFromCloudResponse {

    private List<MessageNumBean> list;

    public List<MessageNumBean> getList() {
        return list;
    }

    public void setList(List<MessageNumBean> list) {
        this.list = list;
    }
}
