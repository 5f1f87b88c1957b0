/*
 * Smart-home module that the host shell drives through ISmartModule. start registers
 * remote-message listeners, launches the initialize service and brings up the data and device
 * managers. login hands the shell's credentials to LoginManager, and starts the module itself if
 * the shell has not. stop tears those pieces down and stops this app's running services. The
 * synchronized start and stop use one mStarted flag to keep setup and teardown from running twice,
 * and the context saved by start is reused later by push dispatch, logout and teardown.
 */
package cn.alrebex.it.phone.modularity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.alrebex.it.audiodevice.controlplayer.controller.AudioControlManager;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hdhome.entity.user.LoginUserInfo;
import cn.alrebex.it.hdhome.filter.OptimizationTag;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.preset.PresetManager;
import cn.alrebex.it.hdhome.product.ProductManagerService;
import cn.alrebex.it.hdhome.service.DeviceManagerService;
import cn.alrebex.it.hdhome.temp.HomeLoginCallback;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.melvirel.external.RemoteFactory;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.app.AppVisibleMonitor;
import cn.alrebex.it.hdtoolkits.common.ObjectUtils;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.msgcenter.MessageCenterService;
import cn.alrebex.it.phone.base.AppDataInitor;
import cn.alrebex.it.phone.modularity.fragment.home.NewHomeFragment;
import cn.alrebex.it.phone.modularity.manager.SafetyStateManager;
import cn.alrebex.it.phone.service.InitializeService;
import cn.alrebex.it.phone.service.hdnetwork.event.EventMsgListener;
import cn.alrebex.it.phone.service.hdnetwork.event.LogMsgListener;
import cn.alrebex.it.phone.visibleconversation.manager.VisibleConversationManager;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import com.alrebex.smartshell.smartmodule.ISmartModule;

import java.util.Iterator;
import java.util.List;

/**
 * 智能家居模块
 */
public class ModuleSmartHome implements ISmartModule {
    private static final String TAG = "ModuleSmartHome";

    //推送消息种类定义
    private static final int MSGPUSH_TYPE_CALL = 1; //可视对讲来电
    private static final int MSGPUSH_TYPE_ALARM = 2; //报警推送


    public String bucket = "";
    public String fileKey = "";
    public String filePath = "";
    public String fileUrl = "";

    private static volatile ModuleSmartHome sInstance;
    /**
     * Set only by start and reused by sendPushMessage, loginOut, stop and unregisterEvent, so each
     * of those relies on start having run; before that it is null.
     */
    private Context mContext;

    /**
     * Kept so unregisterEvent can hand back the same listener object that registerEvent attached
     * to the six member and account topics.
     */
    private EventMsgListener mMdpListener;

    private LoginUserInfo mUserInfo;

    /**
     * Written only inside the synchronized start and stop; login also reads it, outside any lock,
     * to decide whether to call start.
     */
    private boolean mStarted = false;

    /**
     * Passed to LoginManager.homeLogin on each login; if nothing is registered, null is passed.
     */
    private HomeLoginCallback homeLoginCallback;

    public static ModuleSmartHome getInstance() {
        if (sInstance == null) {
            synchronized (ModuleSmartHome.class) {
                if (sInstance == null) {
                    sInstance = new ModuleSmartHome();
                }
            }
        }
        return sInstance;
    }

    public ModuleSmartHome() {
    }

    public void registerHomeLoginCallback(HomeLoginCallback callBack) {
        this.homeLoginCallback = callBack;
    }

    /**
     * Clears whichever callback is held, whatever argument is given, and also has LoginManager
     * drop its callbacks.
     */
    public void unRegisterHomeLoginCallback(HomeLoginCallback callBack) {
        this.homeLoginCallback = null;
        LoginManager.getInstance().clearCallBack();
    }

    @Override
    public void sendPushMessage(NotificationMessage customMessage) {
        BHLog.i(TAG, "sendPushMessage customMessage=" + customMessage);
        PushMsgDispatchManager.getInstance().procPushMsg(mContext, customMessage);
    }

    @SuppressWarnings({"static-access", "WeakerAccess"})
    @Override
    public synchronized int start(Context context) {
        if (mStarted) {
            BHLog.d(TAG, "Already start！");
        } else {
            mContext = context;
            registerEvent();
            InitializeService.start(mContext);

            AppDataInitor initor = new AppDataInitor();
            initor.init();
            DeviceManagerService.getInstance().init();
            // the preset catalogue (categories, brands, product attributes) and the products the cloud lists
            PresetManager.getInstance().init(mContext);
            ProductManagerService.getInstance().init();
            RoomModel.getInstance().init();
            FamilyModel.getInstance().init();
            new VisibleConversationManager().init();
            AudioControlManager.getInstance().init(mContext);
            SafetyStateManager.getInstance().init(mContext);
            mStarted = true;
        }
        return 0;
    }

    @Override
    public synchronized void stop() {
        if (!mStarted) {
            BHLog.d(TAG, "Already stop！");
        } else {
            destroy(mContext);
            mStarted = false;
        }
    }

    /**
     * Releases listeners, the message center, the database and remote factories and the device
     * manager, then stops running services of this app, and removes the remote listeners last. It
     * leaves mStarted untouched; stop wraps it to keep the flag in step.
     */
    public void destroy(Context context) {
        LoginManager.getInstance().clearListeners();
        AppVisibleMonitor.getInstance().clearListeners();

        MessageCenterService.getInstance().release();
        GreendaoFactory.release();
        RemoteFactory.release();
        DeviceManagerService.getInstance().release();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> l = mActivityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo si : l) {
            String serviceClassName = si.service.getClassName();
            // Matching is by substring, so services in that package and its subpackages are all
            // stopped; a class that cannot be loaded only makes stopRunningService return false
            // and does not end the loop.
            if (serviceClassName.contains("cn.alrebex.it.phone")) {
                ModuleSmartHome.stopRunningService(context, serviceClassName);
            }
        }

        SafetyStateManager.getInstance().release();

        // unregisterEvent reads mContext, not the context argument, to look up the log listener.
        unregisterEvent();
    }

    //获取用户信息
    public LoginUserInfo getmUserInfo() {
        return mUserInfo;
    }

    /**
     * 壳登陆
     */
    public boolean isShellLogin() {
        // Reflects only what login stored, not the outcome of homeLogin: true when user info is
        // present and has a non-empty access token.
        return ObjectUtils.isNotEmpty(mUserInfo)
                && ObjectUtils.isNotEmpty(mUserInfo.access_token);
    }

    /**
     * 壳登录
     */
    @Override
    public void login(LoginUserInfo userInfo) {
        // The start time is recorded before any implicit start, so the measured span includes
        // module setup.
        OptimizationTag.getInstance().setHome_login_start(System.currentTimeMillis());
        if (!mStarted) {
            start(AppTrace.getContext());
        }
        // Stored even when null, which makes isShellLogin return false; no login is attempted in
        // that case.
        mUserInfo = userInfo;
        if (userInfo == null) {
            BHLog.i(TAG, "login: 上层壳透传的登录信息为空", new Throwable());
        } else {
            BHLog.i(TAG, "shell login union_id " + userInfo.union_id);
            LoginManager.getInstance().init(userInfo.type, userInfo.union_id, userInfo.access_token);
            LoginManager.getInstance().homeLogin(homeLoginCallback);
        }
    }

    @Override
    public void loginOut() {
        // Clears the stored credentials and stops push delivery but leaves the module started, so
        // a later login reuses the existing setup.
        mUserInfo = null;
        JPushInterface.stopPush(mContext);
        LoginManager.getInstance().homeLogout();
    }

    @Override
    public Fragment getMainUI() {
        return new NewHomeFragment();
    }

    /**
     * 注册监听
     */
    private void registerEvent() {

        // mdp事件通知
        RemoteNotifier remoteNotifier = RemoteNotifier.getInstance();
        // A single listener instance serves the five family and membership sync topics and the
        // client kickoff topic.
        mMdpListener = new EventMsgListener(mContext);
        remoteNotifier.registerGeneralMdpListener("syn_del_member", mMdpListener);
        remoteNotifier.registerGeneralMdpListener("syn_add_member", mMdpListener);
        remoteNotifier.registerGeneralMdpListener("syn_transfer_owner", mMdpListener);
        remoteNotifier.registerGeneralMdpListener("syn_delete_family", mMdpListener);
        remoteNotifier.registerGeneralMdpListener("syn_update_pwd", mMdpListener);

        remoteNotifier.registerGeneralMdpListener("sys_kickoff_uuid_client", mMdpListener);

        // 日志消息监听
        LogMsgListener logMsgListener = LogMsgListener.getInstance(mContext);
        remoteNotifier.registerGeneralMdpListener("notice_telnet", logMsgListener);
        remoteNotifier.registerGeneralMdpListener("rd_cmd", logMsgListener);

    }

    /**
     * 取消监听
     */
    private void unregisterEvent() {
        // mdp事件通知
        RemoteNotifier remoteNotifier = RemoteNotifier.getInstance();
        // Removal takes only the listener, not a topic, so the object kept in mMdpListener is what
        // ties back to the six registrations.
        remoteNotifier.unregisterGeneralMdpListener(mMdpListener);

        // 日志消息监听
        remoteNotifier.unregisterGeneralMdpListener(LogMsgListener.getInstance(mContext));

    }

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceRunning(Context ctx, String className) {
        // Unlike destroy, this requires an exact class-name match; the loop keeps scanning after a
        // hit, with the same result.
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> servicesList = activityManager.getRunningServices(Integer.MAX_VALUE);
        Iterator<ActivityManager.RunningServiceInfo> l = servicesList.iterator();
        while (l.hasNext()) {
            ActivityManager.RunningServiceInfo si = l.next();
            if (className.equals(si.service.getClassName())) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * 停止服务
     *
     * @param ctx       上下文
     * @param className 服务包名（全路径名可以），类名
     */
    public static boolean stopRunningService(Context ctx, String className) {
        // Returns the result of Context.stopService, which is true only if a running service was
        // stopped. If the class cannot be loaded, the exception is printed and false is returned
        // without contacting the system.
        Intent intent_service = null;
        boolean ret = false;
        try {
            intent_service = new Intent(ctx, Class.forName(className));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (intent_service != null) {
            ret = ctx.stopService(intent_service);
        }
        return ret;
    }

}
