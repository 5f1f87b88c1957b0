/*
 * Empty request type whose QueryAction names the method "3d_get_product_by_url". It extends
 * JsonAsyncQuery, which takes only the request type and no response type.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class GetProductByUrlRequest {

    public static class QueryAction extends JsonAsyncQuery<GetProductByUrlRequest> {
        @Override
        protected String getMethod() {
            return "3d_get_product_by_url";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
