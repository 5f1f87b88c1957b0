package cn.alrebex.it.plugin.device.internal;

/**
 * 设备属性状态
 */
public interface IDeviceState {

    /**
     * Error ids travel in the stateErrorId of onStateChanged. ServiceState passes a literal 0,
     * equal to STATE_ERROR_NO, for single-listener notifications.
     */
    public final static int STATE_ERROR_TIME_OUT = 0x01;//超时错误

    public final static int STATE_ERROR_NO = 0x00;//没有错误

    /**
     * Audio codes continue the same numbering, so ids must stay distinct across groups.
     */
    public final static int AUDIO_STATE_ERROR_ALREADY_LAST = 0x02;//已经是最后一个动画
    public final static int AUDIO_STATE_ERROR_ALREADY_FIRST = 0x03;//已经是第一个动画


    /**
     * 状态回调
     */
    public interface OnStateChangedListener {

        /**
         * 属性状态回调
         * @param stateId 状态Id
         * @param stateErrorId 错误状态Id，默认STATE_ERROR_NO
         * @param isOpened 属性打开状态，只有属性状态回调时才有意义
         * @param value 属性当前值
         * @param object 回调状态数据对象
         */
        public void onStateChanged(int stateId, int stateErrorId,
                                   int isOpened, int value, Object... object);
    }

    /**
     * 添加属性状态监听器
     * @param listener 状态监听器
     * @param isOnUi 监听器是否以ui线程方式回调
     */
    public void addStateChangedListener(OnStateChangedListener listener, boolean isOnUi);

    /**
     * 移除指定属性状态监听器
     * @param listener 状态监听器
     */
    public void removeStateChangedListener(OnStateChangedListener listener);

    /**
     * 移除所有属性状态监听器
     */
    public void removeAllStateChangedListeners();
}
