/*
 * Drives one device Wi-Fi provisioning run from StartDalvarenLink. It checks that the active
 * network is Wi-Fi, then posts a signed prepare request on a worker thread; a 200 reply starts the
 * multicast linker with the stored SSID and key. When the linker reports completion, a Handler
 * timer starts polling the check endpoint, and count records each attempt up to 10. Meanwhile a
 * watchdog runnable on the caller's Looper reads isLinkSuccess, count and isOnTimeOut every 1.5 s,
 * reports the outcome to the caller's CallBack and then tears everything down through destroy.
 */
package com.dalvaren;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Process-wide singleton that runs one Wi-Fi provisioning session: a signed prepare request, the
 * multicast smart link, then polling the server for completion. It holds state for only one
 * session, so a new StartDalvarenLink overwrites the fields of any session in progress.
 */
public class DalvarenLink implements OnSmartLinkListener {


    /**
     * These four keep the most recent callbacks handed to the two POST methods; each is assigned
     * just before it is invoked on that request's own thread.
     */
    private LinkPrepareSuccessCallBack linkPrepareSuccessCallBack;
    private LinkPrepareFailCallBack linkPrepareFailCallBack;
    private CheckLinkFinishSuccessCallBack checkLinkFinishSuccessCallBack;
    private CheckLinkFinishFailCallBack checkLinkFinishFailCallBack;
    /**
     * The caller's CallBack, reassigned from the captured parameter right before each invocation
     * by the watchdog or the not-Wi-Fi and prepare-failure paths.
     */
    private CallBack lCallBack;
    /**
     * Raw body of the latest 200 reply, written from whichever request thread finished last.
     */
    private String result;
    /**
     * Number of finished check attempts in this session; both check callbacks increment it, and
     * the watchdog treats 10 as the failure cap.
     */
    private int count;
    /**
     * Set true only by the check success callback when the reply's result is 1; volatile so the
     * watchdog on the Handler thread sees a write made on a request thread.
     */
    private volatile Boolean isLinkSuccess;
    private static Context sContext;
    /**
     * Ssid, Key and ProductModel hold this session's inputs; the success callback reads Key and
     * Ssid, and checkFinish re-signs Ssid on every attempt.
     */
    private String Ssid;
    private String Key;
    private String ProductModel;
    /**
     * The check reply that carried result 1, handed to CallBack.successCallBack; the failure log
     * also prints it, and it may still be null there.
     */
    private JSONObject resObject;
    /**
     * Set by onTimeOut; the watchdog turns it into a timeout failure on its next tick.
     */
    private volatile Boolean isOnTimeOut;
    private Handler checkHandler;
    private Runnable checkRunnable;
    /**
     * Poll timer for the check endpoint, created in checkFinishTimer; myTimerRun is reposted on
     * each retry and both are nulled by closeTimer or destroy.
     */
    private Handler TimerHandler;
    private Runnable myTimerRun;
    private LpCallBack lpCallBack;

    /**
     * Assigned in linkPrepare and set back to null whenever the linker is stopped, so a null value
     * means no linker is running.
     */
    protected ISmartLinker mISmartLinker;

    /**
     * Holder class: the instance is created when getInstance first touches this class, and the
     * JVM's class initialisation makes that creation happen once.
     */
    private static class SingletonFactory {
        private static DalvarenLink instance = new DalvarenLink();
    }

    private DalvarenLink() {
    }


    private static Context getContext() {
        return sContext;
    }


    /**
     * 单例模式调用接口
     */
    public static DalvarenLink getInstance() {
        return SingletonFactory.instance;
    }


    /**
     * 初始化SDK
     */
    public void initSDK(Context context) {
        // Must be called before StartDalvarenLink, because isWiFi and the linker start both read
        // sContext and throw on null.
        sContext = context;
    }


    /**
     * 停止配网
     */
    public void stopDalvarenLink() {
        // Cancels the linker, poll timer and watchdog without invoking the CallBack, so the caller
        // hears nothing more about this session.
        destroy();
    }



    /**
     * 配网方法--开始
     */
    public void StartDalvarenLink(String ssid, String key, String productModel, final CallBack callBack) {
        Boolean is = isWiFi(sContext);
        // On a non-Wi-Fi network the failure is reported at once, and neither session fields nor
        // the watchdog are touched.
        if (!is) {
            lCallBack = callBack;
            lCallBack.failCallBack("请检查是否连入wifi");
        } else {
            // 1.Start DalvarenLink
            isLinkSuccess = false;
            isOnTimeOut = false;
            count = 0;
            Ssid = ssid;
            Key = key;
            ProductModel = productModel;
            linkPrepare(ssid, productModel,
                    new LpCallBack() {
                        @Override
                        public void successCallBack(JSONObject response) throws Exception {
                            Log.e("DalvarenLinkInfo:", "向示例云申请配网请求");
                            ((MulticastSmartLinker) mISmartLinker).setMixType(2);
                            mISmartLinker.setOnSmartLinkListener(DalvarenLink.this);
                            // The key is passed before the SSID, matching the linker's argument
                            // order.
                            mISmartLinker.start(sContext.getApplicationContext(), Key, Ssid);
                        }

                        @Override
                        public void failCallBack(String e) {
                            Log.e("DalvarenLinkInfo:", "请求失败 回调内容: " + e);
                            lCallBack = callBack;
                            lCallBack.failCallBack("向示例云请求设备配网失败");
                        }
                    }
            );
            // new Handler() binds to the calling thread's Looper, so StartDalvarenLink must run on
            // a thread that has one; the watchdog then runs there every 1.5 s.
            checkHandler = new Handler();
            // Each tick checks, in this order, success, the attempt cap and the timeout, and
            // otherwise reposts itself. Success therefore wins if it lands on the same tick as the
            // tenth attempt. Each check attempt spans a 5 s Handler delay plus a 5 s sleep on the
            // request thread, so ten attempts take roughly 100 s plus request time.
            checkRunnable = new Runnable() {
                @Override
                public void run() {
                    //判断
                    if (isLinkSuccess == true) {
                        lCallBack = callBack;
                        try {
                            // If the caller's success handler throws, the same CallBack's
                            // failCallBack receives the exception text as well.
                            lCallBack.successCallBack(resObject);
                        } catch (Exception e) {
                            lCallBack.failCallBack(e.toString());
                            e.printStackTrace();
                        }
                        // Cleared here as well as in destroy; every step in destroy null-checks,
                        // so the repeat is harmless.
                        if (checkHandler != null) {
                            checkHandler.removeCallbacks(checkRunnable);
                            checkHandler = null;
                        }
                        if (checkRunnable != null) {
                            checkRunnable = null;
                        }
                        destroy();
                    } else {
                        // count reaches 10 only through the check callbacks in checkFinish; the
                        // success callback stops its timer at exactly 10.
                        if (count == 10) {
                            Log.e("DalvarenLinkInfo:", "设备请求失败 :" + resObject);
                            lCallBack = callBack;
                            lCallBack.failCallBack("向示例云请求设备ID失败");
                            if (checkHandler != null) {
                                checkHandler.removeCallbacks(checkRunnable);
                                checkHandler = null;
                            }
                            if (checkRunnable != null) {
                                checkRunnable = null;
                            }
                            destroy();
                        } else {
                            if (isOnTimeOut == true) {
                                lCallBack = callBack;
                                lCallBack.failCallBack("配网超时");
                                // This branch calls only destroy, which cancels this runnable and
                                // clears both watchdog fields.
                                destroy();
                            } else {
                                checkHandler.postDelayed(checkRunnable, 1500);
                            }
                        }
                    }

                }
            };
            checkHandler.postDelayed(checkRunnable, 1500);
        }
    }


    @Override
    public void onLinked(SmartLinkedModule smartLinkedModule) {
        Log.e("DalvarenLinkInfo:", "==================================");
        Log.e("DalvarenLinkInfo:", "搜索到新设备---》ID：" + smartLinkedModule.getId() + " MAC：" + smartLinkedModule.getMac() + " IP：" + smartLinkedModule.getModuleIP());
    }

    @Override
    public void onCompleted() {
        Log.e("DalvarenLinkInfo", "配网完成,向示例云请求设备ID");
        // The listener is detached before stop so that no further events reach this object. The
        // linker is nulled so destroy does not stop it again.
        if (mISmartLinker != null) {
            mISmartLinker.setOnSmartLinkListener(null);
            mISmartLinker.stop();
            mISmartLinker = null;
        }
        // checkFinishTimer builds its Handler on the thread that delivers this callback, so that
        // thread needs a Looper.
        checkFinishTimer();
        //硬件配网完成
    }

    @Override
    public void onTimeOut() {
        Log.e("DalvarenLinkInfo:", "配网超时，SDK结束");
        isOnTimeOut = true;
        if (mISmartLinker != null) {
            mISmartLinker.setOnSmartLinkListener(null);
            mISmartLinker.stop();
            mISmartLinker = null;
        }
        //硬件配网超时
    }


    /**
     * 向云端申请配网
     */
    private void linkPrepare(String ssid, String productModel, final LpCallBack callBack) {
        String base64SSID;
        try {
            // Assigned here, before the request thread starts, because the success callback in
            // StartDalvarenLink casts and starts it.
            mISmartLinker = MulticastSmartLinker.getInstance();
            // Flag 2 is Base64.NO_WRAP, which keeps the value on one line without a trailing
            // newline so it fits in the form field and the signature.
            base64SSID = Base64.encodeToString(ssid.getBytes(), 2);
            final long t = System.currentTimeMillis();
            // Keeps the first 10 digits of the 13-digit millisecond clock, i.e. seconds:
            // 1234567890123 becomes "1234567890".
            String TimeStamp = (t + "").substring(0, 10);
            // The signature covers only the Base64 SSID and the timestamp, not the product model.
            String Sign = handlerSign(TimeStamp, base64SSID);
            JSONObject params = new JSONObject();
            params.put("NetworkId", base64SSID);
            params.put("ProductModel", productModel);
            params.put("TimeStamp", TimeStamp);
            params.put("Sign", Sign);
            linkPreparePost(params,
                    //成功
                    new LinkPrepareSuccessCallBack() {
                        @Override
                        public void callBack(JSONObject response) throws Exception {
                            lpCallBack = callBack;
                            lpCallBack.successCallBack(response);
                        }
                    },
                    //失败
                    new LinkPrepareFailCallBack() {
                        @Override
                        public void callBack(String e) {
                            Log.e("DalvarenLinkInfo:", "请求失败 回调内容: " + e);
                            lpCallBack = callBack;
                            lpCallBack.failCallBack(e);
                        }
                    }
            );

        } catch (JSONException e) {
            // Reached only when JSONObject.put rejects a value; network failures arrive through
            // linkPreparePost's fail callback instead.
            Log.e("DalvarenLinkInfo:", "xx请求失败 回调内容: " + e);
            lpCallBack = callBack;
            lpCallBack.failCallBack(e.toString());
        }
    }


    /**
     * 结束配网服务
     */
    private void destroy() {
        // Stops the linker and cancels both the completion timer and the watchdog. Every step is
        // null-checked, so it may run more than once per session. count and the flags are left for
        // StartDalvarenLink to reset.
        if (mISmartLinker != null)

        {
            mISmartLinker.setOnSmartLinkListener(null);
            mISmartLinker.stop();
            mISmartLinker = null;
        }

        if (TimerHandler != null) {
            TimerHandler.removeCallbacks(myTimerRun);
            TimerHandler = null;
        }
        if (myTimerRun != null) {
            myTimerRun = null;
        }
        if (checkHandler != null) {
            checkHandler.removeCallbacks(checkRunnable);
            checkHandler = null;
        }
        if (checkRunnable != null) {
            checkRunnable = null;
        }
    }


    /**
     * 配网完成定时器
     */
    private void checkFinishTimer() {
        // The first check therefore goes out about 10 s after completion: this 5 s delay plus the
        // 5 s sleep inside checkLinkFinishPost.
        TimerHandler = new Handler();
        myTimerRun = new Runnable() {
            @Override
            public void run() {
                checkFinish();

            }
        };
        TimerHandler.postDelayed(myTimerRun, 5000);
    }

    /**
     * 判断配网是否完成回调
     */
    private void checkFinish() {
        String base64SSID;
        try {
            // Each attempt gets a fresh timestamp and signature, since the params are rebuilt on
            // every call.
            base64SSID = Base64.encodeToString(Ssid.getBytes(), 2);
            final long t = System.currentTimeMillis();
            String TimeStamp = (t + "").substring(0, 10);
            String Sign = handlerSign(TimeStamp, base64SSID);
            JSONObject params = new JSONObject();
            params.put("NetworkId", base64SSID);
            params.put("TimeStamp", TimeStamp);
            params.put("Sign", Sign);
            checkLinkFinishPost(params,
                    // 成功
                    new CheckLinkFinishSuccessCallBack() {
                        @Override
                        public JSONObject callBack(JSONObject response) throws Exception {
                            Log.e("DalvarenLinkInfo:", "------------------");
                            int result;
                            // If the reply lacks an integer result, getInt throws before count++,
                            // and the request thread's catch sends the attempt to the fail
                            // callback, which counts it instead.
                            result = response.getInt("result");
                            count++;
                            Log.e("DalvarenLinkInfo:", "请求中:" + count);
                            if (result == 1) {
                                closeTimer();
                                // resObject is written before the volatile flag, so a watchdog
                                // that sees true also sees the response.
                                resObject = response;
                                isLinkSuccess = true;
                            } else {
                                // Only the timer stops here; the watchdog reports the failure once
                                // it sees count equal 10.
                                if (count == 10) {
                                    closeTimer();
                                    Log.e("DalvarenLinkInfo:", "连入失败:");
                                } else if (count < 10) {
                                    // Reposts the same runnable, so the next attempt runs
                                    // checkFinish again with a new signature.
                                    TimerHandler.postDelayed(myTimerRun, 5000);
                                }
                            }
                            return response;
                        }
                    },
                    //失败
                    new CheckLinkFinishFailCallBack() {
                        @Override
                        public String callBack(String e) {
                            // A failed or non-200 check counts as one more attempt and, below the
                            // cap, schedules another check.
                            Log.e("DalvarenLinkInfo:", "API请求失败:" + e);
                            count++;
                            // Skipped when destroy or closeTimer has already cleared the timer, so
                            // a late failure schedules nothing.
                            if (TimerHandler != null) {
                                if (count >= 10) {
                                    closeTimer();
                                } else {
                                    TimerHandler.postDelayed(myTimerRun, 5000);
                                }
                            }
                            return "API请求失败:" + e;
                        }
                    }
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭定时器
     */
    void closeTimer() {
        // Assumes the timer still exists; callers invoke it only while a poll is active.
        TimerHandler.removeCallbacks(myTimerRun);
        TimerHandler = null;
        myTimerRun = null;
    }


    /**
     * MD5签名
     */
    private String handlerSign(String Timestamp, String base64) {
        // The Base64 SSID, a fixed string and the seconds timestamp are joined in this order and
        // hashed with the platform default charset.
        String asd12zxc = base64 + "SIGN_SALT_PLACEHOLDER" + Timestamp;
        String dd = "";
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(asd12zxc.getBytes());
            StringBuilder result = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns a negative byte into 0 to 255; single digits get a
                // leading zero. For example -5 becomes "fb" and 10 becomes "0a", giving a
                // 32-character hex string.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result.append(temp);
            }
            dd = result.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return dd;
    }

    /**
     * @return true 表示当前为WiFi连接
     */
    public static boolean isWiFi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        // False when there is no active network or when the active one is anything other than
        // Wi-Fi, such as mobile data.
        return activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }


    /**
     * Internal bridge from linkPrepare back to StartDalvarenLink; both methods run on the prepare
     * request's thread.
     */
    public interface LpCallBack {
        void successCallBack(JSONObject response) throws Exception;

        void failCallBack(String error);
    }

    /**
     * Public result interface for StartDalvarenLink; its methods may be called on the watchdog's
     * Looper thread or on a request thread.
     */
    public interface CallBack {
        void successCallBack(JSONObject response) throws Exception;

        void failCallBack(String error);
    }

    public interface LinkPrepareSuccessCallBack {
        void callBack(JSONObject response) throws Exception;
    }

    public interface LinkPrepareFailCallBack {
        void callBack(String error);
    }

    /**
     * The return values of both check callbacks are ignored by checkLinkFinishPost.
     */
    public interface CheckLinkFinishSuccessCallBack {
        JSONObject callBack(JSONObject response) throws Exception;
    }

    public interface CheckLinkFinishFailCallBack {
        String callBack(String error);

    }


    public void linkPreparePost(final JSONObject params, final LinkPrepareSuccessCallBack successCallBack, final LinkPrepareFailCallBack failCallBack) {
        // A new thread is started on each call, and both callbacks run on it, not on the caller's
        // thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    String path = "https://api.devicecloud.example/api/device/linkPrepare";
                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setReadTimeout(5000);
                    conn.setConnectTimeout(5000);
                    conn.setUseCaches(false);
                    String NetworkId = params.getString("NetworkId");
                    String ProductModel = params.getString("ProductModel");
                    String TimeStamp = params.getString("TimeStamp");
                    String Sign = params.getString("Sign");
                    // Only NetworkId is URL-encoded; the other fields go into the form body as
                    // they are.
                    String data = "NetworkId=" + URLEncoder.encode(NetworkId, "UTF-8") + "&ProductModel=" + ProductModel + "&TimeStamp=" + TimeStamp + "&Sign=" + Sign;
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestProperty("Content-Length", "" + data.length());
                    conn.setDoOutput(true);
                    OutputStream outStream = conn.getOutputStream();
                    outStream.write(data.getBytes());
                    // getResponseCode completes the request; any non-200 status reads the error
                    // body and goes to the fail callback.
                    int resCode = conn.getResponseCode();
                    InputStream inputStream;
                    if (resCode == 200) {
                        inputStream = conn.getInputStream();
                        result = readStream(inputStream);
                        JSONObject resObject = new JSONObject(result);
                        linkPrepareSuccessCallBack = successCallBack;
                        linkPrepareSuccessCallBack.callBack(resObject);
                    } else {
                        inputStream = conn.getErrorStream();
                        String errMsg = readStream(inputStream);
                        linkPrepareFailCallBack = failCallBack;
                        linkPrepareFailCallBack.callBack(errMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    linkPrepareFailCallBack = failCallBack;
                    // Catches I/O, JSON and callback exceptions alike, so a throwing success
                    // callback is also reported as a failure.
                    linkPrepareFailCallBack.callBack(e.toString());
                }
            }
        }.start();
    }

    public void checkLinkFinishPost(final JSONObject params, final CheckLinkFinishSuccessCallBack successCallBack, final CheckLinkFinishFailCallBack failCallBack) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // This sleep runs on the request thread and adds to the 5 s Handler delay
                    // before each check.
                    Thread.sleep(5000);//阻断5秒
                    String path = "https://api.devicecloud.example/api/device/checkLinkFinish";
                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    conn.setReadTimeout(5000);
                    conn.setConnectTimeout(5000);
                    conn.setUseCaches(false);
                    String NetworkId = params.getString("NetworkId");
                    String TimeStamp = params.getString("TimeStamp");
                    String Sign = params.getString("Sign");
                    String data = "NetworkId=" + URLEncoder.encode(NetworkId, "UTF-8") + "&TimeStamp=" + TimeStamp + "&Sign=" + Sign;
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestProperty("Content-Length", "" + data.length());
                    conn.setDoOutput(true);
                    OutputStream outStream = conn.getOutputStream();
                    outStream.write(data.getBytes());
                    int resCode = conn.getResponseCode();
                    InputStream inputStream;
                    if (resCode == 200) {
                        inputStream = conn.getInputStream();
                        result = readStream(inputStream);
                        JSONObject resObject = new JSONObject(result);
                        checkLinkFinishSuccessCallBack = successCallBack;
                        checkLinkFinishSuccessCallBack.callBack(resObject);
                    } else {
                        inputStream = conn.getErrorStream();
                        String errMsg = readStream(inputStream);
                        checkLinkFinishFailCallBack = failCallBack;
                        checkLinkFinishFailCallBack.callBack(errMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    checkLinkFinishFailCallBack = failCallBack;
                    checkLinkFinishFailCallBack.callBack(e.toString());
                }
            }
        }.start();
    }


    /**
     * Reads until read returns 0 or -1, decodes with the platform default charset and leaves the
     * stream open.
     */
    private static String readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) > 0) {
            bout.write(buffer, 0, len);
        }
        byte[] data = bout.toByteArray();
        String result = new String(data);
        return result;
    }


}
