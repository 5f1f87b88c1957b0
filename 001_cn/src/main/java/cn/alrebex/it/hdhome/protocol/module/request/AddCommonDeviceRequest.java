/*
 * Request to add devices, given as a list of strings, to a user's common devices within a family.
 * Its QueryAction ties the request to GetCommonDeviceResponse as the reply type and, like
 * getRequestMethod, returns the shared static method name.
 */
package cn.alrebex.it.hdhome.protocol.module.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.module.response.GetCommonDeviceResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;
import java.util.List;

/**
 * 把设备加入常用设备
 */
public class AddCommonDeviceRequest implements IGetMethod {

    private long family_id;
    private long user_id;
    /**
     * Null unless set; the setter keeps the caller's list, so changes made to it after setting are
     * seen here.
     */
    private List<String> list;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<AddCommonDeviceRequest, GetCommonDeviceResponse> {
        public static String method = "dm_add_common_device";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
