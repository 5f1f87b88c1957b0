package com.alrebex.iot.request;

/**
 * Model 回调接口
 */

public interface IModelCallBack<T> {
    /**
     * 请求成功提供的数据
     */
    void onSuccess(T data);

    /**
     * 请求失败
     */
    void onFailure(int errorCode, String msg);
}
