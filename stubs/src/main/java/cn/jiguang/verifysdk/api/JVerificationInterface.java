/* Stand-in for the JVerification one-key login SDK (cn.jiguang.verifysdk), a vendor sign-in service
 * that is not rebuilt here: it answers every call that one-key login is not available, so the
 * app's callers fall back to SMS login. */
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    /** The code every stand-in answer carries: no operator network to verify the number with. */
    public static final int CODE_NOT_AVAILABLE = -1;
    public static final String MSG_NOT_AVAILABLE = "one-key login is not available here";

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        init(context, 0, callback);
    }

    public static void init(Context context, int timeout, RequestCallback<String> callback) {
        if (callback != null) {
            callback.onResult(CODE_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
        }
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void getToken(Context context, VerifyListener listener) {
        if (listener != null) {
            listener.onResult(CODE_NOT_AVAILABLE, MSG_NOT_AVAILABLE, null);
        }
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait) {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        if (listener != null) {
            listener.onResult(CODE_NOT_AVAILABLE, MSG_NOT_AVAILABLE, null);
        }
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        if (listener != null) {
            listener.onResult(CODE_NOT_AVAILABLE, MSG_NOT_AVAILABLE, null);
        }
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        if (callback != null) {
            callback.onResult(CODE_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
        }
    }
}
