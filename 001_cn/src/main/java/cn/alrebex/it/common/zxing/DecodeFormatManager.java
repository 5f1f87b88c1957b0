/*
 * Holds fixed, read-only sets of ZXing formats, one of eleven 1D formats and one with QR alone,
 * which CaptureHelper uses by default; either can be passed to CaptureHelper.decodeFormats.
 */
package cn.alrebex.it.common.zxing;

import com.google.zxing.BarcodeFormat;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The code formats a scan looks for.
 */
public final class DecodeFormatManager {

    /** 一维码 */
    public static final Set<BarcodeFormat> ONE_D_FORMATS = Collections.unmodifiableSet(EnumSet.of(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR));

    /** 二维码 */
    public static final Set<BarcodeFormat> QR_CODE_FORMATS = Collections.unmodifiableSet(EnumSet.of(BarcodeFormat.QR_CODE));

    /**
     * Private, so the class only holds constants.
     */
    private DecodeFormatManager() {
    }
}
