/*
 * Wraps the EnvironmentBean entries of a room detail result.
 */
package cn.alrebex.it.hdhome.protocol.environment.response;

import cn.alrebex.it.hdhome.entity.family.EnvironmentBean;

import java.util.ArrayList;
import java.util.List;

public class GetEnvironmentRoomDetailResponse {

    private List<EnvironmentBean> list;

    public List<EnvironmentBean> getList() {
        // A null list yields a new empty ArrayList on each call, and items added to that list are
        // not stored.
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<EnvironmentBean> list) {
        this.list = list;
    }
}
