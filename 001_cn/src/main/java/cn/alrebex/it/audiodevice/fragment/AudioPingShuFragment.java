/*
 * Overrides the two title hooks of AudioCrossTalkFragment and returns the ping_shu_all string
 * resource for both the header title and the type name.
 */
package cn.alrebex.it.audiodevice.fragment;

import cn.alrebex.it.audiodevice.audiolib.R;

public class AudioPingShuFragment extends AudioCrossTalkFragment {
    @Override
    String getHeadTitle() {
        return getContext().getResources().getString(R.string.ping_shu_all);
    }

    @Override
    String getTypeFragmentName() {
        return getContext().getResources().getString(R.string.ping_shu_all);
    }
}
