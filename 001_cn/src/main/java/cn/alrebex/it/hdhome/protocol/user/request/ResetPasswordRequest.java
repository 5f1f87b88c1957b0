/*
 * Carries a password and a secret for the password-reset call. The nested QueryAction sends it
 * under the shared static method name and maps the reply to ResetPasswordResponse, with a null
 * node id.
 */
package cn.alrebex.it.hdhome.protocol.user.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.user.response.ResetPasswordResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 重置密码
 */
public class ResetPasswordRequest implements IGetMethod {

    private String pwd;
    /**
     * Null until set; nothing here ties it to an earlier reply.
     */
    private String secret;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<ResetPasswordRequest, ResetPasswordResponse> {
        public static String method = "um_reset_pwd";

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
