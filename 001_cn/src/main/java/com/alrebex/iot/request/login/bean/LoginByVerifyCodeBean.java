package com.alrebex.iot.request.login.bean;

import com.alrebex.iot.base.req.BaseReqBean;

/**
 * @Package com.alrebex.iot.request.login.bean
 */

public class LoginByVerifyCodeBean extends BaseReqBean{
    /**
     * height : 150
     * network : 1
     * os_ver : 4.0.3
     * app_ver : 1.0.0
     * application : HDHome
     * pixel : 150|150
     * model : h1
     * factory : ali
     * os_type : 1
     * code : 480624
     */

    public String code;
    /**
     * Only code and phone are declared here. The other keys in the sample are not fields of this
     * class.
     */
    public String phone;
}
