/*
 * Scans a code with the camera screen it extends and hands each decoded text to
 * CentralScanQeCodePresenter, together with the category id from the intent. The presenter answers
 * through the two view callbacks below. A successful bind closes the screen. A failure shows an
 * error and leaves the screen ready to scan again.
 */
package cn.alrebex.it.phone.activity.central;

import android.text.TextUtils;

import cn.alrebex.it.common.zxing.view.CaptureActivity;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.toast.ToastUtil;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.device.adddevice.presenter.AddDeviceResultEvent;
import cn.alrebex.it.phone.presenter.device.CentralScanQeCodePresenter;

/**
 * 扫中控上的二维码绑定中控: the code (uuid, random code, product id [, sub-device category]) goes to
 * CentralScanQeCodePresenter; a bound central closes the add-device screens.
 */
public class BindCentralScanCodeActivity extends CaptureActivity<CentralScanQeCodePresenter, CentralScanQeCodePresenter.IConnectRouterView>
        implements CentralScanQeCodePresenter.IConnectRouterView {

    /** 产品类别id, from the product list or the panel guide (159) */
    private int mCategoryId;

    @Override
    protected void initCaptureData() {
        super.initCaptureData();
        // This is the category id the caller put in the intent. It is 0 when the extra is absent.
        mCategoryId = getIntent().getIntExtra("category_id", 0);
    }

    @Override
    protected CentralScanQeCodePresenter initPresenter() {
        return new CentralScanQeCodePresenter();
    }

    @Override
    public boolean onResultCallback(String result) {
        mPresenter.verifyUIIDCodeToRouter(result, 0, 0, mCategoryId);
        return true;
    }

    @Override
    public void onBindRouterSuccess(RoomDevice roomDevice) {
        hideLoadingDialog();
        // The bound device is posted on the event bus before finish(), so subscribers get it along
        // with the device itself.
        EventBusUtils.post(new AddDeviceResultEvent(AddDeviceResultEvent.SUCCESS, roomDevice));
        finish();
    }

    @Override
    public void onBindRouterError(int code, String msg) {
        hideLoadingDialog();
        // A failure without a message falls back to the generic wrong-code text. reset() then puts
        // the capture screen back for another scan.
        ToastUtil.toastError(TextUtils.isEmpty(msg) ? getString(R.string.not_a_correct_code) : msg);
        reset();
    }
}
