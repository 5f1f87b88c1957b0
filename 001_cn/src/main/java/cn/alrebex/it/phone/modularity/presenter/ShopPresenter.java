/*
 * A web-view presenter that supplies the logged-in user's access token, or null when the
 * smart-home module holds no user info, and uses its class name as its log tag.
 */
package cn.alrebex.it.phone.modularity.presenter;

import cn.alrebex.it.hdhome.base.ui.presenter.BaseWebviewPresenter;
import cn.alrebex.it.phone.modularity.ModuleSmartHome;

public class ShopPresenter extends BaseWebviewPresenter<ShopPresenter.IShopView> {

    @Override
    protected String getTag() {
        return ShopPresenter.class.getSimpleName();
    }

    public interface IShopView extends IBaseWebview {
    }

    @Override
    public String getToken() {
        return ModuleSmartHome.getInstance().getmUserInfo() != null ? ModuleSmartHome.getInstance().getmUserInfo().access_token : null;
    }
}
