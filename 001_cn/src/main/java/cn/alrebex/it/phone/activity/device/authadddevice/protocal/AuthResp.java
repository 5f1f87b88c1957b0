/*
 * Response bean for a KK account authorization call. It adds userid and code to the reqId, result,
 * des and error fields from BaseKKResp, and supplies the request path, base URL and POST method
 * through CommonBuilder overrides.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.protocal;

import cn.alrebex.it.phone.activity.device.authadddevice.protocal.base.BaseKKResp;

/**
 * Class desc: 快快授权时返回的bean
 */

public class AuthResp extends BaseKKResp<AuthResp> {

    public String userid;

    public String code;

    @Override
    protected String getPath() {
        return "KOAuthDemeter/Alley/authorizeAccount";
    }

    @Override
    protected String getBaseUrl() {
        return "https://www.imagicbygs.com/";
    }

    @Override
    protected String getMethod() {
        return "post";
    }

    @Override
    public String toString() {
        // Prints the inherited reqId, result, des and error fields next to its own, so one string
        // shows the whole response.
        return "AuthResp{" +
                "userid='" + userid + '\'' +
                ", code='" + code + '\'' +
                ", reqId='" + reqId + '\'' +
                ", result='" + result + '\'' +
                ", des='" + des + '\'' +
                ", error='" + error + '\'' +
                '}';
    }
}
