/*
 * Reports one request's outcome, tagged with its command, as a response or as an error code and
 * message.
 */
package cn.alrebex.it.hdhome.model;

public interface ModelCallback<V> {

    void onResponse(String reqCmd, V response);
    void onFailure(String reqCmd, int errorCode, String errorMsg);

}
