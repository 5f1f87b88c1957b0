/*
 * Request body for fm_create_member, carrying the target family id and the code string. The nested
 * QueryAction sends it and decodes the answer as a CreateMemberOnCloudResponse. getRequestMethod
 * reuses that action's method name.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.family.response.CreateMemberOnCloudResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 凭邀请码在云端加入家庭，成为家庭成员
 */
public class CreateMemberOnCloudRequest implements IGetMethod {

    private long family_id;
    /**
     * The code is sent as given; this class does not check its format.
     */
    private String code;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<CreateMemberOnCloudRequest, CreateMemberOnCloudResponse> {
        public static String method = "fm_create_member";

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
