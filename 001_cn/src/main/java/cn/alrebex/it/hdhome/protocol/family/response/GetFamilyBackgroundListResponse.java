/*
 * Wraps the returned list of background strings; the list stays null until set, and the getter
 * hands back that same list object.
 */
package cn.alrebex.it.hdhome.protocol.family.response;

import java.util.List;

/**
 * 家庭背景图列表
 */
public class GetFamilyBackgroundListResponse {

    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
