/*
 * Carries phone, type and code for the code-check call. getRequestMethod returns the same static
 * method string that the nested QueryAction sends, so both name one call. QueryAction binds this
 * request to CheckPhoneCodeResponse through AsyncQuery and returns null as its node id.
 */
package cn.alrebex.it.hdhome.protocol.user.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.user.response.CheckPhoneCodeResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 校验手机验证码，回复凭证secret
 */
public class CheckPhoneCodeRequest implements IGetMethod {

    private String phone;
    private int type;
    private String code;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public static class QueryAction extends AsyncQuery<CheckPhoneCodeRequest, CheckPhoneCodeResponse> {
        /**
         * Public, static and not final, so assigning it changes the name that both
         * getRequestMethod and getMethod return.
         */
        public static String method = "um_check_phone_code";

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
