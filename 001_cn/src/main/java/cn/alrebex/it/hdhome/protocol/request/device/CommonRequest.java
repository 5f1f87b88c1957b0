/*
 * A fieldless request whose query action has no fixed method: setMethod must be called first, or
 * getMethod returns null; the node id is always null.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class CommonRequest {

    public static class QueryAction extends JsonAsyncQuery<CommonRequest> {

        private String mMethod;

        public void setMethod(String method) {
            this.mMethod = method;
        }

        @Override
        public String getMethod() {
            return mMethod;
        }

        @Override
        public String getNodeId() {
            return null;
        }
    }
}
