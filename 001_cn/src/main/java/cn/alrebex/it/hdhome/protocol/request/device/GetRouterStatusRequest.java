/*
 * Holds family, user and device ids for a router network-status read. Its QueryAction uses the
 * generic "dm_get" method and fixes the node id to "AI_router.main.net_status", so the node path,
 * not the method, selects what is read. JsonAsyncQuery declares no typed response class for the
 * result.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class GetRouterStatusRequest {
    /**
     * 获取路由器状态
     */

    private long family_id;
    private long user_id;
    private String device_uuid;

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

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public static class QueryAction extends JsonAsyncQuery<GetRouterStatusRequest> {
        @Override
        protected String getMethod() {
            return "dm_get";
        }

        @Override
        protected String getNodeId() {
            return "AI_router.main.net_status";
        }
    }
}
