/*
 * Defines the dm_set call over a request class that has no fields. Its QueryAction extends
 * JsonAsyncQuery, which takes only the request type and no response type.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

/**
 * 设备设置
 */

public class DmSetRequest {


    public static class QueryAction extends JsonAsyncQuery<DmSetRequest> {

        @Override
        protected String getMethod() {
            return "dm_set";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
