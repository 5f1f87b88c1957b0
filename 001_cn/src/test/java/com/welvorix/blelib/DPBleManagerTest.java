/*
 * Tests DPBleManager's unlock outcomes and the CRC used on its frames. A shared callback records
 * the Res of each message in order, so each test compares the whole list of outcomes. The timeout
 * case turns Bluetooth on in the shadow adapter and advances the main looper's clock.
 */
package com.welvorix.blelib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DPBleManagerTest {

    private final List<DPBleManager.Res> results = new ArrayList<>();
    /**
     * Only the Res is kept; the device list and MAC passed with it are ignored.
     */
    private final DPBleManager.DPBleCallback callback = new DPBleManager.DPBleCallback() {
        @Override
        public <T> void handleMessage(DPBleManager.Res res, T devices, String mac) {
            results.add(res);
        }
    };

    /** The unlock as the intercom page starts it: no lock in range ends the scan with a timeout. */
    @Test
    public void unlockReportsScanTimeoutWhenNoLockAnswers() {
        // Bluetooth is switched on in the shadow adapter before the manager is made.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        DPBleManager manager = new DPBleManager(RuntimeEnvironment.getApplication());

        manager.unlockWithDevices(Collections.singletonList("AABBCCDDEEFF"), callback);
        // Advances the main looper's clock by 1.5 s, so delayed tasks due by then run, and the
        // scan timeout is expected among them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertEquals(Collections.singletonList(DPBleManager.Res.unlockErrorScanTimeout), results);
    }

    @Test
    public void unlockWithoutAllowedLocksIsRefused() {
        new DPBleManager(RuntimeEnvironment.getApplication()).unlockWithDevices(new ArrayList<>(), callback);

        // An empty list of allowed locks is answered with a single refusal.
        assertEquals(Collections.singletonList(DPBleManager.Res.unlockErrorNoDeviceParams), results);
    }

    /** Frames end in CRC-16/XMODEM, high byte first. */
    @Test
    public void frameChecksumIsXmodemCrc() {
        // 0x31C3 is the standard check value of CRC-16/XMODEM over the ASCII digits "123456789".
        assertEquals(0x31C3, CRC.CRC16_XMODEM("123456789".getBytes()));
        byte[] frame = CRC.getCrc16Bytes(new byte[]{(byte) 0xff, 0x04, 0x06, 1, 2, 3, 4, 5, 6});
        int crc = CRC.CRC16_XMODEM(new byte[]{(byte) 0xff, 0x04, 0x06, 1, 2, 3, 4, 5, 6});
        // 9 input bytes plus 2 CRC bytes give 11, with the high byte at index 9 and the low byte
        // at 10.
        assertEquals(11, frame.length);
        assertEquals((byte) (crc >> 8), frame[9]);
        assertEquals((byte) crc, frame[10]);
    }
}
