/*
 * Shows the smart-panel adding guide. The header's Next action opens the central scan-code screen,
 * passing category id 159. While the screen is alive it is registered on EventBus, so any
 * AddDeviceResultEvent, such as the one posted from the already-bound screen, closes it.
 */
package cn.alrebex.it.phone.activity.device.adddevice.activity;

import android.content.Intent;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.central.BindCentralScanCodeActivity;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceCentralGuidePresenter;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/device/add_central_guide")
public class AddDeviceCentralGuideActivity extends BasePresenterActivity<AddDeviceCentralGuidePresenter, AddDeviceCentralGuidePresenter.AddDeviceCentralGuideView>
        implements AddDeviceCentralGuidePresenter.AddDeviceCentralGuideView {
    private static final String TAG = AddDeviceCentralGuideActivity.class.getSimpleName();

    @Override
    protected AddDeviceCentralGuidePresenter initPresenter() {
        return new AddDeviceCentralGuidePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_device_central_guide;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeadRightTv(R.string.next);
        setHeaderCenter(R.string.title_add_smart_panel);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where calling finish is allowed. The
     * event's contents are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AddDeviceResultEvent event) {
        BHLog.i(TAG, "AddDeviceResultEvent " + event);
        finish();
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        onNextClick();
    }

    @Override
    protected void initData() {
        super.initData();
        // Pairs with the unregister in onDestroy. Events are received for the whole life of the
        // screen, including while the scan screen is on top.
        EventBusUtils.register(this);
    }

    private void onNextClick() {
        // 跳转扫码页面
        final Intent addDeviceIntent = new Intent(AppTrace.getContext(), BindCentralScanCodeActivity.class);
        // 智能面板的引导: 扫到的产品按面板类别(159)校验
        addDeviceIntent.putExtra("category_id", 159);
        // This screen is not finished here. It stays on the back stack until a result event
        // arrives or the user goes back.
        startActivity(addDeviceIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

}
