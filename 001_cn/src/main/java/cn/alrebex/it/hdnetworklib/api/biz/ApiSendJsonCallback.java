package cn.alrebex.it.hdnetworklib.api.biz;

/**
 * Result of sending a json payload: the reply body, or the error code.
 */
public interface ApiSendJsonCallback {

    void onSuccess(String jsonBody);

    void onError(int errCode);
}
