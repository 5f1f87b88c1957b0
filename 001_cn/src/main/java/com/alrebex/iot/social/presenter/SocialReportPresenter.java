/*
 * Presenter with no behaviour of its own; its view contract adds nothing to IBaseView.
 */
package com.alrebex.iot.social.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;

public class SocialReportPresenter extends BasePresenter<SocialReportPresenter.IView> {

    public interface IView extends IBaseView {
    }
}
