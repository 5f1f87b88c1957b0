package cn.alrebex.it.audiodevice.manager;

/**
 * 拖动 Audio 音箱 Manager
 */

public class DragAudioControlManager {
    private OnDragAudioControlState mListner;

    public void setListener(OnDragAudioControlState listener) {
        this.mListner = listener;
    }

    /**
     *
     * @param isExpand   是否是 展开状态
     * @param fromView   设置的来源
     */
    public void setDragAudioControlState(boolean isExpand,String fromView) {
        // With no listener set, the change is dropped. Only the most recently set listener
        // receives it.
        if (mListner != null) {
            mListner.setDragAudioControlState(isExpand,fromView);
        }
    }

    public interface OnDragAudioControlState {
        /**
         *
         * @param isExpand   是否是 展开状态
         * @param fromView   设置的来源
         */
        void setDragAudioControlState(boolean isExpand,String fromView);
    }
}
