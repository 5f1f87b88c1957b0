/*
 * Web view presenter for the debug screen that supplies the current user's access token from
 * ModuleSmartHome as its token, or null when no user info is available.
 */
package cn.alrebex.it.phone.debug.presenter;

import cn.alrebex.it.hdhome.base.ui.presenter.BaseWebviewPresenter;
import cn.alrebex.it.phone.modularity.ModuleSmartHome;

public class DebugWebPresenter extends BaseWebviewPresenter<DebugWebPresenter.IDebugView> {

    @Override
    public String getToken() {
        return ModuleSmartHome.getInstance().getmUserInfo() != null ? ModuleSmartHome.getInstance().getmUserInfo().access_token : null;
    }

    @Override
    protected String getTag() {
        return DebugWebPresenter.class.getSimpleName();
    }

    public interface IDebugView extends BaseWebviewPresenter.IBaseWebview {

    }

}
