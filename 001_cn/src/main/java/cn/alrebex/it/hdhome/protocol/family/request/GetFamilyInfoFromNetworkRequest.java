/*
 * Sends one family id under "fm_get_family_info"; the nested QueryAction types the result as
 * FamilyBean directly rather than through a response wrapper.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 获取家庭详细信息
 */
public class GetFamilyInfoFromNetworkRequest implements IGetMethod {
    /**
     * Stays 0 unless setFamily_id is called.
     */
    private long family_id;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    /**
     * The second type argument, FamilyBean, is the result type this action is declared with.
     */
    public static class QueryAction extends AsyncQuery<GetFamilyInfoFromNetworkRequest, FamilyBean> {
        public static String method = "fm_get_family_info";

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
