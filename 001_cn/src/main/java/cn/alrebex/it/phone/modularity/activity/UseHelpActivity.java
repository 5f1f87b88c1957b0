/*
 * Shows the usage help page in a web view, opened through its ARouter path. All loading is done by
 * BaseWebviewActivity; this class only supplies a UseHelpPresenter, a log tag taken from its
 * simple class name, and a null pre-title.
 */
package cn.alrebex.it.phone.modularity.activity;

import cn.alrebex.it.hdhome.base.ui.activity.BaseWebviewActivity;
import cn.alrebex.it.phone.modularity.presenter.ShopPresenter;
import cn.alrebex.it.phone.modularity.presenter.UseHelpPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * @Description: 使用帮助
 */
@Route(path = "/use_help/webview")
public class UseHelpActivity extends BaseWebviewActivity<UseHelpPresenter, UseHelpPresenter.IUseHelpView> implements ShopPresenter.IShopView {
    @Override
    protected UseHelpPresenter initPresenter() {
        return new UseHelpPresenter();
    }

    @Override
    protected String getPreTitle() {
        return null;
    }

    @Override
    protected String getTAG() {
        return UseHelpActivity.class.getSimpleName();
    }
}
