/*
 * Presenter for an auth screen whose view contract adds nothing to the base view.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;

public class AuthPresenter extends BasePresenter<AuthPresenter.View> {

    private String TAG = "AuthPresenter";

    public interface View extends IBaseView {


    }

}
