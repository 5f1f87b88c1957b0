/*
 * Exposes fingerprint checks, a stored on/off switch and an authentication flow to callers that
 * complete through a CompletionHandler. updateFingerStatus parses a request, checks enrollment and
 * runs authenticateFinger. authenticateFinger builds a keystore-backed Cipher, shows FingerDialog,
 * starts a scan, and reports through IFingerPrintAuth callbacks that notifyH5 turns into JSON
 * replies. The preference "sp_finger_status" is shared state: lockout and error paths reset it to
 * FINGER_CLOSE. Only one scan can be cancelled at a time, because every scan's signal goes into
 * one static field.
 */
package com.alrebex.ucenter.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.text.TextUtils;
import android.view.View;

import com.alrebex.ucenter.LogX;
import com.alrebex.ucenter.R;
import com.alrebex.ucenter.dsbridge.CompletionHandler;
import com.alrebex.ucenter.interfaces.callback.IFingerPrintAuth;
import com.alrebex.ucenter.widget.CancelDialog;
import com.alrebex.ucenter.widget.FingerDialog;
import com.alrebex.ucenter.widget.TwoBtnDialog;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

public class BiometricUtil {
    private static final String TAG = "BiometricUtil";
    /**
     * Holds the signal for the scan most recently started by authenticateFinger; cancelFinger acts
     * on whichever scan that is.
     */
    private static CancellationSignal mCancellationSignal; // 指纹识别取消信号

    /**
     * Result codes written as JSON values by notifyH5; AUTH_THREE_ERROR marks three non-matching
     * reads in one scan, AUTH_MAX_ERROR a system lockout.
     */
    private static final int AUTH_SUCCESS = 0; //本地指纹验证成功
    private static final int AUTH_ERROR = 1; //本地指纹验证错误
    private static final int AUTH_THREE_ERROR = 2; //本地指纹验证错误3次
    private static final int AUTH_MAX_ERROR = 3; //本地指纹验证错误超过最大尝试次数

    /**
     * 指纹
     */
    public static final int FINGER_OPEN = 1; //指纹识别打开
    private static final int FINGER_CLOSE = 0; //指纹识别关闭


    /**
     * Bit flags combined by getDisplayBiometric, so one int can report both face and fingerprint
     * support.
     */
    private static final int FLAG_DISPLAY_FINGER = 1; //支持指纹识别
    private static final int FLAG_DISPLAY_FACE = 1 << 1; //支持人脸识别
    /**
     * Gate read by isSupportFinger; while false, fingerprint hardware is reported as absent
     * whatever the device has.
     */
    private static boolean displayBiometric = false; //默认不显示

    /**
     * 动态设置是否显示手机支持的生物识别
     */
    public static void setDisplayBiometric(boolean is){
        displayBiometric = is;
    }
    private static boolean isDisplayBiometric(){
        return displayBiometric;
    }

    /*是否识别人脸*/
    public static boolean isSupportFace(){
        return false;
    }

    /*获取支持的生物识别类型标志*/
    public static int getDisplayBiometric(Context context){
        // isSupportFace always returns false, so the mark is only ever 0 or FLAG_DISPLAY_FINGER
        // (1); with displayBiometric false it is 0 even on a device with a sensor.
        int mark = 0;
        if (isSupportFace()){
            mark = mark | FLAG_DISPLAY_FACE;
        }
        if (isSupportFinger(context)){
            mark = mark | FLAG_DISPLAY_FINGER;
        }
        return mark;
    }

    /*是否支持指纹识别*/
    public static boolean isSupportFinger(Context context){

        boolean isSupportFinger = false;
        if (!isDisplayBiometric()){
            //对外不显示手机是否支持指纹
        }else {
            // Checks only that a sensor exists; whether any finger is enrolled is checked
            // separately by hasEnrolledFinger.
            FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);
            isSupportFinger = fingerprintManagerCompat.isHardwareDetected();
        }

        return isSupportFinger;
    }

    /*判断当前设备的是否有指纹录入*/
    private static boolean hasEnrolledFinger(Context context) {
        FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);
        return fingerprintManagerCompat.hasEnrolledFingerprints();
    }

    /**
     * 获取当前指纹开启状态
     */
    public static int getFingerStatus(Context context) {
        // A value that was never written reads as FINGER_CLOSE (0), so the feature starts out off.
        SharedPreferences sp = context.getSharedPreferences("sp_cache_info", Context.MODE_PRIVATE);
        return sp.getInt("sp_finger_status", FINGER_CLOSE);
    }

    /**
     * 设置当前指纹开启状态
     */
    public static void setFingerStatus(Context context, int fingerStatus) {
        SharedPreferences sp = context.getSharedPreferences("sp_cache_info", Context.MODE_PRIVATE);
        // apply() writes to disk in the background, but a getFingerStatus call made right
        // afterwards already reads the new value.
        sp.edit().putInt("sp_finger_status", fingerStatus).apply();
    }

    /**
     * Builds a one-key object from the request's own status word, e.g. status "open" and
     * AUTH_SUCCESS give {"open":0}.
     */
    private static void notifyH5(String status, int result, CompletionHandler mHandler) {
        JSONObject jsonResult = new JSONObject();
        try {
            jsonResult.put(status, result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mHandler.complete(jsonResult.toString());
    }

    /*更新指纹验证状态*/
    public static void updateFingerStatus(String param, CompletionHandler mHandler, Activity context) {

        // This early reply is the bare string "1" and not a JSON object like the replies from
        // notifyH5.
        if (TextUtils.isEmpty(param) || context == null || mHandler == null) {
            LogX.e(TAG, "更新指纹验证状态 参数错误");
            if (mHandler != null) {
                mHandler.complete(String.valueOf(AUTH_ERROR));
            }
            return;
        }

        String status = null;
        try {
            // Expects a parameter like {"finger":"open"}; optString gives "" when the key is
            // missing, and malformed JSON leaves status null, so both cases reach the empty check
            // below.
            status = new JSONObject(param).optString("finger");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(status)) {
            LogX.e(TAG, "没有获取到 指纹验证状态 变更参数");
            notifyH5(status, AUTH_ERROR, mHandler);
            return;
        }

        final String statusStr = status;

        // Turning the switch off needs no fingerprint; any other value must pass a scan first.
        if ("close".equals(statusStr)) {
            setFingerStatus(context, FINGER_CLOSE);
            notifyH5(statusStr, AUTH_SUCCESS, mHandler);
        } else {
            // Without an enrolled finger no scan can run, so a prompt is shown and every way out
            // of it replies AUTH_ERROR.
            if (!hasEnrolledFinger(context)) {
                LogX.e(TAG, "当前设备没有录入指纹");
                TwoBtnDialog dialog = new TwoBtnDialog(context);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        notifyH5(statusStr, AUTH_ERROR, mHandler);
                        dialog.dismiss();
                    }
                });
                dialog.setLeftListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyH5(statusStr, AUTH_ERROR, mHandler);
                        dialog.dismiss();
                    }
                });
                dialog.setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replies first, because enrolling a finger in system Settings takes place
                        // outside this request.
                        notifyH5(statusStr, AUTH_ERROR, mHandler);
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
                dialog.show();
            } else {
                // With isUpdateStatus true, a lockout during this scan shows the dialog that links
                // to Settings.
                authenticateFinger(context, true, new IFingerPrintAuth() {
                    @Override
                    public void onSuccess() {
                        notifyH5(statusStr, AUTH_SUCCESS, mHandler);
                        // Only the exact value "open" enables the switch; any other value that
                        // passes the scan stores FINGER_CLOSE.
                        if ("open".equals(statusStr)) {
                            setFingerStatus(context, FINGER_OPEN);
                        } else {
                            setFingerStatus(context, FINGER_CLOSE);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // onCancel comes from the third non-matching read in authenticateFinger,
                        // so it maps to AUTH_THREE_ERROR.
                        notifyH5(statusStr, AUTH_THREE_ERROR, mHandler);
                    }

                    @Override
                    public void onError(int result) {
                        // 7: 指纹锁定, 9: 指纹永久锁定
                        if (result == 7 || result == 9) {
                            // Lockout codes map to AUTH_MAX_ERROR; all other codes, including the
                            // 0 sent by the error dialog and the key check, map to AUTH_ERROR.
                            notifyH5(statusStr, AUTH_MAX_ERROR, mHandler);
                        } else {
                            notifyH5(statusStr, AUTH_ERROR, mHandler);
                        }
                    }
                });
            }
        }
    }

    //取消指纹识别
    public static void cancelFinger() {
        // The null check covers calls made before any scan has started; the isCanceled check
        // avoids cancelling the same signal twice.
        boolean canCancel = mCancellationSignal != null && !mCancellationSignal.isCanceled();
        LogX.e(TAG, "cancelFinger canCancel:" + canCancel);
        if (canCancel) {
            mCancellationSignal.cancel();
        }
    }

    /**
     * 指纹错误次数达到上限时重置指纹状态并提示
     */
    private static void showTryMaxCountDialog(Context context, boolean isUpdateStatus) {
        // After a lockout the stored switch is always turned off, whichever prompt follows.
        setFingerStatus(context, FINGER_CLOSE);
        // The update flow gets a two-button prompt with a shortcut to Settings; other flows get a
        // single dismiss-only prompt.
        if (isUpdateStatus) {
            showSettingsMaxTips(context);
        } else {
            showMaxTips(context);
        }
    }

    private static void showSettingsMaxTips(Context context) {
        final TwoBtnDialog dialog = new TwoBtnDialog(context);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        dialog.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // The texts are set before show() so the dialog opens with the update-specific wording.
        dialog.updateText(R.string.uc_finger_max_tips_update, R.string.uc_cancel, R.string.uc_to_settings);
        dialog.show();
    }

    private static void showMaxTips(Context context) {
        CancelDialog fingerErrorDialog = new CancelDialog(context);
        fingerErrorDialog.updateDesc(R.string.uc_finger_max_tips_auth);
        fingerErrorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        fingerErrorDialog.show();
    }

    /**
     * 重置指纹状态并提示指纹验证错误
     */
    private static void showErrorFingerDialog(Context context, final IFingerPrintAuth authCallback) {
        // Any failure to set up a scan also turns the stored switch off.
        setFingerStatus(context, FINGER_CLOSE);
        CancelDialog fingerErrorDialog = new CancelDialog(context);
        fingerErrorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                // The caller hears about the failure only when this dialog is cancelled, not when
                // it is shown.
                authCallback.onError(0);
            }
        });
        fingerErrorDialog.show();
    }

    /*使用指纹解锁后的Cipher执行一次加密，确认密钥已由指纹授权*/
    private static boolean isCryptoObjectUsable(FingerprintManagerCompat.AuthenticationResult result) {
        // Null checks let a result without a CryptoObject or without a Cipher count as unusable
        // and not throw.
        FingerprintManagerCompat.CryptoObject cryptoObject = result == null ? null : result.getCryptoObject();
        Cipher cipher = cryptoObject == null ? null : cryptoObject.getCipher();
        if (cipher == null) {
            return false;
        }
        try {
            // The key requires user authentication, so this encryption succeeds only if the scan
            // really unlocked it; any exception means the result is not accepted.
            cipher.doFinal(TAG.getBytes());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reports exactly one outcome through authCallback per scan: onSuccess, onCancel after three
     * misses, or onError with a platform error code or 0.
     */
    public static void authenticateFinger(final Activity context, final boolean isUpdateStatus, final IFingerPrintAuth authCallback) {
        // 生成的CryptoObject对象，用于传入指纹管理器   
        Cipher cipher = null;
        boolean hasException = false;
        try {
            // Below Android M no Cipher is created, so cipher stays null and the flow ends at the
            // error dialog further down.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cipher = new FingerPrintKeyHelper().createCipher();
            }
        } catch (Exception e) {
            e.printStackTrace();
            hasException = true;
        }

        // The stored switch decides below whether a key failure is shown to the user or silently
        // retried.
        int fingerStatus = getFingerStatus(context);
        LogX.d(TAG, "authenticateFinger has error=" + hasException + ";fingerStatus=" + (fingerStatus == FINGER_OPEN ? "开启" : "关闭"));

        if (hasException) {
            // createCipher deletes the key entry when it fails, so for a switch that was off, the
            // retry below can generate a fresh key.
            if (fingerStatus == FINGER_OPEN) { // 只有在原先开启的指纹才显示错误提示
                showErrorFingerDialog(context, authCallback);
                return;
            }

            // The enrollment check is skipped on this path; if the retry throws again, cipher
            // stays null and the next check stops the flow.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cipher = new FingerPrintKeyHelper().createCipher();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 无异常时检测是否有注册过的指纹
        else if (!hasEnrolledFinger(context)) {
            // Reached only when the first cipher attempt succeeded.
            showErrorFingerDialog(context, authCallback);
            return;
        }

        // Catches both a pre-M device and a retry that failed.
        if (cipher == null) {
            showErrorFingerDialog(context, authCallback);
            return;
        }

        // The dialog is shown before the scan starts, and every callback path below dismisses it.
        final FingerDialog dialog = new FingerDialog(context);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                // Stopping the scan makes the platform report an error through
                // onAuthenticationError, so the caller still gets a result.
                cancelFinger();
            }
        });
        dialog.show();

        // 指纹识别回调类   
        FingerprintManagerCompat.AuthenticationCallback authenticationCallback = new FingerprintManagerCompat.AuthenticationCallback() {
            // Counts non-matching reads for this scan only; each call to authenticateFinger builds
            // a new callback, so the count starts at 0.
            int index = 0;

            @Override
            public void onAuthenticationError(int errMsgId, final CharSequence errString) {
                LogX.e(TAG, "errMsgId=" + errMsgId + ";errString=" + errString);

                // Errors end the scan, so the dialog is closed first whatever the code.
                dialog.dismiss();
                // After the third miss, onCancel has already been sent and cancelFinger triggers
                // one more error here; this check keeps the caller from also getting onError.
                if (index >= 3) {
                    return;
                }

                // 7: 指纹锁定, 9: 指纹永久锁定
                if (errMsgId == 7 || errMsgId == 9) {
                    // The caller gets the code before the lockout prompt, and
                    // showTryMaxCountDialog also turns the stored switch off.
                    authCallback.onError(errMsgId);
                    showTryMaxCountDialog(context, isUpdateStatus);
                } else {
                    authCallback.onError(errMsgId);
                }
            }

            // 指纹识别帮助   
            @Override
            public void onAuthenticationHelp(int helpMsgId, final CharSequence helpString) {
                LogX.e(TAG, "helpMsgId=" + helpMsgId + ";helpString=" + helpString);
            }

            // 指纹识别成功   
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                LogX.e(TAG, "result=" + result.getCryptoObject());
                // A match alone is not accepted; the unlocked Cipher must also work.
                if (!isCryptoObjectUsable(result)) {
                    dialog.dismiss();
                    authCallback.onError(0);
                    return;
                }
                authCallback.onSuccess();
                dialog.dismiss();
            }

            // 指纹识别失败   
            @Override
            public void onAuthenticationFailed() {
                // For example, the first and second misses shake the dialog with the no-match
                // text, and the third stops the scan.
                index++;
                LogX.e(TAG, "onAuthenticationFailed index=" + index);
                if (index == 3) { //连续失败3次则取消识别
                    // The scan is cancelled before onCancel so no further reads arrive after the
                    // caller has its result.
                    cancelFinger();
                    authCallback.onCancel();
                    dialog.dismiss();

                } else
                    dialog.beginVibrate(R.string.uc_finger_nomatch);
            }
        };

        // Stops any earlier scan still running before the shared static signal is replaced.
        cancelFinger();
        mCancellationSignal = new CancellationSignal();

        // The Handler passed below is created on the calling thread, so the compat library
        // delivers callbacks to that thread's Looper.
        FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);
        // 调用指纹管理器的授权方法 
        fingerprintManagerCompat.authenticate(new FingerprintManagerCompat.CryptoObject(cipher), 0, mCancellationSignal, authenticationCallback, new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                LogX.e(TAG, "handleMessage=" + msg);
            }
        });
    }
}
