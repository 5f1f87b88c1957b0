package com.alrebex.dahua.utils;

import android.app.Activity;
import android.os.Environment;
import android.view.WindowManager;

import cn.alrebex.it.hdtoolkits.app.AppTrace;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where snapshots and recordings of a camera go, and the full-screen switch of the player page.
 */
public class MediaPlayHelper {

    public enum DHFilesType {
        DHImage,
        DHVideo
    }

    /**
     * A new file in the app's pictures (snapshots, .jpg) or movies (recordings, .mp4) folder,
     * named after the channel and the time; its folder is made when missing.
     */
    public static String getCaptureAndVideoPath(DHFilesType type, String name) {
        boolean image = type == DHFilesType.DHImage;
        File dir = AppTrace.getContext().getExternalFilesDir(image ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = AppTrace.getContext().getFilesDir();
        }
        dir = new File(dir, "dahua");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        return new File(dir, (name == null ? "" : name) + "_" + time + (image ? ".jpg" : ".mp4")).getAbsolutePath();
    }

    /**
     * Hides the status bar while the player fills the screen.
     */
    public static void setFullScreen(Activity activity) {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void quitFullScreen(Activity activity) {
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
