/*
 * Builds intents for picking, capturing and cropping pictures and returns them without starting
 * them.
 */
package cn.alrebex.it.hdtoolkits.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import cn.alrebex.it.hdtoolkits.file.FileUtils;

import java.io.File;

public class IntentUtils {

    /** Picks a picture from the gallery. */
    public static Intent getPhotoIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /** Takes a photo into the given file. */
    public static Intent getCaptureIntent(Context context, File outFile) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.uriFromFile(context, outFile));
        // The grants let the camera app write the photo to the URI given as its output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /** Crops the picture to a square, written to the given file as a JPEG. */
    public static Intent getCropIntent(Uri src, File outFile) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        intent.putExtra("crop", "true");
        // Equal aspect values ask the crop activity for a 1:1 frame, a square.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        // With return-data false, the result is written to the output file rather than returned as
        // a bitmap in the extras.
        intent.putExtra("return-data", false);
        // Built with Uri.fromFile, a file URI, and not through FileUtils as the capture intent is.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));
        intent.putExtra("outputFormat", "JPEG");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
