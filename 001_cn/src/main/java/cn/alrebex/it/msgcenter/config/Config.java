/*
 * Fixed page sizes for network and database message fetches, plus a sync timeout value.
 */
package cn.alrebex.it.msgcenter.config;

public class Config {

    /**
     * 从网络获取消息数量
     */
    public static final int MESSAGE_SIZE_FROM_NETWORK = 20;

    /**
     * 从数据库获取消息数量
     */
    public static final int MESSAGE_SIZE_FROM_DB = 40;

    /**
     * 消息同步超时时间
     */
    public static final int SYNC_TIME_OUT_TIME = 15000;
}
