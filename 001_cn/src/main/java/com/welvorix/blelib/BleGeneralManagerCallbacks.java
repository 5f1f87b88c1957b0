/*
 * Extends the Nordic connection callbacks with one hook that receives the unlock result frame.
 */
package com.welvorix.blelib;

import no.nordicsemi.android.ble.BleManagerCallbacks;

public interface BleGeneralManagerCallbacks extends BleManagerCallbacks {

    void onDataReceived(byte []data);
}
