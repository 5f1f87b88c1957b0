/*
 * Scans a device QR code as one step of the add-device flow and passes the decoded text to the
 * shared DAM. onCreate reads the code type and vertical-code support from the DAM, so the DAM must
 * already exist when this page opens. Each scan result goes to the presenter's checkQrCode.
 * onHandleDecodeSuccess wraps the text in ScanExtraParams for startNextPage, while
 * onHandleDecodeFailed schedules reset() three seconds later through mHandler. The page closes on
 * pause and when an AddDeviceResultEvent arrives.
 */
package cn.alrebex.it.phone.activity.device.adddevice.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import cn.alrebex.it.common.zxing.view.CaptureActivity;
import cn.alrebex.it.hddevicesdk.adddevice.manager.DAMFactory;
import cn.alrebex.it.hddevicesdk.adddevice.manager.params.ScanExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddScanCodePresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫描普通二维码
 */
@Route(path = "/device/common_add_device_wifi_scan")
public class AddDeviceScanCodeActivity
        extends CaptureActivity<AddScanCodePresenter, AddScanCodePresenter.IAddDeviceScanView>
        implements AddScanCodePresenter.IAddDeviceScanView{
    public static final String TAG = AddDeviceScanCodeActivity.class.getSimpleName();
    private RemoteProductModel remoteProductModel;
    private Handler mHandler;

    @Override
    protected AddScanCodePresenter initPresenter() {
        return new AddScanCodePresenter();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both values come from the DAM and are set before super.onCreate runs, so the capture
        // setup already sees them.
        initCodeType();
        mIsSupportVerticalCode = DAMFactory.getInstance().getDam().isSupportVerticalCode();
        super.onCreate(savedInstanceState);
        // Any message resets the scanner, whatever its what value; onHandleDecodeFailed posts one
        // after 3000 ms.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                reset();
            }
        };
    }

    @Override
    protected void initScanTipsView() {
        super.initScanTipsView();
        headerCenter.setText(R.string.room_add_device);
        tvTip1.setText(R.string.scan_device_qr_code);
        tvTip2.setText(R.string.please_make_sure_device_power);
    }

    @Override
    public void onResume() {
        super.onResume();
        // remoteProductModel is read in initCaptureData; openTclCode is only called when the
        // "product" extra was present.
        if (remoteProductModel != null) {
            mPresenter.openTclCode(remoteProductModel);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        finish();
        // Pending delayed resets are dropped, so none fires after the page has closed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void initCaptureData() {
        super.initData();
        remoteProductModel = getIntent().getParcelableExtra("product");
    }

    @Override
    public boolean onResultCallback(String result) {
        // Every result is handed to the presenter for checking, and true is returned whatever the
        // content.
        mPresenter.checkQrCode(result);
        return true;
    }

    @Override
    public void onHandleDecodeSuccess(String resultString) {
        // Mirrors the openTclCode call in onResume and is skipped when there is no product.
        if(remoteProductModel != null)
            mPresenter.closeTclCode(remoteProductModel);
        ScanExtraParams scanExeExtraParams = new ScanExtraParams();
        scanExeExtraParams.setResult(resultString);
        DAMFactory.getInstance().getDam().startNextPage(this, "/device/common_add_device_wifi_scan", scanExeExtraParams);
    }

    @Override
    public void onHandleDecodeFailed(long errorCode) {
        BHLog.i(TAG, "onHandleDecodeFailed errorCode is: " + errorCode);
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddDeviceResultEvent event) {
        BHLog.i(TAG, "AddDeviceResultEvent " + event.getResult());
        finish();
    }

    /**
     * 设置扫码识别类型
     */
    private void initCodeType() {
        // A distributor sort of 8 switches the scanner to code type 1; any other value keeps the
        // base class's default.
        if (DAMFactory.getInstance().getDam().getRemoteProductModel().getDistributor_sort() == 8) {
            setCodeType(1);
        }
    }
}
