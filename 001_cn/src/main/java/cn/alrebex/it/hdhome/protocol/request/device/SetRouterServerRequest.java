/*
 * Carries a family id and two server strings, a cloud server and an lb server, for the
 * "fm_set_cloud_info" method. The QueryAction extends JsonAsyncQuery with a null node id, so no
 * response type is declared here. The strings are stored as given, with no format checks.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class SetRouterServerRequest {

    private long family_id;
    private String cloud_server;
    private String lb_server;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getCloud_server() {
        return cloud_server;
    }

    public void setCloud_server(String cloud_server) {
        this.cloud_server = cloud_server;
    }

    public String getLb_server() {
        return lb_server;
    }

    public void setLb_server(String lb_server) {
        this.lb_server = lb_server;
    }

    public static class QueryAction extends JsonAsyncQuery<SetRouterServerRequest> {
        @Override
        protected String getMethod() {
            return "fm_set_cloud_info";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
