/*
 * Receives a ZXing decode Result together with the barcode Bitmap and a scale factor.
 */
package cn.alrebex.it.common.zxing.listenter;

import android.graphics.Bitmap;

import com.google.zxing.Result;

/**
 * 扫描结果的监听对象
 */
public interface OnCaptureListener {
    void onHandleDecode(Result result, Bitmap barcode, float scaleFactor);
}
