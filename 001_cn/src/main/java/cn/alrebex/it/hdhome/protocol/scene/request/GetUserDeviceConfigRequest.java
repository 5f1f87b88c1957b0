/*
 * Requests one user's device configuration within a family, sending the family and user ids under
 * "dm_get_user_device_config". QueryAction pairs the request with GetUserDeviceConfigResponse, and
 * getRequestMethod returns the shared static method string.
 */
package cn.alrebex.it.hdhome.protocol.scene.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.scene.response.GetUserDeviceConfigResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class GetUserDeviceConfigRequest implements IGetMethod{
    private long family_id;

    /**
     * Both ids are long and default to 0, and nothing here checks that either was set before the
     * query is built.
     */
    private long user_id;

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
    public static class QueryAction extends AsyncQuery<GetUserDeviceConfigRequest, GetUserDeviceConfigResponse> {
        public static String method = "dm_get_user_device_config";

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
