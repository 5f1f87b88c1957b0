/*
 * Declares no fields of its own, so an instance only supplies the method name; its QueryAction
 * binds it to GetProductListResponse and returns the same static name as getRequestMethod.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.response.device.GetProductListResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 分页查询产品列表（条件以json给出）
 */
public class GetProductListRequest implements IGetMethod {

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<GetProductListRequest, GetProductListResponse> {
        public static String method = "3d_get_dev_product_list_ext";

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
