/*
 * Drives the room-assignment step after adding third-party devices. getFamilyDevices shows a
 * loading dialog and asks DeviceManager to pull the device list from the server. The matching
 * PullDeviceListEvent, received over the event bus on the main thread while the view is attached,
 * hides the dialog and tells the view the list is ready.
 */
package cn.alrebex.it.phone.activity.device.adddevice.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.event.PullDeviceListEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.logger.BHLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 为第三方添加页面-分配房间
 */
public class AddDeviceThirdSelectRoomPresenter extends BasePresenterImpl<AddDeviceThirdSelectRoomPresenter.IThirdSelectRoomView> {

    private static final String TAG = AddDeviceThirdSelectRoomPresenter.class.getSimpleName();

    /**
     * Set only by getFamilyDevices and cleared by the first event after it, so pull events started
     * elsewhere are ignored.
     */
    private boolean isPulling = false;

    @Override
    public void onAttachView(IThirdSelectRoomView mView) {
        super.onAttachView(mView);
        EventBusUtils.register(this);
    }

    @Override
    public void onDetachView() {
        // Unregistering first stops further event delivery before the base class detaches the
        // view.
        EventBusUtils.unRegister(this);
        super.onDetachView();
    }

    //访问所有设备列表
    public void getFamilyDevices() {

        if (mView != null) {
            //刷新界面时候加载等待框，为了防止底部的设备列表条目还未加载完成就显示界面
            mView.showLoadingDialog();
            //强制获取服务器端的设备列表信息
            isPulling = true;
            new DeviceManager().pullLatestDeviceList(5);
        }
    }

    //响应获取设备列表事件
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onPullDeviceList(PullDeviceListEvent event) {

        BHLog.e(TAG, "PullDeviceListEvent  =======> isDevChanged=" + event.isDevChange());
        if (mView == null || !isPulling) {
            return;
        }

        isPulling = false;

        //隐藏等待框
        mView.hideLoadingDialog();
        //监听到数据返回
        mView.onPullDeviceListSuccess();
    }

    public interface IThirdSelectRoomView extends IBaseView {

        /**
         * 获取设备列表成功
         */
        void onPullDeviceListSuccess();
    }

}
