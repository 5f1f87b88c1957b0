/*
 * Event that carries a list of home item beans. It keeps the reference it is given, and the setter
 * replaces that reference outright.
 */
package cn.alrebex.it.phone.bus;

import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import java.util.List;

public class AddCommonDeviceEvent {

    private List<HomeItemBean> homeItemBeanList;

    public AddCommonDeviceEvent(List<HomeItemBean> homeItemBeanList) {
        this.homeItemBeanList = homeItemBeanList;
    }

    public List<HomeItemBean> getHomeItemBeanList() {
        return homeItemBeanList;
    }

    public void setHomeItemBeanList(List<HomeItemBean> homeItemBeanList) {
        this.homeItemBeanList = homeItemBeanList;
    }
}
