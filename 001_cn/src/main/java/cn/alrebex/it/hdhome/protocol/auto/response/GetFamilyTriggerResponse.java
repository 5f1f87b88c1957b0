/*
 * Holds a family's automation entries as a list of AutoBean items; the list is null until it is
 * set.
 */
package cn.alrebex.it.hdhome.protocol.auto.response;

import cn.alrebex.it.hdhome.protocol.auto.bean.AutoBean;
import java.util.List;

/**
 * 家庭的自动化列表
 */
public class GetFamilyTriggerResponse {

    private List<AutoBean> list;

    public List<AutoBean> getList() {
        return list;
    }

    public void setList(List<AutoBean> list) {
        this.list = list;
    }
}
