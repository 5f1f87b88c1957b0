/*
 * Shows a set-top box remote-control screen by supplying only its layout resource, with no command
 * handling.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment.remotecontroller;

import cn.alrebex.it.common.ui.fragment.BaseUiFragment;
import cn.alrebex.it.phone.R;

/**
 * <p>描述：mock机顶盒红外遥控器</p>
 */
public class InfraredTvBoxControllerFragment extends BaseUiFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_controller_tv_box;
    }
}
