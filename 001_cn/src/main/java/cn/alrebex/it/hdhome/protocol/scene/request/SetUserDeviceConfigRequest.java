/*
 * Saves one user's device configuration in a family as a list of DeviceConfigBean entries, sent as
 * "dm_set_user_device_config". QueryAction pairs it with NoMsgResponse, and getRequestMethod
 * returns the same static method string.
 */
package cn.alrebex.it.hdhome.protocol.scene.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.scene.bean.DeviceConfigBean;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

public class SetUserDeviceConfigRequest implements IGetMethod{
    /**
     * Stored as given by setList and null until then; the family and user ids default to 0.
     */
    private List<DeviceConfigBean> list;

    private long family_id;

    private long user_id;

    public List<DeviceConfigBean> getList() {
        return list;
    }

    public void setList(List<DeviceConfigBean> list) {
        this.list = list;
    }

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

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }
    public static class QueryAction extends AsyncQuery<SetUserDeviceConfigRequest, NoMsgResponse> {
        public static String method = "dm_set_user_device_config";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            // Returns null, so no node id is named.
            return null;
        }
    }
}
