/*
 * Supplies a webview presenter with a log tag and with the current smart-home user's access token,
 * returning null when no user info is loaded. Its view contract adds nothing to the base webview
 * view.
 */
package com.alrebex.iot.authority;

import cn.alrebex.it.hdhome.base.ui.presenter.BaseWebviewPresenter;
import cn.alrebex.it.phone.modularity.ModuleSmartHome;

public class QQMusicDownloadPresenter extends BaseWebviewPresenter<QQMusicDownloadPresenter.IQQMusicDownloadView> {

    @Override
    protected String getTag() {
        return QQMusicDownloadPresenter.class.getSimpleName();
    }

    @Override
    public String getToken() {
        return ModuleSmartHome.getInstance().getmUserInfo() != null ? ModuleSmartHome.getInstance().getmUserInfo().
                access_token : null;
    }

    public interface IQQMusicDownloadView extends BaseWebviewPresenter.IBaseWebview {

    }
}
