/*
 * Checks Wi-Fi credentials and turns them into WifiData values, then builds the LinkOptions and
 * WifiConnector that callers read from the public fields. The SSID and BSSID must be non-empty,
 * and the BSSID is parsed into raw bytes before the connector is created with the configured
 * timeout.
 */
package wifi.linker;

import android.content.Context;
import android.text.TextUtils;

import wifi.linker.smart.config.data.WifiData;
import wifi.linker.smart.config.task.LinkOptions;
import wifi.linker.smart.config.task.WifiConnector;

public class WifiLinker {
    public WifiConnector connector;
    public LinkOptions options;

    public WifiLinker(String SSID,
                      String BSSID,
                      String password,
                      int timeoutMillis, Context context) {

        // TextUtils.isEmpty is also true for null, so a null SSID or BSSID throws
        // NullPointerException too.
        if (TextUtils.isEmpty(SSID)) {
            throw new NullPointerException("SSID can't be empty");
        }
        if (TextUtils.isEmpty(BSSID)) {
            throw new NullPointerException("BSSID can't be empty");
        }
        if (password == null) {
            password = "";
        }

        WifiData ssidData = new WifiData(SSID);
        // BSSID 形如 "aa:bb:cc:dd:ee:ff"，逐段按十六进制解析
        String[] values = BSSID.split(":");
        byte[] BSSIDByte = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            try {
                // For example, segment "aa" parses to 170, and the byte cast turns that into -86.
                // A segment that isn't valid hex is only logged, and its byte stays 0.
                BSSIDByte[i] = (byte) Integer.parseInt(values[i], 16);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        WifiData bssidData = new WifiData(BSSIDByte);
        WifiData passwordData = new WifiData(password);
        options = new LinkOptions();
        options.timeout = timeoutMillis;
        connector = new WifiConnector(context, ssidData, bssidData, passwordData, options,true);
    }
}
