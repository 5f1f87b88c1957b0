/*
 * Declares an empty request type whose QueryAction binds the method "3d_get_product_guide_info" to
 * a ProductGuideInfo result. The request carries no fields of its own.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.ProductGuideInfo;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class GetProdGuideInfoRequest {

    public static class QueryAction extends AsyncQuery<GetProdGuideInfoRequest, ProductGuideInfo> {
        @Override
        protected String getMethod() {
            return "3d_get_product_guide_info";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
