/*
 * Asks for the distributor list through 3d_get_distributor_list, carrying a parent type id and a
 * third-party flag, and answers with a GetDistributorListResponse.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.response.device.GetDistributorListResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class GetDistributorListRequest {

    public int getParent_type_id() {
        return parent_type_id;
    }

    public void setParent_type_id(int parent_type_id) {
        this.parent_type_id = parent_type_id;
    }

    private int parent_type_id;              //输入 设备大类型
    /**
     * An int flag, not a boolean; left unset it is 0, which the comment gives as not third-party.
     */
    private int is_third;                 //是否第三方设备0 不是


    public int getIs_third() {
        return is_third;
    }

    public void setIs_third(int is_third) {
        this.is_third = is_third;
    }



    public static class QueryAction
            extends AsyncQuery<GetDistributorListRequest,GetDistributorListResponse> {


        @Override
        protected String getMethod() {
            return "3d_get_distributor_list";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }

}
