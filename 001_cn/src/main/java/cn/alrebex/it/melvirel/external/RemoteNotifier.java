/*
 * Receives remote mdp event messages from the network session layer and fans them out to
 * registered listeners. start() builds a background HandlerThread and registers a receiver with
 * the SessionCenter. catchMdpMsg queues each message onto that thread, where handleMessage routes
 * it by method name to call-request listeners, to device-update listeners keyed by device uuid and
 * by category, and to per-method general listeners. Each listener callback is posted to the main
 * looper, so onReceived runs on the main thread. stop() discards queued messages, quits the
 * thread, unregisters the receiver and drops every listener, so listeners must register again
 * after a restart.
 */
package cn.alrebex.it.melvirel.external;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.core.session.SessionCenter;
import cn.alrebex.it.hdnetworklib.external.TCPCreator;
import cn.alrebex.it.hdnetworklib.network.common.model.RemoteEventMsg;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteNotifier {

    /**
     * Volatile, so the unlocked read in getInstance sees an instance that was published inside the
     * lock.
     */
    private static volatile RemoteNotifier sInstance;

    private static final String THREAD_NAME = "tcp_thread_mdp_processor";

    private final String TAG = RemoteNotifier.class.getSimpleName();

    /**
     * Kept so release can unregister the same receiver object that initData registered.
     */
    private SessionCenter.MdpMsgReceiver mMdpMsgReceiver;

    /**
     * Both exist only between start and stop; stop sets them to null, and that is how catchMdpMsg
     * knows to drop messages.
     */
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    /**
     * Method names that select the call-request route; filled on start, emptied on stop, and read
     * on the worker thread.
     */
    private List<String> mCallReqMethods = new ArrayList<>();
    private List<String> mDeviceUpdateMethods = new ArrayList<>();

    /**
     * Each value list is a CopyOnWriteArrayList, so dispatch iterates a snapshot while a register
     * call adds to the same list.
     */
    private Map<String, List<OnMdpMsgListener>> mCallReqMdpListeners = new ConcurrentHashMap<>();
    /**
     * Keyed by the device_uuid found in device-update messages.
     */
    private Map<String, List<OnMdpMsgListener>> mUUIDDeviceUpdateListeners = new ConcurrentHashMap<>();
    /**
     * Keyed by the device_category_id found in device-update messages.
     */
    private Map<Integer, List<OnMdpMsgListener>> mCateDeviceUpdateListeners = new ConcurrentHashMap<>();
    /**
     * Keyed by method, and consulted for every message whatever route it took.
     */
    private Map<String, List<OnMdpMsgListener>> mGeneralMdpListeners = new ConcurrentHashMap<>();

    /**
     * Callbacks are posted here so listeners run on the main thread, not on the worker thread.
     */
    private final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Read and written only inside the synchronized start and stop, so a repeated start or stop
     * does nothing.
     */
    private boolean mRunning = false;

    /**
     * The second null check inside the class lock stops two threads that both passed the first
     * check from each creating an instance.
     */
    public static RemoteNotifier getInstance() {
        if (null == sInstance) {
            synchronized (RemoteNotifier.class) {
                if (null == sInstance) {
                    sInstance = new RemoteNotifier();
                }
            }
        }


        return sInstance;
    }

    public RemoteNotifier() {

    }

    public synchronized void start() {
        if (!mRunning) {
            mRunning = true;

            // The thread comes first so that a handler already exists when the receiver is
            // registered and the first message reaches catchMdpMsg.
            initThread();

            initData();
        }
    }

    public synchronized void stop() {
        if (mRunning) {
            // Clearing the queue before quitSafely means messages already queued are discarded
            // rather than dispatched.
            mHandler.removeCallbacksAndMessages(null);
            mHandlerThread.quitSafely();

            // With the handler null, any later catchMdpMsg call drops its message.
            mHandler = null;
            mHandlerThread = null;

            release();

            mRunning = false;
        }
    }

    private void release() {
        // If no session center is available, the receiver is not unregistered and the field keeps
        // its reference.
        SessionCenter sessionCenter = TCPCreator.getSessionCenter();
        if (null != sessionCenter) {
            sessionCenter.unregisterMdpMsgReceiver(mMdpMsgReceiver);
            mMdpMsgReceiver = null;
        }

        mCallReqMdpListeners.clear();
        mUUIDDeviceUpdateListeners.clear();
        mCateDeviceUpdateListeners.clear();
        mGeneralMdpListeners.clear();

        mCallReqMethods.clear();
        mDeviceUpdateMethods.clear();
    }

    private void initData() {
        // The receiver only logs and forwards, so routing and listener lookups happen on the
        // worker thread rather than on the thread that delivers the message.
        mMdpMsgReceiver = new SessionCenter.MdpMsgReceiver() {
            @Override
            public void onReceived(RemoteEventMsg msg) {
                BHLog.i(TAG, "catch a mdp msg, method: " + msg.getMethod() + ", data: " + msg.getJsonData());

                catchMdpMsg(msg);
            }
        };

        // With no session center, nothing is registered, and messages arrive only through direct
        // calls to the public catchMdpMsg.
        SessionCenter sessionCenter = TCPCreator.getSessionCenter();
        if (null != sessionCenter) {
            sessionCenter.registerMdpMsgReceiver(mMdpMsgReceiver);
        }

        {
            // A message's method must equal one of these names exactly, because List.contains
            // compares with equals.
            mCallReqMethods.add("dm_close_from_doorlock");
            mCallReqMethods.add("dm_call_from_doorlock");
            // 占线
            mCallReqMethods.add("dm_occupied_from_doorlock");
            mCallReqMethods.add("dm_set");
        }


        {
            // Only these methods go through the content parsing that extracts device identifiers.
            mDeviceUpdateMethods.add("dm_update_device");
            mDeviceUpdateMethods.add("dr_report_dev_status");
        }
    }

    private void initThread() {
        mHandlerThread = new HandlerThread(THREAD_NAME);
        mHandlerThread.start();

        // Bound to the worker looper, so handleMessage processes one message at a time in the
        // order they were sent.
        mHandler = new Handler(mHandlerThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                try {
                    // catchMdpMsg stores a RemoteEventMsg with a non-null method and non-null data
                    // in obj.
                    String method = ((RemoteEventMsg)(msg.obj)).getMethod();
                    String data = ((RemoteEventMsg)(msg.obj)).getJsonData();
                    // The content is extracted for every message but used only by the device
                    // route; the other routes pass the whole data string.
                    String contentJson = GsonUtil.getStrJsonProp("content", data);

                    // The two routes exclude each other; a method in neither list goes straight to
                    // the general listeners.
                    if (mCallReqMethods.contains(method)) {
                        notifyCallReqListeners(method, data);
                    } else if (mDeviceUpdateMethods.contains(method)) {
                        // A missing device_uuid or device_category_id field is left null here, and
                        // only the matching dispatch is skipped.
                        JsonObject resultJson = GsonUtil.getResultJsonObj(contentJson);
                        // For example, if the parsed object holds device_uuid "a1" and
                        // device_category_id 5, the listeners under "a1" and the listeners under 5
                        // are each notified.
                        String device_uuid = resultJson.has("device_uuid") && !resultJson.get("device_uuid").isJsonNull()
                                ? resultJson.get("device_uuid").getAsString() : null;
                        // A device_category_id that is not numeric makes Gson's getAsInt throw.
                        // The catch below then takes over, and the general listeners are skipped
                        // for that message.
                        Integer device_category = resultJson.has("device_category_id") && !resultJson.get("device_category_id").isJsonNull()
                                ? Integer.valueOf(resultJson.get("device_category_id").getAsInt()) : null;

                        if (device_uuid != null) {
                            notifyDeviceUpdateListeners(device_uuid, method, data);
                        }

                        if (device_category != null) {
                            notifyDeviceUpdateListeners(device_category, method, data);
                        }
                    }

                    // This runs after either route, so a call-request method that also has general
                    // listeners notifies both groups.
                    notifyGeneralMdpListeners(method, data);
                } catch (Exception e) {
                    // Catching here logs a malformed message and keeps the worker looper handling
                    // later messages.
                    BHLog.e(TAG, "handle mdp msg exception: " + e.toString(), e);
                }
            }
        };
    }

    public void catchMdpMsg(RemoteEventMsg mdpMsg) {
        // The field is read once into a local so a concurrent stop that sets mHandler to null
        // cannot take effect between the check and the send.
        Handler handler = mHandler;
        // A message without a method or data, or one arriving while the notifier is stopped, is
        // dropped without logging.
        if (null != mdpMsg && null != mdpMsg.getMethod() && null != mdpMsg.getJsonData() && null != handler) {
            Message msg = handler.obtainMessage();
            // TODO 这里是否需要做消息的深copy
            msg.obj = mdpMsg;
            handler.sendMessage(msg);
        }
    }

    /**
     * Registering the same listener twice for one method is ignored without logging. The same
     * listener may still be registered under several methods.
     */
    public synchronized void registerCallReqListener(String method, OnMdpMsgListener listener) {
        if (null != method && null != listener) {
            List<OnMdpMsgListener> list = mCallReqMdpListeners.get(method);

            if (null != list && (!list.contains(listener))) {
                list.add(listener);
                BHLog.i(TAG, "add a new call listener: " + method + ", listener: " + listener);
            } else if (null == list) {
                List<OnMdpMsgListener> newList = new CopyOnWriteArrayList<>();
                newList.add(listener);

                mCallReqMdpListeners.put(method, newList);

                BHLog.i(TAG, "add a new call listener in a new list: " + method + ", listener: " + listener);
            }
        } else {
            BHLog.i(TAG, "method or listener is null");
        }
    }

    /**
     * Each uuid gets its own list, so one listener registered for three uuids sits in three lists.
     * Elements must be non-null because ConcurrentHashMap rejects null keys.
     */
    public synchronized void registerDeviceUpdateListener(@NonNull List<String> device_uuids, OnMdpMsgListener listener) {

        if (null != device_uuids && null != listener) {
            for (String device_uuid : device_uuids) {
                List<OnMdpMsgListener> list = mUUIDDeviceUpdateListeners.get(device_uuid);

                if (null != list && (!list.contains(listener))) {
                    list.add(listener);
                    BHLog.i(TAG, "add a new device listener by uuid: " + device_uuid);
                } else if (null == list) {
                    List<OnMdpMsgListener> newList = new CopyOnWriteArrayList<>();
                    newList.add(listener);

                    mUUIDDeviceUpdateListeners.put(device_uuid, newList);
                    BHLog.i(TAG, "add a new device listener by uuid in a new list: " + device_uuid);
                }
            }
        } else {
            BHLog.i(TAG, "device_uuids or listener is null");
        }
    }

    /**
     * Same duplicate rule as for uuids: a listener already in a category's list is not added
     * again.
     */
    public synchronized void registerDeviceUpdateListener(Integer device_category, OnMdpMsgListener listener) {
        if (null != device_category && null != listener) {
            List<OnMdpMsgListener> list = mCateDeviceUpdateListeners.get(device_category);

            if (null != list && (!list.contains(listener))) {
                list.add(listener);
                BHLog.i(TAG, "add a new device listener by category: " + device_category);
            } else if (null == list) {
                List<OnMdpMsgListener> newList = new CopyOnWriteArrayList<>();
                newList.add(listener);

                mCateDeviceUpdateListeners.put(device_category, newList);
                BHLog.i(TAG, "add a new device listener by category in a new list: " + device_category);
            }
        } else {
            BHLog.i(TAG, "device_category or listener is null");
        }
    }

    /**
     * General listeners for a method are notified for every message with that method, whichever
     * route it took.
     */
    public synchronized void registerGeneralMdpListener(String method, OnMdpMsgListener listener) {
        if (null != method && null != listener) {
            List<OnMdpMsgListener> list = mGeneralMdpListeners.get(method);

            if (null != list && (!list.contains(listener))) {
                list.add(listener);
                BHLog.i(TAG, "add a new general listener: " + method);
            } else if (null == list) {
                List<OnMdpMsgListener> newList = new CopyOnWriteArrayList<>();
                newList.add(listener);

                mGeneralMdpListeners.put(method, newList);
                BHLog.i(TAG, "add a new general listener in a new list: " + method);
            }
        } else {
            BHLog.i(TAG, "method or listener is null");
        }
    }

    /**
     * Removes the listener from every method's list. Keys whose lists become empty are collected
     * and removed after the scan, so a later registration for that key starts a fresh list. Each
     * key scanned is logged, not only the ones that held the listener.
     */
    public synchronized void unregisterCallReqListener(OnMdpMsgListener listener) {
        if (null != listener) {
            Set<String> keySet = mCallReqMdpListeners.keySet();
            List<String> methods = new ArrayList<>();

            for (String key : keySet) {
                BHLog.i(TAG, "unregister call listener: " + key);

                List<OnMdpMsgListener> listeners = mCallReqMdpListeners.get(key);
                listeners.remove(listener);

                if (listeners.size() == 0) {
                    methods.add(key);
                }
            }

            if (methods.size() != 0) {
                for (String method : methods) {
                    mCallReqMdpListeners.remove(method);
                }
            }
        }
    }

    /**
     * Removes the listener from both the uuid map and the category map, pruning emptied keys in
     * each.
     */
    public synchronized void unregisterDeviceUpdateListener(OnMdpMsgListener listener) {
        if (null != listener) {
            Set<String> uuidKeySet = mUUIDDeviceUpdateListeners.keySet();
            List<String> device_uuids = new ArrayList<>();

            for (String key : uuidKeySet) {
                BHLog.i(TAG, "unregister device listener by uuid: " + key);

                List<OnMdpMsgListener> listeners = mUUIDDeviceUpdateListeners.get(key);
                listeners.remove(listener);

                if (listeners.size() == 0) {
                    device_uuids.add(key);
                }
            }

            if (device_uuids.size() != 0) {
                for (String device_uuid : device_uuids) {
                    mUUIDDeviceUpdateListeners.remove(device_uuid);
                }
            }

            Set<Integer> cateKeySet = mCateDeviceUpdateListeners.keySet();
            List<Integer> device_cates = new ArrayList<>();

            for (Integer key : cateKeySet) {
                BHLog.i(TAG, "unregister device listener by category: " + key);

                List<OnMdpMsgListener> listeners = mCateDeviceUpdateListeners.get(key);
                listeners.remove(listener);

                if (listeners.size() == 0) {
                    device_cates.add(key);
                }
            }

            if (device_cates.size() != 0) {
                for (Integer device_cate : device_cates) {
                    mCateDeviceUpdateListeners.remove(device_cate);
                }
            }
        }
    }

    /**
     * Removes the listener from every method's list of general listeners.
     */
    public synchronized void unregisterGeneralMdpListener(OnMdpMsgListener listener) {
        if (null != listener) {
            Set<String> keySet = mGeneralMdpListeners.keySet();
            String method = null;

            for (String key : keySet) {
                BHLog.i(TAG, "unregister general listener: " + key);

                List<OnMdpMsgListener> listeners = mGeneralMdpListeners.get(key);
                listeners.remove(listener);

                if (listeners.size() == 0) {
                    method = key;
                }
            }

            if (null != method) {
                mGeneralMdpListeners.remove(method);
            }
        }
    }

    /**
     * Map keys are unique, so at most one key matches. One runnable is posted per listener, and
     * the lock is held only while posting, not while listeners run.
     */
    public synchronized void notifyCallReqListeners(String method, String data) {
        Set<String> keySet = mCallReqMdpListeners.keySet();
        for (String key : keySet) {
            if (key.equals(method)) {
                List<OnMdpMsgListener> listeners = mCallReqMdpListeners.get(key);

                for (OnMdpMsgListener listener : listeners) {
                    if (null != listener) {
                        BHLog.i(TAG, "notify call listener: " + method + ", listener: " + listener);
                        MAIN_HANDLER.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onReceived(method, data);
                            }
                        });

                    }
                }
            }
        }
    }

    /**
     * A listener registered under both the uuid and the category of the same message receives two
     * callbacks; for example, one registered for "a1" and for 5 is posted twice.
     */
    public synchronized void notifyDeviceUpdateListeners(@NonNull String device_uuid, String method, String data) {
        Set<String> keySet = mUUIDDeviceUpdateListeners.keySet();

        for (String key : keySet) {
            if (key.equals(device_uuid)) {
                BHLog.i(TAG, "notify device listener by uuid: " + device_uuid);
                List<OnMdpMsgListener> listeners = mUUIDDeviceUpdateListeners.get(key);
                for (OnMdpMsgListener listener : listeners) {
                    if (null != listener) {
                        MAIN_HANDLER.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onReceived(method, data);
                            }
                        });
                    }
                }
            }
        }
    }

    public synchronized void notifyDeviceUpdateListeners(Integer device_cate, String method, String data) {
        Set<Integer> keySet = mCateDeviceUpdateListeners.keySet();

        for (Integer key : keySet) {
            // Comparing against intValue unboxes key, so values are compared: two separate Integer
            // objects holding 300 still match. device_cate must be non-null, which handleMessage
            // checks first.
            if (key == device_cate.intValue()) {
                BHLog.i(TAG, "notify device listener by category: " + key);
                List<OnMdpMsgListener> listeners = mCateDeviceUpdateListeners.get(key);
                for (OnMdpMsgListener listener : listeners) {
                    if (null != listener) {
                        MAIN_HANDLER.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onReceived(method, data);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Called for every message that reaches the end of handleMessage without an exception.
     */
    public synchronized void notifyGeneralMdpListeners(String method, String data) {
        Set<String> keySet = mGeneralMdpListeners.keySet();
        for (String key : keySet) {
            if (key.equals(method)) {
                BHLog.i(TAG, "notify general listener: " + key);
                List<OnMdpMsgListener> listeners = mGeneralMdpListeners.get(key);
                for (OnMdpMsgListener listener : listeners) {
                    if (null != listener) {
                        MAIN_HANDLER.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onReceived(method, data);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Receives the message's method name and its full JSON data string, always on the main thread.
     */
    public interface OnMdpMsgListener {
        public void onReceived(String method, String data);
    }
}
