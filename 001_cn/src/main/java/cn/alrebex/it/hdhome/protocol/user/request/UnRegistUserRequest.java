/*
 * Carries a reason and a captcha for the account deregistration call. getRequestMethod returns the
 * static method of the nested QueryAction, which expects a NoMsgResponse and gives null as the
 * node id.
 */
package cn.alrebex.it.hdhome.protocol.user.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 注销帐号
 */
public class UnRegistUserRequest implements IGetMethod {

    /**
     * Both fields are passed through unchecked, and either stays null if its setter is never
     * called.
     */
    private String reason;
    private String captcha;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<UnRegistUserRequest, NoMsgResponse> {
        public static String method = "um_unregister_user";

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
