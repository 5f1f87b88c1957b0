package cn.alrebex.it.msgcenter;

import cn.alrebex.it.hddatabase.greendao.MessageEntity;

import java.util.List;

/**
 * Package-private. The proxy gets its implementation from MessageCenterService and passes its
 * calls straight through.
 */
interface MessageCenterVisitor {
    /**
     * 基于网络请求指定类型消息
     *
     * @param msgType  消息类型
     * @param msgState 消息状态
     * @param offset   偏移量
     * @param limit    返回期望值,实际结果可能较少或没有
     * @param time     理论上网络请求返回结果的最晚时间.如果此时间点有数据存在,一定会返回
     * @param callback
     */
    void getNetworkMessages(int msgType, int msgState, final int offset, final int limit, final long time, final MsgQueryCallback callback);

    /**
     * @param msgType  消息类型
     * @param msgState 消息状态
     * @param offset   偏移量
     * @param limit    返回期望值,实际结果可能较少或没有
     * @param time     结束时间点.如果此时间点有数据存在,一定会返回
     * @param callback
     */
    void getLocalMessages(int msgType,int msgState,int offset, int limit,long time, final MsgQueryCallback callback);

    /**
     * 获取本地消息,按时间从新到旧逆序返回
     *
     * @param msgType  消息类型
     * @param msgState 消息状态
     * @param limit    消息数量
     * @return 消息列表
     */
    List<MessageEntity> getLocalMessages(int msgType, int msgState, int limit);


    /**
     * 获取本地消息数量,与网络状态无关
     *
     * @return 消息数量
     */
    long getCount(int msgType, int msgState);

    long getCount();

    /**
     * 删除指定消息id
     *
     * @param msgIds 消息id
     */
    void deleteMsg(long[] msgIds);

    /**
     * 删除一种消息类型的所有消息
     *
     * @param msgIds 删除时允许排除的消息id
     */
    void deleteAll(int msgType, long[] msgIds);

    /**
     * 将指定消息id设为已读
     *
     * @param msgIds 消息id
     */
    void setRead(long[] msgIds);

    /**
     * 设置当前用户某种消息类型为全部已读
     *
     * @param msgType 消息类型
     */
    void setAllRead(int msgType);

    void setRead(long[] msgIds, int msgType);
}
