/*
 * Shop web page screen, reached through the "/shop/webview" route. It plugs a ShopPresenter into
 * BaseWebviewActivity, gives the shop string as the title to show first, and uses the class's
 * simple name as its tag.
 */
package cn.alrebex.it.phone.modularity.activity;

import cn.alrebex.it.hdhome.base.ui.activity.BaseWebviewActivity;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.modularity.presenter.ShopPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/shop/webview")
public class ShopActivity extends BaseWebviewActivity<ShopPresenter, ShopPresenter.IShopView>
        implements ShopPresenter.IShopView {

    @Override
    protected ShopPresenter initPresenter() {
        return new ShopPresenter();
    }

    @Override
    protected String getPreTitle() {
        return getString(R.string.shop);
    }

    @Override
    protected String getTAG() {
        return ShopActivity.class.getSimpleName();
    }

}
