/*
 * Supplies a web-view presenter with its log tag and the current user's access token, which it
 * takes from ModuleSmartHome's user info.
 */
package cn.alrebex.it.phone.modularity.presenter;

import cn.alrebex.it.hdhome.base.ui.presenter.BaseWebviewPresenter;
import cn.alrebex.it.phone.modularity.ModuleSmartHome;

public class ExperiencePresenter extends BaseWebviewPresenter<ExperiencePresenter.IExperienceView> {
    @Override
    protected String getTag() {
        return ExperiencePresenter.class.getSimpleName();
    }

    @Override
    public String getToken() {
        // Gives null instead of failing when no user info is loaded.
        return ModuleSmartHome.getInstance()
                .getmUserInfo() != null ? ModuleSmartHome.getInstance()
                .getmUserInfo().access_token : null;
    }

    public interface IExperienceView extends BaseWebviewPresenter.IBaseWebview {

    }
}
