/*
 * Registers one JS object, _dsbridge, whose call method takes a dotted name and a JSON argument
 * string, finds the Java object registered for the namespace and invokes its matching annotated
 * method by reflection. That method gets the data value and a CallbackHandler. Whatever it passes
 * to the handler, now or later, becomes a script that calls the page's callback on the main
 * thread. The synchronous return to the page is an empty string on every path.
 */
package com.alrebex.ucenter.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alrebex.ucenter.LogX;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * WebView with the JS bridge of the user-centre H5 pages. The page calls
 * {@code _dsbridge.call("namespace.method", '{"data":..., "_dscbstub":"cb"}')}; the bridge finds the
 * {@link JavascriptInterface} method {@code method(Object arg, CompletionHandler handler)} on the
 * object added under that namespace and answers through the page's callback {@code cb}.
 */
public class DWebView extends WebView {
    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";
    /**
     * Maps each namespace to its target object, one object per namespace, with "" for calls that
     * have no dot.
     */
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Only this wrapper is exposed to the page under BRIDGE_NAME; registered objects are
        // reached solely through call.
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }
        }, BRIDGE_NAME);
    }

    /**
     * Makes the object's {@link JavascriptInterface} methods callable from the page under the
     * namespace.
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            // A null namespace is stored as "", and a second object under the same namespace
            // replaces the first.
            javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
        }
    }

    public void runOnMainThread(Runnable runnable) {
        // WebView methods such as evaluateJavascript must run on the main thread, while bridge
        // calls arrive on a WebView background thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private String call(String methodName, String argStr) {
        // Splits at the last dot: "user.getInfo" gives namespace "user" and method "getInfo",
        // "a.b.c" gives "a.b" and "c", and "ping" gives "" and "ping".
        int dot = methodName.lastIndexOf('.');
        String namespace = dot < 0 ? "" : methodName.substring(0, dot);
        String name = methodName.substring(dot + 1);
        Object target = javaScriptNamespaceInterfaces.get(namespace);
        if (target == null) {
            LogX.e(TAG, "no object for namespace " + namespace);
            return "";
        }
        Object arg = null;
        String callback = null;
        try {
            // On malformed JSON the arg and callback stay null, yet the method is still invoked
            // below, and its answers go nowhere.
            JSONObject args = new JSONObject(argStr == null ? "{}" : argStr);
            arg = args.opt("data");
            callback = args.optString("_dscbstub", null);
        } catch (JSONException e) {
            LogX.e(TAG, "bad arguments for " + methodName + ": " + argStr);
        }
        try {
            // getMethod finds only public methods with exactly the parameter types (Object,
            // CompletionHandler); other signatures throw and are logged.
            Method method = target.getClass().getMethod(name, Object.class, CompletionHandler.class);
            if (method.getAnnotation(JavascriptInterface.class) == null) {
                LogX.e(TAG, methodName + " is not a JavascriptInterface method");
                return "";
            }
            method.setAccessible(true);
            method.invoke(target, arg, new CallbackHandler(callback));
        } catch (Exception e) {
            LogX.e(TAG, "call " + methodName + " failed", e);
        }
        return "";
    }

    /** Answers one bridge call by calling the page's callback with {code, data, complete}. */
    private class CallbackHandler implements CompletionHandler<Object> {
        private final String callback;

        CallbackHandler(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete() {
            answer(null, true);
        }

        @Override
        public void complete(Object retVal) {
            answer(retVal, true);
        }

        @Override
        public void setProgressData(Object value) {
            answer(value, false);
        }

        private void answer(Object value, boolean complete) {
            // Without a _dscbstub the page expects no answer.
            if (callback == null) {
                return;
            }
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", 0);
                ret.put("data", value == null ? JSONObject.NULL : value);
            } catch (JSONException e) {
                LogX.e(TAG, "bad answer " + value);
            }
            // With callback "cb" and value 5 the script reads like
            // try{cb({"code":0,"data":5});delete window.cb;}catch(e){}. A final answer deletes the
            // callback, while progress answers keep it for later ones.
            final String script = "try{" + callback + "(" + ret + ");" + (complete ? "delete window." + callback + ";" : "")
                    + "}catch(e){}";
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }
}
