package cn.alrebex.it.melvirel.statemachine;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.SparseArray;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.external.IServicePacketCallback;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.melvirel.RemoteProxyHelper;
import cn.alrebex.it.melvirel.bean.LoginAction;
import cn.alrebex.it.melvirel.protocol.Protocal;
import cn.alrebex.it.melvirel.remote.BaseRemote;
import cn.alrebex.it.melvirel.remote.icb.IRemoteCallback;
import cn.alrebex.it.melvirel.remote.icb.IRemoteConnectCallback;
import cn.alrebex.it.melvirel.request.LoginTokenRequest;
import cn.alrebex.it.melvirel.statemachine.states.AbstractState;
import cn.alrebex.it.melvirel.statemachine.states.BaseState;
import cn.alrebex.it.melvirel.statemachine.states.ConnectedState;
import cn.alrebex.it.melvirel.statemachine.states.ConnectingState;
import cn.alrebex.it.melvirel.statemachine.states.DisconnectedState;
import cn.alrebex.it.melvirel.statemachine.states.DisconnectingState;
import cn.alrebex.it.melvirel.statemachine.states.InitState;
import cn.alrebex.it.melvirel.statemachine.states.LoginedState;
import cn.alrebex.it.melvirel.statemachine.states.LoginingState;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.JsonObject;

/**
 * The connection state machine of one remote. Commands from the remote (IRemote2SM) and the
 * results of the work the states start (IState2SM) arrive as messages on the machine's own
 * thread, where the current state handles them; a state change runs there too, so the states
 * never race. State codes: 0 Init, 1 Stop, 2 Disconnected, 3 Connecting, 4 Disconnecting,
 * 5 Connected, 6 Logining, 8 Logined.
 */
public class TCPStateMachine implements IState2SM, IRemote2SM {

    private static final String TAG = "TCPStateMachine";

    private static final int CMD_CONNECT = 101;
    private static final int CMD_DISCONNECT = 102;
    private static final int CMD_LOGIN = 103;
    private static final int CMD_LOGIN_OUT = 104;
    private static final int CMD_ACTIVATE = 105;
    private static final int CMD_DEACTIVATE = 106;

    private static final int EVENT_RSP_LOGIN_SUCCESS = 201;
    private static final int EVENT_RSP_LOGIN_FAILED = 202;
    private static final int EVENT_RSP_CONNECT_SUCCESS = 203;
    private static final int EVENT_RSP_CONNECT_FAILED = 204;
    private static final int EVENT_RSP_DISCONNECT_SUCCESS = 205;
    private static final int EVENT_RSP_DISCONNECT_FAILED = 206;
    private static final int EVENT_RSP_UPDATE_IP_SUCCESS = 209;
    private static final int EVENT_RSP_UPDATE_IP_FAILED = 210;

    private static final int RETRY_CONNECT_TIMES = 6;
    private static final int RETRY_LOGIN_TIMES = 3;
    private static final int LOGIN_TIMEOUT_SECONDS = 30;
    private static final int LOGOUT_TIMEOUT_SECONDS = 10;

    private final SparseArray<AbstractState> mStates = new SparseArray<>();
    private final HandlerThread mThread;
    private final Handler mHandler;

    private BaseRemote mRemote;
    private volatile AbstractState mCurState;
    private AbstractState mOldState;

    private volatile boolean mAvailable;
    private volatile boolean mNeedDisconnect;
    private volatile int mRetryConnectTimes = RETRY_CONNECT_TIMES;
    private volatile int mRetryLoginTimes = RETRY_LOGIN_TIMES;

    private volatile boolean mUpdatingIP;
    private volatile boolean mLoginSending;
    private volatile LoginAction mManualLogin;
    private volatile boolean mLogoutSending;
    private volatile RemoteProxy.ILogoutCallback mLogoutCallback;
    private volatile int mLogoutResult;

    public TCPStateMachine() {
        addState(new InitState(this));
        addState(new StopState(this));
        addState(new DisconnectedState(this));
        addState(new ConnectingState(this));
        addState(new DisconnectingState(this));
        addState(new ConnectedState(this));
        addState(new LoginingState(this));
        addState(new LoginedState(this));
        mCurState = mStates.get(0);

        mThread = new HandlerThread("tcp_state_machine");
        mThread.start();
        mHandler = new Handler(mThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                AbstractState state = mCurState;
                BHLog.d(TAG, "handleMessage(), what = " + msg.what + " in " + state.getStateLabel());
                state.handleMessage(msg);
            }
        };
    }

    private void addState(AbstractState state) {
        mStates.put(state.getState(), state);
    }

    public void load(BaseRemote remote) {
        mRemote = remote;
    }

    public BaseRemote getRemote() {
        return mRemote;
    }

    public void release() {
        mThread.quitSafely();
    }

    /**
     * Leaves the current state and enters the one with this code, on the machine's thread and
     * after what is queued there already. A code with no state is only logged.
     */
    public void switchState(final int stateCode) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AbstractState next = mStates.get(stateCode);
                if (next == null) {
                    BHLog.e(TAG, "switchState(), no state " + stateCode);
                    return;
                }
                mCurState.exit();
                mOldState = mCurState;
                mCurState = next;
                next.enter();
            }
        });
    }

    public AbstractState getOldState() {
        return mOldState;
    }

    /**
     * Called by each state as it is entered. The cloud's login state is handed on to the routing
     * strategy as well.
     */
    public void notifyStateChanged(int stateCode) {
        RemoteProxy.getInstance().updateLoginState(mRemote.getRemoteType(), stateCode == 8);
        mRemote.notifyStateChanged(stateCode);
    }

    private void sendCommand(int what) {
        mHandler.sendEmptyMessage(what);
    }

    // ---------------------------------------------------------------- IRemote2SM

    @Override
    public void activate() {
        mAvailable = true;
        mRetryConnectTimes = RETRY_CONNECT_TIMES;
        mRetryLoginTimes = RETRY_LOGIN_TIMES;
        sendCommand(CMD_ACTIVATE);
    }

    @Override
    public void deactivate() {
        mAvailable = false;
        sendCommand(CMD_DEACTIVATE);
    }

    @Override
    public void connect() {
        mRetryConnectTimes = RETRY_CONNECT_TIMES;
        sendCommand(CMD_CONNECT);
    }

    /**
     * Drops the connection; the machine then connects again while it is available. A state on
     * its way up (Connecting, Logining) finishes first and drops it on arrival.
     */
    @Override
    public void disconnect() {
        int state = getStateCode();
        if (state == 3 || state == 6) {
            mNeedDisconnect = true;
        }
        sendCommand(CMD_DISCONNECT);
    }

    @Override
    public void loginAuto() {
        mRetryLoginTimes = RETRY_LOGIN_TIMES;
        sendCommand(CMD_LOGIN);
    }

    /**
     * A login the user asked for (method and params of the caller). It is sent as soon as the
     * connection allows, and its reply goes to the callback once.
     */
    @Override
    public void loginManual(String account, int loginType, Object data, IServicePacketCallback callback) {
        LoginAction action = new LoginAction();
        action.login = true;
        action.method = account;
        action.timeout = loginType;
        action.params = data;
        action.callback = callback;
        mManualLogin = action;
        mRetryLoginTimes = RETRY_LOGIN_TIMES;
        if (getStateCode() == 8) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    doCheckManualLogin(true);
                }
            });
        } else {
            sendCommand(CMD_LOGIN);
        }
    }

    /**
     * Logs out and drops the connection; the callback hears the result once the machine is
     * disconnected. Logged in, the cloud is told first (acc_logout). Without a connection there is
     * nothing to log out of, and the callback hears 0 at once.
     */
    @Override
    public void logout(RemoteProxy.ILogoutCallback callback) {
        int state = getStateCode();
        if (state != 5 && state != 8) {
            mRemote.clearLoginInfo();
            if (callback != null) {
                callback.onResult(0);
            }
            return;
        }
        mLogoutCallback = callback;
        mLogoutResult = 0;
        if (state == 5) {
            mRemote.clearLoginInfo();
            sendCommand(CMD_LOGIN_OUT);
            return;
        }
        mLogoutSending = true;
        JsonObject params = new JsonObject();
        params.addProperty("user_id", mRemote.getUserId());
        mRemote.sendReq(Protocal.CLOUD_REQ_METHODS_ACC_LOGOUT, null, false, params, LOGOUT_TIMEOUT_SECONDS,
                new IServicePacketCallback() {
                    @Override
                    public void onSuccess(String data) {
                        onLoggedOut(GsonUtil.getIntProp("code", data));
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        onLoggedOut(errCode);
                    }
                });
    }

    /**
     * On the machine's thread: the cloud has answered the logout, so the connection goes; if the
     * machine is already on its way down, it only waited for this answer.
     */
    private void onLoggedOut(final int resultCode) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLogoutSending = false;
                mLogoutResult = resultCode;
                mRemote.clearLoginInfo();
                if (mCurState.getState() == 4) {
                    doDisconnect();
                } else {
                    sendCommand(CMD_LOGIN_OUT);
                }
            }
        });
    }

    @Override
    public int getStateCode() {
        return mCurState.getState();
    }

    // ---------------------------------------------------------------- IState2SM

    @Override
    public boolean isAvailable() {
        return mAvailable;
    }

    @Override
    public boolean isLoginAvailable() {
        return mManualLogin != null || mRemote.isLoginAvailable();
    }

    @Override
    public void setRetryConnectTimes(int count) {
        mRetryConnectTimes = count;
    }

    @Override
    public void setRetryLoginTimes(int count) {
        mRetryLoginTimes = count;
    }

    @Override
    public int getRetryConnectTimes() {
        return mRetryConnectTimes;
    }

    @Override
    public int getRetryLoginTimes() {
        return mRetryLoginTimes;
    }

    @Override
    public void setNeedDisconnect(boolean flag) {
        mNeedDisconnect = flag;
    }

    @Override
    public boolean isNeedDisconnect() {
        return mNeedDisconnect;
    }

    @Override
    public void doConnect() {
        mRemote.connect(new IRemoteConnectCallback() {
            @Override
            public void onResult(int stateCode) {
                sendCommand(stateCode == 0 ? EVENT_RSP_CONNECT_SUCCESS : EVENT_RSP_CONNECT_FAILED);
            }
        });
    }

    @Override
    public void doDisconnect() {
        mRemote.disconnect(new IRemoteConnectCallback() {
            @Override
            public void onResult(int stateCode) {
                sendCommand(stateCode == 0 ? EVENT_RSP_DISCONNECT_SUCCESS : EVENT_RSP_DISCONNECT_FAILED);
            }
        });
    }

    /**
     * One update at a time: asked again while one runs, it waits for that one's result.
     */
    @Override
    public void doIPUpdate() {
        if (mUpdatingIP) {
            return;
        }
        mUpdatingIP = true;
        mRemote.updateIP(new IRemoteCallback() {
            @Override
            public void onResult(int stateCode) {
                mUpdatingIP = false;
                sendCommand(stateCode == 0 ? EVENT_RSP_UPDATE_IP_SUCCESS : EVENT_RSP_UPDATE_IP_FAILED);
            }
        });
    }

    /**
     * Sends the pending manual login, else the login with the stored user id and token (um_auth).
     * While one is on its way, asking again starts no other.
     */
    @Override
    public boolean doLogin() {
        if (mLoginSending) {
            return true;
        }
        LoginAction manual = mManualLogin;
        if (manual != null) {
            sendManualLogin(manual, true);
            return true;
        }
        if (!mRemote.isLoginAvailable()) {
            return false;
        }
        LoginTokenRequest request = new LoginTokenRequest();
        request.setUser_id(mRemote.getUserId());
        request.setToken(mRemote.getToken());
        request.setIs_ac_token(0);
        request.setUnion_id("");
        mLoginSending = true;
        mRemote.login(Protocal.CLOUD_REQ_METHODS_UM_AUTH, LOGIN_TIMEOUT_SECONDS, request, new IServicePacketCallback() {
            @Override
            public void onSuccess(String data) {
                mLoginSending = false;
                sendCommand(GsonUtil.getIntProp("code", data) == 0 ? EVENT_RSP_LOGIN_SUCCESS : EVENT_RSP_LOGIN_FAILED);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                mLoginSending = false;
                sendCommand(EVENT_RSP_LOGIN_FAILED);
            }
        });
        return true;
    }

    private void sendManualLogin(final LoginAction action, final boolean reportState) {
        mManualLogin = null;
        mLoginSending = reportState;
        mRemote.login(action.method, action.timeout, action.params, new IServicePacketCallback() {
            @Override
            public void onSuccess(String data) {
                if (reportState) {
                    mLoginSending = false;
                    sendCommand(GsonUtil.getIntProp("code", data) == 0 ? EVENT_RSP_LOGIN_SUCCESS : EVENT_RSP_LOGIN_FAILED);
                }
                action.callback.onSuccess(data);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (reportState) {
                    mLoginSending = false;
                    sendCommand(EVENT_RSP_LOGIN_FAILED);
                }
                action.callback.onError(errCode, errMsg);
            }
        });
    }

    /**
     * True while the cloud's answer to a logout is awaited; the connection is dropped when it
     * comes.
     */
    @Override
    public boolean doLogout() {
        return mLogoutSending;
    }

    /**
     * A manual login still pending is sent now when the machine is logged in, and fails when it
     * has stopped trying to connect.
     */
    @Override
    public void doCheckManualLogin(boolean connected) {
        LoginAction manual = mManualLogin;
        if (manual == null) {
            return;
        }
        if (connected) {
            sendManualLogin(manual, false);
        } else {
            mManualLogin = null;
            manual.callback.onError(-91010, RemoteProxyHelper.getErrorMsg(-91010));
        }
    }

    @Override
    public void doLogoutComplete() {
        RemoteProxy.ILogoutCallback callback = mLogoutCallback;
        mLogoutCallback = null;
        if (callback != null) {
            callback.onResult(mLogoutResult);
        }
    }

    /**
     * Code 1: the remote is not to connect (no network, or deactivated) until it is activated.
     */
    private static class StopState extends BaseState {

        StopState(TCPStateMachine machine) {
            mState = 1;
            mTCPStateMachine = machine;
        }

        @Override
        public boolean handleMessage(Message aMessage) {
            if (aMessage.what == CMD_ACTIVATE) {
                mTCPStateMachine.switchState(2); // Disconnected
                return true;
            }
            return super.handleMessage(aMessage);
        }
    }
}
