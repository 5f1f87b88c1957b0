/*
 * Holds shared message constants: parameter key names, type codes, read-state codes and sync
 * labels for read and delete marks.
 */
package cn.alrebex.it.msgcenter;

public class MessageConstant {

    public static String PARAM_KEY_MSG_ID = "msg_id";
    public static String PARAM_KEY_MSG_TYPE = "msg_type";
    public static String PARAM_KEY_MSG_STATE = "msg_state";


    /**
     * The sub-type key maps to the field name "title".
     */
    public static String PARAM_KEY_SUB_TYPE = "title";
    public static String PARAM_KEY_CONTENT = "content";
    public static String PARAM_KEY_TARGET_TYPE = "target_type";
    public static String PARAM_KEY_FROM = "from";
    public static String PARAM_KEY_MSG_TIME = "msg_time";

    public static class Type {
        /**
         * 全部消息
         */
        public static int ALL_MSG = 0;
        /**
         * 系统消息
         */
        public static int SYSTEM_MSG = 1;
        /**
         * 家庭用户
         */
        public static int USER_FAMILY_MSG = 2;
        /**
         * 设备消息
         */
        public static int DEVICE_MSG = 3;
        /**
         * 固件升级
         */
        public static int UPGRADE_MSG = 4;

    }

    public static class State {
        /**
         * 所有状态
         */
        public static int STATE_ALL = 111;
        /**
         * 未读
         */
        public static int STATE_UNREAD = 0;

        /**
         * 已读
         */
        public static int STATE_READ = 1;

    }

    public static class SyncLabel{
        /**
         * 正常状态,既无删除也无标记已读
         */
        public static int SYNC_NO = 0;

        /**
         * 标记已读
         */
        public static int SYNC_READ = 1;

        /**
         * 删除
         */
        public static int SYNC_DELETE = 2;
    }
}
