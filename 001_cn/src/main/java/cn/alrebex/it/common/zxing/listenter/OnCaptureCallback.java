/*
 * Receives a decoded scan result as text and returns a boolean.
 */
package cn.alrebex.it.common.zxing.listenter;

/**
 * 包装的监听
 * 扫描结果返回的结果回调最终到的地方
 */
public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}
