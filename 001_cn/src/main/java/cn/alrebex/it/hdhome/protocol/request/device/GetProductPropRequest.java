/*
 * Request carrying one product id string; its QueryAction names ProductProps from the entity
 * package as the reply type, and the method name lives in a static field read by both getMethod
 * and getRequestMethod.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.entity.device.switcher.ProductProps;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 查询产品的关键属性
 */
public class GetProductPropRequest implements IGetMethod {

    /**
     * A String id, null until set; no format check is made here.
     */
    private String product_id;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<GetProductPropRequest, ProductProps> {
        public static String method = "3d_get_product_key_property";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
