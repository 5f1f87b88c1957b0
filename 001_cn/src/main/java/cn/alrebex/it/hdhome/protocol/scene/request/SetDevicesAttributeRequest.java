/*
 * Sets one attribute type on several devices of a family at once, using a type string, a list of
 * device uuids and a family id, sent as "dm_set_device_attribute". QueryAction expects
 * NoMsgResponse. getRequestMethod returns QueryAction.method, so both report the same name.
 */
package cn.alrebex.it.hdhome.protocol.scene.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

public class SetDevicesAttributeRequest implements IGetMethod{
    /**
     * 属性类型
     */
    private String type;

    /**
     * 多个设备UUID数组
     */
    private List<String> device_uuid_list;

    /**
     * 家庭ID
     */
    private long family_id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getDevice_uuid_list() {
        return device_uuid_list;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getDevice_uuid_list.
     */
    public void setDevice_uuid_list(List<String> device_uuid_list) {
        this.device_uuid_list = device_uuid_list;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }
    public static class QueryAction extends AsyncQuery<SetDevicesAttributeRequest, NoMsgResponse> {
        public static String method = "dm_set_device_attribute";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            // Returns null, so no node id is given.
            return null;
        }
    }
}
