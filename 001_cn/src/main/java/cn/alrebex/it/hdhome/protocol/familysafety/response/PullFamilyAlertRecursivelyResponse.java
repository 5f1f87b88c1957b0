/*
 * Carries one page of SafetyBean records together with the more flag; nothing here loops, so
 * repeated pulls are up to the caller.
 */
package cn.alrebex.it.hdhome.protocol.familysafety.response;

import cn.alrebex.it.hdhome.protocol.familysafety.bean.SafetyBean;
import java.util.List;

/**
 * 家庭安防告警记录（分页），more为0表示没有更多
 */
public class PullFamilyAlertRecursivelyResponse {

    /**
     * An int rather than a boolean; a value that was never set reads as 0.
     */
    private int more;
    private List<SafetyBean> list;

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public List<SafetyBean> getList() {
        return list;
    }

    public void setList(List<SafetyBean> list) {
        this.list = list;
    }
}
