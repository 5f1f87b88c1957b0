/*
 * Receives a model request's result: the data, or an error code and message.
 */
package com.alrebex.tv.interfaces;

public interface IModelCallBack<T> {
    public void onSuccess(T data);

    public void onFailed(int errorCode, String errorMsg);

}
