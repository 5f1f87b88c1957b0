/*
 * Finds the shared loading/error view in initViews, registers itself as that view's reload
 * listener and forwards loading and error state to it. Each of these steps is skipped when the
 * layout has no such view.
 */
package cn.alrebex.it.audiodevice.fragment;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.audiodevice.view.AudioLoadingAndErrorView;
import cn.alrebex.it.hdhome.base.ui.fragment.BaseLazyFragment;

/**
 * <p>
 * description：音乐模块fragment的基类
 */
public abstract class AudioBaseShowLoadingFragment extends BaseLazyFragment
        implements AudioLoadingAndErrorView.OnLoadAudioDataListener {

    protected AudioLoadingAndErrorView vLoadingAndError;

    /**
     * Subclasses override this to fetch again when the view asks for a reload.
     */
    @Override
    public void onReloadAudioData() {
        //this method intentionally be empty. do nothing!
    }

    @Override
    protected void initViews() {
        vLoadingAndError =
                (AudioLoadingAndErrorView) mBaseView.findViewById(R.id.v_audio_loading_and_error);
        if (vLoadingAndError != null) {
            vLoadingAndError.setOnLoadAudioDataListener(this);
        }
    }
    /**
     * description：设置加载的状态
     */
    protected void setLoadingState(boolean isHasData) {
        if (vLoadingAndError != null) {
            vLoadingAndError.setLoadingState(isHasData);
        }
    }

    /**
     * description：音乐信息显示异常
     */
    protected void setLoadDataError(int errorType) {
        if (vLoadingAndError != null) {
            vLoadingAndError.setLoadDataError(errorType);
        }
    }
}
