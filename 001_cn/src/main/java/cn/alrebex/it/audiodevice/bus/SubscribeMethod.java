/*
 * Groups a subscriber method's label, its reflected Method and its parameter types, set once
 * through the constructor with no setters.
 */
package cn.alrebex.it.audiodevice.bus;

import java.lang.reflect.Method;

/**
 * 一个标记了Subscribe的方法：订阅的标签、方法对象与其参数类型
 */
public class SubscribeMethod {
    private String lable;
    private Method method;
    /**
     * getParamterClass returns this array itself, not a copy.
     */
    private Class[] paramterClass;

    public SubscribeMethod(String lable, Method method, Class[] paramterClass) {
        this.lable = lable;
        this.method = method;
        this.paramterClass = paramterClass;
    }

    public String getLable() {
        return lable;
    }

    public Method getMethod() {
        return method;
    }

    public Class[] getParamterClass() {
        return paramterClass;
    }
}
