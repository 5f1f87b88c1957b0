/*
 * Passes lists of newly configured devices from the event bus to the attached view. Subscription
 * follows the view's lifecycle: attaching registers with the bus and detaching unregisters, so
 * events only arrive while a view is bound.
 */
package cn.alrebex.it.phone.activity.device.adddevice.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IView;
import cn.alrebex.it.hddevicesdk.bean.ConfigDeviceBean;
import cn.alrebex.it.hddevicesdk.event.ConfigedNewDeviceEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.logger.BHLog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddDeviceConfigSelectPresenter extends BasePresenter<AddDeviceConfigSelectPresenter.IAddDeviceSelectView> {
    private static final String TAG = AddDeviceConfigSelectPresenter.class.getSimpleName();

    @Override
    public void onAttachView(IAddDeviceSelectView view) {
        super.onAttachView(view);
        EventBusUtils.register(this);
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
        EventBusUtils.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfigedNewDeviceEvent(ConfigedNewDeviceEvent event) {
        // The list goes to the view exactly as the event carries it. Nothing is filtered, copied
        // or checked for emptiness here.
        if (mView != null) {
            List<ConfigDeviceBean> configDeviceList = event.getConfigDeviceList();
            BHLog.i(TAG, "onConfigedNewDeviceEvent configDeviceList==" + configDeviceList);
            mView.onConfigedNewDevice(configDeviceList);
        }
    }

    public interface IAddDeviceSelectView extends IView {

        /**
         * Called on the main thread, as the subscriber's thread mode requires.
         */
        void onConfigedNewDevice(List<ConfigDeviceBean> configDeviceList);
    }

}
