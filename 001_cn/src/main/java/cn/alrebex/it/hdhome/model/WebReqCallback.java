/*
 * Callback interface that receives one response string per request.
 */
package cn.alrebex.it.hdhome.model;

public interface WebReqCallback {
    void onResult(String response);
}
