/*
 * After a third-party device fetch, lets the user open room device management or skip. initData
 * registers on the event bus and asks the presenter for the family's devices.
 * onPullDeviceListSuccess sets isDeviceReady, which gates the select-room button. The room passed
 * on is looked up once, by a fixed id, when the views are built. Skipping, the back header and any
 * AddDeviceResultEvent all finish the screen.
 */
package cn.alrebex.it.phone.activity.device.adddevice.activity;

import android.view.View;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceThirdSelectRoomPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/device/common_add_device_third_select_room")
public class AddDeviceThirdSelectRoomActivity extends BasePresenterActivity<AddDeviceThirdSelectRoomPresenter,
    AddDeviceThirdSelectRoomPresenter.IThirdSelectRoomView> implements AddDeviceThirdSelectRoomPresenter.IThirdSelectRoomView {
    private static final String TAG = AddDeviceThirdSelectRoomActivity.class.getSimpleName();

    /**
     * Stays false until the presenter reports that the device list was pulled; while false, the
     * select button only shows a toast.
     */
    private boolean isDeviceReady = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_third_select_room;
    }

    @Override
    protected AddDeviceThirdSelectRoomPresenter initPresenter() {
        return new AddDeviceThirdSelectRoomPresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setHeaderCenter("获取设备成功");
        // Looked up once, before the device list arrives, and the same captured RoomInfo is passed
        // on every click.
        final RoomInfo roomInfo = RoomModel.getInstance().getRoomInfoById(1L);
        findViewById(R.id.select_room).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDeviceReady) {
                    RouteUtil.roomThirdDeviceManage(AddDeviceThirdSelectRoomActivity.this, roomInfo, true);
                } else {
                    ToastUtil.toastError("获取设备状态中...");
                }
            }
        });
        // The skip button and the left header both go through exit, which only finishes.
        findViewById(R.id.jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy, so the screen receives result events only
        // while it exists.
        EventBusUtils.register(this);
        mPresenter.getFamilyDevices();
    }

    @Override
    protected void onDestroy() {
        EventBusUtils.unRegister(this);
        super.onDestroy();
    }

    @Override
    protected void onHeadLeftClicked() {
        exit();
    }

    private void exit() {
        finish();
    }

    @Override
    public void onPullDeviceListSuccess() {
        isDeviceReady = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddDeviceResultEvent event) {
        BHLog.i(TAG, "AddDeviceResultEvent " + event);
        finish();
    }
}
