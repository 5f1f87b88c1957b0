/*
 * Delivers a page of messages together with an ErrorCode, which says why a query failed, and a
 * ResultCode, which says whether the data came from the network or the local database and whether
 * more remains.
 */
package cn.alrebex.it.msgcenter;

import cn.alrebex.it.hddatabase.greendao.MessageEntity;

import java.util.List;

/**
 * 查询消息结果回调
 */
public interface MsgQueryCallback {
    /**
     * @param errorCode 错误码
     * @param resultCode 返回码
     * @param entities  消息列表,可能是网络获取的也可能是本地获取的.
     */
    void onResult(int errorCode, int resultCode, List<MessageEntity> entities);

    /**
     * MessageCenterProxy reports ERROR_NO_LOGIN with ResultCode.ERROR and a null list.
     */
    interface ErrorCode {
        int NORMAL = 0;

        /**
         * 没有用户登录
         */
        int ERROR_NO_LOGIN = 1;
        /**
         * 从网络获取消息超时
         */
        int ERROR_SYNC_TIME_OUT = 2;
    }

    interface ResultCode {
        /**
         * 从网络获取到正常的消息数据
         */
        int NETWORK_DATA_NORMAL = 1;

        /**
         * 网络获取到的消息数据为空
         */
        int NETWORK_DATA_NO_MORE = 2;

        /**
         * 错误
         */
        int ERROR = -1;

        /**
         * 正常
         */
        int NORMAL = 0;

        /**
         * 本地获取到的数据
         */
        int LOCAL_DATA_NORMAL = 10;

        /**
         * 本地获取不到更多数据
         */
        int LOCAL_DATA_NO_MORE = 11;
    }
}
