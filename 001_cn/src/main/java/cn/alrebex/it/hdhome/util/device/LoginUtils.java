/*
 * Reads the phone number and the user id out of a token by Base64-decoding it to a JSON string and
 * reading one named property through GsonUtil. For a null or empty token, both methods skip
 * decoding and return their initial value: null for the phone, 0 for the user id.
 */
package cn.alrebex.it.hdhome.util.device;

import android.text.TextUtils;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.encrypt.Base64Utils;
import cn.alrebex.it.logger.BHLog;

public class LoginUtils {
    private static final String TAG = LoginUtils.class.getSimpleName();

    public static String getPhoneFromToken(String token){


        String phone = null;

        if(!TextUtils.isEmpty(token)){

            byte[] tokenByte = Base64Utils.base64Decode(token);

            // new String(byte[]) decodes with the platform default charset.
            String tokenJson = new String(tokenByte);

            phone = GsonUtil.getStringProp("phone",tokenJson);

            BHLog.i(TAG, "getPhoneFromToken phone="+phone);

        }

        return phone;
    }

    public static long getUseridFromToken(String token){

        long userId = 0L;

        if(!TextUtils.isEmpty(token)){

            byte[] tokenByte = Base64Utils.base64Decode(token);

            String tokenJson = new String(tokenByte);

            userId = GsonUtil.getLongProp("user_id",tokenJson);

            BHLog.i(TAG, "getPhoneFromToken userId="+userId);

        }

        return userId;
    }
}
