/*
 * Declares the hook that starts message syncing.
 */
package cn.alrebex.it.msgcenter;

public interface MessageCenterAction {
    /**
     * 启动消息同步功能
     */
    void startSync();
}
