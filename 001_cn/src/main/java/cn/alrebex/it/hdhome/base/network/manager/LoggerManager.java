/*
 * Lazily created singleton that forwards log payloads as JSON requests. sendLoggerData reads the
 * "method" field from the payload, hands the whole payload to a QueryAction with that method, and
 * reports the outcome to the caller's callback.
 */
package cn.alrebex.it.hdhome.base.network.manager;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.protocol.request.device.CommonRequest;
import cn.alrebex.it.hdnetworklib.api.biz.ApiSendJsonCallback;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.external.IServicePacketCallback;
import cn.alrebex.it.melvirel.external.IJsonCallback;
import cn.alrebex.it.logger.BHLog;

/**
 * 日志数据发送管理
 */
public class LoggerManager {
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile LoggerManager sInstance;

    public static String TAG = "LoggerManager";

    public static LoggerManager getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from creating two instances.
        if (sInstance == null) {
            synchronized (LoggerManager.class) {
                if (sInstance == null) {
                    sInstance = new LoggerManager();
                }
            }
        }
        return sInstance;


    }

    private LoggerManager() {

    }

    public void createLoggerConnection(IServicePacketCallback callback) {

    }

    public void closeLoggerConnection() {
    }

    public void setLoggerHostInfo(String hostIp, int hostPort) {

    }

    /**
     * 把数据发送给日志服务器
     */
    public void sendLoggerData(String contentJson, final ApiSendJsonCallback callback) {
        BHLog.i(TAG, "sendLoggerData contentJson=" + contentJson);

        // Empty or null JSON sends nothing and never calls the callback, so a caller waiting on it
        // gets no answer.
        if (!TextUtils.isEmpty(contentJson)) {
            // The request method comes from the payload itself, so {"method":"x",...} is sent with
            // method x.
            String reqMethod = GsonUtil.getStringProp("method", contentJson);
            CommonRequest.QueryAction queryAction = new CommonRequest.QueryAction();
            queryAction.setMethod(reqMethod);
            queryAction.start(contentJson, new IJsonCallback() {
                @Override
                public void onResult(int errorCode, String errorMsg, String response) {
                    // Error code 0 counts as success and passes the raw response on. Any other
                    // code goes to onError without the error message text.
                    if (errorCode == 0) {
                        BHLog.i(TAG, "sendLoggerData onSuccess response = " + response);
                        callback.onSuccess(response);
                    } else {
                        BHLog.e(TAG, "sendLoggerData " + errorCode);
                        callback.onError(errorCode);
                    }
                }
            });
        }
    }
}
