/*
 * Wraps an untyped JsonAsyncQuery for the dl_upgrade_app method name, with a null node id and no
 * body fields.
 */
package cn.alrebex.it.hdhome.protocol.upgrade;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class UpgradeAppRequest {
    public static class QueryAction extends JsonAsyncQuery {


        @Override
        protected String getMethod() {
            return "dl_upgrade_app";
        }

        @Override
        protected String getNodeId() {
            return null;
        }

    }
}
