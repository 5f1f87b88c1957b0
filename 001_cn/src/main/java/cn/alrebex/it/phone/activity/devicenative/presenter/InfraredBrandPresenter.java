/*
 * Gives the brand screen the shared YYK remote-control manager, makes sure it is initialised when
 * the presenter is created, and exposes its list of connected devices.
 */
package cn.alrebex.it.phone.activity.devicenative.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKDevice;
import cn.alrebex.it.hddevicesdk.brand.yyk.YYKSmartRemoteControlManager;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;

import java.util.List;

public class InfraredBrandPresenter extends BasePresenterImpl<InfraredBrandPresenter.IView> {

    private final YYKSmartRemoteControlManager mRemoteControlManager;

    public InfraredBrandPresenter() {
        // The manager is a singleton, so every presenter shares the same instance and its state.
        mRemoteControlManager = YYKSmartRemoteControlManager.getInstance();
        mRemoteControlManager.checkInit();
    }

    /**
     * 获取连接上的仿遥控sdk设备
     */
    public List<YYKDevice> getDeviceList() {
        return mRemoteControlManager.getDeviceList();
    }

    public YYKSmartRemoteControlManager getRemoteControlManager() {
        return mRemoteControlManager;
    }

    public interface IView extends IBaseView {
    }
}
