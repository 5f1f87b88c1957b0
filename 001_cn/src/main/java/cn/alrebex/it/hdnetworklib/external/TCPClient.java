/*
 * Keeps one current TCPConnection for callers. connect builds a fresh connection through
 * TCPCreator and recycles any earlier one. Before each request is written, the shared session
 * manager is given its id, timeout, connection key and callback. Requests and heartbeats are only
 * written while that connection is active. Link exceptions reach whichever exception listener is
 * set when they occur, while the heartbeat listener is taken once per connect. loadSessionManager
 * must run before connect or sendData, since both call the session manager directly.
 */
package cn.alrebex.it.hdnetworklib.external;

import android.text.TextUtils;

import cn.alrebex.it.hdnetworklib.R;
import cn.alrebex.it.hdnetworklib.core.TCPConnection;
import cn.alrebex.it.hdnetworklib.core.channel.IChannelConnectCallback;
import cn.alrebex.it.hdnetworklib.core.channel.IChannelExceptionListener;
import cn.alrebex.it.hdnetworklib.core.channel.IChannelSendCallback;
import cn.alrebex.it.hdnetworklib.core.session.ISession;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Facade的实现类
 */
public class TCPClient implements ITCPExceptionMonitor, IHeartbeatMonitor {

    private static final String TAG = "TCPClient";

    /**
     * The heartbeat payload is the text 1 ended by a newline, the same line end the channel
     * pipeline splits incoming data on.
     */
    private final String HEART_BEAT_REQUEST = "1\n";

    private TCPConnection mConnection;

    private ISession mSessionManager;

    /**
     * Key and iv are read when a connect succeeds and passed to that connection, so changing them
     * later does not reach an already connected link.
     */
    private String mAesKey;

    private String mAesIv;

    private ITCPExceptionListener mExceptionListener;

    private IHeartbeatListener mHeartbeatListener;

    /**
     * 配置SessionManager
     *
     * @param sessionManager SessionManager
     */
    public void loadSessionManager(ISession sessionManager) {
        mSessionManager = sessionManager;
    }

    /**
     * 配置数据使用的AES密钥
     *
     * @param key   密钥
     * @param iv    向量
     */
    public void setAesKey(String key, String iv) {
        mAesKey = key;
        mAesIv = iv;
    }

    /**
     * 判断当前链路是否可用
     *
     * @return true: 可用，false: 不可用
     */
    public boolean isConnectAlive() {
        return mConnection != null && mConnection.isActive();
    }

    /**
     * 连接
     *
     * @param ip            ip地址
     * @param port          端口号
     * @param connectCallback   连接回调
     */
    public void connect(String ip, int port, final ITCPConnectCallback connectCallback) {
        BHLog.i(TAG, "connect(), " + ip + ": " + port);

        // Only a null or empty ip, or port 0, is rejected here; the callback gets RESULT_NO_IP and
        // the current connection is left as it was.
        if (TextUtils.isEmpty(ip) || (port == 0)) {
            if (connectCallback != null) {
                connectCallback.onResult(IChannelConnectCallback.RESULT_NO_IP);
            }
            return;
        }

        // The earlier connection is recycled before being replaced, so at most one connection is
        // held.
        if (mConnection != null) {
            mConnection.recycle();
            BHLog.i(TAG, "connect(), connection is active, release it!");
        }
        final TCPConnection connection = TCPCreator.createConnection(ip, port);
        mConnection = connection;
        // The heartbeat listener current at this call is handed over, so a later set or remove
        // only affects later connect calls.
        connection.connect(new IChannelConnectCallback() {
            @Override
            public void onResult(int resultCode) {
                // If connect ran again before this result arrived, mConnection already points at
                // the newer connection; this stale result must neither clear it nor give it a key,
                // though the caller is still told.
                if (mConnection == connection) {
                    if (resultCode == TCPConstants.ConnectResult.RESULT_OK) {
                        connection.setAesKey(mAesKey, mAesIv);
                    } else {
                        // Dropping the reference makes isConnectAlive false, so sendData reports
                        // an error instead of writing.
                        mConnection = null;
                    }
                }
                if (connectCallback != null) {
                    connectCallback.onResult(resultCode);
                }
            }
        }, new IChannelExceptionListener() {
            @Override
            public void onException(final Throwable cause) {
                notifyExceptionListener(cause);
            }
        }, mHeartbeatListener);
        // The session manager is started on every connect, before the connect result is known.
        mSessionManager.start();
    }

    /**
     * 断开连接
     */
    public void disconnect(final ITCPConnectCallback callback) {
        BHLog.i(TAG, "disconnect()");
        if (mConnection != null) {
            mConnection.disconnect(new IChannelConnectCallback() {
                @Override
                public void onResult(int resultCode) {
                    if (callback != null) {
                        callback.onResult(resultCode);
                    }
                    // The reference is cleared only after the caller has been told the result.
                    mConnection = null;
                }
            });
        } else {
            // With no connection there is nothing to close, so RESULT_OK is reported at once.
            if (callback != null) {
                callback.onResult(TCPConstants.ConnectResult.RESULT_OK);
            }
        }
    }

    //发送心跳包
    public void sendHeartbeat() {
        // Without an active link the heartbeat is skipped silently, and its write result is
        // ignored.
        if (isConnectAlive()) {
            mConnection.sendData(HEART_BEAT_REQUEST, null);
        }
    }

    /**
     * 发送消息
     *
     * @param req_id        消息ID
     * @param data          消息主体
     * @param timeout       超时时间
     * @param callback      异步回调
     */
    public void sendData(final int req_id, final String data, final int timeout, final IServicePacketCallback callback) {
        BHLog.i(TAG, "sendData(), req_id = " + req_id);
        // With no active link the request is never registered; the caller gets -90002 and its
        // localized message at once.
        if (!isConnectAlive()) {
            if (callback != null) {
                callback.onError(-90002,
                        AppTrace.getContext().getResources().getString(R.string.error_code_msg_90002));
            }
        } else {
            // The reply can be read before the write is reported done, so the request is waited
            // for before it is written; a failed write then reports once, like a reply or timeout.
            final IServicePacketCallback once = callback == null ? null : new OnceCallback(callback);
            mSessionManager.add(req_id, timeout, mConnection.getConnectionKey(), once);
            mConnection.sendData(data, new IChannelSendCallback() {
                @Override
                public void onResult(int resultCode) {
                    if (resultCode != TCPConstants.ConnectResult.RESULT_OK) {
                        if (once != null) {
                            once.onError(-90002, AppTrace.getContext().getResources().getString(R.string.error_code_msg_90002));
                        }
                    }
                }
            });
        }
    }

    /** Hands on the first result only: a reply, a timeout or a failed write. */
    private static final class OnceCallback implements IServicePacketCallback {
        private final IServicePacketCallback mCallback;
        /**
         * compareAndSet lets only the first caller through: if the timeout's onError runs first, a
         * later reply finds mDone true and is dropped.
         */
        private final AtomicBoolean mDone = new AtomicBoolean();

        OnceCallback(IServicePacketCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onSuccess(String data) {
            if (mDone.compareAndSet(false, true)) {
                mCallback.onSuccess(data);
            }
        }

        @Override
        public void onError(int errCode, String errMsg) {
            if (mDone.compareAndSet(false, true)) {
                mCallback.onError(errCode, errMsg);
            }
        }
    }

    @Override
    public void setExceptionListener(ITCPExceptionListener listener) {
        mExceptionListener = listener;
    }

    @Override
    public void removeExceptionListener() {
        mExceptionListener = null;
    }

    /**
     * The field is read when the exception arrives, so set or remove also affects links that are
     * already connected.
     */
    private void notifyExceptionListener(final Throwable cause) {
        if (mExceptionListener != null) {
            mExceptionListener.onException(cause);
        }
    }

    @Override
    public void setHeartbeatListener(IHeartbeatListener listener) {
        mHeartbeatListener = listener;
    }

    @Override
    public void removeHeartbeatListener() {
        mHeartbeatListener = null;
    }
}
