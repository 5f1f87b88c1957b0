/*
 * Callback that receives either a typed success result or a failure code with a message.
 */
package app.log;

public interface Listener<T> {


    /**
     * 成功
     */
    void onSuccess(T content);

    /**
     * 失败
     */
    void onFailed(String code, String error);


}
