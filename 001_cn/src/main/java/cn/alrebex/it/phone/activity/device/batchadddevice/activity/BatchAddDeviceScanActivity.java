/*
 * Scanner screen opened through the route "/device/batch_add_device_guide" for a product given in
 * the "product" extra. The product's distributor_sort names the platform in the header and tip.
 * Each scan result is sent to the presenter together with that distributor_sort. The presenter
 * answers through one of two success paths. A decoded code bean leads to
 * BatchAddDeviceResultActivity. A user name leads to an auth call, whose success routes to room
 * selection. Every failure ends in a toast.
 */
package cn.alrebex.it.phone.activity.device.batchadddevice.activity;

import android.content.Intent;
import android.text.SpannableString;

import cn.alrebex.it.common.zxing.view.CaptureActivity;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.utils.RouteUtil;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.QRCodeUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;
import cn.alrebex.it.phone.activity.device.batchadddevice.presenter.BatchAddScanCodePresenter;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/device/batch_add_device_guide")
public class BatchAddDeviceScanActivity extends CaptureActivity<BatchAddScanCodePresenter, BatchAddScanCodePresenter.IAddDeviceScanView>
                                        implements BatchAddScanCodePresenter.IAddDeviceScanView {

    public static final String TAG = BatchAddDeviceScanActivity.class.getSimpleName();
    private RemoteProductModel remoteProductModel;

    @Override
    protected BatchAddScanCodePresenter initPresenter() {
        return new BatchAddScanCodePresenter();
    }

    @Override
    protected void initScanTipsView() {
        super.initScanTipsView();
        setScanLabelText(getString(R.string.qr_code_auto_scan_notification));
    }

    /**
     * The starting intent must carry a "product" extra; it is used right away, and every later
     * scan relies on it.
     */
    @Override
    protected void initCaptureData() {
        super.initData();

        remoteProductModel = getIntent().getParcelableExtra("product");
        // The same name fills both format strings; a distributor that getDistributor does not know
        // gives an empty name.
        String deviceString = getDistributor(remoteProductModel.getDistributor_sort());

        headerCenter.setText(String.format(getString(R.string.add_platform_device), deviceString));
        SpannableString spannableString = new SpannableString(String.format(getString(R.string.add_platform_device_tip), deviceString));
        tvTip2.setText(spannableString);
    }

    @Override
    public boolean onResultCallback(String result) {
        mPresenter.handleDecode(remoteProductModel.getDistributor_sort(), result);
        return true;
    }

    /**
     * Code-bean path: the bean and product are handed on to the result screen, and this scanner is
     * finished.
     */
    @Override
    public void onHandleDecodeSuccess(QRCodeUtils.YiyunCodeBean qrcodeResult) {
        BHLog.i(TAG, "onHandleDecodeSuccess qrcodeResult are: " + qrcodeResult);

        Intent intent = new Intent(this, BatchAddDeviceResultActivity.class);
        intent.putExtra("qrcode_result", qrcodeResult);
        intent.putExtra("product", remoteProductModel);
        startActivity(intent);
        finish();
    }

    /**
     * User-name path: no result screen; the presenter authorizes the name under the product's
     * business name, then reports through onSuccess or onFailed.
     */
    @Override
    public void onHandleDecodeSuccess(String userName) {
        mPresenter.auth(remoteProductModel.getBusiness_name(), userName);
    }

    @Override
    public void onHandleDecodeFailed(long errorCode) {
        BHLog.i(TAG, "onHandleDecodeFailed errorCode is: " + errorCode);
        // A bad code keeps the scanner open so the user can try again, unlike onFailed, which
        // closes it.
        ToastUtil.toastError(R.string.not_a_correct_code);
    }

    /**
     * Opens room selection, posts an AddDeviceResultEvent so listeners learn of the add, and then
     * closes the scanner.
     */
    @Override
    public void onSuccess() {
        RouteUtil.viewActivity(this, "/device/common_add_device_third_select_room");
        EventBusUtils.post(new AddDeviceResultEvent(1, null));
        finish();
    }

    @Override
    public void onFailed(int code, String msg) {
        ToastUtil.toastError(msg);
        finish();
    }

    /**
     * Maps a distributor_sort to its display name: 18 gives the easy_cloud string, 23 gives the
     * tantron string, and any other value gives an empty string.
     */
    private String getDistributor(int distributor) {
        String result = "";
        switch (distributor) {
            case 18:
                result = getString(R.string.easy_cloud);
                break;
            case 23:
                result = getString(R.string.tantron);
                break;
            default:
                break;
        }

        return result;
    }
}
