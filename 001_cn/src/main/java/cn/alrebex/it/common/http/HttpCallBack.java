package cn.alrebex.it.common.http;

/**
 * 网络请求回调, called on the main thread. {@link #onSuccess} gets the response body parsed into
 * M (the body itself when M is String); {@link #onError} gets the HTTP status and the error body,
 * or -1 and the failure's message when no response came.
 *
 * @param <M> the type the response body is parsed into
 */
public abstract class HttpCallBack<M> {

    public abstract void onSuccess(M m);

    public abstract void onError(int stateCode, String errorInfo);

    /**
     * Upload progress of a request with files, 0..100.
     */
    public void onProgress(int progress) {
    }
}
