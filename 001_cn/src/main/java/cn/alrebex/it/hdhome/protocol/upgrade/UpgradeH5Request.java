/*
 * Untyped JsonAsyncQuery for dl_upgrade_h5, the same method name that CheckWebUpgradeRequest sends
 * with typed request and response classes.
 */
package cn.alrebex.it.hdhome.protocol.upgrade;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class UpgradeH5Request {
    public static class QueryAction extends JsonAsyncQuery {


        @Override
        protected String getMethod() {
            return "dl_upgrade_h5";
        }

        @Override
        protected String getNodeId() {
            return null;
        }

    }
}
