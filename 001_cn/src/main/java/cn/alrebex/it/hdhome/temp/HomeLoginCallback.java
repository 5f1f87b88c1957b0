/*
 * Receives the outcome of a home login: success, or failure with a code and a message.
 */
package cn.alrebex.it.hdhome.temp;

public interface HomeLoginCallback {
    void onSuccess();

    void onFailed(int errorCode, String errorMsg);
}
