/*
 * A single no-argument success callback, used when fetching another module's service.
 */
package cn.alrebex.it.common.zxing.listenter;

/**
 * 使用：获取其他模块服务时，需要一个回调的时候
 */
public interface OnProxyCallback {
    void onSuccess();
}
