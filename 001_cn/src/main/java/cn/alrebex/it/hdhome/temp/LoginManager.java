/*
 * Drives the home login through a single eagerly created instance. init stores the token type and
 * credentials; homeLogin or homeLoginNoBack then sends a token request, and on success onSuccess
 * sets the login status and starts listening to the cloud state machine. When that machine reports
 * state 8, a LoginInitExecutor loads the families, and only then is the stored HomeLoginCallback
 * told of success. loginStatus changes only in updateLoginState, which posts a
 * SmartHomeLoginStatusEvent and notifies cloud-channel listeners; a kick event from the bus forces
 * a logout.
 */
package cn.alrebex.it.hdhome.temp;

import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hdhome.base.logincenter.api.ErrorMsg;
import cn.alrebex.it.hdhome.entity.user.HomeLoginData;
import cn.alrebex.it.hdhome.event.KickoffEventMsg;
import cn.alrebex.it.hdhome.event.TokenFailedEvent;
import cn.alrebex.it.hdhome.filter.OptimizationTag;
import cn.alrebex.it.hdhome.filter.TAG_TYPE;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.KickerMessageEvent;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.melvirel.external.IStateListener;
import cn.alrebex.it.melvirel.request.LoginActionResponse;
import cn.alrebex.it.melvirel.request.LoginTokenRequest;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;

public class LoginManager implements UserModel.Callback, IHomeLogin {
    /**
     * Set by homeLogin and cleared by clearCallBack. Both the failure path and the state-8 success
     * path read it, so a callback passed to homeLogin stays until it is replaced or cleared.
     */
    private HomeLoginCallback homeLoginCallback;

    public static final String CHANNEL_CLOUD = "Cloud";
    /**
     * 已经不用
     */
    @Deprecated
    public final static String CHANNEL_ROUTER = "Router";
    /**
     * Created when the class loads, so the constructor's event bus registration happens once,
     * before any caller gets the instance.
     */
    private static volatile LoginManager mInstance = new LoginManager();

    /**
     * Set from the onSuccess argument, set to true or false by the state listener, and reset to
     * false by clearListeners; volatile so a write on one thread is seen by isCloudLogin on
     * another.
     */
    private volatile boolean sCloudBizLogin;

    private final static String TAG = LoginManager.class.getSimpleName();

    /**
     * Listeners keyed by channel name; register, unregister and notify all synchronize on this
     * map.
     */
    private Map<String ,CopyOnWriteArrayList<ILoginListener>> mLoginListenerMap = new ConcurrentHashMap<>();

    private int loginStatus = 0;
    private static final int NO_LOGIN_STATUS = -100;
    private static final int SHELL_LOGIN_FAILED = -1;
    private static final int SHELL_LOGIN_SUCCESS = 0;

    //统一处理登录之前关于type以及token等相关数据
    private int type;
    /**
     * union_id is the key for the stored login data and is also sent with the access-token
     * request; only that request uses access_token.
     */
    private String union_id;
    private static final int ACCESS_TOKEN_LOGIN = 1;
    private static final int SMARTHOME_TOKEN_LOGIN = 0;
    private String access_token;
    private LoginManager() {
        EventBusUtils.register(this);
    }
    public static LoginManager getInstance(){
        return mInstance;
    }

    public boolean isCloudLogin() {
        return sCloudBizLogin;
    }


    public int getLoginStatus() {
        return loginStatus;
    }


    private IStateListener sCloudStateListener = new IStateListener() {
        @Override
        public void onStateChanged(int state) {
            BHLog.i(TAG, "... onTcpStateChanged REMOTE_CLOUD onResult -->state=" + state + ",current sCloudBizLogin=" + sCloudBizLogin);
            // State 8 starts the family-loading stage with the cloud-login flag set to true. The
            // result's first value is therefore true, so sCloudBizLogin becomes true before
            // success is reported.
            if (state == 8) {
                LoginInitExecutor cloudExecutor = new LoginInitExecutor();
                cloudExecutor.execute(true, new IBizLoginResult() {
                    @Override
                    public void onResult(Object... objects) {
                        sCloudBizLogin = (Boolean) objects[0];
                        if (homeLoginCallback!=null)homeLoginCallback.onSuccess();
                        updateLoginState(SmartHomeLoginStatusEvent.LOGIN_RESULT_BUSINESS_OK);
                        OptimizationTag.getInstance().log(TAG_TYPE.HOME_LOGIN_PERFORMANCE);
                    }
                });
            }else if (state == 1){
                sCloudBizLogin = false;
                updateLoginState(-1);
            }
        }
    };

    /**
     * Must run before homeLogin. type 0 chooses the access-token path, -1 the stored home token,
     * and any other value makes homeLogin do nothing; until init runs, type is 0.
     */
    public void init(int type,String union_id,String access_token){
        this.type = type;
        this.union_id = union_id;
        this.access_token =  access_token;
    }

    @Override
    public void homeLogin(HomeLoginCallback callback) {
        homeLoginCallback =  callback;
        if (type == 0){
            loginByAccessToken();
        }else if (type == -1){
            loginByHomeToken();
        }
    }

    @Override
    public void homeLoginNoBack(){
        // Chooses the path the same way as homeLogin but leaves homeLoginCallback as it is, so a
        // callback stored by an earlier homeLogin still gets the result.
        if (type == 0){
            loginByAccessToken();
        }else if (type == -1){
            loginByHomeToken();
        }
    }

    public void clearCallBack(){
        homeLoginCallback =  null;

    }

    @Override
    public void homeLogout() {
        UserModel.getInstance().logout(new UserModel.ILogoutCallback() {
            @Override
            public void onSuccess() {
                updateLoginState(SmartHomeLoginStatusEvent.LOGIN_OUT);

            }

            @Override
            public void onFailed(ErrorMsg routerMsg, ErrorMsg cloudMsg) {

            }
        });
    }

    private void loginByHomeToken(){

        // Reads the user id and home token saved under union_id by an earlier successful login. If
        // none are saved, the status becomes SHELL_LOGIN_FAILED and the callback is not called.
        HomeLoginData loginData =  UserModel.getLoginData(union_id);
        if (loginData==null){
            BHLog.e(TAG,"loginByHomeToken 1.5 loginSmartHomeToken loginData is null!");
            updateLoginState(SHELL_LOGIN_FAILED);
        } else    {
            long userId = loginData.getUserId();
            String smartHomeToken = loginData.getSmartHomeToken();
            LoginTokenRequest request = new LoginTokenRequest();
            request.setUser_id(userId);
            request.setToken(smartHomeToken);
            // Marks the request as a home-token login (0), unlike loginByAccessToken, which sends
            // 1 with the union id and user id 0.
            request.setIs_ac_token(SMARTHOME_TOKEN_LOGIN);
            request.setUnion_id("");
            BHLog.i(TAG,"loginByToken 1.5 loginSmartHomeToken userId="+userId);
            new LoginTokenRequest.QueryAction().start(1, request, new IModCallback<LoginActionResponse>() {

                @Override
                public void onResult(int errorCode, String errorMsg, LoginActionResponse response) {
                    BHLog.i(TAG,"loginToken Cloud reture, errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                    if(errorCode == 0){
                        if(response != null){
                            // A successful reply carries a user id and token; both are saved under
                            // union_id for the next home-token login and passed to UserModel. A
                            // null response still counts as success.
                            UserModel.saveLoginData(union_id,new HomeLoginData(response.getUser_id(),response.getToken()));
                            UserModel.getInstance().updateUserToken(response.getUser_id(),response.getToken());
                        }
                        onSuccess(true);
                    }else{
                        onFailed(errorCode,errorMsg);
                    }
                }
            });
        }
    }

    private void loginByAccessToken(){
            LoginTokenRequest request = new LoginTokenRequest();
            // Sends user id 0 with the access token and union id; the reply supplies the real user
            // id, which is stored the same way as in loginByHomeToken.
            request.setUser_id(0);
            request.setToken(access_token);
            request.setIs_ac_token(ACCESS_TOKEN_LOGIN);
            request.setUnion_id(union_id);

            new LoginTokenRequest.QueryAction().start(1, request, new IModCallback<LoginActionResponse>() {

                @Override
                public void onResult(int errorCode, String errorMsg, LoginActionResponse response) {
                    BHLog.i(TAG,"loginAccessToken Cloud reture, errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                    if(errorCode == 0){
                        if(response != null){
                            long userId = response.getUser_id();
                            String smartHomeToken = response.getToken();
                            BHLog.i(TAG,"loginAccessToken userId "+userId);
                            UserModel.saveLoginData(union_id,new HomeLoginData(userId,smartHomeToken));
                            UserModel.getInstance().updateUserToken(userId,smartHomeToken);
                        }else{
                            BHLog.e(TAG,"loginAccessToken Cloud response null");
                        }
                        onSuccess(true);
                    }else{
                        onFailed(errorCode,errorMsg);
                    }
                }
            });

    }

    /**
     * Runs after a token login succeeds. It opens the per-user database when the user id is
     * positive, sets status LOGIN_RESULT_OK, stores the flag and registers for cloud state
     * changes; HomeLoginCallback.onSuccess waits for state 8. The flag is set after
     * updateLoginState, so the listeners it notifies still see the previous value.
     */
    @Override
    public void onSuccess(boolean cloudLogin) {
        BHLog.i(TAG, "homeLogin 2 end onSuccess ! cloudLogin: " + cloudLogin);
        long userId = UserModel.getInstance().getLastUserId();
        if (userId > 0) {
            BHLog.i(TAG, "homeLogin 3 make user db userid " + userId);
            GreendaoFactory.makeUser(AppTrace.getContext(), String.valueOf(userId));
        }

        updateLoginState(SmartHomeLoginStatusEvent.LOGIN_RESULT_OK);

        this.sCloudBizLogin = cloudLogin;
        registerTCPStateMachineLoginListener();
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        BHLog.e(TAG, "homeLogin 5.5 loginByToken onFailed! errorCode " + errorCode+" errorMsg "+errorMsg);
        //token已经失效
        if (errorCode == 666){
            EventBusUtils.post(new TokenFailedEvent(499));
        }
        updateLoginState(SHELL_LOGIN_FAILED);
        if (homeLoginCallback!=null)homeLoginCallback.onFailed(errorCode, errorMsg);
    }

    private void updateLoginState(int loginState){
        // Stores the status and posts it on the event bus, then passes cloud-channel listeners the
        // current sCloudBizLogin value, not whether this status means success.
        loginStatus = loginState;
        EventBusUtils.post(new SmartHomeLoginStatusEvent(loginStatus));
        notifyObserver(CHANNEL_CLOUD, sCloudBizLogin);
    }
    private void registerTCPStateMachineLoginListener(){
        BHLog.w(TAG, "registerTCPStateMachineLoginObserver begin register!");
        RemoteProxy.getInstance().registerStateListener(RemoteProxy.REMOTE_CLOUD, sCloudStateListener);
    }
    /**
     * 解绑云端状态机的状态监听
     */
    public void unRegisterTCPStateMachineLoginListener() {
        BHLog.w(TAG, "unRegisterTCPStateMachineLoginListener end unRegister!!");
        if (sCloudStateListener != null){
            RemoteProxy.getInstance().removeStateListener(RemoteProxy.REMOTE_CLOUD, sCloudStateListener);
        }
    }
    /**
     * 按通道注册登录状态监听，同一监听只注册一次
     */
    public void registerListener(String channel, ILoginListener l) {
        // A channel with no list gets a new one. contains blocks duplicates, so registering the
        // same listener twice leaves one entry, and put stores the list back whether it is new or
        // not.
        synchronized (mLoginListenerMap){
            CopyOnWriteArrayList<ILoginListener> lrList = mLoginListenerMap.get(channel);
            if(lrList == null){
                lrList = new CopyOnWriteArrayList<>();
            }
            if(!lrList.contains(l)){
                lrList.add(l);
            }
            mLoginListenerMap.put(channel, lrList);

        }
    }

    public void unRegiseterListener(String channel, ILoginListener l){
        synchronized (mLoginListenerMap){
            CopyOnWriteArrayList<ILoginListener> lrList = mLoginListenerMap.get(channel);
            if(lrList != null && lrList.contains(l)){
                lrList.remove(l);
            }
        }
    }

    public void notifyObserver(String channel, boolean isSuccess){
        synchronized (mLoginListenerMap){
            CopyOnWriteArrayList<ILoginListener> lrList = mLoginListenerMap.get(channel);
            // Only the cloud channel is delivered; lists under other names, such as Router, are
            // kept but skipped. Callbacks run while the map lock is held, so a listener that
            // blocks also holds up register and unregister calls.
            if(lrList != null && CHANNEL_CLOUD.equals(channel)){
                for(ILoginListener listener:lrList){
                    BHLog.i(TAG, "notifyObserver "+channel+" "+isSuccess+", listener="+listener);
                    listener.onResult(isSuccess);
                }
            }
        }
    }
    @Subscribe
    public void onMessageEvent(KickerMessageEvent event) {
        // Reads login_time and kicker_name from the event's JSON, posts them again as a
        // KickoffEventMsg, then logs out and ignores the logout result.
        if (event != null) {
            String json = event.getJsonData();
            BHLog.i(TAG, "LoginOnMessageEvent json " + json);
            KickoffEventMsg kickoffMsg = new KickoffEventMsg();
            long loginTime = GsonUtil.getLongProp("login_time", json);
            String kickerName = GsonUtil.getStringProp("kicker_name", json);
            kickoffMsg.setLogin_time(loginTime);
            kickoffMsg.setKicker_name(kickerName);
            EventBusUtils.post(kickoffMsg);
            //发起一次退出调用
            UserModel.getInstance().logout(new UserModel.ILogoutCallback() {

                @Override
                public void onSuccess() {
                    //回调不做结果处理
                }

                @Override
                public void onFailed(ErrorMsg routerMsg, ErrorMsg cloudMsg) {

                }
            });
        }
    }

    /**
     * 清空所有监听
     */
    public void clearListeners(){
        // Undoes the constructor and the login: it empties the listener map, removes the cloud
        // state listener, drops the event bus subscription and resets the flag. loginStatus keeps
        // its value, and later kick events are no longer received.
        mLoginListenerMap.clear();
        unRegisterTCPStateMachineLoginListener();
        EventBusUtils.unRegister(this);
        sCloudBizLogin = false;
    }
}
