/*
 * Runs the network-configuration and add stage of the device add flow. It reads the product, guide
 * and room data from the shared DAMFactory manager and shows a simulated percentage while it
 * waits. On start it begins configuration at once; if the flow needs Bluetooth and the adapter is
 * off, it first enables the adapter and waits for a state broadcast. After configuration succeeds,
 * the manager's step decides between the next page and a presenter add call. Success, failure or
 * the countdown running out each hand AddExeExtraParams to the manager and close the screen.
 * onDestroy releases the timer, the receiver, configuration and the event bus registration.
 */
package cn.alrebex.it.phone.activity.device.adddevice.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.alrebex.it.common.imageloader.GlideApp;
import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hddevicesdk.adddevice.manager.DAMFactory;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.AddExeExtraParams;
import cn.alrebex.it.hddevicesdk.brand.rh.ble.BTScanManager;
import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.event.DeviceAddedEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceNewPresenter;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description ：添加设备第二步-配网过程
 */
@Route(path = "/device/common_add_device_execute")
public class AddDeviceExecuteActivity
        extends BasePresenterActivity<AddDeviceNewPresenter, AddDeviceNewPresenter.IAddDeviceView>
                    implements AddDeviceNewPresenter.IAddDeviceView {
    private static final String TAG = AddDeviceExecuteActivity.class.getSimpleName();

    private String ADD_DEVICE_COUNT_DOWN_REPLACE = AppTrace.getContext().getString(R.string.add_device_count_down_replace);

    private ImageView mImageView;
    private TextView mDescriptionView;
    private TextView mLoading;

    private CountDownTimer mCountDownTimer;
    private RemoteProductModel mRemoteProductModel;
    private AddDeviceGuideInfo mGuideInfo;
    private RoomInfo mRoomInfo;
    /**
     * True only between doAddDevice and a success or failure callback. showExitDialog uses it to
     * choose a presenter abort over an immediate abort.
     */
    private boolean mIsAdding = false;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_add_device_new;
    }

    @Override
    protected AddDeviceNewPresenter initPresenter() {
        return new AddDeviceNewPresenter();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        //加载页面
        EventBusUtils.register(this);

        mImageView = (ImageView) findViewById(R.id.image_view);
        mDescriptionView = (TextView) findViewById(R.id.description);
        mLoading = (TextView) findViewById(R.id.tv_loading);

        // All three values come from the same shared manager. Guide info is required. Product and
        // room may be null; the code null-checks them before it relies on them.
        mRemoteProductModel = DAMFactory.getInstance().getDam().getRemoteProductModel();
        mGuideInfo = DAMFactory.getInstance().getDam().getGuideInfo();
        mRoomInfo = DAMFactory.getInstance().getDam().getRoomInfo();

        // Without guide info there is nothing to show and no countdown length, so configuration is
        // cancelled and the guide screen reopens.
        if (mGuideInfo == null) {
            BHLog.i(TAG, "initContentView mGuideInfo = null, mProduct=" + mRemoteProductModel);
            abortAndFinish();
        } else {
            setHeaderCenter(mGuideInfo.getCategoryName());

            String imgKey = mGuideInfo.getStep2Icon();
            setImageView(mImageView, imgKey);

            mDescriptionView.setText(mGuideInfo.getStep2Description());

            // If the flow needs Bluetooth and it is off, this path registers the state receiver
            // and asks the adapter to enable. Here the receiver starts network configuration and
            // the countdown once the adapter reports STATE_ON.
            if (DAMFactory.getInstance().getDam().needBlueTooth() && !checkBlueTooth()) {
                // The receiver is kept in a field so that onDestroy can unregister it.
                // Configuration waits until the adapter reports STATE_ON.
                receiver = new BluetoothListenerReceiver();
                registerReceiver(receiver, makeFilter());
                openBlueTooth();
            } else {
                // Configuration starts before the countdown. A countdown of zero seconds creates
                // no timer (see startCountDownTimer), so that flow never times out.
                cfgNet();

                startCountDownTimer(mGuideInfo.getStep2CountDownTime());
            }
        }
    }

    @Override
    protected void onHeadRightClicked() {
        super.onHeadRightClicked();
        //弹窗
        showExitDialog();
    }

    /**
     * Stays null unless Bluetooth had to be enabled from initContentView.
     */
    private BluetoothListenerReceiver receiver;

    /**
     * 注册 监听蓝牙
     */
    private IntentFilter makeFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    };

    /**
     * 蓝牙广播的接受者
     */

    public class BluetoothListenerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra yields 0. No listed adapter state is 0, so such an intent
                    // does nothing.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            BHLog.e(TAG,"BluetoothListenerReceiver STATE_TURNING_ON");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            BHLog.e(TAG,"BluetoothListenerReceiver STATE_ON");
                            // Each STATE_ON broadcast restarts configuration and the countdown.
                            // startCountDownTimer cancels an earlier timer first, so two timers
                            // never run at once.
                            if(mGuideInfo != null){
                                cfgNet();
                                startCountDownTimer(mGuideInfo.getStep2CountDownTime());
                            }
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            BHLog.e(TAG,"BluetoothListenerReceiver STATE_TURNING_OFF");
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            BHLog.e(TAG,"BluetoothListenerReceiver STATE_OFF");
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * 检测蓝牙是否打开
     * @return true if enabled
     */

    private boolean  checkBlueTooth(){
        // A device without the BLE feature counts as enabled. The flow then skips the enable path
        // and configures directly.
        boolean isEnabled =true;
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            isEnabled = true;
        }else{
            final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
            isEnabled = mBluetoothAdapter.isEnabled();
        }

        return isEnabled;
    }

    /**
     * 主动打开蓝牙
     */
    private void openBlueTooth() {
        // enable() is only a request; the outcome arrives later through BluetoothListenerReceiver.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
            {
                if (!mBluetoothAdapter.isEnabled()) {
                    mBluetoothAdapter.enable();
                }
            }
        }
    }

    @Override
    protected void onHeadLeftClicked() {
        showExitDialog();
    }

    @Override
    public void onBackPressed() {
        //弹窗
        showExitDialog();
    }

    public void showExitDialog() {
        // When the manager forbids cancelling, the back key and both header buttons only show a
        // toast and the screen stays.
        if (!DAMFactory.getInstance().getDam().canCancelAdd()) {
            ToastUtil.toastError(R.string.can_not_cancel_add_device);
            return;
        }
        CommonDialog dialog = new CommonDialog(this);
        dialog.setDialogTitle(R.string.cancel_add_device).setDialogCancel(R.string.cancel_action).setDialogMessage(R.string.adding_device_cancel_hint).setDialogEnsure(R.string.okay_action).setDialogListener(
                new CommonDialog.OnClickListener() {
                    // While an add is running and the room is known, the presenter is asked to
                    // abort, and the screen waits for onDeviceAddAbortSuccess or
                    // onDeviceAddAbortFailed. Otherwise configuration is cancelled and the guide
                    // reopens at once.
                    @Override
                    public void onEnsureClick(View view) {
                        //执行取消
                        if (mIsAdding && mRoomInfo != null) {
                            cancelAddDevice();
                        } else {
                            abortAndFinish();
                        }
                    }

                    @Override
                    public void onCancelClick(View view) {
                    }
                }).show();
    }

    private void setImageView(ImageView imageView, String imgkey) {
        GlideApp.with(this).load(imgkey).placeholder(R.drawable.ic_hd_home_icn_defaultdevice_l).into(imageView);
    }

    @Override
    public void onDeviceAddSuccess(RoomDevice roomDevice) {
        // Error code 0 marks success. The manager receives this screen's own route plus the params
        // and picks the next page, then this screen closes.
        mLoading.setText("100%");
        mIsAdding = false;
        AddExeExtraParams params = new AddExeExtraParams();
        params.setErrorCode(0);
        params.setRoomDevice(roomDevice);
        params.setCenterTitle(mGuideInfo.getCategoryName());
        DAMFactory.getInstance().getDam().startNextPage(this, "/device/common_add_device_execute", params);
        finish();
    }

    private void deviceAddSuccess() {
        mLoading.setText("100%");
        mIsAdding = false;
        AddExeExtraParams params = new AddExeExtraParams();
        params.setErrorCode(0);
        params.setCenterTitle(mGuideInfo.getCategoryName());

        DAMFactory.getInstance().getDam().startNextPage(this, "/device/common_add_device_execute", params);
        finish();
    }

    @Override
    public void onDeviceAddFailed(long errorCode) {
        // Clearing the flag first stops a later exit dialog from requesting an abort of an add
        // that has already ended.
        mIsAdding = false;
        // 开启蓝牙轮训
        BTScanManager.getInstance().startSearch();
        AddExeExtraParams params = new AddExeExtraParams();
        // Codes 1005 and -15038 become -2. Every other code becomes -1, including -1 from the
        // countdown timeout and the configuration failure codes.
        if (errorCode == 1005 || errorCode == -15038) {
            params.setErrorCode(-2);
        } else {
            params.setErrorCode(-1);
        }
        params.setCenterTitle(mGuideInfo.getCategoryName());
        //终止配网
        DAMFactory.getInstance().getDam().stopCfgNet();
        DAMFactory.getInstance().getDam().startNextPage(this, "/device/common_add_device_execute", params);

        finish();
    }

    @Override
    public void onDeviceAddAbortSuccess() {
        abortAndFinish();
    }

    @Override
    public void onDeviceAddAbortFailed(int errorCode) {
        ToastUtil.toastError(R.string.cancel_add_device_fali);
    }

    @Override
    public void onCfgNetSuccess() {
        // Steps 1 and 4 skip the add call and advance with null params. Any other step calls
        // doAddDevice, which sets mIsAdding.
        switch (DAMFactory.getInstance().getDam().getStep()) {
            case 1:
                DAMFactory.getInstance().getDam().startNextPage(this, "/device/common_add_device_execute", null);
                finish();
                break;
            case 4:
                DAMFactory.getInstance().getDam().startNextPage(this, "/device/common_add_device_execute", null);
                finish();
                break;
            default:
                doAddDevice();
                break;
        }
    }

    @Override
    public void onCfgNetFailed(long errorCode) {
        // Configuration failures go through the same path as add failures, so they get the same
        // error-code mapping and navigation.
        onDeviceAddFailed(errorCode);
    }

    private void doAddDevice() {
        mIsAdding = true;
        mPresenter.addDevice(mRemoteProductModel, mGuideInfo);

    }

    private boolean isSoftAP() {
        return TextUtils.equals("APNetworkConfig", mRemoteProductModel.getProto());
    }

    private void cfgNet() {
        mPresenter.startCfgNet();
    }

    /**
     * 当前界面立刻结束，并立即取消正在进行中的配网操作
     */
    private void abortAndFinish() {

        // Configuration is cancelled before the guide screen starts. The product, guide info and
        // room are passed along as extras under the keys below.
        DAMFactory.getInstance().getDam().cancelCfgNet();

        Intent intent = new Intent(this, AddDeviceGuideActivity.class);
        intent.putExtra("product", mRemoteProductModel);
        intent.putExtra("key_guide_info", mGuideInfo);
        intent.putExtra("room_info", mRoomInfo);

        startActivity(intent);

        finish();
    }

    private void onCountDownTimeFinish() {
        overTime();
    }

    /**
     * 模拟进度条走动等待情况
     *
     * @param seconds
     * 倒计时间（秒）
     */
    private void startCountDownTimer(int seconds) {
        // Any earlier timer is cancelled first, so a restart after a repeated STATE_ON starts
        // again from 0%.
        releaseCountDownTimer();
        mLoading.setText("0%");
        final int totalTime = seconds * 1000;
        // With zero seconds no timer is created, so the display stays at 0% and no timeout fires.
        if (totalTime != 0) {
            mCountDownTimer = new CountDownTimer(totalTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Elapsed time is the total minus the time remaining. Example: with 60 s and
                    // 30000 ms remaining, current is 30000, percent is 50 and the curve gives 75.
                    int process = simulateNatures(totalTime, (totalTime - (int) millisUntilFinished));

                    mLoading.setText(process + "%");

                }

                @Override
                public void onFinish() {
                    // Expiry counts as a failure with code -1 (see overTime).
                    onCountDownTimeFinish();
                }
            };
            mCountDownTimer.start();
        }
    }

    /**
     * 进度条前进情况的模拟
     * @param total
     * 倒计时总时间
     * @param current
     * 当前时间意思已经经过多久
     * @return 进度条进度<br/>
     * after = -x^2/100 + 2x
     */

    private int simulateNatures(final int total, int current) {
        // current is clamped to 0..total, so percent stays in 0..100 and the curve maps 0 to 0 and
        // 100 to 100 while always rising.
        if(current <= 0){
            current = 0;
        }
        if(current >= total){
            current = total;
        }

        // total is never zero here, because startCountDownTimer only creates the timer for a
        // non-zero total.
        final int percent = current * 100 / total;

        final int after = -percent * percent / 100 + percent * 2;

        BHLog.i(TAG, "simulateNatures total " + total + " current " + current + " process " + (current * 100 / total) + " after " +  after);
        return after;
    }

    /**
     * 释放定时器
     */
    private void releaseCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void cancelAddDevice() {
        // The abort is identified by family, room and category type. Its result comes back through
        // onDeviceAddAbortSuccess or onDeviceAddAbortFailed.
        mPresenter.addDeviceAbort(mRoomInfo.getFamily_id(), mRoomInfo.getRoom_id(), mGuideInfo.getCategoryType());
    }

    private void overTime() {
        onDeviceAddFailed(-1);
    }

    @Override
    protected void onDestroy() {
        releaseCountDownTimer();

        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }

        // Runs on every exit, including after success, since each path ends in finish().
        DAMFactory.getInstance().getDam().stopCfgNet();

        EventBusUtils.unRegister(this);

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddDeviceResultEvent event) {
        BHLog.i(TAG, "AddDeviceResultEvent " + event);

        // Results 1 and 2 close this screen; any other result is ignored.
        switch (event.getResult()) {
            case 1:
            case 2:
                finish();
                break;
            default:
                break;
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceAdded(DeviceAddedEvent event) {
        if (event == null || event.getRoomDevice() == null || mRemoteProductModel == null) {
            // 未知情况
        } else {
            RoomDevice roomDevice = event.getRoomDevice();
            // Only a category 23 device counts here, and only when the product has distributor
            // sort 107 and parent type 23. It is then treated like a presenter success; every
            // other added device is ignored.
            if (roomDevice.getDevice_category_id() == 23 && mRemoteProductModel.getDistributor_sort() == 107
                    && mRemoteProductModel.getParent_type_id() == 23) {
                onDeviceAddSuccess(roomDevice);
            } else {
                // 其他设备不响应此事件
            }
        }
    }
}
