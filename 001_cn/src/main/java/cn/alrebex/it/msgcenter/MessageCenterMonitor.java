package cn.alrebex.it.msgcenter;

/**
 * Registry of listeners told when the message count changes.
 */
public interface MessageCenterMonitor {

    interface OnMessageCountListener {
        /**
         * No count is passed, so a listener has to query the count itself.
         */
        void onChanged();
    }

    /**
     * 向监听列表添加一个消息数量发生变化的监听器
     *
     * @param listener    监听器
     * @param doImmediate 是否立即回调onChanged
     */
    void addMessageCountListener(OnMessageCountListener listener, boolean doImmediate);

    /**
     * 向监听列表移除一个消息数量发生变化的监听器
     *
     * @param listener 监听器
     */
    void removeMessageCountListener(OnMessageCountListener listener);
}
