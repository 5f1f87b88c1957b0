/*
 * Bean for an XL authorization status query. It adds no fields to the code and msg from
 * BaseXLResp, and only supplies its path, base URL and GET method.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.protocal;

import cn.alrebex.it.phone.activity.device.authadddevice.protocal.base.BaseXLResp;

/**
 * Class desc: 授权状态（迅雷）
 */

public class AuthStatusResp extends BaseXLResp<AuthStatusResp> {

    @Override
    protected String getPath() {
        return "api/v1/auth/common/query_auth_status";
    }

    @Override
    protected String getBaseUrl() {
        return "https://sh-third-dev.xl.cn:9443/";
    }

    @Override
    protected String getMethod() {
        return "get";
    }
}
