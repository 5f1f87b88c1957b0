/*
 * A web-view presenter that reads the access token of the current user from the smart-home module,
 * giving null when no user info exists, and logs under its own class name.
 */
package cn.alrebex.it.phone.modularity.presenter;

import cn.alrebex.it.hdhome.base.ui.presenter.BaseWebviewPresenter;
import cn.alrebex.it.phone.modularity.ModuleSmartHome;

public class UseHelpPresenter extends BaseWebviewPresenter<UseHelpPresenter.IUseHelpView> {

    @Override
    protected String getTag() {
        return UseHelpPresenter.class.getSimpleName();
    }

    public interface IUseHelpView extends IBaseWebview {
    }

    @Override
    public String getToken() {
        return ModuleSmartHome.getInstance().getmUserInfo() != null ? ModuleSmartHome.getInstance().getmUserInfo().access_token : null;
    }
}
