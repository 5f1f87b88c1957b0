package cn.alrebex.it.msgcenter.bean;

import java.util.List;

/**
 * Top-level shape of a device message's JSON as parsed by Gson: a device list plus the user,
 * family and method fields sent with it.
 */
public class DeviceMsgInfo {
    /**
     * Null when the JSON has no list field. TempletUtils names only the first entry.
     */
    private List<DeviceMsgBean> list;
    private int user_id;
    private int family_id;
    private String method;

    public void setList(List<DeviceMsgBean> list) {
        this.list = list;
    }

    public List<DeviceMsgBean> getList() {
        return list;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setFamily_id(int family_id) {
        this.family_id = family_id;
    }

    public int getFamily_id() {
        return family_id;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }
}
