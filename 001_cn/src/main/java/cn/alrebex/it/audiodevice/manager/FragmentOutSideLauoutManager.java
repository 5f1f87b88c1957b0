/*
 * Forwards a flag and a source tag to one listener; the call is dropped while none is set, and
 * setting another replaces the old one.
 */
package cn.alrebex.it.audiodevice.manager;

/**
 * Fragment 最顶部的 父Layout 的Manager
 */

public class FragmentOutSideLauoutManager {
    private OnFragmentOutSideLauoutState mListner;

    public void setListener(OnFragmentOutSideLauoutState listener) {
        this.mListner = listener;
    }

    public void setDragAudioControlState(boolean isHandle,String fromView) {
        if (mListner != null) {
            mListner.setFragmentOutSideLauout(isHandle,fromView);
        }
    }

    public interface OnFragmentOutSideLauoutState {
        void setFragmentOutSideLauout(boolean isExpand,String fromView);
    }
}
