/*
 * Plain data holder with public fields and no behaviour: a login flag, a timeout, a callback, a
 * method name and untyped parameters.
 */
package cn.alrebex.it.melvirel.bean;

import cn.alrebex.it.hdnetworklib.external.IServicePacketCallback;

/**
 * 网关延时登陆网关
 */
 public  class LoginAction {
    //延时登陆
    public boolean login;
    public int timeout;
    public IServicePacketCallback callback;
    public String   method;
    public Object   params;
}
