/*
 * Drives a scan screen: the lifecycle calls open and close the camera once its surface exists, and
 * a decode loop runs between the main thread and a background thread. Each step asks the camera
 * for one preview frame, the decode thread tries to read a code and posts the result or a failure
 * back to the main handler, and a failure asks for the next frame, so at most one frame is in
 * flight. Settings are plain fields read by those steps; the beep, vibration and light-limit
 * setters forward to helpers built in onCreate().
 */
package cn.alrebex.it.common.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import cn.alrebex.it.common.zxing.camera.CameraManager;
import cn.alrebex.it.common.zxing.camera.FrontLightMode;
import cn.alrebex.it.common.zxing.listenter.OnCaptureCallback;
import cn.alrebex.it.common.zxing.view.CaptureActivity;
import cn.alrebex.it.common.zxing.view.ViewfinderView;
import cn.alrebex.it.logger.BHLog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码助手: runs the camera of a scan screen on its SurfaceView and decodes its preview frames
 * with ZXing until a code is read. The screen calls the lifecycle methods; the settings
 * (beep, vibration, formats, torch, continuous scanning ...) chain after {@link #onCreate()}.
 * <p>
 * A code read goes to the {@link OnCaptureCallback}; when the callback does not take it (returns
 * false) and the scan is not continuous, the screen finishes with the text as result
 * {@link CaptureActivity#KEY_RESULT}.
 */
public class CaptureHelper implements CaptureLifecycle, CaptureTouchEvent, CaptureManager, SurfaceHolder.Callback {

    private static final String TAG = CaptureHelper.class.getSimpleName();
    /**
     * MSG_DECODE goes to the decode thread with a frame; MSG_RESULT and MSG_FAILED come back to
     * the main thread.
     */
    private static final int MSG_DECODE = 1;
    private static final int MSG_RESULT = 2;
    private static final int MSG_FAILED = 3;

    private final Activity mActivity;
    private final SurfaceView mSurfaceView;
    private final ViewfinderView mViewfinderView;
    private final View mTorchView;

    private SurfaceHolder mSurfaceHolder;
    /**
     * True between surfaceCreated and surfaceDestroyed; tells onResume whether it can open the
     * camera at once or must wait for the surface callback.
     */
    private boolean mHasSurface;
    private CameraManager mCameraManager;
    private InactivityTimer mInactivityTimer;
    private BeepManager mBeepManager;
    private AmbientLightManager mAmbientLightManager;
    private OnCaptureCallback mOnCaptureCallback;

    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;
    private final Handler mMainHandler;
    /**
     * Cleared to stop the loop: requestDecode asks for no frame while it is false, so a failure
     * arriving after a stop does not restart scanning.
     */
    private boolean mDecoding;

    /**
     * Read only when the decode thread and its reader are built, so a change takes effect after
     * decoding is stopped and started again, e.g. after onPause and onResume.
     */
    private Collection<BarcodeFormat> mDecodeFormats = DecodeFormatManager.QR_CODE_FORMATS;
    private boolean mSupportVerticalCode;
    private boolean mSupportLuminanceInvert;
    private boolean mContinuousScan;
    private FrontLightMode mFrontLightMode = FrontLightMode.OFF;
    private float mLastPinchDistance;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View torchView) {
        mActivity = activity;
        mSurfaceView = surfaceView;
        mViewfinderView = viewfinderView;
        mTorchView = torchView;
        // Runs on the main thread, so results reach the callback, the beep and the activity there.
        mMainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_RESULT) {
                    onResult((Result) msg.obj);
                } else if (msg.what == MSG_FAILED) {
                    requestDecode();
                }
            }
        };
    }

    public void setOnCaptureCallback(OnCaptureCallback callback) {
        mOnCaptureCallback = callback;
    }

    @Override
    public void onCreate() {
        mSurfaceHolder = mSurfaceView.getHolder();
        mHasSurface = false;
        mInactivityTimer = new InactivityTimer(mActivity);
        mBeepManager = new BeepManager(mActivity);
        mAmbientLightManager = new AmbientLightManager(mActivity);
        mCameraManager = new CameraManager(mActivity);
        // In AUTO mode the torch button shows when the room is dark, and stays visible while the
        // torch is on so it can be turned off in bright light.
        mAmbientLightManager.setOnLightSensorEventListener((dark, lux) -> {
            if (mTorchView != null) {
                mTorchView.setVisibility(dark || mCameraManager.isTorchOn() ? View.VISIBLE : View.INVISIBLE);
            }
        });
        if (mTorchView != null) {
            // The button toggles from the torch state the camera reports, not a stored flag, and
            // its selected state mirrors it.
            mTorchView.setOnClickListener(v -> {
                boolean on = !mCameraManager.isTorchOn();
                mCameraManager.setTorch(on);
                mTorchView.setSelected(on);
            });
        }
    }

    @Override
    public void onResume() {
        mBeepManager.updatePrefs();
        mInactivityTimer.onResume();
        // The light sensor runs only in AUTO mode; stop() in onPause does nothing otherwise, since
        // no sensor was registered.
        if (mFrontLightMode == FrontLightMode.AUTO) {
            mAmbientLightManager.start();
        }
        // With no surface yet, opening the camera is left to surfaceCreated through this callback.
        if (mHasSurface) {
            initCamera(mSurfaceHolder);
        } else {
            mSurfaceHolder.addCallback(this);
        }
    }

    @Override
    public void onPause() {
        // Decoding stops before the camera closes, so no new frame request reaches a released
        // camera.
        stopDecoding();
        mInactivityTimer.onPause();
        mAmbientLightManager.stop();
        mBeepManager.close();
        mCameraManager.closeDriver();
        // If the surface never came, the callback added in onResume is removed so it cannot open
        // the camera while paused.
        if (!mHasSurface) {
            mSurfaceHolder.removeCallback(this);
        }
    }

    @Override
    public void onDestroy() {
        mInactivityTimer.shutdown();
    }

    private void initCamera(SurfaceHolder holder) {
        // An open camera means the loop is already set up, so a second surface or resume call does
        // nothing.
        if (mCameraManager.isOpen()) {
            return;
        }
        try {
            mCameraManager.openDriver(holder);
            if (mFrontLightMode == FrontLightMode.ON) {
                mCameraManager.setTorch(true);
            }
            mCameraManager.startPreview();
            startDecoding();
        } catch (IOException | RuntimeException e) {
            BHLog.e(TAG, "camera can not start: " + e);
        }
    }

    private void startDecoding() {
        // The thread, reader and hints are made once per start/stop cycle, and the reader keeps
        // the hints for every frame.
        if (mDecodeThread == null) {
            mDecodeThread = new HandlerThread("capture-decode");
            mDecodeThread.start();
            final MultiFormatReader reader = new MultiFormatReader();
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, mDecodeFormats);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            reader.setHints(hints);
            mDecodeHandler = new Handler(mDecodeThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_DECODE) {
                        Result result = decode(reader, (byte[]) msg.obj, msg.arg1, msg.arg2);
                        if (result != null) {
                            mMainHandler.obtainMessage(MSG_RESULT, result).sendToTarget();
                        } else {
                            mMainHandler.sendEmptyMessage(MSG_FAILED);
                        }
                    }
                }
            };
        }
        mDecoding = true;
        requestDecode();
    }

    private void requestDecode() {
        if (mDecoding && mDecodeHandler != null) {
            mCameraManager.requestPreviewFrame(mDecodeHandler, MSG_DECODE);
        }
    }

    private void stopDecoding() {
        mDecoding = false;
        // Pending results or failures are dropped so they cannot finish the screen or ask for
        // frames after a pause.
        mMainHandler.removeCallbacksAndMessages(null);
        if (mDecodeThread != null) {
            mDecodeThread.quit();
            mDecodeThread = null;
            mDecodeHandler = null;
        }
    }

    /**
     * Reads a code in a preview frame: as it is, turned a quarter (vertical codes) and inverted,
     * as set.
     */
    private Result decode(MultiFormatReader reader, byte[] data, int width, int height) {
        // Null data or a zero size gives no result, which the main handler treats as a failure and
        // answers by asking for the next frame.
        if (data == null || width <= 0 || height <= 0) {
            return null;
        }
        PlanarYUVLuminanceSource source = mCameraManager.buildLuminanceSource(data, width, height);
        Result result = decode(reader, source);
        if (result == null && mSupportVerticalCode) {
            // Turns the luminance plane a quarter clockwise into a height-by-width image: with
            // width 4 and height 2, pixel (x=0,y=0) goes to index 1 and (x=0,y=1) to index 0, so
            // row x of the new image holds column x read bottom to top.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            result = decode(reader, mCameraManager.buildLuminanceSource(rotated, height, width));
        }
        if (result == null && mSupportLuminanceInvert) {
            // Inversion works on the unrotated frame, and only when both earlier tries failed.
            result = decode(reader, source.invert());
        }
        return result;
    }

    private static Result decode(MultiFormatReader reader, LuminanceSource source) {
        try {
            // A ReaderException means no code in this frame; the reset in finally clears reader
            // state so the next frame starts fresh.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private void onResult(Result result) {
        // A read restarts the inactivity count and gives the beep and vibration before the result
        // is handed on.
        mInactivityTimer.onActivity();
        mBeepManager.playBeepSoundAndVibrate();
        String text = result.getText();
        BHLog.i(TAG, "scan result: " + text);
        // In continuous mode the callback's return value is ignored and the next frame is asked
        // for at once.
        if (mContinuousScan) {
            if (mOnCaptureCallback != null) {
                mOnCaptureCallback.onResultCallback(text);
            }
            requestDecode();
            return;
        }
        // Single-scan mode stops the loop; if the callback returns true the screen stays open with
        // the preview running, and restartPreviewAndDecode() starts scanning again.
        mDecoding = false;
        if (mOnCaptureCallback != null && mOnCaptureCallback.onResultCallback(text)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(CaptureActivity.KEY_RESULT, text);
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    /**
     * 重启预览和解码
     */
    public void restartPreviewAndDecode() {
        // Needs an open camera; startPreview is skipped when the preview already runs.
        if (mCameraManager != null && mCameraManager.isOpen()) {
            mCameraManager.startPreview();
            mDecoding = true;
            requestDecode();
        }
    }

    /**
     * Two fingers spreading apart zoom in, closing zoom out.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only multi-touch with an open camera is taken; single touches return false so other
        // handlers get them.
        if (event.getPointerCount() < 2 || mCameraManager == null || !mCameraManager.isOpen()) {
            return false;
        }
        float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                mLastPinchDistance = distance;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Zooms one step per change of more than 20 pixels: last 300, now 325 zooms in and
                // stores 325; then 315 differs by 10 and does nothing.
                if (Math.abs(distance - mLastPinchDistance) > 20) {
                    mCameraManager.zoom(distance > mLastPinchDistance);
                    mLastPinchDistance = distance;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!mHasSurface) {
            mHasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
    }

    public CaptureHelper playBeep(boolean playBeep) {
        mBeepManager.setPlayBeep(playBeep);
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        mBeepManager.setVibrate(vibrate);
        return this;
    }

    /**
     * Read on the decode thread for each frame, so it takes effect on the next frame.
     */
    public CaptureHelper supportVerticalCode(boolean supportVerticalCode) {
        mSupportVerticalCode = supportVerticalCode;
        return this;
    }

    public CaptureHelper decodeFormats(Collection<BarcodeFormat> decodeFormats) {
        mDecodeFormats = decodeFormats;
        return this;
    }

    public CaptureHelper frontLightMode(FrontLightMode mode) {
        mFrontLightMode = mode;
        // ON and OFF hide the torch button; ON turns the torch on when the camera opens, and AUTO
        // shows the button by light level from the next onResume.
        if (mTorchView != null && mode != FrontLightMode.AUTO) {
            mTorchView.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public CaptureHelper tooDarkLux(float tooDarkLux) {
        mAmbientLightManager.setTooDarkLux(tooDarkLux);
        return this;
    }

    public CaptureHelper brightEnoughLux(float brightEnoughLux) {
        mAmbientLightManager.setBrightEnoughLux(brightEnoughLux);
        return this;
    }

    /**
     * Whether scanning goes on after a code is read (each code then only goes to the callback).
     */
    public CaptureHelper continuousScan(boolean continuousScan) {
        mContinuousScan = continuousScan;
        return this;
    }

    /**
     * Whether light codes on a dark ground are read too.
     */
    public CaptureHelper supportLuminanceInvert(boolean supportLuminanceInvert) {
        mSupportLuminanceInvert = supportLuminanceInvert;
        return this;
    }

    @Override
    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    @Override
    public InactivityTimer getInactivityTimer() {
        return mInactivityTimer;
    }

    @Override
    public BeepManager getBeepManager() {
        return mBeepManager;
    }

    @Override
    public AmbientLightManager getAmbientLightManager() {
        return mAmbientLightManager;
    }
}
