package com.alrebex.dahua.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.dahua.entity.ChannelInfo;
import com.alrebex.dahua.entity.RecordInfo;
import com.alrebex.dahua.net.HttpSend;
import com.alrebex.dahua.protocol.http.QuerySDCardStatus;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorreno.opensdk.api.InitParams;
import com.lorreno.opensdk.api.LCOpenSDK_Api;
import com.lorreno.opensdk.api.bean.CheckDeviceBindOrNot;
import com.lorreno.opensdk.api.bean.DeviceOnline;
import com.lorreno.opensdk.device.LCOpenSDK_DeviceInit;
import com.lorreno.opensdk.media.DeviceInitInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The camera account's calls to the camera cloud (channels, records, SD card, online and bind
 * checks) and the LAN search of a camera being set up. Each call works off the main thread and
 * answers through the caller's handler: what 0 on success (the data in obj, a count in arg1),
 * anything else on failure (obj a RetObject or the error text, as each caller reads it).
 */
public class Business {
    private static final String TAG = Business.class.getSimpleName();
    private static final int TIMEOUT = 10000;
    /**
     * what of a failed call.
     */
    public static final int FAIL = -1;

    private static final Business INSTANCE = new Business();

    private String mToken;
    private String mDeviceSn;
    private final List<ChannelInfo> mChannels = new ArrayList<>();
    private volatile boolean mSearching;
    private volatile int mSearchId;

    /**
     * The result of a call: its code, message and the answer.
     */
    public static class RetObject {
        public int mErrorCode;
        public String mMsg;
        public String mApiRetCode;
        public Object resp;
    }

    public static Business getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String clientUrl, String token) {
        mToken = token;
        LCOpenSDK_Api.initOpenApi(new InitParams(context, clientUrl, token));
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public String getDeviceSn() {
        return mDeviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        mDeviceSn = deviceSn;
    }

    private interface Call {
        void run() throws Exception;
    }

    private void post(final Handler handler, final Call call, final boolean retObject) {
        ThreadManager.getInstance().postLogicTask(new Runnable() {
            @Override
            public void run() {
                try {
                    call.run();
                } catch (Exception e) {
                    BHLog.e(TAG, "camera cloud call fail," + e.getMessage());
                    String msg = e.getMessage() == null ? e.toString() : e.getMessage();
                    if (retObject) {
                        RetObject ret = new RetObject();
                        ret.mErrorCode = FAIL;
                        ret.mMsg = msg;
                        send(handler, FAIL, ret);
                    } else {
                        send(handler, FAIL, msg);
                    }
                }
            }
        });
    }

    private static void send(Handler handler, int what, Object obj) {
        if (handler != null) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }

    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mToken);
        return params;
    }

    private static RetObject ok(Object resp) {
        RetObject ret = new RetObject();
        ret.mApiRetCode = "0";
        ret.resp = resp;
        return ret;
    }

    /**
     * The channels of the account; obj a RetObject holding the list.
     */
    public void getChannelList(final Handler handler) {
        post(handler, new Call() {
            @Override
            public void run() throws Exception {
                JsonObject data = HttpSend.execute(params(), "deviceChannelList", TIMEOUT);
                List<ChannelInfo> list = new ArrayList<>();
                JsonArray channels = data.has("channels") ? data.getAsJsonArray("channels") : new JsonArray();
                for (JsonElement e : channels) {
                    list.add(new Gson().fromJson(e, ChannelInfo.class));
                }
                synchronized (mChannels) {
                    mChannels.clear();
                    mChannels.addAll(list);
                }
                send(handler, 0, ok(list));
            }
        }, true);
    }

    /**
     * The channel of the device set by setDeviceSn, from the last channel list; null when none.
     */
    public ChannelInfo getChannelBySn() {
        synchronized (mChannels) {
            for (ChannelInfo info : mChannels) {
                if (TextUtils.equals(info.getDeviceCode(), mDeviceSn)) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * How many recordings a channel has between two times; the count in arg1.
     */
    public void queryRecordNum(final String channelUuid, final String startTime, final String endTime, final Handler handler) {
        post(handler, new Call() {
            @Override
            public void run() throws Exception {
                Map<String, Object> params = params();
                params.put("channelId", channelUuid);
                params.put("beginTime", startTime);
                params.put("endTime", endTime);
                JsonObject data = HttpSend.execute(params, "queryLocalRecordNum", TIMEOUT);
                Message msg = handler.obtainMessage(0);
                msg.arg1 = data.has("recordNum") ? data.get("recordNum").getAsInt() : 0;
                msg.sendToTarget();
            }
        }, false);
    }

    /**
     * The recordings of a channel between two times, numbers startIndex to endIndex; obj the list.
     */
    public void queryRecordList(final String channelUuid, final String startTime, final String endTime,
                                final int startIndex, final int endIndex, final Handler handler) {
        post(handler, new Call() {
            @Override
            public void run() throws Exception {
                Map<String, Object> params = params();
                params.put("channelId", channelUuid);
                params.put("beginTime", startTime);
                params.put("endTime", endTime);
                params.put("queryRange", startIndex + "-" + endIndex);
                JsonObject data = HttpSend.execute(params, "queryLocalRecords", TIMEOUT);
                List<RecordInfo> list = new ArrayList<>();
                JsonArray records = data.has("records") ? data.getAsJsonArray("records") : new JsonArray();
                for (JsonElement e : records) {
                    list.add(new Gson().fromJson(e, RecordInfo.class));
                }
                send(handler, 0, list);
            }
        }, false);
    }

    /**
     * The state of a camera's SD card ("normal", ...) in obj.
     */
    public void getSDCardStatus(final String deviceCode, final Handler handler) {
        post(handler, new Call() {
            @Override
            public void run() throws Exception {
                QuerySDCardStatus request = new QuerySDCardStatus();
                request.data.token = mToken;
                request.data.deviceId = deviceCode;
                QuerySDCardStatus.Response response = (QuerySDCardStatus.Response) LCOpenSDK_Api.request(request, TIMEOUT);
                send(handler, 0, response.data == null ? "" : response.data.status);
            }
        }, false);
    }

    /**
     * Formats a camera's SD card; obj the answer's text.
     */
    public void recoverSDCard(final String deviceCode, final String channelUuid, final Handler handler) {
        post(handler, new Call() {
            @Override
            public void run() throws Exception {
                Map<String, Object> params = params();
                params.put("deviceId", deviceCode);
                params.put("channelId", channelUuid);
                send(handler, 0, HttpSend.execute(params, "recoverSDCard", TIMEOUT).toString());
            }
        }, false);
    }

    /**
     * Whether a camera is online; obj a RetObject holding the DeviceOnline answer.
     */
    public void checkOnline(final String deviceId, final Handler handler) {
        post(handler, new Call() {
            @Override
            public void run() throws Exception {
                DeviceOnline request = new DeviceOnline();
                request.data.token = mToken;
                request.data.deviceId = deviceId;
                send(handler, 0, ok(LCOpenSDK_Api.request(request, TIMEOUT)));
            }
        }, true);
    }

    /**
     * Whether a camera is bound (and to this account); obj a RetObject holding the answer.
     */
    public void checkBindOrNot(final String deviceId, final Handler handler) {
        post(handler, new Call() {
            @Override
            public void run() throws Exception {
                CheckDeviceBindOrNot request = new CheckDeviceBindOrNot();
                request.data.token = mToken;
                request.data.deviceId = deviceId;
                send(handler, 0, ok(LCOpenSDK_Api.request(request, TIMEOUT)));
            }
        }, true);
    }

    /**
     * Looks for the camera sn on the LAN for up to timeout ms: what 1 when it answered, -1 when
     * not (or the search was stopped). A search replaced by a newer one answers nothing.
     */
    public synchronized void searchDevice(final String sn, final int timeout, final Handler handler) {
        mSearching = true;
        final int id = ++mSearchId;
        ThreadManager.getInstance().postLogicTask(new Runnable() {
            @Override
            public void run() {
                long end = System.currentTimeMillis() + timeout;
                DeviceInitInfo info = null;
                while (mSearching && id == mSearchId && System.currentTimeMillis() < end) {
                    info = LCOpenSDK_DeviceInit.getInstance().searchDeviceInitInfo(sn, (int) Math.min(2000, end - System.currentTimeMillis()));
                    if (info != null && info.mStatus != -1) {
                        break;
                    }
                }
                boolean found = info != null && info.mStatus != -1;
                synchronized (Business.this) {
                    if (id != mSearchId) {
                        return;
                    }
                    mSearching = false;
                }
                send(handler, found ? 1 : FAIL, info);
            }
        });
    }

    public void stopSearchDevice() {
        mSearching = false;
    }

    /**
     * Reads how a camera is to be bound (its auth kind); obj the answer's text.
     */
    public void unBindDeviceInfo(final String deviceId, final Handler handler) {
        post(handler, new Call() {
            @Override
            public void run() throws Exception {
                Map<String, Object> params = params();
                params.put("deviceId", deviceId);
                send(handler, 0, HttpSend.execute(params, "unBindDeviceInfo", TIMEOUT).toString());
            }
        }, false);
    }
}
