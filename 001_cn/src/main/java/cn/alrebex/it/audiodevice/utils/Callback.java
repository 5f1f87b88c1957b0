/*
 * Callback whose single-result handler is required; the paged-result and failure hooks default to
 * doing nothing.
 */
package cn.alrebex.it.audiodevice.utils;

public abstract class Callback<T> {
    public abstract void onSuccess(T result);

    public void onSuccess(boolean hasMore,T result){
    }

    public void onFail(int code){
    }
}
