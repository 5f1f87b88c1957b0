/*
 * XL response bean whose request path is given by the caller at construction, while the base URL
 * and POST method stay fixed; code and msg come from BaseXLResp.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.protocal;

import cn.alrebex.it.phone.activity.device.authadddevice.protocal.base.BaseXLResp;

public class SendCodeResp extends BaseXLResp<SendCodeResp> {

    private String accessTokenPath;

    /**
     * getPath returns this value unchanged, so passing null here leaves getPath returning null.
     */
    public SendCodeResp(String accessTokenPath) {
        this.accessTokenPath = accessTokenPath;
    }

    @Override
    protected String getPath() {
        return accessTokenPath;
    }

    @Override
    protected String getBaseUrl() {
        return "https://sh-third-dev.xl.cn:9443/";
    }

    @Override
    protected String getMethod() {
        return "post";
    }

    @Override
    public String toString() {
        // Prints only the inherited code and msg; accessTokenPath is left out.
        return "SendCodeResp{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
