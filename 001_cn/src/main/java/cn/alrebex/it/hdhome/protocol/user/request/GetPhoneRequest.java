/*
 * Carries a phone number and an int type for the phone-code request. getRequestMethod and the
 * nested QueryAction both return one static method string, and QueryAction pairs the request with
 * NoMsgResponse and a null node id.
 */
package cn.alrebex.it.hdhome.protocol.user.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 获取手机验证码
 */
public class GetPhoneRequest implements IGetMethod {

    private String phone;
    /**
     * Sent as given; no range is checked here.
     */
    private int type;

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

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<GetPhoneRequest, NoMsgResponse> {
        public static String method = "um_get_phone_code";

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
