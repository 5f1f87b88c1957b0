/*
 * Wraps an untyped JsonAsyncQuery for the dm_set_upgrade method, with no request body class and a
 * null node id.
 */
package cn.alrebex.it.hdhome.protocol.upgrade;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class SetUpgrateRequest {
    public static class QueryAction extends JsonAsyncQuery {


        @Override
        protected String getMethod() {
            return "dm_set_upgrade";
        }

        @Override
        protected String getNodeId() {
            return null;
        }

    }
}
