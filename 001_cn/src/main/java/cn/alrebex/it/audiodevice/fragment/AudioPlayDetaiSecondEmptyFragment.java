/*
 * Lazy-loaded fragment that only inflates the album picture layout and sets up no views or data.
 */
package cn.alrebex.it.audiodevice.fragment;

import cn.alrebex.it.audiodevice.audiolib.R;
import cn.alrebex.it.hdhome.base.ui.fragment.BaseLazyFragment;

public class AudioPlayDetaiSecondEmptyFragment extends BaseLazyFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_play_detail_album_pic;
    }

    @Override
    protected void initViews() {

    }
}
