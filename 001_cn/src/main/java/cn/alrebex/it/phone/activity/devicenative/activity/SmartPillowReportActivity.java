/*
 * Web-view screen that plugs SmartPillowReportPresenter into BaseWebviewActivity, giving it the
 * presenter, a null pre-title and its simple class name as tag; everything else comes from the
 * base class.
 */
package cn.alrebex.it.phone.activity.devicenative.activity;

import cn.alrebex.it.hdhome.base.ui.activity.BaseWebviewActivity;
import cn.alrebex.it.phone.modularity.presenter.SmartPillowReportPresenter;

public class SmartPillowReportActivity extends BaseWebviewActivity<SmartPillowReportPresenter, SmartPillowReportPresenter.ISmartPillowReportView> implements SmartPillowReportPresenter.ISmartPillowReportView {
    @Override
    protected SmartPillowReportPresenter initPresenter() {
        return new SmartPillowReportPresenter();
    }

    @Override
    protected String getPreTitle() {
        return null;
    }

    @Override
    protected String getTAG() {
        return SmartPillowReportActivity.class.getSimpleName();
    }

    public void test() {
    }

}
