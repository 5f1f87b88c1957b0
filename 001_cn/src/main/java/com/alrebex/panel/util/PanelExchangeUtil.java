package com.alrebex.panel.util;

import android.text.TextUtils;

import com.alrebex.panel.bean.PanelQrCodeBean;

/**
 * Reads a panel's QR code ("uuid=<logic id>&mac=<mac>", as a device QR code is written) for the
 * panel exchange.
 */
public class PanelExchangeUtil {

    public static boolean isValid(String qrCode) {
        PanelQrCodeBean bean = getPanelQrCodeBean(qrCode);
        return bean != null && !TextUtils.isEmpty(bean.getLogicId()) && !TextUtils.isEmpty(bean.getMac());
    }

    /**
     * The logic id and MAC the code names; null when it is empty.
     */
    public static PanelQrCodeBean getPanelQrCodeBean(String qrCode) {
        if (TextUtils.isEmpty(qrCode)) {
            return null;
        }
        String query = qrCode.trim();
        int q = query.indexOf('?');
        if (q >= 0) {
            query = query.substring(q + 1);
        }
        PanelQrCodeBean bean = new PanelQrCodeBean();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            if ("uuid".equals(key)) {
                bean.setLogicId(value);
            } else if ("mac".equals(key)) {
                bean.setMac(value);
            }
        }
        return bean;
    }
}
