/*
 * Lets one query type carry any method name chosen at runtime. QueryAction.getMethod returns
 * whatever setMethod stored, and null until setMethod is called, so callers must set the name
 * first.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class ForwardWebRequest {

    public static class QueryAction
            extends JsonAsyncQuery<ForwardWebRequest> {

        public String mMethod;

        public void setMethod(String method) {
            this.mMethod = method;
        }

        @Override
        protected String getMethod() {
            return mMethod;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
