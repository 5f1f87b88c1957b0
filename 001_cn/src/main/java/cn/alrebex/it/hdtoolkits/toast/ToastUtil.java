/*
 * Shows toasts from any thread. Each public method turns its argument into text (a string
 * resource, a format, a JSON field) and passes it to show. show drops empty text, then on the main
 * thread cancels the toast held in sToast before making and showing the new one. runOnMain runs
 * work at once when already on the main thread, else posts it through a main-looper handler made
 * on first need. sToast is read and written only inside that main-thread work, so one toast at a
 * time stays on screen.
 */
package cn.alrebex.it.hdtoolkits.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Toast;

import cn.alrebex.it.hdtoolkits.R;
import cn.alrebex.it.hdtoolkits.app.AppTrace;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Toasts from any thread (they are shown on the main thread); a new toast replaces the one showing.
 */
public class ToastUtil {

    /**
     * The toast last shown, until cancelShowing clears it; touched only on the main thread.
     */
    private static Toast sToast;
    /**
     * Made on the first post from a background thread, under the class lock.
     */
    private static Handler sMainHandler;

    public static void showShort(int resId) {
        show(getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /**
     * String.format runs on the calling thread, so a format that does not fit its arguments throws
     * there, before anything is posted; showShort("%d left", 3) shows "3 left".
     */
    public static void showShort(String format, Object... args) {
        show(String.format(format, args), Toast.LENGTH_SHORT);
    }

    public static void showLong(int resId) {
        show(getString(resId), Toast.LENGTH_LONG);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    /** A long toast showing the given layout. */
    public static void showCustomLong(final int layoutId) {
        // Unlike show, there is no empty check here, and the layout is inflated anew on the main
        // thread on each call.
        runOnMain(() -> {
            Context context = AppTrace.getContext();
            // Cancelling first lets the custom toast replace whatever text toast is showing.
            cancelShowing();
            Toast toast = new Toast(context);
            toast.setView(LayoutInflater.from(context).inflate(layoutId, null));
            toast.setDuration(Toast.LENGTH_LONG);
            sToast = toast;
            toast.show();
        });
    }

    public static void toastNormal(int resId) {
        showShort(resId);
    }

    public static void toastNormal(String text) {
        showShort(text);
    }

    public static void toastSuccess(int resId) {
        showShort(resId);
    }

    public static void toastSuccess(String text) {
        showShort(text);
    }

    public static void toastError(int resId) {
        showShort(resId);
    }

    public static void toastError(String text) {
        showShort(text);
    }

    /** The generic failure text with the error code. */
    public static void toastErrorCodeTip(int errorCode) {
        // The error code fills the string resource's format argument, so an errorCode of 42 shows
        // the generic text carrying 42.
        showShort(AppTrace.getContext().getString(R.string.toast_error_code_tip, errorCode));
    }

    /** A tip about the state of the television. */
    public static void toastTvTips(String tip) {
        showLong(tip);
    }

    /** A toast a web page asks for: its JSON's "message" (or "msg", "text"), else the data itself. */
    public static void toastByH5(String data) {
        String text = data;
        // Only data that starts with "{" after trimming is parsed: {"msg":"hi"} shows "hi" because
        // "message" is absent, {"a":1} shows the whole data, and an array or plain text goes out
        // unchanged.
        if (data != null && data.trim().startsWith("{")) {
            try {
                JSONObject json = new JSONObject(data);
                text = json.optString("message", json.optString("msg", json.optString("text", data)));
            } catch (JSONException e) {
                // not JSON: shown as it came
            }
        }
        // Null or empty text stops at show's empty check, so no toast appears.
        showShort(text);
    }

    public static void cancel() {
        // Routed through runOnMain so that a cancel from a background thread still touches sToast
        // on the main thread.
        runOnMain(ToastUtil::cancelShowing);
    }

    private static String getString(int resId) {
        return AppTrace.getContext().getString(resId);
    }

    private static void show(final CharSequence text, final int duration) {
        // Empty or null text shows nothing and also cancels nothing: the previous toast stays up.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(() -> {
            cancelShowing();
            sToast = Toast.makeText(AppTrace.getContext(), text, duration);
            sToast.show();
        });
    }

    private static void cancelShowing() {
        // Setting it to null makes a second cancel do nothing.
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    private static void runOnMain(Runnable r) {
        // On the main thread the work runs at once, in step with the caller; from other threads it
        // runs later, in the order it was posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
            return;
        }
        synchronized (ToastUtil.class) {
            if (sMainHandler == null || sMainHandler.getLooper() != Looper.getMainLooper()) {
                sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        sMainHandler.post(r);
    }
}
