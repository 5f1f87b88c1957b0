/*
 * Carries only a family name for "fm_create_family"; its nested QueryAction sets
 * CreateFamilyResponse as the result type and reports the shared static method name.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.family.response.CreateFamilyResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 创建家庭
 */
public class CreateFamilyRequest implements IGetMethod {
    /**
     * Null until setFamily_name is called; this class checks neither emptiness nor length.
     */
    private String family_name;

    public String getFamily_name() {
        return family_name;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<CreateFamilyRequest, CreateFamilyResponse> {
        public static String method = "fm_create_family";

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
