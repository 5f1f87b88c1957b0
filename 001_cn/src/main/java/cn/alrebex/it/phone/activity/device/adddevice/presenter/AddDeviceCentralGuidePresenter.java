/*
 * Declares an empty view contract and adds nothing to BasePresenterImpl, so the presenter carries
 * only the base class's shared behaviour.
 */
package cn.alrebex.it.phone.activity.device.adddevice.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;

public class AddDeviceCentralGuidePresenter extends
        BasePresenterImpl<AddDeviceCentralGuidePresenter.AddDeviceCentralGuideView> {
    private static final String TAG = AddDeviceCentralGuidePresenter.class.getSimpleName();

    public interface AddDeviceCentralGuideView extends IBaseView {
    }
}
