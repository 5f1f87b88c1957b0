/*
 * A web-view presenter that hands the page the current user's access token from the smart-home
 * module and returns null when no user info is loaded yet; its log tag is its simple class name.
 */
package cn.alrebex.it.phone.modularity.presenter;

import cn.alrebex.it.hdhome.base.ui.presenter.BaseWebviewPresenter;
import cn.alrebex.it.phone.modularity.ModuleSmartHome;

public class SmartPillowReportPresenter extends BaseWebviewPresenter<SmartPillowReportPresenter.ISmartPillowReportView> {


    @Override
    public String getToken() {
        return ModuleSmartHome.getInstance().getmUserInfo() != null ? ModuleSmartHome.getInstance().getmUserInfo().access_token : null;
    }

    @Override
    protected String getTag() {
        return SmartPillowReportPresenter.class.getSimpleName();
    }

    public interface ISmartPillowReportView extends IBaseWebview {
    }
}
