/*
 * Fan remote screen that only supplies its layout to the base fragment.
 */
package cn.alrebex.it.phone.activity.devicenative.fragment.remotecontroller;

import cn.alrebex.it.common.ui.fragment.BaseUiFragment;
import cn.alrebex.it.phone.R;

public class InfraredFanControllerFragment extends BaseUiFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_controller_fan;
    }
}
