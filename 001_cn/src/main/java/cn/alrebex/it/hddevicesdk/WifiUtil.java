/*
 * Reads the current network state through Android's ConnectivityManager and WifiManager: the
 * connection type, the connected Wi-Fi SSID, that network's security capabilities, and whether it
 * is on the 2.4 GHz band. The SSID, encryption and band methods each repeat the same SSID lookup.
 * On API 27 they take the SSID from the active network's extra info; on other levels they use the
 * WifiManager connection info. The encryption and band methods then search the scan results for
 * the first entry with that SSID. All methods are static and keep no state between calls.
 */
package cn.alrebex.it.hddevicesdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import cn.alrebex.it.logger.BHLog;

import java.util.List;

/**
 * 功能描述: WifiUtil工具类
 */
public class WifiUtil {

    /**
     * Log tag used by isCurrentWifi24G when it logs the matched frequency.
     */
    private static final String TAG = WifiUtil.class.getSimpleName();

    /**
     * Result codes of getConnectionType.
     */
    public static final int NO_NETWORK = -1;
    public static final int CMNET = 1;
    public static final int CMWAP = 2;
    public static final int WIFI = 3;


    /**
     * 获取网络连接信息
     *
     * @param context
     * @return
     */
    public static int getConnectionType(Context context) {
        // Stays NO_NETWORK unless a branch below matches, so no ConnectivityManager, no active
        // network, a mobile link with null extra info, or a type other than mobile or Wi-Fi all
        // return -1.
        int netType = NO_NETWORK;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo net = cm.getActiveNetworkInfo();
            if (net != null) {
                int nType = net.getType();
                if (nType == ConnectivityManager.TYPE_MOBILE) {
                    if (net.getExtraInfo() != null) {
                        // The extra info is lower-cased before the comparison, so "CMNET" also
                        // gives CMNET; any other non-null value gives CMWAP.
                        if (net.getExtraInfo().toLowerCase().equals("cmnet")) {
                            netType = CMNET;
                        } else {
                            netType = CMWAP;
                        }
                    }
                } else if (nType == ConnectivityManager.TYPE_WIFI) {
                    netType = WIFI;
                }
            }
        }
        return netType;
    }

    /**
     * 获取当前wifi SSID
     *
     * @param context
     * @return
     */
    public static String getWifiSSID(Context context) {
        // Default result, kept on API 27 when the active network is missing, not connected or has
        // no extra info.
        String ssid = "unknown ssid";
        // The two bounds make this true only when SDK_INT is exactly O_MR1 (27), so the inner
        // check always passes here; every other level takes the WifiManager branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (networkInfo.getExtraInfo() != null) {
                        // Every double quote is removed, so "Home" with its quotes becomes Home.
                        ssid = networkInfo.getExtraInfo().replace("\"", "");
                    }
                }
            }
        } else {
            WifiManager mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = mWifiManager.getConnectionInfo();
            // Below API 19 the SSID is returned as reported, quotes included; from 19 on the
            // quotes are stripped.
            if (Build.VERSION.SDK_INT < 19) {
                ssid = info.getSSID();
            } else {
                ssid = info.getSSID().replace("\"", "");
                if (ssid.contains("unknown ssid") && Build.VERSION.SDK_INT > 27) {
                }
            }
        }

        return ssid;
    }


    /**
     * Returns the capabilities string of the first scan result whose SSID equals the current one,
     * or an empty string when none matches.
     */
    public static String getWifiEncryptTypeStr(Context context) {
        String encryptType = "";
        String ssid = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (networkInfo.getExtraInfo() != null) {
                        ssid = networkInfo.getExtraInfo().replace("\"", "");
                    }
                }
                WifiManager mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                List<ScanResult> scanResultList = mWifiManager.getScanResults();
                // The loop breaks at the first match, so later entries with the same SSID are
                // ignored.
                for (ScanResult scanResult : scanResultList) {
                    if (TextUtils.equals(scanResult.SSID, ssid)) {
                        encryptType = scanResult.capabilities;
                        break;
                    }
                }
            }
        } else {
            WifiManager mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = mWifiManager.getConnectionInfo();
            if (Build.VERSION.SDK_INT < 19) {
                ssid = info.getSSID();
            } else {
                ssid = info.getSSID().replace("\"", "");
            }
            // Same first-match search as the API 27 branch, using the SSID from the connection
            // info.
            List<ScanResult> scanResultList = mWifiManager.getScanResults();
            for (ScanResult scanResult : scanResultList) {
                if (TextUtils.equals(scanResult.SSID, ssid)) {
                    encryptType = scanResult.capabilities;
                    break;
                }
            }
        }


        return encryptType;
    }

    /**
     * Maps the capabilities string to a code: -1 for empty, 4 for WPA plus WPA2, 3 for WPA2, 2 for
     * WPA, 1 for WEP, 0 for anything else.
     */
    public static int getWifiEncryptType(Context context) {
        String encryptType = getWifiEncryptTypeStr(context);
        if (TextUtils.isEmpty(encryptType)) {
            return -1;
        } else if (encryptType.contains("WPA-") && encryptType.contains("WPA2")) {
            return 4;
        } else if (encryptType.contains("WPA2")) {
            return 3;
        } else if (encryptType.contains("WPA")) {
            return 2;
        } else if (encryptType.contains("WEP")) {
            return 1;
        }
        // Reached for a non-empty string that names none of these, such as "[ESS]".
        return 0;
    }

    /**
     * Finds the current SSID the same way as the other methods, then tests the band of the first
     * matching scan result; it returns false when nothing matches.
     */
    public static boolean isCurrentWifi24G(Context context) {
        String ssid = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    if (networkInfo.getExtraInfo() != null) {
                        ssid = networkInfo.getExtraInfo().replace("\"", "");
                    }
                }
                WifiManager mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                List<ScanResult> scanResultList = mWifiManager.getScanResults();
                for (ScanResult scanResult : scanResultList) {
                    if (TextUtils.equals(scanResult.SSID, ssid)) {
                        BHLog.e(TAG, "isCurrentWifi24G frequency " + scanResult.frequency);
                        // Returning from inside the loop lets the first matching entry decide:
                        // 2437 MHz gives true, 5180 MHz gives false.
                        return is24GHz(scanResult.frequency);
                    }
                }
            }
        } else {
            WifiManager mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = mWifiManager.getConnectionInfo();
            if (Build.VERSION.SDK_INT < 19) {
                ssid = info.getSSID();
            } else {
                ssid = info.getSSID().replace("\"", "");
            }
            List<ScanResult> scanResultList = mWifiManager.getScanResults();
            for (ScanResult scanResult : scanResultList) {
                if (TextUtils.equals(scanResult.SSID, ssid)) {
                    BHLog.e(TAG, "isCurrentWifi24G frequency " + scanResult.frequency);
                    return is24GHz(scanResult.frequency);
                }
            }
        }

        return false;
    }


    /**
     * Bounds are exclusive: 2412 and 2484 pass, while 2400 and 2500 do not.
     */
    private static boolean is24GHz(int frequency) {
        return frequency > 2400 && frequency < 2500;
    }

    /**
     * Bounds are exclusive here as well: 5180 passes, while 4900 and 5900 do not.
     */
    private static boolean is5GHz(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }
}
