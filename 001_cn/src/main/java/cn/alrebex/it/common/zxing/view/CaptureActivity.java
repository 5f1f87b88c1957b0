/*
 * Shows the QR or bar code scan screen and forwards its lifecycle and touches to a CaptureHelper
 * that runs the camera preview and decoding. onCreate sets the layout, then initUI finds the
 * views, sizes the status bar spacer, wires the back button and builds the helper, and the header
 * text and the initCaptureData hook come after that. It then looks up the permission provider
 * through ARouter and asks for the camera permission: agreeing resumes the helper and refusing
 * closes the screen. Decoded text arrives in onResultCallback, which here only logs it.
 */
package cn.alrebex.it.common.zxing.view;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import cn.alrebex.it.common.ui.activity.BasePresenterActivity;
import cn.alrebex.it.common.ui.listenter.OnReqPermissionLister;
import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IView;
import cn.alrebex.it.common.ui.widget.StatusBarUtil;
import cn.alrebex.it.common.zxing.CaptureHelper;
import cn.alrebex.it.common.zxing.DecodeFormatManager;
import cn.alrebex.it.common.zxing.R;
import cn.alrebex.it.common.zxing.camera.CameraManager;
import cn.alrebex.it.common.zxing.camera.FrontLightMode;
import cn.alrebex.it.common.zxing.listenter.OnCaptureCallback;
import cn.alrebex.it.common.zxing.proxy.IPermissionManagerProvider;
import cn.alrebex.it.logger.BHLog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;

import java.util.Set;

/**
 * 扫描界面
 * 包括：二维码、条码
 */
public class CaptureActivity<P extends BasePresenter<V>, V extends IView> extends BasePresenterActivity<P, V> implements OnCaptureCallback {

    public static final String TAG = CaptureActivity.class.getSimpleName();

    /**
     * 设置需要扫描的码的参数
     */
    protected static final int TYPE_BAR_CODE = 1;
    /**
     * Any codeType other than TYPE_QR_CODE makes initCaptureHelper choose the one-dimensional
     * formats.
     */
    protected static final int TYPE_QR_CODE = 2;

    public static final String KEY_RESULT = "SCAN_RESULT";
    public static final String SUPPORT_VERTICAL_CODE = "support_vertical_code";
    private CaptureHelper mCaptureHelper;

    private ViewfinderView mViewfinderView;

    private TextView mTvTorch;
    //默认扫描二维码
    private int codeType = TYPE_QR_CODE;
    /**
     * This is read only when initCaptureHelper builds the helper, so it takes effect only if set
     * before initUI runs.
     */
    protected boolean mIsSupportVerticalCode;
    public double lat;
    public double lon;

    public TextView tvTip1, tvTip2, tvTip3;

    private SurfaceView mSurfaceView;
    private View vCaptureStatusBar;

    private IPermissionManagerProvider mPermissionManagerProvider;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI looks up its views. initUI must also run before
        // initScanTipsView, which writes to the header text view that initUI finds.
        setContentView(getLayoutId());
        initUI();
        initScanTipsView();
        // initCaptureData runs after the helper is built, so a codeType change made there no
        // longer reaches the decode formats.
        initCaptureData();

        // This uses the same path string as PermissionPathConstant.PATH_PERMISSION_MANAGER.
        mPermissionManagerProvider = (IPermissionManagerProvider) ARouter.getInstance()
                .build("/permission/provider/manager")
                .navigation();
        initPermission();
    }

    protected void initScanTipsView() {
        headerCenter.setText(R.string.scan_qrcode);
    }

    public void initUI() {
        mSurfaceView = (SurfaceView) findViewById(getSurfaceViewId());
        headerCenter = findViewById(R.id.header_center);
        tvTip1 = findViewById(R.id.tv_tip1);
        tvTip2 = findViewById(R.id.tv_tip2);
        tvTip3 = findViewById(R.id.tv_tip3);
        vCaptureStatusBar = findViewById(R.id.v_capture_status_bar);

        int viewfinderViewId = getViewfinderViewId();
        // If an overriding getter returns 0, the view is not looked up and the field stays null.
        if (viewfinderViewId != 0) {
            mViewfinderView = (ViewfinderView) findViewById(viewfinderViewId);
        }
        int ivTorchId = getIvTorchId();
        if (ivTorchId != 0) {
            mTvTorch = (TextView) findViewById(ivTorchId);
        }

        setCaptureTopMargin();

        findViewById(R.id.header_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The helper is built last so that the surface, viewfinder and torch views found above can
        // be passed to it.
        initCaptureHelper();
    }

    protected void initCaptureData() {
    }

    protected void setCaptureTopMargin() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        // The cast requires the spacer to sit in a ConstraintLayout, and the spacer is given the
        // status bar height and full width.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) vCaptureStatusBar.getLayoutParams();
        lp.height = statusBarHeight;
        lp.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        vCaptureStatusBar.setLayoutParams(lp);
    }

    /**
     * This changes only the field, so formats already handed to the helper stay as they were
     * unless it is called before initUI.
     */
    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }


    private void initCaptureHelper() {
        Set<BarcodeFormat> decodeFormats;
        if (codeType == TYPE_QR_CODE) {
            decodeFormats = DecodeFormatManager.QR_CODE_FORMATS;
        } else {
            decodeFormats = DecodeFormatManager.ONE_D_FORMATS;
        }
        mCaptureHelper = new CaptureHelper(this, mSurfaceView, mViewfinderView, mTvTorch);
        // The callback is registered before the helper's onCreate. The chained settings then
        // enable beep and vibration, turn off continuous scanning, set the front light to AUTO
        // with lux limits of 45 and 100, and allow inverted luminance.
        mCaptureHelper.setOnCaptureCallback(this);
        mCaptureHelper.onCreate();
        mCaptureHelper.playBeep(true)
                .vibrate(true)
                .supportVerticalCode(mIsSupportVerticalCode)
                .decodeFormats(decodeFormats)
                .frontLightMode(FrontLightMode.AUTO)
                .tooDarkLux(45)
                .brightEnoughLux(100)
                .continuousScan(false)
                .supportLuminanceInvert(true);
    }

    private void initPermission() {
        mPermissionManagerProvider.showRequestPermissionDialog(this, Manifest.permission.CAMERA, new OnReqPermissionLister() {
            @Override
            public void onAgree(View view) {
                mCaptureHelper.onResume();
            }

            @Override
            public void onRefuse(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    public int getViewfinderViewId() {
        return R.id.view_finder_view;
    }

    public int getSurfaceViewId() {
        return R.id.surface_view;
    }

    public int getIvTorchId() {
        return R.id.tv_torch;
    }

    public CaptureHelper getCaptureHelper() {
        return mCaptureHelper;
    }

    @Deprecated
    public CameraManager getCameraManager() {
        return mCaptureHelper.getCameraManager();
    }

    public boolean isCheckGPSPermission() {
        return false;
    }

    public void setScanLabelText(String tip) {
        // Sets the label on the viewfinder view found in initUI.
        mViewfinderView.setLabelText(tip);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper is called after the superclass's own onResume, and onPause and onDestroy
        // below follow the same order.
        mCaptureHelper.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mCaptureHelper.onPause();
    }

    @Override
    protected P initPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCaptureHelper.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The helper sees every touch first, but its return value is dropped and the superclass
        // decides the result.
        mCaptureHelper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onResultCallback(String result) {
        BHLog.i(TAG, "onScanQRCodeSuccess result is: " + result);
        // Logs the decoded text and returns false, and a subclass can override this to act on the
        // result.
        return false;
    }

    /**
     * 重启预览和解码
     */
    public void reset() {
        // The helper exists only after initUI has run, so this check covers calls made before
        // that.
        if (null != mCaptureHelper) {
            mCaptureHelper.restartPreviewAndDecode();
        }
    }

}
