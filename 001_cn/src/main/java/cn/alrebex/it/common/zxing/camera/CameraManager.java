/*
 * Wraps the older android.hardware.Camera API for a scanner. openDriver() opens and configures the
 * camera once and attaches a surface, startPreview() starts frames, and requestPreviewFrame()
 * hands only the next frame to a handler, so a caller repeats it for each frame. The preview size
 * read at open goes with each frame as its width and height.
 */
package cn.alrebex.it.common.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import cn.alrebex.it.common.zxing.camera.open.CameraFacing;
import cn.alrebex.it.logger.BHLog;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 相机管理: opens the back camera onto a surface, runs its preview, hands single preview frames
 * to a handler for decoding, and switches the torch and the zoom.
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    private static final String TAG = CameraManager.class.getSimpleName();

    private Camera mCamera;
    /**
     * Set by startPreview, so start and stop are not repeated and frame requests only go out while
     * frames flow.
     */
    private boolean mPreviewing;
    private int mPreviewWidth;
    private int mPreviewHeight;
    private final CameraFacing mFacing = CameraFacing.BACK;

    /**
     * @param context the screen that scans (the camera belongs to the app)
     */
    public CameraManager(Context context) {
    }

    /**
     * Opens the camera (if not open) and shows its preview on the surface.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // Configuration runs only on first open; later calls only attach the new surface.
        if (mCamera == null) {
            mCamera = openCamera(mFacing);
            if (mCamera == null) {
                throw new IOException("Camera.open() failed to return object from driver");
            }
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only where supported; otherwise the camera keeps its default
            // mode.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            if (size != null) {
                mPreviewWidth = size.width;
                mPreviewHeight = size.height;
            }
            // This turns only the on-screen preview for portrait; the frame bytes handed to the
            // decoder keep the sensor orientation.
            mCamera.setDisplayOrientation(90);
        }
        mCamera.setPreviewDisplay(holder);
    }

    private static Camera openCamera(CameraFacing facing) {
        // Picks the first camera facing the wanted way, else camera 0; with no cameras
        // Camera.open() may return null, which openDriver turns into an IOException.
        int wanted = facing == CameraFacing.FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return Camera.open(i);
            }
        }
        return count > 0 ? Camera.open(0) : Camera.open();
    }

    public synchronized boolean isOpen() {
        return mCamera != null;
    }

    public synchronized void closeDriver() {
        if (mCamera != null) {
            stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public synchronized void startPreview() {
        if (mCamera != null && !mPreviewing) {
            mCamera.startPreview();
            mPreviewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (mCamera != null && mPreviewing) {
            // The pending one-shot callback is cleared first, so no frame is delivered for a
            // stopped preview.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mPreviewing = false;
        }
    }

    /**
     * Hands the next preview frame to the handler as message {@code what} (obj: the YUV data,
     * arg1/arg2: its width and height).
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (mCamera != null && mPreviewing) {
            // Fires once for the next frame, sending the raw preview bytes with the recorded width
            // and height as arg1 and arg2.
            mCamera.setOneShotPreviewCallback((data, camera) -> {
                if (handler != null) {
                    handler.obtainMessage(what, mPreviewWidth, mPreviewHeight, data).sendToTarget();
                }
            });
        }
    }

    public synchronized void setTorch(boolean on) {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            // A torch mode the camera lacks is skipped without notice; a RuntimeException from
            // setParameters is only logged.
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                mCamera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            BHLog.e(TAG, "setTorch failed: " + e);
        }
    }

    public synchronized boolean isTorchOn() {
        if (mCamera == null) {
            return false;
        }
        // Reads the mode back from the camera, so it reflects what the camera accepted.
        return Camera.Parameters.FLASH_MODE_TORCH.equals(mCamera.getParameters().getFlashMode());
    }

    /**
     * Zooms in (true) or out by one step, if the camera can.
     */
    public synchronized void zoom(boolean in) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        int zoom = parameters.getZoom() + (in ? 1 : -1);
        // Steps outside 0 to getMaxZoom are dropped: at 0, zooming out would give -1 and nothing
        // changes.
        if (zoom >= 0 && zoom <= parameters.getMaxZoom()) {
            parameters.setZoom(zoom);
            mCamera.setParameters(parameters);
        }
    }

    /**
     * The whole preview frame as a luminance source.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Uses the whole frame with no crop or mirroring; only the first width times height bytes,
        // the luminance plane, are read.
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
