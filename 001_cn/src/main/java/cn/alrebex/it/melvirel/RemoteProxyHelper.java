package cn.alrebex.it.melvirel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.alrebex.it.hdnetworklib.R;
import cn.alrebex.it.hdtoolkits.app.AppTrace;

/**
 * Texts and client facts the requests and the screens need. The text of an error code is the
 * string "error_code_msg_N" (N its absolute value, one per code of hdnetworklib's ErrorCode); the
 * tip shown to the user is "error_code_tips_N" where one is written, else the same text.
 */
public class RemoteProxyHelper {

    private static final String OS_TYPE = "ad";

    public static String getErrorMsg(int errorCode) {
        String text = getCodeString("error_code_msg_", errorCode);
        return text != null ? text
                : AppTrace.getContext().getString(R.string.error_code_msg_unknown, errorCode);
    }

    public static String getErrorTips(int errorCode) {
        String text = getCodeString("error_code_tips_", errorCode);
        return text != null ? text : getErrorMsg(errorCode);
    }

    private static String getCodeString(String prefix, int errorCode) {
        Context context = AppTrace.getContext();
        int id = context.getResources().getIdentifier(prefix + Math.abs(errorCode), "string",
                context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    /**
     * The os_type the cloud knows this client by ("ad", beside "ios").
     */
    public static String getOsType() {
        return OS_TYPE;
    }

    /**
     * The MAC of the access point the phone is on (its BSSID), null when it is on none.
     */
    public static String getRouterMac(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return wifiInfo == null ? null : wifiInfo.getBSSID();
    }

    public static String getAppVersionName() {
        Context context = AppTrace.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
