package com.welvorix.blelib.scan;

public interface ScannerLiveDataCallback {
    /**
     * Called when new scan results are available.
     */
    void onUpdate(ScannerLiveData newState);
}
