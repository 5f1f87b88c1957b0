/*
 * Covers the QR capture screen and the code generator. With camera permission granted, the screen
 * shows its title, and the camera opens once the preview surface is created. Without the grant,
 * the ensure press on the first dialog leads to a permission request, and a denial finishes the
 * activity. A QR bitmap made by CodeUtils decodes with ZXing back to the same text.
 */
package cn.alrebex.it.common.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import cn.alrebex.it.common.zxing.util.CodeUtils;
import cn.alrebex.it.common.zxing.view.CaptureActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Test
    public void captureScreenOpensWithCameraPreview() {
        // Granted up front. Without it, the screen shows a permission dialog first, which the
        // second test relies on.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.header_center);
        assertEquals("扫一扫", title.getText().toString());
        SurfaceView preview = activity.findViewById(R.id.surface_view);
        // the preview surface comes up: the camera opens onto it
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Every registered callback is told that the surface exists, which is the step that opens
        // the camera.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        assertTrue(activity.getCaptureHelper().getCameraManager().isOpen());
        // Runs the rest of the lifecycle so the activity's teardown also executes.
        controller.pause().stop().destroy();
    }

    @Test
    public void cameraDeniedAfterTheDialogsEnsureClosesTheScreen() {
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        CaptureActivity activity = controller.get();
        // No permission is granted in this test, so the latest dialog is the one setup showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.layout_ensure).performClick();
        // The request code and permissions are fed back unchanged, so the activity can match the
        // result to its own request.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // refused, as a tap on the dialog's cancel is
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void qrCodeImageDecodesBackToItsText() throws Exception {
        String text = "hdhome://family/join?code=8F3A21";
        // Asks for a 300-pixel code; the width check lets the bitmap come back larger.
        Bitmap bitmap = CodeUtils.createQRCode(text, 300);
        assertNotNull(bitmap);
        assertTrue(bitmap.getWidth() >= 300);
        // The pixels are packed ARGB ints in row order, so the stride equals the width and the
        // whole bitmap is read from 0,0.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes it.
        // decode throws if no code is found, which fails the test.
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        assertEquals(text, decoded);
    }
}
