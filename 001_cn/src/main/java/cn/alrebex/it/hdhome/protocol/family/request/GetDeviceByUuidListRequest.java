/*
 * Request body for fetching a family's devices by a list of uuids, paired with a nested
 * QueryAction that names the remote method. getRequestMethod reads the same static field the
 * action returns, so both always report one name.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.JsonAsyncQuery;
import java.util.List;

/**
 * 按uuid列表拉取家庭中的设备
 */
public class GetDeviceByUuidListRequest implements IGetMethod {

    private long family_id;
    /**
     * Null until setDevice_list is called; the setter keeps the caller's own list, so later edits
     * to that list show up here.
     */
    private List<String> device_list;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public List<String> getDevice_list() {
        return device_list;
    }

    public void setDevice_list(List<String> device_list) {
        this.device_list = device_list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends JsonAsyncQuery<GetDeviceByUuidListRequest> {
        public static String method = "dm_get_device_list";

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
