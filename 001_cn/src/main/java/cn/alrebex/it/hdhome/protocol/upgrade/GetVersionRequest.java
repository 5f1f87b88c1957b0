/*
 * Wraps an untyped JsonAsyncQuery whose method name is the literal dm_get_version, with a null
 * node id and no body class.
 */
package cn.alrebex.it.hdhome.protocol.upgrade;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class GetVersionRequest {
    public static class QueryAction extends JsonAsyncQuery {


        @Override
        protected String getMethod() {
            return "dm_get_version";
        }

        @Override
        protected String getNodeId() {
            return null;
        }

    }
}
