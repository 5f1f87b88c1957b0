/*
 * Wi-Fi scan callback receiving Android ScanResult entries as one list.
 */
package com.talveren.greeplus.sdk.Interface;

import android.net.wifi.ScanResult;

import java.util.List;

public interface OnWiFiScanListener {
    void onScan(List<ScanResult> results);
}
