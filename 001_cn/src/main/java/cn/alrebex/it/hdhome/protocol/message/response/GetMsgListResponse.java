/*
 * One page of MessageBean entries plus an int more flag; msg_list is null and more is 0 until set,
 * and the getters return the stored objects themselves.
 */
package cn.alrebex.it.hdhome.protocol.message.response;

import cn.alrebex.it.hdhome.base.network.model.entity.message.MessageBean;
import java.util.List;

/**
 * 消息列表
 */
public class GetMsgListResponse {

    private int more;
    private List<MessageBean> msg_list;

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public List<MessageBean> getMsg_list() {
        return msg_list;
    }

    public void setMsg_list(List<MessageBean> msg_list) {
        this.msg_list = msg_list;
    }
}
