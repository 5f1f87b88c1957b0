/*
 * Routes caller requests to loaded remote modules, which sit in a SparseArray keyed by module type
 * behind one process-wide instance. obtainRemoteByTarget maps a numeric request target to a
 * module, and targets 1, 3, 6 and 7 all go to the cloud module. When no module matches, the
 * installed ITCPStrategy supplies a target, a timeout or an error code for the node id. Failures
 * reach the caller's callback as negative error codes. Modules must be registered with load()
 * before connect, login or send calls can reach them; unload() tears everything down and drops the
 * singleton.
 */
package cn.alrebex.it.melvirel;

import android.util.SparseArray;

import cn.alrebex.it.hdnetworklib.api.biz.ApiSendJsonCallback;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.bean.LoginInfo;
import cn.alrebex.it.melvirel.external.IServiceResultCallback;
import cn.alrebex.it.melvirel.external.IStateListener;
import cn.alrebex.it.melvirel.remote.BaseRemote;
import cn.alrebex.it.melvirel.strategy.ITCPStrategy;
import cn.alrebex.it.melvirel.strategy.StrategyResult;
import cn.alrebex.it.melvirel.utils.mock.MockUtil;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

/**
 * 代理大管家，管理各远程模块并分发请求。
 */
public final class RemoteProxy {

    public static final String TAG = "RemoteProxy";

    /**
     * volatile lets the double-checked locking in getInstance publish only a fully constructed
     * instance to other threads.
     */
    private volatile static RemoteProxy sInstance;
    /**
     * Supplies fallback targets and per-node timeouts; the send paths that need it report -91025
     * when it is null.
     */
    private ITCPStrategy mStrategy;

    private LoginInfo mLoginInfo = new LoginInfo();
    /**
     * Keys are module types such as REMOTE_CLOUD (0); the Integer constants are unboxed to int
     * keys.
     */
    private SparseArray<BaseRemote> mRemotes = new SparseArray<BaseRemote>();

    /**
     * Boxed constants; they are unboxed when used as SparseArray keys and compared through
     * intValue().
     */
    public static final Integer REMOTE_CLOUD = new Integer(0);
    public static final Integer REMOTE_LOGGER = new Integer(2);

    /**
     * Listener registration and removal redirect REMOTE_ALL (3) to the cloud module.
     */
    public static final Integer REMOTE_ALL = new Integer(3);

    public static RemoteProxy getInstance(){
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if(sInstance == null){
            synchronized (RemoteProxy.class){
                if(sInstance == null){
                    sInstance = new RemoteProxy();
                }
            }
        }

        return sInstance;
    }

    /**
     * 策略类
     * @param stategy
     */
    public void setStrategy(ITCPStrategy stategy) {
        mStrategy = stategy;
    }

    /**
     * 加载模块，并向其提供登录信息
     * @param remote
     * @param connect
     */
    public void load(int type, BaseRemote remote, boolean connect) {
        // SparseArray.put replaces any module already loaded under the same type.
        mRemotes.put(type,remote);

        // Each loaded module is given this proxy's LoginInfo object, whose user id and token
        // updateUser later sets.
        remote.loadLoginInfo(mLoginInfo);
    }

    /**
     * 退出
     */
    public void disconnect(int type) {
        // An unknown type is a no-op here, and the same holds in connect.
        BaseRemote remote = mRemotes.get(type);
        if (null != remote) {
            remote.disconnect();
        }
    }

    public void connect(int type) {
        BaseRemote remote = mRemotes.get(type);
        if (null != remote) {
            remote.connect();
        }
    }

    public void unload(){
        // The cloud module is disconnected first; then every module, cloud included, is released
        // before the map is emptied.
        disconnect(REMOTE_CLOUD);

        for(int i = 0;i < mRemotes.size();i++){
            mRemotes.valueAt(i).release();
        }
        mRemotes.clear();
        mLoginInfo = null;
        mStrategy = null;
        // Clearing the singleton means the next getInstance builds a fresh proxy with an empty
        // module map and no strategy.
        sInstance = null;
    }

    private boolean isMdpReq(int target) {
        // Target 6 sets the isMdp flag passed to the module's send calls.
        return target == 6;
    }

    private boolean isMusicPlayReq(int target) {
        // Target 7 is sent through sendMusicPlayReq instead of sendReq.
        return target == 7;
    }

    private BaseRemote obtainRemoteByTarget(int target) {
        BaseRemote remote = null;
        // Only targets 1, 3, 6 and 7 resolve, all to the cloud module; for example target 5 yields
        // null, which makes callers fall back to the strategy.
        switch (target) {
            case 1:
            case 3:
            case 6:
            case 7:
            {
                remote = mRemotes.get(REMOTE_CLOUD);
                break;
            }
        }

        return remote;
    }


    public BaseRemote getRemote(int type){

        if (mRemotes == null)
        {
            return null;
        }

        return mRemotes.get(type);
    }

    /**
     * 远程模块是否连接上
     * @param type
     * @return
     */
    public boolean isConnected(int type) {
        // Returns false when no module is loaded under the type; isLogined behaves the same way.
        BaseRemote remote = mRemotes.get(type);
        if(remote != null){
            return remote.isConnected();
        }

        return false;
    }

    /**
     * 是否已登陆
     * @param type
     * @return
     */
    public boolean isLogined(int type) {
        BaseRemote remote = mRemotes.get(type);
        if(remote != null){
            return remote.isLogined();
        }

        return false;
    }

    public void logout(int type, ILogoutCallback callback) {
        BaseRemote remote = mRemotes.get(type);
        if (null != remote) {
            remote.logout(callback);
        } else if (null != callback) {
            // With no module loaded, the callback gets -1 at once; a null callback is skipped.
            callback.onResult(-1);
        }
    }

    public interface ILogoutCallback{
        void onResult(int errCode);
    }

    private void notifyError(final ApiSendJsonCallback callback, final int errType) {
        if (null != callback) {
            // The error is posted through ThreadManager so onError runs on the UI thread rather
            // than the caller's thread.
            ThreadManager.getInstance().postUITask(new Runnable() {
                @Override
                public void run() {
                    callback.onError(errType);
                }
            });
        }
    }

    private void awakeRemotes() {
        BaseRemote cloudRemote = mRemotes.get(REMOTE_CLOUD);
        // Logs in the cloud module only; it needs a module loaded under REMOTE_CLOUD.
        cloudRemote.login();
    }


    public void login(int type, String endPointId, int timeout, Object data, final IServiceResultCallback callback) {
        // Here type is a request target, so only 1, 3, 6 and 7 reach the cloud module; any other
        // target yields -91006. The callback must be non-null, because onResult is called without
        // a check.
        final BaseRemote remote = obtainRemoteByTarget(type);
        if(remote != null){
            // 模块正在登录中
            if(remote.getStateCode() == 1){
                // State code 1 means a login is already running, so this attempt is rejected:
                // target 1 gets -91010, and the other targets that reach here get -91018.
                if(type == 1) // 正在登录Um
                    callback.onResult(-91010, null, null);
                else if (type == 2)
                    callback.onResult(-91011, null, null);
                else
                    callback.onResult(-91018, null, null);
            } else{
                remote.login(endPointId, timeout, data, callback);
            }
        } else {
            callback.onResult(-91006, null, null);
        }
    }


    /**
     * 通知各模块登录
     */
    public void remind() {

        BHLog.i(TAG, "notify login()");
        // Calls the no-argument login on each non-null loaded module, in ascending key order.
        if(mRemotes != null) {
            int count = mRemotes.size();
            BaseRemote remote = null;
            for(int i = 0; i < count; i++) {
                remote = mRemotes.valueAt(i);
                if(remote != null)
                    remote.login();
            }
        }
    }

    /**
     * 更新用户信息
     * @param userId
     * @param token
     */
    public void updateUser(long userId, String token) {

        BHLog.e(TAG, "updateUser(), userId = " + userId);
        // Updates the shared LoginInfo fields in place; nothing is pushed to the modules here.
        mLoginInfo.setUserId(userId);
        mLoginInfo.setToken(token);
    }

    /**
     * 更新模块的登录状态
     * @param remoteType
     * @param hasLogined
     */
    public void updateLoginState(int remoteType, boolean hasLogined) {

        // Only the cloud module's login state is forwarded to the strategy; other types, or a
        // missing strategy, are ignored.
        if(REMOTE_CLOUD.intValue() == remoteType) {
            if(mStrategy != null) {
                mStrategy.updateCloudLoginState(hasLogined);
            }
        }
    }

    /**
     * 注册模块状态监听
     * @param type
     * @param callback
     */
    public void registerStateListener(int type, IStateListener callback) {
        // A REMOTE_ALL listener is attached to the cloud remote only.
        if(REMOTE_ALL.intValue() ==type){
            BaseRemote remote = mRemotes.get(REMOTE_CLOUD);
            if(remote != null)
                remote.registerStateListener(callback);
        }else{
            BaseRemote remote = mRemotes.get(type);
            if(remote != null)
                remote.registerStateListener(callback);
        }
    }

    public void removeStateListener(int type, IStateListener callback) {
        // Applies the same REMOTE_ALL-to-cloud mapping as registerStateListener, so a listener
        // added with REMOTE_ALL is removed with REMOTE_ALL.
        BaseRemote remote = mRemotes.get(REMOTE_ALL.intValue() == type ? REMOTE_CLOUD.intValue() : type);
        if(remote != null)
            remote.removeStateListener(callback);
    }

    public void sendJson(int target, String nodeId, String jsonData, IServiceResultCallback callback) {
        // This overload goes through the mock check and takes its timeout from the strategy.
        doSendJson(target, nodeId, jsonData, callback);
    }

    public void sendJson(int target, int timeout, String nodeId, String jsonData, IServiceResultCallback callback) {
        // This overload keeps the caller's timeout instead of taking one from the strategy.
        doSendJson(target, timeout, nodeId, jsonData, callback);
    }

    // 动态执行策略规则
    public void sendJson(String nodeId, String jsonData, ITCPStrategy strategy, IServiceResultCallback callback) {
        doSendJson(nodeId, jsonData, strategy, callback);
    }

    private void doSendJson(String nodeId, String jsonData, ITCPStrategy strategy, IServiceResultCallback callback) {

        // Uses the strategy passed in, not mStrategy, so it must be non-null. A null result gives
        // -91025, and a result target of -1 forwards the result's own error code.
        StrategyResult strategyResult = strategy.getStrategy(nodeId);
        if(strategyResult == null)
            notifyError(callback, -91025, RemoteProxyHelper.getErrorMsg(-91025));
        else{
            if(strategyResult.getTarget() ==-1){
                notifyError(callback, strategyResult.getErrorCode(), RemoteProxyHelper.getErrorMsg(strategyResult.getErrorCode()));
            } else {
                int target = strategyResult.getTarget();
                // The timeout always comes from the strategy result on this path.
                int timeout = strategyResult.getTimeout();
                BaseRemote remote = obtainRemoteByTarget(target);
                if(remote == null)
                    notifyError(callback, -91020, "");
                else {
                    final boolean isMdp = isMdpReq(target);
                    // The request id is read from the JSON payload's "req_id" property and passed
                    // to the module with the payload.
                    int reqId = GsonUtil.getIntProp("req_id", jsonData);
                    remote.sendJson(reqId, isMdp, jsonData, timeout, callback);
                }
            }
        }
    }

    /**
     * The strategy is consulted only when the target itself is unmapped. The caller's timeout is
     * used either way; for example, target 5 redirected by the strategy to 1 is sent to the cloud
     * module with the caller's timeout.
     */
    private void doSendJson(int target, int timeout, String nodeId, String jsonData, IServiceResultCallback callback) {
        BaseRemote remote = obtainRemoteByTarget(target);
        if(remote == null) {
            if(mStrategy == null) {
                notifyError(callback, -91025, RemoteProxyHelper.getErrorMsg(-91025));
                return;
            }
            StrategyResult strategyResult = mStrategy.getStrategy(nodeId);
            if(strategyResult == null) {
                notifyError(callback, -91025, RemoteProxyHelper.getErrorMsg(-91025));
                return;
            }
            if(strategyResult.getTarget() == -1){
                notifyError(callback, strategyResult.getErrorCode(), RemoteProxyHelper.getErrorMsg(strategyResult.getErrorCode()));
                return;
            } else {
                target = strategyResult.getTarget();
                remote = obtainRemoteByTarget(target);
            }
        }

        // The remote can still be null if the strategy's own target is unmapped; for example, 4
        // gives -91020 with an empty message.
        if(remote == null)
            notifyError(callback, -91020, "");
        else{
            final boolean isMdp = isMdpReq(target);
            int reqId = GsonUtil.getIntProp("req_id", jsonData);
            remote.sendJson(reqId, isMdp, jsonData, timeout, callback);
        }
    }

    private void doSendJson(int target, String nodeId, String jsonData, IServiceResultCallback callback) {

        // MockUtil may answer the request itself; a true result ends the call before any routing.
        if(MockUtil.mock(target, nodeId, jsonData, callback))
            return;

        BaseRemote remote = obtainRemoteByTarget(target);
        int timeout;
        if(remote == null) {
            if(mStrategy == null) {
                notifyError(callback, -91025, RemoteProxyHelper.getErrorMsg(-91025));
                return;
            }

            StrategyResult strategyResult = mStrategy.getStrategy(nodeId);
            if(strategyResult == null) {
                notifyError(callback, -91025, RemoteProxyHelper.getErrorMsg(-91025));
                return;
            }
            if(strategyResult.getTarget() == -1){
                notifyError(callback, strategyResult.getErrorCode(), RemoteProxyHelper.getErrorMsg(strategyResult.getErrorCode()));
                return;
            } else {
                target = strategyResult.getTarget();
                remote = obtainRemoteByTarget(target);
                // A redirected request takes its timeout from the strategy result.
                timeout = strategyResult.getTimeout();
            }
        } else {
            if(mStrategy == null) {
                notifyError(callback, -91025, RemoteProxyHelper.getErrorMsg(-91025));
                return;
            }
            // A directly mapped target still needs the strategy, which supplies the per-node
            // timeout.
            timeout = mStrategy.getTimeout(nodeId);
        }

        if(remote == null)
            notifyError(callback, -91020, "");
        else{
            final boolean isMdp = isMdpReq(target);
            int reqId = GsonUtil.getIntProp("req_id", jsonData);
            remote.sendJson(reqId, isMdp, jsonData, timeout, callback);
        }
    }

    public void sendReq(int target, String nodeId, String method, Object data, IServiceResultCallback callback){
        doSendReq(target, nodeId, method, data, callback);
    }

    /**
     * nodeId must be non-null, because isLoginRequest calls equals on it.
     */
    private void doSendReq(int target, String nodeId, String method, Object data, IServiceResultCallback callback){

        // 登录独立处理
        if(isLoginRequest(nodeId)) {
            // Login node ids skip routing and the strategy; they go to login with a fixed timeout
            // of 30, and the target serves as the login type.
            login(target, nodeId, 30, data, callback);

        } else {
            BaseRemote remote = obtainRemoteByTarget(target);
            int timeout;
            if(remote == null) {
                if(mStrategy == null) {
                    notifyError(callback, -91025, RemoteProxyHelper.getErrorMsg(-91025));
                    return;
                }
                // Cloud readiness is checked only on the redirected path, before the strategy is
                // asked. If the cloud is not ready, the request fails with -91026 while
                // checkCloudConn starts recovery in the background.
                BaseRemote moduleRemote = mRemotes.get(REMOTE_CLOUD);
                if(!checkCloudConn(moduleRemote)) {
                    notifyError(callback, -91026, RemoteProxyHelper.getErrorMsg(-91026));
                    return;
                }

                StrategyResult strategyResult = mStrategy.getStrategy(nodeId);
                if(strategyResult == null) {
                    notifyError(callback, -91025, RemoteProxyHelper.getErrorMsg(-91025));
                    return;
                }
                if(strategyResult.getTarget() == -1){
                    notifyError(callback, strategyResult.getErrorCode(), RemoteProxyHelper.getErrorMsg(strategyResult.getErrorCode()));
                    return;
                } else {
                    target = strategyResult.getTarget();
                    remote = obtainRemoteByTarget(target);
                    timeout = strategyResult.getTimeout();
                }
            } else {
                if(mStrategy == null) {
                    notifyError(callback, -91025, RemoteProxyHelper.getErrorMsg(-91025));
                    return;
                }
                timeout = mStrategy.getTimeout(nodeId);
            }

            if(remote == null)
                notifyError(callback, -91020, "");
            else{
                final boolean isMdp = isMdpReq(target);
                final boolean isMusicPlay = isMusicPlayReq(target);
                // Target 7 goes to sendMusicPlayReq, which takes no isMdp flag; every other target
                // goes to sendReq, with isMdp true only for 6.
                if(isMusicPlay)
                    remote.sendMusicPlayReq(nodeId, method, data, timeout, callback);
                else
                    remote.sendReq(nodeId, method, isMdp, data, timeout, callback);
            }
        }
    }

    private void notifyError(IServiceResultCallback callback, int errCode, String errMsg){
        // Runs on the caller's thread, unlike the ApiSendJsonCallback overload, and passes null as
        // the result data.
        if(callback != null)
            callback.onResult(errCode, errMsg, null);
    }

    private boolean isLoginRequest(String nodeId){
        // Exactly three node ids count as login requests, compared case-sensitively.
        if(nodeId.equals("um_login_pwd") || nodeId.equals("um_login_code")
                || nodeId.equals("um_auth"))
            return true;
        return false;
    }

    /**
     * 检查云端模块的连接状态，未就绪时触发对应操作并返回false，不阻塞
     */
    private boolean checkCloudConn(BaseRemote remote){

        if(!NetworkUtils.isConnected())
            return true;

        // Checks in order: connected, logged in, client alive. The first check that fails starts
        // its matching action (IP update, login or reconnect) and returns false at once, so each
        // call starts at most one action.
        if(!remote.isConnected()) {
            remote.doIPUpdate();
            BHLog.i(TAG, "checkCloudConn doIPUpdate()");
            return false;
        } else if(!remote.isLogined()) {
            remote.doLogin();
            BHLog.i(TAG, "checkCloudConn doLogin()");
            return false;
        }
        else if(!remote.getClient().isConnectAlive()) {
            remote.doConnect();
            BHLog.i(TAG, "checkCloudConn doConnect()");
            return false;
        }

        return true;
    }

    public void reConnect(BaseRemote remote) {

        // Reads the cloud module's state but acts on the remote passed in. An IP update takes
        // priority over login, and nothing happens when the module is both connected and logged
        // in.
        if(!isConnected(REMOTE_CLOUD))
            remote.doIPUpdate();
        else if(!isLogined(REMOTE_CLOUD))
            remote.doLogin();
    }
}
