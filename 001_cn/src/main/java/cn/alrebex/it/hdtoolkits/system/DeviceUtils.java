package cn.alrebex.it.hdtoolkits.system;

import android.content.Context;
import android.os.Build;

import cn.alrebex.it.hdtoolkits.telephony.PhoneUtils;

public class DeviceUtils {

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /** The phone's id for this app, the same as {@link PhoneUtils#getUUID()}. */
    public static String getUniqueId(Context context) {
        return PhoneUtils.getUUID();
    }
}
