/*
 * Lets the user pick the central pad that a new device will be added under, then opens the central
 * add-device guide for that pad. initData reads the product, guide info and room from the intent
 * and registers for events. onStart asks the presenter for the pad list, and its success callback
 * refills padList and rebuilds the wheel. The wheel listener keeps mSelectPad in step with the
 * chosen row. The header's right button passes mSelectPad onward, and an AddDeviceResultEvent with
 * result 1 or 2 closes the screen; onDestroy undoes the event registration.
 */
package cn.alrebex.it.phone.activity.device.adddevice.activity;

import android.content.Intent;
import android.widget.Button;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.SelectCentralParams;
import cn.alrebex.it.hdhome.base.adddevice.WheelView;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceSelectCentralPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/device/common_add_device_select_central")
public class AddDeviceSelectCentralActivity extends BasePresenterActivity<AddDeviceSelectCentralPresenter,
        AddDeviceSelectCentralPresenter.View> implements AddDeviceSelectCentralPresenter.View {

    /**
     * Request code passed to the guide route; 0xa2 is 162.
     */
    public static final int REQUEST_CODE_ADD_DEVICE = 0xa2;

    private WheelView centralView;
    /**
     * Backing list for the wheel rows; it is cleared and refilled on each successful fetch so that
     * wheel positions map onto it.
     */
    private List<RoomDevice> padList = new ArrayList<RoomDevice>();

    private RemoteProductModel mRemoteProductModel;
    private AddDeviceGuideInfo mGuideInfo;
    private RoomInfo mRoomInfo;
    /**
     * Pad passed to the guide; it stays null until the first non-empty list arrives, and while
     * null the next button shows the empty-list toast instead of navigating.
     */
    private RoomDevice mSelectPad;

    private Button nextBtn;

    private String TAG = "DeviceAddSelectCentralActivity__";

    @Override
    protected AddDeviceSelectCentralPresenter initPresenter() {
        return new AddDeviceSelectCentralPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device_select_central;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        centralView = findViewById(R.id.central_wheel);
        setHeadRightTv(R.string.next);
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        if (mSelectPad == null) {
            ToastUtil.toastError(R.string.central_list_empty);
            return;
        }
        // 添加请求bean
        SelectCentralParams requestParams = new SelectCentralParams();
        requestParams.setPadDevice(mSelectPad);

        RouteUtil.viewCentralAddDeviceGuide(this, REQUEST_CODE_ADD_DEVICE, mRoomInfo, mRemoteProductModel, mGuideInfo, mSelectPad);
    }

    /**
     * The set-name screen posts result 1 when it closes, and the sub-type and QR screens post
     * result 2 when the add-device manager or its guide info is missing, so either result ends
     * this step too; any other result leaves the screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddDeviceResultEvent event) {
        BHLog.i(TAG, "AddDeviceResultEvent event " + event.getResult());
        switch (event.getResult()) {
            case 1:
            case 2:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        EventBusUtils.register(this);
        // Without guide info the screen has no title to show, so it closes at once; the event
        // registration made just above is still released in onDestroy.
        Intent intent = getIntent();
        mRemoteProductModel = intent.getParcelableExtra("product");
        mGuideInfo = intent.getParcelableExtra("key_guide_info");
        mRoomInfo = intent.getParcelableExtra("room_info");
        if (mGuideInfo == null) {
            BHLog.i(TAG, "initContentView mGuideInfo = null, mProduct=" + mRemoteProductModel);
            finish();
            return;
        }
        headerCenter.setText(mGuideInfo.getCategoryName());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, including the return from the guide, so the list and the selection
        // are refreshed each time the screen becomes visible.
        mPresenter.getPadList();
    }

    private void initRoomWheelView() {
        centralView.setOffset(1);
        // The presenter builds the row labels from padList, so padList must already be filled;
        // this method is only called after a successful fetch.
        centralView.setItems(mPresenter.getRoomAndPadNameList(padList));
        centralView.setSeletion(0);
        centralView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (selectedIndex > padList.size()) {
                    BHLog.e(TAG, "selectedIndex " + selectedIndex + " invalid size " + padList.size());
                } else {
                    mSelectPad = padList.get(selectedIndex - 1);
                }
            }
        });
    }

    @Override
    public void onGetCentralListSuccess(List<RoomDevice> roomDeviceList) {
        // A null or empty result only shows a toast and leaves padList, mSelectPad and the wheel
        // as they were.
        if (roomDeviceList == null || roomDeviceList.size() == 0) {
            ToastUtil.toastError(R.string.central_list_empty);
            return;
        }

        padList.clear();
        padList.addAll(roomDeviceList);
        // Defaults to the first pad so the next button works without the user scrolling.
        mSelectPad = padList.get(0);
        initRoomWheelView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

}
