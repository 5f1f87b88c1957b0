/*
 * Event that carries the environment entries as a list of home item beans. It keeps the reference
 * passed in, and the setter swaps it.
 */
package cn.alrebex.it.phone.bus;

import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import java.util.List;

public class AddEnvironmentEvent {

    private List<HomeItemBean> environmentList;

    public AddEnvironmentEvent(List<HomeItemBean> environmentList) {
        this.environmentList = environmentList;
    }

    public List<HomeItemBean> getEnvironmentList() {
        return environmentList;
    }

    public void setEnvironmentList(List<HomeItemBean> environmentList) {
        this.environmentList = environmentList;
    }
}
