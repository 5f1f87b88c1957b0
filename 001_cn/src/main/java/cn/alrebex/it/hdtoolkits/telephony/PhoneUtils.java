package cn.alrebex.it.hdtoolkits.telephony;

import android.text.TextUtils;

import cn.alrebex.it.hdtoolkits.storage.SPUtils;

import java.util.UUID;

public class PhoneUtils {

    private static final String KEY_PHONE_UUID = "key_phone_uuid";
    private static String sUuid;

    /** This install's id: made at first use and kept, so the cloud knows the phone again. */
    public static synchronized String getUUID() {
        if (TextUtils.isEmpty(sUuid)) {
            String stored = SPUtils.getString(KEY_PHONE_UUID, "");
            if (TextUtils.isEmpty(stored)) {
                stored = UUID.randomUUID().toString();
                SPUtils.put(KEY_PHONE_UUID, stored);
            }
            sUuid = stored;
        }
        return sUuid;
    }
}
