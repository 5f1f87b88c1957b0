/*
 * Callback pair: onSuccess carries no data, onFail carries one int.
 */
package cn.alrebex.it.hddevicesdk;

/**
 * 配网回调
 */
public interface ICfgNetCallBack {
    void onSuccess();

    void onFail(int postion);
}
