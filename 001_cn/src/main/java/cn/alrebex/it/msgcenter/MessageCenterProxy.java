/*
 * Pages through message history for one message type and state, and passes count, delete and
 * mark-read calls to the visitor taken from MessageCenterService at construction. Paging uses a
 * time cursor, not an offset: getHeadMessages sets it, each non-empty result moves it below the
 * last message returned, and getNextMessages reuses it. mOngoing blocks a new page request until
 * the previous one calls back.
 */
package cn.alrebex.it.msgcenter;

import cn.alrebex.it.hddatabase.greendao.MessageEntity;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.msgcenter.config.Config;

import java.util.List;

public class MessageCenterProxy {

    private MessageCenterVisitor mVisitor;
    private int mMsgType;
    private int mMsgState;

    private int mNetSize;
    private int mDBSize;
    /**
     * Paging cursor: the latest message time the next page request asks for.
     */
    private long mTimestamp;
    /**
     * Set just before a visitor request and cleared in the wrapped callback; while set, head and
     * next requests return false and never call back.
     */
    private boolean mOngoing;

    /**
     * Defaults are all types, all states, and the Config page sizes (20 from the network, 40 from
     * the database).
     */
    public MessageCenterProxy() {
        mMsgType = MessageConstant.Type.ALL_MSG;
        mMsgState = MessageConstant.State.STATE_ALL;
        mNetSize = Config.MESSAGE_SIZE_FROM_NETWORK;
        mDBSize = Config.MESSAGE_SIZE_FROM_DB;
        mOngoing = false;
        mVisitor = MessageCenterService.getVisitor();
    }

    public MessageCenterProxy(int msgType) {
        this();
        mMsgType = msgType;
    }

    public MessageCenterProxy(int msgType, int msgState) {
        this();
        mMsgType = msgType;
        mMsgState = msgState;
    }

    /**
     * 设置从网络线程获取消息的数量
     * @param size
     */
    public void setNetSize(int size) {
        mNetSize = size;
    }

    /**
     * 设置从数据库获取消息的数量
     * @param size
     */
    public void setDBSize(int size) {
        mDBSize = size;
    }

    /**
     * 获取本地缓存的消息
     * @return
     */
    public List<MessageEntity> getLocalMessages() {
        return getLocalMessages(0);
    }

    /**
     * 获取本地缓存的消息
     * @param limit 读取消息数量上限
     * @return
     */
    public List<MessageEntity> getLocalMessages(int limit) {
        return mVisitor.getLocalMessages(mMsgType, mMsgState, limit);
    }

    /**
     * 获取消息列表头部的消息
     * 获取到的消息可以为RecyclerView的第一页提供数据
     * @param callback  回调
     * @return true  已发出请求(不表明一定会有回调)
     *         false 上次请求还未返回,本次请求失败
     */
    public boolean getHeadMessages(long time, final MsgQueryCallback callback) {
        if (mOngoing) return false;
        // The cursor is set even when no user is logged in; the call still returns true, and the
        // caller gets ERROR_NO_LOGIN synchronously.
        mTimestamp = time;

        getMessages(mTimestamp, callback);
        return true;
    }

    public boolean getHeadMessages(final MsgQueryCallback callback){
        return getHeadMessages(0,callback);
    }
    /**
     * 获取列表下一页消息
     * 本地数据库获取和远程消息拉取
     * 获取到的消息可以为RecyclerView的第2~N页提供数据
     * @param callback  回调
     * @return true  已发出请求(不表明一定会有回调)
     *         false 上次请求还未返回,本次请求失败
     */
    public boolean getNextMessages(final MsgQueryCallback callback) {
        if (mOngoing) return false;
        getMessages(mTimestamp, callback);
        return true;
    }


    /**
     * 获取历史消息,云端登录时从网络获取,否则从本地数据库获取
     * @param time 从这个时间点开始获取
     * @param callback 消息获取完成后的回调
     */
    private void getMessages(long time, final MsgQueryCallback callback) {
        if(!isAccountLogin()) {
            if (callback != null) {
                callback.onResult(MsgQueryCallback.ErrorCode.ERROR_NO_LOGIN, MsgQueryCallback.ResultCode.ERROR, null);
            }
            return;
        }
        // Set only after the login check, so a no-login result never leaves later requests
        // blocked.
        mOngoing = true;

        MsgQueryCallback msgCallback = new MsgQueryCallback() {
            @Override
            public void onResult(int errorCode, int resultCode, List<MessageEntity> entities) {
                mOngoing = false;
                if (callback != null) {
                    callback.onResult(errorCode, resultCode, entities);
                }
                // The cursor moves only after the caller's callback has returned, and only on a
                // non-empty page. For example, a last entry at msg_time 1000 gives a cursor of
                // 999, so that entry is not fetched again by a request that includes messages at
                // exactly its time. A null or empty page leaves the cursor unchanged.
                if (entities != null && !entities.isEmpty()) {
                    int size = entities.size();
                    MessageEntity entity = entities.get(size - 1);
                    mTimestamp = entity.getMsg_time() - 1;
                }
            }
        };

        RemoteProxy.getInstance();
        boolean isCloudLogin = LoginManager.getInstance().isCloudLogin();
        if (isCloudLogin) {
            // Offset is always 0 here; only the time cursor moves between pages, and the
            // cloud-login state is checked again on each request.
            mVisitor.getNetworkMessages(mMsgType, mMsgState, 0, mNetSize, time, msgCallback);
        } else {
            mVisitor.getLocalMessages(mMsgType, mMsgState, 0, mDBSize, time, msgCallback);
        }
    }


    /**
     * 获取本地消息数量,与网络状态无关
     * @return 消息数量
     */
    public long getCount() {
        return mVisitor.getCount(mMsgType, mMsgState);
    }



    /**
     * 删除指定消息id
     *
     * @param msgIds 消息id
     */
    public void deleteMsg(long[] msgIds) {
        if (msgIds == null || msgIds.length == 0) {
            return;
        }
        mVisitor.deleteMsg(msgIds);
    }

    /**
     * 删除一种消息类型的所有消息
     *
     * @param msgIds 删除时允许排除的消息id
     */
    public void deleteAll(long[] msgIds) {
        mVisitor.deleteAll(mMsgType, msgIds);
    }

    /**
     * 将指定消息id设为已读
     *
     * @param msgIds 消息id
     */
    public void setRead(long[] msgIds) {
        if (msgIds == null || msgIds.length == 0) {
            return;
        }
        mVisitor.setRead(msgIds);
    }

    /**
     * 设置当前用户某种消息类型为全部已读
     *
     */
    public void setAllRead() {
        mVisitor.setAllRead(mMsgType);

    }

    /**
     * A last user id above zero counts as logged in; zero or negative means no user.
     */
    private boolean isAccountLogin() {
        return UserModel.getInstance().getLastUserId() > 0;
    }

}
