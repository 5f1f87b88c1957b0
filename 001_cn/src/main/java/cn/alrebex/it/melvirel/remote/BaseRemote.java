/*
 * Base for one connection to a remote server: it owns a TCP client from TCPCreator and a TCP state
 * machine loaded with this object. Connect, login, logout, activation and status queries delegate
 * to that machine, while connect(callback), disconnect(callback) and the login-by-packet method
 * drive the client directly. Subclasses set the address, name and type and supply the real sendReq
 * and sendJson, which do nothing here. Replies pass through notifySuccess, which splits out code,
 * msg and result and saves the session id. State changes fan out to registered listeners, and
 * credentials are kept in a LoginInfo given through loadLoginInfo.
 */
package cn.alrebex.it.melvirel.remote;

import android.text.TextUtils;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.external.IHeartbeatListener;
import cn.alrebex.it.hdnetworklib.external.IHeartbeatMonitor;
import cn.alrebex.it.hdnetworklib.external.IServicePacketCallback;
import cn.alrebex.it.hdnetworklib.external.ITCPConnectCallback;
import cn.alrebex.it.hdnetworklib.external.ITCPExceptionListener;
import cn.alrebex.it.hdnetworklib.external.TCPClient;
import cn.alrebex.it.hdnetworklib.external.TCPConstants;
import cn.alrebex.it.hdnetworklib.external.TCPCreator;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.melvirel.bean.LoginInfo;
import cn.alrebex.it.melvirel.config.Config;
import cn.alrebex.it.melvirel.external.IServiceResultCallback;
import cn.alrebex.it.melvirel.external.IStateListener;
import cn.alrebex.it.melvirel.remote.icb.IRemoteCallback;
import cn.alrebex.it.melvirel.remote.icb.IRemoteConnectCallback;
import cn.alrebex.it.melvirel.remote.ictrl.IRemote;
import cn.alrebex.it.melvirel.remote.ictrl.IRemoteStatus;
import cn.alrebex.it.melvirel.remote.ictrl.ISM2Remote;
import cn.alrebex.it.melvirel.statemachine.TCPStateMachine;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

public abstract class BaseRemote implements IRemote, IRemoteStatus, ISM2Remote, IHeartbeatMonitor {

    public static final String TAG = "BaseRemote";
    String mIpAddress;
    /**
     * Starts at the configured default port until a subclass or updateIP changes it.
     */
    int mIpPort = Config.DEFAULT_ROUTER_HOST_PORT;
    String mRemoteName;
    int mRemoteType;

    /**
     * 资源管理不易，多线程容易出现并发问题，故顺带保护一下。
     */
    final ArrayList<IStateListener> mListeners = new ArrayList<>();
    private final TCPStateMachine mStateMachine = new TCPStateMachine();

    TCPClient mClient;
    /**
     * True only between a successful connect and either a successful disconnect or the first
     * handled exception; volatile because it is written and read from client callbacks.
     */
    private volatile boolean mExceptionListenOn = false;

    protected BaseRemote() {
        // 挂载TCP状态机
        mStateMachine.load(this);

        // A client exception becomes a state-machine disconnect only while a connection is live,
        // and the flag is then cleared so later exceptions from the same failure do not disconnect
        // again.
        mClient = TCPCreator.getClient();
        mClient.setExceptionListener(new ITCPExceptionListener() {
            @Override
            public void onException(Throwable t) {
                BHLog.i(TAG, getRemoteName() +": mExceptionListenOn = " + mExceptionListenOn+", onException(): " + t.getCause() + ", e.getMessage() = " + t.getMessage());
                if (mExceptionListenOn) {
                    mStateMachine.disconnect();
                    mExceptionListenOn = false;
                }
            }
        });
    }
    /**
     * 获取连接远端服务器的IP地址，这里不进行IP校验
     *
     * @return IP地址
     */
    @Override
    public String getIpAddress() {
        return mIpAddress;
    }

    /**
     * 获取连接远端服务器的端口号，这里不进行端口号校验
     *
     * @return 端口号
     */
    @Override
    public int getPort() {
        return mIpPort;
    }

    @Override
    public int getRemoteType() {
        return mRemoteType;
    }

    @Override
    public String getRemoteName() {
        return mRemoteName;
    }

    @Override
    public void updateIP(IRemoteCallback callback) {
        // 不同类型远端, 实现不同
    }

    /**
     * Forces state 3 (updating IP) before running the update, whatever the current state.
     */
    public void doIPUpdate() {
        // 切换到更新IP状态
        mStateMachine.switchState(3);
        mStateMachine.doIPUpdate();
    }

    /**
     * The machine moves to state 6 (logging in) only when it reports login is available; doLogin
     * runs either way.
     */
    public void doLogin() {
        if (mStateMachine.isLoginAvailable()) {
            // 切换到登录中状态
            mStateMachine.switchState(6);
        }
        mStateMachine.doLogin();
    }

    public void doConnect() {
        mStateMachine.doConnect();
    }

    /**
     * Errors reach the callback with a null result; a null callback is ignored.
     */
    private void notifyError(final IServiceResultCallback callback, final int errCode, final String errStr) {
        if (null != callback) {
            callback.onResult(errCode, errStr, null);
        }
    }

    /**
     * Reads code, msg and session_id from the reply, saves session_id to SPUtils, then hands code,
     * msg and the result part to the callback. The session id is saved only when a callback is
     * present.
     */
    private void notifySuccess(final IServiceResultCallback callback, final String json) {
        if (null != callback) {
            int code = GsonUtil.getIntProp("code", json);
            String msg = GsonUtil.getStringProp("msg", json);
            String session_id = GsonUtil.getStringProp("session_id", json);
            SPUtils.put("session_id", session_id);

            String result = GsonUtil.getResultJsonStr(json);
            callback.onResult(code, msg, result);
        }
    }

    /**
     * Manual login through the state machine. An empty reply counts as success with code 0 and
     * null text and result, and leaves the saved session id untouched; a non-empty reply goes
     * through notifySuccess.
     */
    public void login(String method, int timeout, final Object params, final IServiceResultCallback callback) {
        if (null != mStateMachine) {
            mStateMachine.loginManual(method, timeout, params, new IServicePacketCallback() {
                @Override
                public void onSuccess(String s) {
                        if (TextUtils.isEmpty(s)) {
                            if(null != callback){
                                callback.onResult(0,null,null);
                            }
                        } else {
                            notifySuccess(callback, s);
                        }
                }

                @Override
                public void onError(int i, String s) {
                    notifyError(callback, i, s);
                }
            });


        }
    }

    @Override
    public void logout() {

    }

    @Override
    public void logout(RemoteProxy.ILogoutCallback callback) {
        mStateMachine.logout(callback);
    }

    @Override
    public void sendHeartbeat() {
        mClient.sendHeartbeat();
    }

    protected void doSendPacket(int reqId, String packet, int timeout, final IServiceResultCallback callback) {
        mClient.sendData(reqId, packet, timeout, new IServicePacketCallback() {
            @Override
            public void onSuccess(String data) {
                notifySuccess(callback, data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                BHLog.d(TAG, "doSendPacket onError errorCode and errorMsg are: " + errorCode + ", " + errorMsg);
                notifyError(callback, errorCode, errorMsg);
            }
        });
    }

    @Override
    public void connect() {
        mStateMachine.connect();
    }

    @Override
    public void disconnect() {
        mStateMachine.disconnect();
    }

    @Override
    public void activate() {
        mStateMachine.activate();
    }

    @Override
    public void deactivate() {
        mStateMachine.deactivate();
    }

    @Override
    public boolean isAvailable() {
        return mStateMachine.isAvailable();
    }

    @Override
    public void login() {
        mStateMachine.loginAuto();
    }

    /**
     * Any state code of 5 or more counts as connected, while only code 8 counts as logged in.
     */
    @Override
    public boolean isConnected() {
        return getStateCode() >= 5;
    }

    @Override
    public boolean isLogined() {
        return getStateCode() == 8;
    }

    @Override
    public int getStateCode() {
        return mStateMachine.getStateCode();
    }

    /**
     * Sends the login as an ordinary request with encry false and no node id, so it does nothing
     * unless a subclass overrides sendReq.
     */
    @Override
    public void login(String method, int timeout, Object param, IServicePacketCallback callback) {
        BHLog.e(TAG, "login()");
        sendReq(method, null, false, param, timeout, callback);
    }

    /**
     * The callback receives every result code and must be non-null; only RESULT_OK arms the
     * exception listener.
     */
    @Override
    public void connect(final IRemoteConnectCallback callback) {
        mClient.connect(mIpAddress, mIpPort, new ITCPConnectCallback() {
            @Override
            public void onResult(int errno) {
                if (errno == TCPConstants.ConnectResult.RESULT_OK) {
                    mExceptionListenOn = true;
                }
                callback.onResult(errno);
            }
        });
    }

    @Override
    public void disconnect(final IRemoteConnectCallback callback) {
        // Only a successful disconnect disarms the exception listener; on failure it stays armed.
        mClient.disconnect(new ITCPConnectCallback() {
            @Override
            public void onResult(int errno) {
                if (errno == TCPConstants.ConnectResult.RESULT_OK) {
                    mExceptionListenOn = false;
                }
                callback.onResult(errno);
            }
        });
    }

    /**
     * Empty here; subclasses do the packing and sending.
     */
    @Override
    public void sendReq(String method, String nodeId, boolean encry, Object params, int timeout, IServicePacketCallback callback) {
    }

    @Override
    public void sendReq(String method, String nodeId, boolean encry, Object params, int timeout, IServiceResultCallback callback) {
    }

    /**
     * Null until loadLoginInfo is called; the getters treat null as no login, but clearLoginInfo
     * needs it loaded first.
     */
    private LoginInfo mLoginInfo;
    
    @Override
    public void clearLoginInfo() {
        mLoginInfo.setUserId(0);
        mLoginInfo.setToken(null);
    }

    @Override
    public void loadLoginInfo(LoginInfo loginInfo) {
        mLoginInfo = loginInfo;
    }

    @Override
    public boolean isLoginAvailable() {
        if (mLoginInfo == null) {
            return false;
        } else {
            // Requires a positive user id and a non-empty token, e.g. user id 0 with any token is
            // not available.
            return mLoginInfo.getUserId() > 0 && !TextUtils.isEmpty(mLoginInfo.getToken());
        }
    }

    @Override
    public long getUserId() {
        return mLoginInfo != null ? mLoginInfo.getUserId() : 0;
    }

    @Override
    public String getToken() {
        return mLoginInfo != null ? mLoginInfo.getToken() : null;
    }

    @Override
    public void setHeartbeatListener(IHeartbeatListener listener) {
        mClient.setHeartbeatListener(listener);
    }

    @Override
    public void removeHeartbeatListener() {
        mClient.removeHeartbeatListener();
    }

    @Override
    public void sendJson(int reqId, boolean encry, String jsonData, int timeout, IServicePacketCallback callback) {

    }

    @Override
    public void sendJson(int reqId, boolean encry, String jsonData, int timeout, IServiceResultCallback callback) {

    }

    /**
     * Picks 32 characters independently from the 62 letters and digits with SecureRandom, about
     * 190 bits of randomness (32 × log2 62 ≈ 32 × 5.95).
     */
    protected static String refreshAesKey() {

        String base = "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        int len = base.length();

        for (int i = 0; i < 32; i++) {
            int number = random.nextInt(len);
            sb.append(base.charAt(number));
        }

        return sb.toString();
    }


    @Override
    public void notifyStateChanged(int codeID) {
        // The loop runs over a copy so a listener may add or remove listeners during its callback
        // without a ConcurrentModificationException; the lock is held throughout, so callbacks run
        // under it.
        synchronized (mListeners) {
            for (IStateListener l : new ArrayList<>(mListeners)) {
                if (l != null) {
                    l.onStateChanged(codeID);
                }
            }
        }
    }

    @Override
    public void registerStateListener(IStateListener l) {
        if (l != null) {
            synchronized (mListeners) {
                // Duplicates are ignored, and a new listener is told the current state code at
                // once rather than waiting for the next change.
                if (!mListeners.contains(l)) {
                    mListeners.add(l);
                    l.onStateChanged(mStateMachine.getStateCode());
                }
            }
        }
    }

    @Override
    public void removeStateListener(IStateListener l) {
        if (l != null) {
            synchronized (mListeners) {
                mListeners.remove(l);
            }
        }
    }

    /**
     * Formats as address:port, e.g. "host:8080"; a null address prints as "null".
     */
    protected String getConnectionKey() {
        return String.format("%s:%s", mIpAddress, mIpPort);
    }

    public TCPClient getClient() {
        return mClient;
    }

    public void release() {
        mStateMachine.release();
    }
}
