/*
 * Holds the result of GetOtherLoginClientsRequest's query as one list of
 * UmGetOtherLoginClientBean, which is null until setList runs.
 */
package cn.alrebex.it.hdhome.protocol.user.response;

import cn.alrebex.it.hdhome.base.network.model.protocal.response.UmGetOtherLoginClientBean;

import java.util.ArrayList;

public class GetOtherLoginClientResponse {

    private ArrayList<UmGetOtherLoginClientBean>
            list;

    /**
     * Returns the stored list itself, so changes made by the caller show up here.
     */
    public ArrayList<UmGetOtherLoginClientBean> getList() {
        return list;
    }

    public void setList(ArrayList<UmGetOtherLoginClientBean> list) {
        this.list = list;
    }
}
