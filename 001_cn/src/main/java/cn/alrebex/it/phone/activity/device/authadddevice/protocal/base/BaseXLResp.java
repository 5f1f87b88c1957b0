/*
 * Shared code and msg fields for XL response beans built on CommonBuilder.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.protocal.base;

import cn.alrebex.it.common.http.builder.CommonBuilder;

/**
 * Class desc: XL返回的bean父类
 */

public abstract class BaseXLResp<T> extends CommonBuilder<T> {

    public String code;

    public String msg;

}
