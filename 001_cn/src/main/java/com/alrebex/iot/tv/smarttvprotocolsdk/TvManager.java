package com.alrebex.iot.tv.smarttvprotocolsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.SendDataBuffer;
import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.tcp.callback.ISession;
import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.tcp.core.LongLinkCore;
import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.tcp.core.LongLinkCreator;
import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.tcp.core.LongLinkState;
import com.alrebex.iot.tv.smarttvprotocolsdk.discover.DeviceInfo;
import com.alrebex.iot.tv.smarttvprotocolsdk.discover.DiscoverClient;
import com.alrebex.iot.tv.smarttvprotocolsdk.net.ISendCallback;

import io.netty.channel.ChannelHandlerContext;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The TV protocol SDK's entry: finds TVs on the LAN by UDP discovery (DiscoverClient), keeps a
 * TCP long link to the one connected (LongLinkCreator), and sends JSON commands over it, each
 * answered by the TV's message with the same req_id (or a timeout from SendDataBuffer).
 */
public class TvManager {
    private static final String TAG = TvManager.class.getSimpleName();
    /** No TV answered discovery in time, or its link could not be opened. */
    public static final int ERROR_CONNECT = -1;
    private static final long DISCOVER_TIMEOUT_MS = 5000;
    private static final int SEND_TIMEOUT_MS = 5000;

    private static volatile TvManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, LongLinkCreator> mLinks = new ConcurrentHashMap<>();
    private final List<TvStatusListener> mStatusListeners = new CopyOnWriteArrayList<>();
    private final AtomicInteger mReqId = new AtomicInteger(1);
    private final SendDataBuffer mBuffer = new SendDataBuffer();
    private DiscoverClient mDiscoverClient;
    private String mCurrentId;
    private String mPendingId;
    private EventCallback mPendingCallback;

    public static TvManager getInstance() {
        if (sInstance == null) {
            synchronized (TvManager.class) {
                if (sInstance == null) {
                    sInstance = new TvManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized void init(Context context) {
        LongLinkCore.init();
        if (mDiscoverClient == null) {
            mDiscoverClient = new DiscoverClient();
            mDiscoverClient.setDiscoverListener(new IDiscoverListener() {
                @Override
                public void onFound(int code, DeviceInfo info) {
                    onTvFound(info);
                }
            });
            mBuffer.start();
        }
    }

    /**
     * Looks for the TV with this id ("" = the first that answers) and opens the link to it; the
     * callback gets 0 and the TV's id, or ERROR_CONNECT.
     */
    public void tryConnect(String deviceId, final EventCallback callback) {
        EventCallback previous;
        mHandler.removeCallbacks(mDiscoverTimeout);
        synchronized (this) {
            previous = mPendingCallback;
            mPendingId = deviceId == null ? "" : deviceId;
            mPendingCallback = callback;
        }
        if (previous != null) {
            previous.result(ERROR_CONNECT, "replaced by a newer connect");
        }
        mHandler.postDelayed(mDiscoverTimeout, DISCOVER_TIMEOUT_MS);
        mDiscoverClient.discoverServerNetty();
    }

    private final Runnable mDiscoverTimeout = new Runnable() {
        @Override
        public void run() {
            EventCallback callback = takePending(null);
            if (callback != null) {
                callback.result(ERROR_CONNECT, "no tv answered");
            }
        }
    };

    /** The waiting callback, if the TV (null: any) is the one it waits for; it is cleared. */
    private synchronized EventCallback takePending(DeviceInfo info) {
        if (mPendingCallback == null) {
            return null;
        }
        if (info != null && !TextUtils.isEmpty(mPendingId) && !mPendingId.equals(info.getDeviceUid())) {
            return null;
        }
        EventCallback callback = mPendingCallback;
        mPendingCallback = null;
        return callback;
    }

    private void onTvFound(final DeviceInfo info) {
        final EventCallback callback = takePending(info);
        if (callback == null) {
            return;
        }
        mHandler.removeCallbacks(mDiscoverTimeout);
        final String id = info.getDeviceUid();
        LongLinkCreator link = new LongLinkCreator();
        boolean connected = link.createLongLink(info.getIp(), info.getPort(), new ISession() {
            @Override
            public void channelRead(ChannelHandlerContext ctx, String data) {
                mBuffer.onReceiveMsg(data.trim());
            }

            @Override
            public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
                BHLog.e(TAG, "tv " + id + " link lost: " + cause);
                if (mLinks.get(id) != link) {
                    return;
                }
                release(id);
                notifyStatus(ERROR_CONNECT, "tv " + id + " disconnected");
            }
        });
        if (connected) {
            LongLinkCreator old = mLinks.put(id, link);
            if (old != null) {
                old.disconnect();
            }
            mCurrentId = id;
            callback.result(0, id);
            notifyStatus(0, "tv " + id + " connected");
        } else {
            callback.result(ERROR_CONNECT, "can not connect tv " + id);
        }
    }

    /**
     * Sends the JSON command to the connected TV with a new req_id; the callback gets the TV's
     * answer (code 0), -90004 when none comes in time, -91017 when the write fails, or -1 when
     * there is no link.
     */
    public void sendMsg(String json, final ISendCallback callback) {
        final LongLinkCreator link = mCurrentId == null ? null : mLinks.get(mCurrentId);
        if (link == null || !link.isActive()) {
            callback.onSendResult(-1, "tv not connected");
            return;
        }
        final int reqId = mReqId.getAndIncrement();
        String data;
        try {
            JSONObject object = new JSONObject(json);
            object.put("req_id", reqId);
            data = object.toString();
        } catch (JSONException e) {
            callback.onSendResult(-1, "not a json command: " + json);
            return;
        }
        final String id = mCurrentId;
        mBuffer.add(reqId, SEND_TIMEOUT_MS, id, callback);
        link.sendPackage(data + "\n", state -> {
            if (state == LongLinkState.SEND_FAIL) {
                // a failed write means a broken link: every command waiting on it fails
                mBuffer.remove(id);
            }
        });
    }

    public void addStatusListener(TvStatusListener listener) {
        mStatusListeners.add(listener);
    }

    private void notifyStatus(int code, String msg) {
        for (TvStatusListener listener : mStatusListeners) {
            listener.onStatusChange(code, msg);
        }
    }

    /** Asks the TVs on the LAN to show their bind code (the add-device scan page asks before any TV page ran init). */
    public void showBind() {
        init(null);
        mDiscoverClient.showBind();
    }

    public void closeBind() {
        init(null);
        mDiscoverClient.closeBind();
    }

    /** Closes the link to the TV with this id; its pending commands fail. */
    public void release(String id) {
        LongLinkCreator link = mLinks.remove(id);
        if (link != null) {
            link.disconnect();
            mBuffer.remove(id);
        }
        if (TextUtils.equals(id, mCurrentId)) {
            mCurrentId = null;
        }
    }

    public void releaseAll() {
        for (String id : mLinks.keySet()) {
            release(id);
        }
    }
}
