/*
 * Fieldless request whose QueryAction sends the method "3d_get_product_apptype" and is typed to
 * return a GetProductSuperTypeResponse. getNodeId gives null, so the method string alone tells
 * this action apart.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.response.device.GetProductSuperTypeResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class GetProductSuperTypeRequest {

    public static class QueryAction extends AsyncQuery<GetProductSuperTypeRequest, GetProductSuperTypeResponse> {
        @Override
        protected String getMethod() {
            return "3d_get_product_apptype";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
