/*
 * The outer class has no fields or methods. Only its QueryAction, which answers with a
 * GetDevAddTypeResponse, carries the 3d_get_dev_addtype method name.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.response.device.GetDevAddTypeResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class GetDevAddTypeRequest  {


    public static class QueryAction
            extends AsyncQuery<GetDevTypeListRequest,GetDevAddTypeResponse> {


        @Override
        protected String getMethod() {
            return "3d_get_dev_addtype";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }

}
