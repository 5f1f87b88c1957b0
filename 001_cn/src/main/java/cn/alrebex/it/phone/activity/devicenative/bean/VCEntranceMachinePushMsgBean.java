/*
 * An entrance-unit push read by Moshi: family_id, method and method_sub. family_id is a boxed
 * Integer, so a missing key gives null rather than 0. Nothing can set fields.
 */
package cn.alrebex.it.phone.activity.devicenative.bean;

import com.squareup.moshi.Json;

/**
 * Description:    可视对讲门口机推送消息实体
 */

public class VCEntranceMachinePushMsgBean {

    @Json(name = "family_id") private Integer family_id;
    @Json(name = "method") private String method;
    @Json(name = "method_sub") private String method_sub;

    public Integer getFamily_id() {
        return family_id;
    }

    public String getMethod() {
        return method;
    }

    public String getMethod_sub() {
        return method_sub;
    }
}
