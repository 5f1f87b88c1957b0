/*
 * Callback with a typed success result or an error code and message.
 */
package cn.alrebex.it.phone.modularity.widget;

public interface IModelCallBack<T> {
    void onSuccess(T response);
    void onFailure(int errorCode, String errorMsg);
}
