package cn.alrebex.it.hdnetworklib.api.biz;

/**
 * Holds a callback that its owner drops when the owner goes away.
 */
public interface CallbackHolder {

    void releaseCallback();
}
