/*
 * Bind-screen presenter with no logic of its own and an empty IView-based view contract.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IView;

public class BindPresenter extends BasePresenter<BindPresenter.View> {

    public interface View extends IView {

    }
}
