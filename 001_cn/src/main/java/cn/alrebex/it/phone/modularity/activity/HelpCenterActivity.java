/*
 * Help center screen reached through the "/use_help/webview" route. It only plugs a new
 * UseHelpPresenter, a null pre-title and its simple class name as log tag into the generic
 * BaseWebviewActivity.
 */
package cn.alrebex.it.phone.modularity.activity;

import cn.alrebex.it.hdhome.base.ui.activity.BaseWebviewActivity;
import cn.alrebex.it.phone.modularity.presenter.ShopPresenter;
import cn.alrebex.it.phone.modularity.presenter.UseHelpPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 帮助中心
 */
@Route(path = "/use_help/webview")
public class HelpCenterActivity extends BaseWebviewActivity<UseHelpPresenter,UseHelpPresenter.IUseHelpView> implements ShopPresenter.IShopView {

    @Override
    protected UseHelpPresenter initPresenter() {
        return new UseHelpPresenter();
    }

    @Override
    protected String getPreTitle() {
        // No pre-title text is supplied to the base web view screen.
        return null;
    }

    @Override
    protected String getTAG() {
        return HelpCenterActivity.class.getSimpleName();
    }

}
