/*
 * Shared status fields reqId, result, des and error for KK response beans built on CommonBuilder.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.protocal.base;

import cn.alrebex.it.common.http.builder.CommonBuilder;

/**
 * Class desc: KK授权返回的bean父类
 */

public abstract class BaseKKResp<T> extends CommonBuilder<T> {

    public String reqId;

    public String result;

    public String des;

    public String error;
}
