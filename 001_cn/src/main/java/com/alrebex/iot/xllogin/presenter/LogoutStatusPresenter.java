package com.alrebex.iot.xllogin.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;

/**
 * The account-deletion status page; the outcome it shows comes from LoginUtils.
 */
public class LogoutStatusPresenter extends BasePresenter<LogoutStatusPresenter.IView> {

    public interface IView extends IBaseView {
        void onLogoutSuccess();

        void onLogoutFail();
    }
}
