/*
 * Bridges this app to an external music app's API service and keeps speaker-device authorization
 * state in sync with server pushes. A HandlerThread (mMusicHandler) runs three kinds of message in
 * order: start the remote process, bind and authorize with retries, and deliver results.
 * authorizeLocal stores the callback, runs prepare (context, handler thread, process start) and
 * then posts a delayed bind message. Results from the async API callback or the verify broadcast
 * pass through onAuthorizeLocalResult back onto that thread, where the soft-referenced callback is
 * invoked. Push messages and family changes update DeviceBiz and post
 * AudioDeviceAuthorizeChangedEvent.
 */
package cn.alrebex.it.audiodevice.qqmusic;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.alrebex.it.audiodevice.MediaHelper;
import cn.alrebex.it.audiodevice.interfaces.IAuthorizeCallback;
import cn.alrebex.it.audiodevice.interfaces.ISearchKeywordCallback;
import cn.alrebex.it.audiodevice.qqmusic.openid.OpenIDHelper;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.DeviceModel;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceBiz;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.event.AudioDeviceAuthorizeChangedEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.FamilyManagerHelper;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.core.session.SessionCenter;
import cn.alrebex.it.hdnetworklib.external.TCPCreator;
import cn.alrebex.it.hdnetworklib.network.common.model.RemoteEventMsg;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.smartshell.database.action.DatabaseManager;
import cn.alrebex.it.smartshell.database.greendao.MediaVendorEntityDao;
import cn.alrebex.it.smartshell.database.model.MediaVendorEntity;
import cn.alrebex.it.smartshell.database.model.MusicDevice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tencent.qqmusic.third.api.contract.CommonCmd;
import com.tencent.qqmusic.third.api.contract.IQQMusicApi;
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Used as a single shared instance through get(). The private constructor leaves Holder as the
 * only creator, and the instance is built when Holder is first loaded.
 */
public final class QQMusicHelper {
    private final static String TAG = "QQMusic";

    /**
     * Bundle keys for the decrypted openId, token and expire time. decryptAuthorizeResult fills
     * them, the authorize callback receives them, and updateDb and the broadcast cache path read
     * or write them.
     */
    public final static String BUNDLE_KEY_QQ_MUSIC_OPENID = "QQ_MUSIC_OPENID";
    public final static String BUNDLE_KEY_QQ_MUSIC_TOKEN = "QQ_MUSIC_TOKEN";
    public final static String BUNDLE_KEY_QQ_MUSIC_EXPIRE = "QQ_MUSIC_EXPIRE";
    public final static int QQ_MUSIC_LOGIN_TYPE = 2;
    /**
     * Key of the boolean that onAuthorizeLocalResult stamps on every result bundle; the handler
     * reads it to choose between onAuthorizeSuccess and onAuthorizeFailure.
     */
    public final static String BUNDLE_KEY_AUTHORIZE_RESULT = "AUTHORIZE_RESULT";

    /**
     * Keys of the request bundle sent with the "search" API command.
     */
    private final String BUNDLE_KEY_KEYWORD = "keyword";
    private final String BUNDLE_KEY_SEARCH_TYPE = "searchType";
    private final String BUNDLE_KEY_FIRST_PAGE = "firstPage";


    /**
     * Message codes switched on in the mMusicHandler callback; they only have to differ from each
     * other on that handler.
     */
    private final static int WHAT_START_REMOTE_SERVER = 3526;
    private final static int WHAT_BIND_SERVER_AND_AUTHORIZE = 3527;
    private final static int WHAT_AUTHORIZE_RESULT = 3528;


    /**
     * Held softly, so getContext returns null once the referent is collected; it falls back to
     * AppTrace.getContext() only while the reference itself is null.
     */
    SoftReference<Context> mContextRef;
    /**
     * Volatile because ServiceConnection callbacks write it on the main thread, while the handler
     * thread and binder callback threads read it.
     */
    private volatile IQQMusicApi mQQMusicApi;
    /**
     * If the caller keeps no strong reference, the callback can be collected, and results are then
     * dropped without notice.
     */
    private SoftReference<IAuthorizeCallback> mAuthorizeCallbackRef;
    private HandlerThread mMusicHandlerThread;
    private Handler mMusicHandler;
    private MusicServerConnection mMusicServerConnection;
    private FamilyManagerHelper.FamilyChangeListener mFamilyChangeListener;
    private FamilyManagerHelper mFamilyManagerHelper;
    /**
     * Written by setFirstEnter and reported by isFlymeFirstEnter only when the fingerprint check
     * passes.
     */
    private boolean flymeFirstEnter;

    private final String EMPTY = "";
    private final String MEIZU = "Meizu";
    private final String meizu = "meizu";

    private final String PLATFORM_QQMUSIC = "QQMUSIC";
    private String API_REQUEST_AUTH = "requestAuth";
    /**
     * Set when authorization waits on the user (codes 5, 7 or 12) and cleared at each
     * requestAuthorize. While it is set, mAuthorizeReceiver retries a non-success "verify"
     * broadcast instead of failing.
     */
    volatile boolean PENDING_USER_AUTHENTICATION = false;

    /**
     * Milliseconds between bind retries; also the delay of the bind message queued by a search
     * made while unbound.
     */
    private final int BIND_PERIOD = 500;

    /**
     * Nonce of the latest requestAuthorize. decryptAuthorizeResult accepts only a response that
     * echoes it, then nulls it, so a second delivery of the same response fails the check.
     */
    private volatile String mAuthNonce;

    private SessionCenter.MdpMsgReceiver mMdpMsgReceiver;

    /**
     * Needs no handler thread; it only sets the context, push receiver and family listener. The
     * authorization flow still needs prepare first.
     */
    public void init(Context context) {
        attachContext(context);
        createMdpReceiver();
        SessionCenter sessionCenter = TCPCreator.getSessionCenter();
        if (sessionCenter != null) {
            BHLog.i(TAG, "registerMdpMsgReceiver");
            sessionCenter.registerMdpMsgReceiver(mMdpMsgReceiver);
        }

        mFamilyManagerHelper = new FamilyManagerHelper();
        // On a family switch, every central device in the new family triggers its own remote
        // authorization query through queryAuthorizeStat.
        mFamilyChangeListener = new FamilyManagerHelper.FamilyChangeListener() {
            @Override
            public void changeFamily(long id) {
                BHLog.d("changeFamily", "family_id: " + id);
                List<RoomDevice> list = DeviceUtil.getCentralList();
                //如果改变的家庭有中控，则需要查询一次授权状态
                for (RoomDevice rm : list) {
                    if (rm.getFamily_id() == id) {
                        queryAuthorizeStat(rm);
                        BHLog.d("changeFamily", "queryAuthorizeStat");
                    }

                }
            }
        };
        mFamilyManagerHelper.registerFamilyChangeListener(mFamilyChangeListener);
    }

    /**
     * Unregisters the family listener and the verify broadcast receiver; the service binding and
     * handler thread are left as they are.
     */
    public void destroy() {
        unregisterEventListener();
    }

    public void setFirstEnter(boolean firstEnter) {
        flymeFirstEnter = firstEnter;
    }

    public boolean isFlymeFirstEnter() {
        // Returns false on any device that fails isFlyme, whatever the stored flag.
        return isFlyme() ? flymeFirstEnter : false;
    }

    private boolean isFlyme() {
        String fingerPrint = Build.FINGERPRINT;
        // Substring match on Build.FINGERPRINT against both capitalizations held in MEIZU and
        // meizu.
        return fingerPrint.contains(MEIZU) || fingerPrint.contains(meizu);
    }


    /**
     * Persists the owner user id for the device uuid, then posts the change event. deviceId is
     * parsed as a long, an empty one becomes 0, and authorization means userId != 0. Example:
     * ("u1", "123", 0) posts event(123, false, 0); a non-numeric deviceId throws
     * NumberFormatException.
     */
    public void updateCachedAuthorizeStat(String deviceUUid, String deviceId, long userId) {
        DeviceBiz deviceBiz = new DeviceBiz();
        deviceBiz.updateDevice(deviceUUid, userId);

        EventBusUtils.post(new AudioDeviceAuthorizeChangedEvent(TextUtils.isEmpty(deviceId) ? 0 : Long.valueOf(deviceId),
                userId != 0, userId));
    }

    private void createMdpReceiver() {
        // Dispatches on the push method name. The unauth branch runs on the thread that delivers
        // the message, while the auth and batch branches are reposted to the UI thread.
        mMdpMsgReceiver = new SessionCenter.MdpMsgReceiver() {
            @Override
            public void onReceived(RemoteEventMsg msg) {
                if ("syn_music_device_unauth".equals(msg.getMethod())) {
                    String contentJson = getContentJson(msg);
                    if (!TextUtils.isEmpty(contentJson)) {
                        // Only events for the current family are applied; an unauth event records
                        // user 0, which marks the device unauthorized.
                        long familyId = GsonUtil.getLongProp("family_id", contentJson);
                        if (familyId == FamilyModel.getInstance().getCurrentFamily().getFamily_id()) {
                            updateCachedAuthorizeStat(contentJson, 0);
                        }
                    }
                } else if ("syn_music_device_auth".equals(msg.getMethod())) {
                    ThreadManager.getInstance().postUITask(new Runnable() {
                        @Override
                        public void run() {
                            String contentJson = getContentJson(msg);
                            if (!TextUtils.isEmpty(contentJson)) {
                                // The user id carried by the push becomes the recorded owner, so a
                                // non-zero value marks the device authorized.
                                long ownerId = GsonUtil.getLongProp("user_id", contentJson);
                                long familyId = GsonUtil.getLongProp("family_id", contentJson);
                                if (DeviceModel.getInstance().getCurrentFamily().getFamily_id() == familyId) {
                                    updateCachedAuthorizeStat(contentJson, ownerId);
                                }
                            }
                        }
                    });
                } else if ("syn_music_source_login".equals(msg.getMethod())) {
                    // music source login sync needs no handling here
                } else if ("syn_music_device_auth_batch".equals(msg.getMethod())) {
                    ThreadManager.getInstance().postUITask(new Runnable() {
                        @Override
                        public void run() {
                            JsonObject contentObj = getContentObj(msg);
                            if (contentObj != null) {
                                try {
                                    // Expects content.list to hold objects with family_id, user_id
                                    // and device_uuid. A missing field makes get() return null,
                                    // and the resulting exception, caught below, stops processing
                                    // of the remaining entries.
                                    JsonArray list = contentObj.getAsJsonArray("list");
                                    if (list != null) {
                                        for (JsonElement e : list) {
                                            // Entries from other families are skipped, as are
                                            // uuids with no local device record.
                                            if (e.isJsonObject() && DeviceModel.getInstance().getCurrentFamily().getFamily_id() == ((JsonObject) e).get("family_id").getAsLong()) {
                                                long user_id = ((JsonObject) e).get("user_id").getAsLong();
                                                String device_uuid = ((JsonObject) e).get("device_uuid").getAsString();
                                                //save into local db
                                                RoomDevice deviceByUUID = new DeviceManager().getDeviceByUUID(device_uuid);
                                                if (deviceByUUID != null) {
                                                    // The device id string comes from the local record,
                                                    // not from the message.
                                                    updateCachedAuthorizeStat(device_uuid, deviceByUUID.getDevice_id() + EMPTY, user_id);
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        };
        // Registers the newly built receiver with the session center whenever one exists at this
        // point.
        SessionCenter sessionCenter = TCPCreator.getSessionCenter();
        if (sessionCenter != null) {
            sessionCenter.registerMdpMsgReceiver(mMdpMsgReceiver);
        }
    }

    /*查询中控授权状态，中控切换家庭/加入新的家庭需要查询是否授权音响*/
    private void queryAuthorizeStat(RoomDevice rm) {
        // Asks the server for authorized speakers. On code 0 the response is a JSON array of
        // MusicDevice; the first entry whose uuid matches records its owner, and no match or an
        // empty list records user 0. A non-zero code leaves the cache untouched.
        MediaHelper.get().getPadsAuthorizeStat(0, rm.getDevice_uuid(), new MediaHelper.IResultCallback() {
            @Override
            public void onResult(int code, String message, Object response) {
                if(code == 0){
                    String array = (String) response;
                    ArrayList<MusicDevice> devices = GsonUtil.jsonToListObject(array, new TypeToken<ArrayList<MusicDevice>>() {});

                    if(devices != null && devices.size() >0){
                        for (MusicDevice device:devices) {
                            //已经绑定的音响用户信息
                            if(TextUtils.equals(device.getDevice_uuid(),rm.getDevice_uuid())){
                                updateCachedAuthorizeStat(device.getDevice_uuid(),device.getDevice_id()+ EMPTY,device.getUser_id());
                                return;
                            }
                        }
                        //没绑定过的设备默认未绑定
                        updateCachedAuthorizeStat(rm.getDevice_uuid(), rm.getDevice_id() + EMPTY,0);
                    }else {
                        //没绑定过的设备默认未绑定
                        updateCachedAuthorizeStat(rm.getDevice_uuid(), rm.getDevice_id() + EMPTY,0);
                    }

                }
            }
        });
    }

    @Deprecated
    private void updateCachedAuthorizeStat(String contentJson, long userId) {
        String device_uuid = GsonUtil.getStringProp("device_uuid", contentJson);
        String device_id = GsonUtil.getStringProp("device_id", contentJson);
        updateCachedAuthorizeStat(device_uuid, device_id, userId);
    }
    /**
     * Returns content.params re-serialized, or null when any level is missing; callers treat null
     * or empty as "ignore the message".
     */
    private String getContentJson(RemoteEventMsg msg) {
        JsonObject jsonObject = GsonUtil.str2JsonObj(msg.getJsonData());
        if (jsonObject != null) {
            JsonObject content = jsonObject.getAsJsonObject("content");
            if (content != null) {
                JsonObject params = content.getAsJsonObject("params");
                if (params != null) {
                    return GsonUtil.jsonObj2Str(params);
                }
            }
        }
        return null;
    }

    /**
     * Returns the whole content object, which the batch branch needs because its list sits
     * directly under content.
     */
    private JsonObject getContentObj(RemoteEventMsg msg) {
        JsonObject jsonObject = GsonUtil.str2JsonObj(msg.getJsonData());
        if (jsonObject != null) {
            return jsonObject.getAsJsonObject("content");
        }
        return null;
    }

    public static final QQMusicHelper get() {
        return Holder.mHelper;
    }

    private QQMusicHelper() {

    }

    /**
     * A RemoteException drops the connection and the API handle, so the next bind starts fresh.
     * Failure is reported straight to the callback on the current thread, not through the handler.
     */
    private void doAuthorize() {
        try {
            requestAuthorize();
        } catch (RemoteException e) {
            e.printStackTrace();
            unBindQQMusicApiServer(getContext());
            mQQMusicApi = null;
            IAuthorizeCallback authorizeCallback = getAuthorizeCallback();
            if (authorizeCallback != null) {
                authorizeCallback.onAuthorizeFailure(new Bundle());
            }
        }
    }

    /**
     * Order matters: the callback is attached before any result can arrive, prepare creates
     * mMusicHandler, and only then can the bind message be posted.
     */
    public void authorizeLocal(@NonNull Context applicationContext, @NonNull IAuthorizeCallback callback) {
        attachCallback(callback);
        prepare(applicationContext);
        bindRemoteServerAndAuthorize();
    }

    /**
     * Must run before startRemoteServer, bindRemoteServerAndAuthorize, onAuthorizeLocalResult or
     * the search bind fallback, because those dereference mMusicHandler, which is created here.
     */
    public void prepare(@NonNull Context applicationContext) {
        attachContext(applicationContext);
        prepareQQMusicProcessHandler();
        startRemoteServer();
    }

    public void startRemoteServer() {
        mMusicHandler.sendEmptyMessage(WHAT_START_REMOTE_SERVER);
    }

    public void prepareQQMusicProcessHandler() {
        // The thread is rebuilt only when absent or dead, so repeated prepare calls reuse the same
        // looper and message queue.
        if (mMusicHandlerThread == null || !mMusicHandlerThread.isAlive()) {
            mMusicHandlerThread = new HandlerThread("qqmusicthread");
            mMusicHandlerThread.start();
            mMusicHandler = new Handler(mMusicHandlerThread.getLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Returns false for unknown codes, or when no context is available for start
                    // or bind.
                    boolean handle = true;
                    Context context = getContext();
                    switch (msg.what) {
                        case WHAT_START_REMOTE_SERVER:
                            if (context != null) {
                                startQQMusicProcess();
                            } else
                                handle = false;
                            break;
                        case WHAT_BIND_SERVER_AND_AUTHORIZE:
                            if (context != null) {
                                if (mQQMusicApi != null) {
                                    doAuthorize();
                                } else {
                                    // bindService completes asynchronously: mQQMusicApi is set
                                    // later by onServiceConnected on the main thread, so the first
                                    // attempt usually falls through to retryBind and a later
                                    // message finds the API set.
                                    if (bindQQMusicApiServer(context) && mQQMusicApi != null) {
                                        doAuthorize();
                                    } else {
                                        retryBind(msg);
                                    }
                                }
                            } else
                                handle = false;
                            break;
                        case WHAT_AUTHORIZE_RESULT:
                            // The bundle always carries BUNDLE_KEY_AUTHORIZE_RESULT because
                            // onAuthorizeLocalResult is the only sender of this code.
                            final Bundle data = msg.getData();
                            final IAuthorizeCallback authorizeCallback = getAuthorizeCallback();
                            if (data.getBoolean(BUNDLE_KEY_AUTHORIZE_RESULT)) {
                                if (authorizeCallback != null) {
                                    authorizeCallback.onAuthorizeSuccess(data);
                                }
                            } else {
                                if (authorizeCallback != null) {
                                    authorizeCallback.onAuthorizeFailure(data);
                                }
                            }
                            break;
                        default:
                            handle = false;
                            break;
                    }
                    return handle;
                }

                private void retryBind(Message msg) {
                    // arg1 counts the retries left. authorizeLocal posts arg1 = 15 after 1000 ms,
                    // and each failure restarts the process and reposts arg1 - 1 after 500 ms.
                    // That gives 16 attempts, the last near 1 s + 15 × 0.5 s = 8.5 s, before
                    // failure is reported. A message with arg1 0, as queued by search, gets one
                    // attempt.
                    int retry = msg.arg1;
                    BHLog.e("bindQQMusicApiServer", "retry: " + retry + " server stat: " + false);
                    if (retry > 0 && mMusicHandler != null) {
                        startRemoteServer();
                        sendRetryBindMessage(retry);
                    } else {
                        onAuthorizeLocalResult(new Bundle(), false);
                    }
                }

                private void sendRetryBindMessage(int retry) {
                    mMusicHandler.sendMessageDelayed(Message.obtain(mMusicHandler, WHAT_BIND_SERVER_AND_AUTHORIZE, retry - 1, 0), BIND_PERIOD);
                }
            });
        }
    }

    /**
     * After this call, pending or later results find no callback and are dropped.
     */
    public void clearAuthorizeCallback() {
        if (getAuthorizeCallback() != null) {
            mAuthorizeCallbackRef.clear();
            mAuthorizeCallbackRef = null;
        }
    }

    private void bindRemoteServerAndAuthorize() {
        // First attempt after 1000 ms with 15 retries; see retryBind for the resulting timeline.
        mMusicHandler.sendMessageDelayed(Message.obtain(mMusicHandler, WHAT_BIND_SERVER_AND_AUTHORIZE, 15, 0), 1000);
    }

    /**
     * Only the most recent caller receives results; an earlier caller's callback is no longer
     * reachable.
     */
    private void attachCallback(IAuthorizeCallback callback) {
        if (mAuthorizeCallbackRef != null) {
            mAuthorizeCallbackRef.clear();
            mAuthorizeCallbackRef = null;
        }
        mAuthorizeCallbackRef = new SoftReference<>(callback);
    }

    private IAuthorizeCallback getAuthorizeCallback() {
        return mAuthorizeCallbackRef == null ? null : mAuthorizeCallbackRef.get();
    }

    private Context getContext() {
        // Can return null when the soft reference has been cleared, and callers check for that.
        return mContextRef != null ? mContextRef.get() : AppTrace.getContext();
    }

    /**
     * @param keyword    搜索关键字
     * @param searchType 搜索类别
     * @param firstPage  是否第一页
     * @param callback   回调
     */
    public void searchFromQQMusicServer(String keyword, int searchType, boolean firstPage, final ISearchKeywordCallback callback) {
        // Searching requires a bound API. Otherwise a single bind-and-authorize attempt is queued
        // (arg1 is 0) and the callback is answered at once with code -1 and null data.
        if (mQQMusicApi != null) {
            Bundle bundle = new Bundle();
            bundle.putString(BUNDLE_KEY_KEYWORD, keyword);
            bundle.putInt(BUNDLE_KEY_SEARCH_TYPE, searchType);
            bundle.putBoolean(BUNDLE_KEY_FIRST_PAGE, firstPage);
            try {
                // The reply comes through an IPC callback stub, so the callback runs on a binder
                // thread, not the caller's thread.
                mQQMusicApi.executeAsync("search", bundle, new IQQMusicApiCallback.Stub() {
                    @Override
                    public void onReturn(Bundle bundle) throws RemoteException {
                        int code = bundle.getInt("code");
                        String json = bundle.getString("data");
                        if (callback != null) {
                            callback.onResult(code, json);
                        }
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            if (mMusicHandler != null) {
                mMusicHandler.sendEmptyMessageDelayed(WHAT_BIND_SERVER_AND_AUTHORIZE, BIND_PERIOD);
            }
            if (callback != null) {
                callback.onResult(-1, null);
            }
        }
    }

    /**
     * 清除本地授权信息
     */
    public void clearQQMusicAuthorizeCache() {
        // All local lookups key on platform QQMUSIC plus the last user id; greenDAO's unique()
        // returns null for no row and throws when more than one row matches.
        MediaVendorEntityDao mediaVendorEntityDao = DatabaseManager.get().getBaseDaoSession().getMediaVendorEntityDao();
        long userId = UserModel.getInstance().getLastUserId();
        MediaVendorEntity raw = mediaVendorEntityDao.queryBuilder().where(MediaVendorEntityDao.Properties.Platform.eq(PLATFORM_QQMUSIC), MediaVendorEntityDao.Properties.UserId.eq(userId)).build().unique();
        if (raw != null)
            mediaVendorEntityDao.delete(raw);
    }

    /**
     * 获取QQ音乐本地授权信息
     */
    public MediaVendorEntity getQQMusicAuthorize(){
        MediaVendorEntityDao mediaVendorEntityDao = DatabaseManager.get().getBaseDaoSession().getMediaVendorEntityDao();
        long userId = UserModel.getInstance().getLastUserId();
        MediaVendorEntity raw = mediaVendorEntityDao.queryBuilder().where(MediaVendorEntityDao.Properties.Platform.eq(PLATFORM_QQMUSIC), MediaVendorEntityDao.Properties.UserId.eq(userId)).build().unique();
        return  raw;
    }

    /**
     * 保存当前QQ音乐授权状态
     */
    public void saveOrUpdateQQMusicBindStat() {
        long userId = UserModel.getInstance().getLastUserId();
        MediaVendorEntityDao mediaVendorEntityDao = DatabaseManager.get().getBaseDaoSession().getMediaVendorEntityDao();
        MediaVendorEntity raw = mediaVendorEntityDao.queryBuilder().where(MediaVendorEntityDao.Properties.Platform.eq(PLATFORM_QQMUSIC), MediaVendorEntityDao.Properties.UserId.eq(userId)).build().unique();
        if (raw == null) {
            // A new row gets empty openId and token, expire "0" and family 0; an existing row is
            // written back unchanged.
            raw = new MediaVendorEntity(null, EMPTY, PLATFORM_QQMUSIC, EMPTY, "0", 0, userId);
        }
        mediaVendorEntityDao.insertOrReplace(raw);
    }

    /**
     * Returns true only when bindService accepts a fresh bind, or when an existing API answers the
     * handshake. A failed handshake unbinds the connection and returns false, leaving the next
     * retry to bind again.
     */
    private boolean bindQQMusicApiServer(Context applicationContext) {
        boolean bindStat = false;
        if (applicationContext == null) {
            BHLog.e("bindQQMusicApiServer", "context null!");
        } else {
            attachContext(applicationContext);
            if (mQQMusicApi == null) {
                if (mMusicServerConnection != null) {
                    unBindQQMusicApiServer(applicationContext);
                }
                bindStat = doBindService(applicationContext);
            } else if (!handshake()) {
                unBindQQMusicApiServer(applicationContext);
            } else {
                BHLog.w(TAG, "already bound!");
                bindStat = true;
            }
        }
        return bindStat;
    }

    /**
     * Starts the service before binding, with start errors only logged; a bind exception yields
     * false, the same as a refused bind.
     */
    private boolean doBindService(Context applicationContext) {
        Intent intent = new Intent();
        // Explicit component name of the external app's API service, so the intent resolves to
        // that package only.
        intent.setComponent(new ComponentName("com.tencent.qqmusic", "com.tencent.qqmusic.third.api.QQMusicApiService"));
        mMusicServerConnection = new MusicServerConnection();
        try {
            applicationContext.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean bound = false;
        try {
            bound = applicationContext.bindService(intent, mMusicServerConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {

        }
        return bound;
    }

    /**
     * Errors such as unbinding a connection that is not bound are ignored, and the connection
     * field is always cleared, so the next bind creates a new one.
     */
    public void unBindQQMusicApiServer(@NonNull Context applicationContext) {
        try {
            applicationContext.unbindService(mMusicServerConnection);
        } catch (Exception e) {
        } finally {
            mMusicServerConnection = null;
        }
    }

    public void attachContext(@NonNull Context applicationContext) {
        // Clears the previous soft reference before storing the new context, so only one context
        // is referenced.
        detachContext();
        mContextRef = new SoftReference<>(applicationContext);
    }

    public void detachContext() {
        if (mContextRef != null) {
            mContextRef.clear();
            mContextRef = null;
        }
    }

    private void startQQMusicProcess() {
        final Context context = getContext();
        if (context != null)
            CommonCmd.startQQMusicProcess(context, context.getPackageName());
    }

    /**
     * Sends the "hi" command with a fixed SDK version code and platform, and judges the reply in
     * callMusicApi. A null API or any exception counts as failure.
     */
    private boolean handshake() {
        final Bundle bundle = new Bundle();
        bundle.putInt("sdkVersionCode", 10000);
        bundle.putString("platformType", "phone");
        if (mQQMusicApi != null) {
            Bundle result;
            try {
                result = mQQMusicApi.execute("hi", bundle);
                return callMusicApi(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Code 5 starts caller verification and code 7 opens login, and both return false because the
     * user must act first. Any other code passes except 2; for example, code 0 returns true and
     * code 2 returns false. A null response returns false.
     */
    private boolean callMusicApi(Bundle response) {
        boolean isHandshake = false;
        if (response != null) {
            int code = response.getInt("code");
            if (code == 5) {//未确认调用者
                final Context context = getContext();
                if (context != null) {
                    // This timestamp nonce is encrypted only for the verification request; it is
                    // not stored in mAuthNonce, and no response is checked against it.
                    String nonce = String.valueOf(System.currentTimeMillis());
                    String encryptString = OpenIDHelper.getEncryptString(nonce);
                    CommonCmd.verifyCallerIdentity(mContextRef.get(), "YOUR_APP_ID", context.getPackageName(), encryptString, "qqmusicapi://xxx");
                }
            } else if (code == 7) {//未登录
                final Context context = getContext();
                if (context != null) {
                    CommonCmd.loginQQMusic(context, "qqmusicapi://xxx");
                }
            } else {
                isHandshake = code != 2;
            }
        }
        return isHandshake;
    }

    /**
     * Needs a non-null mQQMusicApi. It resets the pending flag, records the timestamp nonce in
     * mAuthNonce before sending, and leaves the outcome to handleAuthResult on the binder callback
     * thread.
     */
    private void requestAuthorize() throws RemoteException {
        PENDING_USER_AUTHENTICATION = false;
        final long time = System.currentTimeMillis();
        String nonce = Long.toString(time);
        mAuthNonce = nonce;
        //用RSA公钥，加密后得到
        String encryptString = OpenIDHelper.getEncryptString(nonce);
        Bundle params = new Bundle();
        params.putString("encryptString", encryptString);
        mQQMusicApi.executeAsync(API_REQUEST_AUTH, params, new IQQMusicApiCallback.Stub() {
            @Override
            public void onReturn(Bundle result) {
                handleAuthResult(result);
            }
        });
    }

    /**
     * Code 0 decrypts and stores the result; codes 5 and 7 start verify or login and report
     * nothing, waiting for the broadcast; code 12 sets pending and reports failure with errorCode;
     * any other code reports failure with an empty bundle.
     */
    private void handleAuthResult(Bundle result) {
        final int code = result.getInt("code");
        final Bundle data = new Bundle();
        if (code == 0) {
            BHLog.d(TAG, "ERROR_OK");
            handleAuthorizeCallback(result, data);
        } else if (code == 7 || code == 5) {
            BHLog.d(TAG, "code : " + code);
            callMusicApi(result);
            PENDING_USER_AUTHENTICATION = true;
            return;//return if waiting
        } else if (code == 12) {
            PENDING_USER_AUTHENTICATION = true;
            data.putInt("errorCode", code);
            onAuthorizeLocalResult(data, false);
        } else {//authorize failure
            BHLog.e(TAG, "Authorize fail（$code) " + code);//认证失败
            onAuthorizeLocalResult(data, false);
        }
    }

    /**
     * The database is written only on success, but a result is posted in both cases so the
     * callback always hears back.
     */
    private void handleAuthorizeCallback(Bundle result, Bundle data) {
        boolean isAuthOk = decryptAuthorizeResult(result, data);
        if (isAuthOk) {
            updateDb(data);
        }
        onAuthorizeLocalResult(data, isAuthOk);
    }

    /**
     * Decrypts encryptString, parses the JSON and requires its nonce to equal mAuthNonce. An empty
     * nonce, a stale one, or any nonce after mAuthNonce was cleared returns false. On a match the
     * openId, token and expire time are copied into decrypt.
     */
    private boolean decryptAuthorizeResult(Bundle encrypt, Bundle decrypt) {
        boolean authOK = false;
        final String qmEncryptString = encrypt.getString("encryptString");
        String qmDecryptString = OpenIDHelper.decryptQQMEncryptString(qmEncryptString);
        if (qmDecryptString != null) {
            JSONTokener appParser = new JSONTokener(qmDecryptString);
            try {
                JSONObject appDecryptJson = (JSONObject) appParser.nextValue();
                if (appDecryptJson != null) {
                    final String apiSign = appDecryptJson.getString("sign");
                    final String apiNonce = appDecryptJson.getString("nonce");
                    final String expectedNonce = mAuthNonce;
                    if (TextUtils.isEmpty(apiNonce) || !TextUtils.equals(expectedNonce, apiNonce)) {
                        BHLog.e(TAG, "Authorize nonce mismatch");
                        return false;
                    }
                    mAuthNonce = null;
                    authOK = true;
                    final String openId = appDecryptJson.getString("openId");
                    final String openToken = appDecryptJson.getString("openToken");
                    final String expireTime = appDecryptJson.getString("expireTime");
                    BHLog.d(TAG, "Authorize success ：$openId: " + openId + " $expireTime: " + expireTime);
                    decrypt.putString(BUNDLE_KEY_QQ_MUSIC_OPENID, openId);
                    decrypt.putString(BUNDLE_KEY_QQ_MUSIC_TOKEN, openToken);
                    decrypt.putString(BUNDLE_KEY_QQ_MUSIC_EXPIRE, expireTime);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return authOK;
    }

    /**
     * Fields and the user id are captured on the calling thread; the write runs later on the logic
     * thread with family id 0.
     */
    private void updateDb(Bundle data) {
        final String openId = data.getString(BUNDLE_KEY_QQ_MUSIC_OPENID);
        final String token = data.getString(BUNDLE_KEY_QQ_MUSIC_TOKEN);
        final String expire = data.getString(BUNDLE_KEY_QQ_MUSIC_EXPIRE);
        final long userId = UserModel.getInstance().getLastUserId();

        ThreadManager.getInstance().postLogicTask(new Runnable() {
            @Override
            public void run() {
                updateMediaVendorDb(openId, token, expire, userId, 0);
            }
        });
    }

    /**
     * Stamps the success flag and removes any queued result so that only the newest is delivered,
     * then posts to the handler thread, where the callback runs. mMusicHandler must already exist.
     */
    private void onAuthorizeLocalResult(Bundle data, boolean isAuthOk) {
        data.putBoolean(BUNDLE_KEY_AUTHORIZE_RESULT, isAuthOk);
        if (mMusicHandler.hasMessages(WHAT_AUTHORIZE_RESULT)) {
            mMusicHandler.removeMessages(WHAT_AUTHORIZE_RESULT);
        }
        Message message = new Message();
        message.what = WHAT_AUTHORIZE_RESULT;
        message.setData(data);
        mMusicHandler.sendMessage(message);
    }

    //private method
    private void updateMediaVendorDb(String openId, String token, String expire, long userId, long familyId) {
        MediaVendorEntityDao mediaVendorEntityDao = DatabaseManager.get().getBaseDaoSession().getMediaVendorEntityDao();
        MediaVendorEntity raw = mediaVendorEntityDao.queryBuilder().where(MediaVendorEntityDao.Properties.Platform.eq(PLATFORM_QQMUSIC), MediaVendorEntityDao.Properties.UserId.eq(userId)).build().unique();
        if (raw == null) {
            raw = new MediaVendorEntity(null, openId, PLATFORM_QQMUSIC, token, expire, familyId, userId);
        } else {
            raw.setOpenId(openId);
            raw.setToken(token);
            raw.setExpire(expire);
            raw.setFamilyId(familyId);
        }
        mediaVendorEntityDao.insertOrReplace(raw);
    }

    private MediaVendorEntity findMediaVendorBySelfUserId() {
        long userId = UserModel.getInstance().getLastUserId();
        MediaVendorEntityDao mediaVendorEntityDao = DatabaseManager.get().getBaseDaoSession().getMediaVendorEntityDao();
        MediaVendorEntity raw = mediaVendorEntityDao.queryBuilder().where(MediaVendorEntityDao.Properties.Platform.eq(PLATFORM_QQMUSIC), MediaVendorEntityDao.Properties.UserId.eq(userId)).build().unique();
        return raw;
    }


    /**
     * Handles the "callback_verify_notify" broadcast after verify or login. A ret of "1" answers
     * from the cached row when one exists, and otherwise reruns doAuthorize. A non-success
     * broadcast retries only while pending and the cmd is "verify"; anything else reports failure.
     * Broadcasts without extras are ignored.
     */
    private BroadcastReceiver mAuthorizeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final Bundle ext = intent.getExtras();
            if (ext != null) {
                // The extras are cast to String, so a non-string value for these keys throws
                // ClassCastException.
                final String ret = (String) ext.get(KEY_RET);
                final String mKey_cmd = (String) ext.get(KEY_CMD);
                BHLog.d(TAG, "ret: " + ret);
                if (SUCCESS_FLAG.equals(ret)) {
                    ThreadManager.getInstance().postLogicTask(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            MediaVendorEntity qqmusicAuthCache = findMediaVendorBySelfUserId();
                            if(qqmusicAuthCache != null){
                                bundle.putString(BUNDLE_KEY_QQ_MUSIC_OPENID, qqmusicAuthCache.getOpenId());
                                bundle.putString(BUNDLE_KEY_QQ_MUSIC_TOKEN, qqmusicAuthCache.getToken());
                                bundle.putString(BUNDLE_KEY_QQ_MUSIC_EXPIRE, qqmusicAuthCache.getExpire());
                                onAuthorizeLocalResult(bundle, true);
                                return;
                            }
                            doAuthorize();
                        }
                    });
                } else if (PENDING_USER_AUTHENTICATION) {
                    if (TextUtils.equals(CMD_VERIFY, mKey_cmd)) {
                        ThreadManager.getInstance().postLogicTask(new Runnable() {
                            @Override
                            public void run() {
                                doAuthorize();
                            }
                        });
                    } else {
                        onAuthorizeLocalResult(new Bundle(), false);
                    }
                } else {
                    onAuthorizeLocalResult(new Bundle(), false);
                }
            }
        }
    };

    /**
     * Called from onServiceConnected, so registration happens only once the service connects, and
     * only if a context is available then.
     */
    private void registerEventListener() {
        Context context = getContext();
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("callback_verify_notify");
            context.registerReceiver(mAuthorizeReceiver, intentFilter);
        }
    }

    /**
     * Extra keys and expected values compared in mAuthorizeReceiver.
     */
    private final String KEY_RET = "ret";
    private final String SUCCESS_FLAG = "1";
    private final String KEY_CMD = "cmd";
    private final String CMD_VERIFY = "verify";

    /**
     * Both steps share one try block, so an exception while removing the family listener skips
     * unregistering the receiver. Unregistering a receiver that was never registered throws, and
     * the catch absorbs it.
     */
    private void unregisterEventListener() {
        try {
            if (mFamilyManagerHelper != null)
                mFamilyManagerHelper.unRegisterFamilyChangeListener(mFamilyChangeListener);
            Context context = getContext();
            if (context != null && mAuthorizeReceiver != null) {
                context.unregisterReceiver(mAuthorizeReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Service callbacks arrive on the main thread. On connect it stores the API, initializes
     * CommonCmd, registers the verify receiver and handshakes; the handshake result is only
     * logged, and authorization waits for the next bind message to find mQQMusicApi set.
     */
    private class MusicServerConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service != null) {
                mQQMusicApi = IQQMusicApi.Stub.asInterface(service);
                CommonCmd.init("phone");
                registerEventListener();
                //judge whether binding to qqmusic success;
                boolean handshake = handshake();
                BHLog.i(TAG, "handshake: " + handshake);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            BHLog.e(TAG, "onServiceDisconnected: " + name);
            // Clearing the API makes the next search or bind message go through a fresh bind.
            mQQMusicApi = null;
        }

        @Override
        public void onBindingDied(ComponentName name) {
            BHLog.e(TAG, "onBindingDied: " + name);
            mQQMusicApi = null;
        }
    }


    /**
     * Lazy holder: mHelper is constructed when get() first touches Holder.
     */
    static final class Holder {
        private static final QQMusicHelper mHelper = new QQMusicHelper();
    }

}
