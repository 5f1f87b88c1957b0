/*
 * Keeps a local message database in step with a message server and serves it to the rest of the
 * app through one shared instance. Reads can go to the server: each page is handed to the caller
 * first, then saved locally, replacing whatever local rows fall in the page's time window. Marking
 * read and deleting go to the server when cloud login is active. When that fails, or when not
 * logged in, rows are labeled locally, and a SyncTask thread later sends the labeled rows and
 * clears the labels. Network reads first wait for pending labels to be sent. Every query chains
 * its conditions on the one shared mEntityAction inside a lock on that object, and count listeners
 * are told after local changes.
 */
package cn.alrebex.it.msgcenter;

import android.content.ContentValues;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.alrebex.it.hddatabase.greendao.MessageEntity;
import cn.alrebex.it.hddatabase.greendao.MessageEntityDao;
import cn.alrebex.it.hddatabase.greendao.action.MessageEntityAction;
import cn.alrebex.it.hdhome.base.network.model.entity.message.MessageBean;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.MessageModel;
import cn.alrebex.it.hdhome.model.ModelCallback;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.message.response.GetMsgListResponse;
import cn.alrebex.it.hdhome.temp.ILoginListener;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.hdtoolkits.encrypt.Base64Utils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.msgcenter.config.MessageCenterConfig;
import cn.alrebex.it.msgcenter.utils.TempletUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * A single instance implements all three interfaces, so the action, visitor and monitor views
 * share the same database handle, sync state and listener list.
 */
public class MessageCenterService implements MessageCenterAction, MessageCenterVisitor, MessageCenterMonitor {
    private static final String TAG = "MessageCenterService";
    /**
     * A timestamp of 0 means "start from now": onNetMessagesBack and saveDBMsgs replace it with
     * the current time in microseconds.
     */
    private static final long CURRENT_TIME_STAMP = 0;
    /**
     * Page size that pullMessages asks for when a member-change push arrives.
     */
    private static final int PULL_MESSAGES_SIZE_WHEN_RECEIVE_PUSH = 5;

    /**
     * Creates the instance lazily under the class lock; a second call keeps the first instance.
     * Until this runs, and again after release, every static getter returns null.
     */
    public static void create() {
        synchronized (MessageCenterService.class) {
            if (sInstance == null) {
                sInstance = new MessageCenterService();
            }
        }
    }

    public static MessageCenterService getInstance() {
        return sInstance;
    }

    /**
     * These three accessors return the same object as getInstance, typed as the interface the
     * caller needs.
     */
    public static MessageCenterVisitor getVisitor() {
        return sInstance;
    }

    public static MessageCenterAction getAction() {
        return sInstance;
    }

    public static MessageCenterMonitor getMonitor() {
        return sInstance;
    }

    /**
     * Written only inside the class lock in create and release; the getters read it without that
     * lock.
     */
    private static MessageCenterService sInstance;

    private MessageCenterConfig mConfig;
    private MessageEntityAction mEntityAction;
    /**
     * True while at least one row carries a sync label other than SYNC_NO, meaning a read or
     * delete has not reached the server yet. updateSyncFlag recomputes it from the database;
     * setDBMsgsRead and deleteDBMsgs can only raise it.
     */
    private volatile Boolean mSyncFlag = false;
    /**
     * Non-null while a sync run is active. startSync sets it, and the task's own exit clears it
     * when both of its chains have finished.
     */
    private volatile SyncTask    mSyncTask;
    private volatile PreLoadTask mPreLoadTask;
    private volatile boolean mNeedPreload = false;
    /**
     * Last user id seen by updatePreloadRecord; a change of user raises mNeedPreload.
     */
    private long mUserId = 0;

    private MessageCenterService() {
        init();
    }

    /**
     * mEntityAction must exist before updateSyncFlag runs, because that method queries the
     * database. If earlier local changes are still pending, the flag starts out true, so network
     * reads wait for a sync.
     */
    private void init() {
        mConfig = MessageCenterConfig.Creator.create();
        mEntityAction = new MessageEntityAction();
        updateSyncFlag();
        addDeviceReportMdpListener();
        // Only a successful cloud login (true) starts a sync run. A false result is logged and
        // nothing else happens.
        LoginManager.getInstance().registerListener("Cloud", new ILoginListener() {
            @Override
            public void onResult(boolean cloudLogin) {
                BHLog.i(TAG, "MessageCenterService onLoginSuccess start cloudLogin=" + cloudLogin);
                if (cloudLogin) {
                    startSync();
                }
            }
        });
    }

    /**
     * One matching row is enough to know that unsent changes exist, so the query stops after one
     * row. Example: a single row labeled SYNC_READ gives true; no labeled rows, or a null result,
     * gives false.
     */
    private void updateSyncFlag() {
        List<MessageEntity> list;
        synchronized (mEntityAction) {
            list = mEntityAction.notEq(MessageEntityDao.Properties.Sync_flag, MessageConstant.SyncLabel.SYNC_NO)
                    .limit(1).queryAnd();
        }
        if (list == null || list.isEmpty()) {
            mSyncFlag = false;
        } else {
            mSyncFlag = true;
        }
        BHLog.i(TAG, "updateSyncFlag(), mSyncFlag = " + mSyncFlag);
    }

    /**
     * Rows labeled SYNC_DELETE are already deleted from the user's point of view and are only
     * waiting for the server, so counts and lists leave them out.
     */
    @Override
    public long getCount() {
        synchronized (mEntityAction) {
            return mEntityAction.dump()
                .notEq(MessageEntityDao.Properties.Sync_flag, MessageConstant.SyncLabel.SYNC_DELETE)
                .getQueryAndCount();
        }
    }

    /**
     * ALL_MSG and STATE_ALL act as wildcards that drop their filter, which gives four query
     * shapes. Example: ALL_MSG with an unread state counts every non-deleted unread row, whatever
     * its type.
     */
    @Override
    public long getCount(int msgType, int msgState) {
        synchronized (mEntityAction) {
            if (msgType == MessageConstant.Type.ALL_MSG) {
                if (msgState == MessageConstant.State.STATE_ALL) {
                    return mEntityAction.dump()
                            .notEq(MessageEntityDao.Properties.Sync_flag, MessageConstant.SyncLabel.SYNC_DELETE)
                            .getQueryAndCount();
                } else {
                    return mEntityAction.dump()
                            .notEq(MessageEntityDao.Properties.Sync_flag, MessageConstant.SyncLabel.SYNC_DELETE)
                            .eq(MessageEntityDao.Properties.Msg_state, msgState)
                            .getQueryAndCount();
                }
            } else {
                if (msgState == MessageConstant.State.STATE_ALL) {
                    return mEntityAction.dump()
                            .notEq(MessageEntityDao.Properties.Sync_flag, MessageConstant.SyncLabel.SYNC_DELETE)
                            .eq(MessageEntityDao.Properties.Msg_type, msgType)
                            .getQueryAndCount();
                } else {
                    return mEntityAction.dump()
                            .notEq(MessageEntityDao.Properties.Sync_flag, MessageConstant.SyncLabel.SYNC_DELETE)
                            .eq(MessageEntityDao.Properties.Msg_type, msgType)
                            .eq(MessageEntityDao.Properties.Msg_state, msgState)
                            .getQueryAndCount();
                }
            }
        }
    }

    /**
     * A null list counts as 0 rows. The result code is 11 when fewer rows came back than were
     * asked for, otherwise 10. Example: size 20 with 7 rows gives 11; size 20 with 20 rows gives
     * 10.
     */
    private void onLocalMessagesBack(List<MessageEntity> msgs, int size, MsgQueryCallback callback) {
        int listSize = 0;
        if (msgs != null) {
            listSize = msgs.size();
        }
        if (listSize < size) {
            onResult(callback, 0, 11, msgs);
        } else {
            onResult(callback, 0, 10, msgs);
        }
    }

    /**
     * The callback always runs on the UI thread. A null callback only logs. The list is passed on
     * as received and can be null.
     */
    private void onResult(final MsgQueryCallback callback, final int errorCode, final int resultCode, final List<MessageEntity> msgs) {
        BHLog.i(TAG, "onResult(), errorCode = " + errorCode + ", resultCode = " + resultCode + ", callback = " + callback);
        if (callback != null) {
            ThreadManager.getInstance().postUITask(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(errorCode, resultCode, msgs);
                }
            });
        }
    }

    /**
     * An empty or null page reports result code 2 with a null list, then deletes local rows in the
     * background. A non-empty page is converted (beans that fail conversion are dropped),
     * filtered, and reported with code 1 before it is saved. A local read made right after the
     * callback may not see the page yet, because saving happens later on a worker thread.
     */
    private void onNetMessagesBack(List<MessageBean> list, int msgType, int msgState, long timestamp, MsgQueryCallback callback) {
        if (list == null || list.isEmpty()) {
            BHLog.i(TAG, "onNetMessagesBack(), list is empty!");
            onResult(callback, 0, 2, null);
            ThreadManager.getInstance().postWorkTask(new Runnable() {
                @Override
                public void run() {
                    long beginTimestamp = timestamp;
                    if (beginTimestamp == 0) {
                        // currentTimeMillis times 1000 gives microseconds, the unit this class
                        // uses for message times.
                        beginTimestamp = System.currentTimeMillis() * 1000;
                    }
                    // An empty page means nothing of the queried type and state exists on the
                    // server from beginTimestamp back to 0, so all matching local rows in that range
                    // are deleted.
                    if (syncDeleteDBMsgs(null, msgType, msgState, beginTimestamp, 0)) {
                        notifyMessageCountChanged();
                    }
                }
            });
            return;
        }
        BHLog.i(TAG, "onNetMessagesBack(), list.size() = " + list.size());
        // The callback and the later save both receive this same list object.
        final ArrayList<MessageEntity> msgs = new ArrayList<MessageEntity>();
        for (MessageBean bean : list) {
            MessageEntity entity = convertBean2Entity(bean);
            if (entity != null) {
                msgs.add(entity);
            }
        }
        // Filtering happens before both the callback and the save, so removed messages are neither
        // shown nor stored.
        filteMsg(msgs,msgType);
        configMsgs(msgs);
        onResult(callback, 0, 1, msgs);
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                saveDBMsgs(msgs, msgType, msgState, timestamp);
            }
        });
    }

    /**
     * Returns null for a null bean, or when the decoded content is empty; callers then skip that
     * message. The decoded bytes become a String with the platform's default charset, and the
     * display text is derived from that JSON.
     */
    private MessageEntity convertBean2Entity(MessageBean bean) {
        if (bean == null) {
            return null;
        }
        MessageEntity entity = new MessageEntity();
        entity.setMsg_id(bean.getMsg_id());
        byte[] contentByte = Base64Utils.base64Decode(bean.getContent());
        String contentJson = new String(contentByte);
        if (contentJson.isEmpty()){
            BHLog.e(TAG, "Cloud msg no content msg id = " + bean.getMsg_id());
            return null;
        }
        entity.setContent(contentJson);
        entity.setText(TempletUtils.getText(contentJson));
        entity.setFrom(bean.getFrom());
        entity.setMsg_state(bean.getMsg_state());
        entity.setMsg_time(bean.getMsg_time());
        entity.setTarget_type(bean.getTarget_type());
        entity.setTitle(bean.getTitle());
        entity.setMsg_type(bean.getMsg_type());
        return entity;
    }

    private void configMsgs(ArrayList<MessageEntity> msgList) {
    }

    /**
     * Linear scan by msg_id. A null or empty list always gives false, which is why
     * syncDeleteDBMsgs with a null list deletes every row in its window.
     */
    private boolean isContainMsg(List<MessageEntity> list, MessageEntity entity) {
        if (list == null || list.isEmpty() || entity == null) {
            return false;
        }
        long msgId = entity.getMsg_id();
        for (MessageEntity ent : list) {
            if (ent.getMsg_id() == msgId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Blocks only when unsent labels exist or a sync is already running. startSync does nothing if
     * a task exists. wait releases the monitor and returns on syncNotify or after 15 seconds. If
     * labels remain afterwards, for example because a server call failed, the result is false and
     * callers skip the network fetch. That way server pages, which are saved over local rows, are
     * only fetched once local read and delete marks have been sent.
     */
    private boolean waitSync() {
        BHLog.i(TAG, "waitSync(), mSyncFlag = " + mSyncFlag + ", mSyncTask = " + mSyncTask);
        boolean result = true;
        if (mSyncFlag || mSyncTask != null) {
            synchronized (this) {
                try {
                    // startSync also locks this object; the lock is re-entrant, so calling it
                    // while holding the monitor does not block.
                    startSync();
                    wait(15000);
                } catch (Exception e) {
                    BHLog.e(TAG, "Exception : " + e.toString());
                }
                BHLog.i(TAG, "waitSync(), mSyncFlag = " + mSyncFlag);
                if (mSyncFlag) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Wakes every thread blocked in waitSync. It is called from SyncTask.exit once a sync run has
     * finished.
     */
    private void syncNotify() {
        BHLog.i(TAG, "syncNotify(), mSyncFlag = " + mSyncFlag);
        synchronized (this) {
            notifyAll();
        }
    }

    /**
     * User and family ids are checked on the caller's thread: errorCode 1 when either is missing.
     * The rest runs on a worker thread: errorCode 2 when pending sync could not be settled. If the
     * server call fails, the same arguments go to the async getLocalMessages, so the callback gets
     * local rows with code 10 or 11 instead of an error.
     */
    @Override
    public void getNetworkMessages(final int msgType, final int msgState, final int start, final int size
            , final long timestamp, final MsgQueryCallback callback) {
        final long userId = UserModel.getInstance().getLastUserId();
        final long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        if (userId <= 0 || familyId <= 0) {
            onResult(callback, 1, -1, null);
            return;
        }

        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                if (!waitSync()) {
                    onResult(callback, 2, -1, null);
                    return;
                }

                BHLog.i(TAG, "getNetworkMessages(), begin");

                    // Arguments go in the order the model method expects: timestamp, then size,
                    // then start.
                    MessageModel.mgGetMsgList(userId, familyId, msgType, msgState, timestamp,size, start, new ModelCallback<GetMsgListResponse>() {
                        @Override
                        public void onResponse(String method, GetMsgListResponse getMsgListResponse) {
                            // Only the message list is taken from the response; the page goes
                            // through onNetMessagesBack like every other network page.
                            List<MessageBean> list = getMsgListResponse.getMsg_list();
                            onNetMessagesBack(list, msgType, msgState, timestamp, callback);
                        }

                            @Override
                        public void onFailure(String method, int errorCode, String msg) {
                                getLocalMessages(msgType, msgState,start, size, timestamp, callback);
                            }
                    });

            }
        });
    }

    /**
     * Synchronous variant that runs on the caller's thread. It has no time bound, and a size of 0
     * or less means no row limit. Rows come newest first by Msg_time.
     */
    @Override
    public List<MessageEntity> getLocalMessages(final int msgType, final int msgState, final int size) {
        synchronized (mEntityAction) {
            mEntityAction.dump()
                    .notEq(MessageEntityDao.Properties.Sync_flag, MessageConstant.SyncLabel.SYNC_DELETE);
            if (msgType != MessageConstant.Type.ALL_MSG) {
                mEntityAction.eq(MessageEntityDao.Properties.Msg_type, msgType);
            }
            if (msgState != MessageConstant.State.STATE_ALL) {
                mEntityAction.eq(MessageEntityDao.Properties.Msg_state, msgState);
            }
            if (size > 0) {
                mEntityAction.limit(size);
            }
            List<MessageEntity> list = mEntityAction.queryAndWithDesc(MessageEntityDao.Properties.Msg_time);
            return list;
        }
    }

    /**
     * Async variant. A positive timestamp is an inclusive upper bound on Msg_time; 0 or less means
     * no bound. The limit is always applied. Rows come newest first, and the result goes through
     * onLocalMessagesBack to the UI thread.
     */
    @Override
    public void getLocalMessages(final int msgType, final int msgState, final int start, final int size, final long timestamp, final MsgQueryCallback callback) {
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                List<MessageEntity> list;
                synchronized (mEntityAction) {
                    mEntityAction.dump()
                        .notEq(MessageEntityDao.Properties.Sync_flag, MessageConstant.SyncLabel.SYNC_DELETE);
                    if (msgType != MessageConstant.Type.ALL_MSG) {
                        mEntityAction.eq(MessageEntityDao.Properties.Msg_type, msgType);
                    }
                    if (msgState != MessageConstant.State.STATE_ALL) {
                        mEntityAction.eq(MessageEntityDao.Properties.Msg_state, msgState);
                    }
                    if (timestamp > 0) {
                        mEntityAction.le(MessageEntityDao.Properties.Msg_time, timestamp);
                    }
                    mEntityAction.limit(size);
                    list = mEntityAction.queryAndWithDesc(MessageEntityDao.Properties.Msg_time);
                }
                onLocalMessagesBack(list, size, callback);
            }
        });
    }

    /**
     * Collects the ids of every non-deleted unread row (of one type unless ALL_MSG) and passes
     * them to setRead. When no row is unread, nothing is sent.
     */
    @Override
    public void setAllRead(final int msgType) {
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                List<MessageEntity> list;
                synchronized (mEntityAction) {
                    if (msgType == MessageConstant.Type.ALL_MSG) {
                        list = mEntityAction.notEq(MessageEntityDao.Properties.Sync_flag, MessageConstant.SyncLabel.SYNC_DELETE)
                                .eq(MessageEntityDao.Properties.Msg_state, MessageConstant.State.STATE_UNREAD)
                                .queryAnd();
                    } else {
                        list = mEntityAction.eq(MessageEntityDao.Properties.Msg_type, msgType)
                                .eq(MessageEntityDao.Properties.Msg_state, MessageConstant.State.STATE_UNREAD)
                                .notEq(MessageEntityDao.Properties.Sync_flag, MessageConstant.SyncLabel.SYNC_DELETE)
                                .queryAnd();
                    }
                }
                if (list != null && !list.isEmpty()) {
                    int size = list.size();
                    long[] msgIds = new long[size];
                    int i = 0;
                    for (MessageEntity entity : list) {
                        msgIds[i++] = entity.getMsg_id();
                    }
                    setRead(msgIds, msgType);
                }
            }
        });
    }

    /**
     * The family id comes from the current family. With cloud login, the ids are acknowledged to
     * the server with the current time in microseconds. On success the rows are marked read
     * without a label. On failure, or without cloud login, they are marked read and labeled
     * SYNC_READ, so SyncTask sends them later.
     */
    @Override
    public void setRead(final long[] msgIds, final int msgType) {
        if (msgIds == null || msgIds.length <= 0) {
            return;
        }
        final long userId = UserModel.getInstance().getLastUserId();
        if (userId <= 0) {
            return;
        }
        final long famlilyId = FamilyModel.getInstance().getCurrentFamily().getFamily_id();
        if (userId <= 0) {
            return;
        }
        final boolean cloudLogin = LoginManager.getInstance().isCloudLogin();
        if (cloudLogin) {
            final long timestamp = System.currentTimeMillis() * 1000;
            // Only the first id is logged, to keep the line short.
            BHLog.i(TAG, "setRead(), mgAckMsg , msgid=" + msgIds[0] + ",timestamp=" + timestamp + ",cloudLogin=" + cloudLogin);
            MessageModel.mgAckMsg(userId, msgIds, timestamp, famlilyId, msgType, new ModelCallback() {
                @Override
                public void onResponse(String method, Object o) {
                    BHLog.i(TAG, "setRead(), onSuccess()");
                    ThreadManager.getInstance().postWorkTask(new Runnable() {
                        @Override
                        public void run() {
                            setDBMsgsRead(msgIds, false);
                        }
                    });
                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {
                    BHLog.i(TAG, "setRead(), onError(), errorCode = " + errorCode);
                    ThreadManager.getInstance().postWorkTask(new Runnable() {
                        @Override
                        public void run() {
                            setDBMsgsRead(msgIds, true);
                        }
                    });
                }
            });
        } else {
            BHLog.i(TAG, "setRead(), setDBMsgsRead 22 , msgid=" + msgIds[0] + ",cloudLogin=" + cloudLogin);
            ThreadManager.getInstance().postWorkTask(new Runnable() {
                @Override
                public void run() {
                    setDBMsgsRead(msgIds, true);
                }
            });
        }
    }

    /**
     * Same flow as the typed setRead, but the family id comes from getLastFamilyId and the server
     * call gets 0 as the type.
     */
    @Override
    public void setRead(final long[] msgIds) {
        if (msgIds == null || msgIds.length <= 0) {
            return;
        }
        final long userId = UserModel.getInstance().getLastUserId();
        if (userId <= 0) {
            return;
        }
        final long famlilyId = FamilyModel.getInstance().getLastFamilyId(userId);
        if (userId <= 0) {
            return;
        }
        final boolean cloudLogin = LoginManager.getInstance().isCloudLogin();
        if (cloudLogin) {
            final long timestamp = System.currentTimeMillis() * 1000;
            BHLog.i(TAG, "setRead(), mgAckMsg , msgid=" + msgIds[0] + ",timestamp=" + timestamp + ",cloudLogin=" + cloudLogin);
            MessageModel.mgAckMsg(userId, msgIds, timestamp, famlilyId, 0, new ModelCallback() {
                @Override
                public void onResponse(String method, Object o) {
                    BHLog.i(TAG, "setRead(), onSuccess()");
                    ThreadManager.getInstance().postWorkTask(new Runnable() {
                        @Override
                        public void run() {
                            setDBMsgsRead(msgIds, false);
                        }
                    });
                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {
                    BHLog.i(TAG, "setRead(), onError(), errorCode = " + errorCode);
                    ThreadManager.getInstance().postWorkTask(new Runnable() {
                        @Override
                        public void run() {
                            setDBMsgsRead(msgIds, true);
                        }
                    });
                }
            });
        } else {
            BHLog.i(TAG, "setRead(), setDBMsgsRead 22 , msgid=" + msgIds[0] + ",cloudLogin=" + cloudLogin);
            ThreadManager.getInstance().postWorkTask(new Runnable() {
                @Override
                public void run() {
                    setDBMsgsRead(msgIds, true);
                }
            });
        }
    }


    /**
     * With cloud login the server deletes first. On success the rows are removed from the
     * database. On failure, or without cloud login, they are only labeled SYNC_DELETE; queries
     * hide them at once, and SyncTask sends the delete later.
     */
    @Override
    public void deleteMsg(final long[] msgIds) {
        if (msgIds == null || msgIds.length <= 0) {
            return;
        }
        final long userId = UserModel.getInstance().getLastUserId();
        if (userId <= 0) {
            return;
        }
        RemoteProxy.getInstance();
        boolean cloudLogin = LoginManager.getInstance().isCloudLogin();
        if (cloudLogin) {
            MessageModel.mgDeleteMsgList(userId, msgIds, new ModelCallback() {
                @Override
                public void onResponse(String method, Object o) {
                    ThreadManager.getInstance().postWorkTask(new Runnable() {
                        @Override
                        public void run() {
                            deleteDBMsgs(msgIds, false);
                        }
                    });
                }

                @Override
                public void onFailure(String method, int errorCode, String msg) {
                    ThreadManager.getInstance().postWorkTask(new Runnable() {
                        @Override
                        public void run() {
                            deleteDBMsgs(msgIds, true);
                        }
                    });
                }
            });
        } else {
            ThreadManager.getInstance().postWorkTask(new Runnable() {
                @Override
                    public void run() {
                    deleteDBMsgs(msgIds, true);
                }
            });
        }
    }

    /**
     * Here msgIds lists rows to keep. Every other non-deleted row of the type is deleted through
     * deleteMsg. Example: ALL_MSG, keep {7}, local rows 5, 6 and 7 gives deleteMsg({5, 6}). A null
     * or empty array keeps nothing, and message state is not considered.
     */
    @Override
    public void deleteAll(final int msgType, final long[] msgIds) {
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                List<MessageEntity> list;
                BHLog.i(TAG, "deleteAll(), begin to get msgIds");
                synchronized (mEntityAction) {
                    if (msgType == MessageConstant.Type.ALL_MSG) {
                        mEntityAction.notEq(MessageEntityDao.Properties.Sync_flag, MessageConstant.SyncLabel.SYNC_DELETE);
                    } else {
                        mEntityAction.notEq(MessageEntityDao.Properties.Sync_flag, MessageConstant.SyncLabel.SYNC_DELETE)
                                .eq(MessageEntityDao.Properties.Msg_type, msgType);
                    }
                    if(msgIds != null && msgIds.length > 0) {
                        for (long id : msgIds) {
                            mEntityAction.notEq(MessageEntityDao.Properties.Msg_id,id);
                        }
                    }
                    list = mEntityAction.queryAnd();
                }
                if (list != null && list.size() != 0) {
                    long[] deleteMsgIds = new long[list.size()];
                    int i = 0;
                    for (MessageEntity entity : list) {
                        deleteMsgIds[i++] = entity.getMsg_id();
                    }
                    BHLog.i(TAG, "deleteAll(), end get msgIds");
                    deleteMsg(deleteMsgIds);
                }
            }
        });
    }

    /**
     * The server window runs from beginTimestamp (0 means now) down to the time of the list's last
     * element, so the list is expected newest first. Example: timestamp 0 and times 900, 800, 700:
     * local rows timed between 700 and now that are missing from the list are deleted, then the
     * three are inserted or replaced.
     */
    private void saveDBMsgs(final ArrayList<MessageEntity> msgList, final int msgType, final int msgState, final long timestamp) {
        if (msgList == null || msgList.isEmpty()) {
            return;
        }
        long beginTimestamp = timestamp;
        if (beginTimestamp == 0) {
            beginTimestamp = System.currentTimeMillis() * 1000;
        }
        int size = msgList.size();
        long endTimeStamp = msgList.get(size - 1).getMsg_time();
        BHLog.i(TAG, "saveDBMsgs(), msgList.size() = " + msgList.size());
        BHLog.i(TAG, "saveDBMsgs(), beginTimestamp = " + beginTimestamp + ", endTimeStamp = " + endTimeStamp);
        boolean notify = syncDeleteDBMsgs(msgList, msgType, msgState, beginTimestamp, endTimeStamp);
        for (MessageEntity entity : msgList) {
            // A failing insert is skipped, so one bad row does not stop the rest from being
            // stored.
            try {
                mEntityAction.insertOrReplace(entity);
            } catch (Exception e) {

            }
        }
        // Listeners hear about this save only when the window cleanup removed rows; inserts alone
        // send no count change.
        if (notify) {
            notifyMessageCountChanged();
        }
    }

    /**
     * Deletes database rows whose Msg_time lies in [endTimestamp, beginTimestamp] (and match
     * msgType unless ALL_MSG, and msgState unless STATE_ALL) but whose msg_id is not in list.
     * With a null or empty list, every such row in the window is deleted. Returns true if any row
     * was removed.
     */
    private boolean syncDeleteDBMsgs(List<MessageEntity> list, int msgType, int msgState, long beginTimestamp, long endTimestamp) {
         boolean result = false;
         List<MessageEntity> dbList;
         synchronized (mEntityAction) {
            // The state condition is added before the type branch, so both queries carry it.
            if (msgState != MessageConstant.State.STATE_ALL) {
                mEntityAction.eq(MessageEntityDao.Properties.Msg_state, msgState);
            }
            if (msgType == MessageConstant.Type.ALL_MSG) {
                // Unlike the read queries, this one does not skip SYNC_DELETE rows, so a row
                // pending deletion inside the window and absent from the server list is removed
                // outright.
                dbList = mEntityAction.between(MessageEntityDao.Properties.Msg_time, endTimestamp, beginTimestamp)
                        .queryAndWithDesc(MessageEntityDao.Properties.Msg_time);
            } else {
                dbList = mEntityAction.between(MessageEntityDao.Properties.Msg_time, endTimestamp, beginTimestamp)
                        .eq(MessageEntityDao.Properties.Msg_type, msgType)
                        .queryAndWithDesc(MessageEntityDao.Properties.Msg_time);
            }
        }
        if (dbList == null) {
            return result;
        }
        BHLog.i(TAG, "syncDeleteDBMsgs(), dbList.size() = " + dbList.size());
        for (MessageEntity dbEntity : dbList) {
            if (!isContainMsg(list, dbEntity)) {
                BHLog.i(TAG, "syncDeleteDBMsgs(), Delete dbEntity.getMsg_id() = " + dbEntity.getMsg_id());
                // Each deletion runs outside the mEntityAction lock, one key at a time.
                mEntityAction.deleteByKey(dbEntity.getMsg_id());
                result = true;
            }
        }
        return result;
    }

    /**
     * setSyncLabel true means the server was not told, and it sets mSyncFlag. The update
     * matches each given msg_id, and with setSyncLabel true it also labels the rows SYNC_READ for
     * SyncTask. The row lookup holds the mEntityAction lock.
     */
    private void setDBMsgsRead(final long[] msgIds, final boolean setSyncLabel) {
        if (msgIds == null || msgIds.length <= 0) {
            return;
        }
        // OR keeps an already-raised flag raised. Only updateSyncFlag, after a sync run, can lower
        // it.
        mSyncFlag = mSyncFlag || setSyncLabel;

        List<MessageEntity> list;
        synchronized (mEntityAction) {
            // Only the first id is looked up. Its row decides whether the update runs at all.
            list = mEntityAction.dump().eq(MessageEntityDao.Properties.Msg_id, msgIds[0]).queryAnd();
        }
        MessageEntity entity = null;
        if (list != null && !list.isEmpty()) {
            entity = list.get(0);
        }
        if (mEntityAction != null && entity != null) {
                BHLog.i(TAG, "updateBySQL() begin");
                ContentValues value = new ContentValues();
                value.put(MessageConstant.PARAM_KEY_MSG_STATE, "1");
                if (setSyncLabel) {
                    value.put(MessageEntityDao.Properties.Sync_flag.columnName, MessageConstant.SyncLabel.SYNC_READ);
                }
                for (long msgId : msgIds) {
                    // One UPDATE per id, matched on the msg_id column, all using the same values.
                    mEntityAction.updateBySQL(value, MessageEntityDao.Properties.Msg_id.columnName + " = ?", new String[]{String.valueOf(msgId)});
                }
                BHLog.i(TAG, "updateBySQL() leave");
        }

        // Listeners are told whether or not any row was updated.
        notifyMessageCountChanged();
    }

    /**
     * Without a label, rows are deleted by key at once. With a label, each row is kept and flagged
     * SYNC_DELETE, so it is hidden from queries until SyncTask removes it after the server agrees.
     * Ids with no row are skipped.
     */
    private void deleteDBMsgs(final long[] msgIds, boolean setSyncLabel) {
        if (msgIds == null || msgIds.length <= 0) {
            return;
        }
        mSyncFlag = mSyncFlag || setSyncLabel;
        BHLog.i(TAG, "deleteDBMsgs() begin");
        for (long msgId : msgIds) {
            if (!setSyncLabel) {
                mEntityAction.deleteByKey(msgId);
            } else {
                List<MessageEntity> list;
                synchronized (mEntityAction) {
                    list = mEntityAction.eq(MessageEntityDao.Properties.Msg_id, msgId).queryAnd();
                }
                if (list != null && !list.isEmpty()) {
                    MessageEntity entity = list.get(0);
                    entity.setSync_flag(MessageConstant.SyncLabel.SYNC_DELETE);
                    mEntityAction.update(entity);
                }
            }
        }
        BHLog.i(TAG, "deleteDBMsgs() end");
        notifyMessageCountChanged();
    }

    /**
     * Holding this object's lock makes sure at most one SyncTask runs. Calls made while one is
     * active do nothing, and a new task can only start after the running one clears mSyncTask in
     * exit.
     */
    @Override
    public void startSync() {
        BHLog.i(TAG, "startSync(), mSyncTask = " + mSyncTask);
        synchronized (this) {
            if (mSyncTask == null) {
                mSyncTask = new SyncTask();
                mSyncTask.start();
            }
        }
    }

    /**
     * A negative id resets the record to 0. Example: record 0 and user 42 gives record 42 and
     * mNeedPreload true; calling again with 42 changes nothing.
     */
    private void updatePreloadRecord() {
        long userId = UserModel.getInstance().getLastUserId();
        if (userId < 0) {
            mUserId = 0;
        } else {
            BHLog.i(TAG, "old userId = " + mUserId + ", new userId = " + userId);
            if (userId != mUserId) {
                mUserId = userId;
                mNeedPreload = true;
            }
        }
    }

    private void startPreload() {
    }

    /**
     * Kept in a field so removeDeviceReportMdpListener can unregister the same object.
     */
    RemoteNotifier.OnMdpMsgListener mMdpMsgListener;

    /**
     * One listener is registered under both method names. Either name triggers pullMessages, and
     * any other name is ignored.
     */
    private void addDeviceReportMdpListener() {
        mMdpMsgListener = new RemoteNotifier.OnMdpMsgListener() {
            @Override
            public void onReceived(final String method, final String data) {
                if (method == null) {
                    BHLog.w(TAG, "onReceived method is null");
                    return;
                }
                switch (method) {
                    case "syn_add_member":
                    case "syn_del_member":
                        pullMessages();
                        break;
                    default:
                        break;
                }
            }
        };
        RemoteNotifier.getInstance().registerGeneralMdpListener("syn_add_member",mMdpMsgListener);
        RemoteNotifier.getInstance().registerGeneralMdpListener("syn_del_member",mMdpMsgListener);
    }

    private void removeDeviceReportMdpListener() {
        RemoteNotifier.getInstance().unregisterGeneralMdpListener(mMdpMsgListener);
        mMdpMsgListener = null;
    }

    /**
     * Fetches the newest 5 messages of any type and state, starting from now, with no callback.
     * Through onNetMessagesBack the page is saved, and local rows between the fifth message's time
     * and now that are missing from it are deleted. A failure is only logged.
     */
    private void pullMessages() {
        BHLog.i(TAG, "pullMessages() enter");
        final long userId = UserModel.getInstance().getLastUserId();
        final long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        if (userId <= 0 || familyId <= 0) {
            return;
        }
        ThreadManager.getInstance().postWorkTask(new Runnable() {

            @Override
            public void run() {
                if(!waitSync()) {
                    BHLog.i(TAG, "waitSync false return" );
                    return;
                }
                MessageModel.mgGetMsgList(userId, familyId, MessageConstant.Type.ALL_MSG, MessageConstant.State.STATE_ALL,
                        CURRENT_TIME_STAMP, PULL_MESSAGES_SIZE_WHEN_RECEIVE_PUSH, 0, new ModelCallback<GetMsgListResponse>() {
                    @Override
                    public void onResponse(String method, GetMsgListResponse getMsgListResponse) {
                        List<MessageBean> list = getMsgListResponse.getMsg_list();
                            BHLog.i(TAG, "pullMessages(), onSuccess() MessageBean list= " + list);
                        onNetMessagesBack(list, MessageConstant.Type.ALL_MSG, MessageConstant.State.STATE_ALL, CURRENT_TIME_STAMP, null);
                    }

                        @Override
                    public void onFailure(String method, int errorCode, String msg) {
                        BHLog.i(TAG, "pullMessages(), onError() errorCode= " + errorCode);
                    }
                });
            }
        });
    }



    /**
     * Runs while holding the mListeners lock. Listeners registered for the UI get a posted call;
     * the others are called directly on whichever thread changed the database.
     */
    private void notifyMessageCountChanged() {
        synchronized (mListeners){
            for (final OnCountListener listener:mListeners) {
                if (listener != null) {
                    if (listener.onUI) {
                        ThreadManager.getInstance().postUITask(new Runnable() {
                            @Override
                            public void run() {
                                listener.listener.onChanged();
                            }
                        });
                    } else {
                        listener.listener.onChanged();
                    }
                }
            }
        }
    }

    /**
     * Guarded by its own monitor in every add, remove, notify and release path.
     */
    private final ArrayList<OnCountListener> mListeners = new ArrayList<OnCountListener>();

    /**
     * Listeners are matched by identity, so adding the same one twice keeps the first entry and
     * its first thread choice.
     */
    @Override
    public void addMessageCountListener(MessageCenterMonitor.OnMessageCountListener listener,boolean onUi) {
        if (listener != null) {
            synchronized (mListeners) {
                for (OnCountListener l: mListeners) {
                    if (l != null && l.listener == listener) {
                        return;
                    }
                }
                final OnCountListener countListener = new OnCountListener();
                countListener.listener =listener;
                countListener.onUI = onUi;
                mListeners.add(countListener);
            }
        }
    }

    /**
     * The for-each gives no index, so i tracks the position. Breaking right after the removal
     * stops the loop from stepping over the changed list.
     */
    @Override
    public void removeMessageCountListener(MessageCenterMonitor.OnMessageCountListener listener) {
        if (listener != null) {
            synchronized (mListeners) {
                int i = 0;
                for (OnCountListener l: mListeners) {
                    if (l != null && l.listener == listener) {
                        mListeners.remove(i);
                        break;
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Pairs a listener with the thread it wants its callback on.
     */
    private class OnCountListener {
        MessageCenterMonitor.OnMessageCountListener listener;
        boolean onUI;
    }

    /**
     * Applies only when msgType is 3. Each message's content is parsed as JSON, and messages whose
     * family_id differs from the current family are removed. The iterator allows removal while
     * looping.
     */
    private void filteMsg(final List<MessageEntity> msgs, int msgType) {
        if (msgType == 3) {
            long currentFamlilId = FamilyModel.getInstance().getCurrentFamily().getFamily_id();
            if (msgs == null || msgs.size() < 1) {
                return;
            }
            for (Iterator it = msgs.iterator(); it.hasNext(); ) {
                MessageEntity msg = (MessageEntity) it.next();
                    String content = msg.getContent();
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        // opt returns an Object that is cast to Integer. A missing or non-integer
                        // value throws, the catch keeps that message, and the loop goes on.
                        int family_id = (Integer) jsonObject.opt("family_id");
                        if (currentFamlilId != family_id) {
                            it.remove();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }

        }
    }
    /**
     * Runs under the class lock. It stops the sync and preload threads, resets all state, drops
     * listeners and the push registration, and clears the singleton so that create builds a new
     * instance.
     */
    public void release() {
        synchronized (MessageCenterService.class) {
            if(mSyncTask != null) {
                mSyncTask.quit();
                mSyncTask.exit();
            }
            if(mPreLoadTask != null) {
                mPreLoadTask.exitFail();
            }
            mEntityAction = null;
            mSyncFlag = false;
            mSyncTask = null;
            mNeedPreload = false;
            mUserId = 0;
            mPreLoadTask = null;
            mListeners.clear();
            removeDeviceReportMdpListener();
            sInstance = null;
        }
    }

    /**
     * Background thread meant to walk messages back in time one page at a time. Each page's oldest
     * time, minus 1, becomes the next upper bound. saveMsgs stores the page and calls go for the
     * next one, and an empty page ends the walk.
     */
    private class PreLoadTask extends HandlerThread {
        private static final String TAG = "MessageCenterS/PLTASK";
        private static final String PRELOAD_THREAD_NAME = "preload_thread";
        private static final int PULL_MESSAGES_SIZE = 20;
        /**
         * Fourteen days in microseconds: 14 × 86,400 × 1,000,000 = 1,209,600,000,000.
         */
        private static final long BACKGROUND_GET_MESSAGES_TIME_SPAN = 14L * 24 * 60 * 60 * 1000 * 1000;
        private static final int EVENT_GET_14_DAYS_MESSAGES = 1;
        Handler mHandler;
        private long mTimeStamp;
        private long mGoingTimeStamp;
        private PreLoadTask() {
            super(PRELOAD_THREAD_NAME);
        }
        /**
         * super.start must run first: getLooper waits until the thread's looper exists, and the
         * Handler needs it. The walk starts from now, in microseconds.
         */
        @Override
        public synchronized void start() {
            super.start();
            mTimeStamp = System.currentTimeMillis() * 1000;
            mGoingTimeStamp = mTimeStamp;
            mHandler = new Handler(getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case EVENT_GET_14_DAYS_MESSAGES:
                            break;
                    }
                }
            };
            go();
        }
        private void exitOk() {
            notifyMessageCountChanged();
            getLooper().quit();
        }
        /**
         * Unlike exitOk, this raises mNeedPreload so that a later check asks for the preload
         * again.
         */
        private void exitFail() {
            notifyMessageCountChanged();
            getLooper().quit();
            mNeedPreload = true;
        }
        private void go() {
            mHandler.sendEmptyMessage(EVENT_GET_14_DAYS_MESSAGES);
        }

        /**
         * An empty page means nothing older remains on the server, so every local row from
         * mGoingTimeStamp down to 0 is deleted and the walk ends.
         */
        private void onMessagesBack(List<MessageBean> list) {
            if (list == null || list.isEmpty()) {
                BHLog.i(TAG, "onMessagesBack(), list is empty!");
                ThreadManager.getInstance().postWorkTask(new Runnable() {
                    @Override
                    public void run() {
                        syncDeleteDBMsgs(null, MessageConstant.Type.ALL_MSG, MessageConstant.State.STATE_ALL, mGoingTimeStamp, 0);
                    }
                });
                exitOk();
            } else {
            final ArrayList<MessageEntity> msgs = new ArrayList<MessageEntity>();
                for (MessageBean bean : list) {
                    MessageEntity entity = convertBean2Entity(bean);
                if (entity != null) {
                    msgs.add(entity);
                }
            }
                configMsgs(msgs);
            int size = list.size();
                BHLog.i(TAG, "onMessagesBack(), list.size() = " + size);
            MessageEntity entity = msgs.get(size - 1);

            // Example: bound 1000 and oldest time 600 give the window 599 to 1000, and the next
            // page is bounded at 599, so the 600 message is not fetched again.
            long beginTimestamp = mGoingTimeStamp;
            mGoingTimeStamp = entity.getMsg_time() - 1;
            long endTimeStamp = mGoingTimeStamp;
            saveMsgs(msgs, beginTimestamp, endTimeStamp);
            }
        }
        /**
         * An empty list ends the walk. Otherwise, on a worker thread, the window is replaced by
         * this page and go then asks for the next page.
         */
        private void saveMsgs(final List<MessageEntity> msgList, final long beginTimestamp, final long endTimestamp) {
            if (msgList == null || msgList.isEmpty()) {
                exitOk();
                return;
            }
            ThreadManager.getInstance().postWorkTask(new Runnable() {
                @Override
                public void run() {
                    syncDeleteDBMsgs(msgList, MessageConstant.Type.ALL_MSG, MessageConstant.State.STATE_ALL, beginTimestamp, endTimestamp);
                    for (int i=0; i<msgList.size(); i++) {
                        BHLog.i(TAG, "i = " + i + ", " + msgList.get(i).getMsg_state());
                    }
                    for (MessageEntity entity : msgList) {
                        mEntityAction.insertOrReplace(entity);
                    }
                    go();
                }
            });
        }
    }

    /**
     * Runs two chains on its own looper. The read chain acknowledges SYNC_READ rows and then
     * resets their labels. The delete chain sends SYNC_DELETE rows and then removes them. Every
     * path through either chain ends in exactly one call to exit.
     */
    private class SyncTask extends HandlerThread {
        private static final String TAG = "MessageCenterS/SyncTask";
        private static final String SYNC_THREAD_NAME = "sync_thread";
        private static final int EVENT_SYNC_READ = 1;
        private static final int EVENT_SYNC_DELETE = 2;
        private static final int EVENT_UPDATE_READ = 3;
        private static final int EVENT_UPDATE_DELETE = 4;
        /**
         * Counts chains still running; the second exit ends the task.
         */
        private volatile int mRefCount = 2;    // 两个闭环：1)setRead；2)deleteMsg
        /**
         * Holds the rows sent to the server, so the update step touches exactly those rows and not
         * rows labeled afterwards.
         */
        private List<MessageEntity> mListSyncRead;
        private List<MessageEntity> mListSyncDelete;
        private Handler mHandler;

        private SyncTask() {
            super(SYNC_THREAD_NAME);
        }
        /**
         * Posts an event to this task's looper, so server callbacks arriving on other threads hand
         * their next step back to this thread.
         */
        private void goOn(int what) {
            mHandler.sendEmptyMessage(what);
        }

        /**
         * Both chains start at once. The handler runs events one at a time in arrival order on
         * this thread.
         */
        @Override
        public synchronized void start() {
            super.start();
            mHandler = new Handler(getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    BHLog.i(TAG, "msg.what = " + msg.what);
                    switch (msg.what) {
                        case EVENT_SYNC_READ:
                            syncRead();
                            break;
                        case EVENT_SYNC_DELETE:
                            syncDelete();
                            break;
                        case EVENT_UPDATE_DELETE:
                            updateSyncDelete();
                            break;
                        case EVENT_UPDATE_READ:
                            updateSyncRead();
                            break;
                    }
                }
            };
            goOn(EVENT_SYNC_READ);
            goOn(EVENT_SYNC_DELETE);
        }

        /**
         * The decrement is done under this task's lock so that two chains finishing together are
         * counted correctly. At zero, and only if this is still the current task, it stops the
         * looper and clears mSyncTask so a new run can start. It then recomputes mSyncFlag from
         * the database and wakes waitSync.
         */
        private void exit() {
            int refCount;
            synchronized (this) {
                refCount = --mRefCount;
            }
            BHLog.i(TAG, "exit(), mRefCount = " + refCount);
            if(refCount == 0 && mSyncTask == this) {
                quit();
                mSyncTask = null;

                updateSyncFlag();
                syncNotify();

                if (!mSyncFlag) {
                }
            }
        }
        /**
         * The server has accepted these ids, so each row's label goes back to SYNC_NO and it no
         * longer counts as pending.
         */
        private void updateSyncRead() {
            if (mListSyncRead != null && !mListSyncRead.isEmpty()) {
                for (MessageEntity entity : mListSyncRead) {
                    entity.setSync_flag(MessageConstant.SyncLabel.SYNC_NO);
                    mEntityAction.update(entity);
                }
            }
            exit();
        }
        /**
         * The server has deleted these ids, so the local rows are now removed by key.
         */
        private void updateSyncDelete() {
            if (mListSyncDelete != null && !mListSyncDelete.isEmpty()) {
                for (MessageEntity entity : mListSyncDelete) {
                    mEntityAction.deleteByKey(entity.getMsg_id());
                }
            }
            exit();
        }

        /**
         * Needs both a user and a family id, otherwise the chain ends at once. The acknowledgement
         * passes 0 as both timestamp and type. A server failure leaves the labels in place, so
         * mSyncFlag stays true after exit.
         */
        private void syncRead() {
            long userId = UserModel.getInstance().getLastUserId();
            if (userId <= 0) {
                exit();
                return;
            }
            long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
            if (familyId <= 0) {
                exit();
                return;
            }
            synchronized (mEntityAction) {
                mListSyncRead = mEntityAction.eq(MessageEntityDao.Properties.Sync_flag, MessageConstant.SyncLabel.SYNC_READ).queryAnd();
            }
            if (mListSyncRead == null || mListSyncRead.isEmpty()) {
                exit();
            } else {
                long[] msgIds = new long[mListSyncRead.size()];
                int i = 0;
                for (MessageEntity entity : mListSyncRead) {
                    msgIds[i++] = entity.getMsg_id();
                }
                MessageModel.mgAckMsg(userId, msgIds, 0, familyId, 0, new ModelCallback() {
                    @Override
                    public void onResponse(String method, Object o) {
                        goOn(EVENT_UPDATE_READ);
                    }

                    @Override
                    public void onFailure(String method, int errorCode, String msg) {
                        exit();
                    }
                });
            }
        }

        /**
         * Needs only a user id. A server failure leaves the rows labeled SYNC_DELETE and hidden,
         * and a later run sends them again.
         */
        private void syncDelete() {
            long userId = UserModel.getInstance().getLastUserId();
            if (userId <= 0) {
                exit();
                return;
            }
            synchronized (mEntityAction) {
                mListSyncDelete = mEntityAction.eq(MessageEntityDao.Properties.Sync_flag, MessageConstant.SyncLabel.SYNC_DELETE).queryAnd();
            }

            if (mListSyncDelete == null || mListSyncDelete.isEmpty()) {

                exit();
            } else {
                long[] msgIds = new long[mListSyncDelete.size()];
                int i = 0;
                for (MessageEntity entity : mListSyncDelete) {
                    msgIds[i++] = entity.getMsg_id();
                }
                MessageModel.mgDeleteMsgList(userId, msgIds, new ModelCallback() {
                    @Override
                    public void onResponse(String method, Object o) {
                        goOn(EVENT_UPDATE_DELETE);
                    }

                    @Override
                    public void onFailure(String method, int errorCode, String msg) {
                        exit();
                    }
                });
            }
        }

    }
}
