/*
 * Carries messages between native code and the loaded page. Messages from send and callHandler get
 * a callback id when a callback is given, which is kept in responseCallbacks. They wait in
 * startupMessage until setStartupMessage replaces that list with null; after that, queueMessage
 * passes them straight to dispatchMessage. Incoming traffic starts with flushMessageQueue, which
 * stores a callback under the fetch function's name. handlerReturnData later hands the page's
 * queue to handleQueue, which either fires a stored callback by response id or runs a handler
 * whose answer is queued back under the message's callback id. Scripts are loaded only on the main
 * thread.
 */
package com.smarthome.hdjsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView with the JS bridge: the page calls native handlers registered by name, native code
 * calls the page's handlers with callHandler, and answers travel back through callback ids.
 * Messages sent before the page has loaded wait in the start-up list.
 */
@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    /**
     * Callbacks waiting for an answer. Messages sent from here store theirs under the callback id;
     * script calls made through the private loadUrl store theirs under the function name, e.g.
     * "_fetchQueue". Each entry is removed when it is used.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /**
     * Handlers by name: a later registration under the same name replaces the earlier one, and
     * registerHandler ignores a null handler.
     */
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /**
     * Used for incoming messages without a handler name; a named message whose handler is not
     * registered is skipped instead.
     */
    private BridgeHandler defaultHandler = new DefaultHandler();
    /**
     * While this holds a list, queueMessage only appends to it and nothing reaches the page.
     */
    private List<Message> startupMessage = new ArrayList<>();
    private BridgeWebViewClient bridgeWebViewClient;
    /**
     * Keeps callback ids distinct; only doSend advances it.
     */
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Turns on scripts and the bridge's client; injectData runs in each loaded page before the
     * bridge script.
     */
    public void initAndInjectData(String injectData) {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // The client keeps this view and the inject data; updateInjectData can change that data
        // only after this has run.
        bridgeWebViewClient = new BridgeWebViewClient(this, injectData);
        setWebViewClient(bridgeWebViewClient);
    }

    /**
     * Does nothing before initAndInjectData has created the client.
     */
    public void updateInjectData(String injectData) {
        if (bridgeWebViewClient != null) {
            bridgeWebViewClient.setInjectData(injectData);
        }
    }

    public BridgeWebViewClient getBridgeWebViewClient() {
        return bridgeWebViewClient;
    }

    public List<Message> getStartupMessage() {
        return startupMessage;
    }

    /**
     * Passing null ends the start-up phase, so later messages are dispatched at once; this method
     * does not send what the old list holds.
     */
    public void setStartupMessage(List<Message> startupMessage) {
        this.startupMessage = startupMessage;
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void unregisterHandlerAll() {
        messageHandlers.clear();
    }

    /**
     * Sends to the page's handler of that name; the callback, if given, receives the page's
     * responseData.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        doSend(null, data, responseCallback);
    }

    /**
     * Empty data and an empty handler name leave those fields unset on the message.
     */
    private void doSend(String handlerName, String data, CallBackFunction responseCallback) {
        Message m = new Message();
        if (!TextUtils.isEmpty(data)) {
            m.setData(data);
        }
        if (responseCallback != null) {
            // Id example: the first call, on a thread with 42 ms of CPU time, gives
            // "JAVA_CB_1_42".
            String callbackId = String.format(BridgeUtil.CALLBACK_ID_FORMAT,
                    ++uniqueId + (BridgeUtil.UNDERLINE_STR + SystemClock.currentThreadTimeMillis()));
            responseCallbacks.put(callbackId, responseCallback);
            m.setCallbackId(callbackId);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            m.setHandlerName(handlerName);
        }
        queueMessage(m);
    }

    private void queueMessage(Message m) {
        if (startupMessage != null) {
            startupMessage.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    /**
     * Hands a message to the page's bridge script.
     */
    public void dispatchMessage(Message m) {
        // Escapes the JSON so it fits inside the single-quoted argument of the script call.
        // Backslashes are added before a backslash that is not followed by u, t, r or n. A
        // backslash also goes before a double quote or apostrophe that does not already follow
        // one.
        String messageJson = m.toJson()
                .replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2")
                .replaceAll("(?<=[^\\\\])(\")", "\\\\\"")
                .replaceAll("(?<=[^\\\\])(')", "\\\\'");
        String javascriptCommand = String.format(BridgeUtil.JS_HANDLE_MESSAGE_FROM_JAVA, messageJson);
        // Off the main thread nothing is loaded, and the message is not kept for later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadUrl(javascriptCommand);
        }
    }

    /**
     * The page has messages waiting: fetch them; its answer comes back as a return URL.
     */
    public void flushMessageQueue() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Stores the callback under "_fetchQueue", the name parseFunctionName gives this
            // script; the page's reply URL carries the same name and arrives through
            // handlerReturnData.
            loadUrl(BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA, new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    handleQueue(data);
                }
            });
        }
    }

    private void handleQueue(String data) {
        // Each message is either an answer, marked by a responseId, or a call from the page.
        for (final Message m : Message.toArrayList(data)) {
            String responseId = m.getResponseId();
            if (!TextUtils.isEmpty(responseId)) {
                // An answer of the page to a native call.
                CallBackFunction function = responseCallbacks.remove(responseId);
                if (function != null) {
                    function.onCallBack(m.getResponseData());
                }
                continue;
            }
            final String callbackId = m.getCallbackId();
            CallBackFunction responseFunction;
            // The page wants an answer: the handler's reply goes back as a message whose
            // responseId is the page's callback id, through the start-up list or at once.
            if (!TextUtils.isEmpty(callbackId)) {
                responseFunction = new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        Message responseMsg = new Message();
                        responseMsg.setResponseId(callbackId);
                        responseMsg.setResponseData(data);
                        queueMessage(responseMsg);
                    }
                };
            } else {
                // Without a callback id the handler's reply goes nowhere.
                responseFunction = new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                    }
                };
            }
            // No handler name means the default handler; for an unregistered name the lookup gives
            // null and the message is skipped.
            BridgeHandler handler = TextUtils.isEmpty(m.getHandlerName())
                    ? defaultHandler : messageHandlers.get(m.getHandlerName());
            if (handler != null) {
                handler.handler(m.getData(), responseFunction);
            }
        }
    }

    /**
     * A return URL of the page: the data goes to the callback waiting for that function.
     */
    public void handlerReturnData(String url) {
        String functionName = BridgeUtil.getFunctionFromReturnUrl(url);
        // Removing the entry makes each stored callback fire at most once, so every flush stores a
        // fresh one.
        CallBackFunction f = responseCallbacks.remove(functionName);
        String data = BridgeUtil.getDataFromReturnUrl(url);
        if (f != null) {
            f.onCallBack(data);
        }
    }

    /**
     * A WeChat payment link opens the WeChat app.
     */
    public void handlerStartWeChat(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when getContext() is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    private void loadUrl(String jsUrl, CallBackFunction returnCallback) {
        // The script starts loading first and the callback is stored right after; a later call for
        // the same function replaces an entry that is still waiting.
        loadUrl(jsUrl);
        responseCallbacks.put(BridgeUtil.parseFunctionName(jsUrl), returnCallback);
    }
}
