/*
 * A fieldless request whose query action sends the method string "3d_get_app_config_list" with a
 * null node id, carrying no payload.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class AppConfigRequest {

    public static class QueryAction extends JsonAsyncQuery<AppConfigRequest> {

        @Override
        protected String getMethod() {
            return "3d_get_app_config_list";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
